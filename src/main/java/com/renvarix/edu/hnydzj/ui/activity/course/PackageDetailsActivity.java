/*
 * Shows one course package with its image, name, credit hours, price and contained courses, and
 * lets the user buy the whole package. When opened with a package object the screen renders at
 * once. When opened with only an id, it shows the loading state, asks the presenter for the
 * package list and keeps the entry whose id matches mPackageId. Buying needs a stored token,
 * otherwise the login screen opens; with a token an order request is sent, and the returned order
 * id goes to the cash register screen. The error callbacks switch the status view only for the
 * package-list request code, so order failures leave the shown package in place.
 */
package com.renvarix.edu.hnydzj.ui.activity.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvarix.edu.hnydzj.Constant;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.adapter.course.PackageCourseAdapter;
import com.renvarix.edu.hnydzj.bean.CoursePackageBean;
import com.renvarix.edu.hnydzj.presenter.course.CoursePackagePresenter;
import com.renvarix.edu.hnydzj.ui.activity.BaseActivity2;
import com.renvarix.edu.hnydzj.ui.activity.loginregist.LoginActivity;
import com.renvarix.edu.hnydzj.ui.activity.purchase.CashRegisterActivity;
import com.renvarix.edu.hnydzj.ui.viewinterface.course.CoursePackageView;
import com.torvetec.common.ui.widget.MultipleStatusView;
import com.torvetec.common.utlil.GlideUtils;
import com.torvetec.common.utlil.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;

/**
 * 课程包详情：课程包及其包含的课程，整包购买（trade/savePackageOrder，再进收银台）。
 * 由课程包对象打开时直接显示；由课程包 id 打开时先查询 course/packageList。
 */
public class PackageDetailsActivity extends BaseActivity2<CoursePackagePresenter> implements CoursePackageView {

    /**
     * Intent extra keys: the first carries a whole serializable package and the second only its
     * id. initData checks the first before falling back to the second.
     */
    private static final String EXTRA_PACKAGE = "package";
    private static final String EXTRA_PACKAGE_ID = "packageId";

    private MultipleStatusView msv;
    private ImageView ivPackageImage;
    private TextView tvPackageName;
    private TextView tvPackageInfo;
    private TextView tvPackagePrice;
    private TextView tvBuy;
    private PackageCourseAdapter mCourseAdapter;

    /**
     * Id of the shown package. It is set from the intent when loading by id and overwritten by
     * showPackage. It is used to match the list response and is sent as the order's course id.
     */
    private String mPackageId;

    /**
     * Passes the whole bean, so the screen renders without a network request.
     */
    public static void openPackageDetails(Context context, CoursePackageBean coursePackageBean) {
        Intent intent = new Intent(context, PackageDetailsActivity.class);
        intent.putExtra(EXTRA_PACKAGE, coursePackageBean);
        context.startActivity(intent);
    }

