/*
 * Runs NetworkManager against a JDK HttpServer on a free loopback port; the base URL is handed
 * over through a system property that is set before each test and cleared after it. The server
 * looks up a canned answer by "METHOD path", records each request's query and body in received,
 * and serves png to any path ending in .png. Recorder captures what the listener is told. await
 * polls while idling the main looper, so that the callbacks can run on the test thread.
 */
package com.obrara.pickat.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.obrara.pickat.data.parser.AoiParser;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.ErrorCodeParser;
import com.obrara.pickat.data.parser.ImageParser;
import com.obrara.pickat.volley.VolleyError;
import com.obrara.pickat.volley.custom.PkImageLoader;
import com.obrara.pickat.volley.toolbox.Volley;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import javax.imageio.ImageIO;

/** NetworkManager against a small HTTP server on 127.0.0.1 that answers from the JSON below. */
@RunWith(RobolectricTestRunner.class)
public class NetworkManagerTest {

    private HttpServer server;
    /** "METHOD path" -> "status body" */
    private final Map<String, String> answers = new HashMap<>();
    /**
     * The bytes served for .png paths. Only the image test sets them, before it makes its request.
     */
    private byte[] png;
    /**
     * A concurrent map, because the server's handler thread writes it while the test thread reads
     * it.
     */
    private final Map<String, String> received = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * Both callbacks set done, which is what await waits for. flag stays -1 until onNetworkEvent
     * runs.
     */
    static class Recorder implements NetworkManagerListener {
        String state, error;
        int flag = -1, status;
        BeanParser parser;
        boolean connectFail, done;

        @Override
        public void onNetworkEvent(String stateId, String error, int errorFlag, BeanParser beanParser, int headerStatusCode, int reqId, boolean isMore) {
            // done is set last, after every other field is stored.
            state = stateId; this.error = error; flag = errorFlag; parser = beanParser; status = headerStatusCode; done = true;
        }

        @Override
        public void onNetworkUploadProgress(BeanParser beanParser, int progress) {
        }

