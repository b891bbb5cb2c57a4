/*
 * Shows a paged list of course items for the year, top type and course type carried in the
 * launching intent, fetched from "studyArchive/courseList" ten rows per request. Pull-to-refresh
 * resets the page to 0, and load-more asks for the current page. The presenter answers through
 * onGetCourseProveItems, onDataEmpty or showErrMsg, and each of these stops both swipe indicators.
 * mIsFirstFetchData decides whether an empty or failed answer takes over the whole screen through
 * the status view. The shared pager counter moves forward only after a successful load.
 */
package com.renvarix.edu.hnydzj.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.BindView;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.adapter.MyProveAdapter;
import com.renvarix.edu.hnydzj.bean.Pager;
import com.renvarix.edu.hnydzj.bean.mine.CourseProveEntity;
import com.renvarix.edu.hnydzj.presenter.mine.MyProvePresenter;
import com.renvarix.edu.hnydzj.ui.activity.BaseActivity2;
import com.renvarix.edu.hnydzj.ui.viewinterface.mine.MyProveView;
import com.renvarix.edu.hnydzj.utils.NetUtil;
import com.renvarix.edu.hnydzj.widget.swipetoloadlayout.OnLoadMoreListener;
import com.renvarix.edu.hnydzj.widget.swipetoloadlayout.OnRefreshListener;
import com.renvarix.edu.hnydzj.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.torvetec.common.ui.decoration.LinerlayoutSpaceItemDecoration;
import com.torvetec.common.ui.widget.MultipleStatusView;
import com.torvetec.common.ui.widget.MyToolbar;
import com.torvetec.common.utlil.CommonUtils;
import com.torvetec.common.utlil.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 这个Activity是证书列表下每个课程类别下的课程列表
 */
