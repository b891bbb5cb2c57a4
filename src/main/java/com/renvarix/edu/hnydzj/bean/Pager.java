package com.renvarix.edu.hnydzj.bean;

/**
 * Paging state of a list: page counts from 0, rows is the page size.
 */
public class Pager {

    private int page;
    /**
     * Default page size; there is no setter, so it is always 10.
     */
    private int rows = 10;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        // No bounds check. The value is sent exactly as set.
        this.page = page;
    }

    public int getRows() {
        return rows;
    }

    /**
     * Sent inside request bodies (e.g. "{pager={page=0, rows=10}, id='…'}"), which the server
     * reads leniently as an object with page and rows.
     */
    @Override
    public String toString() {
        return "{page=" + page + ", rows=" + rows + "}";
    }
}
