package com.renvarix.edu.hnydzj.bean;

/**
 * 登录信息，App.loginBean 的字段类型
 */
public class LoginBean {
}
