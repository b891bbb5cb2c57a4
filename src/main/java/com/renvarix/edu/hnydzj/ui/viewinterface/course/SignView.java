/*
 * Extends BaseView with one argument-free callback, onSignInOutOk, that signals completion.
 */
package com.renvarix.edu.hnydzj.ui.viewinterface.course;

import com.torvetec.common.viewinterface.BaseView;

public interface SignView extends BaseView {
    void onSignInOutOk();
}
