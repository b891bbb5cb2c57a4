/*
 * Part of the stand-in for the app's backend server (see StubServer): course packages (course/packageList),
 * buying a package (trade/savePackageOrder), the shopping cart (trade/cartList, trade/deleteCartCourse), orders
 * (trade/saveOrder, trade/getOrder, trade/getOrderList, trade/cancelOrder, trade/delOrder), paying an order
 * (trade/toPay), recharging with a prepaid card (user/doRecharge) and the user's profile with the balance
 * (user/index).
 *
 * Its "purchase" section of seed.json:
 *   packages: {id, cname, creditYear, cimage, ccost, type (course/packageList's body type must contain it),
 *             courses: [course ids of the "courses" section's list]}.
 *   cards:    prepaid cards {cardno, cardpassword, amount}; a card is good once (usedBy is set when used).
 *   balances: {"<userId>": amount}, the account balances.
 *   orders:   {id, ordno, userId, ordstatus ("01" unpaid, "20" paid, "40" cancelled), ordmoneysum,
 *             items: [{courseid, price}]}; a deleted order leaves the list.
 *   alipayAppId: the app id the Alipay order string carries.
 * The carts and what each user owns are the "courses" section's carts and userCourses (see CourseArea): placing
 * an order takes its courses out of the cart and records them as ordered ("03"); paying from the balance makes
 * them owned ("04", not started); cancelling drops the ordered records again.
 *
 * ALIPAY and WXPAY answer what the app hands to the SDKs, built from the order and unsigned (no payment app is
 * installed here, so the app hands neither on). No payment platform reports back here, so an order paid that way
 * stays unpaid.
 */
package com.renvarix.edu.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

import static com.renvarix.edu.server.CourseArea.cart;
import static com.renvarix.edu.server.CourseArea.course;
import static com.renvarix.edu.server.CourseArea.owned;
import static com.renvarix.edu.server.StubServer.page;
import static com.renvarix.edu.server.StubServer.string;

/**
 * Registers the trade handlers on the server, and these handlers read and change the same
 * "purchase" and "courses" JsonObjects in place, so carts, orders, balances and used cards carry
 * over from one request to the next. New order ids "o" + n come from a counter that starts one
 * past the seeded order count, and that count also forms the tail of each ordno. Placing, paying
 * and cancelling an order go through the helpers below, which move each course's userCourses
 * record from ordered ("03") to owned ("04"), or drop it on cancel.
 */
final class TradeArea {
    private TradeArea() {
    }

    static void register(StubServer server) {
        JsonObject section = server.data("purchase").getAsJsonObject();
        JsonObject courses = server.data("courses").getAsJsonObject();
        AtomicInteger orderNumbers = new AtomicInteger(section.getAsJsonArray("orders").size() + 1);

        // fields siteId, body {type} (the catalogue) or {id} (one package)
        server.handle("course/packageList", req -> {
            JsonObject body = req.body();
            String id = string(body, "id");
            String type = string(body, "type");
            JsonArray result = new JsonArray();
            for (JsonElement element : section.getAsJsonArray("packages")) {
                JsonObject pack = element.getAsJsonObject();
                boolean wanted = id != null ? id.equals(string(pack, "id"))
                        : type == null || type.contains(string(pack, "type"));
                if (wanted) {
                    result.add(packageView(courses, pack));
                }
            }
            return Reply.ok(result, result.size());
        });

        // body {courseid: the package id}
        server.handle("trade/savePackageOrder", req -> {
            String userId = req.user().get("id").getAsString();
            String packageId = string(req.body(), "courseid");
            JsonObject pack = null;
            for (JsonElement element : section.getAsJsonArray("packages")) {
                if (element.getAsJsonObject().get("id").getAsString().equals(packageId)) {
                    pack = element.getAsJsonObject();
                }
            }
            if (pack == null) {
                throw Reply.fail("001", "课程包不存在");
            }
            List<JsonObject> items = new ArrayList<>();
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonElement id : pack.getAsJsonArray("courses")) {
                JsonObject course = sellable(courses, userId, id.getAsString());
                items.add(item(course, price(course)));
                sum = sum.add(price(course));
            }
            // the package's price shared out over its courses; the last takes what rounding leaves
            BigDecimal packPrice = pack.get("ccost").getAsBigDecimal();
            BigDecimal left = packPrice;
            for (int i = 0; i < items.size(); i++) {
                JsonObject item = items.get(i);
                BigDecimal listed = item.get("price").getAsBigDecimal();
                BigDecimal share = i == items.size() - 1 ? left
                        : listed.multiply(packPrice).divide(sum, 2, RoundingMode.HALF_UP);
                left = left.subtract(share);
                item.addProperty("price", share);
            }
            return Reply.ok(placeOrder(section, courses, userId, items, orderNumbers).get("id"));
        });

