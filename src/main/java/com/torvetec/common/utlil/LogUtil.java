/*
 * Writes error-level entries to Android's log under the caller's tag or the fixed tag; a null
 * message is logged as "null".
 */
package com.torvetec.common.utlil;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
