/*
 * Removes every key in USER_KEYS from the app's preferences, one remove call per key. Values
 * stored under any key not in the list survive logout.
 */
package com.renvarix.edu.hnydzj.utils;

import android.content.Context;

import me.xiaopan.android.preference.PreferencesUtils;

/**
 * 退出登录时清除保存的用户信息（登录、重置密码、个人中心写入的那些）。
 */
public class UserInfosUtil {

    private static final String[] USER_KEYS = {"token", "uid", "id", "nickName", "userAvatarUrl", "birthday",
            "province", "city", "country", "userType", "realName", "userInfo", "shoppingNum"};

    public static void clearUserInfos(Context context) {
        for (String key : USER_KEYS) {
            PreferencesUtils.remove(context, key);
        }
    }
}
