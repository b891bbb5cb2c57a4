/*
 * Mutable row for one payment choice; all four fields have setters, and checked stays false until
 * setChecked(true) is called, so a new row is not selected.
 */
package com.renvarix.edu.hnydzj.bean.purchase;

/**
 * 收银台的一种支付方式：图标、类型（"ALIPAY" / "WXPAY"，即 trade/toPay 的 bankId）、名称、是否选中
 */
public class PayChannelEntity {
    private int channelRes;
    private String channelType;
    private String channelName;
    private boolean checked;

    public int getChannelRes() {
        return channelRes;
    }

    public void setChannelRes(int channelRes) {
        this.channelRes = channelRes;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
