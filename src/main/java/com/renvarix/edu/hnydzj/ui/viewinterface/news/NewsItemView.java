/*
 * Extends BaseView with one callback that hands the implementer a list of NewsDigest entries.
 */
package com.renvarix.edu.hnydzj.ui.viewinterface.news;

import com.renvarix.edu.hnydzj.bean.news.NewsDigest;
import com.torvetec.common.viewinterface.BaseView;

import java.util.List;

public interface NewsItemView extends BaseView {
    void onGetNewsItmes(List<NewsDigest> result);
}
