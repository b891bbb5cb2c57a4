/*
 * Home screen that styles the toolbar as a rounded search box, lists configuration items in a
 * RecyclerView with position-based spacing, and reloads them through a pull-to-refresh layout. The
 * first lazy load only switches the layout into its refreshing state. The request itself is sent
 * from onRefresh, which builds the query map and creates and attaches HomePresenter first, because
 * the base class drops the presenter when the view is destroyed. Results reach the adapter through
 * onGetConfigInfo, and hideLoading stops the refresh indicator. Tapping the title opens search,
 * and tapping the cart icon opens the cart when a saved token exists and login otherwise.
 */
package com.renvarix.edu.hnydzj.ui.fragment;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.adapter.HomeAdapter;
import com.renvarix.edu.hnydzj.bean.HomeConfig;
import com.renvarix.edu.hnydzj.bean.SomeTabEvent;
import com.renvarix.edu.hnydzj.presenter.HomePresenter;
import com.renvarix.edu.hnydzj.ui.activity.course.SearchActivity;
import com.renvarix.edu.hnydzj.ui.activity.loginregist.LoginActivity;
import com.renvarix.edu.hnydzj.ui.activity.purchase.ShoppingCarActivity;
import com.renvarix.edu.hnydzj.ui.viewinterface.HomeView;
import com.renvarix.edu.hnydzj.widget.swipetoloadlayout.OnRefreshListener;
import com.renvarix.edu.hnydzj.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.torvetec.common.ui.widget.MarqueeTextView;
import com.torvetec.common.ui.widget.MyToolbar;
import com.torvetec.common.utlil.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseLazyFragment<HomePresenter> implements OnRefreshListener,HomeView {

    @BindView(R.id.rcv_items)
    RecyclerView rcvContent;
    HomeAdapter homeAdapter;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.my_toolbar)
    MyToolbar mMyToolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        int statusBarHeight = CommonUtils.getStatusBarHeight(getActivity());
        mMyToolbar.setToolBarPaddingTop(statusBarHeight);
        mMyToolbar.hideLeftLayout();
        int titleTextPadding = CommonUtils.dp2px(mContext, 13f);
        mMyToolbar.setTitleGravity(Gravity.CENTER_VERTICAL, titleTextPadding);

        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setColor(ContextCompat.getColor(mContext, R.color.gray_f3f5f9));
        int height = CommonUtils.dp2px(mContext, 28);
        // A width of -1 leaves the drawable without an intrinsic width, so only its height is
        // fixed at 28dp. A corner radius equal to that height gives it fully rounded ends.
        gd.setSize(-1, height);
        gd.setCornerRadius(height);

        mMyToolbar.setTitleBackgroudRes(gd);
        MarqueeTextView titleTextView = mMyToolbar.getTitleTextView();
        Drawable drawable = getResources().getDrawable(R.drawable.search_mark);
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        titleTextView.setCompoundDrawables(drawable,null,null,null);
        titleTextView.setCompoundDrawablePadding(CommonUtils.dp2px(mContext,10f));
        mMyToolbar.setTitleColor(ContextCompat.getColor(mContext,R.color.hint_color));
        mMyToolbar.setTitleTextSize(CommonUtils.dp2px(mContext,12f));
        mMyToolbar.setTitle("搜索课程");
        homeAdapter = new HomeAdapter(getActivity());
        rcvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rcvContent.setAdapter(homeAdapter);
        // Spacing depends on adapter position, with space being 5f passed through dp2px. Item 0
        // gets top 0 and keeps its bottom as passed in. Item 1 gets top 0 and bottom space, and
        // item 2 gets no gap. The last item gets top space and bottom 0, and every other item gets
        // space on both sides. With three items, item 2 matches its own earlier branch and never
        // gets the last-item offsets.
        rcvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            int space = CommonUtils.dp2px(getActivity(),5f);
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                if (childAdapterPosition == 0) {
                    outRect.top = 0;
                }else if(childAdapterPosition == 1){
                    outRect.top = 0;
                    outRect.bottom = space;
                }else if(childAdapterPosition == 2){
                    outRect.top = 0;
                    outRect.bottom = 0;
                }else if(childAdapterPosition == parent.getAdapter().getItemCount()-1){
                    outRect.top =  space;
                    outRect.bottom = 0;
                }else{
                    outRect.top = outRect.bottom = space;
                }
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        homeAdapter.setOnOperateCallback(new HomeAdapter.OnOperateCallback() {
            @Override
            public void onExecuteSomeAction(int whichOne) {
                // Only a default branch exists, so any whichOne value posts a SomeTabEvent with
                // index 1 on the default EventBus.
                switch (whichOne){
                    default://跳转到课程表
                        SomeTabEvent event = new SomeTabEvent();
                        event.setIndex(1);
                        EventBus.getDefault().post(event);
                        break;
                }
            }
        });
        swipeToLoadLayout.setOnRefreshListener(this);

        mMyToolbar.getTitleTextView().setOnClickListener((v)-> {
                SearchActivity.openSearch(HomeFragment.this.getActivity());
        });

        mMyToolbar.setToolbarClickListener(new MyToolbar.ToolbarClickListener() {
            @Override
            public void onRightIvClick(boolean isSelected) {
                //点击右侧购物车icon
                String token = PreferencesUtils.getString(mContext, "token");
                if(TextUtils.isEmpty(token)){
                    LoginActivity.openLogin(getActivity());
                }else{
                    ShoppingCarActivity.toShoppingCart(mContext,1);
                }
            }

            @Override
            public void onRightTvClick() {

            }
        });
    }

    @Override
    protected void initData() {
        // Only shows the refreshing state. The request is sent from onRefresh through the listener
        // set in initListener.
        swipeToLoadLayout.setRefreshing(true);

    }

    @Override
    public void onRefresh() {
        init();
    }

    private void init() {
        Map<String,Object> map = new HashMap<>();
        map.put("body", "view_app_course");
        map.put("siteId","2735c65f1f954e178482323726a2fe14");
        // Needed on every refresh because the base class onDestroyView detaches basePresenter and
        // sets it to null.
        createPresenter();
        basePresenter.execute("sys/config", 0, map);
    }



    @Override
    protected void createPresenter() {
        super.createPresenter();
        if (basePresenter == null) {
            basePresenter = new HomePresenter();
        }
        if (!basePresenter.isViewAttached()) {
            basePresenter.attachView(this);
        }
    }

    @Override
    protected void initPrepare() {

    }

    @Override
    public void onGetConfigInfo(List<HomeConfig.DataBean> list) {
        homeAdapter.setList(list);

    }

    @Override
    public void hideLoading(int requestCode) {
        super.hideLoading(requestCode);
        // ButterKnife sets this field to null when the bindings are cleared in onDestroy, so a
        // late callback must not touch it.
        if(swipeToLoadLayout != null){
            swipeToLoadLayout.setRefreshing(false);
        }
    }


}
