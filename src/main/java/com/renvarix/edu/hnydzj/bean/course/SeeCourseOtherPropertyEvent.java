/*
 * Carries an action string and, for a selection, the chosen property id; the class does not check
 * that the action is one of the two values.
 */
package com.renvarix.edu.hnydzj.bean.course;

/**
 * 课程筛选面板事件：action "toFilterOtherProperty" 打开面板，"otherPropertyChecked" 选中了 propertyId
 */
public class SeeCourseOtherPropertyEvent {
    private String action;
    private String propertyId;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }
}
