/*
 * Inflates one row layout into a holder and finds its child views by id, keeping each found view
 * for later calls.
 */
package com.torvetec.common.ui.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holder of CommonRcyAdapter's rows; looked-up child views are cached by id.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> mViews = new SparseArray<>();

    public ViewHolder(Context context, View itemView, ViewGroup parent) {
        super(itemView);
    }

    public static ViewHolder get(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent still
        // supplies the root's layout params.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(context, itemView, parent);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the caller assigns the result.
        return (V) view;
    }
}
