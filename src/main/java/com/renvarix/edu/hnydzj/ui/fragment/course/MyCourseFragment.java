/*
 * Shows the signed-in user's courses in a pull-to-refresh list, filtered by study status, and
 * opens a course's detail screen when a row is tapped. Refreshing resets page to 0, and load-more
 * keeps the current page. Both build a JSON body from the status filter, row count, page, site and
 * user, then hand it with the stored token to the presenter. Results come back through
 * onGetCourseDigests, which replaces or appends rows and advances page. The error, empty and
 * hideLoading callbacks update the status view and the swipe indicators.
 */
package com.renvarix.edu.hnydzj.ui.fragment.course;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.adapter.MyCourseFragmentAdapter;
import com.renvarix.edu.hnydzj.bean.CourseDigest;
import com.renvarix.edu.hnydzj.presenter.mine.MyCoursePresenter;
import com.renvarix.edu.hnydzj.ui.activity.course.CourseDetailsActivity;
import com.renvarix.edu.hnydzj.ui.activity.course.CourseDetailsActivity2;
import com.renvarix.edu.hnydzj.ui.fragment.BaseLazyFragment;
import com.renvarix.edu.hnydzj.ui.viewinterface.mine.MyCourseView;
import com.renvarix.edu.hnydzj.widget.swipetoloadlayout.OnLoadMoreListener;
import com.renvarix.edu.hnydzj.widget.swipetoloadlayout.OnRefreshListener;
import com.renvarix.edu.hnydzj.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.decoration.LinerlayoutSpaceItemDecoration;
import com.torvetec.common.ui.widget.MultipleStatusView;
import com.torvetec.common.utlil.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCourseFragment extends BaseLazyFragment<MyCoursePresenter> implements MyCourseView,
        OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.rcv_items)
    RecyclerView newRecycerview;
    @BindView(R.id.msv)
    MultipleStatusView msv;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    MyCourseFragmentAdapter adapter;
    String userid;
    /**
     * Fixed site identifier sent unchanged in every request body.
     */
    String siteId = "2735c65f1f954e178482323726a2fe14";
    String[] studystatusList;//学习状态筛选
    int row = 10;//单页行数
    /**
     * Holds the page number the next request will send; it is 0 before the first successful
     * response and advances by one after each one.
     */
    int page = 0; //页码

    private static final String ARG_DATASOURCE = "dataSource";


    /**
     * The dataSource argument is read back in initData to choose the study-status filter, so this
     * factory is how the filter reaches the fragment.
     */
    public static Fragment newInstance(int dataSource) {
        MyCourseFragment myCourseFragment = new MyCourseFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_DATASOURCE, dataSource);
        myCourseFragment.setArguments(args);
        return myCourseFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.refresh_list_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new MyCourseFragmentAdapter(getContext(), new ArrayList<CourseDigest>(), R.layout.item_my_course);
        newRecycerview.setLayoutManager(layoutManager);
        newRecycerview.setAdapter(adapter);
        int space = CommonUtils.dp2px(mContext, 5);
        LinerlayoutSpaceItemDecoration mItemDecoration = new LinerlayoutSpaceItemDecoration(0, space);
        mItemDecoration.setHasHeader(true);
        newRecycerview.addItemDecoration(mItemDecoration);

        // Reaching the bottom of the list by scrolling puts the swipe layout into its load-more
        // state; this runs only once the scroll has settled.
        newRecycerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat
                        .canScrollVertically(recyclerView, 1)) {//1表示是否能向下滚动 -1表示是否能向上滚动
                    swipeToLoadLayout.setLoadingMore(true);
                }
            }
        });
        // Rows are looked up by position in the adapter's current data, so a tap always matches
        // the list as it is displayed.
        adapter.setOnListItemClickListener(new CommonRcyAdapter.OnListItemClickListener() {
            @Override
            public void onListItemClick(View view, int position) {
                CourseDigest courseDigest = adapter.getData().get(position);
                String teachingForm = courseDigest.getTeachingForm();//课程形式
                String courseId = courseDigest.getId();
                // Rows without an id open nothing.
                if (TextUtils.isEmpty(courseId))
                    return;
                // The teaching form picks the detail screen: "01" and "03" open
                // CourseDetailsActivity with 1, "02" opens CourseDetailsActivity2, and any other
                // value opens nothing.
                if (TextUtils.equals("01", teachingForm)) {
                    CourseDetailsActivity.openCourseDetail(mContext, courseId, 1);
                } else if (TextUtils.equals("02", teachingForm)) {
                    CourseDetailsActivity2.openCourseDetails(mContext, courseId);
                } else if (TextUtils.equals("03", teachingForm)) {
                    CourseDetailsActivity.openCourseDetail(mContext, courseId, 1);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        userid = PreferencesUtils.getString(getActivity(), "uid");
        // Each data source maps to a filter list: 0 sends all of "01", "02" and "03", and 1, 2 and
        // 3 each send just one of those values in order.
        int type = getArguments().getInt(ARG_DATASOURCE);
        switch (type) {
            case 0: {
                studystatusList = new String[]{"01", "02", "03",};
                break;
            }
            case 1: {
                studystatusList = new String[]{"01"};
                break;
            }
            case 2: {
                studystatusList = new String[]{"02"};
                break;
            }
            case 3: {
                studystatusList = new String[]{"03"};
                break;
            }
            default:
                break;
        }
        // Refreshing is started only after userid and studystatusList are set, because every
        // request body is built from them.
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    protected void initPrepare() {

    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        // Creates the presenter only if none exists and attaches this view only if it is not
        // attached, so repeated calls from information are harmless.
        if (basePresenter == null) {
            basePresenter = new MyCoursePresenter();
        }
        if (!basePresenter.isViewAttached()) {
            basePresenter.attachView(this);
        }
    }

    /**
     * Builds the request body from the current filter and paging state, for example
     * {"studystatusList":["02"],"row":10,"page":1,...} when type 2 asks for the second page.
     */
    public String getBodyParams() {
        String parameString = "";
        try {
            JSONArray jsonArray = new JSONArray();
            for (String state : studystatusList) {
                jsonArray.put(state);
            }
            JSONObject json = new JSONObject();
            json.put("studystatusList", jsonArray);
            json.put("row", row);
            json.put("page", page);
            json.put("siteId", siteId);
            json.put("userid", userid);
            parameString = json.toString();
        } catch (JSONException e) {
        }

        return parameString;
    }

    /**
     * Sends the same endpoint and request code for refresh and load-more; only the page inside the
     * body differs between them.
     */
    private void information(boolean isRefresh) {
        Map<String, Object> map = new HashMap<>();
        map.put("body", getBodyParams());
        map.put("token", PreferencesUtils.getString(getContext(), "token"));
        // Ensures a presenter exists and is attached before each request, since execute is called
        // on it directly.
        createPresenter();
        basePresenter.execute("course/getUserCourse", 0, map);
    }

    @Override
    public void onLoadMore() {
        information(false);
    }

    @Override
    public void onRefresh() {
        // Resetting page first makes the request ask for page 0, and makes onGetCourseDigests
        // replace the list instead of appending.
        page = 0;
        information(true);
    }

    @Override
    public void showErrMsg(String msg, int requestCode) {
        super.showErrMsg(msg, requestCode);
        // Error and empty states cover the screen only on the first page, so a failed load-more
        // keeps the rows already shown.
        // msv is null once the views are unbound, when a late response can still arrive.
        if (page == 0 && msv != null) {
            msv.showError();
        }
    }

    @Override
    public void onDataEmpty(int requestCode) {
        super.onDataEmpty(requestCode);
        if (page == 0 && msv != null) {
            msv.showEmpty(false);
        }
    }

    @Override
    public void hideLoading(int requestCode) {
        super.hideLoading(requestCode);
        // Both indicators are cleared because one callback ends either kind of request; the null
        // check covers responses that arrive after the views are unbound.
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onGetCourseDigests(List<CourseDigest> courseDigests) {
        // Page 0 means the rows answer a refresh: they replace the list and page becomes 1.
        // Otherwise they are appended and page advances, for example from 1 to 2, so the next
        // load-more asks for the following page.
        if (page == 0) {
            page = 1;
            adapter.reloadData(courseDigests, true);
        } else {
            page = page + 1;
            adapter.reloadData(courseDigests, false);
        }
    }
}
