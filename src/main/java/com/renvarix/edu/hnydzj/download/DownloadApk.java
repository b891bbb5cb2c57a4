/*
 * Downloads an update package with the system DownloadManager and opens the installer when it
 * finishes. downloadApk deletes the old file, queues the request and saves its id through
 * SystemParams; the static receiver checks each completion broadcast against that id. The receiver
 * must be registered when the download completes, and SystemParams.init must have run, since both
 * paths use the stored id.
 */
package com.renvarix.edu.hnydzj.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * 用系统下载管理器下载新版本安装包，下载完成后打开安装界面。
 */
public class DownloadApk {

    private static final String APK_NAME = "update.apk";
    private static final String APK_MIME = "application/vnd.android.package-archive";
    private static final String KEY_DOWNLOAD_ID = "updateApkDownloadId";

    private static final BroadcastReceiver sReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Ignores broadcasts with no id and those for other downloads; the -2 default keeps a
            // missing stored id from matching any real id.
            if (id == -1 || id != SystemParams.getLong(KEY_DOWNLOAD_ID, -2)) {
                return;
            }
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
            boolean ok = false;
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Only a successful status leads on; failed, pending or missing rows leave ok
                    // false.
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    ok = status == DownloadManager.STATUS_SUCCESSFUL;
                }
                cursor.close();
            }
            // A null URI, from failure or from the manager, ends here without any message.
            Uri apk = ok ? manager.getUriForDownloadedFile(id) : null;
            if (apk == null) {
                return;
            }
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(apk, APK_MIME);
            // NEW_TASK because the receiver has no activity; the read grant lets the installer
            // open the content URI.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(install);
        }
    };
    /** The application context the receiver is registered with, or null. */
    private static Context sRegisteredWith;

    public static void registerBroadcast(Context context) {
        Context app = context.getApplicationContext();
        // Comparing against the stored application context means repeated calls register the
        // receiver only once.
        if (sRegisteredWith == app) {
            return;
        }
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // From Android 13 a runtime receiver must state whether it is exported; the completion
        // broadcast comes from the system download provider, so it is exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            app.registerReceiver(sReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            app.registerReceiver(sReceiver, filter);
        }
        sRegisteredWith = app;
    }

    public static void unregisterBroadcast(Context context) {
        Context app = context.getApplicationContext();
        // Skips when not registered with this application context, avoiding the exception
        // unregisterReceiver throws for a receiver it does not hold.
        if (sRegisteredWith != app) {
            return;
        }
        app.unregisterReceiver(sReceiver);
        sRegisteredWith = null;
    }

    /**
     * 删除以前下载的安装包
     */
    public static void removeFile(Context context) {
        File apk = apkFile(context);
        if (apk != null && apk.exists()) {
            apk.delete();
        }
    }

    public static void downloadApk(Context context, String url, String title, String desc) {
        // Clears the previous package so the new one is written to the same file name.
        removeFile(context);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setDescription(desc);
        request.setMimeType(APK_MIME);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, APK_NAME);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Overwrites any earlier id, so only the most recent download opens the installer.
        SystemParams.setLong(KEY_DOWNLOAD_ID, manager.enqueue(request));
    }

    private static File apkFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // Null when external storage is not available.
        return dir == null ? null : new File(dir, APK_NAME);
    }
}
