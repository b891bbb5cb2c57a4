/*
 * Holds a String code alongside a NewsDigestData payload, the same shape as ExaminationBean; both
 * fields stay null until their setters run.
 */
package com.renvarix.edu.hnydzj.bean;

import com.renvarix.edu.hnydzj.bean.news.NewsDigestData;

public class InformationBean {

    private String code;
    private NewsDigestData data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public NewsDigestData getData() {
        return data;
    }

    public void setData(NewsDigestData data) {
        this.data = data;
    }

}
