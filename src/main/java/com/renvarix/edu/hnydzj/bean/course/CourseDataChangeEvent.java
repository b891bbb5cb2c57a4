/*
 * Carries a single action string naming the kind of change; any string, null included, is
 * accepted.
 */
package com.renvarix.edu.hnydzj.bean.course;

/**
 * 课程数据变化事件（加入/移出购物车、订单变化等）
 */
public class CourseDataChangeEvent {
    private String action;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
