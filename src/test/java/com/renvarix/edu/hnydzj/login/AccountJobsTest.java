/*
 * Walks the account screens end to end against the stub server. It covers registration in three
 * pager steps, login with its captcha after repeated failures, password reset by mobile or e-mail,
 * logout, and a forced logout when the same account logs in again elsewhere. Codes and captchas
 * are read from the server through AccountArea, so the tests can type them in, or a copy changed
 * by wrong(). The test object itself subscribes to EventBus around each test and counts
 * LoginStatusEvent, so a test can check how many login changes a flow posted. The helpers click
 * only clickable views and await replies after each action.
 */
package com.renvarix.edu.hnydzj.login;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.ServerTest;
import com.renvarix.edu.hnydzj.bean.logreg.LoginStatusEvent;
import com.renvarix.edu.hnydzj.ui.activity.CommonH5Activity;
import com.renvarix.edu.hnydzj.ui.activity.MainActivity;
import com.renvarix.edu.hnydzj.ui.activity.loginregist.LoginActivity;
import com.renvarix.edu.hnydzj.ui.activity.loginregist.PwdResetActivity;
import com.renvarix.edu.hnydzj.ui.activity.loginregist.ValidateCodeActivity;
import com.renvarix.edu.hnydzj.ui.activity.loginregist.RegistActivity;
import com.renvarix.edu.hnydzj.ui.activity.loginregist.VerificationCodeFAQActivity2;
import com.renvarix.edu.hnydzj.ui.activity.mine.SettingActivity;
import com.renvarix.edu.hnydzj.ui.activity.purchase.ShoppingCarActivity;
import com.renvarix.edu.hnydzj.ui.fragment.registlogin.PwdResetAccountFragment;
import com.renvarix.edu.hnydzj.ui.fragment.registlogin.PwdResetPwdFragment;
import com.renvarix.edu.hnydzj.ui.fragment.registlogin.RegistAccountFragment;
import com.renvarix.edu.hnydzj.ui.fragment.registlogin.RegistPwdFragment;
import com.renvarix.edu.hnydzj.ui.fragment.registlogin.RegistVerificationCodeFragment;
import com.renvarix.edu.server.AccountArea;
import com.renvarix.edu.server.Reply;
import com.torvetec.common.ui.widget.VerificationCodeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import me.xiaopan.android.preference.PreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J6–J10, J12, J43: log in, register (agreement, code help), reset a forgotten password, log out from the settings
 * and be logged out by a login elsewhere, through the screens against the stub server.
 * Seeded account: zhangsan / 13800000001 / zhangsan@example.com, password abc123.
 */
public class AccountJobsTest extends ServerTest {

    /**
     * Count of LoginStatusEvents this test object received; it starts at zero in each test, since
     * JUnit 4 makes a new instance for every test.
     */
    private int loginEvents;

