/*
 * Drives a three-page password reset over the pager nsvp, working only through EventBus: each
 * RegistActionEvent with action 3 to 7 becomes a request sent through the presenter, and results
 * go back out as RegistStepEvent or VerificationCodeErorrEvent. A code is requested by phone or by
 * email, the server's reply supplies mUserId, and only then do the check and reset actions go out.
 * The presenter callbacks move the pager to page 1 when a code is sent and to page 2 when it
 * passes, and onPwdResetOk closes the screen. The last send time is stored application-wide and
 * shared with registration, so a code sent there also throttles resets.
 */
package com.renvarix.edu.hnydzj.ui.activity.loginregist;

import android.text.TextUtils;
import android.widget.Toast;

import com.renvarix.edu.hnydzj.Constant;
import com.renvarix.edu.hnydzj.App;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.adapter.registlogin.PwdResetPagerAdapter;
import com.renvarix.edu.hnydzj.bean.logreg.LoginStatusEvent;
import com.renvarix.edu.hnydzj.bean.logreg.RegistActionEvent;
import com.renvarix.edu.hnydzj.bean.logreg.RegistStepEvent;
import com.renvarix.edu.hnydzj.bean.logreg.VerificationCodeErorrEvent;
import com.renvarix.edu.hnydzj.presenter.loginreg.PwdResetPresenter;
import com.renvarix.edu.hnydzj.ui.viewinterface.loginreg.PwdResetView;
import com.torvetec.common.utlil.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重置密码
 */

public class PwdResetActivity extends LogRegBaseActivity implements PwdResetView{


    /**
     * Phone code sent for checking in action 5; it is sent again with the new password in action
     * 7.
     */
    private String smsCaptacha;
    /**
     * User id returned when a code is sent; it is cleared before each send request, and actions 5
     * to 7 do nothing while it is empty.
     */
    private String mUserId;
    /**
     * Last phone and email used, compared with the next request to decide whether a countdown
     * still running can be reused.
     */
    private String mPhone;
    private String mEmail;
    private PwdResetPagerAdapter mPwdResetPagerAdapter;

    @Override
    protected void initListener() {
        super.initListener();
    }




    @Override
    protected void initData() {
        super.initData();
        //重置密码界面

        mPwdResetPagerAdapter = new PwdResetPagerAdapter(getSupportFragmentManager());
        // Page 0 is where a code is requested, page 1 where it is checked and page 2 where the
        // password is reset; every handler below branches on the current page.
        nsvp.setAdapter(mPwdResetPagerAdapter);


    }





