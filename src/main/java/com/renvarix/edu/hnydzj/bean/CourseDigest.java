/*
 * Holds a short course summary of eight fields, set and read through plain accessors with no
 * checks or conversions. Every reference field starts null, creditnum starts at 0, and promiseFlag
 * starts at -1.
 */
package com.renvarix.edu.hnydzj.bean;

public class CourseDigest {
    private String id;
    private String cname;
    private String studystatus; // 课程学习状态
    private String cimage;
    private String baseCourseTypeName;
    /**
     * A float, like CourseBean.creditnum, so copying a value between the two keeps it exactly as
     * it is.
     */
    private float creditnum;
    /**
     * Starts at -1 rather than Java's default 0, so an instance never passed to setPromiseFlag
     * reports -1, though any int, including -1, can still be set.
     */
    private int promiseFlag=-1;

    public int getPromiseFlag() {
        return promiseFlag;
    }

    public void setPromiseFlag(int promiseFlag) {
        this.promiseFlag = promiseFlag;
    }

    /**
     * Declared after the promiseFlag accessors; where a field sits in the class has no effect on
     * behaviour, and this one stays null until set.
     */
    private  String teachingForm;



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

    public String getStudystatus() {
        return studystatus;
    }

    public void setStudystatus(String studystatus) {
        this.studystatus = studystatus;
    }

    public String getCimage() {
        return cimage;
    }

    public void setCimage(String cimage) {
        this.cimage = cimage;
    }

    public String getBaseCourseTypeName() {
        return baseCourseTypeName;
    }

    public void setBaseCourseTypeName(String baseCourseTypeName) {
        this.baseCourseTypeName = baseCourseTypeName;
    }

    public float getCreditnum() {
        return creditnum;
    }

    public void setCreditnum(float creditnum) {
        this.creditnum = creditnum;
    }

    public String getTeachingForm() {
        return teachingForm;
    }

    public void setTeachingForm(String teachingForm) {
        this.teachingForm = teachingForm;
    }
}
