// Stand-in for the video ad server of com.bratanor (VAST over HTTP), run on 127.0.0.1 by tests.
package standin.adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the video ad server the SDK's BratanorVideoAd talks to (VAST 3.0 over HTTP).
 * GET /req?...&sid=<ad slot> answers a VAST document built for the slot from the store file
 * (ads.properties beside this class), or 204 when the slot has no ad. A slot may also have a
 * click-through button (key <slot>.button), sent as a button Extension. Every URL in the document
 * points back at this server: impression, tracking, click and error pings are answered 200 and
 * recorded, so a test can read back which pings an ad produced; media URLs answer a small MP4 body
 * (the file header only: the device's player is told the media's length). Binds 127.0.0.1 only.
 */
public class AdServer {
    public static final String STORE = "stubs/standin/adserver/ads.properties";

    private final Properties store = new Properties();
    private final List<String> pings = Collections.synchronizedList(new ArrayList<String>());
    private final AtomicInteger sessions = new AtomicInteger();
    private HttpServer server;

    public AdServer(String storeFile) throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream(storeFile), StandardCharsets.UTF_8)) {
            store.load(in);
        }
    }

    public AdServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    /** host:port, the value of the SDK's "host" setting. */
    public String host() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    /** Path and query of every request after the ad request itself, in arrival order. */
    public List<String> pings() {
        synchronized (pings) {
            return new ArrayList<>(pings);
        }
    }

    /** The ping for one tracking event ("start", "complete", ...), or null. */
    public String ping(String event) {
        for (String p : pings()) {
            if (p.startsWith("/t?") && event.equals(query(p).get("e"))) return p;
        }
        return null;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        String raw = ex.getRequestURI().getRawQuery();
        String target = path + (raw == null ? "" : "?" + raw);
        if (path.equals("/req")) {
            String[] ad = ad(query(target).get("sid"));
            if (ad == null) {
                reply(ex, 204, null, null);
            } else {
                reply(ex, 200, "application/xml", vast(ad, store.getProperty(query(target).get("sid") + ".button"), "http://" + host()));
            }
            return;
        }
        pings.add(target);
        if (path.startsWith("/media/")) {
            reply(ex, 200, "video/mp4", "\0\0\0\u0018ftypisom\0\0\u0002\0isommp42"); // an MP4 file type box
        } else {
            reply(ex, 200, "text/plain", "OK");
        }
    }

    private String[] ad(String slot) {
        String row = slot == null ? null : store.getProperty(slot);
        return row == null ? null : row.split("\\|");
    }

    private String vast(String[] ad, String button, String base) {
        String id = ad[0];
        int length = Integer.parseInt(ad[1]);
        int skip = Integer.parseInt(ad[2]);
        String key = id + "-" + sessions.incrementAndGet();
        String q = "ad=" + id + "&amp;key=" + key;
        StringBuilder x = new StringBuilder();
        x.append("<VAST version=\"3.0\"><Ad id=\"").append(id).append("\"><InLine>");
        x.append("<Impression>").append(base).append("/imp?").append(q).append("</Impression>");
        x.append("<Error>").append(base).append("/err?").append(q).append("</Error>");
        x.append("<Creatives><Creative><Linear skipoffset=\"").append(clock(skip)).append("\">");
        x.append("<Duration>").append(clock(length)).append("</Duration><TrackingEvents>");
        String[] tracked = ad.length > 5 ? ad[5].split(",") : new String[]{"start", "firstQuartile", "midpoint", "thirdQuartile", "complete", "skip"};
        for (String e : tracked) {
            x.append("<Tracking event=\"").append(e).append("\">").append(base).append("/t?e=").append(e).append("&amp;").append(q).append("</Tracking>");
        }
        x.append("<Tracking event=\"progress\" offset=\"").append(clock(length / 2)).append("\">")
                .append(base).append("/t?e=charge&amp;").append(q).append("</Tracking>");
        x.append("</TrackingEvents><VideoClicks>");
        x.append("<ClickThrough>").append(base).append(ad[3]).append("</ClickThrough>");
        x.append("<ClickTracking>").append(base).append("/click?").append(q).append("</ClickTracking>");
        x.append("</VideoClicks><MediaFiles><MediaFile delivery=\"progressive\" type=\"video/mp4\" width=\"1280\" height=\"720\">")
                .append(base).append("/media/").append(id).append(".mp4</MediaFile></MediaFiles>");
        x.append("</Linear></Creative></Creatives><Extensions>");
        x.append("<Extension type=\"button\" action=\"skip\" viewstart=\"").append(clock(skip)).append("\" viewend=\"").append(clock(length)).append("\">")
                .append("<Text color=\"#FFFFFF\" size=\"12\" style=\"bold\" right=\"4\" bottom=\"4\">").append(ad[4]).append("</Text>")
                .append("<Background color=\"#80000000\" width=\"30%\" height=\"12%\" right=\"0\" bottom=\"10\" radius=\"4\"/></Extension>");
        if (ad.length > 6) { // a running countdown: a label in the player's own colour, then the count
            x.append("<Extension type=\"button\" action=\"time\" viewstart=\"00:00:00\" viewend=\"").append(clock(length)).append("\">")
                    .append("<Text size=\"10\" left=\"4\" top=\"4\">").append(ad[6]).append("</Text>")
                    .append("<Text color=\"#FFFFFF\" size=\"12\" format=\"mm:ss\" counter=\"down\" left=\"4\" top=\"20\">--:--</Text>")
                    .append("<Background width=\"20%\" height=\"12%\" left=\"0\" top=\"0\"/></Extension>");
        }
        if (button != null) { // <action: landing|click>|<label>[|<landing path>]: the landing button opens its own page
            String[] b = button.split("\\|");
            x.append("<Extension type=\"button\" action=\"").append(b[0]).append("\" viewstart=\"00:00:00\" viewend=\"").append(clock(length)).append("\">")
                    .append("<Text color=\"#FFFFFF\" size=\"12\" style=\"bold\" left=\"4\" bottom=\"4\">").append(b[1]).append("</Text>")
                    .append("<Background color=\"#80000000\" width=\"30%\" height=\"12%\" left=\"0\" bottom=\"10\" radius=\"4\"/>")
                    .append("<ClickThrough>").append(base).append(b.length > 2 ? b[2] : ad[3]).append("</ClickThrough>")
                    .append("<ClickTracking>").append(base).append("/click?b=").append(b[0]).append("&amp;").append(q).append("</ClickTracking></Extension>");
        }
        x.append("</Extensions></InLine></Ad></VAST>");
        return x.toString();
    }

    private static String clock(int seconds) {
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    static Map<String, String> query(String target) {
        Map<String, String> m = new LinkedHashMap<>();
        int q = target.indexOf('?');
        if (q < 0) return m;
        for (String pair : target.substring(q + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            try {
                m.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (Exception e) {
                m.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return m;
    }

    private static void reply(HttpExchange ex, int status, String type, String body) throws IOException {
        if (body == null) {
            ex.sendResponseHeaders(status, -1);
            ex.close();
            return;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
