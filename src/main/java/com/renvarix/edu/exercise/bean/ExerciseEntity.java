/*
 * Holds one exam as loaded for taking: course id, time limit, pass and total marks, a list of
 * TopicEntity questions and the ConfigDto settings. Fields are set and read directly and none is
 * derived from another, so the question count, the score figures and the list size can disagree
 * unless callers keep them in step.
 */
package com.renvarix.edu.exercise.bean;

import java.util.List;

/**
 * 得到考试信息实体类
 * */
public class ExerciseEntity {
	
	private String courseid;//试题id
	/**
	 * An int here, while UserExerciseRecord keeps timelimit as a String, so a value moved between
	 * the two needs a conversion.
	 */
	private int timelimit;//考试时间限制
	private String passscore;//及格分数
	
	private String totalpoint;//总分
	private boolean iserror;//是否查看错题纪律
	private int userSocres;//可以分配的分数
	private int totalQuestion;//大题个数

	/**
	 * Starts null, not empty, until setQuestionList runs.
	 */
	private List<TopicEntity> questionList;//问题集合
	
	private ConfigDto configDto;//考试配置
		
	
	public String getCourseid() {
		return courseid;
	}

	public void setCourseid(String courseid) {
		this.courseid = courseid;
	}

	public int getTimelimit() {
		return timelimit;
	}

	public void setTimelimit(int timelimit) {
		this.timelimit = timelimit;
	}

	public String getPassscore() {
		return passscore;
	}

	public void setPassscore(String passscore) {
		this.passscore = passscore;
	}

	public String getTotalpoint() {
		return totalpoint;
	}

	public void setTotalpoint(String totalpoint) {
		this.totalpoint = totalpoint;
	}

	public boolean isIserror() {
		return iserror;
	}

	public void setIserror(boolean iserror) {
		this.iserror = iserror;
	}

	public int getUserSocres() {
		return userSocres;
	}

	public void setUserSocres(int userSocres) {
		this.userSocres = userSocres;
	}
	
	

	public int getTotalQuestion() {
		return totalQuestion;
	}

	public void setTotalQuestion(int totalQuestion) {
		this.totalQuestion = totalQuestion;
	}

	public List<TopicEntity> getQuestionList() {
		return questionList;
	}

	public void setQuestionList(List<TopicEntity> questionList) {
		this.questionList = questionList;
	}

	public ConfigDto getConfigDto() {
		return configDto;
	}

	public void setConfigDto(ConfigDto configDto) {
		this.configDto = configDto;
	}

	 
}
