/*
 * Holds one course property record as a mutable bean of eighteen fields, each with its own getter
 * and setter and no logic or validation between them. Identifiers, text, codes and the creation
 * time are all kept as Strings. order, delflag and courseCnt are ints and checked is a boolean, so
 * those four read 0 or false rather than null when never set.
 */
package com.renvarix.edu.hnydzj.bean.course;

public class CourseProperty {

    private String id;
    private int order;
    private String name;
    private String type;
    private String desc;
    private int delflag;
    /**
     * Stored as given text; nothing here parses it, so any format checking or time comparison
     * falls to the caller.
     */
    private String createTime;
    private String creatorid;
    private String baseNo;
    private String parentid;
    private String show;
    private String toptype;
    /**
     * A String, unlike the int order field, so numeric ordering on it needs the caller to parse it
     * first.
     */
    private String level;
    private String eduType;
    /**
     * Kept as a String despite its is prefix, so it is read through getIsclassify and holds
     * whatever text was set, not a boolean.
     */
    private String isclassify;
    private int courseCnt;
    private String siteId;
    /**
     * The boolean accessor is isChecked rather than getChecked, the JavaBean form for boolean
     * properties, so bean-based mappers see it as the property checked.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getDelflag() {
        return delflag;
    }

    public void setDelflag(int delflag) {
        this.delflag = delflag;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreatorid() {
        return creatorid;
    }

    public void setCreatorid(String creatorid) {
        this.creatorid = creatorid;
    }

    public String getBaseNo() {
        return baseNo;
    }

    public void setBaseNo(String baseNo) {
        this.baseNo = baseNo;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public String getToptype() {
        return toptype;
    }

    public void setToptype(String toptype) {
        this.toptype = toptype;
    }


    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getEduType() {
        return eduType;
    }

    public void setEduType(String eduType) {
        this.eduType = eduType;
    }

    public String getIsclassify() {
        return isclassify;
    }

    public void setIsclassify(String isclassify) {
        this.isclassify = isclassify;
    }

    public int getCourseCnt() {
        return courseCnt;
    }

    public void setCourseCnt(int courseCnt) {
        this.courseCnt = courseCnt;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
