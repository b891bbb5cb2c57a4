/*
 * Exercises attendance for a face-to-face class. Class screens are opened through
 * RecordCourseStudyActivity.openRecordCourseStudy from the host activity. The sign screen is
 * created from the intent each class button starts and is then given a simulated GPS fix. The
 * seeded times and classroom described above let each test pick a courseware in the right phase.
 * Outcomes are read back from the server's stored record through served(), while host, app, entity
 * and served come from StudyTestBase.
 */
package com.renvarix.edu.hnydzj.study;

import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.course.CoursewareEntity;
import com.renvarix.edu.hnydzj.ui.activity.course.RecordCourseStudyActivity;
import com.renvarix.edu.hnydzj.ui.activity.course.SignActivity;
import com.renvarix.edu.hnydzj.ui.activity.course.VideoActivity;
import com.renvarix.edu.hnydzj.ui.dialog.CourseSignBackTipDialog;
import com.renvarix.edu.hnydzj.ui.dialog.CourseSignOutTipDialog;
import com.renvarix.edu.hnydzj.ui.dialog.CourseVideoPlaybackTipDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The seed's face-to-face course f2f-c1 (classroom at 34.7466, 113.6253, radius 300 m): class f2f-cw1 started
 * 90 of its 120 minutes ago, f2f-cw4 10 minutes ago, f2f-cw2 ended yesterday (not attended, recorded), f2f-cw3
 * starts tomorrow.
 */
public class ClassSignTest extends StudyTestBase {

    private RecordCourseStudyActivity openClass(String coursewareId) {
        return openClass(entity(coursewareId));
    }

    private RecordCourseStudyActivity openClass(CoursewareEntity courseware) {
        // openRecordCourseStudy only starts an intent from host; the test takes that intent and
        // creates the activity itself.
        RecordCourseStudyActivity.openRecordCourseStudy(host, courseware);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return open(RecordCourseStudyActivity.class, intent);
    }

    /** Taps the class screen's button and opens the sign screen it starts, the device at this place. */
    private SignActivity openSign(RecordCourseStudyActivity record, int button, double latitude, double longitude) {
        // The button must really have started SignActivity before the sign screen is opened from
        // its intent.
        tapOn(record.findViewById(button));
        Intent intent = shadowOf(record).getNextStartedActivity();
        assertEquals(SignActivity.class.getName(), intent.getComponent().getClassName());
        return openSign(intent, latitude, longitude);
    }

    private SignActivity openSign(Intent intent, double latitude, double longitude) {
        SignActivity sign = open(SignActivity.class, intent);
        // The fix is delivered after the sign screen exists, so the screen is already listening
        // when it arrives.
        locate(latitude, longitude);
        return sign;
    }

    private void locate(double latitude, double longitude) {
        LocationManager locationManager = (LocationManager) app.getSystemService(LocationManager.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // The fix carries the current time; idle() then runs the main-looper callbacks that
        // deliver it.
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }


    @Test
    public void signInAndOutInsideTheClassroom() {
        RecordCourseStudyActivity record = openClass("f2f-cw1");
        View root = record.getWindow().getDecorView();
        assertEquals("上课签到", text(root, R.id.tv_class_sign_in_time));

        // The point 34.7470, 113.6255 is about 48 m from the classroom centre (0.0004° of latitude
        // is about 44 m), well inside the 300 m radius.
        SignActivity sign = openSign(record, R.id.tv_class_sign_in_time, 34.7470, 113.6255);
        assertTrue(text(sign.getWindow().getDecorView(), R.id.tv_distance).startsWith("已在考勤范围内"));
        tapOn(sign.findViewById(R.id.tv_confirm));
        awaitReplies();
        assertNotNull(served("f2f-cw1").get("signStartTime"));
        assertTrue(sign.isFinishing());
        // After sign-in the button shows a timestamp containing 年 and is no longer clickable.
        // Idling 31 minutes past the class's end keeps that timestamp rather than a status label.
        assertTrue(text(root, R.id.tv_class_sign_in_time).contains("年"));
        assertFalse(record.findViewById(R.id.tv_class_sign_in_time).isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));  // past the class's end
        assertTrue(text(root, R.id.tv_class_sign_in_time).contains("年"));

        // 90 of 120 minutes have passed: the sign-out goes straight to the server
        sign = openSign(record, R.id.tv_class_sign_out_time, 34.7466, 113.6253);
        tapOn(sign.findViewById(R.id.tv_confirm));
        awaitReplies();
        assertNotNull(served("f2f-cw1").get("signEndTime"));
        assertTrue(text(root, R.id.tv_class_sign_out_time).contains("年"));
    }

