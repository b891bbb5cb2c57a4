/*
 * Holds one row view of a RecyclerView, caches its child views by id and remembers the model last
 * given to bindHolder.
 */
package com.torvetec.common.ui.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * Holder for one row type of a multi-type list; bindHolder keeps the bound model for getDataModel.
 */
public class TypeAbstractViewHolder<T> extends RecyclerView.ViewHolder {

    protected Context mContext;
    private T mDataModel;
    private SparseArray<View> mViews = new SparseArray<>();

    public TypeAbstractViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
    }

    public View getView(int viewId) {
        // A missing id is stored as null, which reads the same as no entry, so it is searched
        // again on every call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public void bindHolder(T model) {
        mDataModel = model;
    }

    /**
     * Null until bindHolder is first called.
     */
    public T getDataModel() {
        return mDataModel;
    }
}
