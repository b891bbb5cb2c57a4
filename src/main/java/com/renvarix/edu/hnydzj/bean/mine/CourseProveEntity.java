/*
 * Read-only row holding the cname, cno and baseCourseTypeName strings and a float creditnum, so
 * fractional credits keep their decimals.
 */
package com.renvarix.edu.hnydzj.bean.mine;

/**
 * 学时证明中某一类别下的一门已学完课程（studyArchive/courseList）
 */
public class CourseProveEntity {
    private String cname;
    private String cno;
    private String baseCourseTypeName;
    private float creditnum;

    public String getCname() {
        return cname;
    }

    public String getCno() {
        return cno;
    }

    public String getBaseCourseTypeName() {
        return baseCourseTypeName;
    }

    public float getCreditnum() {
        return creditnum;
    }
}
