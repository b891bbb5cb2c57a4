/*
 * Lets a ViewPager show one page per item of a list, with subclasses building each page. The
 * object a subclass returns from instantiateItemView must be the page view it added to the
 * container, because destroyItem casts it to View to remove it and isViewFromObject matches by
 * identity.
 */
package com.torvetec.common.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * PagerAdapter with one page per list item; subclasses build the page view and add it to the
 * container in instantiateItemView.
 */
public abstract class PagerAdapterHelper<T> extends PagerAdapter {

    protected List<T> list;
    protected Context mContext;

    public PagerAdapterHelper(List<T> list, Context context) {
        // A null list becomes an empty one, so getCount gives 0; otherwise the caller's list
        // itself is kept.
        this.list = list == null ? new ArrayList<T>() : list;
        this.mContext = context;
    }

    public abstract Object instantiateItemView(ViewGroup container, int position, List<T> list, LayoutInflater inflater);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return instantiateItemView(container, position, list, LayoutInflater.from(mContext));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public List<T> getData() {
        return list;
    }
}
