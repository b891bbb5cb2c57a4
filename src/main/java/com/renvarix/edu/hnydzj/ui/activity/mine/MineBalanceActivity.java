/*
 * Shows the user's account balance and lets them top it up with a card number and password through
 * a recharge dialog. The balance is read once, when data is initialised, from a JSON user record
 * cached in preferences. It is formatted to at most one decimal place and rendered as styled text.
 * Confirming the dialog builds a JSON body and sends it through the presenter. When the presenter
 * reports success through onRechargOk, the dialog closes and a UserInfoChangeEvent is posted on
 * the default EventBus.
 */
package com.renvarix.edu.hnydzj.ui.activity.mine;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.google.gson.Gson;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.UserInfo;
import com.renvarix.edu.hnydzj.bean.mine.UserInfoChangeEvent;
import com.renvarix.edu.hnydzj.presenter.mine.MineBalancePresenter;
import com.renvarix.edu.hnydzj.ui.activity.BaseActivity2;
import com.renvarix.edu.hnydzj.ui.dialog.RechargeDialog;
import com.renvarix.edu.hnydzj.ui.viewinterface.mine.MineBalanceView;
import com.torvetec.common.utlil.CommonUtils;
import com.torvetec.common.utlil.ToastUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MineBalanceActivity extends BaseActivity2<MineBalancePresenter> implements MineBalanceView {
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;

    /**
     * Created on the first tap of the recharge button and reused afterwards, so its window
     * settings and callback are applied only once.
     */
    private RechargeDialog mRechargeDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_balance;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The recharge button's background is a rounded rectangle in the theme colour with a 3dp
        // corner radius, built in code.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(CommonUtils.dp2px(mContext, 3));
        gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.theme_color));
        tvRecharge.setBackground(gradientDrawable);

    }

    @Override
    protected void initData() {
        super.initData();

        String userInfoStr = PreferencesUtils.getString(mContext, "userInfo");
        Gson gson = new Gson();
        UserInfo userInfo;
        // When no user record has been cached, the balance view keeps whatever text the layout
        // gives it.
        if (!TextUtils.isEmpty(userInfoStr)) {
            userInfo = gson.fromJson(userInfoStr, UserInfo.class);
            // The pattern keeps at most one fraction digit and drops a trailing zero: 12.34 shows
            // as 12.3, and 5.0 as 5.
            DecimalFormat df = new DecimalFormat("#.#");
            // Three spans are joined into one text: a label line, a currency sign and the amount.
            // The amount uses a 30dp font, against 14dp for the label and sign.
            SpannableStringBuilder builder = new SpanUtils()
                    .append("账户余额\n")
                    .setForegroundColor(Color.parseColor("#505055"))
                    .setFontSize(CommonUtils.dp2px(mContext, 14))
                    .append("￥")
                    .setForegroundColor(Color.parseColor("#141213"))
                    .setFontSize(CommonUtils.dp2px(mContext, 14))
                    .append(df.format(userInfo.getBalance()))
                    .setForegroundColor(Color.parseColor("#141213"))
                    .setFontSize(CommonUtils.dp2px(mContext, 30))
                    .create();
            tvBalance.setText(builder);
        }


    }

    @OnClick(R.id.tv_recharge)
    public void onViewClicked() {
        //点击充值，弹出充值对话框
        showRechargeDialog();
    }

    private void showRechargeDialog() {
        if (mRechargeDialog == null) {
            mRechargeDialog = new RechargeDialog(mContext);
            // The dialog is shown before its window is adjusted. Gravity, width and animation are
            // then written back through setAttributes.
            mRechargeDialog.show();
            Window window = mRechargeDialog.getWindow();
            window.setGravity(Gravity.CENTER);//居中显示
            Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高

            WindowManager.LayoutParams params = window.getAttributes();
            // The width is the screen width less 37dp. For example, if 37dp converts to 111px on a
            // 1080px-wide screen, the dialog is 969px wide.
            params.width = d.getWidth() - CommonUtils.dp2px(mContext, 37);
            params.windowAnimations = R.style.dialogAnimation;
            window.setAttributes(params);
            // The callback calls createPresenter first so a presenter exists and is attached
            // before execute runs. The card number and password go into a JSON string under the
            // single request key body.
            mRechargeDialog.setOnRechargeCallback((payNo, payPwd) -> {
                createPresenter();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("cardno", payNo);
                    jsonObject.put("cardpassword", payPwd);
                    Map<String, Object> requestParams = new HashMap<>();
                    requestParams.put("body", jsonObject.toString());
                    basePresenter.execute("user/doRecharge",0, requestParams);
                } catch (JSONException e) {
                    // If building the JSON fails, no request is sent and only a stack trace is
                    // printed.
                    e.printStackTrace();
                }
            });
        } else {
            mRechargeDialog.show();
        }
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        // Repeated calls create at most one presenter, and attach this view only when it is not
        // already attached.
        if(basePresenter ==null){
            basePresenter = new MineBalancePresenter();
        }
        if(!basePresenter.isViewAttached()){
            basePresenter.attachView(this);
        }
    }

    @Override
    public void onRechargOk() {
        ToastUtils.showToast(mContext, "充值成功", Toast.LENGTH_LONG);
        // The isShowing check lets this run even when the dialog has already been closed.
        if (mRechargeDialog != null && mRechargeDialog.isShowing()) {
            mRechargeDialog.dismiss();
        }
        // Subscribers to UserInfoChangeEvent learn that the user record changed. This method
        // itself does not touch the balance text.
        EventBus.getDefault().post(new UserInfoChangeEvent());
    }
}
