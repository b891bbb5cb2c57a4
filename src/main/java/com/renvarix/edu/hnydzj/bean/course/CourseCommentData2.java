/*
 * Read-only holder for one page of course comments, with the rows, the server's total count and
 * the average rating, exposed only through getters.
 */
package com.renvarix.edu.hnydzj.bean.course;

import java.util.List;

/**
 * 课程评论列表 (course/comment)：评论、总数和平均评分
 */
public class CourseCommentData2 {
    private List<CourseCommentEntity> rows;
    private int total;
    private float ratting;

    public List<CourseCommentEntity> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public float getRatting() {
        return ratting;
    }
}
