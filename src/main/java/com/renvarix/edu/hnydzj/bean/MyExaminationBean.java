/*
 * Holds a response made of a code string and a list of ExaminationDigest entries, plus a nested
 * DataBean that groups per-course fields such as ids, type names, credit and price amounts, study
 * counts, flags and timestamps. Every accessor in both classes only stores or returns its field,
 * with no validation, conversion or copying. A list passed to a setter is therefore the same
 * object its getter later returns. Values move only through these getters and setters, and neither
 * class calls the other.
 */
package com.renvarix.edu.hnydzj.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * The code and data pair has the same shape as OrderSubclassBean and UpdateSoftBean; here the
 * payload is a list, and it is null until setData is called.
 */
public class MyExaminationBean {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the stored reference, so adding to or clearing the returned list also changes this
     * bean's contents.
     */
    public List<ExaminationDigest> getData() {
        return data;
    }

    public void setData(List<ExaminationDigest> data) {
        this.data = data;
    }

    /**
     * Declared after its accessors; field order does not change anything here, and the field stays
     * null by default.
     */
    private List<ExaminationDigest>  data;
    /**
     * Static nested class, so instances can be created without an enclosing MyExaminationBean; it
     * is a separate type from the ExaminationDigest elements held in data.
     */
    public static  class DataBean {
        private String id;
        private String userid;
        private String cno;
        private String coursetype;
        private String baseCourseType;
        private String baseCourseTypeName;

        private String classify;
        private String courseTypeName;
        /**
         * Primitive int counters such as this one start at 0, so an unset value and a real zero
         * cannot be told apart.
         */
        private int studycwcount;
        /**
         * Credit, cost and sale price use BigDecimal, which keeps decimal amounts exact; they stay
         * null until set, so arithmetic on them needs a null check first.
         */
        private BigDecimal creditnum;
        private BigDecimal ccost;
        private BigDecimal saleprice;
        /**
         * Boolean fields default to false; for fields whose names start with is, the accessors are
         * named like isIsCommen and setIsCommen, so JavaBeans introspection sees the property as
         * isCommen rather than commen.
         */
        private boolean isCommen;
        private boolean commenEnable;
        private boolean isExamOnline;
        private boolean isApplyTrain;
        private int comments;
        private boolean isIncludePackage;

        private boolean noWaterMark;
        private boolean excludeCw;
        private String eduType;

        /**
         * Year, start and finish times are kept as raw strings; no parsing or range check happens
         * here, so any format passes through unchanged.
         */
        private String creditYear;
        private String finishtime;
        private String starttime;
        private String studystatus;
        /**
         * Integer codes such as client_flg, parameters and degree have no constants in this class,
         * so nothing here limits which values they take.
         */
        private int client_flg;
        private String canTry;
        private int parameters;
        private int coursewarecount;
        private String teachername;
        private int cperiod;
        private String teacherid;
        private int degree;
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFinishtime() {
            return finishtime;
        }

        public void setFinishtime(String finishtime) {
            this.finishtime = finishtime;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getCno() {
            return cno;
        }

        public void setCno(String cno) {
            this.cno = cno;
        }

        public String getStudystatus() {
            return studystatus;
        }

        public void setStudystatus(String studystatus) {
            this.studystatus = studystatus;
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

        public int getStudycwcount() {
            return studycwcount;
        }

        public void setStudycwcount(int studycwcount) {
            this.studycwcount = studycwcount;
        }

        public int getCoursewarecount() {
            return coursewarecount;
        }

        public void setCoursewarecount(int coursewarecount) {
            this.coursewarecount = coursewarecount;
        }

        public String getCourseTypeName() {
            return courseTypeName;
        }

        public void setCourseTypeName(String courseTypeName) {
            this.courseTypeName = courseTypeName;
        }

        public BigDecimal getCreditnum() {
            return creditnum;
        }

        public void setCreditnum(BigDecimal creditnum) {
            this.creditnum = creditnum;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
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

        /**
         * Follows the same isIs naming pattern as the other flag accessors; bean tools see the
         * property as isIncludePackage.
         */
        public boolean isIsIncludePackage() {
            return isIncludePackage;
        }

        public void setIsIncludePackage(boolean isIncludePackage) {
            this.isIncludePackage = isIncludePackage;
        }

        public String getTeachername() {
            return teachername;
        }

        public void setTeachername(String teachername) {
            this.teachername = teachername;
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

        public boolean isIsCommen() {
            return isCommen;
        }

        public void setIsCommen(boolean isCommen) {
            this.isCommen = isCommen;
        }

        /**
         * Unlike isIsCommen, this accessor has no doubled is because the field name itself lacks
         * that prefix.
         */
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

        public BigDecimal getSaleprice() {
            return saleprice;
        }

        public void setSaleprice(BigDecimal saleprice) {
            this.saleprice = saleprice;
        }

        /**
         * Returns the same list instance stored by setCdesc; its elements are boxed Integers and
         * may be null, and unboxing a null element into an int throws NullPointerException.
         */
        public List<Integer> getCdesc() {
            return cdesc;
        }

        public void setCdesc(List<Integer> cdesc) {
            this.cdesc = cdesc;
        }
        /**
         * Declared last, after its accessors, and null until setCdesc is called.
         */
        private List<Integer> cdesc;
    }
}
