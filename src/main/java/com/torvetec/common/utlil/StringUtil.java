/*
 * Colours one part of a TextView's text by putting a foreground colour span on the joined string.
 */
package com.torvetec.common.utlil;

import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class StringUtil {

    /**
     * Shows prefix + text + suffix with only text in the colour resource colorRes.
     */
    public static void setTextColorWithLoaction(TextView tv, String prefix, String text, int colorRes, String suffix) {
        SpannableString span = new SpannableString(prefix + text + suffix);
        // The span covers only text: with prefix "Total: " (7 chars) and text "12" it runs from 7
        // to 9, and EXCLUSIVE_EXCLUSIVE leaves text added at either edge uncoloured.
        int start = prefix.length();
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(tv.getContext(), colorRes)),
                start, start + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(span);
    }
}
