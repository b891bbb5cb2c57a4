/*
 * Adds to BaseView one callback that delivers a UserInfo object to the implementer.
 */
package com.renvarix.edu.hnydzj.ui.viewinterface;

import com.renvarix.edu.hnydzj.bean.UserInfo;
import com.torvetec.common.viewinterface.BaseView;

public interface MineView extends BaseView {
    void onGetUserInfo(UserInfo userInfo);
}
