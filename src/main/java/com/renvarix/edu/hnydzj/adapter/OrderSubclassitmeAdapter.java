/*
 * Lists the courses of one order in a RecyclerView, one row per entry of the list passed in. The
 * list is kept by reference, so getItemCount follows its current size. onCreateViewHolder inflates
 * a row and records its measured height before each draw for getItemHeight. onBindViewHolder fills
 * the row from its entry and switches it between a normal style and a greyed, labelled style
 * according to the entry's validity flag.
 */
package com.renvarix.edu.hnydzj.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.OrderSubclassBean;
import com.renvarix.edu.hnydzj.widget.MyTextView;
import com.torvetec.common.utlil.CommonUtils;
import com.torvetec.common.utlil.GlideUtils;

import java.text.DecimalFormat;
import java.util.List;

public class OrderSubclassitmeAdapter extends RecyclerView.Adapter<OrderSubclassitmeAdapter.MyViewHolder> {

    List<OrderSubclassBean.DetailBean> detailBeen;
    Context context;
    /**
     * Pixel height of the row measured most recently. It is 0 until a row reaches its first
     * pre-draw pass, and every row overwrites it.
     */
    private int itemHeight;

    public int getItemHeight() {
        return itemHeight;
    }

    public OrderSubclassitmeAdapter(List<OrderSubclassBean.DetailBean> detailBeen, Context context) {
        this.detailBeen = detailBeen;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.order_subclass_item_chir_view, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        // The listener stays registered and returns true, so drawing goes on and itemHeight is
        // refreshed on every pre-draw of this row.
        holder.itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                itemHeight = view.getMeasuredHeight();
                return true;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        OrderSubclassBean.DetailBean bean = detailBeen.get(position);
        //拼接Url图片路径
        String cimage = bean.getCimage();
        // Only non-empty paths without "http" get the fixed gateway prefix, so "/img/a.png"
        // becomes that prefix followed by "/img/a.png". Full URLs and null or empty values pass
        // through unchanged.
        if (!TextUtils.isEmpty(cimage)&&!cimage.contains("http")&&!cimage.contains("https")) {
            cimage = "http://api.courses.example/edu-gateway"+cimage;
        }
        GlideUtils.loadImageAsBitmap(context, cimage, holder.orderImg);
        holder.orderContext.setText(bean.getCoursename());
        DecimalFormat df = new DecimalFormat("#.#");
        double price = bean.getPrice();
        // Shows the price after the currency sign with up to two decimals and no trailing zeros,
        // so 12.0 shows as 12 and 12.5 as 12.5.
        holder.orderPrice.setText("￥"+new DecimalFormat("#.##").format(price));
        float creditnum = bean.getCreditnum();
        // Credit hours keep at most one decimal before the hours unit, so 2.0 shows as 2 and 1.5
        // as 1.5.
        holder.tvCourseTime.setText(df.format(creditnum)+"学时");
        //是否失效[no或为空: 有效, 正常显示;  其他: 无效, 灰色显示并标记已下架]
        String invalidCourse = bean.getInvalidCourse();
        if (TextUtils.isEmpty(invalidCourse)) {
            invalidCourse = "no";
        }
        int childCount = holder.flContainer.getChildCount();
        // The match is exact and case-sensitive. Only "no", or a null or empty flag turned into
        // "no", counts as valid, so "No" or "yes" takes the greyed branch.
        if (TextUtils.equals("no", invalidCourse)) {
            // Recycled holders may still carry the label at index 1 from an invalid item, and
            // removing it restores the normal look.
            if (childCount>1) {
                holder.flContainer.removeViewAt(1);
            }
            holder.orderImg.setAlpha(1.0f);
            holder.orderContext.setTextColor(ContextCompat.getColor(context,R.color.black_333));
            holder.orderPrice.setTextColor(ContextCompat.getColor(context, R.color.black_333));
            holder.tvCourseTime.setTextColor(ContextCompat.getColor(context,R.color.gray_969696));
        } else {
            // The label is added only while the container has fewer than two children, so
            // rebinding a recycled invalid row never stacks a second label.
            if (childCount < 2){
                MyTextView textView = new MyTextView(context);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.dp2px(context, 9));
                textView.setSize(CommonUtils.dp2px(context, 40));
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setGravity(Gravity.CENTER);
                textView.setText("已下架");
                holder.flContainer.addView(textView, 1);
                // addView without params gives the label FrameLayout's default params, so the cast
                // works and centering can be set only after insertion.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
                layoutParams.gravity = Gravity.CENTER;
            }
            holder.orderImg.setAlpha(0.4f);
            holder.orderContext.setTextColor(ContextCompat.getColor(context,R.color.gray));
            holder.orderPrice.setTextColor(ContextCompat.getColor(context, R.color.gray));
            holder.tvCourseTime.setTextColor(ContextCompat.getColor(context, R.color.gray));
        }
    }

    @Override
    public int getItemCount() {
        return detailBeen.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.order_img)
        ImageView orderImg;
        @BindView(R.id.order_context)
        TextView orderContext;
        @BindView(R.id.order_price)
        TextView orderPrice;
        @BindView(R.id.tv_course_time)
        TextView tvCourseTime;
        @BindView(R.id.fl_container)
        FrameLayout flContainer;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

}
