/*
 * Base adapter for a topic's option rows. Subclasses fill each row in convert, which does nothing
 * here. Rows get the adapter as click listener only outside resolve mode, so setTopicResolve must
 * be called before rows are created. As a divider paint provider it gives transparent 10dp
 * dividers, which leave a gap between options.
 */
package com.renvarix.edu.exercise.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.renvarix.edu.exercise.bean.TopicModel;
import com.renvarix.edu.hnydzj.R;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.decoration.FlexibleDividerDecoration;
import com.torvetec.common.ui.viewholder.ViewHolder;
import com.torvetec.common.utlil.CommonUtils;

import java.util.List;

public class TopicOptionAdapter extends CommonRcyAdapter<TopicModel.Option> implements FlexibleDividerDecoration.PaintProvider {

    protected boolean isTopicResolve;
    /**
     * Subclasses read this through getItemViewWidth when sizing option images.
     */
    private int itemViewWidth = 0;//item view 的宽度，为0时按屏幕宽度计算

    public TopicOptionAdapter(Context context, List<TopicModel.Option> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public void setTopicResolve(boolean topicResolve) {
        isTopicResolve = topicResolve;
    }

    public void setItemViewWidth(int itemViewWidth) {
        this.itemViewWidth = itemViewWidth;
    }

    public int getItemViewWidth() {
        return itemViewWidth;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = ViewHolder.get(mContext,parent,mLayoutId);

        // The adapter itself handles clicks; in resolve mode rows stay unclickable, because the
        // flag is only read here when a holder is created.
        if (!isTopicResolve) {
            holder.itemView.setOnClickListener(this);
        }
        return holder;
    }

    @Override
    public void convert(ViewHolder holder, TopicModel.Option option, int position) {

    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        // A new Paint is built for each call, and each divider gets the same colour and width
        // whatever its position.
        Paint paint = new Paint();
        paint.setColor(ContextCompat.getColor(mContext,R.color.transparent));
        paint.setStrokeWidth(CommonUtils.dp2px(mContext,10));
        return paint;
    }
}
