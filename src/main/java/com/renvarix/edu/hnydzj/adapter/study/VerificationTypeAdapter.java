/*
 * Builds one pager page for each certificate-type record, as a two-sided card that flips between a
 * front face and a back face. Each face holds a vertical list of course-type rows built with
 * VerificationSubAdapter, fed from getDefaultList on the front and getUcsList on the back. A tap
 * on a row reports the page position, the row index and a type string to the callback set through
 * setCallback. When the required credit is zero the flip buttons are hidden; otherwise each tap
 * runs a pair of flip animations and swaps the buttons when they end.
 */
package com.renvarix.edu.hnydzj.adapter.study;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.mine.CertificateTypeData;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.adapter.PagerAdapterHelper;
import com.torvetec.common.utlil.CommonUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class VerificationTypeAdapter extends PagerAdapterHelper<CertificateTypeData.CertificateType> {

    /**
     * Shared by the list listeners of every page and read at click time, so a callback set after
     * pages exist still takes effect; while it is null, taps are dropped.
     */
    private OnSeeSomeTypeCertificationCallback mCallback;

    private int year;

    public VerificationTypeAdapter(List<CertificateTypeData.CertificateType> mDatas, Context context, int year) {
        super(mDatas, context);
        this.year = year;
    }

    @Override
    public Object instantiateItemView(ViewGroup container, final int position, final List<CertificateTypeData.CertificateType> list, LayoutInflater inflater) {
        // The view is inflated with no parent, added to the container by hand after binding, and
        // then returned.
        View view = inflater.inflate(R.layout.page_verification, null);
        convert(view, position);
        //设置到container
        container.addView(view);
        return view;
    }

    private void convertFrontRcvItems(View rootView, int position) {
        RecyclerView rcvItem = rootView.findViewById(R.id.front_rcv_items);
        LinearLayoutManager ll = new LinearLayoutManager(mContext);
        ll.setOrientation(LinearLayoutManager.VERTICAL);
        rcvItem.setLayoutManager(ll);
        // A null list becomes empty, so the sizing and adapter code below never see null.
        List<CertificateTypeData.CertificateType.TypeListBean> defaultList = list.get(position).getDefaultList();
        if (defaultList == null) {
            defaultList = new ArrayList<>();
        }
        ViewGroup.LayoutParams layoutParams = rcvItem.getLayoutParams();
        // The height is 62 dp per row, capped at five rows: 3 rows give 186 dp, 8 rows give 310
        // dp, and an empty list gives zero height.
        layoutParams.height = CommonUtil.dip2px(mContext, 62 * (defaultList.size() < 5 ? defaultList.size() : 5));
        final VerificationSubAdapter verificationSubAdapter = new VerificationSubAdapter(mContext, defaultList, R.layout.item_verification);
        rcvItem.setAdapter(verificationSubAdapter);
        verificationSubAdapter.setOnListItemClickListener(new CommonRcyAdapter.OnListItemClickListener() {
            @Override
            public void onListItemClick(View view, int i) {
                // The row is looked up again at click time from the sub-adapter's data; if the
                // lookup throws, for example on a stale index, the exception is printed and the
                // callback is not called.
                try {
                    String topType = verificationSubAdapter.getData().get(i).getTopType();
                    if (mCallback != null)
                        mCallback.onSeeCertification(position, i, topType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void convertBackRcvItems(View rootView, int position) {
        RecyclerView rcvItems = rootView.findViewById(R.id.back_rcv_items);
        LinearLayoutManager ll = new LinearLayoutManager(mContext);
        ll.setOrientation(LinearLayoutManager.VERTICAL);
        rcvItems.setLayoutManager(ll);
        // The sizing and null handling match the front list, but the rows come from getUcsList.
        List<CertificateTypeData.CertificateType.TypeListBean> ubsInfoList = list.get(position).getUcsList();
        if (ubsInfoList == null) {
            ubsInfoList = new ArrayList<>();
        }
        ViewGroup.LayoutParams layoutParams = rcvItems.getLayoutParams();
        layoutParams.height = CommonUtil.dip2px(mContext, 62 * (ubsInfoList.size() < 5 ? ubsInfoList.size() : 5));

        final VerificationSubAdapter verificationSubAdapter = new VerificationSubAdapter(mContext, ubsInfoList, R.layout.item_verification);
        rcvItems.setAdapter(verificationSubAdapter);
        verificationSubAdapter.setOnListItemClickListener(new CommonRcyAdapter.OnListItemClickListener() {
            @Override
            public void onListItemClick(View view, int i) {
                // The row is fetched first, so a bad index throws before the callback runs; the
                // type passed on is always TYPE_GDEJ, whatever the row holds.
                try {
                    verificationSubAdapter.getData().get(i).getCourseType();
                    if (mCallback != null)
                        mCallback.onSeeCertification(position, i, OnSeeSomeTypeCertificationCallback.TYPE_GDEJ);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void convert(View rootView, int position) {
        CertificateTypeData.CertificateType mData = list.get(position);
        TextView tvYear = rootView.findViewById(R.id.tv_year);
        TextView tvYearBack = rootView.findViewById(R.id.tv_year_back);
        final View rlFront = rootView.findViewById(R.id.rl_flont);
        final View rlBack = rootView.findViewById(R.id.rl_back);
        final ImageView toBack = rootView.findViewById(R.id.iv_to_back);
        final ImageView toFront = rootView.findViewById(R.id.iv_to_front);
        tvYear.setText(new SpanUtils().append(mData.getYear() + "\n")
                .setFontSize(CommonUtils.dp2px(mContext, 33))
                .append("申报情况").setFontSize(CommonUtils.dp2px(mContext, 14)).create());
        DecimalFormat df = new DecimalFormat("#.#");
        float buildMustCredit = mData.getBuildMustCredit();
        // A required credit of exactly zero hides both flip buttons, so the page stays on the face
        // the layout shows first; any other value shows both buttons.
        if (Math.abs(buildMustCredit - 0) == 0) {
            toBack.setVisibility(View.GONE);
            toFront.setVisibility(View.GONE);
        } else {
            toBack.setVisibility(View.VISIBLE);
            toFront.setVisibility(View.VISIBLE);
        }
        // The back header is the front's layout reversed: a 14 dp year label sits above the
        // credit, which is formatted with "#.#" at 33 dp, so 24.0 shows as "24".
        tvYearBack.setText(new SpanUtils().append(mData.getYear() + "年学时\n").setFontSize(CommonUtils.dp2px(mContext, 14))
                .append(df.format(buildMustCredit)).setFontSize(CommonUtils.dp2px(mContext, 33))
                .create());
        convertFrontRcvItems(rootView, position);
        convertBackRcvItems(rootView, position);

        //设置点击事件
        toBack.setOnClickListener(v -> {
            // Animators are loaded fresh on each tap, giving the two faces separate AnimatorSet
            // instances; the front rotates out while the back rotates in.
            AnimatorSet animatorFront = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.right_flip_out);
            AnimatorSet animatorBack = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.left_flip_in);
            animatorFront.setTarget(rlFront);
            animatorBack.setTarget(rlBack);
            animatorFront.start();
            animatorBack.start();
            // The listener is added after start but still fires, because the animation runs over
            // later frames; the buttons swap only once the incoming face has finished turning.
            animatorBack.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    toBack.setVisibility(View.GONE);
                    toFront.setVisibility(View.VISIBLE);
                }
            });
        });
        // Mirrors the flip above with the faces' roles exchanged: the back rotates out, the front
        // rotates in, and then the buttons swap back.
        toFront.setOnClickListener(v -> {
            AnimatorSet animatorFront = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.right_flip_out);
            AnimatorSet animatorBack = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.left_flip_in);
            animatorFront.setTarget(rlBack);
            animatorBack.setTarget(rlFront);
            animatorFront.start();
            animatorBack.start();
            animatorBack.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    toFront.setVisibility(View.GONE);
                    toBack.setVisibility(View.VISIBLE);
                }
            });
        });

        //更改视角距离
        float scale = mContext.getResources().getDisplayMetrics().density * 8000;
        // The camera distance is density × 8000 × 2, for example 32000 at density 2.0, which keeps
        // the rotating faces from stretching toward the viewer during the flip.
        float distance = 2 * scale;
        rlFront.setCameraDistance(distance);
        rlBack.setCameraDistance(distance);
    }

    public void setCallback(OnSeeSomeTypeCertificationCallback callback) {
        this.mCallback = callback;
    }

    /**
     * topPosition is the page index and subPosition is the row index within that page's list;
     * certificationType is the front row's topType, or TYPE_GDEJ for back rows.
     */
    public interface OnSeeSomeTypeCertificationCallback {

        String TYPE_GX = "01";
        /**
         * Every back-face row reports this value.
         */
        String TYPE_GDEJ = "gderjian";
        String TYPE_ZY = "02";

        void onSeeCertification(int topPosition, int subPosition, String certificationType);
    }
}
