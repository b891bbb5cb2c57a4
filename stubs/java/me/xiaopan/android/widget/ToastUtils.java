// Stand-in for me.xiaopan's widget ToastUtils: shows a short Toast.
package me.xiaopan.android.widget;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void toastS(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
