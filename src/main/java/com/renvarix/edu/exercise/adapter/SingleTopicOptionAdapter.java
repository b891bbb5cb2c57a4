/*
 * Fills one row of a single-choice option list: tag, styled content, selection colours, an
 * optional image and a divider. Selected options get an oval theme-coloured tag and theme-coloured
 * text, and unselected ones get a grey oval and dark text. An image is loaded twice with Glide:
 * first as a full-size bitmap only to measure it, then into the ImageView once its layout size has
 * been set from that measurement. The adapter also stores a selected position for callers, but
 * convert takes each option's state from isSelect only.
 */
package com.renvarix.edu.exercise.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.renvarix.edu.exercise.bean.TopicModel;
import com.renvarix.edu.hnydzj.R;
import com.torvetec.common.ui.viewholder.ViewHolder;
import com.torvetec.common.utlil.CommonUtils;
import com.torvetec.common.utlil.LogUtil;
import com.torvetec.common.utlil.TextViewHtmlUtils;

import java.util.List;

public class SingleTopicOptionAdapter extends TopicOptionAdapter {
    /**
     * Starts at -1, before any position has been set; only the getter and setter below use it.
     */
    private int selectPosition = -1;

    public SingleTopicOptionAdapter(Context context, List<TopicModel.Option> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, TopicModel.Option option, int position) {
        TextView tvTag = holder.getView(R.id.tv_option_tag);
        TextView tvContent = holder.getView(R.id.tv_option_content);
        ImageView ivOptionImg = holder.getView(R.id.iv_option_img);
        View vLine = holder.getView(R.id.v_divider);

        String tag = option.getAnsSort();
        // With an empty tag or content the text view keeps whatever the recycled row showed last.
        if (!TextUtils.isEmpty(tag)) {
            tvTag.setText(tag);
        }

        String content = option.getAnsContent();
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(TextViewHtmlUtils.createSpanned(content, tvContent, mContext));//TODO 注意尺寸变更
        }

        // Tag background and both text colours are set in each branch, so a recycled row never
        // keeps the other state's styling.
        if (option.isSelect()) {
            tvTag.setBackgroundResource(R.drawable.shape_oval_50_white_stoke_blue);
            tvTag.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
            tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
        } else {
            tvTag.setBackgroundResource(R.drawable.shape_oval_50_white_stoke_gray969696);
            tvTag.setTextColor(ContextCompat.getColor(mContext, R.color.black_333));
            tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.black_333));
        }

        String optionImg = option.getAnsImg();
        if (!TextUtils.isEmpty(optionImg)) {
            // Relative image paths are joined to the gateway host; any value containing "http:" or
            // "https:" is used as given.
            if (!optionImg.contains("http:") && !optionImg.contains("https:")) {
                optionImg = "http://api.edu-host.example/edu-gateway" + optionImg;
            }
            // Effectively final copy for the inner callback, which loads the same address again.
            final String imageUrl = optionImg;
            ivOptionImg.setVisibility(View.VISIBLE);
            LogUtil.e("SingleTopicOptionAdapter optionImg:" + optionImg);
            // SIZE_ORIGINAL asks for the decoded bitmap at full size, so its width and height are
            // the image's own.
            Glide.with(mContext)
                    .load(optionImg)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            // The row was recycled for another option while this image loaded.
                            if (holder.getAdapterPosition() != position) {
                                return;
                            }
                            int imgWidth = bitmap.getWidth();
                            int imgHeight = bitmap.getHeight();
                            ViewGroup.LayoutParams vLP = ivOptionImg.getLayoutParams();
                            int dWidth = 0;

                            // The widest the image may be is the item view width, or screen width
                            // when it is 0, less 15dp.
                            int itemViewWidth = SingleTopicOptionAdapter.this.getItemViewWidth();
                            if (itemViewWidth == 0) {
                                // This branch casts the context to Activity, so the adapter must
                                // then be built with an activity context.
                                dWidth = CommonUtils.getScreenSize((Activity) mContext)[0] - CommonUtils.dp2px(mContext, 15);//左右两边的padding
                            } else {
                                dWidth = itemViewWidth - CommonUtils.dp2px(mContext, 15);
                            }
                            int dHeight = 0;
                            // Wider images are scaled down keeping aspect ratio, and narrower ones
                            // keep their own size. Example: a 400x300 bitmap with dWidth 700 stays
                            // 400x300, while 1400x300 becomes 700 by 300*700/1400 = 150.
                            if (imgWidth > dWidth) {
                                dHeight = (int) (imgHeight * dWidth / imgWidth * 1.0f);
                            } else {
                                dWidth = imgWidth;
                                dHeight = imgHeight;
                            }
                            vLP.width = dWidth;
                            vLP.height = dHeight;
                            ivOptionImg.setLayoutParams(vLP);

                            // The second load draws into the view now that its layout params hold
                            // the scaled size.
                            Glide.with(mContext)
                                    .load(imageUrl)
                                    .asBitmap()
                                    .into(ivOptionImg);
                        }
                    });
        } else {
            ivOptionImg.setVisibility(View.GONE);
        }

        // Reset to visible first because a recycled row may have been the last one; only the final
        // option hides its divider.
        vLine.setVisibility(View.VISIBLE);
        if (position == getItemCount() - 1) {
            vLine.setVisibility(View.GONE);
        }
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
