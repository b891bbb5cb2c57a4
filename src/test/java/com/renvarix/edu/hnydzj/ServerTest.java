package com.renvarix.edu.hnydzj;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvarix.edu.hnydzj.okHttp.OkHttpUtils;
import com.renvarix.edu.hnydzj.ui.activity.MainActivity;
import com.renvarix.edu.hnydzj.ui.activity.loginregist.LoginActivity;
import com.renvarix.edu.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import me.xiaopan.android.preference.PreferencesUtils;
import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that talk to the stub server. The server runs in the test JVM on a free port (one per
 * Robolectric sandbox); before each test its state is reset to the seed file and the setting edu.server points
 * the app's requests at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    /** The running stub server: register extra handlers or read and change its state through it. */
    protected static StubServer server;

    /** The screens this test started through start/open, destroyed after it. */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startServer() throws IOException {
        // The static server outlives single tests within a sandbox, so it is started only once
        // there. Port 0 lets the system pick a free port.
        if (server == null) {
            server = StubServer.start(0);
        }
        // The reset keeps data changed by an earlier test, such as carts or comments, from
        // reaching this one.
        server.reset();
        // This is set before every test because a test may point the setting elsewhere;
        // BasePresenterTest points it at a closed port.
        System.setProperty(OkHttpUtils.SERVER_SETTING, server.url());
    }

    /** Ends the screens the test started, so they stop receiving the events (EventBus) of the tests after it. */
    @After
    public void closeScreens() {
        try {
            // Screens are destroyed newest first, the reverse of their start order. The
            // isDestroyed check skips screens the test has already ended.
            for (int i = screens.size() - 1; i >= 0; i--) {
                if (!screens.get(i).get().isDestroyed()) {
                    screens.get(i).pause().stop().destroy();
                }
            }
        } finally {
            // Clearing in finally means a failing teardown still leaves no controllers behind for
            // the next test.
            screens.clear();
        }
        // This lets requests started by the closed screens finish before the next test resets the
        // server.
        awaitReplies();
    }

    /** Starts this screen with this intent (null: a plain one), resumed; it is destroyed after the test. */
    protected static <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start, resume and visible.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller;
    }

    /** The screen start gives. */
    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return start(screen, intent).get();
    }

    /** Starts the app at MainActivity, its replies in, its views laid out. */
    protected static MainActivity launch() {
        MainActivity main = open(MainActivity.class, null);
        // Replies are awaited first and layout comes after, so views filled by the replies get
        // laid out too.
        awaitReplies();
        layout();
        return main;
    }

    /** Taps this bottom tab of MainActivity; the tab's fragment, its replies in, its views laid out. */
    protected static <T extends Fragment> T openTab(MainActivity main, int tab, Class<T> type) {
        // tapOn is used instead of performClick, so a disabled or unclickable tab fails to react,
        // just as it would for a finger.
        tapOn(main.findViewById(tab));
        awaitReplies();
        layout();
        return fragment(main, type);
    }

    /** The fragment of this type the screen holds. */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Lets the pending frames lay out the views (pagers make their pages, lists their rows). */
    protected static void layout() {
        // idleFor advances the clock 100 ms, which also runs tasks that were posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The view of the page the pager R.id.viewPager under this view shows. */
    protected static View currentPage(View root) {
        ViewPager pager = (ViewPager) root.findViewById(R.id.viewPager);
        // The pager must use a FragmentPagerAdapter. The returned view is null while that page's
        // fragment has no view.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    protected static View currentPage(Activity activity) {
        return currentPage(activity.getWindow().getDecorView());
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Runs the main looper until no request is waiting or running and every reply has been delivered there
     * (replies that send further requests are awaited too); fails after 10 seconds.
     */
    protected static void awaitReplies() {
        // The deadline uses wall-clock time because OkHttp runs calls on its own threads in real
        // time, not on the paused main looper.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (idle()) {
                // a finished call has posted its reply already: deliver it, then check that it sent no new request
                shadowOf(Looper.getMainLooper()).idle();
                if (idle()) {
                    return;
                }
            }
            if (System.currentTimeMillis() > deadline) {
                fail("the server's replies did not arrive within 10 s");
            }
            try {
                // The short sleep gives the OkHttp threads time to progress between checks.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in through the login screen: types the account and password, taps 登录 and awaits the replies. */
    protected static void logIn(String account, String password) {
        LoginActivity login = open(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        tapOn(login.findViewById(R.id.tv_login));
        awaitReplies();
    }

    /** Logs the user in without the login screen: the server's session token and the user's id, as the app keeps them. */
    protected static void openSession(String userId) {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "token", server.login(server.user(userId)));
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "uid", userId);
    }

    /** The screen the last tap on this activity started, opened: its replies in, its views laid out. */
    protected static <T extends Activity> T opened(Activity from, Class<T> screen) {
        // Each call returns the next started intent and removes it, so a second call sees only
        // later starts.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = open(screen, intent);
        awaitReplies();
        layout();
        return activity;
    }

    /** A finger's tap: only a clickable, enabled view reacts. */
    protected static void tapOn(View view) {
        long now = SystemClock.uptimeMillis();
        // The touch at (1, 1) lands inside the view. UP comes 50 ms after DOWN, which keeps it a
        // short tap.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        // A view posts its click from onTouchEvent, so the main looper has to run before the click
        // takes effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean idle() {
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // Queued calls count as well, since they wait for a free slot and have not started yet.
        return dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0;
    }
}
