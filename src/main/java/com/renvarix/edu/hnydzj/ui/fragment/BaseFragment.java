/*
 * Inflates a subclass layout, binds its views through ButterKnife, and runs a one-shot data fetch
 * once the view exists and the fragment is visible to the user. Visibility arrives through
 * setUserVisibleHint and view readiness through onViewCreated, and whichever comes second triggers
 * lazyFetchData through the shared gate. Tearing down the view clears both flags, releases the
 * bindings and cancels requests under this instance's tag, so a recreated view fetches again.
 */
package com.renvarix.edu.hnydzj.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvarix.edu.hnydzj.https.RequestManager;

import java.util.UUID;

public abstract class BaseFragment extends Fragment {

    protected View mRootView;
    protected Context mContext;
    protected Activity mActivity;

    /**
     * Random for each instance, and passed to RequestManager.cancelRequest when the view is
     * destroyed.
     */
    protected String tag = UUID.randomUUID().toString();
    private boolean isViewPrepared; // 标识fragment视图已经初始化完毕
    private boolean hasFetchData;   // 标识已经触发过懒加载数据
    Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        initViews();
        return mRootView;
    }


    /**
     * 设置 Fragment 要显示的布局文件，一般为 XML 布局文件的 id (供子类实现)
     *
     * @return 布局文件 id
     */
    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initViews();

    /**
     * 设置 Fragment 懒加载
     */
    protected abstract void lazyFetchData();

    /**
     * 这个函数主要用于FragmentTabHost+Fragment的情况
     * 或者viewpager的情况下切换tab才会调用此方法
     **/
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            lazyFetchDataIfPrepared();
        }
    }

    /**
     * 设置数据加载
     */
    private void lazyFetchDataIfPrepared() {
        // The order of events does not matter: if the hint turns true before the view exists,
        // onViewCreated runs this check again, and hasFetchData stops a second call while the same
        // view lives.
        if (getUserVisibleHint() && !hasFetchData && isViewPrepared) {  // 必须确保 视图初始化完毕 和 当前Fragment处于显示状态
            hasFetchData = true;
            lazyFetchData();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewPrepared = true;
        lazyFetchDataIfPrepared();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting both flags lets the next onCreateView and onViewCreated cycle fetch data once
        // more.
        hasFetchData = false;
        isViewPrepared = false;
        unbinder.unbind();
        RequestManager.cancelRequest(tag);
    }

}
