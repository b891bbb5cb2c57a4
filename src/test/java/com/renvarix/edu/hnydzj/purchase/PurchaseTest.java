/*
 * Checks buying through the screens against the stub server. It covers package details, the cart,
 * checkout and paying from the balance. It also covers Alipay and WeChat, the order list with
 * cancel, delete and refresh, and recharging with a prepaid card. The @Before method opens a
 * session for u1001. Most tests build their cart through checkOut, which writes the cart straight
 * into the server data and opens the cash register from the intent the cart starts. Results are
 * read from views, toasts and the server's JSON data.
 */
package com.renvarix.edu.hnydzj.purchase;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.ServerTest;
import com.renvarix.edu.hnydzj.ui.activity.MainActivity;
import com.renvarix.edu.hnydzj.ui.activity.course.CourseDetailsActivity;
import com.renvarix.edu.hnydzj.ui.activity.course.PackageDetailsActivity;
import com.renvarix.edu.hnydzj.ui.activity.mine.MineBalanceActivity;
import com.renvarix.edu.hnydzj.ui.activity.mine.MyCourseActivity;
import com.renvarix.edu.hnydzj.ui.activity.mine.MyOrderActivity;
import com.renvarix.edu.hnydzj.ui.activity.purchase.CashRegisterActivity;
import com.renvarix.edu.hnydzj.ui.activity.purchase.ShoppingCarActivity;
import com.renvarix.edu.hnydzj.ui.fragment.mine.MineFragment;
import com.renvarix.edu.hnydzj.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.renvarix.edu.hnydzj.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;



import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J26–J30, J33: a package and buying it, the cart, checkout, paying (balance, Alipay, WeChat), my orders and
 * recharging with a prepaid card (from the Mine tab), through the screens against the stub server (user u1001, balance 50; courses
 * c1001 at 80 and c1003 at 20; package pkg01 of both at 90).
 */
public class PurchaseTest extends ServerTest {

    /**
     * Set before each test; its package name addresses the WeChat response sent to the app.
     */
    private Application app;

    @Before
    public void login() {
        app = RuntimeEnvironment.getApplication();
        // Each test starts with a session for u1001, the user whose balance, cart and orders the
        // assertions read.
        openSession("u1001");
    }

    @Test
    public void aPackageListsItsCoursesAndBuyingItOpensTheCashRegister() {
        // A bare Activity serves only as the starting point for the static open helper; the screen
        // it starts is then taken with opened.
        Activity host = open(Activity.class, null);
        PackageDetailsActivity.openPackageDetails(host, "pkg01");
        PackageDetailsActivity details = opened(host, PackageDetailsActivity.class);

        RecyclerView courses = (RecyclerView) details.findViewById(R.id.rcv_items);
        assertEquals(2, courses.getAdapter().getItemCount());
        assertEquals("职业道德与诚信建设", text(courses.getChildAt(1), R.id.course_name));
        assertEquals("￥90", text(details.getWindow().getDecorView(), R.id.tv_package_price));

        details.findViewById(R.id.tv_buy).performClick();
        awaitReplies();
        CashRegisterActivity cash = opened(details, CashRegisterActivity.class);
        // Buying the package opens the cash register with its 2 courses and the package price of
        // 90, not the 100 of the two courses bought one by one.
        assertEquals("共2门", text(cash.getWindow().getDecorView(), R.id.course_number));
        assertEquals("90", text(cash.getWindow().getDecorView(), R.id.course_price));
    }

