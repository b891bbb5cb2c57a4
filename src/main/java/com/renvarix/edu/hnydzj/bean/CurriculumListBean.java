/*
 * Holds a code plus a list of DataBean course records, each a flat set of values with plain
 * accessors and no logic. The outer class can only be built through its two-argument constructor,
 * which takes data before code. Its toString walks into the list, so one call prints every record.
 * DataBean mixes number types (some fields are BigDecimal, some float and some int), so reading
 * them across beans needs care with null and rounding.
 */
package com.renvarix.edu.hnydzj.bean;

import java.math.BigDecimal;
import java.util.List;

public class CurriculumListBean {
    private String code;
    /**
     * Null and empty differ. The constructor stores whatever list is passed, including null, and
     * getData returns that same reference, so edits made through it change this bean.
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
     * Builds the text by concatenation, so a null code appears as 'null' in quotes and a null data
     * appears as null. A non-null list prints in brackets, showing each DataBean's own toString
     * separated by commas.
     */
    @Override
    public String toString() {
        return "CurriculumListBean{" +
                "code='" + code + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Static, so records can exist without an outer instance. Compared with
     * CoursePackageBean.SubCourseListBean, client_flg, degree, parameters and cperiod are
     * BigDecimal here, so they can be null and need conversion: intValue on 3.7 gives 3, and on a
     * null field it throws NullPointerException.
     */
    public static class DataBean {
        private String id;
        private String cno;
        private String cname;
        private BigDecimal client_flg;
        /**
         * canTry, like isShow, pkgFlag and courseStatus, is a String, so checks must compare the
         * exact text with equals and allow for null.
         */
        private String canTry;
        private String courseTypeName;

        private String cimage;

        /**
         * A float holds a binary approximation: adding 0.1f ten times gives 1.0000001 rather than
         * 1.0, so totals built from creditnum can drift, unlike the BigDecimal creditnum in
         * CoursePackageBean.
         */
        private float creditnum;
        private BigDecimal degree;
        /**
         * An int, so an unset value reads 0; both CoursePackageBean nested classes also declare
         * comments as an int.
         */
        private int comments;
        private String creditYear;
        private String isShow;//是否在页面显示
        private String pkgFlag;//是否套餐
        private boolean isIncludePackage;//是否包含套餐
        private String courseStatus;
        private String teachername;
        /**
         * BigDecimal while saleprice is a float, so combining them converts one side. new
         * BigDecimal(0.1f) yields 0.100000001490116119384765625 and BigDecimal.valueOf(0.1f)
         * yields 0.10000000149011612; neither is exactly 0.1.
         */
        private BigDecimal ccost;
        private String coursetype;
        private String baseCourseType;
        private String baseCourseTypeName;
        private BigDecimal parameters;
        private String teacherid;
        private BigDecimal cperiod;
        private boolean isCommen;
        private boolean commenEnable;
        private boolean isExamOnline;
        private boolean isApplyTrain;
        private String eduType;
        private boolean excludeCw;
        private boolean noWaterMark;
        private String classify;
        /**
         * A float, so the same rounding as creditnum applies: a price such as 19.9 prints as 19.9
         * but is not stored as exactly 19.9.
         */
        private float saleprice;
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

        public BigDecimal getClient_flg() {
            return client_flg;
        }

        public void setClient_flg(BigDecimal client_flg) {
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

        public BigDecimal getDegree() {
            return degree;
        }

        public void setDegree(BigDecimal degree) {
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

        /**
         * The accessors give a property named isIncludePackage, as in BaseInfoBean; isIsCommen,
         * isIsExamOnline and isIsApplyTrain follow the same form.
         */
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

        public BigDecimal getParameters() {
            return parameters;
        }

        public void setParameters(BigDecimal parameters) {
            this.parameters = parameters;
        }

        public String getTeacherid() {
            return teacherid;
        }

        public void setTeacherid(String teacherid) {
            this.teacherid = teacherid;
        }

        public BigDecimal getCperiod() {
            return cperiod;
        }

        public void setCperiod(BigDecimal cperiod) {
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

        public String getTeachingForm() {
            return teachingForm;
        }

        public void setTeachingForm(String teachingForm) {
            this.teachingForm = teachingForm;
        }

        /**
         * Concatenates the fields from id to saleprice in declaration order. String values are
         * wrapped in single quotes and the rest are not, and a null value prints as null.
         */
        @Override
        public String toString() {
            return "ExerciseEntity{" +
                    "id='" + id + '\'' +
                    ", cno='" + cno + '\'' +
                    ", cname='" + cname + '\'' +
                    ", client_flg=" + client_flg +
                    ", canTry='" + canTry + '\'' +
                    ", courseTypeName='" + courseTypeName + '\'' +
                    ", cimage='" + cimage + '\'' +
                    ", creditnum=" + creditnum +
                    ", degree=" + degree +
                    ", comments=" + comments +
                    ", creditYear='" + creditYear + '\'' +
                    ", isShow='" + isShow + '\'' +
                    ", pkgFlag='" + pkgFlag + '\'' +
                    ", isIncludePackage=" + isIncludePackage +
                    ", courseStatus='" + courseStatus + '\'' +
                    ", teachername='" + teachername + '\'' +
                    ", ccost=" + ccost +
                    ", coursetype='" + coursetype + '\'' +
                    ", baseCourseType='" + baseCourseType + '\'' +
                    ", baseCourseTypeName='" + baseCourseTypeName + '\'' +
                    ", parameters=" + parameters +
                    ", teacherid='" + teacherid + '\'' +
                    ", cperiod=" + cperiod +
                    ", isCommen=" + isCommen +
                    ", commenEnable=" + commenEnable +
                    ", isExamOnline=" + isExamOnline +
                    ", isApplyTrain=" + isApplyTrain +
                    ", eduType='" + eduType + '\'' +
                    ", excludeCw=" + excludeCw +
                    ", noWaterMark=" + noWaterMark +
                    ", classify='" + classify + '\'' +
                    ", saleprice=" + saleprice +
                    '}';
        }
    }

    /**
     * The only declared constructor, so Java provides no no-argument one and every new
     * CurriculumListBean must pass both values. The order is data first, then code, the reverse of
     * the fields' order.
     */
    public CurriculumListBean(List<DataBean> data, String code) {
        this.data = data;
        this.code = code;
    }
}
