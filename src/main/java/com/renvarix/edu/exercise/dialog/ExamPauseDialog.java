/*
 * Shows a pause dialog during an exam with a message and a close button. Pressing close dismisses
 * the dialog and then tells the registered callback to restart the countdown. The views are bound
 * in onCreate, so setMessage works only after the dialog has been created. The callback should be
 * set before the user can press close.
 */
package com.renvarix.edu.exercise.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvarix.edu.hnydzj.R;

public class ExamPauseDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ib_close)
    ImageButton ibClose;

    private Context mContext;
    private onStartCountdownTimeCallback mCallback;
    public ExamPauseDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public ExamPauseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android refuses window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mContext, R.layout.dialog_exam_pause, null);
        // Binding the inflated view before setContentView fills tvTitle and ibClose, which
        // initListener then uses.
        ButterKnife.bind(this, view);
        setContentView(view);
        initView();
        initListener();
    }

    /**
     * Call this only after onCreate has run, since tvTitle is still null before the binding.
     */
    public void setMessage(CharSequence msg) {
        tvTitle.setText(msg);
    }

    private void initListener() {
        ibClose.setOnClickListener(v -> {
            // With no callback registered the click is ignored and the dialog stays open;
            // dismissal comes first so the countdown resumes with the dialog already gone.
            if (mCallback != null) {
                dismiss();
                mCallback.onStartCountDownTime();
            }
        });
    }

    public void setonStartCountdownTimeCallback(onStartCountdownTimeCallback callback) {
        this.mCallback = callback;
    }

    private void initView() {

    }

    public interface onStartCountdownTimeCallback {
        void onStartCountDownTime();
    }

}
