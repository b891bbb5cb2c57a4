/*
 * Describes an exam's settings as strings: the same nine exam fields that ConfigDto carries, plus
 * examOnlineOpen and examCountSet. Each field has a plain accessor pair with no conversion, so the
 * class keeps no rule among its values; for example, the pass mark is never compared with the
 * total here. It is Serializable, so instances can go through Java serialization whole.
 */
package com.renvarix.edu.exercise.bean;

import java.io.Serializable;

public class ExamDescEntity implements Serializable{
	private String examOnlineOpen ;	//是否开启开考时间
	private String examanswer ;	//是否显示答案
	private String examjudgepercent ;//判断题数量
	private String exammultipleprecent ;//多选题数量
	private String exampasspoint ;//通过考试需要的分数
	private String examradiopercent ;//单选题数量
	private String examresult ;//是否显示成绩
	/**
	 * Stored as text, so a caller that wants the minutes as a number must parse it and handle null
	 * or non-numeric input itself.
	 */
	private String examtime ;//考试时间(分钟为单位)
	private String examtopicnum ;//考试题数
	private String examtotalpoint ;//考试满分
	/**
	 * This is a string, separate from the int examSpareCnt in ExamResultEntity, and nothing here
	 * keeps the two in step.
	 */
	private String examCountSet ;//考试开始设置的考试次数
	
	public String getExamOnlineOpen() {
		return examOnlineOpen;
	}
	public void setExamOnlineOpen(String examOnlineOpen) {
		this.examOnlineOpen = examOnlineOpen;
	}
	public String getExamanswer() {
		return examanswer;
	}
	public void setExamanswer(String examanswer) {
		this.examanswer = examanswer;
	}
	public String getExamjudgepercent() {
		return examjudgepercent;
	}
	public void setExamjudgepercent(String examjudgepercent) {
		this.examjudgepercent = examjudgepercent;
	}
	public String getExammultipleprecent() {
		return exammultipleprecent;
	}
	public void setExammultipleprecent(String exammultipleprecent) {
		this.exammultipleprecent = exammultipleprecent;
	}
	public String getExampasspoint() {
		return exampasspoint;
	}
	public void setExampasspoint(String exampasspoint) {
		this.exampasspoint = exampasspoint;
	}
	public String getExamradiopercent() {
		return examradiopercent;
	}
	public void setExamradiopercent(String examradiopercent) {
		this.examradiopercent = examradiopercent;
	}
	public String getExamresult() {
		return examresult;
	}
	public void setExamresult(String examresult) {
		this.examresult = examresult;
	}
	public String getExamtime() {
		return examtime;
	}
	public void setExamtime(String examtime) {
		this.examtime = examtime;
	}
	public String getExamtopicnum() {
		return examtopicnum;
	}
	public void setExamtopicnum(String examtopicnum) {
		this.examtopicnum = examtopicnum;
	}
	public String getExamtotalpoint() {
		return examtotalpoint;
	}
	public void setExamtotalpoint(String examtotalpoint) {
		this.examtotalpoint = examtotalpoint;
	}
	public String getExamCountSet() {
		return examCountSet;
	}
	public void setExamCountSet(String examCountSet) {
		this.examCountSet = examCountSet;
	}		
	
	 
}
