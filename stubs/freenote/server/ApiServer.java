/*
 * Stand-in for the app's server (the real one can't be had): a small HTTP server on 127.0.0.1 built
 * on the JDK's com.sun.net.httpserver. It keeps users, login codes and feedback in memory. It is
 * compiled with the app's classes but only tests and the start run it (start/stop, or main with a
 * port argument, 0 = a free port).
 *
 * Every call is a POST with a JSON body (Content-Type: application/json; charset=utf-8) and is
 * answered with HTTP 200 and a JSON object. "code" 1 means success; any other code comes with a
 * "msg" for the user. Keys are those of the app's beans (LoginBean sends "userMoblie", the user
 * record answers "userMobile").
 *
 * POST /user/msgLogin    send a login code
 *   {"userMoblie":"13800000000"}
 *   -> {"code":1,"msg":"验证码已发送"}   a new random 6-digit code for that number, printed to stdout
 *   -> {"code":0,"msg":"手机号为空"}
 * POST /user/userLogin   log in with phone and code (the user is created on the first login)
 *   {"userMoblie":"13800000000","verCode":"123456"}
 *   -> {"code":1,"msg":"登录成功","data":{"userInfo":{"userId":10001,"userTname":"","userImg":"",
 *       "userMobile":"13800000000","userPwd":"","userUnlockPwd":""}}}   the code is used up
 *   -> {"code":0,"msg":"验证码错误"}   wrong code, or no code sent for that number
 * POST /user/altLogin    update the profile and lock pattern of a user
 *   {"userMoblie":"13800000000","userImg":"...","userTname":"...","userPwd":"...","userUnlockPwd":"..."}
 *   -> {"code":1,"msg":"修改成功"}   each field present is stored; absent (null) fields keep their value
 *   -> {"code":0,"msg":"用户不存在"}
 * POST /feedback/submit  take feedback (printed to stdout)
 *   {"feedbackContent":"...","feedbackContact":"..."}
 *   -> {"code":1,"msg":"反馈成功"}
 *   -> {"code":0,"msg":"反馈内容为空"}
 * Other answers: 404 for an unknown path, 405 for a method other than POST, 400 for a body that is
 * not a JSON object (each with {"code":0,"msg":...}).
 */
package freenote.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ApiServer {
    private static final String[] USER_FIELDS = {"userTname", "userImg", "userPwd", "userUnlockPwd"};

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private static HttpServer server;
    private static String baseUrl;

    // All state lives in memory and is guarded by STATE (not the class lock, which stop() holds
    // while it waits for the request thread).
    private static final Object STATE = new Object();
    private static final Map<String, String> codes = new HashMap<>();
    private static final Map<String, JsonObject> users = new HashMap<>();
    private static int nextUserId = 10001;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        System.out.println("server listening at " + start(port));
    }

    /**
     * Starts the server on 127.0.0.1 (port 0 = a free port) with empty state and returns its base
     * URL, e.g. "http://127.0.0.1:40123/". If it is running already, returns its URL.
     */
    public static synchronized String start(int port) throws IOException {
        if (server != null) {
            return baseUrl;
        }
        synchronized (STATE) {
            codes.clear();
            users.clear();
            nextUserId = 10001;
        }
        HttpServer httpServer = HttpServer.create(
                new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        httpServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        httpServer.start();
        server = httpServer;
        baseUrl = "http://127.0.0.1:" + httpServer.getAddress().getPort() + "/";
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            baseUrl = null;
        }
    }

    /** The login code last sent to this phone number and not used yet, or null. */
    public static String lastCode(String phone) {
        synchronized (STATE) {
            return codes.get(phone);
        }
    }

    private static void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (!"/user/msgLogin".equals(path) && !"/user/userLogin".equals(path)
                    && !"/user/altLogin".equals(path) && !"/feedback/submit".equals(path)) {
                send(exchange, 404, result(0, "not found: " + path));
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, result(0, "POST only"));
                return;
            }
            JsonObject body;
            try {
                JsonElement element = JsonParser.parseString(readBody(exchange.getRequestBody()));
                body = element.isJsonObject() ? element.getAsJsonObject() : null;
            } catch (RuntimeException e) {
                body = null;
            }
            if (body == null) {
                send(exchange, 400, result(0, "body is not a JSON object"));
                return;
            }
            JsonObject answer;
            synchronized (STATE) {
                if ("/user/msgLogin".equals(path)) {
                    answer = sendCode(body);
                } else if ("/user/userLogin".equals(path)) {
                    answer = login(body);
                } else if ("/user/altLogin".equals(path)) {
                    answer = updateUser(body);
                } else {
                    answer = takeFeedback(body);
                }
            }
            send(exchange, 200, answer);
        } finally {
            exchange.close();
        }
    }

    private static JsonObject sendCode(JsonObject body) {
        String phone = string(body, "userMoblie");
        if (phone == null || phone.isEmpty()) {
            return result(0, "手机号为空");
        }
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("login code for " + phone + ": " + code);
        System.out.flush();
        return result(1, "验证码已发送");
    }

    private static JsonObject login(JsonObject body) {
        String phone = string(body, "userMoblie");
        String code = string(body, "verCode");
        String expected = phone == null ? null : codes.get(phone);
        if (expected == null || !expected.equals(code)) {
            return result(0, "验证码错误");
        }
        codes.remove(phone);
        JsonObject user = users.get(phone);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("userId", nextUserId++);
            for (String field : USER_FIELDS) {
                user.addProperty(field, "");
            }
            user.addProperty("userMobile", phone);
            users.put(phone, user);
        }
        JsonObject data = new JsonObject();
        data.add("userInfo", user.deepCopy());
        JsonObject answer = result(1, "登录成功");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject updateUser(JsonObject body) {
        String phone = string(body, "userMoblie");
        JsonObject user = phone == null ? null : users.get(phone);
        if (user == null) {
            return result(0, "用户不存在");
        }
        for (String field : USER_FIELDS) {
            String value = string(body, field);
            if (value != null) {
                user.addProperty(field, value);
            }
        }
        return result(1, "修改成功");
    }

    private static JsonObject takeFeedback(JsonObject body) {
        String content = string(body, "feedbackContent");
        if (content == null || content.trim().isEmpty()) {
            return result(0, "反馈内容为空");
        }
        String contact = string(body, "feedbackContact");
        JsonObject feedback = new JsonObject();
        feedback.addProperty("feedbackContent", content);
        feedback.addProperty("feedbackContact", contact == null ? "" : contact);
        System.out.println("feedback: " + GSON.toJson(feedback));
        System.out.flush();
        return result(1, "反馈成功");
    }

    private static String string(JsonObject body, String key) {
        JsonElement value = body.get(key);
        if (value == null || value.isJsonNull() || !value.isJsonPrimitive()) {
            return null;
        }
        return value.getAsString();
    }

    private static JsonObject result(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
