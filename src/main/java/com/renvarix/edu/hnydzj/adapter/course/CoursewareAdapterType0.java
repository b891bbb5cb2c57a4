/*
 * Binds courseware rows, each showing a type badge, a title, a time or status line, an attendance
 * marker and study progress. The bind runs in fixed stages that overwrite each other. First comes
 * the schedule text from the start and end times, then attendance driven by signStatus, then
 * progress from getPercent(). Last is the type from studyFlag, which for replays replaces the time
 * with a duration and hides attendance. Because later stages win, moving a stage changes what the
 * row shows.
 */
package com.renvarix.edu.hnydzj.adapter.course;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.course.CoursewareEntity;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.viewholder.ViewHolder;
import com.torvetec.common.utlil.CommonUtils;
import com.torvetec.common.utlil.TimeFormatUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 课件 type0 面授
 */
public class CoursewareAdapterType0 extends CommonRcyAdapter<CoursewareEntity> {

    public CoursewareAdapterType0(Context context, List<CoursewareEntity> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, CoursewareEntity courseClass, int position) {
        TextView tvType = holder.getView(R.id.tv_course_type);
        TextView tvName = holder.getView(R.id.tv_courseware_title);
        TextView tvTime = holder.getView(R.id.tv_time);
        ImageView ivAttendence = holder.getView(R.id.iv_attendence_status);
        TextView tvAttendence = holder.getView(R.id.tv_attendence_status);
        RelativeLayout rlAttendece = holder.getView(R.id.rl_attendence);
        View vMask = holder.getView(R.id.v_attendence_mask);
        TextView tvProgress = holder.getView(R.id.tv_progress);
        ProgressBar pb = holder.getView(R.id.pb);
        //课程信息
        tvName.setText(courseClass.getCwname());
        String zboStartTime = courseClass.getZboStartTime();
        String zboInvalidDate = courseClass.getZboInvalidDate();
        String time = "";
        // Both times must be present, or the line stays empty; a parse failure also leaves it
        // empty. Take a start of 03月05日 09:30 and an end of 11:00. Before the start the line reads
        // 03月05日 09:30-11:00. From the start to the end, inclusive, it reads 03月05日  正在授课. After
        // the end it reads 03月05日  已结束.
        if (!TextUtils.isEmpty(zboStartTime) && !TextUtils.isEmpty(zboInvalidDate)) {
            long curTime = System.currentTimeMillis();
            try {
                long startTime = TimeFormatUtils.getLongTime(zboStartTime);
                long endTime = TimeFormatUtils.getLongTime(zboInvalidDate);
                //小于开始时间
                if(curTime<startTime){
                    SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm");
                    time = format.format(new Date(startTime));
                    format=new SimpleDateFormat("HH:mm");
                    time = time+ "-"+format.format(new Date(endTime));
                }else {
                    //大于开始时间
                    if(curTime>=startTime&&curTime<=endTime){
                        SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
                        time = format.format(new Date(startTime));
                        time = time + "  正在授课";
                    }else {
                        //大于结束时间
                        SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
                        time = format.format(new Date(startTime));
                        time = time + "  已结束";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tvTime.setText(time);

        //考勤
        String signStatus = courseClass.getSignStatus();
        // Recycled rows keep the previous item's visibility, text and background, so these
        // defaults are restored before the switch. A signStatus that matches no case keeps them,
        // which leaves the attendance views hidden and progress shown.
        ivAttendence.setVisibility(View.GONE);
        rlAttendece.setVisibility(View.GONE);
        tvAttendence.setText(R.string.study_confirm_sign);
        tvAttendence.setBackgroundResource(R.drawable.shape_oval_50_white_stoke_blue);
        tvProgress.setVisibility(View.VISIBLE);
        pb.setVisibility(View.VISIBLE);
        // A switch on a String throws NullPointerException when the value is null, so signStatus
        // must be set.
        switch (signStatus) {
            case "-01"://未开始
                // For a course that has not started, progress is hidden. The time line is then
                // rewritten to the full start-end range whatever the current time, replacing any
                // 正在授课 or 已结束 text chosen above.
                tvProgress.setVisibility(View.GONE);
                pb.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(zboStartTime) && !TextUtils.isEmpty(zboInvalidDate)) {
                    try {
                        long startTime = TimeFormatUtils.getLongTime(zboStartTime);
                        long endTime = TimeFormatUtils.getLongTime(zboInvalidDate);
                        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm");
                        time = format.format(new Date(startTime));
                        format=new SimpleDateFormat("HH:mm");
                        time = time+ "-"+format.format(new Date(endTime));
                        tvTime.setText(time);
                    } catch (Exception e) {

                    }
                }
                break;
            // If a makeup sign-in is pending, the attendance block is shown with a two-line 补签/申请中
            // label and no oval background. Otherwise the lack-of-attendance image is shown.
            case "00":
                //1.可以补签
                if(courseClass.isReissueSignOn()){
                    ivAttendence.setVisibility(View.GONE);
                    rlAttendece.setVisibility(View.VISIBLE);
                    vMask.setVisibility(View.GONE);
                    tvAttendence.setText(new SpanUtils().appendLine("补签").append("申请中").create());
                    tvAttendence.setBackground(null);
                }else {
                    //2.不可以补签
                    ivAttendence.setVisibility(View.VISIBLE);
                    rlAttendece.setVisibility(View.GONE);
                    ivAttendence.setImageResource(R.drawable.lack_attendece);
                }
                break;
            case "01"://不足
                ivAttendence.setVisibility(View.VISIBLE);
                rlAttendece.setVisibility(View.GONE);
                ivAttendence.setImageResource(R.drawable.insufficient_attendece);
                break;
            case "02"://正常
                ivAttendence.setVisibility(View.VISIBLE);
                rlAttendece.setVisibility(View.GONE);
                ivAttendence.setImageResource(R.drawable.attendece_ok);
                break;
            // Cases 03 and 04 both show the attendance block with its default label and oval
            // background. They differ only in whether the mask view is visible.
            case "03":
                ivAttendence.setVisibility(View.GONE);
                rlAttendece.setVisibility(View.VISIBLE);
                vMask.setVisibility(View.VISIBLE);
                break;
            case "04":
                ivAttendence.setVisibility(View.GONE);
                rlAttendece.setVisibility(View.VISIBLE);
                vMask.setVisibility(View.GONE);
                break;
        }

        //进度
        int progress = courseClass.getPercent();
        // A percent of 45 renders as 学习进度  45%, with the label in gray and the number in the theme
        // color, and the bar is set to the same 45.
        tvProgress.setText(new SpanUtils()
                .append("学习进度  ").setForegroundColor(ContextCompat.getColor(mContext,R.color.gray_969696))
                .append(progress+"%").setForegroundColor(ContextCompat.getColor(mContext,R.color.theme_color))
                .create());
        pb.setProgress(progress);


        //type
        String studyFlag = courseClass.getStudyFlag();
        // The badge background is cast to GradientDrawable and its stroke is changed in place. The
        // layout must therefore give tv_course_type a shape background, or this cast throws.
        GradientDrawable drawable = (GradientDrawable) tvType.getBackground();
        if(TextUtils.equals("01",studyFlag)){
            tvType.setText("回放");
            tvType.setTextColor(ContextCompat.getColor(mContext,R.color.blue_0b7ffe));
            drawable.setStroke(CommonUtils.dp2px(mContext,0.5f),ContextCompat.getColor(mContext,R.color.blue_0b7ffe));
            //回放不用显示考勤
            ivAttendence.setVisibility(View.INVISIBLE);
            // The icon above is INVISIBLE rather than GONE, so it keeps its space, while the block
            // is removed. Since this runs after the switch, it overrides whatever the attendance
            // stage showed.
            rlAttendece.setVisibility(View.GONE);
            //回放显示长度
            try {
                // period is treated as seconds and formatted in GMT+0 so that the local offset is
                // not added. A period of 3725 gives 3,725,000 ms and shows 01:02:05.
                SimpleDateFormat format=new SimpleDateFormat("HH:mm:ss",Locale.getDefault());
                format.setTimeZone(TimeZone.getTimeZone("GMT+0"));
                String duration = format.format(new Date(courseClass.getPeriod() * 1000));
                tvTime.setText(duration);
            }catch (Exception e){
                e.printStackTrace();
            }

        }else {
            // Any studyFlag other than 01, including null, is shown as 面授 in the theme color.
            // Attendance and time keep the values set above.
            tvType.setText("面授");
            tvType.setTextColor(ContextCompat.getColor(mContext,R.color.theme_color));
            drawable.setStroke(CommonUtils.dp2px(mContext,0.5f),ContextCompat.getColor(mContext,R.color.theme_color));
        }
    }

}
