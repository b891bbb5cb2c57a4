/*
 * Part of the stand-in for the app's backend server (see StubServer): course details (online: course/coursedetail,
 * face-to-face: gdxxw/course/detail), starting to study (course/startPlayCourse), comments (course/comment,
 * course/addComment), training enrolment (course/trainingEnroll), adding courses to the cart (trade/addCourses)
 * and the user's courses by study status (course/getUserCourse).
 *
 * Its "courses" section of seed.json, shared with the areas that sell and list courses:
 *   list:        the catalogue, one object per course: {id, cno, cname, teachingForm ("01" online, "02"
 *                face-to-face, "03" presale), baseCourseTypeName, courseTypeName, cimage, creditnum, cperiod,
 *                creditYear, ccost, saleprice, teacherid, descStr, isCommen (comments allowed), isTrainCourse
 *                (enrolment open), promiseFlag (1 on sale, 0 withdrawn), coursewares: [...]}. A course without
 *                "coursewares" takes them from the "classStudy" section's course of the same id (ClassStudyArea),
 *                so the face-to-face and video courses of that area are served here, not copied.
 *   teachers:    {id, name, memo}; memo is the teacher's introduction.
 *   userCourses: what each user owns: {userId, courseid, courseStatus, studystatus}. courseStatus "03" ordered
 *                but not paid, "04" paid, "07" frozen; studystatus "01" not started, "02" studying, "03" done
 *                (raised by course/startPlayCourse and by the coursewares' own progress in ClassStudyArea).
 *                The purchase area adds or updates these records when an order is placed or paid.
 *   carts:       the shopping carts, one per user: {"<userId>": ["<courseId>", ...]}, oldest first. trade/addCourses
 *                appends here; the purchase area lists, removes and orders from the same lists.
 *   comments:    {courseid, userId, username, uimage, satisfaction (1-5), content, createdate}; one per user and
 *                course; a course's rating is the average of its comments' satisfaction.
 *   enrolls:     {userId, courseId, userType, orgName, address, linkUserName, linkUserMobile, demand, createdate};
 *                one per user and course.
 * A course's status as the app reads it (CoursewareEntity): "01" not chosen, "02" in the cart, "03" not paid,
 * "04" paid and not started, "05" studying, "06" finished, "07" frozen.
 */
package com.renvarix.edu.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static com.renvarix.edu.server.StubServer.intOf;
import static com.renvarix.edu.server.StubServer.page;
import static com.renvarix.edu.server.StubServer.string;

final class CourseArea {
    private CourseArea() {
    }

