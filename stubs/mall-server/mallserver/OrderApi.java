/*
 * Mall server stand-in: order confirmation, coupons on an order, orders, payment page, refunds and
 * the receipt (OrderShop.*, ShopCoupon.getCanUseList / useCoupon, User.orderInfo).
 */
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import static mallserver.MallServer.ERR;
import static mallserver.MallServer.ApiError;
import static mallserver.MallServer.contains;
import static mallserver.MallServer.money;
import static mallserver.MallServer.ok;
import static mallserver.MallServer.str;

final class OrderApi {
    private OrderApi() {
    }

    static void register(MallServer s) {
        s.methods.put("OrderShop.getOrderGoodsInfo", OrderApi::getOrderGoodsInfo);
        s.methods.put("ShopCoupon.getCanUseList", OrderApi::getCanUseList);
        s.methods.put("ShopCoupon.useCoupon", OrderApi::useCoupon);
        s.methods.put("OrderShop.create", r -> create(r, false));
        s.methods.put("OrderShop.createQuick", r -> create(r, true));
        s.methods.put("OrderShop.getList", OrderApi::getList);
        s.methods.put("OrderShop.getRefundList", OrderApi::getRefundList);
        s.methods.put("OrderShop.getRefundInfo", OrderApi::getRefundInfo);
        s.methods.put("OrderShop.applyRefund", OrderApi::applyRefund);
        s.methods.put("OrderShop.cancelRefund", OrderApi::cancelRefund);
        s.methods.put("User.orderInfo", OrderApi::orderInfo);
    }

    /** One goods of an order being confirmed. */
    static class Item {
        final JsonObject goods;
        final int number;
        final double price;

        Item(JsonObject goods, int number, double price) {
            this.goods = goods;
            this.number = number;
            this.price = price;
        }
    }

    /**
     * What an order would hold, by shop: the one goods bought now, or the selected cart lines of that city
     * (city "0", sent while no address is chosen, or none: every city).
     */
    static Map<String, List<Item>> basket(MallServer.Req r, boolean quick, String numberParam, String cityId) {
        MallServer s = r.server;
        cityId = "0".equals(cityId) ? "" : cityId;
        Map<String, List<Item>> byShop = new LinkedHashMap<>();
        if (quick) {
            JsonObject g = GoodsApi.goods(s, r.get("goodsId"));
            int number = r.getInt(numberParam, 0);
            if (!GoodsApi.onSale(g)) {
                throw new ApiError(ERR, "商品已下架");
            }
            if (number < 1) {
                throw new ApiError(ERR, "数量不可以为0");
            }
            if (number > Integer.parseInt(str(g, "stock"))) {
                throw new ApiError(ERR, "商品库存不足");
            }
            add(byShop, new Item(g, number, GoodsApi.unitPrice(s, g, number)));
            return byShop;
        }
        for (JsonElement e : CartApi.cart(r)) {
            JsonObject line = e.getAsJsonObject();
            JsonObject g = GoodsApi.goods(s, str(line, "goodsId"));
            String city = str(GoodsApi.distributor(s, str(g, "distributorId")), "cityId");
            if (GoodsApi.onSale(g) && "1".equals(str(line, "selected")) && (cityId.isEmpty() || cityId.equals(city))) {
                int number = line.get("number").getAsInt();
                add(byShop, new Item(g, number, GoodsApi.unitPrice(s, g, number)));
            }
        }
        return byShop;
    }

    private static void add(Map<String, List<Item>> byShop, Item item) {
        byShop.computeIfAbsent(str(item.goods, "distributorId"), k -> new ArrayList<>()).add(item);
    }

    static double goodsMoney(List<Item> items) {
        double sum = 0;
        for (Item i : items) {
            sum += i.price * i.number;
        }
        return sum;
    }

    /** The account's received, unused coupons of the shop whose minimum the money reaches. */
    static List<JsonObject> usableCoupons(MallServer s, String accountId, String distributorId, double money) {
        List<JsonObject> usable = new ArrayList<>();
        JsonArray received = s.accountList("receivedCoupons", accountId);
        for (JsonElement e : s.list("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "distributorId").equals(distributorId) && contains(received, str(c, "id"))
                    && money >= Double.parseDouble(str(c, "use_min_money"))) {
                usable.add(c);
            }
        }
        return usable;
    }

