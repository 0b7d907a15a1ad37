// Stand-in for the servers the app reaches and that can't be had here (the maker's servers):
// one small HTTP server on this machine that serves them from the data files in stubs/server/data.
// Not part of the app: it is compiled with the tests, or run as its own program:
//   java -cp target/test-classes stubserver.StubServer
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

public final class StubServer {
    /** The port the app's base-URL settings name. */
    public static final int PORT = 8089;
    /** Requests served since the start, for runs that check the app asked again. */
    public static final AtomicInteger requests = new AtomicInteger();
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
