/*
 * Extends BaseView with two argument-free completion callbacks, onSignBackOk and onPlayBackOk.
 */
package com.renvarix.edu.hnydzj.ui.viewinterface.course;

import com.torvetec.common.viewinterface.BaseView;

public interface CourseRecordView extends BaseView {
    void onSignBackOk();
    void onPlayBackOk();
}
