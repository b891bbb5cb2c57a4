package com.renvarix.edu.hnydzj.ui.viewinterface.study;

import com.renvarix.edu.exercise.bean.ExamResultEntity;
import com.renvarix.edu.exercise.bean.ExerciseEntity;
import com.torvetec.common.viewinterface.BaseView;

/**
 * The exam room: action is the request code, 26 for a paper to take and 25 for a finished paper
 * with its answers.
 */
public interface ExaminationRoomView extends BaseView {
    void onGetExaminationData(ExerciseEntity exerciseEntity, int action);

    /**
     * Called with the result once the submitted exam record has been accepted.
     */
    void onSumbitExamRecordOk(ExamResultEntity examResultEntity);
}
