/*
 * Shows one recorded-course courseware's schedule and attendance, and lets the user sign in, sign
 * out, request a sign-back, or sign by playing the recording. initData reads the CoursewareEntity
 * from the "courseware" extra. For the statuses "00", "01" and "02" it shows the stored sign
 * times; for any other non-null status it works out the live button states from the clock and
 * starts CountDownTimers that close or re-open the windows later. Sign-back and playback requests
 * go through CourseRecordPresenter, which answers through the CourseRecordView callbacks. A
 * SignEvent posted on EventBus, which is registered in initView and unregistered in onDestroy,
 * updates a button after the user signs.
 */
package com.renvarix.edu.hnydzj.ui.activity.course;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.renvarix.edu.hnydzj.Constant;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.course.CoursewareEntity;
import com.renvarix.edu.hnydzj.bean.course.CoursewareStatusChangeEvent;
import com.renvarix.edu.hnydzj.bean.course.SignEvent;
import com.renvarix.edu.hnydzj.presenter.course.CourseRecordPresenter;
import com.renvarix.edu.hnydzj.ui.activity.BaseActivity2;
import com.renvarix.edu.hnydzj.ui.dialog.CourseSignBackTipDialog;
import com.renvarix.edu.hnydzj.ui.dialog.CourseVideoPlaybackTipDialog;
import com.renvarix.edu.hnydzj.ui.dialog.DialogHelper;
import com.renvarix.edu.hnydzj.ui.viewinterface.course.CourseRecordView;
import com.torvetec.common.utlil.CommonUtils;
import com.torvetec.common.utlil.TimeFormatUtils;
import com.torvetec.common.utlil.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

