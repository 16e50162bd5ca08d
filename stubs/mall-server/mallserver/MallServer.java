/*
 * Stand-in for the shop's mall server, which can't be had: a small working replacement on the JDK
 * HttpServer. Every request is a form POST to /api with a `method` parameter; the reply is
 * {code, msg, data, ...}: code 0 is success, any other code an error. State lives in memory,
 * seeded from seed.json; every reply is computed from the request and that state. It also serves
 * the pages the app opens by URL: the payment page, the shop management and bank card pages, the apk
 * and images.
 */
package mallserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class MallServer {
    public static final int ERR = 100001;
    public static final int NOT_LOGGED_IN = 10001;
    public static final int LOGGED_IN_ELSEWHERE = -100036;
    public static final int WRONG_PASSWORD = 1001;

    interface Method {
        JsonObject call(Req r);
    }

    /** A user error: the reply carries its code and message. */
    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request's parameters and the server it reached. */
    static class Req {
        final MallServer server;
        final Map<String, String> params;

        Req(MallServer server, Map<String, String> params) {
            this.server = server;
            this.params = params;
        }

        String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        int getInt(String name, int def) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The account of the session, or an error reply. */
        JsonObject account() {
            String session = get("session");
            String id = server.sessions.get(session);
            if (id == null) {
                if (server.replaced.containsKey(session)) {
                    throw new ApiError(LOGGED_IN_ELSEWHERE, "您的帐号在另一端登录");
                }
                throw new ApiError(NOT_LOGGED_IN, "请先登录");
            }
            return server.find("accounts", id);
        }
    }

    private static MallServer instance;

    final Map<String, Method> methods = new HashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, String> replaced = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, String> emailCodes = new HashMap<>();
    /** By session: the coupons chosen, by shop, in the order confirmation being shown. */
    final Map<String, JsonObject> chosenCoupons = new HashMap<>();
    private final HttpServer http;
    final String base;
    JsonObject db;
    long seq;
    long startSeconds;

    /** Starts the server once per class loader on a free loopback port and points the app at it. */
    public static synchronized MallServer start() {
        if (instance == null) {
            try {
                instance = new MallServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("mall.url", instance.base);
        return instance;
    }

    private MallServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        ShopApi.register(this);
        GoodsApi.register(this);
        CartApi.register(this);
        OrderApi.register(this);
        reset();
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "mall-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public String url() {
        return base;
    }

    /** Back to the seeded state: no sessions, no uploads. */
    public synchronized void reset() {
        try (InputStream in = MallServer.class.getResourceAsStream("/seed.json")) {
            db = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        sessions.clear();
        replaced.clear();
        uploads.clear();
        emailCodes.clear();
        chosenCoupons.clear();
        seq = 10000;
        startSeconds = System.currentTimeMillis() / 1000;
    }

    /** Runs one api method as the app would call it, without HTTP (for checks of the state). */
    public synchronized JsonObject call(Map<String, String> params) {
        Method m = methods.get(params.get("method"));
        if (m == null) {
            return error(ERR, "未知接口：" + params.get("method"));
        }
        try {
            return m.call(new Req(this, params));
        } catch (ApiError e) {
            return error(e.code, e.getMessage());
        }
    }

    public JsonObject state() {
        return db;
    }

    String nextId() {
        return String.valueOf(++seq);
    }

    String abs(String path) {
        return path == null || path.startsWith("http") ? path : base + path;
    }

    JsonArray list(String name) {
        JsonElement e = db.get(name);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    /** The per-account list under db[name][accountId], made when missing. */
    JsonArray accountList(String name, String accountId) {
        JsonObject byAccount = db.has(name) ? db.getAsJsonObject(name) : new JsonObject();
        db.add(name, byAccount);
        if (!byAccount.has(accountId)) {
            byAccount.add(accountId, new JsonArray());
        }
        return byAccount.getAsJsonArray(accountId);
    }

    JsonObject find(String listName, String id) {
        for (JsonElement e : list(listName)) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static boolean contains(JsonArray a, String value) {
        for (JsonElement e : a) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    static String money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "成功");
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    static JsonObject error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = parse(ex.getRequestURI().getRawQuery());
            if (path.equals("/api")) {
                Map<String, String> params = parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
                params.putAll(query);
                send(ex, 200, "application/json; charset=utf-8", new Gson().toJson(call(params)).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/pay/")) {
                String html = OrderApi.payPage(this, path.substring(5), query.get("session"), ex.getRequestMethod().equals("POST"));
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/partner/goods/getBody/id/")) {
                String html = GoodsApi.bodyPage(this, path.substring("/partner/goods/getBody/id/".length()));
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/manager")) {
                send(ex, 200, "text/html; charset=utf-8", ShopApi.managerPage(this, path, query.get("session")).getBytes(StandardCharsets.UTF_8));
            } else if (ex.getRequestURI().toString().matches("/+Partner/Member/listpage/session/[^/?]*")) {
                // the bank card page (KeyConstants.str_Bankcard_url)
                String session = ex.getRequestURI().toString().replaceFirst(".*/", "");
                send(ex, 200, "text/html; charset=utf-8", ShopApi.bankCardPage(this, session).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/apk/")) {
                send(ex, 200, "application/vnd.android.package-archive", "stand-in apk".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/")) {
                byte[] upload;
                synchronized (this) {
                    upload = uploads.get(path.substring(1));
                }
                send(ex, 200, "image/png", upload != null ? upload : PLACEHOLDER_PNG);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> map = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) {
            return map;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                map.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }

    /** A new session for the account; its earlier session now answers "logged in elsewhere". */
    String login(String accountId) {
        for (Map.Entry<String, String> e : new HashMap<>(sessions).entrySet()) {
            if (e.getValue().equals(accountId)) {
                sessions.remove(e.getKey());
                replaced.put(e.getKey(), accountId);
            }
        }
        String session = UUID.randomUUID().toString().replace("-", "");
        sessions.put(session, accountId);
        return session;
    }

    /** Stores an uploaded image and returns its path under /img/. */
    String saveUpload(String base64) {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            throw new ApiError(ERR, "图片格式错误");
        }
        if (bytes.length == 0) {
            throw new ApiError(ERR, "图片为空");
        }
        String path = "img/upload/" + nextId() + ".png";
        uploads.put(path, bytes);
        return path;
    }

    /** The same small grey square for every image the seed names. */
    static final byte[] PLACEHOLDER_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAYAAAAf8/9hAAAAGklEQVR42mM4c+bMf0oww6gBowaMGjBcDAAANr9jLvpJLWcAAAAASUVORK5CYII=");
}
