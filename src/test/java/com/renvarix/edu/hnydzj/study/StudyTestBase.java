package com.renvarix.edu.hnydzj.study;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renvarix.edu.hnydzj.ServerTest;
import com.renvarix.edu.hnydzj.bean.course.CoursewareEntity;
import com.renvarix.edu.server.ClassStudyArea;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import me.xiaopan.android.preference.PreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Logs in as the seed's user through the login screen; gives the server's coursewares. */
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
        logIn("zhangsan", "abc123");
        // The uid saved at login must be the seed's user, or every served() lookup below reads
        // another user's record.
        assertEquals(USER, PreferencesUtils.getString(app, "uid"));
        // Screens are started from this plain activity, so each test can read the started intent
        // from its shadow.
        host = open(Activity.class, null);
    }

    /** The courseware as the server gives it to the user. */
    static JsonObject served(String coursewareId) {
        return ClassStudyArea.courseware(server, USER, coursewareId);
    }

    static CoursewareEntity entity(String coursewareId) {
        // Parsed into the app's own bean, so screens get the values the app itself would read from
        // the server.
        return new Gson().fromJson(served(coursewareId), CoursewareEntity.class);
    }
}
