/*
 * Binds courseware rows of a course outline. Each row shows a name, a duration, a progress bar
 * with a two-colour percent label and a play button whose look follows the entity's playStatus. A
 * tap on that button runs a small state machine in initListener. It checks login, the sale flag,
 * the purchase state and the video address, then switches the row to buffering and hands the view
 * and position to the list-item click listener. convert redraws every row from the same playStatus
 * field, so the listener's changes show either through direct view updates or through
 * notifyItemChanged. Rows with createtype 05 are drawn as in-production items with no play
 * controls and an expected launch time.
 */
package com.renvarix.edu.hnydzj.adapter.course;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SpanUtils;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.course.CoursewareEntity;
import com.renvarix.edu.hnydzj.ui.activity.loginregist.LoginActivity;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.viewholder.ViewHolder;
import com.torvetec.common.utlil.TimeFormatUtils;
import com.torvetec.common.utlil.ToastUtils;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;

import me.xiaopan.android.preference.PreferencesUtils;

/**
 * description：课程大纲页面的结构数据adapter
 */
public class CoursewareAdapterType1 extends CommonRcyAdapter<CoursewareEntity> {

    public CoursewareAdapterType1(Context context, List<CoursewareEntity> data, int layoutId) {
        super(context, data, layoutId);
    }

