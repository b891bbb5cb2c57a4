/*
 * Renders one row per OrderDigest with the order number, a status label, a nested list of its
 * courses and the total, plus action buttons chosen by status. Click listeners are attached once
 * per holder in initListener and read the row position at click time; convert only sets text,
 * adapters and visibility. Cancel and delete both go through changeOrder, which posts the order id
 * with the saved token. On code "000" it shows a toast and posts a MessageDataEvent on EventBus,
 * and a cancel posts a CourseDataChangeEvent first. Paying opens CashRegisterActivity with the
 * order id.
 */
package com.renvarix.edu.hnydzj.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.renvarix.edu.hnydzj.Constant;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.MessageDataEvent;
import com.renvarix.edu.hnydzj.bean.OrderDigest;
import com.renvarix.edu.hnydzj.bean.OrderSubclassBean;
import com.renvarix.edu.hnydzj.bean.course.CourseDataChangeEvent;
import com.renvarix.edu.hnydzj.okHttp.OkHttpUtils;
import com.renvarix.edu.hnydzj.ui.activity.purchase.CashRegisterActivity;
import com.torvetec.common.dataparse.model.BaseJsonBean;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.viewholder.ViewHolder;
import com.torvetec.common.utlil.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的订单列表：每个订单的编号、状态、课程（OrderSubclassitmeAdapter）和金额；
 * 未支付的订单可取消（Constant.CANCELOREDES）或去支付（收银台），已取消的订单可删除（Constant.DELORDER），
 * 成功后通知各订单列表刷新。
 */
public class OrderSubclassAdapter extends CommonRcyAdapter<OrderDigest> {

