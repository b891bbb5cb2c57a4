/*
 * Gathers a submitted exam: course id, flags and limits as strings, the start time, the answered
 * questions as ToSubmitTopicRecord entries and the ConfigDto in use. Unlike ExerciseEntity, it
 * keeps timelimit, totalQuestion and iserror as strings, so values copied from an ExerciseEntity
 * must be converted. For example, an int timelimit of 60 becomes "60", and the boolean iserror
 * needs a chosen text form. No accessor converts or checks anything.
 */
package com.renvarix.edu.exercise.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 课程考试提交答案的实体类
 * */
public class UserExerciseRecord implements Serializable {
	private String courseid;//试题id
	
	private String iserror;//是否查看错题纪律
	private String passscore;//及格分数
	private String showAnswers;//是否显示正确答案
	/**
	 * Stored as given with no format fixed here, so whoever writes it and whoever reads it must
	 * agree on one.
	 */
	private String starttime;//开始时间
	private String timelimit;//时间限制
	
	private String totalQuestion;//可以分配的分数
	private String totalpoint;//总分
	/**
	 * Starts null rather than empty until setQuestionList runs.
	 */
	private List<ToSubmitTopicRecord> questionList;//问题集合
	private ConfigDto configDto;//考试配置
	
	
	
	public String getCourseid() {
		return courseid;
	}
	public void setCourseid(String courseid) {
		this.courseid = courseid;
	}
	public String getIserror() {
		return iserror;
	}
	public void setIserror(String iserror) {
		this.iserror = iserror;
	}
	public String getPassscore() {
		return passscore;
	}
	public void setPassscore(String passscore) {
		this.passscore = passscore;
	}
	public String getShowAnswers() {
		return showAnswers;
	}
	public void setShowAnswers(String showAnswers) {
		this.showAnswers = showAnswers;
	}
	public String getStarttime() {
		return starttime;
	}
	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}
	public String getTimelimit() {
		return timelimit;
	}
	public void setTimelimit(String timelimit) {
		this.timelimit = timelimit;
	}
	
	
	public String getTotalQuestion() {
		return totalQuestion;
	}
	public void setTotalQuestion(String totalQuestion) {
		this.totalQuestion = totalQuestion;
	}
	public String getTotalpoint() {
		return totalpoint;
	}
	public void setTotalpoint(String totalpoint) {
		this.totalpoint = totalpoint;
	}
	public List<ToSubmitTopicRecord> getQuestionList() {
		return questionList;
	}
	public void setQuestionList(List<ToSubmitTopicRecord> questionList) {
		this.questionList = questionList;
	}
	public ConfigDto getConfigDto() {
		return configDto;
	}
	public void setConfigDto(ConfigDto configDto) {
		this.configDto = configDto;
	}
}
