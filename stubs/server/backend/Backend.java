// Stand-in for the app's backend, which can't be had here: a small working replacement on 127.0.0.1
// (the JDK's HTTP server), with its data in memory, seeded from seed.json beside this file.
// Every answer uses the envelope the app's converter reads: {"code":200,"data":...}, or another code
// with a "message". Each *Api class beside it adds the paths of one part of the app.
package backend;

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
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class Backend {
    /** The system property that DataLoader's HTTP client reads to send the app's hosts here. */
    public static final String SETTING = "school.backend";

    public interface Route {
        Object answer(Call call);
    }

    /** A refused request: its code and message go into the envelope. */
    public static class Refused extends RuntimeException {
        final int code;

        public Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its path, its query and form parameters, its headers and the signed-in account. */
    public class Call {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public final Map<String, String> responseHeaders = new LinkedHashMap<>();
        public byte[] body = new byte[0];

        Call(String path) {
            this.path = path;
        }

        public String param(String name) {
            return params.get(name);
        }

        /** A parameter that must be there; its absence is refused with the message given. */
        public String required(String name, String message) {
            String value = params.get(name);
            if (value == null || value.trim().isEmpty()) {
                throw new Refused(400, message);
            }
            return value;
        }

        public int intParam(String name, int fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        }

        /** The account whose token the request carries (XPS-Usertoken); without one it is refused. */
        public JsonObject user() {
            JsonObject user = accountOf(headers.get("xps-usertoken"));
            if (user == null) {
                throw new Refused(401, "请先登录");
            }
            return user;
        }

        public boolean isTeacher() {
            return "teacher".equals(user().get("role").getAsString());
        }
    }

    /** An answer sent as it is, without the envelope (the upload host's answers, say). */
    public static class Raw {
        final JsonElement json;

        public Raw(JsonElement json) {
            this.json = json;
        }
    }

    /** The system property the upload stand-in (stubs/java, PLShortVideoUploader) posts files to. */
    public static final String UPLOAD_SETTING = "app.upload.url";

    public final JsonObject data;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private HttpServer server;
    private int nextId = 1000;

    public Backend() {
        // seed.json, then each part's seed-<part>.json beside it, merged key by key
        data = new JsonObject();
        try (java.util.stream.Stream<java.nio.file.Path> seeds = Files.list(Paths.get("stubs/server/backend"))) {
            for (java.nio.file.Path seed : (Iterable<java.nio.file.Path>) seeds.filter(f -> f.toString().endsWith(".json")).sorted()::iterator) {
                try (Reader reader = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
                    JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> data.add(e.getKey(), e.getValue()));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        AccountApi.register(this);
        HomeApi.register(this);
        CampusApi.register(this);
        NoticeApi.register(this);
        HomeworkApi.register(this);
        AlbumApi.register(this);
        MomentApi.register(this);
        AttendanceApi.register(this);
        GrowthApi.register(this);
        MedicineApi.register(this);
        CourseApi.register(this);
        FindApi.register(this);
        FeeApi.register(this);
        RecipeApi.register(this);
        SchoolInfoApi.register(this);
    }

    /** Starts the server on a free port of 127.0.0.1 and points the app's hosts at it. */
    public static Backend start() throws IOException {
        Backend backend = new Backend();
        backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        backend.server.createContext("/", backend::handle);
        backend.server.start();
        System.setProperty(SETTING, backend.address());
        System.setProperty(UPLOAD_SETTING, backend.address() + "/upload");
        return backend;
    }

    public void stop() {
        server.stop(0);
        System.clearProperty(SETTING);
        System.clearProperty(UPLOAD_SETTING);
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Adds a path; the app's paths are matched on their last segments (after /teacher/, /public/ ...). */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The route a part gave a path, so that another part can wrap it. */
    public Route routeOf(String path) {
        return routes.get(path);
    }

    /** Serves a path prefix with a handler of its own (a part's own kind of file). */
    public void serve(String prefix, com.sun.net.httpserver.HttpHandler handler) {
        server.createContext(prefix, handler);
    }

    public String newId() {
        return String.valueOf(nextId++);
    }

    public String signIn(JsonObject account) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, account.get("userId").getAsString());
        return token;
    }

    public void signOut(String token) {
        tokens.remove(token);
    }

    public JsonObject accountOf(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : find(data.getAsJsonArray("accounts"), "userId", id);
    }

    public static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && value.equals(o.get(key).getAsString())) {
                return o;
            }
        }
        return null;
    }

    /** One page of a list, by the app's pageno (from 1) and pagesize. */
    public static JsonArray page(JsonArray list, Call call) {
        int pageNo = Math.max(1, call.intParam("pageno", 1));
        int pageSize = call.intParam("pagesize", 10);
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < list.size() && i < pageNo * pageSize; i++) {
            page.add(list.get(i));
        }
        return page;
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Route routeFor(String path) {
        // the longest ending of the path that names a route: /teacher/user/login -> user/login
        String rest = path.startsWith("/") ? path.substring(1) : path;
        while (true) {
            Route route = routes.get(rest);
            if (route != null || rest.indexOf('/') < 0) {
                return route;
            }
            rest = rest.substring(rest.indexOf('/') + 1);
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().startsWith("/files/")) {
            sendFile(exchange);
            return;
        }
        Call call = new Call(exchange.getRequestURI().getPath());
        exchange.getRequestHeaders().forEach((k, v) -> call.headers.put(k.toLowerCase(), v.get(0)));
        parse(exchange.getRequestURI().getRawQuery(), call.params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = call.headers.getOrDefault("content-type", "");
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), call.params);
        } else {
            call.body = body;
        }
        JsonObject envelope = new JsonObject();
        Route route = routeFor(call.path);
        try {
            if (route == null) {
                throw new Refused(404, "接口不存在: " + call.path);
            }
            Object answer = route.answer(call);
            if (answer instanceof Raw) {
                envelope = ((Raw) answer).json.getAsJsonObject();
            } else {
                envelope.addProperty("code", 200);
                envelope.addProperty("message", "成功");
                envelope.add("data", answer instanceof JsonElement ? (JsonElement) answer : new Gson().toJsonTree(answer));
            }
        } catch (Refused refused) {
            envelope.addProperty("code", refused.code);
            envelope.addProperty("message", refused.getMessage());
        } catch (RuntimeException e) {
            // a fault of the stand-in itself: answered, so the app is not left waiting
            e.printStackTrace();
            envelope = new JsonObject();
            envelope.addProperty("code", 500);
            envelope.addProperty("message", "服务器错误: " + e);
        }
        // the seed names its own files as {base}/files/...: they are served by sendFile below
        byte[] bytes = envelope.toString().replace("{base}", address()).getBytes(StandardCharsets.UTF_8);
        call.responseHeaders.forEach((k, v) -> exchange.getResponseHeaders().add(k, v));
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Any file under /files/: a small solid PNG, its colour made from its name. */
    private static void sendFile(HttpExchange exchange) throws IOException {
        int rgb = exchange.getRequestURI().getPath().hashCode() | 0x404040;
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(32, 32, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 32; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().add("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
