package com.renvarix.edu.hnydzj.mine;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvarix.edu.hnydzj.ServerTest;
import com.renvarix.edu.hnydzj.ui.fragment.mine.MineFragment;

import org.robolectric.Robolectric;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** The Mine tab (hosted by a plain FragmentActivity until MainActivity is in the build) and its helpers. */
abstract class MineTestBase extends ServerTest {

    FragmentActivity host;

    /** The Mine tab, its request answered. */
    View mineTab() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        awaitReplies();
        return mine.getView();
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
