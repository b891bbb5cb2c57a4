package com.renvarix.edu.hnydzj.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.hnydzj.Constant;
import com.renvarix.edu.hnydzj.bean.MessageDataEvent;
import com.renvarix.edu.hnydzj.okHttp.OkHttpUtils;
import com.torvetec.common.dataparse.model.BaseJsonBean;
import com.torvetec.common.viewinterface.BaseView;

import java.util.LinkedHashMap;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 请求服务器并把结果交给 view：execute 以表单 POST 到 Constant.BASE_URL/path，返回码交给
 * processDataBaseCode，成功的数据交给子类的 processData。
 * <p>
 * Return codes: "000" success; "100" the account logged in elsewhere (MessageDataEvent("100"), which MainActivity
 * handles); "102" not logged in or the login expired (view.toLogin); any other code is an error whose message
 * the view shows.
 */
public abstract class BasePresenter<V extends BaseView> {

    protected String tag = getClass().getSimpleName();

    private V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    public boolean isViewAttached() {
        return mView != null;
    }

    public V getView() {
        return mView;
    }

    /**
     * Sends params as form fields, with the stored login token as "token" unless params carry one already. The
     * request is tagged with the view, so OkHttpUtils.cancelTag(view) cancels it; replies reach the view only
     * while it is attached.
     */
    public void execute(String path, final int flag, Map<String, Object> params) {
        // With no view nothing could show the result, so nothing is sent.
        V view = getView();
        if (view == null) {
            return;
        }
        // Copies params so adding the token never changes the caller's map; LinkedHashMap keeps
        // field order.
        Map<String, Object> fields = new LinkedHashMap<>(params);
        Context context = view.getContext();
        // A caller's own "token" entry wins, even a null one, which postForm then leaves out of
        // the form.
        if (!fields.containsKey("token") && context != null) {
            String token = PreferencesUtils.getString(context, "token");
            if (!TextUtils.isEmpty(token)) {
                fields.put("token", token);
            }
        }
        // Each reply path below calls hideLoading for this flag, unless the view is gone by then.
        view.showLoading(flag);
        OkHttpUtils.getInstance().postForm(Constant.BASE_URL + "/" + path, view, fields,
                new OkHttpUtils.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // The view may have been detached while the request was in flight.
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().hideLoading(flag);
                        getView().onNetWorkError("网络连接失败，请检查网络", flag);
                    }

                    @Override
                    public void onResponse(String response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Data stays a raw JsonElement here; the subclass reads it again with its
                        // own type.
                        BaseJsonBean<JsonElement> baseJsonBean = toBaseJsonBean(response,
                                new TypeToken<BaseJsonBean<JsonElement>>() {
                                });
                        if (baseJsonBean == null) {
                            getView().hideLoading(flag);
                            getView().showErrMsg("服务器数据异常", flag);
                            return;
                        }
                        String code = baseJsonBean.getCode();
                        // A missing code becomes "", since a switch on a null String throws; it
                        // then falls to the error branch.
                        processDataBaseCode(baseJsonBean, code == null ? "" : code, flag);
                    }
                });
    }

    /**
     * 统一处理返回码：成功时把返回内容交给 processData。
     */
    protected void processDataBaseCode(BaseJsonBean baseJsonBean, String code, int flag) {
        // Expects an attached view.
        V view = getView();
        view.hideLoading(flag);
        String msg = baseJsonBean.getMessage();
        switch (code) {
            case Constant.SUCCESS:
                // Re-serialises the whole reply so processData gets code, message and data
                // together.
                processData(new Gson().toJson(baseJsonBean), flag);
                break;
            case "100":// 账号在其他设备登录
                EventBus.getDefault().post(new MessageDataEvent("100"));
                break;
            case "102":// 未登录或登录已失效
                // Falls back to a default text when the server sends no message.
                view.toLogin(TextUtils.isEmpty(msg) ? "请先登录" : msg, flag);
                break;
            default:
                view.showErrMsg(TextUtils.isEmpty(msg) ? "请求失败" : msg, flag);
                break;
        }
    }

    /**
     * Gets the full reply JSON for the success code; flag tells which request it answers.
     */
    protected abstract void processData(String json, int flag);

    /**
     * The reply as a BaseJsonBean with data of the given type, or null when the JSON cannot be read so.
     */
    protected <T> BaseJsonBean<T> toBaseJsonBean(String json, TypeToken<BaseJsonBean<T>> typeToken) {
        try {
            return new Gson().fromJson(json, typeToken.getType());
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }
}
