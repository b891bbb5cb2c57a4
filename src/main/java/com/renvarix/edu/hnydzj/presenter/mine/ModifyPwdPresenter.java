/*
 * Tells the view onModifyPwdOk for any finished request without reading the response, and offers a
 * password check a caller can run before sending.
 */
package com.renvarix.edu.hnydzj.presenter.mine;

import com.renvarix.edu.hnydzj.presenter.BasePresenter;
import com.renvarix.edu.hnydzj.ui.viewinterface.mine.ModifyPwdView;
import com.torvetec.common.model.CommonValidateModel;

public class ModifyPwdPresenter extends BasePresenter<ModifyPwdView> {
    @Override
    protected void processData(String responsDatas, int reqCode) {
        ModifyPwdView view = getView();
        view.onModifyPwdOk();
    }
    /**
     * Passes the password to CommonValidateModel.isMatchPwd with 6 and 12 as its other two
     * arguments.
     */
    public boolean isMatchPwd(String pwd){
        return CommonValidateModel.isMatchPwd(pwd,6,12);
    }
}
