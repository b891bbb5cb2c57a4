/*
 * Reuses the FAQ screen and only swaps in the registration text.
 */
package com.renvarix.edu.hnydzj.ui.activity.loginregist;

import com.renvarix.edu.hnydzj.R;

/**
 * 收不到验证码？（注册）
 */
public class VerificationCodeFAQActivity2 extends VerificationCodeFAQActivity {

    @Override
    protected int getFaqText() {
        return R.string.login_faq_regist;
    }
}
