/*
 * Represents one order between the OrderSubclassBean envelope, whose data list holds these, and
 * the OrderSubclassBean.DetailBean lines held in detail.
 */
package com.renvarix.edu.hnydzj.bean;

import java.util.List;

/**
 * 订单父节点类
 *
 */
public class OrderDigest {

    private String id;
    private String ordno;
    private String ordstatus;
    /**
     * Stored independently of detail; nothing here keeps it equal to detail.size(), so callers
     * that need both must set both.
     */
    private int detailSize;
    /**
     * A float total that defaults to 0 when unset.
     */
    private float ordSum;
    private List<OrderSubclassBean.DetailBean> detail;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrdno() {
        return ordno;
    }

    public void setOrdno(String ordno) {
        this.ordno = ordno;
    }

    public String getOrdstatus() {
        return ordstatus;
    }

    public void setOrdstatus(String ordstatus) {
        this.ordstatus = ordstatus;
    }

    public int getDetailSize() {
        return detailSize;
    }

    public void setDetailSize(int detailSize) {
        this.detailSize = detailSize;
    }

    public float getOrdSum() {
        return ordSum;
    }

    public void setOrdSum(float ordSum) {
        this.ordSum = ordSum;
    }

    public List<OrderSubclassBean.DetailBean> getDetail() {
        return detail;
    }

    public void setDetail(List<OrderSubclassBean.DetailBean> detail) {
        this.detail = detail;
    }
}
