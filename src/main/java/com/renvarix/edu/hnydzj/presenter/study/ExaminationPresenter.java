/*
 * Handles exam-room responses and reshapes question data for display. processData parses either a
 * question set or a submitted exam's result and forwards it to the ExaminationRoomView.
 * integrateTopics converts each raw TopicEntity into a TopicModel with a display type, options and
 * comma-joined correct and user answer letters. getTopicRecords flattens such models into question
 * rows, optionally preceded by one header row per question type. It reads the fields
 * integrateTopics fills: type, type name, topic id and answers.
 */
package com.renvarix.edu.hnydzj.presenter.study;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.exercise.bean.ExamResultEntity;
import com.renvarix.edu.exercise.bean.ExerciseEntity;
import com.renvarix.edu.exercise.bean.TopicEntity;
import com.renvarix.edu.exercise.bean.TopicModel;
import com.renvarix.edu.exercise.bean.TopicRecord;
import com.renvarix.edu.hnydzj.Constant;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.presenter.BasePresenter;
import com.renvarix.edu.hnydzj.ui.viewinterface.study.ExaminationRoomView;
import com.torvetec.common.dataparse.model.BaseJsonBean;

import java.util.ArrayList;
import java.util.List;

public class ExaminationPresenter extends BasePresenter<ExaminationRoomView> {
    @Override
    protected void processData(String json, int requestCode) {
        ExaminationRoomView examinationRoomView = getView();
        // Both the stored-record and the new-topic requests share one response shape; the request
        // code is passed on so the view can tell them apart.
        if (requestCode == Constant.GET_TEST_RECORDS_CODE || requestCode == Constant.TEST_TOPICS_CODE) {
            BaseJsonBean<ExerciseEntity> baseJsonBean = toBaseJsonBean(json, new TypeToken<BaseJsonBean<ExerciseEntity>>() {
            });
            if (baseJsonBean == null) {
                examinationRoomView.onDataEmpty(requestCode);
                return;
            }
            ExerciseEntity exerciseEntity = baseJsonBean.getData();
            if (exerciseEntity == null) {
                examinationRoomView.onDataEmpty(requestCode);
                return;
            }
            List<TopicEntity> topicEntityList = exerciseEntity.getQuestionList();
            // A set without questions is treated as empty, so onGetExaminationData only sees a
            // non-empty question list.
            if (topicEntityList == null || topicEntityList.isEmpty()) {
                examinationRoomView.onDataEmpty(requestCode);
                return;
            }
            examinationRoomView.onGetExaminationData(exerciseEntity, requestCode);
        } else if (requestCode == Constant.SUBMIT_EXAM_RECORDS_CODE) {
            BaseJsonBean<ExamResultEntity> baseJsonBean = toBaseJsonBean(json, new TypeToken<BaseJsonBean<ExamResultEntity>>() {
            });
            if (baseJsonBean == null) {
                examinationRoomView.onDataEmpty(requestCode);
                return;
            }
            ExamResultEntity resultEntity = baseJsonBean.getData();
            // A missing result after submission is shown as a server-data error string rather than
            // as empty data.
            if (resultEntity == null) {
                examinationRoomView.showErrMsg(examinationRoomView.getContext().getString(R.string.server_data_error), requestCode);
                return;
            }
            examinationRoomView.onSumbitExamRecordOk(resultEntity);
        }
    }

