/*
 * Each test attaches a Recorder to an anonymous BasePresenter and asserts the exact ordered list
 * of callbacks one execute produces, each entry carrying its flag. One test points the server
 * setting at a dead port; ServerTest's @Before, which JUnit runs before this class's own, sets it
 * back for the next test.
 */
package com.renvarix.edu.hnydzj.core;

import android.content.Context;
import android.os.Looper;

import com.renvarix.edu.hnydzj.ServerTest;
import com.renvarix.edu.hnydzj.okHttp.OkHttpUtils;
import com.renvarix.edu.hnydzj.presenter.BasePresenter;
import com.torvetec.common.viewinterface.BaseView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * execute through the real OkHttp client to the stub server, on the ways no screen's test takes: a refused
 * connection, a request without a login, a cancelled request.
 */
public class BasePresenterTest extends ServerTest {

    private final Recorder view = new Recorder();
    /**
     * processData is recorded alongside the view callbacks, so a reply that reached it would show
     * up in the asserted list.
     */
    private final BasePresenter<BaseView> presenter = new BasePresenter<BaseView>() {
        @Override
        protected void processData(String json, int flag) {
            view.calls.add("processData " + flag + " " + json);
        }
    };

    @Before
    public void setUp() {
        // JUnit builds a new instance for each test, so the recorder starts empty and the view is
        // attached before any execute.
        presenter.attachView(view);
    }

    @Test
    public void refusedConnectionReachesOnNetWorkError() throws Exception {
        int closedPort;
        // Binding port 0 gets a free port from the system; closing the socket at once leaves that
        // port with no listener, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(OkHttpUtils.SERVER_SETTING, "http://127.0.0.1:" + closedPort);

        presenter.execute("user/index", 2, new HashMap<String, Object>());
        awaitReplies();

        // Loading is shown, hidden on the main thread (otherwise the entry would carry a suffix),
        // then the network error arrives; processData is never reached.
        assertEquals("[showLoading 2, hideLoading 2, onNetWorkError 2]", view.calls.toString());
    }

    @Test
    public void noLoginGoesToLogin() {
        presenter.execute("user/index", 3, new HashMap<String, Object>());
        awaitReplies();
        // No session was opened in this test, so the reply goes to toLogin and not to processData
        // or showErrMsg.
        assertEquals("[showLoading 3, hideLoading 3, toLogin 3]", view.calls.toString());
    }

    @Test
    public void cancelledRequestReachesNothing() {
        presenter.execute("core/nothing", 5, new HashMap<String, Object>());
        // Cancelled by the view as tag right after execute; only showLoading is expected, so the
        // cancelled call reaches neither hideLoading nor any error callback.
        OkHttpUtils.getInstance().cancelTag(view);
        awaitReplies();

        assertEquals("[showLoading 5]", view.calls.toString());
    }

    private static class Recorder implements BaseView {
        final List<String> calls = new ArrayList<>();

        @Override
        public void showLoading(int flag) {
            calls.add("showLoading " + flag);
        }

        @Override
        public void hideLoading(int flag) {
            // replies must reach the view on the main thread
            boolean main = Looper.myLooper() == Looper.getMainLooper();
            // A call off the main thread adds a suffix, which makes the exact-string asserts fail.
            calls.add("hideLoading " + flag + (main ? "" : " off the main thread"));
        }

        @Override
        public void onDataEmpty(int flag) {
            calls.add("onDataEmpty " + flag);
        }

        @Override
        public void onNetWorkError(String msg, int flag) {
            calls.add("onNetWorkError " + flag);
        }

        @Override
        public void showErrMsg(String msg, int flag) {
            calls.add("showErrMsg " + flag + " " + msg);
        }

        @Override
        public void toLogin(String msg, int flag) {
            calls.add("toLogin " + flag);
        }

        @Override
        public Context getContext() {
            // Presenter code asking the view for a context gets the Robolectric application.
            return RuntimeEnvironment.getApplication();
        }
    }
}
