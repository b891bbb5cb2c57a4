/*
 * Carries the full detail of one course as a mutable bean: scalar attributes, a CoursewareEntity
 * list, a CourseCommentEntity list and the Integer list cdesc. Each getter and setter reads or
 * writes its field directly, with no checks or derived values, so any field never set reads as
 * null, 0, 0.0 or false. It implements Serializable, so Java serialization writes the whole object
 * graph, including both entity lists, in one pass. Many field names repeat those in CourseDigest
 * and CourseInfo, but some that share a name differ in type.
 */
package com.renvarix.edu.hnydzj.bean.course;

import java.io.Serializable;
import java.util.List;

public class CourseDetailEntity implements Serializable {

    private String id;
    private String cno;
    private String cname;
    /**
     * The underscore carries into getClient_flg and setClient_flg, so bean-based tools see the
     * property as client_flg.
     */
    private int client_flg;
    private String canTry;
    private String courseTypeName;
    private String cimage;
    /**
     * As a float, a decimal such as 0.1 is held only approximately, so compare values with a
     * tolerance rather than ==.
     */
    private float creditnum;
    private int degree;
    private int comments;
    private String creditYear;
    private String isShow;
    private String pkgFlag;
    /**
     * The accessors are isIsIncludePackage and setIsIncludePackage, so JavaBeans introspection
     * names the property isIncludePackage, the same as the field.
     */
    private boolean isIncludePackage;
    private String courseStatus;
    private String teachername;
    /**
     * Float here but int in CourseDigest and CourseInfo, so copying a value such as 19.9 into
     * either needs an (int) cast, which in Java truncates it to 19.
     */
    private float ccost;
    /**
     * Differs from courseType only by letter case. This one is a String and courseType is an int,
     * with separate accessors getCoursetype and getCourseType.
     */
    private String coursetype;
    private String baseCourseType;
    private String baseCourseTypeName;
    private int parameters;
    private String orderid;
    private String teacherid;
    /**
     * Double here but int in CourseInfo, so moving 1.5 across needs a cast and arrives as 1.
     */
    private double cperiod;
    /**
     * Separate from commented; no code here sets one from the other, so the two can disagree.
     */
    private boolean isCommen;
    private boolean commented;
    private boolean isExamOnline;
    private boolean isApplyTrain;
    private String eduType;
    private boolean excludeCw;
    private boolean noWaterMark;
    private String classify;
    private String classifyFlag;
    private float saleprice;
    private boolean isTrainCourse;
    /**
     * Typed as Integer here, while CourseDigest declares cdesc as List<?>, so values passed
     * between the two beans need a check or cast on each element.
     */
    private List<Integer> cdesc;
    /**
     * Java serialization also writes every element of this list, so serializing this object
     * succeeds only if the list and each CoursewareEntity in it are serializable.
     */
    private List<CoursewareEntity> list;
    /**
     * descStr, memo, commentFlag and commentList repeat the fields of CourseData, but each object
     * keeps its own values.
     */
    private String descStr;
    private String memo;
    private boolean commentFlag;
    private String signAddress;
    /**
     * The same serialization rule applies as for list: each CourseCommentEntity must be
     * serializable for this object to serialize.
     */
    private List<CourseCommentEntity> commentList;
    /**
     * latitude and longitude default to 0.0, which is also a real position, so an object whose
     * coordinates were never set can't be told apart from one placed at that point.
     */
    private double latitude;
    private double longitude;
    /**
     * Stored as an int, so a fractional distance set from elsewhere needs a cast, which in Java
     * truncates it.
     */
    private int effectiveDistance;
    private int promiseFlag;
    private String coursePercent;
    /**
     * An int, unlike the String fields coursetype and courseTypeName, and it has its own getter
     * and setter.
     */
    private int courseType;
    private String teachingForm;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoursePercent() {
        return coursePercent;
    }

    public void setCoursePercent(String coursePercent) {
        this.coursePercent = coursePercent;
    }

    public String getCno() {
        return cno;
    }

