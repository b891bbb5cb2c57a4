/*
 * Shows an answer sheet for a set of exam question records passed in the Intent and lets the user
 * jump back to a question or hand in the paper. The records go to AnswersheetAdapter in a
 * five-column grid. Tapping a question posts a SeeTopicEvent with its index and closes the screen.
 * The hand-in button counts unanswered questions and then either shows a tip dialog or submits at
 * once. A submission turns each question record into a ToSubmitTopicRecord and attaches the list
 * to the UserExerciseRecord from the Intent. It is then serialized with Gson and sent through
 * AnswerSheetPresenter; the success callback shows the result dialog. A countdown in the toolbar
 * is restarted from each RemainingTimeEvent received while the screen is registered on EventBus,
 * and it submits when it runs out.
 */
package com.renvarix.edu.exercise.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.renvarix.edu.exercise.adapter.AnswersheetAdapter;
import com.renvarix.edu.exercise.bean.CourseTestFinishEvent;
import com.renvarix.edu.exercise.bean.ExamResultEntity;
import com.renvarix.edu.exercise.bean.RemainingTimeEvent;
import com.renvarix.edu.exercise.bean.SeeTopicEvent;
import com.renvarix.edu.exercise.bean.ToSubmitTopicRecord;
import com.renvarix.edu.exercise.bean.TopicRecord;
import com.renvarix.edu.exercise.bean.UserExerciseRecord;
import com.renvarix.edu.exercise.dialog.ExerciseResultDialog;
import com.renvarix.edu.exercise.dialog.SubmitExerciseTipDialog;
import com.renvarix.edu.exercise.presenter.AnswerSheetPresenter;
import com.renvarix.edu.exercise.viewinterface.AnswerSheetView;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.ui.activity.BaseActivity2;
import com.torvetec.common.ui.widget.MyToolbar;
import com.torvetec.common.utlil.CommonUtils;
import com.torvetec.common.utlil.LogUtil;
import com.torvetec.common.utlil.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description:答题卡页
 */
public class AnswerSheetActivity extends BaseActivity2<AnswerSheetPresenter> implements AnswerSheetView {

