/*
 * Part of the stand-in for the app's backend server (see StubServer): the app's version (rest/clientinfo), the
 * home page's configuration (sys/config) and banner (channel/getIndexBanner), the catalogue's categories
 * (course/basetypestatic, course/coursetype) and course lists (course/courseLists), and the course search
 * (search/courseList).
 *
 * Its "home" section of seed.json:
 *   version:    the newest app version {mobileVersion, androidDownloadUrl, versiondescription, iosDownloadUrl,
 *               forcedversion, ishidereport}; a mobileVersion above the app's own (1.0.1) brings its update dialog.
 *               androidDownloadUrl is a path on this server, answered with this server's own address in front
 *               (Android's download manager fetches it directly, not through the app's edu.server setting); the
 *               server serves a small APK file there, a zip it writes itself.
 *   configs:    the home page configurations by name (sys/config's body, "view_app_course"): a list of sections
 *               {name, type: "banner" | "course", courses: [course ids of the "courses" section's list]}.
 *   banners:    the home banner's pictures {imgurl, title}.
 *   courseTypes: the catalogue's categories {id, name, desc, parentid ("0": first level), order}. A first-level
 *               category holds the courses whose baseCourseTypeName is its name; a second-level one those of its
 *               parent's that also have its name as courseTypeName. A category whose desc names a package type
 *               (the "purchase" section's packages) lists packages instead (course/packageList, TradeArea).
 * The courses are the "courses" section's list (CourseArea); only those on sale (promiseFlag not 0) are shown.
 * course/courseLists' orderStatus (the app's sort and filter panel): "2" catalogue order, "1" most hours first,
 * "3" cheapest first, "4" dearest first, "5" free only, "6" paid only.
 */
package com.renvarix.edu.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.renvarix.edu.server.StubServer.intOf;
import static com.renvarix.edu.server.StubServer.page;
import static com.renvarix.edu.server.StubServer.string;

final class HomeArea {
    private HomeArea() {
    }

    static void register(StubServer server) {
        JsonObject section = server.data("home").getAsJsonObject();
        JsonObject courses = server.data("courses").getAsJsonObject();

        JsonObject version = section.getAsJsonObject("version");
        String apkPath = string(version, "androidDownloadUrl");
        server.handle("rest/clientinfo", req -> {
            JsonObject reply = version.deepCopy();
            reply.addProperty("androidDownloadUrl", server.url() + "/" + apkPath);
            return Reply.ok(reply);
        });
        server.handle(apkPath, req -> Reply.bytes("application/vnd.android.package-archive", apk(version)));

        // body: the configuration's name
        server.handle("sys/config", req -> {
            JsonElement config = section.getAsJsonObject("configs").get(req.field("body"));
            if (config == null) {
                throw Reply.fail("001", "没有这个配置");
            }
            JsonArray data = new JsonArray();
            for (JsonElement element : config.getAsJsonArray()) {
                JsonObject part = element.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("name", part.get("name"));
                item.add("type", part.get("type"));
                if (part.has("courses")) {
                    JsonArray courselist = new JsonArray();
                    for (JsonElement id : part.getAsJsonArray("courses")) {
                        JsonObject course = find(courses.getAsJsonArray("list"), "id", id.getAsString());
                        if (course != null && onSale(course)) {
                            JsonObject row = new JsonObject();
                            row.add("cname", course.get("cname"));
                            row.add("image", course.get("cimage"));
                            row.add("creditYear", course.get("creditYear"));
                            row.add("baseCourseTypeName", course.get("baseCourseTypeName"));
                            row.addProperty("credit", course.get("creditnum").getAsBigDecimal().toPlainString());
                            row.add("money", course.get("saleprice"));
                            courselist.add(row);
                        }
                    }
                    item.add("courselist", courselist);
                }
                data.add(item);
            }
            return Reply.ok(data);
        });

        server.handle("channel/getIndexBanner", req -> Reply.ok(section.get("banners")));

        // body: the parent category's id ("0": the first level)
        server.handle("course/basetypestatic", req -> Reply.ok(categories(server, section, courses, req.field("body"))));
        server.handle("course/coursetype", req -> Reply.ok(categories(server, section, courses, req.field("body"))));

        // body {page (from 0), rows, coursetype, orderStatus, siteId}
        server.handle("course/courseLists", req -> {
            JsonObject user = optionalUser(req);
            JsonObject body = req.body();
            JsonObject type = find(section.getAsJsonArray("courseTypes"), "id", string(body, "coursetype"));
            if (type == null) {
                throw Reply.fail("001", "课程分类不存在");
            }
            List<JsonObject> found = inCategory(section, courses, type);
            String order = string(body, "orderStatus");
            if ("5".equals(order) || "6".equals(order)) {
                List<JsonObject> priced = new ArrayList<>();
                for (JsonObject course : found) {
                    if ((price(course) == 0) == "5".equals(order)) {
                        priced.add(course);
                    }
                }
                found = priced;
            } else if ("1".equals(order)) {
                Collections.sort(found, Comparator.comparingDouble(c -> -c.get("creditnum").getAsDouble()));
            } else if ("3".equals(order)) {
                Collections.sort(found, Comparator.comparingDouble(HomeArea::price));
            } else if ("4".equals(order)) {
                Collections.sort(found, Comparator.comparingDouble(c -> -price(c)));
            }
            String userId = user == null ? null : user.get("id").getAsString();
            JsonArray rows = new JsonArray();
            for (JsonElement course : requested(found, body)) {
                JsonObject row = digest(course.getAsJsonObject());
                row.addProperty("courseStatus",
                        CourseArea.courseStatus(server, courses, userId, course.getAsJsonObject()));
                rows.add(row);
            }
            return Reply.ok(rows, found.size());
        });

        // body {page (from 0), rows, cname}: the courses whose name holds cname
        server.handle("search/courseList", req -> {
            JsonObject body = req.body();
            String name = string(body, "cname");
            if (name == null || name.trim().isEmpty()) {
                throw Reply.fail("400", "请输入课程名称");
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : courses.getAsJsonArray("list")) {
                JsonObject course = element.getAsJsonObject();
                if (onSale(course) && string(course, "cname").contains(name.trim())) {
                    found.add(course);
                }
            }
            JsonArray rows = new JsonArray();
            for (JsonElement course : requested(found, body)) {
                rows.add(digest(course.getAsJsonObject()));
            }
            return Reply.ok(rows, found.size());
        });
    }