    @Subscribe
    public void onRegistActionChange(RegistActionEvent event) {
        int action = event.getAction();

        int currentItem = nsvp.getCurrentItem();
        switch (action) {
            //获取手机验证码
            case 3:
                if (currentItem == 0 || currentItem == 1) {

                    //本次的phone与上一次不一样
                    if (currentItem == 0 && !TextUtils.equals(mPhone, event.getPhone())) {
                        mCountDownIngFlag = false;
                        mPhone = event.getPhone();
                        getPhoneVerificationCode();
                        return;
                    }

                    mPhone = event.getPhone();

                    // Same number on page 0 while a countdown is still running: move to page 1 and
                    // post the same step event onGetVerificationCode would, without a new request.
                    if (currentItem == 0 && mCountDownIngFlag) {

                        //本次的phone与上一次一样  切mCountDownIngFlag为true
                        RegistStepEvent stepEvent = new RegistStepEvent();
                        nsvp.setCurrentItem(1, true);
                        stepEvent.setStepSerial(1);
                        stepEvent.setPhone(mPhone);
                        stepEvent.setRequestCode(Constant.PWD_RESET_PHONE_GET_VERIFICATION_CODE);
                        EventBus.getDefault().post(stepEvent);
                    } else {
                        // Otherwise (page 1, or page 0 with no countdown) sends are limited to one
                        // per 60000 ms, that is 60 seconds: a last send at 1,000,000 and now
                        // 1,045,000 gives 45,000, which is refused, while at 1,061,000 the gap is
                        // 61,000 and a new code is requested.
                        long lastVerificationTime = App.getApplication().getLastVerificationTime();
                        if (System.currentTimeMillis() - lastVerificationTime <= 60000) {
                            ToastUtils.showToast(mContext, "操作过于频繁，请稍后再试", Toast.LENGTH_LONG);
                        } else {
                            getPhoneVerificationCode();
                        }
                    }

                }

                break;
                //获取邮箱验证码
            case 4:
                // Action 4 follows the same rules as action 3, using mEmail and the email request
                // code.
                if (currentItem == 0 || currentItem == 1) {
                    //本次的email与上一次不一样
                    if (currentItem == 0 && !TextUtils.equals(mEmail, event.getEmail())) {
                        mCountDownIngFlag = false;
                        mEmail = event.getEmail();
                        getEmailVerificationCode();
                        return;
                    }

                    mEmail = event.getEmail();

                    if (currentItem == 0 && mCountDownIngFlag) {

                        //本次的email与上一次一样  且mCountDownIngFlag为true
                        RegistStepEvent stepEvent = new RegistStepEvent();
                        nsvp.setCurrentItem(1, true);
                        stepEvent.setStepSerial(1);
                        stepEvent.setEmail(mEmail);
                        stepEvent.setRequestCode(Constant.PWD_RESET_EMAIL_GET_VERIFICATION_CODE);
                        EventBus.getDefault().post(stepEvent);
                    } else {
                        long lastVerificationTime = App.getApplication().getLastVerificationTime();
                        if (System.currentTimeMillis() - lastVerificationTime <= 60000) {
                            ToastUtils.showToast(mContext, "操作过于频繁，请稍后再试", Toast.LENGTH_LONG);
                        } else {
                            getEmailVerificationCode();
                        }
                    }

                }

                break;
            //校验手机验证码
            case 5:
                // Action 5 checks the phone code; without a user id from a successful send the
                // event is dropped.
                if (TextUtils.isEmpty(mUserId))
                    return;
                try {
                    // Stored before the request so that action 7 can send the same code with the
                    // new password.
                    smsCaptacha = event.getVerificationCode();
                    createCommonProgressDialog();
                    cpd.setMessage("校验验证码...");
                    cpd.show();
                    createPresenter();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("userId", mUserId);
                    jsonObject.put("mobile", mPhone);
                    jsonObject.put("smsCaptacha", smsCaptacha);
                    Map<String, Object> params = new HashMap<>();
                    // The JSON text goes under the single key body, the same shape every request
                    // on this screen uses.
                    params.put("body", jsonObject.toString());
                    basePresenter.execute("findpwd/mobile/validateCode", Constant.PWD_RESET_PHONE_CHECK_VERIFICATION_CODE, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            //校验邮箱验证码
            case 6:
                // Action 6 checks the email code the same way but does not store it in
                // smsCaptacha.
                if (TextUtils.isEmpty(mUserId))
                    return;
                try {
                    createCommonProgressDialog();
                    cpd.setMessage("校验验证码...");
                    cpd.show();
                    createPresenter();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("userId", mUserId);
                    jsonObject.put("email", mEmail);
                    jsonObject.put("emailCaptacha", event.getVerificationCode());
                    Map<String, Object> params = new HashMap<>();
                    params.put("body", jsonObject.toString());
                    basePresenter.execute("findpwd/email/validateCode", Constant.PWD_RESET_EMAIL_CHECK_VERIFICATION_CODE, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            //重置密码
            case 7:
                // Action 7 resets the password; the same value goes in password and repeatPwd, and
                // no progress dialog is shown for this request.
                if (TextUtils.isEmpty(mUserId))
                    return;
                try {
                    String pwd = event.getPwd();
                    createPresenter();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("userId", mUserId);
                    jsonObject.put("password", pwd);
                    jsonObject.put("repeatPwd", pwd);
                    jsonObject.put("smsCaptacha", smsCaptacha);
                    Map<String, Object> params = new HashMap<>();
                    params.put("body", jsonObject.toString());
                    basePresenter.execute("findpwd/resetPwd", Constant.PWD_RESET_LOGIN_CODE, params);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

        }
    }



    private void getEmailVerificationCode() {
        try {
            // Clearing the user id blocks actions 5 to 7 until onGetVerificationCode delivers the
            // id for this new send.
            mUserId = null;
            createCommonProgressDialog();
            cpd.setMessage("发送验证码中...");
            cpd.show();
            createPresenter();
            JSONObject object = new JSONObject();
            object.put("email", mEmail);
            Map<String, Object> params = new HashMap<>();
            params.put("body", object.toString());
            basePresenter.execute("findPwd/email/sendEmailCaptacha", Constant.PWD_RESET_EMAIL_GET_VERIFICATION_CODE, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

        private void getPhoneVerificationCode() {
        try {
            mUserId = null;
            createCommonProgressDialog();
            cpd.setMessage("发送验证码中...");
            cpd.show();
            createPresenter();
            JSONObject object = new JSONObject();
            object.put("mobile", mPhone);
            Map<String, Object> params = new HashMap<>();
            params.put("body", object.toString());
            basePresenter.execute("findPwd/mobile/sendSmsCaptacha", Constant.PWD_RESET_PHONE_GET_VERIFICATION_CODE, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the presenter once and attaches this view again if it was detached. Every request
     * path calls this before basePresenter.execute.
     */
    @Override
    protected void createPresenter() {
        super.createPresenter();
        if (basePresenter == null) {
            basePresenter = new PwdResetPresenter();
        }
        if (!basePresenter.isViewAttached()) {
            basePresenter.attachView(this);
        }

    }


    @Override
    public void onGetVerificationCode(int requestCode, String userId) {
        this.mUserId = userId;
        ToastUtils.showToast(mContext, "验证码已发送");
        App.getApplication().setLastVerificationTime(System.currentTimeMillis());
        RegistStepEvent event = new RegistStepEvent();
        int currentItem = nsvp.getCurrentItem();
        if (currentItem == 0) {
            nsvp.setCurrentItem(currentItem + 1, true);
        }
        event.setStepSerial(1);

        // Only one of email or phone is set, chosen by the request that succeeded; any other
        // request code leaves both unset.
        if (requestCode == Constant.PWD_RESET_EMAIL_GET_VERIFICATION_CODE) {
            event.setEmail(mEmail);
        }else if (requestCode == Constant.PWD_RESET_PHONE_GET_VERIFICATION_CODE) {
            event.setPhone(mPhone);
        }

        event.setRequestCode(requestCode);
        EventBus.getDefault().post(event);
    }

    @Override
    public void showErrMsg(String msg, int requestCode) {
        // Any error reported while page 1 is showing is passed on as a wrong-code event, whichever
        // request produced it.
        super.showErrMsg(msg, requestCode);
        //通知验证码已错误
        if (nsvp.getCurrentItem() == 1) {
            EventBus.getDefault().post(new VerificationCodeErorrEvent());

        }
    }

    @Override
    public void onVerificationCodePass() {
        // Jumps straight to page 2, where the new password is entered.
        nsvp.setCurrentItem(2, true);
    }

    @Override
    public void onPwdResetOk() {
        //通知登录模块更新登录状态
        EventBus.getDefault().post(new LoginStatusEvent());
        //关闭重置密码界面  返回登录界面
        finish();
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_pwd_reset2;
    }

    @Override
    public void onPwdResetSuccess() {
    }
}
