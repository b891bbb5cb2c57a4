/*
 * Stores one course's summary values as a mutable bean whose getters and setters read and write
 * each field directly, with no checks or derived values. Unlike CourseDetailEntity it is not
 * Serializable and holds no courseware or comment lists; its only collection is cdesc, typed
 * List<?>. It adds values absent from the detail bean, namely creleaseflag, expiredFlag,
 * commenEnable, isChoose, groupFlag and platformCourseId, and it lacks orderid, classifyFlag and
 * the coordinates. Fields never set stay null, 0, 0.0 or false.
 */
package com.renvarix.edu.hnydzj.bean.course;

import java.util.List;

/**
 * @Description: 课程列表信息
 */

public class CourseDigest {

    private String id;
    private String cno;
    private String cname;
    /**
     * The underscore carries into getClient_flg and setClient_flg, so bean tools expose the
     * property as client_flg.
     */
    private int client_flg;
    private String canTry;
    private String courseTypeName;
    private String cimage;
    private float creditnum;
    private int degree;
    private int comments;
    private String creditYear;
    private String isShow;
    private String pkgFlag;
    /**
     * The accessors are isIsIncludePackage and setIsIncludePackage, so introspection sees one
     * property named isIncludePackage.
     */
    private boolean isIncludePackage;
    private String creleaseflag;
    /**
     * Held without the latitude and longitude that CourseDetailEntity carries, so this bean gives
     * a distance but no position to measure it from.
     */
    private int effectiveDistance;
    private String expiredFlag;
    private String courseStatus;
    private String teachername;
    /**
     * An int here, but a float in CourseDetailEntity, so filling this field from a detail bean's
     * 19.9 needs an (int) cast that yields 19.
     */
    private int ccost;
    private String coursetype;
    private String baseCourseType;
    private String baseCourseTypeName;
    private int parameters;
    private String teacherid;
    private double cperiod;
    /**
     * isCommen and commenEnable are independent booleans; setting one never changes the other.
     */
    private boolean isCommen;
    private boolean commenEnable;
    private boolean isExamOnline;
    private boolean isApplyTrain;
    private String eduType;
    private boolean excludeCw;
    private boolean noWaterMark;
    private String classify;
    private float saleprice;
    /**
     * The accessors are isIsTrainCourse and setIsTrainCourse, so bean introspection sees a single
     * property named isTrainCourse.
     */
    private boolean isTrainCourse;
    /**
     * Defaults to false like every boolean here, so an unset digest reads as not chosen.
     */
    private boolean isChoose;
    private String platformCourseId;
    private String groupFlag;
    private int promiseFlag;
    /**
     * The wildcard type means elements come back as Object and callers must cast them. The setter
     * accepts a list of any element type, such as a List<String>, so nothing here enforces the
     * Integer elements that CourseDetailEntity uses.
     */
    private List<?> cdesc;
    private String teachingForm;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getTeachingForm() {
        return teachingForm;
    }

    public void setTeachingForm(String teachingForm) {
        this.teachingForm = teachingForm;
    }

    public int getEffectiveDistance() {
        return effectiveDistance;
    }

    public void setEffectiveDistance(int effectiveDistance) {
        this.effectiveDistance = effectiveDistance;
    }

    public String getCreleaseflag() {
        return creleaseflag;
    }

    public void setCreleaseflag(String creleaseflag) {
        this.creleaseflag = creleaseflag;
    }

    public String getExpiredFlag() {
        return expiredFlag;
    }

    public void setExpiredFlag(String expiredFlag) {
        this.expiredFlag = expiredFlag;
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

    public int getParameters() {
        return parameters;
    }

    public void setParameters(int parameters) {
        this.parameters = parameters;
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

    public boolean isCommenEnable() {
        return commenEnable;
    }

    public void setCommenEnable(boolean commenEnable) {
        this.commenEnable = commenEnable;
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

    public float getSaleprice() {
        return saleprice;
    }

    public void setSaleprice(float saleprice) {
        this.saleprice = saleprice;
    }

    public boolean isIsTrainCourse() {
        return isTrainCourse;
    }

    public void setIsTrainCourse(boolean isTrainCourse) {
        this.isTrainCourse = isTrainCourse;
    }

    public boolean isIsChoose() {
        return isChoose;
    }

    public void setIsChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }

    public String getPlatformCourseId() {
        return platformCourseId;
    }

    public void setPlatformCourseId(String platformCourseId) {
        this.platformCourseId = platformCourseId;
    }

    public String getGroupFlag() {
        return groupFlag;
    }

    public void setGroupFlag(String groupFlag) {
        this.groupFlag = groupFlag;
    }

    public int getPromiseFlag() {
        return promiseFlag;
    }

    public void setPromiseFlag(int promiseFlag) {
        this.promiseFlag = promiseFlag;
    }

    /**
     * Returns the stored list reference, not a copy, so edits through it change this object.
     */
    public List<?> getCdesc() {
        return cdesc;
    }

    public void setCdesc(List<?> cdesc) {
        this.cdesc = cdesc;
    }
}
