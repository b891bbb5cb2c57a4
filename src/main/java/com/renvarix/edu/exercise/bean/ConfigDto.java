/*
 * Holds exam settings as plain strings, with one getter and setter per field and no parsing or
 * checks, so numeric and yes/no settings reach callers unconverted. It is Serializable and is
 * carried as the configDto field of both ExerciseEntity and UserExerciseRecord.
 */
package com.renvarix.edu.exercise.bean;

import java.io.Serializable;

/**
 * Every field starts null and stays null until its setter runs, so callers must null-check and
 * convert values such as examtime or exampasspoint before doing arithmetic with them.
 */
public class ConfigDto implements Serializable {
	private String examanswer;  //是否允许查看参考答案	
	/**
	 * No unit or format is fixed here; the string is stored and returned exactly as given.
	 */
	private String examjudgepercent; 
	private String exammultipleprecent;
	private String exampasspoint; //及格分数
	private String examradiopercent;//单选数目
	private String examresult;//是否允许查看成绩
	private String examtime;  //考试时间
	private String examtopicnum;//考试题目数目
	private String examtotalpoint; //考试总分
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
	
	 
}
