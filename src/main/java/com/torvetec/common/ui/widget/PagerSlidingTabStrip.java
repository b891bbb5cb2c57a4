/*
 * Builds a row of text tabs from a ViewPager's adapter and keeps it in step with the pager through
 * one page-change listener. setViewPager attaches the listener and rebuilds the tabs. Scroll
 * callbacks update currentPosition and currentPositionOffset, which onDraw uses to slide the
 * indicator and scrollToChild uses to keep the moving tab centred. Page selection recolours the
 * tab text, and onMeasure decides once per rebuild whether the tabs get equal weights.
 */
package com.torvetec.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvetec.common.R;
import com.torvetec.common.utlil.CommonUtils;

/**
 * A row of tabs, one for each page of a ViewPager, titled by the adapter's getPageTitle. A click
 * on a tab selects its page; a line under the tabs follows the pager as it scrolls. When all tabs
 * fit, they share the width equally; otherwise the row scrolls.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private LinearLayout tabsContainer;
    private ViewPager pager;
    private final PageListener pageListener = new PageListener();

    private int tabCount;
    /**
     * currentPosition and currentPositionOffset follow the finger during a swipe, while
     * selectedPosition changes only when a page is selected, so the line can move before the text
     * colour does.
     */
    private int currentPosition;
    private float currentPositionOffset;
    private int selectedPosition;
    /**
     * False after each rebuild; set once onMeasure has compared the tabs' total width with the
     * strip's, so the equal-width switch happens at most once per rebuild.
     */
    private boolean tabWidthsChecked;

    private Paint indicatorPaint;
    private int indicatorHeight;
    private int tabPadding;
    private int selectedTextColor;
    private int textColor;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // fillViewport stretches the tab row to the strip's width when it is narrower. willNotDraw
        // must be false, or onDraw, which paints the indicator, would be skipped.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorHeight = CommonUtils.dp2px(context, 2);
        tabPadding = CommonUtils.dp2px(context, 12);
        selectedTextColor = ContextCompat.getColor(context, R.color.theme_color);
        textColor = ContextCompat.getColor(context, R.color.gray_666666);
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setColor(selectedTextColor);
    }

    /**
     * Call after the pager has its adapter; calling again (e.g. with a new adapter) rebuilds the
     * tabs.
     */
    public void setViewPager(ViewPager pager) {
        if (this.pager != null) {
            // Detaches from the previous pager so its scrolling no longer moves this strip.
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PagerSlidingTabStrip.this.pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Widths are judged again on the next measure, and both positions start at the pager's
        // current page so the line and the highlighted tab agree.
        tabWidthsChecked = false;
        currentPosition = selectedPosition = pager.getCurrentItem();
        currentPositionOffset = 0;
        updateTabStyles();
        requestLayout();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == selectedPosition ? selectedTextColor : textColor);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (tabWidthsChecked || tabCount == 0 || getMeasuredWidth() == 0) {
            return;
        }
        int tabsWidth = 0;
        for (int i = 0; i < tabCount; i++) {
            tabsWidth += tabsContainer.getChildAt(i).getMeasuredWidth();
        }
        tabWidthsChecked = true;
        // Example: a 360 px strip with tabs of 100, 120 and 90 px (310 in total) gives each tab
        // 120 px after the second measure; tabs that do not fit keep their own widths and the row
        // scrolls.
        if (tabsWidth <= getMeasuredWidth()) {
            for (int i = 0; i < tabCount; i++) {
                tabsContainer.getChildAt(i).setLayoutParams(new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1f));
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabCount == 0) {
            return;
        }
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float left = currentTab.getLeft();
        float right = currentTab.getRight();
        // Between two pages the line slides from one tab towards the next.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            // A linear blend by the pager's offset: with the current tab at 0-100, the next at
            // 100-180 and offset 0.25, the line spans 25 to 120, then is inset by tabPadding at
            // each end.
            left = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * right;
        }
        int height = getHeight();
        canvas.drawRect(left + tabPadding, height - indicatorHeight, right - tabPadding, height, indicatorPaint);
    }

    /**
     * Scrolls the row so the tab at position (moved on by offset pixels) sits in the middle.
     */
    private void scrollToChild(int position, int offset) {
        if (tabCount == 0) {
            return;
        }
        View tab = tabsContainer.getChildAt(position);
        // Example: a 400 px strip and a tab at left 300, 100 px wide, with offset 0, gives 300 -
        // 150 = 150, putting the tab's centre at 200. HorizontalScrollView clamps the value to its
        // scroll range.
        int newScrollX = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        scrollTo(newScrollX, 0);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Skips positions that have no tab, as when the adapter's count has grown since the
            // tabs were built.
            if (position >= tabCount) {
                return;
            }
            currentPosition = position;
            currentPositionOffset = positionOffset;
            // The pixel offset is the fraction of the current tab's width already swiped, so the
            // row scrolls along with the pager.
            scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            updateTabStyles();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Once the pager settles, the row is re-centred on the final page with no leftover
                // offset.
                scrollToChild(pager.getCurrentItem(), 0);
            }
        }
    }
}
