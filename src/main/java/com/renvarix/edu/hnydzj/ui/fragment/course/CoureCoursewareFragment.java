/*
 * Lists a course's coursewares and turns a tap on one into a CoursewareVideoPlayEvent carrying its
 * position, after checking login, purchase status and that the item has a video. The list comes
 * from setCoursewares, which must run before initData builds the adapter, and notifyItemChanges
 * later swaps in new data. Each entity's playing flag marks the selected item: a tap raises it
 * provisionally, each rejected path lowers it again, and notifySomeItemChange leaves only the
 * chosen item raised.
 */
package com.renvarix.edu.hnydzj.ui.fragment.course;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.adapter.course.CoursewareAdapterType1;
import com.renvarix.edu.hnydzj.bean.course.CoursewareEntity;
import com.renvarix.edu.hnydzj.bean.course.CoursewareVideoPlayEvent;
import com.renvarix.edu.hnydzj.ui.activity.loginregist.LoginActivity;
import com.renvarix.edu.hnydzj.ui.fragment.BaseLazyFragment;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.decoration.LinerlayoutSpaceItemDecoration;
import com.torvetec.common.utlil.CommonUtils;
import com.torvetec.common.utlil.ToastUtils;

import java.util.List;

import me.xiaopan.android.preference.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;

public class CoureCoursewareFragment extends BaseLazyFragment {
    @BindView(R.id.recuclerview)
    RecyclerView recuclerview;

    private List<CoursewareEntity> coursewares;

    private CoursewareAdapterType1 mCoursewareAdapter;


    public static CoureCoursewareFragment newInstance(String courseStatus) {
        CoureCoursewareFragment fragment = new CoureCoursewareFragment();
        Bundle bundle = new Bundle();
        bundle.putString("courseStatus", courseStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setCoursewares(List<CoursewareEntity> coursewares) {
        this.coursewares = coursewares;
    }

    @Override
    protected void initPrepare() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        mCoursewareAdapter = new CoursewareAdapterType1(getActivity(), coursewares, R.layout.item_couresware2);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recuclerview.setLayoutManager(linearLayoutManager);
        recuclerview.setAdapter(mCoursewareAdapter);
        int space = CommonUtils.dp2px(mContext, 5);
        LinerlayoutSpaceItemDecoration decoration = new LinerlayoutSpaceItemDecoration(0, space);
        decoration.setHasHeader(true);
        recuclerview.addItemDecoration(decoration);

        mCoursewareAdapter.setOnListItemClickListener(new CommonRcyAdapter.OnListItemClickListener() {
            @Override
            public void onListItemClick(View view, int position) {
                CoursewareEntity courseware = mCoursewareAdapter.getData().get(position);
                // A second tap on the item that is already playing only re-marks it and warns the
                // user; no new event is posted.
                if (courseware.isPlaying()) {
                    notifySomeItemChange(position, true);
                    ToastUtils.showToast(mContext, "请勿重复点击");
                    return;
                }
                // This is set before the checks as a provisional mark, and each early return below
                // clears it.
                courseware.setPlaying(true);
                // An empty or absent stored token counts as not logged in.
                if (TextUtils.isEmpty(PreferencesUtils.getString(mContext, "token"))) {
                    //未登录
                    LoginActivity.openLogin(getActivity());
                    courseware.setPlaying(false);
                    return;
                }
                String courseStatus = getArguments().getString("courseStatus");
                // A missing status blocks playback silently, with no toast.
                if (TextUtils.isEmpty(courseStatus)) {
                    courseware.setPlaying(false);
                    return;
                }
                // Statuses 01 to 03 mean the course is not purchased; 04 to 06 and any other
                // non-empty value fall through to the video check.
                switch (courseStatus) {
                    case "01":
                    case "02":
                    case "03":
                        courseware.setPlaying(false);
                        ToastUtils.showToast(mContext, "该课程尚未购买");
                        return;
                    case "04":
                    case "05":
                    case "06":
                    default:
                        if (TextUtils.isEmpty(courseware.getCwreleasedir())) {
                            ToastUtils.showToast(mContext, "该课件没有视屏");
                            courseware.setPlaying(false);
                            return;
                        }
                        // Clears every other item's flag before the new position is announced, so
                        // only one item shows as playing.
                        notifySomeItemChange(position, true);

                        CoursewareVideoPlayEvent event = new CoursewareVideoPlayEvent();
                        event.setPosition(position);
                        // Only the position travels in the event, not the entity.
                        EventBus.getDefault().post(event);
                }
            }
        });
    }

    /**
     * Resets all flags, sets the clicked one to isClicked and redraws the whole list. A null
     * adapter or an out-of-range position throws inside the try and is only logged; in the
     * out-of-range case the flags are already cleared.
     */
    public void notifySomeItemChange(int clickedPosition, boolean isClicked) {
        try {
            List<CoursewareEntity> data = mCoursewareAdapter.getData();
            for (CoursewareEntity entity : data) {
                entity.setPlaying(false);
            }
            data.get(clickedPosition).setPlaying(isClicked);
            mCoursewareAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until initData has created the adapter, so calls made earlier are dropped.
     */
    public void notifyItemChanges(List<CoursewareEntity> coursewareEntities) {
        if (null != mCoursewareAdapter) {
            mCoursewareAdapter.reloadData(coursewareEntities, true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.coure_catelog_fragment;
    }

}