    /**
     * Its right-hand text shows the remaining exam time as mm:ss.
     */
    @BindView(R.id.my_toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.rcv_topic_records)
    RecyclerView rcvTopicRecords;
    /**
     * Created on the first tap of the hand-in button that finds unanswered questions, then reused
     * on later taps.
     */
    private SubmitExerciseTipDialog tipDialog;
    /**
     * Read from the Intent in initData; it holds both full-row header items and question items,
     * and the hand-in count and submission loops walk it.
     */
    private List<TopicRecord> mTopicRecords;
    private AnswersheetAdapter adapter;
    /**
     * Replaced on every RemainingTimeEvent and cancelled in onDestroy, so at most one timer drives
     * the toolbar.
     */
    private CountDownTimer countDownTimer;
    /**
     * Created on the first successful submission and shown again with new scores on later ones.
     */
    private ExerciseResultDialog mExerciseResultDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_sheet;
    }

    /**
     * Puts paperId, planPaperId and simulationFlag extras but no userExerciseRecord extra. The
     * list must really implement Serializable, or the cast throws ClassCastException.
     */
    public static void openAnswersheet(Context mContext, List<TopicRecord> topicRecords, String paperId, boolean simulationFlag, String planPaperId) {
        Intent intent = new Intent(mContext, AnswerSheetActivity.class);
        intent.putExtra("topicRecords", (Serializable) topicRecords);
        intent.putExtra("paperId", paperId);
        intent.putExtra("planPaperId", planPaperId);
        intent.putExtra("simulationFlag", simulationFlag);
        mContext.startActivity(intent);
    }

    /**
     * Carries the UserExerciseRecord that submitUserExerciseRecord later reads back, fills with
     * answers and sends.
     */
    public static void openAnswersheet(Context mContext, List<TopicRecord> topicRecords, UserExerciseRecord userExerciseRecord) {
        Intent intent = new Intent(mContext, AnswerSheetActivity.class);
        intent.putExtra("topicRecords", (Serializable) topicRecords);
        intent.putExtra("userExerciseRecord", userExerciseRecord);
        mContext.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initSubmitButton();
        //注册事件总线
        EventBus.getDefault().register(this);

        final GridLayoutManager glManager = new GridLayoutManager(mContext, 5);
        glManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The type comes from the adapter set in initData, so this lookup only works once
                // that adapter is attached.
                int itemViewType = ((AnswersheetAdapter) rcvTopicRecords.getAdapter())
                        .getItemViewType(position);
                // Type-one items take all five columns as a full-width row, while type-two
                // questions take one cell each.
                if (itemViewType == TopicRecord.TYPE_ONE) {
                    return glManager.getSpanCount();
                } else if (itemViewType == TopicRecord.TYPE_TWO) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        rcvTopicRecords.addItemDecoration(new RecyclerView.ItemDecoration() {

            // The screen width and 40dp cell size are computed once, when the decoration is built,
            // not on each layout pass.
            int screenWidth = CommonUtils.getScreenSize(AnswerSheetActivity.this)[0];
            int dp40 = CommonUtils.dp2px(mContext, 40);
            // This splits the width left after five 40dp cells into six equal gaps. Example: at
            // 1080px wide and 3x density, dp40 is 120, so the gap is (1080 - 600) / 6 = 80px.
            int leftRightSpace = (screenWidth - dp40 * 5) / 6;

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();

                int position = parent.getChildAdapterPosition(view);
                int spanCount = layoutManager.getSpanCount();
                int spanSize = layoutParams.getSpanSize();
                // Group index 0 is the first row. Only it gets top space, so later rows are spaced
                // by the previous row's bottom gap alone.
                int spanGroupIndex = layoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount);

                if (spanGroupIndex == 0) {
                    outRect.top = leftRightSpace;
                }
                outRect.bottom = leftRightSpace;

                // Items that take the whole row ignore the grid gaps and get a fixed 12dp margin
                // on each side.
                if (spanSize == spanCount) {//独占一行
                    outRect.left = CommonUtils.dp2px(mContext, 12);
                    outRect.right = CommonUtils.dp2px(mContext, 12);
                } else {
                    int index = layoutParams.getSpanIndex();
                    // Each cell gets leftRightSpace*6/5 in total, split so the outer edges get a
                    // full gap. With a gap of 80 and index 0, left = 80 and right = 96 - 80 = 16.
                    // With index 4, left = 16 and right = 80, so each inner pair adds up to 16 +
                    // 80 = 96.
                    outRect.left = (int) ((spanCount - index) / (float) spanCount * leftRightSpace);
                    outRect.right = (int) ((float) leftRightSpace * (spanCount + 1) / spanCount - outRect.left) ;
                }
            }
        });
        rcvTopicRecords.setLayoutManager(glManager);
    }

    /**
     * Builds the orange pill-shaped hand-in button in code and appends it to the end of the
     * content container.
     */
    private void initSubmitButton() {
        LinearLayout contentContainer = (LinearLayout) findViewById(R.id.l_content_container);
        TextView textView = new TextView(mContext);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        // The size is given in pixels, so it is not scaled by the user's font-size setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.dp2px(mContext, 12));
        textView.setText("交卷");
        textView.setGravity(Gravity.CENTER);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.orange_ff7414));
        int dp40 = CommonUtils.dp2px(mContext, 40);
        // A corner radius equal to the 40dp height rounds both ends fully.
        gradientDrawable.setCornerRadius(dp40);
        gradientDrawable.setSize(CommonUtils.dp2px(mContext, 135), dp40);
        textView.setBackground(gradientDrawable);
        contentContainer.addView(textView);
        // The params are read only after addView, because the view has no LinearLayout params
        // before it is added.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.bottomMargin = CommonUtils.dp2px(mContext, 25);
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both counters are rebuilt from the record statuses on every tap, so the branch
                // reflects the latest answers.
                int unansweredNo = 0;
                int topicNo = 0;
                for (TopicRecord topicRecord : mTopicRecords) {
                    // Counts the questions (type 2 records; type 4 are the headers) and those of
                    // them whose status is 0.
                    if (topicRecord.getDataType() == TopicRecord.TYPE_TWO) {
                        topicNo++;
                        if (topicRecord.getStatus() == TopicRecord.STATUS_UNDO) {
                            unansweredNo++;
                        }
                    }
                }
                //全部未完成
                if (unansweredNo == topicNo) {
                    // The tip dialog is built once and the same instance is reused; each branch
                    // attaches its own callback whenever it shows it.
                    if (tipDialog == null) {
                        tipDialog = new SubmitExerciseTipDialog(mContext, R.style.CustomDialog);
                        tipDialog.setCancelable(false);
                        tipDialog.setCanceledOnTouchOutside(false);
                        tipDialog.show();

                        WindowManager m = ((Activity) mContext).getWindowManager();
                        Display d = m.getDefaultDisplay();
                        Window dialogWindow = tipDialog.getWindow();
                        if (dialogWindow != null) {
                            dialogWindow.setGravity(Gravity.CENTER);
                            WindowManager.LayoutParams params = dialogWindow.getAttributes();
                            // The dialog is as wide as the display minus 80dp, leaving 40dp on
                            // each side.
                            params.width = d.getWidth() - CommonUtils.dp2px(mContext, 80);
                            params.windowAnimations = com.torvetec.common.R.style.dialogAnimation1;
                            dialogWindow.setAttributes(params);
                        }
                    } else {
                        tipDialog.show();
                    }
                    // The callback is set again on each show, replacing whichever one the other
                    // branch attached earlier.
                    tipDialog.setOnExerciseTipCallback(new SubmitExerciseTipDialog.OnExerciseTipCallback() {
                        @Override
                        public void onContinue() {
                            finish();
                        }

                        @Override
                        public void onConfirm() {
                        }
                    });
                    // 部分未完成
                } else if (unansweredNo > 0) {
                    if (tipDialog == null) {
                        tipDialog = new SubmitExerciseTipDialog(mContext, R.style.CustomDialog);
                        tipDialog.setCancelable(false);
                        tipDialog.setCanceledOnTouchOutside(false);
                        tipDialog.show();

                        Window dialogWindow = tipDialog.getWindow();
                        WindowManager m = ((Activity) mContext).getWindowManager();
                        Display d = m.getDefaultDisplay();
                        WindowManager.LayoutParams params = dialogWindow.getAttributes();
                        params.width = d.getWidth() - CommonUtils.dp2px(mContext, 80);
                        params.windowAnimations = com.torvetec.common.R.style.dialogAnimation1;
                        dialogWindow.setAttributes(params);
                    } else {
                        tipDialog.show();
                    }
                    tipDialog.setOnExerciseTipCallback(new SubmitExerciseTipDialog.OnExerciseTipCallback() {
                        @Override
                        public void onContinue() {
                            finish();
                        }

                        @Override
                        public void onConfirm() {
                            try {
                                submitUserExerciseRecord();
                            } catch (Exception e) {
                                e.printStackTrace();
                                hideCommonProgressDialog();
                                ToastUtils.showToast(mContext, "交卷失败");
                            }
                        }
                    });
                    //全部完成
                } else {
                    try {
                        submitUserExerciseRecord();
                    } catch (Exception e) {
                        e.printStackTrace();
                        hideCommonProgressDialog();
                        ToastUtils.showToast(mContext, "交卷失败");
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // The cast is unchecked: the list comes back from the Intent's serialized extra.
        mTopicRecords = (List<TopicRecord>) intent.getSerializableExtra("topicRecords");
        UserExerciseRecord userExerciseRecord = (UserExerciseRecord) intent.getSerializableExtra("userExerciseRecord");

        adapter = new AnswersheetAdapter(mContext);

        adapter.setOnSeeTopicCallback(new AnswersheetAdapter.OnSeeTopicCallback() {

            @Override
            public void onSeeTopic(int index) {
                SeeTopicEvent seeTopicEvent = new SeeTopicEvent();
                seeTopicEvent.setIndex(index);
                EventBus.getDefault().post(seeTopicEvent);
                finish();
            }
        });
        // Records are given to the adapter before it is attached, so the span lookup sees item
        // types on the first layout.
        adapter.setTopicRecords(mTopicRecords);
        rcvTopicRecords.setAdapter(adapter);
    }

    private void toCountDown(long millisInFuture) {
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 125000 ms left becomes 125 s, so 2 minutes and 5 seconds, which shows
                // as "02:05". Minutes are not wrapped into hours, so 3725 s shows as "62:05".
                millisUntilFinished = millisUntilFinished / 1000;//秒
                int minutes = (int) (millisUntilFinished / 60);
                int seconds = (int) (millisUntilFinished % 60);
                StringBuilder timeString = new StringBuilder();
                if (minutes < 10) {
                    timeString.append("0");
                    timeString.append(minutes);
                    timeString.append(":");
                } else {
                    timeString.append(minutes);
                    timeString.append(":");
                }
                if (seconds < 10) {
                    timeString.append("0");
                    timeString.append(seconds);
                } else {
                    timeString.append(seconds);
                }
                // The label update is skipped when the toolbar view is not bound.
                if (myToolbar != null) {
                    myToolbar.setRightTvText(timeString.toString());
                }
            }

            @Override
            public void onFinish() {
                // The exam page leaves the hand-in on time-out to this screen while it is open.
                submitUserExerciseRecord();
            }
        };
        countDownTimer.start();
    }

    private void submitUserExerciseRecord() {

        // cpd is the shared progress dialog from the base class. It stays up until a success or
        // failure path closes it.
        createCommonProgressDialog();
        cpd.setMessage("提交中...");
        cpd.show();
        List<ToSubmitTopicRecord> records = new ArrayList<>();
        ToSubmitTopicRecord topicRecord;
        // Only type-two question records are submitted, in the order they appear in the list.
        for (TopicRecord record : mTopicRecords) {
            if (record.getDataType() == TopicRecord.TYPE_TWO) {
                topicRecord = new ToSubmitTopicRecord();
                topicRecord.setQueId(record.getTopicId());
                String selectedOptionIds = record.getSelectedOptionIds();
                // One trailing comma is dropped, so "12,15," becomes "12,15". Null or empty
                // selections are sent unchanged.
                if (!TextUtils.isEmpty(selectedOptionIds) && TextUtils.equals("" + selectedOptionIds.charAt(selectedOptionIds.length() - 1), ",")) {
                    selectedOptionIds = selectedOptionIds.substring(0, selectedOptionIds.length() - 1);
                }
                topicRecord.setConvertanswers(selectedOptionIds);
                records.add(topicRecord);
            }
        }

        Intent intent = getIntent();

        // The record is read fresh from the Intent on each submission, and its question list is
        // overwritten before it is serialized.
        UserExerciseRecord userExerciseRecord = (UserExerciseRecord) intent.getSerializableExtra("userExerciseRecord");
        userExerciseRecord.setQuestionList(records);
        String body = new Gson().toJson(userExerciseRecord);
        LogUtil.e(TAG, "body:" + body);
        Map<String, Object> params = new HashMap<>();
        // The whole JSON payload travels under the single "body" key.
        params.put("body", body);
        // Makes sure a presenter exists and is attached to this view before the request runs.
        createPresenter();
        basePresenter.execute("exam/applyexam", 0, params);

    }

    /**
     * Safe to call repeatedly: it only creates the presenter when none exists and only attaches
     * when not already attached.
     */
    @Override
    protected void createPresenter() {
        super.createPresenter();
        if (basePresenter == null) {
            basePresenter = new AnswerSheetPresenter();
        }
        if (!basePresenter.isViewAttached()) {
            basePresenter.attachView(this);
        }
    }

    @Override
    public void onSumbitExamRecordOk(ExamResultEntity examResultEntity) {
        if (tipDialog != null) {
            if (tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
        }
        showExerciseResultDialog(examResultEntity);
    }

    private void showExerciseResultDialog(ExamResultEntity examResultEntity) {
        // The exit callback is wired only when the dialog is created. It posts
        // CourseTestFinishEvent, dismisses the dialog and closes the sheet.
        if (mExerciseResultDialog == null) {
            mExerciseResultDialog = new ExerciseResultDialog(mContext);
            mExerciseResultDialog.show();
            Window dialogWindow = mExerciseResultDialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager m = ((Activity) mContext).getWindowManager();
            Display d = m.getDefaultDisplay();
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.width = d.getWidth() - CommonUtils.dp2px(mContext, 80);
            params.windowAnimations = com.torvetec.common.R.style.dialogAnimation1;
            dialogWindow.setAttributes(params);
            mExerciseResultDialog.setOnExitExerciseCallback(() -> {
                EventBus.getDefault().post(new CourseTestFinishEvent());
                mExerciseResultDialog.dismiss();
                finish();
            });
        } else {
            mExerciseResultDialog.show();
        }
        // Runs for both new and reused dialogs, so the shown score and pass state always match the
        // latest result.
        mExerciseResultDialog.setMsg(examResultEntity.getTotalscore(), examResultEntity.isPass());
    }

    /**
     * 事件总线 倒计时
     */
    @Subscribe
    public void onExamTimeTick(RemainingTimeEvent remainingTimeEvent) {
        // Restarts the countdown from the remaining time carried by the event, ticking once per
        // second; the previous timer is cancelled so only one runs.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        toCountDown(remainingTimeEvent.getMillisUntilFinished());
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops further tick events. Cancelling the timer keeps onFinish from
        // submitting after the screen is gone.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
