package com.renvarix.edu.hnydzj.bean;

/**
 * 切换底部 tab 的事件（index 为 tab 序号，1 为课程）
 */
public class SomeTabEvent {
    /**
     * The tab index; 1 is the course tab.
     */
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
