/*
 * Read-only holder of one title name string.
 */
package com.renvarix.edu.hnydzj.bean.mine;

/**
 * 职称（个人资料中可选的职称列表的一项）
 */
public class TitleEntity {
    private String name;

    public String getName() {
        return name;
    }
}
