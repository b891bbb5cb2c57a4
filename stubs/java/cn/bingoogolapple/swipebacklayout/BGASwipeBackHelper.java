// Stand-in for bingoogolapple's BGASwipeBackHelper: accepts the application-wide init and the
// swipe-back switch a base activity sets. No edge swipe is tracked, so the switch has no effect.
package cn.bingoogolapple.swipebacklayout;

import android.app.Application;
import android.view.View;

import java.util.List;

public class BGASwipeBackHelper {

    /** Called once from Application.onCreate; the stand-in needs no global set-up. */
    public static void init(Application application, List<Class<? extends View>> problemViewClassList) {
    }

    public BGASwipeBackHelper setSwipeBackEnable(boolean swipeBackEnable) {
        return this;
    }
}
