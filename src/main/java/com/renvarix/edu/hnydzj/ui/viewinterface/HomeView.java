/*
 * Callback contract extending BaseView; its one method hands the implementer the home
 * configuration entries as a list of HomeConfig.DataBean.
 */
package com.renvarix.edu.hnydzj.ui.viewinterface;

import com.renvarix.edu.hnydzj.bean.HomeConfig;
import com.torvetec.common.viewinterface.BaseView;

import java.util.List;

public interface HomeView extends BaseView{
    void onGetConfigInfo(List<HomeConfig.DataBean> bean);
}
