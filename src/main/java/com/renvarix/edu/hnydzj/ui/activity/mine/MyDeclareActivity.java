/*
 * Shows the user's declaration records in four status tabs, each a MyDeclareFragment, and lets the
 * user filter every tab by year. The tabs are built in initData from TITLES, the same way as in
 * the other tabbed pages here. Tapping the toolbar's right text requests "studyArchive/list"
 * through the presenter. onGetCertificateTypes turns the returned archive entries into a year list
 * and opens a YearPicker on it. On a choice it stores the year and posts it as an EventBean on the
 * default EventBus. The stored year lets the picker reopen on the last choice.
 */
package com.renvarix.edu.hnydzj.ui.activity.mine;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.EventBean;
import com.renvarix.edu.hnydzj.bean.YearBean;
import com.renvarix.edu.hnydzj.bean.mine.CertificateTypeData;
import com.renvarix.edu.hnydzj.presenter.mine.CertificateTypePresenter;
import com.renvarix.edu.hnydzj.ui.activity.BaseActivity2;
import com.renvarix.edu.hnydzj.ui.fragment.mine.MyDeclareFragment;
import com.renvarix.edu.hnydzj.ui.viewinterface.mine.CertificateTypeView;
import com.renvarix.edu.hnydzj.widget.picker.YearPicker;
import com.torvetec.common.ui.widget.MyToolbar;
import com.torvetec.common.ui.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyDeclareActivity extends BaseActivity2<CertificateTypePresenter> implements CertificateTypeView {
    @BindView(R.id.my_toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.course_sliding)
    PagerSlidingTabStrip courseSliding;
    Adapter adapter;
    /**
     * Tab order and labels; getFragment maps each one by its text to fragment argument 0 to 3.
     */
    public static String[] TITLES = {"全部","未申报","申报失败","申报成功"};
    /** The year the lists are filtered by ("全部": none). */
    private String year = "全部";

    @Override
    protected int getLayoutId() {
        return R.layout.my_declare_activity;
    }

    @Override
    protected void initData() {
        super.initData();
        // Pages are built in TITLES order and the first tab is selected, before any year has been
        // chosen.
        adapter = new Adapter(getSupportFragmentManager());
        for(int i = 0;i<TITLES.length;i++){
            adapter.addFragment(getFragment(i),TITLES[i]);
        }
        viewPager.setAdapter(adapter);
        courseSliding.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void initListener() {
        super.initListener();
        myToolbar.setToolbarClickListener(new MyToolbar.ToolbarClickListener() {
            // The right icon is ignored; only the right text starts the year picker.
            @Override
            public void onRightIvClick(boolean showDefault) {
            }

            @Override
            public void onRightTvClick() {
                // The years come from the study archive
                createPresenter();
                // Each tap sends a new request, so the picker lists the years of the latest
                // archive. It opens only when the presenter delivers data through
                // onGetCertificateTypes.
                basePresenter.execute("studyArchive/list", 0, new HashMap<>());
            }
        });
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        // Creates the presenter only if it is missing and attaches it only if it is detached, so
        // each toolbar tap can call this safely before executing.
        if (basePresenter == null) {
            basePresenter = new CertificateTypePresenter();
        }
        if (!basePresenter.isViewAttached()) {
            basePresenter.attachView(this);
        }
    }

    /**
     * 年度选择：全部，再是学习档案中的年度（服务器按新的在前给出）；选定后各页按它筛选（MyDeclareFragment 收 EventBean）。
     */
    @Override
    public void onGetCertificateTypes(int code, List<CertificateTypeData.CertificateType> data) {
        // "全部" always comes first, followed by one entry per archive entry in the order received.
        // A year shared by several entries appears several times, and with no entries only "全部" is
        // offered.
        List<YearBean.DataBean> years = new ArrayList<>();
        years.add(new YearBean.DataBean("全部"));
        for (CertificateTypeData.CertificateType type : data) {
            years.add(new YearBean.DataBean(String.valueOf(type.getYear())));
        }
        YearPicker picker = new YearPicker(this, years);
        // Preselects the previous choice, which starts as "全部".
        picker.setSelectedItem(year);
        picker.setOnYearListener((id, codename, codeparent) -> {
            // Only codename is used. It becomes the remembered year and is posted unchanged, even
            // when it equals the current choice.
            year = codename;
            EventBus.getDefault().post(new EventBean(codename));
        });
        picker.show();
    }

    protected Fragment getFragment(int position) {
        Fragment fragment = null;
        // "全部" gives 0, "未申报" gives 1, "申报失败" gives 2 and "申报成功" gives 3. A title with no case
        // leaves fragment null.
        switch (TITLES[position]) {
            case "全部":{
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
     * Same fixed-list adapter as in the other tabbed pages: stored fragments and titles in
     * parallel lists, with each stored instance returned unchanged by getItem.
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
