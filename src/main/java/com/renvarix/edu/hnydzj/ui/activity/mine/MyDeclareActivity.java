package com.renvarix.edu.hnydzj.ui.activity.mine;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.ui.activity.BaseActivity2;
import com.renvarix.edu.hnydzj.ui.fragment.mine.MyDeclareFragment;
import com.torvetec.common.ui.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class MyDeclareActivity extends BaseActivity2 {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.course_sliding)
    PagerSlidingTabStrip courseSliding;
    Adapter adapter;
    /**
     * Labels are matched literally in getFragment, so renaming one needs the matching case changed
     * as well.
     */
    public static String[] TITLES = {"全部","未申报","申报失败","申报成功"};

    @Override
    protected int getLayoutId() {
        return R.layout.my_declare_activity;
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new Adapter(getSupportFragmentManager());
        for(int i = 0;i<TITLES.length;i++){
            adapter.addFragment(getFragment(i),TITLES[i]);
        }
        viewPager.setAdapter(adapter);
        courseSliding.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    protected Fragment getFragment(int position) {
        Fragment fragment = null;
        // An unmatched title leaves the fragment null.
        switch (TITLES[position]) {
            case "全部":{
                // Values 0 to 3 follow the tab order: all, not declared, declaration failed,
                // declared.
                fragment = MyDeclareFragment.newInstance(0);
                break;
            }
            case "未申报":{
                fragment = MyDeclareFragment.newInstance(1);
                break;
            }
            case "申报失败":{
                fragment = MyDeclareFragment.newInstance(2);
                break;
            }
            case "申报成功":{
                fragment = MyDeclareFragment.newInstance(3);
                break;
            }
        }
        return fragment;
    }

    /**
     * Pages come from a fixed list filled once in initData, and the title shares its index.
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
