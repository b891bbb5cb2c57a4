/*
 * Shows one exam question and records the learner's answer on a shared TopicModel. Each view shows
 * a header: the type name, a "current/total" index and an HTML stem. Below it sit either an
 * options list (single, multiple and TF types) or a text box (subjective type), then a resolve
 * area. Whether that area shows depends on isTopicResolve, isPaperExercise and the model's
 * seeTopicResolve flag. Taps and typing write the user answer, selected option ids and status back
 * into the model. Single and TF picks also post a SingleTopicAnswerEvent on EventBus.
 * setTopicModel must run before initData or the see-resolve click, since both read topicModel with
 * no null check.
 */
package com.renvarix.edu.exercise.fragment;

import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renvarix.edu.exercise.adapter.MultipleTopicOptionAdapter;
import com.renvarix.edu.exercise.adapter.SingleTopicOptionAdapter;
import com.renvarix.edu.exercise.adapter.TopicOptionAdapter;
import com.renvarix.edu.exercise.bean.SingleTopicAnswerEvent;
import com.renvarix.edu.exercise.bean.TopicModel;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.ui.activity.ExaminationActivity;
import com.torvetec.common.utlil.CommonUtils;
import com.torvetec.common.utlil.LogUtil;
import com.torvetec.common.utlil.SoftKeyboardManager;
import com.torvetec.common.utlil.StringUtil;
import com.torvetec.common.utlil.TextViewHtmlUtils;
import com.torvetec.common.utlil.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 单个题目的Fragment
 */
public class TopicContentFragment extends BaseTopicContentFragment implements SoftKeyboardManager.SoftKeyboardStateListener,TextWatcher{

