package com.renvarix.edu.hnydzj.bean.logreg;

/**
 * 登录状态变化事件（登录、重置密码后登录、退出登录）
 */
public class LoginStatusEvent {
}