        // body "{siteId='…', userId='…'}"
        server.handle("trade/cartList", req -> {
            String userId = sameUser(req);
            JsonArray result = new JsonArray();
            for (JsonElement id : cart(courses, userId)) {
                JsonObject course = course(courses, id.getAsString());
                JsonObject row = new JsonObject();
                row.add("id", course.get("id"));
                row.add("courseid", course.get("id"));
                row.add("coursename", course.get("cname"));
                row.addProperty("cprice", price(course));
                row.add("cnoName", course.get("baseCourseTypeName"));
                row.add("creditnum", course.get("creditnum"));
                row.add("cimage", course.get("cimage"));
                row.add("teachingForm", course.get("teachingForm"));
                row.addProperty("choise", onSale(course) ? "Y" : "N");
                row.addProperty("promiseFlag", onSale(course) ? 1 : 0);
                result.add(row);
            }
            return Reply.ok(result, result.size());
        });

        // body "{userId=\"…\", siteId=\"…\", cids=\"id1,id2,\"}"
        server.handle("trade/deleteCartCourse", req -> {
            String userId = sameUser(req);
            List<String> ids = ids(string(req.body(), "cids"));
            if (ids.isEmpty()) {
                throw Reply.fail("400", "请选择课程");
            }
            JsonArray cart = cart(courses, userId);
            for (String id : ids) {
                cart.remove(new JsonPrimitive(id));
            }
            return Reply.ok(null);
        });

        // body "{userId=\"…\", siteId=\"…\", cidStr=\"id1,id2,\"}": an order of these cart items
        server.handle("trade/saveOrder", req -> {
            String userId = sameUser(req);
            List<String> ids = ids(string(req.body(), "cidStr"));
            if (ids.isEmpty()) {
                throw Reply.fail("400", "请选择课程");
            }
            JsonArray cart = cart(courses, userId);
            List<JsonObject> items = new ArrayList<>();
            for (String id : ids) {
                if (!cart.contains(new JsonPrimitive(id))) {
                    throw Reply.fail("001", "课程不在购物车中");
                }
                JsonObject course = sellable(courses, userId, id);
                items.add(item(course, price(course)));
            }
            return Reply.ok(placeOrder(section, courses, userId, items, orderNumbers).get("id"));
        });

        // body "{userId='…', siteId='…', orderId='…', bankId='…'}"
        server.handle("trade/getOrder", req -> {
            JsonObject user = req.user();
            String userId = sameUser(req);
            JsonObject order = order(section, userId, string(req.body(), "orderId"));
            BigDecimal sum = order.get("ordmoneysum").getAsBigDecimal();
            boolean paid = "20".equals(string(order, "ordstatus"));
            JsonObject head = new JsonObject();
            head.add("id", order.get("id"));
            head.add("username", user.get("userName"));
            head.add("ordno", order.get("ordno"));
            head.addProperty("ordmoneysum", sum);
            head.add("ordstatus", order.get("ordstatus"));
            JsonArray list = details(courses, order);
            JsonObject data = new JsonObject();
            data.add("order", head);
            data.addProperty("accountBalance", balance(section, userId));
            data.addProperty("hasPayedMoney", paid ? sum : BigDecimal.ZERO);
            for (String channel : new String[]{"wxPay", "aliPay"}) {
                data.addProperty(channel, true);
            }
            data.addProperty("orderDetailSize", list.size());
            data.add("orderDetailList", list);
            return Reply.ok(data);
        });

