package com.renvarix.edu.hnydzj.bean.course;

/**
 * 课件状态变更事件
 */
public class CoursewareStatusChangeEvent {
}
