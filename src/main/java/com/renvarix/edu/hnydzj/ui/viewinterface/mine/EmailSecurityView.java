/*
 * Extends BaseView with two argument-free callbacks, onValidateCapchaOk and onGetEmailCapcha.
 */
package com.renvarix.edu.hnydzj.ui.viewinterface.mine;

import com.torvetec.common.viewinterface.BaseView;

public interface EmailSecurityView extends BaseView {
    void onValidateCapchaOk();

    void onGetEmailCapcha();
}
