/*
 * Extends BaseView with two callbacks: one carries CourseCommentData2 comment data, and the other
 * is argument-free and marks a sent comment.
 */
package com.renvarix.edu.hnydzj.ui.viewinterface.course;

import com.renvarix.edu.hnydzj.bean.course.CourseCommentData2;
import com.torvetec.common.viewinterface.BaseView;

public interface CourseCommentsView extends BaseView {
    void onGetComments(CourseCommentData2 commentData);
    void onSendCommentOk();
}
