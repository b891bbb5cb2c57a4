/*
 * Shows one online course. The detail response fills the header and, when it first arrives, builds
 * three pages; later responses refresh the header, the courseware page and the bottom action
 * button in place. The button's text and what a click does both depend on the course status from
 * the latest response. Adding to the cart, play-status events and course-data events each trigger
 * a fresh details request, so the status shown follows the server.
 */
package com.renvarix.edu.hnydzj.ui.activity.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renvarix.edu.hnydzj.Constant;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.adapter.news.NewsTypeAdapter;
import com.renvarix.edu.hnydzj.bean.MessageDataEvent;
import com.renvarix.edu.hnydzj.bean.PlayStatusEvent;
import com.renvarix.edu.hnydzj.bean.course.CourseDataChangeEvent;
import com.renvarix.edu.hnydzj.bean.course.CourseDetailEntity;
import com.renvarix.edu.hnydzj.bean.course.CoursewareEntity;
import com.renvarix.edu.hnydzj.bean.course.CoursewareVideoPlayEvent;
import com.renvarix.edu.hnydzj.ui.activity.mine.MyOrderActivity;
import com.renvarix.edu.hnydzj.ui.activity.purchase.ShoppingCarActivity;
import com.renvarix.edu.hnydzj.ui.fragment.course.CoureCommentFragment;
import com.renvarix.edu.hnydzj.ui.fragment.course.CoureCoursewareFragment;
import com.renvarix.edu.hnydzj.ui.fragment.course.CoureDetailsBriefFragment;
import com.torvetec.common.ui.widget.PagerSlidingTabStrip;
import com.torvetec.common.utlil.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线课程详情：简介、目录（课件播放）、评价三页，底部按课程状态加入购物车、去购物车、去支付或开始学习。
 */
public class CourseDetailsActivity extends BaseCourseDetailsActivity {
    /**
     * Page titles in adapter order. Index 1 is the courseware list, which both openCourseDetail's
     * flag and the start-learning action open.
     */
    private static final String[] TITLES = {"简介", "目录", "评价"};

    private TextView tvCourseName;
    private TextView tvTypeTime;
    private TextView tvPrice;
    private TextView tvAction;
    private PagerSlidingTabStrip courseSliding;
    private ViewPager viewPager;

    /**
     * Latest detail response. It is null until the first one arrives, and onActionClick and the
     * play handler both check for that.
     */
    private CourseDetailEntity mCourse;
    /**
     * Set when the pages are first built. Once it is non-null, later responses only refresh the
     * data.
     */
    private CoureCoursewareFragment mCoursewareFragment;

