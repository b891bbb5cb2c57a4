/*
 * Runs a three-step phone binding flow: step one takes a phone number and login password and asks
 * for an SMS code, step two submits that code for checking, and step three shows success and locks
 * every input. Clicks go through onViewClicked, which picks getSMSCapcha or validateCapcha from
 * whichever step container is shown. Each of these builds a JSON body and hands it to the
 * presenter with request code 0 or 1, and the PhoneSecurityView callbacks onGetSMSCapcha and
 * onValidateCapchaOk move the screen on through showSomeStepView. The shown container is the only
 * record of the current step, so click routing and back handling both read visibility rather than
 * a counter. Text watchers decide whether Next is clickable, and the single countdownTimer field
 * is shared by the request, success and destroy paths.
 */
package com.renvarix.edu.hnydzj.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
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
import com.renvarix.edu.hnydzj.presenter.mine.PhoneSecurityPresenter;
import com.renvarix.edu.hnydzj.ui.activity.BaseActivity2;
import com.renvarix.edu.hnydzj.ui.viewinterface.mine.PhoneSecurityView;
import com.torvetec.common.model.CommonValidateModel;
import com.torvetec.common.ui.widget.MyToolbar;
import com.torvetec.common.utlil.SoftKeyboardManager;

import java.util.HashMap;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also listens for soft keyboard changes so the Next button can be scrolled above the keyboard.
 */
