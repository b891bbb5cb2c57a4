/*
 * Shows the user's orders in four tabs, with one OrderSubclassFragment per title in TITLES, each
 * given a status constant from OrderSubclassFragment. It builds the tabs from onCreate. It binds
 * views with ButterKnife right after super.onCreate, then calls dataLoad. toMyOrders is a static
 * helper that starts this page.
 */
package com.renvarix.edu.hnydzj.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.ui.activity.BaseActivity2;
import com.renvarix.edu.hnydzj.ui.fragment.mine.OrderSubclassFragment;
import com.torvetec.common.ui.widget.MyToolbar;
import com.torvetec.common.ui.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity2 {


    @BindView(R.id.my_toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.course_sliding)
    PagerSlidingTabStrip courseSliding;
    Adapter adapter;
    /**
     * Tab order and labels. Each entry needs a matching case in getFragment, or its page gets a
     * null fragment.
     */
    public static String[] TITLES = {"全部", "未支付", "已支付", "已取消"};

    @Override
    protected int getLayoutId() {
        return R.layout.my_order_activity;
    }


    /**
     * Starts the page with an explicit intent that has no extras or flags. From a non-Activity
     * context, Android requires FLAG_ACTIVITY_NEW_TASK for this call.
     */
    public static void toMyOrders(Context context) {
        Intent starter = new Intent(context, MyOrderActivity.class);
        context.startActivity(starter);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before dataLoad, which reads viewPager and courseSliding.
        ButterKnife.bind(this);
        dataLoad();
    }

    private void dataLoad() {
        // Creates one fragment per title in TITLES order, sets the adapter before connecting the
        // tab strip, and then selects the first tab.
        adapter = new Adapter(getSupportFragmentManager());
        for (int i = 0; i < TITLES.length; i++) {
            adapter.addFragment(getFragment(i), TITLES[i]);
        }
        viewPager.setAdapter(adapter);
        courseSliding.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    protected Fragment getFragment(int position) {
        Fragment fragment = null;
        // "全部" maps to WHOLE, "未支付" to UNPAID, "已支付" to PAID and "已取消" to CANCELLED. A title with
        // no case yields null.
        switch (TITLES[position]) {
            case "全部": {
                fragment = OrderSubclassFragment.newInstance(OrderSubclassFragment.WHOLE);
                break;
            }
            case "未支付": {
                fragment = OrderSubclassFragment.newInstance(OrderSubclassFragment.UNPAID);
                break;
            }
            case "已支付": {
                fragment = OrderSubclassFragment.newInstance(OrderSubclassFragment.PAID);
                break;
            }
            case "已取消": {
                fragment = OrderSubclassFragment.newInstance(OrderSubclassFragment.CANCELLED);
                break;
            }
        }
        return fragment;
    }

    /**
     * Stores the fragments and their titles in parallel lists, where index i of one matches index
     * i of the other. getCount follows the fragment list, and getItem returns the stored instance.
     */
    protected static class Adapter extends FragmentPagerAdapter {

        private List<Fragment> fragments = new ArrayList<>();
        private List<CharSequence> titles = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, CharSequence title) {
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
