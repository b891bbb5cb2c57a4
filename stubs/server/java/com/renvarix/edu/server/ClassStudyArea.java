/*
 * Part of the stand-in for the app's backend server (see StubServer): attending a face-to-face class and
 * watching a courseware video. Class sign-in and sign-out (course/sign), make-up sign-in after an absence
 * (course/sign/supplement), playback of a class recording counted as attendance (courseware/signByPlay), and
 * rest/single's courseWareService: the player's heartbeat (updateForRefreshStudyOnlineStatus) and progress
 * report (updateLocationFromPage).
 *
 * Its "classStudy" section of seed.json: {courses: [{id, cname, teachingForm, ..., coursewares: [...]}],
 * records: []}. A courseware carries the fields of the app's CoursewareEntity; a class gives its time as
 * startInMinutes (from the server's start, negative for the past) and lengthMinutes, turned into zboStartTime
 * and zboInvalidDate ("yyyy-MM-dd HH:mm:ss") when the server starts; a video gives its length in seconds as
 * "duration". records holds one object per user and courseware: {userId, coursewareId, signStartTime,
 * signEndTime, reissueSignOn, playbackTime, lessonlocation, studystatus}.
 * withProgress(server, userId, courseware) gives a courseware as that user sees it (for the course areas);
 * courseware(server, userId, coursewareId) gives one of this section's so (a test hook).
 *
 * The class times rule as the app's sign screens do: sign-in from 30 minutes before the class until its end,
 * sign-out from its start until 30 minutes after its end; attendance is settled 30 minutes after the end:
 * "00" absent, "01" too short (signed out before 60 % of the class), "02" attended (or replayed), "04" open.
 */
package com.renvarix.edu.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import static com.renvarix.edu.server.StubServer.intOf;
import static com.renvarix.edu.server.StubServer.string;

public final class ClassStudyArea {
    private static final long MINUTE = 60 * 1000L;
    private static final long WINDOW = 30 * MINUTE;

    private ClassStudyArea() {
    }

