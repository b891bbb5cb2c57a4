package com.renvarix.edu.hnydzj.bean.news;

import java.util.List;

/**
 * Data of both news replies: channel/getIndexNews fills newstype, channel/getNewsList fills
 * newslist; the list the reply does not carry stays null.
 */
public class NewsDigestData {

    /**
     * Check for null before use: each reply fills only one of the two lists.
     */
    private List<NewsType> newstype;
    private List<NewsDigest> newslist;

    public List<NewsType> getNewstype() {
        return newstype;
    }

    public List<NewsDigest> getNewslist() {
        return newslist;
    }
}
