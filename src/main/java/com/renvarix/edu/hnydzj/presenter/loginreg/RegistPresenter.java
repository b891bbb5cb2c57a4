/*
 * Maps the registration screen's three request outcomes, sending a verification code, registering
 * and checking that code, to RegistView success callbacks by flag; the response body is never read
 * and other flags are ignored.
 */
package com.renvarix.edu.hnydzj.presenter.loginreg;

import com.renvarix.edu.hnydzj.Constant;
import com.renvarix.edu.hnydzj.presenter.BasePresenter;
import com.renvarix.edu.hnydzj.ui.viewinterface.loginreg.RegistView;

public class RegistPresenter extends BasePresenter<RegistView> {

    @Override
    protected void processData(String data, int flag) {
        RegistView view = getView();
        if (flag == Constant.GET_VERIFICATION_CODE_CODE){// 获取验证码
            view.onGetVerificationCode();
        }else if (flag == Constant.REGIST_CODE){// 注册成功
            view.onRegistSuccess();
        }else if (flag == Constant.CHECK_VERIFICATION_CODE_CODE){// 验证码校验通过
            view.onVerificationCodePass();
        }
    }
}
