// Stand-in for the shop server, which can't be had: the HTTP side (JDK httpserver + Gson).
// Serves the API under /api/ in the envelope {"result", "msg", "data"} and the catalogue images under
// /images/. Endpoints are added per path prefix in AccountApi and ShopApi with on(method, path, ...).
package com.selrolin.morbreeze.server;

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
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Usage: {@code ShopServer s = ShopServer.start(); System.setProperty("mall.baseUrl", s.baseUrl()); ... s.stop();} */
public final class ShopServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Success code that the client's callback reads; -2 = not logged in. */
    static final int OK = 1;
    static final int NOT_LOGGED_IN = -2;

    /** One endpoint: returns the envelope's data (any object Gson can write, or null). */
    interface Endpoint {
        Object answer(Req r);
    }

    /** Thrown by an endpoint to answer with a failure envelope. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A failure with the generic code 0 (-1 is the client's own "network error"). */
    static Fail fail(String msg) {
        return new Fail(0, msg);
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Endpoint> routes = new HashMap<>();
    /** Uploaded files, served next to the catalogue images under /images/. */
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    final Shop shop;

    private ShopServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        shop = new Shop(root());
        AccountApi.register(this);
        ShopApi.register(this);
        OrderApi.register(this);
        MineApi.register(this);
        WalletApi.register(this);
        CommunityApi.register(this);
        MerchantApi.register(this);
        SeckillApi.register(this);
        http.createContext("/api/", this::api);
        http.createContext("/images/", this::image);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a fresh server (new state, catalogue re-read) on 127.0.0.1 at a free port. */
    public static ShopServer start() {
        try {
            return new ShopServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** "http://127.0.0.1:PORT/" */
    public String root() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The value for the system property mall.baseUrl; ends in "/api/". */
    public String baseUrl() {
        return root() + "api/";
    }

    /** The last SMS code sent to this mobile (any purpose), or null. */
    public String lastCode(String mobile) {
        synchronized (shop) {
            Shop.Code c = shop.codes.get(mobile);
            return c == null ? null : c.code;
        }
    }

    void on(String method, String path, Endpoint e) {
        routes.put(method + " " + path, e);
    }

    // ---- HTTP plumbing ----

    private void api(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring("/api/".length());
            if (path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            String method = ex.getRequestMethod().toUpperCase();
            Endpoint e = routes.get(method + " " + path);
            if (e == null) {
                System.out.println("[shop-server] no endpoint " + method + " " + path);
                send(ex, 404, "application/json; charset=UTF-8",
                        envelope(0, "no endpoint " + method + " " + path, null));
                return;
            }
            JsonObject body;
            try {
                Req r = new Req(this, ex);
                Object data;
                synchronized (shop) {
                    data = e.answer(r);
                }
                body = envelope(OK, "操作成功", data);
            } catch (Fail f) {
                body = envelope(f.code, f.getMessage(), null);
            }
            send(ex, 200, "application/json; charset=UTF-8", body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private void image(HttpExchange ex) throws IOException {
        try {
            String name = ex.getRequestURI().getPath().substring("/images/".length());
            byte[] bytes = uploads.get(name);
            if (bytes == null && name.matches("[A-Za-z0-9._-]+")) {
                try (InputStream in = ShopServer.class.getResourceAsStream("/images/" + name)) {
                    bytes = in == null ? null : readAll(in);
                }
            }
            if (bytes == null) {
                send(ex, 404, "text/plain; charset=UTF-8", "no image " + name);
            } else {
                send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", bytes);
            }
        } finally {
            ex.close();
        }
    }

    private static JsonObject envelope(int result, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
        return o;
    }

    private static void send(HttpExchange ex, int status, String type, Object body) throws IOException {
        byte[] bytes = body instanceof byte[] ? (byte[]) body
                : (body instanceof JsonElement ? GSON.toJson((JsonElement) body) : String.valueOf(body))
                        .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parsePairs(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }

    /** One request: query params, form fields or a JSON body, and the session token. */
    static final class Req {
        final ShopServer server;
        final String token;
        final Map<String, String> query;
        final Map<String, String> form;
        /** The JSON body (object or array), or null. */
        final JsonElement json;

        Req(ShopServer server, HttpExchange ex) throws IOException {
            this.server = server;
            this.token = ex.getRequestHeaders().getFirst("token");
            this.query = parsePairs(ex.getRequestURI().getRawQuery());
            String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("x-www-form-urlencoded")) {
                form = parsePairs(text);
                json = null;
            } else {
                form = Collections.emptyMap();
                JsonElement parsed = null;
                if (!text.isEmpty()) {
                    try {
                        parsed = JsonParser.parseString(text);
                    } catch (RuntimeException e) {
                        throw fail("请求体不是 JSON");
                    }
                }
                json = parsed;
            }
        }

        /** A field from the JSON object body, the form, or the query, in that order; else null. */
        String str(String name) {
            if (json != null && json.isJsonObject()) {
                JsonElement v = json.getAsJsonObject().get(name);
                if (v != null && !v.isJsonNull()) {
                    return v.isJsonPrimitive() ? v.getAsString() : v.toString();
                }
            }
            String v = form.get(name);
            return v != null ? v : query.get(name);
        }

        /** A field that must be present and non-blank. */
        String need(String name) {
            String v = str(name);
            if (v == null || v.trim().isEmpty()) {
                throw fail("缺少参数 " + name);
            }
            return v.trim();
        }

        int integer(String name, int def) {
            String v = str(name);
            if (v == null || v.trim().isEmpty()) {
                return def;
            }
            try {
                return (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                throw fail("参数错误 " + name);
            }
        }

        int needInt(String name) {
            need(name);
            return integer(name, 0);
        }

        /** The JSON body as an array (for the DELETE endpoints that take a list). */
        JsonArray array() {
            if (json == null || !json.isJsonArray()) {
                throw fail("请求体应为数组");
            }
            return json.getAsJsonArray();
        }

        /** The logged-in user, or a -2 "请先登录" answer. */
        Shop.User user() {
            Shop.User u = userOrNull();
            if (u == null) {
                throw new Fail(NOT_LOGGED_IN, "请先登录");
            }
            return u;
        }

        Shop.User userOrNull() {
            return token == null ? null : server.shop.sessions.get(token);
        }

        int pageNo() {
            return Math.max(1, integer("pageNo", 1));
        }

        int pageSize() {
            return Math.min(100, Math.max(1, integer("pageSize", 10)));
        }

        /** One page of items as {"result": [...], "isHasNext": bool}. */
        JsonObject page(List<?> all) {
            int from = Math.min(all.size(), (pageNo() - 1) * pageSize());
            int to = Math.min(all.size(), from + pageSize());
            JsonObject o = new JsonObject();
            o.add("result", GSON.toJsonTree(all.subList(from, to)));
            o.addProperty("isHasNext", to < all.size());
            return o;
        }
    }
}
