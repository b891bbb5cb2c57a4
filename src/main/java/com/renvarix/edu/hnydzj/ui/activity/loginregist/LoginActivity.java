/*
 * Logs a user in with account and password, adding an image captcha once the presenter reports
 * that one is needed. login checks the fields, shows a progress dialog and hands the credentials
 * to the presenter. The presenter answers through onNeedInputCaptcha, showErrMsg or onLoginOk. The
 * captcha image is fetched directly with the shared OkHttp client under this screen's tag, so
 * onDestroy can cancel it. A successful login posts LoginStatusEvent for other screens and closes
 * this one.
 */
package com.renvarix.edu.hnydzj.ui.activity.loginregist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvarix.edu.hnydzj.Constant;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.logreg.LoginStatusEvent;
import com.renvarix.edu.hnydzj.okHttp.OkHttpUtils;
import com.renvarix.edu.hnydzj.presenter.loginreg.LoginPresenter;
import com.renvarix.edu.hnydzj.ui.activity.BaseActivity2;
import com.renvarix.edu.hnydzj.ui.viewinterface.loginreg.LoginView;
import com.torvetec.common.ui.widget.MyToolbar;
import com.torvetec.common.utlil.ToastUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录：账号和密码，登录出错多次后需填写图片验证码
 */
public class LoginActivity extends BaseActivity2<LoginPresenter> implements LoginView {

    MyToolbar myToolbar;
    TextView tvLogin;
    EditText etAccount;
    EditText etPwd;
    ImageButton ibPwdVisibility;
    EditText etCapcha;
    ImageView ivCaptcha;
    LinearLayout llCaptcha;
    LinearLayout llRoot;

    /**
     * Tracks whether the password is currently shown as plain text; each toggle flips it.
     */
    private boolean pwdVisibleFlag = false;

    public static void openLogin(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Dispatches the screen's clicks by view id: submit, password visibility, captcha refresh and
     * forgotten password.
     */
    void onCllick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                login();
                break;
            case R.id.ib_pwd_visibility:
                // Switches between masked and plain text and swaps the eye icon, then moves the
                // cursor back to the end of the text.
                if (pwdVisibleFlag) {
                    ibPwdVisibility.setImageResource(R.drawable.pwd_visible_mark);
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    ibPwdVisibility.setImageResource(R.drawable.pwd_invisible_mark);
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                pwdVisibleFlag = !pwdVisibleFlag;
                etPwd.setSelection(etPwd.getText().length());
                break;
            case R.id.iv_captcha:
                loadCaptcha();
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(this, PwdResetActivity.class));
                break;
        }
    }

    private void login() {
        String account = etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showToast(mContext, "请输入账号");
            return;
        }
        // The password is trimmed as well, so leading or trailing spaces are not sent.
        String pwd = etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showToast(mContext, "请输入密码");
            return;
        }
        // The captcha is required and sent only while its row is visible; otherwise the key is
        // left out of the JSON body.
        String captcha = null;
        if (llCaptcha.getVisibility() == View.VISIBLE) {
            captcha = etCapcha.getText().toString().trim();
            if (TextUtils.isEmpty(captcha)) {
                ToastUtils.showToast(mContext, "请输入验证码");
                return;
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("username", account);
            jsonObject.put("userpasswd", pwd);
            if (captcha != null) {
                jsonObject.put("captcha", captcha);
            }
            Map<String, Object> params = new HashMap<>();
            params.put("body", jsonObject.toString());
            createCommonProgressDialog();
            cpd.setMessage("登录中...");
            cpd.show();
            createPresenter();
            // Request code 0; the result arrives through the LoginView callbacks.
            basePresenter.execute("user/login", 0, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 验证码图片与登录请求走同一个 OkHttpClient，服务端按会话（cookie）记下图中的验证码
     */
    private void loadCaptcha() {
        // Tagged with TAG so the cancelTag call in onDestroy stops a pending download.
        Request request = new Request.Builder().url(Constant.CAPTCHAURL).tag(TAG).get().build();
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    byte[] bytes = response.body().bytes();
                    // decodeByteArray returns null for bytes that are not an image, and the posted
                    // runnable checks for that before setting it.
                    final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    // OkHttp calls back on a background thread, so the image view is updated on
                    // the main looper.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (ivCaptcha != null && bitmap != null) {
                                ivCaptcha.setImageBitmap(bitmap);
                            }
                        }
                    });
                } finally {
                    // Closing in finally releases the response even when reading or decoding
                    // throws.
                    response.close();
                }
            }
        });
    }

    @Override
    protected void createPresenter() {
        // Creates the presenter only once and attaches this view only when it is not attached yet,
        // so login can call it before every attempt.
        super.createPresenter();
        if (basePresenter == null) {
            basePresenter = new LoginPresenter();
        }
        if (!basePresenter.isViewAttached()) {
            basePresenter.attachView(this);
        }
    }

    @Override
    public void showErrMsg(String msg, int flag) {
        super.showErrMsg(msg, flag);
        // 验证码只能用一次，出错后换一张
        if (llCaptcha.getVisibility() == View.VISIBLE) {
            // Clears the typed code together with the refresh, so the old entry is not submitted
            // against the new image.
            etCapcha.setText("");
            loadCaptcha();
        }
    }

    @Override
    public void onNeedInputCaptcha() {
        // Only the first report reveals the row and loads an image; later reports while the row is
        // shown do nothing, so the visible image is kept.
        if (llCaptcha.getVisibility() != View.VISIBLE) {
            llCaptcha.setVisibility(View.VISIBLE);
            loadCaptcha();
        }
    }

    @Override
    public void onLoginOk() {
        hideCommonProgressDialog();
        ToastUtils.showToast(mContext, "登录成功");
        // Screens listening for LoginStatusEvent can refresh; the activity then finishes and
        // returns to the caller.
        EventBus.getDefault().post(new LoginStatusEvent());
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending captcha download before teardown.
        OkHttpUtils.getInstance().cancelTag(TAG);
        super.onDestroy();
    }
}
