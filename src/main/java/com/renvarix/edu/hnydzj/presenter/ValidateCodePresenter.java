/*
 * processData is empty for every flag, so nothing from the response body reaches ValidateCodeView.
 */
package com.renvarix.edu.hnydzj.presenter;

import com.renvarix.edu.hnydzj.ui.viewinterface.ValidateCodeView;

/**
 * 获取找回密码短信（user/forgetpwd/sms）；ValidateCodeView 没有回调，成功的返回不再处理
 */
public class ValidateCodePresenter extends BasePresenter<ValidateCodeView> {

    @Override
    protected void processData(String json, int flag) {
    }
}
