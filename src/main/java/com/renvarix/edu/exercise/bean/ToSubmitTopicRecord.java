/*
 * Pairs a question id with an answer string for one question in a submitted exam;
 * UserExerciseRecord holds a list of these.
 */
package com.renvarix.edu.exercise.bean;

/**
 * 交卷时，保存考试记录的信息
 * */
public class ToSubmitTopicRecord {
	private String queid;//问题id
	private String convertanswers;//标准答案
	
	public String getConvertanswers() {
		return convertanswers;
	}
	public void setConvertanswers(String convertanswers) {
		this.convertanswers = convertanswers;
	}
	public String getQueId() {
		return queid;
	}
	public void setQueId(String queid) {
		this.queid = queid;
	}

}
