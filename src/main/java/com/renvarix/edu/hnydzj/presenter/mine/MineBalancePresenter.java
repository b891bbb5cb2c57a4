/*
 * Reports every finished request to the view as onRechargOk, whatever the request code or response
 * body; nothing is parsed.
 */
package com.renvarix.edu.hnydzj.presenter.mine;

import com.renvarix.edu.hnydzj.presenter.BasePresenter;
import com.renvarix.edu.hnydzj.ui.viewinterface.mine.MineBalanceView;

public class MineBalancePresenter extends BasePresenter<MineBalanceView> {
    @Override
    protected void processData(String responseDatas, int reqCode) {
        MineBalanceView view = getView();
        view.onRechargOk();
    }
}
