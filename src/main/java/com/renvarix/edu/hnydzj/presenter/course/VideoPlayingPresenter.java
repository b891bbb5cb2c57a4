/*
 * Relays the video player's two background requests, the server keep-alive and the upload of play
 * progress, to VideoPlayingView as success callbacks, ignoring the response body and any other
 * flag.
 */
package com.renvarix.edu.hnydzj.presenter.course;

import com.renvarix.edu.hnydzj.Constant;
import com.renvarix.edu.hnydzj.presenter.BasePresenter;
import com.renvarix.edu.hnydzj.ui.viewinterface.course.VideoPlayingView;

public class VideoPlayingPresenter extends BasePresenter<VideoPlayingView> {

    @Override
    protected void processData(String data, int flag) {
        VideoPlayingView view = getView();
        if (flag == Constant.KEEP_CONNECTION_WITH_SERVER_CODE){// 维持与服务器链接
            view.onKeepConnectionWithServer();
        }else if (flag == Constant.SUBMIT_VIDEO_PLAY_PROGRESS_CODE){// 上传播放进度
            view.onSubmitPlayProgressOk();
        }
    }
}
