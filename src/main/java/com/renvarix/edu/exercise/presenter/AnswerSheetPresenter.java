/*
 * Parses the server's reply to an exam record submission into an ExamResultEntity and routes the
 * outcome to the AnswerSheetView. Whatever the requestCode, a reply that yields no envelope goes
 * to onDataEmpty, an envelope with null data goes to showErrMsg with the server-data-error string,
 * and anything else goes to onSumbitExamRecordOk.
 */
package com.renvarix.edu.exercise.presenter;

import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.exercise.bean.ExamResultEntity;
import com.renvarix.edu.exercise.viewinterface.AnswerSheetView;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.presenter.BasePresenter;
import com.torvetec.common.dataparse.model.BaseJsonBean;

public class AnswerSheetPresenter extends BasePresenter<AnswerSheetView> {

    @Override
    protected void processData(String json, int requestCode) {
        AnswerSheetView view = getView();
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can build the data
        // field as an ExamResultEntity instead of a raw map.
        BaseJsonBean<ExamResultEntity> jsonBean = toBaseJsonBean(json, new TypeToken<BaseJsonBean<ExamResultEntity>>() {
        });
        if (jsonBean == null) {
            //数据异常
            view.onDataEmpty(requestCode);
            return;
        }
        ExamResultEntity resultEntity = jsonBean.getData();
        if (resultEntity == null) {
            //服务器返回数据异常
            view.showErrMsg(view.getContext().getString(R.string.server_data_error),requestCode);
            return;
        }
        view.onSumbitExamRecordOk(resultEntity);
    }
}
