/*
 * Part of the stand-in for the app's backend server (see StubServer): course exams. The user's exams by status,
 * page by page (course/usercourse), a paper to take (exam/doexam), handing it in and scoring it (exam/applyexam)
 * and a finished paper with its answers (exam/showanswer), over the "exams" section of seed.json:
 * {papers: [{courseid, cname, baseCourseTypeName, creditnum, promiseFlag, examcount, configDto: {examtime,
 *  exampasspoint, examtotalpoint, examtopicnum, examanswer, ...}, questionList: [{queid, name, convertcontent, qtype,
 *  defaultgrade, convertanswers, optionList: [{id, queid, opcontent, optiontype}]}]}],
 *  records: [{userid, courseid, examstatus, score, examSpareCnt, answers: {queid: answer}}]}.
 * examstatus: "01" not taken, "03" failed, "02" passed. A choice question's convertanswers holds the ids of its
 * right options ("a,b"); a short-answer question (qtype "03") holds the reference text.
 */
package com.renvarix.edu.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.renvarix.edu.server.StubServer.intOf;
import static com.renvarix.edu.server.StubServer.page;
import static com.renvarix.edu.server.StubServer.string;

final class ExamArea {

    private static final String SHORT_ANSWER = "03";

    private ExamArea() {
    }

    static void register(StubServer server) {
        JsonObject exams = server.data("exams").getAsJsonObject();
        JsonArray papers = exams.getAsJsonArray("papers");
        JsonArray records = exams.getAsJsonArray("records");
        // "userid/courseid" of the papers handed out by exam/doexam and not handed in yet.
        Set<String> sittings = new HashSet<>();

        // body {page=P, examstatusList=[01, 03, 02], row=R}: page P (from 0) of the user's exams whose
        // status is listed, as [ExaminationDigest]; past the end the list is empty.
        server.handle("course/usercourse", req -> {
            String userId = req.user().get("id").getAsString();
            JsonObject body = req.body();
            int page = intOf(body, "page", 0);
            int row = intOf(body, "row", 10);
            if (page < 0 || row < 1) {
                throw Reply.fail("400", "分页参数错误");
            }
            Set<String> statuses = new HashSet<>();
            JsonElement list = body.get("examstatusList");
            if (list != null && list.isJsonArray()) {
                for (JsonElement status : list.getAsJsonArray()) {
                    statuses.add(status.getAsString());
                }
            }
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement element : records) {
                JsonObject record = element.getAsJsonObject();
                if (record.get("userid").getAsString().equals(userId)
                        && (statuses.isEmpty() || statuses.contains(record.get("examstatus").getAsString()))) {
                    mine.add(record);
                }
            }
            JsonArray digests = new JsonArray();
            for (JsonElement element : page(mine, page, row)) {
                JsonObject record = element.getAsJsonObject();
                JsonObject paper = paper(papers, record.get("courseid").getAsString());
                JsonObject digest = new JsonObject();
                digest.add("id", paper.get("courseid"));
                digest.add("cname", paper.get("cname"));
                digest.add("baseCourseTypeName", paper.get("baseCourseTypeName"));
                digest.add("creditnum", paper.get("creditnum"));
                digest.add("promiseFlag", paper.get("promiseFlag"));
                digest.add("examstatus", record.get("examstatus"));
                digest.add("score", record.get("score"));
                digest.add("examSpareCnt", record.get("examSpareCnt"));
                digests.add(digest);
            }
            return Reply.ok(digests, mine.size());
        });

        // body {courseid='…', siteId='…'}: the paper without its answers, while the exam is neither passed
        // nor out of attempts; the paper then counts as handed out until exam/applyexam.
        server.handle("exam/doexam", req -> {
            String userId = req.user().get("id").getAsString();
            String courseId = string(req.body(), "courseid");
            JsonObject record = record(records, userId, courseId);
            if ("02".equals(record.get("examstatus").getAsString())) {
                throw Reply.fail("409", "您已通过该考试");
            }
            if (record.get("examSpareCnt").getAsInt() <= 0) {
                throw Reply.fail("409", "考试次数已用完");
            }
            sittings.add(userId + "/" + courseId);
            return Reply.ok(exercise(paper(papers, courseId), null));
        });

