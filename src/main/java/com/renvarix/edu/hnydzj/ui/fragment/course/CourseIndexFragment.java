/*
 * Shows a course catalogue screen with a vertical list of top-level categories, a horizontal strip
 * of sub-categories, a slide-in two-column grid of the same sub-categories, and a paged course
 * list with pull-to-refresh and load-more. Requests form a chain: initData asks the presenter for
 * categories, onGetCourseProperties checks the first one and requests its sub-categories, and
 * initCourseSubProperties prepends an "全部" entry and calls getFilterCourses. Results come back
 * through onGetCourses or onGetPackages. The fields mPropertyId, mSubPropertyId, typename,
 * orderStatus and page hold the current filter, and each tap or event updates them before
 * getFilterCourses reads them. EventBus registration starts in initView and ends in onDestroy, and
 * sort, cart, order and login events reload the list from page 0.
 */
package com.renvarix.edu.hnydzj.ui.fragment.course;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.renvarix.edu.hnydzj.Constant;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.adapter.course.CourseIndexAdapter;
import com.renvarix.edu.hnydzj.adapter.course.CourseIndexProperty2Adapter;
import com.renvarix.edu.hnydzj.adapter.course.CourseIndexProperty2GridAdapter;
import com.renvarix.edu.hnydzj.adapter.course.CourseIndexPropertyAdapter;
import com.renvarix.edu.hnydzj.bean.CoursePackageBean;
import com.renvarix.edu.hnydzj.bean.course.CourseDataChangeEvent;
import com.renvarix.edu.hnydzj.bean.course.CourseDigest;
import com.renvarix.edu.hnydzj.bean.course.CourseProperty;
import com.renvarix.edu.hnydzj.bean.course.SeeCourseOtherPropertyEvent;
import com.renvarix.edu.hnydzj.bean.logreg.LoginStatusEvent;
import com.renvarix.edu.hnydzj.presenter.course.CourseIndexPresenter;
import com.renvarix.edu.hnydzj.ui.activity.course.CourseDetailsActivity;
import com.renvarix.edu.hnydzj.ui.activity.course.CourseDetailsActivity2;
import com.renvarix.edu.hnydzj.ui.activity.course.PackageDetailsActivity;
import com.renvarix.edu.hnydzj.ui.activity.course.SearchActivity;
import com.renvarix.edu.hnydzj.ui.activity.loginregist.LoginActivity;
import com.renvarix.edu.hnydzj.ui.activity.purchase.CashRegisterActivity;
import com.renvarix.edu.hnydzj.ui.activity.purchase.ShoppingCarActivity;
import com.renvarix.edu.hnydzj.ui.dialog.MoreSubPropertyDialog;
import com.renvarix.edu.hnydzj.ui.fragment.BaseLazyFragment;
import com.renvarix.edu.hnydzj.ui.viewinterface.course.CourseIndexView;
import com.renvarix.edu.hnydzj.widget.swipetoloadlayout.OnLoadMoreListener;
import com.renvarix.edu.hnydzj.widget.swipetoloadlayout.OnRefreshListener;
import com.renvarix.edu.hnydzj.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.anim.TranslationYAnim;
import com.torvetec.common.ui.decoration.LinerlayoutSpaceItemDecoration;
import com.torvetec.common.ui.widget.MarqueeTextView;
import com.torvetec.common.ui.widget.MultipleStatusView;
import com.torvetec.common.ui.widget.MyToolbar;
import com.torvetec.common.utlil.CommonUtils;
import com.torvetec.common.utlil.LogUtil;
import com.torvetec.common.utlil.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;
import me.xiaopan.java.lang.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 固定搜索栏+课程分类筛选的课程索引
 */
