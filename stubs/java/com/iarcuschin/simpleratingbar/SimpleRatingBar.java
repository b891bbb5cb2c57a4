// Stand-in for iarcuschin's SimpleRatingBar: a framework RatingBar holding and drawing a rating.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Extends the framework RatingBar here, while the library's SimpleRatingBar is a plain View with
 * its own listener.
 */
public class SimpleRatingBar extends RatingBar {

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
