/*
 * Runs the checkout screen for one order. It loads the order by id, lists its courses and the
 * payment channels the server enables, and pays by account balance, WeChat Pay or Alipay. initData
 * fetches the order (request code 23), and onGetOrderDetail fills both panels and stores the
 * total, balance and amount already paid. The confirm button posts trade/toPay (request code 24),
 * and onGetSignatureOrderInfo routes the reply by type. Alipay runs on a worker thread and reports
 * through CashHandler, and WeChat success arrives as an EventBus message. Each success path ends
 * in showPayResult.
 */
package com.renvarix.edu.hnydzj.ui.activity.purchase;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Xml;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.SpanUtils;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.adapter.purchase.OrderGoodsItemAdapter;
import com.renvarix.edu.hnydzj.adapter.purchase.PayChannelAdapter;
import com.renvarix.edu.hnydzj.adapter.purchase.SignatureOrderInfo;
import com.renvarix.edu.hnydzj.bean.MessageDataEvent;
import com.renvarix.edu.hnydzj.bean.course.CourseDataChangeEvent;
import com.renvarix.edu.hnydzj.bean.mine.UserInfoChangeEvent;
import com.renvarix.edu.hnydzj.bean.purchase.CourseDigest;
import com.renvarix.edu.hnydzj.bean.purchase.OrderDetailsEntity;
import com.renvarix.edu.hnydzj.bean.purchase.PayChannelEntity;
import com.renvarix.edu.hnydzj.presenter.purchase.CashPresenter;
import com.renvarix.edu.hnydzj.ui.activity.BaseActivity2;
import com.renvarix.edu.hnydzj.ui.activity.mine.MyCourseActivity;
import com.renvarix.edu.hnydzj.ui.viewinterface.purchase.CashView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.widget.MultipleStatusView;
import com.torvetec.common.utlil.CommonUtils;
import com.torvetec.common.utlil.ToastUtils;

