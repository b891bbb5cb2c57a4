/*
 * Shows the user's study archive as a swipeable deck of certificate-type cards, one per archive
 * entry, with a status view for the loading, no-network, empty and error states. Loading starts in
 * initData, and again from the status view's retry button. Each time, a presenter is first created
 * and attached, and then "studyArchive/list" is requested with request code 0. The presenter
 * answers through the CertificateTypeView callbacks: onGetCertificateTypes fills the pager, while
 * onDataEmpty, showErrMsg and toLogin switch the status view. Tapping an item on a card opens
 * CertificateCourseListActivity for that card's year and course category.
 */
package com.renvarix.edu.hnydzj.ui.activity.mine;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.BindView;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.adapter.study.VerificationTypeAdapter;
import com.renvarix.edu.hnydzj.bean.mine.CertificateTypeData;
import com.renvarix.edu.hnydzj.presenter.mine.CertificateTypePresenter;
import com.renvarix.edu.hnydzj.ui.activity.BaseActivity2;
import com.renvarix.edu.hnydzj.ui.viewinterface.mine.CertificateTypeView;
import com.renvarix.edu.hnydzj.utils.NetUtil;
import com.torvetec.common.ui.widget.MultipleStatusView;
import com.torvetec.common.utlil.CommonUtils;
import com.zhouwei.mzbanner.transformer.CoverModeTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyCertificateActivity extends BaseActivity2<CertificateTypePresenter> implements CertificateTypeView {
    @BindView(R.id.msv)
    MultipleStatusView msv;
    @BindView(R.id.vp_container)
    ViewPager vpContainer;

    /**
     * Rebuilt on every successful load; the item callback reads cards back from it by pager
     * position, so it must hold the same list the pager shows.
     */
    private VerificationTypeAdapter mVerificationTypeAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Pages are spaced 20dp apart, converted to pixels for the current screen density.
        vpContainer.setPageMargin(CommonUtils.dp2px(mContext, 20));
        // Passing true makes the pager draw its pages from last to first, which this transformer
        // is set up with.
        vpContainer.setPageTransformer(true, new CoverModeTransformer(vpContainer));
    }


    @Override
    protected void initListener() {
        super.initListener();
        // Retry repeats the initData sequence. Without a connection it shows the no-network state
        // again instead of sending a request.
        msv.setOnRetryClickListener(v -> {
            if (!NetUtil.isConnectedByState(mContext)) {
                msv.showNoNetwork();
            } else {
                msv.showLoading();
                // createPresenter runs before every execute, so basePresenter is non-null and
                // attached to this view even if it was never built or has been detached.
                createPresenter();
                basePresenter.execute("studyArchive/list", 0, new HashMap<>());
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        if (!NetUtil.isConnectedByState(mContext)) {
            msv.showNoNetwork();
        } else {
            msv.showLoading();
            createPresenter();
            basePresenter.execute("studyArchive/list", 0, new HashMap<>());
        }
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        // Only a missing presenter is created, and attaching is skipped when already attached, so
        // calling this before each request never attaches twice.
        if (basePresenter == null) {
            basePresenter = new CertificateTypePresenter();
        }

        if (!basePresenter.isViewAttached()) {
            basePresenter.attachView(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_certificate;
    }


    @Override
    public void onGetCertificateTypes(int period, List<CertificateTypeData.CertificateType> data) {
        msv.showContent();
        // Entries are prepended below, so this list ends up in reverse of the server order: data
        // [A, B, C] becomes [C, B, A].
        List<CertificateTypeData.CertificateType> certificateTypes = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            CertificateTypeData.CertificateType certificateType = data.get(i);

            // An entry without a default list gets one built from its two credit totals: topType
            // "01" with the gx credit, then topType "02" with the zy credit. This modifies the
            // objects in data in place.
            if (certificateType.getDefaultList() == null) {
                List<CertificateTypeData.CertificateType.TypeListBean> typeListBeans = new ArrayList<>();
                //公需课
                float gxPeriod = certificateType.getGxCredit();
                CertificateTypeData.CertificateType.TypeListBean gxTypeListBean = new CertificateTypeData.CertificateType.TypeListBean();
                gxTypeListBean.setTopType("01");
                gxTypeListBean.setPeriod(gxPeriod);
                gxTypeListBean.setCourseTypeName("公需科目课程");
                typeListBeans.add(gxTypeListBean);
                //专业课
                float zyPeriod = certificateType.getZyCredit();
                CertificateTypeData.CertificateType.TypeListBean zyTypeListBean = new CertificateTypeData.CertificateType.TypeListBean();
                zyTypeListBean.setTopType("02");
                zyTypeListBean.setPeriod(zyPeriod);
                zyTypeListBean.setCourseTypeName("专业科目课程");
                typeListBeans.add(zyTypeListBean);

                certificateType.setDefaultList(typeListBeans);
            }


            // Inserting at index 0 is what reverses the order.
            certificateTypes.add(0, certificateType);

        }
        mVerificationTypeAdapter = new VerificationTypeAdapter(certificateTypes, mContext, period);
        vpContainer.setAdapter(mVerificationTypeAdapter);
        // Opens on the last page, which after the reversal is the first entry of data; for [C, B,
        // A] that is index 2, entry A.
        vpContainer.setCurrentItem(certificateTypes.size()-1,true);
        // The callback gets the pager page, the item's index within that page's list, and a course
        // attribute string. The attribute decides which list the index refers to.
        mVerificationTypeAdapter.setCallback((pagerPosition, itemPosition, courseAttribute) -> {
            CertificateTypeData.CertificateType certificateType = mVerificationTypeAdapter.getData().get(pagerPosition);
            int year = certificateType.getYear();
            CertificateTypeData.CertificateType.TypeListBean typeListBean;
            String courseType;
            // "gderjian" items index into getUcsList(); every other attribute indexes into
            // getDefaultList(), which the loop above made non-null for every card.
            if (TextUtils.equals(courseAttribute, "gderjian")) {
                typeListBean = certificateType.getUcsList().get(itemPosition);
            } else {
                typeListBean = certificateType.getDefaultList().get(itemPosition);
            }
            courseType = typeListBean.getCourseType();
            // A null or empty course type is passed on as "" rather than null.
            if (TextUtils.isEmpty(courseType))
                courseType = "";
            String titleType = typeListBean.getCourseTypeName();
            // For "gderjian" items a non-empty name is wrapped, so name "X" becomes "二建X课程". Other
            // attributes keep the name as it is, and a null or empty name becomes "".
            if (!TextUtils.isEmpty(titleType)) {
                if (TextUtils.equals(courseAttribute, "gderjian"))
                    titleType = "二建" + titleType + "课程";
            } else {
                titleType = "";
            }
            CertificateCourseListActivity.openProveList(mContext, year, courseAttribute, courseType, titleType);
        });
    }

    @Override
    public void onDataEmpty(int requestCode) {
        super.onDataEmpty(requestCode);
        // The base handling runs first, then the status view shows its empty state in place of the
        // pager.
        msv.showEmpty(false);
    }

    @Override
    public void showErrMsg(String error, int requestCode) {
        super.showErrMsg(error, requestCode);
        // Any request error shows the error state; its retry button reruns the load set up in
        // initListener.
        msv.showError();
    }

    @Override
    public void toLogin(String message, int typeToLogin) {
        super.toLogin(message, typeToLogin);
        // When the server requires login, the base class handles it and this page is left in the
        // error state.
        msv.showError();
    }
}
