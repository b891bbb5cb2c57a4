/*
 * Reads every response as BaseJsonBean<NewsDigestData> and passes its news type list to the view
 * as the news classification. The request code does not affect parsing and is only returned with
 * onDataEmpty.
 */
package com.renvarix.edu.hnydzj.presenter.news;

import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.hnydzj.bean.news.NewsDigestData;
import com.renvarix.edu.hnydzj.bean.news.NewsType;
import com.renvarix.edu.hnydzj.presenter.BasePresenter;
import com.renvarix.edu.hnydzj.ui.viewinterface.news.NewsIndexView;
import com.torvetec.common.dataparse.model.BaseJsonBean;

import java.util.List;

public class NewsIndexPresenter extends BasePresenter<NewsIndexView> {
    @Override
    protected void processData(String responseDatas, int reqCode) {
        NewsIndexView view = getView();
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
        List<NewsType> newstype = newsDigestData.getNewstype();
        // A null or empty type list counts as empty data, the same as a null wrapper or null data,
        // so onGetNewsClassify only receives a non-empty list.
        if (newstype == null || newstype.isEmpty()) {
            view.onDataEmpty(reqCode);
        } else {
            view.onGetNewsClassify(newstype);
        }
    }
}
