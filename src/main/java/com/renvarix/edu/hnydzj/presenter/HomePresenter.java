/*
 * Loads the home configuration and, if it has a banner section, chains a second request for the
 * banners. The config list is kept in mConfig so the banner reply can be written into its banner
 * item, after which the same list goes to the view again. The view therefore receives
 * onGetConfigInfo once before and once after the banners arrive.
 */
package com.renvarix.edu.hnydzj.presenter;

import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.hnydzj.bean.HomeConfig;
import com.renvarix.edu.hnydzj.bean.index.BannerEntity;
import com.renvarix.edu.hnydzj.ui.viewinterface.HomeView;
import com.torvetec.common.dataparse.model.BaseJsonBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页：flag 0 为首页配置（sys/config）；配置中有轮播图栏目时再取轮播图（flag 1，channel/getIndexBanner），
 * 取到后填入该栏目并再次交给界面。
 */
public class HomePresenter extends BasePresenter<HomeView> {

    private List<HomeConfig.DataBean> mConfig;

    @Override
    protected void processData(String json, int flag) {
        HomeView view = getView();
        if (flag == 0) {
            BaseJsonBean<List<HomeConfig.DataBean>> baseJsonBean = toBaseJsonBean(json,
                    new TypeToken<BaseJsonBean<List<HomeConfig.DataBean>>>() {
                    });
            if (baseJsonBean == null || baseJsonBean.getData() == null || baseJsonBean.getData().isEmpty()) {
                view.onDataEmpty(flag);
                return;
            }
            mConfig = baseJsonBean.getData();
            view.onGetConfigInfo(mConfig);
            if (banner() != null) {
                Map<String, Object> map = new HashMap<>();
                // A fixed site id sent with the banner request.
                map.put("siteId", "2735c65f1f954e178482323726a2fe14");
                execute("channel/getIndexBanner", 1, map);
            }
        } else if (flag == 1) {
            BaseJsonBean<List<BannerEntity>> baseJsonBean = toBaseJsonBean(json,
                    new TypeToken<BaseJsonBean<List<BannerEntity>>>() {
                    });
            HomeConfig.DataBean banner = banner();
            // A null data list passes this check and is stored as the banner list unchanged.
            if (baseJsonBean == null || banner == null) {
                view.onDataEmpty(flag);
                return;
            }
            banner.setBannerlist(baseJsonBean.getData());
            view.onGetConfigInfo(mConfig);
        }
    }

    /** 配置中的轮播图栏目，没有时为 null */
    private HomeConfig.DataBean banner() {
        // mConfig must already be set, so this runs only after a flag 0 reply; the first banner
        // item wins.
        for (HomeConfig.DataBean item : mConfig) {
            if ("banner".equals(item.getType())) {
                return item;
            }
        }
        return null;
    }
}
