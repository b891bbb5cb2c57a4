/*
 * Read-only pair of a name string and an int imgRes, with no setters.
 */
package com.renvarix.edu.hnydzj.bean.mine;

/**
 * 功能入口：名称和图标
 */
public class FunctionEntity {
    private String name;
    private int imgRes;

    public String getName() {
        return name;
    }

    public int getImgRes() {
        return imgRes;
    }
}
