/*
 * Tests the event upload path, which posts a batch over HTTP and turns the server's answer into a
 * response object, and tests the task that hands a stored payload to a registered backend. Before
 * each test a loopback HttpServer starts and records each request's gunzipped body and API key
 * header into lists the tests read afterwards. The server picks its answer by path: a gzip JSON
 * body with 200, a 302 redirect, or 503. The upload helper builds the backend, handler and request
 * the same way each time, so the tests only check the returned code, wait time and redirect URL.
 */
package app.channel;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import scheduling.Scheduler;
import transport.Payload;

@RunWith(RobolectricTestRunner.class)
public class EventUploadTest {
    HttpServer server;
    String base;
    /** What the server read: the batch's JSON and the API key header of each upload. */
    final List<String> bodies = new CopyOnWriteArrayList<>();
    final List<String> apiKeys = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port and backlog 0 asks for the default, so
        // parallel runs don't collide on a fixed port.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
        // The URL is built from the address the server actually bound, read after start, because
        // the port is not known before.
        base = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges to finish.
        server.stop(0);
    }

    void answer(HttpExchange exchange) throws IOException {
        // The request body is always read through a GZIPInputStream, so these tests also confirm
        // that each upload arrives gzip-compressed.
        bodies.add(new String(new GZIPInputStream(exchange.getRequestBody()).readAllBytes(), StandardCharsets.UTF_8));
        // String.valueOf turns a missing header into the text "null", which the second upload
        // expects when no key is given.
        apiKeys.add(String.valueOf(exchange.getRequestHeaders().getFirst("X-Goog-Api-Key")));
        switch (exchange.getRequestURI().getPath()) {
            case "/ok": {
                ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                    // The wait time is sent as the JSON string "1500", and the first upload
                    // expects it parsed into the long 1500.
                    gzip.write("{\"nextRequestWaitMillis\":\"1500\"}".getBytes(StandardCharsets.UTF_8));
                }
                exchange.getResponseHeaders().add("Content-Encoding", "gzip");
                // The declared length is the compressed size, matching the bytes written next.
                exchange.sendResponseHeaders(200, zipped.size());
                zipped.writeTo(exchange.getResponseBody());
                break;
            }
            case "/moved":
                exchange.getResponseHeaders().add("Location", base + "/ok");
                // A length of -1 sends the headers with no body.
                exchange.sendResponseHeaders(302, -1);
                break;
            default:
                exchange.sendResponseHeaders(503, -1);
        }
        exchange.close();
    }

    static Map<String, Object> event(String source, long timeMs) {
        Map<String, Object> event = new HashMap<>();
        event.put("source", source);
        event.put("eventTimeMs", timeMs);
        return event;
    }

    static transport.HttpResponse upload(String url, String apiKey, List<?> events) throws Exception {
        transport.CctTransportBackend backend = new transport.CctTransportBackend(new holder.ValueHolder(new encoding.JsonDataEncoder(new HashMap<>(), new HashMap<>(), null, true)), 40000);
        return new ChannelHandler(backend, 0).sendRequest(new DeepLinkHandler(new URL(url), apiKey, new transport.BatchedLogRequest(events)));
    }

    @Test
    public void batchIsPostedAsGzipJsonAndAnswersBecomeResponses() throws Exception {
        List<Map<String, Object>> events = List.of(event("hrd", 1000L), event("hrd", 2000L));
        transport.HttpResponse ok = upload(base + "/ok", "key-1", events);
        assertEquals(200, ok.code);
        // The string "1500" from the answer body arrives as the number 1500 in nextRequestMillis.
        assertEquals(1500L, ok.nextRequestMillis);
        JSONArray sent = new JSONObject(bodies.get(0)).getJSONArray("logRequest");
        assertEquals(2, sent.length());
        // The batch keeps event order: index 1 is the second event, with time 2000.
        assertEquals(2000L, sent.getJSONObject(1).getLong("eventTimeMs"));
        assertEquals("key-1", apiKeys.get(0));

        transport.HttpResponse moved = upload(base + "/moved", null, events);
        assertEquals(302, moved.code);
        // The Location header of the 302 becomes redirectUrl.
        assertEquals(new URL(base + "/ok"), moved.redirectUrl);
        assertEquals("null", apiKeys.get(1));

        transport.HttpResponse busy = upload(base + "/busy", null, events);
        assertEquals(503, busy.code);
        assertNull(busy.redirectUrl);
        // A 503 carries neither a Location nor a wait time, so redirectUrl stays null and the wait
        // is 0.
        assertEquals(0L, busy.nextRequestMillis);

        int closedPort;
        // Binding and then closing a socket yields a loopback port with nothing listening, so the
        // connection fails and the upload reports 500.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        assertEquals(500, upload("http://" + server.getAddress().getHostString() + ":" + closedPort + "/", null, events).code);
    }

    @Test
    public void unencodableBatchGives400AndNothingIsSent() throws Exception {
        // No encoder fits a plain Object.
        assertEquals(400, upload(base + "/ok", null, List.of(new Object())).code);
        // Encoding fails before any connection is made, so the server records no body.
        assertTrue(bodies.isEmpty());
    }

    @Test
    public void eventsAreScheduledOnTheirBackendOrDropped() {
        // Runnable::run executes scheduled work on the calling thread, so the store is filled by
        // the time run() returns.
        Scheduler scheduler = new Scheduler(Runnable::run);
        encoding.Encoder backend = new encoding.Encoder("unused");
        // The backend's metadata is merged into the stored payload's own, which gives the
        // two-entry map checked below.
        backend.metadata.put("backend", "cct");
        scheduler.backendRegistry.put("cct", backend);
        Payload payload = new Payload(new byte[]{1, 2});
        payload.metadata.put("app", "hrd");

        List<Exception> outcomes = new java.util.ArrayList<>();
        new DispatchTask(scheduler, new transport.Event("cct"), outcomes::add, payload).run();
        Payload stored = scheduler.stored.get("cct").get(0);
        assertEquals(Map.of("app", "hrd", "backend", "cct"), stored.metadata);

        // A dropped event is reported to its callback, not lost in silence.
        new DispatchTask(scheduler, new transport.Event("unknown"), outcomes::add, payload).run();
        assertNull(scheduler.stored.get("unknown"));
        // A successful dispatch reports null to the callback, and the failed one that follows
        // reports its exception.
        assertNull(outcomes.get(0));
        assertEquals("Transport backend 'unknown' is not registered", outcomes.get(1).getMessage());
    }
}