    /**
     * Passes only the id, so the screen must fetch the package list and search it for this id.
     */
    public static void openPackageDetails(Context context, String packageId) {
        Intent intent = new Intent(context, PackageDetailsActivity.class);
        intent.putExtra(EXTRA_PACKAGE_ID, packageId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_package_details;
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        if (basePresenter == null) {
            basePresenter = new CoursePackagePresenter();
        }
        if (!basePresenter.isViewAttached()) {
            basePresenter.attachView(this);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        msv = (MultipleStatusView) findViewById(R.id.msv);
        ivPackageImage = (ImageView) findViewById(R.id.iv_package_image);
        tvPackageName = (TextView) findViewById(R.id.tv_package_name);
        tvPackageInfo = (TextView) findViewById(R.id.tv_package_info);
        tvPackagePrice = (TextView) findViewById(R.id.tv_package_price);
        tvBuy = (TextView) findViewById(R.id.tv_buy);
        RecyclerView rcvItems = (RecyclerView) findViewById(R.id.rcv_items);
        rcvItems.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with an empty list; showPackage fills it through reloadData.
        mCourseAdapter = new PackageCourseAdapter(mContext, new ArrayList<>(), R.layout.item_package_course);
        rcvItems.setAdapter(mCourseAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Retry repeats the id-based request with the current mPackageId.
        msv.setOnRetryClickListener(v -> getPackage());
        tvBuy.setOnClickListener(v -> buyPackage());
        mCourseAdapter.setOnListItemClickListener((v, position) -> {
            // Opens the course details for the tapped sub-course and ignores items without an id.
            String courseId = mCourseAdapter.getData().get(position).getId();
            if (!TextUtils.isEmpty(courseId)) {
                CourseDetailsActivity.openCourseDetail(mContext, courseId, 0);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // A package object in the extras takes precedence; only without one is the id extra read
        // and a request made.
        CoursePackageBean packageBean = (CoursePackageBean) getIntent().getSerializableExtra(EXTRA_PACKAGE);
        if (packageBean != null) {
            showPackage(packageBean);
        } else {
            mPackageId = getIntent().getStringExtra(EXTRA_PACKAGE_ID);
            getPackage();
        }
    }

    private void getPackage() {
        msv.showLoading();
        // The buy button is hidden while loading, and showPackage makes it visible again once
        // there is a package to buy.
        tvBuy.setVisibility(View.GONE);
        createPresenter();
        Map<String, Object> paramMap = new HashMap<>();
        JSONObject body = new JSONObject();
        try {
            // The package id travels as a JSON string under the "body" form field, with the site
            // id sent alongside as a fixed value.
            body.put("id", mPackageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        paramMap.put("siteId", "2735c65f1f954e178482323726a2fe14");
        paramMap.put("body", body.toString());
        // The answer comes back through onGetPackages, or through onDataEmpty, showErrMsg or
        // onNetWorkError tagged with COURSES_PACKAGE_CODE.
        basePresenter.execute("course/packageList", Constant.COURSES_PACKAGE_CODE, paramMap);
    }

    private void showPackage(CoursePackageBean packageBean) {
        msv.showContent();
        tvBuy.setVisibility(View.VISIBLE);
        // Remembers the id so a later purchase orders this package, even when the screen was
        // opened from a bean.
        mPackageId = packageBean.getId();
        GlideUtils.loadImageAsBitmap(mContext, packageBean.getCimage(), ivPackageImage);
        tvPackageName.setText(packageBean.getCname());
        // The "#.#" pattern keeps at most one decimal place and drops a trailing zero: 12.50 shows
        // as 12.5 and 8.0 as 8.
        DecimalFormat df = new DecimalFormat("#.#");
        BigDecimal creditnum = packageBean.getCreditnum();
        // A missing credit count shows as 0 instead of failing; a non-empty credit year is put in
        // front, followed by a vertical bar.
        String info = df.format(creditnum != null ? creditnum : BigDecimal.ZERO) + "学时";
        if (!TextUtils.isEmpty(packageBean.getCreditYear())) {
            info = packageBean.getCreditYear() + "年度  |  " + info;
        }
        tvPackageInfo.setText(info);
        BigDecimal ccost = packageBean.getCcost();
        // A missing price likewise shows as 0, after the currency sign.
        tvPackagePrice.setText("￥" + df.format(ccost != null ? ccost : BigDecimal.ZERO));
        List<CoursePackageBean.SubCourseListBean> subCourseList = packageBean.getSubCourseList();
        // A null sub-course list becomes an empty one, which still clears any items shown before.
        mCourseAdapter.reloadData(subCourseList != null ? subCourseList : new ArrayList<>(), true);
    }

    private void buyPackage() {
        // Without a stored token the user is sent to login and no order is made.
        if (TextUtils.isEmpty(PreferencesUtils.getString(mContext, "token"))) {
            LoginActivity.openLogin(this);
            return;
        }
        createCommonProgressDialog();
        cpd.setMessage("生成订单中...");
        cpd.show();
        createPresenter();
        JSONObject body = new JSONObject();
        try {
            // The order body names the package under "courseid"; the reply reaches onOrderCreated
            // with the order id.
            body.put("courseid", mPackageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("body", body.toString());
        basePresenter.execute("trade/savePackageOrder", Constant.CREATE_OREDER_CODE, paramMap);
    }

    @Override
    public void onGetPackages(List<CoursePackageBean> result) {
        // Searches the returned list for the requested id. If nothing matches, including when the
        // list is empty, the empty state is shown.
        for (CoursePackageBean packageBean : result) {
            if (TextUtils.equals(mPackageId, packageBean.getId())) {
                showPackage(packageBean);
                return;
            }
        }
        msv.showEmpty(false);
    }

    @Override
    public void onOrderCreated(String id) {
        // The new order id is passed as "orderId" so the cash register can load it; this screen
        // stays open underneath.
        startActivity(new Intent(mContext, CashRegisterActivity.class).putExtra("orderId", id));
    }

    @Override
    public void onDataEmpty(int requestCode) {
        // Only the package-list request changes the status view; other request codes get just the
        // base handling.
        super.onDataEmpty(requestCode);
        if (requestCode == Constant.COURSES_PACKAGE_CODE) {
            msv.showEmpty(false);
        }
    }

    @Override
    public void showErrMsg(String message, int requestCode) {
        super.showErrMsg(message, requestCode);
        if (requestCode == Constant.COURSES_PACKAGE_CODE) {
            msv.showError();
        }
    }

    @Override
    public void onNetWorkError(String message, int requestCode) {
        super.onNetWorkError(message, requestCode);
        // A network failure of the package request shows the no-network state, which offers retry.
        // Other requests, such as order creation, get a toast with the message.
        if (requestCode == Constant.COURSES_PACKAGE_CODE) {
            msv.showNoNetwork();
        } else {
            ToastUtils.showToast(mContext, message);
        }
    }
}
