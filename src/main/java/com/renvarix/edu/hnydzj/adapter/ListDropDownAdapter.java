/*
 * Holds only a package-private row holder with one TextView; the outer class itself has no
 * members.
 */
package com.renvarix.edu.hnydzj.adapter;

import android.widget.TextView;

/**
 * 下拉列表的行（SortItmeListAdapter 用它的 ViewHolder）
 */
public class ListDropDownAdapter {

    static class ViewHolder {
        TextView mText;
    }
}
