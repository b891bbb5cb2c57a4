/*
 * Extends BaseView with one callback that hands the implementer a list of DeclareDigest entries.
 */
package com.renvarix.edu.hnydzj.ui.viewinterface.mine;

import com.renvarix.edu.hnydzj.bean.DeclareDigest;
import com.torvetec.common.viewinterface.BaseView;

import java.util.List;

public interface MyDeclareView extends BaseView {
    void onGetDeclareDigests(List<DeclareDigest> declareDigests);
}
