package com.renvarix.edu.hnydzj.bean.news;

/**
 * One row of a category's news list; the id opens the article.
 */
public class NewsDigest {

    private String id;
    private String title;
    /**
     * Creation date as the server's text; not parsed here.
     */
    private String createdate;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreatedate() {
        return createdate;
    }
}
