/*
 * Shows property groups as a vertical list, where each row is a titled three-column grid of
 * property pills. Every bind builds a new CourseOtherPropertyAdapter over that group's list and
 * wires its clicks back to this adapter. A click on an unchecked pill reports the group and pill
 * positions through OnPropertyCheckCallback and records them in groupIndex and propertyIndex. This
 * class never flips isChecked itself, so the shown selection changes only when the data does.
 */
package com.renvarix.edu.hnydzj.adapter.course;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.course.CourseProperty;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.viewholder.ViewHolder;
import com.torvetec.common.utlil.CommonUtils;

import java.util.List;

/**
 * 课程筛选岗位/能力
 */
public class CourseOtherPropertyGroupAdapter extends CommonRcyAdapter<List<CourseProperty>> {

    //记录Group Index及item Index
    private int groupIndex;
    /**
     * Both hold the last pair reported to the callback and start at 0. The click handler writes
     * them only when a callback is set.
     */
    private int propertyIndex;

    //选中回调
    private OnPropertyCheckCallback mCallback;

    public CourseOtherPropertyGroupAdapter(Context context, List<List<CourseProperty>> data, int layoutId) {
        super(context, data, layoutId);
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public int getPropertyIndex() {
        return propertyIndex;
    }

    public void setPropertyIndex(int propertyIndex) {
        this.propertyIndex = propertyIndex;
    }

    @Override
    public void convert(final ViewHolder holder, List<CourseProperty> courseProperties, int position) {
        TextView tvGroupTitle = holder.getView(R.id.tv_property_group);
        RecyclerView rcvProperty = holder.getView(R.id.rcv_other_property);
        // The title comes from the first item's desc, so each group list must hold at least one
        // item or get(0) throws.
        tvGroupTitle.setText(courseProperties.get(0).getDesc());
        rcvProperty.setLayoutManager(new GridLayoutManager(mContext,3));
        final CourseOtherPropertyAdapter otherPropertyAdapter = new CourseOtherPropertyAdapter(mContext,courseProperties,R.layout.item_course_other_property);
        rcvProperty.setAdapter(otherPropertyAdapter);
        // Recycled rows keep their RecyclerView along with its decorations. Without this check,
        // every rebind would add another decoration and the offsets would pile up.
        if (rcvProperty.getItemDecorationCount() == 0) {
            rcvProperty.addItemDecoration(new RecyclerView.ItemDecoration() {
                int spanCount = 3; // 列数
                boolean includeEdge = true;//是否设置边距
                int spacing = CommonUtils.dp2px(mContext, 10); // item间距
                int marginTop = CommonUtils.dp2px(mContext, 15); // item顶部间距

                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int position = parent.getChildAdapterPosition(view); // item position
                    int column = position % spanCount; // item column

                    // With spacing at 30px, the three columns get left/right offsets of 30/10,
                    // 20/20 and 10/30. Each inner gap is then 10+20 or 20+10, which is 30px, the
                    // same as each outer edge. Only the first row, positions 0 to 2, gets a top
                    // offset, and every item gets a bottom one.
                    if (includeEdge) {
                        //这里三等分，让左右边距相同，所以是3的倍数
                        outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                        outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                        if (position < spanCount) { // top edge
                            outRect.top = spacing;
                        }
                        outRect.bottom = spacing; // item bottom
                    } else {
                        //这里三等分，让左右边距相同，所以是3的倍数
                        outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                        outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                        if (position >= spanCount) {
                            outRect.top = spacing;
                        } else {
                            outRect.top = marginTop; // 这里设置上边距
                        }
                    }
                }
            });
        }

        otherPropertyAdapter.setOnListItemClickListener(new OnListItemClickListener() {
            @Override
            public void onListItemClick(View itemView, int itemPosition) {
                // Clicking a pill that is already checked does nothing, so the same selection is
                // never sent twice.
                if(otherPropertyAdapter.getData().get(itemPosition).isChecked()){
                    return;
                }
                if(mCallback!=null){
                    // The group position is read from the holder at click time rather than the
                    // position it was bound at, so it stays correct if rows have moved since
                    // binding. It is RecyclerView.NO_POSITION if the row is no longer in the
                    // adapter.
                    int gIndex = holder.getAdapterPosition();
                    mCallback.onPropertyChecked(gIndex,itemPosition);
                    setGroupIndex(gIndex);
                    setPropertyIndex(itemPosition);
                }
            }
        });
    }

    public void setOnPropertyCheckCallback(OnPropertyCheckCallback callback){
        mCallback = callback;
    }

    public interface OnPropertyCheckCallback{
        void onPropertyChecked(int groupPosition,int subPosition);
    }
}
