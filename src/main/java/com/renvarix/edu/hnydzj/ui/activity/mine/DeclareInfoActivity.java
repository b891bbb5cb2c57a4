/*
 * Shows one credit-hour declaration passed in the intent and lets the user submit it while it is
 * not successful. Submission posts the record id and the stored token through OkHttpUtils and
 * parses the reply into a BaseJsonBean. It then copies the returned status and reason into the
 * local record and redraws. When the reply carries data, MessageDataEvent is posted with the list
 * position received in the intent.
 */
package com.renvarix.edu.hnydzj.ui.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.hnydzj.Constant;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.DeclareDigest;
import com.renvarix.edu.hnydzj.bean.MessageDataEvent;
import com.renvarix.edu.hnydzj.okHttp.OkHttpUtils;
import com.renvarix.edu.hnydzj.ui.activity.BaseActivity2;
import com.torvetec.common.dataparse.model.BaseJsonBean;
import com.torvetec.common.utlil.ToastUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一条学时申报（extras "position"：列表中的位置，"data"：DeclareDigest），未申报或申报失败的可以申报
 * （Constant.SAVECOURSECREDIT）；申报后发出 MessageDataEvent，申报列表随之刷新。
 */
public class DeclareInfoActivity extends BaseActivity2 {

    private TextView tvStatus;
    private TextView tvReason;
    private TextView tvApply;
    /**
     * Record from the "data" extra, which callers must supply because initView reads it without a
     * null check. apply updates its status and reason in place.
     */
    private DeclareDigest declareDigest;
    /**
     * Position of this record in the caller's list, defaulting to 0; it is sent back in the event.
     */
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_declare_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        position = getIntent().getIntExtra("position", 0);
        declareDigest = (DeclareDigest) getIntent().getSerializableExtra("data");
        tvStatus = (TextView) findViewById(R.id.tv_status);
        tvReason = (TextView) findViewById(R.id.tv_reason);
        tvApply = (TextView) findViewById(R.id.tv_apply);
        ((TextView) findViewById(R.id.tv_course_name)).setText(declareDigest.getCoursename());
        ((TextView) findViewById(R.id.tv_course_type)).setText(declareDigest.getCodeno() + " | "
                + new DecimalFormat("#.#").format(declareDigest.getCredit()) + "学时 | " + declareDigest.getYear() + "年度");
        showStatus();
    }

    @Override
    protected void initListener() {
        super.initListener();
        tvApply.setOnClickListener(v -> apply());
    }

    private void showStatus() {
        String status = declareDigest.getCreditstatus();
        // Status "02" reads as success and hides the apply button. "09" reads as failure. Any
        // other value, including null, reads as not declared. In both of those cases the button
        // stays visible.
        tvStatus.setText("02".equals(status) ? "申报成功" : "09".equals(status) ? "申报失败" : "未申报");
        tvReason.setText(declareDigest.getReason());
        // The reason row is hidden when the reason is null or empty.
        tvReason.setVisibility(TextUtils.isEmpty(declareDigest.getReason()) ? View.GONE : View.VISIBLE);
        tvApply.setVisibility("02".equals(status) ? View.GONE : View.VISIBLE);
    }

    private void apply() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", PreferencesUtils.getString(mContext, "token"));
        try {
            params.put("body", new JSONObject().put("id", declareDigest.getId()).toString());
        } catch (JSONException e) {
            // A JSON failure returns before the dialog opens, so nothing is sent.
            return;
        }
        createCommonProgressDialog();
        cpd.setMessage("申报中...");
        cpd.show();
        // Both callbacks dismiss the progress dialog before any other handling.
        OkHttpUtils.getInstance().postForm(Constant.SAVECOURSECREDIT, this, params, new OkHttpUtils.StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                hideCommonProgressDialog();
                ToastUtils.showToast(mContext, getString(R.string.network_error_tip));
            }

            @Override
            public void onResponse(String response) {
                hideCommonProgressDialog();
                BaseJsonBean<DeclareDigest> bean;
                try {
                    bean = new Gson().fromJson(response, new TypeToken<BaseJsonBean<DeclareDigest>>() {
                    }.getType());
                } catch (JsonParseException | IllegalStateException e) {
                    bean = null;
                }
                if (bean == null) {
                    showErrMsg(getString(R.string.server_data_error), 0);
                } else if ("102".equals(bean.getCode())) {
                    toLogin(bean.getMessage(), 0);
                } else if (!Constant.SUCCESS.equals(bean.getCode()) || bean.getData() == null) {
                    showErrMsg(TextUtils.isEmpty(bean.getMessage()) ? "申报失败" : bean.getMessage(), 0);
                } else {
                    // Only status and reason are copied; the rest of the local record stays as it
                    // came from the intent.
                    declareDigest.setCreditstatus(bean.getData().getCreditstatus());
                    declareDigest.setReason(bean.getData().getReason());
                    showStatus();
                    // The toast follows the returned status, so an accepted request can still
                    // report failure.
                    ToastUtils.showToast(mContext, "02".equals(declareDigest.getCreditstatus()) ? "申报成功" : "申报失败");
                    // Posted for both outcomes whenever the reply carried data.
                    EventBus.getDefault().post(new MessageDataEvent("申报学时", position));
                }
            }
        });
    }
}
