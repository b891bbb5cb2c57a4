/*
 * Extends BaseView with one callback that hands the implementer a list of NewsType entries.
 */
package com.renvarix.edu.hnydzj.ui.viewinterface.news;

import com.renvarix.edu.hnydzj.bean.news.NewsType;
import com.torvetec.common.viewinterface.BaseView;

import java.util.List;

public interface NewsIndexView extends BaseView {
    void onGetNewsClassify(List<NewsType> types);
}
