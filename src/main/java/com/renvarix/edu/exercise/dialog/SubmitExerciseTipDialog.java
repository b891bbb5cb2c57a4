/*
 * Shows a confirmation before handing in an exam paper that still has unanswered questions.
 * Instead of binding views, initView builds the prompt text, an orange submit button and a close
 * button in code. It adds these to two containers taken from the inflated layout. The close button
 * only dismisses. The submit button calls onConfirm when a callback is set and leaves dismissal to
 * the caller.
 */
package com.renvarix.edu.exercise.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvarix.edu.hnydzj.R;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.torvetec.common.utlil.CommonUtils;

public class SubmitExerciseTipDialog extends Dialog {
    private Context mContext;
    private OnExerciseTipCallback mCallback;
    private ImageButton ibClose;
    private TextView tvSubmitPaper;

    public SubmitExerciseTipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public SubmitExerciseTipDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because window features cannot be requested once
        // content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mContext, R.layout.dialog_simulation_exercise_tip, null);
        setContentView(view);
        initView(view);
    }

    private void initView(View view) {
        LinearLayout llContainer = (LinearLayout) view.findViewById(R.id.ll_root);
        LinearLayout llContent = (LinearLayout) view.findViewById(R.id.ll_content_container);

        TextView tvTitle = new TextView(mContext);
        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.black_333));
        // Sizes are set in pixels converted from dp, so this 16dp text does not follow the system
        // font scale the way an sp size would.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.dp2px(mContext, 16));
        // The leading and trailing newlines add an empty line above and below the two-line
        // question.
        tvTitle.setText("\n还有题目未作答，\n是否确定交卷？\n");
        // addView without explicit params gives the child the container's default
        // LinearLayout.LayoutParams, which is why the cast below holds. Those params are then
        // edited in place before the first layout pass.
        llContent.addView(tvTitle);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
        layoutParams.topMargin = CommonUtil.dip2px(mContext, 11);
        tvTitle.setGravity(Gravity.CENTER);
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;

        tvSubmitPaper = new TextView(mContext);
        tvSubmitPaper.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        tvSubmitPaper.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.dp2px(mContext, 12));
        tvSubmitPaper.setText("确定");
        tvSubmitPaper.setGravity(Gravity.CENTER);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.orange_ff7414));
        // The same 40dp value is used as both the corner radius and the drawable's height, which
        // gives the button fully rounded ends.
        int cornerRadius = CommonUtils.dp2px(mContext, 40);
        gradientDrawable.setCornerRadius(cornerRadius);
        // The drawable's intrinsic size of 135dp by 40dp becomes the button's minimum size, so the
        // WRAP_CONTENT button is never smaller than that.
        gradientDrawable.setSize(CommonUtils.dp2px(mContext, 135), cornerRadius);
        tvSubmitPaper.setBackground(gradientDrawable);
        llContent.addView(tvSubmitPaper);
        LinearLayout.LayoutParams subLayoutParams = (LinearLayout.LayoutParams) tvSubmitPaper.getLayoutParams();
        subLayoutParams.topMargin = CommonUtils.dp2px(mContext, 10);
        subLayoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;

        ibClose = new ImageButton(mContext);
        // Removing the default button background leaves only the close icon visible.
        ibClose.setBackground(null);
        ibClose.setImageResource(R.drawable.close);
        ibClose.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The close button goes into the outer root container, not the content container, so it
        // sits outside the content area.
        llContainer.addView(ibClose);
        LinearLayout.LayoutParams ivParams = (LinearLayout.LayoutParams) ibClose.getLayoutParams();
        ivParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        ivParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        ivParams.topMargin = CommonUtils.dp2px(mContext, 10);

        ibClose.setOnClickListener(v -> {
            dismiss();
        });
        // There is no dismiss here, so the dialog stays open until the onConfirm handler closes
        // it. With no callback set, the tap does nothing.
        tvSubmitPaper.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onConfirm();
            }
        });
    }

    public void setTip(String msg) {
        if (!TextUtils.isEmpty(msg)) {

        }
    }

    /**
     * Set this before the dialog is shown, since the submit listener reads mCallback at tap time.
     */
    public void setOnExerciseTipCallback(OnExerciseTipCallback callback) {
        this.mCallback = callback;
    }

    public interface OnExerciseTipCallback {
        void onContinue();
        void onConfirm();
    }
}
