// A stand-in for the app's HTTP API servers, which can't be had: a JDK com.sun.net.httpserver on a
// free loopback port, state in memory seeded from seed.json, answers in the app's envelope
// {code, msg, error_code, server_time, data}. This file: server, routing, requests, sessions,
// static pages. UserApi, HomeApi and OrderApi hold the endpoints.
// A tester drives the consultations' doctor side with closeConsultation and doctorSends.
// URL layout (urlJson): baseUrl and mallUrl are the root; logBaseUrl is /log/; the web pages are
// /h5/pri/, /h5/mall/, /h5/health/, /h5/hospital/ (one small HTML page each); uploads are served
// from /files/, seed pictures from /img/.
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final int BAD_SMS = 40001, BAD_PARAM = 40002, BAD_TOKEN = 40003, NOT_FOUND = 40004, CONFLICT = 40005;
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNgPNEAAAIXAUo+4OYzAAAAAElFTkSuQmCC");

    final SecureRandom random = new SecureRandom();
    final JsonObject seed;
    final String base;
    final long startedAt = System.currentTimeMillis();
    final List<JsonObject> users = new ArrayList<>();
    final Map<String, Session> byAccess = new HashMap<>(), byRefresh = new HashMap<>();
    final Map<String, String[]> smsCodes = new HashMap<>();     // mobile -> {code, expiry millis}
    final Map<String, Upload> uploads = new HashMap<>();        // url -> upload
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    private final OrderApi orders;
    private final HomeApi home;
    private long seq = 100000;

    interface Route { Object handle(Req r); }

    static final class Session { String userId, access, refresh; long accessUntil, refreshUntil; }

    static final class Upload { String name, type; byte[] data; }

    /** A refused request: HTTP status, error_code and message. */
    static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int http, code;
        Refused(int http, int code, String msg) { super(msg); this.http = http; this.code = code; }
    }

    /** A success answer with its own code and msg (error_code 0). */
    static final class Reply {
        final int code; final String msg; final Object data;
        Reply(int code, String msg, Object data) { this.code = code; this.msg = msg; this.data = data; }
    }

    private ApiServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        try (InputStream in = ApiServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("seed.json is not on the class path next to ApiServer");
            // "@/" in the seed stands for this server's own base URL
            seed = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("@/", base)).getAsJsonObject();
        }
        for (JsonObject u : list("users")) users.add(u.deepCopy());
        new UserApi(this);
        home = new HomeApi(this);
        orders = new OrderApi(this);
        http.createContext("/", this::serve);
    }

    public static ApiServer start() throws IOException {
        ApiServer s = new ApiServer();
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    /** The URL JSON the app reads in place of its release hosts (the same keys). */
    public String urlJson() {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("baseUrl", base);
        m.put("mallUrl", base);
        m.put("h5PriUrl", base + "h5/pri/#/agreement/");
        m.put("h5MallUrl", base + "h5/mall/");
        m.put("h5HealthUrl", base + "h5/health/");
        m.put("h5HosptialUrl", base + "h5/hospital/");
        m.put("logBaseUrl", base + "log/");
        return GSON.toJson(m);
    }

    public void stop() { http.stop(0); }

    private static ApiServer shared;

    /** The one server of this JVM, started on first use (the tests' runner and the start command). */
    public static synchronized ApiServer shared() throws IOException {
        if (shared == null) shared = start();
        return shared;
    }

    public static void main(String[] args) throws Exception {
        System.out.println(start().urlJson());
        Thread.currentThread().join();
    }

    /** The SMS code last sent to this phone and not used yet, or null. */
    public synchronized String lastSmsCode(String mobile) {
        String[] c = smsCodes.get(mobile);
        return c == null ? null : c[0];
    }

    /** Whether an account with this phone number exists (a cancelled one no longer does). */
    public synchronized boolean hasUser(String mobile) { return userBy("mobile", mobile) != null; }

    /** Tracking events the log server holds with this evtCode (all of them for null). */
    public synchronized int trackCount(String evtCode) { return orders.trackCount(evtCode); }

    /** The last tracking event the log server holds with this evtCode, as its JSON, or null. */
    public synchronized String lastTrack(String evtCode) { return orders.lastTrack(evtCode); }

    /** The doctor closes the consultation in progress (the IM administrator's doctorClose follows). */
    public synchronized void closeConsultation(String orderId) { orders.close(orderId); }

    /** The doctor sends a custom message (consultationTip, reportImg or prescription) into the consultation. */
    public synchronized void doctorSends(String orderId, String kind) { orders.send(orderId, kind); }

    /** Delivers a message to the user's mailbox as the newest (what the push service does): a JSON
     *  with the seed's message fields; unread, pushed now, unless it says otherwise. */
    public synchronized void pushMessage(String userId, String json) {
        home.push(userId, JsonParser.parseString(json).getAsJsonObject());
    }

    /** Expires every access token: calls that need a user answer 401 until the app refreshes. */
    public synchronized void expireAccessTokens() {
        for (Session s : byAccess.values()) s.accessUntil = 0;
    }

    /** Expires every login: calls that need a user, and refreshing, answer 402. */
    public synchronized void expireLogins() {
        for (Session s : byAccess.values()) s.accessUntil = s.refreshUntil = 0;
    }

    void route(String method, String path, Route r) { routes.put(method + " " + path, r); }

    private void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", ""), method = ex.getRequestMethod();
            byte[] in = ex.getRequestBody().readAllBytes();
            if (method.equals("GET") && path.matches("(h5|img|files)/.*")) {
                page(ex, path);
                return;
            }
            Route route = routes.get(method + " " + path);
            int status = 200;
            Object out;
            try {
                if (route == null) throw new Refused(404, 404, "no such endpoint: " + method + " /" + path);
                Object res;
                synchronized (this) { res = route.handle(new Req(this, ex, in)); }
                Reply r = res instanceof Reply ? (Reply) res : new Reply(200, "success", res);
                out = envelope(r.code, r.msg, 0, r.data);
            } catch (Refused e) {
                status = e.http;
                out = envelope(e.code, e.getMessage(), e.code, null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                out = envelope(500, String.valueOf(e), 500, null);
            }
            send(ex, status, "application/json;charset=UTF-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private static Map<String, Object> envelope(int code, String msg, int errorCode, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("error_code", errorCode);
        m.put("server_time", System.currentTimeMillis());
        m.put("data", data);
        return m;
    }

    private void page(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("img/")) {
            send(ex, 200, "image/png", PNG);
        } else if (path.startsWith("h5/")) {
            String site = path.replaceAll("^h5/([^/]*).*", "$1");
            send(ex, 200, "text/html;charset=UTF-8", ("<!doctype html><html><head><meta charset=\"utf-8\"><title>" + site
                    + "</title></head><body><h3>" + site + "</h3><p id=\"r\"></p><script>document.getElementById('r')"
                    + ".textContent=decodeURIComponent(location.hash)</script></body></html>").getBytes(StandardCharsets.UTF_8));
        } else {
            Upload u;
            synchronized (this) { u = uploads.get(base + path); }
            if (u == null) send(ex, 404, "text/plain", new byte[0]);
            else send(ex, 200, u.type, u.data);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    /** Signs the user in: a fresh access and refresh token pair. */
    Session login(JsonObject user) {
        Session s = new Session();
        s.userId = str(user, "userId");
        s.access = token();
        s.refresh = token();
        long now = System.currentTimeMillis();
        s.accessUntil = now + 1000L * config("accessTokenSeconds");
        s.refreshUntil = now + 1000L * config("refreshTokenSeconds");
        byAccess.put(s.access, s);
        byRefresh.put(s.refresh, s);
        return s;
    }

    void logout(Session s) {
        byAccess.remove(s.access);
        byRefresh.remove(s.refresh);
    }

    String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        return hex(b);
    }

    int config(String key) { return seed.getAsJsonObject("config").get(key).getAsInt(); }

    String nextId() { return String.valueOf(++seq); }

    /** Checks the SMS code last sent to this phone and uses it up. */
    void checkSms(String mobile, String code) {
        String[] c = smsCodes.get(mobile);
        if (c == null || Long.parseLong(c[1]) < System.currentTimeMillis() || !c[0].equals(code)) {
            throw refuse(BAD_SMS, "验证码错误或已过期");
        }
        smsCodes.remove(mobile);
    }

    JsonObject userById(String id) { return userBy("userId", id); }

    JsonObject userBy(String key, String value) {
        for (JsonObject u : users) if (value != null && value.equals(str(u, key))) return u;
        return null;
    }

    List<JsonObject> list(String seedKey) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(seedKey)) l.add(e.getAsJsonObject());
        return l;
    }

    static Refused refuse(int code, String msg) { return new Refused(200, code, msg); }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static double num(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    /** One page of a list, in the {records, total, size, current, pages} shape. */
    static JsonObject page(List<? extends JsonElement> all, int current, int size) {
        JsonArray records = new JsonArray();
        for (int i = Math.max(0, (current - 1) * size); i < Math.min(all.size(), current * size); i++) records.add(all.get(i));
        return obj("records", records, "total", all.size(), "size", size, "current", current, "pages", (all.size() + size - 1) / size);
    }

    static String sha256(String s) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** One request: query and JSON body (or multipart parts) as parameters, and its bearer token. */
    static final class Req {
        final ApiServer s;
        final HttpExchange ex;
        final Map<String, String> query = new HashMap<>();
        final Map<String, Upload> parts = new HashMap<>();
        JsonObject body = new JsonObject();
        final String token;

        Req(ApiServer s, HttpExchange ex, byte[] in) {
            this.s = s;
            this.ex = ex;
            String q = ex.getRequestURI().getRawQuery();
            for (String kv : q == null ? new String[0] : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) query.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                multipart(in, ("--" + type.replaceFirst(".*boundary=\"?([^\";]+).*", "$1")).getBytes(StandardCharsets.ISO_8859_1));
            } else if (in.length > 0) {
                try {
                    JsonElement e = JsonParser.parseString(new String(in, StandardCharsets.UTF_8));
                    if (e.isJsonObject()) body = e.getAsJsonObject();
                } catch (RuntimeException e) {
                    throw refuse(BAD_PARAM, "请求体不是JSON");
                }
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String t = auth == null ? "" : auth.replaceFirst("^Bearer\\s*", "").trim();
            token = t.isEmpty() || t.equals("null") ? null : t;
        }

        private void multipart(byte[] in, byte[] mark) {
            Pattern attr = Pattern.compile("(\\w+)=\"([^\"]*)\"");
            for (int at = indexOf(in, mark, 0), next; at >= 0; at = next) {
                int head = at + mark.length + 2, sep = indexOf(in, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), head);
                next = indexOf(in, mark, head);
                if (next < 0 || sep < 0 || sep > next) break;
                Upload u = new Upload();
                u.data = Arrays.copyOfRange(in, sep + 4, next - 2);
                u.type = "application/octet-stream";
                String name = null;
                for (String line : new String(in, head, sep - head, StandardCharsets.UTF_8).split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) u.type = line.substring(13).trim();
                    for (Matcher m = attr.matcher(line); m.find(); ) {
                        if (m.group(1).equals("name")) name = m.group(2);
                        if (m.group(1).equals("filename")) u.name = m.group(2);
                    }
                }
                if (name != null) parts.put(name, u);
            }
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
                return i;
            }
            return -1;
        }

        /** A parameter from the JSON body or the query, or null. */
        String s(String k) {
            JsonElement e = body.get(k);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            return query.get(k);
        }

        String need(String k) {
            String v = s(k);
            if (v == null || v.isEmpty()) throw refuse(BAD_PARAM, "缺少参数 " + k);
            return v;
        }

        double d(String k, double def) {
            String v = s(k);
            try {
                return v == null || v.isEmpty() ? def : Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw refuse(BAD_PARAM, "参数 " + k + " 不是数字");
            }
        }

        int i(String k, int def) { return (int) d(k, def); }

        /** The signed-in session: 401 without a valid access token, 402 once the login has expired. */
        Session session() {
            Session se = token == null ? null : s.byAccess.get(token);
            long now = System.currentTimeMillis();
            if (se != null && se.refreshUntil < now) throw new Refused(402, 402, "登录已过期");
            if (se == null || se.accessUntil < now) throw new Refused(401, 401, token == null ? "未登录" : "access token 无效或已过期");
            return se;
        }

        JsonObject user() { return s.userById(session().userId); }

        /** The user when a token is sent (checked as by user()), or null for an anonymous call. */
        JsonObject userOrNull() { return token == null ? null : user(); }
    }
}
