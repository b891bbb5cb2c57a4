/*
 * Course search screen that shows a saved list of recent keywords and, for a typed or tapped
 * keyword, asks a SearchPresenter for matching courses page by page. Results appear in a
 * two-column grid below a header. Each new search sets mPage to 0 and shows the loading state
 * before getCourseInfos runs. The presenter answers through onGetCourses, onDataEmpty or
 * showErrMsg, and each of these treats mPage 0 as a fresh search and any other value as a
 * load-more. Keyword history is a JSON list under the preference key keyWordsCourses; initData
 * reads it, and a background thread rewrites it after each search.
 */
package com.renvarix.edu.hnydzj.ui.activity.course;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.adapter.course.CourseAdapter2;
import com.renvarix.edu.hnydzj.adapter.course.RecordAdapter;
import com.renvarix.edu.hnydzj.bean.RecordEntity;
import com.renvarix.edu.hnydzj.bean.course.CourseInfo;
import com.renvarix.edu.hnydzj.presenter.course.SearchPresenter;
import com.renvarix.edu.hnydzj.ui.activity.BaseActivity2;
import com.renvarix.edu.hnydzj.ui.viewinterface.course.SearchView;
import com.renvarix.edu.hnydzj.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.widget.MultipleStatusView;
import com.torvetec.common.utlil.CommonUtils;
import com.torvetec.common.utlil.LogUtil;
import com.torvetec.common.utlil.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;

import org.json.JSONObject;

/**
 * Implements SearchView so that the presenter attached in createPresenter can deliver results back
 * to this activity.
 */
