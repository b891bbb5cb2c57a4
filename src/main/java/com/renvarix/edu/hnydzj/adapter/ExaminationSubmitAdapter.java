/*
 * Drives a paged quiz screen in which each page is a prepared view from viewItems. instantiateItem
 * fills the page with one TopicEntity's type label, a position counter, unescaped question text
 * and a vertical RecyclerView of its options. Tapping an option row records the chosen option ids
 * in questionLists, one QuestionList per answered question, while map holds the ids of questions
 * that currently have an answer. The Previous and Next buttons check map before going forward from
 * an unanswered question; otherwise they ask ExaminationActivity to switch page. Pages and topics
 * are matched by index, so viewItems and questionListBeen must line up one to one.
 */
package com.renvarix.edu.hnydzj.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvarix.edu.exercise.bean.TopicEntity;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.QuestionList;
import com.renvarix.edu.hnydzj.ui.activity.ExaminationActivity;
import com.renvarix.edu.hnydzj.widget.clickListener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.xiaopan.android.widget.ToastUtils;
import me.xiaopan.java.lang.StringUtils;

public class ExaminationSubmitAdapter extends PagerAdapter {
    ExaminationActivity context;
    /**
     * Holds one page view per question. Its size is the page count, and it is indexed in step with
     * questionListBeen.
     */
    List<View> viewItems;
    List<TopicEntity> questionListBeen = new ArrayList<>();
    /**
     * Holds the ids of questions that currently have a recorded answer. The navigation listener
     * checks only this map, not questionLists.
     */
    private Map<String,Boolean> map = new HashMap<String, Boolean>();
    /**
     * Holds the answers gathered so far: a queid plus the chosen option id, or comma-separated ids
     * for multiple choice. toString returns this list's text.
     */
    public List<QuestionList> questionLists = new ArrayList<>();
    String convertcontent;
    /**
     * Shared scratch reference that both instantiateItem and onCreateViewHolder overwrite, so it
     * holds whichever view was handled last.
     */
    View convertView;
    int pagerPosition;
    boolean isClick = false;
    boolean isNext = false;

    public ExaminationSubmitAdapter(ExaminationActivity context, List<View> viewItems, List<TopicEntity> questionListBeen) {
        this.context = context;
        this.viewItems = viewItems;
        this.questionListBeen = questionListBeen;
    }

    @Override
    public String toString() {
        return questionLists.toString();
    }

    @Override
    public int getCount() {
        return viewItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page's key is the view itself, because instantiateItem returns the view it adds.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view. It stays in viewItems and is filled in again if the page is
        // instantiated again.
        container.removeView(viewItems.get(position));
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // A new holder is made on each call and is not cached. Only the two button listeners keep
        // it.
        ViewHolder holder = new ViewHolder();
        convertView = viewItems.get(position);
        holder.questionType = (TextView) convertView.findViewById(R.id.activity_prepare_test_no);
        holder.question = (TextView) convertView.findViewById(R.id.activity_prepare_test_question);
        holder.previousBtn = (LinearLayout) convertView.findViewById(R.id.activity_prepare_test_upLayout);
        holder.nextBtn = (LinearLayout) convertView.findViewById(R.id.activity_prepare_test_nextLayout);
        holder.nextText = (TextView) convertView.findViewById(R.id.menu_bottom_nextTV);
        holder.totalText = (TextView) convertView.findViewById(R.id.activity_prepare_test_totalTv);
        holder.nextImage = (ImageView) convertView.findViewById(R.id.menu_bottom_nextIV);
        holder.list = (RecyclerView) convertView.findViewById(R.id.list);
        LinearLayoutManager laManager = new LinearLayoutManager(context);
        laManager.setOrientation(OrientationHelper.VERTICAL);
        holder.list.setLayoutManager(laManager);
        // Each page gets its own option adapter tied to this page index.
        ListViewAdapter adapter = new ListViewAdapter(position, questionListBeen.get(position).getOptionList());
        holder.list.setAdapter(adapter);

        // question type ids: single choice, multiple choice, true/false
        switch (questionListBeen.get(position).getQtype()) {
            // A type id that matches no case leaves the label text as it was.
            case "4af04def240565d1012405e4ff4a0006":
                holder.questionType.setText("(单选)");
                break;
            case "4af04def240565d1012405e560a40007":
                holder.questionType.setText("(多选)");
                break;
            case "4af04def240565d1012405e597830008":
                holder.questionType.setText("(判断题)");
                break;
        }
        // For example, position 0 of 10 questions shows 1/10.
        holder.totalText.setText((position + 1) + "/" + questionListBeen.size());
        convertcontent = questionListBeen.get(position).getConvertcontent();
        // unescape HTML entities in the question text
        if (convertcontent.contains("&")){
            // Only text containing an ampersand is rewritten. &nbsp; is deleted rather than turned
            // into a space.
            convertcontent = convertcontent.replace("&#039;", "'");
            convertcontent = convertcontent.replace("&quot;", "\"");
            convertcontent = convertcontent.replace("&lt;", "<");
            convertcontent = convertcontent.replace("&gt;", ">");
            // &amp; is replaced after the other entities so that "&amp;lt;" becomes "&lt;" and is
            // not decoded again to "<".
            convertcontent = convertcontent.replace("&amp;", "&");
            convertcontent = convertcontent.replace("&nbsp;", "");
        }
        holder.question.setText(convertcontent);
        pagerPosition = position;
        // On the last page the Next button switches to the submit text and icon. Its listener's
        // target is then viewItems.size(), which LinearOnClickListener handles as the last-page
        // case.
        if (position == viewItems.size() - 1) {
            holder.nextText.setText("提交");
            holder.nextImage.setImageResource(R.mipmap.vote_submit_finish);
        }
        // On page 0, Previous gets target -1, and the listener answers that with a toast instead
        // of moving.
        holder.previousBtn.setOnClickListener(new LinearOnClickListener(position - 1,
                false,
                position, holder));
        holder.nextBtn.setOnClickListener(new LinearOnClickListener(position + 1,
                true,
                position, holder));
        // The page view is added and also returned as the key, which is what isViewFromObject
        // compares against.
        container.addView(viewItems.get(position));
        return viewItems.get(position);
    }