    public void setCno(String cno) {
        this.cno = cno;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public int getClient_flg() {
        return client_flg;
    }

    public void setClient_flg(int client_flg) {
        this.client_flg = client_flg;
    }

    public String getCanTry() {
        return canTry;
    }

    public void setCanTry(String canTry) {
        this.canTry = canTry;
    }

    public String getCourseTypeName() {
        return courseTypeName;
    }

    public void setCourseTypeName(String courseTypeName) {
        this.courseTypeName = courseTypeName;
    }

    public String getCimage() {
        return cimage;
    }

    public void setCimage(String cimage) {
        this.cimage = cimage;
    }

    public float getCreditnum() {
        return creditnum;
    }

    public void setCreditnum(float creditnum) {
        this.creditnum = creditnum;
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

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getPkgFlag() {
        return pkgFlag;
    }

    public void setPkgFlag(String pkgFlag) {
        this.pkgFlag = pkgFlag;
    }

    public boolean isIsIncludePackage() {
        return isIncludePackage;
    }

    public void setIsIncludePackage(boolean isIncludePackage) {
        this.isIncludePackage = isIncludePackage;
    }

    public String getCourseStatus() {
        return courseStatus;
    }

    public void setCourseStatus(String courseStatus) {
        this.courseStatus = courseStatus;
    }

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public float getCcost() {
        return ccost;
    }

    public void setCcost(float ccost) {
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

    public int getParameters() {
        return parameters;
    }

    public void setParameters(int parameters) {
        this.parameters = parameters;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getTeacherid() {
        return teacherid;
    }

    public void setTeacherid(String teacherid) {
        this.teacherid = teacherid;
    }

    public double getCperiod() {
        return cperiod;
    }

    public void setCperiod(double cperiod) {
        this.cperiod = cperiod;
    }

    public boolean isIsCommen() {
        return isCommen;
    }

    public void setIsCommen(boolean isCommen) {
        this.isCommen = isCommen;
    }

    public boolean isCommented() {
        return commented;
    }

    public void setCommented(boolean commented) {
        this.commented = commented;
    }

    public boolean isIsExamOnline() {
        return isExamOnline;
    }

    public void setIsExamOnline(boolean isExamOnline) {
        this.isExamOnline = isExamOnline;
    }

    public boolean isIsApplyTrain() {
        return isApplyTrain;
    }

    public void setIsApplyTrain(boolean isApplyTrain) {
        this.isApplyTrain = isApplyTrain;
    }

    public String getEduType() {
        return eduType;
    }

    public void setEduType(String eduType) {
        this.eduType = eduType;
    }

    public boolean isExcludeCw() {
        return excludeCw;
    }

    public void setExcludeCw(boolean excludeCw) {
        this.excludeCw = excludeCw;
    }

    public boolean isNoWaterMark() {
        return noWaterMark;
    }

    public void setNoWaterMark(boolean noWaterMark) {
        this.noWaterMark = noWaterMark;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getClassifyFlag() {
        return classifyFlag;
    }

    public void setClassifyFlag(String classifyFlag) {
        this.classifyFlag = classifyFlag;
    }

    public float getSaleprice() {
        return saleprice;
    }

    public void setSaleprice(float saleprice) {
        this.saleprice = saleprice;
    }

    public boolean isTrainCourse() {
        return isTrainCourse;
    }

    public void setIsTrainCourse(boolean isTrainCourse) {
        this.isTrainCourse = isTrainCourse;
    }

    /**
     * Returns the stored list reference itself, so changes made through it show up in this object.
     */
    public List<Integer> getCdesc() {
        return cdesc;
    }

    public void setCdesc(List<Integer> cdesc) {
        this.cdesc = cdesc;
    }

    /**
     * Like getCdesc, this hands out the live list rather than a copy.
     */
    public List<CoursewareEntity> getList() {
        return list;
    }

    public void setList(List<CoursewareEntity> list) {
        this.list = list;
    }

    public String getDescStr() {
        return descStr;
    }

    public void setDescStr(String descStr) {
        this.descStr = descStr;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public boolean isCommentFlag() {
        return commentFlag;
    }

    public void setCommentFlag(boolean commentFlag) {
        this.commentFlag = commentFlag;
    }

    public String getSignAddress() {
        return signAddress;
    }

    public void setSignAddress(String signAddress) {
        this.signAddress = signAddress;
    }

    public List<CourseCommentEntity> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CourseCommentEntity> commentList) {
        this.commentList = commentList;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getEffectiveDistance() {
        return effectiveDistance;
    }

    public void setEffectiveDistance(int effectiveDistance) {
        this.effectiveDistance = effectiveDistance;
    }

    public int getPromiseFlag() {
        return promiseFlag;
    }

    public void setPromiseFlag(int promiseFlag) {
        this.promiseFlag = promiseFlag;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public String getTeachingForm() {
        return teachingForm;
    }

    public void setTeachingForm(String teachingForm) {
        this.teachingForm = teachingForm;
    }
}
