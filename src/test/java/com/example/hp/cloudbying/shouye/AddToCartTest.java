/*
 * Tests the cart-add button on goods rows, both on the home recommend list and on a
 * RecommnedFragment hosted on its own. Each checks the toast and then reads the server's cart
 * through cartNumber. KeyConstants.or_no_add_car is a static field that outlives each test, so the
 * @After method sets it back to false.
 */
package com.example.hp.cloudbying.shouye;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.hp.cloudbying.AppTest;
import com.example.hp.cloudbying.MainActivity;
import com.example.hp.cloudbying.MainTabsTest;
import com.example.hp.cloudbying.R;
import com.example.hp.cloudbying.shouye.fragment.RecommnedFragment;
import com.example.hp.cloudbying.utils.KeyConstants;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The cart button on a goods row. */
public class AddToCartTest extends AppTest {

    @After
    public void forgetCartFlag() {
        // The static flag would otherwise carry over into the next test class run in the same JVM.
        KeyConstants.or_no_add_car = false;
    }

    @Test
    public void cartButtonOnAHomeRowAddsTheGoodsAndTheCartTabShowsIt() {
        MainActivity main = login();
        RecyclerView rec = main.findViewById(R.id.rv_recommed);
        // names skips children without a goods name. Child 2 of the RecyclerView is the second
        // named row, goods 102.
        assertEquals("示例啤酒 330ml*24", HomeTest.names(rec).get(1));
        click(rec.getChildAt(2).findViewById(R.id.car_add_shouye_remmend_new_b));
        assertEquals("已加入购物车", toast());
        assertEquals("1", cartNumber("102"));

        click(main, R.id.rb_bying_car);
        ViewPager pager = main.findViewById(R.id.m_viewPager);
        // Reads the view of page 3's fragment through the pager's adapter.
        View cart = ((Fragment) pager.getAdapter().instantiateItem(pager, 3)).getView();
        assertEquals(3, pager.getCurrentItem());
        assertTrue(MainTabsTest.shows(cart, "示例啤酒 330ml*24"));
        // The cart total for the one added line.
        assertEquals("合计：¥60.00", text(cart, R.id.totel_price_tv));

        // goods the server refuses (none in stock): no success toast, cart unchanged
        server.state().getAsJsonArray("goods").get(0).getAsJsonObject().addProperty("stock", 0);
        click(main, R.id.rb_shouye);
        // Clears earlier toasts so the success toast from the first add cannot satisfy assertNull.
        ShadowToast.reset();
        // Child 1 is the first goods, 101, which has just had its stock set to 0.
        click(rec.getChildAt(1).findViewById(R.id.car_add_shouye_remmend_new_b));
        assertNull(toast());
        assertNull(cartNumber("101"));
        // A refused add leaves the flag false.
        assertFalse(KeyConstants.or_no_add_car);
    }

    @Test
    public void recommendListFragmentAddsTheRowsGoods() {
        login();
        // RecommnedFragment is not placed by any screen of the app; it is hosted here as a page would host it
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RecommnedFragment()).commitNow();
        settle();
        // Lets a frame pass so the rows are laid out before they are read.
        HomeTest.frame();
        RecyclerView list = host.findViewById(R.id.rv_recommed);
        // As on the home tab, child 2 holds the second goods.
        assertEquals("示例啤酒 330ml*24", text(list.getChildAt(2), R.id.tv_goods_name_recommend_new_b));
        click(list.getChildAt(2).findViewById(R.id.car_add_shouye_remmend_new_b));
        assertEquals("已加入购物车", toast());
        assertEquals("1", cartNumber("102"));
    }

    /** The number of the goods in the session's cart on the server, or null when it has no line. */
    private static String cartNumber(String goodsId) {
        // Walks each shop's "list" of lines and returns the first line whose goods_id matches.
        for (JsonElement shop : call("CartShop.getShopCartList").getAsJsonArray("data")) {
            JsonArray lines = shop.getAsJsonObject().getAsJsonArray("list");
            for (JsonElement line : lines) {
                if (goodsId.equals(line.getAsJsonObject().get("goods_id").getAsString())) {
                    return line.getAsJsonObject().get("number").getAsString();
                }
            }
        }
        return null;
    }
}
