/*
 * Chooses a view callback from the request code alone: 0 calls onGetSMSCapcha and 1 calls
 * onValidateCapchaOk, without reading the response.
 */
package com.renvarix.edu.hnydzj.presenter.mine;

import com.renvarix.edu.hnydzj.presenter.BasePresenter;
import com.renvarix.edu.hnydzj.ui.viewinterface.mine.PhoneSecurityView;

public class PhoneSecurityPresenter extends BasePresenter<PhoneSecurityView> {

    @Override
    protected void processData(String responsDatas, int reqCode) {
        PhoneSecurityView view = getView();
        // Other codes match no case and produce no callback.
        switch (reqCode) {
            case 0:
                view.onGetSMSCapcha();
                break;
            case 1:
                view.onValidateCapchaOk();
                break;
        }

    }
}
