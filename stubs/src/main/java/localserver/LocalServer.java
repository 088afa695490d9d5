// Stand-in for the school's app server and its campus Wi-Fi portal, which can't be reached here.
// It serves every path of the app's Retrofit interfaces (mvp/model/api) with logic over state kept
// in memory, loaded from seed.json beside this class. Runs on 127.0.0.1 only (JDK HTTP server, Gson).
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class LocalServer {
    private static final Gson GSON = new Gson();
    private static final long SMS_TTL_MS = 10 * 60 * 1000L;
    private static final String[] PROFILE = {"stud_url", "stex_national", "stex_political", "stex_faith",
            "stex_qq", "stex_wx", "stex_hobby", "mobile", "stex_mailbox"};
    private static final String[] EDITABLE = {"stud_url", "stex_national", "stex_faith", "stex_qq", "stex_wx",
            "stex_greenchannel", "stex_income", "stex_hobby", "stex_provinceid", "stex_cityid", "stex_countryid",
            "stex_address", "stex_zipcode", "stex_greenchanneltype", "stex_mailbox", "mobile"};

    private interface Route { Object run(Call c) throws Exception; }

    /** A response that is not a JSON envelope (files, pages, HTTP errors). */
    private static final class Raw {
        final int status; final String type; final byte[] body;
        Raw(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
    }

    /** One request: query, body (JSON or form), caller. */
    private final class Call {
        final HttpExchange ex; final Map<String, String> q; final JsonObject b; final String tail;
        JsonObject user;
        Call(HttpExchange ex, Map<String, String> q, JsonObject b, String tail) {
            this.ex = ex; this.q = q; this.b = b; this.tail = tail;
            user = user(ex.getRequestHeaders().getFirst("Authorization"));
        }
        String s(String k) {
            JsonElement e = b.get(k);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            String v = q.get(k);
            return v == null ? "" : v;
        }
        int i(String k, int def) {
            try { return Integer.parseInt(s(k).trim()); } catch (NumberFormatException e) { return def; }
        }
        String base() {
            String host = ex.getRequestHeaders().getFirst("Host");
            return host == null || host.isEmpty() ? baseUrl() : "http://" + host + "/";
        }
        /** Who calls the portal: the app user behind the Authorization header, else the remote address. */
        String caller() {
            return user != null ? "u" + LocalServer.s(user, "id") : "ip:" + ex.getRemoteAddress().getAddress().getHostAddress();
        }
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Map<String, Route> routes = new HashMap<>();
    private final SecureRandom rnd = new SecureRandom();
    private final Map<String, String> lastSms = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private String seedText;
    private JsonObject st;
    private int portalTokenSeconds = 7200;

    private LocalServer(int port, String seed) throws IOException {
        seedText = seed != null ? seed : resource("seed.json");
        st = JsonParser.parseString(seedText).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        routesAccount();
        routesNews();
        routesStudent();
        routesWifi();
        routesPortal();
        http.start();
    }

    // ---------------------------------------------------------------- public API for runs and tests

    /** Starts on 127.0.0.1:port (0 = any free port) with the bundled seed.json. */
    public static LocalServer start(int port) throws IOException { return new LocalServer(port, null); }

    /** Starts with the given seed JSON (same shape as seed.json). */
    public static LocalServer start(int port, String seedJson) throws IOException { return new LocalServer(port, seedJson); }

    public int port() { return http.getAddress().getPort(); }

    /** "http://127.0.0.1:PORT/" — the app base URL, and the portal URL (wifi_url_local). */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    /**
     * Back to the seed this server started with: drops codes, uploads, sessions, edits, token lifetime.
     * Issued login tokens stay valid, so a request still under way from an earlier run is answered.
     */
    public synchronized void reset() { reset(seedText); }

    /** As reset(), with another seed (same shape as seed.json), which later resets also use. */
    public synchronized void reset(String seedJson) {
        seedText = seedJson;
        JsonObject tokens = st == null ? new JsonObject() : map("tokens");
        st = JsonParser.parseString(seedJson).getAsJsonObject();
        st.add("tokens", tokens);
        portalTokenSeconds = 7200;
        lastSms.clear();
        files.clear();
    }

    /** The last SMS code issued to this phone (register, password reset or Wi-Fi password), or null. */
    public synchronized String smsCode(String phone) { return lastSms.get(phone); }

    /** A copy of the whole state (seed shape plus tokens, sms, sessions, logs, checkins…). */
    public synchronized JsonObject state() { return st.deepCopy(); }

    /** Lifetime of newly issued portal tokens (expires_in), in seconds. */
    public synchronized void setPortalTokenSeconds(int seconds) { portalTokenSeconds = seconds; }

    /** The portal forgets the tokens it has issued (as after a restart); the app's next call gets -401. */
    public synchronized void revokePortalTokens() { st.remove("portalTokens"); }

    /** java -cp … localserver.LocalServer [port (default 8088)] [seed.json path] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
        String seed = args.length > 1 ? new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8) : null;
        LocalServer s = start(port, seed);
        System.out.println("Local server on " + s.baseUrl());
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void exchange(HttpExchange ex) throws IOException {
        Raw out;
        boolean head = ex.getRequestMethod().equals("HEAD");
        try {
            String path = ex.getRequestURI().getPath(), m = head ? "GET" : ex.getRequestMethod();
            String key = m + " " + path, tail = "";
            if (!routes.containsKey(key) && path.lastIndexOf('/') > 0) {
                tail = path.substring(path.lastIndexOf('/') + 1);
                key = m + " " + path.substring(0, path.lastIndexOf('/')) + "/*";
            }
            Route r = routes.get(key);
            if (r == null) {
                out = json(404, o("code", 404, "msg", "请求地址不存在"));
            } else {
                byte[] body = read(ex.getRequestBody());
                Map<String, String> q = form(ex.getRequestURI().getRawQuery());
                JsonObject b = body(new String(body, StandardCharsets.UTF_8));
                if (b == null) {
                    out = json(400, o("code", 400, "msg", "请求格式错误"));
                } else {
                    Object res;
                    synchronized (this) { res = r.run(new Call(ex, q, b, tail)); }
                    out = res instanceof Raw ? (Raw) res : json(200, (JsonElement) res);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = json(500, o("code", 500, "msg", "服务器错误"));
        }
        ex.getResponseHeaders().set("Content-Type", out.type);
        if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(out.body.length));
        ex.sendResponseHeaders(out.status, head || out.body.length == 0 ? -1 : out.body.length);
        try (OutputStream os = ex.getResponseBody()) { if (!head) os.write(out.body); }
    }

    private static Raw json(int status, JsonElement e) {
        return new Raw(status, "application/json;charset=utf-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
    }

    private static Raw html(int status, String title, String text) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + text + "</p></body></html>";
        return new Raw(status, "text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String resource(String name) throws IOException {
        try (InputStream in = LocalServer.class.getResourceAsStream(name)) {
            if (in == null) throw new IOException("missing resource localserver/" + name);
            return new String(read(in), StandardCharsets.UTF_8);
        }
    }

    private static Map<String, String> form(String raw) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return m;
    }

    /** JSON bodies are parsed (bad JSON gives null); form bodies become a flat object; no body is {}. */
    private static JsonObject body(String text) throws IOException {
        JsonObject b = new JsonObject();
        if (!text.trim().startsWith("{")) {
            for (Map.Entry<String, String> e : form(text.trim()).entrySet()) b.addProperty(e.getKey(), e.getValue());
            return b;
        }
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void on(String key, Route r) { routes.put(key, r); }

    /** A route that needs the user behind the Authorization header. */
    private void auth(String key, Route r) {
        routes.put(key, c -> c.user == null ? o("code", 401, "msg", "登录已失效") : r.run(c));
    }

    // ---------------------------------------------------------------- JSON and state helpers

    private static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            String name = (String) kv[k];
            Object v = kv[k + 1];
            if (v instanceof JsonElement) j.add(name, (JsonElement) v);
            else if (v instanceof Number) j.addProperty(name, (Number) v);
            else if (v == null) j.add(name, JsonNull.INSTANCE);
            else j.addProperty(name, v.toString());
        }
        return j;
    }

    private static JsonArray a(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        for (JsonElement e : l) a.add(e);
        return a;
    }

    private static JsonObject ok(JsonElement data) { return o("code", 1, "msg", "成功", "data", data); }

    private static JsonObject ok() { return ok(new JsonObject()); }

    private static JsonObject fail(String msg) { return o("code", 0, "msg", msg); }

    private static JsonObject wifi(int result, String msg) { return o("result", result, "msg", msg, "data", new JsonObject()); }

    private static String s(JsonObject o, String k) {
        if (o == null) return "";
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int i(JsonObject o, String k) {
        try { return Integer.parseInt(s(o, k)); } catch (NumberFormatException e) { return 0; }
    }

    private static double d(JsonObject o, String k) {
        try { return Double.parseDouble(s(o, k)); } catch (NumberFormatException e) { return 0.0; }
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject j = new JsonObject();
        for (String k : keys) j.addProperty(k, s(src, k));
        return j;
    }

    private JsonArray arr(String name) {
        if (!st.has(name)) st.add(name, new JsonArray());
        return st.getAsJsonArray(name);
    }

    private JsonObject map(String name) {
        if (!st.has(name)) st.add(name, new JsonObject());
        return st.getAsJsonObject(name);
    }

    private List<JsonObject> all(String name, Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr(name)) if (p.test(e.getAsJsonObject())) l.add(e.getAsJsonObject());
        return l;
    }

    private JsonObject find(String name, Predicate<JsonObject> p) {
        List<JsonObject> l = all(name, p);
        return l.isEmpty() ? null : l.get(0);
    }

    private JsonObject find(String name, String key, String value) {
        return value.isEmpty() ? null : find(name, x -> s(x, key).equals(value));
    }

    private String nextId() {
        int n = st.has("seq") ? st.get("seq").getAsInt() + 1 : 1000;
        st.addProperty("seq", n);
        return String.valueOf(n);
    }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static <T> List<T> page(List<T> l, int page, int size) {
        if (size <= 0) size = 12;
        int from = (Math.max(page, 1) - 1) * size;
        return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    private JsonObject user(String token) {
        if (token == null || token.isEmpty() || !map("tokens").has(token)) return null;
        return find("users", "id", s(map("tokens"), token));
    }

    private JsonObject school(JsonObject u) { return find("schools", "OrganizeId", s(u, "schoolId")); }

    /** The one student record of a user, created empty on first use. */
    private JsonObject student(JsonObject u) {
        JsonObject all = map("students");
        String id = s(u, "id");
        if (!all.has(id)) all.add(id, o("mobile", s(u, "mobile"), "classid", "", "ronuid", ""));
        return all.getAsJsonObject(id);
    }

    private List<JsonObject> studentsWhere(String key, String value) {
        List<JsonObject> l = new ArrayList<>();
        if (value.isEmpty()) return l;
        for (Map.Entry<String, JsonElement> e : map("students").entrySet()) {
            JsonObject u = find("users", "id", e.getKey());
            if (u != null && s(e.getValue().getAsJsonObject(), key).equals(value)) l.add(u);
        }
        return l;
    }

    private JsonArray list(JsonObject owner, String name) {
        if (!owner.has(name)) owner.add(name, new JsonArray());
        return owner.getAsJsonArray(name);
    }

    // ---------------------------------------------------------------- SMS codes

    private void issue(String purpose, String phone) {
        String code = String.format("%06d", rnd.nextInt(1000000));
        map("sms").add(purpose + ":" + phone, o("code", code, "time", System.currentTimeMillis()));
        lastSms.put(phone, code);
    }

    /** Checks and uses up a code; false when wrong, missing or expired. */
    private boolean consume(String purpose, String phone, String code) {
        JsonObject sms = map("sms"), c = sms.getAsJsonObject(purpose + ":" + phone);
        if (c == null || code.isEmpty() || !s(c, "code").equals(code)
                || System.currentTimeMillis() - c.get("time").getAsLong() > SMS_TTL_MS) return false;
        sms.remove(purpose + ":" + phone);
        return true;
    }

    private static boolean phone(String m) { return m.matches("1\\d{10}"); }

    // ---------------------------------------------------------------- accounts, version, users

    private void routesAccount() {
        on("POST /api/Login", c -> {
            JsonObject u = find("users", "mobile", c.s("username"));
            if (u == null || !s(u, "password").equals(c.s("password"))) return fail("账号或密码错误");
            String t = randomHex(16);
            map("tokens").addProperty(t, s(u, "id"));
            return ok(o("token", t, "userName", s(u, "userName"), "readlName", s(u, "readlName"), "type", i(u, "type")));
        });
        on("POST /api/Security/GetSchoolIdList", c -> ok(a(all("schools", x -> true).stream()
                .map(x -> pick(x, "DepartmentId", "ShortName", "OrganizeId", "FullName")).collect(Collectors.toList()))));
        on("POST /api/Security/RegisterVerifiCode", c -> {
            String m = c.s("mobile");
            if (!phone(m)) return fail("手机号格式错误");
            if (find("users", "mobile", m) != null) return fail("该手机号已注册");
            issue("register", m);
            return ok();
        });
        on("POST /api/Security/RegisterMember", c -> {
            String m = c.s("Mobile"), pwd = c.s("Pwd");
            if (find("users", "mobile", m) != null) return fail("该手机号已注册");
            if (find("schools", "OrganizeId", c.s("schoolId")) == null) return fail("请选择学校");
            if (pwd.isEmpty()) return fail("请输入密码");
            if (!consume("register", m, c.s("VerifiCode"))) return fail("验证码错误");
            String id = nextId();
            arr("users").add(o("id", id, "mobile", m, "password", pwd, "type", 4, "userName", m, "readlName", "",
                    "schoolId", c.s("schoolId"), "login", "user" + id));
            return ok(o("memberId", id));
        });
        auth("POST /memberApi/sendSmsCode", c -> {
            issue("password", s(c.user, "mobile"));
            return ok();
        });
        auth("POST /memberApi/modifyPwdByPhone", c -> {
            if (c.s("newPassword").isEmpty()) return fail("请输入新密码");
            if (!consume("password", s(c.user, "mobile"), c.s("smsCode"))) return fail("验证码错误");
            c.user.addProperty("password", c.s("newPassword"));
            return ok();
        });
        on("POST /api/Login/GetVersion", c -> {
            String type = c.s("apptype");
            JsonObject v = map("versions").getAsJsonObject(type);
            if (v == null) return fail("未知的应用类型");
            boolean newer = compareVersions(s(v, "version"), c.s("appver")) > 0;
            return ok(o("isdown", newer ? "1" : "0", "downurl", newer ? c.base() + "download/" + type + ".apk" : "",
                    "desc", s(v, "desc"), "version", s(v, "version"), "ver_code", i(v, "ver_code")));
        });
        on("GET /download/*", c -> {
            String type = c.tail.replaceAll("\\.apk$", "");
            JsonObject v = map("versions").getAsJsonObject(type);
            return v == null ? new Raw(404, "text/plain", new byte[0])
                    : new Raw(200, "application/vnd.android.package-archive", apk(type, v));
        });
        on("GET /users", c -> {
            int since = c.i("since", 0), per = Math.min(Math.max(c.i("per_page", 30), 1), 100);
            List<JsonObject> l = all("users", u -> i(u, "id") > since);
            l.sort(Comparator.comparingInt(u -> i(u, "id")));
            return a(l.stream().limit(per).map(u -> o("id", i(u, "id"), "login", s(u, "login"),
                    "avatar_url", s(map("students").getAsJsonObject(s(u, "id")), "stud_url"))).collect(Collectors.toList()));
        });
        // School Wi-Fi settings for the caller; the fields of CheckPririBexResult, plus the prefs' names.
        Route check = c -> {
            JsonObject sc = school(c.user), w = sc == null ? new JsonObject() : sc.getAsJsonObject("wifi");
            JsonObject def = find("bindings", x -> s(x, "npno_memberid").equals(s(c.user, "id")) && i(x, "npno_isdef") == 1);
            JsonObject acc = def == null ? null : o("netoperator", s(def, "npno_netoperator"),
                    "username", s(def, "npno_netaccount"), "password", s(def, "npno_netpwd"));
            return ok(o("schoolId", i(c.user, "schoolId"), "isopenautewifi", i(w, "isopenautewifi"),
                    "isNeedAutoLogin", def == null ? 0 : i(def, "npno_isautologin"), "accountinfo", acc,
                    "isopenauteapprove", i(w, "isopenauteapprove"), "noopenautewifiMsg", s(w, "noopenautewifiMsg"),
                    "noopenauteapproveMsg", s(w, "noopenauteapproveMsg"), "wifi_url_local", c.base(),
                    "school_id", i(c.user, "schoolId"), "wifi_is_open_approve", s(w, "isopenauteapprove"),
                    "wifi_no_open_approve_message", s(w, "noopenauteapproveMsg"),
                    "wifi_is_open_priribex", s(w, "isopenautewifi"),
                    "wifi_no_open_priribex_message", s(w, "noopenautewifiMsg")));
        };
        auth("GET /api/CheckPririBex", check);
        auth("POST /api/CheckPririBex", check);
    }

    /** Compares dotted versions, ignoring a leading "v"; missing or odd parts count as 0. */
    private static int compareVersions(String x, String y) {
        String[] p = x.replaceAll("^[^0-9]*", "").split("\\."), q = y.replaceAll("^[^0-9]*", "").split("\\.");
        for (int k = 0; k < Math.max(p.length, q.length); k++) {
            int diff = part(p, k) - part(q, k);
            if (diff != 0) return diff;
        }
        return 0;
    }

    private static int part(String[] parts, int k) {
        try { return k < parts.length ? Integer.parseInt(parts[k].replaceAll("\\D.*", "")) : 0; } catch (NumberFormatException e) { return 0; }
    }

    /** The small package offered for download: a zip naming the version record. */
    private static byte[] apk(String type, JsonObject v) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write((type + " " + s(v, "version") + " (" + s(v, "ver_code") + ")\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- news, notices, banners, messages, applies, QR

    private JsonObject newsPage(String name, Call c) {
        String type = c.s("typeid"), kw = c.s("keyword").toLowerCase();
        List<JsonObject> l = all(name, x -> (type.isEmpty() || s(x, "scno_type").equals(type)) && (kw.isEmpty()
                || (s(x, "scno_title") + "\n" + s(x, "scno_subtitle") + "\n" + s(x, "scno_content")).toLowerCase().contains(kw)));
        l.sort(Comparator.comparing((JsonObject x) -> s(x, "scno_addtime")).reversed());
        return ok(o("record", l.size(), "list", a(page(l, c.i("page", 1), c.i("pageCount", 12)))));
    }

    private static boolean enabled(JsonObject x) { return i(x, "wa_enable") == 1 && i(x, "wa_state") == 1; }

    private List<JsonObject> applies(Predicate<JsonObject> p) {
        List<JsonObject> l = all("applies", x -> enabled(x) && p.test(x));
        l.sort(Comparator.comparingInt(x -> i(x, "wa_sort")));
        return l;
    }

    private void routesNews() {
        auth("POST /api/News/NewsClass", c -> ok(arr("newsTypes")));
        auth("POST /api/News/GetNewsList", c -> newsPage("news", c));
        auth("POST /api/News/NoticeList", c -> newsPage("notices", c));
        auth("GET /basicsystem/api/bannerapi/banner", c -> {
            String now = now();
            List<JsonObject> l = all("banners", x -> i(x, "bann_state") == 1
                    && s(x, "bann_onlinetime").compareTo(now) <= 0 && now.compareTo(s(x, "bann_offlinetime")) < 0);
            l.sort(Comparator.comparingInt(x -> i(x, "bann_sort")));
            return ok(a(l));
        });
        auth("GET /notice/api/API/GetUnReadCount", c -> ok(o("count", all("messages",
                x -> s(x, "userId").equals(s(c.user, "id")) && !x.get("read").getAsBoolean()).size())));
        auth("POST /notice/api/API/GetNoticeList/*", c -> {
            String type = c.tail;
            if (!type.matches("-?\\d+")) return fail("消息类型错误");
            List<JsonObject> l = all("messages", x -> s(x, "userId").equals(s(c.user, "id"))
                    && (type.equals("-1") || s(x, "type").equals(type)));
            l.sort(Comparator.comparing((JsonObject x) -> s(x, "addTime")).reversed());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : page(l, c.i("page", 1), c.i("pageCount", 12))) {
                rows.add(o("id", s(x, "id"), "title", s(x, "title"), "imgUrl", s(x, "imgUrl"),
                        "unreadCount", x.get("read").getAsBoolean() ? 0 : 1, "content", s(x, "content"), "dataTag", 0,
                        "addTime", s(x, "addTime"), "type", i(x, "type"), "url", s(x, "url")));
                x.addProperty("read", true);
            }
            return ok(o("recordCount", l.size(), "list", a(rows)));
        });
        auth("POST /task/rest/students/memberTask/qrCode", c -> {
            JsonObject t = find("tasks", "code", c.s("qrCodeInfo"));
            if (t == null) return fail("无效的二维码");
            if (now().compareTo(s(t, "end")) > 0) return fail("任务已结束");
            String uid = s(c.user, "id");
            if (find("checkins", x -> s(x, "taskId").equals(s(t, "id")) && s(x, "userId").equals(uid)) != null)
                return fail("已签到");
            arr("checkins").add(o("taskId", s(t, "id"), "userId", uid, "location", c.s("location"),
                    "locationName", c.s("locationName"), "time", now()));
            return ok(o("successUrl", c.base() + "page/task/" + s(t, "id")));
        });
        on("GET /page/task/*", c -> {
            JsonObject t = find("tasks", "id", c.tail);
            return t == null ? html(404, "任务不存在", "") : html(200, s(t, "title"), "签到成功，已签到 "
                    + all("checkins", x -> s(x, "taskId").equals(c.tail)).size() + " 人");
        });
        auth("GET /basicsystem/api/WeiApplyApi/TopApply", c -> ok(a(applies(x -> i(x, "wa_istop") == 1))));
        auth("GET /basicsystem/api/WeiApplyApi/AppList", c -> {
            if (c.q.containsKey("keyWord")) {
                String kw = c.q.get("keyWord").toLowerCase();
                return ok(a(applies(x -> (s(x, "wa_name") + "\n" + s(x, "wa_keyword")).toLowerCase().contains(kw))));
            }
            List<JsonObject> groups = new ArrayList<>();
            for (JsonObject g : all("applyClasses", x -> i(x, "wcl_state") == 1)) {
                JsonObject w = pick(g, "wcl_id", "wcl_name", "wcl_addtime");
                w.addProperty("wcl_state", 1);
                w.add("data", a(applies(x -> s(x, "wa_classid").equals(s(g, "wcl_id")))));
                groups.add(w);
            }
            return ok(a(groups));
        });
        auth("GET /basicsystem/api/WeiApplyApi/MyAppList", c -> {
            JsonObject use = map("applyUse").getAsJsonObject(s(c.user, "id"));
            List<JsonObject> l = applies(x -> use != null && use.has(s(x, "wa_id")));
            l.sort(Comparator.comparingInt((JsonObject x) -> use.get(s(x, "wa_id")).getAsInt()).reversed());
            if (l.isEmpty()) l = applies(x -> i(x, "wa_isbasics") == 1);
            return ok(a(l.subList(0, Math.min(8, l.size()))));
        });
        auth("PUT /basicsystem/api/WeiApplyApi/ApplyRecord", c -> {
            String id = c.s("applyId");
            if (find("applies", "wa_id", id) == null) return fail("应用不存在");
            JsonObject all = map("applyUse"), use = all.getAsJsonObject(s(c.user, "id"));
            if (use == null) all.add(s(c.user, "id"), use = new JsonObject());
            use.addProperty(id, (use.has(id) ? use.get(id).getAsInt() : 0) + 1);
            return ok();
        });
    }

    // ---------------------------------------------------------------- student record

    private JsonObject studentInfo(JsonObject u) {
        JsonObject stu = student(u), cl = find("classes", "classid", s(stu, "classid")), r = find("rooms", "ronuid", s(stu, "ronuid"));
        JsonObject d = o("real_name", s(u, "readlName"), "ticketno", s(stu, "ticketno"), "idcard", s(stu, "idcard"),
                "department", s(cl, "department"), "major", s(cl, "major"), "grade", s(cl, "grade"),
                "classid", s(stu, "classid"), "classname", s(cl, "classname"),
                "classcount", String.valueOf(studentsWhere("classid", s(stu, "classid")).size()),
                "ronuid", s(stu, "ronuid"), "room_name", s(r, "room_name"), "ronu_name", s(r, "ronu_name"),
                "ronu_floor", s(r, "ronu_floor"), "yuanname", s(cl, "yuanname"), "yuanmobile", s(cl, "yuanmobile"));
        for (String k : PROFILE) d.addProperty(k, s(stu, k));
        return d;
    }

    private JsonObject member(JsonObject u) {
        JsonObject stu = student(u), cl = find("classes", "classid", s(stu, "classid"));
        return o("stud_url", s(stu, "stud_url"), "real_name", s(u, "readlName"), "user_no", s(stu, "ticketno"),
                "department", s(cl, "department"), "major", s(cl, "major"), "classname", s(cl, "classname"));
    }

    /** Adds (empty id; an identical row is not added twice) or edits one of the user's rows. */
    private JsonObject editRow(JsonArray rows, Call c, String[] fields, int required) {
        for (int k = 0; k < required; k++) if (c.s(fields[k]).isEmpty()) return fail("请填写完整信息");
        JsonObject row = null;
        if (!c.s("id").isEmpty()) {
            for (JsonElement e : rows) if (s(e.getAsJsonObject(), "id").equals(c.s("id"))) row = e.getAsJsonObject();
            if (row == null) return fail("记录不存在");
        } else {
            for (JsonElement e : rows) {
                boolean same = true;
                for (String f : fields) same &= s(e.getAsJsonObject(), f).equals(c.s(f));
                if (same) return ok();
            }
            rows.add(row = o("id", nextId()));
        }
        for (String f : fields) row.addProperty(f, c.s(f));
        return ok();
    }

    private JsonObject deleteRow(JsonArray rows, String id) {
        for (Iterator<JsonElement> it = rows.iterator(); it.hasNext(); ) {
            if (s(it.next().getAsJsonObject(), "id").equals(id)) { it.remove(); return ok(); }
        }
        return fail("记录不存在");
    }

    private void routesStudent() {
        auth("POST /api/Sutdent/GetStudentInfo", c -> ok(studentInfo(c.user)));
        auth("POST /api/Sutdent/EditUserInfo", c -> {
            String m = c.s("mobile");
            if (!m.isEmpty() && !phone(m)) return fail("手机号格式错误");
            JsonObject stu = student(c.user);
            for (String k : EDITABLE) {
                JsonElement v = c.b.get(k);
                if (v == null || v.isJsonNull()) continue;
                if ((k.equals("stex_greenchannel") || k.equals("stex_income")) && v.getAsString().isEmpty()) continue;
                stu.addProperty(k, v.getAsString());
            }
            return ok();
        });
        auth("POST /api/Sutdent/GetStudentReport", c -> {
            JsonObject r = student(c.user).getAsJsonObject("report");
            return ok(pick(r, "laiway", "isstation", "daotime", "peishu"));
        });
        auth("POST /api/Sutdent/ReportEdit", c -> {
            if (c.s("laiway").isEmpty() || c.s("daotime").isEmpty()) return fail("请填写来校方式和到校时间");
            student(c.user).add("report", o("laiway", c.s("laiway"), "isstation", c.s("isstation"),
                    "daotime", c.s("daotime"), "peishu", c.s("peishu").isEmpty() ? "0" : c.s("peishu")));
            return ok();
        });
        String[] edu = {"schoolname", "inschooltime", "biyetime", "xueli"};
        String[] fam = {"name", "guanxi", "phonenumber", "workunit", "zhiwu"};
        auth("POST /api/Sutdent/GetStudentEducation", c -> ok(list(student(c.user), "education")));
        auth("POST /api/Sutdent/EducationEdit", c -> editRow(list(student(c.user), "education"), c, edu, 4));
        auth("POST /api/Sutdent/DeleteEducation", c -> deleteRow(list(student(c.user), "education"), c.s("id")));
        auth("POST /api/Sutdent/GetFamilyList", c -> {
            JsonObject stu = student(c.user);
            return ok(o("stex_greenchannel", i(stu, "stex_greenchannel"), "stex_income", s(stu, "stex_income"),
                    "list", list(stu, "family")));
        });
        auth("POST /api/Sutdent/FamilyEdit", c -> editRow(list(student(c.user), "family"), c, fam, 2));
        auth("POST /api/Sutdent/DeleteFamily", c -> deleteRow(list(student(c.user), "family"), c.s("id")));
        auth("POST /api/Sutdent/FamilyAdress", c -> {
            JsonObject stu = student(c.user), areas = map("areas");
            return ok(o("stex_provinceid", s(stu, "stex_provinceid"), "stex_cityid", s(stu, "stex_cityid"),
                    "stex_countryid", s(stu, "stex_countryid"), "provicename", s(areas, s(stu, "stex_provinceid")),
                    "cityname", s(areas, s(stu, "stex_cityid")), "country", s(areas, s(stu, "stex_countryid")),
                    "stex_address", s(stu, "stex_address"), "stex_zipcode", s(stu, "stex_zipcode")));
        });
        auth("POST /api/Sutdent/GetClassList", c -> {
            String id = c.s("classid");
            if (find("classes", "classid", id) == null) return fail("班级不存在");
            if (i(c.user, "type") == 4 && !s(student(c.user), "classid").equals(id)) return fail("无权查看该班级");
            return ok(a(studentsWhere("classid", id).stream().map(this::member).collect(Collectors.toList())));
        });
        auth("POST /api/Sutdent/GetMyRoomPeople", c -> {
            String id = c.s("ronuid");
            if (find("rooms", "ronuid", id) == null) return fail("宿舍不存在");
            if (i(c.user, "type") == 4 && !s(student(c.user), "ronuid").equals(id)) return fail("无权查看该宿舍");
            return ok(a(studentsWhere("ronuid", id).stream().map(this::member).collect(Collectors.toList())));
        });
        auth("GET /memberApi/app/classmate", c -> {
            String kw = c.s("selectName");
            boolean staff = i(c.user, "type") != 4;
            List<JsonObject> l = new ArrayList<>();
            if (!staff) l = studentsWhere("classid", s(student(c.user), "classid"));
            else for (JsonObject cl : all("classes", x -> s(x, "yuanmobile").equals(s(c.user, "mobile"))))
                l.addAll(studentsWhere("classid", s(cl, "classid")));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : l) {
                JsonObject stu = student(u);
                if (!(s(u, "readlName") + "\n" + s(stu, "nickname")).contains(kw)) continue;
                rows.add(o("id", i(u, "id"), "uuid", UUID.nameUUIDFromBytes(s(u, "id").getBytes(StandardCharsets.UTF_8)).toString(),
                        "name", s(u, "readlName"), "nickname", s(stu, "nickname"),
                        "phone", i(c.user, "type") == 1 ? s(stu, "mobile") : "", "sex", s(stu, "sex"), "logo", s(stu, "stud_url")));
            }
            return ok(a(page(rows, c.i("page", 1), c.i("rows", 12))));
        });
        auth("POST /api/RoomNumber/StudentNumberInfo", c -> {
            JsonObject r = find("rooms", "ronuid", s(student(c.user), "ronuid")), sc = school(c.user);
            return ok(o("real_name", s(c.user, "readlName"), "number_name", r == null ? "" : s(r, "room_name") + s(r, "ronu_name"),
                    "schoollongitude", d(sc, "longitude"), "schoollatitude", d(sc, "latitude"),
                    "roomlongitude", d(r, "roomlongitude"), "roomlatitude", d(r, "roomlatitude")));
        });
        auth("POST /api/Tuition/GetTuiTionInfo", c -> {
            JsonObject stu = student(c.user), t = stu.getAsJsonObject("tuition"), cl = find("classes", "classid", s(stu, "classid"));
            if (t == null) return fail("暂无学费信息");
            boolean done = !s(stu.getAsJsonObject("report"), "laiway").isEmpty() && list(stu, "family").size() > 0;
            return ok(o("department", s(cl, "department"), "major", s(cl, "major"), "grade", s(cl, "grade"),
                    "stexclass", s(cl, "classname"), "machamount", s(t, "machamount"), "status", i(t, "status"),
                    "iswanshan", done ? 1 : 0, "wanshanmsg", done ? "" : "请先完善报到信息和家庭信息"));
        });
        // The app opens msg as the payment page whatever the code is.
        auth("POST /api/Tuition/TuitionJupmUrl", c -> {
            JsonObject t = student(c.user).getAsJsonObject("tuition");
            return o("code", t == null ? 0 : 1, "msg", c.base() + "page/pay/" + (t == null ? "none" : s(t, "bill")), "data", new JsonObject());
        });
        on("GET /page/pay/*", c -> {
            for (Map.Entry<String, JsonElement> e : map("students").entrySet()) {
                JsonObject t = e.getValue().getAsJsonObject().getAsJsonObject("tuition");
                if (t != null && s(t, "bill").equals(c.tail))
                    return html(200, "学费缴纳", "账单 " + c.tail + "：应缴 " + s(t, "machamount") + " 元，"
                            + (i(t, "status") == 1 ? "已缴清" : "未缴"));
            }
            return html(404, "学费缴纳", "账单不存在");
        });
        on("POST /upload/picture", c -> {
            String data = c.s("base64String");
            data = data.substring(data.indexOf("base64,") < 0 ? 0 : data.indexOf("base64,") + 7);
            byte[] img;
            try { img = Base64.getMimeDecoder().decode(data); } catch (IllegalArgumentException e) { return fail("图片数据错误"); }
            String ext = img.length > 3 && (img[0] & 0xff) == 0xff && (img[1] & 0xff) == 0xd8 ? "jpg"
                    : img.length > 3 && (img[0] & 0xff) == 0x89 && img[1] == 'P' ? "png" : null;
            if (ext == null) return fail("不是图片");
            if (img.length > 5 * 1024 * 1024) return fail("图片过大");
            String guid = UUID.randomUUID().toString();
            files.put(guid + "." + ext, img);
            String url = c.base() + "files/" + guid + "." + ext;
            return ok(o("picguid", guid, "originalurl", url, "thumburl", url));
        });
        on("GET /files/*", c -> {
            byte[] f = files.get(c.tail);
            return f == null ? new Raw(404, "text/plain", new byte[0])
                    : new Raw(200, c.tail.endsWith(".png") ? "image/png" : "image/jpeg", f);
        });
    }

    // ---------------------------------------------------------------- Wi-Fi accounts on the app server

    private JsonObject netAccount(String account, String operator) {
        return find("netAccounts", x -> s(x, "account").equals(account) && s(x, "operator").equals(operator));
    }

    private List<JsonObject> bindings(JsonObject u) { return all("bindings", x -> s(x, "npno_memberid").equals(s(u, "id"))); }

    private JsonObject defaultBinding(JsonObject u) {
        return u == null ? null : find("bindings", x -> s(x, "npno_memberid").equals(s(u, "id")) && i(x, "npno_isdef") == 1);
    }

    private JsonObject log(String kind, Call c, String mobile, String operator) {
        arr("wifiLogs").add(o("kind", kind, "userId", s(c.user, "id"), "mobile", mobile, "operator", operator,
                "ip", c.s("ip"), "mac", c.s("mac"), "msg", c.s("msg"), "result", c.i("result", 0), "time", now()));
        return ok();
    }

    private void routesWifi() {
        auth("POST /api/AKeyInternet/GetOpearBySchoolid", c -> {
            JsonObject sc = school(c.user);
            return sc == null ? fail("未找到学校") : ok(sc.getAsJsonArray("operators"));
        });
        auth("POST /api/AKeyInternet/GetDictLableList", c -> ok(a(bindings(c.user))));
        auth("POST /api/AKeyInternet/SetDefAccount", c -> {
            String id = c.s("npno_id");
            List<JsonObject> l = bindings(c.user);
            if (l.stream().noneMatch(x -> s(x, "npno_id").equals(id))) return fail("上网账号不存在");
            for (JsonObject x : l) x.addProperty("npno_isdef", s(x, "npno_id").equals(id) ? 1 : 0);
            return ok();
        });
        auth("POST /api/AKeyInternet/RemoveNetPlayNo", c -> {
            JsonObject b = find("bindings", x -> s(x, "npno_memberid").equals(s(c.user, "id"))
                    && s(x, "npno_netaccount").equals(c.s("mobile")) && s(x, "npno_netoperator").equals(c.s("netoperator")));
            if (b == null) return fail("上网账号不存在");
            arr("bindings").remove(b);
            List<JsonObject> rest = bindings(c.user);
            if (i(b, "npno_isdef") == 1 && !rest.isEmpty()) rest.get(0).addProperty("npno_isdef", 1);
            return ok();
        });
        auth("POST /api/AKeyInternet/ValidAddInterAccou", c -> {
            String acc = c.s("userId"), op = c.s("operators"), pwd = c.s("passwd");
            JsonObject n = netAccount(acc, op);
            if (n == null || !s(n, "password").equals(pwd)) return fail("上网账号或密码错误");
            List<JsonObject> l = bindings(c.user);
            for (JsonObject x : l) {
                if (s(x, "npno_netaccount").equals(acc) && s(x, "npno_netoperator").equals(op)) {
                    x.addProperty("npno_netpwd", pwd);
                    return ok();
                }
            }
            arr("bindings").add(o("npno_id", Integer.parseInt(nextId()), "npno_netaccount", acc, "npno_netpwd", pwd,
                    "npno_isautologin", 1, "npno_memberid", s(c.user, "id"), "npno_ctime", now(), "npno_issavepwd", 1,
                    "npno_isdef", l.isEmpty() ? 1 : 0, "npno_netoperator", op));
            return ok();
        });
        auth("POST /api/AKeyInternet/GetNewRemainingTime", c -> {
            JsonObject n = netAccount(c.s("userId"), c.s("operator"));
            if (n == null || !s(n, "password").equals(c.s("password"))) return fail("上网账号或密码错误");
            long used = n.has("usedSeconds") ? n.get("usedSeconds").getAsLong() : 0;
            JsonObject live = find("sessions", x -> s(x, "account").equals(s(n, "account")) && s(x, "operator").equals(s(n, "operator")));
            if (live != null) used += (System.currentTimeMillis() - live.get("start").getAsLong()) / 1000;
            int usedMin = (int) (used / 60);
            return ok(o("operator", s(n, "operator"), "packageTime", i(n, "packageTime"), "packageDay", i(n, "packageDay"),
                    "packageMonth", i(n, "packageMonth"), "usedTime", String.valueOf(usedMin),
                    "monthTime", Math.max(0, i(n, "packageMonth") - usedMin)));
        });
        auth("POST /api/AKeyInternet/SendMessageByNet", c -> {
            if (!phone(c.s("mobile"))) return fail("手机号格式错误");
            issue("net:" + c.s("operatortype"), c.s("mobile"));
            return ok();
        });
        auth("POST /api/AKeyInternet/UpdateAuthPassword", c -> {
            String m = c.s("Mobile"), op = c.s("operatortype"), pwd = c.s("Pwd");
            if (pwd.length() < 6) return fail("密码长度要大于等于6位");
            if (!consume("net:" + op, m, c.s("VerifiCode"))) return fail("验证码错误");
            JsonObject n = netAccount(m, op);
            if (n == null) arr("netAccounts").add(n = o("account", m, "operator", op, "packageTime", 0,
                    "packageDay", 0, "packageMonth", 0, "usedSeconds", 0));
            n.addProperty("password", pwd);
            // Only the caller's own bindings learn the new password; other users' stay stale (portal -5).
            for (JsonObject x : bindings(c.user))
                if (s(x, "npno_netaccount").equals(m) && s(x, "npno_netoperator").equals(op)) x.addProperty("npno_netpwd", pwd);
            return ok();
        });
        auth("POST /api/AKeyInternet/LoginNew", c -> log("login", c, c.s("mobile"), c.s("npno_netoperator")));
        auth("POST /api/AKeyInternet/ForceOffLineNew", c -> log("logout", c, c.s("mobile"), c.s("netoperator")));
    }

    // ---------------------------------------------------------------- campus Wi-Fi portal

    // The portal's form field "data" is RSA-encrypted with a key whose private half is not here, so it
    // is not read. A caller is the app user behind Authorization (else the remote address); the
    // account is that user's default binding, and the password sent is taken to be the one bound.

    private boolean portalToken(Call c) {
        long now = System.currentTimeMillis();
        boolean live = false;
        for (Iterator<Map.Entry<String, JsonElement>> it = map("portalTokens").entrySet().iterator(); it.hasNext(); ) {
            JsonObject t = it.next().getValue().getAsJsonObject();
            if (t.get("expires").getAsLong() <= now) it.remove();
            else live |= s(t, "owner").equals(c.caller());
        }
        return live;
    }

    /** Ends a session and adds its duration to the account's usage. */
    private void endSession(JsonObject ses) {
        arr("sessions").remove(ses);
        JsonObject n = netAccount(s(ses, "account"), s(ses, "operator"));
        if (n != null) n.addProperty("usedSeconds", (n.has("usedSeconds") ? n.get("usedSeconds").getAsLong() : 0)
                + (System.currentTimeMillis() - ses.get("start").getAsLong()) / 1000);
    }

    private static boolean same(JsonObject ses, JsonObject b) {
        return s(ses, "account").equals(s(b, "npno_netaccount")) && s(ses, "operator").equals(s(b, "npno_netoperator"));
    }

    private void routesPortal() {
        on("POST /oauth/token", c -> {
            if (c.s("data").isEmpty()) return json(400, o("error", "invalid_request"));
            // Any non-empty data gets a token here, because no client credentials or grant are
            // checked. An OAuth 2.0 token endpoint checks both and answers invalid_client or
            // invalid_grant when they are wrong.
            String t = randomHex(16);
            map("portalTokens").add(t, o("owner", c.caller(), "expires", System.currentTimeMillis() + portalTokenSeconds * 1000L));
            return o("access_token", t, "token_type", "bearer", "expires_in", portalTokenSeconds, "scope", "select");
        });
        on("POST /app/findUserState", c -> {
            if (c.s("data").isEmpty()) return wifi(-1, "参数错误");
            if (!portalToken(c)) return wifi(-401, "token无效");
            JsonObject b = defaultBinding(c.user);
            if (b == null) return wifi(-2, "未绑定上网账号");
            boolean online = find("sessions", x -> same(x, b) && s(x, "owner").equals(c.caller())) != null;
            return online ? wifi(1, "在线") : wifi(0, "离线");
        });
        on("POST /app/signIn", c -> {
            if (c.s("data").isEmpty()) return wifi(-1, "参数错误");
            if (!portalToken(c)) return wifi(-401, "token无效");
            JsonObject b = defaultBinding(c.user);
            if (b == null) return wifi(-2, "未绑定上网账号");
            JsonObject n = netAccount(s(b, "npno_netaccount"), s(b, "npno_netoperator"));
            if (n == null) return wifi(-3, "上网账号不存在");
            if (!s(n, "password").equals(s(b, "npno_netpwd"))) return wifi(-5, "密码错误");
            // One account per device and one device per account.
            for (JsonObject x : all("sessions", x -> same(x, b) || s(x, "owner").equals(c.caller()))) endSession(x);
            arr("sessions").add(o("account", s(n, "account"), "operator", s(n, "operator"), "owner", c.caller(),
                    "start", System.currentTimeMillis(), "time", now()));
            return wifi(1, "登录成功");
        });
        on("POST /app/loginOut", c -> {
            if (c.s("data").isEmpty()) return wifi(-1, "参数错误");
            if (!portalToken(c)) return wifi(-401, "token无效");
            // Ends this device's sessions (isNeedCheck and password are inside the encrypted data).
            List<JsonObject> mine = all("sessions", x -> s(x, "owner").equals(c.caller()));
            if (mine.isEmpty()) return wifi(0, "当前设备未登录");
            for (JsonObject x : mine) endSession(x);
            return wifi(1, "下线成功");
        });
    }
}