    @Test
    public void cartToOrderPaidFromTheBalanceGivesTheCourse() {
        Activity host = open(Activity.class, null);
        for (String courseId : new String[]{"c1001", "c1003"}) {
            // Each course's details screen is opened and its action button puts the course in the
            // cart; the reply is awaited before the next course.
            CourseDetailsActivity.openCourseDetail(host, courseId, 0);
            CourseDetailsActivity details = opened(host, CourseDetailsActivity.class);
            details.findViewById(R.id.tv_action).performClick();
            awaitReplies();
        }

        ShoppingCarActivity cart = openCart();
        RecyclerView items = (RecyclerView) cart.findViewById(R.id.rcv_items);
        assertEquals(2, items.getAdapter().getItemCount());
        cart.findViewById(R.id.tv_right).performClick();                 // edit
        items.getChildAt(0).findViewById(R.id.btn_check).performClick(); // c1001
        layout();
        cart.findViewById(R.id.tv_action).performClick();               // delete
        awaitReplies();
        layout();
        // Deleting the checked c1001 leaves only c1003 in the cart.
        assertEquals(1, items.getAdapter().getItemCount());
        assertFalse(cart.findViewById(R.id.tv_action).isClickable());    // nothing checked in the new list
        cart.findViewById(R.id.tv_right).performClick();                 // done
        items.getChildAt(0).findViewById(R.id.btn_check).performClick(); // c1003
        layout();
        // With only c1003 checked, the total is its price of 20.
        assertEquals("合计：￥20", text(cart.getWindow().getDecorView(), R.id.tv_total_money));
        cart.findViewById(R.id.tv_action).performClick();               // check out
        awaitReplies();
        assertTrue(cart.isFinishing());
        // Checkout must empty u1001's cart on the server, not only close the cart screen.
        assertEquals(0, server.data("courses").getAsJsonObject().getAsJsonObject("carts")
                .getAsJsonArray("u1001").size());

        CashRegisterActivity cash = opened(cart, CashRegisterActivity.class);
        View screen = cash.getWindow().getDecorView();
        assertEquals("余额：￥50", text(screen, R.id.tv_balance));
        cash.findViewById(R.id.tv_confirm).performClick();
        awaitReplies();
        assertEquals(View.VISIBLE, cash.findViewById(R.id.pay_result_layout).getVisibility());
        assertEquals("已支付", text(screen, R.id.tv_pay_status));
        // Paying 20 from a balance of 50 leaves 30, shown once the result layout appears.
        assertEquals("余额：￥30", text(screen, R.id.tv_balance));

        cash.findViewById(R.id.start_study).performClick();
        MyCourseActivity myCourses = opened(cash, MyCourseActivity.class);
        RecyclerView list = (RecyclerView) currentPage(myCourses).findViewById(R.id.rcv_items);
        boolean listed = false;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Scans the visible rows only, and passes if any one of them has the bought course's
            // name.
            listed |= "职业道德与诚信建设".equals(text(list.getChildAt(i), R.id.tv_course_name));
        }
        assertTrue(listed);
    }

    @Test
    public void aBalanceTooLowIsRefusedByTheScreen() {
        CashRegisterActivity cash = checkOut("c1001");       // 80
        // c1001 costs 80 and the balance is 50. The screen refuses at once, which is why no reply
        // is awaited before the toast is read.
        cash.findViewById(R.id.tv_confirm).performClick();
        assertEquals("余额不足,请充值或者选择其他方式支付", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alipayAndWechatLeaveTheOrderUnpaid() throws Exception {
        CashRegisterActivity cash = checkOut("c1003");
        RecyclerView channels = (RecyclerView) cash.findViewById(R.id.rcv_items);
        assertEquals(2, channels.getAdapter().getItemCount());

        channels.getChildAt(0).performClick();               // 支付宝
        cash.findViewById(R.id.tv_confirm).performClick();
        awaitReplies();
        // The Alipay client check posts its toast from a worker thread, so it is polled for
        // instead of read straight away.
        awaitToast("未检测到支付宝客户端，请先下载！");
        // The last order keeps status "01"; the two channel failures below must not change it.
        assertEquals("01", lastOrder().get("ordstatus").getAsString());

        channels.getChildAt(1).performClick();               // 微信支付
        cash.findViewById(R.id.tv_confirm).performClick();
        awaitReplies();
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());

        // WeChat reports a payment made: the result page shows what the server says, still unpaid
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        MMessageActV2.send(cash, args);
        // send starts an activity from cash. Its intent is taken and given to WXPayEntryActivity,
        // which passes the response on.
        start(WXPayEntryActivity.class, shadowOf(cash).getNextStartedActivity());
        awaitReplies();
        assertEquals(View.VISIBLE, cash.findViewById(R.id.pay_result_layout).getVisibility());
        // Although WeChat reported success, the result page shows 未支付, the status it gets from the
        // server.
        assertEquals("未支付", text(cash.getWindow().getDecorView(), R.id.tv_pay_status));

        MyOrderActivity orders = open(MyOrderActivity.class, null);
        awaitReplies();
        ((ViewPager) orders.findViewById(R.id.viewPager)).setCurrentItem(1);   // 未支付
        awaitReplies();
        layout();
        RecyclerView list = (RecyclerView) currentPage(orders).findViewById(R.id.rcv_items);
        // The unpaid tab lists just the one order made by checkOut.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("未支付", text(list.getChildAt(0), R.id.tv_order_status));
    }

    @Test
    public void anUnpaidOrderIsCancelledThenDeleted() {
        checkOut("c1003");
        MyOrderActivity orders = open(MyOrderActivity.class, null);
        awaitReplies();
        layout();
        RecyclerView list = (RecyclerView) currentPage(orders).findViewById(R.id.rcv_items);
        // While the order is still unpaid, its delete button is hidden; only cancelling is
        // offered.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_delete_order).getVisibility());

        list.getChildAt(0).findViewById(R.id.tv_cancel_order).performClick();
        awaitReplies();
        layout();
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("已取消", text(list.getChildAt(0), R.id.tv_order_status));
        // Cancelling must not give the course: no owned-course entry for c1003 may remain.
        for (JsonElement owned : server.data("courses").getAsJsonObject().getAsJsonArray("userCourses")) {
            assertTrue(!"c1003".equals(owned.getAsJsonObject().get("courseid").getAsString()));
        }

        list.getChildAt(0).findViewById(R.id.tv_delete_order).performClick();
        awaitReplies();
        layout();
        assertEquals("订单已删除", ShadowToast.getTextOfLatestToast());
        // After deletion the list shows its empty view, and the server's orders array is empty
        // too.
        assertEquals(View.VISIBLE, currentPage(orders).findViewById(R.id.msv_empty_view).getVisibility());
        assertEquals(0, server.data("purchase").getAsJsonObject().getAsJsonArray("orders").size());
    }

    @Test
    public void aRefreshThatFindsNoOrdersEmptiesTheList() {
        checkOut("c1003");
        MyOrderActivity orders = open(MyOrderActivity.class, null);
        awaitReplies();
        layout();
        // The server's orders are replaced with an empty array after the list was loaded, so only
        // the refresh can show the change.
        server.data("purchase").getAsJsonObject().add("orders", new JsonArray());
        ((SwipeToLoadLayout) currentPage(orders).findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        awaitReplies();
        layout();
        assertEquals(0, ((RecyclerView) currentPage(orders).findViewById(R.id.rcv_items)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, currentPage(orders).findViewById(R.id.msv_empty_view).getVisibility());
    }

    @Test
    public void aCardRechargesOnce() {
        MainActivity main = launch();
        tapOn(openTab(main, R.id.tv_person, MineFragment.class).getView().findViewById(R.id.ll_balance));
        MineBalanceActivity balance = opened(main, MineBalanceActivity.class);
        assertTrue(text(balance.getWindow().getDecorView(), R.id.tv_balance).endsWith("￥50"));

        // The same card number and password are submitted twice. The first attempt must succeed
        // and the second must be refused as already used.
        for (int attempt = 0; attempt < 2; attempt++) {
            balance.findViewById(R.id.tv_recharge).performClick();
            // Idling the main looper lets the recharge dialog be shown before its fields are
            // looked up.
            shadowOf(Looper.getMainLooper()).idle();
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            ((EditText) dialog.findViewById(R.id.et_card_no)).setText("CZK20260001");
            ((EditText) dialog.findViewById(R.id.et_card_pwd)).setText("518306");
            dialog.findViewById(R.id.tv_submit).performClick();
            awaitReplies();
            assertEquals(attempt == 0 ? "充值成功" : "该充值卡已使用", ShadowToast.getTextOfLatestToast());
            // The balance is 150 after both attempts: 50 plus the card's 100 on the first,
            // unchanged on the second.
            assertEquals(150, balances().get("u1001").getAsInt());
        }
    }

    /** Puts this course in the cart, checks it out, opens the order. */
    private CashRegisterActivity checkOut(String courseId) {
        // u1001's cart on the server is replaced by this single course before the cart screen
        // loads it.
        JsonArray cart = new JsonArray();
        cart.add(courseId);
        server.data("courses").getAsJsonObject().getAsJsonObject("carts").add("u1001", cart);
        ShoppingCarActivity shoppingCar = openCart();
        // Select-all checks the only item, so the action button checks out exactly this course.
        shoppingCar.findViewById(R.id.tv_all).performClick();
        shoppingCar.findViewById(R.id.tv_action).performClick();
        awaitReplies();
        // The cash register is opened from the intent the cart started; assertNotNull fails the
        // test if checkout started nothing.
        Intent order = shadowOf(shoppingCar).getNextStartedActivity();
        assertNotNull(order);
        CashRegisterActivity cash = open(CashRegisterActivity.class, order);
        awaitReplies();
        layout();
        return cash;
    }

    private ShoppingCarActivity openCart() {
        Activity host = open(Activity.class, null);
        // SCENE_OTHER is passed as the scene the cart is opened from, the same for every test.
        ShoppingCarActivity.toShoppingCart(host, ShoppingCarActivity.SCENE_OTHER);
        ShoppingCarActivity cart = opened(host, ShoppingCarActivity.class);
        return cart;
    }

    private static JsonObject balances() {
        return server.data("purchase").getAsJsonObject().getAsJsonObject("balances");
    }

    private static JsonObject lastOrder() {
        JsonArray orders = server.data("purchase").getAsJsonObject().getAsJsonArray("orders");
        // The last element is taken as the newest order; with no orders, get(-1) throws.
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    /** Waits for a toast shown from a worker thread's message (the Alipay check runs off the main thread). */
    private static void awaitToast(String toast) throws InterruptedException {
        // Waits up to 5 s, sleeping 20 ms between polls and idling the main looper each time so
        // the posted toast can show.
        long deadline = System.currentTimeMillis() + 5000;
        while (!toast.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Reached on the match or at the deadline; on timeout this fails with the last toast seen.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }
}
