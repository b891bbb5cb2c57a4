/*
 * Runs a timed course exam or shows its reference answers, depending on the status passed in the
 * launching intent. initData sends one request through the presenter, and onGetExaminationData
 * builds the pager from the returned topics. For action 26 it also creates the record to submit,
 * which switches the page listener into exam mode, where page 0 is the exam description and topics
 * follow from index 1. An ExamStartEvent moves to the first topic and starts a CountDownTimer. Its
 * remaining time is shared by the pause toggle, the exit dialog and the answer sheet. When the
 * time runs out the answers are converted and posted, and the result dialog closes the screen.
 */
package com.renvarix.edu.hnydzj.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.renvarix.edu.exercise.activity.AnswerSheetActivity;
import com.renvarix.edu.exercise.adapter.TopicContentPagerAdapter;
import com.renvarix.edu.exercise.bean.ConfigDto;
import com.renvarix.edu.exercise.bean.CourseTestFinishEvent;
import com.renvarix.edu.exercise.bean.ExamDescEntity;
import com.renvarix.edu.exercise.bean.ExamResultEntity;
import com.renvarix.edu.exercise.bean.ExamStartEvent;
import com.renvarix.edu.exercise.bean.ExerciseEntity;
import com.renvarix.edu.exercise.bean.OnExamDescResumeEvent;
import com.renvarix.edu.exercise.bean.RemainingTimeEvent;
import com.renvarix.edu.exercise.bean.SeeTopicEvent;
import com.renvarix.edu.exercise.bean.SingleTopicAnswerEvent;
import com.renvarix.edu.exercise.bean.ToSubmitTopicRecord;
import com.renvarix.edu.exercise.bean.TopicEntity;
import com.renvarix.edu.exercise.bean.TopicModel;
import com.renvarix.edu.exercise.bean.TopicRecord;
import com.renvarix.edu.exercise.bean.UserExerciseRecord;
import com.renvarix.edu.exercise.dialog.ExamPauseDialog;
import com.renvarix.edu.exercise.dialog.ExerciseResultDialog;
import com.renvarix.edu.exercise.dialog.ExitExerciseTipDialog;
import com.renvarix.edu.hnydzj.Constant;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.adapter.ExaminationSubmitAdapter;
import com.renvarix.edu.hnydzj.adapter.ReExaminationAdapter;
import com.renvarix.edu.hnydzj.presenter.study.ExaminationPresenter;
import com.renvarix.edu.hnydzj.ui.viewinterface.study.ExaminationRoomView;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.torvetec.common.ui.widget.MarqueeTextView;
import com.torvetec.common.ui.widget.NonSlipViewPager;
import com.torvetec.common.utlil.CommonUtils;
import com.torvetec.common.utlil.LogUtil;
import com.torvetec.common.utlil.TimeFormatUtils;
import com.torvetec.common.utlil.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExaminationActivity extends BaseActivity2<ExaminationPresenter> implements ExaminationRoomView {
    /**
     * Read from the intent extras in initView, sent in every request body and copied onto the
     * submitted record.
     */
    String courseid;
    /**
     * Filled in initView; initData reads the same extra again rather than this field.
     */
    String examstatus;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_pause)
    TextView tvPause;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.tv_title)
    MarqueeTextView tvTitle;
    @BindView(R.id.v_place_holder)
    View vPlaceHolder;
    @BindView(R.id.vp_container)
    NonSlipViewPager vpContainer;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_prev)
    TextView tvPrev;
    @BindView(R.id.tv_answer_sheet)
    TextView tvAnswerSheet;
    @BindView(R.id.tv_next)
    TextView tvNext;

    private List<TopicModel> mTopicModels;
    ExaminationSubmitAdapter pagerAdapter;
    ReExaminationAdapter reExaminationAdapter;
    private String errorMsg = "";
    private UserExerciseRecord mUserExerciseRecord;
    int minute = 29, second = 0;
    boolean isPause = false;
    private CountDownTimer mCountDownTimer;
    /**
     * Last millisUntilFinished reported by onTick: 0 before the first tick and after onFinish,
     * otherwise the time the pause/continue toggle resumes from.
     */
    private long mRemainningTime;
    private ExamPauseDialog examPauseDialog;
    private ExitExerciseTipDialog exerciseTipDialog;

    /**
     * True while the exam is paused; flipped at the end of every switchPauseContinueExam call that
     * gets past its guard.
     */
    private boolean mPauseTime;
    /**
     * Exam length in minutes parsed from the config's examtime; stays 0 if the config is missing
     * or the text is not a number.
     */
    private int mExamTimeInt;
    private String mPlanPaperId;
    /**
     * True from opening the answer sheet until the next onResume; while set, each tick posts a
     * RemainingTimeEvent and onFinish skips the automatic submit.
     */
    private boolean mToAnswer;
    int isFirst;
    /**
     * Sent both inside the body string and, for the answer request, as its own parameter.
     */
    String siteId = "2735c65f1f954e178482323726a2fe14";

    @Override
    protected void initSwipeBackFinish() {
        super.initSwipeBackFinish();
        // 禁用手势侧滑
        mSwipeBackHelper.setSwipeBackEnable(false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Registration lets the @Subscribe methods below receive start, answer, navigation and
        // finish events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // The placeholder takes the status bar's height so the header sits below the status bar.
        vPlaceHolder.getLayoutParams().height = CommonUtil.getStatusBarHeight(mContext);
        // Timer, pause control and answer sheet stay hidden or inert until onExamStart enables
        // them.
        tvTime.setVisibility(View.INVISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("考试说明");
        rlRight.setVisibility(View.INVISIBLE);
        tvAnswerSheet.setClickable(false);
        tvPause.setClickable(false);
        // The extras are assumed present; a missing bundle would throw here.
        Bundle extras = getIntent().getExtras();
        courseid = extras.getString("courseid");
        examstatus = extras.getString("examstatus");

    }

    @Override
    protected void initListener() {
        super.initListener();
        vpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // No record means the pager holds only topics, indexed 0 to size-1: prev is hidden
                // on the first page and next on the last, e.g. with 5 topics position 4 hides
                // next.
                if (mUserExerciseRecord == null) {
                    if (position == 0) {
                        tvPrev.setVisibility(View.INVISIBLE);
                        tvPrev.setClickable(false);
                    } else {
                        tvPrev.setVisibility(View.VISIBLE);
                        tvPrev.setClickable(true);
                        tvNext.setVisibility(View.VISIBLE);
                        tvNext.setClickable(true);
                        if (position == mTopicModels.size() - 1) {
                            tvNext.setVisibility(View.INVISIBLE);
                            tvNext.setClickable(false);
                        }
                    }
                } else {
                    // Exam mode: page 0 is the description, so topics occupy 1 to size; with 5
                    // topics page 5 relabels next as submit and page 1 hides prev.
                    vpContainer.setScroll(true);
                    if (position == 0) {
                        llBottom.setVisibility(View.GONE);
                        // Returning to the description page tells subscribers it is visible again,
                        // and the bottom bar is hidden there.
                        EventBus.getDefault().post(new OnExamDescResumeEvent());
                    } else {
                        llBottom.setVisibility(View.VISIBLE);
                        int currentItem = vpContainer.getCurrentItem();
                        tvNext.setText("下一题");
                        // 1: 设置上一题按钮的显示状态
                        tvPrev.setVisibility(View.VISIBLE);
                        tvPrev.setClickable(true);
                        if (currentItem == mTopicModels.size()) {
                            tvNext.setText("提交");
                            tvNext.setVisibility(View.VISIBLE);
                        } else if (currentItem == 1) {
                            tvPrev.setVisibility(View.INVISIBLE);
                            tvPrev.setClickable(false);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.ib_back, R.id.tv_answer_sheet, R.id.tv_next, R.id.tv_pause, R.id.tv_prev})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                showExitExerciseTipDialog();
                break;
            case R.id.tv_answer_sheet:
                toAnswersheet();
                break;
            case R.id.tv_next:
                // In exam mode index size is the last topic, so next there opens the answer sheet
                // instead of advancing.
                int currentItem = vpContainer.getCurrentItem();
                if (currentItem == mTopicModels.size()) {
                    toAnswersheet();
                } else {
                    vpContainer.setCurrentItem(currentItem + 1, true);
                }
                break;
            case R.id.tv_pause:
                switchPauseContinueExam();
                break;
            case R.id.tv_prev:
                vpContainer.setCurrentItem(vpContainer.getCurrentItem() - 1, true);
                break;
        }
    }

    private void showExitExerciseTipDialog() {
        // 1: 考试开始前退出考试
        if (vpContainer.getCurrentItem() == 0) {
            if (mRemainningTime <= 0) {
                finish();
                return;
            }
        } else {
            // 2: 考试过程中
            if (mRemainningTime <= 0) {
                finish();
                return;
            }
        }
        // The confirmation dialog is created once and reused; its exit callback dismisses it and
        // finishes the activity.
        if (exerciseTipDialog == null) {
            exerciseTipDialog = new ExitExerciseTipDialog(mContext, R.style.CustomDialog);
            exerciseTipDialog.show();
            Window window = exerciseTipDialog.getWindow();
            // 设置显示动画
            window.setGravity(Gravity.CENTER);
            Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = window.getAttributes();
            // Width is the display width minus 80dp, e.g. 1080px minus 240px at density 3 gives
            // 840px.
            p.width = d.getWidth() - CommonUtils.dp2px(mContext, 80);
            p.windowAnimations = R.style.dialogAnimation1;
            window.setAttributes(p);

            exerciseTipDialog.setOnExitExerciseCallback(() -> {
                exerciseTipDialog.dismiss();
                finish();
            });
        } else {
            exerciseTipDialog.show();
        }
    }

    private void switchPauseContinueExam() {
        // mRemainningTime stays 0 until the first tick and again once the time has run out, so
        // pausing does nothing before the timer has started or after it has finished. A
        // CountDownTimer cannot be resumed, so continuing builds a new timer from the remaining time.
        if (mRemainningTime <= 0) {
            return;
        }
        if (mPauseTime) {
            // The old timer is cancelled first so two timers never tick at once.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            toCountDown(mRemainningTime);
            tvPause.setText("暂停");
        } else {
            // Cancelling leaves mRemainningTime at the last tick's value, which the resume branch
            // later hands to toCountDown.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            tvPause.setText("开始");
            showExamPauseDialog();
        }
        // The pause dialog's callback calls this method again, so closing it takes the resume
        // branch.
        mPauseTime = !mPauseTime;
    }

    private void showExamPauseDialog() {
        // Topics with status 0 count as unanswered; e.g. 20 topics with 7 at status 0 give a
        // message of 20 in total, 7 not done.
        int totalCount = mTopicModels != null ? mTopicModels.size() : 0;
        int unAnswerCount = 0;
        for (TopicModel topicModel: mTopicModels) {
            if (topicModel.getStatus() == 0) {
                unAnswerCount++;
            }
        }

        // Built once and made non-cancelable, so only its start callback, which resumes the timer,
        // leaves the pause.
        if (examPauseDialog == null) {
            examPauseDialog = new ExamPauseDialog(mContext, R.style.CustomDialog);
            examPauseDialog.show();
            // 设置点击半透明背景, 不会消散
            examPauseDialog.setCancelable(false);
            examPauseDialog.setCanceledOnTouchOutside(false);
            Window window = examPauseDialog.getWindow();
            // 设置显示动画
            window.setGravity(Gravity.CENTER);
            Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = window.getAttributes();
            p.width = d.getWidth() - CommonUtils.dp2px(mContext, 80);
            p.windowAnimations = R.style.dialogAnimation1;
            window.setAttributes(p);

            examPauseDialog.setonStartCountdownTimeCallback(() -> {
                switchPauseContinueExam();
            });
        }
        // The message is rebuilt on every pause so the counts reflect the current answers.
        String tips = String.format("暂停中\n共%d题，还有%d题未做", totalCount, unAnswerCount);
        examPauseDialog.setMessage(tips);
        examPauseDialog.show();
    }

    private void toAnswersheet() {
        if (mTopicModels == null || mTopicModels.isEmpty()) {
            return;
        }
        // The presenter turns the topics into answer-sheet records; mToAnswer then makes ticks
        // forward the remaining time and holds back the automatic submit.
        List<TopicRecord> topicRecords = basePresenter.getTopicRecords(mTopicModels, true);
        AnswerSheetActivity.openAnswersheet(mContext, topicRecords, mUserExerciseRecord);
        mToAnswer = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.examination_activity;
    }

    public String getBodyParams() {
        // Built by string concatenation, so a null courseid appears as the text null.
        return "{courseid='" + courseid + "', siteId='" + siteId + "'}";
    }

    @Override
    protected void initData() {
        super.initData();
        // "01" loads topics to take the exam; "02" and "03" allow paging and load the reference
        // answers; a missing status becomes "" and matches no case, so nothing is requested.
        String status = getIntent().getExtras().getString("examstatus");
        if (status == null) {
            status = "";
        }
        switch (status) {
            case "01":
                getTestTopics();
                break;
            case "02":
            case "03":
                vpContainer.setScroll(true);
                tvTitle.setText("参考答案");
                getTestRecords();
                break;
        }
    }

    private void getTestTopics() {
        // The presenter must exist and be attached before execute is called.
        createPresenter();
        Map<String, Object> params = new HashMap<>();
        params.put("body", getBodyParams());
        basePresenter.execute("exam/doexam", Constant.TEST_TOPICS_CODE, params);
    }

    private void getTestRecords() {
        createPresenter();
        Map<String, Object> params = new HashMap<>();
        params.put("body", getBodyParams());
        // The answer request carries siteId both inside the body and as a separate parameter.
        params.put("siteId",siteId);
        basePresenter.execute("exam/showanswer", Constant.GET_TEST_RECORDS_CODE, params);
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        if (basePresenter == null) {
            basePresenter = new ExaminationPresenter();
        }
        if (!basePresenter.isViewAttached()) {
            basePresenter.attachView(this);
        }
    }


    @Override
    public void onGetExaminationData(ExerciseEntity exerciseEntity, int action) {
        List<TopicEntity> topicEntities = exerciseEntity.getQuestionList();
        // The presenter converts the raw question list into the models that every later count,
        // page index and submission uses.
        mTopicModels = basePresenter.integrateTopics(topicEntities);

        ExamDescEntity examDescEntity = new ExamDescEntity();
        examDescEntity.setExamtopicnum(exerciseEntity.getTotalQuestion() + "");
        ConfigDto configDto = exerciseEntity.getConfigDto();
        if (configDto != null) {
            examDescEntity.setExamtime(configDto.getExamtime());
            examDescEntity.setExamtotalpoint(configDto.getExamtotalpoint());

            try {
                // A bad value is only logged, so the exam time keeps its previous value, 0 on
                // first load.
                mExamTimeInt = Integer.parseInt(configDto.getExamtime());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        TopicContentPagerAdapter topicContentPagerAdapter = new TopicContentPagerAdapter(getSupportFragmentManager(),
                examDescEntity, mTopicModels);
        // Action 25 shows the answers: the adapter is set to resolution display, the bottom bar is
        // shown and prev starts hidden because page 0 is the first topic.
        if (action == 25) {
            topicContentPagerAdapter.setPaperExercise(false);
            topicContentPagerAdapter.setTopicResolve(true);
            llBottom.setVisibility(View.VISIBLE);
            tvPrev.setVisibility(View.INVISIBLE);
            tvPrev.setClickable(false);
        } else if (action == 26) {
            // Action 26 prepares the record that onExamStart stamps and submitUserExerciseRecord
            // fills; numbers and booleans are stored as strings, and showAnswers is always "true".
            mUserExerciseRecord = new UserExerciseRecord();
            mUserExerciseRecord.setConfigDto(configDto);
            mUserExerciseRecord.setCourseid(courseid);
            mUserExerciseRecord.setIserror("" + exerciseEntity.isIserror());
            mUserExerciseRecord.setPassscore(exerciseEntity.getPassscore());
            mUserExerciseRecord.setShowAnswers("true");
            mUserExerciseRecord.setTimelimit("" + exerciseEntity.getTimelimit());
            mUserExerciseRecord.setTotalQuestion("" + exerciseEntity.getTotalQuestion());
            mUserExerciseRecord.setTotalpoint(exerciseEntity.getTotalpoint());
        }
        vpContainer.setAdapter(topicContentPagerAdapter);
    }


    /**
     * Returns 0 before any topics have loaded.
     */
    public int getTopicCount() {
        return mTopicModels == null ? 0 : mTopicModels.size();
    }

    public void setCurrentView(int position) {
        // Jumps without animation; the index follows the pager's numbering, where in exam mode 0
        // is the description.
        vpContainer.setCurrentItem(position);
    }

    @Subscribe
    public void onExamStart(ExamStartEvent event) {
        tvTitle.setVisibility(View.INVISIBLE);
        rlRight.setVisibility(View.VISIBLE);
        tvTime.setVisibility(View.VISIBLE);
        tvAnswerSheet.setClickable(true);
        tvPause.setClickable(true);
        // 开始时
        vpContainer.setCurrentItem(1, true);
        mUserExerciseRecord.setStarttime(TimeFormatUtils.getFormatTime());
        // 考试时长(分钟)
        toCountDown(mExamTimeInt * 60 * 1000);
    }

    private void toCountDown(long totalTime) {
        // Ticks every 1000 ms; CountDownTimer delivers the first tick as soon as it starts.
        mCountDownTimer = new CountDownTimer(totalTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mRemainningTime = millisUntilFinished;
                // Formats as mm:ss with zero padding, e.g. 754,300 ms gives 754 s, 12 min 34 s,
                // "12:34", and 65,000 ms gives "01:05"; minutes are not capped, so 100 or more
                // show three digits.
                long remainningSecond = millisUntilFinished / 1000;
                int residueMin = (int) (remainningSecond / 60);
                int residueSec = (int) (remainningSecond % 60);
                final StringBuilder sb = new StringBuilder();
                if (residueMin < 10) {
                    sb.append("0");
                    sb.append(residueMin);
                    sb.append(":");
                } else {
                    sb.append(residueMin);
                    sb.append(":");
                }

                if (residueSec < 10) {
                    sb.append("0");
                    sb.append(residueSec);
                } else {
                    sb.append(residueSec);
                }
                tvTime.setText(sb.toString());
                // While the answer sheet is open, each tick posts the remaining time as an event.
                if (mToAnswer) {
                    RemainingTimeEvent remainingTimeEvent = new RemainingTimeEvent();
                    remainingTimeEvent.setMillisUntilFinished(millisUntilFinished);
                    EventBus.getDefault().post(remainingTimeEvent);
                }
            }

            @Override
            public void onFinish() {
                // No time is left, so pause and continue no longer start another timer.
                mRemainningTime = 0;
                ToastUtils.showToast(mContext, "考试时间到");
                // The automatic submit runs only when the answer sheet is not open.
                if (!mToAnswer) {
                    submitUserExerciseRecord();
                }
            }
        };
        mCountDownTimer.start();
    }

    private void submitUserExerciseRecord() {
        // With no topics nothing is submitted and no progress dialog appears.
        if (mTopicModels == null || mTopicModels.isEmpty()) {
            return;
        }
        createCommonProgressDialog();
        cpd.setMessage("提交中...");
        cpd.show();
        List<TopicRecord> topicRecords = basePresenter.getTopicRecords(mTopicModels, false);
        List<ToSubmitTopicRecord> toSubmitTopicRecords = new ArrayList<>();
        for (TopicRecord topicRecord: topicRecords) {
            ToSubmitTopicRecord toSubmitTopicRecord = new ToSubmitTopicRecord();
            toSubmitTopicRecord.setQueId(topicRecord.getTopicId());
            String selectedOptionIds = topicRecord.getSelectedOptionIds();
            if (selectedOptionIds == null) {
                selectedOptionIds = "";
            }
            // One trailing comma is removed, e.g. "12,15," becomes "12,15"; a null selection
            // becomes "" and an empty one is sent as is.
            if (!TextUtils.isEmpty(selectedOptionIds)) {
                char lastChar = selectedOptionIds.charAt(selectedOptionIds.length() - 1);
                if (TextUtils.equals("" + lastChar, ",")) {
                    selectedOptionIds = selectedOptionIds.substring(0, selectedOptionIds.length() - 1);
                }
            }
            toSubmitTopicRecord.setConvertanswers(selectedOptionIds);
            toSubmitTopicRecords.add(toSubmitTopicRecord);
        }
        // Relies on the record created for action 26; the whole record is serialized with Gson as
        // the body.
        mUserExerciseRecord.setQuestionList(toSubmitTopicRecords);

        String json = new Gson().toJson(mUserExerciseRecord);

        LogUtil.e(TAG, "body:" + json);
        Map<String, Object> params = new HashMap<>();
        params.put("body", json);
        createPresenter();
        basePresenter.execute("exam/applyexam", Constant.SUBMIT_EXAM_RECORDS_CODE, params);
    }

    @Override
    public void onSumbitExamRecordOk(ExamResultEntity examResultEntity) {
        // The server's result is shown in a dialog whose exit button ends the exam screen.
        showExerciseResultDialog(examResultEntity);
    }

    private void showExerciseResultDialog(ExamResultEntity examResultEntity) {
        // A new dialog is created for each result and centered, 80dp narrower than the display.
        ExerciseResultDialog exerciseResultDialog = new ExerciseResultDialog(mContext);
        exerciseResultDialog.show();
        Window window = exerciseResultDialog.getWindow();
        // 设置显示动画
        window.setGravity(Gravity.CENTER);
        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = d.getWidth() - CommonUtils.dp2px(mContext, 80);
        p.windowAnimations = R.style.dialogAnimation1;
        window.setAttributes(p);

        // This activity also subscribes to CourseTestFinishEvent, so onExamFinish runs as well and
        // calls finish.
        exerciseResultDialog.setOnExitExerciseCallback(() -> {
            // 通知考试已结束
            EventBus.getDefault().post(new CourseTestFinishEvent());
            exerciseResultDialog.dismiss();
            finish();
        });
        exerciseResultDialog.setMsg(examResultEntity.getTotalscore(), examResultEntity.isPass());
    }

    @Subscribe
    public void onSingleTopicAnswer(SingleTopicAnswerEvent event) {
        int currentItem = vpContainer.getCurrentItem();
        // Advances to the next page unless already on the last topic; with 10 topics page 10 stays
        // put.
        if (currentItem != mTopicModels.size()) {
            vpContainer.setCurrentItem(currentItem + 1, true);
        }
    }

    @Subscribe
    public void seeSomeTopic(SeeTopicEvent event) {
        // The event's index uses pager numbering, so in exam mode topic n is page n.
        vpContainer.setCurrentItem(event.getIndex(), true);
    }

    @Subscribe
    public void onExamFinish(CourseTestFinishEvent event) {
        // Clears the answer-sheet flag and closes this screen when any sender reports the exam
        // finished.
        mToAnswer = false;
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and on return from the answer sheet; clearing the flag stops
        // remaining-time events and re-enables the automatic submit.
        mToAnswer = false;
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same time check and confirmation as the back button.
        showExitExerciseTipDialog();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops tick and finish callbacks from touching views after destruction;
        // unregistering ends event delivery.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    List<View> viewItems = new ArrayList<>();
    List<TopicEntity> questionListBeen = new ArrayList<>();
}