public class PhoneSecurityActivity extends BaseActivity2<PhoneSecurityPresenter> implements PhoneSecurityView, SoftKeyboardManager.SoftKeyboardStateListener {
    @BindView(R.id.my_toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.et_content)
    EditText etPhone;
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
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.ll_step_one)
    LinearLayout llStepOne;
    @BindView(R.id.ll_step_two)
    LinearLayout llStepTwo;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_get_capcha)
    TextView tvGetCapcha;
    @BindView(R.id.et_capcha)
    EditText etCapcha;
    @BindView(R.id.v_divider0)
    View vDivider0;
    @BindView(R.id.v_divider1)
    View vDivider1;
    @BindView(R.id.v_divider2)
    View vDivider2;
    @BindView(R.id.v_divider3)
    View vDivider3;
    @BindView(R.id.rl_step3)
    RelativeLayout rlStep3;
    /**
     * Created in initListener on llContainer; its callbacks are onSoftKeyboardOpened and
     * onSoftKeyboardClosed.
     */
    private SoftKeyboardManager mSkManager;
    /**
     * At most one live timer: onGetSMSCapcha cancels the old one before replacing it, and success
     * and onDestroy cancel it.
     */
    private CountDownTimer countDownTimer;

    /**
     * No extras are passed, so the screen always opens at step one.
     */
    public static void toPhoneSecurity(Context context) {
        Intent intent = new Intent(context, PhoneSecurityActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initStepTipView();
        // Posted so it runs after the first layout pass; before that, getWidth and
        // getLocationInWindow return zeros and every caption would get a wrong margin.
        llStepOne.post(new Runnable() {
            @Override
            public void run() {
                reLayoutTvStepStr(tvStepOne, tvStepOneStr);
                reLayoutTvStepStr(tvStepTwo, tvStepTwoStr);
                reLayoutTvStepStr(tvStepThree, tvStepThreeStr);
            }
        });
    }

    /**
     * Centres the caption tvStepStr under the step marker tvStep. Example: marker spanning
     * 100..140 with a 60 px caption gives leftMargin (100+140-60)/2 = 90, so the caption covers
     * 90..150 with centre 120. Window coordinates are used as margins, so this only holds while
     * the RelativeLayout parent starts at window x = 0. The cast throws if tvStepStr's parent is
     * not a RelativeLayout.
     */
    private void reLayoutTvStepStr(TextView tvStep, TextView tvStepStr) {
        int location[] = new int[2];
        tvStep.getLocationInWindow(location);
        int left = location[0];
        int right = left + tvStep.getWidth();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvStepStr.getLayoutParams();
        layoutParams.leftMargin = (left + right - tvStepStr.getWidth()) / 2;
        tvStepStr.setLayoutParams(layoutParams);
    }

    /**
     * Sets the captions and phone keyboard, builds the success icon and shows step one.
     */
    private void initStepTipView() {
        tvStepOneStr.setText("填写手机");
        tvStepTwoStr.setText("手机验证");
        tvStepThreeStr.setText("绑定成功");
        etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        etPhone.setHint("手机号");
        // Next stays off until the watchers see a non-empty password and a phone number that
        // passes validation.
        tvNext.setClickable(false);
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.phone_bind_ok_mark);
        // setCompoundDrawables draws with the drawable's current bounds, so without this the icon
        // would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        TextView tvBindOkTip = (TextView) findViewById(R.id.tv_bind_ok_tip);
        tvBindOkTip.setCompoundDrawables(null, drawable, null, null);
        showSomeStepView(0);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The password and phone watchers each pass the current pair to setTvNextClickable, so
        // Next is re-checked whenever either field changes.
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String pwdStr = s.toString();
                String phoneStr = etPhone.getText().toString().trim();
                setTvNextClickable(pwdStr, phoneStr);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phoneStr = s.toString();
                String pwdStr = etPwd.getText().toString().trim();
                setTvNextClickable(pwdStr, phoneStr);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Only emptiness is checked; a code of any length enables Next.
        etCapcha.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String capchaStr = etCapcha.getText().toString().trim();
                if (TextUtils.isEmpty(capchaStr)) {
                    tvNext.setBackgroundResource(R.drawable.shape_round_rectangle_gray_ddd_radius_3);
                    tvNext.setClickable(false);
                } else {
                    tvNext.setBackgroundResource(R.drawable.shape_round_rectangle_theme_radius_3);
                    tvNext.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The toolbar back arrow uses the same step-aware logic as the system back key.
        myToolbar.getIb_back().setOnClickListener(v -> {
            processBackPressed();
        });

        mSkManager = new SoftKeyboardManager(llContainer);
        mSkManager.addSoftKeyboardStateListener(this);
    }

    /**
     * Next is enabled only when the password is non-empty and the phone passes
     * CommonValidateModel.judgePhoneNums; any other case gives the gray background and no clicks.
     * For example, an empty password leaves Next gray whatever the phone holds.
     */
    private void setTvNextClickable(String pwdStr, String phoneStr) {
        if (TextUtils.isEmpty(pwdStr)) {
            tvNext.setBackgroundResource(R.drawable.shape_round_rectangle_gray_ddd_radius_3);
            tvNext.setClickable(false);
        } else {
            if (!CommonValidateModel.judgePhoneNums(phoneStr)) {
                tvNext.setBackgroundResource(R.drawable.shape_round_rectangle_gray_ddd_radius_3);
                tvNext.setClickable(false);
            } else {
                tvNext.setBackgroundResource(R.drawable.shape_round_rectangle_theme_radius_3);
                tvNext.setClickable(true);
            }
        }

    }


    /**
     * tv_get_capcha stays clickable during the countdown, and only step three turns its clicks
     * off.
     */
    @OnClick({R.id.tv_get_capcha, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_capcha:
                getSMSCapcha();
                break;
            case R.id.tv_next:
                // isShown is also false when an ancestor is hidden. On step three tvNext is GONE,
                // so neither branch runs.
                if (llStepOne.isShown()) {
                    getSMSCapcha();
                } else if (llStepTwo.isShown()) {
                    validateCapcha();
                }
                break;
        }
    }

    /**
     * Sends phone and login password as one JSON string under the "body" key. The request code 0
     * passed to execute tells this request apart from validation, which uses 1. The dialog is
     * hidden here only when building the JSON fails.
     */
    private void getSMSCapcha() {
        String loginPwd = etPwd.getText().toString().trim();
        String phoneTxtStr = etPhone.getText().toString().trim();
        try {
            createCommonProgressDialog();
            cpd.setMessage("请求中...");
            cpd.show();
            JSONObject jo = new JSONObject();
            jo.put("mobile", phoneTxtStr);
            jo.put("userpasswd", loginPwd);
            Map<String, Object> params = new HashMap<>();
            params.put("body", jo.toString());
            // Called before each request so basePresenter is set; the null check inside creates
            // and attaches it only once.
            createPresenter();
            basePresenter.execute("user/security/bindMobile", 0, params);
        } catch (JSONException e) {
            e.printStackTrace();
            hideCommonProgressDialog();
        }
    }

    /**
     * Sends the phone from the hidden step-one field as sendToMobile, with the trimmed code, under
     * "body" with request code 1. The number matches the one the code was sent to unless the user
     * went back and edited it.
     */
    private void validateCapcha() {
        String phoneTxtStr = etPhone.getText().toString().trim();
        String capchaStr = etCapcha.getText().toString().trim();
        try {
            createCommonProgressDialog();
            cpd.setMessage("校验绑定中...");
            cpd.show();
            JSONObject jo = new JSONObject();
            jo.put("sendToMobile", phoneTxtStr);
            jo.put("code", capchaStr);
            Map<String, Object> params = new HashMap<>();
            params.put("body", jo.toString());
            createPresenter();
            basePresenter.execute("user/security/validateMobileCode", 1, params);
        } catch (JSONException e) {
            e.printStackTrace();
            hideCommonProgressDialog();
        }
    }

    /**
     * super runs first; a presenter created earlier is kept and not attached again.
     */
    @Override
    protected void createPresenter() {
        super.createPresenter();
        if (basePresenter == null) {
            basePresenter = new PhoneSecurityPresenter();
            basePresenter.attachView(this);
        }
    }

    /**
     * step:
     * 0,绑定手机第1步
     * 1，绑定手机第2步
     * 2，绑定手机第3步
     *
     * @param step
     */
    private void showSomeStepView(int step) {
        // Resets to a neutral state first: all containers hidden, dividers gray, steps two and
        // three unmarked, Next visible. The switch then applies only what that step adds. A value
        // outside 0 to 2 leaves every container hidden, and vDivider0 is never recoloured here.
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
        tvNext.setVisibility(View.VISIBLE);
        switch (step) {
            case 0:
                llStepOne.setVisibility(View.VISIBLE);
                break;
            case 1:
                llStepTwo.setVisibility(View.VISIBLE);
                vDivider1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.theme_color));
                vDivider2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.theme_color));
                tvStepTwo.setBackgroundResource(R.drawable.step_done_mark);
                tvStepTwoStr.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
                // Shows the number the code was sent to, taken from the step-one field.
                String phoneStr = etPhone.getText().toString().trim();
                tvTip.setText(String.format("验证码已发送至手机%s", phoneStr));
                break;
            case 2:
                vDivider1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.theme_color));
                vDivider2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.theme_color));
                vDivider3.setBackgroundColor(ContextCompat.getColor(mContext, R.color.theme_color));
                tvStepTwo.setBackgroundResource(R.drawable.step_done_mark);
                tvStepTwoStr.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
                tvStepThree.setBackgroundResource(R.drawable.step_done_mark);
                tvStepThreeStr.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
                // Nothing turns these inputs back on, and back from step three finishes, so the
                // locked state is final.
                tvNext.setVisibility(View.GONE);
                tvNext.setBackgroundResource(R.drawable.shape_round_rectangle_gray_ddd_radius_3);
                tvNext.setClickable(false);
                tvGetCapcha.setClickable(false);
                etPwd.setEnabled(false);
                etPhone.setEnabled(false);
                etCapcha.setEnabled(false);
                rlStep3.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Starts a 60 s countdown and moves to step two. Next is disabled after showSomeStepView
     * because the code field is still empty. A repeated call cancels the earlier timer first.
     */
    @Override
    public void onGetSMSCapcha() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Formats the time as mm:ss. For example, 59000 ms gives min = 0 and sec = 59,
                // shown as "00:59".
                int min = (int) (millisUntilFinished / 1000 / 60);
                int sec = (int) ((millisUntilFinished / 1000) % 60);
                StringBuilder sb = new StringBuilder();
                if (min < 10) {
                    sb.append("0").append(min).append(":");
                } else {
                    sb.append(min).append(":");
                }
                if (sec < 10) {
                    sb.append("0").append(sec);
                } else {
                    sb.append(sec);
                }
                tvGetCapcha.setText(sb.toString());
            }

            @Override
            public void onFinish() {
                // Restores the label once the 60 s run ends; the click handling never depended on
                // the countdown.
                tvGetCapcha.setText("重新获取验证码");
                tvGetCapcha.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
            }
        };
        showSomeStepView(1);
        countDownTimer.start();
        tvNext.setClickable(false);
        tvNext.setBackgroundResource(R.drawable.shape_round_rectangle_gray_ddd_radius_3);

    }

    /**
     * Shows step three and writes the new mobile into the cached "userInfo" JSON.
     * SecurityBindedEvent is posted only when that cache was non-empty, so with no cached user no
     * event goes out.
     */
    @Override
    public void onValidateCapchaOk() {
        showSomeStepView(2);
        String phoneTxtStr = etPhone.getText().toString().trim();

        String userInfoJson = PreferencesUtils.getString(mContext, "userInfo");
        if (!TextUtils.isEmpty(userInfoJson)) {
            Gson gson = new Gson();
            UserInfo userInfo = gson.fromJson(userInfoJson, UserInfo.class);
            userInfo.setMobile(phoneTxtStr);
            userInfoJson = gson.toJson(userInfo);
            PreferencesUtils.putString(mContext, "userInfo", userInfoJson);
            EventBus.getDefault().post(new SecurityBindedEvent());
        }

        // Stops the ticks and onFinish from rewriting tvGetCapcha after success.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_security;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Scrolls the container up by how far the bottom of Next sits below the visible content. For
     * example, with the Next bottom at 1500 and contentRect.bottom at 1200, diff is 300 and the
     * contents scroll up by 300; if diff is 0 or less, nothing moves.
     */
    @Override
    public void onSoftKeyboardOpened(int keyboardHeight, Rect contentRect) {
        int location[] = new int[2];
        tvNext.getLocationInWindow(location);
        int nextTvY = location[1] + tvNext.getHeight();
        int diff = nextTvY - contentRect.bottom;
        if (diff > 0) {
            llContainer.scrollTo(0, diff);
        }
    }

    /**
     * Puts the contents back to their unscrolled position.
     */
    @Override
    public void onSoftKeyboardClosed() {
        llContainer.scrollTo(0, 0);
    }

    /**
     * super is not called, so the back key only finishes the screen through processBackPressed.
     */
    @Override
    public void onBackPressed() {
        processBackPressed();
    }

    /**
     * Step three and step one finish the screen, and step two returns to step one. The countdown
     * is not cancelled on that return, so its label keeps updating.
     */
    private void processBackPressed() {
        if (rlStep3.isShown()) {
            finish();
        } else {
            if (llStepTwo.isShown()) {
                showSomeStepView(0);
                // Step one's Next follows its own fields again, not step two's empty code.
                setTvNextClickable(etPwd.getText().toString().trim(), etPhone.getText().toString().trim());
            } else {
                finish();
            }
        }
    }

    /**
     * Cancelling and clearing the timer stops ticks from touching views after the screen is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
