/*
 * Carries an exam's outcome as typed values: an int score, a pass flag and an int count of
 * remaining attempts; any field left unset defaults to 0 or false.
 */
package com.renvarix.edu.exercise.bean;

import java.io.Serializable;

public class ExamResultEntity implements Serializable {
	public int getTotalscore() {
		return totalscore;
	}
	public void setTotalscore(int totalscore) {
		this.totalscore = totalscore;
	}
	public boolean isPass() {
		return pass;
	}
	public void setPass(boolean pass) {
		this.pass = pass;
	}
	private int totalscore;//考试分数
	private boolean pass;//是否通过
	private int examSpareCnt;//剩余开考次数	
	public int getExamSpareCnt() {
		return examSpareCnt;
	}
	public void setExamSpareCnt(int examSpareCnt) {
		this.examSpareCnt = examSpareCnt;
	}

	
}
