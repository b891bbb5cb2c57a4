/*
 * Reports the success of a course sign-back request and of face-to-face course play feedback to
 * CourseRecordView by flag, without reading the response body; other flags are ignored.
 */
package com.renvarix.edu.hnydzj.presenter.course;

import com.renvarix.edu.hnydzj.Constant;
import com.renvarix.edu.hnydzj.presenter.BasePresenter;
import com.renvarix.edu.hnydzj.ui.viewinterface.course.CourseRecordView;

public class CourseRecordPresenter extends BasePresenter<CourseRecordView> {

    @Override
    protected void processData(String data, int flag) {
        CourseRecordView view = getView();
        if (flag == Constant.COURSE_SIGN_BACK_CODE){
            view.onSignBackOk();
        }else if (flag == Constant.FACE_TO_FACE_COURSE_PLAY_BACK_CODE){// 播放量反馈
            view.onPlayBackOk();
        }
    }
}
