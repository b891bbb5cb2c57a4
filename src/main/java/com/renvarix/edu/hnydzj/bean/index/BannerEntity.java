/*
 * Read-only holder of one banner's image URL string.
 */
package com.renvarix.edu.hnydzj.bean.index;

/**
 * 首页轮播图（channel/getIndexBanner）
 */
public class BannerEntity {
    private String imgurl;

    public String getImgurl() {
        return imgurl;
    }
}
