/*
 * Checks whether the system download provider package is enabled and, when it is not, sends the
 * user to that package's settings page. One instance is cached per application context, and both
 * methods work through that stored context, so an activity or service may be passed in.
 */
package com.renvarix.edu.hnydzj.download;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

/**
 * 系统下载管理器是否可用；不可用时打开它的设置页让用户启用。
 */
public class DownLoadUtils {

    private static final String DOWNLOAD_PROVIDER = "com.android.providers.downloads";
    private static DownLoadUtils sInstance;
    private final Context mContext;

    private DownLoadUtils(Context context) {
        mContext = context.getApplicationContext();
    }

    public static DownLoadUtils getInstance(Context context) {
        // Rebuilt when the application context differs from the cached one, so a stale context is
        // not reused.
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new DownLoadUtils(context);
        }
        return sInstance;
    }

    public boolean canDownload() {
        try {
            int state = mContext.getPackageManager().getApplicationEnabledSetting(DOWNLOAD_PROVIDER);
            // The DEFAULT and ENABLED states count as usable; the three disabled states do not.
            return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
        } catch (IllegalArgumentException e) {
            // 没有下载管理器
            return false;
        }
    }

    public void skipToDownloadManager() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + DOWNLOAD_PROVIDER));
        // Needed because the activity is started from the application context, which has no task
        // of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If no details screen exists, falls back to the general list of installed apps.
            mContext.startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
