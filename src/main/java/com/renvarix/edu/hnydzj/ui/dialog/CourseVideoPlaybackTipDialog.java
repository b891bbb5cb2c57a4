package com.renvarix.edu.hnydzj.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.renvarix.edu.hnydzj.R;

/**
 * 课程回放提示Dialog
 */
public class CourseVideoPlaybackTipDialog extends CourseTipDialog {

    /**
     * Only the title and confirm text are set here; layout and buttons come from CourseTipDialog.
     */
    public CourseVideoPlaybackTipDialog(@NonNull Context context) {
        super(context, R.string.study_playback_tip, R.string.study_playback_confirm);
    }
}
