/*
 * Bundles one CourseDetailEntity with a list of CourseCommentEntity items and three loose values:
 * a comment flag, descStr and memo. CourseDetailEntity declares fields with the same four names,
 * but nothing here links the two copies, so setting one leaves the other unchanged.
 */
package com.renvarix.edu.hnydzj.bean.course;

import java.util.List;

public class CourseData {
    private boolean commentFlag;
    /**
     * Stays null until setCommentList runs. The getter hands back this same list, not a copy, so
     * adding to it changes this object's contents.
     */
    private List<CourseCommentEntity> commentList;
    private CourseDetailEntity course;
    private String descStr;
    private String memo;

    public String getDescStr() {
        return descStr;
    }

    public void setDescStr(String descStr) {
        this.descStr = descStr;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public boolean isCommentFlag() {
        return commentFlag;
    }

    public void setCommentFlag(boolean commentFlag) {
        this.commentFlag = commentFlag;
    }

    public CourseDetailEntity getCourse() {
        return course;
    }

    public void setCourse(CourseDetailEntity course) {
        this.course = course;
    }

    public List<CourseCommentEntity> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CourseCommentEntity> commentList) {
        this.commentList = commentList;
    }
}
