/* Mall server stand-in: the shop account (Shop.*) and the platform (Base.*) methods, the shop's pages. */
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

import static mallserver.MallServer.ERR;
import static mallserver.MallServer.ApiError;
import static mallserver.MallServer.contains;
import static mallserver.MallServer.ok;
import static mallserver.MallServer.str;

final class ShopApi {
    private ShopApi() {
    }

    static void register(MallServer s) {
        s.methods.put("Shop.login", ShopApi::login);
        s.methods.put("Shop.getInfo", ShopApi::getInfo);
        s.methods.put("Shop.getTotal", ShopApi::getTotal);
        s.methods.put("Shop.information", ShopApi::information);
        s.methods.put("Shop.findPassword", ShopApi::findPassword);
        s.methods.put("Shop.favGoods", r -> fav(r, "favGoods", "goods", "goodsId", "收藏"));
        s.methods.put("Shop.favDistributor", r -> fav(r, "favDistributors", "distributors", "distributorId", "关注"));
        s.methods.put("Shop.addressInfo", ShopApi::addressInfo);
        s.methods.put("Base.checkAppVersion", r -> {
            JsonObject v = r.server.db.getAsJsonObject("version").deepCopy();
            v.addProperty("apk", r.server.abs(str(v, "apk")));
            return ok(v);
        });
        s.methods.put("Base.adList", ShopApi::adList);
        s.methods.put("Base.cityList", ShopApi::cityList);
        s.methods.put("Base.getCategoryThreeTree", r -> ok(r.server.list("categories").deepCopy()));
        s.methods.put("Base.saveImages", ShopApi::saveImages);
        s.methods.put("Base.emailSend", ShopApi::emailSend);
    }

    static JsonObject login(MallServer.Req r) {
        for (JsonElement e : r.server.list("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "mobile").equals(r.get("mobile"))) {
                if (!str(a, "password").equals(r.get("password"))) {
                    break;
                }
                JsonObject data = new JsonObject();
                data.addProperty("session", r.server.login(str(a, "id")));
                data.addProperty("status", str(a, "status"));
                data.addProperty("id", str(a, "id"));
                data.addProperty("name", str(a, "name"));
                data.addProperty("logo", r.server.abs(str(a, "logo")));
                data.addProperty("statusTxt", str(a, "statusTxt"));
                return ok(data);
            }
        }
        throw new ApiError(MallServer.WRONG_PASSWORD, "手机号或密码错误");
    }

    static JsonObject getInfo(MallServer.Req r) {
        JsonObject a = r.account();
        JsonObject data = new JsonObject();
        for (String key : new String[]{"id", "name", "status", "statusTxt", "email"}) {
            data.addProperty(key, str(a, key));
        }
        data.addProperty("logo", r.server.abs(str(a, "logo")));
        data.addProperty("managerUrl", r.server.base + "manager?session=" + r.get("session"));
        return ok(data);
    }

