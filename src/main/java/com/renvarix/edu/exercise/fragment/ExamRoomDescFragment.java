/*
 * Shows an exam's duration, question count and, outside simulation mode, total score, read from an
 * ExamDescEntity passed in the arguments. It also shows fixed notice text. Tapping start hides the
 * button and posts ExamStartEvent on the default EventBus. The fragment registers on the bus in
 * initView and unregisters in onDestroyView. While registered, an OnExamDescResumeEvent hides the
 * start button.
 */
package com.renvarix.edu.exercise.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.renvarix.edu.exercise.bean.ExamDescEntity;
import com.renvarix.edu.exercise.bean.ExamStartEvent;
import com.renvarix.edu.exercise.bean.OnExamDescResumeEvent;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.ui.fragment.BaseLazyFragment;
import com.torvetec.common.utlil.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExamRoomDescFragment extends BaseLazyFragment {

    @BindView(R.id.tv_exam_num)
    TextView tvExamNum;
    @BindView(R.id.tv_exam_room_tip)
    TextView tvExamRoomTip;
    @BindView(R.id.tv_start_exam)
    TextView tvStartExam;

    private boolean simulationFlag = false;//true:模拟考试

    public ExamRoomDescFragment() {
    }

    /**
     * The entity is stored under the "examDesc" key, which initData reads back, so the two keys
     * must match.
     */
    public static ExamRoomDescFragment newInstance(ExamDescEntity examDesc) {
        ExamRoomDescFragment fragment = new ExamRoomDescFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("examDesc", examDesc);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The default is false, which shows the total-score line; passing true drops that line when
     * initData builds the text.
     */
    public void setSimulationFlag(boolean simulationFlag) {
        this.simulationFlag = simulationFlag;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_exam_room_desc;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initPrepare() {

    }

    @Override
    protected void initData() {
        // This assumes the fragment was made through newInstance; without those arguments
        // getArguments() returns null and this line throws.
        ExamDescEntity examDescEntity = (ExamDescEntity) getArguments().getSerializable("examDesc");
        String examTime = examDescEntity.getExamtime();
        String examtopicnum = examDescEntity.getExamtopicnum();
        String examtotalpoint = examDescEntity.getExamtotalpoint();
        // Null fields become empty strings, so a missing value shows as a bare label, such as
        // "时长：分钟".
        if (examTime == null)
            examTime = "";
        if (examtopicnum == null)
            examtopicnum = "";
        if (examtotalpoint == null)
            examtotalpoint = "";
        // Each setForegroundColor styles only the segment appended just before it. The numbers
        // therefore get theme_color and the labels black_333, while "时长：" and "分钟\n" keep the
        // default color.
        SpanUtils spanUtils = new SpanUtils()
                .append("时长：").append(examTime).setForegroundColor(ContextCompat.getColor(mContext, R.color.theme_color)).append("分钟\n")
                .append("题量：").setForegroundColor(ContextCompat.getColor(mContext, R.color.black_333))
                .append(examtopicnum).setForegroundColor(ContextCompat.getColor(mContext, R.color.theme_color))
                .append("题\n").setForegroundColor(ContextCompat.getColor(mContext, R.color.black_333));
        // In simulation mode the score line is left out, so only duration and question count
        // appear.
        if (!simulationFlag) {
            spanUtils.append("总分：").setForegroundColor(ContextCompat.getColor(mContext, R.color.black_333))
                    .append(examtotalpoint).setForegroundColor(ContextCompat.getColor(mContext, R.color.theme_color))
                    .append("分\n");
        }
        SpannableStringBuilder spannableStringBuilder = spanUtils.create();
        tvExamNum.setText(spannableStringBuilder);

        SpannableStringBuilder examRoomTip = new SpanUtils()
                .appendLine("注意事项").setBold()
                .appendLine("考试途中请勿离开，否则会遗失答案。")
                .appendLine("考试时间一到，系统将自动交卷。").create();
        tvExamRoomTip.setText(examRoomTip);
    }

    @OnClick(R.id.tv_start_exam)
    public void onViewClicked() {
        // Disabling and hiding the button stops repeated taps from posting more than one
        // ExamStartEvent.
        tvStartExam.setClickable(false);
        tvStartExam.setVisibility(View.INVISIBLE);
        EventBus.getDefault().post(new ExamStartEvent());
    }


    /**
     * 当该页面在开始考试时，不用再次显示开始按钮
     */
    @Subscribe
    public void onExamDescResume(OnExamDescResumeEvent event) {
        // This mirrors the click handler, so the button stays hidden once an exam has started.
        tvStartExam.setClickable(false);
        tvStartExam.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This undoes the register call in initView; leaving it out would keep the bus delivering
        // events to a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
        LogUtil.e(TAG, "onDestroyView");
    }
}
