/*
 * Adds to BaseView one callback that hands the implementer a VersionEntity result.
 */
package com.renvarix.edu.hnydzj.ui.viewinterface;

import com.renvarix.edu.hnydzj.bean.VersionEntity;
import com.torvetec.common.viewinterface.BaseView;

public interface MainView extends BaseView{
    void onGetVersionData(VersionEntity result);
}