    static JsonObject getTotal(MallServer.Req r) {
        String id = str(r.account(), "id");
        long since;
        try {
            since = Long.parseLong(r.get("noticeTime").trim());
        } catch (NumberFormatException e) {
            since = 0;
        }
        int notices = 0;
        for (JsonElement e : r.server.list("notices")) {
            if (e.getAsJsonObject().get("time").getAsLong() > since) {
                notices++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("goods", String.valueOf(r.server.accountList("favGoods", id).size()));
        data.addProperty("distributor", String.valueOf(r.server.accountList("favDistributors", id).size()));
        data.addProperty("notice", String.valueOf(notices));
        return ok(data);
    }

    /** Sets whichever of logo / mobile / email the request carries; mobile and email stay unique. */
    static JsonObject information(MallServer.Req r) {
        JsonObject a = r.account();
        String[] keys = {"logo", "mobile", "email"};
        boolean any = false;
        for (String key : keys) {
            String v = r.get(key).trim();
            if (v.isEmpty()) {
                continue;
            }
            any = true;
            for (JsonElement e : r.server.list("accounts")) {
                if (!key.equals("logo") && e != a && str(e.getAsJsonObject(), key).equalsIgnoreCase(v)) {
                    throw new ApiError(ERR, key.equals("mobile") ? "该手机号已被使用" : "该邮箱已被使用");
                }
            }
        }
        if (!any) {
            throw new ApiError(ERR, "没有要修改的资料");
        }
        for (String key : keys) {
            if (!r.get(key).trim().isEmpty()) {
                a.addProperty(key, r.get(key).trim());
            }
        }
        JsonObject reply = ok(null);
        reply.addProperty("msg", "保存成功");
        return reply;
    }

    static JsonObject emailSend(MallServer.Req r) {
        String email = r.get("email").trim();
        if (accountByEmail(r.server, email) == null) {
            throw new ApiError(ERR, "该邮箱未注册");
        }
        // The code goes only to the mailbox; Shop.findPassword checks the one typed in.
        String code = String.valueOf(100000 + new Random().nextInt(900000));
        r.server.emailCodes.put(email, code);
        // The mail that would have gone out is kept in the state's outbox, "mails".
        if (!r.server.db.has("mails")) {
            r.server.db.add("mails", new JsonArray());
        }
        JsonObject mail = new JsonObject();
        mail.addProperty("to", email);
        mail.addProperty("code", code);
        r.server.db.getAsJsonArray("mails").add(mail);
        return ok(null);
    }

    static JsonObject findPassword(MallServer.Req r) {
        String email = r.get("email").trim();
        JsonObject a = accountByEmail(r.server, email);
        String code = r.server.emailCodes.get(email);
        if (a == null || code == null || !code.equals(r.get("code").trim())) {
            throw new ApiError(ERR, "验证码错误");
        }
        if (r.get("password").length() < 6) {
            throw new ApiError(ERR, "密码不能少于6位");
        }
        a.addProperty("password", r.get("password"));
        r.server.emailCodes.remove(email);
        JsonObject reply = ok(null);
        reply.addProperty("msg", "密码修改成功");
        return reply;
    }

    private static JsonObject accountByEmail(MallServer s, String email) {
        for (JsonElement e : s.list("accounts")) {
            if (!email.isEmpty() && str(e.getAsJsonObject(), "email").equalsIgnoreCase(email)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** type 1 adds the item to the account's list, -1 takes it out. */
    static JsonObject fav(MallServer.Req r, String listName, String itemsName, String param, String verb) {
        JsonArray favs = r.server.accountList(listName, str(r.account(), "id"));
        String id = r.get(param);
        if (r.server.find(itemsName, id) == null) {
            throw new ApiError(ERR, "不存在");
        }
        JsonObject reply = ok(null);
        if ("1".equals(r.get("type"))) {
            if (!contains(favs, id)) {
                favs.add(id);
            }
            reply.addProperty("msg", verb + "成功");
        } else if ("-1".equals(r.get("type"))) {
            for (int i = favs.size() - 1; i >= 0; i--) {
                if (favs.get(i).getAsString().equals(id)) {
                    favs.remove(i);
                }
            }
            reply.addProperty("msg", "取消" + verb + "成功");
        } else {
            throw new ApiError(ERR, "参数错误");
        }
        return reply;
    }

    static JsonObject addressInfo(MallServer.Req r) {
        JsonArray all = r.server.accountList("addresses", str(r.account(), "id"));
        if ("1".equals(r.get("isDefault"))) {
            for (JsonElement e : all) {
                if ("1".equals(str(e.getAsJsonObject(), "isDefault"))) {
                    return ok(e.deepCopy());
                }
            }
            return ok(new JsonArray());
        }
        return ok(all.deepCopy());
    }

    static JsonObject adList(MallServer.Req r) {
        JsonArray data = new JsonArray();
        JsonObject ads = r.server.db.getAsJsonObject("ads");
        if (ads.has(r.get("positionId"))) {
            for (JsonElement e : ads.getAsJsonArray(r.get("positionId"))) {
                JsonObject ad = new JsonObject();
                ad.addProperty("thumb_url", r.server.abs(e.getAsString()));
                data.add(ad);
            }
        }
        return ok(data);
    }

    static JsonObject cityList(MallServer.Req r) {
        JsonArray data = new JsonArray();
        for (JsonElement e : r.server.list("cities")) {
            if (str(e.getAsJsonObject(), "name").contains(r.get("keyword").trim())) {
                data.add(e.deepCopy());
            }
        }
        return ok(data);
    }

    static JsonObject saveImages(MallServer.Req r) {
        String path = r.server.saveUpload(r.get("content"));
        JsonObject data = new JsonObject();
        data.addProperty("url", r.server.abs(path));
        data.addProperty("path", path);
        return ok(data);
    }

    /** The bank card page of the session's shop: its name and its cards. */
    static String bankCardPage(MallServer s, String session) {
        synchronized (s) {
            String id = s.sessions.get(session);
            if (id == null) {
                return "<html><body><p>请先登录</p></body></html>";
            }
            JsonObject shop = s.find("accounts", id);
            StringBuilder html = new StringBuilder("<html><head><meta charset='utf-8'><title>我的银行卡</title></head><body>");
            html.append("<h3>").append(str(shop, "name")).append(" · 银行卡</h3>");
            JsonArray cards = shop.has("bankCards") ? shop.getAsJsonArray("bankCards") : new JsonArray();
            for (JsonElement e : cards) {
                html.append("<p>").append(str(e.getAsJsonObject(), "bank")).append(" ").append(str(e.getAsJsonObject(), "number")).append("</p>");
            }
            if (cards.size() == 0) {
                html.append("<p>暂无绑定的银行卡</p>");
            }
            return html.append("</body></html>").toString();
        }
    }

    /** The shop management page that Shop.getInfo's managerUrl names, and its orders page. */
    static String managerPage(MallServer s, String path, String session) {
        synchronized (s) {
            String id = s.sessions.get(session);
            if (id == null) {
                return "<html><body><p>请先登录</p></body></html>";
            }
            StringBuilder html = new StringBuilder("<html><head><meta charset='utf-8'><title>店铺管理</title></head><body>");
            html.append("<h3>").append(str(s.find("accounts", id), "name")).append(" · 店铺管理</h3>");
            if (path.equals("/manager/orders")) {
                for (JsonElement e : s.list("orders")) {
                    JsonObject o = e.getAsJsonObject();
                    if (str(o, "accountId").equals(id)) {
                        html.append("<p>订单 SN").append(str(o, "id")).append(" · ").append(OrderApi.statusTxt(str(o, "status"))).append("</p>");
                    }
                }
                html.append("<a href='/manager?session=").append(session).append("'>返回</a>");
            } else {
                html.append("<a href='/manager/orders?session=").append(session).append("'>我的订单</a>");
            }
            return html.append("</body></html>").toString();
        }
    }
}
