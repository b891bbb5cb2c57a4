/*
 * Holds the sign type and its time as a long; neither is checked, so any int type or timestamp can
 * be stored.
 */
package com.renvarix.edu.hnydzj.bean.course;

/**
 * 上课签到/下课签退成功事件：signType 0 签到，1 签退；signTime 毫秒时间戳
 */
public class SignEvent {
    private int signType;
    private long signTime;

    public int getSignType() {
        return signType;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }

    public long getSignTime() {
        return signTime;
    }

    public void setSignTime(long signTime) {
        this.signTime = signTime;
    }
}
