// Stand-in for bingoogolapple's BGASwipeBackHelper: accepts the swipe-back switch a base activity
// sets and finishes the activity on swipeBackward. No edge swipe is tracked, so the switch has no
// effect and the delegate is never called back.
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import java.util.List;

public class BGASwipeBackHelper {
    private final Activity activity;

    public interface Delegate {
        boolean isSupportSwipeBack();

        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutCancel();

        void onSwipeBackLayoutExecuted();
    }

    /** Called once from Application.onCreate; the stand-in needs no global set-up. */
    public static void init(Application application, List<Class<? extends View>> problemViewClassList) {
    }

    public BGASwipeBackHelper(Activity activity, Delegate delegate) {
        this.activity = activity;
    }

    public BGASwipeBackHelper setSwipeBackEnable(boolean swipeBackEnable) {
        return this;
    }

    /** Ends the activity, as a completed swipe does (a delegate's onSwipeBackLayoutExecuted calls this). */
    public void swipeBackward() {
        activity.finish();
    }
}
