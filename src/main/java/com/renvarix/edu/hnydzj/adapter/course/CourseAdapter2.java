/*
 * Shows course search results in a RecyclerView and can put one header row above them that reports
 * how many courses were found. The hasHeader flag drives four overrides: the item count, the view
 * type, holder creation and binding. With the header on, adapter position 0 is the header and
 * every later position maps to the data index one lower. Each course row shows its image, a name
 * with every occurrence of the current keyword coloured, its fitting years, its type and hours,
 * and its price. Call setHasHeader, setKeyWord and setTotal before the list is bound, because rows
 * read these fields only while they bind.
 */
package com.renvarix.edu.hnydzj.adapter.course;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SpanUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.TwoTuple;
import com.renvarix.edu.hnydzj.bean.course.CourseInfo;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.viewholder.ViewHolder;
import com.torvetec.common.utlil.GlideUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CourseAdapter2 extends CommonRcyAdapter<CourseInfo> {

    /**
     * View types returned by getItemViewType. TYPE_HEADER is used only for position 0 while
     * hasHeader is true.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_BODY = 1;

    private boolean hasHeader = false;
    /**
     * Keyword coloured in course names. It must not be null, because getTargetTuples calls
     * length() on it. An empty keyword colours nothing.
     */
    private String keyWord = "教";
    /**
     * A value of -1 means no count is known. In that case the header's text is not set at all.
     */
    private int total = -1;

    public CourseAdapter2(Context context, List<CourseInfo> data, int layoutId) {
        super(context, data, layoutId);
    }

    public boolean isHasHeader() {
        return hasHeader;
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 普通模式
        if (!hasHeader) {
            // Without a header, every row is a plain course row, so the base class builds it.
            return super.onCreateViewHolder(parent, viewType);
        } else {

            if (viewType == TYPE_HEADER) {
                View v = inflate(parent, R.layout.item_search_course_list_header);
                // The header holder is built without the item click listener, so tapping it does
                // nothing.
                return new ResultTitleHolder(mContext, v, parent);
            } else {
                ViewHolder holder = ViewHolder.get(mContext, parent, mLayoutId);
                // Body rows get the adapter itself as their click listener, as when the base class
                // builds them.
                holder.itemView.setOnClickListener(this);
                return holder;
            }
        }
    }


    private View inflate(ViewGroup parent, int layId) {
        return LayoutInflater.from(parent.getContext()).inflate(layId,
                parent, false);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (!hasHeader) {
            super.onBindViewHolder(holder, position);
        } else {
            if (position == 0) {
                ResultTitleHolder resultTitleHolder = (ResultTitleHolder) holder;
                resultTitleHolder.setTotal(total);
                resultTitleHolder.onBindResultTitleHolder();
            } else {
                // This moves the position back past the header. For example, position 3 binds
                // mData.get(2) and tags the row with 2, so the tag is a data index and not an
                // adapter position.
                int p = position - 1;
                holder.itemView.setTag(p);
                convert(holder, mData.get(p), p);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {

        if (!hasHeader) {
            return TYPE_BODY;
        } else {
            if (position == 0) {
                return TYPE_HEADER;
            } else {
                return TYPE_BODY;
            }
        }
    }

    @Override
    public int getItemCount() {
        if (!hasHeader) {
            return super.getItemCount();
        }

        // The extra row is the header. With a header and no data the count is 1, so the list still
        // shows the header.
        return super.getItemCount() + 1;
    }

    @Override
    public void convert(ViewHolder holder, CourseInfo courseInfo, int position) {
        RoundedImageView rivImage = holder.getView(R.id.riv_img);
        TextView tvCourseName = holder.getView(R.id.tv_course_name);
        TextView tvFitYear = holder.getView(R.id.tv_fit_years);
        TextView tvCreditInfo = holder.getView(R.id.tv_type_credit);
        TextView tvPrice = holder.getView(R.id.tv_price);

        String imageUrl = courseInfo.getCimage();

        // A relative image path gets the gateway base URL in front of it. Any value that contains
        // "http" anywhere is used unchanged.
        if (!TextUtils.isEmpty(imageUrl) && !imageUrl.contains("http") && !imageUrl.contains("https")) {
            imageUrl = "http://api.course-platform.example/edu-gateway" + imageUrl;
        }
        //加载图片
        GlideUtils.loadImageAsBitmap(mContext, imageUrl, rivImage);

        String name = courseInfo.getCname();
        if (name != null) {
            // Each tuple is a start and end range of one keyword match. Every range gets a
            // theme-colour span, and the end is exclusive.
            List<TwoTuple<Integer, Integer>> indexTuples = getTargetTuples(name, keyWord);

            Spannable spannable = new SpannableString(name);
            for (TwoTuple<Integer, Integer> tuple : indexTuples) {
                spannable.setSpan(new ForegroundColorSpan(
                                ContextCompat.getColor(mContext, R.color.theme_color)), tuple.getFirst(), tuple.getSecond(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvCourseName.setText(spannable);
        }

        // 适用
        String years = courseInfo.getCreditYear();
        if (TextUtils.isEmpty(years)) {
            tvFitYear.setVisibility(View.GONE);
        } else {
            tvFitYear.setVisibility(View.VISIBLE);
            tvFitYear.setText("适用于" + years + "等年");
        }

        // The pattern "#.#" keeps at most one decimal place, so 3.0 prints as "3" and 1.5 stays
        // "1.5".
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        // 时间/必/选/其他
        String baseCourseTypeName = "";
        String baseTypeName = courseInfo.getBaseCourseTypeName();
        if (!TextUtils.isEmpty(baseTypeName)) {
            baseCourseTypeName = baseTypeName;
        }
        // The separator is added only when a type name exists. For example, type "必修" with 2 hours
        // gives "必修  |  2学时", and no type gives just "2学时".
        if (!TextUtils.isEmpty(baseCourseTypeName)) {
            baseCourseTypeName = baseCourseTypeName + "  |  ";
        }

        tvCreditInfo.setText(baseCourseTypeName + decimalFormat.format(courseInfo.getCreditnum()) + "学时");

        // 价格
        String price = "￥" + new DecimalFormat("#.##").format(courseInfo.getSaleprice());
        tvPrice.setText(price);
    }

    /**
     * Returns the range of every occurrence of the keyword in text. Each search starts one
     * character after the last match, so overlapping matches are all found: "aaa" with keyword
     * "aa" gives [0,2) and [1,3). The loop ends only through the break, once indexOf returns -1.
     */
    private List<TwoTuple<Integer, Integer>> getTargetTuples(String text, String keyword) {
        List<TwoTuple<Integer, Integer>> tuples = new ArrayList<>();

        int i = 0;
        int keyWordLen = keyword.length();
        // 空关键字不高亮
        if (keyWordLen == 0) {
            return tuples;
        }
        do {
            i = text.indexOf(keyword, i);
            if (i != -1) {
                TwoTuple<Integer, Integer> indexTuple = new TwoTuple<>(i, i + keyWordLen);
                tuples.add(indexTuple);
            } else {
                break;
            }
        } while (++i != -1);

        return tuples;
    }

    /**
     * An inner class, so it can use the adapter's mContext for the highlight colour.
     */
    class ResultTitleHolder extends ViewHolder {
        @BindView(R.id.tv_search_result)
        TextView tvSearchResult;

        private int total = -1;

        public ResultTitleHolder(Context context, View view, ViewGroup parent) {
            super(context, view, parent);
            ButterKnife.bind(this, view);
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * A total of 5 shows "搜索到5门课程" with only the number in orange. Any total of -1 or less
         * leaves the text unchanged.
         */
        private void onBindResultTitleHolder() {
            if (total > -1) {
                SpannableStringBuilder stringBuilder = new SpanUtils().append("搜索到").append("" + total).setForegroundColor(CourseAdapter2.this.mContext.getResources().getColor(R.color.orange_EB5817)).append("门课程").create();
                tvSearchResult.setText(stringBuilder);
            }
        }
    }
}
