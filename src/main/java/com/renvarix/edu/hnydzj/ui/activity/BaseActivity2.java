/*
 * Every screen shares one progress dialog, cpd, which is created on demand and closed by the
 * BaseView callbacks below. Errors show a toast, and toLogin wipes stored user data and opens
 * LoginActivity. AppManager tracks the activity from onCreate until onDestroy.
 */
package com.renvarix.edu.hnydzj.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.okHttp.OkHttpUtils;
import com.renvarix.edu.hnydzj.presenter.BasePresenter;
import com.renvarix.edu.hnydzj.ui.activity.loginregist.LoginActivity;
import com.renvarix.edu.hnydzj.utils.UserInfosUtil;
import com.torvetec.common.ui.dialog.CommProgressDialog;
import com.torvetec.common.utlil.AppManager;
import com.torvetec.common.utlil.ToastUtils;
import com.torvetec.common.viewinterface.BaseView;

/**
 * 界面基类：布局、ButterKnife 绑定、presenter、进度框、侧滑返回，以及 BaseView 的默认处理。
 * onCreate 依次调用 getLayoutId、initStatusBar、createPresenter、initView、initListener、initData；
 * onDestroy 取消本界面发出的请求并解除 presenter 与界面的关联。
 */
public abstract class BaseActivity2<P extends BasePresenter> extends AppCompatActivity
        implements BaseView {

    /**
     * Holds the simple class name of the concrete subclass, because getClass is evaluated on the
     * running instance.
     */
    protected String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected P basePresenter;
    protected CommProgressDialog cpd;
    protected BGASwipeBackHelper mSwipeBackHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 侧滑返回须在 super.onCreate 之前初始化
        initSwipeBackFinish();
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getAppManager().addActivity(this);
        // ButterKnife.bind must follow setContentView because it looks up the layout's views;
        // initStatusBar and the later hooks can then use the bound fields.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initStatusBar();
        createPresenter();
        // A subclass may already attach its presenter inside createPresenter, so attach only when
        // it has not. Activities without a presenter leave basePresenter null and skip this step.
        if (basePresenter != null && !basePresenter.isViewAttached()) {
            basePresenter.attachView(this);
        }
        initView(savedInstanceState);
        initListener();
        initData();
    }

    protected abstract int getLayoutId();

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    /**
     * 状态栏使用主题色
     */
    protected void initStatusBar() {
        // setStatusBarColor exists only from API 21, so older devices keep the theme's default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.theme_color));
        }
    }

    /**
     * 初始化侧滑返回
     */
    protected void initSwipeBackFinish() {
        mSwipeBackHelper = new BGASwipeBackHelper();
        mSwipeBackHelper.setSwipeBackEnable(true);
    }

    /**
     * 子类在这里创建 presenter 并关联界面
     */
    protected void createPresenter() {
    }

    /**
     * The dialog is created once and reused for later requests. It needs mContext, so call this
     * only after onCreate has run.
     */
    protected void createCommonProgressDialog() {
        if (cpd == null) {
            cpd = CommProgressDialog.createDialog(mContext);
        }
    }

    protected void hideCommonProgressDialog() {
        if (cpd != null && cpd.isShowing()) {
            cpd.dismiss();
        }
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    /**
     * Does nothing here; callers show cpd themselves after createCommonProgressDialog.
     */
    @Override
    public void showLoading(int requestCode) {
    }

    @Override
    public void hideLoading(int requestCode) {
        hideCommonProgressDialog();
    }

    @Override
    public void onDataEmpty(int requestCode) {
        hideCommonProgressDialog();
    }

    @Override
    public void onNetWorkError(String message, int requestCode) {
        hideCommonProgressDialog();
    }

    @Override
    public void showErrMsg(String message, int requestCode) {
        hideCommonProgressDialog();
        ToastUtils.showToast(mContext, message);
    }

    /**
     * Stored user data is cleared before the login screen opens, so no old credentials remain when
     * login starts.
     */
    @Override
    public void toLogin(String msg, int requestCode) {
        hideCommonProgressDialog();
        UserInfosUtil.clearUserInfos(mContext);
        LoginActivity.openLogin(this);
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed first so it does not outlive the activity's window. Pending OkHttp
        // calls tagged with this activity are then cancelled, and the presenter is detached from
        // the view.
        hideCommonProgressDialog();
        OkHttpUtils.getInstance().cancelTag(this);
        if (basePresenter != null) {
            basePresenter.detachView();
        }
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
