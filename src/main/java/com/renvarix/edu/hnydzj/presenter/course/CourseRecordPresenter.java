package com.renvarix.edu.hnydzj.presenter.course;

import com.renvarix.edu.hnydzj.presenter.BasePresenter;
import com.renvarix.edu.hnydzj.ui.viewinterface.course.CourseRecordView;

/**
 * Both handled flags are acknowledgements only; the response body is never read.
 */
public class CourseRecordPresenter extends BasePresenter<CourseRecordView> {

    @Override
    protected void processData(String data, int flag) {
        CourseRecordView view = getView();
        if (flag == 3){
            view.onSignBackOk();
        }else if (flag == 5){// 播放量反馈
            view.onPlayBackOk();
        }
    }
}
