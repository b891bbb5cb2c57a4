/*
 * Hosts the app's four bottom tabs, a slide-in course property filter panel and the startup
 * version check. onCreate binds views, registers for EventBus events and the download broadcast,
 * adds the home fragment, builds the filter panel and requests version info. Each tab click hides
 * the other fragments and shows its own, creating it on the first visit. The presenter serves both
 * the version request and the property data, so createPresenter runs before either. EventBus
 * subscribers switch tabs, open the filter panel or log out, and onDestroy undoes the
 * registrations made in onCreate.
 */
package com.renvarix.edu.hnydzj.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvarix.edu.hnydzj.App;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.adapter.course.CourseOtherPropertyGroupAdapter;
import com.renvarix.edu.hnydzj.bean.MessageDataEvent;
import com.renvarix.edu.hnydzj.bean.SomeTabEvent;
import com.renvarix.edu.hnydzj.bean.VersionEntity;
import com.renvarix.edu.hnydzj.bean.course.CourseProperty;
import com.renvarix.edu.hnydzj.bean.course.SeeCourseOtherPropertyEvent;
import com.renvarix.edu.hnydzj.download.DownLoadUtils;
import com.renvarix.edu.hnydzj.download.DownloadApk;
import com.renvarix.edu.hnydzj.okHttp.OkHttpUtils;
import com.renvarix.edu.hnydzj.presenter.MainPresenter;
import com.renvarix.edu.hnydzj.ui.activity.course.CourseDetailsActivity;
import com.renvarix.edu.hnydzj.ui.fragment.HomeFragment;
import com.renvarix.edu.hnydzj.ui.fragment.course.CourseIndexFragment;
import com.renvarix.edu.hnydzj.ui.fragment.mine.MineFragment;
import com.renvarix.edu.hnydzj.ui.fragment.news.NewsIndexFragment;
import com.renvarix.edu.hnydzj.ui.viewinterface.MainView;
import com.renvarix.edu.hnydzj.utils.UserInfosUtil;
import com.torvetec.common.ui.anim.AlphaAnim;
import com.torvetec.common.ui.anim.TranslationXAnim;
import com.torvetec.common.ui.decoration.LinerlayoutSpaceItemDecoration;
import com.torvetec.common.utlil.AppManager;
import com.torvetec.common.utlil.CommonUtils;
import com.torvetec.common.utlil.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.xiaopan.android.net.NetworkUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity2<MainPresenter> implements MainView {

    /**
     * Static, so the values outlive this instance: checkVersion sets localVersion,
     * onGetVersionData sets serverVersion, and VersionComparison compares the two.
     */
    public static String serverVersion;
    public static String localVersion;
    /**
     * Shared flag for the double-back exit; it is true only during the second after a first back
     * press.
     */
    private static Boolean isExit = false;//用来判断是否退出
    /**
     * Set true once the server reports no newer version or no version at all; nothing here resets
     * it.
     */
    public static boolean isNew = false;

    @BindView(R.id.ll_datas)
    LinearLayout llDatas;
    @BindView(R.id.rcv_other_properties)
    RecyclerView rcvOtherProperties;
    @BindView(R.id.v_mask_filter)
    View vMaskFilter;
    @BindView(R.id.ll_other_property)
    LinearLayout llOtherProperty;
    /**
     * Holds the grouped property list; its group and property indices mark the checked entry, with
     * 0,0 as the default.
     */
    private CourseOtherPropertyGroupAdapter mOtherPropertyGroupAdapter;

    /**
     * Each tab fragment is created lazily by changeFragment and then kept, only hidden and shown;
     * home is created in initView.
     */
    HomeFragment homeFragment;
    CourseIndexFragment mCourseIndexFragment;
    NewsIndexFragment newsFragment;
    MineFragment loginFragment;

    @BindView(R.id.tv_main)
    LinearLayout tvMain;              //tabBar首页
    @BindView(R.id.tv_dynamic)
    LinearLayout tvDynamic;      //tabBar课程
    @BindView(R.id.tv_news)
    LinearLayout tvMessage;        //tabBar新闻中心
    @BindView(R.id.tv_person)
    LinearLayout tvPerson;            //tabBar我的
    /**
     * Id of the tab now shown; it starts on home so it matches initView's default, and clicks on
     * the current tab are ignored.
     */
    private int currentId = R.id.tv_main;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; the @Subscribe methods below receive
        // events only between the two.
        EventBus.getDefault().register(this);
        DownloadApk.registerBroadcast(this);
        DownloadApk.removeFile(this);
        App.getInstance().addACtivity(this);

        initView();
        initCourseOtherPropertyView();
        checkVersion();
        // 由链接冷启动时链接在 getIntent() 里，不经过 onNewIntent
        if (savedInstanceState == null) {
            onNewIntent(getIntent());
        }
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Links with no data or no host do nothing, and "course" is the only host handled; it
        // opens the detail page with the courseid query value, which is null when the link lacks
        // it.
        Uri intentData = intent.getData();
        if (intentData != null) {
            String host = intentData.getHost();
            if (!TextUtils.isEmpty(host)) {
                AppManager.getAppManager().currentActivity();
                switch (host) {
                    case "course":
                        String courseid = intentData.getQueryParameter("courseid");
                        CourseDetailsActivity.openCourseDetail(mContext,courseid,1);
                        break;
                }
            }
        }
    }

    /**
     * 事件由 EventBus 分发
     * "去选购" 和 "请先登录" 切换到课程页
     * "100" 清除用户信息并切换到我的
     */
    @Subscribe
    public void onEventMainThread(MessageDataEvent event) {
        if ("去选购".equals(event.message)) {
            // performClick goes through tabClickListener, so nothing changes if the course tab is
            // already showing.
            tvDynamic.performClick();
        } else if ("请先登录".equals(event.message)) {
            tvDynamic.performClick();
        } else if ("100".equals(event.message)){
            // User info is cleared first; then the mine tab is shown and a follow-up event is
            // posted for other subscribers.
            UserInfosUtil.clearUserInfos(mContext);
            tvPerson.performClick();
            EventBus.getDefault().post(new MessageDataEvent("退出账号回到登录"));
        }
    }

    private void initView(){
        // Highlights home to match the fragment added below.
        tvMain.setSelected(true);
        //默认显示首页
        homeFragment = new HomeFragment();
        // Added straight to the container rather than through changeFragment, because currentId
        // already names the home tab.
        getSupportFragmentManager().beginTransaction().add(R.id.main_container,homeFragment).commit();

        tvMain.setOnClickListener(tabClickListener);
        tvDynamic.setOnClickListener(tabClickListener);
        tvMessage.setOnClickListener(tabClickListener);
        tvPerson.setOnClickListener(tabClickListener);
    }

    /**  切换Fragment **/
    private void changeFragment(int id){
        // Every existing tab fragment is hidden and the chosen one is shown, or created and added
        // on its first visit, all in one transaction; an id matching no tab leaves all of them
        // hidden.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        hideFragments(ft);
        if (id == R.id.tv_main) {
            if (homeFragment == null){
                homeFragment = new HomeFragment();
                ft.add(R.id.main_container,homeFragment);
            }else {
                ft.show(homeFragment);
            }
        } else if (id == R.id.tv_dynamic) {
            if (mCourseIndexFragment == null) {
                mCourseIndexFragment = new CourseIndexFragment();
                ft.add(R.id.main_container, mCourseIndexFragment);
            } else {
                ft.show(mCourseIndexFragment);
            }
        } else if (id == R.id.tv_news) {
            if (newsFragment == null) {
                newsFragment = new NewsIndexFragment();
                ft.add(R.id.main_container, newsFragment);
            } else {
                ft.show(newsFragment);
            }
        } else if (id == R.id.tv_person) {
            if (loginFragment == null) {
                loginFragment = new MineFragment();
                ft.add(R.id.main_container, loginFragment);
            } else {
                ft.show(loginFragment);
            }
        }

        /** 提交  **/
        ft.commitAllowingStateLoss();
    }

    /**
     * The null checks skip tabs that have never been visited.
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (homeFragment != null)
            fragmentTransaction.hide(homeFragment);
        if (mCourseIndexFragment != null)
            fragmentTransaction.hide(mCourseIndexFragment);
        if (newsFragment != null)
            fragmentTransaction.hide(newsFragment);
        if (loginFragment != null)
            fragmentTransaction.hide(loginFragment);
    }

    /**
     * 更改 tabBar 选中状态
     *
     */
    private void changeSelect(int id){
        //先把 tabBar 都改成未选中状态
        tvMain.setSelected(false);
        tvDynamic.setSelected(false);
        tvMessage.setSelected(false);
        tvPerson.setSelected(false);
        //根据 id 将选中 tabBar 变为 选中状态
        switch (id){
            case R.id.tv_main:
                tvMain.setSelected(true);
                break;
            case R.id.tv_dynamic:
                tvDynamic.setSelected(true);
                break;
            case R.id.tv_news:
                tvMessage.setSelected(true);
                break;
            case R.id.tv_person:
                tvPerson.setSelected(true);
                break;
        }
    }

    /**
     * Ignores a click on the current tab; otherwise it updates the highlight, swaps the fragment
     * and only then records the new id. performClick and callOnClick from the event handlers come
     * through here too.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() != currentId) {
                changeSelect(v.getId());
                changeFragment(v.getId());
                currentId = v.getId();
            }
        }
    };

    /**
     * 点击返回按钮退出应用
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 退出程序
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitByClick();
        }
        // Returns false for every key, including back after exitByClick has run.
        return false;
    }


    private void exitByClick() {
        // Example: a first press at t=0 sets the flag and shows the toast; a second press before
        // t=1000 ms exits, while a press after the timer has reset the flag starts over.
        if (!isExit) {
            isExit = true;
            ToastUtils.showToast(this, "再按一次退出程序");
            //一秒钟后自动退出恢复状态
            Timer timer = new Timer();
            // The task runs on the Timer's own thread, not the UI thread, and only writes the
            // flag.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                    // Its only task has run: the timer's thread ends.
                    timer.cancel();
                }
            }, 1000);
        } else {
            App.getInstance().exit();
        }
    }


    public void checkVersion(){
        // The presenter must exist and be attached before execute is called.
        createPresenter();
        try {
            // mContext is cast to Activity, so it must be this activity. On an exception
            // localVersion keeps its previous static value; an empty value skips the check.
            localVersion = CommonUtils.getVersionName((Activity) mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(localVersion)) {
            return;
        }

        // Without a connection no request is made and onGetVersionData is not called, so isNew
        // stays as it was.
        if (NetworkUtils.isConnectedByState(this)) {
            // Sent as request id 0 with an empty query map.
            HashMap<String, Object> queryMap = new HashMap<>();
            // 结果在 onGetVersionData 中处理
            basePresenter.execute("rest/clientinfo", 0, queryMap);
        }
    }

    /**
     * Compares dotted numeric versions segment by segment and returns a positive value when
     * version1 is newer, a negative one when it is older. Example: "1.10" against "1.9" reads 1
     * and 1, moves both indices past the dots, then reads 10 and 9 and returns 1. When every
     * shared segment matches, the longer string wins: "1.2.1" against "1.2" leaves idx1 at 4,
     * still inside "1.2.1" (length 5), so the result is 1.
     */
    public static int VersionComparison(String version1, String version2) {
        int idx1 = 0;
        int idx2 = 0;
        int[] result1;
        int[] result2;
        while (idx1 < version1.length() && idx2 < version2.length()) {
            result1 = getValue(version1, idx1);
            result2 = getValue(version2, idx2);
            if (result1[0] < result2[0]) {
                return -1;
            } else if (result1[0] > result2[0]) {
                return 1;
            } else {
                idx1 = result1[1] + 1;
                idx2 = result2[1] + 1;
            }

        }
        if (idx1 == version1.length() && idx2 == version2.length()) {
            return 0;
        }
        return idx1 < version1.length() ? 1 : -1;
    }

    /**
     * Reads the digits from idx up to the next dot or the end and returns {value, index of that
     * dot or of the end}. An empty segment, as in "1..2", or a non-digit character makes
     * Integer.parseInt throw NumberFormatException, which the try block in onGetVersionData
     * catches.
     */
    public static int[] getValue(String version, int idx) {
        int[] result = new int[2];
        StringBuilder temp = new StringBuilder();
        for (; idx < version.length(); ++idx) {
            if (version.charAt(idx) != '.') {
                temp.append(version.charAt(idx));
            } else {
                break;
            }
        }
        int value = Integer.parseInt(temp.toString());
        result[0] = value;
        result[1] = idx;
        return result;
    }

    /** 初始化 其他属性 布局 **/
    private void initCourseOtherPropertyView() {
        // The panel starts hidden, with the data column slid left by its full width;
        // openFilterLayout animates from this state.
        llOtherProperty.setVisibility(View.GONE);
        // Width of the sliding column: the screen width minus 72dp, computed the same way in
        // openFilterLayout and closeFilterLayout.
        int contentWidth = CommonUtils.getScreenSize(mContext).x - CommonUtils.dp2px(mContext, 72);
        llDatas.setTranslationX(-contentWidth);

        int padding_10 = CommonUtils.dp2px(mContext, 10);
        int btnTextSize = CommonUtils.dp2px(mContext, 16);

        LinearLayout ll_btns = new LinearLayout(mContext);
        ll_btns.setOrientation(LinearLayout.HORIZONTAL);
        ll_btns.setGravity(Gravity.CENTER_VERTICAL);
        llDatas.addView(ll_btns);
        // addView has already given the child LinearLayout.LayoutParams, so the cast works and the
        // margins are edited in place.
        LinearLayout.LayoutParams ll_btns_lp = (LinearLayout.LayoutParams) ll_btns.getLayoutParams();
        ll_btns_lp.topMargin = CommonUtils.dp2px(mContext, 15);
        ll_btns_lp.bottomMargin = CommonUtils.dp2px(mContext, 15);

        //重置按钮
        TextView btn_reset = new TextView(mContext);
        btn_reset.setGravity(Gravity.CENTER);
        btn_reset.setTextColor(ContextCompat.getColor(mContext, R.color.black_333));
        btn_reset.setTextSize(TypedValue.COMPLEX_UNIT_PX,btnTextSize);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(mContext,R.color.gray_EAEAEA));
        int btnH = CommonUtils.dp2px(mContext,40);
        // A corner radius equal to the full height gives fully rounded ends.
        drawable.setCornerRadius(btnH);
        btn_reset.setText("重置");
        btn_reset.setBackground(drawable);
        ll_btns.addView(btn_reset);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) btn_reset.getLayoutParams();
        // Two buttons share the row. At 3 px per dp on a 1080 px screen, contentWidth is 864 and
        // padding_10 is 30, so each button is 432 - 45 = 387 px; with margins of 30+15 and 15+30
        // the row fills 864 exactly.
        int btnW = contentWidth/2 -padding_10*3/2;
        params1.width = btnW;
        params1.height = btnH;
        params1.leftMargin = padding_10;
        params1.rightMargin = padding_10/2;

        //确定按钮
        TextView btn_done = new TextView(mContext);
        btn_done.setGravity(Gravity.CENTER);
        btn_done.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        btn_done.setTextSize(TypedValue.COMPLEX_UNIT_PX,btnTextSize);
        btn_done.setText("确定");
        GradientDrawable drawable2 = new GradientDrawable();
        drawable2.setColor(ContextCompat.getColor(mContext,R.color.theme_color));
        drawable2.setCornerRadius(btnH);
        btn_done.setBackground(drawable2);
        ll_btns.addView(btn_done);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) btn_done.getLayoutParams();
        params2.width = btnW;
        params2.height = btnH;
        params2.leftMargin = padding_10/2;
        params2.rightMargin = padding_10;


        rcvOtherProperties.setLayoutManager(new LinearLayoutManager(mContext));
        // The presenter must exist before its property groups are read; checkVersion repeats the
        // call, and the second call does nothing.
        createPresenter();
        List<List<CourseProperty>> data = basePresenter.getCoursePropertyGroup();
        mOtherPropertyGroupAdapter = new CourseOtherPropertyGroupAdapter(mContext, data, R.layout.item_course_other_property_group);
        // Indices 0,0 mark the first property of the first group as the default selection, which
        // the reset button restores.
        mOtherPropertyGroupAdapter.setGroupIndex(0);
        mOtherPropertyGroupAdapter.setPropertyIndex(0);
        rcvOtherProperties.setAdapter(mOtherPropertyGroupAdapter);
        LinerlayoutSpaceItemDecoration spaceItemDecoration = new LinerlayoutSpaceItemDecoration(0, CommonUtils.dp2px(mContext,13));
        spaceItemDecoration.setHasHeader(true);
        rcvOtherProperties.addItemDecoration(spaceItemDecoration);

        btn_reset.setOnClickListener(view -> {
            int groupIndex = mOtherPropertyGroupAdapter.getGroupIndex();
            int propertyIndex = mOtherPropertyGroupAdapter.getPropertyIndex();
            // Already at the default, so there is nothing to reset and only a toast is shown.
            if (groupIndex == 0 && propertyIndex == 0) {
                ToastUtils.showToast(mContext, "请选择其他属性");
                return;
            }
            List<List<CourseProperty>> datas = mOtherPropertyGroupAdapter.getData();
            // Unchecks the current entry, checks the default and moves the indices back to 0,0.
            // When the default has an empty id the list is still reset, but the panel stays open
            // and no event is posted.
            datas.get(groupIndex).get(propertyIndex).setChecked(false);
            CourseProperty courseProperty = datas.get(0).get(0);
            courseProperty.setChecked(true);
            mOtherPropertyGroupAdapter.notifyDataSetChanged();
            mOtherPropertyGroupAdapter.setGroupIndex(0);
            mOtherPropertyGroupAdapter.setPropertyIndex(0);

            String id = courseProperty.getId();
            if (TextUtils.isEmpty(id)) return;
            closeFilterLayout();
            //通知视图刷新
            SeeCourseOtherPropertyEvent courseOtherPropertyEvent = new SeeCourseOtherPropertyEvent();
            courseOtherPropertyEvent.setPropertyId(id);
            courseOtherPropertyEvent.setAction("otherPropertyChecked");
            EventBus.getDefault().post(courseOtherPropertyEvent);
        });


        btn_done.setOnClickListener(view -> {
            closeFilterLayout();
        });

        // Keeps a single checked entry: clears the first checked property it finds, stops there,
        // then checks the tapped one. The panel stays open, and the event carries the new id
        // unless that id is empty.
        mOtherPropertyGroupAdapter.setOnPropertyCheckCallback(new CourseOtherPropertyGroupAdapter.OnPropertyCheckCallback() {
            @Override
            public void onPropertyChecked(int groupIndex, int propertyIndex) {
                List<List<CourseProperty>> datas = mOtherPropertyGroupAdapter.getData();
                boolean needBreak = false;
                for (int i = 0; i < datas.size(); i++) {
                    List<CourseProperty> childDatas = datas.get(i);
                    for (int k = 0; k < childDatas.size(); k++) {
                        CourseProperty courseProperty = childDatas.get(k);
                        if (courseProperty.isChecked()) {
                            courseProperty.setChecked(false);
                            needBreak = true;
                            break;
                        }
                    }
                    if (needBreak) {
                        break;
                    }
                }

                // The indices from the adapter go straight into the data; an out-of-range pair
                // throws IndexOutOfBoundsException.
                CourseProperty courseProperty = datas.get(groupIndex).get(propertyIndex);
                courseProperty.setChecked(true);
                mOtherPropertyGroupAdapter.notifyDataSetChanged();
                String id = courseProperty.getId();
                if (TextUtils.isEmpty(id)) return;
                SeeCourseOtherPropertyEvent courseOtherPropertyEvent = new SeeCourseOtherPropertyEvent();
                courseOtherPropertyEvent.setPropertyId(id);
                courseOtherPropertyEvent.setAction("otherPropertyChecked");
                EventBus.getDefault().post(courseOtherPropertyEvent);
            }
        });
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        // Lazy and repeatable: a second call neither replaces the presenter nor attaches it again.
        if (basePresenter == null) {
            basePresenter = new MainPresenter();
        }
        if (!basePresenter.isViewAttached()) {
            basePresenter.attachView(this);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

        // The empty listener makes the panel clickable, so taps on it are consumed and do not
        // reach the views behind it.
        llOtherProperty.setOnClickListener(view -> {
            //do nothing
        });

        // Tapping the mask closes the panel with the same animation as the done button.
        vMaskFilter.setOnClickListener(view -> {
            closeFilterLayout();
        });
    }

    private void openFilterLayout() {
        // The panel is made visible before the 400 ms slide from -contentWidth to 0 and the
        // fade-in, so both animations can be seen.
        llOtherProperty.setVisibility(View.VISIBLE);
        int contentWidth = CommonUtils.getScreenSize(mContext).x - CommonUtils.dp2px(mContext, 72);
        TranslationXAnim translationXAnim = new TranslationXAnim(llDatas, -contentWidth, 0);
        translationXAnim.start(400);
        translationXAnim.setOnTranslationXChangedListener(translationX -> {
        });

        //透明度 0 -> 1
        AlphaAnim alphaAnim = new AlphaAnim(llOtherProperty, 0, 1);
        alphaAnim.start(400);

    }

    private void closeFilterLayout() {
        int contentWidth = CommonUtils.getScreenSize(mContext).x - CommonUtils.dp2px(mContext, 72);
        TranslationXAnim translationXAnim = new TranslationXAnim(llDatas, 0, -contentWidth);
        translationXAnim.start(400);
        translationXAnim.setOnTranslationXChangedListener(translationX -> {
        });

        //透明度 1 -> 0
        AlphaAnim alphaAnim = new AlphaAnim(llOtherProperty, 1, 0);
        alphaAnim.start(400);
        // Visibility switches to GONE only when alpha reaches its end value of 0, so the fade
        // stays visible until it finishes.
        alphaAnim.setOnAlphaChangedListener(new AlphaAnim.onAlphaChangedListener() {
            @Override
            public void onAlphatChanged(float alpha) {
                if (alpha == alphaAnim.getEndValue()) {
                    llOtherProperty.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onGetVersionData(VersionEntity entity) {
        // The server version and entity are stored first, so they are set even when the comparison
        // below throws.
        serverVersion = entity.getMobileVersion();
        final String downloadurl = entity.getAndroidDownloadUrl();
        App.getInstance().setVersionEntity(entity);

        try {
            // Only a positive comparison shows the update dialog; a non-positive result or an
            // empty server version sets isNew. Any exception, such as one from a non-numeric
            // version segment, is printed and leaves isNew unchanged.
            if (!TextUtils.isEmpty(serverVersion)) {
                // Compared part by part as numbers, so "1.10" is newer than "1.9".
                if (VersionComparison(serverVersion, localVersion) > 0) {
                    View replyview = getLayoutInflater().inflate(R.layout.checkver, null);
                    TextView mversionTV = (TextView) replyview.findViewById(R.id.update_version);
                    WebView mUpdateFeatureWV = (WebView) replyview.findViewById(R.id.update_feature);
                    mversionTV.setText("版本号:" + serverVersion);
                    // The feature WebView is loaded with empty HTML and no base URL.
                    mUpdateFeatureWV.loadDataWithBaseURL(null, "", "text/html", "UTF-8", null);
                    new AlertDialog.Builder(this)
                            .setView(replyview)
                            .setTitle("检测到新版本")
                            .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Downloads through DownloadApk only when DownLoadUtils
                                    // reports that it can download; otherwise it hands off to
                                    // skipToDownloadManager.
                                    if (DownLoadUtils.getInstance(getApplicationContext()).canDownload()) {
                                        DownloadApk.downloadApk(getApplicationContext(), downloadurl, "示例学堂更新", "示例学堂");
                                    } else {
                                        DownLoadUtils.getInstance(getApplicationContext()).skipToDownloadManager();
                                    }
                                }
                            })
                            .setNegativeButton("稍后更新", null)
                            .show();
                } else {
                    MainActivity.isNew = true;
                }

            } else {
                MainActivity.isNew = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换tabBar
     * @param event SomeTabEvent
     */
    @Subscribe
    public void switchSomeTab(SomeTabEvent event) {
        // Only index 1 is handled, switching to the course tab; other indices do nothing.
        int index = event.getIndex();
        switch (index) {
            case 1:
                // callOnClick runs the tab listener directly, without the click sound or
                // accessibility event that performClick sends.
                tvDynamic.callOnClick();
                break;
        }
    }




    //以下是筛选布局
    @Subscribe
    public void SeeCourseOtherProperty(SeeCourseOtherPropertyEvent event) {
        String action = event.getAction();
        // A null action is replaced by an empty string because a switch on a null String throws
        // NullPointerException.
        if (action == null) action = "";
        switch (action) {
            case "otherPropertyChecked":
                // Property selections that this class posts also arrive here and are ignored; only
                // toFilterOtherProperty opens the panel.
                break;
            case "toFilterOtherProperty":
                openFilterLayout();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Cancels pending HTTP calls tagged with this activity and undoes each registration made
        // in onCreate, all before super.onDestroy runs.
        OkHttpUtils.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
        DownloadApk.unregisterBroadcast(this);
        App.getInstance().removeActivity(this);
        super.onDestroy();
    }


}