public class CertificateCourseListActivity extends BaseActivity2<MyProvePresenter> implements MyProveView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.msv)
    MultipleStatusView msv;

    @BindView(R.id.rcv_items)
    RecyclerView rcvProve;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.my_toolbar)
    MyToolbar myToolbar;
    MyProveAdapter myProveAdapter;
    /**
     * True while the initial load or a retry is pending. The callbacks clear it after switching
     * the status view, so later empty or failed answers leave the shown list in place.
     */
    private boolean mIsFirstFetchData;
    /**
     * Holds the page index sent with the next request, where 0 is the first page. It is
     * incremented after each successful load.
     */
    Pager pager = new Pager();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certificate_course_list;
    }

    /**
     * initView and getProveItems read these extras back by the same key strings, so the keys must
     * stay in step.
     */
    public static void openProveList(Context context, int year, String topType, String courseType, String courseTypeName) {
        Intent intent = new Intent(context, CertificateCourseListActivity.class);
        intent.putExtra("year", year);
        intent.putExtra("topType", topType);
        intent.putExtra("courseType", courseType);
        intent.putExtra("courseTypeName", courseTypeName);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        String title = getIntent().getStringExtra("courseTypeName");
        // Falls back to "课程列表" when the extra is missing or empty.
        myToolbar.setTitle(TextUtils.isEmpty(title) ? "课程列表" : title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        //创建布局管理
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置布局管理器
        rcvProve.setLayoutManager(layoutManager);
        myProveAdapter = new MyProveAdapter(getContext(), new ArrayList<CourseProveEntity>(), R.layout.prove_item);
        rcvProve.setAdapter(myProveAdapter);
        // Converts 5dp to pixels and uses it as the spacing between list items.
        int space = CommonUtils.dp2px(mContext, 5);
        LinerlayoutSpaceItemDecoration linerlayoutSpaceItemDecoration = new LinerlayoutSpaceItemDecoration(
                0, space);
        linerlayoutSpaceItemDecoration.setHasHeader(true);
        rcvProve.addItemDecoration(linerlayoutSpaceItemDecoration);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // A retry from the status screen resets the page to 0 and marks a first fetch again, so an
        // empty or failed answer shows the status screen instead of a toast.
        msv.setOnRetryClickListener(v -> {
            if (!NetUtil.isConnectedByState(mContext)) {
                msv.showNoNetwork();
            } else {
                pager.setPage(0);
                mIsFirstFetchData = true;
                msv.showLoading();
                getProveItems();
            }
        });
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        rcvProve.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling settles and the list cannot scroll further down (direction 1),
                // the swipe layout is put into its loading-more state.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    boolean isBottom = !ViewCompat.canScrollVertically(recyclerView, 1);
                    if (isBottom) {
                        swipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        if (!NetUtil.isConnectedByState(mContext)) {
            msv.showNoNetwork();
        } else {
            mIsFirstFetchData = true;
            // This only marks the first fetch and shows the refresh indicator; this method sends
            // no request itself.
            swipeToLoadLayout.setRefreshing(true);
        }
    }

    public void getProveItems() {
        Intent intent = getIntent();
        // The value 2017 is used only if the intent has no year extra.
        int year = intent.getIntExtra("year", 2017);
        String topType = intent.getStringExtra("topType");
        String courseType = intent.getStringExtra("courseType");
        try {
            // Called before every request so the presenter exists and this view is attached; the
            // null and isViewAttached checks keep it from creating or attaching twice.
            createPresenter();
            Map<String, Object> params = new HashMap<>();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page", pager.getPage());
            jsonObject.put("rows", 10);
            // The year goes out as a string, while page and rows are sent as numbers.
            jsonObject.put("year", year + "");
            jsonObject.put("topType", topType);
            jsonObject.put("courseType", courseType);
            // The whole JSON object is serialized into the "body" parameter, and the call uses
            // request code 0.
            params.put("body", jsonObject.toString());
            basePresenter.execute("studyArchive/courseList", 0, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        if (basePresenter == null) {
            basePresenter = new MyProvePresenter();
        }
        if (!basePresenter.isViewAttached()) {
            basePresenter.attachView(this);
        }
    }


    @Override
    public void onDataEmpty(int requestCode) {
        super.onDataEmpty(requestCode);
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
        // On the first fetch an empty answer shows the empty screen. Later, an empty answer for
        // page 1 or higher shows a "no more data" toast. An empty refresh of page 0 shows nothing
        // and leaves the old items.
        if (mIsFirstFetchData) {
            msv.showEmpty(false);
            mIsFirstFetchData = false;
        } else {
            if (pager.getPage() >= 1) {
                ToastUtils.showToast(mContext, "到底了，没有更多数据了");
            }
        }
    }

    @Override
    public void showErrMsg(String msg, int requestCode) {
        super.showErrMsg(msg, requestCode);
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
        // After the first fetch, an error only stops the indicators and keeps the current list.
        if (mIsFirstFetchData) {
            msv.showError();
            mIsFirstFetchData = false;
        }
    }

    @Override
    public void onGetCourseProveItems(List<CourseProveEntity> courseProveEntities) {
        msv.showContent();
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
        if (mIsFirstFetchData) {
            msv.showContent();
            mIsFirstFetchData = false;
        }
        // Page 0 passes true to reloadData and later pages pass false. For example, a refresh
        // sends page 0, passes true and the counter becomes 1; the next load-more sends page 1,
        // passes false and the counter becomes 2.
        int page = pager.getPage();
        if (page >= 1) {
            myProveAdapter.reloadData(courseProveEntities, false);
        } else {
            myProveAdapter.reloadData(courseProveEntities, true);
        }
        pager.setPage(page + 1);
    }


    @Override
    public void onLoadMore() {
        // Without a network the page counter is left unchanged, so the next attempt asks for the
        // same page again.
        if (!NetUtil.isConnectedByState(mContext)) {
            if (swipeToLoadLayout != null) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
            ToastUtils.showToast(mContext, "网络连接出错", Toast.LENGTH_LONG);
        } else {
            getProveItems();
        }
    }

    @Override
    public void onRefresh() {
        if (!NetUtil.isConnectedByState(mContext)) {
            if (swipeToLoadLayout != null) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
            msv.showNoNetwork();
        } else {
            // Refresh resets the page but does not set mIsFirstFetchData, so an empty or failed
            // refresh leaves the status view as it is.
            pager.setPage(0);
            getProveItems();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
