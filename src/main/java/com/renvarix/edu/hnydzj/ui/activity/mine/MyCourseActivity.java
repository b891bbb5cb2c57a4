/*
 * Shows the user's courses in four tabs, with one MyCourseFragment per title in TITLES, under a
 * PagerSlidingTabStrip on a ViewPager. initData builds the adapter from TITLES in order, sets it
 * on the pager, connects the tab strip and selects the first tab. getFragment turns a tab position
 * into fragment argument 0 to 3 by matching the title text, so the argument follows the title, not
 * the index.
 */
package com.renvarix.edu.hnydzj.ui.activity.mine;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.ui.activity.BaseActivity2;
import com.renvarix.edu.hnydzj.ui.fragment.course.MyCourseFragment;
import com.torvetec.common.ui.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class MyCourseActivity extends BaseActivity2 {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.course_sliding)
    PagerSlidingTabStrip courseSliding;
    Adapter adapter;
    /**
     * Tab order and labels. Each entry must match a case in getFragment, or its page gets a null
     * fragment.
     */
    public static String[] TITLES = {"全部", "未学习", "学习中", "已学完"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_courese;
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new Adapter(getSupportFragmentManager());
        // One fragment is created per title up front, in TITLES order, so page i always shows
        // TITLES[i].
        for(int i = 0;i<TITLES.length;i++){
            adapter.addFragment(getFragment(i),TITLES[i]);
        }
        viewPager.setAdapter(adapter);
        courseSliding.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    protected Fragment getFragment(int position) {
        Fragment fragment = null;
        // Matches on the title text: "全部" gives 0, "未学习" gives 1, "学习中" gives 2 and "已学完" gives 3.
        // A title with no case leaves fragment null.
        switch (TITLES[position]) {
            case "全部": {
                fragment = MyCourseFragment.newInstance(0);
                break;
            }
            case "未学习": {
                fragment = MyCourseFragment.newInstance(1);
                break;
            }
            case "学习中": {
                fragment = MyCourseFragment.newInstance(2);
                break;
            }
            case "已学完": {
                fragment = MyCourseFragment.newInstance(3);
                break;
            }
        }
        return fragment;
    }

    /**
     * Holds fragments created up front, with their titles, in two parallel lists that addFragment
     * keeps the same length. getItem hands back the stored instance rather than creating a new
     * one, and getCount follows the fragment list.
     */
    protected static class Adapter extends FragmentPagerAdapter {

        private List<Fragment> fragments = new ArrayList<>();
        private List<CharSequence> titles = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment,CharSequence title){
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
