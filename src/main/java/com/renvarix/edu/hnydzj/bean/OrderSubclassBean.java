/*
 * Wraps a list of OrderDigest orders under a code string and defines DetailBean, the per-course
 * line that each OrderDigest keeps in its detail list. Together the two files form envelope, order
 * and line levels that reference each other. All accessors only store or return fields without
 * copying, so lists are shared with whoever passed them in. DetailBean adds one interface value,
 * promiseFlag, whose initial value differs from the field of the same name in ShoppingCarDigest.
 */
package com.renvarix.edu.hnydzj.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 订单父节点类
 */

public class OrderSubclassBean {

    private String code;
    /**
     * Null until setData is called; a caller iterating orders must handle that case as well as an
     * empty list.
     */
    private List<OrderDigest> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<OrderDigest> getData() {
        return data;
    }

    public void setData(List<OrderDigest> data) {
        this.data = data;
    }

    /**
     * Static nested class, so OrderDigest can declare List<OrderSubclassBean.DetailBean> and
     * instances need no outer object.
     */
    public static class DetailBean {

        private String id;
        private String userid;
        private String orderid;
        private String orderno;
        private String courseid;
        private String cimage;
        /**
         * Amounts mix types: price is a double, savedmoney and version are BigDecimal, and
         * creditnum is a float, so combining them needs explicit conversion, for example
         * BigDecimal.valueOf(price).
         */
        private double price;
        private BigDecimal savedmoney;
        /**
         * Flag and status fields such as delflag, dropstatus, buyflag and invalidCourse are free
         * strings with no checks here.
         */
        private String delflag;
        private String cno;
        private String courseno;
        private String studystatus;
        private String coursename;
        /**
         * Float credits default to 0.0f when missing, whereas the cart and course beans hold
         * credits as BigDecimal, which stays null.
         */
        private float creditnum;
        /**
         * Creation and last-edit times stay as unparsed strings.
         */
        private String createtime;
        private String siteid;
        private String dropstatus;
        private String lastedittime;
        private String buyflag;
        /**
         * The BigDecimal version defaults to null, unlike the primitive fields, which default to
         * 0.
         */
        private BigDecimal version;
        private String invalidCourse;

        /**
         * Starts at -1 until setPromiseFlag runs, whereas ShoppingCarDigest starts its promiseFlag
         * at 9, so code that moves a value between the two beans cannot rely on a shared initial
         * state.
         */
        private int promiseFlag = -1;//回显单选按钮标志

        /**
         * Returns -1 for a line whose flag was never set.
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

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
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

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public BigDecimal getSavedmoney() {
            return savedmoney;
        }

        public void setSavedmoney(BigDecimal savedmoney) {
            this.savedmoney = savedmoney;
        }

        public String getDelflag() {
            return delflag;
        }

        public void setDelflag(String delflag) {
            this.delflag = delflag;
        }

        public String getCno() {
            return cno;
        }

        public void setCno(String cno) {
            this.cno = cno;
        }

        public String getCourseno() {
            return courseno;
        }

        public void setCourseno(String courseno) {
            this.courseno = courseno;
        }

        public String getStudystatus() {
            return studystatus;
        }

        public void setStudystatus(String studystatus) {
            this.studystatus = studystatus;
        }

        public String getCoursename() {
            return coursename;
        }

        public void setCoursename(String coursename) {
            this.coursename = coursename;
        }

        public float getCreditnum() {
            return creditnum;
        }

        public void setCreditnum(float creditnum) {
            this.creditnum = creditnum;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getSiteid() {
            return siteid;
        }

        public void setSiteid(String siteid) {
            this.siteid = siteid;
        }

        public String getDropstatus() {
            return dropstatus;
        }

        public void setDropstatus(String dropstatus) {
            this.dropstatus = dropstatus;
        }

        public String getLastedittime() {
            return lastedittime;
        }

        public void setLastedittime(String lastedittime) {
            this.lastedittime = lastedittime;
        }

        public String getBuyflag() {
            return buyflag;
        }

        public void setBuyflag(String buyflag) {
            this.buyflag = buyflag;
        }

        public BigDecimal getVersion() {
            return version;
        }

        public void setVersion(BigDecimal version) {
            this.version = version;
        }

        public String getInvalidCourse() {
            return invalidCourse;
        }

        public void setInvalidCourse(String invalidCourse) {
            this.invalidCourse = invalidCourse;
        }
    }
}
