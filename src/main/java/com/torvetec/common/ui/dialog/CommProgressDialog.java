package com.torvetec.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.torvetec.common.R;

/**
 * Small centred progress dialog with one line of text.
 */
public class CommProgressDialog extends Dialog {

    private TextView tvMsg;

    public CommProgressDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.common_progress_dialog);
        tvMsg = (TextView) findViewById(R.id.tv_loading_msg);
        // This changes the window's own attributes object so the dialog sits in the middle of the
        // screen.
        getWindow().getAttributes().gravity = Gravity.CENTER;
        // Back still cancels the dialog, because only a touch outside it is ignored.
        setCanceledOnTouchOutside(false);
    }

    public static CommProgressDialog createDialog(Context context) {
        return new CommProgressDialog(context, R.style.CommonProgressDialogStyle);
    }

    public CommProgressDialog setMessage(String message) {
        // Returns the dialog, so text can be set in a chain with show.
        tvMsg.setText(message);
        return this;
    }

    /**
     * The dialog has no title bar; the title is shown as its one line of text.
     */
    public CommProgressDialog setTitile(String title) {
        return setMessage(title);
    }
}
