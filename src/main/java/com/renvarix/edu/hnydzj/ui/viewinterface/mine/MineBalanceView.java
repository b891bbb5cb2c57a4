/*
 * Extends BaseView with a single argument-free callback, onRechargOk, that signals completion.
 */
package com.renvarix.edu.hnydzj.ui.viewinterface.mine;

import com.torvetec.common.viewinterface.BaseView;

public interface MineBalanceView extends BaseView{

    void onRechargOk();

}
