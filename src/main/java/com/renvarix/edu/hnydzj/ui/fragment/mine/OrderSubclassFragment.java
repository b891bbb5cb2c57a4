/*
 * Shows one tab of a paged order list, filtered by the status code the fragment was created with.
 * A refresh resets the pager to page 0 and sends a request through the presenter. The result comes
 * back through onGetOrderItems, onDataEmpty or showErrMsg, which stop both spinners and then
 * replace or append rows. mIsFirstFetchData decides whether the MultipleStatusView switches
 * between loading, content, empty and error pages. Cancel and delete messages on EventBus make the
 * tab refresh itself and post an OrderStatusEvent, so one sibling tab with a matching status
 * refreshes as well.
 */
package com.renvarix.edu.hnydzj.ui.fragment.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.BindView;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.adapter.OrderSubclassAdapter;
import com.renvarix.edu.hnydzj.bean.MessageDataEvent;
import com.renvarix.edu.hnydzj.bean.OrderDigest;
import com.renvarix.edu.hnydzj.bean.Pager;
import com.renvarix.edu.hnydzj.bean.mine.OrderStatusEvent;
import com.renvarix.edu.hnydzj.bean.mine.UserInfoChangeEvent;
import com.renvarix.edu.hnydzj.presenter.mine.OrderSubclassPresenter;
import com.renvarix.edu.hnydzj.ui.fragment.BaseLazyFragment;
import com.renvarix.edu.hnydzj.ui.viewinterface.order.OrderSubclassView;
import com.renvarix.edu.hnydzj.utils.NetUtil;
import com.renvarix.edu.hnydzj.widget.swipetoloadlayout.OnLoadMoreListener;
import com.renvarix.edu.hnydzj.widget.swipetoloadlayout.OnRefreshListener;
import com.renvarix.edu.hnydzj.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.torvetec.common.ui.decoration.LinerlayoutSpaceItemDecoration;
import com.torvetec.common.ui.widget.MultipleStatusView;
import com.torvetec.common.utlil.CommonUtils;
import com.torvetec.common.utlil.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderSubclassFragment extends BaseLazyFragment<OrderSubclassPresenter> implements
        OnRefreshListener, OnLoadMoreListener, OrderSubclassView {
    private static final String ARG_DATASOURCE = "dataSource";
    /**
     * Status codes a tab is created with. They are sent as ordStatus in the request body and
     * compared with OrderStatusEvent targets.
     */
    public static String WHOLE = "";
    public static String UNPAID = "01";
    public static String PAID = "20";
    public static String CANCELLED = "40";

    /**
     * Taken from the arguments in initView. It both filters the request and decides which
     * OrderStatusEvent this tab answers.
     */
    public String ordStatus;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.rcv_items)
    RecyclerView newRecycerview;
    @BindView(R.id.msv)
    MultipleStatusView msv;

    OrderSubclassAdapter orderSubclassAdapter;
    public String userId;
    public int index = 0;
    /**
     * Holds the next page index to request. Page 0 replaces the list, and each successful response
     * advances it by one.
     */
    Pager pager = new Pager();
    /**
     * Set before a load that started from the full-screen loading page. The first response clears
     * it and swaps the status view; later responses leave that view alone.
     */
    private boolean mIsFirstFetchData;

    /**
     * The status must come through these arguments, because initView reads them back
     * unconditionally.
     */
    public static Fragment newInstance(String dataSource) {
        Fragment fragment = new OrderSubclassFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_DATASOURCE, dataSource);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initPrepare() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read before the EventBus registration: a tab not shown yet still refreshes on order events.
        userId = PreferencesUtils.getString(mContext, "uid");
        ordStatus = getArguments().getString(ARG_DATASOURCE);

        // Paired with the unregister in onDestroy. Both EventBus handlers below depend on this
        // registration.
        EventBus.getDefault().register(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        newRecycerview.setLayoutManager(linearLayoutManager);
        orderSubclassAdapter = new OrderSubclassAdapter(getContext(), new ArrayList<>(), R.layout.order_subclass_item_view);
        newRecycerview.setAdapter(orderSubclassAdapter);
        int space = CommonUtils.dp2px(mContext, 5);// 列表顶部也留出间隔
        LinerlayoutSpaceItemDecoration linerlayoutSpaceItemDecoration =
                new LinerlayoutSpaceItemDecoration(0, space);
        linerlayoutSpaceItemDecoration.setHasHeader(true);
        newRecycerview.addItemDecoration(linerlayoutSpaceItemDecoration);

    }

    @Override
    protected void initListener() {
        super.initListener();
        // Retry restarts from page 0 and calls getOrderItems directly, so the swipe layout shows
        // no refresh spinner.
        msv.setOnRetryClickListener(view -> {
            if (!NetUtil.isConnectedByState(mContext)) {
                msv.showNoNetwork();
                return;
            }
            pager.setPage(0);
            mIsFirstFetchData = true;
            msv.showLoading();
            getOrderItems();
        });
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Starting load-more here lets it fire when the list comes to rest at its bottom, not only
        // when the user drags past it.
        newRecycerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 滚动停止且已无法继续向下滚动（到达底部）时，触发加载更多
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    swipeToLoadLayout.setLoadingMore(true);
                }
            }
        });
    }

    @Override
    protected void initData() {
        if (!NetUtil.isConnectedByState(mContext)) {
            msv.showNoNetwork();
            return;
        }
        // getOrderItems is not called here. The request starts from the refresh state set on
        // swipeToLoadLayout, whose refresh listener is this fragment.
        mIsFirstFetchData = true;
        msv.showLoading();
        swipeToLoadLayout.setRefreshing(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageDataEvent messageDataEvent) {
        // Events are matched on their exact message text; a message with any other text is
        // ignored.
        if ("取消订单，刷新列表".equals(messageDataEvent.message)) {
            // Posting to the view runs the refresh on the UI thread after the pending layout work.
            swipeToLoadLayout.post(new Runnable() {
                @Override
                public void run() {
                    mIsFirstFetchData = true;
                    // Only a cancel posts UserInfoChangeEvent; a delete does not.
                    EventBus.getDefault().post(new UserInfoChangeEvent());
                    OrderStatusEvent orderStatusEvent = new OrderStatusEvent();
                    // Besides refreshing itself, this tab asks one other tab to refresh. The
                    // "whole" tab targets UNPAID, and any other tab targets the "whole" tab.
                    orderStatusEvent.setTarget(TextUtils.equals(ordStatus, OrderSubclassFragment.WHOLE) ? UNPAID : OrderSubclassFragment.WHOLE);
                    EventBus.getDefault().post(orderStatusEvent);
                    swipeToLoadLayout.setRefreshing(true);
                }
            });
        } else if ("删除订单，刷新列表".equals(messageDataEvent.message)) {
            swipeToLoadLayout.post(new Runnable() {
                @Override
                public void run() {
                    mIsFirstFetchData = true;
                    OrderStatusEvent orderStatusEvent = new OrderStatusEvent();
                    // After a delete, the "whole" tab targets CANCELLED, and any other tab targets
                    // the "whole" tab.
                    orderStatusEvent.setTarget(TextUtils.equals(ordStatus, OrderSubclassFragment.WHOLE) ? CANCELLED : OrderSubclassFragment.WHOLE);
                    EventBus.getDefault().post(orderStatusEvent);
                    swipeToLoadLayout.setRefreshing(true);
                }
            });
        }
    }

    //获取订单列表请求的参数
    public String getBodyParams() {
        // Builds the body as a hand-made string. pageSize comes from pager rows, and index is the
        // current page, so a refresh sends index=0.
        return "{siteId='YOUR_SITE_ID', userId='" + userId + "', pageSize="
                + pager.getRows() + ", index=" + pager.getPage() + ", ordStatus='" + ordStatus + "'" + "}";
    }

    //获取订单列表
    public void getOrderItems() {
        // Makes sure a presenter exists and is attached before execute; a view that is not
        // attached would get no callbacks.
        createPresenter();
        Map<String, Object> params = new HashMap<>();
        params.put("body", getBodyParams());
        params.put("token", PreferencesUtils.getString(mContext, "token"));
        // Request code 0 is the only one this fragment uses.
        basePresenter.execute("trade/getOrderList", 0, params);
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        if (basePresenter == null) basePresenter = new OrderSubclassPresenter();
        if (!basePresenter.isViewAttached()) basePresenter.attachView(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.refresh_list_layout;
    }

    @Override
    public void onDataEmpty(int requestCode) {
        super.onDataEmpty(requestCode);
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
        // The first fetch shows the empty page whatever the page index is.
        if (mIsFirstFetchData) {
            msv.showEmpty(false);
            mIsFirstFetchData = false;
        } else if (pager.getPage() < 1) {
            // An empty refresh clears the orders shown before and shows the empty page.
            orderSubclassAdapter.reloadData(new ArrayList<>(), true);
            msv.showEmpty(false);
        } else {
            // The "no more data" toast is shown only once at least one page has loaded.
            ToastUtils.showToast(mContext, "到底了，没有更多数据了");
        }
    }

    @Override
    public void showErrMsg(String msg, int requestCode) {
        super.showErrMsg(msg, requestCode);
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
        // After the first fetch, an error leaves the list as it is and only stops the spinners.
        // The page is not advanced, so the next load-more asks for the same index again.
        if (mIsFirstFetchData) {
            msv.showError();
            mIsFirstFetchData = false;
        }
    }

    @Override
    public void onGetOrderItems(List<OrderDigest> orderDigestList) {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
        if (mIsFirstFetchData) {
            msv.showContent();
            mIsFirstFetchData = false;
        }

        // Example: a refresh sets the page to 0, so the rows replace the list and the page becomes
        // 1. The next load-more sends index=1, appends the rows, and the page becomes 2.
        int page = pager.getPage();
        if (page < 1) {
            orderSubclassAdapter.reloadData(orderDigestList, true);
        } else {
            orderSubclassAdapter.reloadData(orderDigestList, false);
        }
        pager.setPage(page + 1);
    }

    @Override
    public void onLoadMore() {
        // When offline, both spinners are stopped here, because no response callback will come to
        // stop them.
        if (!NetUtil.isConnectedByState(mContext)) {
            if (swipeToLoadLayout != null) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
            ToastUtils.showToast(mContext, "网络连接出错", Toast.LENGTH_LONG);
            return;
        }
        // Load-more keeps the current page, so it asks for the page after the last one received.
        getOrderItems();
    }

    @Override
    public void onRefresh() {
        if (!NetUtil.isConnectedByState(mContext)) {
            if (swipeToLoadLayout != null) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
            msv.showNoNetwork();
            return;
        }
        // Resetting to 0 makes the response replace the list instead of appending to it.
        pager.setPage(0);
        getOrderItems();
    }

    /**
     * This handler has no thread mode, so it runs on the posting thread. The posts in this class
     * come from View.post runnables, which run on the UI thread.
     */
    @Subscribe
    public void onOrderStatusChange(OrderStatusEvent orderStatusEvent) {
        // A tab never matches its own event. Example: the UNPAID tab targets WHOLE, and the WHOLE
        // tab targets UNPAID or CANCELLED.
        if (TextUtils.equals(orderStatusEvent.getTarget(), ordStatus)) {
            swipeToLoadLayout.setRefreshing(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep the destroyed fragment and deliver events to views
        // that no longer exist.
        EventBus.getDefault().unregister(this);
    }
}
