/*
 * Carries the result of a login as a plain bean: a failure count, a token, account data and user
 * data. Two separate fields, userinfo and userInfo, hold UserInfoEntity values through their own
 * accessor pairs; setting one leaves the other untouched, so a caller must read whichever one was
 * filled.
 */
package com.renvarix.edu.hnydzj.bean.logreg;

public class LoginResponse {

    private int failCount;
    private String token;
    /**
     * Exposed as the accountInfo property through getAccountInfo and setAccountInfo, not under its
     * field name.
     */
    private AccountInfo accountBalance;
    private UserInfoEntity userinfo;
    private UserInfoEntity userInfo;


    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public AccountInfo getAccountInfo() {
        return accountBalance;
    }

    public void setAccountInfo(AccountInfo accountBalance) {
        this.accountBalance = accountBalance;
    }

    public UserInfoEntity getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserInfoEntity userinfo) {
        this.userinfo = userinfo;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }

    public int getFailCount() {
        return failCount;
    }

    public void setFailCount(int failCount) {
        this.failCount = failCount;
    }
}
