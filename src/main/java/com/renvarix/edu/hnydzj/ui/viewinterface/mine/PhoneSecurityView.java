/*
 * Extends BaseView with two argument-free callbacks, onGetSMSCapcha and onValidateCapchaOk.
 */
package com.renvarix.edu.hnydzj.ui.viewinterface.mine;

import com.torvetec.common.viewinterface.BaseView;

public interface PhoneSecurityView extends BaseView {
    void onGetSMSCapcha();

    void onValidateCapchaOk();
}
