package com.rennetec.launcherapp21.base.othersapps;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class OurAppsApiServiceTest {
    @Test
    public void requestsTheGroupPathAndMapsSerializedNames() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String[] path = new String[1];
        server.createContext("/", exchange -> {
            path[0] = exchange.getRequestURI().getPath();
            byte[] body = ("[{\"app_name\":\"Mail\",\"package_name\":\"com.example.mail\","
                    + "\"app_icon_url\":\"http://x/i.png\",\"app_store_url\":\"http://x/s\"}]").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            OurAppsApiService service = new Retrofit.Builder()
                    .baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(OurAppsApiService.class);
            List<MymApps> apps = service.getApps("games").execute().body();
            assertEquals("/v1/games", path[0]);
            assertEquals(List.of(new MymApps("Mail", "com.example.mail", "http://x/i.png", "http://x/s")), apps);
        } finally {
            server.stop(0);
        }
    }
}
