/*
 * Pages through a list of answered questions, one view per question, in a read-only review mode.
 * For each page, instantiateItem fills a supplied page view from the TopicEntity at the same
 * index: the question type label, the position text, the decoded question text, the correct answer
 * letters, and a nested RecyclerView of the options whose saved selections show as disabled check
 * boxes. The previous and next buttons get a listener that asks the hosting ExaminationActivity to
 * switch pages. viewItems and topicEntities are indexed together, so both need an entry for every
 * page, while getCount follows viewItems alone.
 */
package com.renvarix.edu.hnydzj.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvarix.edu.exercise.bean.TopicEntity;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.QuestionList;
import com.renvarix.edu.hnydzj.ui.activity.ExaminationActivity;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.android.widget.ToastUtils;
import me.xiaopan.java.lang.StringUtils;

public class ReExaminationAdapter extends PagerAdapter {

    /**
     * Shared across pages: holder and convertView hold the most recently instantiated page, not
     * necessarily the one on screen.
     */
    ViewHolder holder = null;
    View convertView;
    ExaminationActivity context;
    List<View> viewItems;
    List<TopicEntity> topicEntities;
    String examstatus;
    boolean isClick = false;
    boolean isNext = false;
    /**
     * Set to the last page passed to instantiateItem; the pager also builds neighbouring pages
     * ahead of time, so this can differ from the page being viewed.
     */
    int pagerPosition;
    public List<QuestionList> questionLists = new ArrayList<>();
    String convertcontent;
    /**
     * Replaced by topicEntities on every instantiateItem, and read by the option list and the
     * click listener.
     */
    List<TopicEntity> listBeen = new ArrayList<>();
    String convertAnswers = "";
    public ReExaminationAdapter(ExaminationActivity context, List<View> viewItems, String examstatus, List<TopicEntity> topicEntities) {
        this.context = context;
        this.viewItems = viewItems;
        this.topicEntities = topicEntities;
        this.examstatus = examstatus;
    }

    @Override
    public int getCount() {
        return viewItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // 从当前container中删除指定position位置的View
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The same View is added in instantiateItem, so removing it by position undoes that add
        // while the view stays in viewItems for reuse.
        container.removeView(viewItems.get(position));
    }

