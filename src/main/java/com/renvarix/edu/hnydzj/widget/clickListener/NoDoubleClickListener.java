/*
 * Abstract click listener that drops any click arriving within MIN_CLICK_DELAY_TIME of the last
 * accepted one, so subclasses put their handling in onNoDoubleClick.
 */
package com.renvarix.edu.hnydzj.widget.clickListener;

import android.view.View;

import java.util.Calendar;

/**
 * @描述 防止按钮被频繁点击
 * <p>
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000; //按钮点击的间隔时间，这里通常设置为1000ms
    private long lastClickTime = 0; //上次点击时间

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();//获取当前时间
        // The check is strict: a click exactly 1000 ms after the last accepted one is dropped, and
        // dropped clicks leave lastClickTime unchanged.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime; //将点击时间赋值上去
            onNoDoubleClick(v); //调用实际应用中button的点击方法
        }
    }

    //调用的时候实现实际的onclick方法，使用自定义的NoDoubleClickListener替代。防止快速点击按钮
    protected abstract void onNoDoubleClick(View v);
}
