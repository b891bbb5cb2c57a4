/*
 * Collects the new account's password and enables the register button only while the text passes
 * the password check with bounds 6 and 20. The user can toggle masking, and a submit posts a
 * RegistActionEvent with action 1 carrying the trimmed password. initView creates a
 * GradientDrawable for the button's background, and the text watcher recolors that same drawable
 * on each edit. The fragment is registered on the EventBus from initView until onDestroyView; of
 * the events it receives, only action 2 is acted on, by logging the phone.
 */
package com.renvarix.edu.hnydzj.ui.fragment.registlogin;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.logreg.RegistActionEvent;
import com.renvarix.edu.hnydzj.ui.fragment.BaseLazyFragment;
import com.torvetec.common.model.CommonValidateModel;
import com.torvetec.common.utlil.CommonUtils;
import com.torvetec.common.utlil.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RegistPwdFragment extends BaseLazyFragment {
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.ib_pwd_visibility)
    ImageButton ibPwdVisibility;
    @BindView(R.id.tv_regist)
    TextView tvRegist;
    /**
     * False means the password is masked. Each tap on the visibility button swaps the icon and
     * transformation, then flips this flag.
     */
    private boolean pwdVisibleFlag = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_regist_pwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // The button starts gray and unclickable; only the text watcher below can enable it.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.gray_ddd));
        gradientDrawable.setCornerRadius(CommonUtils.dp2px(mContext, 3));
        tvRegist.setBackground(gradientDrawable);
        tvRegist.setClickable(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String pwd = charSequence.toString();
                // The cast relies on initView having installed a GradientDrawable, and any other
                // background would fail here. Recoloring it in place changes the button without
                // creating a new drawable.
                GradientDrawable gradientDrawable = (GradientDrawable) tvRegist.getBackground();
                // The button is reset to gray and disabled on every edit, so an edit that breaks
                // the rule disables it again. For example, deleting one character from a
                // six-character password does this.
                tvRegist.setClickable(false);
                gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.gray_ddd));
                if (!TextUtils.isEmpty(pwd)) {
                    gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.gray_ddd));
                    // Only a non-empty password that isMatchPwd accepts with bounds 6 and 20 turns
                    // the button to the theme color and makes it clickable.
                    if (CommonValidateModel.isMatchPwd(pwd, 6, 20)) {
                        gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.theme_color));
                        tvRegist.setClickable(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.ib_pwd_visibility, R.id.tv_regist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_pwd_visibility:
                // When the flag is true the text is shown, so it is masked again with the visible
                // icon. When false, the text is revealed as plain text with the invisible icon.
                if (pwdVisibleFlag) {
                    ibPwdVisibility.setImageDrawable(getResources().getDrawable(R.drawable.pwd_visible_mark));
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    ibPwdVisibility.setImageDrawable(getResources().getDrawable(R.drawable.pwd_invisible_mark));
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                pwdVisibleFlag = !pwdVisibleFlag;
                break;
            case R.id.tv_regist:
                RegistActionEvent registActionEvent = new RegistActionEvent();
                // action 1: submit the password
                registActionEvent.setAction(1);
                registActionEvent.setPwd(etPwd.getText().toString().trim());
                // This fragment is itself a subscriber, so it also receives this action-1 event;
                // onRegistActionChange ignores it.
                EventBus.getDefault().post(registActionEvent);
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

    }

    @Subscribe
    public void onRegistActionChange(RegistActionEvent event) {
        int action = event.getAction();
        // Every action other than 2 is ignored; for action 2 the event's phone is logged.
        if (action == 2) {
            String phone = event.getPhone();
            LogUtil.e(TAG, "verification code received, phone:" + phone);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The null checks let these visibility callbacks run while the views are not bound.
        if (ibPwdVisibility != null) {
            ibPwdVisibility.setVisibility(View.GONE);
        }
        if (tvRegist != null) {
            tvRegist.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onvisible() {
        super.onvisible();
        if (ibPwdVisibility != null) {
            ibPwdVisibility.setVisibility(View.VISIBLE);
        }
        if (tvRegist != null) {
            tvRegist.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the register call in initView, so the bus drops its reference once the
        // view is gone.
        EventBus.getDefault().unregister(this);
    }
}
