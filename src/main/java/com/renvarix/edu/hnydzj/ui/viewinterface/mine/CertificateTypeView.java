/*
 * Extends BaseView with one callback that receives an int code together with a list of
 * CertificateTypeData.CertificateType entries.
 */
package com.renvarix.edu.hnydzj.ui.viewinterface.mine;

import com.renvarix.edu.hnydzj.bean.mine.CertificateTypeData;
import com.torvetec.common.viewinterface.BaseView;

import java.util.List;

public interface CertificateTypeView extends BaseView{

        void onGetCertificateTypes(int code,List<CertificateTypeData.CertificateType> data);
}
