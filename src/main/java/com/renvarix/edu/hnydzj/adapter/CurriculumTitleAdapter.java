/*
 * Supplies list rows for course items, showing the name, course type, credit hours, price, image
 * and an optional tag over the image. getView reuses a row and its ButterKnife-bound holder from
 * the view tag, or inflates a new one. fillValue then writes every field from the item at that
 * position. setCheckItem stores one selected position and redraws, so fillValue colours that row's
 * name as selected and every other name as unselected.
 */
package com.renvarix.edu.hnydzj.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.CurriculumListBean;
import com.torvetec.common.utlil.CommonUtils;
import com.torvetec.common.utlil.GlideUtils;

import java.text.DecimalFormat;
import java.util.List;

public class CurriculumTitleAdapter extends BaseAdapter {
    private Context context;
    private List<CurriculumListBean.DataBean> dataBeen;
    /**
     * Null means nothing is selected yet; the boxed type lets position 0 still count as a real
     * selection.
     */
    private Integer checkItemPosition;

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    public CurriculumTitleAdapter(Context context, List<CurriculumListBean.DataBean> dataBeen) {
        this.context = context;
        this.dataBeen = dataBeen;
    }

    @Override
    public int getCount() {
        return dataBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return dataBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_curriculum_title, null);
            // The holder constructor binds its annotated fields to this freshly inflated row, so
            // it must run before the holder is stored in the tag.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        fillValue(position, holder, parent);
        return convertView;
    }

    private void fillValue(int position, ViewHolder holder, ViewGroup parent) {
        CurriculumListBean.DataBean dataBean = dataBeen.get(position);
        holder.course_name.setText(dataBean.getCname());
        holder.course_type.setText(dataBean.getBaseCourseTypeName());
        float creditNum = dataBean.getCreditnum();
        // Keeps at most one decimal and drops a trailing zero: 1.5 shows as 1.5, 2.0 as 2, and
        // 2.25 rounds half-even to 2.2, followed by the unit label.
        DecimalFormat df = new DecimalFormat("#.#");
        holder.course_time.setText(df.format(creditNum) + "学时");
        float salePrice = dataBean.getSaleprice();
        holder.course_amount.setText("￥" + df.format(salePrice));
        String teachingForm = dataBean.getTeachingForm();
        // Hidden on every bind, so a recycled row that showed the tag does not keep it for an item
        // whose teaching form is not "03".
        holder.tvCoureTypeTag.setVisibility(View.GONE);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(context, R.color.theme_color));
        float r = CommonUtils.dp2px(context, 9);
        // Corner pairs run top-left, top-right, bottom-right, bottom-left, so only the right side
        // gets the 9dp radius.
        drawable.setCornerRadii(new float[]{
                0.0f, 0.0f,
                r, r,
                r, r,
                0.0f, 0.0f
        });
        // A width of -1 gives the drawable no intrinsic width, while the height is fixed at 18dp.
        drawable.setSize(-1, CommonUtils.dp2px(context, 18));
        holder.tvCoureTypeTag.setBackground(drawable);
        if (TextUtils.equals("03", teachingForm)) {
            holder.tvCoureTypeTag.setVisibility(View.VISIBLE);
        }
        // 10dp on the left and right and none on top and bottom, converted to pixels for the
        // current screen density.
        int padding = CommonUtils.dp2px(context, 10);
        holder.tvCoureTypeTag.setPadding(padding, 0, padding, 0);
        String cimage = dataBean.getCimage();
        // A path with no "http" in it gets the fixed server base prefixed; null, empty or absolute
        // URLs go to Glide as they are.
        if (!TextUtils.isEmpty(cimage) && !cimage.contains("http") && !cimage.contains("https")) {
            cimage = "http://api.course-portal.example/edu-gateway" + cimage;
        }
        GlideUtils.loadImageAsBitmap(context, cimage, holder.course_image);
        // Every branch sets a colour, so a recycled row never keeps the selected colour of another
        // position.
        if (checkItemPosition != null) {
            if (checkItemPosition == position) {
                holder.course_name.setTextColor(context.getResources().getColor(R.color.drop_down_selected));
            } else {
                holder.course_name.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
            }
        } else {
            holder.course_name.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
        }
    }

    static class ViewHolder {
        @BindView(R.id.course_name)
        TextView course_name;
        @BindView(R.id.course_image)
        ImageView course_image;
        @BindView(R.id.course_type)
        TextView course_type;
        @BindView(R.id.tv_course_type_tag)
        TextView tvCoureTypeTag;
        @BindView(R.id.course_time)
        TextView course_time;
        @BindView(R.id.course_amount)
        TextView course_amount;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