    static void register(StubServer server) {
        JsonObject section = server.data("courses").getAsJsonObject();

        // body: the course id
        server.handle("course/coursedetail", req -> courseData(server, section, optionalUser(req), req.field("body")));
        server.handle("gdxxw/course/detail", req -> courseData(server, section, optionalUser(req), req.field("body")));

        // body {courseid, coursewareid}: the user starts studying a courseware of a course they own
        server.handle("course/startPlayCourse", req -> {
            String userId = req.user().get("id").getAsString();
            JsonObject body = req.body();
            JsonObject course = course(section, string(body, "courseid"));
            JsonObject courseware = null;
            for (JsonObject item : coursewares(server, course)) {
                if (item.get("id").getAsString().equals(string(body, "coursewareid"))) {
                    courseware = item;
                }
            }
            if (courseware == null) {
                throw Reply.fail("001", "课件不存在");
            }
            JsonObject owned = owned(section, userId, course.get("id").getAsString());
            if (owned == null || !"04".equals(string(owned, "courseStatus"))) {
                throw Reply.fail("001", "该课程尚未购买");
            }
            if ("01".equals(string(owned, "studystatus"))) {
                owned.addProperty("studystatus", "02");
            }
            return Reply.ok(ClassStudyArea.withProgress(server, userId, courseware));
        });

        // body: the course id
        server.handle("course/comment", req -> {
            JsonObject course = course(section, req.field("body"));
            List<JsonObject> comments = comments(section, course.get("id").getAsString());
            JsonArray rows = new JsonArray();
            for (JsonObject comment : comments) {
                JsonObject row = new JsonObject();
                for (String name : new String[]{"username", "uimage", "satisfaction", "content", "createdate"}) {
                    row.add(name, comment.get(name));
                }
                rows.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("rows", rows);
            data.addProperty("total", comments.size());
            data.addProperty("ratting", average(comments));
            return Reply.ok(data, comments.size());
        });

        // body {satisfaction: 1-5, content: 6-100 characters, courseid}
        server.handle("course/addComment", req -> {
            JsonObject user = req.user();
            String userId = user.get("id").getAsString();
            JsonObject body = req.body();
            JsonObject course = course(section, string(body, "courseid"));
            String courseId = course.get("id").getAsString();
            if (!bool(course, "isCommen")) {
                throw Reply.fail("001", "该课程不允许评论");
            }
            String content = string(body, "content");
            content = content == null ? "" : content.trim();
            if (content.length() < 6 || content.length() > 100) {
                throw Reply.fail("400", "评论内容长度须是6-100个字符");
            }
            int satisfaction = body.has("satisfaction") ? body.get("satisfaction").getAsInt() : 0;
            if (satisfaction < 1 || satisfaction > 5) {
                throw Reply.fail("400", "请给课程评分");
            }
            for (JsonObject comment : comments(section, courseId)) {
                if (userId.equals(string(comment, "userId"))) {
                    throw Reply.fail("001", "您已评论过该课程");
                }
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("courseid", courseId);
            comment.addProperty("userId", userId);
            comment.addProperty("username", string(user, "userName"));
            comment.addProperty("uimage", string(user, "userPhoto"));
            comment.addProperty("satisfaction", satisfaction);
            comment.addProperty("content", content);
            comment.addProperty("createdate", now());
            section.getAsJsonArray("comments").add(comment);
            return Reply.ok(null);
        });

        // body {userType "00" person / "01" organisation, orgName, address, linkUserName, linkUserMobile, demand,
        // courseId}
        server.handle("course/trainingEnroll", req -> {
            String userId = req.user().get("id").getAsString();
            JsonObject body = req.body();
            JsonObject course = course(section, string(body, "courseId"));
            String courseId = course.get("id").getAsString();
            if (!bool(course, "isTrainCourse")) {
                throw Reply.fail("001", "该课程不接受报名");
            }
            String[] names = {"userType", "orgName", "address", "linkUserName", "linkUserMobile", "demand"};
            for (String name : names) {
                String value = string(body, name);
                if (value == null || value.trim().isEmpty()) {
                    throw Reply.fail("400", "缺少报名信息: " + name);
                }
            }
            if (enrolled(section, userId, courseId)) {
                throw Reply.fail("001", "您已报名该课程");
            }
            JsonObject enroll = new JsonObject();
            enroll.addProperty("userId", userId);
            enroll.addProperty("courseId", courseId);
            for (String name : names) {
                enroll.addProperty(name, string(body, name).trim());
            }
            enroll.addProperty("createdate", now());
            section.getAsJsonArray("enrolls").add(enroll);
            return Reply.ok(null);
        });

        // body "{userId='…', siteId='…', courseIds='id1,id2'}"
        server.handle("trade/addCourses", req -> {
            String userId = req.user().get("id").getAsString();
            JsonObject body = req.body();
            if (!userId.equals(string(body, "userId"))) {
                throw Reply.fail("400", "用户不符");
            }
            String courseIds = string(body, "courseIds");
            if (courseIds == null || courseIds.trim().isEmpty()) {
                throw Reply.fail("400", "请选择课程");
            }
            JsonArray cart = cart(section, userId);
            List<String> adding = new ArrayList<>();
            for (String id : courseIds.split(",")) {
                id = id.trim();
                if (id.isEmpty() || adding.contains(id)) {
                    continue;
                }
                JsonObject course = course(section, id);
                if (intOf(course, "promiseFlag", 1) == 0) {
                    throw Reply.fail("001", "该课程已下架");
                }
                if (owned(section, userId, id) != null) {
                    throw Reply.fail("001", "您已购买该课程");
                }
                if (cart.contains(new JsonPrimitive(id))) {
                    throw Reply.fail("001", "该课程已在购物车中");
                }
                adding.add(id);
            }
            for (String id : adding) {
                cart.add(id);
            }
            return Reply.ok(null);
        });

        // body {studystatusList: [...], row, page (from 0), siteId, userid}
        server.handle("course/getUserCourse", req -> {
            String userId = req.user().get("id").getAsString();
            JsonObject body = req.body();
            if (!userId.equals(string(body, "userid"))) {
                throw Reply.fail("400", "用户不符");
            }
            List<String> statuses = new ArrayList<>();
            JsonElement list = body.get("studystatusList");
            if (list != null && list.isJsonArray()) {
                for (JsonElement status : list.getAsJsonArray()) {
                    statuses.add(status.getAsString());
                }
            }
            int rows = intOf(body, "row", 10);
            int page = intOf(body, "page", 0);
            if (rows <= 0 || page < 0) {
                throw Reply.fail("400", "分页参数错误");
            }
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement element : section.getAsJsonArray("userCourses")) {
                JsonObject owned = element.getAsJsonObject();
                if (!userId.equals(string(owned, "userId")) || "03".equals(string(owned, "courseStatus"))) {
                    continue;
                }
                JsonObject course = course(section, string(owned, "courseid"));
                String studystatus = studyStatus(server, userId, course, owned);
                if (!statuses.isEmpty() && !statuses.contains(studystatus)) {
                    continue;
                }
                JsonObject digest = new JsonObject();
                for (String name : new String[]{"id", "cname", "cimage", "baseCourseTypeName", "creditnum",
                        "promiseFlag", "teachingForm"}) {
                    if (course.has(name)) {
                        digest.add(name, course.get(name));
                    }
                }
                digest.addProperty("studystatus", studystatus);
                mine.add(digest);
            }
            JsonObject result = new JsonObject();
            result.add("rows", page(mine, page, rows));
            JsonObject data = new JsonObject();
            data.add("result", result);
            return Reply.ok(data, mine.size());
        });
    }

    /** CourseData {commentFlag, commentList, course, descStr, memo} as this user (null: a guest) sees it. */
    private static Reply courseData(StubServer server, JsonObject section, JsonObject user, String courseId) {
        JsonObject course = course(section, courseId == null ? null : courseId.trim());
        String id = course.get("id").getAsString();
        String userId = user == null ? null : user.get("id").getAsString();
        String status = courseStatus(server, section, userId, course);
        List<JsonObject> comments = comments(section, id);

        JsonObject detail = new JsonObject();
        for (String name : course.keySet()) {
            if (!"coursewares".equals(name)) {
                detail.add(name, course.get(name));
            }
        }
        JsonObject teacher = teacher(section, string(course, "teacherid"));
        if (teacher != null) {
            detail.add("teachername", teacher.get("name"));
        }
        detail.addProperty("courseStatus", status);
        detail.addProperty("degree", Math.round(average(comments)));
        detail.addProperty("comments", comments.size());
        detail.addProperty("isApplyTrain", userId != null && enrolled(section, userId, id));
        JsonArray list = new JsonArray();
        for (JsonObject courseware : coursewares(server, course)) {
            JsonObject view = userId == null ? courseware.deepCopy()
                    : ClassStudyArea.withProgress(server, userId, courseware);
            view.addProperty("courseStatus", status);
            view.addProperty("promiseFlag", intOf(course, "promiseFlag", 1));
            view.addProperty("lessonprocess", intOf(view, "percent", 0));
            int duration = intOf(courseware, "duration", 0);
            if (duration > 0) {
                view.addProperty("period", duration);
                view.addProperty("time", String.format("时长 %02d:%02d", duration / 60, duration % 60));
            }
            list.add(view);
        }
        detail.add("list", list);

        boolean commented = false;
        for (JsonObject comment : comments) {
            commented |= userId != null && userId.equals(string(comment, "userId"));
        }
        JsonArray commentList = new JsonArray();
        for (JsonObject comment : comments) {
            JsonObject row = new JsonObject();
            for (String name : new String[]{"username", "uimage", "satisfaction", "content", "createdate"}) {
                row.add(name, comment.get(name));
            }
            commentList.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("course", detail);
        data.addProperty("descStr", string(course, "descStr"));
        data.add("memo", teacher == null ? null : teacher.get("memo"));
        data.addProperty("commentFlag", commented);
        data.add("commentList", commentList);
        return Reply.ok(data);
    }

    /** The course's status for this user (null: a guest), as CoursewareEntity's constants name them. */
    static String courseStatus(StubServer server, JsonObject section, String userId, JsonObject course) {
        if (userId == null) {
            return "01";
        }
        String id = course.get("id").getAsString();
        JsonObject owned = owned(section, userId, id);
        if (owned == null) {
            return cart(section, userId).contains(new JsonPrimitive(id)) ? "02" : "01";
        }
        String stored = string(owned, "courseStatus");
        if (!"04".equals(stored)) {
            return stored;
        }
        String studystatus = studyStatus(server, userId, course, owned);
        return "03".equals(studystatus) ? "06" : "02".equals(studystatus) ? "05" : "04";
    }

    /** The owned course's study status: the stored one, raised by its coursewares' progress ("03": finished). */
    static String studyStatus(StubServer server, String userId, JsonObject course, JsonObject owned) {
        String stored = string(owned, "studystatus");
        List<JsonObject> coursewares = coursewares(server, course);
        int done = 0;
        boolean started = false;
        for (JsonObject courseware : coursewares) {
            String status = string(ClassStudyArea.withProgress(server, userId, courseware), "studystatus");
            if ("03".equals(status)) {
                done++;
            }
            started |= "02".equals(status) || "03".equals(status);
        }
        if ("03".equals(stored) || (!coursewares.isEmpty() && done == coursewares.size())) {
            return "03";
        }
        return "02".equals(stored) || started ? "02" : "01";
    }

    /** The course's coursewares: its own, or those of the "classStudy" course of the same id. */
    private static List<JsonObject> coursewares(StubServer server, JsonObject course) {
        List<JsonObject> result = new ArrayList<>();
        JsonArray own = course.has("coursewares") ? course.getAsJsonArray("coursewares") : null;
        JsonElement classStudy = server.data("classStudy");
        if (own == null && classStudy != null && classStudy.getAsJsonObject().has("courses")) {
            for (JsonElement element : classStudy.getAsJsonObject().getAsJsonArray("courses")) {
                JsonObject other = element.getAsJsonObject();
                if (course.get("id").getAsString().equals(string(other, "id")) && other.has("coursewares")) {
                    own = other.getAsJsonArray("coursewares");
                }
            }
        }
        if (own != null) {
            for (JsonElement element : own) {
                result.add(element.getAsJsonObject());
            }
        }
        return result;
    }

    /** The course with this id in the "courses" section; answers "001" when there is none. */
    static JsonObject course(JsonObject section, String id) {
        if (id != null) {
            for (JsonElement element : section.getAsJsonArray("list")) {
                if (id.equals(string(element.getAsJsonObject(), "id"))) {
                    return element.getAsJsonObject();
                }
            }
        }
        throw Reply.fail("001", "课程不存在");
    }

    private static JsonObject teacher(JsonObject section, String id) {
        for (JsonElement element : section.getAsJsonArray("teachers")) {
            if (id != null && id.equals(string(element.getAsJsonObject(), "id"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's record of this course in the "courses" section (ordered, paid...), or null. */
    static JsonObject owned(JsonObject section, String userId, String courseId) {
        for (JsonElement element : section.getAsJsonArray("userCourses")) {
            JsonObject owned = element.getAsJsonObject();
            if (userId.equals(string(owned, "userId")) && courseId.equals(string(owned, "courseid"))) {
                return owned;
            }
        }
        return null;
    }

    /** This user's cart (a list of course ids), made empty when the user has none yet. */
    static JsonArray cart(JsonObject section, String userId) {
        JsonObject carts = section.getAsJsonObject("carts");
        if (!carts.has(userId)) {
            carts.add(userId, new JsonArray());
        }
        return carts.getAsJsonArray(userId);
    }

    private static boolean enrolled(JsonObject section, String userId, String courseId) {
        for (JsonElement element : section.getAsJsonArray("enrolls")) {
            JsonObject enroll = element.getAsJsonObject();
            if (userId.equals(string(enroll, "userId")) && courseId.equals(string(enroll, "courseId"))) {
                return true;
            }
        }
        return false;
    }

    /** The course's comments, newest first. */
    private static List<JsonObject> comments(JsonObject section, String courseId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement element : section.getAsJsonArray("comments")) {
            if (courseId.equals(string(element.getAsJsonObject(), "courseid"))) {
                result.add(element.getAsJsonObject());
            }
        }
        Collections.reverse(result);
        return result;
    }

    /** The average satisfaction to one decimal, 0 without comments. */
    private static float average(List<JsonObject> comments) {
        if (comments.isEmpty()) {
            return 0;
        }
        int sum = 0;
        for (JsonObject comment : comments) {
            sum += comment.get("satisfaction").getAsInt();
        }
        return Math.round(sum * 10f / comments.size()) / 10f;
    }

    /** The request's user, or null for a guest (no token sent). */
    private static JsonObject optionalUser(Request req) {
        String token = req.field("token");
        return token == null || token.isEmpty() ? null : req.user();
    }

    private static boolean bool(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
