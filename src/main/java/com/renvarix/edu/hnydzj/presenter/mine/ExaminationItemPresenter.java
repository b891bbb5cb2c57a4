/*
 * Parses a response whose data is a list of ExaminationDigest and hands a non-empty list to the
 * view. A null wrapper, a null list or an empty list each end in onDataEmpty with the request
 * code, so exactly one of the two callbacks runs.
 */
package com.renvarix.edu.hnydzj.presenter.mine;

import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.hnydzj.bean.ExaminationDigest;
import com.renvarix.edu.hnydzj.presenter.BasePresenter;
import com.renvarix.edu.hnydzj.ui.viewinterface.mine.ExaminationItemsView;
import com.torvetec.common.dataparse.model.BaseJsonBean;

import java.util.List;

public class ExaminationItemPresenter extends BasePresenter<ExaminationItemsView> {
    @Override
    protected void processData(String responseDatas, int reqCode) {
        ExaminationItemsView view = getView();
        // The request code plays no part in choosing the parse type, so every response is read as
        // this list shape.
        BaseJsonBean<List<ExaminationDigest>> baseJsonBean = toBaseJsonBean(responseDatas, new TypeToken<BaseJsonBean<List<ExaminationDigest>>>() {
        });
        if (baseJsonBean == null) {
            view.onDataEmpty(reqCode);
            return;
        }
        List<ExaminationDigest> examDigests = baseJsonBean.getData();
        if (examDigests != null && !examDigests.isEmpty()) {
            view.onGetExamDigests(examDigests);
        } else {
            view.onDataEmpty(reqCode);
        }
    }
}
