/*
 * Builds the home screen list from HomeConfig sections, one row per section. A section whose type
 * is "banner" becomes a carousel, and any other section becomes a titled two-column course grid.
 * setList replaces the data and redraws every row. onCreateViewHolder attaches the "more" click
 * once per holder, while onBindViewHolder fills the row and gives the inner grid a fresh adapter.
 * Clicks on "more" or on any course go through onAction, which reports the section's current
 * position to the single registered OnOperateCallback.
 */
package com.renvarix.edu.hnydzj.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.adapter.course.IndexCourseAdapter;
import com.renvarix.edu.hnydzj.bean.HomeConfig;
import com.renvarix.edu.hnydzj.bean.index.BannerEntity;
import com.renvarix.edu.hnydzj.ui.viewholder.BannerViewHolder;
import com.zhouwei.mzbanner.MZBannerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页栏目：type "banner" 的栏目显示轮播图（BannerViewHolder），其余栏目显示标题、“更多”和两列课程（IndexCourseAdapter）。
 * 点击“更多”或课程时回调 onExecuteSomeAction(栏目位置)。
 */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_BANNER = 0;
    private static final int TYPE_COURSES = 1;

    private final Activity mActivity;
    private List<HomeConfig.DataBean> mList = new ArrayList<>();
    private OnOperateCallback mCallback;

    public HomeAdapter(Activity activity) {
        mActivity = activity;
        // 刷新时各栏目的行留在窗口上重新绑定：轮播图的 ViewPager 脱离窗口时换了页面不会再生成
        setHasStableIds(true);
    }

    public void setList(List<HomeConfig.DataBean> list) {
        // A null list becomes an empty one, so getItemCount and the mList.get calls never see
        // null; a non-null list is kept as the same object, not copied.
        mList = list == null ? new ArrayList<HomeConfig.DataBean>() : list;
        notifyDataSetChanged();
    }

    public void setOnOperateCallback(OnOperateCallback callback) {
        mCallback = callback;
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than exactly "banner", null included, yields the course layout, because
        // equals is called on the literal.
        return "banner".equals(mList.get(position).getType()) ? TYPE_BANNER : TYPE_COURSES;
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the stable id, so after notifyDataSetChanged the row at index 0
        // keeps id 0 and is rebound in place. If sections are reordered, the id follows the index,
        // not the section.
        return position;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        if (viewType == TYPE_BANNER) {
            return new BannerHolder(inflater.inflate(R.layout.item_home_banner, parent, false));
        }
        final CoursesHolder holder = new CoursesHolder(inflater.inflate(R.layout.item_home_courses, parent, false));
        // The listener is set once per created holder and reads the position only at click time,
        // so it stays correct after the holder is rebound to another section.
        holder.tvMore.setOnClickListener(v -> onAction(holder.getAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeConfig.DataBean item = mList.get(position);
        if (holder instanceof BannerHolder) {
            MZBannerView<BannerEntity> banner = ((BannerHolder) holder).banner;
            // Each bind hands the section's bannerlist to the carousel, with BannerViewHolder as
            // the page holder factory, and then calls start again.
            banner.setPages(item.getBannerlist(), BannerViewHolder::new);
            banner.start();
            return;
        }
        final CoursesHolder coursesHolder = (CoursesHolder) holder;
        coursesHolder.tvName.setText(item.getName());
        // A missing course list shows an empty grid instead of passing null into
        // IndexCourseAdapter.
        List<HomeConfig.DataBean.CourselistBean> courses = item.getCourselist() == null
                ? new ArrayList<HomeConfig.DataBean.CourselistBean>() : item.getCourselist();
        // A new inner adapter is built on every bind, so a recycled grid never keeps courses from
        // the section it showed before.
        IndexCourseAdapter adapter = new IndexCourseAdapter(mActivity, courses, R.layout.item_index_course);
        // Clicking any course reports the outer section position, not the course index p.
        adapter.setOnListItemClickListener((v, p) -> onAction(coursesHolder.getAdapterPosition()));
        coursesHolder.rcvCourses.setAdapter(adapter);
    }

    private void onAction(int position) {
        // NO_POSITION (-1) marks a holder that was removed or is waiting for layout, so such
        // clicks are dropped. Clicks are also dropped while no callback is set.
        if (mCallback != null && position != RecyclerView.NO_POSITION) {
            mCallback.onExecuteSomeAction(position);
        }
    }

    /**
     * Receives the adapter position of the section whose "more" link or course was clicked.
     */
    public interface OnOperateCallback {
        void onExecuteSomeAction(int whichOne);
    }

    static class BannerHolder extends RecyclerView.ViewHolder {
        final MZBannerView<BannerEntity> banner;

        @SuppressWarnings("unchecked")
        BannerHolder(View itemView) {
            super(itemView);
            // The unchecked cast assumes the layout's banner view holds BannerEntity pages, which
            // matches the setPages call in onBindViewHolder.
            banner = (MZBannerView<BannerEntity>) itemView.findViewById(R.id.banner);
        }
    }

    static class CoursesHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvMore;
        final RecyclerView rcvCourses;

        CoursesHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_section_name);
            tvMore = (TextView) itemView.findViewById(R.id.tv_more);
            rcvCourses = (RecyclerView) itemView.findViewById(R.id.rcv_courses);
            // Two columns are set once, when the holder is created. Nested scrolling is off, so
            // the inner grid moves with the outer list instead of scrolling on its own.
            rcvCourses.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2));
            rcvCourses.setNestedScrollingEnabled(false);
        }
    }
}
