/*
 * Shows the user's declare records as a paged list with pull-to-refresh and load-more. A Credit
 * filter holds the user id from preferences, a status chosen by the fragment argument, and an
 * optional year set by EventBus events. toString() serializes that filter together with the page
 * and row count into the request body, and information() sends it through MyDeclarePresenter. The
 * presenter answers through onGetDeclareDigests, onDataEmpty, showErrMsg and hideLoading, which
 * use page to choose between replacing and appending rows. Loads start from swipeToLoadLayout,
 * whose refresh and load-more callbacks are this fragment's onRefresh and onLoadMore.
 */
package com.renvarix.edu.hnydzj.ui.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.adapter.DeclareAdapter;
import com.renvarix.edu.hnydzj.bean.DeclareDigest;
import com.renvarix.edu.hnydzj.bean.EventBean;
import com.renvarix.edu.hnydzj.bean.MessageDataEvent;
import com.renvarix.edu.hnydzj.presenter.mine.MyDeclarePresenter;
import com.renvarix.edu.hnydzj.ui.activity.mine.DeclareInfoActivity;
import com.renvarix.edu.hnydzj.ui.fragment.BaseLazyFragment;
import com.renvarix.edu.hnydzj.ui.viewinterface.mine.MyDeclareView;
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

import me.xiaopan.android.preference.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class MyDeclareFragment extends BaseLazyFragment<MyDeclarePresenter> implements MyDeclareView, OnRefreshListener, OnLoadMoreListener {

    private static final String ARG_DATA_SOURCE = "dataSource";
    @BindView(R.id.rcv_items)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.msv)
    MultipleStatusView msv;

    private boolean mIsFirstFetchData;

    /**
     * row is the page size, sent as "rows". page is the index sent with the next request. It is
     * reset to 0 by onRefresh and advanced only when a page arrives, so after a refresh and two
     * load-mores the requests carry pages 0, 1 and 2.
     */
    int row = 10;
    int page = 0;
    DeclareAdapter adapter;

    /**
     * One filter object lives as long as the fragment. initData and the year event change it, and
     * every request serializes its current values.
     */
    Credit credit = new Credit();

    @Override
    protected int getLayoutId() {
        return R.layout.refresh_list_layout;
    }

    /**
     * dataSource selects the status filter in initData: 0 to 3 are handled, and any other value
     * leaves the status unset.
     */
    public static Fragment newInstance(int dataSource) {
        Fragment fragment = new MyDeclareFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_DATA_SOURCE, dataSource);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initPrepare() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so both @Subscribe methods stay live
        // between those two calls.
        EventBus.getDefault().register(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter starts empty, and rows arrive only through reloadData in
        // onGetDeclareDigests.
        adapter = new DeclareAdapter(getActivity(), new ArrayList<DeclareDigest>(), R.layout.my_declare_item);
        swipeTarget.setLayoutManager(layoutManager);
        swipeTarget.setAdapter(adapter);

        int space = CommonUtils.dp2px(mContext, 5);
        LinerlayoutSpaceItemDecoration decoration = new LinerlayoutSpaceItemDecoration(0, space);
        decoration.setHasHeader(true);
        swipeTarget.addItemDecoration(decoration);
    }

    @Override
    protected void initListener() {
        super.initListener();
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        swipeTarget.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Direction 1 means downward. When scrolling stops at the bottom of the list,
                // load-more starts without a pull gesture.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    swipeToLoadLayout.setLoadingMore(true);
                }
            }
        });

        adapter.setOnListItemClickListener(new CommonRcyAdapter.OnListItemClickListener() {
            @Override
            public void onListItemClick(View view, int position) {
                // position indexes the adapter's current data. A record whose promise flag is 0
                // only shows the undercarriage tip, and any other value opens its detail screen.
                DeclareDigest declareDigest = adapter.getData().get(position);
                if (declareDigest.getPromiseFlag() == 0) {
                    ToastUtils.showToast(mContext, mContext.getString(R.string.undercarrage_tip), Toast.LENGTH_LONG);
                } else {
                    Intent intent = new Intent(getContext(), DeclareInfoActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("data", declareDigest);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // getArguments() must be non-null, so the fragment has to be created through newInstance.
        int key = getArguments().getInt(ARG_DATA_SOURCE);
        credit.setSiteId("2735c65f1f954e178482323726a2fe14");
        String uid = PreferencesUtils.getString(getActivity(), "uid");
        credit.setUserid(uid);
        switch (key) {
            // Case 0 clears both status and year. Cases 1 to 3 set only the status and leave any
            // year already chosen.
            case 0:
                credit.setCreditstatus(null);
                credit.setYear(null);
                break;
            case 1:
                credit.setCreditstatus("01");
                break;
            case 2:
                credit.setCreditstatus("09");
                break;
            case 3:
                credit.setCreditstatus("02");
                break;
            default:
                break;
        }
        mIsFirstFetchData = true;
        // The first load starts by putting the layout into its refreshing state, the same path a
        // pull gesture takes.
        swipeToLoadLayout.setRefreshing(true);
    }

    @Subscribe
    public void onEventMainThread(EventBean bean) {
        // "全部" (all) clears the year filter
        if ("全部".equals(bean.getCodename())) {
            credit.setYear(null);
        } else {
            credit.setYear(bean.getCodename());
        }
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void onLoadMore() {
        // The current page is sent unchanged. Because page advances only on success, a failed or
        // empty load-more asks for the same page next time.
        information(false);
    }

    @Override
    public void onRefresh() {
        // Resetting page to 0 makes onGetDeclareDigests replace the list instead of appending to
        // it.
        page = 0;
        information(true);
    }

    /**
     * A mutable request filter whose four fields map one-to-one onto JSON keys.
     */
    class Credit {
        String userid;
        String siteId;
        String creditstatus;
        String year;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getSiteId() {
            return siteId;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }

        public String getCreditstatus() {
            return creditstatus;
        }

        public void setCreditstatus(String creditstatus) {
            this.creditstatus = creditstatus;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public JSONObject toJSONObject() {
            JSONObject obj = new JSONObject();
            try {
                // JSONObject.put with a null value removes the key. After case 0, status and year
                // are therefore left out of the JSON entirely.
                obj.put("userid", userid);
                obj.put("siteId", siteId);
                obj.put("creditstatus", creditstatus);
                obj.put("year", year);
            } catch (JSONException e) {

            }
            return obj;
        }

    }

    // Builds the JSON request body used by information()
    @Override
    public String toString() {
        String jsonStr = "";
        try {
            JSONObject obj = new JSONObject();
            // For page 0 the body holds "credit", "rows": 10 and "page": 0. On failure the method
            // returns an empty string.
            obj.put("credit", credit.toJSONObject());
            obj.put("rows", row);
            obj.put("page", page);
            jsonStr = obj.toString();
        } catch (JSONException e) {

        }
        return jsonStr;
    }

    public void information(boolean isRefresh) {
        Map<String, Object> maps = new HashMap<>();
        // The token is read from preferences on every call, so a changed login is picked up by the
        // next request.
        maps.put("token", PreferencesUtils.getString(getActivity(), "token"));
        maps.put("isCustom", "true");
        maps.put("serviceName", "baseDataService");
        maps.put("method", "select");
        maps.put("body", this.toString());
        maps.put("siteId", "2735c65f1f954e178482323726a2fe14");
        // The presenter is made or reattached before each request, so it is always bound when
        // execute runs.
        createPresenter();
        // Request code 0 is what the callbacks below receive as requestCode.
        basePresenter.execute("course/courseCredit", 0, maps);
    }

    @Override
    protected void createPresenter() {
        // The presenter is created once and reused. attachView runs only when the view is
        // detached, so the fragment is never attached twice.
        super.createPresenter();
        if (basePresenter == null) {
            basePresenter = new MyDeclarePresenter();
        }
        if (!basePresenter.isViewAttached()) {
            basePresenter.attachView(this);
        }
    }

    @Override
    public void onGetDeclareDigests(List<DeclareDigest> data) {
        // A list that showed the empty or error state shows its rows again.
        msv.showContent();
        // page 0 becomes 1 and the rows replace the list. Any other page is incremented and the
        // rows are appended; page 1 becomes 2, for example.
        if (page == 0) {
            page = 1;
            adapter.reloadData(data, true);
        } else {
            page++;
            adapter.reloadData(data, false);
        }
    }

    @Override
    public void showErrMsg(String errMsg, int requestCode) {
        super.showErrMsg(errMsg, requestCode);
        // Only a failed first page switches to the error view. A failed load-more keeps the rows
        // already shown.
        if (page == 0) {
            msv.showError();
        }
    }

    @Override
    public void onDataEmpty(int requestCode) {
        super.onDataEmpty(requestCode);
        // An empty first page shows the empty view, and an empty later page shows a toast instead.
        // In both cases page is left unchanged.
        if (page == 0) {
            msv.showEmpty(false);
        } else {
            ToastUtils.showToast(mContext, "到底了，没有更多了");
        }
    }

    @Override
    public void hideLoading(int requestCode) {
        super.hideLoading(requestCode);
        // The fields are null once the bindings have been cleared by unbind. Both indicators are
        // stopped because either kind of load may have been running.
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Subscribe
    public void onDataChange(MessageDataEvent event) {
        // Any MessageDataEvent reloads the list from the first page.
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
