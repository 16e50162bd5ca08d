/*
 * Exercises the order confirmation screen end to end against the fake server. checkout() fills the
 * cart over the API and opens the confirmation screen from the cart tab; tests then pick pay
 * types, coupons and addresses, submit, and check both the screen's totals and the orders the
 * server stored. shop() finds a shop's row by name among the ListView's attached children only, so
 * tests scroll or select rows before looking them up, and the tall default screen keeps every row
 * attached. Address picking runs two ActivityControllers through nextController() and back() to
 * replay the return to the screen underneath, and newOrders() separates the orders a test made
 * from the seeded ones.
 */
package com.example.hp.cloudbying.owner.dingdan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.hp.cloudbying.AppTest;
import com.example.hp.cloudbying.MainActivity;
import com.example.hp.cloudbying.R;
import com.example.hp.cloudbying.owner.dingdan.dingdan_vo.dingdan_tijiaoxianshi_vo;
import com.example.hp.cloudbying.owner.dingdan.queren_dingdan.Dingdan_tijiaoMainActivity;
import com.example.hp.cloudbying.owner.dingdan.queren_dingdan.Dingdan_zhifu_MainActivity;
import com.example.hp.cloudbying.owner.dizhi.Dizhi_MainActivity;
import com.example.hp.cloudbying.refund.SelectRefundKindsActivity;
import com.example.hp.cloudbying.shouye.activity.DetialRecommendActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ordering from the cart, buying now, picking an address, paying, and the orders. */
@Config(qualifiers = "w360dp-h1200dp")
public class OrderTest extends AppTest {

    @Test
    public void cartOrderWithCouponAndNoteCashOnDelivery() {
        // Goods 201 (129.00, distributor 2) and 101 (distributor 1) give 217.00, so 101 costs 217
        // − 129 = 88.00.
        Dingdan_tijiaoMainActivity order = checkout("201", "101").get();
        assertEquals("张三", text(order, R.id.shang_mingzi));
        assertEquals("合计：¥ 217.00", text(order, R.id.dingdan_zong_heji));
        // Distributor 1's row has no coupon it can use at 88.00.
        assertEquals("暂无可用优惠劵", text(shop(order, "示例酒水批发"), R.id.xianshi_youhuie));

        // The pay type is chosen before the coupon so the later icon checks can show the choice
        // surviving the list being redrawn.
        click(order.findViewById(R.id.dingdan_zong_huo_tu));
        click(shop(order, "示例粮油商行").findViewById(R.id.list_san));
        PopupWindow coupons = popup();
        // shown on a detached anchor: the screen's window manager must still give it the screen's token
        assertEquals(order.getWindow().getDecorView().getWindowToken(),
                ((WindowManager.LayoutParams) coupons.getContentView().getRootView().getLayoutParams()).token);
        // Distributor 2's coupon needs 100.00, and its 129.00 meets that.
        assertEquals("订单满100元使用", text(coupons.getContentView(), R.id.youhuijuan_liat_manjiage));
        click(coupons.getContentView().findViewById(R.id.keyong_shiyong));
        // Using it takes 5.00 off: 217 − 5 = 212 overall and 129 − 5 = 124 on the shop's row.
        assertEquals("合计：¥ 212.00", text(order, R.id.dingdan_zong_heji));
        assertEquals("-5元", text(shop(order, "示例粮油商行"), R.id.xianshi_youhuie));
        assertEquals("合计：¥124.00", text(shop(order, "示例粮油商行"), R.id.list_dingdan_heji_zhi));

        // the redrawn list still marks the pay type chosen before the coupon
        assertEquals(R.mipmap.choosefill_lhl_gwc, shadowOf(order.findViewById(R.id.dingdan_zong_huo_tu).getBackground()).getCreatedFromResId());
        // The other pay icon must show the unfilled image, so only the chosen type is marked.
        assertEquals(R.mipmap.choose_lhl_gwc, shadowOf(order.findViewById(R.id.dingdan_zong_xian_tu).getBackground()).getCreatedFromResId());
        ((EditText) shop(order, "示例粮油商行").findViewById(R.id.list_beizhi_zhi)).setText("放门口");
        // Submit shows a success popup; its button finishes the confirmation screen, opens the
        // orders list and stores "1" under dingdan_qubie.
        click(order, R.id.dingdang_zong_tijiao);
        PopupWindow ok = popup();
        assertTrue(ok.isShowing());
        click(ok.getContentView().findViewById(R.id.dingdan_chenggong_anniu));
        assertTrue(order.isFinishing());
        next(order, DingdanMainActivity.class);
        assertEquals("1", cache().getAsString("dingdan_qubie"));

        // One order per shop; both get status 20 with this pay type, unlike the 10 of the unpaid
        // online order in the buy-now test, and only distributor 2's order carries the discount
        // and the note.
        List<JsonObject> made = newOrders();
        assertEquals(2, made.size());
        for (JsonObject o : made) {
            boolean shop2 = o.get("distributorId").getAsString().equals("2");
            assertEquals("20", o.get("status").getAsString());
            assertEquals(shop2 ? "5.00" : "0.00", o.get("discount").getAsString());
            assertEquals(shop2 ? "放门口" : "", o.get("msg").getAsString());
        }
        // After ordering, user 1001's cart holds one entry, and 503 no longer appears in that
        // user's received coupons.
        assertEquals(1, server.state().getAsJsonObject("carts").getAsJsonArray("1001").size());
        assertFalse(server.state().getAsJsonObject("receivedCoupons").getAsJsonArray("1001").toString().contains("503"));
    }