        // same body as trade/getOrder, bankId "account" | "ALIPAY" | "WXPAY"
        server.handle("trade/toPay", req -> {
            String userId = sameUser(req);
            JsonObject body = req.body();
            JsonObject order = order(section, userId, string(body, "orderId"));
            String status = string(order, "ordstatus");
            if ("20".equals(status)) {
                throw Reply.fail("001", "订单已支付");
            }
            if (!"01".equals(status)) {
                throw Reply.fail("001", "订单已取消");
            }
            BigDecimal sum = order.get("ordmoneysum").getAsBigDecimal();
            String bankId = string(body, "bankId");
            JsonObject info = new JsonObject();
            info.addProperty("flag", "success");
            if ("account".equals(bankId)) {
                BigDecimal balance = balance(section, userId);
                if (balance.compareTo(sum) < 0) {
                    throw Reply.fail("001", "余额不足");
                }
                section.getAsJsonObject("balances").addProperty(userId, balance.subtract(sum));
                order.addProperty("ordstatus", "20");
                for (JsonElement item : order.getAsJsonArray("items")) {
                    JsonObject owned = owned(courses, userId, string(item.getAsJsonObject(), "courseid"));
                    owned.addProperty("courseStatus", "04");
                    owned.addProperty("studystatus", "01");
                }
                info.addProperty("type", "account");
            } else if ("ALIPAY".equals(bankId)) {
                info.addProperty("type", "alipay");
                info.addProperty("url", alipayOrder(section, order));
            } else if ("WXPAY".equals(bankId)) {
                info.addProperty("type", "wxpay");
                info.addProperty("payInfo", wxPrepay(order));
            } else {
                throw Reply.fail("400", "不支持的支付方式");
            }
            return Reply.ok(info);
        });

