/*
 * Stand-in for the app's two API hosts (config/ApiConst: API_SERVER_BASE_HOST and
 * API_SERVER_BANK_HOST), which cannot be reached from here. It serves on 127.0.0.1 only the
 * requests that repository/remote/RemoteDataManager makes, decrypts request bodies the way the app
 * encrypts them (util/EasyAES: AES-128-CBC, key MD5(uid), iv MD5(iv), Base64) with the uid/iv it
 * handed out in authorize/start, and answers from a small store loaded from tmaphot-store.json,
 * which it changes as requests change it. Errors come back as HTTP 4xx with the
 * {status, code, message} body that the app parses into ErrorResponse.
 */
package com.skt.tmaphot.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class TmaphotApiServer {

    /** The data file, next to this class in the source tree and on the class path. */
    public static final String STORE_FILE = "stubs/com/skt/tmaphot/stub/tmaphot-store.json";

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final int PAGE = 10;
    /** A route answer holding this key is sent as an HTML page (the app's WebView pages). */
    private static final String HTML = "html";
    /** A route answer holding this key is sent as a PNG image (its bytes in Base64). */
    private static final String PNG = "png";

    private final JsonObject store;
    private final AtomicInteger seq = new AtomicInteger(9000);
    private final Map<String, Route> baseRoutes = new LinkedHashMap<>();
    private final Map<String, Route> bankRoutes = new LinkedHashMap<>();
    private HttpServer base;
    private HttpServer bank;

    interface Route {
        JsonObject handle(Call c) throws ApiError;
    }

    /** One decoded request: its path groups, decrypted body, caller and uploaded file parts. */
    static final class Call {
        Matcher path;
        JsonObject body = new JsonObject();
        JsonObject user;
        String deviceKey = "";
        int files;

        String s(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? "" : (e.isJsonPrimitive() ? e.getAsString() : e.toString());
        }
    }

    /** An answer in the error shape: HTTP status plus {status:false, code, message}. */
    static final class ApiError extends Exception {
        final int http;
        final int code;

        ApiError(int http, int code, String message) {
            super(message);
            this.http = http;
            this.code = code;
        }
    }

    private TmaphotApiServer(JsonObject store) {
        this.store = store;
        routes();
    }

    /** Starts both hosts on 127.0.0.1 with the store from STORE_FILE (class path, then file). */
    public static TmaphotApiServer start() throws IOException {
        InputStream in = TmaphotApiServer.class.getResourceAsStream("tmaphot-store.json");
        if (in == null) {
            String path = System.getProperty("tmaphot.stub.store", STORE_FILE);
            in = new FileInputStream(new File(path));
        }
        return start(in);
    }

    public static TmaphotApiServer start(InputStream storeJson) throws IOException {
        String text = new String(readAll(storeJson), StandardCharsets.UTF_8);
        TmaphotApiServer server = new TmaphotApiServer(JsonParser.parseString(text).getAsJsonObject());
        server.base = server.listen(server.baseRoutes);
        server.bank = server.listen(server.bankRoutes);
        return server;
    }

    /** Starts the stand-in and points the app's two hosts at it (the ApiConst settings). */
    public static TmaphotApiServer startForApp() throws IOException {
        TmaphotApiServer server = start();
        System.setProperty("tmaphot.api.base", server.baseUrl());
        System.setProperty("tmaphot.api.bank", server.bankUrl());
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + base.getAddress().getPort() + "/";
    }

    public String bankUrl() {
        return "http://127.0.0.1:" + bank.getAddress().getPort() + "/";
    }

    /** The live store, as requests have changed it. */
    public JsonObject store() {
        return store;
    }

    public void stop() {
        base.stop(0);
        bank.stop(0);
    }

    private HttpServer listen(final Map<String, Route> routes) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> serve(exchange, routes));
        server.start();
        return server;
    }

    // ---------------------------------------------------------------- transport

    private void serve(HttpExchange ex, Map<String, Route> routes) throws IOException {
        int http = 200;
        JsonObject answer;
        try {
            synchronized (store) {
                answer = dispatch(ex, routes);
            }
        } catch (ApiError e) {
            http = e.http;
            answer = new JsonObject();
            answer.addProperty("status", false);
            answer.addProperty("code", e.code);
            answer.addProperty("message", e.getMessage());
        }
        boolean html = answer.has(HTML), png = answer.has(PNG);
        byte[] out = png ? Base64.getDecoder().decode(answer.get(PNG).getAsString())
                : (html ? answer.get(HTML).getAsString() : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", png ? "image/png" : (html ? "text/html" : "application/json") + "; charset=UTF-8");
        ex.sendResponseHeaders(http, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private JsonObject dispatch(HttpExchange ex, Map<String, Route> routes) throws ApiError, IOException {
        // A doubled slash ("//phone_auth/...", as the app writes some page addresses) parses as an authority.
        java.net.URI uri = ex.getRequestURI();
        String path = ((uri.getAuthority() == null ? "" : uri.getAuthority()) + uri.getPath()).replaceAll("^/+", "");
        String key = ex.getRequestMethod() + " ";
        for (Map.Entry<String, Route> r : routes.entrySet()) {
            if (!r.getKey().startsWith(key)) continue;
            Matcher m = Pattern.compile(r.getKey().substring(key.length())).matcher(path);
            if (!m.matches()) continue;
            Call c = new Call();
            c.path = m;
            String device = ex.getRequestHeaders().getFirst("Application-Key");
            c.deviceKey = device == null ? "" : device;
            readBody(ex, c);
            if (c.user == null) c.user = find("users", "device_key", c.deviceKey);
            return r.getValue().handle(c);
        }
        throw new ApiError(404, 404000, "No such API: " + ex.getRequestMethod() + " /" + path);
    }

    private void readBody(HttpExchange ex, Call c) throws ApiError, IOException {
        byte[] raw = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String text = new String(raw, StandardCharsets.UTF_8);
        if (type != null && type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).trim();
            String bodyPart = "";
            for (String part : text.split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                if (head.contains("filename=")) c.files++;
                else if (head.contains("name=\"body\"")) bodyPart = part.substring(split + 4).replaceAll("\r\n$", "");
            }
            text = bodyPart;
        }
        text = text.trim();
        String query = ex.getRequestURI().getRawQuery();
        if (text.isEmpty() && query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) c.body.addProperty(java.net.URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        if (text.isEmpty()) return;
        if (text.startsWith("{")) {
            c.body = JsonParser.parseString(text).getAsJsonObject();
            return;
        }
        for (JsonElement u : store.getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            try {
                String plain = new String(aes(Cipher.DECRYPT_MODE, str(user, "uid"), str(user, "iv"),
                        Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
                c.body = JsonParser.parseString(plain).getAsJsonObject();
                c.user = user;
                return;
            } catch (Exception wrongKey) {
                // try the next session's key
            }
        }
        throw new ApiError(400, 400100, "The request body could not be decrypted");
    }

    static byte[] aes(int mode, String uid, String iv, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(md5(uid), "AES"), new IvParameterSpec(md5(iv)));
        return cipher.doFinal(data);
    }

    private static byte[] md5(String s) throws Exception {
        return MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
    }

    private static String encryptFor(JsonObject user, String plain) {
        try {
            return Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, str(user, "uid"), str(user, "iv"),
                    plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- store helpers

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static BigDecimal dec(String s) {
        try {
            return new BigDecimal(s.trim().replace(",", ""));
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String fmt(BigDecimal d) {
        return d.setScale(8, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
    }

    private JsonArray arr(String name) {
        if (!store.has(name)) store.add(name, new JsonArray());
        return store.getAsJsonArray(name);
    }

    private JsonObject app() {
        return store.getAsJsonObject("app");
    }

    private JsonObject find(String table, String key, String value) {
        for (JsonElement e : arr(table)) {
            if (value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject need(String table, String key, String value, String what) throws ApiError {
        JsonObject o = find(table, key, value);
        if (o == null) throw new ApiError(404, 404001, what + " not found: " + value);
        return o;
    }

    private List<JsonObject> mine(String table, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(table)) {
            if (str(e.getAsJsonObject(), "uid").equals(str(user, "uid"))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject me(Call c) throws ApiError {
        if (c.user == null) throw new ApiError(401, 401001, "Unknown device, start authorization first");
        return c.user;
    }

    private static JsonObject member(Call c) throws ApiError {
        JsonObject user = me(c);
        if (!bool(user, "phone_auth")) throw new ApiError(403, 403001, "Phone authentication is required");
        return user;
    }

    private String id(String prefix) {
        return prefix + "-" + seq.incrementAndGet();
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static String now() {
        return OffsetDateTime.now(ZoneOffset.ofHours(9)).truncatedTo(ChronoUnit.SECONDS).toString();
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v == null) o.add((String) kv[i], JsonNull.INSTANCE);
            else if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else o.addProperty((String) kv[i], v.toString());
        }
        return o;
    }

    private static JsonObject ok(JsonElement result) {
        return obj("status", true, "code", 200, "message", "success", "result", result);
    }

    private static JsonArray list(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }

    private JsonObject currency(String code) throws ApiError {
        return need("currencies", "currency_code", code, "Currency");
    }

    private JsonObject wallet(JsonObject user, String code) throws ApiError {
        for (JsonObject w : mine("wallets", user)) {
            if (str(w, "currency_code").equals(code)) return w;
        }
        JsonObject w = obj("wallet_id", id("w"), "uid", str(user, "uid"), "currency_code", currency(code).get("currency_code"),
                "balance", "0", "address", "0x" + Integer.toHexString(seq.incrementAndGet()), "lockup_amount", "0");
        arr("wallets").add(w);
        return w;
    }

    private JsonObject walletItem(JsonObject w) throws ApiError {
        JsonObject c = currency(str(w, "currency_code"));
        BigDecimal balance = dec(str(w, "balance"));
        BigDecimal krw = balance.multiply(dec(str(c, "krw")));
        return obj("wallet_id", w.get("wallet_id"), "currency_code", w.get("currency_code"), "name", c.get("name"),
                "currency_description", c.get("currency_description"), "image_url", c.get("image_url"),
                "address", w.get("address"), "balance", fmt(balance), "lockup_amount", w.get("lockup_amount"),
                "lockup_message", "", "krw", c.get("krw"), "current_exchange_rate", c.get("krw"),
                "balance_krw", fmt(krw), "balance_in_fiat", fmt(krw),
                "balance_usd", fmt(balance.multiply(dec(str(c, "usd")))), "bar_code", str(w, "wallet_id"),
                "qr_image_url", bankUrl() + "qr/" + str(w, "address") + ".png", "address_tag_name", "", "address_tag_tooltip_title", "",
                "address_tag_tooltip_description", "", "stakable", false, "date", today(), "card_state", "none");
    }

    /** The QR code of text as a black-and-white PNG (8-bit grey, one filter byte per row). */
    static byte[] qrPng(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < m.getHeight(); y++) {
                    z.write(0);
                    for (int x = 0; x < m.getWidth(); x++) z.write(m.get(x, y) ? 0 : 255);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            java.nio.ByteBuffer head = java.nio.ByteBuffer.allocate(13).putInt(m.getWidth()).putInt(m.getHeight());
            head.put((byte) 8).put((byte) 0).put((byte) 0).put((byte) 0).put((byte) 0);
            chunk(png, "IHDR", head.array());
            chunk(png, "IDAT", raw.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private JsonObject walletList(List<JsonObject> items) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject i : items) total = total.add(dec(str(i, "balance_krw")));
        return obj("total_krw", fmt(total), "list", list(items));
    }

    /** Moves amount into (positive) or out of (negative) a wallet and books the entry. */
    private void book(JsonObject user, String code, BigDecimal amount, String category, String itemName) throws ApiError {
        JsonObject w = wallet(user, code);
        BigDecimal balance = dec(str(w, "balance")).add(amount);
        if (balance.signum() < 0) throw new ApiError(400, 400003, "Insufficient " + code + " balance");
        w.addProperty("balance", fmt(balance));
        arr("entries").add(obj("entrie_id", id("e"), "uid", str(user, "uid"), "wallet_id", w.get("wallet_id"),
                "currency_code", code, "amount", fmt(amount.abs()), "category", category,
                "event_type", amount.signum() >= 0 ? "deposit" : "commission".equals(category) ? "fee" : "withdraw", "status", "completed",
                "item_name", itemName, "created_at", now()));
    }

    private static JsonObject entryItem(JsonObject e) {
        JsonObject o = e.deepCopy();
        o.addProperty("user_uid", str(e, "uid"));
        o.remove("uid");
        o.addProperty("category_label", str(e, "category"));
        o.addProperty("event_type_label", str(e, "event_type"));
        o.addProperty("status_label", str(e, "status"));
        o.addProperty("status_text", str(e, "status"));
        o.add("memo", JsonNull.INSTANCE);
        return o;
    }

    // ---------------------------------------------------------------- transfers

    private JsonObject newTransfer(JsonObject user, String kind, String code, BigDecimal amount, JsonObject extra) throws ApiError {
        if (amount.signum() <= 0) throw new ApiError(400, 400002, "The amount must be positive");
        JsonObject w = wallet(user, code);
        String tid = id("tr");
        JsonObject t = obj("transfer_request_id", tid, "id", tid, "uid", str(user, "uid"), "kind", kind,
                "currency_code", code, "amount", fmt(amount), "wallet_id", w.get("wallet_id"), "status", "preparing",
                "order_id", str(extra, "order_id").isEmpty() ? id("o") : str(extra, "order_id"), "extra_id", kind,
                "deep_link_url", "bitberry://transfer?id=" + tid);
        for (Map.Entry<String, JsonElement> e : extra.entrySet()) if (!t.has(e.getKey())) t.add(e.getKey(), e.getValue());
        arr("transfers").add(t);
        return t;
    }

    /** Settles a preparing transfer from the user's wallet: success, or failed on a short balance. */
    private JsonObject settle(JsonObject user, String transferId) throws ApiError {
        JsonObject t = need("transfers", "transfer_request_id", transferId, "Transfer");
        if (!str(t, "uid").equals(str(user, "uid"))) throw new ApiError(403, 403002, "Not your transfer");
        if ("preparing".equals(str(t, "status"))) {
            try {
                book(user, str(t, "currency_code"), dec(str(t, "amount")).negate(), str(t, "kind"), str(t, "kind"));
                t.addProperty("status", "success");
            } catch (ApiError shortBalance) {
                t.addProperty("status", "failed");
                t.addProperty("error_message", shortBalance.getMessage());
            }
        }
        return t;
    }

    private JsonObject paid(JsonObject user, String transferId, String kind) throws ApiError {
        // The card application names its fee payment by the order id the transfer answered with.
        JsonObject t = find("transfers", "order_id", transferId);
        if (t == null) t = need("transfers", "transfer_request_id", transferId, "Transfer");
        if (!str(t, "uid").equals(str(user, "uid")) || !kind.equals(str(t, "kind")) || !"success".equals(str(t, "status"))) {
            throw new ApiError(400, 400004, "The payment is not completed");
        }
        if (bool(t, "used")) throw new ApiError(400, 400005, "The payment was already used");
        t.addProperty("used", true);
        return t;
    }

    private static JsonObject transferView(JsonObject t) {
        JsonObject o = t.deepCopy();
        o.addProperty("extraId", str(t, "extra_id"));
        return o;
    }

    // ---------------------------------------------------------------- geography

    private static double km(String lat1, String lng1, String lat2, String lng2) {
        double a1 = Math.toRadians(dec(lat1).doubleValue()), a2 = Math.toRadians(dec(lat2).doubleValue());
        double dLat = a2 - a1, dLng = Math.toRadians(dec(lng2).doubleValue() - dec(lng1).doubleValue());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(a1) * Math.cos(a2) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371.0 * 2 * Math.asin(Math.sqrt(h));
    }

    private static double round2(double km) {
        return Math.round(km * 100) / 100.0;
    }

    private List<JsonObject> storesNear(Call c, double radius) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr("stores")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            double d = km(c.s("lat"), c.s("lng"), str(s, "lat"), str(s, "lng"));
            if (radius > 0 && d > radius) continue;
            if (!c.s("zone").isEmpty() && !c.s("zone").equals(str(s, "zone"))) continue;
            s.addProperty("km", d);
            out.add(s);
        }
        out.sort((x, y) -> Double.compare(x.get("km").getAsDouble(), y.get("km").getAsDouble()));
        return out;
    }

    private static JsonObject zone(JsonObject s) {
        JsonObject z = new JsonObject();
        for (String code : new String[]{"G01010", "G01020", "G01030", "G01040"}) z.addProperty(code, code.equals(str(s, "zone")));
        return z;
    }

    // ---------------------------------------------------------------- coupons, tumblers, cards

    private JsonObject couponItem(JsonObject g) throws ApiError {
        // One price in SOT: the lists and the detail show mc_coin3, the detail checks and pays mc_coin2.
        BigDecimal price = dec(str(g, "goods_price")).divide(dec(str(currency("SOT"), "krw")), 8, RoundingMode.UP);
        JsonObject o = g.deepCopy();
        o.addProperty("mc_coin1", fmt(price));
        o.addProperty("mc_coin2", new BigDecimal(fmt(price)));
        o.addProperty("mc_coin3", fmt(price));
        o.addProperty("cpn_price", str(g, "goods_price"));
        o.addProperty("ExchangeRateValue", str(currency("SOT"), "krw"));
        return o;
    }

    private List<JsonObject> tumblersOf(JsonObject user, boolean ended) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : mine("tumblers", user)) if (bool(t, "ended") == ended) out.add(t);
        return out;
    }

    private List<JsonObject> miningsOf(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr("tumbler_minings")) if (key.equals(str(e.getAsJsonObject(), "key"))) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject tumblerSummary(JsonObject t) {
        Map<String, BigDecimal> totals = new LinkedHashMap<>();
        boolean todayMined = false;
        List<JsonObject> minings = miningsOf(str(t, "key"));
        for (JsonObject m : minings) {
            totals.merge(str(m, "currency_code"), dec(str(m, "amount")), BigDecimal::add);
            todayMined |= today().equals(str(m, "created_date"));
        }
        return obj("key", t.get("key"), "count", String.valueOf(minings.size()), "created_date", t.get("created_date"),
                "period", t.get("period"), "is_today_mining", todayMined,
                "sop_total", fmt(totals.getOrDefault("SOT", BigDecimal.ZERO)),
                "soc_total", fmt(totals.getOrDefault("SOC", BigDecimal.ZERO)),
                "btc_total", fmt(totals.getOrDefault("BTC", BigDecimal.ZERO)),
                "eth_total", fmt(totals.getOrDefault("ETH", BigDecimal.ZERO)));
    }

    private JsonObject ownTumbler(Call c) throws ApiError {
        JsonObject t = need("tumblers", "key", c.s("productkey"), "Tumbler");
        if (!str(t, "uid").equals(str(me(c), "uid"))) throw new ApiError(403, 403003, "This tumbler is not yours");
        return t;
    }

    private JsonObject cardOrder(JsonObject user) {
        List<JsonObject> orders = mine("card_orders", user);
        return orders.isEmpty() ? null : orders.get(orders.size() - 1);
    }

    /** The home card's state: no order offers the application, a card not yet registered its enrolment. */
    private static String cardState(JsonObject order) {
        if (order == null) return "before_issuance";
        return str(order, "card_number").isEmpty() ? "before_auth" : "active";
    }

    private JsonObject cardStates(JsonObject order) {
        return obj("order_id", order == null ? null : order.get("order_id"),
                "state_list", order == null ? new JsonArray() : order.get("states"));
    }

    private static void addState(JsonObject order, String name, String reason) {
        order.addProperty("state", name);
        order.getAsJsonArray("states").add(obj("created_time", now(), "state_name", name, "reason", reason,
                "edit_article", new JsonArray(), "active_edit", false, "active_guide", "issued".equals(name)));
    }

    private BigDecimal feePercent() {
        return dec(str(app(), "card_commission_percent"));
    }

    private JsonArray sisae(String from, BigDecimal amount) throws ApiError {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr("markets")) {
            out.add(exchange(e.getAsJsonObject(), from, amount));
        }
        return out;
    }

    private JsonObject exchange(JsonObject market, String from, BigDecimal amount) throws ApiError {
        String to = str(market, "to_currency_code");
        BigDecimal fromKrw = dec(str(currency(from), "krw")), toKrw = dec(str(currency(to), "krw"));
        BigDecimal before = amount.multiply(fromKrw).divide(toKrw, 8, RoundingMode.DOWN);
        BigDecimal rate = dec(str(market, "commission_rate"));
        BigDecimal after = before.multiply(BigDecimal.ONE.subtract(rate));
        return obj("exchange_code", market.get("exchange_code"), "exchange_name", market.get("exchange_name"),
                "from_currency_code", from, "from_amount", fmt(amount), "from_price_krw", fmt(fromKrw),
                "from_price_krw_total", fmt(amount.multiply(fromKrw)), "to_currency_code", to, "to_price_krw", fmt(toKrw),
                "to_amount", fmt(after), "to_amount_before_rate", fmt(before), "to_commit_rate", fmt(rate),
                "to_amount_per_rate", fmt(fromKrw.divide(toKrw, 8, RoundingMode.DOWN)), "commission_rate", rate);
    }

    private JsonObject market(String name) throws ApiError {
        return need("markets", "market", name, "Market");
    }

    // ---------------------------------------------------------------- routes

    private void base(String key, Route r) {
        baseRoutes.put(key, r);
    }

    private void bank(String key, Route r) {
        bankRoutes.put(key, r);
    }

    private void routes() {
        String auth = "POST service/v1/private/auth/";
        String info = "service/v1/private/personal/infomation/";
        String coupon = "service/v1/private/salepay/coupon/";
        String card = "POST service/v2/private/card/";

        base("POST service/v1/private/system/check/appversion", c -> {
            String[] have = c.s("version").split("\\."), min = str(app(), "min_version").split("\\.");
            int cmp = 0;
            for (int i = 0; i < Math.max(have.length, min.length) && cmp == 0; i++) {
                cmp = Integer.compare(i < have.length ? dec(have[i]).intValue() : 0, i < min.length ? dec(min[i]).intValue() : 0);
            }
            JsonObject answer = ok(new JsonArray());
            answer.addProperty("status", cmp >= 0);
            if (cmp < 0) answer.addProperty("message", "Update to " + str(app(), "min_version") + " or later");
            return answer;
        });
        base(auth + "authorize/start", c -> {
            JsonObject user = c.user;
            if (user == null) {
                user = obj("uid", id("u"), "iv", id("iv"), "device_key", c.deviceKey, "name", "", "phone", "", "email", "",
                        "phone_auth", false, "register_state", false, "user_status", true, "agreements", new JsonArray(),
                        "bitberry_connected", false, "dapp_address", "");
                arr("users").add(user);
            }
            return ok(obj("user_uid", user.get("uid"), "user_iv", user.get("iv"), "phone_auth", user.get("phone_auth")));
        });
        base(auth + "authorize/user_check", c -> {
            JsonObject user = me(c);
            String phone = encryptFor(user, str(user, "phone"));
            return ok(obj("user_status", user.get("user_status"), "register_state", user.get("register_state"),
                    "status", user.get("phone_auth"), "enc_phone_number", phone, "dec_phone_number", phone));
        });
        base(auth + "account/new_register", c -> {
            JsonObject user = me(c);
            JsonObject check = need("identity_checks", "tid", c.s("tid"), "Identity check");
            JsonObject other = find("users", "phone", str(check, "phone"));
            if (other != null && other != user && bool(other, "register_state")) {
                throw new ApiError(409, 409001, "This phone number is already registered");
            }
            arr("identity_checks").remove(check);
            user.add("name", check.get("name"));
            user.add("phone", check.get("phone"));
            user.addProperty("phone_auth", true);
            user.addProperty("register_state", true);
            return ok(obj("user_uid", user.get("uid"), "user_iv", user.get("iv"), "phone_number", user.get("phone")));
        });
        base(auth + "account/user_auth", c -> {
            JsonObject user = me(c);
            String code = String.format("%06d", seq.incrementAndGet() % 1000000);
            user.addProperty("auth_code", code);
            return ok(obj("phone_auth_state", user.get("phone_auth"), "auth_code", code));
        });
        base(auth + "account/register_terms_agree", c -> {
            JsonObject user = me(c);
            JsonElement agreements = c.body.get("agreements");
            if (agreements == null || agreements.isJsonNull() || c.s("agreements").replaceAll("[\\[\\]\" ]", "").isEmpty()) {
                throw new ApiError(400, 400001, "Agree to the required terms");
            }
            user.add("agreements", agreements.isJsonArray() ? agreements : JsonParser.parseString(agreements.getAsString()));
            return ok(null);
        });
        base(auth + "account/dropUser", c -> {
            JsonObject user = member(c);
            JsonObject check = need("identity_checks", "tid", c.s("tid"), "Identity check");
            if (!str(check, "phone").equals(str(user, "phone"))) throw new ApiError(403, 403007, "The identity check is not this member's");
            arr("identity_checks").remove(check);
            user.addProperty("phone_auth", false);
            user.addProperty("register_state", false);
            user.addProperty("bitberry_connected", false);
            return ok(obj("user_uid", user.get("uid"), "enc_user_uid", encryptFor(user, str(user, "uid"))));
        });
        base("GET " + info + "view/info", c -> {
            JsonObject user = member(c);
            return ok(obj("user_email", user.get("email"), "user_phone_number", user.get("phone"), "data_encrypt", false,
                    "user_name", user.get("name")));
        });
        base("POST " + info + "email/change", c -> {
            JsonObject user = member(c);
            if (!c.s("change_email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(400, 400201, "Check the e-mail address");
            user.addProperty("pending_email", c.s("change_email"));
            user.addProperty("email_code", String.format("%06d", seq.incrementAndGet() % 1000000));
            return ok(null);
        });
        base("POST " + info + "email/change_check", c -> {
            JsonObject user = member(c);
            if (str(user, "email_code").isEmpty() || !str(user, "email_code").equals(c.s("email_auth_code"))) {
                throw new ApiError(400, 400202, "The code does not match");
            }
            user.add("email", user.get("pending_email"));
            user.remove("email_code");
            return ok(null);
        });
        base("GET " + info + "coupon/check", c -> {
            boolean usable = false, expired = false;
            for (JsonObject uc : mine("user_coupons", member(c))) {
                boolean past = str(uc, "valid_end").compareTo(today()) < 0;
                usable |= !bool(uc, "use_flag") && !past;
                expired |= !bool(uc, "use_flag") && past;
            }
            return ok(obj("is_use_coupon", usable, "is_not_discern_coupon", expired));
        });
        base("GET " + info + "tumbler/check", c -> ok(obj("is_use_tumbler", !tumblersOf(member(c), false).isEmpty())));

        base("GET service/v1/private/system/check/notice", c -> {
            JsonObject shown = obj("subject", null, "content", null, "web_url", null);
            for (JsonElement e : arr("notices")) {
                JsonObject n = e.getAsJsonObject();
                if (bool(n, "popup")) shown = obj("subject", n.get("subject"), "content", n.get("content"), "web_url", baseUrl() + str(n, "web_url"));
            }
            return ok(shown);
        });
        base("GET service/v1/private/system/check/noticeList", c -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : arr("notices")) items.add(obj("subject", e.getAsJsonObject().get("subject"), "pid", e.getAsJsonObject().get("pid")));
            return ok(obj("notice_list", list(items)));
        });
        base("GET product/popupCheck", c -> ok(store.getAsJsonObject("event_popup")));
        base("GET service/v1/private/banner/list", c -> ok(obj("list", arr("banners"))));
        base("GET service/v1/private/system/check/getPolicyText/(.+)", c -> {
            JsonObject texts = app().getAsJsonObject("policy_texts");
            String name = c.path.group(1);
            if (!texts.has(name)) throw new ApiError(404, 404002, "No policy text " + name);
            return ok(obj("content", texts.get(name)));
        });

        // coupons
        base("POST " + coupon + "best/list", c -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : arr("coupons")) if (bool(e.getAsJsonObject(), "best")) items.add(couponItem(e.getAsJsonObject()));
            return ok(obj("last_idx", items.isEmpty() ? null : items.get(items.size() - 1).get("no_req"), "list", list(items)));
        });
        base("GET " + coupon + "category/list", c -> ok(obj("list", arr("coupon_categories"))));
        Route search = c -> {
            List<JsonObject> items = new ArrayList<>();
            String q = c.s("search_value").toLowerCase();
            for (JsonElement e : arr("coupons")) {
                JsonObject g = e.getAsJsonObject();
                if (!c.s("category_code").isEmpty() && !c.s("category_code").equals(str(g, "category_code"))) continue;
                if (!c.s("goods_company").isEmpty() && !c.s("goods_company").equals(str(g, "goods_company"))) continue;
                if (!q.isEmpty() && !(str(g, "nm_goods") + " " + str(g, "nm_goods_company")).toLowerCase().contains(q)) continue;
                items.add(couponItem(g));
            }
            return ok(obj("list", list(items)));
        };
        base("POST " + coupon + "category/list", search);
        base("POST " + coupon + "category/list/(\\d+)", search);
        base("POST " + coupon + "brand/list", c -> {
            Map<String, JsonObject> brands = new LinkedHashMap<>();
            for (JsonElement e : arr("coupons")) {
                JsonObject g = e.getAsJsonObject();
                if (!c.s("category_code").isEmpty() && !c.s("category_code").equals(str(g, "category_code"))) continue;
                JsonObject b = brands.get(str(g, "goods_company"));
                if (b == null) {
                    b = obj("index", brands.size(), "goods_company", g.get("goods_company"), "nm_goods_company", g.get("nm_goods_company"),
                            "image_url", g.get("brand_info_image"), "list_count", "0");
                    brands.put(str(g, "goods_company"), b);
                }
                b.addProperty("list_count", String.valueOf(Integer.parseInt(str(b, "list_count")) + 1));
            }
            return ok(obj("list", list(new ArrayList<>(brands.values()))));
        });
        base("GET " + coupon + "([^/]+)/detail", c -> {
            JsonObject g = couponItem(need("coupons", "no_req", c.path.group(1), "Coupon"));
            g.addProperty("goods_company_name", str(g, "nm_goods_company"));
            g.addProperty("valid_start", today());
            g.addProperty("valid_end", LocalDate.now().plusDays(g.get("valid_days").getAsLong()).toString());
            g.add("info_text_image", new JsonArray());
            return ok(obj("info", g));
        });
        base("POST " + coupon + "publish", c -> {
            JsonObject user = member(c);
            JsonObject t = need("transfers", "transfer_request_id", c.s("transfer_request_id"), "Transfer");
            if (!c.s("no_req").equals(str(t, "no_req")) || !c.s("co_tid").equals(str(t, "co_tid"))) {
                throw new ApiError(400, 400006, "The payment is for another coupon");
            }
            paid(user, c.s("transfer_request_id"), "coupon");
            JsonObject g = couponItem(need("coupons", "no_req", c.s("no_req"), "Coupon"));
            JsonObject uc = obj("idx", id("cp"), "uid", str(user, "uid"), "no_req", g.get("no_req"), "no_cpn", id("cpn"),
                    "barcode", String.valueOf(880000000000L + seq.incrementAndGet()), "use_flag", false,
                    "valid_end", LocalDate.now().plusDays(g.get("valid_days").getAsLong()).toString(), "created", now());
            arr("user_coupons").add(uc);
            return ok(obj("mc_coin1", g.get("mc_coin1"), "mc_coin2", g.get("mc_coin2"), "mc_coin3", g.get("mc_coin3"), "barcode", uc.get("barcode"), "nm_goods", g.get("nm_goods")));
        });
        base("POST " + coupon + "historypage/(\\d+)", c -> {
            String flag = c.s("use_flag");
            boolean used = "true".equalsIgnoreCase(flag) || "Y".equalsIgnoreCase(flag) || "1".equals(flag);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject uc : mine("user_coupons", member(c))) {
                if (!flag.isEmpty() && bool(uc, "use_flag") != used) continue;
                JsonObject g = couponItem(need("coupons", "no_req", str(uc, "no_req"), "Coupon"));
                JsonObject o = uc.deepCopy();
                for (String k : new String[]{"goods_price", "mc_coin1", "mc_coin2", "mc_coin3", "nm_goods", "nm_goods_company", "goods_image"}) o.add(k, g.get(k));
                o.addProperty("coupon_use", bool(uc, "use_flag") ? "Y" : "N");
                o.addProperty("coupon_state", bool(uc, "use_flag") ? "used" : "usable");
                o.addProperty("valid_end_flag", str(uc, "valid_end").compareTo(today()) < 0);
                o.addProperty("valid_end", str(uc, "valid_end").replace('-', '.')); // the coupon list reads yyyy.MM.dd
                items.add(o);
            }
            int page = Math.max(1, Integer.parseInt(c.path.group(1)));
            int pages = (items.size() + PAGE - 1) / PAGE;
            List<JsonObject> slice = items.subList(Math.min(items.size(), (page - 1) * PAGE), Math.min(items.size(), page * PAGE));
            return ok(obj("total", String.valueOf(items.size()), "totalpage", pages, "list", list(new ArrayList<>(slice))));
        });
        base("POST " + coupon + "store/([^/]+)/detail", c -> {
            JsonObject s = need("stores", "sid", c.path.group(1), "Store").deepCopy();
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement e : arr("coupons")) {
                if (str(e.getAsJsonObject(), "goods_company").equals(str(s, "goods_company"))) goods.add(couponItem(e.getAsJsonObject()));
            }
            s.addProperty("category_temp", str(s, "category_name"));
            s.add("location", obj("lat", s.get("lat"), "lng", s.get("lng")));
            s.addProperty("distance", Math.round(km(c.s("lat"), c.s("lng"), str(s, "lat"), str(s, "lng")))); // the gift store reads whole km
            s.add("list", list(goods));
            return ok(obj("detail", s));
        });
        base("POST service/v1/private/franchisee/([^/]+)/detail", c -> {
            JsonObject s = need("stores", "sid", c.path.group(1), "Store").deepCopy();
            s.addProperty("category_temp", str(s, "category_name"));
            s.add("location", obj("lat", s.get("lat"), "lng", s.get("lng")));
            JsonArray photo = new JsonArray();
            photo.add(obj("photo_uri", s.get("image_url")));
            s.add("photo", obj("main", photo, "list", photo));
            s.add("desc", obj("desc_shorg", s.get("name"), "desc_long", s.get("address")));
            s.add("zone", zone(s));
            s.addProperty("distance", round2(km(c.s("lat"), c.s("lng"), str(s, "lat"), str(s, "lng"))));
            s.addProperty("convenience", "");
            return ok(obj("detail", s));
        });
        base("POST service/v1/private/franchisee/find/distance/list/(\\d+)", c -> {
            int unit = Math.max(1, Integer.parseInt(c.path.group(1)));
            int page = Math.max(1, dec(c.s("page")).intValue());
            List<JsonObject> near = storesNear(c, dec(c.s("km")).doubleValue());
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject s : near.subList(Math.min(near.size(), (page - 1) * unit), Math.min(near.size(), page * unit))) {
                items.add(obj("sid", s.get("sid"), "name", s.get("name"), "category", s.get("category"), "image_url", s.get("image_url"),
                        "km", round2(s.get("km").getAsDouble())));
            }
            return ok(obj("list", list(items), "last_sid", items.isEmpty() ? null : items.get(items.size() - 1).get("sid")));
        });
        base("POST service/v1/private/map/franchisee/distance/list", c -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject s : storesNear(c, dec(c.s("km")).doubleValue())) {
                double d = s.get("km").getAsDouble();
                items.add(obj("list_type", "store", "sid", s.get("sid"), "km", (float) round2(d), "distance", String.format("%.2f", d),
                        "lat", s.get("lat"), "lng", s.get("lng"), "zone", zone(s), "name", s.get("name"),
                        "category_name", s.get("category_name"), "image_url", s.get("image_url"), "index", items.size(),
                        "address", s.get("address")));
            }
            return ok(obj("list", list(items)));
        });

        // tumblers
        base("POST product/qrcheck", c -> {
            JsonObject t = need("tumblers", "key", c.s("productkey"), "Tumbler");
            JsonObject user = c.user;
            String action;
            if (user == null || !bool(user, "phone_auth")) action = "login";
            else if (!bool(user, "bitberry_connected")) action = "wallet";
            else if (str(t, "uid").isEmpty()) action = "register";
            else if (!str(t, "uid").equals(str(user, "uid"))) throw new ApiError(403, 403003, "This tumbler is registered to another member");
            else if (miningsOf(str(t, "key")).size() >= app().get("tumbler_mining_max").getAsInt()) action = "total_max_mining";
            else if (tumblerSummary(t).get("is_today_mining").getAsBoolean()) action = "day_max_mining";
            else action = "mining";
            return ok(obj("action", action, "user_phone_number", user == null ? null : user.get("phone")));
        });
        base("POST product/register", c -> {
            JsonObject user = member(c);
            JsonObject t = need("tumblers", "key", c.s("productkey"), "Tumbler");
            if (!str(t, "uid").isEmpty()) throw new ApiError(409, 409002, "This tumbler is already registered");
            t.addProperty("uid", str(user, "uid"));
            t.addProperty("created_date", today());
            JsonObject answer = ok(obj("status", true, "message", "registered"));
            answer.addProperty("message", "registered");
            return answer;
        });
        base("POST product/productDetail", c -> {
            JsonObject t = ownTumbler(c);
            JsonObject o = tumblerSummary(t);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject m : miningsOf(str(t, "key"))) {
                items.add(obj("no", String.valueOf(items.size() + 1), "amount", m.get("amount"), "created_date", m.get("created_date"), "currency_code", m.get("currency_code")));
            }
            o.add("mining_list", list(items));
            return ok(o);
        });
        base("GET product/getUseList", c -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject t : tumblersOf(member(c), false)) items.add(tumblerSummary(t));
            return ok(list(items));
        });
        base("GET product/getEndList", c -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject t : tumblersOf(member(c), true)) items.add(tumblerSummary(t));
            return ok(list(items));
        });
        base("GET product/regProductCheck", c -> ok(obj("is_reg", !tumblersOf(member(c), false).isEmpty())));
        base("GET product/jackpotMain", c -> {
            int keys = 0;
            for (JsonElement e : arr("tumblers")) if (!str(e.getAsJsonObject(), "uid").isEmpty()) keys++;
            return ok(obj("key_count", String.valueOf(keys), "mining_count", String.valueOf(arr("tumbler_minings").size())));
        });
        base("POST product/jackpotDetail", c -> {
            // The jackpot screen writes its dates as yyyy.MM.dd; the store keeps yyyy-MM-dd.
            String from = c.s("start_date").replace("null", "").replace('.', '-'), to = c.s("end_date").replace("null", "").replace('.', '-');
            Map<String, BigDecimal> sums = new LinkedHashMap<>();
            Map<String, Integer> counts = new LinkedHashMap<>();
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : arr("tumbler_minings")) {
                JsonObject m = e.getAsJsonObject();
                String day = str(m, "created_date");
                if ((!from.isEmpty() && day.compareTo(from) < 0) || (!to.isEmpty() && day.compareTo(to) > 0)) continue;
                sums.merge(str(m, "currency_code"), dec(str(m, "amount")), BigDecimal::add);
                counts.merge(str(m, "currency_code"), 1, Integer::sum);
                items.add(obj("key", m.get("key"), "amount", m.get("amount"), "currency_code", m.get("currency_code"), "created_date", day));
            }
            JsonObject o = obj("mining_list", list(items));
            String[][] names = {{"sop", "SOT"}, {"soc", "SOC"}, {"eth", "ETH"}, {"btc", "BTC"}};
            for (String[] n : names) {
                o.addProperty(n[0] + "_amount", fmt(sums.getOrDefault(n[1], BigDecimal.ZERO)));
                o.addProperty(n[0] + "_count", String.valueOf(counts.getOrDefault(n[1], 0)));
            }
            return ok(o);
        });
        base("GET product/megaJackpotCheck", c -> {
            for (JsonElement e : arr("mega_jackpots")) {
                JsonObject j = e.getAsJsonObject();
                if (str(j, "uid").equals(str(member(c), "uid")) && !bool(j, "seen")) {
                    j.addProperty("seen", true);
                    return ok(obj("key", j.get("key"), "amount", j.get("amount"), "currency_code", j.get("currency_code")));
                }
            }
            // No new jackpot: a code other than 200 keeps the jackpot screen closed.
            JsonObject none = ok(obj("key", "", "amount", "0", "currency_code", ""));
            none.addProperty("code", 204);
            none.addProperty("message", "No jackpot");
            return none;
        });
        base("GET product/getBuyInfo", c -> {
            JsonObject p = store.getAsJsonObject("tumbler_product").deepCopy();
            p.addProperty("is_sold_out", p.get("stock").getAsInt() <= 0);
            return ok(p);
        });
        base("POST product/buy", c -> {
            JsonObject user = member(c);
            JsonObject t = paid(user, c.s("transfer_request_id"), "tumbler");
            JsonObject p = store.getAsJsonObject("tumbler_product");
            int quantity = Math.max(1, dec(str(t, "quantity")).intValue());
            if (p.get("stock").getAsInt() < quantity) throw new ApiError(400, 400007, str(p, "sold_out_text"));
            p.addProperty("stock", p.get("stock").getAsInt() - quantity);
            arr("tumbler_purchases").add(obj("uid", str(user, "uid"), "order_id", t.get("order_id"), "item_name", p.get("item_name"),
                    "quantity", String.valueOf(quantity), "amount", t.get("amount"), "currency_code", t.get("currency_code"),
                    "created_date", today(), "address", t.get("address"), "name", t.get("name"), "phone", t.get("phone")));
            return ok(null);
        });
        base("POST product/buyList/(\\d+)", c -> {
            List<JsonObject> items = mine("tumbler_purchases", member(c));
            int page = Math.max(1, Integer.parseInt(c.path.group(1)));
            List<JsonObject> slice = items.subList(Math.min(items.size(), (page - 1) * PAGE), Math.min(items.size(), page * PAGE));
            return ok(obj("total", String.valueOf(items.size()), "totalpage", (items.size() + PAGE - 1) / PAGE, "list", list(new ArrayList<>(slice))));
        });

        // prepaid card (base host)
        base(card + "card_auth", c -> {
            JsonObject order = cardOrder(member(c));
            if (order == null) throw new ApiError(404, 404003, "No card application");
            if (!c.s("passport_name").equalsIgnoreCase(str(order, "passport_name"))) throw new ApiError(400, 400301, "The name does not match the card");
            String number = c.s("card_number1") + c.s("card_number2") + c.s("card_number3") + c.s("card_number4");
            if (!number.matches("\\d{16}")) throw new ApiError(400, 400302, "Check the card number");
            order.addProperty("card_number", number);
            addState(order, "active", null);
            return ok(cardStates(order));
        });
        base(card + "order/card_state_list", c -> ok(cardStates(cardOrder(member(c)))));
        base(card + "order/register_apply_card", c -> {
            JsonObject user = member(c);
            JsonObject old = cardOrder(user);
            if (old != null) {
                JsonObject answer = ok(obj("is_close", true));
                answer.addProperty("message", "A card application is already in progress");
                return answer;
            }
            if (c.files < 2) throw new ApiError(400, 400303, "Attach the passport and the portrait photo");
            for (String k : new String[]{"passport_name", "address", "zip_code", "country_code"}) {
                if (c.s(k).isEmpty()) throw new ApiError(400, 400304, "Missing " + k);
            }
            paid(user, c.s("withdraw_id"), "commission");
            JsonObject order = obj("order_id", id("co"), "uid", str(user, "uid"), "passport_name", c.s("passport_name"),
                    "address", c.s("address"), "zip_code", c.s("zip_code"), "country_code", c.s("country_code"),
                    "photos", c.files, "states", new JsonArray());
            addState(order, "applied", null);
            arr("card_orders").add(order);
            JsonObject answer = ok(obj("is_close", false));
            answer.addProperty("message", "Your card application was received");
            return answer;
        });
        base(card + "order/edit_apply_card", c -> {
            JsonObject order = need("card_orders", "order_id", c.s("order_id"), "Card application");
            if (!str(order, "uid").equals(str(member(c), "uid"))) throw new ApiError(403, 403004, "Not your application");
            for (String k : new String[]{"passport_name", "address", "zip_code", "country_code"}) if (!c.s(k).isEmpty()) order.addProperty(k, c.s(k));
            order.addProperty("photos", order.get("photos").getAsInt() + c.files);
            addState(order, "edited", "step " + c.s("edit_step"));
            JsonObject answer = ok(null);
            answer.addProperty("message", "Your application was updated");
            return answer;
        });

        // wallets (bank host)
        bank("POST soda/wallet", c -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject w : mine("wallets", member(c))) {
                if (c.s("currency_code").isEmpty() || c.s("currency_code").equals(str(w, "currency_code"))) items.add(walletItem(w));
            }
            return ok(walletList(items));
        });
        bank("POST soda/codes_wallet", c -> {
            JsonObject user = member(c);
            JsonElement codes = c.body.get("currency_codes");
            JsonArray wanted = codes == null ? new JsonArray()
                    : codes.isJsonArray() ? codes.getAsJsonArray() : JsonParser.parseString(codes.getAsString()).getAsJsonArray();
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement code : wanted) {
                if ("VISA".equals(code.getAsString())) {
                    JsonObject order = cardOrder(user);
                    BigDecimal charged = BigDecimal.ZERO;
                    for (JsonObject ch : mine("card_charges", user)) charged = charged.add(dec(str(ch, "price_krw")));
                    JsonObject visa = obj("card_state", cardState(order),
                            "card_number", order == null ? null : order.get("card_number"), "expiration_date", null);
                    for (String k : new String[]{"address", "wallet_id", "image_url", "lockup_amount", "lockup_message", "address_tag_name",
                            "address_tag_tooltip_title", "address_tag_tooltip_description", "current_exchange_rate", "bar_code",
                            "krw", "balance_usd", "qr_image_url"}) visa.addProperty(k, "");
                    for (String k : new String[]{"balance", "balance_krw", "balance_in_fiat"}) visa.addProperty(k, fmt(charged));
                    visa.addProperty("currency_code", "VISA");
                    visa.addProperty("name", "VISA");
                    visa.addProperty("currency_description", "Prepaid card (KRW)");
                    visa.addProperty("stakable", false);
                    visa.addProperty("date", today());
                    items.add(visa);
                } else if (find("currencies", "currency_code", code.getAsString()) != null) {
                    items.add(walletItem(wallet(user, code.getAsString())));
                }
            }
            return ok(walletList(items));
        });
        bank("GET qr/([^/]+)\\.png", c -> obj(PNG, Base64.getEncoder().encodeToString(
                qrPng(str(need("wallets", "address", c.path.group(1), "Wallet"), "address")))));
        bank("POST soda/exchange_wallet_list", c -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject w : mine("wallets", member(c))) {
                if (bool(currency(str(w, "currency_code")), "exchangeable")) items.add(walletItem(w));
            }
            return ok(walletList(items));
        });
        bank("POST soda/connect", c -> {
            JsonObject user = member(c);
            if (!c.s("phone").replaceAll("\\D", "").equals(str(user, "phone"))) throw new ApiError(400, 400401, "The phone number does not match");
            String code = id("cc");
            user.addProperty("connect_code", code);
            return ok(obj("code", code, "is_member", user.get("register_state"), "deep_link_url", "bitberry://connect?code=" + code,
                    "expired_at", OffsetDateTime.now().plusMinutes(10).toString()));
        });
        bank("POST soda/connected", c -> {
            JsonObject user = member(c);
            // The app sends back the deep link it was given (bitberry://connect?code=...).
            String code = c.s("code").replaceFirst("^.*[?&]code=", "");
            if (!code.equals(str(user, "connect_code"))) throw new ApiError(400, 400402, "Unknown connection code");
            user.addProperty("bitberry_connected", true);
            return ok(obj("third_party_uid", user.get("uid"), "bitberry_user_id", "bb-" + str(user, "uid"), "status", "connected", "token", null));
        });
        bank("POST soda/disConnect", c -> {
            member(c).addProperty("bitberry_connected", false);
            return ok(obj("status", "disconnected"));
        });
        bank("POST soda/entries", c -> {
            String from = c.s("start_date").replace("null", ""), to = c.s("end_date").replace("null", "");
            String category = c.s("category").replace("null", "");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject e : mine("entries", member(c))) {
                String day = str(e, "created_at").substring(0, 10);
                if (!c.s("wallet_id").isEmpty() && !c.s("wallet_id").equals(str(e, "wallet_id"))) continue;
                if (!category.isEmpty() && !"all".equals(category) && !category.equals(str(e, "event_type"))) continue;
                if ((!from.isEmpty() && day.compareTo(from.substring(0, Math.min(10, from.length()))) < 0)
                        || (!to.isEmpty() && day.compareTo(to.substring(0, Math.min(10, to.length()))) > 0)) continue;
                items.add(entryItem(e));
            }
            items.sort((x, y) -> OffsetDateTime.parse(str(x, "created_at")).compareTo(OffsetDateTime.parse(str(y, "created_at"))));
            if (!"asc".equalsIgnoreCase(c.s("sort"))) java.util.Collections.reverse(items);
            int limit = Math.max(1, c.s("limt").isEmpty() ? PAGE : dec(c.s("limt")).intValue());
            int page = Math.max(1, dec(c.s("page")).intValue());
            return ok(obj("list", list(new ArrayList<>(items.subList(Math.min(items.size(), (page - 1) * limit), Math.min(items.size(), page * limit))))));
        });
        bank("POST soda/entrie_detail", c -> {
            JsonObject e = need("entries", "entrie_id", c.s("entrie_id"), "Transaction");
            if (!str(e, "uid").equals(str(member(c), "uid"))) throw new ApiError(403, 403005, "Not your transaction");
            return ok(obj("list", entryItem(e)));
        });
        bank("POST soda/exchange_rate", c -> {
            JsonObject x = exchange(market(c.s("market")), c.s("currency_code"), dec(c.s("amount")));
            return ok(obj("to_amount", x.get("to_amount"), "to_amount_per_rate", x.get("to_amount_per_rate"), "to_commit_rate", x.get("to_commit_rate")));
        });
        bank("POST soda/exchange_order", c -> {
            JsonObject user = member(c);
            BigDecimal amount = dec(c.s("amount"));
            if (amount.signum() <= 0) throw new ApiError(400, 400002, "The amount must be positive");
            if (dec(str(wallet(user, c.s("currency_code")), "balance")).compareTo(amount) < 0) {
                throw new ApiError(400, 400003, "Insufficient " + c.s("currency_code") + " balance");
            }
            JsonObject x = exchange(market(c.s("market")), c.s("currency_code"), amount);
            x.addProperty("order_id", id("ex"));
            x.addProperty("uid", str(user, "uid"));
            x.addProperty("use_flag", "N");
            x.addProperty("is_refund", "N");
            x.addProperty("refund_message", "");
            arr("orders").add(x);
            return ok(x);
        });
        bank("POST soda/transferEX", c -> {
            JsonObject user = member(c);
            JsonObject order = need("orders", "order_id", c.s("order_id"), "Exchange order");
            if (!str(order, "uid").equals(str(user, "uid"))) throw new ApiError(403, 403006, "Not your order");
            return ok(newTransfer(user, "exchange", str(order, "from_currency_code"), dec(str(order, "from_amount")), obj("order_id", order.get("order_id"))));
        });
        bank("POST soda/transferCheckFC", c -> {
            JsonObject t = settle(member(c), c.s("transfer_request_id"));
            return ok(obj("status", t.get("status"), "error_message", str(t, "error_message"), "display_message", str(t, "error_message")));
        });
        bank("POST soda/sendExchange", c -> {
            JsonObject user = member(c);
            JsonObject order = need("orders", "order_id", c.s("order_id"), "Exchange order");
            JsonObject t = null;
            for (JsonObject tr : mine("transfers", user)) if (str(tr, "order_id").equals(c.s("order_id")) && "exchange".equals(str(tr, "kind"))) t = tr;
            if (t == null) throw new ApiError(400, 400004, "The payment is not completed");
            paid(user, str(t, "transfer_request_id"), "exchange");
            book(user, str(order, "to_currency_code"), dec(str(order, "to_amount")), "exchange", str(order, "exchange_name"));
            order.addProperty("use_flag", "Y");
            JsonObject r = order.deepCopy();
            r.addProperty("amount", str(order, "to_amount"));
            r.addProperty("currency_code", str(order, "to_currency_code"));
            r.addProperty("txid", "0x" + Integer.toHexString(seq.incrementAndGet()));
            return ok(r);
        });
        bank("POST soda/transferFC", c -> {
            JsonObject user = member(c);
            JsonObject g = couponItem(need("coupons", "no_req", c.s("no_req"), "Coupon"));
            String code = str(need("wallets", "wallet_id", c.s("wallet_id"), "Wallet"), "currency_code");
            BigDecimal price = dec(c.s("amount"));
            if (price.compareTo(dec(str(g, "mc_coin2"))) != 0) throw new ApiError(400, 400009, "The coupon costs " + str(g, "mc_coin3"));
            return ok(newTransfer(user, "coupon", code, price, obj("no_req", g.get("no_req"), "co_tid", id("cot"), "item_name", c.s("item_name"))));
        });
        bank("POST soda/productTransferFC", c -> {
            JsonObject user = member(c);
            JsonObject p = store.getAsJsonObject("tumbler_product");
            int quantity = dec(c.s("quantity")).intValue();
            if (quantity < 1 || quantity > dec(str(p, "buy_max")).intValue()) throw new ApiError(400, 400008, "Choose 1 to " + str(p, "buy_max"));
            if (p.get("stock").getAsInt() < quantity) throw new ApiError(400, 400007, str(p, "sold_out_text"));
            return ok(newTransfer(user, "tumbler", str(p, "currency_code"), dec(str(p, "amount")).multiply(BigDecimal.valueOf(quantity)),
                    obj("quantity", quantity, "address", c.s("address"), "name", c.s("name"), "phone", c.s("phone"))));
        });
        bank("POST soda/productTransferCheckFC", c -> ok(transferView(settle(member(c), c.s("transfer_request_id")))));

        // prepaid card charges (bank host)
        bank("GET card/charge_info", c -> ok(obj("change_commission_percent", str(app(), "card_commission_percent"))));
        Route chargeRate = c -> {
            BigDecimal krw = dec(c.s("price_krw"));
            BigDecimal commission = krw.multiply(feePercent()).divide(BigDecimal.valueOf(100), 8, RoundingMode.UP);
            BigDecimal amount = krw.add(commission).divide(dec(str(currency("SOT"), "krw")), 8, RoundingMode.UP);
            return ok(obj("amount", fmt(amount), "change_commission", fmt(commission), "change_commission_percent", fmt(feePercent()),
                    "charge_amount", fmt(krw)));
        };
        bank("POST card/charge_rate", chargeRate);
        bank("POST card/cardTransferFC", c -> {
            JsonObject user = member(c);
            if (cardOrder(user) == null || str(cardOrder(user), "card_number").isEmpty()) throw new ApiError(400, 400305, "Register your card first");
            JsonObject rate = chargeRate.handle(c).getAsJsonObject("result");
            return ok(newTransfer(user, "card_charge", "SOT", dec(str(rate, "amount")),
                    obj("price_krw", c.s("price_krw"), "change_commission", rate.get("change_commission"))));
        });
        bank("POST card/cardTransferCheckFC", c -> ok(transferView(settle(member(c), c.s("transfer_request_id")))));
        bank("POST card/register_charge", c -> {
            JsonObject user = member(c);
            JsonObject t = paid(user, c.s("transfer_request_id"), "card_charge");
            arr("card_charges").add(obj("uid", str(user, "uid"), "order_id", t.get("order_id"), "created_time", now(),
                    "amount", t.get("amount"), "price_krw", t.get("price_krw"), "factor", fmt(feePercent()), "show_btn", 0,
                    "reason", "", "commission", t.get("change_commission")));
            return ok(null);
        });
        bank("POST card/charge_list", c -> ok(obj("charge_list", list(mine("card_charges", member(c))))));
        bank("POST card/card_commission_info", c -> {
            JsonObject user = member(c);
            JsonObject fee = app().getAsJsonObject("card_fee");
            boolean paid = false;
            for (JsonObject t : mine("transfers", user)) paid |= "commission".equals(str(t, "kind")) && "success".equals(str(t, "status"));
            // is_withdraw: the fee still has to be paid within the application; balance: what the member holds to pay it.
            return ok(obj("is_withdraw", !paid, "amount", fee.get("amount"), "currency_code", fee.get("currency_code"),
                    "price_krw", fmt(dec(str(fee, "amount")).multiply(dec(str(currency(str(fee, "currency_code")), "krw")))),
                    "balance", str(wallet(user, str(fee, "currency_code")), "balance")));
        });
        bank("POST card/commissionTransferFC", c -> {
            JsonObject fee = app().getAsJsonObject("card_fee");
            if (dec(c.s("amount")).compareTo(dec(str(fee, "amount"))) != 0 || !c.s("currency_code").equals(str(fee, "currency_code"))) {
                throw new ApiError(400, 400306, "The card fee is " + str(fee, "amount") + " " + str(fee, "currency_code"));
            }
            return ok(newTransfer(member(c), "commission", str(fee, "currency_code"), dec(str(fee, "amount")), new JsonObject()));
        });
        bank("POST card/commissionTransferCheckFC", c -> ok(transferView(settle(member(c), c.s("transfer_request_id")))));

        // mining (bank host)
        bank("POST mining/list", c -> {
            JsonObject user = member(c);
            double radius = app().get("mining_radius_km").getAsDouble();
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : arr("mining_spots")) {
                JsonObject s = e.getAsJsonObject().deepCopy();
                double d = km(c.s("lat"), c.s("lng"), str(s, "lat"), str(s, "lng"));
                if (d > radius) continue;
                s.addProperty("dist", String.format("%.3f", d));
                if (!str(s, "script_url").isEmpty()) s.addProperty("script_url", baseUrl() + str(s, "script_url"));
                s.addProperty("mining_status", minedToday(user, str(s, "mining_id")) != null);
                items.add(s);
            }
            return ok(obj("list", list(items)));
        });
        Route mine = c -> {
            JsonObject user = member(c);
            boolean dapp = c.path.group(0).endsWith("Dapp");
            JsonObject s = need("mining_spots", "mining_id", c.s("mining_id"), "Mining spot");
            if (minedToday(user, str(s, "mining_id")) != null) throw new ApiError(400, 400501, "Already mined here today");
            if (dapp && str(user, "dapp_address").isEmpty()) throw new ApiError(400, 400502, "Connect a DApp wallet first");
            if (dapp) arr("dapp_minings").add(obj("uid", str(user, "uid"), "currency_code", s.get("currency_code"), "amount", s.get("amount")));
            else book(user, str(s, "currency_code"), dec(str(s, "amount")), "mining", str(s, "type_label"));
            arr("minings").add(obj("uid", str(user, "uid"), "mining_id", s.get("mining_id"), "date", today(), "dapp", dapp));
            return ok(obj("amount", s.get("amount"), "fr_user_uid", s.get("fr_user_uid"), "image_url", s.get("image_url"),
                    "type_label", s.get("type_label"), "mining_id", s.get("mining_id"), "currency_code", s.get("currency_code")));
        };
        bank("POST mining/insert", mine);
        bank("POST mining/insertDapp", mine);
        bank("POST prod/getMining", c -> {
            ownTumbler(c);
            return ok(obj("movie_url", str(app(), "tumbler_movie_url")));
        });
        bank("POST prod/setMining", c -> {
            JsonObject user = member(c);
            JsonObject t = ownTumbler(c);
            if (miningsOf(str(t, "key")).size() >= app().get("tumbler_mining_max").getAsInt()) throw new ApiError(400, 400503, "This tumbler reached its mining limit");
            if (tumblerSummary(t).get("is_today_mining").getAsBoolean()) throw new ApiError(400, 400504, "Already mined with this tumbler today");
            JsonObject reward = app().getAsJsonObject("tumbler_reward");
            book(user, str(reward, "currency_code"), dec(str(reward, "amount")), "tumbler", str(t, "key"));
            arr("tumbler_minings").add(obj("key", t.get("key"), "uid", str(user, "uid"), "amount", reward.get("amount"),
                    "currency_code", reward.get("currency_code"), "created_date", today()));
            return ok(reward);
        });

        webPages();

        // DApp (bank host)
        bank("POST dapp/dappConnect", c -> {
            JsonObject user = me(c);
            if (!c.s("dappAddress").matches("0x[0-9a-fA-F]+")) throw new ApiError(400, 400601, "Invalid DApp address");
            user.addProperty("dapp_address", c.s("dappAddress"));
            return ok(obj("message", "connected " + c.s("dappAddress")));
        });
        bank("POST dapp/getDappMiningList", c -> {
            Map<String, BigDecimal> sums = dappBalances(member(c));
            JsonArray data = new JsonArray();
            for (Map.Entry<String, BigDecimal> e : sums.entrySet()) {
                data.add(obj("currency_code", e.getKey(), "amount", fmt(e.getValue()), "image_url", currency(e.getKey()).get("image_url"),
                        "sisae", sisae(e.getKey(), e.getValue())));
            }
            return ok(obj("maxPointKrw", 100000, "limitPointKrw", 1000, "limitCount", 10, "data", data));
        });
        bank("POST dapp/dappExchange", c -> {
            JsonObject user = member(c);
            BigDecimal amount = dec(c.s("amount"));
            if (amount.signum() <= 0 || dappBalances(user).getOrDefault(c.s("currency_code"), BigDecimal.ZERO).compareTo(amount) < 0) {
                throw new ApiError(400, 400602, "Not enough mined " + c.s("currency_code"));
            }
            arr("dapp_minings").add(obj("uid", str(user, "uid"), "currency_code", c.s("currency_code"), "amount", fmt(amount.negate()),
                    "to_address", c.s("toAddress")));
            return ok(obj("uid", user.get("uid"), "amount", fmt(amount), "currency_code", c.s("currency_code"),
                    "toAddress", c.s("toAddress"), "message", "sent"));
        });
    }

    private static JsonObject page(String title, String body) {
        return obj(HTML, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>");
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    /** The pages the app opens in its WebViews on the base host, each with the bridge calls its screen reads. */
    private void webPages() {
        base("GET phone_auth/ready/(join|drop)", c -> page("Identity check",
                "<form action=\"/phone_auth/result\"><input type=\"hidden\" name=\"type\" value=\"" + c.path.group(1) + "\">"
                        + "<input name=\"name\" placeholder=\"name\"><input name=\"phone\" placeholder=\"phone\">"
                        + "<button>Verify</button></form><button onclick=\"DanalBridge.BestClose()\">Close</button>"));
        base("GET phone_auth/result", c -> {
            String phone = c.s("phone").replaceAll("\\D", "");
            if (c.s("name").trim().isEmpty() || !phone.matches("01\\d{8,9}")) throw new ApiError(400, 400701, "Enter a name and a mobile number");
            String tid = id("T");
            arr("identity_checks").add(obj("tid", tid, "name", c.s("name").trim(), "phone", phone));
            return page("Verified", "<script>DanalBridge.Result('" + tid + "', '" + esc(c.s("type")) + "');</script>");
        });
        base("GET terms/([a-z_]+)", c -> {
            JsonObject terms = app().getAsJsonObject("terms");
            if (!terms.has(c.path.group(1))) throw new ApiError(404, 404004, "No terms " + c.path.group(1));
            return page(c.path.group(1), "<p>" + esc(terms.get(c.path.group(1)).getAsString()) + "</p>");
        });
        Route board = c -> {
            StringBuilder items = new StringBuilder("<ul>");
            for (JsonElement e : arr("notices")) {
                JsonObject n = e.getAsJsonObject();
                items.append("<li><a href=\"/app/user/myinfo/view/notice/").append(str(n, "pid")).append("\">").append(esc(str(n, "subject"))).append("</a></li>");
            }
            return page("Notice", items.append("</ul>").toString());
        };
        base("GET app/user/myinfo/notice", board);
        base("GET app/user/myinfo/view/notice", board);
        base("GET app/user/myinfo/view/notice/(\\d+)", c -> {
            JsonObject n = need("notices", "pid", c.path.group(1), "Notice");
            return page(str(n, "subject"), "<p>" + esc(str(n, "content")) + "</p>");
        });
        base("GET app/user/myinfo/(faq|question)", c -> {
            StringBuilder items = new StringBuilder("<dl>");
            for (JsonElement e : arr("faqs")) {
                JsonObject f = e.getAsJsonObject();
                items.append("<dt>").append(esc(str(f, "q"))).append("</dt><dd>").append(esc(str(f, "a"))).append("</dd>");
            }
            return page("faq".equals(c.path.group(1)) ? "FAQ" : "Questions", items.append("</dl>").toString());
        });
        base("GET app/user/myinfo/dappMiningList", c -> {
            JsonObject user = need("users", "uid", c.s("uid"), "User");
            StringBuilder rows = new StringBuilder("<table>");
            for (JsonObject m : mine("dapp_minings", user)) {
                rows.append("<tr><td>").append(esc(str(m, "currency_code"))).append("</td><td>").append(esc(str(m, "amount"))).append("</td></tr>");
            }
            return page("DApp mining", rows.append("</table>").toString());
        });
        base("GET ZipCode/search", c -> {
            StringBuilder rows = new StringBuilder("<form><input name=\"q\" value=\"" + esc(c.s("q")) + "\"><button>Search</button></form><ul>");
            for (JsonElement e : arr("zip_codes")) {
                JsonObject z = e.getAsJsonObject();
                if (!(str(z, "road_name") + str(z, "location_number")).toLowerCase().contains(c.s("q").toLowerCase())) continue;
                rows.append("<li><a href=\"#\" onclick=\"AndroidBridge.locationInfo('").append(esc(str(z, "zip_code"))).append("', '")
                        .append(esc(str(z, "location_number"))).append("', '").append(esc(str(z, "road_name"))).append("')\">")
                        .append(esc(str(z, "zip_code") + " " + str(z, "road_name"))).append("</a></li>");
            }
            return page("Address search", rows.append("</ul>").toString());
        });
        base("GET card/use_guide", c -> page("VISA card guide", "<p>" + esc(str(app(), "card_guide")) + "</p>"));
        base("GET ad/([^/]+)\\.html", c -> {
            JsonObject spot = need("mining_spots", "script_url", "ad/" + c.path.group(1) + ".html", "Ad");
            return page(str(spot, "type_label"), "<button onclick=\"AndroidBridge.adMining('" + esc(str(spot, "mining_id"))
                    + "', '')\">Mine</button><button onclick=\"AndroidBridge.activityFinish()\">Close</button>");
        });
    }

    private JsonObject minedToday(JsonObject user, String miningId) {
        for (JsonObject m : mine("minings", user)) {
            if (miningId.equals(str(m, "mining_id")) && today().equals(str(m, "date"))) return m;
        }
        return null;
    }

    private Map<String, BigDecimal> dappBalances(JsonObject user) {
        Map<String, BigDecimal> sums = new LinkedHashMap<>();
        for (JsonObject m : mine("dapp_minings", user)) sums.merge(str(m, "currency_code"), dec(str(m, "amount")), BigDecimal::add);
        return sums;
    }
}