    @Test
    @Config(qualifiers = "w360dp-h480dp")
    public void rowsScrolledIntoViewActForTheirOwnShopAndCouponsOfTwoShopsAddUp() {
        // three shops of the address's city, on a list shorter than two shop rows
        server.state().getAsJsonArray("distributors").get(2).getAsJsonObject().addProperty("cityId", "283");
        // Index 2 of the distributors is moved into the address's city 283, so goods 301 gets a
        // row. The four adds of 101 cost 4 × 88 = 352.00, and the list totals 129 + 352 + 39 =
        // 520.00.
        Dingdan_tijiaoMainActivity order = checkout("201", "101", "101", "101", "101", "301").get();
        ListView list = order.findViewById(R.id.dingdan_list);
        // Ten scrolls of 100 px bring the last shop's row into view so shop() can find it.
        for (int i = 0; i < 10; i++) {
            list.scrollListBy(100);
        }
        View shop3 = shop(order, "示例县特产店");
        assertEquals("合计：¥39.00", text(shop3, R.id.list_dingdan_heji_zhi));
        assertEquals("暂无可用优惠劵", text(shop3, R.id.xianshi_youhuie));
        ((EditText) shop3.findViewById(R.id.list_beizhi_zhi)).setText("下午送");

        // setSelection(2) brings the upper rows back, and idling the main looper lets the list lay
        // them out before shop() looks.
        list.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        click(shop(order, "示例酒水批发").findViewById(R.id.list_san));
        // Distributor 1's coupon needs 300.00, which its 352.00 meets; it takes 30.00 off.
        assertEquals("订单满300元使用", text(popup().getContentView(), R.id.youhuijuan_liat_manjiage));
        click(popup().getContentView().findViewById(R.id.keyong_shiyong));
        click(shop(order, "示例粮油商行").findViewById(R.id.list_san));
        click(popup().getContentView().findViewById(R.id.keyong_shiyong));
        assertEquals("合计：¥124.00", text(shop(order, "示例粮油商行"), R.id.list_dingdan_heji_zhi));
        // 520 − 30 − 5 = 485. Both coupons count, not only the last one picked.
        assertEquals("合计：¥ 485.00", text(order, R.id.dingdan_zong_heji));
        click(order, R.id.dingdang_zong_tijiao);
        assertEquals(3, newOrders().size());
        for (JsonObject o : newOrders()) {
            String shop = o.get("distributorId").getAsString();
            // Each stored order carries its own shop's discount, and the note typed while shop 3's
            // row was scrolled in stays with shop 3.
            assertEquals(shop.equals("1") ? "30.00" : shop.equals("2") ? "5.00" : "0.00", o.get("discount").getAsString());
            assertEquals(shop.equals("3") ? "下午送" : "", o.get("msg").getAsString());
        }
    }

