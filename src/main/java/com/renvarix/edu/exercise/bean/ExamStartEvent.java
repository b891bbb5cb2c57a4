package com.renvarix.edu.exercise.bean;

//开始考试
public class ExamStartEvent {

}
