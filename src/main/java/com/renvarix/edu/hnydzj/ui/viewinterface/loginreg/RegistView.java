/*
 * Extends BaseView with three argument-free callbacks for registration success, receipt of a
 * verification code, and the code passing.
 */
package com.renvarix.edu.hnydzj.ui.viewinterface.loginreg;

import com.torvetec.common.viewinterface.BaseView;

public interface RegistView extends BaseView {
    void onRegistSuccess();
    void onGetVerificationCode();
    void onVerificationCodePass();
}
