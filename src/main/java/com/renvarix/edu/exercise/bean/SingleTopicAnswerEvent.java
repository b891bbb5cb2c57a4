package com.renvarix.edu.exercise.bean;

//考试中单题选择答案
public class SingleTopicAnswerEvent {

}
