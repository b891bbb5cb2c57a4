/*
 * Part of the stand-in for the app's backend server (see StubServer): accounts. Log in (user/login), the
 * captcha image asked for from the third failed login on (user/captcha, Constant.CAPTCHAURL), log out
 * (user/logout, Constant.OUTURL), register by mobile (regist/mobile/*) and reset a forgotten password by mobile
 * or e-mail (findPwd/..., findpwd/..., and user/forgetpwd/sms of the older reset screen), over the shared
 * "users" section of seed.json:
 * [{id, userName, realName, mobile, email, password, userType, userPhoto, birthday, province, city, country, cardNo}].
 *
 * No SMS or e-mail gateway is here: a verification code (6 random digits) is written to the server's log, and
 * lastCode(server, address) gives it to a test in the same JVM; lastCaptcha(server) gives the code of the last
 * captcha image. The captcha's code is kept per session, a cookie the image reply sets.
 */
package com.renvarix.edu.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static com.renvarix.edu.server.StubServer.string;

public final class AccountArea {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 6 to 20 letters and digits, at least one of each (the app's CommonValidateModel.isMatchPwd(pwd, 6, 20)). */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,20}$");
    private static final String SESSION_COOKIE = "CAPTCHA_SESSION";
    /** Logins allowed without a captcha; from the third failure on the captcha is asked. */
    private static final int FREE_FAILURES = 2;

    /** The area of each running server, for the test hooks; register() replaces it on reset. */
    private static final Map<StubServer, AccountArea> AREAS = new WeakHashMap<>();

    private final StubServer server;
    private final JsonArray users;
    private final SecureRandom random = new SecureRandom();
    /** Code sent, by "regist:" or "reset:" and the mobile or e-mail. */
    private final Map<String, String> codes = new HashMap<>();
    /** Code last sent to an address (whatever the purpose), for the test hook. */
    private final Map<String, String> lastCodes = new HashMap<>();
    /** Mobiles whose registration code was checked. */
    private final Set<String> verifiedMobiles = new HashSet<>();
    /** User id -> the SMS code checked for a reset ("" when checked by e-mail). */
    private final Map<String, String> resetAllowed = new HashMap<>();
    /** User id -> failed logins in a row. */
    private final Map<String, Integer> failures = new HashMap<>();
    /** Session cookie -> code of its captcha image. */
    private final Map<String, String> captchas = new HashMap<>();
    private String lastCaptcha;

    private AccountArea(StubServer server) {
        this.server = server;
        this.users = server.data("users").getAsJsonArray();
    }

    static void register(StubServer server) {
        AccountArea area = new AccountArea(server);
        synchronized (AREAS) {
            AREAS.put(server, area);
        }
        server.handle("user/login", area::login);
        server.handle("user/captcha", area::captcha);
        server.handle("user/logout", req -> {
            req.user();
            server.logout(req.field("token"));
            return Reply.ok(null);
        });
        server.handle("regist/mobile/sendSms", area::registSendSms);
        server.handle("regist/mobile/checkCaptacha", area::registCheckCode);
        server.handle("regist/mobile/finish", area::registFinish);
        server.handle("findPwd/mobile/sendSmsCaptacha", req -> area.resetSendCode(string(req.body(), "mobile"), "mobile"));
        server.handle("findPwd/email/sendEmailCaptacha", req -> area.resetSendCode(string(req.body(), "email"), "email"));
        // the older reset screen (ValidateCodeActivity) sends username and mobile as plain fields
        server.handle("user/forgetpwd/sms", req -> area.resetSendCode(req.field("mobile"), "mobile"));
        server.handle("findpwd/mobile/validateCode", req -> {
            JsonObject body = req.body();
            return area.resetCheckCode(string(body, "userId"), "mobile", string(body, "mobile"),
                    string(body, "smsCaptacha"));
        });
        server.handle("findpwd/email/validateCode", req -> {
            JsonObject body = req.body();
            return area.resetCheckCode(string(body, "userId"), "email", string(body, "email"),
                    string(body, "emailCaptacha"));
        });
        server.handle("findpwd/resetPwd", area::resetPwd);
    }

    /** Test hook: the verification code last sent to this mobile or e-mail address, or null. */
    public static String lastCode(StubServer server, String address) {
        synchronized (server) {
            return area(server).lastCodes.get(address);
        }
    }

    /** Test hook: the code of the last captcha image served, or null. */
    public static String lastCaptcha(StubServer server) {
        synchronized (server) {
            return area(server).lastCaptcha;
        }
    }

    private static AccountArea area(StubServer server) {
        synchronized (AREAS) {
            return AREAS.get(server);
        }
    }

    // body {username, userpasswd, captcha}: username is the user name, mobile or e-mail. Failures answer the
    // error code with data {failCount}; success answers {failCount: 0, token, userinfo, userInfo}.
    private Reply login(Request req) {
        JsonObject body = req.body();
        String account = string(body, "username");
        String password = string(body, "userpasswd");
        JsonObject user = findUser(account);
        if (user == null) {
            throw Reply.fail("UL1E01", "账号不存在");
        }
        String userId = user.get("id").getAsString();
        int failCount = failures.containsKey(userId) ? failures.get(userId) : 0;
        if (failCount > FREE_FAILURES) {
            String expected = captchas.remove(session(req));
            String captcha = string(body, "captcha");
            if (expected == null || captcha == null || !expected.equalsIgnoreCase(captcha)) {
                return loginError("UL1E05", "验证码错误", failCount);
            }
        }
        if (password == null || !password.equals(string(user, "password"))) {
            failCount++;
            failures.put(userId, failCount);
            return loginError("UL1E03", "密码不正确,请重新输入", failCount);
        }
        failures.remove(userId);
        JsonObject data = new JsonObject();
        data.addProperty("failCount", 0);
        data.addProperty("token", server.login(user));
        data.add("userinfo", userInfo(user));
        data.add("userInfo", userInfo(user));
        return Reply.ok(data);
    }

    /** An error that also carries data {failCount}, which LoginPresenter reads to ask for the captcha. */
    private static Reply loginError(String code, String message, int failCount) {
        JsonObject data = new JsonObject();
        data.addProperty("failCount", failCount);
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("message", message);
        envelope.add("data", data);
        return Reply.bytes("application/json; charset=utf-8",
                new Gson().toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    // A PNG of 4 digits; the code is kept for the request's session (a cookie set here when there is none).
    private Reply captcha(Request req) throws IOException {
        String session = session(req);
        if (session == null) {
            session = UUID.randomUUID().toString().replace("-", "");
            req.exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + session + "; Path=/");
        }
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            code.append(random.nextInt(10));
        }
        captchas.put(session, code.toString());
        lastCaptcha = code.toString();
        server.log("captcha for session " + session + ": " + code);
        return Reply.bytes("image/png", drawDigits(code.toString()));
    }

    // body {mobile}: sends a registration code to a mobile that has no account yet.
    private Reply registSendSms(Request req) {
        String mobile = string(req.body(), "mobile");
        if (mobile == null || !MOBILE.matcher(mobile).matches()) {
            throw Reply.fail("R1E01", "手机号格式不正确");
        }
        if (findBy("mobile", mobile) != null) {
            throw Reply.fail("R1E02", "该手机号已注册");
        }
        verifiedMobiles.remove(mobile);
        sendCode("regist:", mobile);
        return Reply.ok(null);
    }

    // body {mobile, smsCaptacha}
    private Reply registCheckCode(Request req) {
        JsonObject body = req.body();
        String mobile = string(body, "mobile");
        String code = string(body, "smsCaptacha");
        String expected = mobile == null ? null : codes.get("regist:" + mobile);
        if (expected == null || !expected.equals(code)) {
            throw Reply.fail("R1E03", "验证码错误");
        }
        codes.remove("regist:" + mobile);
        verifiedMobiles.add(mobile);
        return Reply.ok(null);
    }

    // body {mobile, userpasswd}: creates the account of a mobile whose code was checked.
    private Reply registFinish(Request req) {
        JsonObject body = req.body();
        String mobile = string(body, "mobile");
        String password = string(body, "userpasswd");
        if (mobile == null || !verifiedMobiles.contains(mobile)) {
            throw Reply.fail("R1E04", "请先验证手机号");
        }
        if (findBy("mobile", mobile) != null) {
            throw Reply.fail("R1E02", "该手机号已注册");
        }
        if (password == null || !PASSWORD.matcher(password).matches()) {
            throw Reply.fail("R1E05", "密码需是6-20位数字和字母的组合");
        }
        verifiedMobiles.remove(mobile);
        JsonObject user = new JsonObject();
        user.addProperty("id", newUserId());
        user.addProperty("userName", mobile);
        user.addProperty("realName", "");
        user.addProperty("mobile", mobile);
        user.addProperty("email", "");
        user.addProperty("password", password);
        user.addProperty("userType", 1);
        user.addProperty("userPhoto", "");
        users.add(user);
        server.log("registered " + mobile + " as " + string(user, "id"));
        return Reply.ok(null);
    }

    // body {mobile} or {email} of an account: sends a reset code; data is the account's user id.
    private Reply resetSendCode(String address, String field) {
        JsonObject user = address == null || address.isEmpty() ? null : findBy(field, address);
        if (user == null) {
            throw Reply.fail("UL1E01", "mobile".equals(field) ? "该手机号未注册" : "该邮箱未绑定账号");
        }
        String userId = string(user, "id");
        resetAllowed.remove(userId);
        sendCode("reset:", address);
        return Reply.ok(userId);
    }

    private Reply resetCheckCode(String userId, String field, String address, String code) {
        JsonObject user = server.user(userId);
        if (user == null || address == null || !address.equals(string(user, field))) {
            throw Reply.fail("F1E01", "账号信息不匹配");
        }
        String expected = codes.get("reset:" + address);
        if (expected == null || !expected.equals(code)) {
            throw Reply.fail("F1E02", "验证码错误");
        }
        codes.remove("reset:" + address);
        resetAllowed.put(userId, "mobile".equals(field) ? code : "");
        return Reply.ok(null);
    }

    // body {userId, password, repeatPwd, smsCaptacha}: after a checked code, sets the password and logs in,
    // answering {token, userInfo}.
    private Reply resetPwd(Request req) {
        JsonObject body = req.body();
        String userId = string(body, "userId");
        String password = string(body, "password");
        String checkedCode = userId == null ? null : resetAllowed.get(userId);
        JsonObject user = server.user(userId);
        if (checkedCode == null || user == null) {
            throw Reply.fail("F1E03", "请先完成验证");
        }
        if (!checkedCode.isEmpty() && !checkedCode.equals(string(body, "smsCaptacha"))) {
            throw Reply.fail("F1E02", "验证码错误");
        }
        if (password == null || !password.equals(string(body, "repeatPwd"))) {
            throw Reply.fail("F1E04", "两次输入的密码不一致");
        }
        if (!PASSWORD.matcher(password).matches()) {
            throw Reply.fail("F1E05", "密码需是6-20位数字和字母的组合");
        }
        resetAllowed.remove(userId);
        user.addProperty("password", password);
        failures.remove(userId);
        JsonObject data = new JsonObject();
        data.addProperty("token", server.login(user));
        data.add("userInfo", userInfo(user));
        return Reply.ok(data);
    }

    private void sendCode(String purpose, String address) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + address, code);
        lastCodes.put(address, code);
        server.log("verification code for " + address + ": " + code);
    }

    private JsonObject findUser(String account) {
        if (account == null || account.isEmpty()) {
            return null;
        }
        for (String field : new String[]{"userName", "mobile", "email"}) {
            JsonObject user = findBy(field, account);
            if (user != null) {
                return user;
            }
        }
        return null;
    }

    private JsonObject findBy(String field, String value) {
        for (JsonElement element : users) {
            JsonObject user = element.getAsJsonObject();
            if (value.equals(string(user, field))) {
                return user;
            }
        }
        return null;
    }

    private String newUserId() {
        int n = users.size() + 1001;
        while (server.user("u" + n) != null) {
            n++;
        }
        return "u" + n;
    }

    /** The fields of UserInfoEntity, from the account. */
    private static JsonObject userInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        for (String field : new String[]{"id", "userName", "userPhoto", "birthday", "province", "city", "country",
                "userType", "cardNo", "realName"}) {
            if (user.has(field)) {
                info.add(field, user.get(field));
            }
        }
        return info;
    }

    private static String session(Request req) {
        List<String> headers = req.exchange.getRequestHeaders().get("Cookie");
        if (headers == null) {
            return null;
        }
        for (String header : headers) {
            for (String cookie : header.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(SESSION_COOKIE)) {
                    return pair[1];
                }
            }
        }
        return null;
    }

    /** Segments a to g of each digit (top, top right, bottom right, bottom, bottom left, top left, middle). */
    private static final String[] SEGMENTS = {"abcdef", "bc", "abdeg", "abcdg", "bcfg", "acdfg", "acdefg", "abc",
            "abcdefg", "abcdfg"};

    /** The digits drawn as seven-segment figures with a few noise lines, as a 100x40 PNG (no fonts needed). */
    private byte[] drawDigits(String code) throws IOException {
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xF2F2F2));
        g.fillRect(0, 0, 100, 40);
        g.setColor(new Color(0xBBBBBB));
        for (int i = 0; i < 4; i++) {
            g.drawLine(random.nextInt(100), random.nextInt(40), random.nextInt(100), random.nextInt(40));
        }
        g.setColor(new Color(0x1E3A8A));
        g.setStroke(new BasicStroke(3));
        for (int i = 0; i < code.length(); i++) {
            int x = 12 + i * 22;
            int y = 6 + random.nextInt(4);
            String on = SEGMENTS[code.charAt(i) - '0'];
            int w = 12;
            int h = 13;
            if (on.indexOf('a') >= 0) g.drawLine(x, y, x + w, y);
            if (on.indexOf('b') >= 0) g.drawLine(x + w, y, x + w, y + h);
            if (on.indexOf('c') >= 0) g.drawLine(x + w, y + h, x + w, y + 2 * h);
            if (on.indexOf('d') >= 0) g.drawLine(x, y + 2 * h, x + w, y + 2 * h);
            if (on.indexOf('e') >= 0) g.drawLine(x, y + h, x, y + 2 * h);
            if (on.indexOf('f') >= 0) g.drawLine(x, y, x, y + h);
            if (on.indexOf('g') >= 0) g.drawLine(x, y + h, x + w, y + h);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
