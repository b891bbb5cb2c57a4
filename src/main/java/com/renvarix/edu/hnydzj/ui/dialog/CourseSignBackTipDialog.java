/*
 * Supplies the make-up sign-in prompt and its confirm label to CourseTipDialog, which builds the
 * dialog and handles its buttons.
 */
package com.renvarix.edu.hnydzj.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.renvarix.edu.hnydzj.R;

/**
 * 补签提示Dialog
 */
public class CourseSignBackTipDialog extends CourseTipDialog {

    public CourseSignBackTipDialog(@NonNull Context context) {
        super(context, R.string.study_sign_back_tip, R.string.study_sign_back_confirm);
    }
}
