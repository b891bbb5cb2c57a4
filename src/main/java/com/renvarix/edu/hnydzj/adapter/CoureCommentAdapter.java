/*
 * Shows course comments in a RecyclerView through the shared CommonRcyAdapter base, and adds a
 * placeholder row when there are none. With an empty data list the adapter reports one item of
 * view type -1, creates it from the empty-comment layout and skips binding it, so convert only
 * runs for real comments. convert fills in the avatar, name, time, rating and text, and hides the
 * divider under the last row.
 */
package com.renvarix.edu.hnydzj.adapter;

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

public class CoureCommentAdapter extends CommonRcyAdapter<CourseCommentEntity> {
    public CoureCommentAdapter(Context context, List<CourseCommentEntity> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public int getItemCount() {
        // An empty list still shows one placeholder item
        if (mData.isEmpty()) {
            return 1;
        }
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (mData.isEmpty()) {
            // -1 marks the placeholder, and onCreateViewHolder and both bind methods test for it,
            // so all four places must use the same value.
            return -1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -1) {
            return ViewHolder.get(mContext, parent, R.layout.item_course_comment_empty);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The placeholder has no comment behind it, so it is left exactly as inflated.
        if (getItemViewType(position) == -1) {
            return;
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        if (getItemViewType(position) == -1) {
            return;
        }
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void convert(ViewHolder holder, CourseCommentEntity itemData, int position) {
        RoundedImageView headImage = holder.getView(R.id.riv_avatar);
        TextView tvFollowersName = holder.getView(R.id.tv_followers_name);
        TextView tvCommentTime = holder.getView(R.id.tv_comment_time);
        ScaleRatingBar srb = holder.getView(R.id.srb);
        TextView tvCommentContent = holder.getView(R.id.tv_comment_content);
        View vDivider = holder.getView(R.id.v_divider);
        tvFollowersName.setText(itemData.getUsername());
        tvCommentTime.setText(itemData.getCreatedate());
        srb.setRating(itemData.getSatisfaction());
        tvCommentContent.setText(itemData.getContent());
        String cimage = itemData.getUimage();
        // A relative avatar path containing neither scheme gets the fixed server base prefixed;
        // null, empty or full URLs reach Glide unchanged.
        if (!TextUtils.isEmpty(cimage) && !cimage.contains("http:") && !cimage.contains("https:")) {
            cimage = "http://api.course-portal.example/edu-gateway" + cimage;
        }
        GlideUtils.loadAvatarAsBitmap(mContext, cimage, headImage);
        // With three comments the item count is 3, so only position 2 hides its divider.
        vDivider.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }
}
