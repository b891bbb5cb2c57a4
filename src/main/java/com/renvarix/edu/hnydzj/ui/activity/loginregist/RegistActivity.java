/*
 * Runs phone registration as three pager pages driven by RegistActionEvent over EventBus: action 0
 * requests an SMS code, action 2 checks it and action 1 submits the password. Each request goes
 * through the lazily built RegistPresenter, whose callbacks move the pager from page 0 to 1 when a
 * code is sent and to page 2 when it passes. onRegistSuccess opens the login screen and closes
 * this one. No user id gates the later steps; mPhone alone ties them together.
 */
package com.renvarix.edu.hnydzj.ui.activity.loginregist;

import android.text.TextUtils;
import android.widget.Toast;

import com.renvarix.edu.hnydzj.Constant;
import com.renvarix.edu.hnydzj.App;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.adapter.registlogin.RegistPagerAdapter;
import com.renvarix.edu.hnydzj.bean.logreg.RegistActionEvent;
import com.renvarix.edu.hnydzj.bean.logreg.RegistStepEvent;
import com.renvarix.edu.hnydzj.bean.logreg.VerificationCodeErorrEvent;
import com.renvarix.edu.hnydzj.presenter.loginreg.RegistPresenter;
import com.renvarix.edu.hnydzj.ui.viewinterface.loginreg.RegistView;
import com.torvetec.common.utlil.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册界面
 */

public class RegistActivity extends LogRegBaseActivity implements RegistView{

    /**
     * Last number used; compared with the next request to decide whether a running countdown can
     * be reused, and sent with the check and the final registration.
     */
    private String mPhone;
    private RegistPagerAdapter mRegistPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist;
    }


    @Override
    protected void initData() {
        //注册界面
        super.initData();

        mRegistPagerAdapter = new RegistPagerAdapter(getSupportFragmentManager());
        nsvp.setAdapter(mRegistPagerAdapter);

    }


    @Override
    public void onRegistSuccess() {
        //注册成功
        //跳转登录界面

        ToastUtils.showToast(mContext, "恭喜您，注册成功~");
        //关闭注册界面  返回登录界面
        LoginActivity.openLogin(this);
        finish();
    }

    @Override
    public void onVerificationCodePass() {
        nsvp.setCurrentItem(2, true);
    }

    @Override
    public void showErrMsg(String msg, int requestCode) {
        super.showErrMsg(msg, requestCode);
            //通知验证码已错误
        if (nsvp.getCurrentItem() == 1) {
            EventBus.getDefault().post(new VerificationCodeErorrEvent());

        }
    }

    @Override
    public void onGetVerificationCode() {
        ToastUtils.showToast(mContext, "验证码已发送");
        App.getApplication().setLastVerificationTime(System.currentTimeMillis());
        int currentItem = nsvp.getCurrentItem();
        RegistStepEvent event = new RegistStepEvent();
        if (currentItem == 0) {
            nsvp.setCurrentItem(currentItem + 1, true);
        }
        event.setStepSerial(1);
        event.setPhone(mPhone);
        EventBus.getDefault().post(event);
    }

    @Subscribe
    public void onRegistActionChange(RegistActionEvent event) {
        int action = event.getAction();
        switch (action) {
            //获取验证码
            case 0:
                // Only pages 0 and 1 react; on page 2 a code request is ignored.
                int currentItem = nsvp.getCurrentItem();
                if (currentItem == 0 || currentItem == 1) {

                    //本次的phone与上一次不一样
                    if (currentItem == 0 && !TextUtils.equals(mPhone, event.getPhone())) {
                        mCountDownIngFlag = false;
                        mPhone = event.getPhone();
                        getVerificationCode();
                        return;
                    }

                    mPhone = event.getPhone();

                    // Same number while a countdown runs: show page 1 again with a step event and
                    // no new request; this event carries no request code.
                    if (currentItem == 0 && mCountDownIngFlag) {

                        //本次的phone与上一次一样  切mCountDownIngFlag为true
                        RegistStepEvent stepEvent = new RegistStepEvent();
                        nsvp.setCurrentItem(1, true);
                        stepEvent.setStepSerial(1);
                        stepEvent.setPhone(mPhone);
                        EventBus.getDefault().post(stepEvent);
                    } else {
                    // Otherwise a new code is allowed only when more than 60000 ms have passed
                    // since the last send, so a gap of exactly 60,000 is still refused.
                    long lastVerificationTime = App.getApplication().getLastVerificationTime();
                        if (System.currentTimeMillis() - lastVerificationTime <= 60000) {
                            ToastUtils.showToast(mContext, "操作过于频繁，请稍后再试", Toast.LENGTH_LONG);
                        } else {
                            getVerificationCode();
                        }
                    }

                }

                break;
            //校验验证码
            case 2:
                // Action 2 checks the typed code against the stored mPhone, not a number taken
                // from this event.
                try {
                    createCommonProgressDialog();
                    cpd.setMessage("校验验证码...");
                    cpd.show();
                    createPresenter();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("mobile", mPhone);
                    jsonObject.put("smsCaptacha", event.getVerificationCode());
                    Map<String, Object> params = new HashMap<>();
                    params.put("body", jsonObject.toString());
                    basePresenter.execute("regist/mobile/checkCaptacha", Constant.CHECK_VERIFICATION_CODE_CODE, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            //提交注册
            case 1:
                // Action 1 sends the final registration with the stored number and the password
                // from the event.
                try {
                    createCommonProgressDialog();
                    cpd.setMessage("请求注册...");
                    cpd.show();
                    createPresenter();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("mobile", mPhone);
                    jsonObject.put("userpasswd", event.getPwd());
                    Map<String, Object> params = new HashMap<>();
                    params.put("body", jsonObject.toString());
                    basePresenter.execute("regist/mobile/finish", Constant.REGIST_CODE, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    private void getVerificationCode() {
        try {
            createCommonProgressDialog();
            cpd.setMessage("发送验证码中...");
            cpd.show();
            createPresenter();
            JSONObject object = new JSONObject();
            object.put("mobile", mPhone);
            Map<String, Object> params = new HashMap<>();
            params.put("body", object.toString());
            basePresenter.execute("regist/mobile/sendSms", Constant.GET_VERIFICATION_CODE_CODE, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void createPresenter() {
        // Builds the presenter once and attaches this view again if it was detached, so every
        // request path can call this before execute.
        super.createPresenter();
        if (basePresenter == null) {
            basePresenter = new RegistPresenter();
        }
        if (!basePresenter.isViewAttached()) {
            basePresenter.attachView(this);
        }
    }



}