    /**
     * flag 0 opens on the introduction page, 1 on the courseware list.
     */
    public static void openCourseDetail(Context context, String courseId, int flag) {
        Intent intent = new Intent(context, CourseDetailsActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    public CourseDetailsActivity() {
        super("course/coursedetail", Constant.GET_COURSE_DETAILS_CODE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvCourseName = (TextView) findViewById(R.id.tv_course_name);
        tvTypeTime = (TextView) findViewById(R.id.tv_type_time);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvAction = (TextView) findViewById(R.id.tv_action);
        courseSliding = (PagerSlidingTabStrip) findViewById(R.id.course_sliding);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    @Override
    protected void initListener() {
        super.initListener();
        tvAction.setOnClickListener(v -> onActionClick());
    }

    @Override
    public void onGetCourseDetails(CourseDetailEntity courseDetail) {
        mCourse = courseDetail;
        // An absent courseware list becomes an empty one, so the fragments and the play handler
        // can index it without null checks.
        if (mCourse.getList() == null) {
            mCourse.setList(new ArrayList<CoursewareEntity>());
        }
        tvCourseName.setText(mCourse.getCname());
        DecimalFormat df = new DecimalFormat("#.#");
        String typeTime = "";
        if (!TextUtils.isEmpty(mCourse.getBaseCourseTypeName())) {
            typeTime += mCourse.getBaseCourseTypeName() + "　|　";
        }
        typeTime += df.format(mCourse.getCperiod()) + "学时";
        if (!TextUtils.isEmpty(mCourse.getCreditYear())) {
            typeTime += "　|　适用于" + mCourse.getCreditYear().replaceAll(",", "/") + "年";
        }
        tvTypeTime.setText(typeTime);
        // The price keeps at most two decimals: 99.0 shows as ￥99 and 12.5 as ￥12.5.
        tvPrice.setText("￥" + new DecimalFormat("#.##").format(mCourse.getSaleprice()));

        if (mCoursewareFragment == null) {
            initPages();
        } else {
            // The courseware page reads the course status from its arguments on every tap.
            mCoursewareFragment.getArguments().putString("courseStatus", mCourse.getCourseStatus());
            mCoursewareFragment.notifyItemChanges(mCourse.getList());
        }
        // The button is recomputed on every response, including the reload after adding to the
        // cart.
        showAction(mCourse.getCourseStatus());
    }

    private void initPages() {
        CoureDetailsBriefFragment briefFragment = new CoureDetailsBriefFragment();
        briefFragment.setCourseDetailsEntity(mCourse);
        mCoursewareFragment = CoureCoursewareFragment.newInstance(mCourse.getCourseStatus());
        mCoursewareFragment.setCoursewares(mCourse.getList());
        // The comment page allows a new comment only when the course permits comments and the user
        // has not commented yet.
        boolean canComment = mCourse.isIsCommen() && !mCourse.isCommented();
        CoureCommentFragment commentFragment = CoureCommentFragment.newInstance(mCourseId, canComment);
        NewsTypeAdapter adapter = new NewsTypeAdapter(getSupportFragmentManager());
        adapter.addFragment(briefFragment, TITLES[0]);
        adapter.addFragment(mCoursewareFragment, TITLES[1]);
        adapter.addFragment(commentFragment, TITLES[2]);
        // With three pages the limit is 2, so every page stays alive while swiping.
        viewPager.setOffscreenPageLimit(adapter.getCount() - 1);
        viewPager.setAdapter(adapter);
        courseSliding.setViewPager(viewPager);
        // Any flag other than 1, including a missing extra, opens the introduction page.
        viewPager.setCurrentItem(getIntent().getIntExtra("flag", 0) == 1 ? 1 : 0);
    }

    /**
     * 01 未选课：加入购物车；02 已在购物车：去购物车；03 待支付：去支付；04-06 已购买：开始学习。
     */
    private void showAction(String courseStatus) {
        String text = null;
        if (CoursewareEntity.NOTINCART.equals(courseStatus)) {
            text = "加入购物车";
        } else if (CoursewareEntity.INCART.equals(courseStatus)) {
            text = "去购物车";
        } else if (CoursewareEntity.NOTPAY.equals(courseStatus)) {
            text = "去支付";
        } else if (CoursewareEntity.NOTSTUDY.equals(courseStatus)
                || CoursewareEntity.STUDYING.equals(courseStatus)
                || CoursewareEntity.STUDYFINISH.equals(courseStatus)) {
            text = "开始学习";
        }
        // Statuses outside the listed ones, such as FROZEN or null, hide the button.
        tvAction.setVisibility(text == null ? View.GONE : View.VISIBLE);
        tvAction.setText(text);
    }

    private void onActionClick() {
        // Taps before the first response are ignored, because no status is known yet.
        if (mCourse == null) return;
        String courseStatus = mCourse.getCourseStatus();
        if (CoursewareEntity.NOTINCART.equals(courseStatus)) {
            if (checkLogin()) {
                addCourseInShoppingCart();
            }
        } else if (CoursewareEntity.INCART.equals(courseStatus)) {
            ShoppingCarActivity.toShoppingCart(mContext, ShoppingCarActivity.SCENE_COURSE_DETAIL);
        } else if (CoursewareEntity.NOTPAY.equals(courseStatus)) {
            MyOrderActivity.toMyOrders(mContext);
        } else {
            viewPager.setCurrentItem(1);
        }
    }

    private void addCourseInShoppingCart() {
        createCommonProgressDialog();
        cpd.setMessage("加入中...");
        cpd.show();
        createPresenter();
        Map<String, Object> map = new HashMap<>();
        // The body is a brace-wrapped key=value string carrying the stored uid, a fixed site id
        // and this course id.
        map.put("body", "{userId='" + PreferencesUtils.getString(mContext, "uid") + "'"
                + ", siteId='2735c65f1f954e178482323726a2fe14'"
                + ", courseIds='" + mCourseId + "'}");
        basePresenter.execute("trade/addCourses", Constant.ADD_SHOPPING_CART_CODE, map);
    }

    @Override
    public void onAddCourseInShoppingCartOk() {
        ToastUtils.showToast(mContext, "已加入购物车");
        // Screens listening for MessageDataEvent learn of the addition, and the reload then brings
        // the new status and button text.
        EventBus.getDefault().post(new MessageDataEvent("addshopping"));
        getCourseDetails();
    }

    /**
     * 课件目录中点击播放：告诉服务器开始学习，再从上次上报的位置播放。每个详情页都收到这个事件，
     * 只有被点击的目录已把该课件标为播放中的那一页处理它。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoursewareVideoPlay(CoursewareVideoPlayEvent event) {
        // Ignores events that arrive before the first response and positions past the end of this
        // course's list.
        if (mCourse == null || event.getPosition() >= mCourse.getList().size()) return;
        CoursewareEntity courseware = mCourse.getList().get(event.getPosition());
        if (!courseware.isPlaying()) return;
        createPresenter();
        try {
            JSONObject body = new JSONObject();
            body.put("courseid", mCourseId);
            body.put("coursewareid", courseware.getId());
            Map<String, Object> map = new HashMap<>();
            map.put("body", body.toString());
            // The start-play call is not awaited. If building the body fails, the request is
            // skipped but the player still opens.
            basePresenter.execute("course/startPlayCourse", Constant.START_PLAY_COURSE_CODE, map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // VideoActivity receives the address, name, course and courseware ids, study status and
        // lesson location.
        VideoActivity.toPlayVideo(mContext, courseware.getCwreleasedir(), courseware.getCwname(), mCourseId,
                courseware.getId(), courseware.getStudystatus(), courseware.getLessonlocation());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayStatusChange(PlayStatusEvent event) {
        // Because the pages already exist, this reload only refreshes the header, the courseware
        // list and the button, not the pages themselves.
        getCourseDetails();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseDataChange(CourseDataChangeEvent event) {
        // A course data change made elsewhere triggers the same in-place reload.
        getCourseDetails();
    }

}
