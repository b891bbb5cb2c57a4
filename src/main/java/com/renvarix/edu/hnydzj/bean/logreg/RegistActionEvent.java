/*
 * Mutable carrier for one registration or password-recovery request from a step page; the int
 * action selects the operation, and phone, email, password and verification code are plain strings
 * with no checks, any of which may stay null.
 */
package com.renvarix.edu.hnydzj.bean.logreg;

/**
 * 注册/找回密码各步骤页面发给界面的操作事件
 * action: 0 获取注册验证码 1 提交注册 2 校验注册验证码 3/4 获取找回密码手机/邮箱验证码
 * 5/6 校验找回密码手机/邮箱验证码 7 重置密码
 */
public class RegistActionEvent {

    /**
     * Defaults to 0 when never set, which is also the code for getting the registration
     * verification code.
     */
    private int action;
    private String phone;
    private String email;
    private String pwd;
    private String verificationCode;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
