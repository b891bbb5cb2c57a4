package com.renvarix.edu.hnydzj.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.renvarix.edu.hnydzj.R;

/**
 * 补签提示Dialog
 */
public class CourseSignBackTipDialog extends Dialog {
    private Context mContext;
    private OnExitExerciseCallback mCallback;

    public CourseSignBackTipDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mContext, R.layout.dialog_course_tip, null);
        setContentView(view);
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.study_sign_back_tip);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvConfirm.setText(R.string.study_sign_back_confirm);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        // 确认：先关闭对话框，再交给调用方
        tvConfirm.setOnClickListener(v -> {
            dismiss();
            if (mCallback != null) {
                mCallback.onExitExercise();
            }
        });
    }

    public void setOnExitExerciseCallback(OnExitExerciseCallback callback) {
        this.mCallback = callback;
    }

    public interface OnExitExerciseCallback {
        void onExitExercise();
    }
}
