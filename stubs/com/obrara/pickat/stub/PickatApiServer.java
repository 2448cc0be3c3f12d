/*
 * Stand-in for the pickat API server (the v2 hosts of AdminSettingActivity's server switch, and the
 * OneID token/profile URLs that NetworkManager sends to the same origin), which cannot be reached
 * from here. It serves on 127.0.0.1 the requests that com.obrara.pickat.network.NetworkManager
 * makes (verb, path and parameter names as written there: GET/DELETE parameters in the query,
 * POST/PUT as a form, the caller known by the OAuth token in the Authorization header, the admin
 * server options in X-Server-Option) and answers with the keys that the data/parser classes read.
 * Answers are computed from a small store loaded from pickat-store.json, which requests change.
 * Errors come back with an HTTP 4xx/5xx status and the body {"error":{"code","name","dp_msg"}}
 * (ErrorData). The access-token requests answer a form-encoded body, as the start screen reads it.
 * Image addresses in the store ("/img/...") are served as small generated PNGs, also in the thumbnail
 * host's form SIZE/ORIGINAL-URL.
 */
package com.obrara.pickat.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class PickatApiServer {

    /** The data file, next to this class in the source tree. */
    public static final String STORE_FILE = "stubs/com/obrara/pickat/stub/pickat-store.json";
    /** NetworkManager.BASE_URL_PROPERTY */
    public static final String BASE_URL_PROPERTY = "pickat.api.base";

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final int LIMIT = 20;
    private static final List<String> MANDATORY = Arrays.asList("service", "privacy", "location", "fourteen");
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");

    private final JsonObject store;
    private final AtomicLong seq = new AtomicLong(90000);
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;

    interface Handler {
        Object handle(Call c) throws ApiError;
    }

    static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.handler = handler;
        }
    }

    /** One request: path groups, parameters (query and form), caller, options, uploaded files. */
    static final class Call {
        Matcher path;
        final Map<String, String> p = new LinkedHashMap<>();
        JsonObject user;
        Set<String> options = new HashSet<>();
        String text = "";
        int files;

        String s(String key) {
            String v = p.get(key);
            return v == null ? "" : v;
        }

        long id(int group) {
            return Long.parseLong(path.group(group));
        }

        long l(String key, long def) {
            try {
                return Long.parseLong(s(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double d(String key) {
            try {
                return Double.parseDouble(s(key).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        boolean flag(String key) {
            String v = s(key);
            return "true".equalsIgnoreCase(v) || "1".equals(v) || "Y".equalsIgnoreCase(v);
        }
    }

    /** An answer in the ErrorData shape with its HTTP status. */
    static final class ApiError extends Exception {
        final int http;
        final String code;
        final String name;

        ApiError(int http, String code, String name, String dpMsg) {
            super(dpMsg);
            this.http = http;
            this.code = code;
            this.name = name;
        }
    }

    /** A plain-text answer (form-encoded token answers, terms pages). */
    static final class Text {
        final String body;
        final String type;

        Text(String body, String type) {
            this.body = body;
            this.type = type;
        }
    }

    private PickatApiServer(JsonObject store) {
        this.store = store;
        routes();
    }

    /** Starts on 127.0.0.1 (a free port) with the store from STORE_FILE (class path, then file). */
    public static PickatApiServer start() throws IOException {
        InputStream in = PickatApiServer.class.getResourceAsStream("pickat-store.json");
        if (in == null) {
            in = new FileInputStream(new File(System.getProperty("pickat.stub.store", STORE_FILE)));
        }
        return start(in);
    }

    public static PickatApiServer start(InputStream storeJson) throws IOException {
        String text = new String(readAll(storeJson), StandardCharsets.UTF_8);
        PickatApiServer server = new PickatApiServer(JsonParser.parseString(text).getAsJsonObject());
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    /** Starts the stand-in and points NetworkManager at it (its base-URL setting). */
    public static PickatApiServer startForApp() throws IOException {
        PickatApiServer server = start();
        System.setProperty(BASE_URL_PROPERTY, server.baseUrl());
        return server;
    }

    /** The base URL of the API, e.g. http://127.0.0.1:PORT/v2/ */
    public String baseUrl() {
        return origin() + "/v2/";
    }

    private String origin() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The live store, as requests have changed it. */
    public JsonObject store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        if (baseUrl().equals(System.getProperty(BASE_URL_PROPERTY))) {
            System.clearProperty(BASE_URL_PROPERTY);
        }
    }

    // ---------------------------------------------------------------- transport

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        if (path.startsWith("img/") && "GET".equals(ex.getRequestMethod())) {
            send(ex, 200, "image/png", png(path, 48, 48));
            return;
        }
        // the thumbnail host's form: SIZE/ORIGINAL-URL with SIZE "s120" or "240x280" (PkNetworkImageView's thumb options)
        Matcher thumb = Pattern.compile("(?:s(\\d+)|(\\d+)x(\\d+))/(.+/img/.+)").matcher(path);
        if (thumb.matches() && "GET".equals(ex.getRequestMethod())) {
            int w = Integer.parseInt(thumb.group(1) != null ? thumb.group(1) : thumb.group(2));
            int h = thumb.group(1) != null ? w : Integer.parseInt(thumb.group(3));
            send(ex, 200, "image/png", png(thumb.group(4).substring(thumb.group(4).indexOf("img/")), Math.min(w, 1080), Math.min(h, 1080)));
            return;
        }
        if (path.startsWith("s/") && "GET".equals(ex.getRequestMethod())) {
            JsonElement to = store.has("short_urls") ? store.getAsJsonObject("short_urls").get(path.substring(2)) : null;
            if (to != null) ex.getResponseHeaders().set("Location", to.getAsString());
            send(ex, to == null ? 404 : 302, "text/plain", new byte[0]);
            return;
        }
        int status = 200;
        Object answer;
        try {
            synchronized (store) {
                answer = dispatch(ex, path.startsWith("v2/") ? path.substring(3) : path);
            }
        } catch (ApiError e) {
            status = e.http;
            answer = error(e);
        } catch (RuntimeException e) {
            status = 400;
            answer = error(new ApiError(400, "400.0001", "BadRequest", "The request could not be read: " + e.getMessage()));
        }
        if (answer instanceof Text) {
            Text t = (Text) answer;
            send(ex, status, t.type + "; charset=UTF-8", t.body.getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, status, "application/json; charset=UTF-8", GSON.toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonObject error(ApiError e) {
        JsonObject o = obj("error", obj("code", e.code, "name", e.name, "dp_msg", e.getMessage()));
        // coupon (x.6xxx) failures also carry the coupon system's own error block
        if (e.code.matches("\\d+\\.6\\d+")) o.add("remote_error", obj("code", e.name, "message", e.getMessage()));
        return o;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private Object dispatch(HttpExchange ex, String path) throws ApiError, IOException {
        for (Route r : routes) {
            if (!r.method.equals(ex.getRequestMethod())) continue;
            Matcher m = r.path.matcher(path);
            if (!m.matches()) continue;
            Call c = new Call();
            c.path = m;
            read(ex, c);
            String options = ex.getRequestHeaders().getFirst("X-Server-Option");
            if (options != null) c.options.addAll(Arrays.asList(options.split(",")));
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            Matcher t = Pattern.compile("oauth_token=\"([^\"]*)\"").matcher(auth == null ? "" : auth);
            if (t.find()) c.user = first("users", u -> t.group(1).equals(str(u, "oauth_token")));
            if (bool(app(), "maintenance") && !c.options.contains("skip-maintenance-check") && !path.equals("bilog")) {
                throw new ApiError(503, "503.1", "Maintenance", "The service is under maintenance");
            }
            return r.handler.handle(c);
        }
        throw new ApiError(404, "404", "NotFound", "No such API: " + ex.getRequestMethod() + " /" + path);
    }

    private static void read(HttpExchange ex, Call c) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) form(query, c.p);
        byte[] raw = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        if (type != null && type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).trim();
            for (String part : text.split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                // a file part with content (an absent file is sent as an empty part)
                if (part.substring(0, split).contains("filename=") && part.length() - split > 6) c.files++;
            }
        } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(raw, StandardCharsets.UTF_8), c.p);
        } else {
            c.text = new String(raw, StandardCharsets.UTF_8);
        }
    }

    private static void form(String encoded, Map<String, String> into) throws IOException {
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    /** A w x h PNG in a colour taken from the image's name. */
    private static byte[] png(String name, int w, int h) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- store helpers

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    private static void put(JsonObject o, String key, Object v) {
        if (v == null) o.add(key, JsonNull.INSTANCE);
        else if (v instanceof JsonElement) o.add(key, (JsonElement) v);
        else if (v instanceof Boolean) o.addProperty(key, (Boolean) v);
        else if (v instanceof Number) o.addProperty(key, (Number) v);
        else o.addProperty(key, v.toString());
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || str(o, key).isEmpty() ? 0 : e.getAsLong();
    }

    private static double dbl(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    private static boolean contains(JsonArray a, Object v) {
        for (JsonElement e : a) if (e.getAsString().equals(String.valueOf(v))) return true;
        return false;
    }

    private JsonArray table(String name) {
        return arr(store, name);
    }

    private JsonObject app() {
        return store.getAsJsonObject("app");
    }

    private List<JsonObject> all(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) if (test.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject first(String table, Predicate<JsonObject> test) {
        List<JsonObject> found = all(table, test);
        return found.isEmpty() ? null : found.get(0);
    }

    private int count(String table, Predicate<JsonObject> test) {
        return all(table, test).size();
    }

    private void remove(String table, Predicate<JsonObject> test) {
        JsonArray a = table(table);
        for (int i = a.size() - 1; i >= 0; i--) if (test.test(a.get(i).getAsJsonObject())) a.remove(i);
    }

    private JsonObject byId(String table, String key, long id) {
        return first(table, o -> num(o, key) == id);
    }

    private JsonObject need(String table, String key, long id, String what) throws ApiError {
        JsonObject o = byId(table, key, id);
        if (o == null) throw new ApiError(404, "404.1001", "NotFound", what + " " + id + " does not exist");
        return o;
    }

    private long next() {
        return seq.incrementAndGet();
    }

    private static String now() {
        return OffsetDateTime.now(ZoneOffset.ofHours(9)).format(DATE);
    }

    private String abs(String url) {
        return url.startsWith("/") ? origin() + url : url;
    }

    private static JsonObject me(Call c) throws ApiError {
        if (c.user == null) throw new ApiError(401, "401.1001", "Unauthorized", "Please log in first");
        return c.user;
    }

    private static JsonObject self(Call c, long userId) throws ApiError {
        JsonObject u = me(c);
        if (num(u, "user_id") != userId) throw new ApiError(403, "403.1001", "Forbidden", "This belongs to another user");
        return u;
    }

    private static long uid(JsonObject u) {
        return num(u, "user_id");
    }

    /** Pages a list by the offset in "cursor" and "limit": the slice under key, total_count, paging.next. */
    private static JsonObject page(JsonObject out, String key, List<JsonObject> items, Call c) {
        long from = Math.max(0, c.l("cursor", 0));
        long limit = c.l("limit", LIMIT);
        if (limit <= 0) limit = LIMIT;
        JsonArray slice = new JsonArray();
        for (long i = from; i < items.size() && i < from + limit; i++) slice.add(items.get((int) i));
        out.add(key, slice);
        out.addProperty("total_count", items.size());
        out.add("paging", obj("next", from + limit < items.size() ? String.valueOf(from + limit) : null));
        return out;
    }

    private static JsonArray list(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }

    private static JsonArray strings(Iterable<String> items) {
        JsonArray a = new JsonArray();
        for (String s : items) a.add(s);
        return a;
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double a1 = Math.toRadians(lat1), a2 = Math.toRadians(lat2);
        double h = Math.pow(Math.sin((a2 - a1) / 2), 2)
                + Math.cos(a1) * Math.cos(a2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 6371.0 * 2 * Math.asin(Math.sqrt(h));
    }

    private static boolean hasPoint(Call c) {
        return c.d("lat") != 0 || c.d("lng") != 0;
    }

    // ---------------------------------------------------------------- regions and categories

    private static boolean inside(JsonObject aoi, double lat, double lng) {
        JsonArray b = aoi.getAsJsonArray("bbox");
        return lng >= b.get(0).getAsDouble() && lat >= b.get(1).getAsDouble() && lng <= b.get(2).getAsDouble() && lat <= b.get(3).getAsDouble();
    }

    /** The aoi itself and the aois under it. */
    private Set<Long> aoiFamily(long aoiId) {
        Set<Long> ids = new HashSet<>();
        ids.add(aoiId);
        for (JsonObject a : all("aois", a -> num(a, "parent") == aoiId)) ids.add(num(a, "aoi_id"));
        return ids;
    }

    private JsonObject city(double lat, double lng) {
        return first("aois", a -> "city".equals(str(a, "type")) && inside(a, lat, lng));
    }

    private static JsonObject baseAoi(JsonObject a) {
        return a == null ? null : obj("aoi_id", num(a, "aoi_id"), "name", str(a, "name"), "type", str(a, "type"));
    }

    private static JsonObject aoiView(JsonObject a) {
        if (a == null) return null;
        JsonArray b = a.getAsJsonArray("bbox");
        double x1 = b.get(0).getAsDouble(), y1 = b.get(1).getAsDouble(), x2 = b.get(2).getAsDouble(), y2 = b.get(3).getAsDouble();
        JsonArray ring = new JsonArray();
        for (double[] pt : new double[][]{{x1, y1}, {x2, y1}, {x2, y2}, {x1, y2}, {x1, y1}}) {
            JsonArray xy = new JsonArray();
            xy.add(pt[0]);
            xy.add(pt[1]);
            ring.add(xy);
        }
        JsonArray rings = new JsonArray();
        rings.add(ring);
        JsonArray center = new JsonArray();
        center.add((x1 + x2) / 2);
        center.add((y1 + y2) / 2);
        JsonObject o = baseAoi(a);
        o.add("center", obj("type", "Point", "coordinates", center));
        o.add("polygon", obj("type", "Polygon", "coordinates", rings));
        return o;
    }

    private JsonObject categoryView(JsonObject cat, boolean withSubs) {
        if (cat == null) return null;
        JsonObject o = obj("category_id", str(cat, "category_id"), "name", str(cat, "name"), "l_name", str(cat, "l_name"));
        if (withSubs) {
            List<JsonObject> subs = new ArrayList<>();
            for (JsonObject s : all("categories", s -> str(s, "parent").equals(str(cat, "category_id")))) subs.add(categoryView(s, false));
            o.add("sub_categories", list(subs));
        }
        return o;
    }

    private JsonObject category(String id) {
        return first("categories", c -> str(c, "category_id").equals(id));
    }

    private boolean inCategory(JsonObject poi, String categoryId) {
        String own = str(poi, "category_id");
        return own.equals(categoryId) || str(category(own), "parent").equals(categoryId);
    }

    private JsonObject keywordView(JsonObject k) {
        if (k == null) return null;
        long id = num(k, "keyword_id");
        JsonObject o = obj("keyword_id", id, "name", str(k, "name"), "display_name", str(k, "display_name"), "image", abs(str(k, "image")),
                "description", str(k, "description"), "related_words", k.get("related_words"), "tags", k.get("tags"), "is_new", bool(k, "is_new"));
        o.add("scoreboard", obj("pois", count("pois", p -> contains(arr(p, "keyword_ids"), id)),
                "themes", count("themes", t -> contains(arr(t, "keyword_ids"), id))));
        o.add("layout_image", obj("image", abs(str(k, "image")), "type", "keyword"));
        return o;
    }

    private List<JsonObject> topCategories() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject cat : all("categories", cat -> str(cat, "parent").isEmpty())) out.add(categoryView(cat, true));
        return out;
    }

    private List<JsonObject> interests(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        if (user != null) for (JsonElement id : arr(user, "categories")) {
            JsonObject cat = category(id.getAsString());
            if (cat != null) out.add(categoryView(cat, true));
        }
        return out;
    }

    // ---------------------------------------------------------------- users

    private boolean follows(long from, long to) {
        return first("follows", f -> num(f, "from") == from && num(f, "to") == to) != null;
    }

    private JsonObject userView(JsonObject u, Call c) {
        if (u == null) return null;
        long id = uid(u);
        JsonObject sns = u.has("sns") ? u.getAsJsonObject("sns") : new JsonObject();
        JsonObject o = obj("user_id", id, "nickname", str(u, "nickname"), "uid", str(u, "uid"), "type", str(u, "type"),
                "profile_image", abs(str(u, "profile_image")), "description", str(u, "description"), "gender", str(u, "gender"),
                "birthdate", str(u, "birthdate"), "tags", arr(u, "tags"), "badge", str(u, "badge"),
                "is_following", c.user != null && follows(uid(c.user), id),
                "linked_sns", obj("facebook", sns.has("facebook"), "twitter", sns.has("twitter"), "cyworld", sns.has("cyworld")));
        Set<Long> themes = new HashSet<>();
        for (JsonObject t : all("themes", t -> num(t, "user_id") == id)) themes.add(num(t, "theme_id"));
        Set<Long> pois = new HashSet<>();
        for (JsonObject p : all("picks", p -> num(p, "user_id") == id)) pois.add(num(p, "poi_id"));
        for (JsonObject w : all("wishes", w -> num(w, "user_id") == id)) pois.add(num(w, "poi_id"));
        o.add("scoreboard", obj("followers", count("follows", f -> num(f, "to") == id), "followees", count("follows", f -> num(f, "from") == id),
                "picks", count("picks", p -> num(p, "user_id") == id), "themes", themes.size(), "pois", pois.size(),
                "wishes", count("wishes", w -> num(w, "user_id") == id),
                "subscribed_themes", count("subscriptions", s -> num(s, "user_id") == id),
                "theme_subscribers", count("subscriptions", s -> themes.contains(num(s, "theme_id")))));
        return o;
    }

    private List<JsonObject> userViews(List<JsonObject> users, Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : users) out.add(userView(u, c));
        return out;
    }

    private JsonObject user(long id) {
        return byId("users", "user_id", id);
    }

    private JsonObject needUser(long id) throws ApiError {
        JsonObject u = user(id);
        if (u == null) throw new ApiError(404, "404.2001", "UserNotFound", "There is no such user");
        return u;
    }

    private void checkNickname(String nickname, long exceptUser) throws ApiError {
        String n = nickname.trim();
        if (n.length() < 2 || n.length() > 12) {
            throw new ApiError(400, "400.2004", "InvalidNickname", "A nickname has 2 to 12 letters");
        }
        if (first("users", u -> uid(u) != exceptUser && str(u, "nickname").equalsIgnoreCase(n)) != null) {
            throw new ApiError(400, "400.2003", "DuplicateNickname", "This nickname is already taken");
        }
    }

    private void alert(long to, long from, int type, String contents, String link) {
        if (to == from || to == 0) return;
        table("alerts").add(obj("alert_id", next(), "to", to, "from", from, "type", type, "read", false, "contents", contents,
                "link", link, "created_at", now()));
    }

    /** A new token pair for the user, in the form-encoded shape the start screen reads (8 fields). */
    private Text tokenAnswer(JsonObject u, String provider) {
        u.addProperty("oauth_token", "tok-" + uid(u) + "-" + next());
        u.addProperty("oauth_token_secret", "sec-" + Long.toHexString(Double.doubleToLongBits(Math.random())));
        List<String> missing = new ArrayList<>();
        for (String code : MANDATORY) if (!contains(arr(u, "agreed"), code)) missing.add(code);
        String body = "oauth_token=" + enc(str(u, "oauth_token")) + "&oauth_token_secret=" + enc(str(u, "oauth_token_secret"))
                + "&user_type=" + enc(str(u, "type")) + "&user_id=" + uid(u) + "&auth_provider=" + enc(provider)
                + "&is_dormant=false&is_reg_completed=" + missing.isEmpty() + "&unaccepted_agreements=" + enc(String.join(",", missing));
        return new Text(body, "application/x-www-form-urlencoded");
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- places, themes, picks

    private JsonObject poi(long id) {
        return byId("pois", "poi_id", id);
    }

    private JsonObject needPoi(long id) throws ApiError {
        JsonObject p = poi(id);
        if (p == null) throw new ApiError(404, "404.3002", "PoiNotFound", "There is no such place");
        return p;
    }

    private String rating(long userId, long poiId) {
        JsonObject r = first("ratings", x -> num(x, "user_id") == userId && num(x, "poi_id") == poiId);
        return r == null ? "" : str(r, "value");
    }

    private boolean hasCoupon(long poiId) {
        return first("coupons", cp -> contains(arr(cp, "poi_ids"), poiId)) != null;
    }

    private JsonObject poiScoreboard(long id) {
        int up = count("ratings", r -> num(r, "poi_id") == id && "up".equals(str(r, "value")));
        int down = count("ratings", r -> num(r, "poi_id") == id && "down".equals(str(r, "value")));
        List<JsonObject> picks = all("picks", p -> num(p, "poi_id") == id);
        Set<Long> pickers = new HashSet<>(), themes = new HashSet<>();
        int images = 0;
        for (JsonObject p : picks) {
            pickers.add(num(p, "user_id"));
            if (num(p, "theme_id") != 0) themes.add(num(p, "theme_id"));
            images += arr(p, "images").size();
        }
        int blogs = count("blogs", b -> num(b, "poi_id") == id);
        return obj("picks", picks.size(), "up_ratings", up, "down_ratings", down, "ratings", up + down,
                "wishes", count("wishes", w -> num(w, "poi_id") == id), "pickers", pickers.size(), "blog_reviews", blogs,
                "images", images + count("blogs", b -> num(b, "poi_id") == id && !str(b, "image").isEmpty()), "themes", themes.size(),
                "score", picks.size() * 10L + up * 5L - down * 5L + blogs);
    }

    private JsonObject poiView(JsonObject p, Call c) {
        if (p == null) return null;
        long id = num(p, "poi_id");
        long me = c.user == null ? -1 : uid(c.user);
        String rating = rating(me, id);
        boolean wished = first("wishes", w -> num(w, "user_id") == me && num(w, "poi_id") == id) != null;
        boolean picked = first("picks", k -> num(k, "user_id") == me && num(k, "poi_id") == id) != null;
        boolean mine = num(p, "user_id") == me;
        JsonArray images = new JsonArray();
        for (JsonElement e : arr(p, "images")) {
            JsonObject i = e.getAsJsonObject();
            images.add(obj("image", abs(str(i, "image")), "type", str(i, "type")));
        }
        JsonArray xy = new JsonArray();
        xy.add(dbl(p, "lng"));
        xy.add(dbl(p, "lat"));
        String distance = "";
        if (hasPoint(c)) {
            double km = km(c.d("lat"), c.d("lng"), dbl(p, "lat"), dbl(p, "lng"));
            distance = km < 1 ? Math.round(km * 1000) + "m" : String.format(java.util.Locale.US, "%.1fkm", km);
        }
        JsonObject o = obj("poi_id", id, "tmap_id", num(p, "tmap_id"), "comms_id", 0, "name", str(p, "name"), "address", str(p, "address"),
                "abbr_address", str(p, "abbr_address"), "category", categoryView(category(str(p, "category_id")), false),
                "main_image", images.size() > 0 ? images.get(0) : null, "images", images, "has_coupon", hasCoupon(id),
                "myself", obj("is_rating_up", "up".equals(rating), "is_rating_down", "down".equals(rating), "is_wish", wished,
                        "is_pick", picked, "is_my_poi", mine),
                "activities", obj("picked", picked, "rating", rating, "wished", wished, "my_poi", mine),
                "location", obj("type", "Point", "coordinates", xy, "distance", distance), "menu", str(p, "menu"),
                "inside_view_url", "", "phone", str(p, "phone"), "phone_biz", "", "is_ucp", false,
                "rich_info", arr(p, "rich_info"), "price_info", p.has("price_info") ? p.get("price_info") : null,
                "aoi", baseAoi(byId("aois", "aoi_id", num(p, "aoi_id"))), "is_closed", bool(p, "is_closed"),
                "benefit", str(p, "benefit"), "tags", arr(p, "tags"), "scoreboard", poiScoreboard(id));
        return o;
    }

    private List<JsonObject> poiViews(List<JsonObject> pois, Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : pois) out.add(poiView(p, c));
        return out;
    }

    /** The sort names the screens send for "nearest first". */
    private static final List<String> BY_DISTANCE = Arrays.asList("dist", "distance", "nearby", "D");

    /** Sorts places: by distance from lat/lng, "latest" by newest pick, "name", else ("popular") by score. */
    private List<JsonObject> sortPois(List<JsonObject> pois, String sort, Call c) {
        Comparator<JsonObject> by;
        if (BY_DISTANCE.contains(sort) && hasPoint(c)) {
            by = Comparator.comparingDouble(p -> km(c.d("lat"), c.d("lng"), dbl(p, "lat"), dbl(p, "lng")));
        } else if ("latest".equals(sort)) {
            by = Comparator.comparing((JsonObject p) -> {
                String latest = "";
                for (JsonObject k : all("picks", k -> num(k, "poi_id") == num(p, "poi_id"))) {
                    if (str(k, "created_at").compareTo(latest) > 0) latest = str(k, "created_at");
                }
                return latest;
            }).reversed();
        } else if ("name".equals(sort)) {
            by = Comparator.comparing(p -> str(p, "name"));
        } else {
            by = Comparator.comparingLong((JsonObject p) -> num(poiScoreboard(num(p, "poi_id")), "score")).reversed();
        }
        List<JsonObject> out = new ArrayList<>(pois);
        out.sort(by);
        return out;
    }

    private JsonObject theme(long id) {
        return byId("themes", "theme_id", id);
    }

    private boolean visible(JsonObject theme, Call c) {
        return !"private".equals(str(theme, "type")) || (c.user != null && num(theme, "user_id") == uid(c.user));
    }

    private JsonObject themeView(JsonObject t, Call c) {
        if (t == null) return null;
        long id = num(t, "theme_id");
        List<JsonObject> picks = all("picks", p -> num(p, "theme_id") == id);
        Set<Long> pois = new LinkedHashSet<>();
        for (JsonObject p : picks) pois.add(num(p, "poi_id"));
        String image = str(t, "image");
        for (Long poiId : pois) {
            if (!image.isEmpty()) break;
            JsonArray images = arr(poi(poiId), "images");
            if (images.size() > 0) image = str(images.get(0).getAsJsonObject(), "image");
        }
        int subscribers = count("subscriptions", s -> num(s, "theme_id") == id);
        return obj("theme_id", id, "name", str(t, "name"), "type", str(t, "type"), "public_theme_id", num(t, "public_theme_id"),
                "main_image", image.isEmpty() ? null : obj("image", abs(image), "type", "theme"),
                "scoreboard", obj("pois", pois.size(), "picks", picks.size(), "theme_subscribers", subscribers, "subscribed_themes", subscribers),
                "subscribed", c.user != null && first("subscriptions", s -> num(s, "theme_id") == id && num(s, "user_id") == uid(c.user)) != null,
                "user", userView(user(num(t, "user_id")), c), "tags", arr(t, "tags"));
    }

    private List<JsonObject> themeViews(List<JsonObject> themes, Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : themes) if (visible(t, c)) out.add(themeView(t, c));
        return out;
    }

    private JsonObject pick(long id) {
        return byId("picks", "pick_id", id);
    }

    private JsonObject needPick(long id) throws ApiError {
        JsonObject p = pick(id);
        if (p == null) throw new ApiError(404, "404.4001", "PickNotFound", "This pick was deleted");
        return p;
    }

    private JsonObject commentView(JsonObject cm, Call c) {
        return obj("comment_id", num(cm, "comment_id"), "comment", str(cm, "contents"), "contents", str(cm, "contents"),
                "editor", userView(user(num(cm, "user_id")), c), "created_at", str(cm, "created_at"));
    }

    private List<JsonObject> comments(long pickId) {
        List<JsonObject> out = all("comments", cm -> num(cm, "pick_id") == pickId);
        out.sort(Comparator.comparing(cm -> str(cm, "created_at")));
        return out;
    }

    private JsonObject pickView(JsonObject k, Call c) {
        if (k == null) return null;
        long id = num(k, "pick_id");
        List<JsonObject> likers = new ArrayList<>();
        for (JsonObject l : all("likes", l -> num(l, "pick_id") == id)) likers.add(userView(user(num(l, "user_id")), c));
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject cm : comments(id)) comments.add(commentView(cm, c));
        JsonArray images = new JsonArray();
        for (JsonElement e : arr(k, "images")) images.add(abs(e.getAsString()));
        JsonObject t = theme(num(k, "theme_id"));
        return obj("pick_id", id, "contents", str(k, "contents"), "review", str(k, "review"), "created_at", str(k, "created_at"),
                "editor", userView(user(num(k, "user_id")), c), "rating", str(k, "rating"), "poi", poiView(poi(num(k, "poi_id")), c),
                "theme", t == null ? null : obj("theme_id", num(t, "theme_id"), "name", str(t, "name"), "type", str(t, "type")),
                "images", images, "likers", list(likers), "comments", list(comments),
                "is_like", c.user != null && first("likes", l -> num(l, "pick_id") == id && num(l, "user_id") == uid(c.user)) != null,
                "blocked", bool(k, "blocked"), "scoreboard", obj("likes", likers.size(), "comments", comments.size()));
    }

    private List<JsonObject> pickViews(List<JsonObject> picks, Call c) {
        List<JsonObject> out = new ArrayList<>();
        picks.sort(Comparator.comparing((JsonObject k) -> str(k, "created_at")).reversed());
        for (JsonObject k : picks) out.add(pickView(k, c));
        return out;
    }

    private JsonObject feedView(JsonObject f, Call c) {
        JsonObject k = pick(num(f, "pick_id"));
        JsonObject cm = byId("comments", "comment_id", num(f, "comment_id"));
        return obj("feed_id", num(f, "feed_id"), "type", num(f, "type"), "user", userView(user(num(f, "user_id")), c),
                "pick", pickView(k, c), "poi", k == null ? null : poiView(poi(num(k, "poi_id")), c),
                "theme", k == null ? null : themeView(theme(num(k, "theme_id")), c), "rating", str(k, "rating"),
                "comment", cm == null ? null : commentView(cm, c), "followee", userView(user(num(f, "followee_id")), c),
                "deletable", c.user != null && num(f, "user_id") == uid(c.user), "coupon", null, "created_at", str(f, "created_at"));
    }

    private List<JsonObject> feedViews(List<JsonObject> feeds, Call c) {
        feeds.sort(Comparator.comparing((JsonObject f) -> str(f, "created_at")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : feeds) out.add(feedView(f, c));
        return out;
    }

    private List<JsonObject> banners(String where) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : all("banners", b -> where.equals(str(b, "where")))) {
            JsonObject o = b.deepCopy();
            o.remove("where");
            o.addProperty("image", abs(str(b, "image")));
            out.add(o);
        }
        return out;
    }

    /** Places matching the list filters shared by the place lists. */
    private List<JsonObject> findPois(Call c) {
        long aoiId = c.l("aoi_id", 0);
        Set<Long> aois = aoiId > 0 ? aoiFamily(aoiId) : null;
        String category = c.s("category_id"), keyword = c.s("keyword_id"), themeId = c.s("theme_id");
        Set<Long> inTheme = new HashSet<>();
        if (!themeId.isEmpty()) for (JsonObject k : all("picks", k -> str(k, "theme_id").equals(themeId))) inTheme.add(num(k, "poi_id"));
        return all("pois", p -> (aois == null || aois.contains(num(p, "aoi_id")))
                && (!c.flag("has_coupon") || hasCoupon(num(p, "poi_id")))
                && (!c.flag("has_parking") || bool(p, "has_parking"))
                && (!c.flag("has_image") || arr(p, "images").size() > 0)
                && (category.isEmpty() || inCategory(p, category))
                && (keyword.isEmpty() || "0".equals(keyword) || contains(arr(p, "keyword_ids"), keyword))
                && (themeId.isEmpty() || inTheme.contains(num(p, "poi_id"))));
    }

    private JsonObject poisAnswer(List<JsonObject> pois, Call c) {
        JsonObject out = page(new JsonObject(), "pois", poiViews(sortPois(pois, c.s("sort"), c), c), c);
        JsonObject aoi = byId("aois", "aoi_id", c.l("aoi_id", 0));
        out.addProperty("is_geofenced", aoi != null && hasPoint(c) && inside(aoi, c.d("lat"), c.d("lng")));
        out.addProperty("has_global_pois", pois.size() < table("pois").size());
        out.add("banners", list(banners("places")));
        JsonObject cat = category(c.s("category_id"));
        out.add("category", cat == null ? null : categoryView(cat, false));
        out.add("keyword", keywordView(byId("keywords", "keyword_id", c.l("keyword_id", 0))));
        out.add("theme", themeView(theme(c.l("theme_id", 0)), c));
        return out;
    }

    private boolean matches(String q, String... texts) {
        String needle = q.trim().toLowerCase();
        if (needle.isEmpty()) return false;
        for (String t : texts) if (t.toLowerCase().contains(needle)) return true;
        return false;
    }

    private boolean poiMatches(JsonObject p, String q) {
        return matches(q, str(p, "name"), str(p, "address"), String.valueOf(arr(p, "tags")), str(category(str(p, "category_id")), "name"));
    }

    private JsonObject analyzed(String q, int found, String where) {
        JsonObject o = obj("user_query", q, "corrected_query", q.trim(),
                "searched_label", obj("message", found + " results for " + q.trim(), "label_1", q.trim(), "label_2", where));
        if (found == 0) o.add("retry", obj("type", "none", "label", obj("message", "Nothing found for " + q.trim(), "label_1", q.trim(), "label_2", ""),
                "extra_query", "", "address_list", new JsonArray(), "index", 0));
        return o;
    }

    // ---------------------------------------------------------------- coupons and products

    private JsonObject coupon(String code) throws ApiError {
        JsonObject cp = first("coupons", x -> str(x, "ptProdCode").equals(code));
        if (cp == null) throw new ApiError(404, "404.6001", "CouponNotFound", "There is no such coupon");
        return cp;
    }

    private static final String[] COUPON_KEYS = {"ptProdCode", "partnerCode", "partnerName", "cpName", "issueSdate", "issueEdate", "validSdate",
            "validEdate", "saleType", "useInform", "benefitType", "listPrice", "salePrice", "dcRate", "dcAmount", "ctgryId", "mediaType", "pinType", "outLink"};

    private JsonObject couponView(JsonObject cp, JsonObject poi, Call c) {
        JsonObject o = new JsonObject();
        for (String key : COUPON_KEYS) if (cp.has(key)) o.add(key, cp.get(key));
        o.addProperty("cpImage", abs(str(cp, "cpImage")));
        o.addProperty("poiCnt", arr(cp, "poi_ids").size());
        if (poi != null) {
            o.addProperty("tmapPoiId", num(poi, "tmap_id"));
            o.addProperty("tmapPoiName", str(poi, "name"));
            o.addProperty("pickatPoiId", num(poi, "poi_id"));
            o.addProperty("pickatPoiName", str(poi, "name"));
            o.addProperty("poiX", dbl(poi, "lng"));
            o.addProperty("poiY", dbl(poi, "lat"));
            o.addProperty("poiAddr", str(poi, "address"));
            o.addProperty("abbr_address", str(poi, "abbr_address"));
        }
        JsonObject mine = myCoupon(cp, c);
        String at = now();
        boolean issuing = at.compareTo(str(cp, "issueSdate")) >= 0 && at.compareTo(str(cp, "issueEdate")) <= 0 && issuedCount(cp) < num(cp, "stock");
        o.addProperty("_status", issuing ? "available" : "unavailable");
        o.addProperty("pSn", mine == null ? "" : str(mine, "pSn"));
        return o;
    }

    private JsonObject myCoupon(JsonObject cp, Call c) {
        if (c.user == null) return null;
        return first("my_coupons", m -> num(m, "user_id") == uid(c.user) && str(m, "ptProdCode").equals(str(cp, "ptProdCode"))
                && !"removed".equals(str(m, "status")));
    }

    private int issuedCount(JsonObject cp) {
        return count("my_coupons", m -> str(m, "ptProdCode").equals(str(cp, "ptProdCode")));
    }

    private List<JsonObject> couponPois(JsonObject cp, long aoiId) {
        Set<Long> aois = aoiId > 0 ? aoiFamily(aoiId) : null;
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : arr(cp, "poi_ids")) {
            JsonObject p = poi(id.getAsLong());
            if (p != null && (aois == null || aois.contains(num(p, "aoi_id")))) out.add(p);
        }
        return out;
    }

    private static JsonObject couponPoiView(JsonObject p) {
        return obj("tmapPoiId", num(p, "tmap_id"), "tmapPoiName", str(p, "name"), "pickatPoiId", num(p, "poi_id"), "poiX", dbl(p, "lng"),
                "poiY", dbl(p, "lat"), "poiAddr", str(p, "address"), "poiAddrDetail", "", "abbr_address", str(p, "abbr_address"),
                "poiTel", str(p, "phone"), "poiUrl", "");
    }

    /** Provinces holding the given places, each with the cities among them. */
    private List<JsonObject> aoiGroups(List<JsonObject> pois, boolean productShape) {
        Map<Long, Set<Long>> groups = new LinkedHashMap<>();
        for (JsonObject p : pois) {
            JsonObject cityAoi = byId("aois", "aoi_id", num(p, "aoi_id"));
            if (cityAoi == null) continue;
            groups.computeIfAbsent(num(cityAoi, "parent"), k -> new LinkedHashSet<>()).add(num(cityAoi, "aoi_id"));
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<Long, Set<Long>> g : groups.entrySet()) {
            JsonObject province = byId("aois", "aoi_id", g.getKey());
            JsonArray subs = new JsonArray();
            for (Long id : g.getValue()) {
                JsonObject a = byId("aois", "aoi_id", id);
                subs.add(productShape ? obj("aoi_id", id, "name", str(a, "name"), "sub_aois", new JsonArray()) : aoiView(a));
            }
            JsonObject o = obj("aoi_id", g.getKey(), "name", str(province, "name"), "sub_aois", subs);
            if (!productShape) o.addProperty("aois_count", subs.size());
            out.add(o);
        }
        return out;
    }

    private JsonObject syncView(JsonObject m) throws ApiError {
        JsonObject cp = coupon(str(m, "ptProdCode"));
        JsonObject o = new JsonObject();
        for (String key : new String[]{"ptProdCode", "partnerCode", "partnerName", "cpName", "validSdate", "validEdate", "mediaType", "saleType",
                "useInform", "outLink", "pinType", "listPrice", "salePrice", "dcAmount"}) if (cp.has(key)) o.add(key, cp.get(key));
        o.addProperty("dcRate", (int) dbl(cp, "dcRate"));
        o.addProperty("pSn", str(m, "pSn"));
        o.addProperty("ptCpId", str(m, "pSn"));
        // issued and unused ST0015, used ST0016 (as ListMyCouponActivity marks a used one), expired ST0017
        o.addProperty("issueStatus", "used".equals(str(m, "status")) ? "ST0016" : "ST0015");
        o.addProperty("listImage", abs(str(cp, "cpImage")));
        o.addProperty("cpImage", abs(str(cp, "cpImage")));
        o.addProperty("guideAmount", num(cp, "listPrice"));
        List<JsonObject> stores = new ArrayList<>();
        for (JsonObject p : couponPois(cp, 0)) {
            JsonObject s = couponPoiView(p);
            s.remove("pickatPoiId");
            stores.add(s);
        }
        o.addProperty("storeCount", stores.size());
        o.add("storeInfoData", list(stores));
        return o;
    }

    private JsonObject productView(JsonObject pr) {
        JsonObject o = obj("product_id", num(pr, "product_id"), "title", str(pr, "title"), "poi_count", arr(pr, "poi_ids").size(),
                "max_count", num(pr, "max_count"), "benefit", str(pr, "benefit"), "orig_price", num(pr, "orig_price"),
                "image_url", abs(str(pr, "image_url")), "sold_count", num(pr, "sold_count"), "sale_price", num(pr, "sale_price"),
                "sell_start_at", str(pr, "sell_start_at"), "sell_end_at", str(pr, "sell_end_at"),
                "detail_image_url", abs(str(pr, "detail_image_url")), "description", str(pr, "description"));
        return o;
    }

    private List<JsonObject> productsOf(long poiId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject pr : all("products", pr -> num(pr, "poi_id") == poiId || contains(arr(pr, "poi_ids"), poiId))) out.add(productView(pr));
        return out;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length ? parseInt(x[i]) : 0, v = i < y.length ? parseInt(y[i]) : 0;
            if (u != v) return Integer.compare(u, v);
        }
        return 0;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- routes

    private void on(String method, String path, Handler h) {
        routes.add(new Route(method, path, h));
    }

    private void routes() {
        String n = "(\\d+)";
        // start, terms, login
        on("GET", "init_check", c -> {
            String version = c.s("version");
            JsonObject info = obj("update_url", str(app(), "update_url"), "latest", str(app(), "latest_version"),
                    "minimum", str(app(), "minimum_version"), "is_latest", version.isEmpty() || compareVersions(version, str(app(), "latest_version")) >= 0);
            if (!version.isEmpty() && compareVersions(version, str(app(), "minimum_version")) < 0 && !c.options.contains("skip-version-check")) {
                throw new ApiError(400, "400.0201", "ForceUpdate", "Please update the app to " + str(app(), "minimum_version") + " or later");
            }
            return obj("version_info", info, "alert", app().get("alert"), "main_popup", app().get("main_popup"));
        });
        on("GET", "start_images", c -> {
            List<String> urls = new ArrayList<>();
            for (JsonElement e : arr(app(), "start_images")) urls.add(abs(e.getAsString()));
            return obj("images", strings(urls));
        });
        on("GET", "eula", c -> {
            JsonObject eula = app().getAsJsonObject("eula");
            if (!eula.has(c.s("type"))) throw new ApiError(404, "404.0301", "NoSuchTerms", "There are no terms of type " + c.s("type"));
            return new Text("<html><body><h3>" + c.s("type") + "</h3><p>" + str(eula, c.s("type")) + "</p></body></html>", "text/html");
        });
        on("POST", "oauth/access_token", c -> {
            String provider = c.s("auth_provider"), token = c.s("oauth_token");
            JsonObject u;
            if ("oneid".equals(provider)) {
                JsonObject account = first("oneid", a -> !token.isEmpty() && token.equals(str(a, "access_token")));
                u = account == null ? null : user(num(account, "user_id"));
            } else {
                u = first("users", x -> !token.isEmpty() && token.equals(str(x, "syrup_id")));
            }
            if (u == null) throw new ApiError(401, "401.2002", "NotMember", "No pickat account is linked to this login");
            return tokenAnswer(u, provider);
        });
        on("POST", "oauth/access_token/device", c -> {
            String uuid = c.s("device_id");
            if (uuid.isEmpty()) throw new ApiError(400, "400.1001", "NoDevice", "The device id is missing");
            JsonObject device = first("devices", d -> uuid.equals(str(d, "device_uuid")));
            JsonObject u = device == null ? null : user(num(device, "user_id"));
            if (u != null && "member".equals(str(u, "type"))) {
                throw new ApiError(401, "401.2005", "SyrupLoginRequired", "This device belongs to a member: log in with Syrup");
            }
            if (u == null) {
                long id = next();
                u = obj("user_id", id, "nickname", "guest" + id, "uid", "u" + id, "type", "middle", "agreed", new JsonArray());
                table("users").add(u);
                if (device == null) {
                    device = obj("device_id", "D-" + next(), "device_uuid", uuid);
                    table("devices").add(device);
                }
                device.addProperty("user_id", id);
            }
            return tokenAnswer(u, "device");
        });
        on("DELETE", "oauth/access_token", c -> {
            me(c).remove("oauth_token");
            c.user.remove("oauth_token_secret");
            return new JsonObject();
        });
        on("POST", "account/migrate", c -> {
            JsonObject u = me(c);
            JsonObject account = first("oneid", a -> c.s("oauth_token").equals(str(a, "access_token")));
            if (account == null) throw new ApiError(401, "401.2002", "NotMember", "The OneID login is not valid");
            if (num(account, "user_id") != 0 && num(account, "user_id") != uid(u)) {
                throw new ApiError(400, "400.2401", "AlreadyLinked", "This OneID is linked to another account");
            }
            account.addProperty("user_id", uid(u));
            return obj("is_profile_set", !str(u, "profile_image").isEmpty());
        });
        on("POST", "oauth/token", c -> {
            JsonObject account = first("oneid", a -> str(a, "code").equals(c.s("code")));
            if (account == null) throw new ApiError(400, "400.9001", "InvalidCode", "The authorization code is not valid");
            account.addProperty("access_token", "oneid-at-" + next());
            return obj("access_token", str(account, "access_token"), "token_type", "bearer", "expires_in", "3600",
                    "refresh_token", "oneid-rt-" + next(), "scope", c.s("scope"));
        });
        on("GET", "oauth/profile", c -> {
            JsonObject a = first("oneid", x -> !c.s("access_token").isEmpty() && c.s("access_token").equals(str(x, "access_token")));
            if (a == null) throw new ApiError(401, "401.9002", "InvalidToken", "The OneID token is not valid");
            return obj("profile", obj("userId", str(a, "userId"), "email", str(a, "email"), "userName", str(a, "userName"), "serviceNo", str(a, "serviceNo")));
        });
        on("POST", "devices", c -> {
            JsonObject u = me(c);
            String uuid = c.s("device_uuid");
            JsonObject d = first("devices", x -> !uuid.isEmpty() && uuid.equals(str(x, "device_uuid")));
            if (d == null) {
                d = obj("device_id", "D-" + next(), "device_uuid", uuid);
                table("devices").add(d);
            }
            d.addProperty("user_id", uid(u));
            for (String key : new String[]{"mdn", "push_id", "model", "os_version"}) d.addProperty(key, c.s(key));
            return obj("device_id", str(d, "device_id"));
        });
        on("POST", "devices/associate", c -> {
            String uuid = c.s("device_uuid");
            if (uuid.isEmpty()) throw new ApiError(400, "400.1001", "NoDevice", "The device id is missing");
            JsonObject d = first("devices", x -> uuid.equals(str(x, "device_uuid")));
            if (d == null) {
                d = obj("device_id", "D-" + next(), "device_uuid", uuid);
                table("devices").add(d);
            }
            if (c.user != null) d.addProperty("user_id", uid(c.user));
            return obj("device_id", str(d, "device_id"));
        });

        // users
        on("GET", "users/" + n, c -> obj("user", userView(needUser(c.id(1)), c)));
        on("POST", "users", c -> {
            if (c.s("oauth_token").isEmpty()) throw new ApiError(400, "400.2001", "NoLogin", "A login token is required");
            if (first("users", u -> c.s("oauth_token").equals(str(u, "syrup_id"))) != null) {
                throw new ApiError(400, "400.2002", "AlreadyMember", "This login already has an account");
            }
            if (c.p.containsKey("nickname")) checkNickname(c.s("nickname"), -1); // the wallet sign-up sends none: SignUpActivity sets it
            long id = next();
            JsonArray agreed = new JsonArray();
            for (String code : c.s("agreements").split("[^\\w]+")) if (!code.isEmpty()) agreed.add(code);
            JsonObject u = obj("user_id", id, "nickname", c.s("nickname").trim(), "uid", "u" + id, "type", "member",
                    "birthdate", c.s("birthdate"), "gender", c.s("gender"), "description", c.s("description"),
                    "profile_image", c.s("profile_image"), "syrup_id", c.s("oauth_token"), "phone", c.s("phone"), "agreed", agreed);
            table("users").add(u);
            return obj("is_profile_set", !c.s("profile_image").isEmpty(), "user", userView(u, c));
        });
        on("PUT", "users/me", c -> {
            JsonObject u = me(c);
            if (c.p.containsKey("nickname")) checkNickname(c.s("nickname"), uid(u));
            for (String key : new String[]{"nickname", "birthdate", "gender", "description"}) {
                if (c.p.containsKey(key)) u.addProperty(key, c.s(key).trim());
            }
            return obj("user", userView(u, c));
        });
        on("DELETE", "users/" + n, c -> {
            long id = uid(self(c, c.id(1)));
            remove("users", u -> uid(u) == id);
            remove("follows", f -> num(f, "from") == id || num(f, "to") == id);
            remove("wishes", w -> num(w, "user_id") == id);
            remove("subscriptions", s -> num(s, "user_id") == id);
            remove("devices", d -> num(d, "user_id") == id);
            return new JsonObject();
        });
        on("GET", "users/nickname_available", c -> {
            checkNickname(c.s("nickname"), c.user == null ? -1 : uid(c.user));
            return new JsonObject();
        });
        on("GET", "users", c -> {
            long me = c.user == null ? -1 : uid(c.user);
            List<JsonObject> found = "recommended".equals(c.s("type")) || c.s("q").isEmpty()
                    ? all("users", u -> uid(u) != me && !follows(me, uid(u)) && "member".equals(str(u, "type")))
                    : all("users", u -> uid(u) != me && matches(c.s("q"), str(u, "nickname")));
            return page(new JsonObject(), "users", userViews(found, c), c);
        });
        on("GET", "users/top_pickers", c -> {
            long aoiId = c.l("aoi_id", 0);
            Set<Long> aois = aoiId > 0 ? aoiFamily(aoiId) : null;
            Map<Long, Integer> picks = new LinkedHashMap<>();
            for (JsonObject k : all("picks", k -> aois == null || aois.contains(num(poi(num(k, "poi_id")), "aoi_id")))) {
                picks.merge(num(k, "user_id"), 1, Integer::sum);
            }
            List<JsonObject> users = new ArrayList<>();
            picks.entrySet().stream().sorted(Map.Entry.<Long, Integer>comparingByValue().reversed())
                    .forEach(e -> { if (user(e.getKey()) != null) users.add(user(e.getKey())); });
            return page(new JsonObject(), "users", userViews(users, c), c);
        });
        on("GET", "users/" + n + "/followees", c -> {
            long id = uid(needUser(c.id(1)));
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject f : all("follows", f -> num(f, "from") == id)) if (user(num(f, "to")) != null) users.add(user(num(f, "to")));
            return page(obj("user", userView(user(id), c)), "users", userViews(users, c), c);
        });
        on("GET", "users/" + n + "/followers", c -> {
            long id = uid(needUser(c.id(1)));
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject f : all("follows", f -> num(f, "to") == id)) if (user(num(f, "from")) != null) users.add(user(num(f, "from")));
            return page(obj("user", userView(user(id), c)), "users", userViews(users, c), c);
        });
        on("POST", "users/" + n + "/followers", c -> {
            long me = uid(me(c)), id = uid(needUser(c.id(1)));
            if (me == id) throw new ApiError(400, "400.2101", "FollowSelf", "You cannot follow yourself");
            if (!follows(me, id)) {
                table("follows").add(obj("from", me, "to", id));
                alert(id, me, 1, str(c.user, "nickname") + " started following you", "pickat2://feeds");
            }
            return new JsonObject();
        });
        on("DELETE", "users/" + n + "/followers", c -> {
            long me = uid(me(c)), id = c.id(1);
            if (!follows(me, id)) throw new ApiError(400, "400.2102", "NotFollowing", "You do not follow this user");
            remove("follows", f -> num(f, "from") == me && num(f, "to") == id);
            return new JsonObject();
        });
        on("POST", "users/" + n + "/profile_image", c -> {
            JsonObject u = self(c, c.id(1));
            if (c.files == 0) throw new ApiError(400, "400.2201", "NoImage", "No image was sent");
            String old = abs(str(u, "profile_image"));
            u.addProperty("profile_image", "/img/u" + uid(u) + "-" + next() + ".png");
            return obj("old_image", old, "new_image", abs(str(u, "profile_image")));
        });
        on("DELETE", "users/" + n + "/profile_image", c -> {
            self(c, c.id(1)).addProperty("profile_image", "");
            return new JsonObject();
        });
        on("POST", "users/" + n + "/images", c -> {
            self(c, c.id(1));
            if (c.files == 0) return obj("error", 1, "errorMessage", "No image was sent", "file_url", null);
            return obj("error", 0, "errorMessage", "", "file_url", abs("/img/up-" + c.id(1) + "-" + next() + ".png"));
        });
        on("GET", "users/" + n + "/sns/(\\w+)", c -> {
            JsonObject u = needUser(c.id(1));
            JsonObject sns = u.has("sns") ? u.getAsJsonObject("sns").getAsJsonObject(c.path.group(2)) : null;
            if (sns == null) throw new ApiError(404, "404.2301", "SnsNotLinked", "This account is not linked to " + c.path.group(2));
            return obj("sns_uid", str(sns, "sns_uid"), "sns_type", c.path.group(2), "token", obj("sns_type", c.path.group(2),
                    "token", str(sns, "token"), "token_secret", str(sns, "token_secret"), "created_at", str(sns, "created_at")));
        });
        on("DELETE", "users/" + n + "/sns/(\\w+)", c -> {
            JsonObject u = self(c, c.id(1));
            if (!u.has("sns") || !u.getAsJsonObject("sns").has(c.path.group(2))) {
                throw new ApiError(404, "404.2301", "SnsNotLinked", "This account is not linked to " + c.path.group(2));
            }
            u.getAsJsonObject("sns").remove(c.path.group(2));
            return new JsonObject();
        });
        on("GET", "users/" + n + "/sns/(\\w+)/friends", c -> {
            String type = c.path.group(2);
            JsonObject u = needUser(c.id(1));
            JsonObject sns = u.has("sns") ? u.getAsJsonObject("sns").getAsJsonObject(type) : null;
            if (sns == null) throw new ApiError(404, "404.2301", "SnsNotLinked", "This account is not linked to " + type);
            List<JsonObject> friends = new ArrayList<>();
            for (JsonElement e : arr(sns, "friends")) {
                String snsUid = e.getAsString();
                JsonObject pickat = first("users", x -> x.has("sns") && x.getAsJsonObject("sns").has(type)
                        && snsUid.equals(str(x.getAsJsonObject("sns").getAsJsonObject(type), "sns_uid")));
                JsonObject person = store.has("sns_people") ? store.getAsJsonObject("sns_people").getAsJsonObject(snsUid) : null;
                String name = pickat != null ? str(pickat, "nickname") : str(person, "nickname");
                friends.add(obj("sns", obj("user_id", 0, "uid", snsUid, "nickname", name,
                        "profile_image", abs(pickat != null ? str(pickat, "profile_image") : str(person, "profile_image"))),
                        "pickat", userView(pickat, c)));
            }
            return page(obj("sns_type", type), "friends", friends, c);
        });
        on("GET", "notices", c -> {
            List<JsonObject> notices = new ArrayList<>();
            for (JsonObject x : all("notices", x -> true)) notices.add(x.deepCopy());
            notices.sort(Comparator.comparingLong((JsonObject x) -> num(x, "notice_id")).reversed());
            return page(new JsonObject(), "notices", notices, c);
        });
        on("GET", "users/" + n + "/agreements", c -> obj("agreed_agreements", arr(self(c, c.id(1)), "agreed")));
        on("POST", "users/" + n + "/agreements", c -> {
            JsonObject u = self(c, c.id(1));
            JsonArray agreed = arr(u, "agreed");
            String code = c.s("agree_code");
            if (code.isEmpty()) {
                for (String m : MANDATORY) if (!contains(agreed, m)) agreed.add(m);
            } else {
                if (!contains(arr(app(), "agreements"), code)) throw new ApiError(400, "400.2501", "NoSuchTerms", "There are no terms " + code);
                boolean yes = "Y".equalsIgnoreCase(c.s("agree_value")) || "true".equalsIgnoreCase(c.s("agree_value")) || "1".equals(c.s("agree_value"));
                if (!yes && MANDATORY.contains(code)) throw new ApiError(400, "400.2502", "Mandatory", "These terms cannot be withdrawn");
                for (int i = agreed.size() - 1; i >= 0; i--) if (agreed.get(i).getAsString().equals(code)) agreed.remove(i);
                if (yes) agreed.add(code);
            }
            return obj("agreed_agreements", agreed);
        });
        on("GET", "users/me/setting", c -> {
            JsonObject u = me(c);
            if (!u.has("setting")) u.add("setting", obj("updated_at", now(), "allow_ads", false, "alert_new_follower", true, "alert_comment", true,
                    "alert_coupon_recommendation", true, "alert_theme_poi_add", true, "alert_invitee_joined", true, "alert_friends_posting", "all"));
            return obj("setting", u.get("setting"));
        });
        on("PUT", "users/me/setting", c -> {
            JsonObject u = me(c);
            JsonObject s = u.has("setting") ? u.getAsJsonObject("setting") : new JsonObject();
            for (Map.Entry<String, String> e : c.p.entrySet()) {
                if (e.getKey().equals("alert_friends_posting")) s.addProperty(e.getKey(), e.getValue());
                else if (e.getKey().startsWith("alert_") || e.getKey().equals("allow_ads")) s.addProperty(e.getKey(), Boolean.parseBoolean(e.getValue()));
            }
            s.addProperty("updated_at", now());
            u.add("setting", s);
            return new JsonObject();
        });
        on("GET", "users/" + n + "/alerts", c -> {
            long id = uid(self(c, c.id(1)));
            List<JsonObject> mine = all("alerts", a -> num(a, "to") == id);
            mine.sort(Comparator.comparing((JsonObject a) -> str(a, "created_at")).reversed());
            int unread = 0;
            List<JsonObject> views = new ArrayList<>();
            for (JsonObject a : mine) {
                if (!bool(a, "read")) unread++;
                views.add(obj("alert_id", num(a, "alert_id"), "user", userView(user(num(a, "from")), c), "type", num(a, "type"),
                        "read", bool(a, "read"), "contents", str(a, "contents"), "link", str(a, "link"), "created_at", str(a, "created_at")));
            }
            JsonObject out = page(obj("unread_count", unread), "alerts", views, c);
            for (JsonElement shown : out.getAsJsonArray("alerts")) {
                long alertId = num(shown.getAsJsonObject(), "alert_id");
                byId("alerts", "alert_id", alertId).addProperty("read", true);
            }
            return out;
        });
        on("GET", "users/" + n + "/pois", c -> {
            long id = uid(needUser(c.id(1)));
            Set<Long> picked = new HashSet<>(), wished = new HashSet<>(), rated = new HashSet<>();
            for (JsonObject k : all("picks", k -> num(k, "user_id") == id)) picked.add(num(k, "poi_id"));
            for (JsonObject w : all("wishes", w -> num(w, "user_id") == id)) wished.add(num(w, "poi_id"));
            for (JsonObject r : all("ratings", r -> num(r, "user_id") == id)) rated.add(num(r, "poi_id"));
            Set<Long> every = new LinkedHashSet<>(picked);
            every.addAll(wished);
            every.addAll(rated);
            String select = c.s("select");
            Set<Long> chosen = "picked".equals(select) ? picked : "wished".equals(select) ? wished : "rated".equals(select) ? rated : every;
            JsonObject out = obj("all_count", every.size(), "picked_count", picked.size(), "wished_count", wished.size(), "rated_count", rated.size());
            return page(out, "pois", poiViews(sortPois(all("pois", p -> chosen.contains(num(p, "poi_id"))), c.s("sort"), c), c), c);
        });
        on("DELETE", "users/" + n + "/pois/" + n, c -> {
            long id = uid(self(c, c.id(1))), poiId = c.id(2);
            remove("picks", k -> num(k, "user_id") == id && num(k, "poi_id") == poiId);
            remove("wishes", w -> num(w, "user_id") == id && num(w, "poi_id") == poiId);
            remove("ratings", r -> num(r, "user_id") == id && num(r, "poi_id") == poiId);
            Set<Long> every = new HashSet<>();
            int picked = 0, wished = 0, rated = 0;
            for (JsonObject k : all("picks", k -> num(k, "user_id") == id)) { every.add(num(k, "poi_id")); picked++; }
            for (JsonObject w : all("wishes", w -> num(w, "user_id") == id)) { every.add(num(w, "poi_id")); wished++; }
            for (JsonObject r : all("ratings", r -> num(r, "user_id") == id)) { every.add(num(r, "poi_id")); rated++; }
            return obj("all_count", every.size(), "picked_count", picked, "wished_count", wished, "rated_count", rated);
        });
        on("PUT", "users/" + n + "/wishes/" + n, c -> {
            long id = uid(self(c, c.id(1))), poiId = num(needPoi(c.id(2)), "poi_id");
            if (first("wishes", w -> num(w, "user_id") == id && num(w, "poi_id") == poiId) == null) {
                table("wishes").add(obj("user_id", id, "poi_id", poiId));
            }
            return new JsonObject();
        });
        on("DELETE", "users/" + n + "/wishes/" + n, c -> {
            long id = uid(self(c, c.id(1))), poiId = c.id(2);
            if (first("wishes", w -> num(w, "user_id") == id && num(w, "poi_id") == poiId) == null) {
                throw new ApiError(400, "400.3101", "NotWished", "This place is not on your wish list");
            }
            remove("wishes", w -> num(w, "user_id") == id && num(w, "poi_id") == poiId);
            return new JsonObject();
        });
        on("GET", "users/" + n + "/feeds", c -> {
            long id = uid(needUser(c.id(1)));
            return page(new JsonObject(), "feeds", feedViews(all("feeds", f -> num(f, "user_id") == id), c), c);
        });
        on("DELETE", "feeds/" + n, c -> {
            JsonObject f = need("feeds", "feed_id", c.id(1), "Feed");
            if (num(f, "user_id") != uid(me(c))) throw new ApiError(403, "403.1001", "Forbidden", "This belongs to another user");
            remove("feeds", x -> num(x, "feed_id") == c.id(1));
            return new JsonObject();
        });
        Handler userThemes = c -> {
            long id = uid(needUser(c.id(1)));
            List<JsonObject> themes = all("themes", t -> num(t, "user_id") == id);
            themes.sort(Comparator.comparingLong((JsonObject t) -> num(t, "theme_id")).reversed());
            return page(new JsonObject(), "themes", themeViews(themes, c), c);
        };
        on("GET", "users/" + n + "/themes", userThemes);
        on("GET", "users/" + n + "/subscriptions", c -> {
            long id = uid(needUser(c.id(1)));
            List<JsonObject> themes = new ArrayList<>();
            for (JsonObject s : all("subscriptions", s -> num(s, "user_id") == id)) if (theme(num(s, "theme_id")) != null) themes.add(theme(num(s, "theme_id")));
            return page(new JsonObject(), "themes", themeViews(themes, c), c);
        });
        on("DELETE", "users/" + n + "/themes/" + n, c -> {
            long id = uid(self(c, c.id(1)));
            JsonObject t = need("themes", "theme_id", c.id(2), "Theme");
            if (num(t, "user_id") != id) throw new ApiError(403, "403.1001", "Forbidden", "This theme belongs to another user");
            long themeId = num(t, "theme_id");
            remove("themes", x -> num(x, "theme_id") == themeId);
            remove("subscriptions", s -> num(s, "theme_id") == themeId);
            for (JsonObject k : all("picks", k -> num(k, "theme_id") == themeId)) k.addProperty("theme_id", 0);
            return new JsonObject();
        });
        on("GET", "users/" + n + "/categories", c -> obj("interested_categories", list(interests(needUser(c.id(1)))),
                "recommended_categories", list(topCategories()), "category_timestamp", str(app(), "category_timestamp")));
        on("POST", "users/" + n + "/categories", c -> {
            JsonObject u = self(c, c.id(1));
            JsonArray chosen = new JsonArray();
            for (String id : c.s("categories").split("[\\s,\\[\\]\"]+")) {
                if (id.isEmpty()) continue;
                if (category(id) == null) throw new ApiError(400, "400.2601", "NoSuchCategory", "There is no category " + id);
                if (!contains(chosen, id)) chosen.add(id);
            }
            u.add("categories", chosen);
            return obj("categories", list(interests(u)));
        });
        on("GET", "users/" + n + "/cs_pocpr", c -> {
            JsonObject u = self(c, c.id(1));
            String plain = uid(u) + ":" + str(u, "nickname") + ":" + System.currentTimeMillis();
            return obj("pocpr", Base64.getUrlEncoder().withoutPadding().encodeToString(plain.getBytes(StandardCharsets.UTF_8)));
        });

        // main tabs, regions, categories
        on("GET", "main/categories", c -> {
            JsonArray entries = new JsonArray();
            for (JsonObject k : all("keywords", k -> true)) entries.add(obj("type", "keyword", "keyword", keywordView(k), "banner", null));
            for (JsonObject b : banners("places")) entries.add(obj("type", "banner", "keyword", null, "banner", b));
            return obj("recommended_categories", list(topCategories()), "interested_categories", list(interests(c.user)),
                    "keyword_layout", obj("type", "grid", "entries", entries), "category_timestamp", str(app(), "category_timestamp"));
        });
        on("GET", "main/feeds", c -> {
            String type = c.s("type");
            long aoiId = c.l("aoi_id", 0);
            Set<Long> aois = aoiId > 0 ? aoiFamily(aoiId) : null;
            long me = c.user == null ? -1 : uid(c.user);
            List<JsonObject> feeds = all("feeds", f -> {
                JsonObject k = pick(num(f, "pick_id"));
                if ("friends".equals(type)) return follows(me, num(f, "user_id"));
                if ("local".equals(type)) return k != null && (aois == null || aois.contains(num(poi(num(k, "poi_id")), "aoi_id")));
                return k != null;
            });
            List<JsonObject> views = feedViews(feeds, c);
            if ("popular".equals(type)) views.sort(Comparator.comparingLong((JsonObject f) -> f.get("pick").isJsonObject()
                    ? num(f.getAsJsonObject("pick").getAsJsonObject("scoreboard"), "likes") : 0).reversed());
            List<JsonObject> banners = banners("feeds");
            JsonObject out = obj("banners", list(banners), "celebrities", list(userViews(all("users", u -> bool(u, "celebrity")), c)),
                    "offering_content", banners.isEmpty() ? null : banners.get(0));
            return page(out, "feeds", views, c);
        });
        on("GET", "main/places", c -> {
            long aoiId = c.l("aoi_id", 0);
            List<JsonObject> pois = findPois(c);
            JsonObject out = poisAnswer(pois, c);
            List<JsonObject> ranked = sortPois(pois, "", c);
            out.add("recommended_pois", list(poiViews(ranked.subList(0, Math.min(3, ranked.size())), c)));
            out.add("hot_poi", ranked.isEmpty() ? null : poiView(ranked.get(0), c));
            Set<Long> aois = aoiId > 0 ? aoiFamily(aoiId) : null;
            out.add("popular_themes", list(themeViews(all("themes", t -> aois == null || aois.contains(num(t, "aoi_id"))), c)));
            JsonArray suggestions = new JsonArray();
            Set<String> cats = new LinkedHashSet<>();
            for (JsonObject p : pois) cats.add(str(p, "category_id"));
            for (String cat : cats) suggestions.add(obj("name", str(category(cat), "name"), "p_category_id", cat, "p_has_coupon", null, "p_keyword_id", null));
            if (first("pois", p -> hasCoupon(num(p, "poi_id"))) != null) {
                suggestions.add(obj("name", "Coupons", "p_category_id", null, "p_has_coupon", "true", "p_keyword_id", null));
            }
            out.add("suggestions", suggestions);
            return out;
        });
        on("GET", "main/places/pois", c -> poisAnswer(findPois(c), c));
        on("GET", "aois", c -> {
            List<JsonObject> groups = new ArrayList<>();
            for (JsonObject province : all("aois", a -> "province".equals(str(a, "type")))) {
                JsonArray subs = new JsonArray();
                for (JsonObject city : all("aois", a -> num(a, "parent") == num(province, "aoi_id"))) subs.add(aoiView(city));
                groups.add(obj("aoi_id", num(province, "aoi_id"), "name", str(province, "name"), "aois_count", subs.size(), "sub_aois", subs));
            }
            return obj("aois", list(groups), "total_count", groups.size());
        });
        on("GET", "region", c -> {
            long aoiId = c.l("aoi_id", -1);
            JsonObject found = aoiId >= 0 ? byId("aois", "aoi_id", aoiId) : city(c.d("lat"), c.d("lng"));
            JsonObject aoi = found != null || aoiId >= 0 ? found : first("aois", a -> inside(a, c.d("lat"), c.d("lng")));
            if (aoi == null) throw new ApiError(404, "404.5001", "NoRegion", "This place is outside the service regions");
            long province = "province".equals(str(aoi, "type")) ? num(aoi, "aoi_id") : num(aoi, "parent");
            String include = c.s("include");
            JsonObject out = obj("aoi", aoiView(aoi));
            if (include.contains("nearby")) {
                out.add("nearby_aois", list(all("aois", a -> num(a, "parent") == province && num(a, "aoi_id") != num(aoi, "aoi_id"))
                        .stream().map(PickatApiServer::aoiView).collect(java.util.stream.Collectors.toList())));
            }
            if (include.contains("province")) out.add("province", baseAoi(byId("aois", "aoi_id", province)));
            return out;
        });
        on("GET", "categories", c -> obj("categories", list(topCategories())));
        on("GET", "keywords", c -> {
            List<JsonObject> keywords = new ArrayList<>();
            for (JsonObject k : all("keywords", k -> true)) keywords.add(keywordView(k));
            return page(new JsonObject(), "keywords", keywords, c);
        });

        // places
        on("GET", "pois/" + n, c -> {
            long id = c.id(1);
            JsonObject p = "tmap".equals(c.s("id_type")) ? first("pois", x -> num(x, "tmap_id") == id) : poi(id);
            if (p == null) throw new ApiError(404, "404.3002", "PoiNotFound", "There is no such place");
            long poiId = num(p, "poi_id");
            List<JsonObject> picks = pickViews(all("picks", k -> num(k, "poi_id") == poiId), c);
            Set<Long> pickerIds = new LinkedHashSet<>(), themeIds = new LinkedHashSet<>();
            for (JsonObject k : all("picks", k -> num(k, "poi_id") == poiId)) {
                pickerIds.add(num(k, "user_id"));
                if (num(k, "theme_id") != 0) themeIds.add(num(k, "theme_id"));
            }
            List<JsonObject> pickers = new ArrayList<>(), themes = new ArrayList<>();
            for (Long u : pickerIds) if (user(u) != null) pickers.add(userView(user(u), c));
            for (Long t : themeIds) if (theme(t) != null && visible(theme(t), c)) themes.add(themeView(theme(t), c));
            List<JsonObject> related = all("pois", x -> num(x, "poi_id") != poiId && (str(x, "category_id").equals(str(p, "category_id"))
                    || num(x, "aoi_id") == num(p, "aoi_id")));
            JsonArray ratings = new JsonArray(), reviews = new JsonArray();
            for (JsonObject b : all("blogs", b -> num(b, "poi_id") == poiId)) {
                ratings.add(obj("title", str(b, "title"), "score", dbl(b, "score")));
                JsonObject r = b.deepCopy();
                r.addProperty("image", abs(str(b, "image")));
                reviews.add(r);
            }
            return obj("poi", poiView(p, c),
                    "recent_picks", obj("picks", list(picks.subList(0, Math.min(3, picks.size()))), "total_count", picks.size()),
                    "pickers", obj("total_count", pickers.size(), "users", list(pickers), "paging", obj("next", null)),
                    "related_themes", obj("total_count", themes.size(), "themes", list(themes), "paging", obj("next", null)),
                    "related_pois", list(poiViews(sortPois(related, "", c).subList(0, Math.min(3, related.size())), c)),
                    "banners", new JsonArray(), "blogs", obj("ratings", ratings, "reviews", reviews),
                    "products", obj("products", list(productsOf(poiId))));
        });
        on("GET", "pois", c -> poisAnswer(findPois(c), c));
        on("POST", "pois", c -> {
            JsonObject u = me(c);
            if (c.s("name").trim().isEmpty()) throw new ApiError(400, "400.3001", "NoName", "Enter the name of the place");
            if (!c.s("category_id").isEmpty() && category(c.s("category_id")) == null) {
                throw new ApiError(400, "400.2601", "NoSuchCategory", "There is no category " + c.s("category_id"));
            }
            JsonObject aoi = city(c.d("lat"), c.d("lng"));
            long id = next();
            table("pois").add(obj("poi_id", id, "tmap_id", 0, "name", c.s("name").trim(), "address", c.s("address"),
                    "abbr_address", c.s("address"), "category_id", c.s("category_id"), "aoi_id", aoi == null ? 0 : num(aoi, "aoi_id"),
                    "lat", c.d("lat"), "lng", c.d("lng"), "phone", c.s("phone"), "user_id", uid(u), "images", new JsonArray()));
            return obj("poi_id", id);
        });
        on("POST", "pois/" + n + "/reports", c -> {
            long poiId = num(needPoi(c.id(1)), "poi_id");
            JsonObject r = obj("report_id", next(), "poi_id", poiId, "user_id", c.user == null ? 0 : uid(c.user), "created_at", now());
            for (Map.Entry<String, String> e : c.p.entrySet()) r.addProperty(e.getKey(), e.getValue());
            table("reports").add(r);
            return new JsonObject();
        });
        on("GET", "pois/" + n + "/pickers", c -> {
            long poiId = num(needPoi(c.id(1)), "poi_id");
            Set<Long> ids = new LinkedHashSet<>();
            for (JsonObject k : all("picks", k -> num(k, "poi_id") == poiId)) ids.add(num(k, "user_id"));
            List<JsonObject> users = new ArrayList<>();
            for (Long id : ids) if (user(id) != null) users.add(user(id));
            return page(new JsonObject(), "users", userViews(users, c), c);
        });
        on("PUT", "pois/" + n + "/rating", c -> {
            long me = uid(me(c)), poiId = num(needPoi(c.id(1)), "poi_id");
            String value = c.flag("up") ? "up" : c.flag("down") ? "down" : "";
            if (c.flag("up") && c.flag("down")) throw new ApiError(400, "400.3201", "BadRating", "Choose up or down, not both");
            remove("ratings", r -> num(r, "user_id") == me && num(r, "poi_id") == poiId);
            if (!value.isEmpty()) table("ratings").add(obj("user_id", me, "poi_id", poiId, "value", value));
            return obj("poi_id", poiId, "rating", value, "scoreboard", poiScoreboard(poiId));
        });
        on("GET", "pois/" + n + "/blogs", c -> {
            long poiId = num(needPoi(c.id(1)), "poi_id");
            List<JsonObject> blogs = new ArrayList<>();
            for (JsonObject b : all("blogs", b -> num(b, "poi_id") == poiId)) {
                JsonObject r = b.deepCopy();
                r.addProperty("image", abs(str(b, "image")));
                blogs.add(r);
            }
            blogs.sort(Comparator.comparing((JsonObject b) -> str(b, "created_at")).reversed());
            return page(new JsonObject(), "blog_reviews", blogs, c);
        });
        on("GET", "pois/" + n + "/images", c -> {
            long poiId = num(needPoi(c.id(1)), "poi_id");
            List<JsonObject> images = new ArrayList<>();
            if ("blogs".equals(c.s("type"))) {
                for (JsonObject b : all("blogs", b -> num(b, "poi_id") == poiId && !str(b, "image").isEmpty())) {
                    String url = abs(str(b, "image"));
                    JsonObject r = b.deepCopy();
                    r.addProperty("image", url);
                    images.add(obj("image", url, "type", "blog", "image_1_1", url, "image_1_2", url, "image_2_1", url, "image_2_2", url,
                            "blog_review", r, "sns_user", obj("name", str(b, "author"))));
                }
            } else {
                for (JsonObject k : pickViews(all("picks", k -> num(k, "poi_id") == poiId), c)) {
                    for (JsonElement url : k.getAsJsonArray("images")) {
                        String u = url.getAsString();
                        images.add(obj("image", u, "type", "pick", "image_1_1", u, "image_1_2", u, "image_2_1", u, "image_2_2", u, "pick", k,
                                "sns_user", obj("name", str(k.getAsJsonObject("editor"), "nickname"))));
                    }
                }
            }
            return page(new JsonObject(), "images", images, c);
        });
        on("GET", "pois/" + n + "/picks", c -> {
            JsonObject p = needPoi(c.id(1));
            return page(obj("poi", poiView(p, c)), "picks", pickViews(all("picks", k -> num(k, "poi_id") == num(p, "poi_id")), c), c);
        });
        on("GET", "pois/" + n + "/themes", c -> {
            long poiId = c.id(1);
            List<JsonObject> themes;
            if (!c.s("select").isEmpty()) {
                long me = uid(me(c));
                themes = all("themes", t -> num(t, "user_id") == me);
            } else {
                Set<Long> ids = new LinkedHashSet<>();
                for (JsonObject k : all("picks", k -> num(k, "poi_id") == poiId)) ids.add(num(k, "theme_id"));
                themes = all("themes", t -> ids.contains(num(t, "theme_id")));
            }
            JsonObject poi = poi(poiId);
            return page(obj("region", aoiView(poi == null ? null : byId("aois", "aoi_id", num(poi, "aoi_id")))), "themes", themeViews(themes, c), c);
        });
        on("GET", "pois/" + n + "/products", c -> {
            needPoi(c.id(1));
            List<JsonObject> products = productsOf(c.id(1));
            if (products.isEmpty()) throw new ApiError(404, "404", "NoProducts", "This place sells nothing yet");
            return page(new JsonObject(), "products", products, c);
        });
        on("GET", "products/" + n, c -> {
            JsonObject pr = need("products", "product_id", c.id(1), "Product");
            long poiId = num(pr, "poi_id") != 0 ? num(pr, "poi_id") : arr(pr, "poi_ids").get(0).getAsLong();
            return obj("poi", poiView(poi(poiId), c), "product", productView(pr));
        });
        on("GET", "products/" + n + "/aois", c -> {
            JsonObject pr = need("products", "product_id", c.id(1), "Product");
            List<JsonObject> pois = new ArrayList<>();
            for (JsonElement id : arr(pr, "poi_ids")) if (poi(id.getAsLong()) != null) pois.add(poi(id.getAsLong()));
            return obj("aois", list(aoiGroups(pois, true)));
        });
        on("GET", "products/" + n + "/pois", c -> {
            JsonObject pr = need("products", "product_id", c.id(1), "Product");
            long aoiId = c.l("aoi_id", 0);
            Set<Long> aois = aoiId > 0 ? aoiFamily(aoiId) : null;
            List<JsonObject> pois = all("pois", p -> contains(arr(pr, "poi_ids"), num(p, "poi_id")) && (aois == null || aois.contains(num(p, "aoi_id"))));
            return page(new JsonObject(), "pois", poiViews(pois, c), c);
        });

        // themes, picks
        on("GET", "themes", c -> {
            long aoiId = c.l("aoi_id", 0);
            Set<Long> aois = aoiId > 0 ? aoiFamily(aoiId) : null;
            String type = c.s("type");
            long keyword = c.l("keyword_id", 0);
            List<JsonObject> themes = all("themes", t -> (aois == null || aois.contains(num(t, "aoi_id")))
                    && (type.isEmpty() ? "public".equals(str(t, "type")) : type.equals(str(t, "type")))
                    && (keyword <= 0 || contains(arr(t, "keyword_ids"), keyword)));
            return page(obj("region", aoiView(byId("aois", "aoi_id", aoiId))), "themes", themeViews(themes, c), c);
        });
        on("PUT", "themes/" + n + "/subscribers", c -> {
            long me = uid(me(c));
            JsonObject t = need("themes", "theme_id", c.id(1), "Theme");
            if (num(t, "user_id") == me) throw new ApiError(400, "400.4101", "OwnTheme", "You cannot subscribe to your own theme");
            if (!visible(t, c)) throw new ApiError(403, "403.4101", "PrivateTheme", "This theme is private");
            if (first("subscriptions", s -> num(s, "user_id") == me && num(s, "theme_id") == c.id(1)) == null) {
                table("subscriptions").add(obj("user_id", me, "theme_id", c.id(1)));
                alert(num(t, "user_id"), me, 4, str(c.user, "nickname") + " subscribed to " + str(t, "name"), "pickat2://theme/" + c.id(1));
            }
            return new JsonObject();
        });
        on("DELETE", "themes/" + n + "/subscribers", c -> {
            long me = uid(me(c));
            if (first("subscriptions", s -> num(s, "user_id") == me && num(s, "theme_id") == c.id(1)) == null) {
                throw new ApiError(400, "400.4102", "NotSubscribed", "You do not subscribe to this theme");
            }
            remove("subscriptions", s -> num(s, "user_id") == me && num(s, "theme_id") == c.id(1));
            return new JsonObject();
        });
        on("DELETE", "picks/" + n, c -> {
            JsonObject k = needPick(c.id(1));
            if (num(k, "user_id") != uid(me(c))) throw new ApiError(403, "403.1001", "Forbidden", "This pick belongs to another user");
            long id = c.id(1);
            remove("picks", x -> num(x, "pick_id") == id);
            remove("comments", x -> num(x, "pick_id") == id);
            remove("likes", x -> num(x, "pick_id") == id);
            remove("feeds", x -> num(x, "pick_id") == id);
            return new JsonObject();
        });
        on("GET", "picks/" + n + "/comments", c -> {
            JsonObject k = needPick(c.id(1));
            List<JsonObject> views = new ArrayList<>();
            for (JsonObject cm : comments(c.id(1))) views.add(commentView(cm, c));
            return page(obj("pick", pickView(k, c)), "comments", views, c);
        });
        on("POST", "picks/" + n + "/comments", c -> {
            long me = uid(me(c));
            JsonObject k = needPick(c.id(1));
            String text = c.s("contents").trim();
            if (text.isEmpty()) throw new ApiError(400, "400.4201", "EmptyComment", "Write a comment first");
            if (text.length() > 500) throw new ApiError(400, "400.4202", "LongComment", "A comment has at most 500 letters");
            long id = next();
            table("comments").add(obj("comment_id", id, "pick_id", c.id(1), "user_id", me, "contents", text, "created_at", now()));
            table("feeds").add(obj("feed_id", next(), "type", 2, "user_id", me, "pick_id", c.id(1), "comment_id", id, "created_at", now()));
            alert(num(k, "user_id"), me, 2, str(c.user, "nickname") + " commented on your pick", "pickat2://pick/" + c.id(1));
            return new JsonObject();
        });
        on("DELETE", "picks/" + n + "/comments/" + n, c -> {
            long me = uid(me(c));
            JsonObject k = needPick(c.id(1));
            JsonObject cm = first("comments", x -> num(x, "comment_id") == c.id(2) && num(x, "pick_id") == c.id(1));
            if (cm == null) throw new ApiError(404, "404.4201", "CommentNotFound", "This comment was deleted");
            if (num(cm, "user_id") != me && num(k, "user_id") != me) throw new ApiError(403, "403.1001", "Forbidden", "This comment belongs to another user");
            remove("comments", x -> num(x, "comment_id") == c.id(2));
            remove("feeds", x -> num(x, "comment_id") == c.id(2));
            return new JsonObject();
        });
        on("GET", "picks/" + n + "/likers", c -> {
            needPick(c.id(1));
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject l : all("likes", l -> num(l, "pick_id") == c.id(1))) if (user(num(l, "user_id")) != null) users.add(user(num(l, "user_id")));
            return page(new JsonObject(), "users", userViews(users, c), c);
        });
        on("PUT", "picks/" + n + "/likers", c -> {
            long me = uid(me(c));
            JsonObject k = needPick(c.id(1));
            if (first("likes", l -> num(l, "pick_id") == c.id(1) && num(l, "user_id") == me) == null) {
                table("likes").add(obj("user_id", me, "pick_id", c.id(1)));
                alert(num(k, "user_id"), me, 3, str(c.user, "nickname") + " likes your pick", "pickat2://pick/" + c.id(1));
            }
            return new JsonObject();
        });
        on("DELETE", "picks/" + n + "/likers", c -> {
            long me = uid(me(c));
            needPick(c.id(1));
            if (first("likes", l -> num(l, "pick_id") == c.id(1) && num(l, "user_id") == me) == null) {
                throw new ApiError(400, "400.4301", "NotLiked", "You do not like this pick");
            }
            remove("likes", l -> num(l, "pick_id") == c.id(1) && num(l, "user_id") == me);
            return new JsonObject();
        });

        // search
        on("GET", "search/autocomplete", c -> {
            String q = c.s("q");
            List<String> addresses = new ArrayList<>(), keywords = new ArrayList<>(), pois = new ArrayList<>(), themes = new ArrayList<>();
            for (JsonObject a : all("addresses", a -> matches(q, str(a, "name"), str(a, "address")))) addresses.add(str(a, "name"));
            for (JsonObject k : all("keywords", k -> matches(q, str(k, "name"), str(k, "display_name")))) keywords.add(str(k, "display_name"));
            for (JsonObject p : all("pois", p -> matches(q, str(p, "name")))) pois.add(str(p, "name"));
            for (JsonObject t : all("themes", t -> "public".equals(str(t, "type")) && matches(q, str(t, "name")))) themes.add(str(t, "name"));
            return obj("addresses", strings(addresses), "keywords", strings(keywords), "pois", strings(pois), "themes", strings(themes));
        });
        on("GET", "search/popular_words", c -> {
            List<String> words = new ArrayList<>();
            for (JsonElement w : arr(app(), "popular_words")) words.add(w.getAsString());
            JsonObject counts = store.has("search_counts") ? store.getAsJsonObject("search_counts") : new JsonObject();
            for (String w : counts.keySet()) if (!words.contains(w)) words.add(w);
            words.sort(Comparator.comparingLong((String w) -> counts.has(w) ? counts.get(w).getAsLong() : 0).reversed());
            return obj("words", strings(words.subList(0, Math.min(10, words.size()))));
        });
        on("GET", "search/addresses", c -> {
            String name = c.s("name");
            List<JsonObject> found = all("addresses", a -> name.trim().isEmpty() || matches(name, str(a, "name"), str(a, "address")));
            if (hasPoint(c)) found.sort(Comparator.comparingDouble(a -> km(c.d("lat"), c.d("lng"), dbl(a, "lat"), dbl(a, "lng"))));
            List<JsonObject> views = new ArrayList<>();
            for (JsonObject a : found) {
                JsonArray xy = new JsonArray();
                xy.add(dbl(a, "lng"));
                xy.add(dbl(a, "lat"));
                String distance = hasPoint(c) ? String.format(java.util.Locale.US, "%.1fkm", km(c.d("lat"), c.d("lng"), dbl(a, "lat"), dbl(a, "lng"))) : "";
                views.add(obj("name", str(a, "name"), "address", str(a, "address"), "location", obj("type", "Point", "coordinates", xy, "distance", distance)));
            }
            return page(new JsonObject(), "addr_list", views, c);
        });
        on("GET", "search/pois", c -> {
            String q = c.s("q");
            if (q.trim().isEmpty()) throw new ApiError(400, "400.7001", "EmptyQuery", "Enter a search word");
            JsonObject counts = store.has("search_counts") ? store.getAsJsonObject("search_counts") : new JsonObject();
            store.add("search_counts", counts);
            counts.addProperty(q.trim(), (counts.has(q.trim()) ? counts.get(q.trim()).getAsLong() : 0) + 1);
            String aoiName = c.s("aoi_name");
            JsonObject aoi = first("aois", a -> !aoiName.isEmpty() && str(a, "name").equalsIgnoreCase(aoiName));
            Set<Long> aois = aoi == null ? null : aoiFamily(num(aoi, "aoi_id"));
            List<JsonObject> found = all("pois", p -> poiMatches(p, q) && (aois == null || aois.contains(num(p, "aoi_id")))
                    && (!c.flag("has_coupon") || hasCoupon(num(p, "poi_id"))));
            if (!c.s("ref_lat").isEmpty()) {
                c.p.put("lat", c.s("ref_lat"));
                c.p.put("lng", c.s("ref_lng"));
            }
            JsonObject out = obj("call_id", "search-" + next(), "analyzed_info", analyzed(q, found.size(), aoiName));
            return page(out, "pois", poiViews(sortPois(found, c.s("sort"), c), c), c);
        });
        on("GET", "search/themes", c -> {
            String q = c.s("q");
            if (q.trim().isEmpty()) throw new ApiError(400, "400.7001", "EmptyQuery", "Enter a search word");
            Set<Long> viaPois = new HashSet<>();
            for (JsonObject k : all("picks", k -> poiMatches(poi(num(k, "poi_id")), q)
                    && (!c.flag("has_coupon") || hasCoupon(num(k, "poi_id"))))) viaPois.add(num(k, "theme_id"));
            List<JsonObject> found = all("themes", t -> "public".equals(str(t, "type"))
                    && (matches(q, str(t, "name"), String.valueOf(arr(t, "tags"))) || viaPois.contains(num(t, "theme_id"))));
            JsonObject out = obj("call_id", "search-" + next(), "analyzed_info", analyzed(q, found.size(), ""));
            return page(out, "themes", themeViews(found, c), c);
        });
        on("GET", "short_url", c -> {
            String url = c.s("url");
            if (!url.matches("(?i)(https?|pickat2?)://\\S+")) return obj("status_code", 500, "status_txt", "INVALID_URI", "data", null);
            if (!store.has("short_urls")) store.add("short_urls", new JsonObject());
            JsonObject shorts = store.getAsJsonObject("short_urls");
            String key = null;
            for (Map.Entry<String, JsonElement> e : shorts.entrySet()) if (e.getValue().getAsString().equals(url)) key = e.getKey();
            if (key == null) {
                key = Long.toString(next(), 36);
                shorts.addProperty(key, url);
            }
            return obj("status_code", 200, "status_txt", "OK", "data", obj("url", origin() + "/s/" + key, "long_url", url));
        });

        // coupons
        on("GET", "coupons", c -> {
            List<JsonObject> views = new ArrayList<>();
            if (c.p.containsKey("tmap_poi_id")) {
                long tmapId = c.l("tmap_poi_id", -1);
                JsonObject p = first("pois", x -> num(x, "tmap_id") == tmapId);
                if (p != null) for (JsonObject cp : all("coupons", cp -> contains(arr(cp, "poi_ids"), num(p, "poi_id")))) views.add(couponView(cp, p, c));
            } else {
                double radiusKm = c.l("radius", 1000) / 1000.0;
                long aoiId = c.l("aoi_id", 0);
                Set<Long> aois = aoiId > 0 ? aoiFamily(aoiId) : null;
                String category = c.s("category_id");
                List<Object[]> hits = new ArrayList<>();
                for (JsonObject cp : all("coupons", cp -> category.isEmpty() || str(cp, "ctgryId").startsWith(category))) {
                    JsonObject best = null;
                    double bestKm = Double.MAX_VALUE;
                    for (JsonObject p : couponPois(cp, 0)) {
                        double d = hasPoint(c) ? km(c.d("lat"), c.d("lng"), dbl(p, "lat"), dbl(p, "lng")) : 0;
                        boolean near = hasPoint(c) ? d <= radiusKm : (aois == null || aois.contains(num(p, "aoi_id")));
                        if (near && d < bestKm) {
                            best = p;
                            bestKm = d;
                        }
                    }
                    if (best != null) hits.add(new Object[]{bestKm, couponView(cp, best, c)});
                }
                hits.sort(Comparator.comparingDouble(h -> (Double) h[0]));
                for (Object[] h : hits) views.add((JsonObject) h[1]);
            }
            return page(obj("rCode", "00", "rMsg", "OK"), "coupons", views, c);
        });
        on("GET", "coupons/([^/]+)", c -> {
            JsonObject cp = coupon(c.path.group(1));
            List<JsonObject> pois = couponPois(cp, 0);
            JsonObject at = poi(c.l("poi_id", 0));
            if (at == null || !pois.contains(at)) at = pois.isEmpty() ? null : pois.get(0);
            JsonObject o = couponView(cp, at, c);
            o.addProperty("outLink", str(cp, "outLink"));
            o.addProperty("issuedStatus", myCoupon(cp, c) != null && "available".equals(str(myCoupon(cp, c), "status")) ? "Y" : "N");
            o.addProperty("ptCpId", o.get("pSn").getAsString());
            o.addProperty("realPubCnt", issuedCount(cp));
            o.addProperty("notUseCpn", issuedCount(cp) >= num(cp, "stock") ? "Y" : "N");
            o.addProperty("poiTel", str(at, "phone"));
            o.addProperty("poiUrl", "");
            o.addProperty("poiAddrDetail", "");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : pois) list.add(couponPoiView(p));
            o.add("poiList", list(list));
            o.add("available_aois", list(aoiGroups(pois, false)));
            return obj("coupon", o);
        });
        on("GET", "coupons/([^/]+)/pois", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : couponPois(coupon(c.path.group(1)), c.l("aoi_id", 0))) list.add(couponPoiView(p));
            return page(new JsonObject(), "pois", list, c);
        });
        on("POST", "coupons/([^/]+)/share", c -> {
            JsonObject cp = coupon(c.path.group(1));
            cp.addProperty("shares", num(cp, "shares") + 1);
            return new JsonObject();
        });
        on("POST", "coupons/([^/]+)/issue", c -> {
            JsonObject u = me(c);
            JsonObject cp = coupon(c.path.group(1));
            String at = now();
            if (at.compareTo(str(cp, "issueSdate")) < 0 || at.compareTo(str(cp, "issueEdate")) > 0) {
                throw new ApiError(400, "400.6003", "NotIssuing", "This coupon is not being issued now");
            }
            if (myCoupon(cp, c) != null) throw new ApiError(400, "400.6001", "AlreadyIssued", "You already have this coupon");
            if (issuedCount(cp) >= num(cp, "stock")) throw new ApiError(400, "400.6002", "SoldOut", "All coupons have been issued");
            table("my_coupons").add(obj("pSn", "SN-" + next(), "user_id", uid(u), "ptProdCode", str(cp, "ptProdCode"), "status", "available", "issued_at", at));
            return new JsonObject();
        });
        on("POST", "my_coupons/sync", c -> {
            long me = uid(me(c));
            if (c.l("member_id", me) != me) throw new ApiError(403, "403.1001", "Forbidden", "These coupons belong to another user");
            List<JsonObject> available = new ArrayList<>(), unavailable = new ArrayList<>();
            String at = now();
            for (JsonObject m : all("my_coupons", m -> num(m, "user_id") == me && !"removed".equals(str(m, "status")))) {
                JsonObject v = syncView(m);
                boolean usable = "available".equals(str(m, "status")) && at.compareTo(str(v, "validEdate")) <= 0;
                if (!usable && "available".equals(str(m, "status"))) v.addProperty("issueStatus", "ST0017");
                (usable ? available : unavailable).add(v);
            }
            return obj("total_count", available.size() + unavailable.size(), "available_coupons", list(available), "unavailable_coupons", list(unavailable));
        });
        on("POST", "my_coupons/([^/]+)/use", c -> {
            long me = uid(me(c));
            JsonObject m = first("my_coupons", x -> str(x, "pSn").equals(c.path.group(1)) && num(x, "user_id") == me);
            if (m == null) throw new ApiError(404, "404.6101", "NoSuchCoupon", "You do not have this coupon");
            if (!"available".equals(str(m, "status"))) throw new ApiError(400, "400.6102", "NotUsable", "This coupon was already used");
            if (!str(coupon(str(m, "ptProdCode")), "pin").equals(c.s("pin"))) throw new ApiError(400, "400.6101", "WrongPin", "The store PIN is wrong");
            m.addProperty("status", "used");
            m.addProperty("used_at", now());
            return new JsonObject();
        });
        on("POST", "my_coupons/([^/]+)/remove", c -> {
            long me = uid(me(c));
            JsonObject m = first("my_coupons", x -> str(x, "pSn").equals(c.path.group(1)) && num(x, "user_id") == me);
            if (m == null || "removed".equals(str(m, "status"))) throw new ApiError(404, "404.6101", "NoSuchCoupon", "You do not have this coupon");
            m.addProperty("status", "removed");
            return new JsonObject();
        });

        // BI log
        on("POST", "bilog", c -> {
            JsonArray log = table("bilog");
            log.add(c.text);
            while (log.size() > 200) log.remove(0);
            return new JsonObject();
        });
    }
}
