/*
 * Immutable carrier of one year name, set only through the constructor.
 */
package com.renvarix.edu.hnydzj.bean;

/**
 * 选中的申报年度（"全部" 表示不限年度）
 */
public class EventBean {
    private String codename;

    public EventBean(String codename) {
        this.codename = codename;
    }

    public String getCodename() {
        return codename;
    }
}
