/*
 * Holds the user's account fields, balance and profile details. Only mobile and email have
 * setters, so every other field keeps the value it was created with.
 */
package com.renvarix.edu.hnydzj.bean;

/**
 * 用户信息（user/index），以 JSON 缓存在偏好 "userInfo" 中
 */
public class UserInfo {
    private String username;
    private String userphoto;
    private String mobile;
    private String email;
    /**
     * 账户余额
     */
    private double balance;
    /**
     * 个人资料（MemberInfoActivity 显示和修改）
     */
    private String realName;
    /**
     * Like realName, these profile fields have no setters and stay as parsed.
     */
    private String cardNo;
    private String sex;
    /**
     * birthday is stored as a plain string, with no date parsing.
     */
    private String birthday;
    private String education;
    private String jobTitle;
    private String personnelAccount;
    private String companyName;
    private String address;
    private String zipCode;

    public String getUsername() {
        return username;
    }

    public String getUserphoto() {
        return userphoto;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    /**
     * mobile and email are the only fields that can be replaced in an existing object.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public double getBalance() {
        return balance;
    }

    public String getRealName() {
        return realName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getEducation() {
        return education;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getPersonnelAccount() {
        return personnelAccount;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getAddress() {
        return address;
    }

    public String getZipCode() {
        return zipCode;
    }
}
