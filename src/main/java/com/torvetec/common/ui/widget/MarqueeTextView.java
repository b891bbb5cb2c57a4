package com.torvetec.common.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose single line can scroll as a marquee without needing focus.
 */
public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * On: one line scrolling without end; off: one line cut with an ellipsis.
     */
    public void setMarqueeEnable(boolean enable) {
        // Both modes need a single line, since marquee and end ellipsis apply only to one line.
        setSingleLine(true);
        if (enable) {
            setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // -1 repeats the marquee without end.
            setMarqueeRepeatLimit(-1);
        } else {
            setEllipsize(TextUtils.TruncateAt.END);
        }
        // A selected TextView runs its marquee even when it is not focused.
        setSelected(enable);
    }
}
