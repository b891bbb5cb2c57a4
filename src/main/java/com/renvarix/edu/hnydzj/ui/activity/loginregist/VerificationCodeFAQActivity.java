/*
 * Shows a help text for users who do not receive a verification code. getFaqText picks the string
 * resource, here the password-reset text, and subclasses override it for other flows.
 */
package com.renvarix.edu.hnydzj.ui.activity.loginregist;

import android.os.Bundle;
import android.widget.TextView;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.ui.activity.BaseActivity2;

/**
 * 收不到验证码？（找回密码）
 */
public class VerificationCodeFAQActivity extends BaseActivity2 {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verification_code_faq;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ((TextView) findViewById(R.id.tv_faq)).setText(getFaqText());
    }

    protected int getFaqText() {
        return R.string.login_faq_reset;
    }
}