    static void register(StubServer server) {
        JsonObject section = server.data("classStudy").getAsJsonObject();
        long now = System.currentTimeMillis();
        for (JsonElement course : section.getAsJsonArray("courses")) {
            for (JsonElement element : course.getAsJsonObject().getAsJsonArray("coursewares")) {
                JsonObject courseware = element.getAsJsonObject();
                if (courseware.has("startInMinutes")) {
                    long start = now + courseware.get("startInMinutes").getAsLong() * MINUTE;
                    long end = start + courseware.get("lengthMinutes").getAsLong() * MINUTE;
                    courseware.addProperty("zboStartTime", format(start));
                    courseware.addProperty("zboInvalidDate", format(end));
                }
            }
        }

        // body {courseid, coursewareId, signFlag: "00" sign-in / "01" sign-out}
        server.handle("course/sign", req -> {
            String userId = req.user().get("id").getAsString();
            JsonObject body = req.body();
            JsonObject courseware = classOf(server, body);
            long now1 = System.currentTimeMillis();
            long start = time(courseware, "zboStartTime");
            long end = time(courseware, "zboInvalidDate");
            JsonObject record = record(server, userId, courseware.get("id").getAsString());
            String signFlag = string(body, "signFlag");
            if ("00".equals(signFlag)) {
                if (record.has("signStartTime")) {
                    throw Reply.fail("001", "已签到");
                }
                if (now1 < start - WINDOW) {
                    throw Reply.fail("001", "未到签到时间");
                }
                if (now1 > end) {
                    throw Reply.fail("001", "签到已结束");
                }
                record.addProperty("signStartTime", format(now1));
            } else if ("01".equals(signFlag)) {
                if (record.has("signEndTime")) {
                    throw Reply.fail("001", "已签退");
                }
                if (now1 < start) {
                    throw Reply.fail("001", "未到签退时间");
                }
                if (now1 > end + WINDOW) {
                    throw Reply.fail("001", "签退已结束");
                }
                record.addProperty("signEndTime", format(now1));
            } else {
                throw Reply.fail("400", "签到类型错误");
            }
            return Reply.ok(withProgress(server, userId, courseware));
        });

        // body {courseid, coursewareId}: asks for a make-up sign-in of a class the user missed
        server.handle("course/sign/supplement", req -> {
            String userId = req.user().get("id").getAsString();
            JsonObject courseware = classOf(server, req.body());
            JsonObject record = record(server, userId, courseware.get("id").getAsString());
            String status = signStatus(courseware, record);
            if (!"00".equals(status)) {
                throw Reply.fail("001", "04".equals(status) ? "课程尚未结束" : "本节课无需补签");
            }
            if (record.has("reissueSignOn") && record.get("reissueSignOn").getAsBoolean()) {
                throw Reply.fail("001", "已申请补签");
            }
            record.addProperty("reissueSignOn", true);
            return Reply.ok(withProgress(server, userId, courseware));
        });

        // body {courseid, coursewareId}: watching the recording of a past class counts as attending it
        server.handle("courseware/signByPlay", req -> {
            String userId = req.user().get("id").getAsString();
            JsonObject courseware = classOf(server, req.body());
            if (System.currentTimeMillis() <= time(courseware, "zboInvalidDate")) {
                throw Reply.fail("001", "课程尚未结束");
            }
            String video = string(courseware, "cwreleasedir");
            if (video == null || video.isEmpty() || "04".equals(string(courseware, "createtype"))) {
                throw Reply.fail("001", "本节课没有回放");
            }
            JsonObject record = record(server, userId, courseware.get("id").getAsString());
            if (!record.has("playbackTime")) {
                record.addProperty("playbackTime", format(System.currentTimeMillis()));
            }
            return Reply.ok(withProgress(server, userId, courseware));
        });

        // serviceName "courseWareService", method, body "{0:{courseid, userid, siteid, coursewareid, ...}}"
        server.handle("rest/single", req -> {
            String userId = req.user().get("id").getAsString();
            if (!"courseWareService".equals(req.field("serviceName"))) {
                throw Reply.fail("400", "未知服务: " + req.field("serviceName"));
            }
            JsonElement first = req.body().get("0");
            if (first == null || !first.isJsonObject()) {
                throw Reply.fail("400", "缺少参数");
            }
            JsonObject params = first.getAsJsonObject();
            if (!userId.equals(string(params, "userid"))) {
                throw Reply.fail("400", "用户不符");
            }
            JsonObject courseware = find(server, string(params, "coursewareid"));
            if (courseware == null || !sameCourse(courseware, string(params, "courseid"))) {
                throw Reply.fail("001", "课件不存在");
            }
            JsonObject record = record(server, userId, courseware.get("id").getAsString());
            String method = req.field("method");
            if ("updateForRefreshStudyOnlineStatus".equals(method)) {
                if (!"03".equals(string(record, "studystatus"))) {
                    record.addProperty("studystatus", "02");
                }
            } else if ("updateLocationFromPage".equals(method)) {
                JsonElement location = params.get("lessonlocation");
                int seconds;
                try {
                    seconds = location == null ? -1 : location.getAsInt();
                } catch (RuntimeException e) {
                    seconds = -1;
                }
                if (seconds < 0) {
                    throw Reply.fail("400", "播放进度错误");
                }
                int duration = intOf(courseware, "duration", 0);
                if (duration > 0 && seconds >= duration) {
                    seconds = duration;
                    record.addProperty("studystatus", "03");
                } else if (!"03".equals(string(record, "studystatus"))) {
                    record.addProperty("studystatus", "02");
                }
                record.addProperty("lessonlocation", seconds);
            } else {
                throw Reply.fail("400", "未知方法: " + method);
            }
            return Reply.ok(withProgress(server, userId, courseware));
        });
    }

    /** Test hook: this section's courseware as the user sees it (see withProgress), or null. */
    public static JsonObject courseware(StubServer server, String userId, String coursewareId) {
        synchronized (server) {
            JsonObject courseware = find(server.data("classStudy"), coursewareId);
            return courseware == null ? null : withProgress(server, userId, courseware);
        }
    }

