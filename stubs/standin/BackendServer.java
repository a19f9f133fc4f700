/*
 * Stand-in for the knight backend, which can't be had: a small HTTP server on loopback port 18080
 * that answers every path the app posts to (knightv1, clientv1, customersv3, knights,
 * knight_orders), the realtime namespace lookup /v1/lookup and the update package that getVersion
 * offers. It routes on the path alone, reads form fields from the body or the query, and keeps its
 * state in memory, seeded from backend.json at each start.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public final class BackendServer {
    private static final int PORT = 18080;
    private static final int PAGE_SIZE = 10;
    private static final Path UPDATE = Paths.get("target", "knight.apk");
    private static final String ORDER_ACTIONS = "Knight(Accept|Refused|Cancel|EndList|SubmitBuy|SubmitList)Order"
            + "|KnightArrived(Sender|List)Address|KnightConfirmGood(Buy|Sender)|KnightUpdateGoodCharge|KnightPayCash"
            + "|KnightVerifyPassword|KnightResendPiecePassword|fresh_undone_order_new|Knight(Accept|Start|End|Submit)HandleOrder";
    private static HttpServer server;
    private static JSONObject data;
    private static int nextId = 3000;

    private BackendServer() {
    }

    /**
     * Starts the server with the seed data; does nothing when it runs already or the port is
     * taken.
     */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            data = JSON.parseObject(read(BackendServer.class.getResourceAsStream("backend.json")));
            JSONArray orders = new JSONArray();
            for (Object item : data.getJSONArray("orders")) {
                orders.add(newOrder().fluentPutAll((JSONObject) item).fluentPut("order_id", ((JSONObject) item).get("id")));
            }
            data.put("orders", orders);
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        } catch (BindException e) {
            return;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", BackendServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        parseForm(read(exchange.getRequestBody()), params);
        String path = exchange.getRequestURI().getPath();
        String host = exchange.getRequestHeaders().getFirst("Host");
        JSONObject answer;
        synchronized (BackendServer.class) {
            answer = answer(path.substring(path.lastIndexOf('/') + 1), params, host);
        }
        String city = path.startsWith("/customersv3/get_knight_register_city/") ? path.substring(path.lastIndexOf('/') + 1) : null;
        boolean page = path.endsWith("/price_list") || city != null;
        // the update that getVersion offers is the app's package as this build made it
        boolean update = path.equals(data.getJSONObject("version").getString("updateurl")) && Files.exists(UPDATE);
        byte[] body = update ? Files.readAllBytes(UPDATE)
                : page ? (city == null ? priceList() : registerPage(city)).getBytes(StandardCharsets.UTF_8)
                : answer == null ? new byte[0] : answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", update ? "application/vnd.android.package-archive"
                : page ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null && !page && !update ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JSONObject answer(String name, Map<String, String> p, String host) {
        String knightId = p.get("knight_id");
        JSONObject knight = find("knights", "knight_id", knightId);
        JSONObject order = find("orders", "id", p.get("order_id"));
        switch (name) {
            case "lookup":
                return p.get("appId") == null ? new JSONObject().fluentPut("errcode", 400)
                        : new JSONObject().fluentPut("nssList",
                        new JSONArray().fluentAdd(host.replaceAll(":\\d+$", "") + ":18081"));
            case "KnightLogin":
                knight = find("knights", "account", p.get("account"));
                if (knight == null || !knight.getString("password").equals(p.get("password"))) {
                    return reply("fail", "账号或密码错误");
                }
                knight.put("sim", p.get("sim"));
                return userInfo(knight, host);
            case "getVersion":
                JSONObject version = data.getJSONObject("version");
                if (parseInt(p.get("version")) < version.getIntValue("version_code")) {
                    return reply("pass", "发现新版本").fluentPut("updateurl", "http://" + host + version.getString("updateurl"));
                }
                return reply("fail", "已是最新版本");
            case "KnightGetData":
                return knight == null ? reply("fail", "骑手不存在") : userInfo(knight, host);
            case "KnightFeedbackInfo":
                if (knight == null || isEmpty(p.get("content"))) {
                    return reply("fail", "反馈内容不能为空");
                }
                data.getJSONArray("feedbacks").add(record(knightId).fluentPut("content", p.get("content")));
                return reply("pass", "反馈已提交");
            case "KnightGetAllAnnoucement":
                JSONArray announcements = new JSONArray();
                for (Object item : data.getJSONArray("announcements")) {
                    JSONObject a = (JSONObject) ((JSONObject) item).clone();
                    announcements.add(a.fluentPut("is_readed", isRead(knightId, a.getString("id")) ? "1" : "0"));
                }
                return reply("1", "获取成功").fluentPut("annoucements",
                        p.containsKey("page_number") ? page(announcements, p) : announcements);
            case "KnightReadAnnoucement":
                if (find("announcements", "id", p.get("annoucement_id")) == null) {
                    return reply("fail", "公告不存在");
                }
                if (!isRead(knightId, p.get("annoucement_id"))) {
                    data.getJSONArray("announcement_reads").add(new JSONObject()
                            .fluentPut("knight_id", knightId).fluentPut("annoucement_id", p.get("annoucement_id")));
                }
                return reply("pass", "阅读成功");
            case "ClientGetOrderById":
                return order == null ? reply("fail", "订单不存在") : reply("pass", "获取成功").fluentPut("order", order);
            case "KnightGetMyNotStartOrders":
                JSONArray undone = orders(knightId, "2", "6", "7", "8");
                return undone.isEmpty() ? reply("fail", "没有正在进行中的订单") : reply("pass", "获取成功").fluentPut("orders", undone);
            case "KnightGetMyFinishOrder":
                return reply("pass", "获取成功").fluentPut("orders", page(orders(knightId, "10"), p));
            case "KnightGetMyCanceledOrders":
                return reply("pass", "获取成功").fluentPut("orders", page(orders(knightId, "3", "4", "5"), p));
            case "KnightGetMyRejectedOrders":
                return reply("pass", "获取成功").fluentPut("orders", page(rejected(knightId), p));
            case "KnightGetMyCommissions":
                return reply("1", "获取成功").fluentPut("commissions", page(records("commissions", knightId), p));
            case "KnightGetMyRecharges":
                return reply("1", "获取成功").fluentPut("recharges", page(records("recharges", knightId), p));
            case "KnightGetWithdrawTransactions":
            case "KnightGetChargeTransactions":
                JSONArray transactions = page(records(name.contains("Withdraw") ? "withdraws" : "charges", knightId), p);
                return reply("pass", "获取成功").fluentPut("records", transactions);
            case "KnightWithdraw":
                return withdraw(knight, p);
            case "driver_charge":
                return charge(knight, p);
            case "ClientGetPrice":
                return reply("pass", "获取成功").fluentPut("knight_prices", data.get("knight_prices"))
                        .fluentPut("knight_share_prices", data.get("knight_share_prices"));
            case "ClientGetRouteLines":
                return reply("pass", "获取成功").fluentPut("route_lines", data.get("route_lines"));
            case "KnightCreateSenderOrder":
            case "KnightCreateBuyOrder":
            case "KnightCreateListOrder":
            case "KnightCreateCityOrder":
                return knight == null ? reply("fail", "骑手不存在") : reply("pass", "下单成功").fluentPut("order", create(knight, p));
            case "KnightGetHandleOrders":
                JSONArray pool = new JSONArray();
                for (Object item : data.getJSONArray("orders")) {
                    JSONObject o = (JSONObject) item;
                    if ("6".equals(o.getString("knight_type")) && "1".equals(o.getString("status"))) {
                        pool.add(((JSONObject) o.clone()).fluentPut("handle_distance", AMapUtils.calculateLineDistance(
                                new LatLng(parseDouble(p.get("latitude")), parseDouble(p.get("longitude"))),
                                new LatLng(o.getDoubleValue("handel_lat"), o.getDoubleValue("handel_lng"))) / 1000));
                    }
                }
                return reply("pass", "获取成功").fluentPut("data", pool);
            default:
                if (!name.matches(ORDER_ACTIONS)) {
                    return null;
                }
                return order == null ? reply("fail", "订单不存在") : orderAction(name, knight, order, p);
        }
    }

    /**
     * The actions on one order; each moves the order on from the state it needs.
     */
    private static JSONObject orderAction(String name, JSONObject knight, JSONObject order, Map<String, String> p) {
        String knightId = p.get("knight_id");
        String status = order.getString("status");
        switch (name) {
            case "KnightAcceptOrder":
                if (knight == null || !"1".equals(status) || !isEmpty(order.getString("knight_id"))
                        && !order.getString("knight_id").equals(knightId)) {
                    return reply("fail", "订单已被抢");
                }
                order.fluentPut("knight_id", knightId).fluentPut("knight_name", knight.getString("name")).put("status", "2");
                return reply("pass", "接单成功");
            case "KnightRefusedOrder":
                String rejecters = order.getString("reject_knight_id");
                order.put("reject_knight_id", isEmpty(rejecters) ? knightId : rejecters + "," + knightId);
                String next = p.containsKey("next_knight_id") ? p.get("next_knight_id") : p.get("nextKnightId");
                order.put("knight_id", isEmpty(next) ? "" : next);
                return reply("pass", "已拒单");
            case "KnightArrivedSenderAddress":
            case "KnightArrivedListAddress":
            case "KnightConfirmGoodBuy":
                if (!isMine(order, knightId) || !"2".equals(status)) {
                    return reply("fail", "订单状态已变化");
                }
                update(order, p).put("status", name.equals("KnightConfirmGoodBuy") ? "7" : "6");
                return reply("pass", "已到达");
            case "KnightUpdateGoodCharge":
                double goodCharge = parseDouble(p.get("good_charge"));
                order.put("good_charge", p.get("good_charge"));
                order.put("price_difference", money(goodCharge - order.getDoubleValue("front_money")));
                order.put("subtotal", money(goodCharge + order.getDoubleValue("knight_charge")));
                return reply("pass", "修改成功").fluentPut("price_difference", order.getString("price_difference"));
            case "KnightCancelOrder":
                if (!isMine(order, knightId) || "10".equals(status)) {
                    return reply("fail", "订单无法取消");
                }
                order.put("status", "3");
                return reply("pass", "取消成功");
            case "KnightVerifyPassword":
                JSONObject deliverer = find("knights", "knight_id", order.getString("knight_id"));
                if (deliverer == null) {
                    return reply("fail", "订单状态已变化");
                }
                // a knight whose receivers get no code ("0") delivers without one
                if (!"0".equals(deliverer.getString("ss_sms_temp_id_reciever"))
                        && !order.getString("piece_of_password").equals(p.get("piece_of_password"))) {
                    return reply("fail", "取件密码错误");
                }
                complete(order, order.getString("knight_id"));
                return reply("pass", "验证成功");
            case "KnightResendPiecePassword":
                order.put("piece_of_password", String.format("%06d", new Random().nextInt(1000000)));
                return reply("pass", "取件密码已重新发送");
            case "KnightConfirmGoodSender":
                if (!isMine(order, knightId)) {
                    return reply("fail", "订单不存在");
                }
                update(order, p).put("status", "7");
                return reply("pass", "订单修改成功");
            case "fresh_undone_order_new":
                JSONArray vouchers = new JSONArray();
                for (Object item : data.getJSONArray("vouchers")) {
                    if (((JSONObject) item).getString("customer_id").equals(order.getString("customer_id"))) {
                        vouchers.add(item);
                    }
                }
                return reply("pass", "刷新成功").fluentPut("subtotal", order.getString("subtotal")).fluentPut("vouchers", vouchers);
            case "KnightPayCash":
                if (!isMine(order, knightId)) {
                    return reply("fail", "订单不存在");
                }
                order.put("pay_style", "0");
                order.put("status", "8");
                return reply("pass", "已收现金");
            case "KnightEndListOrder":
            case "KnightSubmitBuyOrder":
            case "KnightSubmitListOrder":
                if (!isMine(order, knightId) || "10".equals(status) || "3".equals(status)) {
                    return reply("fail", "订单状态已变化");
                }
                update(order, p).put("status", name.equals("KnightEndListOrder") ? "7" : "10");
                if (!name.equals("KnightEndListOrder")) {
                    complete(order, knightId);
                }
                return reply("1", "上报成功");
            case "KnightAcceptHandleOrder":
            case "KnightStartHandleOrder":
            case "KnightEndHandleOrder":
            case "KnightSubmitHandleOrder":
                String[] from = {"1", "2", "6", "8"};
                String[] to = {"2", "6", "8", "10"};
                int step = Arrays.asList("KnightAcceptHandleOrder", "KnightStartHandleOrder",
                        "KnightEndHandleOrder", "KnightSubmitHandleOrder").indexOf(name);
                if (knight == null || !from[step].equals(status) || step > 0 && !isMine(order, knightId)) {
                    return reply("fail", "订单状态已变化");
                }
                order.fluentPut("knight_id", knightId).fluentPut("knight_name", knight.getString("name")).put("status", to[step]);
                return reply("pass", "操作成功").fluentPut("data", new JSONObject().fluentPut("branch_id", order.getString("branch_id"))
                        .fluentPut("knight_id", knightId).fluentPut("knight_name", knight.getString("name"))
                        .fluentPut("order_id", order.getString("id")).fluentPut("status", Integer.parseInt(to[step])));
            default:
                return null;
        }
    }

    /**
     * Completes the order and files its commission with the knight's balance after it.
     */
    private static void complete(JSONObject order, String knightId) {
        order.put("status", "10");
        data.getJSONArray("commissions").add(record(knightId).fluentPut("order_id", order.getString("id"))
                .fluentPut("expense", order.getString("knight_charge"))
                .fluentPut("credit", find("knights", "knight_id", knightId).getString("saving")));
    }

    private static JSONObject userInfo(JSONObject knight, String host) {
        String knightId = knight.getString("knight_id");
        JSONObject info = reply("pass", "登录成功");
        info.putAll(knight);
        info.remove("password");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int todayOrders = 0;
        double todayIncome = 0;
        for (Object item : records("commissions", knightId)) {
            JSONObject c = (JSONObject) item;
            if (c.getString("created_at").startsWith(today)) {
                todayOrders++;
                todayIncome += c.getDoubleValue("expense");
            }
        }
        int unread = 0;
        StringBuilder ids = new StringBuilder();
        for (Object item : data.getJSONArray("announcements")) {
            String id = ((JSONObject) item).getString("id");
            ids.append(ids.length() == 0 ? "" : ",").append(id);
            unread += isRead(knightId, id) ? 0 : 1;
        }
        int all = 0;
        for (Object item : data.getJSONArray("orders")) {
            all += knightId.equals(((JSONObject) item).getString("knight_id")) ? 1 : 0;
        }
        return info.fluentPut("knight_portrait_url", "http://" + host + "/portrait/" + knightId + ".png")
                .fluentPut("avatar", "http://" + host + "/portrait/" + knightId + ".png")
                .fluentPut("total_orders_number", String.valueOf(all))
                .fluentPut("completed_orders_number", String.valueOf(orders(knightId, "10").size()))
                .fluentPut("total_undone_orders_number", String.valueOf(orders(knightId, "2", "6", "7", "8").size()))
                .fluentPut("total_driver_cancelled_orders_number", String.valueOf(orders(knightId, "3").size()))
                .fluentPut("total_customer_cancelled_orders_number", String.valueOf(orders(knightId, "4", "5").size()))
                .fluentPut("total_rejected_orders_number", String.valueOf(rejected(knightId).size()))
                .fluentPut("onsite_waiting_order_id", "")
                .fluentPut("orders_count_today", String.valueOf(todayOrders))
                .fluentPut("incomes_count_today", money(todayIncome))
                .fluentPut("all_announcements_ids", ids.toString())
                .fluentPut("unread_annoucement_count", String.valueOf(unread));
    }

    /**
     * The price list page (PriceListActivity): one row per order type, from the seeded prices.
     */
    private static synchronized String priceList() {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><table>"
                + "<tr><th>类型</th><th>时段</th><th>起步价</th></tr>");
        for (Object item : data.getJSONArray("knight_prices")) {
            JSONObject price = (JSONObject) item;
            html.append("<tr><td>").append(price.getString("knight_type")).append("</td><td>").append(price.getString("period"))
                    .append("</td><td>").append(price.getString("price")).append("元</td></tr>");
        }
        return html.append("</table></body></html>").toString();
    }

    /**
     * The knight registration page (RegisterActivity) for the city its path names.
     */
    private static String registerPage(String city) {
        return "<html><head><meta charset=\"utf-8\"></head><body><h1>骑士注册</h1><p>城市：" + city + "</p></body></html>";
    }

    private static JSONObject withdraw(JSONObject knight, Map<String, String> p) {
        double amount = parseDouble(p.get("withdraw_amount"));
        if (knight == null || amount <= 0) {
            return reply("fail", "提现金额有误");
        }
        double saving = knight.getDoubleValue("saving");
        if (saving - amount < knight.getDoubleValue("mini_saving")) {
            return reply("fail", "余额不足");
        }
        knight.put("saving", money(saving - amount));
        knight.put("review_withdraw_amount", money(knight.getDoubleValue("review_withdraw_amount") + amount));
        knight.put("total_withdraw_amount", money(knight.getDoubleValue("total_withdraw_amount") + amount));
        data.getJSONArray("withdraws").add(record(knight.getString("knight_id"))
                .fluentPut("withdraw_amount", money(amount)).fluentPut("status", "1").fluentPut("reason", ""));
        return reply("pass", "提现申请已提交").fluentPut("saving", knight.getString("saving"))
                .fluentPut("review_withdraw_amount", knight.getString("review_withdraw_amount"))
                .fluentPut("total_withdraw_amount", knight.getString("total_withdraw_amount"));
    }

    /**
     * Files an unpaid recharge and answers the order the payment app needs; nothing is credited
     * here.
     */
    private static JSONObject charge(JSONObject knight, Map<String, String> p) {
        // WeChat's total_fee is in fen, Alipay's in yuan
        double fee = parseDouble(p.get("total_fee")) / ("1".equals(p.get("pay_style")) ? 100 : 1);
        if (knight == null || fee <= 0) {
            return reply("fail", "充值金额有误");
        }
        String id = String.valueOf(nextId++);
        data.getJSONArray("charges").add(record(knight.getString("knight_id")).fluentPut("id", id)
                .fluentPut("recharge", money(fee)).fluentPut("status", "0"));
        JSONObject answer = reply("pass", "下单成功");
        if ("2".equals(p.get("pay_style"))) {
            // Unlike a real Alipay app-payment order string, which must be signed with the
            // merchant's key, this string carries no sign or sign_type field.
            return answer.fluentPut("alipay", "out_trade_no=" + id + "&total_amount=" + money(fee) + "&subject=knight_charge");
        }
        String nonce = Long.toHexString(new Random().nextLong());
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // WeChat Pay expects a registered app id, a merchant id and a signature over the request
        // fields made with the merchant key. Here appid and partnerid are fixed to "standin", and
        // sign is only the hex hashCode of id, nonce and timestamp.
        return answer.fluentPut("partnerid", "standin").fluentPut("prepay_id", "prepay" + id)
                .fluentPut("wxpay", new JSONObject().fluentPut("appid", "standin").fluentPut("nonce_str", nonce)
                        .fluentPut("package", "Sign=WXPay").fluentPut("timestamp", timestamp)
                        .fluentPut("sign", Integer.toHexString((id + nonce + timestamp).hashCode())));
    }

    private static JSONObject create(JSONObject knight, Map<String, String> p) {
        String id = String.valueOf(nextId++);
        JSONObject order = update(newOrder(), p);
        for (String[] pair : new String[][]{{"sender_latitude", "sender_lat"}, {"sender_longitude", "sender_lng"},
                {"reciever_latitude", "reciever_lat"}, {"reciever_longitude", "reciever_lng"},
                {"buy_latitude", "buy_lat"}, {"buy_longitude", "buy_lng"}}) {
            if (p.containsKey(pair[0])) {
                order.put(pair[1], p.get(pair[0]));
            }
        }
        order.put("subtotal", money(parseDouble(order.getString("subtotal").replaceAll("[^0-9.]", ""))));
        order.fluentPut("id", id).fluentPut("order_id", id).fluentPut("knight_id", knight.getString("knight_id"))
                .fluentPut("knight_name", knight.getString("name"))
                .fluentPut("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
                .put("status", "2");
        order.getJSONObject("order_price").put("knight_type", order.getString("knight_type"));
        data.getJSONArray("orders").add(order);
        return order;
    }

    /**
     * Copies the posted fields that the order holds; the keys that name the request stay out.
     */
    private static JSONObject update(JSONObject order, Map<String, String> p) {
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (order.containsKey(e.getKey()) && !e.getKey().matches("id|order_id|status|knight_id|appname|company")) {
                order.put(e.getKey(), e.getValue());
            }
        }
        return order;
    }

    /**
     * An order with every field the app reads, at its default value.
     */
    private static JSONObject newOrder() {
        JSONObject defaults = data.getJSONObject("order_defaults");
        return ((JSONObject) defaults.clone()).fluentPut("order_price", defaults.getJSONObject("order_price").clone());
    }

    private static JSONObject find(String list, String key, String value) {
        if (value == null) {
            return null;
        }
        for (Object item : data.getJSONArray(list)) {
            JSONObject o = (JSONObject) item;
            if (value.equals(o.getString(key))) {
                return o;
            }
        }
        return null;
    }

    private static JSONArray orders(String knightId, String... statuses) {
        JSONArray found = new JSONArray();
        for (Object item : data.getJSONArray("orders")) {
            JSONObject o = (JSONObject) item;
            if (o.getString("knight_id").equals(knightId) && Arrays.asList(statuses).contains(o.getString("status"))) {
                found.add(o);
            }
        }
        return found;
    }

    private static JSONArray rejected(String knightId) {
        JSONArray found = new JSONArray();
        for (Object item : data.getJSONArray("orders")) {
            if (("," + ((JSONObject) item).getString("reject_knight_id") + ",").contains("," + knightId + ",")) {
                found.add(item);
            }
        }
        return found;
    }

    /**
     * The records of one knight in a list (such as "withdraws" or "feedbacks"), newest first.
     */
    public static synchronized JSONArray records(String list, String knightId) {
        JSONArray found = new JSONArray();
        for (Object item : data.getJSONArray(list)) {
            if (((JSONObject) item).getString("knight_id").equals(knightId)) {
                found.add(0, item);
            }
        }
        return found;
    }

    private static JSONObject record(String knightId) {
        return new JSONObject().fluentPut("id", String.valueOf(nextId++)).fluentPut("knight_id", knightId)
                .fluentPut("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    }

    private static JSONArray page(JSONArray all, Map<String, String> p) {
        int from = Math.min(all.size(), parseInt(p.get("page_number")) * PAGE_SIZE);
        return new JSONArray(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    private static boolean isRead(String knightId, String announcementId) {
        for (Object item : data.getJSONArray("announcement_reads")) {
            JSONObject r = (JSONObject) item;
            if (r.getString("knight_id").equals(knightId) && r.getString("annoucement_id").equals(announcementId)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isMine(JSONObject order, String knightId) {
        return order.getString("knight_id").equals(knightId);
    }

    private static JSONObject reply(String result, String message) {
        return new JSONObject().fluentPut("result", result).fluentPut("msg", message).fluentPut("message", message);
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double parseDouble(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    private static void parseForm(String text, Map<String, String> params) throws IOException {
        if (isEmpty(text)) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
