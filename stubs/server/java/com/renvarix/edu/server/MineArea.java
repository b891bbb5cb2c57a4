/*
 * Part of the stand-in for the app's backend server (see StubServer): the Mine tab's own jobs. The member profile
 * (the job titles user/titles, saving it user/save, uploading an avatar user/avatar, which user/photo then
 * serves), binding a mobile or e-mail (user/security/bindMobile, validateMobileCode, bindEmail,
 * validateEmailCode), changing the password (user/changePwd), the study certificates (studyArchive/list,
 * studyArchive/courseList) and the credit declarations (course/courseCredit, course/applyCredit). The profile
 * and balance themselves are user/index (TradeArea).
 *
 * The profile lives on the account in the shared "users" section: realName, cardNo, sex, birthday, education,
 * jobTitle, personnelAccount, companyName, address, zipCode, userPhoto. Saving it refuses an empty real name, an
 * ID number not of the 18-character form and a job title not in the list; the other fields are stored as sent.
 * Its "mine" section of seed.json:
 *   titles:     the job titles a profile may name: {id, name}.
 *   credits:    one per user and finished course: {id, userId, courseid, year, creditstatus ("01" not declared,
 *               "02" declared, "09" refused), reason}. A course the user finished (see CourseArea: stored
 *               studystatus "03", or all its coursewares done) gets its record, of the current year, when the
 *               user's credits are next read. A declaration is granted when the profile holds the real name and
 *               a valid ID number and the course counts for the record's year (its creditYear); else refused.
 * The certificates sum each year's records by the course's baseCourseTypeName ("公需课" 01, "专业课" 02). Their
 * back side (二建, ucsList and buildMustCredit) sums, per year and by the same types, the credits of the courses the
 * user owns ("04") of the 二建 packages (the "purchase" section's packages of type "gderjian") counting for that
 * year (the package's creditYear); studyArchive/courseList with topType "gderjian" lists those courses.
 *
 * No SMS or e-mail gateway is here: a verification code (6 random digits) is written to the server's log, and
 * lastCode(server, address) gives it to a test in the same JVM.
 */
package com.renvarix.edu.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static com.renvarix.edu.server.StubServer.intOf;
import static com.renvarix.edu.server.StubServer.page;
import static com.renvarix.edu.server.StubServer.string;

public final class MineArea {

