/*
 * Extends BaseView with the same two argument-free callbacks that CourseDetailView also declares.
 */
package com.renvarix.edu.hnydzj.ui.viewinterface.course;

import com.torvetec.common.viewinterface.BaseView;

public interface VideoPlayingView extends BaseView {
    void onKeepConnectionWithServer();
    void onSubmitPlayProgressOk();
}
