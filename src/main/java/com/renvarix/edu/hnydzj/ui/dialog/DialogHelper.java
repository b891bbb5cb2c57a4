/*
 * Shows permission dialogs on whichever activity AppManager reports as current. The rationale
 * dialog answers the permission library's ShouldRequest exactly once: again(true) on confirm, and
 * again(false) on cancel or when there is no live activity. The settings dialog opens this app's
 * details page in system settings. Both dialogs are non-cancelable, so back or an outside tap
 * can't close them without a button press.
 */
package com.renvarix.edu.hnydzj.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.blankj.utilcode.util.PermissionUtils;
import com.torvetec.common.utlil.AppManager;

/**
 * 权限相关的对话框，显示在当前界面上。
 */
public class DialogHelper {

    /**
     * 说明为何需要权限：确定后再次申请，取消则不再申请
     */
    public static void showRationaleDialog(final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest,
                                           String msg) {
        Activity activity = AppManager.getAppManager().currentActivity();
        // With no live activity there is nothing to attach the dialog to, so the request is
        // declined at once instead of being left pending.
        if (activity == null || activity.isFinishing()) {
            shouldRequest.again(false);
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shouldRequest.again(true);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shouldRequest.again(false);
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * 权限被永久拒绝：引导到应用设置页开启
     */
    public static void showOpenAppSettingDialog(String msg) {
        final Activity activity = AppManager.getAppManager().currentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + activity.getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .setCancelable(false)
                .show();
    }
}
