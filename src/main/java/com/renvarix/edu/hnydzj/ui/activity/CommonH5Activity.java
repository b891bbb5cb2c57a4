/*
 * Opens the URL passed in the "url" extra inside a WebView. openCommonH5 builds the intent,
 * initView sets up the WebView client and initData loads the page. Back presses walk the WebView
 * history before leaving the screen.
 */
package com.renvarix.edu.hnydzj.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvarix.edu.hnydzj.R;
import com.torvetec.common.ui.widget.MyToolbar;

/**
 * 通用网页界面：显示传入地址的页面，标题取网页标题
 */
public class CommonH5Activity extends BaseActivity2 {

    private MyToolbar myToolbar;
    private WebView webView;

    public static void openCommonH5(Context context, String url) {
        Intent intent = new Intent(context, CommonH5Activity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_h5;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        myToolbar = (MyToolbar) findViewById(R.id.my_toolbar);
        webView = (WebView) findViewById(R.id.web_view);
        // Setting a WebViewClient keeps link navigation inside this WebView. After each page
        // finishes, a non-empty page title replaces the toolbar title; an empty one leaves the
        // previous title in place.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String title = view.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    myToolbar.setTitle(title);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // initData runs after initView in BaseActivity2.onCreate, so webView has already been
        // found here.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base teardown releases the rest of the activity.
        webView.destroy();
        super.onDestroy();
    }
}
