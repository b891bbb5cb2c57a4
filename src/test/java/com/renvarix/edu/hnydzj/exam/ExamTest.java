/*
 * Drives the exam screens under Robolectric against the stub server. Each test opens the my-exams
 * list or ExaminationActivity and taps through the description page, the questions and
 * AnswerSheetActivity. It then reads both the dialogs and the server's stored records to see what
 * the hand-in did. Several tests edit the server's exam seed through exams() before any screen
 * asks for it, so the app receives the changed paper. The helpers keep one order: tap, lay out,
 * then idle the main looper or await replies, so that pages, timers and requests settle before a
 * view is read.
 */
package com.renvarix.edu.hnydzj.exam;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renvarix.edu.exercise.activity.AnswerSheetActivity;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.ServerTest;
import com.renvarix.edu.hnydzj.ui.activity.ExaminationActivity;
import com.renvarix.edu.hnydzj.ui.activity.MyExaminationActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import me.xiaopan.android.preference.PreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J36, J46–J49: my exams, taking a timed exam, the answer sheet and hand-in, the score the server computes,
 * reviewing a finished exam's answers. The seed's user has c3001 (4 questions of 25 points, pass mark 60, 30
 * minutes, 3 attempts) not yet taken and c3002 passed with one answer wrong.
 */
public class ExamTest extends ServerTest {

