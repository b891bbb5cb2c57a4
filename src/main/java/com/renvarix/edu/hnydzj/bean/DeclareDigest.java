/*
 * One declaration record, Serializable, with read-only course fields. Only the status and the
 * failure reason have setters.
 */
package com.renvarix.edu.hnydzj.bean;

import java.io.Serializable;

/**
 * 一条学时申报：已学完的一门课程在某一年度的学时及申报状态
 */
public class DeclareDigest implements Serializable {
    private String id;
    private String coursename;
    private String codeno;
    /**
     * credit is a float here, unlike the string credits in ArchivesBean.
     */
    private float credit;
    private String year;
    /**
     * "01" 未申报，"02" 申报成功，"09" 申报失败
     */
    private String creditstatus;
    /**
     * 课程图片地址
     */
    private String coursemode;
    /**
     * promiseFlag has no initializer, so it stays 0 when not set, unlike ExaminationDigest where
     * it starts at -1.
     */
    private int promiseFlag;
    /**
     * 申报失败的原因
     */
    private String reason;

    public String getId() {
        return id;
    }

    public String getCoursename() {
        return coursename;
    }

    public String getCodeno() {
        return codeno;
    }

    public float getCredit() {
        return credit;
    }

    public String getYear() {
        return year;
    }

    public String getCreditstatus() {
        return creditstatus;
    }

    /**
     * creditstatus and reason are the only mutable fields, so a record can be updated in place,
     * for example to "09" together with a reason.
     */
    public void setCreditstatus(String creditstatus) {
        this.creditstatus = creditstatus;
    }

    public String getCoursemode() {
        return coursemode;
    }

    public int getPromiseFlag() {
        return promiseFlag;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
