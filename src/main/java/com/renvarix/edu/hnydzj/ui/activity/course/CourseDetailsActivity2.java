/*
 * Shows one face-to-face course as a single RecyclerView list rebuilt from each detail response: a
 * header, the teacher and description, the class schedule and the comments. Tapping a class goes
 * through openClass, which checks login and purchase state before opening the class screen. The
 * enroll button opens a message dialog whose submit sends course/trainingEnroll. A successful
 * enrollment, a CoursewareStatusChangeEvent or a SignEvent each reload the details.
 */
package com.renvarix.edu.hnydzj.ui.activity.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renvarix.edu.hnydzj.Constant;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.adapter.course.CourseDetailsAdapter;
import com.renvarix.edu.hnydzj.bean.course.CourseCommentData;
import com.renvarix.edu.hnydzj.bean.course.CourseDetailEntity;
import com.renvarix.edu.hnydzj.bean.course.CourseIntroduce;
import com.renvarix.edu.hnydzj.bean.course.CourseIntroduce2;
import com.renvarix.edu.hnydzj.bean.course.CoursewareEntity;
import com.renvarix.edu.hnydzj.bean.course.CoursewareStatusChangeEvent;
import com.renvarix.edu.hnydzj.bean.course.SignEvent;
import com.renvarix.edu.hnydzj.ui.dialog.LeavingMessageDialog;
import com.torvetec.common.utlil.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * 面授课程详情：课程信息、介绍、课程安排（点击进入上课界面）、评价，底部报名留言。
 */
public class CourseDetailsActivity2 extends BaseCourseDetailsActivity {

    private RecyclerView rcvItems;
    private TextView tvEnroll;
    private CourseDetailsAdapter mAdapter;
    private LeavingMessageDialog mLeavingMessageDialog;

    /**
     * Unlike the online screen there is no page flag; only the course id is passed.
     */
    public static void openCourseDetails(Context context, String courseId) {
        Intent intent = new Intent(context, CourseDetailsActivity2.class);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    public CourseDetailsActivity2() {
        super("gdxxw/course/detail", Constant.GET_FACE_TO_FACE_COURSE_DETAILS_CODE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_details2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        rcvItems = (RecyclerView) findViewById(R.id.rcv_items);
        tvEnroll = (TextView) findViewById(R.id.tv_enroll);
        rcvItems.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CourseDetailsAdapter(mContext);
        // 02: 面授课程，课程安排用 CoursewareAdapterType0
        mAdapter.setCourseType("02");
        // The row position is ignored; only the tapped courseware entity is used.
        mAdapter.setOnOperateCallback((coursewareEntity, position) -> openClass(coursewareEntity));
        rcvItems.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Tapping enroll asks for login first, so logged-out users are sent to the login screen
        // without seeing the dialog.
        tvEnroll.setOnClickListener(v -> showLeavingMessageDialog());
    }

    @Override
    public void onGetCourseDetails(CourseDetailEntity course) {
        // The detail fields are spread over four adapter items, and the course degree feeds both
        // the header rating and the comment block.
        CourseIntroduce introduce = new CourseIntroduce();
        introduce.setCourseName(course.getCname());
        introduce.setCourseType(course.getBaseCourseTypeName());
        introduce.setCourseTime((float) course.getCperiod());
        introduce.setCreditYear(course.getCreditYear());
        introduce.setPrice(course.getSaleprice());
        introduce.setRatting(course.getDegree());

        CourseIntroduce2 introduce2 = new CourseIntroduce2();
        // An empty description shows the placeholder "暂无介绍" instead of a blank block.
        introduce2.setCourseIntroduce(TextUtils.isEmpty(course.getDescStr()) ? "暂无介绍" : course.getDescStr());
        introduce2.setTeacherName(course.getTeachername());
        introduce2.setTeacherIntroduce(TextUtils.isEmpty(course.getMemo()) ? "暂无介绍" : course.getMemo());

        // The adapter shows the class list only for an ArrayList at position 2.
        ArrayList<CoursewareEntity> coursewares = new ArrayList<>();
        // Copying into a fresh list turns a null schedule into an empty one.
        if (course.getList() != null) {
            coursewares.addAll(course.getList());
        }

        CourseCommentData commentData = new CourseCommentData();
        commentData.setCommentEntities(course.getCommentList());
        commentData.setRatting(course.getDegree());

        // Order matters here: header, introduction, schedule, then comments. reloadData replaces
        // the whole list on every response.
        List<Object> datas = new ArrayList<>();
        datas.add(introduce);
        datas.add(introduce2);
        datas.add(coursewares);
        datas.add(commentData);
        mAdapter.reloadData(datas);

        // Enrollment applies only to training courses. Once the user has applied, the button stays
        // visible but is disabled and reads "已报名".
        tvEnroll.setVisibility(course.isTrainCourse() ? View.VISIBLE : View.GONE);
        tvEnroll.setEnabled(!course.isIsApplyTrain());
        tvEnroll.setText(course.isIsApplyTrain() ? "已报名" : "我要报名");
    }

    /**
     * 打开一节面授课的上课界面；未登录先登录，未购买的课程不能上课。
     */
    private void openClass(CoursewareEntity courseware) {
        if (!checkLogin()) {
            return;
        }
        // Purchase state is read from the tapped courseware, not from the course.
        String courseStatus = courseware.getCourseStatus();
        if (CoursewareEntity.NOTINCART.equals(courseStatus) || CoursewareEntity.INCART.equals(courseStatus)
                || CoursewareEntity.NOTPAY.equals(courseStatus)) {
            ToastUtils.showToast(mContext, "该课程尚未购买");
            return;
        }
        // Every other status, including null, opens the class screen.
        if (CoursewareEntity.FROZEN.equals(courseStatus)) {
            ToastUtils.showToast(mContext, "该课程已冻结");
            return;
        }
        RecordCourseStudyActivity.openRecordCourseStudy(mContext, courseware);
    }

    private void showLeavingMessageDialog() {
        if (!checkLogin()) {
            return;
        }
        // The dialog and its submit callback are created once and reused on later taps.
        if (mLeavingMessageDialog == null) {
            mLeavingMessageDialog = new LeavingMessageDialog(mContext, R.style.CustomDialog);
            mLeavingMessageDialog.setOnSubmitCallback(submit -> {
                try {
                    // The course id is added to the dialog's JSON; if that fails, no request is
                    // sent.
                    submit.put("courseId", mCourseId);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                createCommonProgressDialog();
                cpd.setMessage("提交中...");
                cpd.show();
                createPresenter();
                Map<String, Object> map = new HashMap<>();
                map.put("body", submit.toString());
                basePresenter.execute("course/trainingEnroll", 0, map);
            });
        }
        mLeavingMessageDialog.show();
    }

    @Override
    public void onSubmitMsgOk() {
        // The reload that follows brings isIsApplyTrain back from the server, which disables the
        // button.
        ToastUtils.showToast(mContext, "报名成功");
        if (mLeavingMessageDialog != null) {
            mLeavingMessageDialog.dismiss();
        }
        getCourseDetails();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoursewareStatusChange(CoursewareStatusChangeEvent event) {
        // A class status change made elsewhere reloads the whole list.
        getCourseDetails();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClassSigned(SignEvent event) {
        // A SignEvent reloads the list so that the schedule reflects it.
        getCourseDetails();
    }

}
