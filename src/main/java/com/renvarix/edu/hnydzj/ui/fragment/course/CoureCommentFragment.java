/*
 * Shows a course's comments with their total and average rating, and lets the user post one
 * comment through CommentDialogFragment. The arguments from newInstance supply the course id and
 * whether posting is allowed. initView builds the list and shows or hides the entry button, and
 * initData triggers the first load. Loading and sending both go through a lazily created
 * CourseCommentsPresenter, which reports back via onGetComments and onSendCommentOk. After a
 * successful send the fragment hides its entry button, posts a CourseCommentOkEvent so the open
 * dialog dismisses itself, and reloads the list.
 */
package com.renvarix.edu.hnydzj.ui.fragment.course;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.renvarix.edu.hnydzj.Constant;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.adapter.CoureCommentAdapter;
import com.renvarix.edu.hnydzj.bean.course.CourseCommentData2;
import com.renvarix.edu.hnydzj.bean.course.CourseCommentEntity;
import com.renvarix.edu.hnydzj.bean.course.CourseCommentOkEvent;
import com.renvarix.edu.hnydzj.presenter.course.CourseCommentsPresenter;
import com.renvarix.edu.hnydzj.ui.fragment.BaseLazyFragment;
import com.renvarix.edu.hnydzj.ui.viewinterface.course.CourseCommentsView;
import com.torvetec.common.ui.decoration.LinerlayoutSpaceItemDecoration;
import com.torvetec.common.utlil.CommonUtils;
import com.torvetec.common.utlil.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CoureCommentFragment extends BaseLazyFragment<CourseCommentsPresenter> implements CourseCommentsView {
    @BindView(R.id.rcv_items)
    RecyclerView rcvItems;
    @BindView(R.id.srb_avarage)
    SimpleRatingBar srbAvarage;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_to_comment)
    TextView tvToComment;

    private CoureCommentAdapter coureCommetAdapter;

    /**
     * Every later read of courseId and canComment comes from this bundle, so this factory is the
     * way to supply them.
     */
    public static CoureCommentFragment newInstance(String courseId, boolean canComment) {
        CoureCommentFragment fragment = new CoureCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("courseId", courseId);
        bundle.putBoolean("canComment", canComment);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initPrepare() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rcvItems.setLayoutManager(new LinearLayoutManager(mContext));
        rcvItems.setNestedScrollingEnabled(false);
        int space = CommonUtils.dp2px(mContext, 5);
        LinerlayoutSpaceItemDecoration decoration = new LinerlayoutSpaceItemDecoration(0, space);
        decoration.setHasHeader(true);
        rcvItems.addItemDecoration(decoration);
        // The adapter starts empty, and rows arrive later through onGetComments.
        coureCommetAdapter = new CoureCommentAdapter(mContext, new ArrayList<CourseCommentEntity>(),
                R.layout.item_course_comment);
        rcvItems.setAdapter(coureCommetAdapter);
        // A missing flag defaults to false, which hides the button.
        boolean canComment = getArguments().getBoolean("canComment", false);
        tvToComment.setVisibility(canComment ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        tvToComment.setOnClickListener(v -> {
            CommentDialogFragment dialog = new CommentDialogFragment();
            dialog.show(getFragmentManager(), "commentDialogFragment");
            // The dialog only validates the input; this lambda forwards the level and the text to
            // sendComment, which makes the request.
            dialog.setOnSendCommentCallback((courseLevel, commentContent) -> {
                sendComment(courseLevel, commentContent);
            });
        });
    }

    @Override
    protected void initData() {
        getCourseComments();
    }

    private void getCourseComments() {
        createCommProgressDialog();
        cpd.setMessage("请求中...");
        cpd.show();
        String courseId = getArguments().getString("courseId");
        Map<String, Object> maps = new HashMap<>();
        // The request body is the bare course id string, whereas sendComment sends a JSON string.
        maps.put("body", courseId);
        // Called before each execute because basePresenter may still be null or detached at this
        // point.
        createPresenter();
        basePresenter.execute("course/comment", Constant.GET_COURSE_COMMENTS_CODE, maps);
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        // An existing presenter is reused, so repeated loads and sends share one instance, and
        // attachView runs only when the view is not already attached.
        if (basePresenter == null) {
            basePresenter = new CourseCommentsPresenter();
        }
        if (!basePresenter.isViewAttached()) {
            basePresenter.attachView(this);
        }
    }

    /**
     * 发送评论
     */
    private void sendComment(int level, String commentContent) {
        createCommProgressDialog();
        cpd.setMessage("发送中...");
        cpd.show();
        createPresenter();
        try {
            Map<String, Object> maps = new HashMap<>();
            // For example, level 4, the text "good course" and id "c1" give a JSON object with
            // satisfaction 4, content "good course" and courseid "c1", passed as a string under
            // "body".
            JSONObject object = new JSONObject();
            object.put("satisfaction", level);
            object.put("content", commentContent);
            object.put("courseid", getArguments().getString("courseId"));
            maps.put("body", object.toString());
            basePresenter.execute("course/addComment", Constant.SEND_COURSE_COMMENT_CODE, maps);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_comment;
    }

    @Override
    public void onGetComments(CourseCommentData2 data) {
        // A total of 12 reads as "（12）份评价".
        tvCommentNum.setText(String.format("（%d）份评价", data.getTotal()));
        srbAvarage.setRating(data.getRatting());
        List<CourseCommentEntity> rows = data.getRows();
        coureCommetAdapter.reloadData(rows, true);
    }

    @Override
    public void onSendCommentOk() {
        ToastUtils.showToast(mContext, "评论成功了");

        // Hides the entry button after a successful post.
        tvToComment.setVisibility(View.GONE);

        //发送评论成功事件
        CourseCommentOkEvent event = new CourseCommentOkEvent();
        // CommentDialogFragment subscribes to this event and dismisses itself when it arrives.
        EventBus.getDefault().post(event);
        // Reloads so that the new comment, the count and the average all show.
        getCourseComments();
    }
}
