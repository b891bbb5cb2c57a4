package com.renvarix.edu.hnydzj.core;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.renvarix.edu.hnydzj.ServerTest;
import com.renvarix.edu.hnydzj.okHttp.OkHttpUtils;
import com.renvarix.edu.hnydzj.presenter.BasePresenter;
import com.renvarix.edu.server.Reply;
import com.torvetec.common.viewinterface.BaseView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;

import static org.junit.Assert.assertEquals;

/**
 * execute2 through the real OkHttp client to the stub server: a reply, another code and a refused connection on
 * their ways to the view, a lost login, a cancelled request.
 */
public class BasePresenterTest extends ServerTest {

    private final Recorder view = new Recorder();
    private final BasePresenter<BaseView> presenter = new BasePresenter<BaseView>() {
        @Override
        protected void processData(String json, int flag) {
            view.calls.add("processData " + flag + " " + json);
        }
    };

    @Before
    public void setUp() {
        // echoes who sent the request and its body, for a logged-in user only
        server.handle("core/echo", request -> {
            JsonObject echo = new JsonObject();
            echo.add("user", request.user().get("id"));
            echo.add("body", request.body());
            return Reply.ok(echo);
        });
        presenter.attachView(view);
    }

    @Test
    public void successReachesProcessDataWithTheStoredTokenSent() throws Exception {
        PreferencesUtils.putString(view.getContext(), "token", server.login(server.user("u1001")));

        presenter.execute2("core/echo", 7, body("{name='张三', page=1}"));
        awaitReplies();

        assertEquals("showLoading 7", view.calls.get(0));
        assertEquals("hideLoading 7", view.calls.get(1));
        assertEquals(3, view.calls.size());
        JSONObject reply = new JSONObject(view.calls.get(2).substring("processData 7 ".length()));
        assertEquals("000", reply.getString("code"));
        assertEquals("u1001", reply.getJSONObject("data").getString("user"));
        assertEquals("张三", reply.getJSONObject("data").getJSONObject("body").getString("name"));
    }

    @Test
    public void anotherCodeReachesShowErrMsg() {
        presenter.execute2("core/nothing", 1, new HashMap<String, Object>());
        awaitReplies();

        assertEquals("[showLoading 1, hideLoading 1, showErrMsg 1 没有这个接口: core/nothing]", view.calls.toString());
    }

    @Test
    public void refusedConnectionReachesOnNetWorkError() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(OkHttpUtils.SERVER_SETTING, "http://127.0.0.1:" + closedPort);

        presenter.execute2("core/echo", 2, body("{}"));
        awaitReplies();

        assertEquals("[showLoading 2, hideLoading 2, onNetWorkError 2]", view.calls.toString());
    }

    @Test
    public void noLoginGoesToLogin() {
        presenter.execute2("core/echo", 3, body("{}"));
        awaitReplies();
        assertEquals("[showLoading 3, hideLoading 3, toLogin 3]", view.calls.toString());
    }

    @Test
    public void cancelledRequestReachesNothing() {
        presenter.execute2("core/nothing", 5, new HashMap<String, Object>());
        OkHttpUtils.getInstance().cancelTag(view);
        awaitReplies();

        assertEquals("[showLoading 5]", view.calls.toString());
    }

    private static Map<String, Object> body(String body) {
        Map<String, Object> params = new HashMap<>();
        params.put("body", body);
        return params;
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
            return RuntimeEnvironment.getApplication();
        }
    }
}
