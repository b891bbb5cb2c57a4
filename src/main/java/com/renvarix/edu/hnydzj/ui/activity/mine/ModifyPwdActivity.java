/*
 * Changes the logged-in user's password after checking the three inputs in a fixed order. Each
 * check shows one toast and stops at the first failure. Only when all checks pass is a progress
 * dialog shown and the old and new passwords sent through the presenter. The presenter calls
 * onModifyPwdOk on success, which reports it and closes the screen.
 */
package com.renvarix.edu.hnydzj.ui.activity.mine;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.presenter.mine.ModifyPwdPresenter;
import com.renvarix.edu.hnydzj.ui.activity.BaseActivity2;
import com.renvarix.edu.hnydzj.ui.viewinterface.mine.ModifyPwdView;
import com.torvetec.common.ui.widget.MyToolbar;
import com.torvetec.common.utlil.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPwdActivity extends BaseActivity2<ModifyPwdPresenter> implements ModifyPwdView {
    @BindView(R.id.my_toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_new_pwd_1)
    EditText etNewPwd1;
    @BindView(R.id.et_new_pwd_2)
    EditText etNewPwd2;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        // Inputs are trimmed, so a field holding only spaces counts as empty, and surrounding
        // spaces never reach the request.
        String oldPwd = etOldPwd.getText().toString().trim();
        if(TextUtils.isEmpty(oldPwd)){
            ToastUtils.showToast(mContext, "请输入旧密码");
            return;
        }

        String newPwd1 = etNewPwd1.getText().toString().trim();
        if(TextUtils.isEmpty(newPwd1)){
            ToastUtils.showToast(mContext, "请输入要设置的新密码");
            return;
        }
        // The presenter must exist before its isMatchPwd check, so it is created here rather than
        // just before the request. The format rule itself lives in the presenter.
        createPresenter();
        if(!basePresenter.isMatchPwd(newPwd1)){
            ToastUtils.showToast(mContext, "新密码需是6-12位，数字和字母的组合");
            return;
        }
        String newPwd2 = etNewPwd2.getText().toString().trim();
        if(TextUtils.isEmpty(newPwd2)){
            ToastUtils.showToast(mContext, "请重复输入要设置的新密码");
            return;
        }
        // The comparison uses the trimmed strings, so entries that differ only in leading or
        // trailing spaces count as equal.
        if(!TextUtils.equals(newPwd1, newPwd2)){
            ToastUtils.showToast(mContext, "您前后两次输入的新密码不一致");
            return;
        }
        createCommonProgressDialog();
        cpd.setMessage("提交中...");
        cpd.show();
        try {
            // The request carries one parameter, body, holding a JSON string with the old password
            // under userpasswd and the new one under newPassword.
            Map<String, Object> params = new HashMap<>();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userpasswd", oldPwd);
            jsonObject.put("newPassword", newPwd1);
            params.put("body", jsonObject.toString());
            basePresenter.execute("user/changePwd",0, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        if(basePresenter == null){
            basePresenter = new ModifyPwdPresenter();
        }
        if(!basePresenter.isViewAttached()){
            basePresenter.attachView(this);
        }
    }

    @Override
    public void onModifyPwdOk() {
        ToastUtils.showToast(mContext, "密码修改成功");
        // The screen closes only after the presenter reports that the change succeeded.
        finish();
    }
}
