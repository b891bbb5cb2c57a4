/*
 * A mutable holder for one int page index, written through its setter and read by the exam page.
 */
package com.renvarix.edu.exercise.bean;

//答题卡中点击题号，考试页跳到该题（index 为页码）
public class SeeTopicEvent {
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
