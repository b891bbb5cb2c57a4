/*
 * Extends BaseView with three callbacks: one for a finished user-info reset, one carrying the
 * uploaded avatar's String, and one carrying a TitleEntity list.
 */
package com.renvarix.edu.hnydzj.ui.viewinterface.mine;

import com.renvarix.edu.hnydzj.bean.mine.TitleEntity;
import com.torvetec.common.viewinterface.BaseView;

import java.util.List;

public interface UserInfoView extends BaseView {
    void onUserInfoResetOk();

    void onUploadAvatarOk(String avatar);

    void onGetTitles(List<TitleEntity> result);
}
