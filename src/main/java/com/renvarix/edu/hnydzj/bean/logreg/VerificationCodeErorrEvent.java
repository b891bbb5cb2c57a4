package com.renvarix.edu.hnydzj.bean.logreg;

/**
 * 验证码错误事件
 */
public class VerificationCodeErorrEvent {
}
