/*
 * Mutable holder of one search record's name, with only a getter and a setter.
 */
package com.renvarix.edu.hnydzj.bean;

/**
 * 搜索记录（以 Gson 列表存于偏好 keyWordsCourses）
 */
public class RecordEntity {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
