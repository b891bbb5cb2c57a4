/*
 * Binds each NewsDigest to a row by setting its title and its creation date text.
 */
package com.renvarix.edu.hnydzj.adapter;

import android.content.Context;
import android.widget.TextView;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.news.NewsDigest;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.viewholder.ViewHolder;

import java.util.List;

/**
 * News list row: title and publishing date.
 */
public class NewSubclassAdapter extends CommonRcyAdapter<NewsDigest> {
    public NewSubclassAdapter(Context context, List<NewsDigest> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, NewsDigest itemData, int position) {
        TextView tvTitle = holder.getView(R.id.tv_news_title);
        TextView tvTime = holder.getView(R.id.tv_news_time);
        tvTitle.setText(itemData.getTitle());
        // createdate is shown unchanged, with no date parsing or formatting, so the row shows
        // whatever string the digest holds.
        tvTime.setText(itemData.getCreatedate());
    }
}
