/* Mall server stand-in: goods, shops and their coupons (DistributorGoods.*, Distributor.*, ShopCoupon.*). */
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static mallserver.MallServer.ERR;
import static mallserver.MallServer.ApiError;
import static mallserver.MallServer.contains;
import static mallserver.MallServer.ok;
import static mallserver.MallServer.str;

final class GoodsApi {
    private GoodsApi() {
    }

    static void register(MallServer s) {
        s.methods.put("DistributorGoods.getList", GoodsApi::getList);
        s.methods.put("DistributorGoods.skillList", GoodsApi::skillList);
        s.methods.put("DistributorGoods.getInfo", GoodsApi::getInfo);
        s.methods.put("DistributorGoods.ladderList", r -> ok(ladder(goods(r.server, r.get("goodsId"))).deepCopy()));
        s.methods.put("DistributorGoods.getGoodsCategory", r -> ok(distributor(r.server, r.get("distributorId")).getAsJsonArray("categories").deepCopy()));
        s.methods.put("Distributor.getInfo", GoodsApi::distributorInfo);
        s.methods.put("ShopCoupon.getList", GoodsApi::couponList);
        s.methods.put("ShopCoupon.receiveCoupon", GoodsApi::receiveCoupon);
    }

    static JsonObject goods(MallServer s, String id) {
        JsonObject g = s.find("goods", id);
        if (g == null) {
            throw new ApiError(ERR, "商品不存在");
        }
        return g;
    }

    static JsonObject distributor(MallServer s, String id) {
        JsonObject d = s.find("distributors", id);
        if (d == null) {
            throw new ApiError(ERR, "店铺不存在");
        }
        return d;
    }

    static boolean onSale(JsonObject g) {
        return !g.has("onSale") || g.get("onSale").getAsBoolean();
    }

    /** The flash sale of the goods while it runs, else null. */
    static JsonObject skill(MallServer s, JsonObject g) {
        if (!g.has("skill")) {
            return null;
        }
        JsonObject skill = g.getAsJsonObject("skill");
        return endTime(s, skill) > System.currentTimeMillis() / 1000 ? skill : null;
    }

    static long endTime(MallServer s, JsonObject skill) {
        return s.startSeconds + skill.get("hours").getAsLong() * 3600;
    }

    static JsonArray ladder(JsonObject g) {
        return "2".equals(str(g, "priceType")) ? g.getAsJsonArray("ladderList") : new JsonArray();
    }

    /** The unit price for this quantity: the flash price, the ladder step it reaches, or the one price. */
    static double unitPrice(MallServer s, JsonObject g, int number) {
        JsonObject skill = skill(s, g);
        if (skill != null) {
            return Double.parseDouble(str(skill, "skill_price"));
        }
        double price = Double.parseDouble(str(g, "goodsPrice"));
        for (JsonElement e : ladder(g)) {
            JsonObject step = e.getAsJsonObject();
            int max = step.get("max").getAsInt();
            if (number >= step.get("min").getAsInt() && (max == 0 || number <= max)) {
                price = Double.parseDouble(str(step, "price"));
            }
        }
        return price;
    }

    static JsonObject listItem(MallServer s, JsonObject g) {
        JsonObject d = distributor(s, str(g, "distributorId"));
        JsonObject item = new JsonObject();
        for (String key : new String[]{"id", "distributorId", "title", "goodsPrice", "costPrice", "unit", "attrRl", "freeFeeText"}) {
            item.addProperty(key, str(g, key));
        }
        item.addProperty("distributorName", str(d, "name"));
        item.addProperty("thumb", s.abs(str(g, "thumb")));
        item.addProperty("sales", g.get("sales").getAsInt());
        item.addProperty("goodsServiceText", join(g.getAsJsonArray("goodsServiceText")));
        JsonObject skill = skill(s, g);
        item.addProperty("isSkill", skill == null ? 0 : 1);
        JsonObject skillInfo = new JsonObject();
        if (skill != null) {
            skillInfo.addProperty("title", str(skill, "title"));
            skillInfo.addProperty("skill_price", str(skill, "skill_price"));
        }
        item.add("skillInfo", skillInfo);
        return item;
    }