    /** The coupon's discount on this shop's part of the order; "0" or "" means none. */
    static double discount(MallServer s, String accountId, String distributorId, double money, String couponId) {
        if (couponId == null || couponId.isEmpty() || couponId.equals("0")) {
            return 0;
        }
        for (JsonObject c : usableCoupons(s, accountId, distributorId, money)) {
            if (str(c, "id").equals(couponId)) {
                return Double.parseDouble(str(c, "money"));
            }
        }
        throw new ApiError(ERR, "优惠券不可用");
    }

    static JsonObject getOrderGoodsInfo(MallServer.Req r) {
        String accountId = str(r.account(), "id");
        r.server.chosenCoupons.remove(r.get("session"));
        Item item = basket(r, true, "number", "").values().iterator().next().get(0);
        JsonObject d = GoodsApi.distributor(r.server, str(item.goods, "distributorId"));
        double money = item.price * item.number;
        JsonObject data = new JsonObject();
        data.addProperty("cityId", str(d, "cityId"));
        data.addProperty("distributorId", str(d, "id"));
        data.addProperty("distributorName", str(d, "name"));
        data.addProperty("goodsPrice", money(money));
        data.addProperty("isCanUseCoupon", usableCoupons(r.server, accountId, str(d, "id"), money).isEmpty() ? "0" : "1");
        data.addProperty("thumb", r.server.abs(str(item.goods, "thumb")));
        data.addProperty("number", String.valueOf(item.number));
        return ok(data);
    }

