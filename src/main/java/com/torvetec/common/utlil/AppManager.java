package com.torvetec.common.utlil;

import android.app.Activity;

import java.util.Stack;

/**
 * The app's open activities, newest on top. Activities register themselves: the base activity
 * calls addActivity in onCreate and removeActivity in onDestroy.
 */
public class AppManager {

    private static AppManager instance;
    /**
     * Stack is a synchronized Vector, and an activity added twice is held twice.
     */
    private Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    /**
     * Synchronized so two threads cannot create two instances.
     */
    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes the first matching entry; an activity that is not held is ignored.
        activityStack.remove(activity);
    }

    /**
     * The most recently created activity still open, or null when there is none.
     */
    public Activity currentActivity() {
        // lastElement is the entry added last.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }
}
