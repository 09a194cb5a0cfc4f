/*
 * Tests TranslationFetcher against a local HttpServer that tells four endpoints apart by path and
 * query and records, in order, which one each request reached. A fetcher is constructed and
 * AppState.translatedText is read right after, so the result must be in place when the constructor
 * returns. Each serve call replaces the server and points the translator.endpoint property at its
 * new port.
 */
package all.language.translator.hub.burmesetolaotranslator;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.translate.speech.AppState;
import app.translate.speech.TranslationFetcher;

/** The fetcher's reply shapes and its fallback from one endpoint to the next. */
@RunWith(RobolectricTestRunner.class)
public class TranslationFetcherTest {
    private HttpServer server;
    /**
     * This list keeps its entries across serve calls within a test unless it is cleared.
     */
    private final List<String> asked = new ArrayList<>();

    /** Serves the given first line per endpoint: "full" (dj=1), "plain", "dict" and "mymemory". */
    private void serve(Map<String, String> replies) throws Exception {
        // Port 0 lets the system pick a free port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String path = exchange.getRequestURI().getPath();
            // A path ending in /t counts as dict, a path starting with /api counts as mymemory, a
            // query with dj=1 counts as full, and anything else counts as plain.
            String endpoint = path.endsWith("/t") ? "dict" : path.startsWith("/api") ? "mymemory" : query.contains("dj=1") ? "full" : "plain";
            asked.add(endpoint);
            byte[] body = replies.getOrDefault(endpoint, "").getBytes(StandardCharsets.UTF_8);
            // An endpoint with no reply in the map gets length -1, which means no body at all.
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("translator.endpoint", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
        // The property is cleared so that later tests fall back to whatever endpoint the fetcher
        // uses without it.
        System.clearProperty("translator.endpoint");
    }

    @Test
    public void readsEachReplyShape() throws Exception {
        // The expected result is the trans values joined, "Hi " plus "there", then a blank line
        // and the dict term Hey on its own line. The sentence that has only orig adds nothing, and
        // the term hi is not listed.
        serve(Map.of("full", "{\"sentences\":[{\"trans\":\"Hi \"},{\"trans\":\"there\"},{\"orig\":\"x\"}],\"dict\":[{\"terms\":[\"hi\",\"Hey\"]}]}"));
        new TranslationFetcher("hi%20there", "en", "lo");
        assertEquals("Hi there\n\nHey\n", AppState.translatedText);
        server.stop(0);

        // In the array shape, each segment is [translation, original], so "Sa" and "bai" join into
        // "Sabai".
        serve(Map.of("full", "[[[\"Sa\",\"a\"],[\"bai\",\"b\"]],null,\"en\"]"));
        new TranslationFetcher("ab", "en", "lo");
        assertEquals("Sabai", AppState.translatedText);
        // Both requests reached the full endpoint, so neither shape caused a fallback.
        assertEquals(List.of("full", "full"), asked);
    }

    @Test
    public void fallsBackToTheNextEndpointWhenOneGivesNothing() throws Exception {
        // Here full gives an empty array and plain gives an empty sentences list, so only dict has
        // text.
        serve(Map.of("full", "[]", "plain", "{\"sentences\":[]}", "dict", "[\"Mingalaba\"]"));
        new TranslationFetcher("hello", "en", "my");
        assertEquals("Mingalaba", AppState.translatedText);
        assertEquals(List.of("full", "plain", "dict"), asked);
        server.stop(0);
        asked.clear();

        // full and plain send no body and dict gives an empty string, so the fetcher goes on to
        // mymemory.
        serve(Map.of("dict", "[\"\"]", "mymemory", "{\"responseData\":{\"translatedText\":\"Sabaidee\"}}"));
        new TranslationFetcher("hello", "auto", "lo");
        assertEquals("Sabaidee", AppState.translatedText);
        assertEquals(List.of("full", "plain", "dict", "mymemory"), asked);
        server.stop(0);

        // A reply of no known shape must not pass off the earlier "Sabaidee" as its result.
        serve(Map.of("full", "{\"src\":\"en\"}", "plain", "[[[\"Sabai\",\"hi\"]],null,\"en\"]"));
        new TranslationFetcher("hi", "en", "lo");
        assertEquals("Sabai", AppState.translatedText);
    }
}
