/*
 * Extends BaseView with seven callbacks for a course detail flow; only onGetCourseDetails and
 * onGetComments carry data, and the other five are argument-free completion signals. onGetComments
 * has the same signature as the one in CourseCommentsView.
 */
package com.renvarix.edu.hnydzj.ui.viewinterface.course;

import com.renvarix.edu.hnydzj.bean.course.CourseCommentData2;
import com.renvarix.edu.hnydzj.bean.course.CourseDetailEntity;
import com.torvetec.common.viewinterface.BaseView;

public interface CourseDetailView extends BaseView {
    void onGetCourseDetails(CourseDetailEntity courseDetail);
    void onSubmitMsgOk();
    void onKeepConnectionWithServer();
    void onSubmitPlayProgressOk();
    void onCourseCommentOk();
    void onGetComments(CourseCommentData2 commentData);
    void onAddCourseInShoppingCartOk();
}
