// Stand-in for the servers the app reaches and that can't be had here (the maker's servers):
// one small HTTP server on this machine that serves them from the data files in stubs/server/data.
// Not part of the app: it is compiled with the tests, or run as its own program:
//   java -cp target/test-classes stubserver.StubServer
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class StubServer {
    /** The port the app's base-URL settings name. */
    public static final int PORT = 8089;
    /** Requests served since the start, for runs that check the app asked again. */
    public static final AtomicInteger requests = new AtomicInteger();
    private static final int CCS_PAGE_SIZE = 12;
    private static final Path DATA = Paths.get(System.getProperty("stubs.data", "stubs/server/data"));
    private static HttpServer server;

    private StubServer() {
    }

    public static synchronized void start() throws IOException {
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/v1/", StubServer::ourApps);
        server.createContext("/icons/packs", exchange -> sendFile(exchange,
                DATA.resolve("icons/packs.json"), "application/json"));
        server.createContext("/ccs/", StubServer::callScreen);
        server.createContext("/token", exchange -> sendJson(exchange,
                JsonParser.parseString("{\"access_token\":\"stub-token\",\"expires_in\":3600,\"token_type\":\"Bearer\"}")));
        server.createContext("/language/translate/v2", StubServer::translate);
        server.createContext("/model/", exchange -> sendFile(exchange,
                DATA.resolve(exchange.getRequestURI().getPath().substring(1)), "application/zip"));
        server.createContext("/images/", exchange -> sendFile(exchange,
                DATA.resolve(exchange.getRequestURI().getPath().substring(1)), "image/png"));
        server.start();
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        server = null;
    }

    /** GET /v1/{group}: the maker's apps of that group. */
    private static void ourApps(HttpExchange exchange) throws IOException {
        String group = exchange.getRequestURI().getPath().substring("/v1/".length());
        sendFile(exchange, DATA.resolve("ourapps").resolve(group + ".json"), "application/json");
    }

    /**
     * GET /ccs/{contentId}/categories: the content's background categories;
     * GET /ccs/{contentId}/bgs?category=C&amp;page=P: page P (from 0) of category C's backgrounds.
     */
    private static void callScreen(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        Path file = DATA.resolve("ccs").resolve(parts[2] + ".json").normalize();
        if (parts.length != 4 || !file.startsWith(DATA) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject content = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        if (parts[3].equals("categories")) {
            sendJson(exchange, content.get("categories"));
            return;
        }
        Map<String, String> query = query(exchange);
        int page = Integer.parseInt(query.getOrDefault("page", "0"));
        JsonArray result = new JsonArray();
        int index = 0;
        for (JsonElement bg : content.getAsJsonArray("bgs")) {
            if (!bg.getAsJsonObject().get("category").getAsString().equals(query.get("category"))) continue;
            if (index / CCS_PAGE_SIZE == page) result.add(bg);
            index++;
        }
        sendJson(exchange, result);
    }

    /**
     * Google's translation API (v2): .../languages lists the languages of the word list; otherwise
     * q is translated from source to target word by word, a word missing from the list kept as is.
     */
    private static void translate(HttpExchange exchange) throws IOException {
        JsonObject words = JsonParser.parseString(Files.readString(DATA.resolve("translate/words.json"))).getAsJsonObject();
        JsonObject data = new JsonObject();
        if (exchange.getRequestURI().getPath().endsWith("/languages")) {
            data.add("languages", words.get("languages"));
        } else {
            Map<String, String> params = query(exchange);
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (body.startsWith("{")) {
                JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                for (String key : json.keySet()) params.putIfAbsent(key, json.get(key).isJsonArray()
                        ? json.getAsJsonArray(key).get(0).getAsString() : json.get(key).getAsString());
            } else {
                parseInto(params, body);
            }
            StringBuilder out = new StringBuilder();
            for (String word : params.getOrDefault("q", "").trim().split("\\s+")) {
                String translated = word;
                for (JsonElement row : words.getAsJsonArray("words")) {
                    JsonObject entry = row.getAsJsonObject();
                    if (entry.has(params.get("source")) && entry.get(params.get("source")).getAsString().equalsIgnoreCase(word)
                            && entry.has(params.get("target"))) {
                        translated = entry.get(params.get("target")).getAsString();
                    }
                }
                out.append(out.length() == 0 ? "" : " ").append(translated);
            }
            JsonObject translation = new JsonObject();
            translation.addProperty("translatedText", out.toString());
            JsonArray translations = new JsonArray();
            translations.add(translation);
            data.add("translations", translations);
        }
        JsonObject response = new JsonObject();
        response.add("data", data);
        sendJson(exchange, response);
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        parseInto(query, exchange.getRequestURI().getRawQuery());
        return query;
    }

    private static void parseInto(Map<String, String> query, String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void sendJson(HttpExchange exchange, JsonElement json) throws IOException {
        send(exchange, 200, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void sendFile(HttpExchange exchange, Path file, String type) throws IOException {
        if (!file.normalize().startsWith(DATA) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, type, Files.readAllBytes(file));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        requests.incrementAndGet();
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("stub server on http://127.0.0.1:" + PORT + "/");
    }
}
