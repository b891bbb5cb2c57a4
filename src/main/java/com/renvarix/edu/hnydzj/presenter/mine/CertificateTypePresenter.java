/*
 * Turns a server response into certificate types for the view by parsing it into a wrapper around
 * CertificateTypeData and checking each level before calling the view. A null wrapper, null data,
 * or a null or empty credit list each end in onDataEmpty with the request code. Otherwise the view
 * receives the cut year together with the credit list.
 */
package com.renvarix.edu.hnydzj.presenter.mine;

import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.hnydzj.bean.mine.CertificateTypeData;
import com.renvarix.edu.hnydzj.presenter.BasePresenter;
import com.renvarix.edu.hnydzj.ui.viewinterface.mine.CertificateTypeView;
import com.torvetec.common.dataparse.model.BaseJsonBean;

import java.util.List;

public class CertificateTypePresenter extends BasePresenter<CertificateTypeView> {
    @Override
    protected void processData(String responseDatas, int reqCode) {
        CertificateTypeView view = getView();
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can build the
        // nested data class.
        BaseJsonBean<CertificateTypeData> baseJsonBean = toBaseJsonBean(responseDatas, new TypeToken<BaseJsonBean<CertificateTypeData>>() {
        });
        if (baseJsonBean == null) {
            view.onDataEmpty(reqCode);
            return;
        }
        CertificateTypeData certificateTypeData = baseJsonBean.getData();
        if (certificateTypeData == null) {
            view.onDataEmpty(reqCode);
            return;
        }
        List<CertificateTypeData.CertificateType> creditInfos = certificateTypeData.getCreditInfos();
        if (creditInfos == null || creditInfos.isEmpty()) {
            view.onDataEmpty(reqCode);
            return;
        }
        view.onGetCertificateTypes(certificateTypeData.getCutYear(), creditInfos);
    }
}