    @Before
    public void listen() {
        // Registered per test, so the count covers only this test's flow.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        // Unregistering after each test keeps EventBus from holding on to, and posting into, a
        // finished test's instance.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any login status change counts, in either direction: logOut sees 2, one for the login and
     * one for the logout.
     */
    @Subscribe
    public void onLoginStatus(LoginStatusEvent event) {
        loginEvents++;
    }

    @Test
    public void registerByMobileThenLogIn() {
        // Started with a controller, so the registration screen can be torn down before the login
        // screen opens.
        ActivityController<RegistActivity> controller = start(RegistActivity.class, null);
        RegistActivity activity = controller.get();
        View account = page(activity, RegistAccountFragment.class);
        EditText phone = account.findViewById(R.id.et_phone);
        phone.setText("2390000111");
        // click() would fail on this button, since the ten-digit number leaves it unclickable.
        assertFalse("an invalid mobile cannot go on", account.findViewById(R.id.tv_next).isClickable());
        phone.setText("13900001111");
        click(account.findViewById(R.id.tv_next));
        // Step 1 is the code page, and the server has now issued a code to this number.
        assertEquals(1, step(activity));
        View codePage = page(activity, RegistVerificationCodeFragment.class);
        assertEquals("13900001111", ((TextView) codePage.findViewById(R.id.tv_phone)).getText().toString());

        // The code the stub server issued to this number.
        String code = AccountArea.lastCode(server, "13900001111");
        EditText codeInput = enterCode(codePage, wrong(code));
        assertEquals("a wrong code keeps the step and clears the input", 1, step(activity));
        assertEquals("", codeInput.getText().toString());
        // The right code moves straight to the password step, with no further tap.
        enterCode(codePage, code);
        assertEquals(2, step(activity));

        View pwdPage = page(activity, RegistPwdFragment.class);
        ((EditText) pwdPage.findViewById(R.id.et_pwd)).setText("reg12345");
        click(pwdPage.findViewById(R.id.tv_regist));
        // Registering finishes the screen and starts LoginActivity; that intent is kept and opened
        // below.
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Tears the registration screen down before login is opened from its intent.
        controller.pause().stop().destroy();

        LoginActivity login = open(LoginActivity.class, next);
        logIn(login, "13900001111", "reg12345", null);
        assertTrue(login.isFinishing());
        // The new account's nickname is its mobile, and a token is stored.
        assertEquals("13900001111", PreferencesUtils.getString(login, "nickName"));
        assertNotNull(PreferencesUtils.getString(login, "token"));
        // One event over registration and login together.
        assertEquals(1, loginEvents);
    }

    @Test
    public void agreementAndCodeHelpFromRegistration() {
        RegistActivity activity = open(RegistActivity.class, null);
        // The agreement link opens CommonH5Activity on a local asset.
        click(page(activity, RegistAccountFragment.class).findViewById(R.id.tv_regist_protocol));
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        CommonH5Activity h5 = open(CommonH5Activity.class, agreement);
        assertEquals("file:///android_asset/privacy.html",
                shadowOf((WebView) h5.findViewById(R.id.web_view)).getLastLoadedUrl());

        // The code page is found by fragment type without moving the pager to it; its help link
        // starts the FAQ screen.
        click(page(activity, RegistVerificationCodeFragment.class).findViewById(R.id.tv_verification_faq));
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(VerificationCodeFAQActivity2.class.getName(), help.getComponent().getClassName());
        Activity faq = open(VerificationCodeFAQActivity2.class, help);
        // The FAQ screen shows the registration help text.
        assertEquals(faq.getString(R.string.login_faq_regist),
                ((TextView) faq.findViewById(R.id.tv_faq)).getText().toString());
    }

    @Test
    public void captchaFromTheThirdFailedLogin() {
        LoginActivity login = open(LoginActivity.class, null);
        // The forgotten-password link starts PwdResetActivity, while the test stays on the login
        // screen.
        click(login.findViewById(R.id.tv_forget_pwd));
        assertEquals(PwdResetActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        View captchaRow = login.findViewById(R.id.ll_captcha);
        // The captcha row is still hidden before each of the first three attempts and shows only
        // after the third failure.
        for (int i = 1; i <= 3; i++) {
            assertEquals(View.GONE, captchaRow.getVisibility());
            logIn(login, "zhangsan", "wrong123", null);
            assertEquals("密码不正确,请重新输入", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(View.VISIBLE, captchaRow.getVisibility());
        assertNotNull(((ImageView) login.findViewById(R.id.iv_captcha)).getDrawable());

        // A right password with a wrong captcha is refused, and the login screen stays.
        logIn(login, "zhangsan", "abc123", wrong(AccountArea.lastCaptcha(server)));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        // Both right: the login finishes and stores u1001.
        logIn(login, "zhangsan", "abc123", AccountArea.lastCaptcha(server));
        assertTrue(login.isFinishing());
        assertEquals("u1001", PreferencesUtils.getString(login, "uid"));
        assertEquals(1, loginEvents);
    }

    @Test
    public void aFailedLoginWhoseDataIsNoObjectShowsItsMessage() {
        // Replaces the login handler for this test with a failure whose data is an empty string
        // instead of an object; the toast must still carry the message.
        server.handle("user/login", request -> Reply.bytes("application/json; charset=utf-8",
                "{\"code\":\"UL1E03\",\"message\":\"密码不正确,请重新输入\",\"data\":\"\"}".getBytes(StandardCharsets.UTF_8)));
        LoginActivity login = open(LoginActivity.class, null);
        logIn(login, "zhangsan", "wrong123", null);
        assertEquals("密码不正确,请重新输入", ShadowToast.getTextOfLatestToast());
        // A single failure does not bring up the captcha.
        assertEquals(View.GONE, login.findViewById(R.id.ll_captcha).getVisibility());
    }

    @Test
    public void resetByMobileThenLogInWithTheNewPassword() {
        resetPassword("13800000001", "new12345");
        LoginActivity login = open(LoginActivity.class, null);
        // After the reset, the old password is refused.
        logIn(login, "zhangsan", "abc123", null);
        assertFalse("the old password is gone", login.isFinishing());
        logIn(login, "zhangsan", "new12345", null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void resetByEmail() {
        resetPassword("zhangsan@example.com", "mail1234");
        LoginActivity login = open(LoginActivity.class, null);
        logIn(login, "zhangsan@example.com", "mail1234", null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void theOlderResetScreenSendsTheCodeForAValidAccountName() {
        // The screen takes an account name and a mobile; confirming makes the server issue a code
        // to that mobile.
        ValidateCodeActivity screen = open(ValidateCodeActivity.class, null);
        ((EditText) screen.findViewById(R.id.et_accont)).setText("zhangsan");
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13800000001");
        tapOn(screen.findViewById(R.id.tv_confirm));
        awaitReplies();
        assertNotNull(AccountArea.lastCode(server, "13800000001"));
    }

    @Test
    public void logOut() {
        // One login event; the logout then adds a second.
        logIn(open(LoginActivity.class, null), "zhangsan", "abc123", null);
        SettingActivity setting = open(SettingActivity.class, null);
        click(setting.findViewById(R.id.tv_logout));
        assertTrue(setting.isFinishing());
        // Logout removes the token from the preferences.
        assertEquals(null, PreferencesUtils.getString(setting, "token"));
        assertEquals(2, loginEvents);
    }

    /** An account that logs in on another device: the server answers "100", MainActivity shows Mine logged out. */
    @Test
    public void aLoginElsewhereLogsThisDeviceOut() {
        // Seeds a session for u1001, so MainActivity starts logged in, as the visible nickname on
        // Mine shows.
        openSession("u1001");
        MainActivity main = launch();
        tapOn(main.findViewById(R.id.tv_person));
        awaitReplies();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_nickname).getVisibility());

        server.login(server.user("u1001"));                      // the same account on another device
        tapOn(main.findViewById(R.id.tv_shopping_car));
        opened(main, ShoppingCarActivity.class);                // its cart request carries the old token

        // The stale token got the '100' answer, so the app cleared it and switched to Mine logged
        // out.
        assertNull(PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "token"));
        assertTrue(main.findViewById(R.id.tv_person).isSelected());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_nickname).getVisibility());
    }

    /** Walks PwdResetActivity's three steps for this mobile or e-mail; it logs in with the new password. */
    private void resetPassword(String address, String newPwd) {
        // Started with a controller, so it can be destroyed once the reset is done.
        ActivityController<PwdResetActivity> controller = start(PwdResetActivity.class, null);
        PwdResetActivity activity = controller.get();
        View account = page(activity, PwdResetAccountFragment.class);
        ((EditText) account.findViewById(R.id.et_accont)).setText(address);
        click(account.findViewById(R.id.tv_next));
        // The code goes to whatever address was typed, so lastCode is asked with the same string,
        // mobile or e-mail.
        enterCode(page(activity, RegistVerificationCodeFragment.class), AccountArea.lastCode(server, address));
        // The correct code moves to step 2, the new password page.
        assertEquals(2, step(activity));

        View pwdPage = page(activity, PwdResetPwdFragment.class);
        EditText pwd = pwdPage.findViewById(R.id.et_pwd);
        EditText pwd1 = pwdPage.findViewById(R.id.et_pwd1);
        pwd.setText(newPwd);
        // A confirmation one character longer differs, so reset must stay unclickable.
        pwd1.setText(newPwd + "x");
        assertFalse("passwords that differ cannot be sent", pwdPage.findViewById(R.id.tv_reset).isClickable());
        pwd1.setText(newPwd);
        click(pwdPage.findViewById(R.id.tv_reset));
        assertTrue(activity.isFinishing());
        // The reset itself posts one login event.
        assertEquals(1, loginEvents);
        // the finished screen goes, and with it its pages' EventBus subscriptions
        controller.pause().stop().destroy();
    }

    private void logIn(LoginActivity login, String account, String pwd, String captcha) {
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(pwd);
        // A null captcha leaves the captcha field as it was, so a text typed earlier stays.
        if (captcha != null) {
            ((EditText) login.findViewById(R.id.et_capcha)).setText(captcha);
        }
        click(login.findViewById(R.id.tv_login));
    }

    /** A click as a tap gives it: only on a clickable view; then the replies are awaited. */
    private static void click(View view) {
        // performClick runs a listener even on an unclickable view; the assert makes such a click
        // fail the test instead.
        assertTrue(view.isClickable());
        view.performClick();
        awaitReplies();
    }

    private static EditText enterCode(View codePage, String code) {
        // Takes child 1 of the VerificationCodeView as its input, sets the whole code at once and
        // awaits the check; the input is returned, so a caller can see it cleared after a wrong
        // code.
        VerificationCodeView vcv = codePage.findViewById(R.id.vcv);
        EditText input = (EditText) vcv.getChildAt(1);
        input.setText(code);
        awaitReplies();
        return input;
    }

    private static String wrong(String code) {
        char last = code.charAt(code.length() - 1);
        // Replaces the last digit with the next one modulo 10: a code ending in 7 ends in 8, and
        // one ending in 9 ends in 0; for a code whose last character is a digit, the result always
        // differs.
        return code.substring(0, code.length() - 1) + (char) ('0' + (last - '0' + 1) % 10);
    }

    private static int step(Activity activity) {
        // The step is the current item of the nsvp pager: 0 account, 1 code, 2 password.
        return ((ViewPager) activity.findViewById(R.id.nsvp)).getCurrentItem();
    }

    private static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        // Finds the page by fragment type, not by pager position, so a page can be read without
        // moving to it.
        return fragment(activity, type).getView();
    }
}
