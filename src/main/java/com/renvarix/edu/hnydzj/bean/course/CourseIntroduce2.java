/*
 * Holds three independent strings, a teacher introduction, a course introduction and a teacher
 * name, each behind a plain getter and setter; nothing is validated or defaulted, so every field
 * reads null until its setter runs.
 */
package com.renvarix.edu.hnydzj.bean.course;

public class CourseIntroduce2 {

    private String teacherIntroduce;

    private String courseIntroduce; //课程介绍

    private String teacherName; //老师名字

    public String getCourseIntroduce() {
        return courseIntroduce;
    }

    public void setCourseIntroduce(String courseIntroduce) {
        this.courseIntroduce = courseIntroduce;
    }

    public String getTeacherIntroduce() {
        return teacherIntroduce;
    }

    public void setTeacherIntroduce(String teacherIntroduce) {
        this.teacherIntroduce = teacherIntroduce;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
}