    /**
     * Reads the options of the topic at curPosition from questionListBeen on every call.
     */
    public class ListViewAdapter extends RecyclerView.Adapter<ListViewAdapter.ViewHolder> {
        private int curPosition;

        public ListViewAdapter(int position, List<TopicEntity.TopicOptionEntity> list) {
            curPosition = position;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public int getItemCount() {
            return questionListBeen.get(curPosition).getOptionList().size();
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int i) {
            // True/false rows show a fixed label chosen by optiontype 01 or 02. Other types show
            // optiontype, a dot and the content; for example, type A with content Paris gives
            // A.Paris.
            if ("4af04def240565d1012405e597830008".equals(questionListBeen.get(curPosition).getQtype())) {
                String qtypeStr = questionListBeen.get(curPosition).getOptionList().get(i).getOptiontype();
                switch (qtypeStr) {
                    case "01":
                        qtypeStr = "正确";
                        holder.voteSubmitSelectTextA.setText(qtypeStr);
                        break;
                    case "02":
                        qtypeStr = "错误";

                        holder.voteSubmitSelectTextA.setText(qtypeStr);
                        break;
                }
            } else {
                holder.voteSubmitSelectTextA.setText(questionListBeen.get(curPosition).getOptionList().get(i).getOptiontype() + "." +
                        questionListBeen.get(curPosition).getOptionList().get(i).getOpcontent());
            }
            // A row click updates questionLists and map according to the question's type and then
            // rebinds the rows.
            holder.activityPrepareTestLayoutA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Single choice removes any earlier answer here. The common tail below then
                    // adds the newly tapped option, so the question keeps a single entry.
                    if ("4af04def240565d1012405e4ff4a0006".equals(questionListBeen.get(curPosition).getQtype())) {
                        if (map.containsKey(questionListBeen.get(curPosition).getQueid())) {
                            map.remove(questionListBeen.get(curPosition).getQueid());
                        }
                        QuestionList queList = null;
                        String queid = questionListBeen.get(curPosition).getOptionList().get(i).getQueid();
                        for (Iterator iter = questionLists.iterator(); iter.hasNext(); ) {
                            QuestionList element = (QuestionList) iter.next();
                            if (queid.equals(element.getQueid()))
                                queList = element;
                        }
                        questionLists.remove(queList);
                        for (TopicEntity.TopicOptionEntity element : questionListBeen.get(curPosition).getOptionList()) {
                        }
                        ListViewAdapter.this.notifyDataSetChanged();
                    } else if ("4af04def240565d1012405e560a40007".equals(questionListBeen.get(curPosition).getQtype())) {
                        // Multiple choice reads the checkbox state before making any change.
                        // Unchecked means the tapped option is being added.
                        if (!holder.voteSubmitSelectImageA.isChecked()) {
                            for (Iterator iter = questionLists.iterator(); iter.hasNext(); ) {
                                QuestionList element = (QuestionList) iter.next();
                                if (questionListBeen.get(curPosition).getQueid().equals(element.getQueid())) {
                                    // Appends this option id to the question's existing entry. For
                                    // example, answers "a" become "a,c" when option c is tapped.
                                    element.setConvertanswers(element.getConvertanswers() + "," + questionListBeen.get(curPosition).getOptionList().get(i).getId());
                                }
                            }
                            // The first option picked for a question creates both the entry and
                            // the map key. The return below skips the common tail, which would
                            // otherwise add a second entry.
                            if (!map.containsKey(questionListBeen.get(curPosition).getQueid())) {
                                map.put(questionListBeen.get(curPosition).getQueid(), true);
                                QuestionList questionList = new QuestionList();
                                questionList.setConvertanswers(questionListBeen.get(curPosition).getOptionList().get(i).getId());
                                questionList.setQueid(questionListBeen.get(curPosition).getOptionList().get(i).getQueid());
                                questionLists.add(questionList);
                            }
                            ListViewAdapter.this.notifyDataSetChanged();
                            return;
                        } else {
                            // Checked means the tapped option is being removed from the existing
                            // entry.
                            if (map.containsKey(questionListBeen.get(curPosition).getQueid())) {
                                for (Iterator iter = questionLists.iterator(); iter.hasNext(); ) {
                                    QuestionList element = (QuestionList) iter.next();
                                    if (questionListBeen.get(curPosition).getQueid().equals(element.getQueid())) {
                                        // drop this option's id from the comma-separated answer list
                                        String[] orderCodeMore = StringUtils.split(element.getConvertanswers(), ',');
                                        List<String> orderCodeMoreList = new ArrayList<String>();
                                        for (int j = 0, size = orderCodeMore.length; j < size; j++) {
                                            orderCodeMoreList.add(orderCodeMore[j]);
                                        }
                                        String orderCode = "";

                                        // Finds the tapped id in the split answers. With answers
                                        // "a,b,c" and option b tapped, the list becomes [a, c] and
                                        // the answer is rewritten as "a,c".
                                        for (int j = 0; j < orderCodeMoreList.size(); j++) {
                                            if (questionListBeen.get(curPosition).getOptionList().get(i).getId().equals(orderCodeMore[j])) {
                                                orderCode = orderCodeMoreList.get(j);
                                            }
                                        }
                                        if (null != orderCode) {
                                            orderCodeMoreList.remove(orderCode);
                                            ListViewAdapter.this.notifyDataSetChanged();
                                        }
                                        String[] nameStr = orderCodeMoreList.toArray(new String[orderCodeMoreList.size()]);
                                        String orderCodes = "";
                                        for (String nameStr2 : nameStr) {
                                            orderCodes = orderCodes + nameStr2 + ",";
                                        }
                                        // If the last id is removed, both the entry and its map
                                        // key go, so navigation treats the question as unanswered
                                        // again. For example, answers "b" with b tapped end here.
                                        if (!"".equals(orderCodes)) {
                                            element.setConvertanswers(orderCodes.substring(0, orderCodes.length() - 1));
                                        } else {
                                            iter.remove();
                                            if (map.containsKey(questionListBeen.get(curPosition).getQueid())) {
                                                map.remove(questionListBeen.get(curPosition).getQueid());
                                            }
                                        }
                                    }
                                }
                                // Returning skips the common tail. When map has no key for this
                                // question, control instead falls through, and the tail adds the
                                // tapped option as a new entry.
                                return;
                            }
                        }
                    } else if ("4af04def240565d1012405e597830008".equals(questionListBeen.get(curPosition).getQtype())) {
                        // True/false: the question's key and its earlier answer are cleared, and then
                        // it is put back below along with the new answer entry.
                        if (map.containsKey(questionListBeen.get(curPosition).getQueid())) {
                            map.remove(questionListBeen.get(curPosition).getQueid());
                        }
                        String queid = questionListBeen.get(curPosition).getOptionList().get(i).getQueid();
                        // Removes every entry for this question, not only the first one found.
                        for (Iterator iter = questionLists.iterator(); iter.hasNext(); ) {
                            if (queid.equals(((QuestionList) iter.next()).getQueid())) {
                                iter.remove();
                            }
                        }
                        for (TopicEntity.TopicOptionEntity element : questionListBeen.get(curPosition).getOptionList()) {
                        }
                        ListViewAdapter.this.notifyDataSetChanged();
                    }
                    // Common tail for single choice, true/false, unknown types and the
                    // multiple-choice fall-through. It marks the question as answered and adds one
                    // entry holding the tapped option's id.
                    map.put(questionListBeen.get(curPosition).getQueid(), true);
                    QuestionList questionList = new QuestionList();
                    questionList.setConvertanswers(questionListBeen.get(curPosition).getOptionList().get(i).getId());
                    questionList.setQueid(questionListBeen.get(curPosition).getOptionList().get(i).getQueid());
                    questionLists.add(questionList);
                }
            });

        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row inflates the listview layout, and the inflated view is also stored in the
            // shared convertView field.
            convertView = LayoutInflater.from(context).inflate(R.layout.listview,parent,false);
            return new ViewHolder(convertView);
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.vote_submit_select_text_a)
            TextView voteSubmitSelectTextA;
            @BindView(R.id.vote_submit_select_image_a)
            CheckBox voteSubmitSelectImageA;
            @BindView(R.id.activity_prepare_test_layout_a)
            LinearLayout activityPrepareTestLayoutA;

            public ViewHolder(View view) {
                super(view);
                // ButterKnife fills the three annotated fields by their ids within this row.
                ButterKnife.bind(this,view);
            }
        }
    }


    /**
     * Holds the views of one page from a single instantiateItem call so the button listeners can
     * reach them.
     */
    public class ViewHolder {
        TextView question;
        TextView questionType;
        TextView totalText;
        LinearLayout previousBtn;
        LinearLayout nextBtn;
        TextView nextText;
        ImageView nextImage;
        RecyclerView list;
    }

    /**
     * Handles the Previous and Next buttons with NoDoubleClickListener. mPosition is the page to
     * go to and mPagerPosition is the current page, which is used to check for an answer.
     */
    class LinearOnClickListener extends NoDoubleClickListener {
        private int mPosition;
        private int mPagerPosition;
        private ViewHolder viewHolder;
        private boolean mIsNext;

        public LinearOnClickListener(int position,boolean isNext, int pagerPosition, ViewHolder holder) {
            mPosition = position;
            mPagerPosition = pagerPosition;
            viewHolder = holder;
            mIsNext = isNext;
        }

        @Override
        protected void onNoDoubleClick(View v) {
            // Next on the last page runs only the answer check, which shows a toast when the
            // question has no key in map. This method does not change the page.
            if (mPosition == viewItems.size()) {
                if (questionListBeen.get(mPagerPosition).getQtype().equals("4af04def240565d1012405e4ff4a0006")) {
                    if (!map.containsKey(questionListBeen.get(mPagerPosition).getQueid())) {
                        ToastUtils.toastS(context, "请选择选项");
                        return;
                    }
                } else if (questionListBeen.get(mPagerPosition).getQtype().equals("4af04def240565d1012405e560a40007")) {
                    if (!map.containsKey(questionListBeen.get(mPagerPosition).getQueid())) {
                        ToastUtils.toastS(context, "请选择选项");
                        return;
                    }
                } else if (questionListBeen.get(mPagerPosition).getQtype().equals("4af04def240565d1012405e597830008")) {
                    if (!map.containsKey(questionListBeen.get(mPagerPosition).getQueid())) {
                        ToastUtils.toastS(context, "请选择选项");
                        return;
                    }
                }
            } else if (mPosition == -1) {
                // Previous on the first page shows only a toast, and the page does not change.
                ToastUtils.toastS(context, "已经是第一页");
            } else {
                //上一页不用判断选项
                if (questionListBeen.get(mPagerPosition).getQtype().equals("4af04def240565d1012405e4ff4a0006")) {
                    // The mIsNext guard lets Previous leave an unanswered question. Next requires
                    // the question id in map before setCurrentView is called.
                    if (mIsNext && !map.containsKey(questionListBeen.get(mPagerPosition).getQueid())) {
                        ToastUtils.toastS(context, "请选择选项");
                        return;
                    }
                    // Records the direction of the latest move in the adapter-wide field. The
                    // multiple-choice branch below leaves this field unchanged.
                    isNext = mIsNext;
                    context.setCurrentView(mPosition);

                } else if (questionListBeen.get(mPagerPosition).getQtype().equals("4af04def240565d1012405e560a40007")) {
                    if (mIsNext && !map.containsKey(questionListBeen.get(mPagerPosition).getQueid())) {
                        ToastUtils.toastS(context, "请选择选项");
                        return;
                    }

                    context.setCurrentView(mPosition);
                } else if (questionListBeen.get(mPagerPosition).getQtype().equals("4af04def240565d1012405e597830008")) {
                    if (mIsNext && !map.containsKey(questionListBeen.get(mPagerPosition).getQueid())) {
                        ToastUtils.toastS(context, "请选择选项");
                        return;
                    }
                    isNext = mIsNext;
                    context.setCurrentView(mPosition);
                } else {
                    // Types other than the three known ids follow the same rule: Next needs an
                    // answer and Previous does not.
                    if (mIsNext && !map.containsKey(questionListBeen.get(mPagerPosition).getQueid())) {
                        ToastUtils.toastS(context, "请选择选项");
                        return;
                    }
                    isNext = mIsNext;
                    context.setCurrentView(mPosition);
                }
            }
        }

    }


}