    /**
     * Runs once per holder, so the tap handler looks up the entity at tap time through
     * getAdapterPosition instead of capturing one. Only statuses 0 and 3 react to a tap; a tap in
     * any other status does nothing.
     */
    @Override
    protected void initListener(final ViewHolder holder) {
        final ImageButton ib = holder.getView(R.id.ib_play_status);
        final ProgressBar pb_buffering = holder.getView(R.id.pb_playing);
        ib.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();   //获取当前选中状态的item，展示进度
            List<CoursewareEntity> data = getData();
            CoursewareEntity entity = data.get(pos);
            int playStatus = entity.getPlayStatus();
            switch (playStatus) {
                case 0://未点击点击时，图标+进度条
                    //监测是否登录
                    if (TextUtils.isEmpty(PreferencesUtils.getString(mContext, "token"))) {
                        // Without a stored token, the tap only opens login. mContext must be an
                        // Activity here or the cast fails.
                        LoginActivity.openLogin((Activity) mContext);
                    } else {
                        // A promiseFlag of 0 stops the tap with a long toast; any other value
                        // continues.
                        int promiseFlag = entity.getPromiseFlag(); //是否是承诺售卖课程；
                        //promiseFlag=1 是，承诺售卖，promiseFlag=0，不是承诺售卖课程
                        if (promiseFlag == 0){
                            ToastUtils.showToast(mContext,"该课程已下架,如有疑问请联系客服",Toast.LENGTH_LONG);
                            return;
                        }
                        String courseStatus = entity.getCourseStatus();
                        // If courseStatus is null or empty, the address checks and the playback
                        // start below are all skipped, so the tap has no visible effect.
                        if (!TextUtils.isEmpty(courseStatus)) {
                            // Codes 01, 02, 03 and 07 each block playback with their own toast;
                            // every other code falls through to the address check.
                            switch (courseStatus) {   //该内容未登录不做判断；
                                case "01":
                                    ToastUtils.showToast(mContext,"该课程未添加到购物车");
                                    return;
                                case "02":
                                    ToastUtils.showToast(mContext,"该课程未购买");
                                    return;
                                case "03":
                                    ToastUtils.showToast(mContext,"该课程未支付完成");
                                    return;
                                case "07":
                                    ToastUtils.showToast(mContext,"该课程已冻结");
                                    return;
                                default:
                                    break;
                            }
                            String cwreleasedir = entity.getCwreleasedir();
                            if (TextUtils.isEmpty(cwreleasedir)) {
                                ToastUtils.showToast(mContext,"课件视频地址不存在",Toast.LENGTH_LONG);
                                return;
                            } else if (!cwreleasedir.contains("http") && !cwreleasedir.contains("https")) {
                                ToastUtils.showToast(mContext,"课件视频地址有误",Toast.LENGTH_LONG);
                                return;
                            }
                            // The views are switched directly so the spinner shows at once.
                            // Setting playStatus to 1 makes convert show the same spinner if the
                            // row is rebound later.
                            pb_buffering.setVisibility(View.VISIBLE);
                            entity.setPlayStatus(1);
                            ib.setVisibility(View.GONE);
                            // The listener is optional; when it is absent, the row shows buffering
                            // but nothing else is triggered from here.
                            if (mOnListItemClickListener != null) {
                                mOnListItemClickListener.onListItemClick(v, pos);
                            }
                            //钩子消失
                            for (int i = 0; i < data.size(); i++) {
                                CoursewareEntity bean = data.get(i);
                                int status = bean.getPlayStatus();
                                if (status == 3) {
                                    bean.setPlayStatus(0);
                                    notifyItemChanged(i);
                                    break;
                                }
                            }
                        }
                    }
                    break;
                case 3://正在播放
                    // A tap on a row in status 3 sets status 2 and rebinds it, which convert draws
                    // as the play icon with no spinner. The same view and position then go to the
                    // listener.
                    entity.setPlayStatus(2);  //不显示进度条，显示播放图标
                    notifyItemChanged(pos);
                    if (mOnListItemClickListener != null) {
                        mOnListItemClickListener.onListItemClick(v, pos);
                    }
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Holders are recycled, so each view that a branch may hide is first made visible again. For
     * example, progress 45 renders the label as grey 学习进度 followed by 45% in the theme colour.
     */
    @Override
    public void convert(final ViewHolder holder, final CoursewareEntity entity, final int position) {
        TextView tv_percent = holder.getView(R.id.tv_percent);
        TextView tv_courseware_name = holder.getView(R.id.tv_courseware_name);
        TextView tv_courseware_time = holder.getView(R.id.tv_courseware_time);
        ProgressBar pb = holder.getView(R.id.pb);
        ImageButton ib = holder.getView(R.id.ib_play_status);
        ProgressBar pb_buffering = holder.getView(R.id.pb_playing);
        ImageView iv_course_mark = holder.getView(R.id.iv_course_type_tag);

        int progress = entity.getLessonprocess();  //pb进度
        tv_courseware_name.setText(entity.getCwname());
        tv_courseware_time.setText(entity.getTime());
        pb.setProgress(progress);
        tv_percent.setText(new SpanUtils().append("学习进度  ")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.gray_969696))
                .append(progress + "%")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.theme_color))
                .create());

        int playStatus = entity.getPlayStatus(); //0播放  1正在缓冲 2钩子  3暂停

        // Reset before the switch; a status outside 0 to 3 leaves the button visible with whatever
        // icon it last had.
        ib.setVisibility(View.VISIBLE);
        switch (playStatus) {
            case 0:
                ib.setImageResource(R.drawable.play_mark);
                pb_buffering.setVisibility(View.GONE);
                break;
            case 1://正在缓冲：隐藏图标，显示进度条；
                ib.setVisibility(View.GONE);
                pb_buffering.setVisibility(View.VISIBLE);
                break;
            case 2://停止播放：显示钩子，隐藏进度条；
                ib.setImageResource(R.drawable.play_mark);
                pb_buffering.setVisibility(View.GONE);
                break;
            case 3://正在播放：隐藏钩子，显示暂停图标，隐藏进度条；（一次只允许一个播放状态）
                pb_buffering.setVisibility(View.GONE);
                ib.setImageResource(R.drawable.pause_mark);
                break;
        }
        String createtype = entity.getCreatetype();
        // These resets undo the hidden views and the logo a previous 05 row left on a reused
        // holder.
        tv_courseware_time.setVisibility(View.VISIBLE);
        tv_percent.setVisibility(View.VISIBLE);
        pb.setVisibility(View.VISIBLE);
        iv_course_mark.setImageResource(R.drawable.vop_course_mark);
        // Createtype 05 overrides the status display. The play button, spinner and percent are
        // hidden, and the progress bar becomes INVISIBLE so it still takes up space.
        if (TextUtils.equals("05", createtype)) { //logo图标
            iv_course_mark.setImageResource(R.drawable.yvsou_mark);
            tv_percent.setVisibility(View.GONE);
            ib.setVisibility(View.GONE);
            pb_buffering.setVisibility(View.GONE);
            pb.setVisibility(View.INVISIBLE);

            String zboStartTime = entity.getZboStartTime();
            // An empty start time leaves the plain time text that was set above.
            if (!TextUtils.isEmpty(zboStartTime)) {
                try {
                    // A parsed start time is formatted with the MM月dd日 pattern, giving a two-digit
                    // month and day inside 预计…上线, after a theme-coloured 制作中 prefix.
                    long longTime = TimeFormatUtils.getLongTime(zboStartTime);
                    Date date = new Date(longTime);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
                    String time = "预计" + simpleDateFormat.format(date) + "上线";  //拼接成字符串；
                    tv_courseware_time.setText(new SpanUtils().
                            append("制作中　")
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.theme_color))
                            .append(time)
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.gray_969696))
                            .create());
                } catch (Exception e) {
                    // Any parse or format failure hides the time line entirely rather than showing
                    // the raw text.
                    e.printStackTrace();
                    tv_courseware_time.setVisibility(View.GONE);
                }
            }
        }
    }

}
