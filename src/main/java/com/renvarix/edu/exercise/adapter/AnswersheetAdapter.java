/*
 * Shows answer-sheet entries in a RecyclerView, choosing one of two row layouts from each record's
 * data type. TYPE_TWO rows are clickable and report the record's own index through
 * OnSeeTopicCallback, while TYPE_ONE rows get no click listener. The record list must be handed in
 * with setTopicRecords before the list is laid out, because item count, view type and binding all
 * read it directly.
 */
package com.renvarix.edu.exercise.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvarix.edu.exercise.bean.TopicRecord;
import com.renvarix.edu.exercise.viewholder.AnswersheetTypeOneViewHolder;
import com.renvarix.edu.exercise.viewholder.AnswersheetTypeTwoViewHolder;
import com.renvarix.edu.hnydzj.R;
import com.torvetec.common.ui.viewholder.TypeAbstractViewHolder;

import java.util.List;

/**
 * 答题卡
 */
public class AnswersheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String tag = getClass().getSimpleName();
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Not copied; the adapter reads the caller's list, so changes to it show after a notify call.
     */
    private List<TopicRecord> topicRecords;
    private OnSeeTopicCallback mCallback;

    public AnswersheetAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public void setTopicRecords(List<TopicRecord> topicRecords) {
        this.topicRecords = topicRecords;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the two handled below.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case TopicRecord.TYPE_TWO:
                view = mLayoutInflater.inflate(R.layout.item_ansersheet_two, parent, false);
                AnswersheetTypeTwoViewHolder typeTwoHolder = new AnswersheetTypeTwoViewHolder(view);
                view.setOnClickListener(v -> {
                    // Position is read at click time, not captured at creation, because the holder
                    // is reused for other records.
                    int adapterPosition = typeTwoHolder.getAdapterPosition();
                    // No position while the item is being removed or laid out again.
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The record's own index is passed on, which can differ from its row position.
                    int index = topicRecords.get(adapterPosition).getIndex();
                    if (mCallback != null) {
                        mCallback.onSeeTopic(index);
                    }
                });
                holder = typeTwoHolder;
                break;
            case TopicRecord.TYPE_ONE:
                view = mLayoutInflater.inflate(R.layout.item_answersheet_one, parent, false);
                holder = new AnswersheetTypeOneViewHolder(view);
                break;
        }

        return holder;
    }

    /**
     * The cast needs every holder made above to extend TypeAbstractViewHolder; each one fills
     * itself from the record at this position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TypeAbstractViewHolder) holder).bindHolder(topicRecords.get(position));
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if no list has been set yet.
        return topicRecords.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The value returned here is the viewType passed to onCreateViewHolder.
        return topicRecords.get(position).getDataType();
    }

    public List<TopicRecord> getTopicRecords() {
        return topicRecords;
    }

    /**
     * Without a callback, TYPE_TWO clicks do nothing.
     */
    public void setOnSeeTopicCallback(OnSeeTopicCallback callback) {
        this.mCallback = callback;
    }
    public interface OnSeeTopicCallback {
        public void onSeeTopic(int index);
    }
}
