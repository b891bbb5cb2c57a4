/*
 * Holds a course package as nested plain data: one BaseInfoBean, scalar fields at the top level,
 * and a list of SubCourseListBean entries. All three classes only store and return values, and no
 * method computes, validates or copies anything, so a bean reflects exactly what was last set.
 * Getters hand back the stored references, so a caller editing the returned List or nested bean
 * edits this package too. All three implement Serializable, so the whole graph, list elements
 * included, can be written out as one object, provided the List placed in subCourseList is itself
 * serializable.
 */
package com.renvarix.edu.hnydzj.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so Java derives one from each
 * class's structure. Adding, removing or retyping a field changes it, and bytes serialized before
 * the change then fail to deserialize with InvalidClassException.
 */
public class CoursePackageBean implements Serializable {

    /**
     * Null until setBaseInfo runs. Its id, cname and cimage are separate from the outer fields of
     * the same names, and nothing here copies between them, so a package can hold different values
     * at each level.
     */
    private BaseInfoBean baseInfo;
    private String id;
    private String cname;
    /**
     * Kept as a String rather than a number, so comparing two values follows string rules; for
     * example "9".compareTo("10") is positive, so "9" sorts after "10".
     */
    private String creditYear;
    private String cimage;
    /**
     * BigDecimal keeps the decimal digits as given, but equals also compares scale: 2.0 and 2 are
     * not equal under equals, while compareTo returns 0 for them, so numeric checks on this field
     * should use compareTo.
     */
    private BigDecimal creditnum;
    /**
     * Null until set, and calling add, compareTo or any other method on it while null throws
     * NullPointerException, so callers that total or compare costs must check it first.
     */
    private BigDecimal ccost;
    /**
     * The explicit false matches the default for boolean, so the flag starts false even when an
     * instance is created without running field initializers.
     */
    private boolean isSpread=false;
    /**
     * Null and empty are distinct states. Null means setSubCourseList was never called or was
     * given null, and iterating it then throws; an empty list simply yields no entries.
     */
    private List<SubCourseListBean> subCourseList;

