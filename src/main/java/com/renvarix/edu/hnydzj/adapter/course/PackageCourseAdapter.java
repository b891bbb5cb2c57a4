/*
 * Binds the sub-courses of a course package into cards showing a cover, name, type, credit hours
 * and price. The cover height comes from a width fixed in the constructor. Item taps go to the
 * adapter itself, which is registered on each item view in onCreateViewHolder. Missing numbers are
 * shown as zero.
 */
package com.renvarix.edu.hnydzj.adapter.course;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.CoursePackageBean;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.viewholder.ViewHolder;
import com.torvetec.common.utlil.CommonUtils;
import com.torvetec.common.utlil.GlideUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class PackageCourseAdapter extends CommonRcyAdapter<CoursePackageBean.SubCourseListBean> {

	//课程图片 默认宽度（显示课程名称的textview宽与图片一样即可）
	private final int imgWidth;

	public PackageCourseAdapter(Context context, List<CoursePackageBean.SubCourseListBean> data, int layoutId) {
		super(context, data, layoutId);
		//课程图片宽度（宽度为屏幕宽度的40%，高度16:9，图片等比缩放）
		imgWidth = (int) (CommonUtils.getScreenSize(context).x * 0.4) - CommonUtils.dp2px(mContext,10) * 2;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The whole item view of each new holder reports taps to the adapter, which serves as the
		// View.OnClickListener.
		final ViewHolder holder = ViewHolder.get(mContext, parent, mLayoutId);
		holder.itemView.setOnClickListener(this);
		return holder;
	}

	@Override
	public void convert(ViewHolder holder, CoursePackageBean.SubCourseListBean subCourseListBean, int position) {
		ImageView mCourseImage = holder.getView(R.id.course_image);
		TextView mCourseName = holder.getView(R.id.course_name);
		TextView mCoursetype = holder.getView(R.id.course_type);
		TextView mCourseTime = holder.getView(R.id.course_time);
		TextView mCourseAmount = holder.getView(R.id.course_amount);

		//封面
		String cimageUri = subCourseListBean.getCimage();
		// Image paths without http are treated as relative and get the gateway base prepended;
		// empty or null values reach the loader unchanged.
		if (!TextUtils.isEmpty(cimageUri) && !cimageUri.contains("http") && !cimageUri.contains("https")) {
			cimageUri = "http://api.example/edu-gateway" + cimageUri;
		}
		GlideUtils.loadImageAsBitmap(mContext, cimageUri, mCourseImage);

		// Requires a FrameLayout parent, and only the height is set. For example, 372 * 9 / 16 =
		// 209.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mCourseImage.getLayoutParams();
		params.height = imgWidth * 9 / 16;

		//课程名称
		String cname = subCourseListBean.getCname();
		mCourseName.setText(cname);

		//课程类型
		String type = subCourseListBean.getBaseCourseTypeName();
		mCoursetype.setText(type);

		//学时
		BigDecimal biggerCreditnum = subCourseListBean.getCreditnum();
		// A null credit shows as 0学时. The #.# pattern keeps one decimal, so 1.5 stays 1.5 and 2.0
		// becomes 2.
		float creditnum = biggerCreditnum != null ? biggerCreditnum.floatValue() : 0.0F;
		DecimalFormat priceDecimalFormat = new DecimalFormat("#.#");  //关于保留小数位数问题： "#.#" 小数点后面保留1位 "#.##"小数点后面保留2位余下类推
		mCourseTime.setText(priceDecimalFormat.format(creditnum) + "学时");

		//课程价格
		BigDecimal biggerCcost = subCourseListBean.getCcost();
		// A null cost is treated as zero and shows as ￥0.
		biggerCcost = biggerCcost != null ? biggerCcost : new BigDecimal(0);
		float ccost = biggerCcost.floatValue();

		mCourseAmount.setText("￥"+new DecimalFormat("#.##").format(ccost));

	}

}
