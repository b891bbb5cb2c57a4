/*
 * Lists one row per entry of yearly archive credit data in a RecyclerView. Each row shows a title
 * built from the entry's year and three credit values from the same entry. The list is held by
 * reference, so the row count follows its current size.
 */
package com.renvarix.edu.hnydzj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.ArchivesBean;

import java.util.List;

public class PublicNeedsAdapter extends RecyclerView.Adapter<PublicNeedsAdapter.ViewHolder> {
    private Context context;
    private List<ArchivesBean.DataBean> dataBeen;

    public PublicNeedsAdapter(Context context, List<ArchivesBean.DataBean> dataBeen) {
        this.context = context;
        this.dataBeen = dataBeen;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.public_needs_itme,parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // String concatenation turns the year into text ahead of the fixed suffix, whatever type
        // getYear returns.
        holder.title.setText(dataBeen.get(position).getYear() + "年申报情况");
        // The three text views take the entry's Gx, Zy and Xx credit values in that order. Each
        // value is fetched from the list again by position.
        holder.publicNeedsText.setText(dataBeen.get(position).getGxCredit());
        holder.professionalText.setText(dataBeen.get(position).getZyCredit());
        holder.electiveText.setText(dataBeen.get(position).getXxCredit());
    }

    @Override
    public int getItemCount() {
        return dataBeen.size();
    }




    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.publicneeds_text)
        TextView publicNeedsText;
        @BindView(R.id.professional_text)
        TextView professionalText;
        @BindView(R.id.elective_text)
        TextView electiveText;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding fills the four annotated fields through the matching view binding, so a row
            // layout lacking any of those ids fails here.
            ButterKnife.bind(this, itemView);
        }
    }

}
