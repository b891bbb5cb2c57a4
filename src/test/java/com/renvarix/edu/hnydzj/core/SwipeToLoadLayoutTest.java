/*
 * Drives a SwipeToLoadLayout with no activity or window: one child view, fixed 480x800 size, and
 * counters for the refresh and load-more listeners. The first test changes state through the
 * setters, the second through synthetic drags that pass through dispatchTouchEvent, so the
 * layout's own touch handling decides what starts.
 */
package com.renvarix.edu.hnydzj.core;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.renvarix.edu.hnydzj.widget.swipetoloadlayout.SwipeToLoadLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SwipeToLoadLayoutTest {

    private SwipeToLoadLayout layout;
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        layout = new SwipeToLoadLayout(context, null);
        layout.addView(new View(context));
        layout.setOnRefreshListener(() -> refreshes++);
        layout.setOnLoadMoreListener(() -> loads++);
        // Measured and laid out by hand, since nothing attaches the layout to a window; the drag
        // distances below assume this 800 px height.
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);
    }

    @Test
    public void noLoadingMoreWhileRefreshingAndNoRefreshWhenDisabled() {
        layout.setRefreshing(true);
        // A load-more request during a running refresh is expected to be ignored, so loads stays
        // 0.
        layout.setLoadingMore(true);
        assertEquals(1, refreshes);
        assertEquals(0, loads);

        layout.setRefreshing(false);
        layout.setRefreshEnabled(false);
        // With refresh disabled, setRefreshing(true) must not call the refresh listener again.
        layout.setRefreshing(true);
        assertEquals(1, refreshes);
    }

    @Test
    public void pullingDownFarEnoughRefreshesAndPullingUpLoadsMore() {
        // A 20 px pull (10 to 30) is too short to refresh; the next drag from 10 to 400 pulls 390
        // px and refreshes once.
        drag(10, 20, 30);
        assertEquals(0, refreshes);

        drag(10, 205, 400);
        assertEquals(1, refreshes);

        layout.setRefreshing(false);
        // An upward drag from 700 to 300, 400 px, is expected to load more once; the refresh was
        // ended first.
        drag(700, 500, 300);
        assertEquals(1, loads);

        layout.setLoadingMore(false);
        // a pull down turned back up past where it began starts nothing
        drag(400, 450, 100);
        assertEquals(1, refreshes);
        assertEquals(1, loads);
    }

    /**
     * Only the y values vary: x stays at 100, events are 50 ms apart, and the UP is sent at the
     * last y.
     */
    private void drag(float... ys) {
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50 * i, MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50 * ys.length, MotionEvent.ACTION_UP, 100,
                ys[ys.length - 1], 0));
    }
}
