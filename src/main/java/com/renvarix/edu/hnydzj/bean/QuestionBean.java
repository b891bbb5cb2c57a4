package com.renvarix.edu.hnydzj.bean;

/**
 * 考试试题json类
 *
 */
public class QuestionBean {
}