public class CourseIndexFragment extends BaseLazyFragment<CourseIndexPresenter> implements CourseIndexView,
        OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.my_toolbar)
    MyToolbar mMyToolbar;
    @BindView(R.id.rcv_property1)
    RecyclerView rcvProperty1;
    @BindView(R.id.rcv_property2)
    RecyclerView rcvProperty2;
    @BindView(R.id.rcv_items)
    RecyclerView rcvCourses;
    @BindView(R.id.tv_property_name)
    TextView tvPropertyName;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout stll;
    @BindView(R.id.rcv_property2_grid)
    RecyclerView rcvProperty2Grid;
    @BindView(R.id.ll_property2)
    LinearLayout llProperty2;
    @BindView(R.id.msv)
    MultipleStatusView msv;
    @BindView(R.id.ib_close)
    ImageButton ibClose;

    /**
     * The grid adapter is refilled from mPropertyAdapter2's data each time the panel opens, so
     * grid and strip list the same sub-categories in the same order.
     */
    private CourseIndexPropertyAdapter mPropertyAdapter;
    private CourseIndexProperty2Adapter mPropertyAdapter2;
    private CourseIndexProperty2GridAdapter mProperty2GridAdapter;

    private CourseIndexAdapter mCourseIndexAdapter;

    private MoreSubPropertyDialog mMoreSubPropertyDialog;

    /**
     * Id and desc of the checked top-level category; initCourseSubProperties copies both into the
     * "全部" entry it builds.
     */
    private String mPropertyId;
    /**
     * Stays null until a sub-category is chosen or the first sub-category list arrives; while it
     * is null, onRefresh and onLoadMore only stop their indicator and send no request.
     */
    private String mSubPropertyId;
    private String mPropertyDesc;
    /**
     * Remembered across the asynchronous add-to-cart request so that onAddCourseInShoppingCartOk
     * can mark the same row.
     */
    private int mAddShoppingCartCoursePosition;

    /**
     * Sent as "orderStatus" with every course-list request; an "otherPropertyChecked" event
     * replaces it with the event's property id.
     */
    private String orderStatus = "2";
    /**
     * Zero-based page index sent with rows 10; onGetCourses increments it after each result, so
     * after the first load it is 1 and the next load-more requests page 1.
     */
    private int page = 0;
    /**
     * Last list given to onGetPackages; a click on a package row indexes into it by the row
     * position, which lines up because onGetPackages builds exactly one row per package, in order.
     */
    private List<CoursePackageBean> packageList;
    /**
     * Desc of the last tapped category; when it contains the gderjian marker, getFilterCourses
     * requests packages instead of courses.
     */
    private String typename = "";
    /**
     * Marker used two ways: as a substring test on typename and as the pkgFlag stamped on every
     * row built from a package.
     */
    private String gderjian = "gderjian";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_index;
    }

    @Override
    protected void initPrepare() {

    }

    @Override
    protected void initView(Bundle bundle) {
        // Registered here and unregistered in onDestroy; the subscribers below reload the list and
        // scroll views bound in this method.
        EventBus.getDefault().register(this);
         /*---------------------toolbar-----------------------------------*/
        int statusBarHeight = CommonUtils.getStatusBarHeight(getActivity());
        // Pushes toolbar content down by the status bar height so it sits below the status bar.
        mMyToolbar.setToolBarPaddingTop(statusBarHeight);
        // 垂直居中, 左右间距13
        int titleTextPadding = CommonUtils.dp2px(mContext, 13);
        mMyToolbar.setTitleGravity(Gravity.CENTER_VERTICAL, titleTextPadding);
        // 标题文本背景, 设置圆角栈
        GradientDrawable titleTextBgGrDrw = new GradientDrawable();
        titleTextBgGrDrw.setColor(ContextCompat.getColor(mContext, R.color.gray_f3f5f9));
        int height = CommonUtils.dp2px(mContext, 28);
        titleTextBgGrDrw.setSize(ViewGroup.LayoutParams.MATCH_PARENT, height);
        // A corner radius equal to the full 28dp height is more than half the height, so both ends
        // of the search box are fully rounded.
        titleTextBgGrDrw.setCornerRadius(height);
        mMyToolbar.setTitleBackgroudRes(titleTextBgGrDrw);
        // 标题文本添加搜索标志
        MarqueeTextView tvSearch = mMyToolbar.getTitleTextView();
        Drawable drawable = getResources().getDrawable(R.drawable.search_mark);
        // setCompoundDrawables draws with the drawable's own bounds, so without this setBounds
        // call the search icon would have empty bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvSearch.setCompoundDrawables(drawable, null, null, null);
        // 设置文本大小12, 颜色hint_color
        tvSearch.setCompoundDrawablePadding(CommonUtils.dp2px(mContext, 10));
        mMyToolbar.setTitleColor(ContextCompat.getColor(mContext, R.color.hint_color));
        mMyToolbar.setTitleTextSize(CommonUtils.dp2px(mContext, 12));
        // 搜索文本
        mMyToolbar.setTitle("搜索课程");
        // ---------------------- 属性1---------------------------------------------
        initCourseProperty1View();
        // ---------------------- 属性2---------------------------------------------
        initCourseProperty2View();
        // ----------------------课程列表-----------------------------------------------
        initCourseContainerView();
        // ---------------------- 更多子属性的view---------------------------------------------
        initCourseProperty22View();
    }

    /**
     * 初始化课程属性1视图
     */
    private void initCourseProperty1View() {
        rcvProperty1.setLayoutManager(new LinearLayoutManager(mContext));
        List<CourseProperty> courseProperties = new ArrayList<>();
        mPropertyAdapter = new CourseIndexPropertyAdapter(mContext, courseProperties, R.layout.item_course_index_property1);
        rcvProperty1.setAdapter(mPropertyAdapter);
        // Tapping a top-level category switches the check mark and requests that category's
        // sub-categories; the course list reloads only when that reply reaches
        // initCourseSubProperties.
        mPropertyAdapter.setOnListItemClickListener(new CommonRcyAdapter.OnListItemClickListener() {
            @Override
            public void onListItemClick(View itemView, int position) {
                List<CourseProperty> properties = mPropertyAdapter.getData();
                CourseProperty courseProperty = properties.get(position);
                String propertyDesc = courseProperty.getDesc();
                // 如果点击的是之前点击过的view，不处理事件
                if (courseProperty.isChecked()) {
                    return;
                }
                // Set after the already-checked test, so tapping the current item keeps the type of
                // the selected sub-category for later refresh and load-more calls.
                typename = TextUtils.isEmpty(propertyDesc) ? "" : propertyDesc;
                // 取消之前选中的view的选中状态
                for (int i = 0; i < properties.size(); i++) {
                    CourseProperty property = properties.get(i);
                    if (property.isChecked()) {
                        property.setChecked(false);
                        mPropertyAdapter.notifyItemChanged(i, "changed");
                        break;
                    }
                }
                // 选中本次点击的view
                courseProperty.setChecked(true);
                mPropertyAdapter.notifyItemChanged(position, "changed");
                // Recorded so onViewClicked can read the checked category's name and course count
                // for the panel header.
                mPropertyAdapter.setCheckedPosition(position);
                // 选中之后，根据点击的position请求对应的subProperty
                mPropertyId = courseProperty.getId();
                mPropertyDesc = courseProperty.getDesc();
                // With an empty id the check mark moves, but the sub-category strip and course
                // list keep showing the previous category.
                if (TextUtils.isEmpty(mPropertyId)) {
                    return;
                }
                Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("body", mPropertyId);
                // The reply arrives in onGetCourseSubProperties, or in onDataEmpty with
                // COURSE_SUB_PROPERTY_CODE when the list is empty; both paths go through
                // initCourseSubProperties.
                basePresenter.execute("course/coursetype", Constant.COURSE_SUB_PROPERTY_CODE, paramMap);
            }
        });
    }

    /**
     * 初始化属性2
     */
    private void initCourseProperty2View() {
        rcvProperty2.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        List<CourseProperty> courseProperties = new ArrayList<>();
        mPropertyAdapter2 = new CourseIndexProperty2Adapter(mContext, courseProperties, R.layout.item_course_index_property2);
        rcvProperty2.setAdapter(mPropertyAdapter2);
        // Gives each chip a 13dp gap on both sides, except that the last chip has no right gap;
        // with chips A, B, C the layout is 13 A 13 13 B 13 13 C.
        rcvProperty2.addItemDecoration(new RecyclerView.ItemDecoration() {
            int space = CommonUtils.dp2px(mContext, 13);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = outRect.right = space;
                // 最后一个子View,右边间距不设置
                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.right = 0;
                }
            }
        });
        mPropertyAdapter2.setOnListItemClickListener(new CommonRcyAdapter.OnListItemClickListener() {
            @Override
            public void onListItemClick(View itemView, int position) {
                List<CourseProperty> properties = mPropertyAdapter2.getData();
                CourseProperty courseProperty = properties.get(position);
                String propertyDesc = courseProperty.getDesc();
                // Unlike the top-level list, typename is set before the already-checked test, so
                // tapping the current chip still sets typename to its desc without reloading.
                typename = TextUtils.isEmpty(propertyDesc) ? "" : propertyDesc;
                // 如果点击的是之前点击过的view，不处理事件
                if (courseProperty.isChecked()) {
                    return;
                }
                // 取消之前选中的view的选中状态
                for (int i = 0; i < properties.size(); i++) {
                    CourseProperty property = properties.get(i);
                    if (property.isChecked()) {
                        property.setChecked(false);
                        mPropertyAdapter2.notifyItemChanged(i, "changed");
                        break;
                    }
                }
                // 选中本次点击的view
                courseProperty.setChecked(true);
                mPropertyAdapter2.notifyItemChanged(position, "changed");
                // 选中之后，根据点击的position设置查询条件
                mSubPropertyId = courseProperty.getId();
                if (mSubPropertyId == null) {
                    return;
                }
                // 查询筛选的课程数据
                page = 0;
                getFilterCourses();
            }
        });
    }

    /**
     * Picks one of two requests. If typename contains gderjian, it asks course/packageList with
     * only the type in the body and siteId as a separate parameter; the reply goes to
     * onGetPackages and carries no page. Otherwise it asks course/courseLists with page, 10 rows,
     * the sub-category id and orderStatus, all in the body; the reply goes to onGetCourses. In
     * both cases the catch only prints the stack trace.
     */
    private void getFilterCourses() {
        try {
            // Run before every request so basePresenter exists and is attached to this view.
            createPresenter();
            if (!TextUtils.isEmpty(typename) && typename.contains(gderjian)) {
                Map<String, Object> paramMap = new HashMap<>();
                JSONObject body = new JSONObject();
                body.put("type", typename);
                paramMap.put("siteId", "2735c65f1f954e178482323726a2fe14");
                paramMap.put("body", body.toString());
                basePresenter.execute("course/packageList", Constant.COURSES_PACKAGE_CODE, paramMap);
            } else {
                Map<String, Object> paramMap = new HashMap<>();
                JSONObject body = new JSONObject();
                body.put("page", page);
                body.put("rows", 10);
                body.put("coursetype", mSubPropertyId);
                body.put("orderStatus", orderStatus);
                body.put("siteId", "2735c65f1f954e178482323726a2fe14");
                paramMap.put("body", body.toString());
                basePresenter.execute("course/courseLists", Constant.COURSES_FILTER_CODE, paramMap);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initCourseContainerView() {
        rcvCourses.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        rcvCourses.setLayoutManager(new LinearLayoutManager(mContext));
        mCourseIndexAdapter = new CourseIndexAdapter(mContext, new ArrayList<>(), R.layout.item_course_digest_index2);
        rcvCourses.setAdapter(mCourseIndexAdapter);
        int headerViewHeight = CommonUtils.dp2px(mContext, 12);
        int space = CommonUtils.dp2px(mContext, 10);
        // Leaves 12dp above the first row and 10dp between rows.
        LinerlayoutSpaceItemDecoration decoration = new LinerlayoutSpaceItemDecoration(headerViewHeight, space);
        decoration.setHasHeader(true);
        rcvCourses.addItemDecoration(decoration);
        mCourseIndexAdapter.setOperateCallback(new CourseIndexAdapter.OperateCallback() {
            @Override
            public void addShoppingCart(int position) {
                // Without a stored token the user is sent to login and nothing is added.
                String token = PreferencesUtils.getString(mContext, "token");
                if (TextUtils.isEmpty(token)) {
                    LoginActivity.openLogin(CourseIndexFragment.this.getActivity());
                    return;
                }
                CourseDigest courseDigest = mCourseIndexAdapter.getData().get(position);
                String courseId = courseDigest.getId();
                if (TextUtils.isEmpty(courseId)) {
                    return;
                }
                String pkgFlag = courseDigest.getPkgFlag();
                String classify = courseDigest.getClassify();
                // Packages, marked by pkgFlag gderjian or classify "02", skip the cart: an order
                // is saved right away and onOrderCreated opens the cash register.
                if (TextUtils.equals(pkgFlag, gderjian) || TextUtils.equals(classify, "02")) {
                    // 课程包提交订单,点击结算
                    CourseIndexFragment.this.createCommProgressDialog();
                    cpd.setTitile("生成定单...");
                    cpd.show();
                    // 当前页面需要保存定单
                    CourseIndexFragment.this.createPresenter();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("courseid", courseId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Map<String, Object> paramMap = new HashMap<>();
                    paramMap.put("body", jsonObject.toString());
                    CourseIndexFragment.this.basePresenter.execute("trade/savePackageOrder", Constant.CREATE_OREDER_CODE, paramMap);
                } else {
                    // Saved before the asynchronous call, because the success callback receives no
                    // position.
                    mAddShoppingCartCoursePosition = position;
                    addCourseInShoppingCart(courseId);
                }

            }

            @Override
            public void onListItemClick(View itemView, int position) {
                CourseDigest courseDigest = mCourseIndexAdapter.getData().get(position);
                String pkgFlag = courseDigest.getPkgFlag();
                String classify = courseDigest.getClassify();
                // Rows built by onGetPackages open package details with the full bean from
                // packageList; rows with classify "02" open them by id only.
                if (TextUtils.equals(pkgFlag, gderjian)) {
                    CoursePackageBean coursePackageBean = packageList.get(position);
                    PackageDetailsActivity.openPackageDetails(mContext, coursePackageBean);
                } else if (TextUtils.equals(classify, "02")) {
                    String packageId = courseDigest.getId();
                    PackageDetailsActivity.openPackageDetails(mContext, packageId);
                } else {
                    String teachingForm = courseDigest.getTeachingForm();
                    if (TextUtils.isEmpty(teachingForm)) {
                        return;
                    }
                    String courseId = courseDigest.getId();
                    if (TextUtils.isEmpty(courseId)) {
                        return;
                    }
                    // teachingForm "01" and "03" open CourseDetailsActivity with 0, "02" opens
                    // CourseDetailsActivity2, and any other value does nothing.
                    switch (teachingForm) {
                        case "01":
                        case "03":
                            CourseDetailsActivity.openCourseDetail(mContext, courseId, 0);
                            break;
                        case "02":
                            CourseDetailsActivity2.openCourseDetails(mContext, courseId);
                            break;
                        default:
                            break;
                    }
                }

            }
        });
        stll.setOnRefreshListener(this);
        stll.setOnLoadMoreListener(this);
        // Puts stll into its loading-more state whenever a scroll comes to rest and the list
        // cannot scroll further down, so reaching the bottom is enough without a pull gesture.
        rcvCourses.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // RecyclerView 滚动状态改变
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 首先判断是否是静止状态
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 判断是否能够在垂直方向上继续向下滑动
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        stll.setLoadingMore(true);
                    }
                }
            }
        });
    }

    private void addCourseInShoppingCart(String courseId) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("body", getBodyParams(courseId));
        createPresenter();
        // The reply goes to onAddCourseInShoppingCartOk, which uses
        // mAddShoppingCartCoursePosition.
        basePresenter.execute("trade/addCourses", Constant.ADD_SHOPPING_CART_CODE, paramMap);
    }

    /**
     * Builds the body by hand rather than with JSONObject. With uid "u1" and courseIds "c9" it
     * gives {userId='u1', siteId='…', courseIds='c9'}. Values are appended as they are, so a
     * missing uid appears as the text null.
     */
    public String getBodyParams(String courseIds) {
        String uid = PreferencesUtils.getString(mContext, "uid");
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("userId=").append("'").append(uid).append("'");
        sb.append(", siteId=").append("'").append("2735c65f1f954e178482323726a2fe14").append("'");
        sb.append(", courseIds=").append("'").append(courseIds).append("'");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Changes the list it is given by inserting a checked "全部" entry at index 0 that carries the
     * top-level id and desc, so [A, B] becomes [全部, A, B]. Choosing "全部" therefore filters by the
     * parent category's id. typename is not touched here, so it keeps the value from the last
     * top-level tap, or "" on the first load. The method then loads page 0 and scrolls the strip
     * back to its start.
     */
    private void initCourseSubProperties(List<CourseProperty> subProperties) {
        CourseProperty courseProperty = new CourseProperty();
        courseProperty.setName("全部");
        courseProperty.setId(mPropertyId);
        courseProperty.setDesc(mPropertyDesc);
        courseProperty.setChecked(true);
        subProperties.add(0, courseProperty);
        mPropertyAdapter2.reloadData(subProperties, true);
        // “全部”排在第一个，默认选中
        mSubPropertyId = courseProperty.getId();
        page = 0;
        getFilterCourses();
        moveToPosition(rcvProperty2, 0);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // 搜索listener
        mMyToolbar.getTitleTextView().setOnClickListener(view -> {
            SearchActivity.openSearch(getActivity());
        });
        // The back button posts a request for the other-property filter; this fragment's own
        // subscriber ignores that action because it only handles "otherPropertyChecked".
        mMyToolbar.getIb_back().setOnClickListener(view -> {
            SeeCourseOtherPropertyEvent otherPropertyEvent = new SeeCourseOtherPropertyEvent();
            otherPropertyEvent.setAction("toFilterOtherProperty");
            EventBus.getDefault().post(otherPropertyEvent);
        });
        // Opening the cart needs a stored token; otherwise the login screen opens.
        mMyToolbar.getRightIv().setOnClickListener(view -> {
            String token = PreferencesUtils.getString(mContext, "token");
            if (TextUtils.isEmpty(token)) {
                LoginActivity.openLogin(CourseIndexFragment.this.getActivity());
            } else {
                ShoppingCarActivity.toShoppingCart(mContext, 1);
            }
        });
    }

    @OnClick({R.id.ib_more_sub_property, R.id.ib_close})
    public void onViewClicked(View view) {
        // The screen height is the offscreen offset: the panel sits fully below the screen at that
        // translation and fully shown at 0.
        int screenHeight = CommonUtils.getScreenSize(mContext).y;
        switch (view.getId()) {
            case R.id.ib_more_sub_property:
                int checkedPosition = mPropertyAdapter.getCheckedPosition();
                CourseProperty courseProperty = mPropertyAdapter.getData().get(checkedPosition);
                // The header shows the name, or the desc when the name is empty, then two spaces
                // and the count in a smaller grey font; name "会计" with count 12 gives "会计  12门".
                // If both name and desc are null, only the count is shown.
                String courseName = StringUtils.isEmpty(courseProperty.getName()) ? courseProperty.getDesc() : courseProperty.getName();
                if (courseName == null) {
                    courseName = "";
                } else {
                    courseName += "  ";
                }
                String courseCnt = courseProperty.getCourseCnt() + "门";
                SpannableStringBuilder ssb = new SpanUtils()
                        .append(courseName).setBold()
                        .append(courseCnt)
                        .setFontSize(CommonUtils.dp2px(mContext, 10))
                        .setForegroundColor(mContext.getResources().getColor(R.color.gray_999999))
                        .create();
                tvPropertyName.setText(ssb);
                llProperty2.setVisibility(View.VISIBLE);
                // Refilled on every open so the grid's check marks match the strip's current ones.
                mProperty2GridAdapter.reloadData(mPropertyAdapter2.getData(), true);
                TranslationYAnim translationYAnim = new TranslationYAnim(llProperty2, screenHeight, 0);
                translationYAnim.start(400);
                break;
            case R.id.ib_close:
                // Only slides the panel back down over 400 ms; its visibility stays VISIBLE while
                // it sits off screen.
                TranslationYAnim yAnim = new TranslationYAnim(llProperty2, 0, screenHeight);
                yAnim.start(400);
                break;
        }
    }

    /**
     * 初始化更多子属性选项view
     */
    private void initCourseProperty22View() {
        // The panel starts invisible and one screen height down; the first open makes it visible
        // and slides it up.
        llProperty2.setVisibility(View.INVISIBLE);
        llProperty2.setTranslationY(CommonUtils.getScreenSize(mContext).y);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.theme_color));
        // setCompoundDrawablesWithIntrinsicBounds uses these sizes, giving a 3dp by 20dp
        // theme-colour bar to the left of the header title.
        gradientDrawable.setSize(CommonUtils.dp2px(mContext, 3), CommonUtils.dp2px(mContext, 20));
        tvPropertyName.setCompoundDrawablesWithIntrinsicBounds(gradientDrawable, null, null, null);

        llProperty2.setPadding(0, CommonUtils.getStatusBarHeight(mContext), 0, 0);

        rcvProperty2Grid.setLayoutManager(new GridLayoutManager(mContext, 2));
        List<CourseProperty> properties = new ArrayList<>();

        mProperty2GridAdapter = new CourseIndexProperty2GridAdapter(mContext, properties, R.layout.item_course_index_property2_grid);
        rcvProperty2Grid.setAdapter(mProperty2GridAdapter);

        // The first row gets a top gap and every item gets a bottom gap. Full-span items get 12dp
        // on each side. Other items get left = (spanCount - spanIndex) / spanCount * space and
        // right = space * (spanCount + 1) / spanCount - left, each truncated to int. Taking space
        // as 15 with 2 columns, column 0 gets left 15 and right 7, and column 1 gets left 7 and
        // right 15: 15 at the outer edges and 14 between the columns.
        rcvProperty2Grid.addItemDecoration(new RecyclerView.ItemDecoration() {
            int leftRightSpace = CommonUtils.dp2px(mContext, 15);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                RecyclerView.LayoutManager manager = parent.getLayoutManager();
                GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                int position = parent.getChildAdapterPosition(view);
                // 顶部间隔
                GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
                int spanCount = gridLayoutManager.getSpanCount();
                GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
                int spanGroupIndex = spanSizeLookup.getSpanGroupIndex(position, spanCount);
                if (spanGroupIndex == 0) {
                    outRect.top = leftRightSpace;
                }
                // 底部间隔
                outRect.bottom = leftRightSpace;

                int spanSize = params.getSpanSize();
                // 占满
                if (spanSize == spanCount) {
                    outRect.left = CommonUtils.dp2px(mContext, 12);
                    outRect.right = CommonUtils.dp2px(mContext, 12);
                } else {
                    // 设置均分的left
                    float remainingSpans = spanCount - params.getSpanIndex();
                    outRect.left = (int) (remainingSpans / spanCount * leftRightSpace);
                    // 获取right
                    outRect.right = (int) (leftRightSpace * (spanCount + 1f) / spanCount - outRect.left
                    );
                }
            }
        });

        mProperty2GridAdapter.setOnListItemClickListener(new CommonRcyAdapter.OnListItemClickListener() {
            @Override
            public void onListItemClick(View itemView, int position) {
                List<CourseProperty> properties = mProperty2GridAdapter.getData();
                CourseProperty courseProperty = properties.get(position);
                String propertyDesc = courseProperty.getDesc();
                // Set before the already-checked test, as in the strip, so tapping the current
                // cell still updates typename.
                typename = TextUtils.isEmpty(propertyDesc) ? "" : propertyDesc;
                // 如果点击的是之前点击过的view，不处理事件
                if (courseProperty.isChecked()) {
                    return;
                }
                // 取消之前选中的view的选中状态
                int before = -1;
                for (int i = 0; i < properties.size(); i++) {
                    CourseProperty property = properties.get(i);
                    if (property.isChecked()) {
                        property.setChecked(false);
                        mProperty2GridAdapter.notifyItemChanged(i, "changed");
                        before = i;
                        break;
                    }
                }
                // 选中本次点击的view
                courseProperty.setChecked(true);
                mProperty2GridAdapter.notifyItemChanged(position, "changed");
                // 选中之后，根据点击的position设置查询条件
                mSubPropertyId = courseProperty.getId();
                if (mSubPropertyId == null) {
                    return;
                }

                int screenHeight = CommonUtils.getScreenSize(mContext).y;
                TranslationYAnim yAnim = new TranslationYAnim(llProperty2, 0, screenHeight);

                // Mirrors the choice into the strip by index, which relies on grid and strip
                // holding the same order. It redraws the old index, checks and redraws the new
                // one, scrolls the strip to it, then closes the panel and reloads from page 0.
                List<CourseProperty> subProperties = mPropertyAdapter2.getData();
                if (before != -1) {
                    mPropertyAdapter2.notifyItemChanged(before, "changed");
                }
                CourseProperty subProperty = subProperties.get(position);
                subProperty.setChecked(true);
                mPropertyAdapter2.notifyItemChanged(position, "changed");
                moveToPosition(rcvProperty2, position);
                yAnim.start(400);
                // 查询筛选的课程数据
                page = 0;
                getFilterCourses();
            }
        });
    }

    // RecyclerView 定位到指定位置
    private void moveToPosition(RecyclerView recyclerView, int n) {
        // Both callers pass a RecyclerView set up with a LinearLayoutManager, which this cast
        // needs.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            recyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = recyclerView.getChildAt(n - firstItem).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            recyclerView.scrollToPosition(n);
        }
    }

    @Override
    protected void initData() {
        createPresenter();
        Map<String, Object> paramMap = new HashMap<>();
        // The first request of the chain: categories with body "0", answered in
        // onGetCourseProperties.
        paramMap.put("body", "0");
        basePresenter.execute("course/basetypestatic", Constant.COURSE_PROPERTY_CODE, paramMap);
    }

    /**
     * Creates the presenter at most once and attaches this view only when it is not already
     * attached, so calling it before each request is harmless.
     */
    @Override
    protected void createPresenter() {
        super.createPresenter();
        if (basePresenter == null) {
            basePresenter = new CourseIndexPresenter();
        }
        if (!basePresenter.isViewAttached()) {
            basePresenter.attachView(this);
        }
    }

    /**
     * Resets to the first page even when no sub-property is selected yet, in which case no request
     * is made and the indicator stops.
     */
    @Override
    public void onRefresh() {
        // Reset before the null check, so a later first load still starts from page 0.
        page = 0;
        if (mSubPropertyId == null) {
            stll.setRefreshing(false);
            return;
        }
        getFilterCourses();
    }

    @Override
    public void onLoadMore() {
        // Does not touch page; it requests whatever page the last onGetCourses advanced it to.
        if (mSubPropertyId == null) {
            stll.setLoadingMore(false);
            return;
        }
        getFilterCourses();
    }

    @Override
    public void onDataEmpty(int requestCode) {
        super.onDataEmpty(requestCode);
        // An empty sub-category reply still builds a strip holding only "全部" and loads the parent
        // category's courses.
        if (requestCode == Constant.COURSE_SUB_PROPERTY_CODE) {
            List<CourseProperty> courseProperties = new ArrayList<>();
            initCourseSubProperties(courseProperties);
        } else if (requestCode == Constant.COURSES_FILTER_CODE) {
            if (null != stll) {
                stll.setRefreshing(false);
                stll.setLoadingMore(false);
            }
            // An empty later page leaves the list as it is and shows a "no more data" toast; an
            // empty first page shows the empty state. page is not advanced in either case.
            if (page > 0) {
                ToastUtils.showToast(mContext, "到底了，没有更多数据了");
            } else {
                msv.showEmpty(false);
            }
        }
    }

    @Override
    public void showErrMsg(String errMsg, int requestCode) {
        super.showErrMsg(errMsg, requestCode);
        // Only course-list failures switch msv to its error view; other request codes are left to
        // the superclass.
        if (requestCode == Constant.COURSES_FILTER_CODE) {
            if (null != stll) {
                stll.setRefreshing(false);
                stll.setLoadingMore(false);
            }
            msv.showError();
        }
    }

    @Override
    public void onGetCourseProperties(List<CourseProperty> courseProperties) {
        // 第一个课程属性类别默认选中
        CourseProperty courseProperty = courseProperties.get(0);
        courseProperty.setChecked(true);
        mPropertyAdapter.reloadData(courseProperties, true);
        mPropertyAdapter.setCheckedPosition(0);
        mPropertyId = courseProperty.getId();
        mPropertyDesc = courseProperty.getDesc();
        if (TextUtils.isEmpty(mPropertyId)) {
            return;
        }
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("body", mPropertyId);
        basePresenter.execute("course/coursetype", Constant.COURSE_SUB_PROPERTY_CODE, paramMap);
    }

    @Override
    public void onGetCourseSubProperties(List<CourseProperty> courseProperties) {
        initCourseSubProperties(courseProperties);
    }

    @Override
    public void onGetCourses(List<CourseDigest> courseDigests, int total) {
        msv.showContent();
        if (null != stll) {
            stll.setRefreshing(false);
            stll.setLoadingMore(false);
        }
        // Passes true only for the first page and false afterwards, then advances page for the
        // next load-more.
        if (page == 0) {
            mCourseIndexAdapter.reloadData(courseDigests, true);
        } else {
            mCourseIndexAdapter.reloadData(courseDigests, false);
        }
        page++;
    }

    /**
     * Each package becomes one row stamped with pkgFlag gderjian, so row clicks and the add button
     * treat it as a package. Null price or credit becomes 0f, and the type name comes from the
     * first sub-course or is "". The list is always reloaded with true, and page stays unchanged.
     */
    @Override
    public void onGetPackages(List<CoursePackageBean> packageList) {
        msv.showContent();
        if (null != stll) {
            stll.setRefreshing(false);
            stll.setLoadingMore(false);
        }
        this.packageList = packageList;
        // 课程包转换为课程摘要显示
        List<CourseDigest> courseDigests = new ArrayList<>();
        for (int i = 0; packageList != null && i < packageList.size(); i++) {
            CourseDigest courseDigest = new CourseDigest();
            CoursePackageBean packageBean = packageList.get(i);
            courseDigest.setId(packageBean.getId());
            courseDigest.setCimage(packageBean.getCimage());
            courseDigest.setCname(packageBean.getCname());
            courseDigest.setCreditYear(packageBean.getCreditYear());
            BigDecimal creditnum = packageBean.getCreditnum();
            courseDigest.setCreditnum(creditnum != null ? creditnum.floatValue() : 0f);
            BigDecimal ccost = packageBean.getCcost();
            courseDigest.setSaleprice(ccost != null ? ccost.floatValue() : 0f);
            courseDigest.setPkgFlag(gderjian);
            String baseCourseTypeName = "";
            List<CoursePackageBean.SubCourseListBean> subCourseList = packageBean.getSubCourseList();
            if (subCourseList != null && subCourseList.size() > 0) {
                baseCourseTypeName = subCourseList.get(0).getBaseCourseTypeName();
            }
            courseDigest.setBaseCourseTypeName(baseCourseTypeName);
            courseDigests.add(courseDigest);
        }
        mCourseIndexAdapter.reloadData(courseDigests, true);
    }

    @Override
    public void onAddCourseInShoppingCartOk() {
        ToastUtils.showToast(mContext, "添加成功", Toast.LENGTH_LONG);
        // Sets course status "02" on the saved row and redraws only that row, using a payload.
        mCourseIndexAdapter.getData().get(mAddShoppingCartCoursePosition).setCourseStatus("02");
        mCourseIndexAdapter.notifyItemChanged(mAddShoppingCartCoursePosition, "addedShoppiingCart");
    }

    @Override
    public void onOrderCreated(String orderId) {
        // Opens the cash register for the new order with request code 1.
        startActivityForResult(new Intent(mContext, CashRegisterActivity.class).putExtra("orderId", orderId), 1);
    }

    /**
     * A choice in the other-property filter replaces orderStatus, reloads page 0 and scrolls the
     * course list to the top.
     */
    @Subscribe
    public void SeeCourseOtherProperty(SeeCourseOtherPropertyEvent event) {
        String action = event.getAction();
        if ("otherPropertyChecked".equals(action)) {
            orderStatus = event.getPropertyId();
            LogUtil.e(TAG, "SeeCourseOtherProperty propertyId:" + orderStatus);
            page = 0;
            getFilterCourses();
            moveToPosition(rcvCourses, 0);
        }
    }

    @Subscribe
    public void OnCourseOutOfShoppingCart(CourseDataChangeEvent event) {
        String action = event.getAction();
        // A null action is mapped to "" because a switch on a null String throws
        // NullPointerException.
        switch (action == null ? "" : action) {
            // When a course leaves the cart or a related order is cancelled, its status on the
            // list may change, so the list is reloaded from page 0 and scrolled to the top.
            case "courseOutOfShoppingCart"://课程离开购物车
            case "courseRelatedOrderCancel": //课程相关订单取消
                page = 0;
                getFilterCourses();
                moveToPosition(rcvCourses, 0);
                break;
        }
    }

    @Subscribe
    public void onLoginStatusChange(LoginStatusEvent event) {
        // A login change reloads the list through onRefresh, which does nothing until a
        // sub-category is set.
        onRefresh();// 根据登录状态更新课程
    }

    @Override
    public void onDestroy() {
        // Balances the register call in initView so the bus no longer delivers events to this
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
