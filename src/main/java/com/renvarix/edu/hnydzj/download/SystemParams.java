/*
 * Static wrapper over one private SharedPreferences file for long values; init must run before
 * getLong or setLong, which otherwise fail on the unset field.
 */
package com.renvarix.edu.hnydzj.download;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 下载用到的持久参数（如正在下载的更新包的下载 id），App 启动时 init。
 */
public class SystemParams {

    private static SharedPreferences sPreferences;

    public static void init(Context context) {
        sPreferences = context.getApplicationContext().getSharedPreferences("system_params", Context.MODE_PRIVATE);
    }

    public static long getLong(String key, long defValue) {
        return sPreferences.getLong(key, defValue);
    }

    public static void setLong(String key, long value) {
        // apply writes to disk in the background, but a following getLong already sees the value.
        sPreferences.edit().putLong(key, value).apply();
    }
}
