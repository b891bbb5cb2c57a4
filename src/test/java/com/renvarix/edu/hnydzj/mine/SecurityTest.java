/*
 * Checks the account-security hub and the three flows it opens: binding a new mobile, binding a
 * new e-mail and changing the password. The @Before method logs in and opens the hub from the Mine
 * tab, checking the current mobile and e-mail. Each flow types into its fields, taps next or
 * confirm and awaits the server. It then checks the toast, the visible step, the hub's updated
 * text and the stub user record. The verification codes sent by the server are read back with
 * MineArea.lastCode.
 */
package com.renvarix.edu.hnydzj.mine;

import android.os.Looper;
import android.view.View;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.ui.activity.mine.AccountSecurityActivity;
import com.renvarix.edu.hnydzj.ui.activity.mine.EmailSecurityActivity;
import com.renvarix.edu.hnydzj.ui.activity.mine.ModifyPwdActivity;
import com.renvarix.edu.hnydzj.ui.activity.mine.PhoneSecurityActivity;
import com.renvarix.edu.server.MineArea;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import me.xiaopan.android.preference.PreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J39–J42: the account-security hub, binding a mobile and an e-mail, changing the password. */
public class SecurityTest extends MineTestBase {

    private AccountSecurityActivity hub;

    @Before
    public void openHub() {
        logIn("zhangsan", "abc123");
        tapOn(mineTab().findViewById(R.id.tv_account_safe));
        hub = opened(host, AccountSecurityActivity.class);
        assertEquals("13800000001", text(hub, R.id.tv_phone));
        assertEquals("zhangsan@example.com", text(hub, R.id.tv_email));
    }

    @Test
    public void aNewMobileIsBoundWithTheLoginPasswordAndTheSmsCode() {
        tapOn(hub.findViewById(R.id.rl_phone));
        PhoneSecurityActivity phone = opened(hub, PhoneSecurityActivity.class);
        type(phone, R.id.et_content, "13900000002");
        // The password is wrong on purpose, so the first tap must be refused and step one must
        // stay on screen.
        type(phone, R.id.et_pwd, "abc124");
        tapOn(phone.findViewById(R.id.tv_next));
        awaitReplies();
        assertEquals("登录密码不正确", ShadowToast.getTextOfLatestToast());
        // isShown needs the view and its parents to be visible, so this checks the step on screen,
        // not only the view's own flag.
        assertTrue(phone.findViewById(R.id.ll_step_one).isShown());

        type(phone, R.id.et_pwd, "abc123");
        tapOn(phone.findViewById(R.id.tv_next));
        awaitReplies();
        assertTrue(phone.findViewById(R.id.ll_step_two).isShown());

        // 40 s on, back to step one asks for a code again: only the new countdown runs on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40500));
        phone.onBackPressed();
        // Back from step two must leave the next button usable, so a new code can be requested.
        assertTrue(phone.findViewById(R.id.tv_next).isClickable());
        tapOn(phone.findViewById(R.id.tv_next));
        awaitReplies();
        // Another 19.7 s makes 60.2 s since the first request. A reading in the forties can then
        // only come from the timer started by the second tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(19700));
        assertTrue(text(phone, R.id.tv_get_capcha).startsWith("00:4"));
        // The code the server last sent to the new number is typed in; with it, the third step and
        // the hub's new number follow.
        type(phone, R.id.et_capcha, MineArea.lastCode(server, "13900000002"));
        tapOn(phone.findViewById(R.id.tv_next));
        awaitReplies();

        assertEquals(View.VISIBLE, phone.findViewById(R.id.rl_step3).getVisibility());
        assertEquals("13900000002", text(hub, R.id.tv_phone));
        // The new mobile must be stored on the server's user record too, not only shown on screen.
        assertEquals("13900000002", server.user("u1001").get("mobile").getAsString());
    }

    @Test
    public void aWrongEmailCodeIsRefusedAndTheRightOneBindsTheAddress() {
        tapOn(hub.findViewById(R.id.rl_email));
        EmailSecurityActivity email = opened(hub, EmailSecurityActivity.class);
        type(email, R.id.et_content, "li@example.org");
        type(email, R.id.et_pwd, "abc123");
        tapOn(email.findViewById(R.id.tv_next));
        awaitReplies();
        String code = MineArea.lastCode(server, "li@example.org");
        // Any six-digit code other than the one sent is typed: 000001 if the real code is 000000,
        // else 000000. This makes the first try wrong for any code.
        type(email, R.id.et_capcha, code.equals("000000") ? "000001" : "000000");
        tapOn(email.findViewById(R.id.tv_next));
        awaitReplies();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // The code actually sent is entered next; it must bind the address on screen and on the
        // server.
        type(email, R.id.et_capcha, code);
        tapOn(email.findViewById(R.id.tv_next));
        awaitReplies();
        assertEquals("li@example.org", text(hub, R.id.tv_email));
        assertEquals("li@example.org", server.user("u1001").get("email").getAsString());
    }

    @Test
    public void thePasswordChangesOnlyWithTheOldOneAndTwoEqualValidNewOnes() {
        tapOn(hub.findViewById(R.id.tv_modify_pwd));
        ModifyPwdActivity modify = opened(hub, ModifyPwdActivity.class);
        // Each row holds the old password, the new one, the repeat and the expected toast. The
        // three failing rows each break one rule: wrong old password, mismatched repeat and too
        // short a password. They run before the valid row.
        String[][] tries = {
                {"abc124", "new456", "new456", "旧密码不正确"},
                {"abc123", "new456", "new457", "您前后两次输入的新密码不一致"},
                {"abc123", "ne456", "ne456", "新密码需是6-12位，数字和字母的组合"},
                {"abc123", "new456", "new456", "密码修改成功"}};
        for (String[] attempt : tries) {
            type(modify, R.id.et_old_pwd, attempt[0]);
            type(modify, R.id.et_new_pwd_1, attempt[1]);
            type(modify, R.id.et_new_pwd_2, attempt[2]);
            tapOn(modify.findViewById(R.id.tv_confirm));
            awaitReplies();
            // Only the last row's toast marks a change. The earlier ones must leave the screen
            // open, so it is still there for the next row.
            assertEquals(attempt[3], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(modify.isFinishing());

        // The stored uid is removed so logIn starts from no session. A stored uid of u1001
        // afterwards then shows the new password was accepted.
        PreferencesUtils.remove(RuntimeEnvironment.getApplication(), "uid");
        logIn("zhangsan", "new456");
        assertEquals("u1001", PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "uid"));
    }
}