    /** The package type of the 二建 (second-class constructor) packages, and the back side's topType. */
    private static final String BUILD = "gderjian";
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9_.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+$");
    /** 6 to 12 letters and digits, at least one of each (the app's ModifyPwdPresenter.isMatchPwd). */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,12}$");
    private static final Pattern CARD_NO = Pattern.compile("^\\d{17}[0-9Xx]$");
    private static final String[] PROFILE = {"realName", "cardNo", "sex", "birthday", "education", "jobTitle",
            "personnelAccount", "companyName", "address", "zipCode"};

    /** The area of each running server, for the test hook; register() replaces it on reset. */
    private static final Map<StubServer, MineArea> AREAS = new WeakHashMap<>();

    private final StubServer server;
    private final JsonObject section;
    private final SecureRandom random = new SecureRandom();
    /** "mobile:" or "email:" and the user id -> {address, code} sent for binding. */
    private final Map<String, String[]> codes = new HashMap<>();
    /** Code last sent to an address, for the test hook. */
    private final Map<String, String> lastCodes = new HashMap<>();
    /** Uploaded avatars by name. */
    private final Map<String, byte[]> photos = new HashMap<>();

    private MineArea(StubServer server) {
        this.server = server;
        this.section = server.data("mine").getAsJsonObject();
    }

    static void register(StubServer server) {
        MineArea area = new MineArea(server);
        synchronized (AREAS) {
            AREAS.put(server, area);
        }
        server.handle("user/titles", req -> {
            req.user();
            return Reply.ok(area.section.getAsJsonArray("titles"));
        });
        server.handle("user/save", area::saveProfile);
        server.handle("user/avatar", area::uploadAvatar);
        server.handle("user/photo", req -> {
            byte[] photo = area.photos.get(req.field("name"));
            if (photo == null) {
                throw Reply.fail("001", "图片不存在");
            }
            return Reply.bytes("image/png", photo);
        });
        server.handle("user/security/bindMobile", req -> {
            JsonObject body = req.body();
            return area.sendCode(req.user(), "mobile", string(body, "mobile"), string(body, "userpasswd"));
        });
        server.handle("user/security/validateMobileCode", req -> {
            JsonObject body = req.body();
            return area.bind(req.user(), "mobile", string(body, "sendToMobile"), string(body, "code"));
        });
        server.handle("user/security/bindEmail", req -> {
            JsonObject body = req.body();
            return area.sendCode(req.user(), "email", string(body, "email"), string(body, "userpasswd"));
        });
        server.handle("user/security/validateEmailCode", req -> {
            JsonObject body = req.body();
            return area.bind(req.user(), "email", string(body, "sendToEmail"), string(body, "code"));
        });
        server.handle("user/changePwd", area::changePwd);
        server.handle("studyArchive/list", area::certificates);
        server.handle("studyArchive/courseList", area::certificateCourses);
        server.handle("course/courseCredit", area::declarations);
        server.handle("course/applyCredit", area::apply);
    }

    /** Test hook: the verification code last sent to this mobile or e-mail address, or null. */
    public static String lastCode(StubServer server, String address) {
        synchronized (server) {
            synchronized (AREAS) {
                return AREAS.get(server).lastCodes.get(address);
            }
        }
    }

    // body: any of the PROFILE fields; each one sent is checked and stored.
    private Reply saveProfile(Request req) {
        JsonObject user = req.user();
        JsonObject body = req.body();
        for (String field : PROFILE) {
            if (!body.has(field)) {
                continue;
            }
            String value = string(body, field);
            value = value == null ? "" : value.trim();
            String error = check(field, value);
            if (error != null) {
                throw Reply.fail("P1E01", error);
            }
            user.addProperty(field, value);
        }
        return Reply.ok(null);
    }

    private String check(String field, String value) {
        switch (field) {
            case "realName":
                return value.isEmpty() ? "姓名不能为空" : null;
            case "cardNo":
                return CARD_NO.matcher(value).matches() ? null : "身份证号格式不正确";
            case "jobTitle":
                for (JsonElement title : section.getAsJsonArray("titles")) {
                    if (value.equals(string(title.getAsJsonObject(), "name"))) {
                        return null;
                    }
                }
                return "没有这个职称";
            default:
                return null;
        }
    }

    // field "avatar": the picture, Base64; answers the address it is served at, which becomes the user's photo.
    private Reply uploadAvatar(Request req) throws IOException {
        JsonObject user = req.user();
        byte[] picture;
        try {
            picture = Base64.getMimeDecoder().decode(req.field("avatar") == null ? "" : req.field("avatar"));
        } catch (IllegalArgumentException e) {
            picture = new byte[0];
        }
        if (picture.length == 0 || ImageIO.read(new ByteArrayInputStream(picture)) == null) {
            throw Reply.fail("P1E02", "不是图片");
        }
        String name = string(user, "id") + "-" + (photos.size() + 1);
        photos.put(name, picture);
        String host = req.exchange.getRequestHeaders().getFirst("Host");
        String url = "http://" + (host == null ? server.url().substring("http://".length()) : host)
                + "/edu-gateway/user/photo?name=" + name;
        user.addProperty("userPhoto", url);
        return Reply.ok(url);
    }

    // The login password must be right and the address free; the code goes to the address (here: the log).
    private Reply sendCode(JsonObject user, String field, String address, String password) {
        if (password == null || !password.equals(string(user, "password"))) {
            throw Reply.fail("S1E01", "登录密码不正确");
        }
        if (address == null || !("mobile".equals(field) ? MOBILE : EMAIL).matcher(address).matches()) {
            throw Reply.fail("S1E02", "mobile".equals(field) ? "手机号格式不正确" : "邮箱格式不正确");
        }
        for (JsonElement element : server.data("users").getAsJsonArray()) {
            if (address.equalsIgnoreCase(string(element.getAsJsonObject(), field))) {
                throw Reply.fail("S1E03", "mobile".equals(field) ? "该手机号已绑定账号" : "该邮箱已绑定账号");
            }
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(field + ":" + string(user, "id"), new String[]{address, code});
        lastCodes.put(address, code);
        server.log("verification code for " + address + ": " + code);
        return Reply.ok(null);
    }

    private Reply bind(JsonObject user, String field, String address, String code) {
        String[] sent = codes.get(field + ":" + string(user, "id"));
        if (sent == null || !sent[0].equals(address) || !sent[1].equals(code)) {
            throw Reply.fail("S1E04", "验证码错误");
        }
        codes.remove(field + ":" + string(user, "id"));
        user.addProperty(field, address);
        return Reply.ok(null);
    }

    // body {userpasswd, newPassword}
    private Reply changePwd(Request req) {
        JsonObject user = req.user();
        JsonObject body = req.body();
        String old = string(body, "userpasswd");
        if (old == null || !old.equals(string(user, "password"))) {
            throw Reply.fail("M1E01", "旧密码不正确");
        }
        String password = string(body, "newPassword");
        if (password == null || !PASSWORD.matcher(password).matches()) {
            throw Reply.fail("M1E02", "新密码需是6-12位，数字和字母的组合");
        }
        user.addProperty("password", password);
        return Reply.ok(null);
    }

    // empty: per year (newest first, the current year always), the credits of the courses finished that year, and
    // of the 二建 courses owned for it.
    private Reply certificates(Request req) {
        String userId = string(req.user(), "id");
        List<JsonObject> credits = credits(userId);
        Map<Integer, List<JsonObject>> buildCourses = buildCourses(userId);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        List<Integer> years = new ArrayList<>(buildCourses.keySet());
        if (!years.contains(thisYear)) {
            years.add(thisYear);
        }
        for (JsonObject credit : credits) {
            if (!years.contains(credit.get("year").getAsInt())) {
                years.add(credit.get("year").getAsInt());
            }
        }
        years.sort((a, b) -> b - a);
        JsonArray infos = new JsonArray();
        for (int year : years) {
            float gx = 0;
            float zy = 0;
            float xx = 0;
            for (JsonObject credit : credits) {
                if (credit.get("year").getAsInt() == year) {
                    JsonObject course = course(string(credit, "courseid"));
                    float num = course.get("creditnum").getAsFloat();
                    String type = topType(course);
                    if ("01".equals(type)) {
                        gx += num;
                    } else if ("02".equals(type)) {
                        zy += num;
                    } else {
                        xx += num;
                    }
                }
            }
            JsonObject info = new JsonObject();
            info.addProperty("year", year);
            info.addProperty("gxCredit", gx);
            info.addProperty("zyCredit", zy);
            info.addProperty("xxCredit", xx);
            info.addProperty("hasCredit", gx + zy + xx);
            JsonArray types = new JsonArray();
            types.add(type(year, "01", "公需科目课程", gx));
            types.add(type(year, "02", "专业科目课程", zy));
            info.add("defaultList", types);
            float buildGx = 0;
            float buildZy = 0;
            for (JsonObject course : buildCourses.getOrDefault(year, new ArrayList<>())) {
                if ("01".equals(topType(course))) {
                    buildGx += course.get("creditnum").getAsFloat();
                } else if ("02".equals(topType(course))) {
                    buildZy += course.get("creditnum").getAsFloat();
                }
            }
            JsonArray buildTypes = new JsonArray();
            buildTypes.add(buildType(year, "01", "公需科目", buildGx));
            buildTypes.add(buildType(year, "02", "专业科目", buildZy));
            info.add("ucsList", buildTypes);
            info.addProperty("buildMustCredit", buildGx + buildZy);
            infos.add(info);
        }
        JsonObject data = new JsonObject();
        data.addProperty("cutYear", thisYear);
        data.add("creditInfos", infos);
        return Reply.ok(data);
    }

    private static JsonObject type(int year, String topType, String name, float period) {
        JsonObject type = new JsonObject();
        type.addProperty("year", year);
        type.addProperty("topType", topType);
        type.addProperty("courseType", "");
        type.addProperty("courseTypeName", name);
        type.addProperty("period", period);
        return type;
    }

    private static JsonObject buildType(int year, String courseType, String name, float period) {
        JsonObject type = type(year, BUILD, name, period);
        type.addProperty("courseType", courseType);
        return type;
    }

    /** The courses the user owns of the 二建 packages, by each year their package counts for. */
    private Map<Integer, List<JsonObject>> buildCourses(String userId) {
        JsonObject courses = server.data("courses").getAsJsonObject();
        Map<Integer, List<JsonObject>> byYear = new HashMap<>();
        for (JsonElement element : server.data("purchase").getAsJsonObject().getAsJsonArray("packages")) {
            JsonObject pack = element.getAsJsonObject();
            if (!BUILD.equals(string(pack, "type"))) {
                continue;
            }
            for (JsonElement id : pack.getAsJsonArray("courses")) {
                JsonObject owned = CourseArea.owned(courses, userId, id.getAsString());
                if (owned != null && "04".equals(string(owned, "courseStatus"))) {
                    for (String year : string(pack, "creditYear").split(",")) {
                        byYear.computeIfAbsent(Integer.parseInt(year.trim()), y -> new ArrayList<>())
                                .add(course(id.getAsString()));
                    }
                }
            }
        }
        return byYear;
    }

    // body {page (from 0), rows, year, topType, courseType}: the courses behind one type of a year's credits; topType
    // "gderjian": the 二建 courses of that year of the type courseType.
    private Reply certificateCourses(Request req) {
        JsonObject body = req.body();
        String year = string(body, "year");
        String topType = string(body, "topType");
        String userId = string(req.user(), "id");
        List<JsonObject> courses = new ArrayList<>();
        if (BUILD.equals(topType)) {
            String courseType = string(body, "courseType");
            for (JsonObject course : buildCourses(userId).getOrDefault(Integer.parseInt(year), new ArrayList<>())) {
                if (courseType != null && courseType.equals(topType(course))) {
                    courses.add(course);
                }
            }
        } else {
            for (JsonObject credit : credits(userId)) {
                JsonObject course = course(string(credit, "courseid"));
                if (credit.get("year").getAsString().equals(year) && topType != null && topType.equals(topType(course))) {
                    courses.add(course);
                }
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject course : courses) {
            JsonObject row = new JsonObject();
            for (String name : new String[]{"cname", "cno", "baseCourseTypeName", "creditnum"}) {
                row.add(name, course.get(name));
            }
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("studyList", page(rows, intOf(body, "page", 0), intOf(body, "rows", 10)));
        return Reply.ok(data, rows.size());
    }

    // body {credit: {userid, siteId, creditstatus, year}, rows, page (from 0)}; no status or year: all of them.
    private Reply declarations(Request req) {
        String userId = string(req.user(), "id");
        JsonObject body = req.body();
        JsonObject filter = body.has("credit") ? body.getAsJsonObject("credit") : new JsonObject();
        if (filter.has("userid") && !userId.equals(string(filter, "userid"))) {
            throw Reply.fail("400", "用户不符");
        }
        String status = string(filter, "creditstatus");
        String year = string(filter, "year");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject credit : credits(userId)) {
            if ((status == null || status.equals(string(credit, "creditstatus")))
                    && (year == null || year.equals(credit.get("year").getAsString()))) {
                rows.add(digest(credit));
            }
        }
        JsonObject data = new JsonObject();
        data.add("creditList", page(rows, intOf(body, "page", 0), intOf(body, "rows", 10)));
        return Reply.ok(data, rows.size());
    }

    // body {id}: declares one of the user's credits that is not declared yet (or was refused).
    private Reply apply(Request req) {
        JsonObject user = req.user();
        String id = string(req.body(), "id");
        JsonObject credit = null;
        for (JsonObject each : credits(string(user, "id"))) {
            if (each.get("id").getAsString().equals(id)) {
                credit = each;
            }
        }
        if (credit == null) {
            throw Reply.fail("001", "申报记录不存在");
        }
        if ("02".equals(string(credit, "creditstatus"))) {
            throw Reply.fail("D1E01", "该课程学时已申报成功");
        }
        JsonObject course = course(string(credit, "courseid"));
        JsonElement flag = course.get("promiseFlag");
        if (flag != null && !flag.isJsonNull() && flag.getAsInt() == 0) {
            throw Reply.fail("D1E02", "该课程已下架");
        }
        String year = credit.get("year").getAsString();
        String cardNo = string(user, "cardNo");
        String realName = string(user, "realName");
        String creditYear = string(course, "creditYear");
        String reason = null;
        if (realName == null || realName.trim().isEmpty() || cardNo == null || !CARD_NO.matcher(cardNo).matches()) {
            reason = "个人资料中的姓名或身份证号不完整";
        } else if (creditYear == null || !(("," + creditYear.replace(" ", "") + ",").contains("," + year + ","))) {
            reason = "该课程不计入" + year + "年度学时";
        }
        credit.addProperty("creditstatus", reason == null ? "02" : "09");
        if (reason == null) {
            credit.remove("reason");
        } else {
            credit.addProperty("reason", reason);
        }
        return Reply.ok(digest(credit));
    }

    /** The credit as the app's DeclareDigest reads it. */
    private JsonObject digest(JsonObject credit) {
        JsonObject course = course(string(credit, "courseid"));
        JsonObject digest = new JsonObject();
        digest.add("id", credit.get("id"));
        digest.add("coursename", course.get("cname"));
        digest.add("codeno", course.get("cno"));
        digest.add("credit", course.get("creditnum"));
        digest.addProperty("year", credit.get("year").getAsString());
        digest.add("creditstatus", credit.get("creditstatus"));
        digest.add("coursemode", course.get("cimage"));
        JsonElement flag = course.get("promiseFlag");
        digest.addProperty("promiseFlag", flag == null || flag.isJsonNull() ? 1 : flag.getAsInt());
        digest.add("reason", credit.get("reason"));
        return digest;
    }

    /** The user's credits, oldest first, after giving each newly finished course its record. */
    private List<JsonObject> credits(String userId) {
        JsonArray all = section.getAsJsonArray("credits");
        JsonObject courses = server.data("courses").getAsJsonObject();
        for (JsonElement element : courses.getAsJsonArray("userCourses")) {
            JsonObject owned = element.getAsJsonObject();
            String courseId = string(owned, "courseid");
            if (userId.equals(string(owned, "userId")) && "04".equals(string(owned, "courseStatus"))
                    && credit(all, userId, courseId) == null && finished(userId, owned)) {
                JsonObject credit = new JsonObject();
                credit.addProperty("id", "cr" + (all.size() + 1));
                credit.addProperty("userId", userId);
                credit.addProperty("courseid", courseId);
                credit.addProperty("year", Calendar.getInstance().get(Calendar.YEAR));
                credit.addProperty("creditstatus", "01");
                all.add(credit);
            }
        }
        List<JsonObject> credits = new ArrayList<>();
        for (JsonElement element : all) {
            if (userId.equals(string(element.getAsJsonObject(), "userId"))) {
                credits.add(element.getAsJsonObject());
            }
        }
        return credits;
    }

    private static JsonObject credit(JsonArray all, String userId, String courseId) {
        for (JsonElement element : all) {
            JsonObject credit = element.getAsJsonObject();
            if (userId.equals(string(credit, "userId")) && courseId.equals(string(credit, "courseid"))) {
                return credit;
            }
        }
        return null;
    }

    /** As CourseArea counts it: the stored study status is "03", or every courseware of the course is done. */
    private boolean finished(String userId, JsonObject owned) {
        JsonObject course = course(string(owned, "courseid"));
        return "03".equals(CourseArea.studyStatus(server, userId, course, owned));
    }

    /** "01" for a 公需课, "02" for a 专业课, else null. */
    private static String topType(JsonObject course) {
        String name = string(course, "baseCourseTypeName");
        return "公需课".equals(name) ? "01" : "专业课".equals(name) ? "02" : null;
    }

    private JsonObject course(String id) {
        return CourseArea.course(server.data("courses").getAsJsonObject(), id);
    }
}
