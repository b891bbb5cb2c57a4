package com.torvetec.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.torvetec.common.R;

/**
 * Switches one area between its content (the child views declared inside it) and a loading,
 * empty, error or no-network view. The error and no-network views, and the empty view when asked,
 * report a click to the retry listener.
 */
public class MultipleStatusView extends RelativeLayout {

    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;
    private View mNoNetworkView;
    private OnClickListener mOnRetryClickListener;

    /**
     * One listener is shared by every status view, so a retry listener set later also reaches
     * views created earlier.
     */
    private final OnClickListener mRetryClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnRetryClickListener != null) {
                mOnRetryClickListener.onClick(v);
            }
        }
    };

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRetryClickListener(OnClickListener onRetryClickListener) {
        this.mOnRetryClickListener = onRetryClickListener;
    }

    public void showLoading() {
        // Each status view is inflated on first use and then reused.
        if (mLoadingView == null) {
            mLoadingView = addStatusView(R.layout.common_msv_loading);
        }
        showOnly(mLoadingView);
    }

    /**
     * @param retryable whether a click on the empty view retries
     */
    public void showEmpty(boolean retryable) {
        if (mEmptyView == null) {
            mEmptyView = addStatusView(R.layout.common_msv_empty);
        }
        // Set on every call because retryable may differ between calls; null removes the retry.
        mEmptyView.setOnClickListener(retryable ? mRetryClick : null);
        // The empty view still swallows touches so the hidden content below gets none.
        mEmptyView.setClickable(true);
        showOnly(mEmptyView);
    }

    public void showError() {
        if (mErrorView == null) {
            mErrorView = addStatusView(R.layout.common_msv_error);
            // Set once at creation, since the same view is reused on later calls.
            mErrorView.setOnClickListener(mRetryClick);
        }
        showOnly(mErrorView);
    }

    public void showNoNetwork() {
        if (mNoNetworkView == null) {
            mNoNetworkView = addStatusView(R.layout.common_msv_no_network);
            mNoNetworkView.setOnClickListener(mRetryClick);
        }
        showOnly(mNoNetworkView);
    }

    public void showContent() {
        showOnly(null);
    }

    private View addStatusView(int layoutId) {
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        // Status views fill the whole area and lie above the content, which was added before them.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    private boolean isStatusView(View view) {
        return view == mLoadingView || view == mEmptyView || view == mErrorView || view == mNoNetworkView;
    }

    /**
     * Shows the given status view and hides the rest; null shows the content views instead.
     */
    private void showOnly(View statusView) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Any child that is not one of the four status views counts as content, including
            // children added at runtime.
            if (isStatusView(child)) {
                child.setVisibility(child == statusView ? VISIBLE : GONE);
            } else {
                // All content children share one visibility: shown only when no status view is.
                child.setVisibility(statusView == null ? VISIBLE : GONE);
            }
        }
    }
}
