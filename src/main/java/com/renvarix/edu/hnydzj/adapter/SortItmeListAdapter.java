/*
 * Supplies a drop-down list of plain strings, one text row each. The row whose position was last
 * passed to setCheckItem is coloured orange and every other row gets the unselected colour. Rows
 * are recycled through their view tag, so getView has to reset the colour on every call, and
 * fillValue does this.
 */
package com.renvarix.edu.hnydzj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvarix.edu.hnydzj.R;

import java.util.List;

public class SortItmeListAdapter extends BaseAdapter{
	private Context context;
	private List<String> list;
	/**
	 * Null until setCheckItem is first called, so at first no row is highlighted.
	 */
	private Integer checkItemPosition;
	
	public void setCheckItem(int position) {
		checkItemPosition = position;
		// Redraws all rows so the old highlight clears and the new one shows.
		notifyDataSetChanged();
	}
	
	public SortItmeListAdapter(Context context,List<String> list){
		this.context=context;
		this.list=list;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListDropDownAdapter.ViewHolder holder;
		if (convertView != null) {
			holder = (ListDropDownAdapter.ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_default_drop_down, null);
			holder = new ListDropDownAdapter.ViewHolder();
			holder.mText = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(holder);
		}
		fillValue(position, holder);
		return convertView;
	}
	
	private void fillValue(int position, ListDropDownAdapter.ViewHolder holder) {
		holder.mText.setText(list.get(position));
		if (checkItemPosition != null) {
			// Compared after unboxing; the null check above keeps this branch from running before
			// any item has been chosen.
			if (checkItemPosition == position) {
				holder.mText.setTextColor(context.getResources().getColor(R.color.orange));
			} else {
				holder.mText.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
			}
		} else {
			holder.mText.setTextColor(context.getResources().getColor(
					R.color.drop_down_unselected));
		}
	}
	static class ViewHolder {
		TextView mText;
	}
}
