/*
 * Runs the verification-code step for both registration and password reset, with the mode chosen
 * by the pwdResetFlag argument. A step-1 RegistStepEvent fills in the phone or email and switches
 * the code input between numeric and text. It also starts a 60-second resend countdown unless the
 * host LogRegBaseActivity's flag says one is already running; this fragment sets and clears that
 * flag. Completing the code posts a RegistActionEvent with action 2, 5 or 6, and tapping get-code
 * posts one with 0, 3 or 4; in both, reset mode picks phone or email by whether the account
 * contains '@'. A VerificationCodeErorrEvent clears the entered code.
 */
package com.renvarix.edu.hnydzj.ui.fragment.registlogin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.renvarix.edu.hnydzj.Constant;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.logreg.RegistActionEvent;
import com.renvarix.edu.hnydzj.bean.logreg.RegistStepEvent;
import com.renvarix.edu.hnydzj.bean.logreg.VerificationCodeErorrEvent;
import com.renvarix.edu.hnydzj.ui.activity.loginregist.LogRegBaseActivity;
import com.renvarix.edu.hnydzj.ui.activity.loginregist.VerificationCodeFAQActivity;
import com.renvarix.edu.hnydzj.ui.activity.loginregist.VerificationCodeFAQActivity2;
import com.renvarix.edu.hnydzj.ui.fragment.BaseLazyFragment;
import com.torvetec.common.ui.widget.VerificationCodeView;
import com.torvetec.common.utlil.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RegistVerificationCodeFragment extends BaseLazyFragment {
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.vcv)
    VerificationCodeView vcv;
    @BindView(R.id.tv_resend_verification)
    TextView tvResendVerification;
    @BindView(R.id.tv_get_capcha)
    TextView tvGetVerification;
    @BindView(R.id.tv_verification_faq)
    TextView tvVerificationFaq;

    /**
     * Created on the first countdown and reused afterwards; each start runs it again from 60
     * seconds.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * True in password-reset mode. It is read from the arguments in initView and defaults to
     * false, which means registration.
     */
    private boolean mPwdResetFlag;
    /**
     * The host activity that holds the shared countdown-running flag. The cast in onAttach
     * requires the fragment to be hosted by a LogRegBaseActivity.
     */
    private LogRegBaseActivity mActivity;

    /**
     * The mode is stored in the arguments Bundle, which Android keeps when it recreates the
     * fragment.
     */
    public static RegistVerificationCodeFragment newInstance(boolean pwdResetFlag) {
        Bundle args = new Bundle();
        args.putBoolean("pwdResetFlag", pwdResetFlag);
        RegistVerificationCodeFragment fragment = new RegistVerificationCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_regist_verification_code;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (LogRegBaseActivity) getActivity();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        mPwdResetFlag = getArguments().getBoolean("pwdResetFlag", false);
        Point screenSize = CommonUtils.getScreenSize(mContext);
        // Six boxes share the width left after two 15dp side margins and five 10dp gaps. For
        // example, a 1080px-wide screen at density 3 gives (1080 - 90 - 150) / 6 = 140px per box.
        int width = (screenSize.x - 2 * CommonUtils.dp2px(mContext, 15) - 5 * CommonUtils.dp2px(mContext, 10)) / 6;
        vcv.setSize(width);
        vcv.setVisibility(View.GONE);//先隐藏
        // Input stays disabled until initData enables it.
        vcv.setEnabled(false);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.theme_color));
        gradientDrawable.setCornerRadius(CommonUtils.dp2px(mContext, 3));
        tvGetVerification.setBackground(gradientDrawable);
        // The get-code button appears only when a countdown finishes, and the FAQ link only when
        // the fragment becomes visible.
        tvGetVerification.setVisibility(View.GONE);
        tvVerificationFaq.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // This listener runs once a code has been entered. The account is read back from tvPhone,
        // which onRegistStepChange filled in.
        vcv.setOnCodeFinishListener(code -> {
            RegistActionEvent registActionEvent = new RegistActionEvent();
            String account = tvPhone.getText().toString().trim();
            // 2: registration, 5/6: password reset by phone / by mail
            registActionEvent.setAction(mPwdResetFlag ? !account.contains("@") ? 5 : 6 : 2);
            registActionEvent.setVerificationCode(code);
            registActionEvent.setPhone(account);
            EventBus.getDefault().post(registActionEvent);
        });
    }


    @OnClick({R.id.tv_get_capcha, R.id.tv_verification_faq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_capcha:
                RegistActionEvent registActionEvent = new RegistActionEvent();
                String account = tvPhone.getText().toString();
                // Outside reset mode action stays 0, and the account is sent in the phone field.
                int action = 0;
                if (mPwdResetFlag) {
                    if (!account.contains("@")) {//找回密码 验证码发送至手机
                        action = 3;
                    } else {//找回密码 验证码发送至邮箱
                        action = 4;
                    }
                }

                switch (action) {
                    case 0:
                        registActionEvent.setPhone(account);
                        break;
                    case 3://验证码发送至手机
                        registActionEvent.setPhone(account);
                        break;
                    case 4://验证码发送至邮箱
                        registActionEvent.setEmail(account);
                        break;
                    default:
                        break;
                }
                registActionEvent.setAction(action);
                EventBus.getDefault().post(registActionEvent);
                break;
            case R.id.tv_verification_faq:
                // Reset mode opens VerificationCodeFAQActivity, and registration opens
                // VerificationCodeFAQActivity2.
                startActivity(new Intent(mContext, mPwdResetFlag ? VerificationCodeFAQActivity.class : VerificationCodeFAQActivity2.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void initPrepare() {

    }

    @Override
    protected void initData() {
        // This enables code entry and starts the first countdown, so the get-code button stays
        // hidden for the first minute.
        vcv.setEnabled(true);
        toCountDown();
    }

    private void toCountDown() {
        if (mCountDownTimer == null) {
            // The timer runs 60 seconds with a tick every second.
            mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // The remaining milliseconds are formatted as a duration; for example, 45000
                    // becomes "00:45". The time is shown in the theme color, followed by the
                    // resend hint in gray.
                    Date date = new Date(millisUntilFinished);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
                    // format a duration, not a local time
                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));


                    SpannableStringBuilder spannableStringBuilder = new SpanUtils().append(simpleDateFormat.format(date) + "后").setForegroundColor(
                            ContextCompat.getColor(mContext, R.color.theme_color)
                    ).append(" 重新发送验证码").setForegroundColor(
                            ContextCompat.getColor(mContext, R.color.gray_969696)
                    ).create();
                    tvResendVerification.setText(spannableStringBuilder);
                }

                @Override
                public void onFinish() {
                    // Clearing the activity flag lets the next step-1 event start a fresh
                    // countdown.
                    if (mActivity != null) {
                        mActivity.setCountDownIngFlag(false);
                    }
                    tvResendVerification.setText("重新发送验证码");
                    tvResendVerification.setTextColor(
                            ContextCompat.getColor(mContext, R.color.theme_color)
                    );
                    // The countdown label is replaced by the tappable get-code button.
                    tvResendVerification.setVisibility(View.GONE);
                    tvGetVerification.setVisibility(View.VISIBLE);
                }
            };
        }
        // Setting the activity flag makes onRegistStepChange skip restarting while this timer
        // runs; the countdown label replaces the get-code button.
        mCountDownTimer.start();
        if (mActivity != null) {
            mActivity.setCountDownIngFlag(true);
        }
        tvResendVerification.setVisibility(View.VISIBLE);
        tvGetVerification.setVisibility(View.GONE);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (vcv != null) {
            vcv.setVisibility(View.GONE);
            // The boxes are cleared on hide, so they are empty when the step is shown again.
            vcv.clear();
        }
        if (tvVerificationFaq != null) {
            tvVerificationFaq.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onvisible() {
        super.onvisible();
        // The code boxes and FAQ link are shown only while the fragment is visible. The null
        // checks cover calls made while views are unbound.
        if (vcv != null) {
            vcv.setVisibility(View.VISIBLE);
        }
        if (tvVerificationFaq != null) {
            tvVerificationFaq.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onRegistStepChange(RegistStepEvent event) {
        int stepSerial = event.getStepSerial();
        // Only step 1 is handled. The request code chooses among reset by email, reset by phone
        // and the registration display.
        if (stepSerial == 1) {
            int requestCode = event.getRequestCode();
            if (requestCode == Constant.PWD_RESET_EMAIL_GET_VERIFICATION_CODE) {
                tvPhone.setText(event.getEmail());
                tvTip.setText("验证码已发送至邮箱");
                // Email codes take text input, and both phone cases take numeric input. The
                // registration branch leaves tvTip as the layout set it.
                vcv.setInputType(InputType.TYPE_CLASS_TEXT);
            } else if (requestCode == Constant.PWD_RESET_PHONE_GET_VERIFICATION_CODE) {
                tvPhone.setText(event.getPhone());
                tvTip.setText("验证码已发送至手机");
                vcv.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else {
                tvPhone.setText(event.getPhone());
                vcv.setInputType(InputType.TYPE_CLASS_NUMBER);
            }

            // A resend restarts the countdown only when no timer is marked running on the
            // activity, so repeated step-1 events cannot restart a countdown that is still
            // running.
            if (mActivity != null && !mActivity.isCountDownIngFlag()) {//重新发送验证码
                toCountDown();
            }

        }
    }

    @Subscribe
    public void onVerificationCodeNotPass(VerificationCodeErorrEvent event){
        if(vcv!=null){
            // A rejected code empties the boxes so the user can type it again.
            vcv.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Cancelling stops ticks that would update destroyed views. Clearing the flag lets a later
        // instance start its own countdown.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            if (mActivity != null)
                mActivity.setCountDownIngFlag(false);
        }
    }
}
