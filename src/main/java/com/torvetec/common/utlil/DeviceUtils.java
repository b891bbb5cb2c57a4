package com.torvetec.common.utlil;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceUtils {

    /**
     * The device's ANDROID_ID; a random UUID when the system has none.
     */
    public static String getUniqueId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId)) {
            // A new UUID is made on every call, so without an ANDROID_ID two calls return
            // different ids.
            return UUID.randomUUID().toString();
        }
        return androidId;
    }
}