    /** The categories under this parent, each with its number of courses (or packages). */
    private static JsonArray categories(StubServer server, JsonObject section, JsonObject courses, String parentId) {
        JsonArray result = new JsonArray();
        List<JsonObject> children = new ArrayList<>();
        for (JsonElement element : section.getAsJsonArray("courseTypes")) {
            JsonObject type = element.getAsJsonObject();
            if (string(type, "parentid").equals(parentId == null ? null : parentId.trim())) {
                children.add(type);
            }
        }
        Collections.sort(children, Comparator.comparingInt(t -> t.get("order").getAsInt()));
        for (JsonObject type : children) {
            JsonObject property = type.deepCopy();
            property.addProperty("level", "0".equals(string(type, "parentid")) ? "1" : "2");
            JsonElement packages = server.data("purchase").getAsJsonObject().get("packages");
            int count = 0;
            for (JsonElement pack : packages.getAsJsonArray()) {
                if (string(type, "desc") != null && string(type, "desc").contains(string(pack.getAsJsonObject(), "type"))) {
                    count++;
                }
            }
            property.addProperty("courseCnt", count + inCategory(section, courses, type).size());
            result.add(property);
        }
        return result;
    }

    /** The courses on sale in this category, in catalogue order. */
    private static List<JsonObject> inCategory(JsonObject section, JsonObject courses, JsonObject type) {
        String baseName = string(type, "name");
        String typeName = null;
        if (!"0".equals(string(type, "parentid"))) {
            JsonObject parent = find(section.getAsJsonArray("courseTypes"), "id", string(type, "parentid"));
            baseName = parent == null ? null : string(parent, "name");
            typeName = string(type, "name");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : courses.getAsJsonArray("list")) {
            JsonObject course = element.getAsJsonObject();
            if (onSale(course) && baseName != null && baseName.equals(string(course, "baseCourseTypeName"))
                    && (typeName == null || typeName.equals(string(course, "courseTypeName")))) {
                found.add(course);
            }
        }
        return found;
    }

    /** The course as the lists give it (CourseDigest / CourseInfo). */
    private static JsonObject digest(JsonObject course) {
        JsonObject row = new JsonObject();
        for (String name : new String[]{"id", "cno", "cname", "cimage", "creditnum", "cperiod", "creditYear", "ccost",
                "saleprice", "baseCourseTypeName", "courseTypeName", "teachingForm", "promiseFlag"}) {
            if (course.has(name)) {
                row.add(name, course.get(name));
            }
        }
        return row;
    }

    /** The request's page (body page from 0, rows) of the list. */
    private static JsonArray requested(List<JsonObject> list, JsonObject body) {
        int page = intOf(body, "page", 0);
        int rows = intOf(body, "rows", 10);
        if (page < 0 || rows < 1) {
            throw Reply.fail("400", "分页参数错误");
        }
        return page(list, page, rows);
    }

    private static boolean onSale(JsonObject course) {
        JsonElement flag = course.get("promiseFlag");
        return flag == null || flag.getAsInt() != 0;
    }

    private static double price(JsonObject course) {
        JsonElement price = course.get("saleprice");
        return price == null || price.isJsonNull() ? 0 : price.getAsDouble();
    }

    private static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement element : list) {
            if (value != null && value.equals(string(element.getAsJsonObject(), field))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The request's user, or null for a guest (no token sent). */
    private static JsonObject optionalUser(Request req) {
        String token = req.field("token");
        return token == null || token.isEmpty() ? null : req.user();
    }

    /** The update package: a plain zip that names the version it stands for. */
    private static byte[] apk(JsonObject version) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(string(version, "mobileVersion").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }
}
