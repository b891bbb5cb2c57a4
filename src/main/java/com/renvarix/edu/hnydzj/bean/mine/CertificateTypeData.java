/*
 * Holds yearly credit records and a single cut-year value as a plain mutable data holder with no
 * logic of its own. The outer object carries cutYear and a list of CertificateType entries. Each
 * entry carries one year's credit totals as floats, plus two lists of TypeListBean rows that
 * describe course types with their period and time range. Nothing links cutYear to the year of any
 * entry, and nothing checks that a row's year matches its parent's year, so any consistency must
 * come from whoever calls the setters.
 */
package com.renvarix.edu.hnydzj.bean.mine;

import java.util.List;

public class CertificateTypeData {

    /**
     * Defaults to 0 until setCutYear is called, so a zero here cannot be told apart from a value
     * that was never set.
     */
    private int cutYear;
    /**
     * Null until setCreditInfos runs; the getter returns the stored reference itself, so changes
     * made through it are seen by every holder of this object.
     */
    private List<CertificateType> creditInfos;

    public int getCutYear() {
        return cutYear;
    }

    public void setCutYear(int cutYear) {
        this.cutYear = cutYear;
    }

    public List<CertificateType> getCreditInfos() {
        return creditInfos;
    }

    public void setCreditInfos(List<CertificateType> creditInfos) {
        this.creditInfos = creditInfos;
    }

    /**
     * One year's credit figures; it is static nested, so it can be built without an outer
     * CertificateTypeData instance.
     */
    public static class CertificateType {

        private int year;
        /**
         * The credit fields are float, so decimals such as 0.1 are stored approximately while 0.5
         * or 1.5 are exact; 0.1f widens to 0.10000000149011612 in double arithmetic.
         */
        private float hasCredit;
        private float gxCredit;
        private float xxCredit;
        private float zyCredit;
        private float pxCredit;
        private float buildMustCredit;
        /**
         * Both lists start null and share the TypeListBean element type; which rows go in
         * defaultList and which go in ucsList is decided only by the caller of the setters.
         */
        private List<TypeListBean> defaultList;
        private List<TypeListBean> ucsList;

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public float getHasCredit() {
            return hasCredit;
        }

        public void setHasCredit(float hasCredit) {
            this.hasCredit = hasCredit;
        }

        public float getGxCredit() {
            return gxCredit;
        }

        public void setGxCredit(float gxCredit) {
            this.gxCredit = gxCredit;
        }

        public float getXxCredit() {
            return xxCredit;
        }

        public void setXxCredit(float xxCredit) {
            this.xxCredit = xxCredit;
        }

        public float getZyCredit() {
            return zyCredit;
        }

        public void setZyCredit(float zyCredit) {
            this.zyCredit = zyCredit;
        }

        public float getPxCredit() {
            return pxCredit;
        }

        public void setPxCredit(float pxCredit) {
            this.pxCredit = pxCredit;
        }

        public float getBuildMustCredit() {
            return buildMustCredit;
        }

        public void setBuildMustCredit(float buildMustCredit) {
            this.buildMustCredit = buildMustCredit;
        }

        public List<TypeListBean> getDefaultList() {
            return defaultList;
        }

        public void setDefaultList(List<TypeListBean> defaultList) {
            this.defaultList = defaultList;
        }

        public List<TypeListBean> getUcsList() {
            return ucsList;
        }

        public void setUcsList(List<TypeListBean> ucsList) {
            this.ucsList = ucsList;
        }

        /**
         * One course-type row; its year field is stored independently of the enclosing
         * CertificateType's year.
         */
        public static class TypeListBean {

            private int year;
            private String courseType;
            private String courseTypeName;
            /**
             * Float with a default of 0, with the same rounding behaviour as the credit fields
             * above.
             */
            private float period;
            private String baseType;
            private String topType;
            /**
             * Held as a single String, so any set of ids inside it stays in whatever joined form
             * the caller supplied and is never split here.
             */
            private String courseIds;
            /**
             * Start and end times are kept as raw Strings with no parsing, so their format and
             * their order relative to each other are not checked.
             */
            private String startTime;
            private String endTime;

            public int getYear() {
                return year;
            }

            public void setYear(int year) {
                this.year = year;
            }

            public String getCourseType() {
                return courseType;
            }

            public void setCourseType(String courseType) {
                this.courseType = courseType;
            }

            public String getCourseTypeName() {
                return courseTypeName;
            }

            public void setCourseTypeName(String courseTypeName) {
                this.courseTypeName = courseTypeName;
            }

            public float getPeriod() {
                return period;
            }

            public void setPeriod(float period) {
                this.period = period;
            }

            public String getBaseType() {
                return baseType;
            }

            public void setBaseType(String baseType) {
                this.baseType = baseType;
            }

            public String getTopType() {
                return topType;
            }

            public void setTopType(String topType) {
                this.topType = topType;
            }

            public String getCourseIds() {
                return courseIds;
            }

            public void setCourseIds(String courseIds) {
                this.courseIds = courseIds;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }
        }
    }
}
