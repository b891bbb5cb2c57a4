/*
 * Lists a course's comments, each with the commenter's avatar, name, time, star rating and text.
 * When the list is empty, the adapter instead shows one placeholder row built from its own layout.
 * The count, view type, holder creation and binding overrides all check mData.isEmpty(), so the
 * placeholder is never bound as a comment. A divider is hidden under the last comment.
 */
package com.renvarix.edu.hnydzj.adapter.course;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.course.CourseCommentEntity;
import com.willy.ratingbar.ScaleRatingBar;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.viewholder.ViewHolder;
import com.torvetec.common.utlil.GlideUtils;

import java.util.List;

/**
 * 评论Adapter
 */
public class CourseCommentsAdapter extends CommonRcyAdapter<CourseCommentEntity> {

    public CourseCommentsAdapter(Context context, List<CourseCommentEntity> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public int getItemCount() {
        if (mData.isEmpty()) {
            // This reports a single row so the placeholder appears in place of an empty list.
            return 1;
        }
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // The empty row has a view type of its own, so its holder is never rebound with a comment.
        return mData.isEmpty() ? R.layout.item_course_comment_empty : super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The placeholder's view type is its layout id, so the holder is inflated straight from
        // that layout.
        if (viewType == R.layout.item_course_comment_empty) {
            return ViewHolder.get(mContext, parent, R.layout.item_course_comment_empty);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // An empty list means the only row is the placeholder, and there is no comment to bind to
        // it.
        if (!mData.isEmpty()) {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // The same guard applies to partial rebinds with payloads.
        if (!mData.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void convert(ViewHolder holder, CourseCommentEntity entity, int position) {
        RoundedImageView ivAvator = holder.getView(R.id.riv_avatar);
        TextView tvName = holder.getView(R.id.tv_followers_name);
        TextView tvTime = holder.getView(R.id.tv_comment_time);
        ScaleRatingBar srbStar = holder.getView(R.id.srb);
        TextView tvComment = holder.getView(R.id.tv_comment_content);
        View vDivider = holder.getView(R.id.v_divider);

        tvName.setText(entity.getUsername());

        tvTime.setText(entity.getCreatedate());

        srbStar.setRating(entity.getSatisfaction());

        tvComment.setText(entity.getContent());

        String uimage = entity.getUimage();
        // A relative avatar path gets the gateway base URL in front of it. This check needs
        // "http:" or "https:" with the colon.
        if (!TextUtils.isEmpty(uimage) && !uimage.contains("http:") && !uimage.contains("https:")) {
            uimage = "http://api.course-platform.example/edu-gateway" + uimage;
        }
        GlideUtils.loadAvatarAsBitmap(mContext, uimage, ivAvator);

        // While data exists, getItemCount equals mData.size(), so only the last comment hides its
        // divider.
        vDivider.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }
}
