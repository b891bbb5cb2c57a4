/*
 * Supplies drop-down list rows, each a single text view, from a list of course-list data items.
 * getView reuses a recycled row through the holder kept in its tag, or inflates a new one, and
 * fillValue then writes the text and colour. setCheckItem records one selected position and
 * triggers a redraw. The chosen row is then painted orange and every other row gets the unselected
 * colour.
 */
package com.renvarix.edu.hnydzj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.CourelistsBean;

import java.util.List;

import me.xiaopan.java.lang.StringUtils;

public class ConstellationAdapter extends BaseAdapter {
    private Context context;
    private List<CourelistsBean.DataBean> datelist;
    /**
     * Null until setCheckItem is first called, meaning no row is selected; a boxed Integer lets
     * that state be told apart from a real selection of position 0.
     */
    private Integer checkItemPosition;

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    public ConstellationAdapter(Context context, List<CourelistsBean.DataBean> datelist) {
        this.context = context;
        this.datelist = datelist;
    }

    @Override
    public int getCount() {
        return datelist.size();
    }

    @Override
    public Object getItem(int position) {
        return datelist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Inflated with a null parent, so the root layout parameters from the row XML are not
            // resolved against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_drop_down, null);
            holder = new ViewHolder();
            holder.mText = (TextView) convertView.findViewById(R.id.text);
            // The holder rides in the tag so a recycled row skips the findViewById lookup.
            convertView.setTag(holder);
        }
        fillValue(position, holder);
        return convertView;
    }

    private void fillValue(int position, ViewHolder holder) {
        // Falls back to the description when the name is null or empty, so a row without a name
        // still shows some text.
        if (!StringUtils.isEmpty(datelist.get(position).getName())) {
            holder.mText.setText(datelist.get(position).getName());
        } else {
            holder.mText.setText(datelist.get(position).getDesc());
        }

        if (checkItemPosition != null) {
            // The Integer is auto-unboxed for the comparison; e.g. after setCheckItem(2) only row
            // 2 matches and turns orange.
            if (checkItemPosition == position) {
                holder.mText.setTextColor(context.getResources().getColor(R.color.orange));
            } else {
                holder.mText.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
                holder.mText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

        } else {
            holder.mText.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
            holder.mText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    static class ViewHolder {
        TextView mText;
    }
}