    /**
     * 把获取到的试题集合进行整合
     * 1.每一题的答案添加一个 所对应的正选  2.转换题型
     */
    public List<TopicModel> integrateTopics(List<TopicEntity> resultList) {
        // index counts only non-null entries, so it stays a zero-based position among the produced
        // models even when null entries are skipped.
        List<TopicModel> topicModelList = new ArrayList<>();
        int index = 0;
        for (TopicEntity topicEntity : resultList) {
            if (topicEntity == null) {
                continue;
            }
            String typeId = topicEntity.getQtype();
            TopicModel topicModel = new TopicModel();
            // 转换题目类型
            String topicType = typeId;
            // myType defaults to single choice and drives the option handling below even when no
            // type is set on the model. An unlisted non-empty id keeps single choice and uses the
            // raw id as its type name.
            int myType = TopicModel.SINGLE_TOPIC;//转换
            if (!TextUtils.isEmpty(typeId)) {
                switch (typeId) {
                    case "4af04def240565d1012405e4ff4a0006":
                        myType = TopicModel.SINGLE_TOPIC;
                        topicType = "单选题";
                        break;
                    case "4af04def240565d1012405e597830008":
                        myType = TopicModel.TF_TOPIC;
                        topicType = "判断题";
                        break;
                    case "4af04def240565d1012405e560a40007":
                        myType = TopicModel.MULTIPLE_TOPIC;
                        topicType = "多选题";
                        break;
                    case "03":
                        myType = TopicModel.SUBJECT_TOPIC;
                        topicType = "简答题";
                        break;
                }
                // Both setters are called only when an id is present; with a null or empty id the
                // model keeps the type it was created with, and its type name becomes that null or
                // empty id.
                topicModel.setType(myType);
                topicModel.setMyTopicType(myType);
            }
            topicModel.setTopicTypeName(topicType);
            // A null converted content leaves the trunk unset rather than clearing it.
            String convertcontent = topicEntity.getConvertcontent();
            if (convertcontent != null) {
                topicModel.setTopicTrunk(convertcontent);
            }
            // 题目序号
            topicModel.setIndex(index);
            ++index;
            // 试题id
            String queid = topicEntity.getQueid();
            if (!TextUtils.isEmpty(queid)) {
                topicModel.setTopicId(queid);
            }

            // 选项数据
            List<TopicEntity.TopicOptionEntity> topicOptionEntityList = topicEntity.getOptionList();
            List<TopicModel.Option> optionList = new ArrayList<>();
            // 正确答案
            String correctAnswer = "";
            // Normalised to empty so that the containment checks and the subjective answer below
            // never see null.
            String convertanswers = topicEntity.getConvertanswers();
            if (convertanswers == null) {
                convertanswers = "";
            }

            String userAswer = "";
            for (TopicEntity.TopicOptionEntity optionEntity : topicOptionEntityList) {
                TopicModel.Option option = new TopicModel.Option();
                option.setAnsContent(optionEntity.getOpcontent());
                String optiontype = optionEntity.getOptiontype();
                option.setAnsSort(optiontype);
                option.setOptionId(optionEntity.getId());
                // True/false options are relabelled by their optiontype code: 01 becomes A with
                // the text 正确, and 02 becomes B with the text 错误. Any other code keeps the raw
                // content and sort values.
                if (myType == TopicModel.TF_TOPIC) {
                    if (TextUtils.equals("01", optiontype)) {
                        option.setAnsContent("正确");
                        option.setAnsSort("A");
                    } else if (TextUtils.equals("02", optiontype)) {
                        option.setAnsContent("错误");
                        option.setAnsSort("B");
                    }
                }

                String selectState = optionEntity.getSelected();
                // Each option marked selected appends its letter plus a comma. For example,
                // selecting A and C builds "A,C,", which is trimmed further down to "A,C".
                if (TextUtils.equals("selected", selectState)) {
                    option.setSelect(true);
                    userAswer += option.getAnsSort() + ",";
                }
                optionList.add(option);
                // An option counts as correct when its id occurs in convertanswers. Multiple
                // choice collects every match, while single choice and true/false overwrite the
                // answer, so the last matching option wins.
                if (!TextUtils.isEmpty(convertanswers)) {
                    if (myType == TopicModel.MULTIPLE_TOPIC) {
                        if (convertanswers.contains(optionEntity.getId())) {
                            correctAnswer += option.getAnsSort() + ",";
                        }
                    } else if (myType == TopicModel.SINGLE_TOPIC || myType == TopicModel.TF_TOPIC) {
                        if (convertanswers.contains(optionEntity.getId())) {
                            correctAnswer = option.getAnsSort();
                        }
                    }
                }
            }

            // Only the trailing comma is dropped, and a single-choice answer has no comma, so it
            // passes unchanged. The subjective override comes after this step, so its text is
            // never trimmed.
            if (correctAnswer.contains(",")) {
                correctAnswer = correctAnswer.substring(0, correctAnswer.length() - 1);
            }
            // A subjective question has no options: its reference answer is the text itself.
            if (myType == TopicModel.SUBJECT_TOPIC) {
                correctAnswer = convertanswers;
            }
            topicModel.setCorrectAnswer(correctAnswer);
            if (userAswer.contains(",")) {
                userAswer = userAswer.substring(0, userAswer.length() - 1);
            }
            topicModel.setUserAswer(userAswer);
            topicModel.setOptions(optionList);
            topicModelList.add(topicModel);
        }
        return topicModelList;
    }

    /**
     * 试题数据和 自己定义的 组头 分别显示
     *
     * @param showGroupHeader true 分类显示 FALSE 不分类显示
     */
    @NonNull
    public List<TopicRecord> getTopicRecords(List<TopicModel> list, boolean showGroupHeader) {
        // 数据打包
        List<TopicRecord> packItems = new ArrayList<>();
        // Remembers which topic types already have a header row, keyed by getMyTopicType.
        SparseArray<TopicRecord> headMapByType = new SparseArray<>();
        for (int i = 0; i < list.size(); i++) {
            // 添加题目组头
            TopicModel wapper = list.get(i);
            int type = wapper.getMyTopicType();
            if (showGroupHeader) {
                // A header is added once per type, just before that type's first question.
                // Questions are not regrouped, so types S,S,M,S give header S, q1, q2, header M,
                // q3, q4.
                if (headMapByType.get(type) == null) {
                    TopicRecord head = new TopicRecord();
                    head.setTopicTypeName(wapper.getTopicTypeName());
                    head.setDataType(TopicRecord.TYPE_ONE);
                    headMapByType.put(type, head);
                    packItems.add(head);
                }
            }

            // 创建并添加试题
            TopicRecord topicRecord = new TopicRecord();
            topicRecord.setDataType(TopicRecord.TYPE_TWO);
            topicRecord.setTopicId(wapper.getTopicId());
            // The index is the 1-based position in the input list and ignores header rows.
            topicRecord.setIndex(i + 1);
            topicRecord.setStatus(wapper.getStatus());
            topicRecord.setCorrectAnswer(wapper.getCorrectAnswer());
            topicRecord.setTopicScore(wapper.getTopicScore());
            topicRecord.setUserAnswer(wapper.getUserAswer());
            topicRecord.setSelectedOptionIds(wapper.getSelectedOptionIds());

            packItems.add(topicRecord);
        }
        return packItems;
    }
}
