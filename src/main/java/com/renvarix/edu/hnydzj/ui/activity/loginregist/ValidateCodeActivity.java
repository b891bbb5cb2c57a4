/*
 * Collects an account name and a phone number, checks both on the confirm click, and asks the
 * presenter to send a code to that phone for the account. The presenter is created and attached on
 * the first click that passes all checks, then reused.
 */
package com.renvarix.edu.hnydzj.ui.activity.loginregist;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.presenter.ValidateCodePresenter;
import com.renvarix.edu.hnydzj.ui.activity.BaseActivity2;
import com.renvarix.edu.hnydzj.ui.viewinterface.ValidateCodeView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 获取验证码
 */

public class ValidateCodeActivity extends BaseActivity2<ValidateCodePresenter> implements ValidateCodeView{
    /**
     * These fields are filled in by ValidateCodeActivity_ViewBinding from the layout returned by
     * getLayoutId.
     */
    @BindView(R.id.et_accont)
    EditText etAccont;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @Override
    protected void initListener() {
        super.initListener();
        // Checks run in order and stop at the first failure: account filled in, account 6 to 11
        // chars after trimming, account made of letters, digits and underscores, phone filled in,
        // phone an exact mobile number.
        tvConfirm.setOnClickListener(view -> {
            String account = etAccont.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                ToastUtils.showLong("请输入账户名");
                return;
            }
            // Example: "ab_12" has 5 characters and stops here; "abc-123" passes this length check
            // but fails the next one because of the hyphen.
            if(account.length() < 6 || account.length() > 11){
                ToastUtils.showLong("请输入6-11位的账户名");
                return;
            }
            if(!Pattern.matches("\\w+",account)){
                ToastUtils.showLong("您输入的账户名称不合法");
                return;
            }
            String phone = etPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showLong("请输入手机号码");
                return;
            }
            if (!RegexUtils.isMobileExact(phone)) {
                ToastUtils.showLong("您输入的手机号码不正确");
                return;
            }
            if (basePresenter == null){
                basePresenter = new ValidateCodePresenter();
                basePresenter.attachView(this);
            }
            // The values go as two separate parameters rather than one JSON string under body,
            // with request code 0.
            Map<String,Object> postParams = new HashMap<>();
            postParams.put("username",account);
            postParams.put("mobile",phone);
            basePresenter.execute("user/forgetpwd/sms",0,postParams);

        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pwd_reset;
    }

}
