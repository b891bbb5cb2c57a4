/*
 * Extends BaseView with only an argument-free registration-success callback; the loginreg package
 * declares a separate RegistView with more callbacks.
 */
package com.renvarix.edu.hnydzj.ui.viewinterface;

import com.torvetec.common.viewinterface.BaseView;

public interface RegistView extends BaseView {
    void onRegistSuccess();
}
