/*
 * Checks the news tab of the main screen. The news categories become pager tabs, and a category's
 * list loads by page, runs out of data and refreshes. An item opens its article, an empty category
 * shows the empty state, and an unknown article shows the server's message. newsTab launches
 * MainActivity once per test instance and switches to the news tab, waiting for replies and
 * layout. Tests then read the current page's views and the intents started by main.
 */
package com.renvarix.edu.hnydzj.news;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.ServerTest;
import com.renvarix.edu.hnydzj.ui.activity.MainActivity;
import com.renvarix.edu.hnydzj.ui.activity.news.NewsDetailsAcitivity;
import com.renvarix.edu.hnydzj.ui.fragment.news.NewsIndexFragment;
import com.renvarix.edu.hnydzj.widget.swipetoloadlayout.SwipeToLoadLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J44–J45: MainActivity's news tab: the categories as tabs, a category's paged list, an article. */
public class NewsTest extends ServerTest {

    /**
     * Set on first use by newsTab and reused after that, so further calls switch tabs on the same
     * activity.
     */
    private MainActivity main;

    @Test
    public void categoriesBecomeTabsAListPagesToItsEndAndAnItemOpensItsArticle() {
        View root = newsTab();

        // The tab strip's first child is taken as the container holding one TextView per category.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) root.findViewById(R.id.psts)).getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        assertEquals("行业动态", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("通知公告", ((TextView) tabs.getChildAt(2)).getText().toString());

        View list = currentPage(root);
        RecyclerView rcv = (RecyclerView) list.findViewById(R.id.rcv_items);
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) list.findViewById(R.id.swipeToLoadLayout);
        // The first load fills the list with 10 items.
        assertEquals(10, rcv.getAdapter().getItemCount());

        // The first load-more adds 3 items (13). The second finds no more: the count stays at 13,
        // the end toast shows and loading-more is switched off.
        swipe.setLoadingMore(true);
        awaitReplies();
        assertEquals(13, rcv.getAdapter().getItemCount());
        swipe.setLoadingMore(true);
        awaitReplies();
        assertEquals(13, rcv.getAdapter().getItemCount());
        assertEquals("到底了，没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertFalse(swipe.isLoadingMore());

        // A refresh reloads from the first page, so the list drops back to the 10 items of that
        // page and refreshing ends.
        swipe.setRefreshing(true);
        awaitReplies();
        assertEquals(10, rcv.getAdapter().getItemCount());
        assertFalse(swipe.isRefreshing());

        layout();
        TextView firstTitle = (TextView) rcv.getChildAt(0).findViewById(R.id.tv_news_title);
        assertEquals("继续教育学时认定工作启动", firstTitle.getText().toString());
        // Tapping the first row starts the details screen. The intent is read from main and then
        // used to open that screen.
        rcv.getChildAt(0).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailsAcitivity.class.getName(), opened.getComponent().getClassName());

        NewsDetailsAcitivity details = open(NewsDetailsAcitivity.class, opened);
        awaitReplies();
        String page = shadowOf((WebView) details.findViewById(R.id.wv_content))
                .getLastLoadDataWithBaseURL().data;
        // The WebView must be given HTML holding both the article's title and its date.
        assertTrue(page, page.contains("继续教育学时认定工作启动") && page.contains("2026-11-28"));
    }

    @Test
    public void anEmptyCategoryShowsTheEmptyState() {
        View root = newsTab();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) root.findViewById(R.id.psts)).getChildAt(0);

        // Tab index 2 is the third category, which has no news in the stub data.
        tabs.getChildAt(2).performClick();
        awaitReplies();
        layout();

        View list = currentPage(root);
        // An empty category shows the empty view and hides the swipe layout that holds the list.
        assertEquals(View.VISIBLE, list.findViewById(R.id.msv_empty_view).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.swipeToLoadLayout).getVisibility());
    }

    @Test
    public void anArticleTheServerDoesNotHaveShowsItsMessage() {
        // The id n999 is not among the server's articles. The details screen gets only this id and
        // no other extras.
        Intent intent = new Intent().putExtra("id", "n999");
        NewsDetailsAcitivity details = open(NewsDetailsAcitivity.class, intent);
        awaitReplies();

        assertEquals("文章不存在", ShadowToast.getTextOfLatestToast());
        // No page is loaded into the WebView when the article is missing; only the message toast
        // is shown.
        assertEquals(null, shadowOf((WebView) details.findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL());
    }

    /** Taps MainActivity's news tab (launching it first if need be); the tab's view, its pages' replies in. */
    private View newsTab() {
        // Later calls reuse the activity already launched instead of launching a new one.
        if (main == null) {
            main = launch();
        }
        View tab = openTab(main, R.id.tv_news, NewsIndexFragment.class).getView();
        awaitReplies();
        layout();
        return tab;
    }
}
