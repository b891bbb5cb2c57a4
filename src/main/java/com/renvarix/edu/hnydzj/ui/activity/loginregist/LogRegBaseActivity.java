/*
 * Shared base for the registration and password-reset screens: it binds the step ViewPager, holds
 * the flag for a running verification-code countdown, and keeps the screen registered with the
 * default EventBus from initView until onDestroy.
 */
package com.renvarix.edu.hnydzj.ui.activity.loginregist;

import android.os.Bundle;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.ui.activity.BaseActivity2;
import com.torvetec.common.ui.widget.NonSlipViewPager;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册、找回密码界面的基类：分步页面的 ViewPager（nsvp），验证码倒计时是否进行中的标记，
 * 并把界面登记到 EventBus 接收各步页面的操作事件
 */
public abstract class LogRegBaseActivity extends BaseActivity2 {

    protected NonSlipViewPager nsvp;
    /**
     * 验证码倒计时进行中
     */
    protected boolean mCountDownIngFlag;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        nsvp = (NonSlipViewPager) findViewById(R.id.nsvp);
        // Registered here and unregistered in onDestroy; subclasses must declare subscriber
        // methods, or EventBus rejects the registration.
        EventBus.getDefault().register(this);
    }

    public void setCountDownIngFlag(boolean countDownIngFlag) {
        mCountDownIngFlag = countDownIngFlag;
    }

    public boolean isCountDownIngFlag() {
        return mCountDownIngFlag;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
