/*
 * Holds one exam question as loaded in ExerciseEntity's question list: its text, type, grade,
 * standard answer and a list of nested TopicOptionEntity options. Every value is a string, and the
 * accessors store and return exactly what they are given, so callers must parse the grade and
 * type. Selection is tracked as "0"/"1" strings, both on the question through ansFlag and on each
 * option through selected, and nothing here keeps the two in step.
 */
package com.renvarix.edu.exercise.bean;

import java.util.List;

/**
 * 试题实用类
 * */
public class TopicEntity {

	private String name;//题干	 
	private String queid;//问题id	
	private String convertcontent;//问题题干
	private String qtype;//问题类型
	private String defaultgrade;//分数
	private String convertanswers;//标准答案	
	private String courseid;//课程id
	
	/**
	 * Starts null, which is neither "0" nor "1", so a fresh question reads as neither selected nor
	 * unselected.
	 */
	private String ansFlag;//标志（"0"表示未选中，"1"表示选中）
	private List<TopicOptionEntity> optionList;//问题选项	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getQueid() {
		return queid;
	}
	public void setQueid(String queid) {
		this.queid = queid;
	}
	public String getConvertcontent() {
		return convertcontent;
	}
	public void setConvertcontent(String convertcontent) {
		this.convertcontent = convertcontent;
	}
	public String getQtype() {
		return qtype;
	}
	public void setQtype(String qtype) {
		this.qtype = qtype;
	}
	public String getDefaultgrade() {
		return defaultgrade;
	}
	public void setDefaultgrade(String defaultgrade) {
		this.defaultgrade = defaultgrade;
	}
	public String getConvertanswers() {
		return convertanswers;
	}
	public void setConvertanswers(String convertanswers) {
		this.convertanswers = convertanswers;
	}
	public String getCourseid() {
		return courseid;
	}
	public void setCourseid(String courseid) {
		this.courseid = courseid;
	}
	public String getAnsFlag() {
		return ansFlag;
	}
	public void setAnsFlag(String ansFlag) {
		this.ansFlag = ansFlag;
	}
	public List<TopicOptionEntity> getOptionList() {
		return optionList;
	}
	public void setOptionList(List<TopicOptionEntity> optionList) {
		this.optionList = optionList;
	}
		
	/**
	 * 选项实体类
	 * 
	 * */
	public static class TopicOptionEntity
	{
		/**
		 * Each option also stores its question's id in queid, linking it to the owning
		 * TopicEntity; nothing here checks that the two ids match.
		 */
		private String id;//问题选项id
		private String queid;//问题id
		private String opcontent;//选项内容（ABCD...）
		private String optiontype;//选项类型
		private String selected;//选中标志（"0"表示未选中，"1"表示选中）
		
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getQueid() {
			return queid;
		}
		public void setQueid(String queid) {
			this.queid = queid;
		}
		public String getOptiontype() {
			return optiontype;
		}
		public void setOptiontype(String optiontype) {
			this.optiontype = optiontype;
		}
		public String getSelected() {
			return selected;
		}
		public void setSelected(String selected) {
			this.selected = selected;
		}		
		public String getOpcontent() {
			return opcontent;
		}
		public void setOpcontent(String opcontent) {
			this.opcontent = opcontent;
		}
		 
	}
}
