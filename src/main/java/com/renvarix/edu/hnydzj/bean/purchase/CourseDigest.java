/*
 * Describes one course inside an order as a flat mutable record. It holds order and user
 * references, course identity and display fields, credit, status flags, pricing and timestamps.
 * Every field is read and written through a matching getter and setter with no validation or
 * derived values, so statuses, flags and times are stored as the raw Strings supplied.
 * OrderDetailsEntity keeps a list of these records as its per-course lines.
 */
package com.renvarix.edu.hnydzj.bean.purchase;

/**
 * 课程摘要实体对象
 */
public class CourseDigest {
    /**
     * Null until set, like every String field here; the class itself requires none of them.
     */
    private String id ;
    private String orderid;// 主定单id
    private String courseid ;//课程id
    private String userid ;

    private String cimage ;//课程封面
    private String coursename ;//课程名称
    /**
     * cno and courseno are separate fields that are never synchronised, so setting one leaves the
     * other unchanged.
     */
    private String cno ;//课程代码,cno
    private String orderno;

    private String courseno ;// 课程代码
    /**
     * This is a float while price and savedmoney are double; arithmetic that mixes them widens the
     * float first, so 0.1f takes part as 0.10000000149011612.
     */
    private float creditnum ; //学分

    /**
     * The status and flag fields are free-form Strings; the class accepts any value, including
     * null or empty.
     */
    private String studystatus ;//学习状态
    private String dropstatus  ;//下架状态
    private String buyflag ;//购买状态
    /**
     * Doubles hold amounts in binary floating point, so 0.1 plus 0.2 gives 0.30000000000000004,
     * which matters if totals are compared for exact equality.
     */
    private double price ;//原始价格
    private double savedmoney;
    private String siteid ;
    private String delflag ;      //删除标志
    /**
     * Creation and edit times are kept as unparsed Strings with no format check.
     */
    private String createtime;
    private String lastedittime;
    private String invalidCourse;
    /**
     * A primitive int that reads 0 until setVersion is called.
     */
    private int version;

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

    public double getSavedmoney() {
        return savedmoney;
    }

    public void setSavedmoney(double savedmoney) {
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

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getInvalidCourse() {
        return invalidCourse;
    }

    public void setInvalidCourse(String invalidCourse) {
        this.invalidCourse = invalidCourse;
    }
}
