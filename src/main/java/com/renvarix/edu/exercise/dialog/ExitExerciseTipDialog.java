/*
 * Asks the user to confirm leaving an exam and warns that answers will be lost. It reuses the
 * close-live layout with both buttons shown. The stay button just dismisses, while the exit button
 * forwards to the registered callback without dismissing, leaving closing to the caller. The
 * dialog never calls setCancelable(false), so the back key can close it without reaching the
 * callback.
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
 * 退出考试Dialog
 */
public class ExitExerciseTipDialog extends Dialog{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_continue)
    TextView tvContinue;
    @BindView(R.id.tv_close)
    TextView tvClose;

    private boolean isMaster = true;
    private String phone;
    private Context mContext;
    private OnExitExerciseCallback mCallback;
    public ExitExerciseTipDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public ExitExerciseTipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public ExitExerciseTipDialog(@NonNull Context context, boolean isMaster) {
        super(context);
        this.mContext = context;
        this.isMaster = isMaster;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must precede setContentView, since window features cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mContext, R.layout.dialog_close_live, null);
        // Binding before initView and initListener ensures the three fields are non-null when
        // those methods use them.
        ButterKnife.bind(this, view);
        setContentView(view);
        initView();
        initListener();
    }

    private void initView() {
        // The embedded newline splits the warning over two lines.
        tvTitle.setText("考试中途离开会遗失答案\n，是否确定离开?");
        tvContinue.setText("留下来");
        tvClose.setText("退出");
    }

    private void initListener() {
        // A tap without a registered callback does nothing, and the dialog stays open.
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
