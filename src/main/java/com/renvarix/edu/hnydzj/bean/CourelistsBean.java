/*
 * Holds a code string together with a list of DataBean entries, each entry a flat record of
 * fourteen fields filled through its constructor or its setters. Neither class checks, converts or
 * copies anything: every getter returns exactly the reference last stored, and null is accepted
 * for every field. The outer class can only be created with both of its values at once, while an
 * entry can also start empty and be filled one field at a time.
 */
package com.renvarix.edu.hnydzj.bean;

import java.math.BigDecimal;
import java.util.List;

public class CourelistsBean {

    private String code;

    /**
     * The list is stored as passed, with no copy, so adding to or removing from it after
     * construction or setData changes what getData returns, and the reverse also holds.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Declaring this constructor removes Java's implicit no-argument one, so every instance needs
     * a code and a data list at creation, though either may be null.
     */
    public CourelistsBean(String code, List<DataBean> data) {
        this.code = code;
        this.data = data;
    }

    public static class DataBean {
        private String id;
        /**
         * Kept as BigDecimal, so equals also compares scale: 1.0 and 1 are unequal under equals,
         * while compareTo returns 0 for them.
         */
        private BigDecimal order;
        private String name;
        private String type;
        private String desc;
        /**
         * The same BigDecimal scale rule as order applies when this is tested against a constant,
         * and a null here is not the same as zero.
         */
        private BigDecimal delflag;
        /**
         * Kept as text, with no parsing or format check, so any string is stored unchanged.
         */
        private String createTime;
        private String creatorid;
        private String baseNo;
        private String parentid;
        private String show;
        private String level;
        private String eduType;
        private String siteId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public BigDecimal getOrder() {
            return order;
        }

        public void setOrder(BigDecimal order) {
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

        public BigDecimal getDelflag() {
            return delflag;
        }

        public void setDelflag(BigDecimal delflag) {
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

        public String getSiteId() {
            return siteId;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }

        /**
         * Assigns every argument straight to its field in declaration order; many parameters in a
         * row are Strings, so swapping two of them, such as baseNo and parentid, still compiles.
         */
        public DataBean(String id, BigDecimal order, String name, String type, String desc, BigDecimal delflag, String createTime, String creatorid, String baseNo, String parentid, String show, String level, String eduType, String siteId) {
            this.id = id;
            this.order = order;
            this.name = name;
            this.type = type;
            this.desc = desc;
            this.delflag = delflag;
            this.createTime = createTime;
            this.creatorid = creatorid;
            this.baseNo = baseNo;
            this.parentid = parentid;
            this.show = show;
            this.level = level;
            this.eduType = eduType;
            this.siteId = siteId;
        }

        /**
         * Leaves every field null, for callers that fill an entry through its setters.
         */
        public DataBean() {
        }
    }
}