    @Test
    public void theCartOrderAsTheScreenReadsItCanBePassedOn() throws Exception {
        login();
        call("CartShop.cartAdd", "goodsId", "201", "number", "1");
        // The cart is read with the same query the screen makes and parsed into the screen's value
        // class.
        dingdan_tijiaoxianshi_vo read = new Gson().fromJson(call("CartShop.getShopCartList", "selected", "1",
                "cityId", "283", "canUsedCoupon", "1", "scene", "order"), dingdan_tijiaoxianshi_vo.class);
        assertEquals("129.00", read.getData().get(0).getTotal().getGoodsMoney());
        // Java serialisation throws NotSerializableException if any object reachable from the
        // parsed value is not Serializable, which fails the test.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(read);
    }

    @Test
    public void buyNowOrdersOneGoodsWithItsCoupon() {
        login();
        // The detail screen is opened directly with the extras it reads, for goods 201 of
        // distributor 2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetialRecommendActivity.class)
                .putExtra("message_title_s", "201").putExtra("is_skilol", 0).putExtra("distributor_id", "2");
        DetialRecommendActivity detail = open(DetialRecommendActivity.class, intent);
        click(detail, R.id.bying_moment_tv_detial_goods);
        View buy = popup().getContentView();
        ((EditText) buy.findViewById(R.id.etAmount)).setText("2");
        click(buy.findViewById(R.id.tv_click_shut_up_detial));
        Dingdan_tijiaoMainActivity order = next(detail, Dingdan_tijiaoMainActivity.class);
        View row = shop(order, "示例粮油商行");
        assertEquals("共2件", text(row, R.id.xianshi_jian));
        assertEquals("合计：¥ 258.00", text(order, R.id.dingdan_zong_heji));

        click(row.findViewById(R.id.list_san));
        click(popup().getContentView().findViewById(R.id.keyong_shiyong));
        assertEquals("合计：¥ 253.00", text(order, R.id.dingdan_zong_heji));
        click(order, R.id.dingdang_zong_tijiao);
        // leaving the payment page unpaid goes to the orders
        Dingdan_zhifu_MainActivity pay = next(order, Dingdan_zhifu_MainActivity.class);
        // Going back on the payment page without paying finishes it. The orders list then shows
        // the unpaid status, and the stored order has status 10, the 5.00 discount and two of
        // goods 201.
        pay.onBackPressed();
        assertTrue(pay.isFinishing());
        assertEquals("待付款", text(next(pay, DingdanMainActivity.class), R.id.dingdan_zhuangtai));
        JsonObject made = newOrders().get(0);
        assertEquals("10", made.get("status").getAsString());
        assertEquals("5.00", made.get("discount").getAsString());
        assertEquals("201", made.getAsJsonArray("goods").get(0).getAsJsonObject().get("goodsId").getAsString());
        assertEquals(2, made.getAsJsonArray("goods").get(0).getAsJsonObject().get("number").getAsInt());
    }

