package com.renvarix.edu.hnydzj.bean.course;

/**
 * 提交评论成功的事件。
 */

public class CourseCommentOkEvent {
}