        // body "{siteId='…', userId='…', pageSize=10, index=0, ordStatus=''}" ("" all; index from 0)
        server.handle("trade/getOrderList", req -> {
            String userId = sameUser(req);
            JsonObject body = req.body();
            String wanted = string(body, "ordStatus");
            int pageSize = body.has("pageSize") ? body.get("pageSize").getAsInt() : 10;
            int index = body.has("index") ? body.get("index").getAsInt() : 0;
            if (pageSize <= 0 || index < 0) {
                throw Reply.fail("400", "分页参数错误");
            }
            List<JsonObject> mine = new ArrayList<>();
            JsonArray orders = section.getAsJsonArray("orders");
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject order = orders.get(i).getAsJsonObject();
                if (userId.equals(string(order, "userId"))
                        && (wanted == null || wanted.isEmpty() || wanted.equals(string(order, "ordstatus")))) {
                    mine.add(order);
                }
            }
            JsonArray digests = new JsonArray();
            for (JsonElement element : page(mine, index, pageSize)) {
                JsonObject order = element.getAsJsonObject();
                JsonArray detail = details(courses, order);
                JsonObject digest = new JsonObject();
                digest.add("id", order.get("id"));
                digest.add("ordno", order.get("ordno"));
                digest.add("ordstatus", order.get("ordstatus"));
                digest.addProperty("detailSize", detail.size());
                digest.add("ordSum", order.get("ordmoneysum"));
                digest.add("detail", detail);
                digests.add(digest);
            }
            return Reply.ok(digests, mine.size());
        });

        // fields token, body {orderId} (Constant.CANCELOREDES): an unpaid order is cancelled
        server.handle("trade/cancelOrder", req -> {
            String userId = req.user().get("id").getAsString();
            JsonObject order = order(section, userId, string(req.body(), "orderId"));
            if (!"01".equals(string(order, "ordstatus"))) {
                throw Reply.fail("001", "只能取消未支付的订单");
            }
            order.addProperty("ordstatus", "40");
            for (JsonElement item : order.getAsJsonArray("items")) {
                JsonObject owned = owned(courses, userId, string(item.getAsJsonObject(), "courseid"));
                if (owned != null && "03".equals(string(owned, "courseStatus"))) {
                    courses.getAsJsonArray("userCourses").remove(owned);
                }
            }
            return Reply.ok(null);
        });

        // fields token, body {orderId} (Constant.DELORDER): a cancelled order is deleted
        server.handle("trade/delOrder", req -> {
            String userId = req.user().get("id").getAsString();
            JsonObject order = order(section, userId, string(req.body(), "orderId"));
            if (!"40".equals(string(order, "ordstatus"))) {
                throw Reply.fail("001", "只能删除已取消的订单");
            }
            section.getAsJsonArray("orders").remove(order);
            return Reply.ok(null);
        });

        // body {cardno, cardpassword}
        server.handle("user/doRecharge", req -> {
            String userId = req.user().get("id").getAsString();
            JsonObject body = req.body();
            String cardno = string(body, "cardno");
            JsonObject card = null;
            for (JsonElement element : section.getAsJsonArray("cards")) {
                JsonObject candidate = element.getAsJsonObject();
                if (candidate.get("cardno").getAsString().equals(cardno)
                        && candidate.get("cardpassword").getAsString().equals(string(body, "cardpassword"))) {
                    card = candidate;
                }
            }
            if (card == null) {
                throw Reply.fail("001", "卡号或密码错误");
            }
            if (card.has("usedBy")) {
                throw Reply.fail("001", "该充值卡已使用");
            }
            card.addProperty("usedBy", userId);
            BigDecimal balance = balance(section, userId).add(card.get("amount").getAsBigDecimal());
            section.getAsJsonObject("balances").addProperty(userId, balance);
            return Reply.ok(null);
        });

        // empty: the user's profile and balance (bean.UserInfo)
        server.handle("user/index", req -> {
            JsonObject user = req.user();
            JsonObject info = new JsonObject();
            info.add("username", user.get("userName"));
            info.add("userphoto", user.get("userPhoto"));
            info.add("mobile", user.get("mobile"));
            info.add("email", user.get("email"));
            info.addProperty("balance", balance(section, user.get("id").getAsString()));
            // the member profile (MineArea's user/save and the app's MemberInfoActivity)
            for (String name : new String[]{"realName", "cardNo", "sex", "birthday", "education", "jobTitle",
                    "personnelAccount", "companyName", "address", "zipCode"}) {
                info.add(name, user.get(name));
            }
            return Reply.ok(info);
        });
    }

    /** A package as the app's CoursePackageBean reads it, with its courses from the catalogue. */
    private static JsonObject packageView(JsonObject courses, JsonObject pack) {
        JsonObject view = new JsonObject();
        for (String name : new String[]{"id", "cname", "creditYear", "cimage", "ccost"}) {
            view.add(name, pack.get(name));
        }
        BigDecimal credits = BigDecimal.ZERO;
        JsonArray subCourses = new JsonArray();
        for (JsonElement id : pack.getAsJsonArray("courses")) {
            JsonObject course = course(courses, id.getAsString());
            JsonObject sub = new JsonObject();
            for (String name : new String[]{"id", "cno", "cname", "courseTypeName", "baseCourseTypeName", "cimage",
                    "creditnum", "creditYear", "ccost", "saleprice", "promiseFlag", "teachingForm"}) {
                if (course.has(name)) {
                    sub.add(name, course.get(name));
                }
            }
            credits = credits.add(course.get("creditnum").getAsBigDecimal());
            subCourses.add(sub);
        }
        view.addProperty("creditnum", credits);
        view.add("subCourseList", subCourses);
        return view;
    }

    /** The course, if this user may buy it: on sale, and neither owned nor in an unpaid order. */
    private static JsonObject sellable(JsonObject courses, String userId, String courseId) {
        JsonObject course = course(courses, courseId);
        if (!onSale(course)) {
            throw Reply.fail("001", "课程已下架: " + string(course, "cname"));
        }
        JsonObject owned = owned(courses, userId, courseId);
        if (owned != null) {
            throw Reply.fail("001", ("03".equals(string(owned, "courseStatus")) ? "课程已在未支付的订单中: "
                    : "您已购买该课程: ") + string(course, "cname"));
        }
        return course;
    }

    private static JsonObject item(JsonObject course, BigDecimal price) {
        JsonObject item = new JsonObject();
        item.add("courseid", course.get("id"));
        item.addProperty("price", price);
        return item;
    }

    /** A new unpaid order of these items: they leave the cart and are recorded as ordered ("03"). */
    private static JsonObject placeOrder(JsonObject section, JsonObject courses, String userId, List<JsonObject> items,
                                         AtomicInteger orderNumbers) {
        int number = orderNumbers.getAndIncrement();
        JsonObject order = new JsonObject();
        order.addProperty("id", "o" + number);
        order.addProperty("ordno", new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", number));
        order.addProperty("userId", userId);
        order.addProperty("ordstatus", "01");
        BigDecimal sum = BigDecimal.ZERO;
        JsonArray orderItems = new JsonArray();
        JsonArray cart = cart(courses, userId);
        for (JsonObject item : items) {
            sum = sum.add(item.get("price").getAsBigDecimal());
            orderItems.add(item);
            String courseId = string(item, "courseid");
            cart.remove(new JsonPrimitive(courseId));
            JsonObject owned = new JsonObject();
            owned.addProperty("userId", userId);
            owned.addProperty("courseid", courseId);
            owned.addProperty("courseStatus", "03");
            owned.addProperty("studystatus", "01");
            courses.getAsJsonArray("userCourses").add(owned);
        }
        order.addProperty("ordmoneysum", sum);
        order.add("items", orderItems);
        section.getAsJsonArray("orders").add(order);
        return order;
    }

    /** The order's courses, as both purchase.CourseDigest and OrderSubclassBean.DetailBean read them. */
    private static JsonArray details(JsonObject courses, JsonObject order) {
        JsonArray list = new JsonArray();
        int n = 0;
        for (JsonElement element : order.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject course = course(courses, string(item, "courseid"));
            JsonObject detail = new JsonObject();
            detail.addProperty("id", string(order, "id") + "-" + (++n));
            detail.add("courseid", course.get("id"));
            detail.add("cno", course.get("cno"));
            detail.add("coursename", course.get("cname"));
            detail.add("cimage", course.get("cimage"));
            detail.add("creditnum", course.get("creditnum"));
            detail.add("price", item.get("price"));
            detail.addProperty("invalidCourse", onSale(course) ? "no" : "yes");
            detail.addProperty("promiseFlag", onSale(course) ? 1 : 0);
            list.add(detail);
        }
        return list;
    }

    /**
     * The Alipay order string (alipay.trade.app.pay) the app hands to PayTask.payV2, unsigned: the parameters
     * sorted, each value URL-encoded.
     */
    private static String alipayOrder(JsonObject section, JsonObject order) throws Exception {
        JsonObject biz = new JsonObject();
        biz.add("out_trade_no", order.get("ordno"));
        biz.addProperty("total_amount", order.get("ordmoneysum").getAsBigDecimal().setScale(2, RoundingMode.HALF_UP)
                .toPlainString());
        biz.addProperty("subject", "课程订单");
        biz.addProperty("body", "课程订单@" + string(order, "ordno"));
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        // The params carry neither sign nor sign_type, which Alipay requires on a real app-pay
        // order string.
        Map<String, String> params = new TreeMap<>();
        params.put("app_id", string(section, "alipayAppId"));
        params.put("method", "alipay.trade.app.pay");
        params.put("format", "JSON");
        params.put("charset", "utf-8");
        params.put("timestamp", now());
        params.put("version", "1.0");
        params.put("biz_content", biz.toString());
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(param.getKey()).append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        return text.toString();
    }

    /** WeChat's prepay data as the app's decodeXml reads it, from the order's number; its sign left empty. */
    private static String wxPrepay(JsonObject order) {
        String number = string(order, "ordno");
        return "<xml><prepayid>wx" + number + "</prepayid><noncestr>" + number + "</noncestr><timestamp>"
                + System.currentTimeMillis() / 1000 + "</timestamp><sign></sign></xml>";
    }

    /** The body's userId, which must be the logged-in user's. */
    private static String sameUser(Request req) {
        String userId = req.user().get("id").getAsString();
        if (!userId.equals(string(req.body(), "userId"))) {
            throw Reply.fail("400", "用户不符");
        }
        return userId;
    }

    private static JsonObject order(JsonObject section, String userId, String orderId) {
        for (JsonElement element : section.getAsJsonArray("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("id").getAsString().equals(orderId) && userId.equals(string(order, "userId"))) {
                return order;
            }
        }
        throw Reply.fail("001", "订单不存在");
    }

    private static BigDecimal balance(JsonObject section, String userId) {
        JsonElement balance = section.getAsJsonObject("balances").get(userId);
        return balance == null ? BigDecimal.ZERO : balance.getAsBigDecimal();
    }

    /** The course's selling price: saleprice, else ccost. */
    private static BigDecimal price(JsonObject course) {
        JsonElement price = course.has("saleprice") ? course.get("saleprice") : course.get("ccost");
        return price == null || price.isJsonNull() ? BigDecimal.ZERO : price.getAsBigDecimal();
    }

    private static boolean onSale(JsonObject course) {
        JsonElement flag = course.get("promiseFlag");
        return flag == null || flag.isJsonNull() || flag.getAsInt() != 0;
    }

    /** Course ids from "id1,id2," (the app leaves a trailing comma). */
    private static List<String> ids(String text) {
        List<String> ids = new ArrayList<>();
        if (text != null) {
            for (String id : text.split(",")) {
                if (!id.trim().isEmpty() && !ids.contains(id.trim())) {
                    ids.add(id.trim());
                }
            }
        }
        return ids;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
