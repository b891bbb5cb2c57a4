package com.torvetec.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvetec.common.R;

/**
 * Text that shows its first lines only, with a toggle below to show all of it or fold it again.
 * The toggle appears only when the text is longer than the folded lines.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int MAX_COLLAPSED_LINES = 4;

    private TextView mTv;
    private TextView mToggle;
    private boolean mCollapsed = true;
    private boolean mRelayout;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.common_expandable_text, this);
        mTv = (TextView) findViewById(R.id.expandable_text);
        mToggle = (TextView) findViewById(R.id.expand_collapse);
        mToggle.setOnClickListener(this);
    }

    public void setText(CharSequence text) {
        // Makes the next measure check again whether the new text needs folding.
        mRelayout = true;
        mTv.setText(text);
        requestLayout();
    }

    @Override
    public void onClick(View v) {
        // The fold state outlives setText, so new text set after an expand shows in full.
        mCollapsed = !mCollapsed;
        mTv.setMaxLines(mCollapsed ? MAX_COLLAPSED_LINES : Integer.MAX_VALUE);
        mToggle.setText(mCollapsed ? R.string.common_expand : R.string.common_collapse);
    }

    /**
     * After new text, measures it at full length once to learn whether it needs folding.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A GONE view skips the check, and mRelayout stays set until the view is measured while
        // shown.
        if (!mRelayout || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        mRelayout = false;
        // The toggle is hidden and the line limit lifted so getLineCount gives the line count of
        // the full text.
        mToggle.setVisibility(GONE);
        mTv.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // At four lines or fewer the toggle stays hidden and the text has no limit.
        if (mTv.getLineCount() <= MAX_COLLAPSED_LINES) {
            return;
        }
        if (mCollapsed) {
            mTv.setMaxLines(MAX_COLLAPSED_LINES);
        }
        mToggle.setText(mCollapsed ? R.string.common_expand : R.string.common_collapse);
        mToggle.setVisibility(VISIBLE);
        // Measured again because the line limit and the toggle changed the height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
