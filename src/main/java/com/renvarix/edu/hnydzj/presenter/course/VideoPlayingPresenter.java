package com.renvarix.edu.hnydzj.presenter.course;

import com.renvarix.edu.hnydzj.presenter.BasePresenter;
import com.renvarix.edu.hnydzj.ui.viewinterface.course.VideoPlayingView;

/**
 * Both flags only acknowledge success; other flags are ignored.
 */
public class VideoPlayingPresenter extends BasePresenter<VideoPlayingView> {

    @Override
    protected void processData(String data, int flag) {
        VideoPlayingView view = getView();
        if (flag == 9){// 维持与服务器链接
            view.onKeepConnectionWithServer();
        }else if (flag == 10){// 上传播放进度
            view.onSubmitPlayProgressOk();
        }
    }
}
