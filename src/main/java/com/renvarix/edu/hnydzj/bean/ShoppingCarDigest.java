/*
 * Describes one cart item: course identity, name, price, category, credits, image and teaching
 * form, plus interface state for selection, purchase choice and a radio-button flag. All accessors
 * store or return values directly with no checks.
 */
package com.renvarix.edu.hnydzj.bean;

import java.math.BigDecimal;

/**
 * 购物车子节点类
 */

public class ShoppingCarDigest {

    /**
     * 删除key
     */
    private String id;
    /**
     * 课程名称
     */
    private String coursename;
    /**
     * 课程价格
     */
    private float cprice;
    /**
     * 课程类别
     */
    private String cnoName;
    /**
     * 学分
     */
    private BigDecimal creditnum;

    /**
     * 课程id
     */
    private String courseid;
    /**
     * 图片url
     */
    private String cimage;

    /**
     * 是否选中
     */
    private boolean checked;

    /**
     * 授课形式
     */
    private String teachingForm;

    /**
     * 是否购买类型（Y / N）
     */
    private Character choise = 'Y';

    /**
     * 单选按钮控制业务标志，9 为初始状态
     */
    private int promiseFlag = 9;

    /**
     * Returns 9 until setPromiseFlag runs; OrderSubclassBean.DetailBean starts its field of the
     * same name at -1 instead.
     */
    public int getPromiseFlag() {
        return promiseFlag;
    }

    public void setPromiseFlag(int promiseFlag) {
        this.promiseFlag = promiseFlag;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoursename() {
        return coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    /**
     * Price is a float while credits are BigDecimal, so totals across items mix the two types and
     * need explicit conversion.
     */
    public float getCprice() {
        return cprice;
    }

    public void setCprice(float cprice) {
        this.cprice = cprice;
    }

    public String getCnoName() {
        return cnoName;
    }

    public void setCnoName(String cnoName) {
        this.cnoName = cnoName;
    }

    public BigDecimal getCreditnum() {
        return creditnum;
    }

    public void setCreditnum(BigDecimal creditnum) {
        this.creditnum = creditnum;
    }

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public String getCimage() {
        return cimage;
    }

    public void setCimage(String cimage) {
        this.cimage = cimage;
    }

    /**
     * A new item reads false here, so it starts unselected.
     */
    public boolean isChecked() {

        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getTeachingForm() {
        return teachingForm;
    }

    public void setTeachingForm(String teachingForm) {
        this.teachingForm = teachingForm;
    }

    /**
     * Boxed Character defaulting to 'Y'; setChoise(null) is accepted, and after that getChoise()
     * == 'Y' unboxes null and throws NullPointerException.
     */
    public Character getChoise() {
        return choise;
    }

    public void setChoise(Character choise) {
        this.choise = choise;
    }
}
