package com.renvarix.edu.hnydzj.bean.news;

/**
 * One news category: its id is sent back to fetch the category's list, its name is the tab title.
 */
public class NewsType {

    /**
     * Sent back unchanged to fetch this category's list.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
