/*
 * Gives CourseTipDialog the early sign-out prompt and confirm text; the base class shows them and
 * runs the callback.
 */
package com.renvarix.edu.hnydzj.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.renvarix.edu.hnydzj.R;

/**
 * 提前签退提示Dialog（上课时长不足60%）
 */
public class CourseSignOutTipDialog extends CourseTipDialog {

    public CourseSignOutTipDialog(@NonNull Context context) {
        super(context, R.string.study_sign_out_tip, R.string.study_sign_out_confirm);
    }
}
