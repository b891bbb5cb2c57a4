/*
 * Nests plain data holders three levels deep: the outer class pairs a code string with one
 * DataBean, DataBean carries a CourseBean plus two strings, and CourseBean holds course-wide
 * fields plus a list of ListBean entries. None of these classes declares a constructor, so each
 * starts from Java's defaults, with null references, zero numbers and false flags, and is filled
 * through setters. Accessors store and return references as given, with no copying of lists and no
 * value checks. Several boolean accessors carry a doubled is prefix, which decides the property
 * names seen by anything that maps properties through accessor names.
 */
package com.renvarix.edu.hnydzj.bean;

import java.math.BigDecimal;
import java.util.List;

public class CourseDeatilsBean {

    private String code;

    /**
     * A single object rather than a list, and null until setData is called.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until setCourse is called, so a chain such as getData().getCourse() can meet null
         * at either step.
         */
        private CourseBean course;
        private String descStr;
        private String memo;

        public CourseBean getCourse() {
            return course;
        }

        public void setCourse(CourseBean course) {
            this.course = course;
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

        /**
         * Holds money and credit values in three different numeric types, BigDecimal for ccost,
         * double for saleprice and float for creditnum, so moving a value from one to another
         * gains or loses digits as traced at each field.
         */
        public static class CourseBean {

            private String baseCourseType;
            private String baseCourseTypeName;
            /**
             * BigDecimal keeps decimal digits exactly, but its equals also compares scale, so
             * 10.00 and 10 are unequal under equals while compareTo returns 0.
             */
            private BigDecimal ccost;
            private String cimage;
            private String cname;
            private String cno;
            private String coursePercent;
            private String coursetype;
            private String creditYear;
            private String id;
            private String isShow;
            /**
             * Stored by reference and null until set, so callers cannot assume an empty list;
             * entries keep whatever order the setter received.
             */
            private List<ListBean> list;
            /**
             * A double rounds in binary: 0.1 + 0.2 gives 0.30000000000000004, so comparing this
             * exactly with a value taken from ccost can fail.
             */
            private double saleprice;
            /**
             * Holds boxed Integers, so elements may be null, and == between two elements compares
             * identity, which matches value only inside the cached range -128 to 127.
             */
            private List<Integer> cdesc;
            /**
             * Starts false, which is also Java's default for a boolean field; under JavaBeans
             * naming its accessors isTrainCourse and setTrainCourse expose a property called
             * trainCourse, not isTrainCourse.
             */
            private boolean isTrainCourse = false;

            private String courseStatus; //    课程是否可学习状态
            private String teachername;//    教师名称
            /**
             * Its accessors are isIsIncludePackage and setIsIncludePackage, so JavaBeans
             * introspection strips one is and names the property isIncludePackage, matching the
             * field name.
             */
            private boolean isIncludePackage; //   是否有资格购买课程套餐
            private String pkgFlag;//    课程套餐的flag
            /**
             * A primitive int, so a count that was never set reads as 0, the same as a real count
             * of zero.
             */
            private int comments;//   课程评论数
            private String teacherid;//    教师id
            private int cperiod;//    课程学时
            /**
             * Like isExamOnline and isApplyTrain, this field is read through an isIs accessor, so
             * the introspected property keeps the is prefix and matches the field name.
             */
            private boolean isCommen;//是否已评论
            /**
             * This field has no is prefix, so its getter is isCommenEnable and the property is
             * commenEnable, unlike its neighbours.
             */
            private boolean commenEnable;//是否可评论
            private boolean isExamOnline;//是否可参加结业考试
            private boolean isApplyTrain;//是否已申请结业证书

            private String eduType;//课程所属下拉类型

            private boolean excludeCw;

            private boolean noWaterMark;//是否需要添加水印

            private String classify;//课程类型

            /**
             * Any int is accepted and the default is 0; the class does not limit this to
             * particular values.
             */
            private int client_flg;//是否支持PC端课程测试
            /**
             * Stored as a String rather than a boolean, so any test against it is a string
             * comparison, and null means it was never set.
             */
            private String canTry;//是否可以试学
            private String courseTypeName;
            /**
             * A float keeps about seven significant digits: 0.1f widened to double reads
             * 0.10000000149011612, while ListBean.creditnum is a double, so a sum of entry values
             * compared with this one can differ slightly.
             */
            private float creditnum;
            private int degree;

            /**
             * A plain int, with no masking or range check applied by the class.
             */
            private int parameters;//课程参数设置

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

            public double getSaleprice() {
                return saleprice;
            }

            public void setSaleprice(double saleprice) {
                this.saleprice = saleprice;
            }

            /**
             * Returns the stored list itself, so a change made through it is visible to every
             * holder of this CourseBean.
             */
            public List<Integer> getCdesc() {
                return cdesc;
            }

            public void setCdesc(List<Integer> cdesc) {
                this.cdesc = cdesc;
            }

            /**
             * Named after the property trainCourse rather than the field, so renaming the field
             * leaves introspected names alone, but renaming this getter or its setter changes
             * them.
             */
            public boolean isTrainCourse() {
                return isTrainCourse;
            }

            /**
             * Assigns without this., which works because the parameter is named trainCourse and so
             * does not shadow the field isTrainCourse.
             */
            public void setTrainCourse(boolean trainCourse) {
                isTrainCourse = trainCourse;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * One entry in a course's list, holding identifiers, display fields, live-session
             * fields and per-entry study progress; its only link to the owning CourseBean is the
             * courseid string.
             */
            public static class ListBean {

                private String id;

                /**
                 * zboStartTime:直播开始时间
                 * zbostate:直播状态
                 */
                private String zbostate;
                private String teacherid;
                /**
                 * A double, while CourseBean.creditnum is a float, so assigning this value there
                 * narrows it: 1.1 stored as a float widens back to 1.100000023841858.
                 */
                private double creditnum;
                private String courseid;
                private String createtype;
                private String time;
                private String moduldtype;
                private String cwno;
                /**
                 * An int, so only whole numbers can be held.
                 */
                private int period;
                private String cwname;
                private String cwimage;
                /**
                 * A String, so its states are whatever text was stored; nothing here limits the
                 * set of values.
                 */
                private String studystatus;
                /**
                 * Separate from CourseBean.client_flg; nothing in these classes keeps the two in
                 * step.
                 */
                private int client_flg;
                /**
                 * cwreleasedir :发布目录
                 */

                private String cwreleasedir;

                private String cwscorm;
                /**
                 * A String rather than a boolean, and null if never set.
                 */
                private String ismultiBit;
                /**
                 * This field and lessonprocess both default to 0, which the class cannot tell
                 * apart from a stored 0.
                 */
                private int lessonlocation;//上次位置
                private int lessonprocess;//  该章节已学进度
                /**
                 * Kept as an unparsed string, like time, so compareTo on two of these orders them
                 * by characters, not by instant.
                 */
                private String zboStartTime;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getCwname() {
                    return cwname;
                }

                public void setCwname(String cwname) {
                    this.cwname = cwname;
                }

                public int getPeriod() {
                    return period;
                }

                public void setPeriod(int period) {
                    this.period = period;
                }

                public String getModuldtype() {
                    return moduldtype;
                }

                public void setModuldtype(String moduldtype) {
                    this.moduldtype = moduldtype;
                }

                public String getCwno() {
                    return cwno;
                }

                public void setCwno(String cwno) {
                    this.cwno = cwno;
                }

                public String getCreatetype() {
                    return createtype;
                }

                public void setCreatetype(String createtype) {
                    this.createtype = createtype;
                }

                public double getCreditnum() {
                    return creditnum;
                }

                public void setCreditnum(double creditnum) {
                    this.creditnum = creditnum;
                }

                public String getCourseid() {
                    return courseid;
                }

                public void setCourseid(String courseid) {
                    this.courseid = courseid;
                }

                public String getTeacherid() {
                    return teacherid;
                }

                public void setTeacherid(String teacherid) {
                    this.teacherid = teacherid;
                }

                public String getCwreleasedir() {
                    return cwreleasedir;
                }

                public void setCwreleasedir(String cwreleasedir) {
                    this.cwreleasedir = cwreleasedir;
                }

                public String getCwscorm() {
                    return cwscorm;
                }

                public void setCwscorm(String cwscorm) {
                    this.cwscorm = cwscorm;
                }

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public int getClient_flg() {
                    return client_flg;
                }

                public void setClient_flg(int client_flg) {
                    this.client_flg = client_flg;
                }

                public String getZbostate() {
                    return zbostate;
                }

                public void setZbostate(String zbostate) {
                    this.zbostate = zbostate;
                }

                public String getIsmultiBit() {
                    return ismultiBit;
                }

                public void setIsmultiBit(String ismultiBit) {
                    this.ismultiBit = ismultiBit;
                }

                public String getStudystatus() {
                    return studystatus;
                }

                public void setStudystatus(String studystatus) {
                    this.studystatus = studystatus;
                }

                public int getLessonlocation() {
                    return lessonlocation;
                }

                public void setLessonlocation(int lessonlocation) {
                    this.lessonlocation = lessonlocation;
                }

                public int getLessonprocess() {
                    return lessonprocess;
                }

                public void setLessonprocess(int lessonprocess) {
                    this.lessonprocess = lessonprocess;
                }

                public String getCwimage() {
                    return cwimage;
                }

                public void setCwimage(String cwimage) {
                    this.cwimage = cwimage;
                }

                public String getZboStartTime() {
                    return zboStartTime;
                }

                public void setZboStartTime(String zboStartTime) {
                    this.zboStartTime = zboStartTime;
                }
            }
        }
    }
}
