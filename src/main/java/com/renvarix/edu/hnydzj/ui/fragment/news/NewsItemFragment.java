/*
 * Shows one paged news list for a single category id passed in through newInstance. initData reads
 * the id and puts the swipe layout into refreshing. onRefresh resets the page to 0, and onLoadMore
 * keeps it. Both go through getNewsItems, which sends the pager and id to the presenter. The
 * replies arrive in onGetNewsItmes, onDataEmpty or showErrMsg. Each reply stops both spinners and
 * uses mIsFirstFetchData to decide whether the full-screen status view changes. Only a successful
 * batch moves the page forward. Tapping an item opens the details screen with that item's id.
 */
package com.renvarix.edu.hnydzj.ui.fragment.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.adapter.NewSubclassAdapter;
import com.renvarix.edu.hnydzj.bean.Pager;
import com.renvarix.edu.hnydzj.bean.news.NewsDigest;
import com.renvarix.edu.hnydzj.presenter.news.NewsItemPresenter;
import com.renvarix.edu.hnydzj.ui.activity.news.NewsDetailsAcitivity;
import com.renvarix.edu.hnydzj.ui.fragment.BaseLazyFragment;
import com.renvarix.edu.hnydzj.ui.viewinterface.news.NewsItemView;
import com.renvarix.edu.hnydzj.utils.NetUtil;
import com.renvarix.edu.hnydzj.widget.swipetoloadlayout.OnLoadMoreListener;
import com.renvarix.edu.hnydzj.widget.swipetoloadlayout.OnRefreshListener;
import com.renvarix.edu.hnydzj.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.decoration.LinerlayoutSpaceItemDecoration;
import com.torvetec.common.ui.widget.MultipleStatusView;
import com.torvetec.common.utlil.CommonUtils;
import com.torvetec.common.utlil.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsItemFragment extends BaseLazyFragment<NewsItemPresenter> implements OnRefreshListener, OnLoadMoreListener, NewsItemView {

    /**
     * Argument key for the category id.
     */
    private static final String ARG_DATASOURCE = "dataSource";

    /**
     * Empty until initData reads it from the arguments. It is sent in every request body.
     */
    public String id = "";
    @BindView(R.id.rcv_items) RecyclerView rcvItems;
    @BindView(R.id.swipeToLoadLayout) SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.msv) MultipleStatusView msv;

    private NewSubclassAdapter newSubclassAdapter;
    /**
     * Set to true by initData and by retry, and cleared by the first reply of any kind. It decides
     * whether a reply changes the full-screen status view or only affects the list.
     */
    private boolean mIsFirstFetchData;
    /**
     * Holds the next page to request, with 0 meaning the first page. For example, a refresh sets
     * it to 0, the reply fills the list and it becomes 1; a load more then requests 1, and it
     * becomes 2.
     */
    Pager pager = new Pager();

    /**
     * Stores the id in the fragment arguments, where initData reads it back.
     */
    public static Fragment newInstance(String dataSource) {
        Fragment fragment = new NewsItemFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DATASOURCE, dataSource);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.refresh_list_layout;
    }

    @Override
    protected void initPrepare() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvItems.setLayoutManager(linearLayoutManager);
        newSubclassAdapter = new NewSubclassAdapter(getContext(),new ArrayList<NewsDigest>(),R.layout.news_subclass_item_view);
        rcvItems.setAdapter(newSubclassAdapter);

        // 5dp is converted to pixels and used as the vertical gap between rows.
        int dimension = CommonUtils.dp2px(mContext, 5);
        LinerlayoutSpaceItemDecoration spaceItemDecoration = new LinerlayoutSpaceItemDecoration(0, dimension);
        spaceItemDecoration.setHasHeader(true); //包含 HeadView 之间的距离
        rcvItems.addItemDecoration(spaceItemDecoration);
    }

    @Override
    protected void initListener() {
        super.initListener();
        msv.setOnRetryClickListener(v -> {
            if (!NetUtil.isConnectedByState(mContext)) {
                msv.showNoNetwork();
                return;
            }
            // Retry restarts from the first page behind the full-screen loading view, not behind
            // the swipe spinner.
            pager.setPage(0);
            mIsFirstFetchData = true;
            msv.showLoading();
            getNewsItems();
        });
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        rcvItems.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Direction 1 means down, so load more starts only when scrolling has stopped at
                // the bottom of the list.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    swipeToLoadLayout.setLoadingMore(true);
                }
            }
        });
        newSubclassAdapter.setOnListItemClickListener(new CommonRcyAdapter.OnListItemClickListener() {
            @Override
            public void onListItemClick(View v, int position) {
                // Reads the item from the adapter's data at the tapped position. Items without an
                // id open nothing.
                String id = newSubclassAdapter.getData().get(position).getId();
                if(TextUtils.isEmpty(id)){
                    return;
                }
                startActivity(new Intent(getActivity(), NewsDetailsAcitivity.class).putExtra("id",id));
            }
        });
    }

    @Override
    protected void initData() {
        // Needs the arguments set by newInstance; without them getArguments returns null and this
        // line throws.
        id = getArguments().getString(ARG_DATASOURCE);
        if (!NetUtil.isConnectedByState(mContext)) {
            msv.showNoNetwork();
            return;
        }
        // No request is sent here directly; it only marks the first fetch and sets the layout
        // refreshing.
        mIsFirstFetchData = true;
        swipeToLoadLayout.setRefreshing(true);
    }

    /**
     * Builds the body by joining strings, not with a JSON library. The pager part is whatever
     * Pager's toString prints; for id "a1" the result is {pager=..., id='a1'}.
     */
    public String getBodyParams() {
        return "{" +
                "pager=" + pager +
                ", id='" + id + '\'' +
                '}';
    }


    public void getNewsItems() {
        // Creating the presenter first ensures one exists and is attached before execute.
        createPresenter();
        Map<String, Object> params = new HashMap<>();
        params.put("body", getBodyParams());
        basePresenter.execute("channel/getNewsList", 0, params);
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        if (basePresenter == null) {
            basePresenter = new NewsItemPresenter();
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
        // On the first fetch an empty reply shows the empty view. Later, the toast shows only when
        // page is 1 or more, meaning a load more found nothing. An empty refresh after content is
        // shown keeps the old items and shows nothing.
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

        // After the first fetch, an error only stops the spinners and leaves the current list on
        // screen.
        if (mIsFirstFetchData) {
            msv.showError();
            mIsFirstFetchData = false;
        }

    }

    @Override
    public void onGetNewsItmes(List<NewsDigest> list) {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }

        if (mIsFirstFetchData) {
            msv.showContent();
            mIsFirstFetchData = false;
        }

        // Passes true for page 0 and false for later pages, so a refresh and a load more reload
        // the adapter differently.
        int page = pager.getPage();
        if (page < 1) {
            newSubclassAdapter.reloadData(list, true);
        } else {
            newSubclassAdapter.reloadData(list, false);
        }
        // Stores page plus one, for example 0 becomes 1 after the first batch.
        pager.setPage(++page);
    }

    /*
   加载更多
   */
    @Override
    public void onLoadMore() {
        // When offline, the page is left unchanged, so the next load more asks for the same page
        // again.
        if (!NetUtil.isConnectedByState(mContext)) {
            if (swipeToLoadLayout != null) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
            ToastUtils.showToast(mContext, "网络连接出错", Toast.LENGTH_LONG);
            return;
        }
        getNewsItems();
    }

/*
    刷新
 */
    @Override
    public void onRefresh() {
        // An offline refresh switches to the full-screen no-network view, where an offline load
        // more only shows a toast.
        if (!NetUtil.isConnectedByState(mContext)) {
            if (swipeToLoadLayout != null) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
            msv.showNoNetwork();
            return;
        }
        // Resetting to 0 makes the reply take the first-page branch in onGetNewsItmes.
        pager.setPage(0);
        getNewsItems();
    }
}
