/*
 * Shows the user's exams as swipeable tabs. initData makes one MyExaminationFragment per title,
 * puts the fragments in a NewsTypeAdapter and links the tab strip to the pager. The views come
 * from ButterKnife binding in BaseActivity2.onCreate, which runs before initData.
 */
package com.renvarix.edu.hnydzj.ui.activity;

import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.adapter.news.NewsTypeAdapter;
import com.renvarix.edu.hnydzj.ui.fragment.mine.MyExaminationFragment;
import com.torvetec.common.ui.widget.PagerSlidingTabStrip;

/**
 * 我的考试: one MyExaminationFragment page per exam status tab.
 */
public class MyExaminationActivity extends BaseActivity2 {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.course_sliding)
    PagerSlidingTabStrip courseSliding;
    NewsTypeAdapter adapter;
    /**
     * Tab i shows MyExaminationFragment.newInstance(i): all, "01" not taken, "03" failed, "02"
     * passed.
     */
    public static String[] TITLES = {"全部", "未考试", "未通过", "已通过"};

    @Override
    protected int getLayoutId() {
        return R.layout.my_examination_activity;
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new NewsTypeAdapter(getSupportFragmentManager());
        // The loop index is the fragment's status argument, so reordering TITLES changes which
        // filter each tab shows.
        for (int i = 0; i < TITLES.length; i++) {
            adapter.addFragment(MyExaminationFragment.newInstance(i), TITLES[i]);
        }
        viewPager.setAdapter(adapter);
        courseSliding.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }
}
