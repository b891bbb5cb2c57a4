/*
 * Extends BaseView with one argument-free callback, onModifyPwdOk, that signals completion.
 */
package com.renvarix.edu.hnydzj.ui.viewinterface.mine;

import com.torvetec.common.viewinterface.BaseView;

public interface ModifyPwdView extends BaseView {
    void onModifyPwdOk();
}