    /** Sign-in opens 30 minutes before the class, sign-out when it starts, on a screen left open until then. */
    @Test
    public void theSignButtonsOpenWhenTheirTimeComes() throws InterruptedException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        CoursewareEntity later = entity("f2f-cw3");
        // later starts in 30 min 2 s, so its sign-in, which opens 30 min before the start, is
        // still closed. soon starts in 2 s, so its sign-in is open but its sign-out is not. Both
        // are copies of f2f-cw3's entity with their own times.
        later.setZboStartTime(format.format(new Date(now + 30 * 60000 + 2000)));
        later.setZboInvalidDate(format.format(new Date(now + 90 * 60000)));
        CoursewareEntity soon = entity("f2f-cw3");
        soon.setZboStartTime(format.format(new Date(now + 2000)));
        soon.setZboInvalidDate(format.format(new Date(now + 60 * 60000)));
        RecordCourseStudyActivity laterClass = openClass(later);
        RecordCourseStudyActivity soonClass = openClass(soon);
        assertEquals("未开始", text(laterClass, R.id.tv_class_sign_in_time));
        assertEquals("上课签到", text(soonClass, R.id.tv_class_sign_in_time));
        assertEquals("未开始", text(soonClass, R.id.tv_class_sign_out_time));

        // The real sleep moves the wall clock past both thresholds, and the looper idle runs the
        // screens' scheduled refresh.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("上课签到", text(laterClass, R.id.tv_class_sign_in_time));
        assertTrue(laterClass.findViewById(R.id.tv_class_sign_in_time).isClickable());
        assertEquals("下课签到", text(soonClass, R.id.tv_class_sign_out_time));
        assertTrue(soonClass.findViewById(R.id.tv_class_sign_out_time).isClickable());
    }

    @Test
    public void withoutAFixInsideTheRadiusTheSignInIsRefused() {
        RecordCourseStudyActivity record = openClass("f2f-cw1");
        tapOn(record.findViewById(R.id.tv_class_sign_in_time));
        SignActivity sign = open(SignActivity.class, shadowOf(record).getNextStartedActivity());
        View confirm = sign.findViewById(R.id.tv_confirm);
        // The first confirm comes before any fix and must not sign in.
        tapOn(confirm);
        locate(34.7650, 113.6253);
        // The fix at 34.7650 is 0.0184° north of the centre, about 2.05 km. Subtracting the 300 m
        // radius leaves about 1.75 km to the nearest attendance range, shown as 1.7km.
        assertEquals("距离最近的考勤范围1.7km", text(sign.getWindow().getDecorView(), R.id.tv_distance));
        tapOn(confirm);
        awaitReplies();
        assertNull(served("f2f-cw1").get("signStartTime"));
        assertFalse(sign.isFinishing());
    }

    @Test
    public void anEarlySignOutAsksFirst() {
        RecordCourseStudyActivity record = openClass("f2f-cw4");
        SignActivity sign = openSign(record, R.id.tv_class_sign_in_time, 34.7466, 113.6253);
        tapOn(sign.findViewById(R.id.tv_confirm));
        awaitReplies();

        // 10 of 120 minutes: under 60 %, so the warning comes first and nothing is sent yet
        sign = openSign(record, R.id.tv_class_sign_out_time, 34.7466, 113.6253);
        tapOn(sign.findViewById(R.id.tv_confirm));
        // The warning dialog appears before any request is sent; the server gets no signEndTime
        // until the dialog's own confirm is tapped.
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning instanceof CourseSignOutTipDialog);
        awaitReplies();
        assertNull(served("f2f-cw4").get("signEndTime"));

        tapOn(warning.findViewById(R.id.tv_confirm));
        awaitReplies();
        assertNotNull(served("f2f-cw4").get("signEndTime"));
        assertTrue(sign.isFinishing());
    }

    @Test
    public void makeUpSignInAfterAnAbsence() {
        // The seed gives the missed class status "00". The make-up request sets reissueSignOn on
        // the server and shows the pending label on the open screen.
        assertEquals("00", served("f2f-cw2").get("signStatus").getAsString());
        RecordCourseStudyActivity record = openClass("f2f-cw2");
        tapOn(record.findViewById(R.id.tv_course_signback));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof CourseSignBackTipDialog);
        tapOn(tip.findViewById(R.id.tv_confirm));
        awaitReplies();
        assertTrue(served("f2f-cw2").get("reissueSignOn").getAsBoolean());
        assertEquals(View.VISIBLE, record.findViewById(R.id.tv_sign_back_ing).getVisibility());

        // the class screen opened again shows the request as pending, without the button
        RecordCourseStudyActivity again = openClass("f2f-cw2");
        assertEquals(View.GONE, again.findViewById(R.id.tv_course_signback).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_sign_back_ing).getVisibility());
    }

    @Test
    public void watchingThePlaybackCountsAsAttendance() {
        RecordCourseStudyActivity record = openClass("f2f-cw2");
        tapOn(record.findViewById(R.id.tv_course_playback));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof CourseVideoPlaybackTipDialog);
        tapOn(tip.findViewById(R.id.tv_confirm));
        awaitReplies();

        // Confirming the playback tip sets signStatus to "02" on the server, starts VideoActivity
        // with the courseware's video URL and finishes the class screen.
        assertEquals("02", served("f2f-cw2").get("signStatus").getAsString());
        Intent play = shadowOf(record).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://media.learning-portal.example/f2f-cw2.mp4", play.getStringExtra("videoUrl"));
        assertTrue(record.isFinishing());
    }
}