    /**
     * Runs before every test; record() looks records up under u1001, the uid this login stores.
     */
    @Before
    public void loggedIn() {
        logIn("zhangsan", "abc123");
        assertEquals("u1001", PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "uid"));
    }

    @Test
    public void anExamOpenedFromTheListIsAnsweredHandedInAndScoredByTheServer() {
        // Wraps the fourth option of the second question of the first paper in markup before the
        // list is opened, so the app receives it that way; the check after the single choice shows
        // it reaches the screen as plain text.
        exams().getAsJsonArray("papers").get(0).getAsJsonObject().getAsJsonArray("questionList").get(1)
                .getAsJsonObject().getAsJsonArray("optionList").get(3).getAsJsonObject()
                .addProperty("opcontent", "<b>氯化钾</b>");
        MyExaminationActivity list = open(MyExaminationActivity.class, null);
        awaitReplies();
        assertEquals(1, tab(list, 3).getAdapter().getItemCount());      // 已通过, then off screen
        RecyclerView rows = tab(list, 0);
        // Row order follows the seed: the untaken exam first, the passed one second.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("未考试", text(rows.getChildAt(0), R.id.tv_exam_status));
        assertEquals("已通过", text(rows.getChildAt(1), R.id.tv_exam_status));

        tapOn(rows.getChildAt(0));
        ExaminationActivity exam = opened(list, ExaminationActivity.class);
        // The row passes the record's status to the exam screen; '01' is the not-yet-taken status,
        // while the records after a hand-in show '02' for passed and '03' for failed.
        assertEquals("01", exam.getIntent().getStringExtra("examstatus"));
        // The seed's 30 minutes and 4 questions of 25 points give a total of 100.
        assertTrue(text(currentPage(exam), R.id.tv_exam_num).startsWith("时长：30分钟\n题量：4题\n总分：100分"));
        begin(exam);

        option(exam, 0);                                   // 单选 A: right
        // Answering the single choice moved the pager from the first question at item 1 to item 2
        // with no tap on next.
        assertEquals(2, pager(exam).getCurrentItem());
        assertEquals("氯化钾", text(((RecyclerView) currentPage(exam).findViewById(R.id.rcv_options)).getChildAt(3),
                R.id.tv_option_content));                  // its markup is rendered, not shown
        option(exam, 0);                                   // 多选 A, B, D: right
        option(exam, 1);
        option(exam, 3);
        // A multiple choice does not advance on its own, so next is tapped.
        tapOn(exam.findViewById(R.id.tv_next));
        layout();
        option(exam, 1);                                   // 判断 错误: wrong
        ((EditText) currentPage(exam).findViewById(R.id.et_subject_answer)).setText("采集土样");

        AnswerSheetActivity sheet = openSheet(exam);
        RecyclerView cells = (RecyclerView) sheet.findViewById(R.id.rcv_topic_records);
        assertEquals(8, cells.getAdapter().getItemCount());  // 4 type headers, 4 questions
        // Every question has an answer here, so no unanswered-questions dialog comes before the
        // result.
        tapOn(handIn(sheet));
        awaitReplies();

        // 75 = 3 × 25: the single and multiple choices are right and true/false is wrong, so the
        // written answer is the third 25; 75 reaches the pass mark of 60.
        assertEquals("恭喜您，考试分数为75分,且通过考试", resultMessage());
        JsonObject record = record("c3001");
        assertEquals("02", record.get("examstatus").getAsString());
        // One of the 3 attempts is used, leaving 2.
        assertEquals(2, record.get("examSpareCnt").getAsInt());

        // Closing the result dialog finishes both the sheet and the exam screen; once its replies
        // are in, the list shows the new result.
        tapOn(ShadowDialog.getLatestDialog().findViewById(R.id.tv_close));
        assertTrue(sheet.isFinishing());
        assertTrue(exam.isFinishing());
        awaitReplies();
        layout();
        assertEquals("已通过", text(rows.getChildAt(0), R.id.tv_exam_status));
        assertEquals("成绩：75分", text(rows.getChildAt(0), R.id.tv_exam_score));
        // The passed tab now holds both c3002 and c3001.
        assertEquals(2, tab(list, 3).getAdapter().getItemCount());
    }

    @Test
    public void handingInWithUnansweredQuestionsAsksFirst() {
        // Keeps a handle on the failed tab's list, so it can be checked again after the hand-in.
        RecyclerView failed = tab(open(MyExaminationActivity.class, null), 2);
        assertEquals(View.GONE, ((View) failed.getParent()).getVisibility());     // 未通过: none yet
        ExaminationActivity exam = openExam(examIntent("c3001", "01"));
        begin(exam);
        AnswerSheetActivity blank = openSheet(exam);          // nothing answered: 确定 hands nothing in
        tapOn(handIn(blank));
        // Child 1 of the dialog's content container is the confirm button, as the second hand-in
        // shows.
        tapOn(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_content_container)).getChildAt(1));
        awaitReplies();
        assertEquals("01", record("c3001").get("examstatus").getAsString());
        // The empty sheet is finished by hand before the exam screen is used again.
        blank.finish();
        // One right single choice is the only answer given in this paper.
        option(exam, 0);

        AnswerSheetActivity sheet = openSheet(exam);
        tapOn(handIn(sheet));
        // With answers still missing, hand-in first asks in a dialog whose child 0 holds the
        // message.
        ViewGroup content = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_content_container);
        assertTrue(((TextView) content.getChildAt(0)).getText().toString().contains("还有题目未作答"));
        // Nothing reaches the server before the confirm.
        assertEquals("01", record("c3001").get("examstatus").getAsString());

        tapOn(content.getChildAt(1));                        // 确定
        awaitReplies();
        // One right answer of 25 is under the pass mark of 60, so the status becomes '03' and one
        // attempt is used.
        assertEquals("很遗憾，您考试分数为25分,未通过考试", resultMessage());
        assertEquals("03", record("c3001").get("examstatus").getAsString());
        assertEquals(2, record("c3001").get("examSpareCnt").getAsInt());

        tapOn(ShadowDialog.getLatestDialog().findViewById(R.id.tv_close));
        awaitReplies();
        layout();
        // The failed tab now lists c3001, and its container shows.
        assertEquals(1, failed.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, ((View) failed.getParent()).getVisibility());
    }

    @Test
    public void whenTheTimeRunsOutThePaperIsHandedInAsItIs() {
        // Sets the seed's exam time to '1' before the screen opens; the two 30-second idles below
        // then use it up.
        exams().getAsJsonArray("papers").get(0).getAsJsonObject().getAsJsonObject("configDto")
                .addProperty("examtime", "1");
        ExaminationActivity exam = openExam(examIntent("c3001", "01"));
        begin(exam);
        option(exam, 0);
        option(exam, 0);                                   // 多选 only A: a partial answer scores nothing

        // Advances the main looper's clock half way: the countdown shows, but nothing is handed in
        // yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(((TextView) exam.findViewById(R.id.tv_time)).getText().toString().startsWith("00:2"));
        assertEquals("01", record("c3001").get("examstatus").getAsString());
        // The second half runs the time out: the screen toasts and hands in what it has, and
        // awaitReplies lets that submission finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        awaitReplies();

        assertEquals("考试时间到", ShadowToast.getTextOfLatestToast());
        // Only the single choice counts, 25, which is under 60.
        assertEquals("很遗憾，您考试分数为25分,未通过考试", resultMessage());
        assertEquals(25, record("c3001").get("score").getAsInt());
    }

    @Test
    public void whenTheTimeRunsOutOnTheAnswerSheetTheSheetHandsIn() {
        exams().getAsJsonArray("papers").get(0).getAsJsonObject().getAsJsonObject("configDto")
                .addProperty("examtime", "1");
        ExaminationActivity exam = openExam(examIntent("c3001", "01"));
        begin(exam);
        option(exam, 0);
        // The sheet is opened before the time runs out, so its own bar shows the countdown in
        // tv_right.
        AnswerSheetActivity sheet = openSheet(exam);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        TextView time = (TextView) sheet.findViewById(R.id.tv_right);
        // The message gives the actual text if the countdown does not read 00:2x.
        assertTrue(time.getText().toString(), time.getText().toString().startsWith("00:2"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        awaitReplies();

        assertEquals("很遗憾，您考试分数为25分,未通过考试", resultMessage());
        assertEquals("考试时间到", ShadowToast.getTextOfLatestToast());   // handed in once, no refusal after
        // One hand-in uses one attempt: 3 becomes 2.
        assertEquals(2, record("c3001").get("examSpareCnt").getAsInt());
    }

    @Test
    public void aPassedExamShowsTheRightAnswersBesideTheUsersOwn() {
        // c3002 is passed with status '02', so the screen shows the first question in review at
        // once, with no description page and no start tap.
        ExaminationActivity exam = openExam(examIntent("c3002", "02"));

        assertEquals("参考答案", ((TextView) exam.findViewById(R.id.tv_title)).getText().toString());
        View first = currentPage(exam);
        // This is the one answer of c3002 that the seed has wrong.
        assertEquals("正确答案：B", text(first, R.id.tv_correct_answer));
        assertEquals("；您的答案：C", text(first, R.id.tv_user_answer));

        tapOn(exam.findViewById(R.id.tv_next));
        layout();
        // The second question was answered right; only the user's answer is checked here.
        assertEquals("；您的答案：A", text(currentPage(exam), R.id.tv_user_answer));

        tapOn(exam.findViewById(R.id.tv_next));             // 简答: the reference text
        layout();
        assertEquals("依法、自愿、有偿", text(currentPage(exam), R.id.tv_topic_resolve));
    }

    @Test
    public void theAnswersOfAnExamNotYetOverStayHidden() {
        // Status '02' on an exam not yet taken: the screen refuses with a toast and never sets a
        // pager adapter.
        ExaminationActivity exam = openExam(examIntent("c3001", "02"));

        assertEquals("考试结束后才能查看参考答案", ShadowToast.getTextOfLatestToast());
        assertEquals(null, pager(exam).getAdapter());
    }

    /**
     * Checks that the intent targets ExaminationActivity, then waits for the paper to load and
     * lays out, so its pages can be read at once.
     */
    private static ExaminationActivity openExam(Intent intent) {
        assertEquals(ExaminationActivity.class.getName(), intent.getComponent().getClassName());
        ExaminationActivity exam = open(ExaminationActivity.class, intent);
        awaitReplies();
        layout();
        return exam;
    }

    private static Intent examIntent(String courseId, String status) {
        // courseid picks the paper and the record; examstatus chooses between taking the exam
        // ('01') and reviewing it ('02').
        return new Intent(RuntimeEnvironment.getApplication(), ExaminationActivity.class)
                .putExtra("courseid", courseId).putExtra("examstatus", status);
    }

    /** Taps 开始考试 on the description page: the timer starts and the first question shows. */
    private static void begin(ExaminationActivity exam) {
        // Page 0 is the description, so starting must move to item 1 and show the timer.
        tapOn(currentPage(exam).findViewById(R.id.tv_start_exam));
        layout();
        assertEquals(1, pager(exam).getCurrentItem());
        assertEquals(View.VISIBLE, exam.findViewById(R.id.tv_time).getVisibility());
    }

    /** Taps an option of the current question; a single choice moves on to the next one after 300 ms. */
    private static void option(ExaminationActivity exam, int index) {
        RecyclerView options = (RecyclerView) currentPage(exam).findViewById(R.id.rcv_options);
        tapOn(options.getChildAt(index));
        layout();
        // Idling exactly the 300 ms the delay needs, then laying out again, makes currentPage
        // return the next question after a single choice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        layout();
    }

    private static AnswerSheetActivity openSheet(ExaminationActivity exam) {
        // Returns the sheet the exam screen started.
        tapOn(exam.findViewById(R.id.tv_answer_sheet));
        return opened(exam, AnswerSheetActivity.class);
    }

    /** The 交卷 button the answer sheet adds below its grid. */
    private static View handIn(AnswerSheetActivity sheet) {
        // The button is child 0 of l_content_container.
        return ((ViewGroup) sheet.findViewById(R.id.l_content_container)).getChildAt(0);
    }

    private static String resultMessage() {
        // Reads the title of the latest dialog, where the result dialog puts its score sentence.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString();
    }

    private static JsonObject record(String courseId) {
        // Scans the server's stored records rather than the app's screens, so the checks see what
        // a hand-in changed on the server; a missing record fails the test with the course id.
        for (JsonElement element : exams().getAsJsonArray("records")) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("userid").getAsString().equals("u1001") && record.get("courseid").getAsString().equals(courseId)) {
                return record;
            }
        }
        throw new AssertionError(courseId);
    }

    private static JsonObject exams() {
        // The data behind the stub server, so edits made here change what later requests receive.
        return server.data("exams").getAsJsonObject();
    }

    /** Shows this tab of my exams; its list, its replies in. */
    private static RecyclerView tab(MyExaminationActivity list, int tab) {
        ViewPager pager = (ViewPager) list.findViewById(R.id.viewPager);
        // Switching tabs lets that tab's page load its list; awaitReplies and layout make its rows
        // readable.
        pager.setCurrentItem(tab);
        awaitReplies();
        layout();
        return (RecyclerView) page(pager).findViewById(R.id.rcv_items);
    }

    private static ViewPager pager(ExaminationActivity exam) {
        return (ViewPager) exam.findViewById(R.id.vp_container);
    }

    private static View currentPage(ExaminationActivity exam) {
        return page(pager(exam));
    }

    private static View page(ViewPager pager) {
        // Asks the adapter for the fragment at the current position and returns its view; callers
        // lay out first, so the view has its children.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }


}
