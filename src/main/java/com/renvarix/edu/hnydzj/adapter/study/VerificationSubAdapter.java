/*
 * Renders one row for each course-type entry of a certificate list: a white rounded card holding
 * the type name and its period shown as a plain number. Each item view sends its clicks to the
 * adapter itself.
 */
package com.renvarix.edu.hnydzj.adapter.study;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.mine.CertificateTypeData;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.viewholder.ViewHolder;
import com.torvetec.common.utlil.CommonUtils;

import java.text.DecimalFormat;
import java.util.List;

public class VerificationSubAdapter extends CommonRcyAdapter<CertificateTypeData.CertificateType.TypeListBean> {

    public VerificationSubAdapter(Context context, List<CertificateTypeData.CertificateType.TypeListBean> dataSource, int mLayoutId) {
        super(context, dataSource, mLayoutId);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = ViewHolder.get(mContext, parent, mLayoutId);
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void convert(ViewHolder holder, CertificateTypeData.CertificateType.TypeListBean data, int position) {
        LinearLayout linearLayout = holder.getView(R.id.ll_ejctype);
        TextView tv_type_name = holder.getView(R.id.tv_type_name);
        TextView tv_credit_num = holder.getView(R.id.tv_credit_num);
        // A new drawable on every bind gives each card its own white fill, with corners of 3 dp
        // converted to pixels.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.white));
        gradientDrawable.setCornerRadius(CommonUtils.dp2px(mContext, 3));
        linearLayout.setBackground(gradientDrawable);
        String courseType = data.getCourseTypeName();
        // A null name leaves the text view's current text as it is.
        if (courseType != null)
            tv_type_name.setText(courseType);
        float period = data.getPeriod();
        String periodText;
        // Formats 4.0 as "4" and 2.5 as "2.5", with no unit added.
        DecimalFormat df = new DecimalFormat("#.#");
        periodText = df.format(period);
        tv_credit_num.setText(periodText);
    }
}
