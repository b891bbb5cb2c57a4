package com.renvarix.edu.hnydzj.study;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.ServerTest;
import com.renvarix.edu.hnydzj.bean.course.CoursewareEntity;
import com.renvarix.edu.hnydzj.ui.activity.loginregist.LoginActivity;
import com.renvarix.edu.server.ClassStudyArea;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import me.xiaopan.android.preference.PreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Logs in as the seed's user through the login screen; gives the server's coursewares and a user's tap. */
abstract class StudyTestBase extends ServerTest {
    static final String USER = "u1001";

    Application app;
    /** The screen the job's first screen is opened from. */
    Activity host;

    @Before
    public void logIn() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("abc123");
        tap(login.findViewById(R.id.tv_login));
        awaitReplies();
        assertEquals(USER, PreferencesUtils.getString(app, "uid"));
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The courseware as the server gives it to the user. */
    static JsonObject served(String coursewareId) {
        return ClassStudyArea.courseware(server, USER, coursewareId);
    }

    static CoursewareEntity entity(String coursewareId) {
        return new Gson().fromJson(served(coursewareId), CoursewareEntity.class);
    }

    /** A finger's tap: only a clickable, enabled view reacts. */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
