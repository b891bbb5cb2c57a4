/*
 * Routes the course detail screen's server responses to CourseDetailView by request flag. Detail
 * responses, for both ordinary and face-to-face courses, are parsed into CourseData, whose extra
 * fields are copied onto the nested CourseDetailEntity before it is handed to the view. The
 * comment list branch follows the same steps as CourseCommentsPresenter. The remaining flags only
 * signal success and ignore the response body, and a flag matching no branch is dropped without
 * any callback.
 */
package com.renvarix.edu.hnydzj.presenter.course;

import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.hnydzj.Constant;
import com.renvarix.edu.hnydzj.bean.course.CourseCommentData2;
import com.renvarix.edu.hnydzj.bean.course.CourseCommentEntity;
import com.renvarix.edu.hnydzj.bean.course.CourseData;
import com.renvarix.edu.hnydzj.bean.course.CourseDetailEntity;
import com.renvarix.edu.hnydzj.presenter.BasePresenter;
import com.renvarix.edu.hnydzj.ui.viewinterface.course.CourseDetailView;
import com.torvetec.common.dataparse.model.BaseJsonBean;

import java.util.List;

public class CourseDetailPresenter extends BasePresenter<CourseDetailView> {

    @Override
    protected void processData(String data, int flag) {
        CourseDetailView view = getView();
        // Flag 0 is tested before any Constant code and reports a submitted message as successful
        // without reading the body.
        if (flag == 0){
            view.onSubmitMsgOk();
        }else if (flag == Constant.GET_COURSE_DETAILS_CODE||flag == Constant.GET_FACE_TO_FACE_COURSE_DETAILS_CODE){// 获取课程详情
            BaseJsonBean<CourseData> baseJsonBean =
                    toBaseJsonBean(data, new TypeToken<BaseJsonBean<CourseData>>(){});
            if (baseJsonBean == null){
                view.onDataEmpty(flag);
                return;
            }
            CourseData courseData = baseJsonBean.getData();
            if (courseData == null){
                view.onDataEmpty(flag);
                return;
            }
            // The envelope, CourseData and its course must all be present, otherwise the view is
            // told there is no data.
            CourseDetailEntity course = courseData.getCourse();
            if (course == null){
                view.onDataEmpty(flag);
                return;
            }
            // Description, memo, comment flag and comment list arrive beside the course in
            // CourseData, so they are copied onto the entity and the view receives them in one
            // object.
            course.setDescStr(courseData.getDescStr());
            course.setMemo(courseData.getMemo());
            course.setCommented(courseData.isCommentFlag());
            course.setCommentList(courseData.getCommentList());
            view.onGetCourseDetails(course);
        }else if (flag == Constant.ADD_SHOPPING_CART_CODE){
            view.onAddCourseInShoppingCartOk();
        }else if (flag == Constant.COURSE_COMMENT_CODE){// 课程评论
            view.onCourseCommentOk();
        }else if (flag == Constant.KEEP_CONNECTION_WITH_SERVER_CODE){// 维持与服务器链接
            view.onKeepConnectionWithServer();
        }else if (flag == Constant.SUBMIT_VIDEO_PLAY_PROGRESS_CODE){// 上传播放进度
            view.onSubmitPlayProgressOk();
        }else if (flag == Constant.GET_COURSE_COMMENTS_CODE){// 评论列表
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
            // Empty comment rows count as no data, so onGetComments never gets an empty list.
            if (commentList == null || commentList.isEmpty()){
                view.onDataEmpty(flag);
                return;
            }
            view.onGetComments(commentData);
        }
    }
}
