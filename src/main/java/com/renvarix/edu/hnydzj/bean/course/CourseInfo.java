/*
 * Represents one course row, with a row kind in type (TYPE_HEAD or TYPE_BODY) and a checked
 * selection flag, alongside price, period, naming, teacher and classification values. A new object
 * starts as a body row with checked set to true, while every other field starts at null, 0 or
 * false until a setter runs. The accessors read and write fields directly, so related pairs such
 * as courseId and courseid, or cname and coursename, are stored separately and never synced here.
 */
package com.renvarix.edu.hnydzj.bean.course;

/**
 * @Description: 课程数据实体
 */

public class CourseInfo {

    /**
     * Row kinds for the type field. Only these two values are declared, but setType stores any
     * int, such as 2, without checking it.
     */
    public static final int TYPE_HEAD = 0;
    public static final int TYPE_BODY = 1;

    private String id;
    /**
     * courseId and courseid differ only by case and have separate accessors, getCourseId and
     * getCourseid, so a value set through one is not visible through the other.
     */
    private String courseId;  //课程ID
    private String courseid;
    /**
     * price and saleprice are independent floats; nothing here derives one from the other.
     */
    private float price;  //课程价格
    private int period;  //课程课时数
    private float saleprice;
    /**
     * Neither setter copies into the other name field, so a reader must pick the one that was
     * filled.
     */
    private String cname;  //cname和coursename为课程的名字
    private String coursename;
    private String cimage;
    private String teachername;
    private String teacherid;
    private String saleStatus;  //课程状态
    private int coursewarecount;
    private boolean iszboNow;
    /**
     * Starts at TYPE_BODY, so an object built without calling setType reads as a body row with
     * value 1.
     */
    private int type = TYPE_BODY;
    private float creditnum;
    /**
     * Starts as true, so a new object counts as selected, and deselecting it takes an explicit
     * setChecked(false).
     */
    private boolean checked = true;
    private String teachingForm;  //教学形式
    private String courseTypeName;
    private int degree;
    private int comments;
    private String creditYear;
    private String courseStatus;
    /**
     * An int, matching CourseDigest but not CourseDetailEntity's float, so a detail value of 19.9
     * arrives here as 19 after an (int) cast.
     */
    private int ccost;
    private String coursetype;
    private String baseCourseType;  //基础课程类型
    private String baseCourseTypeName;
    /**
     * An int here, but a double in CourseDetailEntity and CourseDigest, so a value such as 1.5
     * from either is truncated to 1 when cast.
     */
    private int cperiod;  //课程小时数
    private String eduType;
    /**
     * Kept as a String rather than a boolean, so callers compare its text; nothing here checks the
     * value.
     */
    private String classifyFlag;  //此课程是否在提供的群体中
    private String classify;  //课程分类群体
    /**
     * An int that defaults to 0 when never set.
     */
    private int promiseFlag; //预约状态

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public float getSaleprice() {
        return saleprice;
    }

    public void setSaleprice(float saleprice) {
        this.saleprice = saleprice;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getCoursename() {
        return coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    public String getCimage() {
        return cimage;
    }

    public void setCimage(String cimage) {
        this.cimage = cimage;
    }

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public String getTeacherid() {
        return teacherid;
    }

    public void setTeacherid(String teacherid) {
        this.teacherid = teacherid;
    }

    public String getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(String saleStatus) {
        this.saleStatus = saleStatus;
    }

    public int getCoursewarecount() {
        return coursewarecount;
    }

    public void setCoursewarecount(int coursewarecount) {
        this.coursewarecount = coursewarecount;
    }

    public boolean isIszboNow() {
        return iszboNow;
    }

    public void setIszboNow(boolean iszboNow) {
        this.iszboNow = iszboNow;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getCreditnum() {
        return creditnum;
    }

    public void setCreditnum(float creditnum) {
        this.creditnum = creditnum;
    }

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

    public String getCourseTypeName() {
        return courseTypeName;
    }

    public void setCourseTypeName(String courseTypeName) {
        this.courseTypeName = courseTypeName;
    }

    public int getDegree() {
        return degree;
    }

    public void setDegree(int degree) {
        this.degree = degree;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public String getCreditYear() {
        return creditYear;
    }

    public void setCreditYear(String creditYear) {
        this.creditYear = creditYear;
    }

    public String getCourseStatus() {
        return courseStatus;
    }

    public void setCourseStatus(String courseStatus) {
        this.courseStatus = courseStatus;
    }

    public int getCcost() {
        return ccost;
    }

    public void setCcost(int ccost) {
        this.ccost = ccost;
    }

    public String getCoursetype() {
        return coursetype;
    }

    public void setCoursetype(String coursetype) {
        this.coursetype = coursetype;
    }

    public String getBaseCourseType() {
        return baseCourseType;
    }

    public void setBaseCourseType(String baseCourseType) {
        this.baseCourseType = baseCourseType;
    }

    public String getBaseCourseTypeName() {
        return baseCourseTypeName;
    }

    public void setBaseCourseTypeName(String baseCourseTypeName) {
        this.baseCourseTypeName = baseCourseTypeName;
    }

    public int getCperiod() {
        return cperiod;
    }

    public void setCperiod(int cperiod) {
        this.cperiod = cperiod;
    }

    public String getEduType() {
        return eduType;
    }

    public void setEduType(String eduType) {
        this.eduType = eduType;
    }

    public String getClassifyFlag() {
        return classifyFlag;
    }

    public void setClassifyFlag(String classifyFlag) {
        this.classifyFlag = classifyFlag;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public int getPromiseFlag() {
        return promiseFlag;
    }

    public void setPromiseFlag(int promiseFlag) {
        this.promiseFlag = promiseFlag;
    }
}
