/*
 * Shows a logout entry only when a token is stored, and on tap posts that token to Constant.OUTURL
 * behind a progress dialog. Any reply, whatever its content, clears the stored user fields through
 * UserInfosUtil, posts a LoginStatusEvent for subscribers elsewhere and closes the screen. A
 * network failure only hides the dialog and shows a toast, so the user stays logged in.
 * initListener relies on tvLogout having been found in initView.
 */
package com.renvarix.edu.hnydzj.ui.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renvarix.edu.hnydzj.Constant;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.logreg.LoginStatusEvent;
import com.renvarix.edu.hnydzj.okHttp.OkHttpUtils;
import com.renvarix.edu.hnydzj.ui.activity.BaseActivity2;
import com.renvarix.edu.hnydzj.utils.UserInfosUtil;
import com.torvetec.common.utlil.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置：退出登录
 */
public class SettingActivity extends BaseActivity2 {

    private TextView tvLogout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvLogout = (TextView) findViewById(R.id.tv_logout);
        // 未登录时不显示退出登录
        String token = PreferencesUtils.getString(mContext, "token");
        tvLogout.setVisibility(TextUtils.isEmpty(token) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
    }

    private void logout() {
        createCommonProgressDialog();
        cpd.setMessage("退出中...");
        cpd.show();
        Map<String, Object> params = new HashMap<>();
        // The token is read again from preferences at tap time rather than kept from initView.
        params.put("token", PreferencesUtils.getString(mContext, "token"));
        OkHttpUtils.getInstance().postForm(Constant.OUTURL, this, params, new OkHttpUtils.StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Stored login data is left untouched on failure, so the user can tap again to
                // retry.
                hideCommonProgressDialog();
                ToastUtils.showToast(mContext, getString(R.string.network_error_tip));
            }

            @Override
            public void onResponse(String response) {
                // 服务端已结束会话（或会话早已失效），本地清除登录信息
                hideCommonProgressDialog();
                // Clearing comes before the event is posted, so subscribers that read preferences
                // already see the logged-out state.
                UserInfosUtil.clearUserInfos(mContext);
                EventBus.getDefault().post(new LoginStatusEvent());
                finish();
            }
        });
    }
}
