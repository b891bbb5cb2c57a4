/*
 * Extends WebView to sort each scroll change into reaching the bottom, reaching the top, or an
 * ordinary scroll, and reports it to one optional callback. Each change logs both heights and then
 * fires exactly one of the three callbacks, or none if no callback is set.
 */
package com.torvetec.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.torvetec.common.utlil.LogUtil;

/**
 * 监听webview滚动到顶部、底部及滚动距离
 */
public class ObservableWebView extends WebView {

    private OnScrollChangedCallback mOnScrollChangedCallback;
    
    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    
        // 内容高度 = getContentHeight() * 屏幕密度
        float webcontent = getContentHeight() * getContext().getResources().getDisplayMetrics().density;
    
        // 当前高度 = webView高度+滚动的高度
        float webnow = getHeight() + getScrollY();
        LogUtil.e("TAG", "onScrollChanged  webcontent:" + webcontent + " webnow:" + webnow);
        // A gap under 1 px counts as the bottom, which absorbs float rounding. For example,
        // content 1000 × density 2 = 2000, and view height 800 + scrollY 1200 = 2000, so
        // onPageBottom fires.
        if (Math.abs(webcontent - webnow) < 1) {
            //在底端
            LogUtil.e("ObservableWebView", "已经处于底端");
            if (mOnScrollChangedCallback != null){
                mOnScrollChangedCallback.onPageBottom();
            }
        } else if (getScrollY() == 0){
            if (mOnScrollChangedCallback != null){
                mOnScrollChangedCallback.onPageTop();
            }
        } else {
            if (mOnScrollChangedCallback != null){
                // Deltas are new minus old, so scrolling down by 30 px gives dy = 30.
                mOnScrollChangedCallback.onScroll(l - oldl, t - oldt);
            }
        }
    }

    public OnScrollChangedCallback getOnScrollChangedCallback() {
        return mOnScrollChangedCallback;
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback mOnScrollChangedCallback) {
        this.mOnScrollChangedCallback = mOnScrollChangedCallback;
    }

    public static interface OnScrollChangedCallback {
        
        public void onScroll(int dx, int dy);
        
        public void onPageTop();
        
        public void onPageBottom();
        
    }
}
