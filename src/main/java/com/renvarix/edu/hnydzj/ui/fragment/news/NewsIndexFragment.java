/*
 * Shows the news categories as swipeable tabs. initData checks the network, puts the status view
 * into loading, attaches a presenter and asks it for the category list with a fixed column id. The
 * presenter answers through the view callbacks: onGetNewsClassify fills a ViewPager with one
 * NewsItemFragment page per category and links the tab strip to it, while onDataEmpty and
 * showErrMsg switch the status view to its empty or error state. The status view's retry button
 * calls initData again, so the whole request is repeated from the start.
 */
package com.renvarix.edu.hnydzj.ui.fragment.news;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.adapter.news.NewsTypeAdapter;
import com.renvarix.edu.hnydzj.bean.news.NewsType;
import com.renvarix.edu.hnydzj.presenter.news.NewsIndexPresenter;
import com.renvarix.edu.hnydzj.ui.fragment.BaseLazyFragment;
import com.renvarix.edu.hnydzj.ui.viewinterface.news.NewsIndexView;
import com.renvarix.edu.hnydzj.utils.NetUtil;
import com.torvetec.common.ui.widget.MultipleStatusView;
import com.torvetec.common.ui.widget.PagerSlidingTabStrip;
import com.torvetec.common.utlil.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新闻主页。
 * 新闻分类
 */
public class NewsIndexFragment extends BaseLazyFragment<NewsIndexPresenter> implements NewsIndexView {

    @BindView(R.id.msv) MultipleStatusView msv;
    @BindView(R.id.ll_container) LinearLayout llContainer;
    @BindView(R.id.viewPager) ViewPager viewPager;
    @BindView(R.id.psts) PagerSlidingTabStrip mpsts;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_index;
    }

    @Override
    protected void initPrepare() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pads the container by the status bar height, measured at run time, so its contents start
        // below that height.
        int statusBarHeight = CommonUtils.getStatusBarHeight(mContext);
        llContainer.setPadding(0, statusBarHeight, 0, 0);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Retry goes through initData, so the network check and the loading state are repeated
        // before a new request is sent.
        msv.setOnRetryClickListener(view -> initData());
    }

    @Override
    protected void initData() {
        // When offline it returns before any presenter is created or request is sent, and the
        // no-network state stays until retry is pressed.
        if (!NetUtil.isConnectedByState(mContext)) {
            msv.showNoNetwork();
            return;
        }
        msv.showLoading();
        // Must run before execute below, since basePresenter may still be null on the first load.
        createPresenter();
        Map<String, Object> params = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            // The JSON object is stored as a string under "body". If put throws, params stays
            // empty and execute below still runs without a body.
            jsonObject.put("columnid", "b22b56da0e314c0c82140e88509d4c96");
            params.put("body", jsonObject.toString());
        } catch (JSONException e) {
        }
        // Request code 0 is passed back to the callbacks, but none of them here use it.
        basePresenter.execute("channel/getIndexNews", 0, params);
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        // Runs again on every retry, so it reuses one presenter and attaches the view only when it
        // is not attached already.
        if (basePresenter == null) {
            basePresenter = new NewsIndexPresenter();
        }
        if (!basePresenter.isViewAttached()) {
            basePresenter.attachView(this);
        }
    }

    @Override
    public void onDataEmpty(int requestCode) {
        super.onDataEmpty(requestCode);
        msv.showEmpty(false);
    }

    @Override
    public void showErrMsg(String msg, int requestCode) {
        super.showErrMsg(msg, requestCode);
        msv.showError();
    }

    @Override
    public void onGetNewsClassify(List<NewsType> newsTypeList) {
        msv.showContent();
        // A new adapter is built for each result, using the child fragment manager so the pages
        // belong to this fragment. Tab order follows list order, and a list of size zero adds no
        // pages.
        NewsTypeAdapter adapter = new NewsTypeAdapter(getChildFragmentManager());
        for (int i = 0; i < newsTypeList.size(); i++) {
            NewsType newsType = newsTypeList.get(i);
            adapter.addFragment(NewsItemFragment.newInstance(newsType.getId()),newsType.getName());
        }
        viewPager.setAdapter(adapter);
        // The strip is bound after setAdapter, so it gets a pager that already holds the pages and
        // their names.
        mpsts.setViewPager(viewPager);
    }
}
