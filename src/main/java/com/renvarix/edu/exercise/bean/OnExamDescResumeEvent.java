package com.renvarix.edu.exercise.bean;

//返回考试详情
public class OnExamDescResumeEvent {

}