        @Override
        public void onNetworkConnectedFail(boolean isUpLoadEvent, int reqId) {
            connectFail = done = true;
        }
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port. A backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The key leaves out the query, so one canned answer serves a path whatever its
            // parameters.
            String key = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
            // A missing query is stored as the text "null", so a POST with a form body is recorded
            // as "null|contents=hi".
            received.put(key, exchange.getRequestURI().getQuery() + "|" + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String answer = answers.getOrDefault(key, "404 {}");
            // Answers are "status body", with a three-digit status followed by a space, so
            // substring(4) is the body: "200 {}" gives "{}".
            byte[] body = key.endsWith(".png") ? png : answer.substring(4).getBytes(StandardCharsets.UTF_8);
            answer = key.endsWith(".png") ? "200" : answer;
            // The length is sent up front, so the client expects exactly body.length bytes.
            exchange.sendResponseHeaders(Integer.parseInt(answer.substring(0, 3)), body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The base URL ends in /v2/, so every request path and answer key starts with /v2/.
        System.setProperty(NetworkManager.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/v2/");
    }

    @After
    public void stopServer() {
        server.stop(0);
        // The property is cleared so that tests in other classes get NetworkManager's own base
        // URL.
        System.clearProperty(NetworkManager.BASE_URL_PROPERTY);
    }

    /**
     * Waits at most 250 × 20 ms = 5 s. It returns the Recorder even if nothing arrived, and the
     * caller's assertions then fail. Callbacks posted to the main looper run only when it is
     * idled.
     */
    private static Recorder await(Recorder r) throws InterruptedException {
        for (int i = 0; i < 250 && !r.done; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return r;
    }

    @Test
    public void answerReachesTheListenerThroughItsParser() throws Exception {
        answers.put("GET /v2/start_images", "200 {\"images\":[\"http://127.0.0.1/1.png\",\"http://127.0.0.1/2.png\"]}");
        ImageParser parser = new ImageParser();
        Recorder r = new Recorder();
        NetworkManager.getInstance().reqGetPkStartImage(parser, r);
        await(r);
        // assertSame needs the very same String object, which holds when the state id is the same
        // interned literal.
        assertSame("NET_R_GET_PK_START_IMG_SUCCESS", r.state);
        assertEquals(NetworkResultState.NET_ERROR_NOT_DEFINE, r.flag);
        assertEquals(200, r.status);
        assertEquals("http://127.0.0.1/2.png", parser.mJsonObj.images.get(1));

        answers.put("POST /v2/picks/5/comments", "200 {}");
        Recorder post = new Recorder();
        NetworkManager.getInstance().reqPostPickComment(new ErrorCodeParser(), post, 5, "hi");
        assertSame("NET_R_PostPickComment_SUCCESS", await(post).state);
        // There was no query, and the comment was sent as a form body: "null|contents=hi".
        assertEquals("null|contents=hi", received.get("POST /v2/picks/5/comments"));
    }

    @Test
    public void errorAnswerGivesTheFailIdAndItsFlag() throws Exception {
        // An error status together with an error body leads to the fail id, the server-down flag
        // and dp_msg as the error text.
        answers.put("GET /v2/region", "503 {\"error\":{\"code\":\"503.1\",\"dp_msg\":\"down\"}}");
        AoiParser parser = new AoiParser();
        Recorder r = new Recorder();
        NetworkManager.getInstance().reqGetRegionId(parser, r, 37.5, 127.0, -1, "nearby,province");
        await(r);
        assertSame("NET_R_GetRegionId_FAIL", r.state);
        assertEquals(NetworkResultState.NET_ERROR_SERVER_DOWN, r.flag);
        assertEquals("down", r.error);
        assertEquals(503, r.status);
        assertTrue(parser.isError());
        // The query has lat, lng and include but nothing for the -1 argument, so that value is
        // left out of the request.
        assertEquals("lat=37.5&lng=127.0&include=nearby,province|", received.get("GET /v2/region"));
    }

    @Test
    public void noServerGivesConnectedFailAndCancelledRequestsStaySilent() throws Exception {
        // This request is made while the server is up and cancelled at once. It must never reach
        // its listener.
        Recorder cancelled = new Recorder();
        NetworkManager.getInstance().reqGetPkStartImage(new ImageParser(), cancelled);
        NetworkManager.getInstance().cancelRequest(cancelled);

        // stop(0) closes the server without waiting, so the next request finds nothing listening.
        server.stop(0);
        Recorder r = new Recorder();
        NetworkManager.getInstance().reqGetPkStartImage(new ImageParser(), r);
        assertTrue(await(r).connectFail);
        assertFalse(cancelled.done);
    }

    @Test
    public void answerCutOffMidBodyGivesConnectedFail() throws Exception {
        // A more specific context overrides "/" for this path. It promises 100 bytes, sends 10 and
        // closes, so the body is cut off.
        server.createContext("/v2/start_images", exchange -> {
            exchange.sendResponseHeaders(200, 100);
            exchange.getResponseBody().write("{\"images\":".getBytes(StandardCharsets.UTF_8));
            exchange.getResponseBody().flush();
            exchange.close();
        });
        Recorder r = new Recorder();
        NetworkManager.getInstance().reqGetPkStartImage(new ImageParser(), r);
        assertTrue(await(r).connectFail);
    }

    @Test
    public void imageLoaderHandsTheViewASquaredBitmap() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 40 × 20 PNG. OPTION_CIRCLE gives back a bitmap that is 20 × 20, the smaller side.
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", out);
        png = out.toByteArray();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/img/a.png";
        final Bitmap[] loaded = new Bitmap[1];
        Recorder done = new Recorder();
        // The cache never returns a bitmap, so the loader has to fetch from the server.
        PkImageLoader loader = new PkImageLoader(Volley.newRequestQueue(RuntimeEnvironment.getApplication()), new PkImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String key) {
                return null;
            }

            @Override
            public void putBitmap(String key, Bitmap bitmap) {
            }
        });
        PkImageLoader.ImageContainer container = loader.get(url, new PkImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                done.done = true;
            }

            @Override
            public void onResponse(PkImageLoader.ImageContainer response, boolean isImmediate) {
                loaded[0] = response.getBitmap();
                // onResponse can run first with isImmediate true. Only the later call that is not
                // immediate ends the wait, and loaded keeps the last bitmap.
                done.done = !isImmediate;
            }
        }, 0, 0, PkImageLoader.OPTION_CIRCLE);
        await(done);
        assertEquals(url, container.getRequestUrl());
        assertEquals(20, loaded[0].getWidth());
        assertEquals(20, loaded[0].getHeight());
    }
}
