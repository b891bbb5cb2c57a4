/*
 * Collects and confirms a new password for the reset flow and posts it on the EventBus once both
 * entries agree. There is one text watcher per field; each re-checks the same rule on every change
 * and recolours the shared GradientDrawable background of the Reset button, which initView
 * installs grey and unclickable. onViewClicked either posts the password or toggles masking for
 * one of the two fields, and each field's masking state is kept in its own flag. The fragment
 * registers with the EventBus in initView, unregisters in onDestroyView, and hides both password
 * fields while it is not visible.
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

public class PwdResetPwdFragment extends BaseLazyFragment {


    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.ib_pwd_visibility)
    ImageButton ibPwdVisibility;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.et_pwd1)
    EditText etPwd1;
    @BindView(R.id.ib_pwd_visibility1)
    ImageButton ibPwdVisibility1;

    /**
     * Each flag is true while its field shows plain text. Both start false, so the first tap on a
     * toggle unmasks its field.
     */
    private boolean pwdVisibleFlag = false;
    private boolean pwdVisibleFlag1 = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This registration pairs with the unregister in onDestroyView. If initView ran again
        // without onDestroyView in between, EventBus would throw for the duplicate registration.
        EventBus.getDefault().register(this);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(mContext,R.color.gray_ddd));
        drawable.setCornerRadius(CommonUtils.dp2px(mContext,3));
        tvReset.setBackground(drawable);
        tvReset.setClickable(false);
        // Both fields start hidden and are shown only by onvisible.
        etPwd.setVisibility(View.GONE);
        etPwd1.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();

        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String pwd = s.toString();
                GradientDrawable drawable = (GradientDrawable) tvReset.getBackground();
                // Reset becomes clickable only when both fields are non-empty, hold equal text,
                // and the password passes isMatchPwd with the bounds 6 and 20. In every other case
                // it goes back to grey; for example, 'abc123' in one field and 'abc124' in the
                // other keeps it disabled.
                tvReset.setClickable(false);
                drawable.setColor(ContextCompat.getColor(mContext,R.color.gray_ddd));

                String pwd1 = etPwd1.getText().toString().trim();
                if (!TextUtils.isEmpty(pwd)
                        && !TextUtils.isEmpty(pwd1)
                        && TextUtils.equals(pwd,pwd1)
                        && CommonValidateModel.isMatchPwd(pwd,6,20)){
                    drawable.setColor(ContextCompat.getColor(mContext,R.color.theme_color));
                    tvReset.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPwd1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String pwd = s.toString();
                GradientDrawable drawable = (GradientDrawable) tvReset.getBackground();
                // Applies the same rule from the confirmation field's side, so editing either
                // field re-checks the pair. Without this watcher, fixing a typo in the
                // confirmation would leave the button in its old state.
                tvReset.setClickable(false);
                drawable.setColor(ContextCompat.getColor(mContext,R.color.gray_ddd));

                String pwd1 = etPwd.getText().toString().trim();
                if (!TextUtils.isEmpty(pwd)
                        && !TextUtils.isEmpty(pwd1)
                        && TextUtils.equals(pwd1,pwd)
                        && CommonValidateModel.isMatchPwd(pwd,6,20)){
                    drawable.setColor(ContextCompat.getColor(mContext,R.color.theme_color));
                    tvReset.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({R.id.tv_reset, R.id.ib_pwd_visibility, R.id.ib_pwd_visibility1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reset:
                RegistActionEvent event = new RegistActionEvent();
                event.setAction(7);
                // Action 7 carries only the trimmed text of the first field; the match with the
                // confirmation was checked when the button was enabled.
                event.setPwd(etPwd.getText().toString().trim());
                EventBus.getDefault().post(event);
                break;
            case R.id.ib_pwd_visibility:
                // The flag is read before it flips. True means the text is currently plain, so the
                // field is masked again and the visible-mark icon is shown; false unmasks the
                // field.
                if (pwdVisibleFlag) {
                    ibPwdVisibility.setImageDrawable(getResources().getDrawable(R.drawable.pwd_visible_mark));
                    //设置EditText文本为隐藏的
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    ibPwdVisibility.setImageDrawable(getResources().getDrawable(R.drawable.pwd_invisible_mark));
                    //设置EditText文本为可见的
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                pwdVisibleFlag = !pwdVisibleFlag;
                break;
            case R.id.ib_pwd_visibility1:
                if (pwdVisibleFlag1) {
                    ibPwdVisibility1.setImageDrawable(getResources().getDrawable(R.drawable.pwd_visible_mark));
                    //设置EditText文本为隐藏的
                    etPwd1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    ibPwdVisibility1.setImageDrawable(getResources().getDrawable(R.drawable.pwd_invisible_mark));
                    //设置EditText文本为可见的
                    etPwd1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                pwdVisibleFlag1 = !pwdVisibleFlag1;
                break;
        }
    }

    /**
     * EventBus calls this for every RegistActionEvent posted while the fragment is registered,
     * including the ones this fragment posts itself. Only action 2 is handled, and only by logging
     * the phone.
     */
    @Subscribe
    public void onRegistActionChange(RegistActionEvent event) {
        switch (event.getAction()) {
            case 2:
                String phone = event.getPhone();
                LogUtil.e(TAG, "phone:" + phone);

                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pwd_reset_pwd;
    }

    @Override
    protected void initPrepare() {

    }

    /**
     * The null checks cover calls made before the views are bound or after they are released.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (etPwd!=null){
            etPwd.setVisibility(View.GONE);
        }
        if (etPwd1!=null){
            etPwd1.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onvisible() {
        super.onvisible();
        if (etPwd!=null){
            etPwd.setVisibility(View.VISIBLE);
        }
        if (etPwd1!=null){
            etPwd1.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initData() {

    }

    /**
     * Unregistering here stops EventBus from delivering events to a fragment whose views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