public class SearchActivity extends BaseActivity2<SearchPresenter> implements SearchView{
    @BindView(R.id.ll_tool_bar)
    LinearLayout llToolBar;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_key_words)
    EditText etKeyWords;
    @BindView(R.id.ib_delete)
    ImageButton ibDelete;
    @BindView(R.id.rcv_records)
    RecyclerView rcvRecords;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.ll_records)
    LinearLayout llRecords;
    @BindView(R.id.rcv_items)
    RecyclerView rcvItems;
    @BindView(R.id.msv)
    MultipleStatusView msv;

    private RecordAdapter recordAdapter;
    /**
     * Created by initData when history exists; otherwise the history thread creates it on first
     * use.
     */
    private Gson mGson;
    private CourseAdapter2 courseAdapter;
    /**
     * Zero-based index of the next page to request. It is reset to 0 before each new search and
     * incremented only when a page of results arrives, so an empty or failed load leaves it
     * unchanged and the next load-more asks for the same page.
     */
    private int mPage;
    /**
     * Sent as cname by every request, load-more included, until another search replaces it.
     */
    private String keyWords;

    public static void openSearch(Activity activity) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
        // Passing 0, 0 removes the enter animation; finish removes the exit animation the same
        // way.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Only pull-up loading is used; a new search always restarts at page 0 instead of
        // refreshing.
        swipeToLoadLayout.setRefreshEnabled(false);
        initToolbar();
        initRecordsView();
        initContentView();
    }

    private void initToolbar() {
        // Top padding equal to the status bar height keeps the toolbar content below the status
        // bar.
        llToolBar.setPadding(0, CommonUtils.getStatusBarHeight(mContext), 0, 0);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("取消");
        tvRight.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
    }

    private void initRecordsView() {
        rcvRecords.setLayoutManager(new LinearLayoutManager(mContext));
        recordAdapter = new RecordAdapter(mContext, new ArrayList<>(), R.layout.item_record);
        rcvRecords.setAdapter(recordAdapter);

        recordAdapter.setOnListItemClickListener(new CommonRcyAdapter.OnListItemClickListener() {
            @Override
            public void onListItemClick(View v, int position) {
                // Tapping a history entry runs the same steps as submitting typed text: hide
                // history, reset to page 0, show loading, request, then move the term to the front
                // of the saved list.
                keyWords = recordAdapter.getData().get(position).getName();
                llRecords.setVisibility(View.GONE);
                msv.setVisibility(View.VISIBLE);
                mPage = 0;
                msv.showLoading();
                getCourseInfos();
                updateCourseSearchKeyWordsStr(keyWords);
            }
        });


    }

    private void initContentView() {
        rcvItems.setPadding(0, 0, 0, 0);
        rcvItems.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        GridLayoutManager glManager = new GridLayoutManager(mContext, 2);
        rcvItems.setLayoutManager(glManager);
        glManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                CourseAdapter2 courseAdapter2 = (CourseAdapter2) rcvItems.getAdapter();
                // View type 0, and any type other than 1, spans both columns; type 1 takes one
                // column, so two type-1 items share a row.
                int viewType = courseAdapter2.getItemViewType(position);
                switch (viewType) {
                    case 0:
                        return glManager.getSpanCount();
                    case 1:
                        return 1;
                    default:
                        return glManager.getSpanCount();
                }
            }
        });

        courseAdapter = new CourseAdapter2(mContext, new ArrayList<>(), R.layout.item_course2);
        // The item decoration below subtracts one from the adapter position to account for this
        // header.
        courseAdapter.setHasHeader(true);
        courseAdapter.setOnListItemClickListener(new CommonRcyAdapter.OnListItemClickListener() {
            @Override
            public void onListItemClick(View v, int position) {
                CourseInfo itemData = courseAdapter.getData().get(position);
                String courseId = itemData.getId();
                // Items without an id or a teaching form are ignored.
                if (TextUtils.isEmpty(courseId)) {
                    return;
                }

                String teachingForm = itemData.getTeachingForm();
                if (TextUtils.isEmpty(teachingForm)) {
                    return;
                }
                // Teaching forms 01 and 03 open CourseDetailsActivity with 0 as the extra
                // argument, and 02 opens CourseDetailsActivity2; any other code does nothing.
                switch (teachingForm) {
                    case "01":
                    case "03":
                        CourseDetailsActivity.openCourseDetail(mContext, courseId, 0);
                        break;
                    case "02":
                        CourseDetailsActivity2.openCourseDetails(mContext, courseId);
                        break;
                    default:
                        break;
                }
            }
        });
        rcvItems.setAdapter(courseAdapter);

        rcvItems.addItemDecoration(new RecyclerView.ItemDecoration() {
            int spanCount = 2;
            boolean includeEdge = true;
            // Converted to pixels once, when the decoration is created.
            int spacing = CommonUtils.dp2px(mContext, 15);

            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
                GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();

                int spanCount = layoutManager.getSpanCount();
                int spanSize = params.getSpanSize();
                // Only one-column items get offsets; full-width items such as the header get no
                // spacing.
                if (spanSize == 1) {
                    // the header occupies adapter position 0
                    int position = parent.getChildAdapterPosition(view) - 1;
                    // With two columns, spanIndex is 0 for the left item and 1 for the right item
                    // of a row.
                    int spanIndex = position % spanCount;

                    if (includeEdge) {
                        // Splits the spacing so outer edges get a full gap and the middle gap adds
                        // up to one. With spacing 45px: left item 45 left and 22 right, right item
                        // 23 left and 45 right, so the middle gap is 22+23 = 45.
                        rect.left = spacing - spanIndex * spacing / spanCount;
                        rect.right = (spanIndex + 1) * spacing / spanCount;

                        // Only the first row of items (positions 0 and 1 after the header shift)
                        // gets top spacing; every item gets bottom spacing, so rows end up one
                        // spacing apart.
                        if (position < spanCount) { // top edge
                            rect.top = spacing;
                        }
                        rect.bottom = spacing; // item bottom
                    } else {
                        rect.left = spanIndex * spacing / spanCount;
                        rect.right = spacing - (spanIndex + 1) * spacing / spanCount;
                        if (position >= spanCount) {
                            rect.top = spacing; // item top
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();

        tvRight.setOnClickListener(view -> finish());
        // Clears the shown history and deletes the saved preference. It does nothing when the list
        // is already empty.
        ibDelete.setOnClickListener(view -> {
            if (recordAdapter == null || recordAdapter.getData() == null) return;
            if (recordAdapter.getData().isEmpty()) return;
            recordAdapter.getData().clear();
            recordAdapter.notifyDataSetChanged();
            PreferencesUtils.remove(mContext, "keyWordsCourses");
        });
        etKeyWords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the NEXT editor action starts a search; every other action falls through
                // untouched.
                switch (i) {
                    case EditorInfo.IME_ACTION_NEXT: {
                        String keyWord = etKeyWords.getText().toString().trim();
                        // Text that is blank after trimming is ignored.
                        if (TextUtils.isEmpty(keyWord)) {
                            return false;
                        }

                        keyWords = keyWord;
                        llRecords.setVisibility(View.GONE);
                        msv.setVisibility(View.VISIBLE);
                        msv.showLoading();
                        mPage = 0;
                        getCourseInfos();
                        updateCourseSearchKeyWordsStr(keyWord);

                        // Dropping focus and then re-allowing touch focus removes the cursor while
                        // a later tap can still focus the field; the keyboard is hidden
                        // afterwards.
                        etKeyWords.setFocusable(false);
                        etKeyWords.setFocusableInTouchMode(true);
                        InputMethodManager imm = (InputMethodManager) SearchActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(etKeyWords.getWindowToken(), 0);
                        }
                    }
                    break;
                    default:
                        break;
                }

                // Returns false in every case, so the editor's default handling of the action
                // still runs.
                return false;
            }
        });
        // Load-more requests page mPage for the current keyWords.
        swipeToLoadLayout.setOnLoadMoreListener(this::getCourseInfos);
    }

    /**
     * Moves keyWord to the front of the saved history. It adds the keyword if it is absent, and
     * when 10 entries are already stored it drops the last one first. Example: [a,b,c] with b
     * gives [b,a,c], and with d gives [d,a,b,c]. This runs on a new thread, and the shown history
     * list is not updated; it is reloaded only in initData.
     */
    private void updateCourseSearchKeyWordsStr(String keyWord) {
        new Thread(()-> {
            if (mGson ==null) {
                mGson = new Gson();
            }
            String keyWordsStr = PreferencesUtils.getString(mContext, "keyWordsCourses");
            if (!TextUtils.isEmpty(keyWordsStr)) {
                // Parsed again on each call, so the stored string, not recordAdapter's list, is
                // what gets updated.
                List<RecordEntity> jsonRecordsList = mGson.fromJson(keyWordsStr, new TypeToken<List<RecordEntity>>() {
                }.getType());
                boolean isContained = false;
                int position = -1;
                // Matching uses an exact name comparison, and the first match wins.
                for (RecordEntity recordEntity : jsonRecordsList) {
                    if (TextUtils.equals(keyWord, recordEntity.getName())) {
                        isContained = true;
                        position = jsonRecordsList.indexOf(recordEntity);
                        break;
                    }
                }
                if (!isContained) {
                    RecordEntity keyWordsEntity = new RecordEntity();
                    keyWordsEntity.setName(keyWord);

                    // Caps the history at 10 entries.
                    if (jsonRecordsList.size() >= 10) {
                        jsonRecordsList.remove(jsonRecordsList.size() - 1);
                    }
                    jsonRecordsList.add(0, keyWordsEntity);

                    String jsonToSave = mGson.toJson(jsonRecordsList);
                    PreferencesUtils.putString(mContext, "keyWordsCourses", jsonToSave);
                    LogUtil.e(TAG, "keyWordsStr " + jsonToSave);

                }else {
                    // An existing entry moves to the front, and the size stays the same.
                    RecordEntity keyWordsEntity = jsonRecordsList.get(position);
                    jsonRecordsList.remove(keyWordsEntity);
                    jsonRecordsList.add(0, keyWordsEntity);
                    String jsonToSave = mGson.toJson(jsonRecordsList);
                    PreferencesUtils.putString(mContext, "keyWordsCourses", jsonToSave);
                    LogUtil.e(TAG, "keyWordsStr " + jsonToSave);

                }
            } else {
                // With no saved history, a one-entry list is stored.
                List<RecordEntity> jsonRecordsList = new ArrayList<>();
                RecordEntity keyWordsEntity = new RecordEntity();
                keyWordsEntity.setName(keyWord);

                jsonRecordsList.add(keyWordsEntity);

                String jsonToSave = mGson.toJson(jsonRecordsList);
                PreferencesUtils.putString(mContext, "keyWordsCourses", jsonToSave);
                LogUtil.e(TAG, "keyWordsStr " + jsonToSave);

            }
        }).start();

    }

    @Override
    protected void initData() {
        super.initData();
        // Reads history on the UI thread and relies on initRecordsView having already created
        // recordAdapter.
        String keyWordsStr = PreferencesUtils.getString(mContext, "keyWordsCourses");
        if (!TextUtils.isEmpty(keyWordsStr)) {
            mGson = new Gson();
            List<RecordEntity> jsonRecordsList = mGson.fromJson(keyWordsStr, new TypeToken<List<RecordEntity>>() {
            }.getType());
            recordAdapter.reloadData(jsonRecordsList, true);
        }
        // The screen opens on the history view with the results area hidden.
        msv.setVisibility(View.GONE);
        llRecords.setVisibility(View.VISIBLE);

    }

    private void getCourseInfos() {
        // Makes sure a presenter exists and is attached before every request.
        createPresenter();
        Map<String, Object> params = new HashMap<>();
        try {
            JSONObject param = new JSONObject();
            // Sends page mPage with a fixed page size of 10, wrapped as a JSON string under the
            // key body with request code 0.
            param.put("page", mPage);
            param.put("rows", 10);
            param.put("cname", keyWords);
            params.put("body", param.toString());
            basePresenter.execute("search/courseList", 0, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        // The presenter is created once and reattached on any call after it was detached.
        if (basePresenter == null) {
            basePresenter = new SearchPresenter();
        }
        if (!basePresenter.isViewAttached()) {
            basePresenter.attachView(this);
        }
    }

    @Override
    public void onGetCourses(List<CourseInfo> data, int total) {
        courseAdapter.setTotal(total);
        // Page 0 replaces the list and swaps loading for content. Later pages stop the load-more
        // spinner and append to the list.
        if (mPage == 0) {
            courseAdapter.setKeyWord(keyWords);
            courseAdapter.reloadData(data, true);
            msv.showContent();
        } else {
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
            courseAdapter.setKeyWord(keyWords);
            // The item count taken before appending is the index of the first new item, which the
            // scroll below brings into view.
            int offset = courseAdapter.getItemCount();
            courseAdapter.reloadData(data, false);
            rcvItems.getLayoutManager().scrollToPosition(offset);
        }
        // Advanced only here, after a page has arrived.
        mPage++;
    }

    @Override
    public void onDataEmpty(int requestCode) {
      super.onDataEmpty(requestCode);
        // An empty first page shows the empty state; an empty later page ends load-more and shows
        // an end-of-list toast.
        if (mPage == 0) {
            msv.showEmpty(false);
        } else {
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
            ToastUtils.showToast(mContext, "到底了，没有更多了");
        }
    }

    @Override
    public void showErrMsg(String msg, int requestCode) {
        super.showErrMsg(msg, requestCode);
        // A failed first page shows the error view; a failed later page only stops the spinner and
        // keeps the items already shown.
        if (mPage == 0) {
            msv.showError();
        } else {
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Calls finish directly, so the exit animation is suppressed as in finish below.
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so that the exit transition is replaced with none.
        overridePendingTransition(0, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }
}
