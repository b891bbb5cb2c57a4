/*
 * Plays one course video from a URL passed in the launching intent and, for study status "01" or
 * "02", reports viewing to a server through the presenter. toPlayVideo packs the extras, and
 * initView builds the GSY player from them. For the reporting statuses it locks seeking and
 * resumes at the saved second, then starts playback. Once the player reports prepared, a shared
 * Timer sends a heartbeat every 15 seconds and a progress report every 2 minutes. Errors,
 * completion, pause and back cancel that Timer, and onResume restarts it after a short delay;
 * leaving by back also posts a PlayStatusEvent with status 0 for the courseware.
 */
package com.renvarix.edu.hnydzj.ui.activity.course;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.renvarix.edu.hnydzj.Constant;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.PlayStatusEvent;
import com.renvarix.edu.hnydzj.presenter.course.VideoPlayingPresenter;
import com.renvarix.edu.hnydzj.ui.activity.BaseActivity2;
import com.renvarix.edu.hnydzj.ui.viewinterface.course.VideoPlayingView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.xiaopan.android.preference.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 在线播放视频界面
 *
 */

public class VideoActivity extends BaseActivity2<VideoPlayingPresenter> implements VideoPlayingView {
    /**
     * Set by VideoActivity_ViewBinding from R.id.sgsyv_player and set back to null by its unbind.
     */
    @BindView(R.id.sgsyv_player)
    StandardGSYVideoPlayer sgsyvPlayer;
    /**
     * True from onPrepared until an error, completion or start error. It gates rotation handling,
     * the progress report on back, and the release in onDestroy.
     */
    private boolean mIsPlay;
    /**
     * Set in onPause and cleared in onResume; the delayed restart in onResume checks it so
     * reporting does not restart after the screen has been left.
     */
    private boolean mIsPause;
    private OrientationUtils mOrientationUtils;
    private GSYVideoOptionBuilder msyVideoOption;
    /**
     * One Timer carries both tasks. cancelTimerTask sets it to null because a cancelled Timer
     * cannot take new tasks, so the next start builds a fresh one.
     */
    private Timer mTimer;
    /**
     * Kept so a restart can cancel the previous tasks first; a cancelled TimerTask cannot be
     * scheduled again, so each start makes new instances.
     */
    private TimerTask mConnectionTask;
    private TimerTask mSubmitProgressTask;

