/*
 * Shared base for the online and face-to-face course detail screens. Each subclass passes its
 * detail endpoint and request code to the constructor. initView reads the course id and registers
 * with EventBus, initData then requests the details, and the subclass receives them through
 * onGetCourseDetails. Later requests go through getCourseDetails, or through createPresenter
 * followed by basePresenter.execute.
 */
package com.renvarix.edu.hnydzj.ui.activity.course;

import android.os.Bundle;
import android.text.TextUtils;

import com.renvarix.edu.hnydzj.bean.course.CourseCommentData2;
import com.renvarix.edu.hnydzj.presenter.course.CourseDetailPresenter;
import com.renvarix.edu.hnydzj.ui.activity.BaseActivity2;
import com.renvarix.edu.hnydzj.ui.activity.loginregist.LoginActivity;
import com.renvarix.edu.hnydzj.ui.viewinterface.course.CourseDetailView;

import java.util.HashMap;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 在线与面授课程详情共用：课程 id、详情请求、事件注册、登录检查，以及两者都不用的回调。
 */
abstract class BaseCourseDetailsActivity extends BaseActivity2<CourseDetailPresenter> implements CourseDetailView {
    private final String mDetailsUrl;
    private final int mDetailsFlag;
    protected String mCourseId;

    BaseCourseDetailsActivity(String detailsUrl, int detailsFlag) {
        mDetailsUrl = detailsUrl;
        mDetailsFlag = detailsFlag;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mCourseId = getIntent().getStringExtra("courseId");
        // EventBus rejects registering an object that has no @Subscribe method, so every subclass
        // needs at least one; CourseDetailsActivity and CourseDetailsActivity2 each declare
        // several.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        super.initData();
        getCourseDetails();
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        // Called from onCreate and again before each request. The presenter is made only once and
        // is reattached if it was detached.
        if (basePresenter == null) {
            basePresenter = new CourseDetailPresenter();
        }
        if (!basePresenter.isViewAttached()) {
            basePresenter.attachView(this);
        }
    }

    protected void getCourseDetails() {
        createCommonProgressDialog();
        cpd.setMessage("加载中...");
        cpd.show();
        createPresenter();
        Map<String, Object> map = new HashMap<>();
        // The body is the bare course id string, not a JSON object.
        map.put("body", mCourseId);
        basePresenter.execute(mDetailsUrl, mDetailsFlag, map);
    }

    /**
     * 未登录时打开登录页并返回 false。
     */
    protected boolean checkLogin() {
        // A missing or empty token preference counts as logged out.
        if (TextUtils.isEmpty(PreferencesUtils.getString(mContext, "token"))) {
            LoginActivity.openLogin(this);
            return false;
        }
        return true;
    }

    @Override
    public void onSubmitMsgOk() {
    }

    @Override
    public void onKeepConnectionWithServer() {
    }

    @Override
    public void onSubmitPlayProgressOk() {
    }

    @Override
    public void onCourseCommentOk() {
    }

    @Override
    public void onGetComments(CourseCommentData2 commentData) {
    }

    @Override
    public void onAddCourseInShoppingCartOk() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered only after the base teardown, so events stop once the activity is gone.
        EventBus.getDefault().unregister(this);
    }
}