    static JsonObject getCanUseList(MallServer.Req r) {
        String accountId = str(r.account(), "id");
        boolean quick = "quick".equals(r.get("type"));
        List<Item> items = basket(r, quick, "goodsNumber", quick ? "" : r.get("addressId")).get(r.get("distributorId"));
        JsonArray list = new JsonArray();
        if (items != null) {
            for (JsonObject c : usableCoupons(r.server, accountId, r.get("distributorId"), goodsMoney(items))) {
                list.add(c.deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ok(data);
    }

    /**
     * The totals of the order with the chosen coupons taken off, by shop and in all. The app sends
     * only the shop just chosen for: it joins the choices made since the confirmation was loaded.
     */
    static JsonObject useCoupon(MallServer.Req r) {
        String accountId = str(r.account(), "id");
        boolean quick = "quick".equals(r.get("type"));
        JsonObject chosen = r.server.chosenCoupons.computeIfAbsent(r.get("session"), k -> new JsonObject());
        for (Map.Entry<String, JsonElement> e : parseObject(r.get("shopCouponId")).entrySet()) {
            chosen.add(e.getKey(), e.getValue());
        }
        JsonArray list = new JsonArray();
        double all = 0;
        for (Map.Entry<String, List<Item>> shop : basket(r, quick, "goodsNumber", quick ? "" : r.get("cityId")).entrySet()) {
            double money = goodsMoney(shop.getValue());
            double total = money - discount(r.server, accountId, shop.getKey(), money,
                    chosen.has(shop.getKey()) ? chosen.get(shop.getKey()).getAsString() : "0");
            all += total;
            JsonObject item = new JsonObject();
            JsonObject info = new JsonObject();
            info.addProperty("distributorId", shop.getKey());
            item.add("info", info);
            JsonObject t = new JsonObject();
            t.addProperty("totalMoney", Double.parseDouble(money(total)));
            item.add("total", t);
            list.add(item);
        }
        JsonObject reply = ok(null);
        JsonObject total = new JsonObject();
        total.addProperty("totalMoney", money(all));
        reply.add("total", total);
        reply.add("list", list);
        return reply;
    }

    private static JsonObject parseObject(String json) {
        try {
            JsonElement e = JsonParser.parseString(json);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** One order per shop; the cart lines ordered leave the cart, the coupons used are spent. */
    static JsonObject create(MallServer.Req r, boolean quick) {
        MallServer s = r.server;
        String accountId = str(r.account(), "id");
        JsonObject address = null;
        for (JsonElement e : s.accountList("addresses", accountId)) {
            if (str(e.getAsJsonObject(), "id").equals(r.get("userAddressId"))) {
                address = e.getAsJsonObject();
            }
        }
        if (address == null) {
            throw new ApiError(ERR, "请选择收货地址");
        }
        String payType = "2".equals(r.get("payType")) ? "2" : "1";
        Map<String, List<Item>> basket = basket(r, quick, "number", quick ? "" : str(address, "cityId"));
        if (basket.isEmpty()) {
            throw new ApiError(ERR, "该地区暂无商家配送");
        }
        JsonObject notes = quick ? null : parseObject(r.get("msg"));
        JsonObject coupons = quick ? null : parseObject(r.get("couponsId"));
        StringBuilder ids = new StringBuilder();
        List<JsonObject> orders = new ArrayList<>();
        for (Map.Entry<String, List<Item>> shop : basket.entrySet()) {
            String couponId = quick ? r.get("couponsId") : coupons.has(shop.getKey()) ? coupons.get(shop.getKey()).getAsString() : "0";
            String note = quick ? r.get("msg") : notes.has(shop.getKey()) ? notes.get(shop.getKey()).getAsString() : "";
            JsonObject order = new JsonObject();
            order.addProperty("id", s.nextId());
            order.addProperty("accountId", accountId);
            order.addProperty("distributorId", shop.getKey());
            order.addProperty("status", payType.equals("1") ? "10" : "20");
            order.addProperty("payType", payType);
            order.addProperty("addressId", str(address, "id"));
            order.addProperty("msg", note.equals("0") ? "" : note);
            order.addProperty("fee", "0.00");
            order.addProperty("discount", money(discount(s, accountId, shop.getKey(), goodsMoney(shop.getValue()), couponId)));
            order.addProperty("couponId", couponId);
            order.addProperty("createTime", System.currentTimeMillis() / 1000);
            JsonArray goods = new JsonArray();
            for (Item i : shop.getValue()) {
                JsonObject line = new JsonObject();
                line.addProperty("goodsId", str(i.goods, "id"));
                line.addProperty("name", str(i.goods, "title"));
                line.addProperty("thumb", str(i.goods, "thumb"));
                line.addProperty("number", i.number);
                line.addProperty("price", money(i.price));
                goods.add(line);
            }
            order.add("goods", goods);
            orders.add(order);
            ids.append(ids.length() == 0 ? "" : ",").append(str(order, "id"));
        }
        // Every part checked out: now spend the coupons and stock, and empty the cart lines.
        for (JsonObject order : orders) {
            spendCoupon(s, accountId, str(order, "couponId"));
            for (JsonElement e : order.getAsJsonArray("goods")) {
                JsonObject line = e.getAsJsonObject();
                JsonObject g = GoodsApi.goods(s, str(line, "goodsId"));
                g.addProperty("stock", String.valueOf(Integer.parseInt(str(g, "stock")) - line.get("number").getAsInt()));
                if (!quick) {
                    JsonArray cart = CartApi.cart(r);
                    for (int i = cart.size() - 1; i >= 0; i--) {
                        if (str(cart.get(i).getAsJsonObject(), "goodsId").equals(str(line, "goodsId"))) {
                            cart.remove(i);
                        }
                    }
                }
            }
            s.list("orders").add(order);
        }
        JsonObject data = new JsonObject();
        data.addProperty("orderId", ids.toString());
        data.addProperty("url", payType.equals("1") ? s.base + "pay/" + ids + "?session=" + r.get("session") : "");
        JsonObject reply = ok(data);
        reply.addProperty("msg", "下单成功");
        return reply;
    }

    private static void spendCoupon(MallServer s, String accountId, String couponId) {
        JsonArray received = s.accountList("receivedCoupons", accountId);
        for (int i = received.size() - 1; i >= 0; i--) {
            if (received.get(i).getAsString().equals(couponId)) {
                received.remove(i);
                s.accountList("usedCoupons", accountId).add(couponId);
            }
        }
    }

    static String statusTxt(String status) {
        switch (status) {
            case "10": return "待付款";
            case "20": return "待发货";
            case "30": return "待收货";
            case "40": return "已收货";
            default: return "";
        }
    }

    static String time(long seconds) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new Date(seconds * 1000));
    }

    static double amount(JsonObject order) {
        double sum = 0;
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject line = e.getAsJsonObject();
            sum += Double.parseDouble(str(line, "price")) * line.get("number").getAsInt();
        }
        return sum - Double.parseDouble(str(order, "discount")) + Double.parseDouble(str(order, "fee"));
    }

    static JsonObject order(MallServer.Req r, String id) {
        JsonObject o = r.server.find("orders", id);
        if (o == null || !str(o, "accountId").equals(str(r.account(), "id"))) {
            throw new ApiError(ERR, "订单不存在");
        }
        return o;
    }

    /** type as the order screen's entries: 1 all, 2 to pay, 3 to ship, 4 to receive, 5 received. */
    static JsonObject getList(MallServer.Req r) {
        MallServer s = r.server;
        String accountId = str(r.account(), "id");
        String[] statusOf = {"", "", "10", "20", "30", "40"};
        int type = r.getInt("type", 1);
        String status = type >= 2 && type <= 5 ? statusOf[type] : "";
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "accountId").equals(accountId) && (status.isEmpty() || status.equals(str(o, "status")))) {
                found.add(0, o);
            }
        }
        JsonArray data = new JsonArray();
        for (JsonObject o : GoodsApi.page(r, found)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", str(o, "id"));
            item.addProperty("orderSn", "SN" + str(o, "id"));
            item.addProperty("status", str(o, "status"));
            item.addProperty("statusTxt", statusTxt(str(o, "status")));
            item.addProperty("amount", money(amount(o)));
            item.addProperty("distributorName", str(GoodsApi.distributor(s, str(o, "distributorId")), "name"));
            item.addProperty("createTimeTxt", time(o.get("createTime").getAsLong()));
            JsonArray goods = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("goods")) {
                JsonObject line = e.getAsJsonObject().deepCopy();
                line.addProperty("thumb", s.abs(str(line, "thumb")));
                line.addProperty("number", str(line, "number"));
                goods.add(line);
            }
            item.add("goods", goods);
            data.add(item);
        }
        return ok(data);
    }

    /** The payment page of OrderShop.create's url; paying there marks the orders paid and tells the app. */
    static String payPage(MallServer s, String ids, String session, boolean pay) {
        synchronized (s) {
            String accountId = s.sessions.get(session);
            StringBuilder html = new StringBuilder("<html><head><meta charset='utf-8'><title>订单支付</title></head><body>");
            double sum = 0;
            List<JsonObject> orders = new ArrayList<>();
            for (String id : ids.split(",")) {
                JsonObject o = s.find("orders", id);
                if (o == null || accountId == null || !str(o, "accountId").equals(accountId)) {
                    return html.append("<p>订单不存在</p></body></html>").toString();
                }
                orders.add(o);
                sum += amount(o);
            }
            if (pay) {
                for (JsonObject o : orders) {
                    if ("10".equals(str(o, "status"))) {
                        o.addProperty("status", "20");
                    }
                }
                return html.append("<p>支付成功</p><script>android.init_init('").append(ids)
                        .append("');</script></body></html>").toString();
            }
            return html.append("<p>应付金额：¥").append(money(sum)).append("</p><form method='post' action='/pay/").append(ids)
                    .append("?session=").append(session).append("'><button type='submit'>确认支付</button></form></body></html>").toString();
        }
    }

    static String refundStatusTxt(String status) {
        switch (status) {
            case "10": return "等待审核";
            case "20": return "退款完成";
            case "-10": return "店铺未通过";
            case "-20": return "平台未通过";
            case "-30": return "已关闭";
            default: return "";
        }
    }

    private static JsonObject refundOf(MallServer.Req r) {
        JsonObject refund = r.server.find("refunds", r.get("orid"));
        if (refund == null || !str(refund, "accountId").equals(str(r.account(), "id"))) {
            throw new ApiError(ERR, "退款不存在");
        }
        return refund;
    }

    private static JsonObject refundJson(MallServer s, JsonObject refund, boolean detail) {
        JsonObject order = s.find("orders", str(refund, "orderId"));
        JsonObject d = GoodsApi.distributor(s, str(order, "distributorId"));
        JsonObject o = new JsonObject();
        o.addProperty("id", str(refund, "id"));
        o.addProperty("status", str(refund, "status"));
        o.addProperty("status_txt", refundStatusTxt(str(refund, "status")));
        JsonObject dis = new JsonObject();
        dis.addProperty("name", str(d, "name"));
        dis.addProperty("mobile", str(d, "mobile"));
        o.add("disInfo", dis);
        JsonArray goods = new JsonArray();
        for (JsonElement e : refund.getAsJsonArray("goods")) {
            JsonObject line = e.getAsJsonObject().deepCopy();
            line.addProperty("thumb", s.abs(str(line, "thumb")));
            line.addProperty("number", str(line, "number"));
            goods.add(line);
        }
        o.add("goods", goods);
        if (detail) {
            o.addProperty("money", str(refund, "money"));
            o.addProperty("cause_text", str(refund, "cause_text"));
            o.addProperty("content", str(refund, "content"));
            o.addProperty("create_time_txt", time(refund.get("createTime").getAsLong()));
            o.addProperty("refund_sn", "RF" + str(refund, "id"));
            JsonObject ord = new JsonObject();
            ord.addProperty("amount", money(amount(order)));
            ord.addProperty("orderSn", "SN" + str(order, "id"));
            o.add("ordInfo", ord);
        }
        return o;
    }

    static JsonObject getRefundList(MallServer.Req r) {
        String accountId = str(r.account(), "id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : r.server.list("refunds")) {
            if (str(e.getAsJsonObject(), "accountId").equals(accountId)) {
                found.add(0, e.getAsJsonObject());
            }
        }
        JsonArray data = new JsonArray();
        for (JsonObject refund : GoodsApi.page(r, found)) {
            data.add(refundJson(r.server, refund, false));
        }
        return ok(data);
    }

    static JsonObject getRefundInfo(MallServer.Req r) {
        return ok(refundJson(r.server, refundOf(r), true));
    }

    /** A whole ("all") or part refund of one goods of a paid order, up to what was paid and not yet refunded. */
    static JsonObject applyRefund(MallServer.Req r) {
        MallServer s = r.server;
        JsonObject order = order(r, r.get("orderId"));
        if (!"20".equals(str(order, "status")) && !"30".equals(str(order, "status")) && !"40".equals(str(order, "status"))) {
            throw new ApiError(ERR, "该订单不能退款");
        }
        JsonObject line = null;
        for (JsonElement e : order.getAsJsonArray("goods")) {
            if (str(e.getAsJsonObject(), "goodsId").equals(r.get("goodsId"))) {
                line = e.getAsJsonObject();
            }
        }
        if (line == null) {
            throw new ApiError(ERR, "订单中没有该商品");
        }
        int bought = line.get("number").getAsInt();
        int number = "all".equals(r.get("type")) ? bought : r.getInt("number", 0);
        if (number < 1 || number > bought) {
            throw new ApiError(ERR, "退款数量应在1到" + bought + "之间");
        }
        if (r.get("cause").trim().isEmpty()) {
            throw new ApiError(ERR, "请选择退款原因");
        }
        double refundable = Double.parseDouble(str(line, "price")) * number;
        double taken = 0, takenOrder = 0;
        for (JsonElement e : s.list("refunds")) {
            JsonObject other = e.getAsJsonObject();
            if (str(other, "orderId").equals(str(order, "id")) && ("10".equals(str(other, "status")) || "20".equals(str(other, "status")))) {
                takenOrder += Double.parseDouble(str(other, "money"));
                if (str(other.getAsJsonArray("goods").get(0).getAsJsonObject(), "goodsId").equals(r.get("goodsId"))) {
                    taken += Double.parseDouble(str(other, "money"));
                }
            }
        }
        // 不超过这件商品未退的部分，也不超过整单实付（扣掉优惠、加上运费）未退的部分
        refundable = Math.min(refundable, Math.min(Double.parseDouble(str(line, "price")) * bought - taken, amount(order) - takenOrder));
        double money;
        try {
            money = Double.parseDouble(r.get("money").trim());
        } catch (NumberFormatException e) {
            throw new ApiError(ERR, "请输入退款金额");
        }
        if (money <= 0 || money > refundable + 1e-9) {
            throw new ApiError(ERR, "退款金额不能超过¥" + money(Math.max(0, refundable)));
        }
        JsonObject refund = new JsonObject();
        refund.addProperty("id", s.nextId());
        refund.addProperty("accountId", str(order, "accountId"));
        refund.addProperty("orderId", str(order, "id"));
        refund.addProperty("status", "10");
        refund.addProperty("type", "all".equals(r.get("type")) ? "all" : "part");
        refund.addProperty("money", money(money));
        refund.addProperty("cause_text", r.get("cause").trim());
        refund.addProperty("content", r.get("content"));
        refund.addProperty("createTime", System.currentTimeMillis() / 1000);
        JsonArray goods = new JsonArray();
        JsonObject g = new JsonObject();
        g.addProperty("goodsId", str(line, "goodsId"));
        g.addProperty("goods_name", str(line, "name"));
        g.addProperty("number", number);
        g.addProperty("thumb", str(line, "thumb"));
        g.addProperty("price", str(line, "price"));
        goods.add(g);
        refund.add("goods", goods);
        s.list("refunds").add(refund);
        JsonObject data = new JsonObject();
        data.addProperty("id", str(refund, "id"));
        JsonObject reply = ok(data);
        reply.addProperty("msg", "提交成功");
        return reply;
    }

    static JsonObject cancelRefund(MallServer.Req r) {
        JsonObject refund = refundOf(r);
        if (!"10".equals(str(refund, "status"))) {
            throw new ApiError(ERR, "该退款不能撤销");
        }
        refund.addProperty("status", "-30");
        JsonObject reply = ok(null);
        reply.addProperty("msg", "已撤销申请");
        return reply;
    }

    /** The order as a receipt prints it. */
    static JsonObject orderInfo(MallServer.Req r) {
        MallServer s = r.server;
        JsonObject o = order(r, r.get("orderId"));
        JsonObject address = null;
        for (JsonElement e : s.accountList("addresses", str(o, "accountId"))) {
            if (str(e.getAsJsonObject(), "id").equals(str(o, "addressId"))) {
                address = e.getAsJsonObject();
            }
        }
        JsonObject data = new JsonObject();
        JsonObject shop = new JsonObject();
        shop.addProperty("name", str(GoodsApi.distributor(s, str(o, "distributorId")), "name"));
        data.add("shopInfo", shop);
        data.addProperty("postType", "10");
        data.addProperty("postTypeTxt", "送货上门");
        data.addProperty("payTypeTxt", "2".equals(str(o, "payType")) ? "货到付款" : "在线支付");
        data.addProperty("orderSn", "SN" + str(o, "id"));
        data.addProperty("createTimeTxt", time(o.get("createTime").getAsLong()));
        data.addProperty("zqTimeTxt", "");
        JsonArray goods = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("goods")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("name", str(line, "name"));
            item.addProperty("number", str(line, "number"));
            item.addProperty("total_price", money(Double.parseDouble(str(line, "price")) * line.get("number").getAsInt()));
            goods.add(item);
        }
        data.add("goodsList", goods);
        data.addProperty("fee", str(o, "fee"));
        data.addProperty("discountAmount", str(o, "discount"));
        data.addProperty("tips", "0.00");
        data.addProperty("amount", money(amount(o)));
        data.addProperty("mobile", address == null ? "" : str(address, "mobile"));
        data.addProperty("userName", address == null ? "" : str(address, "name"));
        data.addProperty("userAddress", address == null ? "" : str(address, "provinceName") + str(address, "cityName")
                + str(address, "areaName") + str(address, "address"));
        data.addProperty("msg", str(o, "msg"));
        return ok(data);
    }
}
