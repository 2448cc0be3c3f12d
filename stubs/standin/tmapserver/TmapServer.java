// Stand-in for the map/POI REST service of com.cysanix.Tmap.TMapData, run on 127.0.0.1 by tests.
package standin.tmapserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the map SDK's REST/XML service (TMapData's requests under "<base>/tmap/"): the two
 * requests the app makes, POI search (GET tmap/pois) and reverse geocoding (GET
 * tmap/geo/reversegeocoding), answered from the place store places.txt beside this class. A
 * request whose SDK key (bizAppId or appKey parameter) is not one of the store's keys gets 403.
 * Binds 127.0.0.1 only.
 */
public class TmapServer {
    public static final String STORE = "stubs/standin/tmapserver/places.txt";

    private final List<String[]> places = new ArrayList<>();
    private final Set<String> keys = new HashSet<>();
    private HttpServer server;

    public TmapServer(String storeFile) throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(storeFile), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.startsWith("key=")) keys.add(line.substring(4));
                else if (!line.isEmpty() && !line.startsWith("#")) places.add(line.split("\\|"));
            }
        }
    }

    public TmapServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/tmap/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    /** The value for TMapData.setBaseUrl. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        if (!keys.contains(q.get("bizAppId")) && !keys.contains(q.get("appKey"))) {
            reply(ex, 403, "<error><message>no key</message></error>");
        } else if (path.equals("/tmap/pois")) {
            reply(ex, 200, pois(q.getOrDefault("searchKeyword", ""), count(q.get("count"))));
        } else if (path.equals("/tmap/geo/reversegeocoding")) {
            try {
                reply(ex, 200, reverse(Double.parseDouble(q.get("lat")), Double.parseDouble(q.get("lon")), q.getOrDefault("addressType", "A02")));
            } catch (RuntimeException e) {
                reply(ex, 400, "<error><message>bad lat/lon</message></error>");
            }
        } else {
            reply(ex, 404, "<error><message>unknown request</message></error>");
        }
    }

    private static int count(String c) {
        try {
            return Math.max(1, Math.min(200, Integer.parseInt(c)));
        } catch (RuntimeException e) {
            return 20;
        }
    }

    /** Places whose name or address holds every word of the keyword. */
    private String pois(String keyword, int count) {
        StringBuilder x = new StringBuilder("<searchPoiInfo><pois>");
        int n = 0;
        for (String[] p : places) {
            String text = p[1] + " " + address(p);
            boolean all = !keyword.trim().isEmpty();
            for (String word : keyword.trim().split("\\s+")) all &= text.contains(word);
            if (!all || n >= count) continue;
            n++;
            x.append("<poi>");
            el(x, "id", p[0]); el(x, "name", p[1]); el(x, "telNo", p[8]);
            el(x, "frontLat", p[2]); el(x, "frontLon", p[3]); el(x, "noorLat", p[2]); el(x, "noorLon", p[3]);
            el(x, "upperAddrName", p[4]); el(x, "middleAddrName", p[5]); el(x, "lowerAddrName", p[6]); el(x, "detailAddrName", "");
            String[] no = p[7].split("-");
            el(x, "firstNo", no[0]); el(x, "secondNo", no.length > 1 ? no[1] : "");
            el(x, "upperBizName", p[9]); el(x, "middleBizName", p[10]); el(x, "lowerBizName", "");
            el(x, "rpFlag", "16"); el(x, "parkFlag", "0"); el(x, "detailInfoFlag", "0"); el(x, "desc", ""); el(x, "distance", "");
            x.append("</poi>");
        }
        return x.append("</pois><totalCount>").append(n).append("</totalCount></searchPoiInfo>").toString();
    }

    /** The address of the stored place nearest the point. */
    private String reverse(double lat, double lon, String addressType) {
        String[] best = null;
        double bestD = Double.MAX_VALUE;
        for (String[] p : places) {
            double d = Math.hypot(Double.parseDouble(p[2]) - lat, (Double.parseDouble(p[3]) - lon) * Math.cos(Math.toRadians(lat)));
            if (d < bestD) { bestD = d; best = p; }
        }
        StringBuilder x = new StringBuilder("<addressInfo>");
        if (best != null) {
            el(x, "fullAddress", address(best)); el(x, "addressType", addressType);
            el(x, "city_do", best[4]); el(x, "gu_gun", best[5]); el(x, "legalDong", best[6]); el(x, "legalDongCode", "");
            el(x, "ri", ""); el(x, "roadName", ""); el(x, "buildingIndex", ""); el(x, "buildingName", "");
            el(x, "mappingDistance", String.valueOf(Math.round(bestD * 111320))); el(x, "roadCode", ""); el(x, "bunji", best[7]);
        }
        return x.append("</addressInfo>").toString();
    }

    private static String address(String[] p) {
        return p[4] + " " + p[5] + " " + p[6] + " " + p[7];
    }

    private static void el(StringBuilder x, String name, String text) {
        x.append('<').append(name).append('>')
                .append(text.replace("&", "&amp;").replace("<", "&lt;"))
                .append("</").append(name).append('>');
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null) return m;
        for (String pair : raw.split("&")) {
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

    private static void reply(HttpExchange ex, int status, String xml) throws IOException {
        byte[] bytes = xml.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/xml;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
