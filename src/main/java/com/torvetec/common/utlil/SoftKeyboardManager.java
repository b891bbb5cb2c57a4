package com.torvetec.common.utlil;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * Watches a root view's visible area: when it shrinks by more than a quarter of the root's height
 * the soft keyboard counts as open, and as closed when it grows back.
 */
public class SoftKeyboardManager implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Listeners must not add or remove listeners inside a callback, because both loops iterate
     * this list directly.
     */
    private final List<SoftKeyboardStateListener> listeners = new LinkedList<>();
    private final View activityRootView;
    private boolean isSoftKeyboardOpened;

    public SoftKeyboardManager(View activityRootView) {
        this.activityRootView = activityRootView;
        // Registration happens at construction and is undone only when the last listener is
        // removed, so a manager that never gets a listener stays registered.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(r);
        int rootHeight = activityRootView.getRootView().getHeight();
        // The root height still includes the part the keyboard covers. For example, a root of 1920
        // with a visible frame of 1000 gives a diff of 920, which is over 480, so the keyboard
        // counts as opened.
        int heightDiff = rootHeight - (r.bottom - r.top);
        // The flag makes each state change fire once rather than on every layout pass. A diff
        // exactly equal to a quarter changes nothing in either direction.
        if (!isSoftKeyboardOpened && heightDiff > rootHeight / 4) {
            isSoftKeyboardOpened = true;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardOpened(heightDiff, r);
            }
        } else if (isSoftKeyboardOpened && heightDiff < rootHeight / 4) {
            isSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    /**
     * Also stops watching the root view once the last listener is gone.
     */
    public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        // Only one equal entry is removed, so a listener added twice stays registered once.
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            // A listener added after this point gets no callbacks, because nothing registers the
            // manager again.
            activityRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx, Rect visibleRect);

        void onSoftKeyboardClosed();
    }
}
