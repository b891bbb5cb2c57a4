/*
 * Extends BaseView with four callbacks; only onGetVerificationCode carries data, an int error and
 * a String message, and the other three are argument-free.
 */
package com.renvarix.edu.hnydzj.ui.viewinterface.loginreg;

import com.torvetec.common.viewinterface.BaseView;

public interface PwdResetView extends BaseView {
    void onPwdResetSuccess();

    void onGetVerificationCode(int error, String message);

    void onVerificationCodePass();

    void onPwdResetOk();
}
