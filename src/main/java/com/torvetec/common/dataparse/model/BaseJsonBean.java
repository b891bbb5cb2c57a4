package com.torvetec.common.dataparse.model;

/**
 * The server's reply envelope: code ("000" is success), message, data and the total of a paged list.
 */
public class BaseJsonBean<T> {

    private String code;
    private String message;
    private T data;
    private int total;

    /**
     * total is the item count of the whole paged list, not of this page. It is 0 when never set.
     */
    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
