/*
 * Lays out home-page course cards two per row. The constructor derives one shared image width from
 * the screen, then precomputes once how many lines each course name needs, so that both cards in a
 * row match. convert reads that stored line count, sizes the cover to 16:9 at the shared width,
 * and fills in the applicable years, the type and credit text, and a two-size price.
 */
package com.renvarix.edu.hnydzj.adapter.course;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.HomeConfig;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.viewholder.ViewHolder;
import com.torvetec.common.utlil.CommonUtils;
import com.torvetec.common.utlil.GlideUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * description：首页课程列表
 */
public class IndexCourseAdapter extends CommonRcyAdapter<HomeConfig.DataBean.CourselistBean>{

	//课程图片 默认宽度（显示课程名称的textview宽与图片一样即可）
	private final int imgWidth;

	public IndexCourseAdapter(Context context, List<HomeConfig.DataBean.CourselistBean> data, int layoutId) {
		super(context, data, layoutId);
		//课程图片宽度（宽度一样，高度16:9，图片等比缩放）
		imgWidth = (CommonUtils.getScreenSize(context).x - CommonUtils.dp2px(context,15) * 3) / 2;
		// Must run after imgWidth is set, because the measurement compares against it.
		computeCourseNameDisplayLines(context, data);
	}

	/**
	 * 计算当前课程名称 应显示行数(保证同一行的两个课程名称显示行数一致)
	 */
	private void computeCourseNameDisplayLines(Context context, List<HomeConfig.DataBean.CourselistBean> data){
		// An unattached TextView only supplies a Paint in the card's text style for measuring.
		TextView tempTextView = new TextView(context);
		tempTextView.setTextAppearance(context, R.style.mainTextStyle);
		int currLines;
		int len = data.size();

		for(int i = 0; i < len; i++){
			HomeConfig.DataBean.CourselistBean courselistBean = data.get(i);
			String cname = courselistBean.getCname();
			// A bean with an empty name is skipped and keeps whatever line count it already has;
			// an odd neighbour still compares against that value.
			if(!TextUtils.isEmpty(cname)){
				float textWidth = tempTextView.getPaint().measureText(cname);
				// One line if the measured width fits within the image width, otherwise two.
				if(textWidth <= imgWidth){  //文字宽度不超过图片宽度，显示1行。
					currLines = 1;
				}else{
					//此处没有考虑显示2行后仍显示不完的情况
					currLines = 2;
				}

				//当前文字显示1行还是2行应根据同一行中的另一个课程名称显示情况而定
				if(i % 2 == 0){
					// Even indexes are left cards and store their own count. Odd indexes take the
					// larger of their own and the left neighbour's count and write it to both, so
					// 1 and 2 become 2 and 2.
					courselistBean.setLines(currLines);
				}else{
					HomeConfig.DataBean.CourselistBean leftCourselistBean = data.get(i - 1);
					int leftLines = leftCourselistBean.getLines();

					int displayLines = currLines < leftLines ? leftLines : currLines;
					courselistBean.setLines(displayLines);
					leftCourselistBean.setLines(displayLines);
				}
			}
		}
	}

	@Override
	public void convert(ViewHolder holder, HomeConfig.DataBean.CourselistBean courselistBean, int position) {
		RoundedImageView mCourseImage = holder.getView(R.id.riv_img);
		TextView mCourseName = holder.getView(R.id.tv_course_name);
		TextView mFitYears = holder.getView(R.id.tv_fit_years);
		TextView mTypeCredit = holder.getView(R.id.tv_type_credit);
		TextView mPrice = holder.getView(R.id.tv_price);

		/* 头部课程列表  */
		String courseName = courselistBean.getCname();
		mCourseName.setText(courseName);
		// Uses the count from the constructor; beans added to the list later have not been
		// measured by this class.
		mCourseName.setLines(courselistBean.getLines());

		String courseImage = courselistBean.getImage();
		if (!TextUtils.isEmpty(courseImage)) {
			GlideUtils.loadImageAsBitmap(mContext, courseImage, mCourseImage);
		}

		// The cover's parent must be a LinearLayout for this cast. The height follows 16:9, for
		// example 472 * 9 / 16 = 265.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mCourseImage.getLayoutParams();
		params.width = imgWidth;
		params.height = imgWidth * 9 / 16;

		//适用学年
		String creditYear = courselistBean.getCreditYear();
		if (TextUtils.isEmpty(creditYear)) {
			mFitYears.setVisibility(View.GONE);
		} else {
			mFitYears.setVisibility(View.VISIBLE);
			mFitYears.setText("适用于" + creditYear + "等年");
		}

		//课程类型 || 学时
		String typeCredit = "";
		//类型
		String typeStr = courselistBean.getBaseCourseTypeName();
		if (!TextUtils.isEmpty(typeStr)) {
			typeCredit = typeStr;
		}
		//学时
		String credit = courselistBean.getCredit();
		if (!TextUtils.isEmpty(credit)) {
			// The separator appears only when a type is present. A type of 必修 with credit 2 gives
			// 必修  |  2学时; a credit alone gives 2学时; neither gives empty text.
			if (!TextUtils.isEmpty(typeCredit))
				typeCredit += "  |  ";
			typeCredit += (credit + "学时");
		}
		mTypeCredit.setText(typeCredit);

		//课程价格
		float priceNum = courselistBean.getMoney();
		// Trailing zeros are dropped, so 30.0 shows as 30 and 12.5 as 12.5.
		DecimalFormat priceDecimalFormat = new DecimalFormat("#.##");  //关于保留小数位数问题： "#.#" 小数点后面保留1位 "#.##"小数点后面保留2位余下类推
		mPrice.setText(new SpanUtils()
				.append("￥").setFontSize(CommonUtil.dip2px(mContext,11))
				.append(priceDecimalFormat.format(priceNum)).setFontSize(CommonUtil.dip2px(mContext,16))
				.create());

	}
}