import java.io.StringReader;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class CashRegisterActivity extends BaseActivity2<CashPresenter> implements CashView {
    @BindView(R.id.msv)
    MultipleStatusView msv;
    /**
     * These views carry no binding annotation; initViewCompont fills them with findViewById, so
     * they stay null until initView has called it.
     */
    TextView tvOrderNumber;
    RecyclerView rcvGoods;
    RecyclerView rcvItems;
    TextView tvConfirm;
    TextView tvStatistics0;
    TextView course_number;
    TextView course_price;
    LinearLayout llPayResult;
    RecyclerView rcvGoodsResult;
    TextView tvOrderNumResult;
    TextView tvPayStatus;
    TextView tvPayedMoney;
    TextView tvBalance;

    /**
     * Created in initData. The confirm listener reads its first checked entry to pick the payment
     * channel.
     */
    private PayChannelAdapter mChannelAdapter;
    /**
     * One adapter backs both rcvGoods and rcvGoodsResult, so a single reloadData refreshes the
     * course list on the waiting panel and on the result panel.
     */
    private OrderGoodsItemAdapter mOrderGoodsItemAdapter;


    /**
     * Created lazily by aliPay and cleared in onDestroy. The Alipay worker thread copies it to a
     * local before sending.
     */
    private CashHandler mCashHandler;
    /**
     * Message codes that select a branch in CashHandler.handleMessage.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    private static final int PACKAE_INSTALL_FLAG = 3;

    /**
     * True during the first order load, so request 23 outcomes show as full-screen states in msv.
     * showPayResult clears it, so later reloads report problems as toasts and keep the result
     * panel visible.
     */
    private boolean mShowLoaddingFlag;
    /**
     * Set only when the order status is "30" and subtracted from the total in the balance check.
     * For example, total 100, paid 30 and balance 60 give 70 > 60, which blocks account payment.
     */
    private float mHasPayedMoney;
    @BindView(R.id.wait_pay_layout)
    View wait_pay_layout;

    /**
     * "Continue" posts a "去选购" message and returns result code 1 to the caller before finishing.
     * "Start study" opens MyCourseActivity and finishes this screen.
     */
    @OnClick({R.id.continue_course, R.id.start_study})
    public void payResult(View view) {
        switch (view.getId()) {
            case R.id.continue_course://继续选购
                EventBus.getDefault().post(new MessageDataEvent("去选购"));
                setResult(1, new Intent());
                finish();
                break;
            case R.id.start_study://开始学习
                startActivity(new Intent(CashRegisterActivity.this, MyCourseActivity.class));
                finish();
                break;

        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Balanced by the unregister in onDestroy; needed so onEventMainThread receives the WeChat
        // success message.
        EventBus.getDefault().register(this);
        // Must run before the next lines, because the RecyclerView fields are null until it
        // assigns them.
        initViewCompont();
        rcvItems.setLayoutManager(new LinearLayoutManager(mContext));
        rcvGoodsResult.setLayoutManager(new LinearLayoutManager(mContext));
        mOrderGoodsItemAdapter = new OrderGoodsItemAdapter(mContext, new ArrayList<>(), R.layout.item_order_goods);
        rcvGoods.setAdapter(mOrderGoodsItemAdapter);
        rcvGoodsResult.setAdapter(mOrderGoodsItemAdapter);
    }

    private void initViewCompont() {
        wait_pay_layout = findViewById(R.id.wait_pay_layout);
        tvOrderNumber = (TextView) findViewById(R.id.tv_order_number);
        rcvGoods = (RecyclerView) findViewById(R.id.order_list);
        rcvItems = (RecyclerView) findViewById(R.id.rcv_items);
        tvStatistics0 = (TextView) findViewById(R.id.tv_statistics0);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        course_number = (TextView) findViewById(R.id.course_number);
        course_price = (TextView) findViewById(R.id.course_price);
        llPayResult = (LinearLayout) findViewById(R.id.pay_result_layout);
        rcvGoodsResult = (RecyclerView) findViewById(R.id.rcv_goods_result);
        tvOrderNumResult = (TextView) findViewById(R.id.tv_order_number_result);
        tvPayStatus = (TextView) findViewById(R.id.tv_pay_status);
        tvPayedMoney = (TextView) findViewById(R.id.tv_payed_money);
        tvBalance = (TextView) findViewById(R.id.tv_balance);

        // Builds the confirm button's theme-coloured background in code, converting a 5dp corner
        // radius to pixels.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.theme_color));
        gradientDrawable.setCornerRadius(CommonUtils.dp2px(mContext, 5.0f));
        tvConfirm.setBackground(gradientDrawable);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CashRegisterActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvGoods.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Each click resets payType to "account", then the first checked channel overrides it.
        // With no channel checked, the order is paid from the balance.
        tvConfirm.setOnClickListener(v -> {
            payType = "account";
            List<PayChannelEntity> data = mChannelAdapter.getData();
            for (PayChannelEntity entity : data) {
                if (entity.isChecked()) {
                    payType = entity.getChannelType();
                    break;
                }
            }

            // Only account payments are checked against the balance. The amount due is the total
            // minus any amount already paid.
            if (tatals - mHasPayedMoney > balances && TextUtils.equals("account", payType)) {
                ToastUtils.showToast(mContext, "余额不足,请充值或者选择其他方式支付", 1);
                return;

            }
            createCommonProgressDialog();
            cpd.setMessage("支付中...");
            Map<String, Object> params = new HashMap<>();
            // getBodyParams reads payType, so the channel chosen above is sent as bankId.
            params.put("body", getBodyParams());
            basePresenter.execute("trade/toPay", 24, params);
        });
    }

    /**
     * Read in initData from the starting Intent, which must carry extras with "orderId".
     */
    String orderId;
    /**
     * Sent as bankId in every request body, including the order fetch, where it is still "account"
     * unless a payment was attempted.
     */
    String payType = "account";

    @Override
    protected void initData() {
        super.initData();
        orderId = getIntent().getExtras().getString("orderId");

        // Created before any payment reply can arrive; onGetSignatureOrderInfo and wxPay both use
        // this instance.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Set before the fetch so showLoading and the error callbacks use the full-screen states
        // for this first load.
        mShowLoaddingFlag = true;
        getDataInfo();
        mChannelAdapter = new PayChannelAdapter(mContext, new ArrayList<>(), R.layout.item_common_function);

        rcvItems.setAdapter(mChannelAdapter);
        mChannelAdapter.setOnListItemClickListener(new CommonRcyAdapter.OnListItemClickListener() {
            @Override
            public void onListItemClick(View v, int position) {
                List<PayChannelEntity> data = mChannelAdapter.getData();
                for (PayChannelEntity entity : data) {
                    entity.setChecked(false);
                }
                data.get(position).setChecked(true);
                mChannelAdapter.notifyDataSetChanged();
            }
        });


    }

    /**
     * Called for the first load and again from showPayResult. createPresenter ensures the
     * presenter exists and is attached each time, and code 23 routes the reply and errors to the
     * handlers below.
     */
    private void getDataInfo() {
        createPresenter();
        Map<String, Object> params = new HashMap<>();
        params.put("body", getBodyParams());
        basePresenter.execute("trade/getOrder", 23, params);
    }

    /**
     * Concatenates single-quoted values. For uid "u1", orderId "o9" and payType "WXPAY" it gives
     * {userId='u1', siteId='...', orderId='o9', bankId='WXPAY'}.
     */
    private String getBodyParams() {
        String bodyParams = "{"
                + "userId='" + PreferencesUtils.getString(mContext, "uid")
                + "', siteId='" + "YOUR_SITE_ID"
                + "', orderId='" + orderId
                + "', bankId='" + payType
                + "'}";
        return bodyParams;
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        // Creates the presenter once and attaches the view only if it is not already attached, so
        // repeated calls reuse it.
        if (basePresenter == null) {
            basePresenter = new CashPresenter();
        }
        if (!basePresenter.isViewAttached()) {
            basePresenter.attachView(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_register;
    }

    @Override
    public void onNetWorkError(String msg, int requestCode) {
        super.onNetWorkError(msg, requestCode);
        // Only request 23 gets extra handling; a network error on the pay request (24) gets only
        // the base behaviour.
        switch (requestCode) {
            case 23:
                if (mShowLoaddingFlag) {
                    msv.showNoNetwork();
                } else {
                    ToastUtils.showToast(mContext, getString(R.string.network_error_tip));
                }
                break;
        }
    }

    @Override
    public void showLoading(int requestCode) {
        super.showLoading(requestCode);
        // Only the first order load shows the full-screen loading state; reloads after payment and
        // pay requests do not.
        if (requestCode == 23 && mShowLoaddingFlag) {
            msv.showLoading();
        }
    }

    @Override
    public void onDataEmpty(int requestCode) {
        super.onDataEmpty(requestCode);
        // An empty order reply is full-screen during the first load and a toast afterwards.
        if (requestCode == 23) {
            if (mShowLoaddingFlag) {
                msv.showEmpty(false);
            } else {
                ToastUtils.showToast(mContext, getString(R.string.server_data_error));
            }
        }
    }

    @Override
    public void showErrMsg(String msg, int requestCode) {
        super.showErrMsg(msg, requestCode);
        if (requestCode == 23) {
            if (mShowLoaddingFlag) {
                msv.showError();
            } else {
                ToastUtils.showToast(mContext, getString(R.string.server_data_error));
            }
        } else if (requestCode == 24) {
            ToastUtils.showToast(mContext, getString(R.string.server_data_error));
        }
    }

    /**
     * Both stay 0 until the first order detail arrives; the confirm listener compares them.
     */
    float tatals;
    float balances;

    @Override
    public void onGetOrderDetail(OrderDetailsEntity entity) {
        // Both the waiting panel and the result panel are filled here, so the same method serves
        // the first load and the reload after payment.
        msv.showContent();
        OrderDetailsEntity.OrderDetailsSub order = entity.getOrder();
        tvOrderNumber.setText("订单编号" + order.getOrdno());
        tvOrderNumResult.setText("订单编号" + order.getOrdno());

        // "#.##" keeps at most two decimals and drops trailing zeros: 12.5 shows as "12.5" and 30
        // as "30".
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        float ordmoneysum = order.getOrdmoneysum();
        SpannableStringBuilder span4 = new SpanUtils()
                .append("共" + entity.getOrderDetailSize() + "门 实付：")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.gray_999999))
                .append("￥" + decimalFormat.format(ordmoneysum))
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.theme_color))
                .create();
        tvStatistics0.setText(span4);

        course_number.setText("共" + entity.getOrderDetailSize() + "门");
        course_price.setText(decimalFormat.format(ordmoneysum));

        String ordstatus = order.getOrdstatus();
        // ordstatus must not be null, because a switch on a null String throws
        // NullPointerException. Unlisted codes leave tvPayStatus unchanged.
        switch (ordstatus) {
            case "01"://未支付
            case ""://未支付
                tvPayStatus.setText("未支付");
                break;
            case "20"://已支付
                tvPayStatus.setText("已支付");
                // 更新课程信息
                EventBus.getDefault().post(new CourseDataChangeEvent());
                break;
            case "30"://等待支付
                tvPayStatus.setText("等待支付");
                // Only this status updates mHasPayedMoney; for other statuses it keeps its
                // previous value.
                mHasPayedMoney = entity.getHasPayedMoney();
                tvPayedMoney.setVisibility(View.VISIBLE);
                tvPayedMoney.setText("￥" + entity.getHasPayedMoney());
                break;
            case "40"://已取消
                tvPayStatus.setText("已取消");
                break;
            case "50"://待审核
                tvPayStatus.setText("待审核");
                break;
        }
        // Stored for the confirm button's balance check.
        tatals = ordmoneysum;
        balances = entity.getAccountBalance();
        tvBalance.setText("余额：￥" + decimalFormat.format(balances));
        List<CourseDigest> orderDetailList = entity.getOrderDetailList();
        // A null or empty list leaves the previously shown courses in place.
        if (orderDetailList != null && !orderDetailList.isEmpty()) {
            mOrderGoodsItemAdapter.reloadData(orderDetailList, true);
        }

        // Channels come only from the server flags, Alipay before WeChat. If neither is enabled
        // the adapter keeps its current list, which starts empty, so confirm falls back to account
        // payment.
        List<PayChannelEntity> channelEntities = new ArrayList<>();
        if (entity.isAliPay()) {//支付宝
            PayChannelEntity channelEntity = new PayChannelEntity();
            channelEntity.setChannelRes(R.drawable.aplipay_pay_mark);
            channelEntity.setChannelType("ALIPAY");
            channelEntity.setChannelName("支付宝");
            channelEntities.add(channelEntity);
        }
        if (entity.isWxPay()) {//微信
            PayChannelEntity wxChannelEntity = new PayChannelEntity();
            wxChannelEntity.setChannelRes(R.drawable.wechat_pay_mark);
            wxChannelEntity.setChannelType("WXPAY");
            wxChannelEntity.setChannelName("微信支付");
            channelEntities.add(wxChannelEntity);
        }
        if (!channelEntities.isEmpty()) {
            mChannelAdapter.reloadData(channelEntities, true);
        }

    }

    @Override
    public void onGetSignatureOrderInfo(SignatureOrderInfo info) {
        // Posted for every reply, before the type is checked, including replies that lead to no
        // payment.
        EventBus.getDefault().post(new UserInfoChangeEvent());
        switch (info.getType()) {
            // The WeChat branch acts only when flag is "success". It requires the client to be
            // installed and its supported API level to reach TIMELINE_SUPPORTED_VERSION before
            // sending the request.
            case "wxpay":
                if ("success".equals(info.getFlag())) {
                    if (!api.isWXAppInstalled()) {
                        ToastUtils.showToast(mContext, "请先安装微信客户端", 1);
                        return;
                    }
                    if (api.getWXAppSupportAPI() < TIMELINE_SUPPORTED_VERSION) {
                        ToastUtils.showToast(mContext, "您的微信版本过低,请更新到最新版本", 1);
                        return;
                    }

                    wxPay(info.getPayInfo());
                }
                break;
            case "alipay":
                aliPay(info.getUrl());
                break;
            // A balance payment needs no external client, so the result panel is shown at once.
            case "account":
                showPayResult();
                break;
        }
    }




    /**
     * 显示支付结果
     */
    private void showPayResult() {
        // Swaps panels, then clears the flag before reloading, so the reload's loading, empty and
        // error states do not cover the result panel.
        wait_pay_layout.setVisibility(View.GONE);
        llPayResult.setVisibility(View.VISIBLE);
        mShowLoaddingFlag = false;
        getDataInfo();
    }


    private IWXAPI api;


    /**
     * Scans every installed package for the WeChat package name and returns true on the first
     * match; a null list gives false.
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息

        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packageName = packageInfos.get(i).packageName;
                if (packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    public void wxPay(String xml) {
        // Runs off the calling thread. Keys missing from the XML leave the matching PayReq fields
        // null, while appId, partnerId and packageValue are fixed.
        new Thread(() -> {
            Map<String, String> map = decodeXml(xml);
            if (map == null) {
                ToastUtils.showToast(mContext, "微信支付异常", 1);
                return;
            }
            PayReq req = new PayReq();
            try {
                req.appId = "YOUR_WECHAT_APP_ID";
                req.partnerId = "YOUR_WECHAT_PARTNER_ID";
                req.prepayId = map.get("prepayid");
                req.nonceStr = map.get("noncestr");
                req.timeStamp = map.get("timestamp");
                req.packageValue = "Sign=WXPay";
                req.sign = map.get("sign");
            } catch (Exception e) {
            }
            api.sendReq(req);
        }).start();
    }

    /**
     * Delivered on the main thread. Only the exact message "微信支付成功" counts as success; it
     * refreshes course data and shows the result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageDataEvent event) {
        if ("微信支付成功".equals(event.message)) {
            EventBus.getDefault().post(new CourseDataChangeEvent());
            showPayResult();
        }
    }

    /**
     * Minimum value getWXAppSupportAPI must reach before a WeChat payment is sent.
     */
    private static final int TIMELINE_SUPPORTED_VERSION = 0x22000001;


    /**
     * 支付宝支付业务
     */
    public void aliPay(String orderInfo) {
        // The no-argument Handler constructor binds to the calling thread's Looper, so results are
        // handled on the thread that first calls aliPay.
        if (mCashHandler == null) {
            mCashHandler = new CashHandler(this);
        }
        // payV2 blocks until the Alipay flow ends, so the whole call runs on a new thread. The
        // install check also runs there, before paying.
        Runnable payRunnable = () -> {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(CashRegisterActivity.this);
            // 调用支付接口，获取支付结果
            if (isZfbAvilible(CashRegisterActivity.this)) {
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // onDestroy may have cleared the handler while payV2 ran: the result is then dropped.
                CashHandler cashHandler = mCashHandler;
                if (cashHandler != null) {
                    cashHandler.sendMessage(msg);
                }
            } else {
                Message msg = new Message();
                msg.what = PACKAE_INSTALL_FLAG;
                CashHandler cashHandler = mCashHandler;
                if (cashHandler != null) {
                    cashHandler.sendMessage(msg);
                }
            }
        };

        new Thread(payRunnable).start();

    }

    /**
     * Static and holding the activity only through a WeakReference, so queued messages do not keep
     * a finished activity alive.
     */
    public static class CashHandler extends Handler {
        private WeakReference<CashRegisterActivity> mReference;

        private CashHandler(CashRegisterActivity activity) {
            mReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    String resultStatus = "";
                    String result = "";
                    try {
                        // The result map is read as JSON. On a JSONException resultStatus stays
                        // "", which falls through to the unknown-error toast.
                        JSONObject jsonObject = new JSONObject((Map) msg.obj);
                        resultStatus = jsonObject.getString("resultStatus");
                        result = jsonObject.getString("result");
                        String memo = jsonObject.getString("memo");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String ORDERSN = "";
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 判断resultStatus 为9000则代表支付成功
                        ToastUtils.showToast(mReference.get(), "支付成功", 1);
                        // Takes the text between `&body="` and the next `"&`, splits it on '@' and
                        // keeps the second part. For example, `&body="abc@SN1"&` gives "SN1". The
                        // result must contain both markers and an '@', or substring or s[1]
                        // throws.
                        String findFlag = "&body=\"";
                        int start = result.indexOf(findFlag);
                        int end = result.indexOf("\"&", start + 1);

                        final String body = result.substring(start + findFlag.length(), end);
                        String[] s = body.split("@");
                        ORDERSN = s[1];
                        EventBus.getDefault().post(new CourseDataChangeEvent());
                        // The course refresh is posted before the result panel reloads the order.
                        mReference.get().showPayResult();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showToast(mReference.get(), "支付结果确认中", 1);
                        } else if (TextUtils.equals(resultStatus, "4000")) {
                            ToastUtils.showToast(mReference.get(), "支付失败", 1);
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtils.showToast(mReference.get(), "支付取消", 1);
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            ToastUtils.showToast(mReference.get(), "网络连接失败，支付未完成", 1);
                        } else {
                            ToastUtils.showToast(mReference.get(), "未知错误，支付失败", 1);
                        }

                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    ToastUtils.showToast(mReference.get(), "请先登陆支付宝客户端", 1);
                    break;
                }

                case PACKAE_INSTALL_FLAG:
                    ToastUtils.showToast(mReference.get(), "未检测到支付宝客户端，请先下载！", 1);
                    break;
            }
        }
    }

    // 判断手机是否安装了支付宝
    private boolean isZfbAvilible(Context context) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        // Like isWeixinAvilible, but matches the Alipay package and prints every package name it
        // checks.
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                System.out.println(pinfo.get(i).packageName);
                if (pn.equals("com.eg.android.AlipayGphone")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Flattens one level of XML. Each start tag other than the root "xml" becomes a key holding
     * its text. For example, <xml><prepayid>p1</prepayid><sign>s</sign></xml> gives {prepayid=p1,
     * sign=s}. A repeated tag keeps its last value. Any exception, including an element with child
     * elements, makes the method return null.
     */
    public Map<String, String> decodeXml(String content) {

        try {
            Map<String, String> xml = new HashMap<String, String>();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(content));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {

                // getName is null for non-tag events; it is only used in the START_TAG branch.
                String nodeName = parser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:

                        break;
                    case XmlPullParser.START_TAG:

                        // 根节点 xml 之外的每个子节点存为键值对
                        if (!"xml".equals(nodeName)) {
                            // nextText leaves the parser on the matching END_TAG, so the
                            // parser.next() below moves on to the following sibling.
                            xml.put(nodeName, parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                event = parser.next();
            }

            return xml;
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        // Drops queued Alipay messages and clears the field before the activity is torn down; a
        // pay thread still running then finds no handler.
        if (mCashHandler != null) {
            mCashHandler.removeCallbacksAndMessages(null);
            mCashHandler = null;
        }
        super.onDestroy();
        // Matches the register in initView, so no further EventBus events reach this finished
        // screen.
        EventBus.getDefault().unregister(CashRegisterActivity.this);

    }
}
