/*
 * Shows the course rating and its comment list in one section. The constructor draws a colored bar
 * beside the section tag. Each bindHolder call sets the star rating and installs a fresh vertical
 * adapter over the comment entities.
 */
package com.renvarix.edu.hnydzj.ui.viewholder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.adapter.course.CourseCommentsAdapter;
import com.renvarix.edu.hnydzj.bean.course.CourseCommentData;
import com.renvarix.edu.hnydzj.bean.course.CourseCommentEntity;
import com.willy.ratingbar.ScaleRatingBar;
import com.torvetec.common.ui.decoration.LinerlayoutSpaceItemDecoration;
import com.torvetec.common.ui.viewholder.TypeAbstractViewHolder;
import com.torvetec.common.utlil.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseCommentViewHolder extends TypeAbstractViewHolder<CourseCommentData> {

    /**
     * Screen height minus 255dp in pixels. For example, a 1920px screen where 255dp converts to
     * 765px gives 1155.
     */
    private final int lastHolderHeight;

    public CourseCommentViewHolder(View itemView) {
        super(itemView);
        // This uses the inherited mContext. The local mContext declared below shadows it for the
        // rest of the constructor.
        lastHolderHeight = CommonUtils.getScreenSize(mContext).y - CommonUtils.dp2px(mContext, 255);

        TextView tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);

        Context mContext = itemView.getContext();
        // A solid theme-colored drawable 4dp wide and 17dp tall, placed left of the tag text with
        // a 6dp gap. setCompoundDrawablesWithIntrinsicBounds takes its bounds from setSize.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.theme_color));
        int width = CommonUtils.dp2px(mContext, 4);
        int padding = CommonUtils.dp2px(mContext, 6);
        gradientDrawable.setSize(width, CommonUtils.dp2px(mContext, 17));
        tv_tag.setCompoundDrawablePadding(padding);
        tv_tag.setCompoundDrawablesWithIntrinsicBounds(gradientDrawable, null, null, null);
    }

    @Override
    public void bindHolder(CourseCommentData courseCommentData) {

        ScaleRatingBar srb = (ScaleRatingBar) getView(R.id.srb);

        RecyclerView rcv_items = (RecyclerView) getView(R.id.rcv_items);
        // A new layout manager is set on every bind, replacing the previous one.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);

        rcv_items.setLayoutManager(layoutManager);

        int space = CommonUtils.dp2px(mContext, 5);
        LinerlayoutSpaceItemDecoration spaceItemDecoration = new LinerlayoutSpaceItemDecoration(0, space);
        spaceItemDecoration.setHasHeader(true);
        // Spacing of 5dp with a header gap is added only when no decoration is present yet, so
        // rebinding a recycled holder does not stack gaps. Index 0 is read only when the count is
        // positive.
        if (rcv_items.getItemDecorationCount() == 0) {
            rcv_items.addItemDecoration(spaceItemDecoration);
        } else {
            RecyclerView.ItemDecoration itemDecoration = rcv_items.getItemDecorationAt(0);
            if (itemDecoration == null) {
                rcv_items.addItemDecoration(spaceItemDecoration);
            }
        }

        List<CourseCommentEntity> commentEntities = courseCommentData.getCommentEntities();
        // A null list becomes an empty one, so the adapter always receives a list.
        if (commentEntities == null) {
            commentEntities = new ArrayList<>();
        }

        CourseCommentsAdapter adapter = new CourseCommentsAdapter(mContext, commentEntities, R.layout.item_course_comment);

        rcv_items.setAdapter(adapter);

        srb.setRating(courseCommentData.getRatting());

    }

}
