/*
 * A shared two-button prompt. Subclasses pass two string resources, and onCreate inflates
 * dialog_course_tip, putting the first in tv_title and the second on tv_confirm. Cancel only
 * dismisses. Confirm dismisses and then calls the callback registered through
 * setOnExitExerciseCallback, if there is one. The callback can be set before or after show,
 * because it is read only when confirm is tapped.
 */
package com.renvarix.edu.hnydzj.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.renvarix.edu.hnydzj.R;

/**
 * 上课提示Dialog：标题与确认按钮的文字由子类给出
 */
public abstract class CourseTipDialog extends Dialog {
    private Context mContext;
    private final int mTitleRes;
    private final int mConfirmRes;
    private OnExitExerciseCallback mCallback;

    /**
     * This constructor is package-private, so only classes in this package can build these
     * dialogs.
     */
    CourseTipDialog(@NonNull Context context, @StringRes int titleRes, @StringRes int confirmRes) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
        this.mTitleRes = titleRes;
        this.mConfirmRes = confirmRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call has to come before setContentView, because the window rejects feature requests
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mContext, R.layout.dialog_course_tip, null);
        setContentView(view);
        ((TextView) view.findViewById(R.id.tv_title)).setText(mTitleRes);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvConfirm.setText(mConfirmRes);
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
