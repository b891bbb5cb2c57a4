/*
 * Shows the user's course cart as a checkable list and keeps a running selection: the count, the
 * summed price and the comma-joined course ids. An edit toggle switches the bottom action button
 * between checkout and delete. Loading goes through getShoppingCarData, which sends trade/cartList
 * to the presenter, and the result returns through the ShoppingCarView callbacks. The select-all
 * label, the per-item check callback and editInCart each recount mCount, mTotalMoney and cids from
 * the adapter's list, then call notifyCheckedChanged to enable and color the button. The button
 * sends cids to trade/deleteCartCourse or trade/saveOrder, and EventBus registration in initView
 * is undone in onDestroy.
 */
package com.renvarix.edu.hnydzj.ui.activity.purchase;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvarix.edu.hnydzj.Constant;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.adapter.purchase.GoodsInShoppingCarAdapter;
import com.renvarix.edu.hnydzj.bean.MessageDataEvent;
import com.renvarix.edu.hnydzj.bean.ShoppingCarDigest;
import com.renvarix.edu.hnydzj.bean.course.CourseDataChangeEvent;
import com.renvarix.edu.hnydzj.presenter.purchase.ShoppingCarPresenter;
import com.renvarix.edu.hnydzj.ui.activity.BaseActivity2;
import com.renvarix.edu.hnydzj.ui.activity.course.CourseDetailsActivity;
import com.renvarix.edu.hnydzj.ui.activity.course.CourseDetailsActivity2;
import com.renvarix.edu.hnydzj.ui.viewinterface.purchase.ShoppingCarView;
import com.renvarix.edu.hnydzj.utils.NetUtil;
import com.torvetec.common.ui.decoration.LinerlayoutSpaceItemDecoration;
import com.torvetec.common.ui.widget.MultipleStatusView;
import com.torvetec.common.ui.widget.MyToolbar;
import com.torvetec.common.utlil.CommonUtils;
import com.torvetec.common.utlil.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingCarActivity extends BaseActivity2<ShoppingCarPresenter> implements ShoppingCarView {
    /**
     * Values for the "scene" extra; with SCENE_COURSE_DETAIL, onListItemClick returns early so
     * items open no detail screen, and a missing extra reads as SCENE_OTHER.
     */
    public static final int SCENE_COURSE_DETAIL = 0;
    public static final int SCENE_OTHER = 1;

    @BindView(R.id.msv)
    MultipleStatusView msv;
    @BindView(R.id.my_toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.rcv_items)
    RecyclerView rcvItems;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_action)
    TextView tvAction;

    /**
     * Created in initView; its getData list is the source for every selection recount.
     */
    GoodsInShoppingCarAdapter shoppingCarAdapter;

    /**
     * Number of checked items; it and mTotalMoney, the summed getCprice of those items, are reset
     * and recounted on each selection change.
     */
    private int mCount;
    private float mTotalMoney;

    /**
     * State of the select-all mark, flipped by a tap on tvAll and recomputed after single-item
     * changes and edit toggles.
     */
    private boolean mAllChecked;

    /**
     * Course ids of checked items, each followed by a comma, e.g. ids 12 and 15 give "12,15,";
     * sent as cids when deleting and as cidStr when ordering.
     */
    String cids;
    /**
     * True while in delete mode; in that mode sold-out items (promiseFlag 0) can be checked too.
     */
    private boolean isEdit;
    /**
     * Sold-out items seen in the last per-item recount, forced to 0 in edit mode so every item
     * counts toward "all checked".
     */
    private int soldOutCount;

    /**
     * Copy of the last loaded list, refilled in onGetGoodsInShoppingCar.
     */
    List<ShoppingCarDigest> dataBean = new ArrayList<>();

    /**
     * Starts the cart screen; scene should be one of the SCENE_ constants.
     */
    public static void toShoppingCart(Context context, int scene){
        Intent intent = new Intent(context, ShoppingCarActivity.class);
        intent.putExtra("scene", scene);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shopping_car_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Lets onEventMainThread receive MessageDataEvent posts while the screen lives.
        EventBus.getDefault().register(this);
        // Nothing is checked yet, so the button starts disabled until notifyCheckedChanged finds a
        // selection.
        tvAction.setClickable(false);
        tvAction.setText("去结算");
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvItems.setLayoutManager(manager);

        // Starts empty; items arrive through reloadData in onGetGoodsInShoppingCar.
        shoppingCarAdapter = new GoodsInShoppingCarAdapter(getContext(), new ArrayList<>(), R.layout.shopping_car_itme);
        rcvItems.setAdapter(shoppingCarAdapter);
        // 5dp vertical gap between rows, with the header flag set on the decoration.
        int space = CommonUtils.dp2px(mContext, 5);
        LinerlayoutSpaceItemDecoration itemDecoration = new LinerlayoutSpaceItemDecoration(0, space);
        itemDecoration.setHasHeader(true);
        rcvItems.addItemDecoration(itemDecoration);
    }

    @Override
    protected void initListener() {
        super.initListener();
        myToolbar.setToolbarClickListener(new MyToolbar.ToolbarClickListener() {
            @Override
            public void onRightTvClick() {
                // The toolbar's right text toggles edit mode.
                editInCart();
            }

            @Override
            public void onRightIvClick(boolean checked) {

            }
        });

        // Retry from the no-network or error view reloads the cart.
        msv.setOnRetryClickListener(v -> getShoppingCarData());

        // Select-all: flips mAllChecked, applies it to the items, then recounts the whole
        // selection from scratch.
        tvAll.setOnClickListener(v -> {
            mTotalMoney = 0;
            mCount = 0;
            StringBuilder sb = new StringBuilder();
            Drawable uncheckedDrawable = getResources().getDrawable(R.drawable.unchecked_round_mark);
            Drawable checkedDrawable = getResources().getDrawable(R.drawable.checked_rouond_mark);
            mAllChecked = !mAllChecked;
            tvAll.setCompoundDrawablesWithIntrinsicBounds(mAllChecked ? checkedDrawable : uncheckedDrawable, null, null, null);
            List<ShoppingCarDigest> data = shoppingCarAdapter.getData();
            for (ShoppingCarDigest itemData : data) {
                int promiseFlag = itemData.getPromiseFlag();
                // Outside edit mode, sold-out items keep whatever check state they had; in edit
                // mode every item follows the toggle.
                if (!isEdit){
                    if (promiseFlag != 0){
                        itemData.setChecked(mAllChecked);
                    }
                }else {
                    itemData.setChecked(mAllChecked);
                }

                // Every checked item counts, e.g. checked prices 9.9 and 20 give mCount 2 and
                // mTotalMoney 29.9.
                if (itemData.isChecked()) {
                    mTotalMoney += itemData.getCprice();
                    mCount++;
                    String courseid = itemData.getCourseid();
                    if (!TextUtils.isEmpty(courseid)) {
                        sb.append(courseid);
                        sb.append(",");
                    }
                }
            }
            cids = sb.toString();
            if (!TextUtils.isEmpty(cids)) {
                cids = cids.substring(0, cids.length());
            }
            // Redraws all rows so the new check marks show.
            shoppingCarAdapter.notifyDataSetChanged();
            if (!isEdit){
                // "#.##" keeps at most two decimals and drops trailing zeros, so 29.90 prints as
                // 29.9 and 30.0 as 30.
                DecimalFormat df = new DecimalFormat("#.##");
                tvTotalMoney.setText("合计：￥" + df.format(mTotalMoney));
                tvAction.setText(String.format("去结算（%d）", mCount));
                // With nothing checked, the label loses its count suffix.
                if (mCount <= 0) {
                    tvTotalMoney.setText("合计：￥" + df.format(mTotalMoney));
                    tvAction.setText("去结算");
                }
            }else {
                // Edit mode hides the total and shows the delete label.
                tvTotalMoney.setText("");
                tvAction.setText("删除");
            }
            // Must follow the check changes so the button's clickability and color match them.
            notifyCheckedChanged();
        });

        shoppingCarAdapter.setOperateCallback(new GoodsInShoppingCarAdapter.OperateCallback() {

            @Override
            public void onGoodsCheckStatusChange(int position) {
                // The toggle runs in a later pass of the UI thread, not inside the adapter's
                // callback; position is read when it runs.
                rcvItems.post(new Runnable() {
                    @Override
                    public void run() {
                        List<ShoppingCarDigest> datas = shoppingCarAdapter.getData();
                        ShoppingCarDigest itemData = datas.get(position);
                        int promiseFlag = itemData.getPromiseFlag();
                        // Outside edit mode a tap on a sold-out item changes nothing.
                        if (!isEdit && promiseFlag == 0){
                            return;
                        }
                        // Toggles this item, then recounts everything instead of adjusting the
                        // totals by one item.
                        itemData.setChecked(!itemData.isChecked());
                        // The "change" payload lets the adapter rebind just this row.
                        shoppingCarAdapter.notifyItemChanged(position, "change");

                        mCount = 0;
                        mTotalMoney = 0;
                        soldOutCount = 0;
                        StringBuilder sb = new StringBuilder();
                        for (ShoppingCarDigest data : datas) {
                            if (data.isChecked()) {
                                mCount++;
                                mTotalMoney += data.getCprice();
                                String courseid = data.getCourseid();
                                if (!TextUtils.isEmpty(courseid)) {
                                    sb.append(courseid);
                                    sb.append(",");
                                }
                            }
                            // Sold-out items are counted whether checked or not.
                            if (data.getPromiseFlag() == 0){
                                soldOutCount++;
                            }
                        }

                        // In edit mode every item is selectable, so "all checked" compares against
                        // the full list size.
                        if (isEdit){
                            soldOutCount = 0;
                        }

                        cids = sb.toString();
                        if (!TextUtils.isEmpty(cids)) {
                            cids = cids.substring(0, cids.length());
                        }

                        if (!isEdit){
                            tvAction.setText(String.format("去结算（%d）", mCount));
                            if (mCount == 0) {
                                tvAction.setText("去结算");
                            }
                            DecimalFormat df = new DecimalFormat("#.##");
                            tvTotalMoney.setText("合计：￥" + df.format(mTotalMoney));
                        }else {
                            tvAction.setText("删除");
                            tvTotalMoney.setText("");
                        }

                        Drawable uncheckedDrawable = getResources().getDrawable(R.drawable.unchecked_round_mark);
                        Drawable checkedDrawable = getResources().getDrawable(R.drawable.checked_rouond_mark);
                        // E.g. 5 items, 1 sold out, 4 checked: 4 == 5 - 1, so the select-all mark
                        // shows checked.
                        mAllChecked = (mCount == datas.size() - soldOutCount);
                        tvAll.setCompoundDrawablesWithIntrinsicBounds(mAllChecked ? checkedDrawable : uncheckedDrawable, null, null, null);
                        notifyCheckedChanged();
                    }
                });
            }

            @Override
            public void onListItemClick(View view, int position) {
                Intent intent = getIntent();
                int scene = intent.getIntExtra("scene", SCENE_OTHER);
                if (scene == SCENE_COURSE_DETAIL)return;
                List<ShoppingCarDigest> data = shoppingCarAdapter.getData();
                ShoppingCarDigest shoppingCarDigest = data.get(position);
                int promiseFlag = shoppingCarDigest.getPromiseFlag();
                if (promiseFlag == 0){
                    ToastUtils.showToast(mContext, "该课程已下架,如有疑问请联系客服", Toast.LENGTH_LONG);
                    return;
                }
                String trainingForm = shoppingCarDigest.getTeachingForm();
                if (TextUtils.isEmpty(trainingForm))return;
                String courseid = shoppingCarDigest.getCourseid();
                if (TextUtils.isEmpty(courseid))return;
                int flag;
                switch (trainingForm){
                    case "01":
                        flag = 0;
                        break;
                    case "03":
                        flag = 1;
                        break;
                    case "02":
                        flag = 2;
                        break;
                    default:
                        flag = -1;
                        break;
                }
                switch (flag){
                    case 0:
                    case 1:
                        CourseDetailsActivity.openCourseDetail(mContext, courseid, 0);
                        break;
                    case 2:
                        CourseDetailsActivity2.openCourseDetails(mContext, courseid);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Toggles edit mode. Entering only relabels the controls and re-derives the select-all mark
     * over all items. Leaving unchecks sold-out items and recounts count, total and cids the way
     * the per-item callback does.
     */
    private void editInCart() {
        isEdit = !isEdit;
        if (isEdit){
            myToolbar.setRightTvText("完成");
            tvAction.setText("删除");
            tvTotalMoney.setText("");
            List<ShoppingCarDigest> datas = shoppingCarAdapter.getData();
            int checkedCount = 0;
            for (ShoppingCarDigest itemData : datas) {
                if (itemData.isChecked()){
                    checkedCount++;
                }
            }
            Drawable checkedDrawable = getResources().getDrawable(R.drawable.checked_rouond_mark);
            Drawable uncheckedDrawable = getResources().getDrawable(R.drawable.unchecked_round_mark);
            // Every item counts here, e.g. 3 of 4 checked leaves the mark unchecked.
            mAllChecked = (checkedCount == datas.size() - 0);
            tvAll.setCompoundDrawablesWithIntrinsicBounds(mAllChecked ? checkedDrawable : uncheckedDrawable, null, null, null);
        }else {
            myToolbar.setRightTvText("编辑");
            List<ShoppingCarDigest> datas = shoppingCarAdapter.getData();
            for (ShoppingCarDigest itemData : datas) {
                // Sold-out items may not stay selected for checkout, so they are unchecked and
                // their rows rebound with the "update" payload.
                if (itemData.getPromiseFlag() == 0 && itemData.isChecked()){
                    itemData.setChecked(false);
                    shoppingCarAdapter.notifyItemChanged(datas.indexOf(itemData), "update");
                }
            }
            mCount = 0;
            mTotalMoney = 0;
            StringBuilder sb = new StringBuilder();

            // This local shadows the field, so the field keeps its last value.
            int soldOutCount = 0;
            for (ShoppingCarDigest data : datas) {
                if (data.isChecked()) {
                    mCount++;
                    mTotalMoney += data.getCprice();
                    String courseid = data.getCourseid();
                    if (!TextUtils.isEmpty(courseid)) {
                        sb.append(courseid);
                        sb.append(",");
                    }
                }
                if (data.getPromiseFlag() == 0){
                    soldOutCount++;
                }
            }

            cids = sb.toString();
            if (!TextUtils.isEmpty(cids)) {
                cids = cids.substring(0, cids.length());
            }
            tvAction.setText(String.format("去结算（%d）", mCount));
            if (mCount == 0) {
                tvAction.setText("去结算");
            }
            DecimalFormat df = new DecimalFormat("#.##");
            tvTotalMoney.setText("合计：￥" + df.format(mTotalMoney));
            Drawable uncheckedDrawable = getResources().getDrawable(R.drawable.unchecked_round_mark);
            Drawable checkedDrawable = getResources().getDrawable(R.drawable.checked_rouond_mark);
            int size = datas.size();
            mAllChecked = (mCount == size - soldOutCount);
            tvAll.setCompoundDrawablesWithIntrinsicBounds(mAllChecked ? checkedDrawable : uncheckedDrawable, null, null, null);
        }
        // Runs in both directions so the button's colors follow the new mode.
        notifyCheckedChanged();
    }

    @Override
    protected void initData() {
        super.initData();
        getShoppingCarData();

    }

    /**
     * EventBus delivers on the main thread; only "addshopping" messages trigger a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageDataEvent event) {
        if ("addshopping".equals(event.message)) {
            getShoppingCarData();
        }
    }

    /**
     * In edit mode this deletes the checked items; otherwise it requests an order for cids while a
     * progress dialog shows.
     */
    @OnClick({R.id.tv_action})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.tv_action:
                if (isEdit){
                    deleteGoodsInShoppingCar();
                }else {
                    createCommonProgressDialog();
                    cpd.setMessage("生成订单中...");
                    cpd.show();
                    // Ensures a presenter exists and has this view attached before execute.
                    createPresenter();
                    Map<String, Object> args = new HashMap<>();
                    args.put("body", getOrderBodyParams());
                    args.put("token", PreferencesUtils.getString(mContext, "token"));
                    args.put("siteId", "YOUR_SITE_ID");
                    // onDataEmpty and showErrMsg here react only to the cart-list code, so results
                    // for this code fall to the base class.
                    basePresenter.execute("trade/saveOrder", Constant.CREATE_OREDER_CODE, args);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Enables the action button only when at least one item is checked. When enabled its
     * background is red in edit mode or orange otherwise, and dialog_btn when disabled. A missing
     * adapter or empty list returns early and leaves the button as it was.
     */
    private void notifyCheckedChanged() {
        if (shoppingCarAdapter == null)return;
        List<ShoppingCarDigest> data = shoppingCarAdapter.getData();
        if (data == null || data.isEmpty())return;
        int checkedCount = 0;
        for (int i = 0; i < data.size(); i++) {
            ShoppingCarDigest itemData = data.get(i);
            if (itemData.isChecked()){
                checkedCount++;
            }
        }
        tvAction.setClickable(checkedCount > 0);
        Drawable bg = isEdit ? getBaseContext().getResources().getDrawable(checkedCount > 0 ? R.color.red_DA1010 : R.color.dialog_btn)
                : getBaseContext().getResources( ).getDrawable(checkedCount > 0 ? R.color.orange : R.color.dialog_btn);
        tvAction.setBackground(bg);
    }

    /**
     * 查询购物车列表
     */
    public void getShoppingCarData(){
        // The reloaded items come unchecked, so the earlier selection and its button go.
        cids = "";
        // Without a connection the edit toggle is hidden, the no-network view shows and no request
        // is sent.
        tvAction.setClickable(false);
        if (!NetUtil.isConnectedByState(mContext)) {
            myToolbar.setRightTvIsVisible(false);
            msv.showNoNetwork();
            return;
        }
        msv.showLoading();
        createPresenter();
        Map<String, Object> args = new HashMap<>();
        args.put("body", getBodyParams());
        // onDataEmpty and showErrMsg recognize this request by GOODS_IN_SHOPPING_CAR_CODE.
        basePresenter.execute("trade/cartList", Constant.GOODS_IN_SHOPPING_CAR_CODE, args);
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        if (basePresenter == null) {
            basePresenter = new ShoppingCarPresenter();
        }
        if (!basePresenter.isViewAttached()) {
            basePresenter.attachView(this);
        }
    }

    /**
     * Cart-list body: siteId and the stored uid in a brace-delimited key='value' string.
     */
    public String getBodyParams() {
        return "{siteId='" + "YOUR_SITE_ID" + '\'' +
                ", userId='" + PreferencesUtils.getString(mContext, "uid") + '\'' +
                '}';
    }

    @Override
    public void onDataEmpty(int requestCode) {
        super.onDataEmpty(requestCode);
        if (requestCode == Constant.GOODS_IN_SHOPPING_CAR_CODE) {
            myToolbar.setRightTvIsVisible(false);
            msv.showEmpty(false);
            if (shoppingCarAdapter != null)shoppingCarAdapter.reloadData(new ArrayList<>(), true);
        }
    }

    @Override
    public void showErrMsg(String errMsg, int requestCode) {
        super.showErrMsg(errMsg, requestCode);
        if (requestCode == Constant.GOODS_IN_SHOPPING_CAR_CODE) {
            myToolbar.setRightTvIsVisible(false);
            msv.showError();
            if (shoppingCarAdapter != null)shoppingCarAdapter.reloadData(new ArrayList<>(), true);
        }
    }

    @Override
    public void onGetGoodsInShoppingCar(List<ShoppingCarDigest> data) {
        myToolbar.setRightTvIsVisible(true);
        msv.showContent();
        EventBus.getDefault().post(new MessageDataEvent("updateshopping",data.size()));
        PreferencesUtils.putInt(ShoppingCarActivity.this, "shoppingNum", data.size());
        dataBean.clear();
        dataBean.addAll(data);
        shoppingCarAdapter.reloadData(data, true);
        // Sets the button state for the new list; an empty list returns early inside.
        notifyCheckedChanged();
    }

    @Override
    public void onDeleteGoodsOk() {
        ToastUtils.showToast(mContext, "删除成功", Toast.LENGTH_LONG);
        CourseDataChangeEvent event = new CourseDataChangeEvent();
        event.setAction("courseOutOfShoppingCart");
        EventBus.getDefault().post(event);
        mCount = 0;
        mTotalMoney = 0;
        getShoppingCarData();
    }

    @Override
    public void onOrderCreated(String orderId) {
        Intent intent = new Intent(this, CashRegisterActivity.class);
        intent.putExtra("orderId", orderId);
        startActivityForResult(intent, 1);
        EventBus.getDefault().post(new CourseDataChangeEvent());
        finish();
    }

    /**
     * Deletes the courses in cids; success reaches onDeleteGoodsOk, which reloads the cart.
     */
    private void deleteGoodsInShoppingCar() {
        createCommonProgressDialog();
        cpd.setMessage("删除中...");
        cpd.show();
        createPresenter();
        Map<String, Object> args = new HashMap<>();
        args.put("body", getDeleteBodyParams());
        args.put("token", PreferencesUtils.getString(mContext, "token"));
        basePresenter.execute("trade/deleteCartCourse", Constant.DELETE_GOODS_INSHOPPING_CAR_CODE, args);
    }
    /**
     * Delete body: double-quoted userId, siteId and cids.
     */
    public String getDeleteBodyParams() {
        return "{userId=\"" + PreferencesUtils.getString(mContext, "uid") + '\"' +
                ", siteId=\"" + "YOUR_SITE_ID" + '\"' +
                ", cids=\"" + cids + '\"' +
                '}';
    }

    /**
     * Order body: same shape as the delete body, with the ids under cidStr.
     */
    public String getOrderBodyParams() {
        return "{userId=\"" + PreferencesUtils.getString(mContext, "uid") + '\"' +
                ", siteId=\"" + "YOUR_SITE_ID" + '\"' +
                ", cidStr=\"" + cids + '\"' +
                '}';
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
