/*
 * Mutable holder pairing a list of course comments with an average rating; callers fill it through
 * the setters and read it back, and a null list is stored as given.
 */
package com.renvarix.edu.hnydzj.bean.course;

import java.util.List;

/**
 * 课程详情中的评论部分：评论列表和平均评分
 */
public class CourseCommentData {
    private List<CourseCommentEntity> commentEntities;
    private float ratting;

    public List<CourseCommentEntity> getCommentEntities() {
        return commentEntities;
    }

    public void setCommentEntities(List<CourseCommentEntity> commentEntities) {
        this.commentEntities = commentEntities;
    }

    public float getRatting() {
        return ratting;
    }

    public void setRatting(float ratting) {
        this.ratting = ratting;
    }
}