    // 将当前个view添加到container中
    @Override
    public Object instantiateItem(ViewGroup container, int pagerPosition) {
        // A fresh holder per page, because the listeners created below keep a reference to it.
        holder = new ViewHolder();
        listBeen = topicEntities;
        convertView = viewItems.get(pagerPosition);
        holder.questionType = (TextView) convertView.findViewById(R.id.activity_prepare_test_no);
        holder.question = (TextView) convertView.findViewById(R.id.activity_prepare_test_question);
        holder.previousBtn = (LinearLayout) convertView.findViewById(R.id.activity_prepare_test_upLayout);
        holder.nextBtn = (LinearLayout) convertView.findViewById(R.id.activity_prepare_test_nextLayout);
        holder.nextText = (TextView) convertView.findViewById(R.id.menu_bottom_nextTV);
        holder.totalText = (TextView) convertView.findViewById(R.id.activity_prepare_test_totalTv);
        holder.nextImage = (ImageView) convertView.findViewById(R.id.menu_bottom_nextIV);
        holder.list = (RecyclerView) convertView.findViewById(R.id.list);
        holder.correct = (TextView) convertView.findViewById(R.id.correct);
        holder.activity_prepare_test_wrongLayout = (RelativeLayout) convertView.findViewById(R.id.activity_prepare_test_wrongLayout);
        holder.activity_prepare_test_wrongLayout.setVisibility(View.VISIBLE);

        // convertanswers holds option ids, either one id or several separated by commas; each id
        // is mapped to the matching option's optiontype to build the displayed answer.
        String convertanswers = listBeen.get(pagerPosition).getConvertanswers();
        convertAnswers = "";
        // With a single id, the last option whose id matches wins; if nothing matches,
        // convertAnswers stays empty.
        if (convertanswers.indexOf(',') == -1) {
            for (TopicEntity.TopicOptionEntity content : listBeen.get(pagerPosition).getOptionList()) {
                if (convertanswers.equals(content.getId())) {
                    convertAnswers = content.getOptiontype();
                }
            }
        } else {
            // Example: ids "b,a" whose options have types "C" and "A" give "CA", which the sort
            // below turns into "AC" and the join turns into "A,C".
            String [] array = StringUtils.split(convertanswers, ',');
            for(int i=0; i<array.length; i++) {
                for (TopicEntity.TopicOptionEntity content : listBeen.get(pagerPosition).getOptionList()) {
                    if (array[i].equals(content.getId())) {
                        convertAnswers = convertAnswers  + content.getOptiontype();
                    }
                }
            }
            // 对字符串重新排序
            char[] c = convertAnswers.toCharArray();
            // An exchange sort in ascending character order, so the answer reads the same whatever
            // order the ids arrived in.
            for (int i = 0; i < c.length; i++) {
                for (int j = i + 1; j < c.length; j++) {
                    if (c[i] > c[j]) {
                        char temp = c[i];
                        c[i] = c[j];
                        c[j] = temp;
                    }
                }
            }
            convertAnswers = "";
            for (int i = 0; i < c.length; i++) {
                convertAnswers = convertAnswers + c[i] + ",";
            }
            // Drops the comma added after the last character; an empty result, from no matching
            // ids, is left empty.
            if (!TextUtils.isEmpty(convertAnswers) && convertAnswers.contains(",")) {
                convertAnswers = convertAnswers.substring(0, convertAnswers.length() - 1);
            }
        }

        // The codes "01" and "02" get the same labels that the option rows use for the 判断题 type.
        if ("01".equals(convertAnswers)) {
           holder.correct.setText("正确");
        } else if ("02".equals(convertAnswers)) {
            holder.correct.setText("错误");
        } else {
            holder.correct.setText(convertAnswers);
        }

        // Each page gets its own vertical layout manager and adapter, because one layout manager
        // cannot be attached to two RecyclerViews.
        final LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.list.setLayoutManager(manager);
        ListViewAdapter adapter = new ListViewAdapter(pagerPosition, listBeen.get(pagerPosition).getOptionList());

        holder.list.setAdapter(adapter);

        // Only the three ids listed get a type label; any other qtype leaves the text view as the
        // layout set it.
        switch(listBeen.get(pagerPosition).getQtype()) {
            case "4af04def240565d1012405e4ff4a0006":
                holder.questionType.setText("【单选】");
                break;

            case "4af04def240565d1012405e597830008":
                holder.questionType.setText("【判断题】");
                break;

            case "4af04def240565d1012405e560a40007":
                holder.questionType.setText("【多选】");
                break;
        }
        // Shown one-based: index 2 of 10 questions reads "3/10".
        holder.totalText.setText((pagerPosition+1)+"/"+listBeen.size());
        convertcontent=listBeen.get(pagerPosition).getConvertcontent(); //题目内容
        // Entities are decoded with "&amp;" last, so that "&amp;lt;" becomes "&lt;" and not "<".
        // "&nbsp;" is removed rather than turned into a space.
        if(convertcontent.contains("&")){
            convertcontent=convertcontent.replace("&#039;","'");
            convertcontent=convertcontent.replace("&quot;","\"");
            convertcontent=convertcontent.replace("&lt;","<");
            convertcontent=convertcontent.replace("&gt;",">");
            convertcontent=convertcontent.replace("&amp;","&");
            convertcontent=convertcontent.replace("&nbsp;","");
        }
        holder.question.setText(convertcontent); //题目内容
        this.pagerPosition = pagerPosition;
        int currentItem = pagerPosition;
        // The targets are one step on either side of this page, and their bounds are checked only
        // on click; for example, on page 0 the previous target is -1.
        holder.previousBtn.setOnClickListener(new LinearOnClickListener(currentItem - 1, false, pagerPosition, holder));
        holder.nextBtn.setOnClickListener(new LinearOnClickListener(currentItem + 1, true, pagerPosition, holder));
        // The returned View is the page key, matched by identity in isViewFromObject.
        container.addView(viewItems.get(pagerPosition));
        return viewItems.get(pagerPosition);
    }

