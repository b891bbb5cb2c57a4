/*
 * Keeps seven course values, three of them floats (courseTime, ratting and price), as a plain bean
 * whose getters and setters read and write each field directly with no checks.
 */
package com.renvarix.edu.hnydzj.bean.course;

public class CourseIntroduce {
    private String courseName;
    private String courseType;
    private String courseSubject;
    /**
     * A float, unlike the cperiod fields of the other course beans, which are double or int.
     */
    private float courseTime;
    /**
     * Stored as set, with no range check, so any float, including a negative one, is accepted.
     */
    private float ratting;
    private float price;
    /**
     * A String, as in the other course beans, so no parsing or validation happens here.
     */
    private String creditYear;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getCourseSubject() {
        return courseSubject;
    }

    public void setCourseSubject(String courseSubject) {
        this.courseSubject = courseSubject;
    }

    public float getCourseTime() {
        return courseTime;
    }

    public void setCourseTime(float courseTime) {
        this.courseTime = courseTime;
    }

    public float getRatting() {
        return ratting;
    }

    public void setRatting(float ratting) {
        this.ratting = ratting;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getCreditYear() {
        return creditYear;
    }

    public void setCreditYear(String creditYear) {
        this.creditYear = creditYear;
    }
}
