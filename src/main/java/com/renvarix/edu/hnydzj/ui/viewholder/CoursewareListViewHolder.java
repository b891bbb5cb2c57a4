/*
 * Lists a course's courseware items in a nested RecyclerView. The adapter and item layout are
 * chosen by a course type code set beforehand. The constructor adds a colored bar beside the
 * section tag. bindHolder builds the list, and item clicks are forwarded by position to an
 * optional OnCoursewareOperateCallback. setCourseType must be called before bindHolder.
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
import com.renvarix.edu.hnydzj.adapter.course.CoursewareAdapterType0;
import com.renvarix.edu.hnydzj.adapter.course.CoursewareAdapterType1;
import com.renvarix.edu.hnydzj.bean.course.CoursewareEntity;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.decoration.LinerlayoutSpaceItemDecoration;
import com.torvetec.common.ui.viewholder.TypeAbstractViewHolder;
import com.torvetec.common.utlil.CommonUtils;

import java.util.List;

public class CoursewareListViewHolder extends TypeAbstractViewHolder<List<CoursewareEntity>> {

    /**
     * Read by the switch in bindHolder. Java throws NullPointerException when switching on a null
     * String.
     */
    private String courseType;

    /**
     * Read at click time rather than at bind, so it can be set or replaced after binding.
     */
    private OnCoursewareOperateCallback mCallback;

    public CoursewareListViewHolder(View itemView) {
        super(itemView);

        TextView tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);

        Context mContext = itemView.getContext();
        // Same 4dp by 17dp theme-colored bar with a 6dp gap as the other section holders.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.theme_color));
        int width = CommonUtils.dp2px(mContext, 4);
        int padding = CommonUtils.dp2px(mContext, 6);
        gradientDrawable.setSize(width, CommonUtils.dp2px(mContext, 17));
        tv_tag.setCompoundDrawablePadding(padding);
        tv_tag.setCompoundDrawablesWithIntrinsicBounds(gradientDrawable, null, null, null);
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    @Override
    public void bindHolder(List<CoursewareEntity> coursewareEntities) {
        super.bindHolder(coursewareEntities);

        RecyclerView rcv_items = (RecyclerView) getView(R.id.rcv_items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rcv_items.setLayoutManager(layoutManager);

        // "01" and "03" (presale) both use CoursewareAdapterType1 with item_courseware22. "02"
        // uses CoursewareAdapterType0 with item_courseware. Any other code sets no adapter, so the
        // view keeps whatever adapter it already had.
        switch (courseType) {
            case "01": {
                CoursewareAdapterType1 courseAdapter = new CoursewareAdapterType1(mContext, coursewareEntities, R.layout.item_courseware22);
                rcv_items.setAdapter(courseAdapter);

                // Each branch forwards only the clicked position. The caller maps it back to the
                // list it passed in.
                courseAdapter.setOnListItemClickListener(new CommonRcyAdapter.OnListItemClickListener() {
                    @Override
                    public void onListItemClick(View view, int position) {
                        if (mCallback != null) {
                            mCallback.onItemClick(position);
                        }
                    }
                });
            }
            break;
            case "02": {
                CoursewareAdapterType0 courseAdapter = new CoursewareAdapterType0(mContext, coursewareEntities, R.layout.item_courseware);
                rcv_items.setAdapter(courseAdapter);
                courseAdapter.setOnListItemClickListener(new CommonRcyAdapter.OnListItemClickListener() {
                    @Override
                    public void onListItemClick(View view, int position) {
                        if (mCallback != null) {
                            mCallback.onItemClick(position);
                        }
                    }
                });

            }
            break;
            case "03": {//预售课程
                CoursewareAdapterType1 courseAdapter = new CoursewareAdapterType1(mContext, coursewareEntities, R.layout.item_courseware22);

                rcv_items.setAdapter(courseAdapter);
                courseAdapter.setOnListItemClickListener(new CommonRcyAdapter.OnListItemClickListener() {
                    @Override
                    public void onListItemClick(View view, int position) {
                        if (mCallback != null) {
                            mCallback.onItemClick(position);
                        }
                    }
                });

            }
            break;
            // Other codes still get the layout manager and decoration below, but no new adapter.
            default:
                break;

        }


        // The gaps of 15 are passed as is, without dp2px, unlike the other holders. Header and
        // footer flags add space before the first and after the last item.
        LinerlayoutSpaceItemDecoration spaceItemDecoration = new LinerlayoutSpaceItemDecoration(0, 15);
        spaceItemDecoration.setHasHeader(true);
        spaceItemDecoration.setHasFooter(true);

        // Added only on the first bind, so recycled holders do not accumulate decorations.
        if (rcv_items.getItemDecorationCount() == 0) {
            rcv_items.addItemDecoration(spaceItemDecoration);
        }
    }

    public void setOnCoursewareOperateCallback(OnCoursewareOperateCallback callback) {
        this.mCallback = callback;
    }

    /**
     * Implemented by the host. It receives the adapter position of a tapped courseware item.
     */
    public interface OnCoursewareOperateCallback {
        void onItemClick(int position);
    }
}
