/*
 * Read-only record of a single comment: author name and image, creation date as a string, the
 * text, and the satisfaction score.
 */
package com.renvarix.edu.hnydzj.bean.course;

/**
 * 课程评论
 */
public class CourseCommentEntity {
    private String username;
    private String createdate;
    /**
     * A float, so fractional scores keep their decimals.
     */
    private float satisfaction;
    private String content;
    private String uimage;

    public String getUsername() {
        return username;
    }

    public String getCreatedate() {
        return createdate;
    }

    public float getSatisfaction() {
        return satisfaction;
    }

    public String getContent() {
        return content;
    }

    public String getUimage() {
        return uimage;
    }
}