    /**
     * Passed to SoftKeyboardManager in initSubjectTopicView so keyboard open and close can be
     * detected for the subjective answer box.
     */
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.ll)
    LinearLayout ll;//整个布局
    @BindView(R.id.tv_topic_type_name)
    TextView tvTopicTypeName;//题型名称
    @BindView(R.id.tv_topic_index)
    TextView tvTopicIndex;//题号，如1/10，当前题号显示为主题色
    @BindView(R.id.tv_topic_trunk)
    TextView tvTopicTrunk;//题干
    @BindView(R.id.rcv_options)
    RecyclerView rcvOptions;//选项
    @BindView(R.id.et_subject_answer)
    EditText etSubjectAnswer;//主观题答案输入框
    @BindView(R.id.tv_correct_answer)
    TextView tvCorrectAnswer;//正确答案
    /**
     * Shows the "；您的答案：" prefix followed by the user's answer in red; written both by
     * updateYourAnswer on each tap and by bindResolveData.
     */
    @BindView(R.id.tv_user_answer)
    TextView tvUserAnswer;
    @BindView(R.id.tv_topic_resolve)
    TextView tvTopicResolve;//题目解析的内容
    @BindView(R.id.ll_topic_resolve)
    LinearLayout llTopicResolve;//题目解析和参考区域
    @BindView(R.id.tv_reference)
    TextView tvReference;
    @BindView(R.id.tv_see_resolve)
    TextView tvSeeResolve;//查看解析选项
    @BindView(R.id.ll_resolve_divider)
    LinearLayout llResolverDivider;//隔开选项和正确答案和用户答案
    @BindView(R.id.ll_answers)
    LinearLayout llAnswers;//正确答案和用户答案
    @BindView(R.id.tv_topic_resolve_mark)
    TextView tvTopicResolveMark;//标记为题目解析

    /**
     * Not copied: status, user answer, selected ids and seeTopicResolve are written straight into
     * this object, so the caller sees every change.
     */
    private TopicModel topicModel;//当前题目的数据
    /**
     * When true the adapter gets it too, and initData shows answers and resolve at once instead of
     * behind the see-resolve button.
     */
    private boolean isTopicResolve;//用来标记是否是试题解析

    public void setTopicResolve(boolean topicResolve) {
        isTopicResolve = topicResolve;
    }

    public void setTopicModel(TopicModel topicModel) {
        this.topicModel = topicModel;
    }

    /**
     * Inflated with attachToRoot false; the base class receives the view and attaches it.
     */
    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_topic,container,false);
    }

    @Override
    protected void initPrepare() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initListener() {
        super.initListener();
        //查看解析
        tvSeeResolve.setOnClickListener(v -> {
            // The flag lives on the model, so a second tap, or a tap after initData already
            // restored the expanded state, does nothing.
            if (topicModel.isSeeTopicResolve()) {
                return;
            }
            int type = topicModel.getType();
            //设置答案显示，题型：0单选，1多选，3主观题
            llAnswers.setVisibility(View.GONE);
            switch (type) {
                case TopicModel.SINGLE_TOPIC:
                case TopicModel.MULTIPLE_TOPIC:
                    llAnswers.setVisibility(View.VISIBLE);
                    break;
                case TopicModel.SUBJECT_TOPIC:
                    break;
                default:
                    break;
            }
            tvTopicResolveMark.setVisibility(View.VISIBLE);
            tvTopicResolve.setVisibility(View.VISIBLE);
            bindResolveData();
            tvSeeResolve.setVisibility(View.GONE);
            // Stored on the model so that a re-created view reopens the resolve area through the
            // isSeeTopicResolve branch in initData.
            topicModel.setSeeTopicResolve(true);
        });
    }

    @Override
    protected void initData() {
        BindDataToCommonViews();

        //如果有选项，加载选项数据
        rcvOptions.setVisibility(View.GONE);
        etSubjectAnswer.setVisibility(View.GONE);
        int type = topicModel.getType();
        switch (type) {
            case TopicModel.SINGLE_TOPIC:
            case TopicModel.MULTIPLE_TOPIC:
            case TopicModel.TF_TOPIC:
                tvReference.setVisibility(View.VISIBLE);
                llAnswers.setVisibility(View.VISIBLE);
                bindDataToOptions();
                break;
            case TopicModel.SUBJECT_TOPIC:
                etSubjectAnswer.setVisibility(View.VISIBLE);
                tvReference.setVisibility(View.VISIBLE);
                llAnswers.setVisibility(View.VISIBLE);
                // Must run before any bindResolveData call, because the text watcher it adds also
                // fires on the setText that bindResolveData makes.
                initSubjectTopicView();//初始化主观题控件
                break;
            default:
                break;
        }

        //如果是试题解析，根据不同的题型显示不同的状态
        if (isTopicResolve) {
            // showResolveFlag defaults to true, so the whole area is hidden only after
            // setShowResolveFlag(false).
            llTopicResolve.setVisibility(showResolveFlag ? View.VISIBLE : View.GONE);
            llResolverDivider.setVisibility(View.GONE);
            tvTopicResolveMark.setVisibility(View.GONE);
            llAnswers.setVisibility(View.VISIBLE);
            switch (type) {
                case TopicModel.SINGLE_TOPIC:
                case TopicModel.MULTIPLE_TOPIC:
                    tvTopicResolve.setVisibility(View.GONE);
                    break;
                case TopicModel.SUBJECT_TOPIC:
                    // For subjective questions no answer line is shown; tvTopicResolve carries the
                    // correct answer, which bindResolveData renders there.
                    llAnswers.setVisibility(View.GONE);
                    tvTopicResolve.setVisibility(View.VISIBLE);
                    break;
                case TopicModel.TF_TOPIC:
                    tvTopicResolve.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            bindResolveData();
        } else if(isPaperExercise){
            llTopicResolve.setVisibility(View.GONE);
        }else {
            llTopicResolve.setVisibility(View.VISIBLE);
            tvReference.setVisibility(View.VISIBLE);
            llAnswers.setVisibility(View.GONE);
            tvTopicResolveMark.setVisibility(View.GONE);
            tvTopicResolve.setVisibility(View.GONE);
            if (type == TopicModel.SUBJECT_TOPIC) {//作答题控制
                // The cast requires llTopicResolve's parent to be a LinearLayout; the params
                // object is changed in place to give a 15 dp top margin.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llTopicResolve.getLayoutParams();
                params.topMargin = CommonUtils.dp2px(mContext,15);
            }

            // Restores the expanded state that the see-resolve click stored on the model, doing
            // the same steps as that click.
            if (topicModel.isSeeTopicResolve()) {
                //设置答案显示
                llAnswers.setVisibility(View.GONE);
                switch (type) {
                    case TopicModel.SINGLE_TOPIC:
                    case TopicModel.MULTIPLE_TOPIC:
                        llAnswers.setVisibility(View.VISIBLE);
                        break;
                    case TopicModel.SUBJECT_TOPIC:
                        break;
                    case TopicModel.TF_TOPIC:
                        break;
                    default:
                        break;
                }
                tvTopicResolveMark.setVisibility(View.VISIBLE);
                tvTopicResolve.setVisibility(View.VISIBLE);
                tvSeeResolve.setVisibility(View.GONE);
                bindResolveData();
            }
        }
    }

    /**
     * 初始化主观题布局
     */
    private void initSubjectTopicView() {
        LogUtil.e(TAG, "initSubjectTopicView");
        // Gray fill with a 0.5 dp gray border, built in code and set as the edit box background.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(mContext,R.color.gray_f2f2f2));
        drawable.setStroke(CommonUtils.dp2px(mContext, 0.5f), ContextCompat.getColor(mContext,R.color.gray_ddd));

        etSubjectAnswer.setBackground(drawable);
        // Lets afterTextChanged copy every edit into the model.
        etSubjectAnswer.addTextChangedListener(this);
        // Reports keyboard open and close to onSoftKeyboardOpened and onSoftKeyboardClosed; the
        // listener is removed in onDestroyView.
        mSoftKeyboardManager = new SoftKeyboardManager(nsv);
        mSoftKeyboardManager.addSoftKeyboardStateListener(this);
    }

    private void BindDataToCommonViews() {
        //题目类型
        String topicTypeName = topicModel.getTopicTypeName();
        if (!TextUtils.isEmpty(topicTypeName)) {
            tvTopicTypeName.setText(topicTypeName);
        }
        //题号
        FragmentActivity activity = getActivity();
        // Stays 0 when the host is not an ExaminationActivity, which hides the index.
        int size = 0;
        if (activity instanceof ExaminationActivity) {
            size = ((ExaminationActivity) activity).getTopicCount();
        }

        // A paper of zero or one question shows no index.
        if (size <= 1) {
            tvTopicIndex.setVisibility(View.GONE);
        } else {
            tvTopicIndex.setVisibility(View.VISIBLE);
            String end = "/" + size;
            // The model index is zero-based: index 2 in a paper of 10 is shown as "3/10", with "3"
            // in the theme color.
            StringUtil.setTextColorWithLoaction(tvTopicIndex, "", (topicModel.getIndex() + 1) + "", R.color.theme_color, end);
        }
        //题干
        String topicTrunk = topicModel.getTopicTrunk();
        if (!TextUtils.isEmpty(topicTrunk)) {
            // The stem is parsed as HTML into a Spanned; an empty stem leaves the layout's own
            // text.
            Spanned span = TextViewHtmlUtils.createSpanned(topicTrunk,tvTopicTrunk,mContext);
            tvTopicTrunk.setText(span);
        }
    }

    /**
     * 展示到选项
     */
    private void bindDataToOptions() {
        rcvOptions.setVisibility(View.VISIBLE);
        rcvOptions.setNestedScrollingEnabled(false);//解决recyclerView的滑动冲突问题
        ((ViewGroup) rcvOptions.getParent()).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        List<TopicModel.Option> options = topicModel.getOptions();
        // With no options the list stays visible but gets no adapter, so there is nothing to tap.
        if (options == null || options.isEmpty()) {
            return;
        }
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rcvOptions.setLayoutManager(manager);
        int type = topicModel.getType();
        switch (type) {
            case TopicModel.SINGLE_TOPIC:
            case TopicModel.TF_TOPIC:
                adapter = new SingleTopicOptionAdapter(mContext, options, R.layout.item_topic_option);
                break;
            case TopicModel.MULTIPLE_TOPIC:
                adapter = new MultipleTopicOptionAdapter(mContext, options, R.layout.item_topic_option);
                break;
            default:
                break;
        }

        adapter.setTopicResolve(isTopicResolve);//设置可不可点击
        adapter.setOnListItemClickListener((v, position) -> {
            updateYourAnswer(position);
            // Only single and TF picks post the event, after 300 ms; a multiple-choice tap just
            // toggles one option.
            if (type == TopicModel.SINGLE_TOPIC || type == TopicModel.TF_TOPIC) {
                rcvOptions.postDelayed(() -> EventBus.getDefault().post(new SingleTopicAnswerEvent()),300);
            }
        });
        rcvOptions.setAdapter(adapter);
    }

    /**
     * 更新你的答案
     */
    private void updateYourAnswer(int position) {
        List<TopicModel.Option> list = adapter.getData();
        // The adapter class, not the question type, picks the branch: single and TF share
        // SingleTopicOptionAdapter.
        if (adapter instanceof SingleTopicOptionAdapter) {//单选选项
            //清除其他项
            for (TopicModel.Option option : list) {
                if (option.isSelect()) {
                    option.setSelect(false);
                }
            }

            // Radio behaviour: every flag is cleared above, so after this exactly one option is
            // selected.
            TopicModel.Option option = list.get(position);
            option.setSelect(true);
            adapter.notifyDataSetChanged();
            String ansSort = option.getAnsSort();
            String optionId = option.getOptionId();
            topicModel.setUserAswer(ansSort);
            StringUtil.setTextColorWithLoaction(tvUserAnswer,"；您的答案：",ansSort,R.color.red_ed2d32,"");
            //状态：0未作答，1已作答，3回答正确
            topicModel.setStatus(1);

            //与正确答案比对
            if (TextUtils.equals(optionId, topicModel.getCorrectAnswer())) {
                topicModel.setStatus(3);
            }

            LogUtil.e(TAG,"用户的作答为："+ansSort);
            topicModel.setSelectedOptionIds(optionId);
        } else if (adapter instanceof MultipleTopicOptionAdapter) {
            TopicModel.Option option = list.get(position);
            option.setSelect(!option.isSelect());
            adapter.notifyDataSetChanged();

            //所有已选项，并且都拼接起来
            String userAnswers = "";
            String selectedOptionIds = "";
            // Options are joined in list order, each followed by a comma: picking A (id 11) then C
            // (id 13) gives "A,C," and "11,13,".
            for (TopicModel.Option o : list) {
                if (o.isSelect()) {
                    userAnswers += o.getAnsSort() + ",";
                    selectedOptionIds += o.getOptionId() + ",";
                }
            }
            // Stored before the trailing comma is cut, so the model holds "11,13,"; the comparison
            // below uses the cut "11,13".
            topicModel.setSelectedOptionIds(selectedOptionIds);
            if (userAnswers.length() > 0) {
                userAnswers = userAnswers.substring(0, userAnswers.length() - 1);
            }
            if (selectedOptionIds.length() > 0) {
                selectedOptionIds = selectedOptionIds.substring(0, selectedOptionIds.length() - 1);
            }
            LogUtil.e(TAG,"勾选的选项userAnswer:" + userAnswers + " selectedOptionIds:" + selectedOptionIds);

            topicModel.setUserAswer(userAnswers);
            StringUtil.setTextColorWithLoaction(tvUserAnswer,"；您的答案：",userAnswers,R.color.red_ed2d32,"");

            String correctAnswer = topicModel.getCorrectAnswer();
            if (!TextUtils.isEmpty(selectedOptionIds)) {
                topicModel.setStatus(1);
                // Exact string match, so the correct answer must list the ids in the same order
                // and with the same commas as the options list.
                if (TextUtils.equals(selectedOptionIds, correctAnswer)) {
                    topicModel.setStatus(3);
                    LogUtil.e(TAG,"回答正确");
                }else{
                    LogUtil.e(TAG,"回答错误");
                }
            } else {
                // Unticking every option returns the question to unanswered, with empty answer and
                // ids.
                topicModel.setStatus(0);
            }
        }
    }

    /**
     * Fills the answer lines and resolve text; visibility is left to the callers.
     */
    private void bindResolveData() {
        int type = topicModel.getType();
        //题目解析和参考
        String topicResolve = topicModel.getTopicResolve();
        String correctAnswer = topicModel.getCorrectAnswer();
        String userAswer = topicModel.getUserAswer();
        // Choice and TF types: show correct and user answers plus the HTML resolve text, then
        // stop.
        if (type != TopicModel.SUBJECT_TOPIC) {
            StringUtil.setTextColorWithLoaction(tvCorrectAnswer,"正确答案：",correctAnswer,R.color.theme_color,"");
            if (userAswer == null) {
                userAswer = "";
            }
            StringUtil.setTextColorWithLoaction(tvUserAnswer, "；您的答案：", userAswer,R.color.red_ed2d32,"");

            if (!TextUtils.isEmpty(topicResolve)) {
                Spanned span = TextViewHtmlUtils.createSpanned(topicResolve,tvTopicResolve,mContext);
                tvTopicResolve.setText(span);
            }
            return;
        }

        if (userAswer == null) {
            userAswer = "";
        }
        // The watcher added in initSubjectTopicView fires on this setText, so afterTextChanged
        // rewrites the status: 1 for a non-empty answer, 0 for an empty one.
        etSubjectAnswer.setText(userAswer);
        // Disabled so the answer can no longer be changed once the resolve is shown.
        etSubjectAnswer.setEnabled(false);
        if (!TextUtils.isEmpty(correctAnswer)) {
            // For subjective questions the correct answer, not getTopicResolve, is rendered into
            // the resolve text view.
            Spanned span = TextViewHtmlUtils.createSpanned(correctAnswer,tvTopicResolve,mContext);
            tvTopicResolve.setText(span);
        }
    }

    /**
     * =============保持主观题键盘和内容的高度===================
     */
    private SoftKeyboardManager  mSoftKeyboardManager;
    /**
     * Limit for the subjective answer; longer text is cut back in afterTextChanged.
     */
    public final int MAX_CHAR_LENGTH = 800;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // setText below calls this listener again with the trimmed text, and that second pass
        // falls into the else branch and stores the 800-character string; this pass then stores
        // the same trimmed text.
        String content = etSubjectAnswer.getText().toString();
        // Pasting 805 characters gives a toast, and the box and the model both end up with the
        // first 800.
        int length = content.length();
        if (length > MAX_CHAR_LENGTH) {
            ToastUtils.showToast(mContext,"您输入的内容已超过"+MAX_CHAR_LENGTH+"字~");
            etSubjectAnswer.setText(content.subSequence(0, MAX_CHAR_LENGTH ));
            etSubjectAnswer.setSelection(MAX_CHAR_LENGTH);
            topicModel.setStatus(1);
            topicModel.setUserAswer(content.substring(0, MAX_CHAR_LENGTH));
        }else if(length == 0){
            // Clearing the box resets the status to unanswered but leaves the previous non-empty
            // answer on the model; nothing is handed in for it.
            topicModel.setStatus(0);
            topicModel.setSelectedOptionIds("");
        }else{
            topicModel.setStatus(1);
            topicModel.setUserAswer(content);
            // The hand-in sends selectedOptionIds, so the subjective answer is kept there too.
            topicModel.setSelectedOptionIds(content);
        }
    }

    /**
     * Set once the keyboard has forced a scroll and never set back to false, so every later close
     * scrolls back to 0.
     */
    private boolean mNeedScroll = false;

    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx, Rect visibleRect) {

        LogUtil.e(TAG,"onSoftKeyboardOpened keyboardHeightInPx:"+keyboardHeightInPx);
        int[] location = new int[2];
        etSubjectAnswer.getLocationInWindow(location);
        // Distance from the box's bottom to the visible bottom: a box ending at 1500 px with the
        // visible area ending at 1100 px gives 400.
        int srollHeight = (location[1] + etSubjectAnswer.getHeight()) - visibleRect.bottom;
        LogUtil.e(TAG, "srollHeight:" + srollHeight);
        // Zero or negative means the box is still above the keyboard and nothing scrolls.
        if (srollHeight > 0) {
            mNeedScroll = true;
            // Scrolls the content of ll, not the NestedScrollView.
            ll.scrollTo(0, srollHeight);
        }
    }

    @Override
    public void onSoftKeyboardClosed() {
        if (mNeedScroll) {
            ll.scrollTo(0, 0);
        }
    }

    /**
     * 删除监听
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null for non-subjective questions, which never create a manager; a new manager is made
        // the next time initSubjectTopicView runs.
        if (mSoftKeyboardManager != null) {
            mSoftKeyboardManager.removeSoftKeyboardStateListener(this);
            mSoftKeyboardManager = null;
        }
    }

    /***
     * =============================声明过用的变量=============================
     **/
    private TopicOptionAdapter adapter;
    private boolean isSeeResolve;
    private boolean showResolveFlag = true;
    public void setShowResolveFlag(boolean showResolveFlag) {
        this.showResolveFlag = showResolveFlag;
    }
    /**
     * Defaults to true; read only when isTopicResolve is false.
     */
    private boolean isPaperExercise =true;
    /**
     * 设置页面属性(true 表示试卷练习，隐藏解析区域)
     */
    public void setPaperExercise(boolean paperExercise) {
        isPaperExercise = paperExercise;
    }

}
