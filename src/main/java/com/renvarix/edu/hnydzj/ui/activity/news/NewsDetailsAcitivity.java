/*
 * Posts the id from the launching intent to Constant.INFORMATION_DETAILS and turns the reply into
 * one HTML page for the web view. showArticle parses the reply as a BaseJsonBean wrapping a JSON
 * object. Unparsable text, a non-success code or missing data all end in showErrMsg, which gets
 * the server's message when there is one. Title and date are HTML-escaped, and the content field
 * is appended unchanged as markup.
 */
package com.renvarix.edu.hnydzj.ui.activity.news;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.hnydzj.Constant;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.okHttp.OkHttpUtils;
import com.renvarix.edu.hnydzj.ui.activity.BaseActivity2;
import com.torvetec.common.dataparse.model.BaseJsonBean;
import com.torvetec.common.ui.widget.ObservableWebView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 资讯详情：按传入的 id 从 Constant.INFORMATION_DETAILS 取文章，标题、日期和正文显示在网页里。
 */
public class NewsDetailsAcitivity extends BaseActivity2 {

    private ObservableWebView wvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        wvContent = (ObservableWebView) findViewById(R.id.wv_content);
    }

    @Override
    protected void initData() {
        super.initData();
        Map<String, Object> params = new HashMap<>();
        params.put("id", getIntent().getStringExtra("id"));
        // Tagged with this screen, so BaseActivity2.onDestroy cancels a reply still on its way.
        OkHttpUtils.getInstance().postForm(Constant.INFORMATION_DETAILS, this, params,
                new OkHttpUtils.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        showErrMsg(getString(R.string.network_error_tip), 0);
                    }

                    @Override
                    public void onResponse(String response) {
                        showArticle(response);
                    }
                });
    }

    private void showArticle(String response) {
        BaseJsonBean<JsonObject> bean;
        try {
            // The anonymous TypeToken subclass keeps the generic argument, so getData returns a
            // JsonObject rather than a map.
            bean = new Gson().fromJson(response, new TypeToken<BaseJsonBean<JsonObject>>() {
            }.getType());
        } catch (JsonParseException | IllegalStateException e) {
            bean = null;
        }
        if (bean == null) {
            showErrMsg(getString(R.string.server_data_error), 0);
            return;
        }
        if (!Constant.SUCCESS.equals(bean.getCode()) || bean.getData() == null) {
            showErrMsg(TextUtils.isEmpty(bean.getMessage()) ? getString(R.string.server_data_error) : bean.getMessage(), 0);
            return;
        }
        JsonObject article = bean.getData();
        // Example: the title "A<B" becomes <h3>A&lt;B</h3>. A missing or null field becomes an
        // empty string through text, so the page still builds.
        String html = "<h3>" + TextUtils.htmlEncode(text(article, "title")) + "</h3>"
                + "<p style=\"color:#999999\">" + TextUtils.htmlEncode(text(article, "createdate")) + "</p>"
                + text(article, "content");
        // With a null base URL, relative links and images inside the content have no server
        // address to resolve against.
        wvContent.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    private static String text(JsonObject object, String name) {
        // Only absent and JSON null members become an empty string; getAsString still throws for
        // an object or array member.
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    @Override
    protected void onDestroy() {
        wvContent.destroy();
        super.onDestroy();
    }
}
