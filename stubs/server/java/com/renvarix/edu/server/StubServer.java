/*
 * Stand-in for the app's backend server (Constant.BASE_URL, https://api.learning-portal.example/edu-gateway),
 * which cannot be had. A small working replacement: the JDK's HTTP server and Gson, its state in memory, started
 * from the seed file stubs/server/seed.json (read from the working directory, the project's folder).
 *
 * Start:  mvn -B -q compile exec:java -Dexec.args=PORT   (listens on 127.0.0.1:PORT)
 * The app (or a test JVM) is pointed at it by the system property  edu.server=http://127.0.0.1:PORT
 * (read by OkHttpUtils: every request to Constant.HOST_RELEASE goes to that server instead).
 *
 * Requests arrive as BasePresenter sends them: POST BASE_URL/<path> with form fields (GET query fields are read
 * too). The "/edu-gateway" prefix and leading slashes are dropped, so handlers are keyed by the path as the app's
 * code writes it, e.g. "user/index". Many "body" fields are JSON written with single quotes or '=' between names
 * and values; Request.body() reads them with Gson's lenient reader. Every reply is the BaseJsonBean envelope
 * {code, message, data, total}; "000" is success. A path nobody registered answers code "404".
 *
 * Who is logged in: the form field "token" (BasePresenter adds the stored token to every request that does not
 * carry one). login(user) issues a token and ends the user's older one; Request.user() gives the user of the
 * request's token, or answers "102" (not logged in: the app opens its login screen) when there is none or it is
 * unknown, and "100" (the account logged in elsewhere) when a newer login replaced it.
 *
 * Adding endpoints: one class per area of the app in this package, named in AREAS below, with
 *
 *     static void register(StubServer server) {
 *         JsonArray news = server.data("news").getAsJsonArray();   // its own top-level section of seed.json
 *         server.handle("channel/getNewsList", req -> {
 *             JsonObject body = req.body();                        // the lenient "body" field; a plain
 *                                                                  // value (e.g. a course id): req.field("body")
 *             ...
 *             return Reply.ok(page, news.size());                  // or Reply.error(code, message)
 *         });
 *     }
 *
 * - data(section) is the live in-memory state of that section: areas read and change it in place, and areas that
 *   share a section (e.g. "users", "courses") see each other's changes. Keep other state in objects made inside
 *   register(), not in static fields: reset() reloads the seed and calls every register() again.
 * - The shared "users" section holds the accounts (objects with at least "id"); user(id) finds one.
 * - A handler may throw Reply.fail(code, message) from anywhere; another exception answers "500".
 * - log(text) writes to the server's log (e.g. verification codes, which no SMS or e-mail gateway delivers here).
 * Requests are handled one at a time, so handlers need no locking.
 */