    public class ViewHolder{
        TextView question;
        TextView questionType;
        LinearLayout previousBtn;
        LinearLayout nextBtn;
        TextView nextText;
        TextView totalText;
        RecyclerView list;
        TextView correct;
        ImageView nextImage;
        RelativeLayout activity_prepare_test_wrongLayout;
    }

    public class ListViewAdapter extends RecyclerView.Adapter<ListViewAdapter.ViewHolder>   {
        /**
         * Index into listBeen of the question whose options this list shows; every row is read
         * back from listBeen at this index on each bind.
         */
        private int curPosition;
        public ListViewAdapter(int position, List<TopicEntity.TopicOptionEntity> optionList){
            this.curPosition = position;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview, parent, false);
            return new ViewHolder(convertView);
        }
        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // For the 判断题 type the row shows 正确 or 错误 for optiontype "01" or "02"; other types
            // show the optiontype, a dot and the option content, such as "A.text".
            if ("4af04def240565d1012405e597830008".equals(listBeen.get(curPosition).getQtype())) {  //判断题
                switch(listBeen.get(curPosition).getOptionList().get(position).getOptiontype()) {
                    case "01":
                        holder.voteSubmitSelectTextA.setText("正确");
                        break;

                    case "02":
                        holder.voteSubmitSelectTextA.setText("错误");
                        break;
                }
            } else {
                holder.voteSubmitSelectTextA.setText(listBeen.get(curPosition).getOptionList().get(position).getOptiontype()+"."+listBeen.get(curPosition).getOptionList().get(position).getOpcontent());
            }
            // Set both ways, so a recycled row keeps no check mark from an earlier binding.
            holder.voteSubmitSelectImageA.setChecked("selected".equals(listBeen.get(curPosition).getOptionList().get(position).getSelected()));

            // Disabled so the review shows the saved choice without letting the user change it.
            holder.voteSubmitSelectImageA.setEnabled(false);
        }

        @Override
        public int getItemCount() {
            // One row per option of the question at curPosition, read live from listBeen.
            return listBeen.get(curPosition).getOptionList().size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }



        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.vote_submit_select_text_a)
            TextView voteSubmitSelectTextA;

            @BindView(R.id.vote_submit_select_image_a)
            CheckBox voteSubmitSelectImageA;


            public ViewHolder(View itemView) {
                super(itemView);

                // Fills the two @BindView fields through the generated binding class.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * 上一题&下一题
     *
     */
    class LinearOnClickListener implements View.OnClickListener {
        /**
         * Target page index, one less or one more than the page this listener was made for.
         */
        private int mPosition;
        private boolean mIsNext;
        /**
         * The page the buttons belong to; its question type decides whether the switch happens.
         */
        private int mPagerPosition;
        private ViewHolder viewHolder;

        public LinearOnClickListener(int position, boolean isNext, int pagerPosition, ViewHolder viewHolder) {
            this.mPosition = position;
            this.mPagerPosition = pagerPosition;
            this.viewHolder = viewHolder;
            mIsNext = isNext;
        }

        @Override
        public void onClick(View v) {

            // At either end, next on the last page targets viewItems.size() and previous on the
            // first targets -1, and each of these only shows a toast.
            if (mPosition == viewItems.size()) {
                ToastUtils.toastS(context, "已经是最后一页");
            } else if (mPosition == -1) {
                ToastUtils.toastS(context, "已经是第一页");
            } else {
                // All three listed question types switch the same way: they record the direction
                // in isNext and ask the activity to show mPosition. A page with any other qtype
                // does not move.
                if (listBeen.get(mPagerPosition).getQtype().equals("4af04def240565d1012405e4ff4a0006")) { //单选

                    isNext = mIsNext;
                    context.setCurrentView(mPosition);
                } else if (listBeen.get(mPagerPosition).getQtype().equals("4af04def240565d1012405e560a40007")) { //多选
                    isNext = mIsNext;
                    context.setCurrentView(mPosition);
                } else if (listBeen.get(mPagerPosition).getQtype().equals("4af04def240565d1012405e597830008")) { //判断题
                    isNext = mIsNext;
                    context.setCurrentView(mPosition);

                }
            }

        }

    }

}
