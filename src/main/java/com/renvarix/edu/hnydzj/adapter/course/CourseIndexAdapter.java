/*
 * Shows course cards, each with an image, name, fitting years and hours, price and a purchase
 * button. The button's text and visibility depend on three fields: the package flag, the classify
 * code and the course status. convert sets the text and visibility on a full bind.
 * convertItemViewHolder reapplies only the visibility, using the same rules. Click listeners are
 * attached once per holder in initListener and forward to OperateCallback along with the holder's
 * adapter position. Until setOperateCallback is called, the clicks do nothing.
 */
package com.renvarix.edu.hnydzj.adapter.course;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.course.CourseDigest;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.viewholder.ViewHolder;
import com.torvetec.common.utlil.CommonUtils;
import com.torvetec.common.utlil.GlideUtils;

import java.text.DecimalFormat;
import java.util.List;

public class CourseIndexAdapter extends CommonRcyAdapter<CourseDigest> {

    /**
     * A package-flag value that gives the button the "立即购买" state.
     */
    public static final String gderjian = "gderjian";

    private OperateCallback mCallback;

    public CourseIndexAdapter(Context context, List<CourseDigest> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void initListener(final ViewHolder holder) {
        // 加入购物车
        TextView tvGoodOper = holder.getView(R.id.tv_add_shopping_cart);
        tvGoodOper.setOnClickListener(v -> {
            if (mCallback != null) {
                // The position is read when the click happens, so it matches the row's current
                // place. It is RecyclerView.NO_POSITION (-1) if the holder has no position at that
                // moment.
                mCallback.addShoppingCart(holder.getAdapterPosition());
            }
        });

        // 列表Item点击
        holder.itemView.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onListItemClick(holder.itemView, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public void convert(ViewHolder holder, CourseDigest courseDigest, int position) {
        RoundedImageView rivCourseImage = holder.getView(R.id.riv_course_image);
        TextView tvCourseName = holder.getView(R.id.tv_course_name);
        TextView tvYearCredit = holder.getView(R.id.tv_year_credit);
        TextView tvPrice = holder.getView(R.id.tv_price);
        TextView tvAddCart = holder.getView(R.id.tv_add_shopping_cart);

        String imageUrl = courseDigest.getCimage();
        // A relative image path gets the gateway base URL in front of it. Any value containing
        // "http" is left unchanged.
        if (!TextUtils.isEmpty(imageUrl) && !imageUrl.contains("http") && !imageUrl.contains("https")) {
            imageUrl = "http://api.course-platform.example/edu-gateway" + imageUrl;
        }
        GlideUtils.loadImageAsBitmap(mContext, imageUrl, rivCourseImage);

        tvCourseName.setText(courseDigest.getCname());

        String creditYear = courseDigest.getCreditYear();
        if (TextUtils.isEmpty(creditYear)) {
            creditYear = "";
        } else {
            // With years "X" and 3 hours the text is "适用于X | 3学时". Without years it is just "3学时".
            creditYear = "适用于" + creditYear + " | ";
        }

        float creditNum = courseDigest.getCreditnum();
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        tvYearCredit.setText(creditYear + decimalFormat.format(creditNum) + "学时");

        // 价格
        float salePrice = courseDigest.getSaleprice();
        // The currency sign is 12dp and the amount is 16dp, and the amount keeps up to two decimal
        // places. For example, 19.9 gives "￥19.9".
        SpannableStringBuilder stringBuilder = new SpanUtils().append("￥").setFontSize(CommonUtils.dp2px(mContext, 12))
                .append(new DecimalFormat("#.##").format(salePrice)).setFontSize(CommonUtils.dp2px(mContext, 16)).create();
        tvPrice.setText(stringBuilder);

        // 加入购物车按钮样式
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(ContextCompat.getColor(mContext, R.color.theme_color));
        bg.setCornerRadius(CommonUtils.dp2px(mContext, 10));
        tvAddCart.setBackground(bg);

        // 购物车显示隐藏
        tvAddCart.setVisibility(View.GONE);

        String pkgFlag = courseDigest.getPkgFlag();
        String baseCourseTypeName = courseDigest.getClassify();
        //根据 PackageFlag 判断是否有 '加入购物车' 按钮
        if (TextUtils.equals(pkgFlag, gderjian) || TextUtils.equals(baseCourseTypeName, "02")) {
            tvAddCart.setVisibility(View.VISIBLE);
            tvAddCart.setText("立即购买");
        } else { // 默认是加入购物车按钮
            tvAddCart.setText("加入购物车");

            // 购物车按钮显示隐藏
            String courseStatus = courseDigest.getCourseStatus();
            // A missing status counts as available.
            if (TextUtils.isEmpty(courseStatus)) {
                tvAddCart.setVisibility(View.VISIBLE);
                return;
            }

            // Status "01" shows the button and "02" to "07" hide it. Any other value reaches
            // default and stays GONE from the reset above.
            switch (courseStatus) {
                case "01":
                    tvAddCart.setVisibility(View.VISIBLE);
                    break;
                case "02":
                case "03":
                case "04":
                case "05":
                case "06":
                case "07":
                    tvAddCart.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void convertItemViewHolder(ViewHolder holder, CourseDigest courseDigest, int pos) {
        // The base call runs first. The visibility rules below then override whatever it left on
        // the button, but the button text is not changed here.
        super.convertItemViewHolder(holder, courseDigest, pos);

        //加入购物车按钮
        TextView tvGoodsOper = holder.getView(R.id.tv_add_shopping_cart);
        // 购物车显示隐藏
        tvGoodsOper.setVisibility(View.GONE);
        // As in convert, packages and classify 02 keep their buy-now button whatever the status.
        if (TextUtils.equals(courseDigest.getPkgFlag(), gderjian) || TextUtils.equals(courseDigest.getClassify(), "02")) {
            tvGoodsOper.setVisibility(View.VISIBLE);
            return;
        }
        String courseStatus = courseDigest.getCourseStatus();
        if (TextUtils.isEmpty(courseStatus)) {
            tvGoodsOper.setVisibility(View.VISIBLE);
            return;
        }
        switch (courseStatus) {
            case "01":
                tvGoodsOper.setVisibility(View.VISIBLE);
                break;
            case "02":
            case "03":
            case "04":
            case "05":
            case "06":
            case "07":
                tvGoodsOper.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    public void setOperateCallback(OperateCallback callback) {
        this.mCallback = callback;
    }

    /**
     * Adds the purchase-button action to the list-item click callback.
     */
    public interface OperateCallback extends OnListItemClickListener {

        /**
         * 加入购物车
         */
        void addShoppingCart(int pos);
    }
}
