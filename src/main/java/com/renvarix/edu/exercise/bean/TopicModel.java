/*
 * Models one question for display and answering, with typed fields unlike the string-only
 * TopicEntity: a float score, an int type code, an int status and a list of nested Option entries.
 * The type codes are the int constants SINGLE_TOPIC through TF_TOPIC, and the STR_ constants give
 * display names for four of them. No method maps a code to its name, so callers choose the name
 * themselves. The user's answer, the selected option ids and each option's select flag are
 * separate fields that callers must update together. The class and Option are both Serializable.
 */
package com.renvarix.edu.exercise.bean;

import java.io.Serializable;
import java.util.List;

public class TopicModel implements Serializable {

	/**
	 * These codes match the values listed beside the type field; TF_TOPIC has no STR_ display
	 * name.
	 */
	public static final int SINGLE_TOPIC = 0;// 单选题
	public static final int MULTIPLE_TOPIC = 1;// 多选题
	public static final int FILL_IN_TOPIC = 2;// 填空题
	public static final int SUBJECT_TOPIC = 3;// 主观题
	public static final int TF_TOPIC = 100;// 判断题
	public static final String STR_SINGLE_TOPIC = "单项选择题";
	public static final String STR_MULTIPLE_TOPIC = "多项选择题";
	public static final String STR_FILL_IN = "填空题";
	public static final String STR_SUBJECT = "主观题";

	private String topicTypeName;// 题的类型名称
	/**
	 * A float here, while TopicEntity keeps defaultgrade as a string, so converting from one to
	 * the other needs a parse.
	 */
	private float topicScore;// 题的分数
	private String topicTrunk;// 题干
	private String topicId;// 题id
	private String topicResolve;// 题解析
	private String correctAnswer;// 题正确答案
	/**
	 * If options with ids 12 and 15 are picked, this holds a value such as "12,15"; the class
	 * neither builds nor splits the string.
	 */
	private String selectedOptionIds;// 选中的选项id

	private List<Option> options;// 题选项
	private boolean isFavorite;// 是否收藏
	/**
	 * Defaults to a single space rather than null or empty, so a blank check that does not trim
	 * sees a fresh model as already answered.
	 */
	private String userAswer = " ";// 用户答案

	private int myTopicType;// 我的试题填空题用（选中样式不一样）
	private int index;// 题目的索引
	private int type;// 题的类型 0,单选 1，多选 2，填空题 3,主观题 100，判断
	/**
	 * Starts at 0, meaning not yet answered; callers set 1 for wrong, 2 for right and 3 for partly
	 * right, and no method checks the range.
	 */
	private int status = 0;// 本题的做题状态 0,未做 1,答错 2,答对 3，答对了一部分
	private boolean isSeeTopicResolve;// 是否已经看了本题的解析

	public String getTopicTypeName() {
		return topicTypeName;
	}

	public void setTopicTypeName(String topicTypeName) {
		this.topicTypeName = topicTypeName;
	}

	public String getTopicTrunk() {
		return topicTrunk;
	}

	public void setTopicTrunk(String topicTrunk) {
		this.topicTrunk = topicTrunk;
	}

	public String getCorrectAnswer() {
		return correctAnswer;
	}

	public void setCorrectAnswer(String correctAnswer) {
		this.correctAnswer = correctAnswer;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public float getTopicScore() {
		return topicScore;
	}

	public void setTopicScore(float topicScore) {
		this.topicScore = topicScore;
	}

	public String getTopicResolve() {
		return topicResolve;
	}

	public void setTopicResolve(String topicResolve) {
		this.topicResolve = topicResolve;
	}

	public boolean isSeeTopicResolve() {
		return isSeeTopicResolve;
	}

	public void setSeeTopicResolve(boolean isSeeTopicResolve) {
		this.isSeeTopicResolve = isSeeTopicResolve;
	}

	public boolean isFavorite() {
		return isFavorite;
	}

	public void setFavorite(boolean isFavorite) {
		this.isFavorite = isFavorite;
	}

	public List<Option> getOptions() {
		return options;
	}

	public void setOptions(List<Option> options) {
		this.options = options;
	}

	public String getUserAswer() {
		return userAswer;
	}

	public void setUserAswer(String userAswer) {
		this.userAswer = userAswer;
	}

	public String getTopicId() {
		return topicId;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	/**
	 * 我的试题填空题用（选中样式不一样）
	 */
	public int getMyTopicType() {
		return myTopicType;
	}

	/**
	 * 我的试题填空题用（选中样式不一样）
	 */
	public void setMyTopicType(int myTopicType) {
		this.myTopicType = myTopicType;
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

	public static class Option implements Serializable {
		

		private String ansContent;// 选项内容
		private String ansSort;// 题序号“A”、“b”
		/**
		 * A plain int holding one of the three codes listed beside it; the default of 0 is none of
		 * them, so an option whose correctness was never set reads as 0.
		 */
		private int ansCorrect;// 1为“选中”，2为“正确未选中”，3为“错误”
		private boolean isSelect;// 是否为被选中
		private String ansImg; // 答案图片
		private String optionId;// 选项id

		public String getAnsContent() {
			return ansContent;
		}

		public void setAnsContent(String ansContent) {
			this.ansContent = ansContent;
		}

		public String getAnsSort() {
			return ansSort;
		}

		public void setAnsSort(String ansSort) {
			this.ansSort = ansSort;
		}

		public int getAnsCorrect() {
			return ansCorrect;
		}

		public void setAnsCorrect(int ansCorrect) {
			this.ansCorrect = ansCorrect;
		}

		public boolean isSelect() {
			return isSelect;
		}

		public void setSelect(boolean isSelect) {
			this.isSelect = isSelect;
		}

		public String getAnsImg() {
			return ansImg;
		}

		public void setAnsImg(String ansImg) {
			this.ansImg = ansImg;
		}

		public String getOptionId() {
			return optionId;
		}

		public void setOptionId(String optionId) {
			this.optionId = optionId;
		}
	}
}