    /**
     * Every value put here is read back through getIntent: lessonLocation is the resume point in
     * seconds, and studyStatus decides whether seeking is locked and progress reported.
     */
    public static void toPlayVideo(Context context, String videoUrl, String videoName, String courseId,
                                   String coursewareId, String studyStatus, int lessonLocation) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("videoName", videoName);
        intent.putExtra("courseId", courseId);
        intent.putExtra("coursewareId", coursewareId);
        intent.putExtra("studyStatus", studyStatus);
        intent.putExtra("lessonLocation", lessonLocation);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setVideoPlayterParams();  //设置播放器参数
    }

    /**
     * The full-screen button rotates to landscape and opens the full window, and back goes through
     * onBackPressed. The option builder then applies URL, title, thumbnail and callbacks, and the
     * status-specific touch rules and startPlayLogic run after it.
     */
    private void setVideoPlayterParams() {
        mOrientationUtils = new OrientationUtils(this, sgsyvPlayer);  //横竖屏切换配置
        //初始化不打开外部的旋转
        mOrientationUtils.setEnable(false);
        //进入全屏模式
        sgsyvPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOrientationUtils.resolveByClick();  //屏幕横屏
                sgsyvPlayer.startWindowFullscreen(mContext, true, true);
            }
        });
        sgsyvPlayer.getBackButton().setOnClickListener(v -> onBackPressed());
        //关闭视频自动旋转
        sgsyvPlayer.setRotateViewAuto(false);
        msyVideoOption = new GSYVideoOptionBuilder();
        //设置视频播放默认图片
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.default_icon);
        msyVideoOption = new GSYVideoOptionBuilder();
        //开始加载视频Url加载视频
        Intent intent = getIntent();
        String videoUrl = intent.getStringExtra("videoUrl");
        String videoName = intent.getStringExtra("videoName");
        // build applies these options to sgsyvPlayer; the touch and drag setters further down run
        // afterwards and set those values per study status.
        msyVideoOption.setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setUrl(videoUrl)
                .setVideoTitle(videoName)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)  //关闭全屏动画
                .setNeedLockFull(true)
                .setCacheWithPlay(true) //边播边存
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        // Any failure ends reporting, so no heartbeat continues for a video that
                        // is not playing.
                        mIsPlay = false;
                        cancelTimerTask();
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Reporting begins only once the stream is prepared; a video that never
                        // prepares sends no heartbeat.
                        mIsPlay = true;
                        String studyStatus = getIntent().getStringExtra("studyStatus");
                        // 学习状态为：未完成 || 学习中
                        if (TextUtils.equals("01", studyStatus) || TextUtils.equals("02", studyStatus)) {
                            //每隔15秒向服务器发送心跳包
                            toKeepConnectionWithServerAndSubmitPlayProgress();
                        }
                    }

                    //进入全屏播放
                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                    }

                    //播放完成时回调
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        //向服务器提交播放进度
                        String studyStatus = getIntent().getStringExtra("studyStatus");
                        // 学习状态为：未完成 || 学习中
                        if (TextUtils.equals("01", studyStatus) || TextUtils.equals("02", studyStatus)) {
                            // true makes the report carry the full duration instead of the current
                            // position, so a finished video is saved at its end.
                            submitPlayProgress(true);
                        }
                        mIsPlay = false;
                        cancelTimerTask();
                    }

                    @Override
                    public void onClickStartError(String url, Object... objects) {
                        super.onClickStartError(url, objects);
                        mIsPlay = false;
                        cancelTimerTask();
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (mOrientationUtils != null) {
                            // Returns the screen to portrait when full screen is left by the
                            // player's own controls.
                            mOrientationUtils.backToProtVideo();
                        }
                    }
                })
                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {
                        // While the screen lock is on, rotation is disabled; unlocking enables it
                        // again.
                        if (mOrientationUtils != null) {
                            //配置屏幕旋转
                            mOrientationUtils.setEnable(!lock);
                        }
                    }
                }).build(sgsyvPlayer);
        int lessonLocation = intent.getIntExtra("lessonLocation", 0);
        // Saved seconds become milliseconds for the player, e.g. 90 becomes 90000.
        long seekOnStart = lessonLocation * 1000;
        String studyStatus = intent.getStringExtra("studyStatus");
        // 学习状态为：未完成 || 学习中(不可拖动)
        if (TextUtils.equals("01", studyStatus) || TextUtils.equals("02", studyStatus)) {
            sgsyvPlayer.setIsTouchWiget(false);  //是否可以滑动调整
            sgsyvPlayer.setIsTouchWigetFull(false); //滑动界面改变进度，声音等
            // With drag and touch gestures off, a status "01"/"02" video plays only forward from
            // the saved point.
            sgsyvPlayer.setCanDrag(false);
            sgsyvPlayer.setSeekOnStart(seekOnStart);  //跳转到断点播放
            // The seek is also set on getCurrentPlayer in case that returns an instance other than
            // sgsyvPlayer.
            sgsyvPlayer.getCurrentPlayer().setSeekOnStart(seekOnStart);
        } else {
            // 学习状态为：已完成
            sgsyvPlayer.setIsTouchWiget(true);  //是否可以滑动调整
            sgsyvPlayer.setIsTouchWigetFull(true); //滑动界面改变进度，声音等
            sgsyvPlayer.setCanDrag(true);
        }

        //开始播放视频
        sgsyvPlayer.getCurrentPlayer().startPlayLogic();
    }

    /**
     * 获取当前操作的播放器对象
     */
    private GSYVideoPlayer getCurPlay() {
        // In full screen the GSY library plays in a separate full-window player, so pause, resume
        // and release must target it rather than the embedded view.
        if (sgsyvPlayer.getFullWindowPlayer() != null) {
            return sgsyvPlayer.getFullWindowPlayer();
        } else {
            return sgsyvPlayer;
        }
    }

    // 每隔15秒向服务器发送心跳包(已完成的视频不需要)，每隔2分钟提交播放进度(已完成的视频不需要)
    private void toKeepConnectionWithServerAndSubmitPlayProgress() {
        if (mTimer == null) {
            mTimer = new Timer();
        }
        // Cancelling the old tasks first keeps repeated calls, such as onPrepared followed by
        // onResume, from stacking duplicate heartbeats.
        if (mConnectionTask != null) {
            mConnectionTask.cancel();
        }
        mConnectionTask = new TimerTask() {
            @Override
            public void run() {
                //向服务器发送心跳包
                keepConnectionWithServer();
            }
        };
        if (mSubmitProgressTask != null) {
            mSubmitProgressTask.cancel();
        }
        mSubmitProgressTask = new TimerTask() {
            @Override
            public void run() {
                //向服务器提交播放进度
                submitPlayProgress(false);
            }
        };
        // Both tasks run on the Timer's background thread. The heartbeat fires at 0 s, 15 s, 30 s
        // and so on; the progress report fires first at 120 s, then every 120 s.
        mTimer.schedule(mConnectionTask, 0, 15 * 1000);  //立即开始，每15秒心跳一次
        mTimer.schedule(mSubmitProgressTask, 120 * 1000, 120 * 1000); //2分钟后，提交一次播放进度
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        // Builds and attaches the presenter if the base class did not; both request methods call
        // this first so execute has an attached presenter.
        if (basePresenter == null) {
            basePresenter = new VideoPlayingPresenter();
        }
        if (!basePresenter.isViewAttached()) {
            basePresenter.attachView(this);
        }
    }

    @Override
    public void onKeepConnectionWithServer() {
    }

    /**
     * 向服务器发送心跳包
     */
    private void keepConnectionWithServer() {
        // Runs on the Timer thread every 15 seconds; the result comes back through
        // onKeepConnectionWithServer, which does nothing.
        createPresenter();
        Map<String, Object> map = new HashMap<>();
        map.put("serviceName", "courseWareService");
        map.put("method", "updateForRefreshStudyOnlineStatus");
        map.put("body", getConnectionBodyParams());
        map.put("", "21");
        basePresenter.execute("rest/single", Constant.KEEP_CONNECTION_WITH_SERVER_CODE, map);
    }

    @Override
    public void onSubmitPlayProgressOk() {
    }

    /**
     * 提交播放进度
     *
     * @param isComplete 视频是否播放完成
     */
    private void submitPlayProgress(boolean isComplete) {
        // Called from the Timer thread, from completion and from back; isComplete only changes
        // which position is sent.
        createPresenter();
        Map<String, Object> map = new HashMap<>();
        map.put("serviceName", "courseWareService");
        map.put("method", "updateLocationFromPage");
        map.put("body", getSumbitProgressBodyParams(isComplete));
        basePresenter.execute("rest/single", Constant.SUBMIT_VIDEO_PLAY_PROGRESS_CODE, map);
    }

    /**
     * 保持与服务器连接的body参数
     */
    public String getConnectionBodyParams() {
        Intent intent = getIntent();
        //课件id
        String coursewareId = intent.getStringExtra("coursewareId");
        //用户id
        String uid = PreferencesUtils.getString(this, "uid");
        // The heartbeat body is built by string concatenation from the intent's courseId and
        // coursewareId plus the uid stored in preferences; a missing extra appears as the text
        // null.
        return "{0:{" + "\"courseid\":\"" + intent.getStringExtra("courseId") + "\","
                + " \"userid\":" + "\"" + uid + "\","
                + " \"siteid\":" + "\"" + "2735c65f1f954e178482323726a2fe14" + "\","
                + " \"coursewareid\":\"" + coursewareId + "\","
                + " \"isAutoAddTime\":\"0\", \"heatbeatSrc\":\"21\"}}";
    }

    /**
     * 取消所有定时任务
     */
    private void cancelTimerTask() {
        // Timer.cancel drops every task scheduled on it; setting it to null lets the next start
        // create a new Timer.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mConnectionTask != null) {
            mConnectionTask.cancel();
        }
        if (mSubmitProgressTask != null) {
            mSubmitProgressTask.cancel();
        }
    }

    /**
     * 提交播放进度的body参数
     *
     * @param isComplete 视频是否播放完成
     */
    private String getSumbitProgressBodyParams(boolean isComplete) {
        //用户id
        String uid = PreferencesUtils.getString(this, "uid");
        //播放进度,单位是秒
        int lessonLocation = sgsyvPlayer.getCurrentPositionWhenPlaying() / 1000;
        // Position is truncated to whole seconds, e.g. 125400 ms gives 125; on completion the
        // duration is sent instead.
        if (isComplete) {
            lessonLocation = sgsyvPlayer.getDuration() / 1000;
        }
        Intent intent = getIntent();
        //课件id
        String coursewareId = intent.getStringExtra("coursewareId");
        // Same shape as the heartbeat body, but it carries lessonlocation as a bare number and
        // dragConfig in place of the heartbeat flags.
        return "{0:{" + "\"courseid\":\"" + intent.getStringExtra("courseId") + "\"," +
                " \"userid\":" + "\"" + uid + "\"," +
                " \"siteid\":" + "\"" + "2735c65f1f954e178482323726a2fe14" + "\"," +
                " \"coursewareid\":\"" + coursewareId + "\"," +
                " \"lessonlocation\":" + lessonLocation + ", " +
                "\"dragConfig\":\"yes\"}}";
    }

    @Override
    protected void onResume() {
        // The current player is resumed, so a full-screen session resumes its own instance.
        getCurPlay().onVideoResume(false);
        super.onResume();
        mIsPause = false;
        String studyStatus = getIntent().getStringExtra("studyStatus");
        // 学习状态为：未完成 || 学习中
        if (TextUtils.equals("01", studyStatus) || TextUtils.equals("02", studyStatus)) {
            // Only a video still in a playing state restarts reporting here; one that has not
            // prepared waits for onPrepared instead.
            if (getCurPlay().isInPlayingState()) {
                // The Handler is created on the main thread, so the restart runs there 1200 ms
                // later unless onPause has set mIsPause in between.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Paused or left within the delay: onPause has stopped the reporting.
                        if (mIsPause) {
                            return;
                        }
                        //延时发送请求
                        toKeepConnectionWithServerAndSubmitPlayProgress();
                    }
                }, 1200);
            }
        }
    }

    @Override
    protected void onPause() {
        // Every pause stops reporting, so no heartbeat is sent while the screen is in the
        // background.
        getCurPlay().onVideoPause();
        super.onPause();
        mIsPause = true;
        cancelTimerTask();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (mIsPlay && !mIsPause) {
            // Only a playing, visible video follows rotation into or out of full screen.
            sgsyvPlayer.onConfigurationChanged(this, newConfig, mOrientationUtils, true, true);
        }
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (mOrientationUtils != null) {
            // Portrait is restored first; if the full-screen window was open, backFromWindowFull
            // closes it and the screen stays.
            mOrientationUtils.backToProtVideo();
        }
        //若处于全屏则先退出全屏
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        String studyStatus = getIntent().getStringExtra("studyStatus");
        // Timers stop before the final report, so leaving sends one progress update and schedules
        // no further heartbeat.
        cancelTimerTask();
        // 学习状态为：未完成 || 学习中
        if (mIsPlay && (TextUtils.equals("01", studyStatus) || TextUtils.equals("02", studyStatus))) {
            //向服务器提交当前观看进度值
            submitPlayProgress(false);
        }
        String coursewareId = getIntent().getStringExtra("coursewareId");
        // Listeners get status 0 for this courseware; nothing is posted when the extra is null or
        // empty.
        if (!TextUtils.isEmpty(coursewareId)) {
            PlayStatusEvent event = new PlayStatusEvent();
            event.setCoursewareId(coursewareId);
            event.setStatus(0);
            //发送播放状态事件
            EventBus.getDefault().post(event);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Release happens only while mIsPlay is true, so after an error or completion this call is
        // skipped; the current player is released so a full-screen instance is the one freed.
        if (mIsPlay) {
            getCurPlay().release();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the orientation listener held by OrientationUtils so it does not outlive the
        // activity.
        if (mOrientationUtils != null) {
            mOrientationUtils.releaseListener();
        }
    }

}
