package com.renvarix.edu.hnydzj.adapter.purchase;

/**
 * trade/toPay 的返回：type 为 "account"（余额已支付）、"alipay"（url 为交给支付宝 SDK 的订单串）
 * 或 "wxpay"（flag 为 "success" 时 payInfo 为含 prepayid、noncestr、timestamp、sign 的 xml）
 */
public class SignatureOrderInfo {
    /**
     * Which of flag, payInfo and url applies depends on type.
     */
    private String type;
    private String flag;
    private String payInfo;
    private String url;

    public String getType() {
        return type;
    }

    public String getFlag() {
        return flag;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public String getUrl() {
        return url;
    }
}
