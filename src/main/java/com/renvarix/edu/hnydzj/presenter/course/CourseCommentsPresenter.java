/*
 * Turns server responses for a course's comment list and for posting a comment into calls on
 * CourseCommentsView, choosing the branch by the request flag passed to processData. The comment
 * list response is parsed into BaseJsonBean<CourseCommentData2>, and a missing envelope, missing
 * data or empty rows list each ends in onDataEmpty. A posted comment needs no parsing and only
 * reports success.
 */
package com.renvarix.edu.hnydzj.presenter.course;

import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.hnydzj.Constant;
import com.renvarix.edu.hnydzj.bean.course.CourseCommentData2;
import com.renvarix.edu.hnydzj.bean.course.CourseCommentEntity;
import com.renvarix.edu.hnydzj.presenter.BasePresenter;
import com.renvarix.edu.hnydzj.ui.viewinterface.course.CourseCommentsView;
import com.torvetec.common.dataparse.model.BaseJsonBean;

import java.util.List;

public class CourseCommentsPresenter extends BasePresenter<CourseCommentsView> {

    @Override
    protected void processData(String data, int flag) {
        CourseCommentsView view = getView();
        if (flag == Constant.GET_COURSE_COMMENTS_CODE){
            BaseJsonBean<CourseCommentData2> baseJsonBean =
                    toBaseJsonBean(data, new TypeToken<BaseJsonBean<CourseCommentData2>>(){});
            if (baseJsonBean == null){
                view.onDataEmpty(flag);
                return;
            }
            CourseCommentData2 commentData = baseJsonBean.getData();
            if (commentData == null){
                view.onDataEmpty(flag);
                return;
            }
            // 数据为空，则显示无数据界面
            List<CourseCommentEntity> commentList = commentData.getRows();
            // A null or empty rows list is treated as no data, so onGetComments only ever receives
            // at least one comment.
            if (commentList == null || commentList.isEmpty()){
                view.onDataEmpty(flag);
                return;
            }
            view.onGetComments(commentData);
        }else if (flag == Constant.SEND_COURSE_COMMENT_CODE){// 发表评论
            view.onSendCommentOk();
        }
    }
}
