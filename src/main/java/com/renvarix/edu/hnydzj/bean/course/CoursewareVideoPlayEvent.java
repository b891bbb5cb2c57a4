/*
 * Carries one int index into the courseware list; no range check is made here.
 */
package com.renvarix.edu.hnydzj.bean.course;

/**
 * 播放课件事件：课件列表中被点击播放的位置
 */
public class CoursewareVideoPlayEvent {
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
