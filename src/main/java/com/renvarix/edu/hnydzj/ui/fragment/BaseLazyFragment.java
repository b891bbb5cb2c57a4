/*
 * Base for presenter-backed fragments that builds its root view once, answers presenter callbacks
 * through the BaseView interface, and loads data lazily. initData runs only after
 * onActivityCreated has set isPrepared and the fragment is visible, and isFirst limits it to the
 * first such moment. onResume replays the visibility hint, so a fragment shown outside a pager
 * still loads. Loading, empty, error and login callbacks dismiss the shared progress dialog. On
 * view destruction the presenter is detached and dropped, so subclasses must create and attach it
 * again before use.
 */
package com.renvarix.edu.hnydzj.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvarix.edu.hnydzj.presenter.BasePresenter;
import com.renvarix.edu.hnydzj.ui.activity.loginregist.LoginActivity;
import com.renvarix.edu.hnydzj.utils.UserInfosUtil;
import com.torvetec.common.ui.dialog.CommProgressDialog;
import com.torvetec.common.utlil.ToastUtils;
import com.torvetec.common.viewinterface.BaseView;

/**
 * 添加了 presenter功能
 */
public abstract class BaseLazyFragment<P extends BasePresenter> extends Fragment implements BaseView {
    protected final String TAG = getClass().getSimpleName();
    private boolean isPrepared;
    /**
     * Only lazyLoad clears this here, so initData runs once per instance unless a subclass sets it
     * back to true.
     */
    protected boolean isFirst = true; // 是否是第一次加载
    protected boolean isVisible;
    protected Context mContext;
    protected View mRootView;
    protected LayoutInflater mInflater;
    protected Unbinder unbinder;
    protected CommProgressDialog cpd;

    /**
     * Set to true in onDestroyView and not reset anywhere in this class.
     */
    protected boolean cancelRequest;

    protected P basePresenter;

    /**
     * 在这里实现Fragment数据的缓加载.
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint may arrive before onActivityCreated. In that case lazyLoad returns early, and
        // onResume later repeats this path once the flags are ready.
        if (getUserVisibleHint()) {
            isVisible = true;
            onvisible();
            lazyLoad();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            // The user-visible hint defaults to true for a fragment that no pager manages, so this
            // sends directly shown fragments through the same visibility and lazy-load path.
            setUserVisibleHint(true);
        }
    }

    /**
     * 在这里实现注入绑定
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getContext returns this field, so it is null until onCreate has run.
        mContext = getActivity();
        injectDependentObject();
    }

    /**
     * 在这里实现Fragment视图的初始化
     * 初始化的事件在Activity 和Fragment 的onCreate() 方法之后发生。
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cached view is returned when the view is recreated, so getRootView, binding,
        // initView and initListener run only on the first onCreateView.
        if (mRootView == null) {
            mRootView = getRootView(inflater, container, savedInstanceState);
            mInflater = inflater;
            unbinder = ButterKnife.bind(this, mRootView);
            initView(savedInstanceState);
            initListener();
        }
        return mRootView;
    }

    /**
     * this onActivityCreated can also be overriden if needed
     *
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks the fragment as prepared. lazyLoad will not run before this point, even if the
        // fragment is visible.
        isPrepared = true;
        initPrepare();
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    /**
     * 注入依赖对象
     */
    protected void injectDependentObject() {

    }

    /**
     * 创建presenter
     */
    protected void createPresenter() {

    }

    /**
     * 获取布局
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    protected View getRootView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    /**
     * Prepared
     */
    protected abstract void initPrepare();

    /**
     * 加载数据
     */
    protected void lazyLoad() {
        // 缓加载 Fragment变为可见时进行缓加载，在ViewPager显示多个Fragment setUserVisibleHint()会执行多次
        if (!isPrepared || !isVisible || !isFirst) {
            return;
        }
        initData();
        isFirst = false;
    }

    // 缓加载---> 子类实现以下方法

    /**
     * onVisible
     */
    protected void onvisible() {
    }

    /**
     * onInvisible
     */
    protected void onInvisible() {

    }

    /**
     * 获取布局id
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 初始化view
     */
    protected abstract void initView(Bundle savedInstanceState);

    /**
     * 初始化listener
     */
    protected void initListener() {
    }

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * Creates the dialog once and reuses it afterwards. It is not shown here.
     */
    protected void createCommProgressDialog() {
        if (cpd == null) {
            cpd = CommProgressDialog.createDialog(mContext);
        }
    }

    protected void hideCommProgressDialog() {
        if (cpd != null && cpd.isShowing()) {
            cpd.dismiss();
        }
    }

    @Override
    public void showLoading(int requestCode) {

    }

    @Override
    public void hideLoading(int requestCode) {
        hideCommProgressDialog();
    }

    @Override
    public void onDataEmpty(int requestCode) {
        hideCommProgressDialog();
    }

    @Override
    public void onNetWorkError(String message, int requestCode) {

    }

    @Override
    public void showErrMsg(String message, int requestCode) {
        hideCommProgressDialog();
        // Uses the overridden getContext, which is the activity captured in onCreate.
        ToastUtils.showToast(getContext(), message);
    }

    @Override
    public void toLogin(String msg, int requestCode) {
        hideCommProgressDialog();
        // Stored user info is cleared before the login screen opens.
        UserInfosUtil.clearUserInfos(mContext);
        LoginActivity.openLogin(getActivity());
    }

    @Override
    public void onDestroyView() {
        cancelRequest = true;
        super.onDestroyView();
        // The presenter is detached and nulled, so any later use must recreate it, as
        // HomeFragment.createPresenter does.
        if (basePresenter != null && basePresenter.isViewAttached()) {
            basePresenter.detachView();
            basePresenter = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
