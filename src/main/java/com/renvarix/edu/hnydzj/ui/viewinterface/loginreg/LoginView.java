/*
 * Extends BaseView with two argument-free callbacks, one for needed captcha input and one for a
 * successful login.
 */
package com.renvarix.edu.hnydzj.ui.viewinterface.loginreg;

import com.torvetec.common.viewinterface.BaseView;

public interface LoginView extends BaseView {

    void onNeedInputCaptcha();
    void onLoginOk();
}
