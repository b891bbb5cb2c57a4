/*
 * Binds one course row of an order: the cover image is fetched by course id, and the course name
 * and the formatted hour count fill the two text views.
 */
package com.renvarix.edu.hnydzj.adapter.purchase;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.purchase.CourseDigest;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.viewholder.ViewHolder;
import com.torvetec.common.utlil.GlideUtils;

import java.text.DecimalFormat;
import java.util.List;

public class OrderGoodsItemAdapter extends CommonRcyAdapter<CourseDigest> {

    public OrderGoodsItemAdapter(Context context, List<CourseDigest> dataSource, int mLayoutId) {
        super(context, dataSource, mLayoutId);
    }

    @Override
    public void convert(ViewHolder holder, CourseDigest data, int position) {
        ImageView ivImg = holder.getView(R.id.iv_img);
        TextView tvCourseName = holder.getView(R.id.tv_course_name);
        TextView tvCourseTime = holder.getView(R.id.tv_type_course_time);

        // The image URL is built with getCourseid as a query parameter rather than read from an
        // image field of the bean.
        String imgPath = "http://api.edu-portal.example/edu-gateway/course/cimage?siteid=YOUR_SITE_ID&courseid=" + data.getCourseid();
        GlideUtils.loadImageAsBitmap(mContext, imgPath, ivImg);
        tvCourseName.setText(data.getCoursename());
        String timeStr;
        // "#.#" keeps one decimal and drops a trailing zero, so 2.0 becomes "2学时" and 1.5 becomes
        // "1.5学时".
        DecimalFormat df = new DecimalFormat("#.#");
        timeStr = df.format(data.getCreditnum());
        timeStr += "学时";
        tvCourseTime.setText(timeStr);
    }
}
