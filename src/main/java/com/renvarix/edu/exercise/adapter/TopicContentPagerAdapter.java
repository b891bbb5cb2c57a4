/*
 * Supplies the topic pager's pages as new fragments, one per topic, plus a first exam-room
 * description page in paper-exercise mode. In resolve mode every page is a topic page and no
 * description page is added, whatever isPaperExercise holds. getItem and getCount branch on the
 * same flags, so those flags must be set before the pager first asks for pages. After updateData,
 * existing pages are rebuilt only when isSupportDelete is on.
 */
package com.renvarix.edu.exercise.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.renvarix.edu.exercise.bean.ExamDescEntity;
import com.renvarix.edu.exercise.bean.TopicModel;
import com.renvarix.edu.exercise.fragment.ExamRoomDescFragment;
import com.renvarix.edu.exercise.fragment.TopicContentFragment;

import java.util.List;

public class TopicContentPagerAdapter extends FragmentStatePagerAdapter {
    private List<TopicModel> topicModels;
    private boolean isPaperExercise = true;//当前是试卷练习（有考场描述）
    private boolean isSupportDelete = false;//是否支持删除
    private boolean showResolveFlag = true;//错误试题列表与正常试题列表的对错显示样式不同
    private boolean simulationFlag = false;
    /**
     * Only stored and returned here; no page reads it.
     */
    private List<String> userAnswers;
    /**
     * Read only when building the description page at position 0.
     */
    ExamDescEntity examDesc;

    private boolean isTopicResolve;
    public TopicContentPagerAdapter(FragmentManager fm,ExamDescEntity examDesc, List<TopicModel> topicModels) {
        super(fm);
        this.topicModels = topicModels;
        this.examDesc=examDesc;
    }
    public void setTopicResolve(boolean isTopicResolve) {
        this.isTopicResolve = isTopicResolve;
    }

    public void setPaperExercise(boolean paperExercise) {
        isPaperExercise = paperExercise;
    }

    public void setShowResolveFlag(boolean showResolveFlag) {
        this.showResolveFlag = showResolveFlag;
    }

    public void setSimulationFlag(boolean simulationFlag) {
        this.simulationFlag = simulationFlag;
    }

    @Override
    public Fragment getItem(int position) {
        // Resolve mode: page i shows topic i, and only this branch passes showResolveFlag to the
        // fragment.
        if (isTopicResolve){
            TopicContentFragment contentFragment = new TopicContentFragment();
            contentFragment.setTopicResolve(isTopicResolve);
            contentFragment.setTopicModel(topicModels.get(position));
            contentFragment.setShowResolveFlag(showResolveFlag);
            return contentFragment;
        }else {
            if (isPaperExercise){
                // Page 0 is the description, so topic pages are shifted by one: page 3 shows
                // topicModels.get(2).
                if (position == 0){
                    ExamRoomDescFragment fragment = ExamRoomDescFragment.newInstance(examDesc);
                    fragment.setSimulationFlag(simulationFlag);
                    return fragment;
                }else {
                    TopicContentFragment contentFragment = new TopicContentFragment();
                    contentFragment.setTopicResolve(isTopicResolve);
                    contentFragment.setTopicModel(topicModels.get(position-1));
                    return contentFragment;
                }
            }else {
                // Only this branch passes isPaperExercise on, and here it is false.
                TopicContentFragment contentFragment = new TopicContentFragment();
                contentFragment.setTopicResolve(isTopicResolve);
                contentFragment.setTopicModel(topicModels.get(position));
                contentFragment.setPaperExercise(isPaperExercise);
                return contentFragment;
            }
        }
    }

    @Override
    public int getCount() {
        if (isTopicResolve){
            return topicModels.size();
        }else {
            if (isPaperExercise){
                // One extra page for the description, so 20 topics give 21 pages.
                return topicModels.size()+1;
            }else {
                return topicModels.size();
            }
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes FragmentStatePagerAdapter drop and recreate every page on
        // notifyDataSetChanged, which removed topics need; otherwise pages already built stay as
        // they are.
        return isSupportDelete ? POSITION_NONE : POSITION_UNCHANGED;
    }

    public void updateData() {
        notifyDataSetChanged();
    }

    public List<TopicModel> getTopicModels() {
        return topicModels;
    }

    public void setTopicModels(List<TopicModel> topicModels) {
        // Replaces the list without notifying; updateData must follow for the pager to see it.
        this.topicModels = topicModels;
    }

    public List<String> getUserAnswers() {
        return userAnswers;
    }

    public void setUserAnswers(List<String> userAnswers) {
        this.userAnswers = userAnswers;
    }

    public void setSupportDelete(boolean isSupportDelete) {
        this.isSupportDelete = isSupportDelete;
    }
}
