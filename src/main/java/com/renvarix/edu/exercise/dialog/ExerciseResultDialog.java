/*
 * Shows the exam result as a single-button dialog that cannot be cancelled. setMsg writes the
 * score with a pass or fail sentence, and the confirm button hands control to the registered exit
 * callback. The dialog reuses the close-live layout, and initView hides its second button and
 * divider so that only the confirm button remains.
 */
package com.renvarix.edu.exercise.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvarix.edu.hnydzj.R;

/**
 * 练习
 */
public class ExerciseResultDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_continue)
    TextView tvContinue;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.v_divider)
    View vDivider;

    private boolean isMaster = true;
    private String phone;
    private Context mContext;
    private OnExitExerciseCallback mCallback;
    public ExerciseResultDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public ExerciseResultDialog(@NonNull Context context, boolean isMaster) {
        super(context);
        this.mContext = context;
        this.isMaster = isMaster;
    }

    public ExerciseResultDialog(@NonNull Context context) {
        // Applies the CustomDialog theme, while the boolean constructor uses the platform default
        // theme instead.
        this(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mContext, R.layout.dialog_close_live, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        initView();
        initListener();
        // The back key and outside touches cannot close the dialog, so the confirm button is the
        // only way out. That button does not dismiss on its own, so the callback must dismiss the
        // dialog or leave the screen.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        tvContinue.setText("留下来");
        tvContinue.setVisibility(View.GONE);
        vDivider.setVisibility(View.GONE);
        // With the divider and second button hidden, the lone button gets the background with
        // rounded bottom corners.
        tvClose.setBackgroundResource(R.drawable.selector_click_bg_bottom_radius);
        tvClose.setText("确定");
    }

    /**
     * Call this after onCreate, since tvTitle is bound there. For example, score 85 with isPass
     * true gives the congratulation sentence containing 85 and the passed wording, while isPass
     * false gives the regret sentence with the same score.
     */
    public void setMsg(int score, boolean isPass) {
        String msg;
        if (isPass) {
            msg = "恭喜您，考试分数为" + score + "分,且通过考试";
        } else {
            msg = "很遗憾，您考试分数为" + score + "分,未通过考试";
        }
        tvTitle.setText(msg);
    }

    private void initListener() {
        tvClose.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onExitExercise();
            }
        });
        tvContinue.setOnClickListener(v -> dismiss());
    }

    public void setOnExitExerciseCallback(OnExitExerciseCallback callback) {
        this.mCallback = callback;
    }

    public interface OnExitExerciseCallback {
        void onExitExercise();
    }
}
