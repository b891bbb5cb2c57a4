/*
 * Carries one target string naming which order-status list should refresh; the value is not
 * checked.
 */
package com.renvarix.edu.hnydzj.bean.mine;

/**
 * 请订单状态为 target 的列表页刷新
 */
public class OrderStatusEvent {
    private String target;

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
