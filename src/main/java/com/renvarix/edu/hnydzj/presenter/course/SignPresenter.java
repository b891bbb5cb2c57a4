/*
 * Treats every response that reaches processData as a successful sign-in or sign-out, ignoring
 * both body and flag.
 */
package com.renvarix.edu.hnydzj.presenter.course;

import com.renvarix.edu.hnydzj.presenter.BasePresenter;
import com.renvarix.edu.hnydzj.ui.viewinterface.course.SignView;

public class SignPresenter extends BasePresenter<SignView> {

    @Override
    protected void processData(String data, int flag) {
        getView().onSignInOutOk();
    }
}