    public BaseInfoBean getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(BaseInfoBean baseInfo) {
        this.baseInfo = baseInfo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getCreditYear() {
        return creditYear;
    }

    public void setCreditYear(String creditYear) {
        this.creditYear = creditYear;
    }

    public String getCimage() {
        return cimage;
    }

    public void setCimage(String cimage) {
        this.cimage = cimage;
    }

    public BigDecimal getCreditnum() {
        return creditnum;
    }

    public void setCreditnum(BigDecimal creditnum) {
        this.creditnum = creditnum;
    }

    public BigDecimal getCcost() {
        return ccost;
    }

    public void setCcost(BigDecimal ccost) {
        this.ccost = ccost;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through the result changes
     * this bean. setSubCourseList likewise keeps the caller's list, so later edits by that caller
     * show up here.
     */
    public List<SubCourseListBean> getSubCourseList() {
        return subCourseList;
    }

    public void setSubCourseList(List<SubCourseListBean> subCourseList) {
        this.subCourseList = subCourseList;
    }

    /**
     * The accessor names follow the pattern for a property called spread, while the field is named
     * isSpread, so code that matches by field name and code that matches by accessor name use
     * different keys.
     */
    public boolean isSpread() {
        return isSpread;
    }

    public void setSpread(boolean spread) {
        isSpread = spread;
    }

    /**
     * Static, so it holds no reference to an enclosing CoursePackageBean and can be created,
     * stored or serialized on its own. Its int and boolean fields read 0 or false when never set,
     * which cannot be told apart from an explicit 0 or false.
     */
    public static class BaseInfoBean implements Serializable {

        private String id;
        private String cno;
        private String cname;
        /**
         * An int here but a BigDecimal in CurriculumListBean.DataBean, so moving a value between
         * the two needs a conversion such as intValue, which drops any fraction: 1.9 becomes 1.
         */
        private int client_flg;
        private String cimage;
        private int degree;
        private int comments;
        private String teachingForm;
        private int effectiveDistance;
        private boolean isIncludePackage;
        private String summary;
        private String teachername;
        private int parameters;
        private String teacherid;
        private int cperiod;
        private boolean isCommen;
        private boolean commenEnable;
        private boolean isExamOnline;
        private boolean isApplyTrain;
        private boolean excludeCw;
        private boolean noWaterMark;
        private String classify;
        /**
         * Stored as a String rather than a boolean, so tests on it must use equals on the exact
         * text, and null and an empty string are different values.
         */
        private String iszb;
        private boolean isTrainCourse;
        private boolean isChoose;
        private int promiseFlag;


        public String getIszb() {
            return iszb;
        }

        public void setIszb(String iszb) {
            this.iszb = iszb;
        }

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

        public String getCimage() {
            return cimage;
        }

        public void setCimage(String cimage) {
            this.cimage = cimage;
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

        /**
         * The accessor names give a property called isIncludePackage, matching the field.
         * SubCourseListBean pairs the same field name with isIncludePackage and setIncludePackage,
         * a property called includePackage, so the two classes expose it under different names.
         */
        public boolean isIsIncludePackage() {
            return isIncludePackage;
        }

        public void setIsIncludePackage(boolean isIncludePackage) {
            this.isIncludePackage = isIncludePackage;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getTeachername() {
            return teachername;
        }

        public void setTeachername(String teachername) {
            this.teachername = teachername;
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

        public int getCperiod() {
            return cperiod;
        }

        public void setCperiod(int cperiod) {
            this.cperiod = cperiod;
        }

        /**
         * Same pattern as isIsIncludePackage: the property name here is isCommen.
         */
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

        public int getPromiseFlag() {
            return promiseFlag;
        }

        public void setPromiseFlag(int promiseFlag) {
            this.promiseFlag = promiseFlag;
        }
    }

    /**
     * One entry of subCourseList, also static and Serializable. It carries its own creditnum,
     * ccost and saleprice, and no code here sums the entries into the package's creditnum or
     * ccost, so package totals and entry values are set independently.
     */
    public static class SubCourseListBean implements Serializable{

        private String id;
        private String cno;
        private String cname;
        private int client_flg;
        private String courseTypeName;
        private String cimage;
        private BigDecimal creditnum;
        private int degree;
        private int comments;
        private String creditYear;
        /**
         * isShow, creleaseflag and expiredFlag are Strings, so each test needs equals against the
         * exact text and must allow for null.
         */
        private String isShow;
        private int effectiveDistance;
        private String creleaseflag;
        private String expiredFlag;
        private boolean isIncludePackage;
        private BigDecimal ccost;
        private String coursetype;
        private String baseCourseType;
        private String baseCourseTypeName;
        private int parameters;
        private int cperiod;
        private boolean isCommen;
        private boolean commenEnable;
        private boolean isExamOnline;
        private boolean isApplyTrain;
        private String eduType;
        private boolean excludeCw;
        private boolean noWaterMark;
        private boolean isChoose;
        private String classifyFlag;
        private String classify;
        /**
         * A separate BigDecimal from ccost, and nothing here relates the two, so either can be
         * null while the other is set.
         */
        private BigDecimal saleprice;
        private String platformCourseId;
        private String groupFlag;
        /**
         * An int, so a bean whose promiseFlag was never set reads 0, exactly as one set to 0 does.
         */
        private int promiseFlag;
        private boolean isTrainCourse;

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

        public BigDecimal getCreditnum() {
            return creditnum;
        }

        public void setCreditnum(BigDecimal creditnum) {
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

        public boolean isIncludePackage() {
            return isIncludePackage;
        }

        public void setIncludePackage(boolean includePackage) {
            isIncludePackage = includePackage;
        }

        public BigDecimal getCcost() {
            return ccost;
        }

        public void setCcost(BigDecimal ccost) {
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

        public int getCperiod() {
            return cperiod;
        }

        public void setCperiod(int cperiod) {
            this.cperiod = cperiod;
        }

        /**
         * This class drops the extra Is from these accessors, as it does for isExamOnline,
         * isApplyTrain, isTrainCourse and isChoose, while BaseInfoBean keeps it. Code copying
         * flags between the two classes must therefore call setIsCommen on one and setCommen on
         * the other.
         */
        public boolean isCommen() {
            return isCommen;
        }

        public void setCommen(boolean commen) {
            isCommen = commen;
        }

        public boolean isCommenEnable() {
            return commenEnable;
        }

        public void setCommenEnable(boolean commenEnable) {
            this.commenEnable = commenEnable;
        }

        public boolean isExamOnline() {
            return isExamOnline;
        }

        public void setExamOnline(boolean examOnline) {
            isExamOnline = examOnline;
        }

        public boolean isApplyTrain() {
            return isApplyTrain;
        }

        public void setApplyTrain(boolean applyTrain) {
            isApplyTrain = applyTrain;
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

        public BigDecimal getSaleprice() {
            return saleprice;
        }

        public void setSaleprice(BigDecimal saleprice) {
            this.saleprice = saleprice;
        }

        public boolean isTrainCourse() {
            return isTrainCourse;
        }

        public void setTrainCourse(boolean trainCourse) {
            isTrainCourse = trainCourse;
        }

        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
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
    }
}
