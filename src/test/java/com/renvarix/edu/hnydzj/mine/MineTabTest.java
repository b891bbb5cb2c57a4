/*
 * Checks the Mine tab of the main screen when logged out and when logged in. Each test starts the
 * app through mineTab from MineTestBase. It then taps the tab's rows and reads the next activity
 * the host started, so no target screen is actually opened. Logged out, the rows must lead to
 * login or registration. Logged in, the name and balance are shown and each row opens its own
 * screen.
 */
package com.renvarix.edu.hnydzj.mine;

import android.view.View;
import android.widget.TextView;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.ui.activity.loginregist.LoginActivity;
import com.renvarix.edu.hnydzj.ui.activity.loginregist.RegistActivity;
import com.renvarix.edu.hnydzj.ui.activity.mine.AccountSecurityActivity;
import com.renvarix.edu.hnydzj.ui.activity.mine.MemberInfoActivity;
import com.renvarix.edu.hnydzj.ui.activity.mine.MineBalanceActivity;
import com.renvarix.edu.hnydzj.ui.activity.mine.MyCertificateActivity;
import com.renvarix.edu.hnydzj.ui.activity.mine.MyDeclareActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J31: the Mine tab logged out and logged in, and where its rows lead. */
public class MineTabTest extends MineTestBase {

    @Test
    public void loggedOutTheTabOffersLoginAndEveryRowAsksForIt() {
        // No logIn call comes first, so the tab is drawn for a user with no session.
        View tab = mineTab();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.tv_nickname).getVisibility());

        tapOn(tab.findViewById(R.id.ll_balance));
        // While logged out, even the balance row leads to the login screen instead of the balance
        // screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        tapOn(tab.findViewById(R.id.tv_regist));
        assertEquals(RegistActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInTheTabShowsNameAndBalanceAndItsRowsOpenTheirScreens() {
        logIn("zhangsan", "abc123");
        View tab = mineTab();
        assertEquals("zhangsan", ((TextView) tab.findViewById(R.id.tv_nickname)).getText().toString());
        // The balance text is the stub user's balance of 50 with a yen sign in front.
        assertEquals("￥50", ((TextView) tab.findViewById(R.id.tv_balance)).getText().toString());
        assertEquals(View.GONE, tab.findViewById(R.id.tv_login).getVisibility());

        // The two arrays are matched by index: the row at position i must start the screen at
        // position i.
        int[] rows = {R.id.ll_balance, R.id.member_data, R.id.tv_account_safe, R.id.tv_declaration, R.id.tv_prove};
        Class<?>[] screens = {MineBalanceActivity.class, MemberInfoActivity.class, AccountSecurityActivity.class,
                MyDeclareActivity.class, MyCertificateActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tapOn(tab.findViewById(rows[i]));
            // getNextStartedActivity takes each started intent off the queue, so every pass sees
            // only the activity its own tap started.
            assertEquals(screens[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
