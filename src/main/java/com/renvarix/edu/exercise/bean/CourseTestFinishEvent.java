package com.renvarix.edu.exercise.bean;

//考试结束事件
public class CourseTestFinishEvent {

}
