/*
 * Shows the bound phone number and email read from the cached user-info JSON, and opens the phone,
 * email and password screens. It reads that cache in initData and again on every
 * SecurityBindedEvent. A new value appears only if the cache was rewritten before the event was
 * posted. The screen stays registered with EventBus from initView until onDestroy.
 */
package com.renvarix.edu.hnydzj.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.UserInfo;
import com.renvarix.edu.hnydzj.bean.mine.SecurityBindedEvent;
import com.renvarix.edu.hnydzj.ui.activity.BaseActivity2;

import me.xiaopan.android.preference.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 账号安全：显示已绑定的手机号和邮箱（取自缓存的用户信息 "userInfo"），进入绑定手机、绑定邮箱、修改密码；
 * 绑定成功（SecurityBindedEvent）后重新显示。
 */
public class AccountSecurityActivity extends BaseActivity2 implements View.OnClickListener {

    private TextView tvPhone;
    private TextView tvEmail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvEmail = (TextView) findViewById(R.id.tv_email);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // All three rows share onClick, which dispatches by view id.
        findViewById(R.id.rl_phone).setOnClickListener(this);
        findViewById(R.id.rl_email).setOnClickListener(this);
        findViewById(R.id.tv_modify_pwd).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        showBound();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_phone) {
            PhoneSecurityActivity.toPhoneSecurity(mContext);
        } else if (id == R.id.rl_email) {
            EmailSecurityActivity.toEmailSecurity(mContext);
        } else if (id == R.id.tv_modify_pwd) {
            startActivity(new Intent(mContext, ModifyPwdActivity.class));
        }
    }

    @Subscribe
    public void onSecurityBinded(SecurityBindedEvent event) {
        showBound();
    }

    private void showBound() {
        // With no cache, userInfo stays null, and both fields then show the not-bound text.
        UserInfo userInfo = null;
        String json = PreferencesUtils.getString(mContext, "userInfo");
        if (!TextUtils.isEmpty(json)) {
            userInfo = new Gson().fromJson(json, UserInfo.class);
        }
        // An empty or missing mobile number or email shows the not-bound text instead of a blank.
        tvPhone.setText(userInfo == null || TextUtils.isEmpty(userInfo.getMobile()) ? "未绑定" : userInfo.getMobile());
        tvEmail.setText(userInfo == null || TextUtils.isEmpty(userInfo.getEmail()) ? "未绑定" : userInfo.getEmail());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
