/*
 * Base fragment that builds its root view once through the subclass's initView, binds it with
 * ButterKnife and then calls initListener. When the host activity is created it marks itself
 * prepared and calls initPrepare and then initData. lazyLoad runs initData again only while the
 * prepared, visible and first-load flags are all true, and then clears the first-load flag. The
 * ButterKnife binding is released in onDestroy.
 */
package com.renvarix.edu.exercise.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseTopicContentFragment extends Fragment {
    protected final String TAG = getClass().getSimpleName();
    protected View mRootView;
    protected Context mContext;
    protected LayoutInflater mInflater;
    //标志位,标志已经初始化完成
    private boolean isPrepared;
    //是否已被加载过一次，第二次就不再去请求数据了
    protected boolean isFirst = true;
    //Fragment 的可见/不可见状态
    protected boolean isVisible;

    private Unbinder unbinder;

    protected void injectDependentObject() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        injectDependentObject();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is cached, so if the view is created again the same root is returned
        // without re-inflating, rebinding or adding listeners twice.
        if (mRootView == null) {
            mRootView = initView(inflater, container, savedInstanceState);
            mInflater = inflater;
            unbinder = ButterKnife.bind(this, mRootView);
            initListener();
        }
        return mRootView;
    }


    /**
     * 初始化组件控制逻辑
     */
    protected void initListener() {
    }

    protected abstract View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //标志位
        isPrepared = true;
        // Both calls run on every activity creation, whatever the visibility or first-load flags
        // are.
        initPrepare();
        initData();
    }

    protected abstract void initPrepare();


    protected void lazyLoad() {
        // All three flags must be true, and isFirst is cleared afterwards, so a second call does
        // nothing.
        if (isPrepared && isVisible && isFirst) {
            initData();
            isFirst = false;
        }
    }

    protected abstract void initData();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The unbinder is null if onCreateView never ran, so the check avoids unbinding a binding
        // that was never made.
        if (unbinder != null)
            unbinder.unbind();
    }


    protected abstract void onInvisible();

}