    private static String join(JsonArray a) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : a == null ? new JsonArray() : a) {
            sb.append(sb.length() == 0 ? "" : ",").append(e.getAsString());
        }
        return sb.toString();
    }

    private static double price(JsonObject g) {
        return Double.parseDouble(str(g, "goodsPrice"));
    }

    static JsonObject getList(MallServer.Req r) {
        MallServer s = r.server;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.list("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (!onSale(g)) {
                continue;
            }
            String type = r.get("type");
            if (!type.isEmpty() && !contains(g.getAsJsonArray("flags"), type)) {
                continue;
            }
            if (!r.get("cityId").isEmpty() && !str(distributor(s, str(g, "distributorId")), "cityId").equals(r.get("cityId"))) {
                continue;
            }
            if (!matches(r, "distributorId", g) || !matches(r, "distributorCateId", g) || !matches(r, "brandId", g)) {
                continue;
            }
            String keyword = r.get("keyword").trim();
            if (!keyword.isEmpty() && !str(g, "title").contains(keyword) && !str(g, "barcode").equals(keyword)) {
                continue;
            }
            double min = parse(r.get("minPrice"));
            double max = parse(r.get("maxPrice"));
            if (price(g) < min || (max > 0 && price(g) > max)) {
                continue;
            }
            found.add(g);
        }
        String order = r.get("order");
        if (order.equals("sales") || r.get("type").equals("hot")) {
            found.sort(Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed());
        } else if (order.equals("price_asc")) {
            found.sort(Comparator.comparingDouble(GoodsApi::price));
        } else if (order.equals("price_desc")) {
            found.sort(Comparator.comparingDouble(GoodsApi::price).reversed());
        }
        JsonArray data = new JsonArray();
        for (JsonObject g : page(r, found)) {
            data.add(listItem(s, g));
        }
        return ok(data);
    }

    private static boolean matches(MallServer.Req r, String key, JsonObject g) {
        return r.get(key).isEmpty() || r.get(key).equals(str(g, key));
    }

    private static double parse(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static <T> List<T> page(MallServer.Req r, List<T> all) {
        int number = Math.max(1, r.getInt("number", 10));
        int from = (Math.max(1, r.getInt("page", 1)) - 1) * number;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + number));
    }

    static JsonObject skillList(MallServer.Req r) {
        MallServer s = r.server;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.list("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (onSale(g) && skill(s, g) != null && (r.get("cityId").isEmpty()
                    || str(distributor(s, str(g, "distributorId")), "cityId").equals(r.get("cityId")))) {
                found.add(g);
            }
        }
        JsonArray data = new JsonArray();
        for (JsonObject g : page(r, found)) {
            JsonObject skill = skill(s, g);
            JsonObject item = new JsonObject();
            item.addProperty("goods_id", str(g, "id"));
            item.addProperty("distributor_id", str(g, "distributorId"));
            item.addProperty("title", str(skill, "title"));
            item.addProperty("skill_price", str(skill, "skill_price"));
            item.addProperty("goods_price", str(g, "goodsPrice"));
            item.addProperty("total_number", str(skill, "total_number"));
            item.addProperty("receive_number", str(skill, "receive_number"));
            item.addProperty("end_time", endTime(s, skill));
            JsonObject info = new JsonObject();
            info.addProperty("thumb", s.abs(str(g, "thumb")));
            info.addProperty("name", str(g, "title"));
            info.addProperty("goods_attr", str(g, "attrRl"));
            item.add("goodsInfo", info);
            data.add(item);
        }
        return ok(data);
    }

    /** The session's account, or null when the request has none (a guest may browse). */
    static JsonObject optionalAccount(MallServer.Req r) {
        String id = r.server.sessions.get(r.get("session"));
        return id == null ? null : r.server.find("accounts", id);
    }

    static boolean isFav(MallServer.Req r, String listName, String id) {
        JsonObject a = optionalAccount(r);
        return a != null && contains(r.server.accountList(listName, str(a, "id")), id);
    }

    static JsonObject getInfo(MallServer.Req r) {
        MallServer s = r.server;
        JsonObject g = goods(s, r.get("goodsId"));
        if (!onSale(g)) {
            throw new ApiError(ERR, "商品已下架");
        }
        JsonObject d = distributor(s, str(g, "distributorId"));
        JsonObject data = new JsonObject();
        data.addProperty("id", str(g, "id"));
        data.addProperty("thumb", s.abs(str(g, "thumb")));
        data.addProperty("distributorId", str(d, "id"));
        data.addProperty("distributorName", str(d, "name"));
        data.addProperty("isFav", isFav(r, "favGoods", str(g, "id")) ? "1" : "0");
        // the goods' own pictures; one without a list has its main picture
        JsonArray imgs = new JsonArray();
        for (JsonElement e : g.has("imgList") ? g.getAsJsonArray("imgList") : new JsonArray()) {
            imgs.add(s.abs(e.getAsString()));
        }
        if (imgs.size() == 0) {
            imgs.add(s.abs(str(g, "thumb")));
        }
        data.add("imgList", imgs);
        data.add("goodsServiceText", g.has("goodsServiceText") ? g.get("goodsServiceText").deepCopy() : new JsonArray());
        data.addProperty("title", str(g, "title"));
        data.addProperty("stock", str(g, "stock"));
        data.addProperty("description", str(g, "description"));
        data.addProperty("goodsService", join(g.getAsJsonArray("goodsServiceText")));
        JsonObject skill = skill(s, g);
        data.addProperty("isSkill", skill == null ? 0 : 1);
        if (skill != null) {
            JsonObject info = new JsonObject();
            info.addProperty("skill_price", str(skill, "skill_price"));
            info.addProperty("goods_price", str(g, "goodsPrice"));
            info.addProperty("receive_number", skill.get("receive_number").getAsInt());
            info.addProperty("total_number", skill.get("total_number").getAsInt());
            info.addProperty("end_time", endTime(s, skill));
            data.add("skillInfo", info);
        }
        data.addProperty("priceType", "2".equals(str(g, "priceType")) ? "2" : "1");
        data.addProperty("goodsPrice", str(g, "goodsPrice"));
        data.addProperty("unit", str(g, "unit"));
        data.add("ladderList", ladder(g).deepCopy());
        data.add("goodsAttrList", g.has("goodsAttrList") ? g.get("goodsAttrList").deepCopy() : new JsonArray());
        return ok(data);
    }

    /** The goods' description page that the detail screen shows under the goods. */
    static String bodyPage(MallServer s, String id) {
        synchronized (s) {
            JsonObject g = s.find("goods", id);
            if (g == null) {
                return "<html><body><p>商品不存在</p></body></html>";
            }
            StringBuilder html = new StringBuilder("<html><head><meta charset='utf-8'></head><body><h3>")
                    .append(str(g, "title")).append("</h3><p>").append(str(g, "description")).append("</p>");
            for (JsonElement e : g.has("goodsAttrList") ? g.getAsJsonArray("goodsAttrList") : new JsonArray()) {
                html.append("<p>").append(str(e.getAsJsonObject(), "name")).append("：").append(str(e.getAsJsonObject(), "value")).append("</p>");
            }
            return html.append("<img src='/").append(str(g, "thumb")).append("' width='100%'/></body></html>").toString();
        }
    }

    static JsonObject distributorInfo(MallServer.Req r) {
        JsonObject d = distributor(r.server, r.get("distributorId"));
        JsonObject data = new JsonObject();
        for (String key : new String[]{"id", "name", "address", "mobile"}) {
            data.addProperty(key, str(d, key));
        }
        JsonArray banner = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("banner")) {
            banner.add(r.server.abs(e.getAsString()));
        }
        data.add("banner", banner);
        data.addProperty("isFav", isFav(r, "favDistributors", str(d, "id")) ? "1" : "0");
        return ok(data);
    }

    static JsonObject couponList(MallServer.Req r) {
        JsonObject a = optionalAccount(r);
        JsonArray received = a == null ? new JsonArray() : r.server.accountList("receivedCoupons", str(a, "id"));
        JsonArray data = new JsonArray();
        for (JsonElement e : r.server.list("coupons")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            if (str(c, "distributorId").equals(r.get("distributorId"))) {
                c.addProperty("isReceive", contains(received, str(c, "id")) ? "1" : "0");
                data.add(c);
            }
        }
        return ok(data);
    }

    static JsonObject receiveCoupon(MallServer.Req r) {
        String accountId = str(r.account(), "id");
        String id = r.get("couponId");
        if (r.server.find("coupons", id) == null) {
            throw new ApiError(ERR, "优惠券不存在");
        }
        JsonArray received = r.server.accountList("receivedCoupons", accountId);
        if (contains(received, id) || contains(r.server.accountList("usedCoupons", accountId), id)) {
            throw new ApiError(ERR, "您已领取过该优惠券");
        }
        received.add(id);
        JsonObject reply = ok(null);
        reply.addProperty("msg", "领取成功");
        return reply;
    }
}
