/*
 * Reads every response as BaseJsonBean<NewsDigestData>, the same shape NewsIndexPresenter parses.
 * It takes the news list from that data instead of the types and passes it to onGetNewsItmes.
 */
package com.renvarix.edu.hnydzj.presenter.news;

import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.hnydzj.bean.news.NewsDigest;
import com.renvarix.edu.hnydzj.bean.news.NewsDigestData;
import com.renvarix.edu.hnydzj.presenter.BasePresenter;
import com.renvarix.edu.hnydzj.ui.viewinterface.news.NewsItemView;
import com.torvetec.common.dataparse.model.BaseJsonBean;

import java.util.List;

public class NewsItemPresenter extends BasePresenter<NewsItemView> {
    @Override
    protected void processData(String responseDatas, int reqCode) {
        NewsItemView view = getView();
        BaseJsonBean<NewsDigestData> baseJsonBean = toBaseJsonBean(responseDatas, new TypeToken<BaseJsonBean<NewsDigestData>>() {
        });
        if (baseJsonBean == null) {
            view.onDataEmpty(reqCode);
            return;
        }
        NewsDigestData newsDigestData = baseJsonBean.getData();
        if (newsDigestData == null) {
            view.onDataEmpty(reqCode);
            return;
        }
        List<NewsDigest> newsDigests = newsDigestData.getNewslist();
        // Three gaps end in onDataEmpty with the request code: a null wrapper, null data, or a
        // null or empty news list. Only a non-empty list reaches the view.
        if (newsDigests == null || newsDigests.isEmpty()) {
            view.onDataEmpty(reqCode);
        } else {
            view.onGetNewsItmes(newsDigests);
        }
    }
}
