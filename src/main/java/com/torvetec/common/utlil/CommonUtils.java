package com.torvetec.common.utlil;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class CommonUtils {

    /**
     * Rounded to the nearest pixel; takes int dp values too.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 3dp at density
        // 1.5 is 4.5, and 4.5 + 0.5 casts to 5, where a plain cast would give 4.
        return (int) (dp * density + 0.5f);
    }

    /**
     * Screen size in pixels as x (width) and y (height).
     */
    public static Point getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        return point;
    }

    /**
     * Screen size in pixels as {width, height}.
     */
    public static int[] getScreenSize(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int getStatusBarHeight(Context context) {
        // An identifier of 0 means the framework has no such dimen, so the method returns 0
        // instead of letting getDimensionPixelSize throw.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        // The app's own package is always installed, but the checked exception still reaches
        // callers; versionName is null when the manifest sets none.
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    /**
     * Android 9 shows a "Detected problems with API compatibility" dialog to debuggable apps that
     * touch hidden APIs; this marks the warning as already shown so it stays away.
     */
    public static void closeAndroidPDialog() {
        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            // The field belongs to the ActivityThread instance, so that instance has to be fetched
            // before the field can be set.
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            // The receiver is null because currentActivityThread is static.
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception ignored) {
            // Not present on this version: nothing to switch off.
        }
    }
}
