/*
 * Bottom-anchored dialog where the user types a course comment and picks a star rating, then hands
 * both to whoever registered an OnSendCommentCallback. onCreateDialog builds the window, finds the
 * four views, wires the text watcher, the send click and the rating floor, then focuses the input
 * and raises the keyboard. Typing changes the Send button's look, and clicking it validates the
 * trimmed text before calling the callback. The send path does not close the dialog itself: the
 * fragment stays registered on the default EventBus from onCreate to onDestroy and dismisses when
 * a CourseCommentOkEvent arrives.
 */
package com.renvarix.edu.hnydzj.ui.fragment.course;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.course.CourseCommentOkEvent;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;
import com.torvetec.common.utlil.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommentDialogFragment extends DialogFragment implements View.OnClickListener, TextWatcher {
    private EditText etComment;
    private ScaleRatingBar srb;
    private TextView tvCommentLevel, tvSend;

    /**
     * Captured in onAttach and used for the toast and colour lookups, so those calls assume the
     * fragment is attached.
     */
    private Context mContext;
    private InputMethodManager inputMethodManager;
    /**
     * Stays null until setOnSendCommentCallback runs; while it is null, a Send click does nothing,
     * not even validation.
     */
    private OnSendCommentCallback mCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册EventBus
        EventBus.getDefault().register(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog bottomDialog = new Dialog(getActivity(), R.style.BottomDialog);
        bottomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottomDialog.setContentView(R.layout.dialog_comment);
        bottomDialog.setCanceledOnTouchOutside(true); // 外部点击取消

        // 设置宽度为屏宽、靠近屏幕底部。
        Window window = bottomDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        etComment = (EditText) bottomDialog.findViewById(R.id.et_comment);
        srb = (ScaleRatingBar) bottomDialog.findViewById(R.id.srb);
        tvCommentLevel = (TextView) bottomDialog.findViewById(R.id.tv_comment_level);
        tvSend = (TextView) bottomDialog.findViewById(R.id.tv_send);

        etComment.addTextChangedListener(this);
        tvSend.setOnClickListener(this);

        srb.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating) {
                // The rating is truncated, so any value below 1 (for example 0.5, which becomes 0)
                // is pushed back to 1, and the lowest level that can be sent is 1.
                if ((int) rating == 0) {
                    ratingBar.setRating(1f);
                }
            }
        });

        fillEditText();
        setSoftKeyboard();
        return bottomDialog;
    }

    private void setSoftKeyboard() {
        etComment.setFocusable(true);
        etComment.setFocusableInTouchMode(true);
        etComment.requestFocus();

        // The listener runs on every layout pass until showSoftInput reports success, then removes
        // itself, so the keyboard request is retried while the view is not yet ready for input.
        etComment.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null && inputMethodManager.showSoftInput(etComment, 0)) {
                    etComment.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    private void fillEditText() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The button state follows the raw length, whitespace included, while onClick judges the
        // trimmed text, so a field of only spaces enables Send but is still refused there.
        if (s.length() > 0) {//点亮按钮
            tvSend.setEnabled(true);
            tvSend.setClickable(true);
            tvSend.setBackgroundColor(ContextCompat.getColor(mContext, R.color.theme_color));
            tvSend.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {//灰色按钮
            tvSend.setEnabled(false);
            tvSend.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_ddd));
            tvSend.setTextColor(ContextCompat.getColor(mContext, R.color.black_333));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        if (mCallback != null) {
            String content = etComment.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToast(mContext, "请输入评论内容，内容长度为6-100个字符");
                return;
            }
            // Length is counted in chars after trimming: "  hello  " trims to "hello", which is 5
            // chars and is refused, while 6 to 100 chars pass.
            if (content.length() < 6 || content.length() > 100) {
                ToastUtils.showToast(mContext, "评论内容长度不合要求，长度须是6-100个字符");
                return;
            }
            int level = (int) srb.getRating();
            mCallback.onSendComment(level, content);
        }
    }

    public void setOnSendCommentCallback(OnSendCommentCallback callback) {
        mCallback = callback;
    }

    /**
     * 评论成功
     */
    @Subscribe
    public void onCourseCommentOk(CourseCommentOkEvent event) {
        // CoureCommentFragment.onSendCommentOk posts this event after a successful send, so this
        // is how the send path closes the dialog.
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in onCreate; without it the bus keeps a reference to
        // the destroyed fragment and keeps delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * courseLevel is the truncated star rating, 1 or more (3.5 stars gives 3), and commentContent
     * is the trimmed text of 6 to 100 chars.
     */
    public interface OnSendCommentCallback {
        void onSendComment(int courseLevel, String commentContent);
    }
}