//录播课程学习
public class RecordCourseStudyActivity extends BaseActivity2<CourseRecordPresenter> implements CourseRecordView {
    /**
     * Attendance badge; initData picks its drawable by sign status, or hides it for any status
     * other than "00", "01" and "02".
     */
    @BindView(R.id.iv_attendence_status)
    ImageView ivAttendeceStatus;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_course_time)
    TextView tvCourseTime;
    @BindView(R.id.tv_classroom_locatioin)
    TextView tvClassroomLocatioin;
    @BindView(R.id.tv_class_on_time)
    TextView tvClassOnTime;
    @BindView(R.id.tv_class_off_time)
    TextView tvClassOffTime;
    /**
     * Sign-back button, shown only for the absent status while no reissue is pending; onSignBackOk
     * swaps it for tvSignBackIng.
     */
    @BindView(R.id.tv_course_signback)
    TextView tvCourseSignback;
    @BindView(R.id.tv_course_playback)
    TextView tvCoursePlayback;
    @BindView(R.id.ll_play_sign_back)
    LinearLayout llPlaySignBack;
    /**
     * Label shown in place of tvCourseSignback while a sign-back is pending; initData starts it
     * invisible.
     */
    @BindView(R.id.tv_sign_back_ing)
    TextView tvSignBackIng;
    @BindView(R.id.ll_class_sign_out)
    LinearLayout llClassSignOut;
    /**
     * Sign-in button whose text, colour, arrow and clickable flag together encode the sign-in
     * state; the sign-out click checks its clickable flag.
     */
    @BindView(R.id.tv_class_sign_in_time)
    TextView tvClassSignInTime;
    @BindView(R.id.tv_class_sign_out_time)
    TextView tvClassSignOutTime;
    @BindView(R.id.ll_class_sign_in)
    LinearLayout llClassSignIn;
    /**
     * Created on the first playback click and reused after that, so its window layout and confirm
     * callback are set up only once.
     */
    private CourseVideoPlaybackTipDialog videoPlaybackTipDialog;
    /**
     * Created on the first sign-back click and reused in the same way as videoPlaybackTipDialog.
     */
    private CourseSignBackTipDialog signBackTipDialog;
    /**
     * Started during class when sign-in is still open; when it finishes at class end it marks
     * sign-in as not signed.
     */
    private CountDownTimer mSignInCountDownTimer;
    /**
     * Runs until 30 minutes after class end, then marks sign-out as not signed; onClassSigned
     * cancels it once the user signs out.
     */
    private CountDownTimer mSignOutCountDownTimer;
    /**
     * Before class it re-runs processSignInOutTime when the next window opens; it is replaced on
     * each such run.
     */
    private CountDownTimer mSignWindowCountDownTimer;
    private CoursewareEntity mCoursewareEntity;
    /**
     * Class start and end in epoch milliseconds, rewritten on each run of processSignInOutTime.
     */
    private long classOnTimeLong;
    private long classOffTimeLong;

    /**
     * Starts this screen for one courseware. initData reads the entity back with
     * getSerializableExtra under the same "courseware" key, so the key must match and the entity
     * must be Serializable.
     */
    public static void openRecordCourseStudy(Context context, CoursewareEntity coursewareEntity){
        Intent intent=new Intent(context, RecordCourseStudyActivity.class);
        intent.putExtra("courseware",coursewareEntity);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_course_study;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Needed so onClassSigned receives SignEvents from the sign flow; onDestroy unregisters
        // it, and registering twice would throw in EventBus.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.tv_class_sign_in_time, R.id.tv_class_sign_out_time, R.id.tv_course_signback, R.id.tv_course_playback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_class_sign_in_time://上课签到
                // The rationale listener shows the explanation dialog, and the theme callback
                // makes the permission activity full screen. Only a grant opens SignActivity in
                // SIGN_IN mode.
                PermissionUtils.permission("android.permission-group.LOCATION","android.permission-group.PHONE")
                        .rationale(new PermissionUtils.OnRationaleListener() {
                            @Override
                            public void rationale(ShouldRequest shouldRequest) {
                                //权限说明对话框
                                DialogHelper.showRationaleDialog(shouldRequest, mContext.getString(R.string.location_phone_permission_tip));
                            }
                        })
                        .callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(List<String> permissionsGranted) {
                                SignActivity.toSign(mContext, SignActivity.SIGN_IN,mCoursewareEntity);
                            }

                            @Override
                            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                // A plain denial does nothing; only a permanent denial sends the
                                // user toward app settings, because the system will not ask again.
                                if (!permissionsDeniedForever.isEmpty()) {
                                    DialogHelper.showOpenAppSettingDialog(mContext.getString(R.string.location_phone_permission_tip));
                                }
                            }
                        }).theme(new PermissionUtils.ThemeCallback() {
                    @Override
                    public void onActivityCreate(Activity activity) {
                        ScreenUtils.setFullScreen(activity);
                    }
                })
                        .request();
                break;
            case R.id.tv_class_sign_out_time://下课签退
                // A sign-in button that is still clickable means sign-in is open and not yet done,
                // so sign-out is refused with a toast asking the user to sign in first. Once
                // sign-in is recorded or marked missed, the button is not clickable and this check
                // passes.
                if (tvClassSignInTime.isClickable()){
                    ToastUtils.showToast(mContext,"请先上课签到");
                    return;
                }
                PermissionUtils.permission("android.permission-group.LOCATION","android.permission-group.PHONE")
                        .rationale(new PermissionUtils.OnRationaleListener() {
                            @Override
                            public void rationale(ShouldRequest shouldRequest) {
                                //权限说明对话框
                                DialogHelper.showRationaleDialog(shouldRequest, mContext.getString(R.string.location_phone_permission_tip));
                            }
                        })
                        .callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(List<String> permissionsGranted) {
                                SignActivity.toSign(mContext, SignActivity.SIGN_OUT,mCoursewareEntity);
                            }

                            @Override
                            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                if (!permissionsDeniedForever.isEmpty()) {
                                    DialogHelper.showOpenAppSettingDialog(mContext.getString(R.string.location_phone_permission_tip));
                                }
                            }
                        }).theme(new PermissionUtils.ThemeCallback() {
                    @Override
                    public void onActivityCreate(Activity activity) {
                        ScreenUtils.setFullScreen(activity);
                    }
                })
                        .request();
                break;
            case R.id.tv_course_playback://课程回放
                if (videoPlaybackTipDialog==null){
                    videoPlaybackTipDialog = new CourseVideoPlaybackTipDialog(mContext);
                    videoPlaybackTipDialog.show();
                    // The window is adjusted after show(). Its width is the display width minus
                    // CommonUtils.dp2px(mContext, 80); for example, a 1080-pixel display and a
                    // dp2px result of 240 give an 840-pixel dialog.
                    Window window = videoPlaybackTipDialog . getWindow ();
                    window.setGravity(Gravity.CENTER);
                    // 获取屏幕宽度
                    Display d = ((Activity)mContext).getWindowManager().getDefaultDisplay();
                    WindowManager.LayoutParams p = window.getAttributes();
                    p.width = d.getWidth()-CommonUtils.dp2px(mContext,80);
                    p.windowAnimations = R.style.dialogAnimation1;
                    window.setAttributes(p);
                    // The lambda reads mCoursewareEntity when the dialog calls back, not when the
                    // dialog is built. It sends courseid and coursewareId as a JSON string under
                    // the "body" key to "courseware/signByPlay", and the result arrives in
                    // onPlayBackOk.
                    videoPlaybackTipDialog.setOnExitExerciseCallback(() -> {
                        try {
                            String courseid = mCoursewareEntity.getCourseid();
                            String id = mCoursewareEntity.getId();
                            JSONObject jsonObject=new JSONObject();
                            jsonObject.put("courseid",courseid);
                            jsonObject.put("coursewareId",id);
                            Map<String, Object> params = new HashMap<>();
                            params.put("body",jsonObject.toString());
                            createCommonProgressDialog();
                            // createPresenter is called right before execute so the presenter
                            // exists and this view is attached when the request goes out.
                            createPresenter();
                            basePresenter.execute("courseware/signByPlay", Constant.FACE_TO_FACE_COURSE_PLAY_BACK_CODE, params);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    });
                }else{
                    // Later clicks re-show the same dialog, which keeps the width, animation and
                    // callback set on the first click.
                    videoPlaybackTipDialog.show();
                }
                break;
            case R.id.tv_course_signback://补签
                if (signBackTipDialog==null){
                    signBackTipDialog = new CourseSignBackTipDialog(mContext);
                    signBackTipDialog . show ();
                    Window window = signBackTipDialog . getWindow ();
                    window.setGravity(Gravity.CENTER);
                    // 获取屏幕宽度
                    Display d = ((Activity)mContext).getWindowManager().getDefaultDisplay();
                    WindowManager.LayoutParams p = window.getAttributes();
                    p.width = d.getWidth()-CommonUtils.dp2px(mContext,80);
                    p.windowAnimations = R.style.dialogAnimation1;
                    window.setAttributes(p);
                    // On confirm it returns silently when either id is empty. Otherwise it shows
                    // the progress dialog with a signing-back message and posts the same JSON body
                    // to "course/sign/supplement"; a success comes back through onSignBackOk.
                    signBackTipDialog . setOnExitExerciseCallback(() -> {
                        String courseid = mCoursewareEntity.getCourseid();
                        String id = mCoursewareEntity.getId();
                        if (TextUtils.isEmpty(courseid)||TextUtils.isEmpty(id)){
                            return;
                        }
                        try {
                            createCommonProgressDialog();
                            cpd.setMessage("补签中...");
                            cpd.show();
                            JSONObject jsonObject=new JSONObject();
                            jsonObject.put("courseid",courseid);
                            jsonObject.put("coursewareId",id);
                            Map<String, Object> params = new HashMap<>();
                            params.put("body",jsonObject.toString());
                            createPresenter();
                            basePresenter.execute("course/sign/supplement", Constant.COURSE_SIGN_BACK_CODE, params);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    });
                } else{
                    signBackTipDialog.show();
                }
                break;
        }
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        if (basePresenter == null) {
            basePresenter = new CourseRecordPresenter();
        }
        if (!basePresenter.isViewAttached()) {
            basePresenter.attachView(this);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Everything below dereferences this entity, so the screen requires the "courseware" extra
        // set by openRecordCourseStudy.
        mCoursewareEntity = (CoursewareEntity) getIntent().getSerializableExtra("courseware");
        tvCourseName.setText(mCoursewareEntity.getCwname());
        String zboStartTime = mCoursewareEntity.getZboStartTime();
        String zboInvalidDate = mCoursewareEntity.getZboInvalidDate();
        // The course time is the start formatted with date and minute, plus "-HH:mm" of the end
        // when both parse; a 09:00 start and 10:30 end give "<start date> 09:00-10:30". If the
        // start is empty or fails to parse, courseTime stays empty and tvCourseTime is cleared.
        String courseTime = "";
        if (!TextUtils.isEmpty(zboStartTime)){
            try {
                long longTime = TimeFormatUtils.getLongTime(zboStartTime);
                SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                Date date=new Date(longTime);
                courseTime = sdf . format(date);
                tvClassOnTime.setText(courseTime);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(zboInvalidDate)){
                try {
                    long longTime = TimeFormatUtils.getLongTime(zboInvalidDate);
                    SimpleDateFormat sdf=new SimpleDateFormat("HH:mm");
                    Date date=new Date(longTime);
                    String endTime = sdf.format(date);
                    // The end is appended only after a start was formatted, so a bad start never
                    // leaves a lone "-HH:mm".
                    if (!TextUtils.isEmpty(courseTime))
                        courseTime+="-"+endTime;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        tvCourseTime.setText(courseTime);

        tvClassroomLocatioin.setText(mCoursewareEntity.getClassroomLocation());

        // The class-off field shows the full end date and time, independent of whether the start
        // parsed.
        if (!TextUtils.isEmpty(zboInvalidDate)){
            try {
                long longTime = TimeFormatUtils.getLongTime(zboInvalidDate);
                SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                Date date=new Date(longTime);
                tvClassOffTime.setText(sdf.format(date));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // These defaults hold for every path, including a null status, which returns right after
        // them and leaves the sign buttons as the layout defines them.
        ivAttendeceStatus.setVisibility(View.VISIBLE);
        tvSignBackIng.setVisibility(View.INVISIBLE);
        String signStatus = mCoursewareEntity.getSignStatus();
        if (signStatus == null) return;
        switch (signStatus) {
            // Absent: the playback and sign-back row is shown. When a reissue is already pending,
            // the sign-back button is hidden and the pending label shown instead.
            case "00"://缺勤
                ivAttendeceStatus.setImageResource(R.drawable.lack_attendece);
                llPlaySignBack.setVisibility(View.VISIBLE);
                canVideoPlayBack(mCoursewareEntity.getCwreleasedir(),mCoursewareEntity.getCreatetype());
                // isReissueSignOn drives both lines, so exactly one of the sign-back button and
                // the pending label is visible.
                tvCourseSignback.setVisibility(mCoursewareEntity.isReissueSignOn()?View.GONE:View.VISIBLE);
                if (mCoursewareEntity.isReissueSignOn()) tvSignBackIng.setVisibility(View.VISIBLE);
                setSignInOutTime(mCoursewareEntity);
                break;
            // Insufficient and passed statuses differ only in the badge; neither offers sign-back,
            // and both show the stored sign times.
            case "01"://签勤不足
                ivAttendeceStatus.setImageResource(R.drawable.insufficient_attendece);
                llPlaySignBack.setVisibility(View.VISIBLE);
                tvCourseSignback.setVisibility(View.GONE);
                canVideoPlayBack(mCoursewareEntity.getCwreleasedir(),mCoursewareEntity.getCreatetype());
                setSignInOutTime(mCoursewareEntity);
                break;
            case "02"://签勤通过
                ivAttendeceStatus.setImageResource(R.drawable.attendece_ok);
                llPlaySignBack.setVisibility(View.VISIBLE);
                tvCourseSignback.setVisibility(View.GONE);
                canVideoPlayBack(mCoursewareEntity.getCwreleasedir(),mCoursewareEntity.getCreatetype());
                setSignInOutTime(mCoursewareEntity);
                break;
            // Any other status means attendance is not settled yet, so the badge and row are
            // hidden and the buttons follow the live clock through processSignInOutTime.
            default:
                ivAttendeceStatus.setVisibility(View.GONE);
                llPlaySignBack.setVisibility(View.GONE);
                processSignInOutTime(mCoursewareEntity);
                break;
        }

    }

    /**
     * Greys out the playback button and makes it unclickable when createType is "04" or there is
     * no release directory. It never turns the button back on, so otherwise the layout's own state
     * stays.
     */
    private void canVideoPlayBack(String releaseDir,String createType){
        if (TextUtils.equals("04",createType)||TextUtils.isEmpty(releaseDir)){
            tvCoursePlayback.setBackgroundColor(ContextCompat.getColor(mContext,R.color.gray_ddd));
            tvCoursePlayback.setTextColor(ContextCompat.getColor(mContext,R.color.black_333));
            tvCoursePlayback.setClickable(false);
        }
    }

    /**
     * Used for settled statuses, with no timers: each side shows its recorded time if present,
     * otherwise "not signed", independently of the other side.
     */
    private void setSignInOutTime(CoursewareEntity mCoursewareEntity) {
        String signStartTime = mCoursewareEntity.getSignStartTime();
        String signEndTime = mCoursewareEntity.getSignEndTime();
        if (!TextUtils.isEmpty(signStartTime)){
            setClassSignInTime(signStartTime);
        }else
            setClassNotSignIn();
        if (!TextUtils.isEmpty(signEndTime)){
            setClassSignOutTime(signEndTime);
        }else
            setClassNotSignOut();
    }

    /**
     * Decides the sign-in and sign-out states from the gap between now and class start
     * (untilStart) and between now and class end (untilEnd). With a 30-minute window, a class
     * starting at 10:00 and ending at 11:00 gives these states. Before 9:30 both buttons are
     * blocked and the states are decided again at 9:30. From 9:30 to 10:00 sign-in is open, and
     * they are decided again at 10:00. From 10:00 to 11:00 both are open. From 11:00 to 11:30
     * only sign-out is open. After 11:30 both are final.
     */
    private void processSignInOutTime(CoursewareEntity mCoursewareEntity) {
        // A parse failure here would throw out of initData or out of a timer's onFinish, because,
        // unlike the display helpers, this method does not catch it.
        classOnTimeLong = TimeFormatUtils.getLongTime(mCoursewareEntity.getZboStartTime());
        classOffTimeLong = TimeFormatUtils.getLongTime(mCoursewareEntity.getZboInvalidDate());
        long currentTimeMillis = System.currentTimeMillis();
        long untilStart = classOnTimeLong - currentTimeMillis;
        String signStartTime = mCoursewareEntity.getSignStartTime();
        String signEndTime=mCoursewareEntity.getSignEndTime();
        // The bounds are inclusive: exactly 30 minutes before start counts as the window being
        // open, and exactly at start still counts as before class, with a zero delay before the
        // next evaluation.
        if (untilStart >= 0 && untilStart <= 30 * 60 * 1000) {
            //如果在上课前半小时内,上课签到可用，下课签到不可用
            if (TextUtils.isEmpty(signStartTime)){
                setSignInTimeStatus();
            }else{
                setClassSignInTime(signStartTime);
            }
            // Before class, sign-out is always blocked, even when sign-in is already recorded.
            tvClassSignOutTime.setText("未开始");
            tvClassSignOutTime.setClickable(false);
            // Waits untilStart, so the next evaluation falls in the in-class branch; for example,
            // 12 minutes before start gives a 12-minute timer.
            processSignInOutTimeAfter(untilStart);
        } else if (untilStart > 30 * 60 * 1000) {
            //如果在上课前半小时外,上课签到，下课签到不可用
            tvClassSignInTime.setText("未开始");
            tvClassSignInTime.setClickable(false);
            tvClassSignOutTime.setText("未开始");
            tvClassSignOutTime.setClickable(false);
            // The states are decided again when the pre-class window opens, not when class starts.
            // untilStart minus 30 minutes is the time left until the window begins. For example,
            // untilStart = 45 min gives a 15 min timer.
            processSignInOutTimeAfter(untilStart - 30 * 60 * 1000);
        } else {
            // Reads the clock again rather than reusing currentTimeMillis; the difference is only
            // the few milliseconds spent above.
            long untilEnd = classOffTimeLong - System.currentTimeMillis();
            if (untilEnd>=0){
                //如果在上课期间，上课签到，下课签到都可以进行
                if (TextUtils.isEmpty(signStartTime)){
                    setSignInTimeStatus();
                    // Sign-in stays open until class end; the timer then greys it out unless
                    // onClassSigned cancels it first.
                    signInCountdownInClass(untilEnd);
                }else{
                    setClassSignInTime(signStartTime);
                }
                if (TextUtils.isEmpty(signEndTime)){
                    setSignOffTimeStatus();
                    // Sign-out stays open until 30 minutes after class ends. For example,
                    // untilEnd = 20 min gives a 50 min timer.
                    signOutCountdownInClasss(untilEnd+30 * 60 * 1000);
                }else{
                    setClassSignOutTime(signEndTime);
                }
            }else{
                //上课签到已完成或上课签到未完成(缺勤)
                if (TextUtils.isEmpty(signStartTime)){
                    setClassNotSignIn();
                }else{
                    setClassSignInTime(signStartTime);
                }
                //处于下课签退倒计时期间
                if (Math.abs(untilEnd) < 30 * 60 * 1000) {
                    if (TextUtils.isEmpty(signEndTime)){
                        setSignOffTimeStatus();
                        signOutCountdownInClasss(untilEnd+30 * 60 * 1000);
                    }else{
                        setClassSignOutTime(signEndTime);
                    }
                }else{//已处于下课签退结束时间之后
                    if (TextUtils.isEmpty(signEndTime)){
                        setClassNotSignOut();
                    }else{
                        setClassSignOutTime(signEndTime);
                    }
                }
            }
        }
    }

    /**
     * Shows a recorded sign-out time in theme colour, without the arrow, and disables the button.
     * onClassSigned passes a "yyyy-MM-dd HH:mm:ss" string here. If getLongTime throws, the catch
     * leaves the button unchanged, still clickable if it was open.
     */
    private void setClassSignOutTime(String signEndTime) {
        try {
            long longTime = TimeFormatUtils.getLongTime(signEndTime);
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            Date date=new Date(longTime);
            tvClassSignOutTime.setText(sdf.format(date));
            tvClassSignOutTime.setTextColor(ContextCompat.getColor(mContext,R.color.theme_color));
            tvClassSignOutTime.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            tvClassSignOutTime.setClickable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sign-in counterpart of setClassSignOutTime; disabling the button here is also what lets the
     * sign-out click pass its check.
     */
    private void setClassSignInTime(String signStartTime) {
        try {
            long longTime = TimeFormatUtils.getLongTime(signStartTime);
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            Date date=new Date(longTime);
            tvClassSignInTime.setText(sdf.format(date));
            tvClassSignInTime.setTextColor(ContextCompat.getColor(mContext,R.color.theme_color));
            tvClassSignInTime.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            tvClassSignInTime.setClickable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only onFinish matters; the 1-second ticks do nothing. The new timer replaces the field
     * without cancelling an earlier one.
     */
    private void signOutCountdownInClasss(long millisInFuture) {
        mSignOutCountDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Greys sign-out as "not signed" when the window closes without a sign-out.
                setClassNotSignOut();
            }
        };
        mSignOutCountDownTimer.start();
    }

    /** Decides the sign-in and sign-out states again once delay has passed, when the next window opens. */
    private void processSignInOutTimeAfter(long delay) {
        // Like the other timers it only acts in onFinish, so its tick interval has no effect on
        // the states.
        mSignWindowCountDownTimer = new CountDownTimer(delay, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Re-runs the whole evaluation with the entity as it is then, so a sign-in stored
                // by onClassSigned is shown instead of reopening the button.
                processSignInOutTime(mCoursewareEntity);
            }
        };
        mSignWindowCountDownTimer.start();
    }

    private void signInCountdownInClass(long millisInFuture) {
        mSignInCountDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Greys sign-in as "not signed" at class end when nobody signed in during class.
                setClassNotSignIn();
            }
        };
        mSignInCountDownTimer.start();
    }

    /**
     * Missed state: grey "not signed" text, no arrow, not clickable; the unclickable sign-in
     * button then no longer blocks sign-out.
     */
    private void setClassNotSignIn() {
        tvClassSignInTime.setText("未签到");
        tvClassSignInTime.setTextColor(ContextCompat.getColor(mContext, R.color.gray_969696));
        tvClassSignInTime.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        tvClassSignInTime.setClickable(false);
    }

    private void setClassNotSignOut() {
        tvClassSignOutTime.setText("未签到");
        tvClassSignOutTime.setClickable(false);
        tvClassSignOutTime.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        tvClassSignOutTime.setTextColor(ContextCompat.getColor(mContext,R.color.gray_969696));
    }

    /**
     * Open state: "sign-out" text in theme colour with an orange arrow at the end, padded 5dp, and
     * clickable so onViewClicked can start SignActivity.
     */
    private void setSignOffTimeStatus() {
        tvClassSignOutTime.setText("下课签到");
        tvClassSignOutTime.setClickable(true);
        Drawable drawable1 = getResources() . getDrawable(R.drawable.arr_next_orange_small);
        tvClassSignOutTime.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable1,null);
        tvClassSignOutTime.setTextColor(ContextCompat.getColor(mContext,R.color.theme_color));
        tvClassSignOutTime.setCompoundDrawablePadding(CommonUtils.dp2px(mContext,5));
    }

    /**
     * Sign-in counterpart of setSignOffTimeStatus; its clickable flag is what the sign-out click
     * checks.
     */
    private void setSignInTimeStatus() {
        tvClassSignInTime.setText("上课签到");
        tvClassSignInTime.setClickable(true);
        Drawable drawable1 = getResources() . getDrawable(R.drawable.arr_next_orange_small);
        tvClassSignInTime.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable1,null);
        tvClassSignInTime.setTextColor(ContextCompat.getColor(mContext,R.color.theme_color));
        tvClassSignInTime.setCompoundDrawablePadding(CommonUtils.dp2px(mContext,5));
    }

    @Override
    public void onSignBackOk() {
        tvCourseSignback.setVisibility(View.GONE);
        tvSignBackIng.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new CoursewareStatusChangeEvent());
    }

    @Override
    public void onPlayBackOk() {
        //跳转到播放界面
        String cwreleasedir = mCoursewareEntity.getCwreleasedir();
        if (TextUtils.isEmpty(cwreleasedir)){
            ToastUtils.showToast(mContext,"课件视屏不存在");
            return;
        }
        if (!cwreleasedir.toLowerCase().contains(".mp4")){
            ToastUtils.showToast(mContext,"课件视屏地址格式有误");
            return;
        }
        String cwname = mCoursewareEntity.getCwname();
        String courseid = mCoursewareEntity.getCourseid();
        String id = mCoursewareEntity.getId();
        String studystatus = mCoursewareEntity.getStudystatus();
        int lession = mCoursewareEntity.getLessonlocation();
        // Hands the course, courseware ids, study status and lesson location to VideoActivity,
        // posts the change event, then finishes this screen so returning skips it.
        VideoActivity.toPlayVideo(mContext,mCoursewareEntity.getCwreleasedir(),cwname,courseid,id,studystatus,lession);
        EventBus.getDefault().post(new CoursewareStatusChangeEvent());
        finish();
    }

    @Subscribe
    public void onClassSigned(SignEvent signEvent){
        int classSignType = signEvent.getSignType();
        long timeMillis = signEvent.getSignTime();
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date=new Date(timeMillis);
        String signTime = sdf.format(date);
        // The running timer of that button would later mark it as not signed.
        CountDownTimer timer = classSignType == SignActivity.SIGN_IN ? mSignInCountDownTimer : mSignOutCountDownTimer;
        if (timer != null) {
            timer.cancel();
        }
        // Only a sign-in is written back into the entity; a later re-run of processSignInOutTime
        // then shows it as recorded instead of opening the button again.
        if (classSignType==SignActivity.SIGN_IN){
            setClassSignInTime(signTime);
            SimpleDateFormat sdf1=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            mCoursewareEntity.setSignStartTime(sdf1.format(date));
        }else if (classSignType==SignActivity.SIGN_OUT){
            setClassSignOutTime(signTime);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSignInCountDownTimer != null) {
            mSignInCountDownTimer.cancel();
            mSignInCountDownTimer = null;
        }
        if (mSignOutCountDownTimer != null) {
            mSignOutCountDownTimer.cancel();
            mSignOutCountDownTimer = null;
        }
        if (mSignWindowCountDownTimer != null) {
            mSignWindowCountDownTimer.cancel();
            mSignWindowCountDownTimer = null;
        }
        EventBus.getDefault().unregister(this);
    }

}
