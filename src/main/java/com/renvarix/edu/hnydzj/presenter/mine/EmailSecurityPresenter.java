/*
 * Maps a finished request to a view callback by request code alone: 0 calls onGetEmailCapcha and 1
 * calls onValidateCapchaOk; the response body is never read.
 */
package com.renvarix.edu.hnydzj.presenter.mine;

import com.renvarix.edu.hnydzj.presenter.BasePresenter;
import com.renvarix.edu.hnydzj.ui.viewinterface.mine.EmailSecurityView;

public class EmailSecurityPresenter extends BasePresenter<EmailSecurityView> {
    @Override
    protected void processData(String responsDatas, int reqCode) {
        EmailSecurityView view = getView();
        // Any other code matches no case, so the view gets no callback.
        switch (reqCode) {
            case 0:
                view.onGetEmailCapcha();
                break;
            case 1:
                view.onValidateCapchaOk();
                break;
        }

    }
}
