/*
 * Binds declaration summaries into RecyclerView rows through the shared CommonRcyAdapter base,
 * which calls convert once for each row. Each row shows the course name, code and credit hours, a
 * status label mapped from the credit status code, and the course image. The promise flag then
 * switches the row between a greyed style with the sold-out marks shown and the normal colours
 * with those marks hidden. Both branches set every one of these properties, so a recycled row
 * carries nothing over.
 */
package com.renvarix.edu.hnydzj.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.DeclareDigest;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.viewholder.ViewHolder;
import com.torvetec.common.utlil.GlideUtils;

import java.text.DecimalFormat;
import java.util.List;

public class DeclareAdapter extends CommonRcyAdapter<DeclareDigest> {
    public DeclareAdapter(Context context, List<DeclareDigest> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, DeclareDigest itemData, int position) {
        ImageView ivCourseLogo = holder.getView(R.id.course_image);
        TextView tvCourseName = holder.getView(R.id.course_name);
        // The course_amount view is reused here to show the declaration status.
        TextView tvDeclareStatus = holder.getView(R.id.course_amount);
        TextView tvCourseTypeName = holder.getView(R.id.course_type_name);
        ImageView ivSoldout = holder.getView(R.id.iv_soldout);
        TextView tvSoldout = holder.getView(R.id.tv_soldout);
        tvCourseName.setText(itemData.getCoursename());
        float credit = itemData.getCredit();
        DecimalFormat df = new DecimalFormat("#.#");
        // E.g. code "A1" with credit 1.5 gives "A1 | 1.5" followed by the hours unit, and a credit
        // of 3.0 shows as 3.
        tvCourseTypeName.setText(itemData.getCodeno() + " | " + df.format(credit) + "学时");
        String creditstatus = itemData.getCreditstatus();
        // Cleared first, so a status other than 01, 02 and 09 shows no text from a recycled row.
        tvDeclareStatus.setText("");
        // A switch on a null String throws NullPointerException, so null is filtered out before
        // the switch.
        if (!TextUtils.isEmpty(creditstatus)) {
            switch (creditstatus) {
                case "01":
                    tvDeclareStatus.setText("未申报");
                    break;
                case "02":
                    tvDeclareStatus.setText("申报成功");
                    break;
                case "09":
                    tvDeclareStatus.setText("申报失败");
                    break;
            }
        }
        // The image path comes from the course mode field; a relative path gets the fixed server
        // base prefixed, just as in the other course adapters.
        String cimage = itemData.getCoursemode();
        if (!TextUtils.isEmpty(cimage) && !cimage.contains("http") && !cimage.contains("https")) {
            cimage = "http://api.course-portal.example/edu-gateway" + cimage;
        }
        GlideUtils.loadImageAsBitmap(mContext, cimage, ivCourseLogo);
        // Only a flag of exactly 0 greys out the row; any other value shows the normal style.
        if (itemData.getPromiseFlag() == 0) {
            ivCourseLogo.setAlpha(0.4f);
            ivSoldout.setVisibility(View.VISIBLE);
            tvSoldout.setVisibility(View.VISIBLE);
            tvCourseName.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
            tvCourseTypeName.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
            tvDeclareStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
        } else {
            ivCourseLogo.setAlpha(1f);
            ivSoldout.setVisibility(View.GONE);
            tvSoldout.setVisibility(View.GONE);
            tvCourseName.setTextColor(ContextCompat.getColor(mContext, R.color.black_333));
            tvCourseTypeName.setTextColor(ContextCompat.getColor(mContext, R.color.gray_969696));
            tvDeclareStatus.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
        }
    }
}
