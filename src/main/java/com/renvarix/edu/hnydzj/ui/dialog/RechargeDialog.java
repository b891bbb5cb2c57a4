/*
 * Asks for a recharge card number and password and passes both to a caller. onCreate inflates
 * dialog_recharge, binds views and click methods through ButterKnife, builds rounded backgrounds
 * in code and attaches text watchers. The submit button starts grey and unclickable. Each edit in
 * either field recomputes its state, enabling it in the theme colour only while both fields hold
 * text. Clicks reach onViewClicked through the generated binding: close dismisses, and submit
 * hands the trimmed number and password to the OnRechargeCallback without closing the dialog.
 */
package com.renvarix.edu.hnydzj.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvarix.edu.hnydzj.R;
import com.torvetec.common.utlil.CommonUtils;

public class RechargeDialog extends Dialog {


    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.et_card_no)
    EditText etCardNo;
    @BindView(R.id.et_card_pwd)
    EditText etCardPwd;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;


    /**
     * Context used for inflation, dp conversion and colour lookups.
     */
    private Context mContext;
    /**
     * Receiver of the card number and password; null makes submit clicks do nothing.
     */
    private OnRechargeCallback mCallback;

    public RechargeDialog(@NonNull Context context) {
        // The one-argument form always applies the CustomDialog theme.
        this(context, R.style.CustomDialog);
        mContext = context;
    }

    public RechargeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, because window features cannot be requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = View.inflate(mContext, R.layout.dialog_recharge, null);
        ButterKnife.bind(this, rootView);
        setContentView(rootView);
        // initView runs after ButterKnife.bind on purpose: binding attaches a click listener,
        // which makes the submit view clickable, so setClickable(false) has to come afterwards to
        // leave it disabled.
        initView();
        initListener();
    }

    private void initView() {
        // Base radius of 5 dp in pixels; at density 3 that is 15 px, giving the container a 30 px
        // radius and the fields and button 15 px.
        int r = CommonUtils.dp2px(mContext, 5.0F);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.white));
        gradientDrawable.setCornerRadius(r * 2);
        llContainer.setBackground(gradientDrawable);

        // One drawable instance is shared by both edit texts, so a later change to its colour
        // would show on both.
        gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.gray_f7f7f7));
        gradientDrawable.setCornerRadius(r * 1);
        etCardNo.setBackground(gradientDrawable);
        etCardPwd.setBackground(gradientDrawable);


        // The button gets its own drawable because the text watchers cast getBackground() to
        // GradientDrawable and recolour it in place.
        gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.disclickable));
        gradientDrawable.setCornerRadius(r * 1);
        tvSubmit.setBackground(gradientDrawable);
        tvSubmit.setClickable(false);
    }

    private void initListener() {
        etCardNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Resets to disabled on every change, then re-enables only if both fields have
                // text. The card number is tested untrimmed and the password trimmed, so a number
                // of only spaces counts as filled but a password of only spaces does not.
                tvSubmit.setClickable(false);
                GradientDrawable gradientDrawable = (GradientDrawable) tvSubmit.getBackground();
                gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.disclickable));
                String cardPwd = etCardPwd.getText().toString().trim();
                if (!TextUtils.isEmpty(charSequence) && !TextUtils.isEmpty(cardPwd)) {
                    tvSubmit.setClickable(true);
                    gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.theme_color));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etCardPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Mirror of the card number watcher: here the password is tested untrimmed and the
                // card number trimmed.
                tvSubmit.setClickable(false);
                GradientDrawable gradientDrawable = (GradientDrawable) tvSubmit.getBackground();
                gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.disclickable));
                String cardNo = etCardNo.getText().toString().trim();
                if (!TextUtils.isEmpty(charSequence) && !TextUtils.isEmpty(cardNo)) {
                    tvSubmit.setClickable(true);
                    gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.theme_color));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    @OnClick({R.id.ib_close, R.id.tv_submit})
    public void onViewClicked(View view) {
        // Routes both bound ids; the binding calls this for the close and submit views only.
        switch (view.getId()) {
            case R.id.ib_close:
                dismiss();
                break;
            case R.id.tv_submit:
                // Submit sends trimmed values and leaves the dialog open, so dismissal is up to
                // the callback.
                if (mCallback != null) {
                    String number = etCardNo.getText().toString().trim();
                    String pwd = etCardPwd.getText().toString().trim();
                    mCallback.onRecharge(number, pwd);
                }
                break;
        }
    }

    /**
     * Can be set at any time before submit, because onViewClicked reads mCallback on each click.
     */
    public void setOnRechargeCallback(OnRechargeCallback callback) {
        this.mCallback = callback;
    }

    public interface OnRechargeCallback {
        void onRecharge(String number, String pwd);
    }
}
