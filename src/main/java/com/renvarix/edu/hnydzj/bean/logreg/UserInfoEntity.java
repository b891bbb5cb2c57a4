/*
 * Read-only profile of the logged-in user: id, name, photo, birthday, location, real name and card
 * number as strings and the user type as an int; with no setters, callers can only read it.
 */
package com.renvarix.edu.hnydzj.bean.logreg;

/**
 * 登录用户信息（登录、重置密码的返回中 userinfo / userInfo 字段）
 */
public class UserInfoEntity {

    private String id;
    private String userName;
    private String userPhoto;
    private String birthday;
    private String province;
    private String city;
    private String country;
    /**
     * An int, so it reads 0 when never assigned.
     */
    private int userType;
    private String cardNo;
    private String realName;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public int getUserType() {
        return userType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getRealName() {
        return realName;
    }
}
