/*
 * Runs a three-step email binding flow on one screen. The user enters an email and a password and
 * requests a code, then types the code to confirm the binding. Text watchers decide when the next
 * button is active, and onViewClicked picks the request by which step panel is visible. The
 * callbacks onGetEmailCapcha and onValidateCapchaOk move the panels forward through
 * showSomeStepView. No field holds the current step: clicks and back presses read it from the
 * visibility of llStepOne, llStepTwo and tvNext. On success the email is written into the UserInfo
 * JSON stored in preferences, and SecurityBindedEvent is posted on the default EventBus.
 */
package com.renvarix.edu.hnydzj.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.UserInfo;
import com.renvarix.edu.hnydzj.bean.mine.SecurityBindedEvent;
import com.renvarix.edu.hnydzj.presenter.mine.EmailSecurityPresenter;
import com.renvarix.edu.hnydzj.ui.activity.BaseActivity2;
import com.renvarix.edu.hnydzj.ui.viewinterface.mine.EmailSecurityView;
import com.torvetec.common.model.CommonValidateModel;
import com.torvetec.common.ui.widget.MyToolbar;
import com.torvetec.common.utlil.SoftKeyboardManager;
import com.torvetec.common.utlil.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邮箱绑定验证 Activity
 */
public class EmailSecurityActivity extends BaseActivity2<EmailSecurityPresenter> implements EmailSecurityView, SoftKeyboardManager.SoftKeyboardStateListener {
    @BindView(R.id.my_toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.et_content)
    EditText etEmail;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    /**
     * Watches llContainer for the soft keyboard and reports to onSoftKeyboardOpened and
     * onSoftKeyboardClosed. It is created in initListener, so it is null before that runs.
     */
    private SoftKeyboardManager mSkManager;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.ll_step_one)
    LinearLayout llStepOne;
    @BindView(R.id.ll_step_two)
    LinearLayout llStepTwo;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.et_capcha)
    EditText etCapcha;
    @BindView(R.id.tv_get_capcha)
    TextView tvGetCapcha;
    /**
     * Five-minute countdown shown on tvGetCapcha. Each successful code send cancels and replaces
     * it, and onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;
    @BindView(R.id.tv_step_one)
    TextView tvStepOne;
    @BindView(R.id.tv_step_one_str)
    TextView tvStepOneStr;
    @BindView(R.id.tv_step_two)
    TextView tvStepTwo;
    @BindView(R.id.tv_step_two_str)
    TextView tvStepTwoStr;
    @BindView(R.id.tv_step_three)
    TextView tvStepThree;
    @BindView(R.id.tv_step_three_str)
    TextView tvStepThreeStr;
    @BindView(R.id.v_divider1)
    View vDivider1;
    @BindView(R.id.v_divider2)
    View vDivider2;
    @BindView(R.id.v_divider3)
    View vDivider3;
    @BindView(R.id.rl_step3)
    RelativeLayout rlStep3;


    /**
     * Opens the screen with no extras. initStepTipView always shows step 0 first, so the flow
     * starts by entering the email.
     */
    public static void toEmailSecurity(Context context) {
        Intent intent = new Intent(context, EmailSecurityActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_email_security;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Sets the labels and step-0 state before layout. Centring the labels must wait for
        // measured sizes.
        initStepTipView();

        // Posted so it runs after the first layout pass. Before that, getWidth returns 0 and the
        // markers have no real window position, so the labels would not be centred.
        llStepOne.post(() -> {
            reLayoutTvStepStr(tvStepOne, tvStepOneStr);
            reLayoutTvStepStr(tvStepTwo, tvStepTwoStr);
            reLayoutTvStepStr(tvStepThree, tvStepThreeStr);
        });

    }

    /**
     * Centres a step label under its marker by setting the label's left margin to the marker's
     * midpoint minus half the label width. Example: a marker at window x 100 that is 40 wide, with
     * a label 80 wide, gives (100 + 140 - 80) / 2 = 80, so the label spans 80 to 160 around the
     * marker centre 120.
     */
    private void reLayoutTvStepStr(TextView tvStep, TextView tvStepStr) {
        int[] location = new int[2];
        tvStep.getLocationInWindow(location);
        int locationLeft = location[0];
        int locationRight = locationLeft + tvStep.getWidth();

        // The cast requires the label's parent to be a RelativeLayout; any other parent throws
        // ClassCastException here.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvStepStr.getLayoutParams();
        lp.leftMargin = (locationLeft + locationRight - tvStepStr.getWidth()) / 2;
        tvStepStr.setLayoutParams(lp);
    }

    private void initStepTipView() {
        tvStepOneStr.setText("填写邮箱");
        tvStepTwoStr.setText("邮箱验证");
        tvStepThreeStr.setText("绑定成功");

        // Next starts inactive and grey. Only the text watchers make it clickable once the inputs
        // qualify.
        tvNext.setClickable(false);
        showSomeStepView(0);
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Re-checks both step-one fields on every password edit, reading the current email from
        // etEmail.
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String email = etEmail.getText().toString().trim();
                setTvNextClickable(s.toString().trim(), email);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same check driven from the email side, with the password read back from etPwd.
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String pwd = etPwd.getText().toString().trim();
                setTvNextClickable(pwd, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // In step two the button depends only on whether the code field is non-empty; no length or
        // format check is made.
        etCapcha.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    tvNext.setBackgroundResource(R.drawable.shape_round_rectangle_theme_radius_3);
                    tvNext.setClickable(true);
                } else {
                    tvNext.setBackgroundResource(R.drawable.shape_round_rectangle_gray_ddd_radius_3);
                    tvNext.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The toolbar arrow uses the same step-aware back path as the system back key.
        myToolbar.getIb_back().setOnClickListener(v -> {
            processBackPressed();
        });

        // The manager observes llContainer, which is also the view onSoftKeyboardOpened scrolls to
        // keep tvNext visible.
        mSkManager = new SoftKeyboardManager(llContainer);
        mSkManager.addSoftKeyboardStateListener(this);
    }

    /**
     * Enables the next button only when the password is non-empty and the email passes
     * CommonValidateModel.isEmail; in every other case it is grey and not clickable. Both watchers
     * pass the trimmed password.
     */
    private void setTvNextClickable(String pwd, String email) {
        if (TextUtils.isEmpty(pwd)) {
            tvNext.setBackgroundResource(R.drawable.shape_round_rectangle_gray_ddd_radius_3);
            tvNext.setClickable(false);
        } else {
            if (!CommonValidateModel.isEmail(email)) {
                tvNext.setBackgroundResource(R.drawable.shape_round_rectangle_gray_ddd_radius_3);
                tvNext.setClickable(false);
            } else {
                tvNext.setBackgroundResource(R.drawable.shape_round_rectangle_theme_radius_3);
                tvNext.setClickable(true);
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();

    }

    /**
     * One handler serves both bound views. Next requests a code while step one is visible and
     * validates the code while step two is visible. In step three Next is hidden, so neither
     * branch runs. The resend link reuses getEmailCapcha, so it resubmits whatever email and
     * password are still in the step-one fields.
     */
    @OnClick({R.id.tv_next, R.id.tv_get_capcha})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                if (llStepOne.isShown()) {
                    getEmailCapcha();
                } else if (llStepTwo.isShown()) {
                    validateCapcha();
                }
                break;
            case R.id.tv_get_capcha:
                getEmailCapcha();
                break;
        }
    }

    /**
     * Shows the progress dialog first, then posts the trimmed email and password as one JSON
     * string under the "body" key to user/security/bindEmail, tagged 0. The validation request is
     * tagged 1.
     */
    private void getEmailCapcha() {
        String pwd = etPwd.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        try {
            createCommonProgressDialog();
            cpd.setMessage("请求中...");
            cpd.show();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("email", email);
            jsonObject.put("userpasswd", pwd);
            Map<String, Object> params = new HashMap<>();
            params.put("body", jsonObject.toString());
            // Called before each request so basePresenter exists even if none was created earlier.
            createPresenter();
            basePresenter.execute("user/security/bindEmail", 0, params);
        } catch (JSONException e) {
            e.printStackTrace();
            hideCommonProgressDialog();
        }

    }

    /**
     * Creates and attaches the presenter only when none exists. Repeated calls keep the same
     * instance.
     */
    @Override
    protected void createPresenter() {
        super.createPresenter();
        if (basePresenter == null) {
            basePresenter = new EmailSecurityPresenter();
            basePresenter.attachView(this);
        }
    }

    /**
     * Posts the email and the typed code to user/security/validateEmailCode, tagged 1. Here the
     * email goes under "sendToEmail", not the "email" key used when requesting the code.
     */
    private void validateCapcha() {
        String email = etEmail.getText().toString().trim();
        String code = etCapcha.getText().toString().trim();
        try {
            createCommonProgressDialog();
            cpd.setMessage("校验绑定中...");
            cpd.show();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sendToEmail", email);
            jsonObject.put("code", code);
            Map<String, Object> params = new HashMap<>();
            params.put("body", jsonObject.toString());
            createPresenter();
            basePresenter.execute("user/security/validateEmailCode", 1, params);
        } catch (JSONException e) {
            e.printStackTrace();
            hideCommonProgressDialog();
        }
    }

    @Override
    public void onGetEmailCapcha() {
        ToastUtils.showToast(mContext, "获取到验证码了，请前往邮箱查看");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // 5 * 60 * 1000 = 300000 ms in total, with a tick every 1000 ms.
        countDownTimer = new CountDownTimer(5 * 60 * 1000, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows the remaining time as mm:ss with zero padding. Example: 125000 ms gives
                // 125 s, so min 2 and sec 5, displayed as 02:05.
                long second = millisUntilFinished / 1000;
                int min = (int) (second / 60);
                int sec = (int) (second % 60);
                StringBuilder sb = new StringBuilder();
                if (min < 10) {
                    sb.append("0");
                    sb.append(min);
                    sb.append(":");
                } else {
                    sb.append(min);
                    sb.append(":");
                }
                if (sec < 10) {
                    sb.append("0");
                    sb.append(sec);
                } else {
                    sb.append(sec);
                }
                tvGetCapcha.setText(sb.toString());
            }

            @Override
            public void onFinish() {
                // Once the countdown ends the link shows the retry text in the theme colour.
                tvGetCapcha.setText("重新获取验证码");
                tvGetCapcha.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
            }
        };
        // A new timer is created on every successful send, after the earlier one is cancelled.
        showSomeStepView(1);
        countDownTimer.start();
    }

    // step: 0 填写邮箱，1 邮箱验证，2 绑定成功
    private void showSomeStepView(int step) {
        // Resets every panel, divider and later step marker to the inactive look first. Each case
        // then sets only what its step turns on, so the method can move backward as well as
        // forward.
        llStepOne.setVisibility(View.GONE);
        llStepTwo.setVisibility(View.GONE);
        rlStep3.setVisibility(View.GONE);

        vDivider1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_E6E7E9));
        vDivider2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_E6E7E9));
        vDivider3.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_E6E7E9));

        tvStepTwo.setBackgroundResource(R.drawable.step_undo_mark);
        tvStepTwoStr.setTextColor(ContextCompat.getColor(mContext, R.color.gray_999999));

        tvStepThree.setBackgroundResource(R.drawable.step_undo_mark);
        tvStepThreeStr.setTextColor(ContextCompat.getColor(mContext, R.color.gray_999999));

        // Next is visible in steps 0 and 1. Only case 2 hides it, and processBackPressed relies on
        // that to detect step three.
        tvNext.setVisibility(View.VISIBLE);

        switch (step) {
            case 0:
                llStepOne.setVisibility(View.VISIBLE);
                break;
            case 1:
                llStepTwo.setVisibility(View.VISIBLE);

                // Step two marks the first two dividers and the second marker as done.
                vDivider1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.theme_color));
                vDivider2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.theme_color));

                tvStepTwo.setBackgroundResource(R.drawable.step_done_mark);
                tvStepTwoStr.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));

                String email = etEmail.getText().toString().trim();
                // The tip quotes the email currently in the step-one field.
                tvTip.setText(String.format("验证码已发送至邮箱%s", email));
                // Next follows the code field; back from the bound step enables what it disabled.
                boolean hasCode = etCapcha.getText().length() > 0;
                tvNext.setBackgroundResource(hasCode ? R.drawable.shape_round_rectangle_theme_radius_3 : R.drawable.shape_round_rectangle_gray_ddd_radius_3);
                tvNext.setClickable(hasCode);
                tvGetCapcha.setClickable(true);
                etPwd.setEnabled(true);
                etCapcha.setEnabled(true);
                break;
            case 2:
                // Step three marks all three dividers and markers as done. It locks the password,
                // the code and the resend link, and hides Next. Case 1 re-enables these when the
                // user goes back.
                vDivider1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.theme_color));
                vDivider2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.theme_color));
                vDivider3.setBackgroundColor(ContextCompat.getColor(mContext, R.color.theme_color));

                tvStepTwo.setBackgroundResource(R.drawable.step_done_mark);
                tvStepTwoStr.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));

                tvStepThree.setBackgroundResource(R.drawable.step_done_mark);
                tvStepThreeStr.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));

                tvNext.setBackgroundResource(R.drawable.shape_round_rectangle_gray_ddd_radius_3);
                tvNext.setClickable(false);

                tvGetCapcha.setClickable(false);
                etPwd.setEnabled(false);
                etCapcha.setEnabled(false);

                rlStep3.setVisibility(View.VISIBLE);
                tvNext.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public void onValidateCapchaOk() {
        showSomeStepView(2);
        String email = etEmail.getText().toString().trim();
        String userInfoJson = PreferencesUtils.getString(mContext, "userInfo");
        if (!TextUtils.isEmpty(userInfoJson)) {
            Gson gson = new Gson();
            UserInfo userInfo = gson.fromJson(userInfoJson, UserInfo.class);
            userInfo.setEmail(email);
            userInfoJson = gson.toJson(userInfo);
            PreferencesUtils.putString(mContext, "userInfo", userInfoJson);

            EventBus.getDefault().post(new SecurityBindedEvent());
        }
    }


    @Override
    public void onSoftKeyboardOpened(int keyboardHeight, Rect r) {
        int[] location = new int[2];
        tvNext.getLocationInWindow(location);
        int bottom = location[1] + tvNext.getHeight();
        int distance = bottom - r.bottom;
        if (distance > 0) {
            llContainer.scrollTo(0, distance);
        }
    }

    @Override
    public void onSoftKeyboardClosed() {
        // Returns the content to its unscrolled position.
        llContainer.scrollTo(0, 0);
    }

    @Override
    public void onBackPressed() {
        processBackPressed();
    }

    /**
     * Works out the step from visibility alone. Step three returns to step two, step two returns
     * to step one, and only step one finishes the activity. Stepping back leaves the countdown
     * running.
     */
    private void processBackPressed() {
        // 绑定成功页（下一步按钮已隐藏）退回到邮箱验证页
        if (!tvNext.isShown()) {
            showSomeStepView(1);
        } else if (llStepTwo.isShown()) {
            showSomeStepView(0);
        } else
            finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating tvGetCapcha once the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