    public OrderSubclassAdapter(Context context, List<OrderDigest> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void initListener(ViewHolder holder) {
        // The inner list's layout manager is set once here, not in convert, because convert runs
        // on every rebind and only swaps the adapter.
        RecyclerView rcvCourses = holder.getView(R.id.rcv_order_courses);
        rcvCourses.setLayoutManager(new LinearLayoutManager(mContext));
        // Cancel and delete share changeOrder and differ only in the endpoint, the toast and the
        // refresh message.
        holder.getView(R.id.tv_cancel_order).setOnClickListener(v ->
                changeOrder(Constant.CANCELOREDES, holder.getAdapterPosition(), "订单已取消", "取消订单，刷新列表"));
        holder.getView(R.id.tv_delete_order).setOnClickListener(v ->
                changeOrder(Constant.DELORDER, holder.getAdapterPosition(), "订单已删除", "删除订单，刷新列表"));
        holder.getView(R.id.tv_pay_order).setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            // A holder without a position (-1) is ignored, so mData.get is never called with -1.
            if (position == RecyclerView.NO_POSITION) return;
            Intent intent = new Intent(mContext, CashRegisterActivity.class);
            intent.putExtra("orderId", mData.get(position).getId());
            mContext.startActivity(intent);
        });
    }

    @Override
    public void convert(ViewHolder holder, OrderDigest data, int position) {
        TextView tvOrderNo = holder.getView(R.id.tv_order_no);
        TextView tvOrderStatus = holder.getView(R.id.tv_order_status);
        TextView tvOrderSum = holder.getView(R.id.tv_order_sum);
        RecyclerView rcvCourses = holder.getView(R.id.rcv_order_courses);

        tvOrderNo.setText("订单编号：" + data.getOrdno());
        // A null status becomes "", so the string switch below does not throw a
        // NullPointerException.
        String ordstatus = data.getOrdstatus() == null ? "" : data.getOrdstatus();
        // Unpaid covers "01" and a missing status, both labelled 未支付 by the switch default. "30"
        // is labelled 等待支付 but matches neither flag, so it shows no buttons, and neither do "20"
        // and "50".
        boolean unpaid = "01".equals(ordstatus) || "".equals(ordstatus);
        boolean cancelled = "40".equals(ordstatus);
        // Statuses "20", "30", "40" and "50" have their own labels; any other value, including
        // "01" and "", falls to 未支付.
        switch (ordstatus) {
            case "20":
                tvOrderStatus.setText("已支付");
                break;
            case "30":
                tvOrderStatus.setText("等待支付");
                break;
            case "40":
                tvOrderStatus.setText("已取消");
                break;
            case "50":
                tvOrderStatus.setText("待审核");
                break;
            default:
                tvOrderStatus.setText("未支付");
                break;
        }
        List<OrderSubclassBean.DetailBean> detail = data.getDetail();
        // A null detail list becomes an empty one. A new inner adapter on every bind keeps a
        // recycled row from showing another order's courses.
        rcvCourses.setAdapter(new OrderSubclassitmeAdapter(detail != null ? detail : new ArrayList<>(), mContext));
        DecimalFormat df = new DecimalFormat("#.#");
        // The count comes from getDetailSize, not from the list above, and the sum keeps at most
        // one decimal, so 2 courses totalling 120.0 read "共2门  合计：￥120".
        tvOrderSum.setText("共" + data.getDetailSize() + "门  合计：￥" + df.format(data.getOrdSum()));

        // The action bar shows only when at least one button will be visible: cancel and pay for
        // unpaid orders, delete for cancelled ones. All four visibilities are reset on every bind
        // so recycled rows never keep stale buttons.
        holder.getView(R.id.ll_order_actions).setVisibility(unpaid || cancelled ? View.VISIBLE : View.GONE);
        holder.getView(R.id.tv_cancel_order).setVisibility(unpaid ? View.VISIBLE : View.GONE);
        holder.getView(R.id.tv_pay_order).setVisibility(unpaid ? View.VISIBLE : View.GONE);
        holder.getView(R.id.tv_delete_order).setVisibility(cancelled ? View.VISIBLE : View.GONE);
    }

    /**
     * 取消或删除订单；成功后提示 okTip，并发出 refreshMessage，各订单列表据此刷新。
     */
    private void changeOrder(String url, int position, String okTip, String refreshMessage) {
        // Clicks on a holder with no adapter position are dropped before any request is sent.
        if (position == RecyclerView.NO_POSITION) return;
        Map<String, Object> params = new HashMap<>();
        params.put("token", PreferencesUtils.getString(mContext, "token"));
        // The body is a hand-built object string with the id in single quotes, such as
        // {orderId='123'}, not strict JSON.
        params.put("body", "{orderId='" + mData.get(position).getId() + "'}");
        OkHttpUtils.getInstance().postForm(url, mContext, params, new OkHttpUtils.StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Any transport failure gets the same network toast, and no refresh event is
                // posted.
                ToastUtils.showToast(mContext, "网络连接失败，请检查网络");
            }

            @Override
            public void onResponse(String response) {
                BaseJsonBean<?> bean;
                // A response that is not valid JSON is handled like a failed call instead of
                // throwing out of the callback.
                try {
                    bean = new Gson().fromJson(response, BaseJsonBean.class);
                } catch (JsonParseException e) {
                    bean = null;
                }
                // Only code "000" counts as success. Otherwise the server's message is shown, or
                // 操作失败 when there is none.
                if (bean == null || !"000".equals(bean.getCode())) {
                    String msg = bean == null ? null : bean.getMessage();
                    ToastUtils.showToast(mContext, TextUtils.isEmpty(msg) ? "操作失败" : msg);
                    return;
                }
                ToastUtils.showToast(mContext, okTip);
                // Only a cancel also posts courseRelatedOrderCancel, and it goes out before the
                // refresh message, after success.
                if (url.equals(Constant.CANCELOREDES)) {
                    // 订单里的课程又可以购买了
                    CourseDataChangeEvent event = new CourseDataChangeEvent();
                    event.setAction("courseRelatedOrderCancel");
                    EventBus.getDefault().post(event);
                }
                // Posted for both cancel and delete, always after the success toast.
                EventBus.getDefault().post(new MessageDataEvent(refreshMessage));
            }
        });
    }
}
