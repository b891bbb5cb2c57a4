package com.renvarix.edu.hnydzj.mine;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.ServerTest;
import com.renvarix.edu.hnydzj.ui.activity.MainActivity;
import com.renvarix.edu.hnydzj.ui.fragment.mine.MineFragment;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** The Mine tab of MainActivity, and the helpers of its tests. */
abstract class MineTestBase extends ServerTest {

    MainActivity host;
    private ActivityController<MainActivity> controller;

    /** Ends the screen, so its tabs stop receiving the events of the tests after it. */
    @After
    public void closeHost() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Starts the app at MainActivity and taps its Mine tab; the tab's view, its request answered. */
    View mineTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        host = controller.get();
        awaitReplies();
        tapOn(host.findViewById(R.id.tv_person));
        awaitReplies();
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no Mine tab");
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lets the pending frames lay out the views (pagers make their pages, lists their rows). */
    static void layout() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
