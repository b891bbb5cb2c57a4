package com.renvarix.edu.hnydzj.bean.course;

/**
 * 课程属性变更事件
 */
public class CoursePropertyChangeEvent {
}
