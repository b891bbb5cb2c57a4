/*
 * Shows a course's detail page as one RecyclerView whose rows come from a single list of mixed
 * objects. getItemViewType picks a row kind from each object's runtime class: introduction, second
 * introduction, courseware list (an ArrayList at position 2 only) and comment data.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder recomputes the type and
 * casts the object for that holder. Courseware clicks go from the holder's callback to this
 * adapter's OnOperateCallback together with the clicked entity. courseType is handed to holders
 * only when they are created.
 */
package com.renvarix.edu.hnydzj.adapter.course;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.course.CourseCommentData;
import com.renvarix.edu.hnydzj.bean.course.CourseIntroduce;
import com.renvarix.edu.hnydzj.bean.course.CourseIntroduce2;
import com.renvarix.edu.hnydzj.bean.course.CoursewareEntity;
import com.renvarix.edu.hnydzj.ui.viewholder.CourseCommentViewHolder;
import com.renvarix.edu.hnydzj.ui.viewholder.CourseIntroduceViewHolder;
import com.renvarix.edu.hnydzj.ui.viewholder.CourseIntroduceViewHolder2;
import com.renvarix.edu.hnydzj.ui.viewholder.CoursewareListViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情适配器
 */
public class CourseDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<Object> mDatas;
    private OnOperateCallback mCallback;
    /**
     * Passed to the introduction and courseware holders when they are created. Changing it later
     * does not reach holders that already exist.
     */
    private String courseType = "01";

    public CourseDetailsAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public List<Object> getDatas() {
        return mDatas;
    }

    public void setDatas(List<Object> datas) {
        // Replaces the list without notifying the RecyclerView. reloadData does both.
        this.mDatas = datas;
    }

    @Override
    public int getItemCount() {
        return (mDatas == null) ? 0 : mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mDatas == null || mDatas.isEmpty()) {
            return super.getItemViewType(position);
        }

        Object data = mDatas.get(position);
        // Types 0 to 3 are checked in order, and the first match wins.
        if (data instanceof CourseIntroduce) {
            return 0;
        } else if (data instanceof CourseIntroduce2){
            return 1;
        } else if (data instanceof ArrayList && position == 2) {
            return 2;
        } else if (data instanceof CourseCommentData){
            return 3;
        }
        return 4;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = mLayoutInflater.inflate(R.layout.item_course_introduce,
                    parent, false);
            CourseIntroduceViewHolder introduceViewHolder = new CourseIntroduceViewHolder(view);
            introduceViewHolder.setCourseType(courseType);
            return introduceViewHolder;
        } else if (viewType == 1){
            View view = mLayoutInflater.inflate(R.layout.item_course_details_introduce2,
                    parent, false);
            return new CourseIntroduceViewHolder2(view);
        }else if (viewType == 2){
            View view = mLayoutInflater.inflate(R.layout.item_course_details_coursewares,
                    parent, false);
            CoursewareListViewHolder coursewareListViewHolder = new CoursewareListViewHolder(view);
            // The listener is attached once per holder, at creation, and not on each bind.
            initCoursewareItemListener(coursewareListViewHolder);

            coursewareListViewHolder.setCourseType(courseType);
            return coursewareListViewHolder;
        } else if (viewType == 3){
            View view = mLayoutInflater.inflate(R.layout.item_course_details_comment,
                    parent, false);
            return new CourseCommentViewHolder(view);
        }
        // Only type 4 reaches this point.
        return null;
    }

    private void initCoursewareItemListener(CoursewareListViewHolder coursewareListViewHolder) {
        coursewareListViewHolder.setOnCoursewareOperateCallback(new CoursewareListViewHolder.OnCoursewareOperateCallback() {
            @Override
            public void onItemClick(int pos) {
                if (mCallback != null) {
                    // The entity is read from the holder's current data at click time, so it
                    // follows any rebind. pos is the index inside the courseware list, not the
                    // adapter position.
                    CoursewareEntity itemEntity = coursewareListViewHolder.getDataModel().get(pos);
                    mCallback.onCoursewareClick(itemEntity, pos);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is computed again from the data so each cast below matches the object's class.
        // The instanceof checks skip a holder of another kind.
        int itemViewType = getItemViewType(position);
        if (itemViewType == 0) {
            if (holder instanceof CourseIntroduceViewHolder) {
                ((CourseIntroduceViewHolder) holder).bindHolder((CourseIntroduce) mDatas.get(position));
            }
        } else if (itemViewType == 1){
            if (holder instanceof CourseIntroduceViewHolder2){
                ((CourseIntroduceViewHolder2)holder).bindHolder((CourseIntroduce2)mDatas.get(position));
            }
        } else if (itemViewType == 2){
            if (holder instanceof CoursewareListViewHolder){
                // This is an unchecked cast, so the list's elements are assumed to be
                // CoursewareEntity.
                List<CoursewareEntity> coursewareEntities = (List<CoursewareEntity>) mDatas.get(position);
                ((CoursewareListViewHolder)holder).bindHolder(coursewareEntities);
            }
        } else if (itemViewType == 3){
            if (holder instanceof CourseCommentViewHolder){
                CourseCommentData commentData = (CourseCommentData) mDatas.get(position);
                ((CourseCommentViewHolder)holder).bindHolder(commentData);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // RecyclerView's default payload handling forwards to the two-argument onBindViewHolder,
        // so payloads lead to a full rebind.
        super.onBindViewHolder(holder, position, payloads);
    }

    public void reloadData(List<Object> datas){
        // A null list is ignored, and the current rows stay.
        if (datas == null) return;
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    public void setOnOperateCallback(OnOperateCallback callback){
        this.mCallback = callback;
    }

    /**
     * Receives courseware clicks set up in initCoursewareItemListener.
     */
    public interface OnOperateCallback {

        void onCoursewareClick(CoursewareEntity coursewareEntity, int position);
    }
}