        // body Gson(UserExerciseRecord) {courseid, questionList: [{queid, convertanswers}], ...}: scores the
        // handed-out paper against the stored answers (a question scores its defaultgrade only when wholly
        // right), applies the pass mark, records score, status, answers and one attempt used, and answers
        // ExamResultEntity {totalscore, pass, examSpareCnt}.
        server.handle("exam/applyexam", req -> {
            String userId = req.user().get("id").getAsString();
            JsonObject body = req.body();
            String courseId = string(body, "courseid");
            JsonObject record = record(records, userId, courseId);
            if (!sittings.remove(userId + "/" + courseId)) {
                throw Reply.fail("409", "试卷已提交或未开始考试");
            }
            JsonObject paper = paper(papers, courseId);
            JsonObject answers = new JsonObject();
            JsonElement submitted = body.get("questionList");
            if (submitted != null && submitted.isJsonArray()) {
                for (JsonElement element : submitted.getAsJsonArray()) {
                    JsonObject answer = element.getAsJsonObject();
                    String queid = string(answer, "queid");
                    String given = string(answer, "convertanswers");
                    if (queid != null && given != null) {
                        answers.addProperty(queid, given);
                    }
                }
            }
            int totalscore = 0;
            for (JsonElement element : paper.getAsJsonArray("questionList")) {
                JsonObject question = element.getAsJsonObject();
                String given = string(answers, question.get("queid").getAsString());
                if (given != null && isRight(question, given)) {
                    totalscore += Integer.parseInt(question.get("defaultgrade").getAsString());
                }
            }
            boolean pass = totalscore >= Integer.parseInt(
                    paper.getAsJsonObject("configDto").get("exampasspoint").getAsString());
            int spare = record.get("examSpareCnt").getAsInt() - 1;
            record.addProperty("score", totalscore);
            record.addProperty("examstatus", pass ? "02" : "03");
            record.addProperty("examSpareCnt", spare);
            record.add("answers", answers);

            JsonObject result = new JsonObject();
            result.addProperty("totalscore", totalscore);
            result.addProperty("pass", pass);
            result.addProperty("examSpareCnt", spare);
            return Reply.ok(result);
        });

        // body {courseid='…', siteId='…'}: once the exam is over (passed, or no attempts left) and the paper
        // allows it (configDto.examanswer "1"), the paper with its answers and the user's last choices marked
        // "selected".
        server.handle("exam/showanswer", req -> {
            String userId = req.user().get("id").getAsString();
            String courseId = string(req.body(), "courseid");
            JsonObject record = record(records, userId, courseId);
            JsonObject paper = paper(papers, courseId);
            if (!"1".equals(paper.getAsJsonObject("configDto").get("examanswer").getAsString())) {
                throw Reply.fail("409", "该考试不公布参考答案");
            }
            String status = record.get("examstatus").getAsString();
            boolean over = "02".equals(status) || "03".equals(status) && record.get("examSpareCnt").getAsInt() <= 0;
            if (!over) {
                throw Reply.fail("409", "考试结束后才能查看参考答案");
            }
            return Reply.ok(exercise(paper, record.getAsJsonObject("answers")));
        });
    }

    /** The paper as ExerciseEntity; answers null hides the right answers, else the user's are marked. */
    private static JsonObject exercise(JsonObject paper, JsonObject answers) {
        JsonObject config = paper.getAsJsonObject("configDto");
        JsonArray questions = new JsonArray();
        for (JsonElement element : paper.getAsJsonArray("questionList")) {
            JsonObject question = element.getAsJsonObject().deepCopy();
            String given = answers == null ? null : string(answers, question.get("queid").getAsString());
            if (answers == null) {
                question.remove("convertanswers");
            }
            for (JsonElement option : question.getAsJsonArray("optionList")) {
                if (given != null && answerSet(given).contains(option.getAsJsonObject().get("id").getAsString())) {
                    option.getAsJsonObject().addProperty("selected", "selected");
                }
            }
            questions.add(question);
        }
        JsonObject exercise = new JsonObject();
        exercise.add("courseid", paper.get("courseid"));
        exercise.addProperty("timelimit", Integer.parseInt(config.get("examtime").getAsString()));
        exercise.add("passscore", config.get("exampasspoint"));
        exercise.add("totalpoint", config.get("examtotalpoint"));
        exercise.addProperty("iserror", false);
        exercise.addProperty("totalQuestion", questions.size());
        exercise.add("questionList", questions);
        exercise.add("configDto", config);
        return exercise;
    }

    /** A choice question is right when exactly its right options were chosen, a short answer when its text
     *  matches the reference text, spaces aside. */
    private static boolean isRight(JsonObject question, String given) {
        String right = question.get("convertanswers").getAsString();
        if (SHORT_ANSWER.equals(question.get("qtype").getAsString())) {
            return !given.trim().isEmpty() && given.replaceAll("\\s", "").equals(right.replaceAll("\\s", ""));
        }
        return answerSet(given).equals(answerSet(right));
    }

    private static Set<String> answerSet(String ids) {
        Set<String> set = new HashSet<>();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                set.add(id.trim());
            }
        }
        return set;
    }

    private static JsonObject paper(JsonArray papers, String courseId) {
        for (JsonElement element : papers) {
            if (element.getAsJsonObject().get("courseid").getAsString().equals(courseId)) {
                return element.getAsJsonObject();
            }
        }
        throw Reply.fail("404", "该课程没有考试");
    }

    private static JsonObject record(JsonArray records, String userId, String courseId) {
        if (courseId == null || courseId.isEmpty()) {
            throw Reply.fail("400", "缺少课程");
        }
        for (JsonElement element : records) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("userid").getAsString().equals(userId) && record.get("courseid").getAsString().equals(courseId)) {
                return record;
            }
        }
        throw Reply.fail("404", "您没有该课程的考试");
    }
}