package com.renvarix.edu.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StubServer {

    /** The area classes (each with static void register(StubServer)). */
    static final String[] AREAS = {
            "AccountArea",      // login, register, password reset, captcha, logout
            "NewsArea",         // news categories, lists, articles
            "ExamArea",         // my exams, taking and scoring an exam
            "ClassStudyArea",   // face-to-face sign-in/out, playback, video progress
            "CourseArea",       // course details, comments, my courses
            "TradeArea",        // packages, cart, orders, payment, recharge
            "MineArea",         // mine tab, profile, account security, certificates, declarations
            "HomeArea",         // version, home config, catalogue, search, banner
    };

    public static final String SEED = "stubs/server/seed.json";

    /** Answers one request. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private final HttpServer http;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, String> userOfToken = new HashMap<>();
    private final Map<String, String> tokenOfUser = new HashMap<>();
    private final Map<String, String> replacedTokens = new HashMap<>();
    private JsonObject data;

    public static void main(String[] args) throws IOException {
        StubServer server = start(Integer.parseInt(args[0]));
        System.out.println("Stub server on " + server.url()
                + " (point the app at it with -Dedu.server=" + server.url() + ")");
    }

    /** Starts a server on 127.0.0.1 at this port (0: a free one), its state fresh from the seed file. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.reset();
        server.http.start();
        return server;
    }

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
    }

    /** "http://127.0.0.1:PORT", the value for the edu.server setting. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Forgets all state: reloads the seed file and registers every area again. */
    public synchronized void reset() {
        try (Reader reader = new InputStreamReader(new FileInputStream(new File(SEED)), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + SEED, e);
        }
        handlers.clear();
        userOfToken.clear();
        tokenOfUser.clear();
        replacedTokens.clear();
        for (String area : AREAS) {
            try {
                Class.forName(StubServer.class.getPackage().getName() + "." + area)
                        .getDeclaredMethod("register", StubServer.class).invoke(null, this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot register " + area, e);
            }
        }
    }

    /** Makes the handler answer this path (as the app writes it, e.g. "user/index"). */
    public synchronized void handle(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** The live state of a top-level section of seed.json (null when the seed has none). */
    public synchronized JsonElement data(String section) {
        return data.get(section);
    }

    /** The account with this id in the "users" section, or null. */
    public synchronized JsonObject user(String id) {
        JsonElement users = data.get("users");
        if (id == null || users == null) {
            return null;
        }
        for (JsonElement user : users.getAsJsonArray()) {
            JsonElement userId = user.getAsJsonObject().get("id");
            if (userId != null && id.equals(userId.getAsString())) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    /** Logs the user in: a new token, which ends the user's older one (that one then answers "100"). */
    public synchronized String login(JsonObject user) {
        String userId = user.get("id").getAsString();
        String old = tokenOfUser.remove(userId);
        if (old != null) {
            userOfToken.remove(old);
            replacedTokens.put(old, userId);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        userOfToken.put(token, userId);
        tokenOfUser.put(userId, token);
        return token;
    }

    /** Ends this token's session; it then answers "102". */
    public synchronized void logout(String token) {
        String userId = userOfToken.remove(token);
        if (userId != null) {
            tokenOfUser.remove(userId);
        }
    }

    synchronized JsonObject userOfToken(String token) {
        if (token == null || token.isEmpty()) {
            throw Reply.fail("102", "请先登录");
        }
        String userId = userOfToken.get(token);
        if (userId == null) {
            if (replacedTokens.containsKey(token)) {
                throw Reply.fail("100", "您的账号已在其他设备登录");
            }
            throw Reply.fail("102", "登录已失效，请重新登录");
        }
        return user(userId);
    }

    public void log(String text) {
        System.out.println("[stub server] " + text);
    }

    // Readers the areas share (import them statically).

    /** The member's value as text; null when it is missing or JSON null. */
    static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** The member's value as a number; otherwise when it is missing or JSON null. */
    static int intOf(JsonObject object, String name, int otherwise) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? otherwise : value.getAsInt();
    }

    /** Page number page (from 0) of size rows; past the end it is empty. */
    static JsonArray page(List<JsonObject> rows, int page, int size) {
        JsonArray result = new JsonArray();
        for (int i = page * size; i < rows.size() && i < (page + 1) * size; i++) {
            result.add(rows.get(i));
        }
        return result;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/edu-gateway")) {
                path = path.substring("/edu-gateway".length());
            }
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            Map<String, String> fields = new LinkedHashMap<>();
            readFields(exchange.getRequestURI().getRawQuery(), fields);
            readFields(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), fields);

            Reply reply;
            synchronized (this) {
                Handler handler = handlers.get(path);
                if (handler == null) {
                    reply = Reply.error("404", "没有这个接口: " + path);
                } else {
                    try {
                        reply = handler.handle(new Request(this, fields, exchange));
                    } catch (Reply.Failure failure) {
                        reply = failure.reply;
                    } catch (Exception e) {
                        e.printStackTrace();
                        reply = Reply.error("500", "服务器错误: " + e);
                    }
                }
            }
            log(exchange.getRequestMethod() + " " + path + " " + fields + " -> " + reply.code);
            byte[] content = reply.content != null
                    ? reply.content
                    : new Gson().toJson(reply.envelope()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(200, content.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(content);
            }
        } finally {
            exchange.close();
        }
    }

    private static void readFields(String encoded, Map<String, String> fields) throws IOException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
