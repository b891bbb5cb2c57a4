/*
 * A container that puts a header tip above its one content view and a footer tip below it, and
 * shifts all three by one vertical offset. A vertical drag past the touch slop becomes
 * mDragOffset, at half the finger distance, but only when the content can't scroll further that
 * way. onLayout uses that offset, or the full header or footer height while refreshing or loading,
 * and requestLayout after each state change moves the views. Releasing past a tip's height calls
 * setRefreshing or setLoadingMore, which set the flags and call the listeners.
 */
package com.renvarix.edu.hnydzj.widget.swipetoloadlayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多。布局里只放一个子 View（列表，或包着列表的 View），刷新头和加载尾由本控件自己添加。
 * <p>
 * The list can't scroll further up: pulling down beyond the header's height and letting go starts a refresh;
 * at its end, pulling up beyond the footer's height starts loading more. setRefreshing(true) and
 * setLoadingMore(true) start them from code as well, each calling its listener at once; neither starts while
 * the other, or itself, is running. setRefreshing(false) / setLoadingMore(false) end them.
 */
public class SwipeToLoadLayout extends ViewGroup {

    private final TextView mHeader;
    private final TextView mFooter;
    /**
     * Only this child is measured and laid out; any further child gets neither here.
     */
    private View mTarget;
    /**
     * The minimum finger travel, in pixels scaled for screen density, before a move counts as a
     * drag.
     */
    private final int mTouchSlop;

    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mRefreshEnabled = true;
    /**
     * mRefreshing and mLoadingMore are never true together, because each setter refuses to start
     * while the other is set.
     */
    private boolean mRefreshing;
    private boolean mLoadingMore;

    private float mDownY;
    /**
     * Becomes true once a move passes canStartDrag. While it is true, moves are intercepted from
     * the content and turned into mDragOffset.
     */
    private boolean mDragging;
    /** Whether the running drag began downward (a pull to refresh) rather than upward (to load more). */
    private boolean mPullingDown;
    /** How far the list is pulled: > 0 down (header shows), < 0 up (footer shows). */
    private int mDragOffset;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = createTipView(context);
        mFooter = createTipView(context);
        addView(mHeader);
        addView(mFooter);
    }

    private static TextView createTipView(Context context) {
        TextView tip = new TextView(context);
        tip.setGravity(Gravity.CENTER);
        tip.setTextColor(Color.GRAY);
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                context.getResources().getDisplayMetrics());
        tip.setPadding(0, padding, 0, padding);
        return tip;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Both tips are created before either addView call, so these checks already exclude them
        // when the constructor adds them.
        if (mTarget == null && child != mHeader && child != mFooter) {
            mTarget = child;
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        mRefreshEnabled = enabled;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            // Example: a call made while loading more is ignored and the listener is not called;
            // loading has to end first.
            if (!mRefreshEnabled || mRefreshing || mLoadingMore) {
                return;
            }
            mRefreshing = true;
            mHeader.setText("正在刷新...");
            // The new flag makes onLayout shift by the full header height, which keeps the header
            // visible during the refresh.
            requestLayout();
            if (mOnRefreshListener != null) {
                mOnRefreshListener.onRefresh();
            }
        } else if (mRefreshing) {
            mRefreshing = false;
            requestLayout();
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (mLoadingMore || mRefreshing) {
                return;
            }
            mLoadingMore = true;
            mFooter.setText("正在加载更多...");
            requestLayout();
            if (mOnLoadMoreListener != null) {
                mOnLoadMoreListener.onLoadMore();
            }
        } else if (mLoadingMore) {
            mLoadingMore = false;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (mTarget != null) {
            mTarget.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        int tipWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        // An unspecified height lets each tip take its text height plus the 15dp padding. That
        // measured height is the pull threshold.
        int tipHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mHeader.measure(tipWidth, tipHeight);
        mFooter.measure(tipWidth, tipHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int right = left + getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // Example: with the header measured at 48px, no refresh or load running and a drag offset
        // of 30, top is paddingTop + 30, so 30px of the header show. While refreshing, the offset
        // stays at 48.
        int offset = mRefreshing ? mHeader.getMeasuredHeight()
                : mLoadingMore ? -mFooter.getMeasuredHeight() : mDragOffset;
        int top = getPaddingTop() + offset;
        if (mTarget != null) {
            mTarget.layout(left, top, right, top + height);
        }
        // The tips are placed relative to the content, the header just above and the footer just
        // below, so they slide in with it instead of covering it.
        mHeader.layout(left, top - mHeader.getMeasuredHeight(), right, top);
        mFooter.layout(left, top + height, right, top + height + mFooter.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // This is checked on each move until it returns true. From then on the rest of the
                // gesture goes to onTouchEvent.
                mDragging = canStartDrag(ev.getY() - mDownY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - mDownY;
                if (!mDragging) {
                    mDragging = canStartDrag(dy);
                }
                if (mDragging) {
                    // 阻力：手指移动距离的一半；只沿开始拖动的方向移动
                    mDragOffset = mPullingDown ? Math.max(0, (int) (dy / 2)) : Math.min(0, (int) (dy / 2));
                    if (mDragOffset > 0) {
                        // The text switches to the release prompt once the offset reaches the
                        // tip's measured height, the same threshold that is checked on release.
                        mHeader.setText(mDragOffset >= mHeader.getMeasuredHeight() ? "释放立即刷新" : "下拉刷新");
                    } else {
                        mFooter.setText(-mDragOffset >= mFooter.getMeasuredHeight() ? "释放加载更多" : "上拉加载更多");
                    }
                    requestLayout();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                int offset = mDragOffset;
                // Only an ACTION_UP after a real drag can start anything. A cancel just resets the
                // offset.
                boolean released = mDragging && ev.getActionMasked() == MotionEvent.ACTION_UP;
                mDragging = false;
                // The offset is cleared before setRefreshing or setLoadingMore runs, so the layout
                // goes straight from the drag offset to the pinned tip height.
                mDragOffset = 0;
                requestLayout();
                if (released && offset > 0 && offset >= mHeader.getMeasuredHeight()) {
                    setRefreshing(true);
                } else if (released && offset < 0 && -offset >= mFooter.getMeasuredHeight()) {
                    setLoadingMore(true);
                }
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    private boolean canStartDrag(float dy) {
        if (mTarget == null || mRefreshing || mLoadingMore) {
            return false;
        }
        mPullingDown = dy > 0;
        if (dy > mTouchSlop) {
            // Passing -1 asks whether the content can still scroll toward its top; a pull down is
            // taken only when it can't.
            return mRefreshEnabled && mOnRefreshListener != null && !canScroll(mTarget, -1);
        }
        if (dy < -mTouchSlop) {
            return mOnLoadMoreListener != null && !canScroll(mTarget, 1);
        }
        return false;
    }

    /** Whether the view, or a visible view inside it, can still scroll in that direction (-1 up, 1 down). */
    private static boolean canScroll(View view, int direction) {
        // Checking visible children covers a wrapper around a scrollable list, since the wrapper
        // itself reports that it can't scroll.
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
