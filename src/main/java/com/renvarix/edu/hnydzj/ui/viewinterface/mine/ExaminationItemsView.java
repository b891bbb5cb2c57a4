/*
 * Extends BaseView with one callback that delivers a list of ExaminationDigest entries to the
 * implementer.
 */
package com.renvarix.edu.hnydzj.ui.viewinterface.mine;

import com.renvarix.edu.hnydzj.bean.ExaminationDigest;
import com.torvetec.common.viewinterface.BaseView;

import java.util.List;

public interface ExaminationItemsView extends BaseView {
    void onGetExamDigests(List<ExaminationDigest> examDigests);
}