    /**
     * A copy of the courseware as this user sees it: sign times, attendance status, make-up request, and the
     * video's study status, last position (lessonlocation, seconds) and percent.
     */
    static JsonObject withProgress(StubServer server, String userId, JsonObject courseware) {
        JsonObject view = courseware.deepCopy();
        JsonObject record = existing(server, userId, string(courseware, "id"));
        if (record == null) {
            record = new JsonObject();
        }
        for (String name : new String[]{"signStartTime", "signEndTime"}) {
            if (record.has(name)) {
                view.add(name, record.get(name));
            }
        }
        if (courseware.has("zboStartTime")) {
            view.addProperty("signStatus", signStatus(courseware, record));
            view.addProperty("reissueSignOn", record.has("reissueSignOn") && record.get("reissueSignOn").getAsBoolean());
        }
        int location = intOf(record, "lessonlocation", 0);
        int duration = intOf(courseware, "duration", 0);
        view.addProperty("studystatus", record.has("studystatus") ? string(record, "studystatus") : "01");
        view.addProperty("lessonlocation", location);
        view.addProperty("percent", duration > 0 ? Math.min(100, location * 100 / duration) : 0);
        return view;
    }

    private static String signStatus(JsonObject courseware, JsonObject record) {
        long start = time(courseware, "zboStartTime");
        long end = time(courseware, "zboInvalidDate");
        if (System.currentTimeMillis() <= end + WINDOW) {
            return "04";
        }
        if (record.has("playbackTime")) {
            return "02";
        }
        if (!record.has("signStartTime")) {
            return "00";
        }
        if (!record.has("signEndTime") || end <= start) {
            return "01";
        }
        long from = Math.min(time(record, "signStartTime"), start);
        long stayed = time(record, "signEndTime") - from;
        return stayed >= 0.6 * (end - start) ? "02" : "01";
    }

    /** The class the body names ({courseid, coursewareId}), or a "001" reply. */
    private static JsonObject classOf(StubServer server, JsonObject body) {
        JsonObject courseware = find(server, string(body, "coursewareId"));
        if (courseware == null || !sameCourse(courseware, string(body, "courseid"))) {
            throw Reply.fail("001", "课程不存在");
        }
        if (!courseware.has("zboStartTime") || !courseware.has("zboInvalidDate")) {
            throw Reply.fail("001", "不是面授课程");
        }
        return courseware;
    }

    private static boolean sameCourse(JsonObject courseware, String courseId) {
        return courseId != null && courseId.equals(string(courseware, "courseid"));
    }

    /** The courseware with this id in this section, or in a shared "courses" section. */
    private static JsonObject find(StubServer server, String id) {
        if (id == null) {
            return null;
        }
        JsonObject found = find(server.data("classStudy"), id);
        return found != null ? found : find(server.data("courses"), id);
    }

    private static JsonObject find(JsonElement element, String id) {
        if (element == null) {
            return null;
        }
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                JsonObject found = find(item, id);
                if (found != null) {
                    return found;
                }
            }
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            if (id.equals(string(object, "id")) && object.has("courseid") && object.has("cwname")) {
                return object;
            }
            for (String name : object.keySet()) {
                if (!"records".equals(name)) {
                    JsonObject found = find(object.get(name), id);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    private static JsonObject existing(StubServer server, String userId, String coursewareId) {
        for (JsonElement element : records(server)) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("userId").getAsString().equals(userId)
                    && record.get("coursewareId").getAsString().equals(coursewareId)) {
                return record;
            }
        }
        return null;
    }

    private static JsonObject record(StubServer server, String userId, String coursewareId) {
        JsonObject record = existing(server, userId, coursewareId);
        if (record == null) {
            record = new JsonObject();
            record.addProperty("userId", userId);
            record.addProperty("coursewareId", coursewareId);
            records(server).add(record);
        }
        return record;
    }

    private static JsonArray records(StubServer server) {
        return server.data("classStudy").getAsJsonObject().getAsJsonArray("records");
    }

    private static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    private static long time(JsonObject object, String name) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(string(object, name)).getTime();
        } catch (ParseException | NullPointerException e) {
            throw Reply.fail("500", "时间格式错误: " + name);
        }
    }
}
