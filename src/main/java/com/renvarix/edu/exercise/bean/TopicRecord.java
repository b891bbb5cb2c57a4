/*
 * Records one question's answer for listing or resubmission: id, type name, score, correct and
 * user answers, selected option ids and a status code. Its status constants differ from
 * TopicModel's: here 3 means right in part or in whole, there is no 2, and 5 and 6 mark an
 * unsupported type and done. dataType uses TYPE_ONE (4) for history entries and TYPE_TWO (2) for
 * continued-exam submission data, and the setters accept any int.
 */
package com.renvarix.edu.exercise.bean;

import java.io.Serializable;

public class TopicRecord implements Serializable{
	
	public static final int STATUS_UNDO = 0;// 未做
	public static final int STATUS_WRONG = 1;// 答错
	public static final int STATUS_RIGHT = 3;// 答对了部分或全部
	public static final int STATUS_UNSUPPORT = 5;// 不支持类型题
	public static final int STATUS_DONE = 6;// 已做
	public static final int TYPE_ONE = 4; // 我的历史记录的呈现方式为4
	public static final int TYPE_TWO = 2; // 继续考试对应的答案提交等信息的标记位 2

	 
	private String topicId;// 题id
	private String topicTypeName;//题型名称
	private float topicScore;// 题的分数
	private String correctAnswer;// 题正确答案
	private String selectedOptionIds;// 选中的选项id
	/**
	 * Defaults to one space, not null, the same as in TopicModel.
	 */
	private String userAnswer = " ";// 用户答案
	/**
	 * Starts at STATUS_UNDO; mapping TopicModel's status 2 to a value here is left to callers.
	 */
	private int status = 0;// 本题的做题状态 0,未做 1,答错 3，答对了一部分
	/**
	 * Defaults to 0, which matches neither TYPE_ONE nor TYPE_TWO.
	 */
	private int dataType;// 本条记录的呈现方式 4 有这个的话，就是代表是历史的记录，不是考试中的
	private int index;// 题目的索引
	private int record;// 用来记录每页能呈现的条数

	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public int getRecord() {
		return record;
	}
	public void setRecord(int record) {
		this.record = record;
	}
	public int getDataType() {
		return dataType;
	}
	public void setDataType(int dataType) {
		this.dataType = dataType;
	}
	public String getTopicId() {
		return topicId;
	}
	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}
	public String getUserAnswer() {
		return userAnswer;
	}
	public void setUserAnswer(String userAnswer) {
		this.userAnswer = userAnswer;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getCorrectAnswer() {
		return correctAnswer;
	}
	public void setCorrectAnswer(String correctAnswer) {
		this.correctAnswer = correctAnswer;
	}
	public float getTopicScore() {
		return topicScore;
	}
	public void setTopicScore(float topicScore) {
		this.topicScore = topicScore;
	}
	
	/**
	 * 选中的选项id，其中多选的是id使用逗号分隔
	 * 
	 * @return
	 */
	public String getSelectedOptionIds() {
		return selectedOptionIds;
	}

	public void setSelectedOptionIds(String selectedOptionIds) {
		this.selectedOptionIds = selectedOptionIds;
	}
	public String getTopicTypeName() {
		return topicTypeName;
	}
	public void setTopicTypeName(String topicTypeName) {
		this.topicTypeName = topicTypeName;
	}


}
