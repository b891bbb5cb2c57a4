/*
 * Shows the user's course examinations as a paged list with pull-to-refresh and load-more. The
 * dataSource argument chooses which exam status codes are requested. getBodyParams builds the body
 * from the page, the status list and the row count, and getExaminationItemData sends it through
 * ExaminationItemPresenter. onGetExamDigests, onDataEmpty and showErrMsg each stop both loading
 * indicators, and they use page to choose between replacing and appending rows. A
 * CourseTestFinishEvent reloads the list.
 */
package com.renvarix.edu.hnydzj.ui.fragment.mine;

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

import com.renvarix.edu.exercise.bean.CourseTestFinishEvent;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.adapter.MyExaminationAdapter;
import com.renvarix.edu.hnydzj.bean.ExaminationDigest;
import com.renvarix.edu.hnydzj.presenter.mine.ExaminationItemPresenter;
import com.renvarix.edu.hnydzj.ui.activity.ExaminationActivity;
import com.renvarix.edu.hnydzj.ui.fragment.BaseLazyFragment;
import com.renvarix.edu.hnydzj.ui.viewinterface.mine.ExaminationItemsView;
import com.renvarix.edu.hnydzj.widget.swipetoloadlayout.OnLoadMoreListener;
import com.renvarix.edu.hnydzj.widget.swipetoloadlayout.OnRefreshListener;
import com.renvarix.edu.hnydzj.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.decoration.LinerlayoutSpaceItemDecoration;
import com.torvetec.common.ui.widget.MultipleStatusView;
import com.torvetec.common.utlil.CommonUtils;
import com.torvetec.common.utlil.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyExaminationFragment extends BaseLazyFragment<ExaminationItemPresenter> implements OnRefreshListener, OnLoadMoreListener, ExaminationItemsView {

    private static final String ARG_DATASOURCE = "dataSource";
    MyExaminationAdapter adapter;
    /**
     * row is the page size. page is the next index to request: refresh resets it to 0, and only a
     * delivered page advances it.
     */
    int row = 10;
    int page = 0;
    @BindView(R.id.rcv_items)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.msv)
    MultipleStatusView msv;

    /**
     * Stays null when the argument is outside 0 to 3, and Arrays.toString then renders it as
     * "null".
     */
    String[] examstatusList;

    @Override
    protected int getLayoutId() {
        return R.layout.refresh_list_layout;
    }


    public static Fragment newInstance(int dataSource) {
        Fragment fragment = new MyExaminationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_DATASOURCE, dataSource);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initPrepare() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The fragment registers here, once per root view (BaseLazyFragment keeps it across
        // onDestroyView), and unregisters in onDestroy, so a page off screen still refreshes.
        EventBus.getDefault().register(this);
        // getArguments() must be non-null, so the fragment has to be created through newInstance.
        int key = getArguments().getInt(ARG_DATASOURCE);
        switch (key) {
            case 0:
                // Case 0 requests all three status codes in a single list.
                examstatusList = new String[]{"01", "03", "02"};
                break;
            case 1:
                examstatusList = new String[]{"01"};
                break;
            case 2:
                examstatusList = new String[]{"03"};
                break;
            case 3:
                examstatusList = new String[]{"02"};
                break;
            default:
                break;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new MyExaminationAdapter(getActivity(), new ArrayList<ExaminationDigest>(), R.layout.my_examination_item);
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
        swipeTarget.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Direction 1 means downward. When scrolling stops at the bottom of the list,
                // load-more starts.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    swipeToLoadLayout.setLoadingMore(true);
                }
            }
        });
        adapter.setOnListItemClickListener(new CommonRcyAdapter.OnListItemClickListener() {
            @Override
            public void onListItemClick(View view, int position) {
                ExaminationDigest examinationDigest = adapter.getData().get(position);
                // A flag of 0 only shows a toast. Otherwise the exam screen opens with the course
                // id and status.
                if (examinationDigest.getPromiseFlag() == 0) {
                    ToastUtils.showToast(mContext, "该课程已下架,如有疑问请联系客服", Toast.LENGTH_LONG);
                } else {
                    Intent intent = new Intent(getContext(), ExaminationActivity.class);
                    intent.putExtra("courseid", examinationDigest.getId());
                    String examstatus = examinationDigest.getExamstatus();
                    // status "03" is opened as "01"
                    intent.putExtra("examstatus", TextUtils.equals("03", examstatus) ? "01" : examstatus);
                    startActivity(intent);
                }
            }
        });
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // The first load starts by putting the layout into its refreshing state.
        swipeToLoadLayout.setRefreshing(true);
    }

    private void getExaminationItemData() {
        // The presenter must exist and be attached before execute runs.
        createPresenter();
        Map<String, Object> map = new HashMap<>();
        map.put("body", getBodyParams());
        basePresenter.execute("course/usercourse", 0, map);
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        // Created once and reused. attachView runs only when the view is detached.
        if (basePresenter == null) {
            basePresenter = new ExaminationItemPresenter();
        }
        if (!basePresenter.isViewAttached()) {
            basePresenter.attachView(this);
        }
    }

    private String getBodyParams() {
        // Produces brace-delimited key=value text, not JSON. For example, page 0 and dataSource 1
        // give "{page=0, examstatusList=[01], row=10}".
        return "{page=" + page + ", examstatusList=" + Arrays.toString(examstatusList) + ", row=" + row + "}";
    }

    @Override
    public void onLoadMore() {
        // Sends the current page. A failed or empty load-more leaves page unchanged, so the same
        // page is asked for next time.
        getExaminationItemData();
    }

    @Override
    public void onRefresh() {
        // Resetting page to 0 makes the next result replace the list.
        page = 0;
        getExaminationItemData();
    }

    @Override
    public void onGetExamDigests(List<ExaminationDigest> examDigests) {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
        msv.showContent();
        // page 0 replaces the rows and anything else appends. page is incremented afterwards in
        // both cases, so a refresh followed by one load-more requests pages 0 and 1.
        if (page == 0) {
            adapter.reloadData(examDigests, true);
        } else {
            adapter.reloadData(examDigests, false);
        }
        page++;
    }

    @Override
    public void onDataEmpty(int requestCode) {
        super.onDataEmpty(requestCode);
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
        // An empty first page shows the empty view, and an empty later page only shows a toast.
        if (page == 0) {
            msv.showEmpty(false);
        } else {
            ToastUtils.showToast(mContext, "到底了，没有更多数据了");
        }
    }

    @Override
    public void showErrMsg(String errMsg, int requestCode) {
        super.showErrMsg(errMsg, requestCode);
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
        // Only a failed first page switches to the error view, and rows already loaded stay
        // visible.
        if (page == 0) {
            msv.showError();
        }
    }

    @Subscribe
    public void onExerciseFinish(CourseTestFinishEvent event) {
        // The null check skips the reload once unbind has cleared the view fields.
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(true);
        }

    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, pairing with the register call in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
