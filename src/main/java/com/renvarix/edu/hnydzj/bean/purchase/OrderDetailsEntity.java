/*
 * Bundles one order's header, the buyer's payment situation and the order's course lines. The top
 * level holds money amounts, a set of independent payment-method flags and a list of CourseDigest
 * lines. The nested OrderDetailsSub holds the order header, such as order numbers, status, totals
 * and owner. All members are plain getters and setters, so no amount is computed from another and
 * no flag excludes another; readers must take each value exactly as it was set.
 */
package com.renvarix.edu.hnydzj.bean.purchase;

import java.util.List;

/**
 * 订单详情的实体类
 */
public class OrderDetailsEntity {

    /**
     * Null until setOrder is called, so code that reads header fields must handle a missing
     * header.
     */
    private OrderDetailsSub order;
    /**
     * accountBalance and hasPayedMoney are float while needPayMoney is double; comparing a balance
     * with the amount due widens the float first, so a balance of 0.1f compares as
     * 0.10000000149011612 and counts as greater than a due amount of 0.1.
     */
    private float accountBalance;//账户余额
    private double needPayMoney;//需要支付的金额
    /**
     * Each payment flag is an independent boolean that defaults to false; several can be true at
     * once and all can be false, so the class does not guarantee that any method is offered.
     */
    private boolean accountPay;
    private boolean onlinePay;
    private boolean thirdPay;
    private boolean bankPostPay;
    private boolean wxPay;
    private boolean aliPay;
    private float hasPayedMoney;//已支付金额
    /**
     * Stored separately from orderDetailList and not updated when the list changes, so it can
     * differ from orderDetailList.size() if the two are set inconsistently.
     */
    private int orderDetailSize;//订单详情的长度
    /**
     * Null until set; the getter returns the stored list itself, not a copy.
     */
    private List<CourseDigest> orderDetailList;

    public float getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(float accountBalance) {
        this.accountBalance = accountBalance;
    }

    public double getNeedPayMoney() {
        return needPayMoney;
    }

    public void setNeedPayMoney(double needPayMoney) {
        this.needPayMoney = needPayMoney;
    }

    public boolean isAccountPay() {
        return accountPay;
    }

    public void setAccountPay(boolean accountPay) {
        this.accountPay = accountPay;
    }

    public boolean isThirdPay() {
        return thirdPay;
    }

    public void setThirdPay(boolean thirdPay) {
        this.thirdPay = thirdPay;
    }

    public float getHasPayedMoney() {
        return hasPayedMoney;
    }

    public void setHasPayedMoney(float hasPayedMoney) {
        this.hasPayedMoney = hasPayedMoney;
    }

    public int getOrderDetailSize() {
        return orderDetailSize;
    }

    public void setOrderDetailSize(int orderDetailSize) {
        this.orderDetailSize = orderDetailSize;
    }

    public boolean isOnlinePay() {
        return onlinePay;
    }

    public void setOnlinePay(boolean onlinePay) {
        this.onlinePay = onlinePay;
    }

    public boolean isBankPostPay() {
        return bankPostPay;
    }

    public void setBankPostPay(boolean bankPostPay) {
        this.bankPostPay = bankPostPay;
    }

    public boolean isWxPay() {
        return wxPay;
    }

    public void setWxPay(boolean wxPay) {
        this.wxPay = wxPay;
    }

    public boolean isAliPay() {
        return aliPay;
    }

    public void setAliPay(boolean aliPay) {
        this.aliPay = aliPay;
    }


    public OrderDetailsSub getOrder() {
        return order;
    }

    public void setOrder(OrderDetailsSub order) {
        this.order = order;
    }

    public List<CourseDigest> getOrderDetailList() {
        return orderDetailList;
    }

    public void setOrderDetailList(List<CourseDigest> orderDetailList) {
        this.orderDetailList = orderDetailList;
    }

    /**
     * The order header; it is static nested, so its instances can exist without an enclosing
     * OrderDetailsEntity.
     */
    public static class OrderDetailsSub {

        private String id;
        /**
         * This userid is not cross-checked against the userid held by each CourseDigest line.
         */
        private String userid;
        private String username;
        private String realname;
        /**
         * ordno and ordtempno are two separate number fields with no link between them in this
         * class.
         */
        private String ordno;
        private String ordtempno;
        /**
         * ordmoneysum is float but ordoffers is double, so subtracting the offer from the sum
         * happens in double after widening; for example, 100.1f takes part as 100.09999847412109.
         */
        private float ordmoneysum;
        /**
         * The status, delete-flag and type fields are unvalidated Strings.
         */
        private String ordstatus;
        private String creator;
        private String organization;//单位信息
        /**
         * Times are plain Strings, stored and returned without parsing.
         */
        private String createtime;
        private String lastedittime;
        private double ordoffers;
        private String delflag;
        private String fgttype;
        /**
         * The underscore in the name carries into the accessors getClient_flg and setClient_flg;
         * this field and applyInvoiceStatus both read 0 until set.
         */
        private int client_flg;
        private int applyInvoiceStatus;
        private String platformsiteid;//所属站点id
        private String hrid;
        /**
         * A single String, so the class neither splits nor counts the names; it holds exactly what
         * the setter received.
         */
        private String coursenames;//商品名称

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

        public String getOrdno() {
            return ordno;
        }

        public void setOrdno(String ordno) {
            this.ordno = ordno;
        }

        public String getOrdtempno() {
            return ordtempno;
        }

        public void setOrdtempno(String ordtempno) {
            this.ordtempno = ordtempno;
        }

        public String getOrdstatus() {
            return ordstatus;
        }

        public void setOrdstatus(String ordstatus) {
            this.ordstatus = ordstatus;
        }

        public float getOrdmoneysum() {
            return ordmoneysum;
        }

        public void setOrdmoneysum(float ordmoneysum) {
            this.ordmoneysum = ordmoneysum;
        }

        public double getOrdoffers() {
            return ordoffers;
        }

        public void setOrdoffers(double ordoffers) {
            this.ordoffers = ordoffers;
        }

        public String getFgttype() {
            return fgttype;
        }

        public void setFgttype(String fgttype) {
            this.fgttype = fgttype;
        }

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getLastedittime() {
            return lastedittime;
        }

        public void setLastedittime(String lastedittime) {
            this.lastedittime = lastedittime;
        }

        public String getDelflag() {
            return delflag;
        }

        public void setDelflag(String delflag) {
            this.delflag = delflag;
        }

        public String getPlatformsiteid() {
            return platformsiteid;
        }

        public void setPlatformsiteid(String platformsiteid) {
            this.platformsiteid = platformsiteid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getOrganization() {
            return organization;
        }

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public int getApplyInvoiceStatus() {
            return applyInvoiceStatus;
        }

        public void setApplyInvoiceStatus(int applyInvoiceStatus) {
            this.applyInvoiceStatus = applyInvoiceStatus;
        }

        public int getClient_flg() {
            return client_flg;
        }

        public void setClient_flg(int client_flg) {
            this.client_flg = client_flg;
        }

        public String getHrid() {
            return hrid;
        }

        public void setHrid(String hrid) {
            this.hrid = hrid;
        }

        public String getCoursenames() {
            return coursenames;
        }

        public void setCoursenames(String coursenames) {
            this.coursenames = coursenames;
        }
    }
}
