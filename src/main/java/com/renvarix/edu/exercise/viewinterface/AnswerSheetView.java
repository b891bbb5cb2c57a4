/*
 * Adds to BaseView the callback that receives a successfully parsed exam submission result.
 */
package com.renvarix.edu.exercise.viewinterface;

import com.renvarix.edu.exercise.bean.ExamResultEntity;
import com.torvetec.common.viewinterface.BaseView;

public interface AnswerSheetView extends BaseView {
    void onSumbitExamRecordOk(ExamResultEntity resultEntity);
}
