package com.renvarix.edu.hnydzj.start;

import android.view.View;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.ServerTest;
import com.renvarix.edu.hnydzj.ui.activity.MainActivity;
import com.renvarix.edu.hnydzj.ui.activity.purchase.ShoppingCarActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import me.xiaopan.android.preference.PreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * J12: an account that logs in on another device is logged out here: the server answers "100", MainActivity
 * clears the stored user and shows the Mine tab, logged out.
 */
public class ForcedLogoutTest extends ServerTest {

    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aLoginElsewhereLogsThisDeviceOut() {
        openSession("u1001");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        awaitReplies();
        main.findViewById(R.id.tv_person).performClick();
        awaitReplies();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_nickname).getVisibility());

        server.login(server.user("u1001"));                      // the same account on another device
        main.findViewById(R.id.tv_shopping_car).performClick();
        opened(main, ShoppingCarActivity.class);                // its cart request carries the old token

        assertNull(PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "token"));
        assertTrue(main.findViewById(R.id.tv_person).isSelected());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_nickname).getVisibility());
    }
}
