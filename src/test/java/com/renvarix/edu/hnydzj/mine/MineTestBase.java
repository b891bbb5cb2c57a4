package com.renvarix.edu.hnydzj.mine;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.ServerTest;
import com.renvarix.edu.hnydzj.ui.activity.MainActivity;
import com.renvarix.edu.hnydzj.ui.fragment.mine.MineFragment;

/** The Mine tab of MainActivity, and the helpers of its tests. */
abstract class MineTestBase extends ServerTest {

    /**
     * Set by mineTab; null until then, so started-activity checks need the tab opened first.
     */
    MainActivity host;

    /** Starts the app at MainActivity and taps its Mine tab; the tab's view, its request answered. */
    View mineTab() {
        host = launch();
        return openTab(host, R.id.tv_person, MineFragment.class).getView();
    }

    /**
     * Sets the text directly, with no key events or focus change.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
