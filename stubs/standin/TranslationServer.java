/*
 * Stand-in for the translation web services (Google's translate endpoints and MyMemory) on
 * 127.0.0.1. No real translation is to be had here: the reply for text q into language tl is
 * "[tl] q", in the shape each endpoint answers. Point the app at it with the system property
 * translator.endpoint.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TranslationServer {
    private final HttpServer server;

    public TranslationServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // Each endpoint answers 200 with the made-up "[tl] q" text whatever the source language
        // is, whereas the real services translate the text.
        server.createContext("/translate_a/single", exchange -> {
            Map<String, String> query = query(exchange);
            String translation = translate(query.get("q"), query.get("tl"));
            if ("1".equals(query.get("dj"))) {
                // This dj=1 reply holds only one sentence and src, with none of the dictionary
                // parts the real endpoint can add.
                JSONObject sentence = new JSONObject(Map.of("trans", translation, "orig", query.get("q")));
                reply(exchange, new JSONObject(Map.of("sentences", new JSONArray(List.of(sentence)), "src", query.get("sl"))).toString());
            } else {
                JSONArray segment = new JSONArray(List.of(translation, query.get("q")));
                reply(exchange, new JSONArray(List.of(new JSONArray(List.of(segment)), JSONObject.NULL, query.get("sl"))).toString());
            }
        });
        server.createContext("/translate_a/t", exchange -> {
            Map<String, String> query = query(exchange);
            reply(exchange, new JSONArray(List.of(translate(query.get("q"), query.get("tl")))).toString());
        });
        server.createContext("/api/get", exchange -> {
            Map<String, String> query = query(exchange);
            String[] pair = query.getOrDefault("langpair", "|").split("\\|", -1);
            JSONObject data = new JSONObject(Map.of("translatedText", translate(query.get("q"), pair[pair.length - 1])));
            reply(exchange, new JSONObject(Map.of("responseData", data, "responseStatus", 200)).toString());
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    static String translate(String text, String target) {
        return "[" + target + "] " + text;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> values = new HashMap<>(Map.of("q", "", "sl", "", "tl", ""));
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8);
            values.put(key, value);
        }
        return values;
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = (body + "\n").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
