/*
 * Binds each function entry to one text view in a list cell: the entry's name becomes the text and
 * its drawable is drawn above the text at its intrinsic size.
 */
package com.renvarix.edu.hnydzj.adapter.mine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.mine.FunctionEntity;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.viewholder.ViewHolder;

import java.util.List;

public class FunctionAdapter extends CommonRcyAdapter<FunctionEntity> {

    public FunctionAdapter(Context context, List<FunctionEntity> dataSource, int mLayoutId) {
        super(context, dataSource, mLayoutId);
    }

    @Override
    public void convert(ViewHolder holder, FunctionEntity data, int position) {
        TextView tvFuncName = holder.getView(R.id.tv_function);
        tvFuncName.setText(data.getName());
        // The image is a drawable resource id held by the entry, and it is resolved through the
        // adapter's context on every bind.
        Drawable drawable = mContext.getResources().getDrawable(data.getImgRes());
        tvFuncName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
    }
}
