/*
 * Sets up process-wide state at startup and holds objects shared between screens. onCreate stores
 * the application context and this instance in static fields, builds one OkHttp client for
 * OkHttpUtils, starts swipe-back support and saves a device id on first launch. Activities
 * registered through addACtivity are kept in a list so that exit can finish them. The remaining
 * fields are plain holders for the current course details, video, login, version data and a
 * verification timestamp, set and read by other screens.
 */
package com.renvarix.edu.hnydzj;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.blankj.utilcode.util.AppUtils;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.renvarix.edu.hnydzj.bean.CourseDeatilsBean;
import com.renvarix.edu.hnydzj.bean.LoginBean;
import com.renvarix.edu.hnydzj.bean.VersionEntity;
import com.renvarix.edu.hnydzj.bean.VideoBean;
import com.renvarix.edu.hnydzj.download.SystemParams;
import com.renvarix.edu.hnydzj.okHttp.OkHttpUtils;
import com.renvarix.edu.hnydzj.okHttp.log.LoggerInterceptor;
import com.torvetec.common.utlil.CommonUtils;
import com.torvetec.common.utlil.DeviceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.xiaopan.android.preference.PreferencesUtils;

import okhttp3.OkHttpClient;

public class App extends MultiDexApplication {
    public static Context context;
    /**
     * Only activities added with addACtivity are reached by exit; each one should be removed with
     * removeActivity when it finishes.
     */
    public List<Activity> activities;

    public App() {
        this.activities = new ArrayList<>();
    }

    public static App getApplication() {
        return app;
    }

    public static void setApplication(App application) {
        app = application;
    }

    public static App app;
    public CourseDeatilsBean courseDeatilsBean;
    public VideoBean videoBean;
    public LoginBean loginBean;
    public VersionEntity mVersionEntity;
    private long lastVerificationTime;


    @Override
    public void onCreate() {
        // getContext returns null until this assignment runs.
        context = getApplicationContext();
        super.onCreate();
        app = this;
        SystemParams.init(this);
        //初始化OkHttp配置
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(getApplicationContext()));
        // Both timeouts are 10000 ms, that is 10 seconds. The cookie jar keeps cookies in a
        // SetCookieCache in memory and persists them through SharedPreferences, so they outlive
        // the process.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .addInterceptor(new LoggerInterceptor("HttpLog"))
                .cookieJar(cookieJar)
                .build();
        OkHttpUtils.initClient(okHttpClient);
        initNetworkLibrary();
        BGASwipeBackHelper.init(this, null);
        // The id is written only when none is stored yet, so the same value is reused on every
        // later launch.
        if (TextUtils.isEmpty(PreferencesUtils.getString(this,"deviceId"))){
            PreferencesUtils.putString(this,"deviceId", DeviceUtils.getUniqueId(this));
        }
        // closeAndroidPDialog runs only on API level 28 (Android P) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            CommonUtils.closeAndroidPDialog();
        }
        AppUtils.getAppVersionCode();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Returns the instance stored by onCreate; before onCreate has run, it falls back to creating
     * one with the constructor.
     */
    public static App getInstance() {
        if (app == null) {
            app = new App();
        }
        return app;
    }

    public void addACtivity(Activity tempActivity) {
        activities.add(tempActivity);
    }

    public void removeActivity(Activity tempActivity) {
        activities.remove(tempActivity);
    }

    /**
     * exit calls finish on each registered activity but leaves the list unchanged; entries are
     * dropped only through removeActivity.
     */
    public void exit() {
        for (Activity act : activities) {
            act.finish();
        }
    }

    public CourseDeatilsBean getCourseDeatilsBean() {
        return courseDeatilsBean;
    }

    public void setCourseDeatilsBean(CourseDeatilsBean courseDeatilsBean) {
        this.courseDeatilsBean = courseDeatilsBean;
    }

    public VideoBean getVideoBean() {
        return videoBean;
    }

    public void setVideoBean(VideoBean videoBean) {
        this.videoBean = videoBean;

    }

    public VersionEntity getVersionEntity() {
        return mVersionEntity;
    }

    public void setVersionEntity(VersionEntity mVersionEntity){
        this.mVersionEntity = mVersionEntity;
    }

    public long getLastVerificationTime() {
        return lastVerificationTime;
    }

    public void setLastVerificationTime(long lastVerificationTime) {
        this.lastVerificationTime = lastVerificationTime;
    }

    private void initNetworkLibrary() {
    }


}
