/*
 * Shows each payment channel as a row with its name, an icon to the left of the name and a round
 * check mark that shows whether the channel is selected. convert binds all three, and
 * convertItemViewHolder rebinds only the name and the check mark.
 */
package com.renvarix.edu.hnydzj.adapter.purchase;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.purchase.PayChannelEntity;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.viewholder.ViewHolder;

import java.util.List;

public class PayChannelAdapter extends CommonRcyAdapter<PayChannelEntity> {

    public PayChannelAdapter(Context context, List<PayChannelEntity> dataSource, int mLayoutId) {
        super(context, dataSource, mLayoutId);
    }

    @Override
    public void convert(ViewHolder holder, PayChannelEntity data, int position) {
        TextView tvFunctionName = holder.getView(R.id.tv_function_name);
        holder.getView(R.id.v_divider);
        ImageView ivChecked = holder.getView(R.id.iv_status);
        tvFunctionName.setText(data.getChannelName());
        int imgRes = data.getChannelRes();
        // The entity supplies the icon's resource id; the icon is drawn at its intrinsic size in
        // the left slot, and the top, right and bottom slots are cleared.
        tvFunctionName.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(imgRes),
                null, null, null);
        ivChecked.setImageResource(data.isChecked() ? R.drawable.checked_rouond_mark : R.drawable.unchecked_round_mark);
    }

    @Override
    protected void convertItemViewHolder(ViewHolder holder, PayChannelEntity data, int position) {
        super.convertItemViewHolder(holder, data, position);
        TextView tvFunctionName = holder.getView(R.id.tv_function_name);
        ImageView ivChecked = holder.getView(R.id.iv_status);
        tvFunctionName.setText(data.getChannelName());
        ivChecked.setImageResource(data.isChecked() ? R.drawable.checked_rouond_mark : R.drawable.unchecked_round_mark);
    }
}
