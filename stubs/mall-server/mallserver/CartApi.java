/* Mall server stand-in: the shop's cart (CartShop.*). Totals are computed from the lines and the ladder prices. */
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static mallserver.MallServer.ERR;
import static mallserver.MallServer.ApiError;
import static mallserver.MallServer.money;
import static mallserver.MallServer.ok;
import static mallserver.MallServer.str;

final class CartApi {
    private CartApi() {
    }

    static void register(MallServer s) {
        s.methods.put("CartShop.getShopCartList", CartApi::getShopCartList);
        s.methods.put("CartShop.cartAdd", CartApi::cartAdd);
        s.methods.put("CartShop.cartCut", CartApi::cartCut);
        s.methods.put("CartShop.cartDel", CartApi::cartDel);
        s.methods.put("CartShop.cartClean", r -> {
            JsonArray cart = cart(r);
            while (cart.size() > 0) {
                cart.remove(0);
            }
            JsonObject reply = ok(null);
            reply.addProperty("msg", "购物车已清空");
            return reply;
        });
        s.methods.put("CartShop.cartSelected", CartApi::cartSelected);
    }

    static JsonArray cart(MallServer.Req r) {
        return r.server.accountList("carts", str(r.account(), "id"));
    }

    private static JsonObject lineOf(JsonArray cart, String goodsId) {
        for (JsonElement e : cart) {
            if (str(e.getAsJsonObject(), "goodsId").equals(goodsId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<String> ids(String commaJoined) {
        return Arrays.asList(commaJoined.split(","));
    }

    /** One cart line as the app reads it. */
    static JsonObject lineJson(MallServer s, JsonObject line) {
        JsonObject g = GoodsApi.goods(s, str(line, "goodsId"));
        int number = line.get("number").getAsInt();
        double price = GoodsApi.unitPrice(s, g, number);
        JsonObject o = new JsonObject();
        o.addProperty("id", str(line, "id"));
        o.addProperty("goods_id", str(g, "id"));
        o.addProperty("name", str(g, "title"));
        o.addProperty("thumb", s.abs(str(g, "thumb")));
        o.addProperty("unit", str(g, "unit"));
        o.addProperty("number", String.valueOf(number));
        o.addProperty("goods_price", money(price));
        o.addProperty("total_price", money(price * number));
        o.addProperty("selected", str(line, "selected"));
        o.addProperty("stock", str(g, "stock"));
        return o;
    }

    /**
     * The cart grouped by shop. expired picks the goods no longer sold; onlySelected and cityId narrow the
     * lines as the order screen asks.
     */
    static JsonObject groups(MallServer.Req r, boolean expired, boolean onlySelected, String cityId) {
        MallServer s = r.server;
        String accountId = str(r.account(), "id");
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonElement e : cart(r)) {
            JsonObject line = e.getAsJsonObject();
            JsonObject g = GoodsApi.goods(s, str(line, "goodsId"));
            JsonObject d = GoodsApi.distributor(s, str(g, "distributorId"));
            if (GoodsApi.onSale(g) == expired || (onlySelected && !"1".equals(str(line, "selected")))
                    || (!cityId.isEmpty() && !cityId.equals(str(d, "cityId")))) {
                continue;
            }
            JsonObject group = groups.get(str(d, "id"));
            if (group == null) {
                group = new JsonObject();
                JsonObject info = new JsonObject();
                info.addProperty("distributorId", str(d, "id"));
                info.addProperty("distributorName", str(d, "name"));
                info.addProperty("distributorTel", str(d, "mobile"));
                group.add("info", info);
                group.add("list", new JsonArray());
                groups.put(str(d, "id"), group);
            }
            group.getAsJsonArray("list").add(lineJson(s, line));
        }
        double money = 0, selectedMoney = 0;
        int number = 0, selectedNumber = 0;
        JsonArray data = new JsonArray();
        for (JsonObject group : groups.values()) {
            double gMoney = 0, gSelectedMoney = 0;
            int gNumber = 0, gSelectedNumber = 0;
            for (JsonElement e : group.getAsJsonArray("list")) {
                JsonObject line = e.getAsJsonObject();
                double total = Double.parseDouble(str(line, "total_price"));
                int n = Integer.parseInt(str(line, "number"));
                gMoney += total;
                gNumber += n;
                if ("1".equals(str(line, "selected"))) {
                    gSelectedMoney += total;
                    gSelectedNumber += n;
                }
            }
            String distributorId = str(group.getAsJsonObject("info"), "distributorId");
            group.getAsJsonObject("info").addProperty("isCanUseCoupon",
                    OrderApi.usableCoupons(s, accountId, distributorId, onlySelected ? gMoney : gSelectedMoney).size() > 0 ? "1" : "0");
            JsonObject total = new JsonObject();
            total.addProperty("goodsMoney", money(gMoney));
            total.addProperty("goodsNumber", String.valueOf(gNumber));
            total.addProperty("selectedGoodsMoney", money(gSelectedMoney));
            total.addProperty("selectedGoodsNumber", String.valueOf(gSelectedNumber));
            total.addProperty("fee", "0.00");
            total.addProperty("totalMoney", money(gMoney));
            group.add("total", total);
            data.add(group);
            money += gMoney;
            number += gNumber;
            selectedMoney += gSelectedMoney;
            selectedNumber += gSelectedNumber;
        }
        JsonObject total = new JsonObject();
        total.addProperty("goodsMoney", money(money));
        total.addProperty("fee", "0.00");
        total.addProperty("totalMoney", money(money));
        total.addProperty("totalSelectedMoney", money(selectedMoney));
        total.addProperty("totalGoodsNumber", String.valueOf(number));
        total.addProperty("totalSelectedGoodsNumber", String.valueOf(selectedNumber));
        JsonObject reply = ok(data);
        reply.add("total", total);
        JsonObject activity = new JsonObject();
        activity.addProperty("showSkillMsg", "");
        reply.add("activity", activity);
        return reply;
    }

    static JsonObject getShopCartList(MallServer.Req r) {
        r.server.chosenCoupons.remove(r.get("session")); // a confirmation loaded afresh has no coupons chosen
        // the order screen sends city "0" while no address is chosen: then every city
        return groups(r, "-1".equals(r.get("type")), "1".equals(r.get("selected")), "0".equals(r.get("cityId")) ? "" : r.get("cityId"));
    }

    private static JsonObject totals(MallServer.Req r) {
        return groups(r, false, false, "").getAsJsonObject("total");
    }

    /** A changed line and the cart's totals, as cartAdd and cartCut answer. */
    private static JsonObject lineReply(MallServer.Req r, JsonObject line) {
        JsonObject reply = ok(lineJson(r.server, line));
        reply.add("total", totals(r));
        return reply;
    }

    /** type "1" sets the quantity, otherwise number is added; a quantity over the stock is cut to it. */
    static JsonObject cartAdd(MallServer.Req r) {
        JsonObject g = GoodsApi.goods(r.server, r.get("goodsId"));
        if (!GoodsApi.onSale(g)) {
            throw new ApiError(ERR, "商品已下架");
        }
        int stock = Integer.parseInt(str(g, "stock"));
        int number = r.getInt("number", 1);
        if (number < 1) {
            throw new ApiError(ERR, "商品数量不能少于1");
        }
        if (stock < 1) {
            throw new ApiError(ERR, "商品库存不足");
        }
        JsonArray cart = cart(r);
        JsonObject line = lineOf(cart, str(g, "id"));
        if (line == null) {
            line = new JsonObject();
            line.addProperty("id", r.server.nextId());
            line.addProperty("goodsId", str(g, "id"));
            line.addProperty("number", 0);
            line.addProperty("selected", "1");
            cart.add(line);
        }
        int wanted = "1".equals(r.get("type")) ? number : line.get("number").getAsInt() + number;
        line.addProperty("number", Math.min(wanted, stock));
        return lineReply(r, line);
    }

    static JsonObject cartCut(MallServer.Req r) {
        JsonObject line = lineOf(cart(r), r.get("goodsId"));
        if (line == null) {
            throw new ApiError(ERR, "购物车中没有该商品");
        }
        int left = line.get("number").getAsInt() - r.getInt("number", 1);
        if (left < 1) {
            throw new ApiError(ERR, "商品数量不能少于1");
        }
        line.addProperty("number", left);
        return lineReply(r, line);
    }

    /**
     * Deletes the lines named by cartId (the app sends the last ticked shop as distributorId too, which
     * deletes nothing by itself: nothing ticked, nothing deleted); answers what is left.
     */
    static JsonObject cartDel(MallServer.Req r) {
        JsonArray cart = cart(r);
        List<String> ids = ids(r.get("cartId"));
        for (int i = cart.size() - 1; i >= 0; i--) {
            if (ids.contains(str(cart.get(i).getAsJsonObject(), "id"))) {
                cart.remove(i);
            }
        }
        return ok(groups(r, false, false, "").get("data"));
    }

    /** type "1" selects the lines named by cartId, "0" and "-1" unselect them. */
    static JsonObject cartSelected(MallServer.Req r) {
        List<String> ids = ids(r.get("cartId"));
        String selected = "1".equals(r.get("type")) ? "1" : "0";
        for (JsonElement e : cart(r)) {
            if (ids.contains(str(e.getAsJsonObject(), "id"))) {
                e.getAsJsonObject().addProperty("selected", selected);
            }
        }
        JsonObject total = totals(r);
        JsonObject data = new JsonObject();
        data.addProperty("totalSelectedMoney", str(total, "totalSelectedMoney"));
        data.addProperty("totalSelectedGoodsNumber", str(total, "totalSelectedGoodsNumber"));
        return ok(data);
    }
}
