package com.torvetec.common.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torvetec.common.ui.viewholder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over one list and one row layout. Each bound row carries its data index as
 * the item view's tag; a click on the row reports that index to the OnListItemClickListener.
 */
public abstract class CommonRcyAdapter<T> extends RecyclerView.Adapter<ViewHolder> implements View.OnClickListener {

    protected Context mContext;
    protected List<T> mData;
    protected int mLayoutId;
    protected OnListItemClickListener mOnListItemClickListener;

    /**
     * The list is kept, not copied, so the caller's list and the adapter's stay the same object.
     */
    public CommonRcyAdapter(Context context, List<T> data, int layoutId) {
        this.mContext = context;
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutId = layoutId;
    }

    /**
     * Fills a row on a full bind. position is the index into mData and the value of the row's tag.
     */
    public abstract void convert(ViewHolder holder, T data, int position);

    /**
     * Partial update for a bind that came with a payload (notifyItemChanged(pos, payload)); the
     * default changes nothing.
     */
    protected void convertItemViewHolder(ViewHolder holder, T data, int position) {
    }

    /**
     * Called once per created holder; by default the whole row reports clicks.
     */
    protected void initListener(ViewHolder holder) {
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder is inflated from the one mLayoutId; viewType is not used.
        ViewHolder holder = ViewHolder.get(mContext, parent, mLayoutId);
        initListener(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The tag is set on every bind because a recycled row still carries the index of its
        // previous row.
        holder.itemView.setTag(position);
        convert(holder, mData.get(position), position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind. A payload only refreshes the tag and calls
        // convertItemViewHolder, which by default leaves the row as it was.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.itemView.setTag(position);
            convertItemViewHolder(holder, mData.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        // This counts the shared list, so changes made through getData or by the caller show only
        // after a notify call.
        return mData.size();
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * Replaces the rows with data when isRefresh is true, otherwise appends data after them.
     */
    public void reloadData(List<T> data, boolean isRefresh) {
        if (isRefresh) {
            // data may be this adapter's own list; clearing it first would lose the rows.
            if (data != mData) {
                // When data is a different list, its items are copied into mData, so later changes
                // to data do not reach the adapter.
                mData.clear();
                if (data != null) {
                    mData.addAll(data);
                }
            }
        } else if (data != null) {
            // Appending keeps earlier rows and indexes; a null data changes nothing but still
            // notifies.
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnListItemClickListener(OnListItemClickListener listener) {
        this.mOnListItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicks from views without an Integer tag are dropped.
        if (mOnListItemClickListener != null && v.getTag() instanceof Integer) {
            mOnListItemClickListener.onListItemClick(v, (Integer) v.getTag());
        }
    }

    public interface OnListItemClickListener {
        void onListItemClick(View v, int position);
    }
}