    @Test
    public void buyNowRefusedByTheServerShowsItsMessage() {
        login();
        DetialRecommendActivity detail = open(DetialRecommendActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DetialRecommendActivity.class).putExtra("message_title_s", "201").putExtra("is_skilol", 0).putExtra("distributor_id", "2"));
        click(detail, R.id.bying_moment_tv_detial_goods);
        click(popup().getContentView().findViewById(R.id.tv_click_shut_up_detial));
        Dingdan_tijiaoMainActivity order = next(detail, Dingdan_tijiaoMainActivity.class);
        // Goods 201 is taken off sale only after the screen has loaded, so the server refuses the
        // submit itself; its message shows in a popup and no order is stored.
        findGoods("201").addProperty("onSale", false);
        click(order, R.id.dingdang_zong_tijiao);
        assertTrue(text(popup().getContentView(), R.id.pop_xiangou_xiaoxi).contains("商品已下架"));
        assertTrue(newOrders().isEmpty());
    }

    @Test
    public void pickedAddressShowsAndIsUsedLeavingWithoutPickKeepsTheScreen() {
        // The order screen's controller is kept so back() can drive its lifecycle when the picker
        // closes.
        ActivityController<Dingdan_tijiaoMainActivity> c = checkout("201");
        Dingdan_tijiaoMainActivity order = c.get();
        order.findViewById(R.id.dingdan_shang_dizhi).performClick();
        ActivityController<Dizhi_MainActivity> picker = nextController(order, Dizhi_MainActivity.class);
        ListView addresses = picker.get().findViewById(R.id.dizhi_list);
        // User 1001 has two addresses to pick from.
        assertEquals(2, addresses.getAdapter().getCount());
        // The first return from the picker is made without picking an address.
        picker.get().findViewById(R.id.txjf_fanhui_xiugai).performClick();
        back(c, picker);
        // the screen rebuilt its rows (address, shop, payment) rather than keeping stale views
        assertEquals(3, ((ListView) order.findViewById(R.id.dingdan_list)).getAdapter().getCount());
        assertEquals("张三", text(order, R.id.shang_mingzi));
        assertEquals("合计：¥ 129.00", text(order, R.id.dingdan_zong_heji));

        order.findViewById(R.id.dingdan_shang_dizhi).performClick();
        picker = nextController(order, Dizhi_MainActivity.class);
        addresses = picker.get().findViewById(R.id.dizhi_list);
        // Picking position 1 (id 1) selects the second address, 李四's; the screen shows it, hides
        // the default mark and submits with address 302.
        addresses.performItemClick(addresses.getChildAt(1), 1, 1);
        back(c, picker);
        assertEquals("李四", text(order, R.id.shang_mingzi));
        assertEquals("示例省示例市新区新街9号", text(order, R.id.dingdan_xianshi_dizhi));
        assertEquals(View.INVISIBLE, order.findViewById(R.id.dingdan_moren_anniu_xianshi).getVisibility());
        // The same pay type as in the first test is chosen before submitting.
        click(order.findViewById(R.id.dingdan_zong_huo_tu));
        click(order, R.id.dingdang_zong_tijiao);
        assertEquals("302", newOrders().get(0).get("addressId").getAsString());
    }

    @Test
    @Config(qualifiers = "w360dp-h480dp")
    public void aListTallerThanTheScreenScrollsRightAfterThePickerCloses() {
        // On the short h480dp screen the list is taller than the window, so back() scrolls it
        // right after the resume, and the default address must still show.
        ActivityController<Dingdan_tijiaoMainActivity> c = checkout("201");
        c.get().findViewById(R.id.dingdan_shang_dizhi).performClick();
        ActivityController<Dizhi_MainActivity> picker = nextController(c.get(), Dizhi_MainActivity.class);
        picker.get().findViewById(R.id.txjf_fanhui_xiugai).performClick();
        back(c, picker);
        assertEquals("张三", text(c.get(), R.id.shang_mingzi));
    }

    @Test
    public void payOnlineOnThePageThenOrdersListThePaidOrder() throws Exception {
        // No pay type is clicked here, and submit finishes the screen and opens the payment page.
        Dingdan_tijiaoMainActivity order = checkout("201").get();
        click(order, R.id.dingdang_zong_tijiao);
        assertTrue(order.isFinishing());
        Dingdan_zhifu_MainActivity pay = next(order, Dingdan_zhifu_MainActivity.class);
        String url = shadowOf((android.webkit.WebView) pay.findViewById(R.id.zhifu_webview_xq)).getLastLoadedUrl();
        // The WebView loads exactly the url cached under zhifu_url.
        assertEquals(cache().getAsString("zhifu_url"), url);
        String id = newOrders().get(0).get("id").getAsString();
        // The page is fetched with a real HTTP GET from the fake server; it shows the 129.00 to
        // pay.
        String page = http(url, false);
        assertTrue(page.contains("应付金额：¥129.00"));
        // submit the page's form; the answer calls the app's bridge
        String action = page.replaceAll("(?s).*<form method='post' action='/([^']*)'.*", "$1");
        String paid = http(server.url() + action, true);
        // The POST's answer must call the app's bridge with the new order's id.
        assertTrue(paid.contains("android.init_init('" + id + "')"));
        Object bridge = shadowOf((android.webkit.WebView) pay.findViewById(R.id.zhifu_webview_xq)).getJavascriptInterface("android");
        // The WebView shadow returns the object registered under "android"; its init_init(String)
        // is called by reflection, as the page's script would call it. This finishes the payment
        // page.
        bridge.getClass().getMethod("init_init", String.class).invoke(bridge, id);
        assertTrue(pay.isFinishing());
        DingdanMainActivity orders = next(pay, DingdanMainActivity.class);
        // After paying, the orders list shows the status text for status 20.
        assertEquals("待发货", text(orders, R.id.dingdan_zhuangtai));
        assertEquals("20", newOrders().get(0).get("status").getAsString());
    }

    @Test
    public void accountEntriesListOrdersByStatusAndAReceivedOneStartsARefund() {
        MainActivity main = login();
        click(main, R.id.rb_mine);
        click(main, R.id.daishou);
        DingdanMainActivity toReceive = next(main, DingdanMainActivity.class);
        ListView list = toReceive.findViewById(R.id.dingdan_liebiao);
        // The to-receive list holds one seeded order; getCount() − 1 leaves out one extra item the
        // adapter counts.
        assertEquals(1, list.getAdapter().getCount() - 1);
        assertEquals("示例粮油商行", text(list.getChildAt(0), R.id.dingdan_dianpu));
        // Orders still to receive have their refund button hidden.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.dingdan_goods_tuikuan).getVisibility());

        click(main, R.id.daiping);
        DingdanMainActivity received = next(main, DingdanMainActivity.class);
        list = received.findViewById(R.id.dingdan_liebiao);
        assertEquals("订单号：SN9001", text(list.getChildAt(0), R.id.dingdan_bianhao));
        View button = list.getChildAt(0).findViewById(R.id.dingdan_goods_tuikuan);
        // The refund button must lie below the quantity text in the same parent, compared by top
        // and bottom edges.
        assertTrue(button.getTop() >= ((View) button.getParent()).findViewById(R.id.dingdan_goods_shuliang).getBottom());
        click(list.getChildAt(0).findViewById(R.id.dingdan_goods_tuikuan));
        // The click's intent is read, not launched: it targets SelectRefundKindsActivity with the
        // shop, goods name, count 2, goods id 101, order id 9001 and a url on the fake server.
        Intent refund = shadowOf(received).getNextStartedActivity();
        assertEquals(SelectRefundKindsActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals("示例酒水批发", refund.getStringExtra("Name"));
        assertEquals("示例白酒 500ml*6", refund.getStringExtra("Goods_name"));
        assertEquals("2", refund.getStringExtra("Number"));
        assertEquals("101", refund.getStringExtra("id"));
        assertEquals("9001", refund.getStringExtra("orderId"));
        assertTrue(refund.getStringExtra("Url").startsWith(server.url()));
    }

    @Test
    public void submitIsRefusedWithoutAddressOrWithoutGoodsForTheCity() {
        // goods of another city than the default address: no shop row, nothing to submit
        Dingdan_tijiaoMainActivity order = checkout("301").get();
        // Goods 301 is outside the default address's city, so the toast shows, the total is 0 and
        // submit is refused with the address toast.
        assertEquals("该地区暂无商家配送", toast());
        assertEquals("合计：¥ 0", text(order, R.id.dingdan_zong_heji));
        click(order, R.id.dingdang_zong_tijiao);
        assertEquals("请添加正确地址", toast());

        // no address: the goods of every city show (301 and now 201), but the order can't go
        server.state().getAsJsonObject("addresses").add("1001", new com.google.gson.JsonArray());
        order = checkout("201").get();
        assertTrue(order.findViewById(R.id.dingdan_shang_dizhi_wu).isShown());
        assertEquals("合计：¥ 168.00", text(order, R.id.dingdan_zong_heji));
        click(order, R.id.dingdang_zong_tijiao);
        assertEquals("请添加正确地址", toast());
        assertTrue(newOrders().isEmpty());
    }

    @Test
    public void serverRefusalShowsItsMessageInAPopupThatClosesTheScreen() {
        Dingdan_tijiaoMainActivity order = checkout("201").get();
        // Taking 201 off sale after loading makes the server refuse. Its message shows in a popup
        // whose button finishes the screen, and no order is stored.
        findGoods("201").addProperty("onSale", false);
        click(order, R.id.dingdang_zong_tijiao);
        View popup = popup().getContentView();
        assertTrue(popup.isShown());
        assertTrue(((TextView) popup.findViewById(R.id.pop_xiangou_xiaoxi)).getText().toString().contains("该地区暂无商家配送"));
        click(popup.findViewById(R.id.pop_xiangou_i_know));
        assertTrue(order.isFinishing());
        assertTrue(newOrders().isEmpty());
    }

    /** Puts the goods in the cart (selected), logs in, checks out from the cart tab. */
    private static ActivityController<Dingdan_tijiaoMainActivity> checkout(String... goodsIds) {
        // Each id is one cartAdd of one piece, so repeating an id raises its count, as the four
        // 101s costing 352.00 show.
        MainActivity main = login();
        for (String id : goodsIds) {
            call("CartShop.cartAdd", "goodsId", id, "number", "1");
        }
        // The cart tab's total button opens the confirmation screen, and that screen is started
        // from main.
        click(main, R.id.rb_bying_car);
        click(main, R.id.total_number_tv);
        return nextController(main, Dingdan_tijiaoMainActivity.class);
    }

    private static <A extends Activity> ActivityController<A> nextController(Activity from, Class<A> cls) {
        // Reads the intent Robolectric recorded as started from `from` and fails the test if there
        // is none or it targets another class.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume; settle() follows so the screen's pending work is
        // done before the test reads it.
        ActivityController<A> c = Robolectric.buildActivity(cls, intent).setup();
        settle();
        return c;
    }

    /** The picker closes and the screen under it comes back. */
    private static void back(ActivityController<?> under, ActivityController<?> top) {
        // The picker must already be finishing before its lifecycle is ended.
        assertTrue(top.get().isFinishing());
        // The lifecycle steps and the scroll all run while this thread holds the server object's
        // monitor, so the scroll lands right after the resume, and settle() runs only after the
        // monitor is released.
        synchronized (server) {
            // This follows a real return: the screen beneath pauses and stops, the picker is
            // destroyed, and then the screen beneath restarts and resumes.
            under.pause().stop();
            top.pause().stop().destroy();
            under.restart().resume();
            // the list is scrolled before its rows have been loaded again
            ((ListView) under.get().findViewById(R.id.dingdan_list)).scrollListBy(300);
        }
        settle();
    }

    private static View shop(Activity order, String name) {
        // Only attached child views are searched, so a row scrolled out of the list is not found.
        // Rows without a shop-name view, such as the address and payment rows, are skipped by the
        // null check.
        ListView list = order.findViewById(R.id.dingdan_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.list_dingdan_gongsiming);
            if (t != null && t.getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        // Reaching here fails the test and names the missing shop.
        throw new AssertionError("no row of " + name);
    }

    private static PopupWindow popup() {
        // Returns the latest PopupWindow shown anywhere in the application, so a test reads it
        // right after the click that shows it.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", p);
        return p;
    }

    /** Orders made in this test (the seed's are 9001 and 9002). */
    private static List<JsonObject> newOrders() {
        // Any id starting with "900" counts as seeded and is left out; the rest keep the server's
        // order.
        List<JsonObject> made = new ArrayList<>();
        for (JsonElement e : server.state().getAsJsonArray("orders")) {
            if (!e.getAsJsonObject().get("id").getAsString().startsWith("900")) {
                made.add(e.getAsJsonObject());
            }
        }
        return made;
    }

    /**
     * Tests edit the returned object, for example by setting onSale to false, to change what the
     * server answers afterwards.
     */
    private static JsonObject findGoods(String id) {
        for (JsonElement e : server.state().getAsJsonArray("goods")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no goods " + id);
    }

    private static String http(String url, boolean post) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // A POST sends an empty body by opening and closing the output stream.
        if (post) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.getOutputStream().close();
        }
        // getInputStream throws IOException on an HTTP error status, which fails the test. The
        // body is read in 4 KB chunks until read returns −1 and decoded as UTF-8.
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
