/*
 * Exercises the cart tab of MainActivity against the server. Each test first calls openCart, which
 * logs in, puts lines into the server's cart and opens the tab; it then taps rows, checkboxes and
 * popups. It checks both the texts shown and the server's cart lines, read back through call.
 * openCart sets main and root, so every other helper needs it to run first. row looks only among
 * the list's attached rows. line and cart read the server's valid and expired groups, and
 * startedOrder picks the order confirmation out of the recorded starts.
 */
package com.example.hp.cloudbying.byingCar;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.hp.cloudbying.AppTest;
import com.example.hp.cloudbying.MainActivity;
import com.example.hp.cloudbying.R;
import com.example.hp.cloudbying.owner.dingdan.queren_dingdan.Dingdan_tijiaoMainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart tab. */
public class CartTest extends AppTest {
    /**
     * Names exactly as the rows show them; row() matches them with equals against the row labels.
     */
    private static final String LIQUOR = "示例白酒 500ml*6", BEER = "示例啤酒 330ml*24", OIL = "示例花生油 5L";
    private static final String SHOP1 = "示例酒水批发", SHOP2 = "示例粮油商行";

    /**
     * Set by openCart; JUnit makes a new instance for each test, so they start as null.
     */
    private MainActivity main;
    private View root;

    @Test
    public void cartTabListsLinesByShopWithTotalsAndChecksOut() {
        // Goods 101 × 2 and 201 × 1 span both shops; the checkout count 3 is the number of units,
        // 2 + 1, and 305.00 is 2 × 88.00 = 176.00 for the liquor plus 129.00 for the oil.
        openCart("101", "2", "201", "1");
        assertNotNull(row(SHOP1));
        assertEquals("2", text(row(LIQUOR), R.id.et_car_child_number));
        assertEquals("¥88.00/箱", text(row(LIQUOR), R.id.tv_car_child_price));
        assertNotNull(row(SHOP2));
        assertEquals("合计：¥305.00", text(root, R.id.totel_price_tv));
        assertEquals("结算（3)", text(root, R.id.total_number_tv));

        // The order screen is only looked for among the recorded starts and is never opened, so
        // none of its own requests run.
        click(root.findViewById(R.id.total_number_tv));
        Intent order = startedOrder();
        assertNotNull("no order confirmation", order);
        assertEquals("1", order.getStringExtra("int"));
        assertEquals("0", cache().getAsString("panduan_laichu"));
    }

    @Test
    public void plusMinusAndTypedQuantityTakeTheLadderPrice() {
        // One beer at 60.00; one plus tap makes 2 × 60.00 = 120.00.
        openCart("102", "1");
        click(row(BEER).findViewById(R.id.btn_car_child_jia));
        assertEquals("2", line("102").get("number").getAsString());
        assertEquals("合计：120.00", text(root, R.id.totel_price_tv));
        // Two minus taps from 2 stop at 1, not 0.
        click(row(BEER).findViewById(R.id.btn_car_child_jian));
        click(row(BEER).findViewById(R.id.btn_car_child_jian));
        assertEquals("1", line("102").get("number").getAsString());
        assertEquals("1", text(row(BEER), R.id.et_car_child_number));

        // the popup shows the ladder; 9 typed and + gives 10, the 10-49 step
        View popup = quantityPopup(BEER);
        assertEquals("¥55.00", text(popup, R.id.ladder_price_xiang2_detial));
        assertEquals("10-49箱", text(popup, R.id.ladder_xiang_number2_detial));
        ((EditText) popup.findViewById(R.id.etAmount)).setText("9");
        click(popup.findViewById(R.id.btnIncrease));
        // The server line is read only after the close tap, so the typed and increased quantity
        // has been sent by then; 10 × 55.00 gives the 550.00 total.
        click(popup.findViewById(R.id.tv_click_shut_up_detial));
        assertEquals("10", line("102").get("number").getAsString());
        assertEquals("55.00", line("102").get("goods_price").getAsString());
        assertEquals("10", text(row(BEER), R.id.et_car_child_number));
        assertEquals("¥55.00/箱", text(row(BEER), R.id.tv_car_child_price));
        assertEquals("合计：550.00", text(root, R.id.totel_price_tv));

        // an emptied field counts as the least quantity, 1
        popup = quantityPopup(BEER);
        ((EditText) popup.findViewById(R.id.etAmount)).setText("");
        click(popup.findViewById(R.id.tv_click_shut_up_detial));
        assertEquals("1", line("102").get("number").getAsString());
        // Back at 1, the beer is in its lowest step again, at 60.00 per case.
        assertEquals("¥60.00/箱", text(row(BEER), R.id.tv_car_child_price));
        assertEquals("结算（1)", text(root, R.id.total_number_tv));
    }

    @Test
    public void lineShopAndAllSelectionSetTheSelectedTotal() {
        // All three lines start selected: 176.00 + 60.00 + 129.00 = 365.00.
        openCart("101", "2", "102", "1", "201", "1");
        assertEquals("合计：¥365.00", text(root, R.id.totel_price_tv));
        // Unticking the liquor leaves the beer and the oil, 60.00 + 129.00 = 189.00 over 2 units,
        // and turns SHOP1's box off because one of its lines is now off.
        click(row(LIQUOR).findViewById(R.id.cb_car_child));
        assertEquals("0", line("101").get("selected").getAsString());
        assertFalse(((CheckBox) row(SHOP1).findViewById(R.id.cb_car_group)).isChecked());
        assertEquals("合计：189.00", text(root, R.id.totel_price_tv));
        assertEquals("结算（2)", text(root, R.id.total_number_tv));

        // Unticking SHOP2's box unticks its only line, the oil, leaving the beer alone at 60.00.
        click(row(SHOP2).findViewById(R.id.cb_car_group));
        assertEquals("0", line("201").get("selected").getAsString());
        assertEquals("合计：60.00", text(root, R.id.totel_price_tv));

        // Select-all ticks every line again: 365.00 over 2 + 1 + 1 = 4 units, and the liquor's
        // selected flag is back to 1 on the server.
        click(root.findViewById(R.id.checkbox_car_fragment));
        assertEquals("合计：365.00", text(root, R.id.totel_price_tv));
        assertEquals("结算（4)", text(root, R.id.total_number_tv));
        assertEquals("1", line("101").get("selected").getAsString());

        // A second tap unticks every line, so checkout has nothing to send, only toasts, and
        // starts no order screen.
        click(root.findViewById(R.id.checkbox_car_fragment));
        assertEquals("结算（0)", text(root, R.id.total_number_tv));
        assertEquals("0", line("201").get("selected").getAsString());
        click(root.findViewById(R.id.total_number_tv));
        assertEquals("请选择商品", toast());
        assertNull(startedOrder());
    }

    @Test
    public void deleteTakesTheTickedLinesAndClearTakesTheWholeCart() {
        openCart("101", "1", "201", "1");
        // Lines start selected, so these two taps turn both off; with nothing ticked, delete must
        // leave both lines on the server.
        click(row(LIQUOR).findViewById(R.id.cb_car_child));
        click(row(OIL).findViewById(R.id.cb_car_child));
        click(root.findViewById(R.id.car_add_delete_tv));
        assertNotNull("nothing ticked, nothing deleted", line("101"));
        assertNotNull(line("201"));

        // all ticked, then one line unticked: only the ticked one goes
        click(root.findViewById(R.id.checkbox_car_fragment));
        click(row(LIQUOR).findViewById(R.id.cb_car_child));
        click(root.findViewById(R.id.car_add_delete_tv));
        assertNotNull("the unticked line stays", line("101"));
        assertNull(line("201"));
        assertEquals(LIQUOR, text(row(LIQUOR), R.id.tv_car_child_name));

        // select all, delete: the whole cart is cleared, the expired line too
        click(root.findViewById(R.id.checkbox_car_fragment));
        click(root.findViewById(R.id.checkbox_car_fragment));
        assertTrue(((CheckBox) root.findViewById(R.id.checkbox_car_fragment)).isChecked());
        click(root.findViewById(R.id.car_add_delete_tv));
        // After deleting with everything selected, both the valid list and the expired list ("-1")
        // are empty on the server.
        assertEquals(0, cart("").size());
        assertEquals(0, cart("-1").size());
        assertEmptyPage();
        assertFalse(((CheckBox) root.findViewById(R.id.checkbox_car_fragment)).isChecked());
    }

    @Test
    public void deletingSomeLinesNeverShowsTheWholeCartGone() {
        // Three lines, so each deletion below leaves at least one line and the empty page must not
        // show at any point.
        openCart("101", "1", "102", "1", "201", "1");
        // select-all ticked and unticked again, one line ticked
        click(root.findViewById(R.id.checkbox_car_fragment));
        click(root.findViewById(R.id.checkbox_car_fragment));
        click(row(OIL).findViewById(R.id.cb_car_child));
        deleteWhileTheListStays();
        assertNull(line("201"));

        // select-all ticked, one line unticked
        click(root.findViewById(R.id.checkbox_car_fragment));
        click(row(LIQUOR).findViewById(R.id.cb_car_child));
        deleteWhileTheListStays();
        assertNull(line("102"));
        assertNotNull(line("101"));
    }

    @Test
    public void oneReloadReceiverHoweverOftenTheTabOpens() {
        // Opening the tab again after leaving it must not register a second receiver for
        // "myAction"; Robolectric lists exactly one.
        openCart("101", "1");
        click(main, R.id.rb_shouye);
        click(main, R.id.rb_bying_car);
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("myAction")).size());
    }

    @Test
    public void selectAllBeforeTheFirstAnswerDoesNotCrash() {
        openCart("101", "1");
        // early is a second MainActivity whose cart tab has had no answer yet; the select-all tap
        // must not throw, and after settle the screen shows the single line.
        MainActivity early;
        synchronized (server) { // no answer arrives before the tap
            early = Robolectric.buildActivity(MainActivity.class).setup().get();
            early.findViewById(R.id.checkbox_car_fragment).performClick();
        }
        settle();
        assertEquals("结算（1)", text(early, R.id.total_number_tv));
    }

    @Test
    public void emptyCartShowsTheEmptyPageAlsoAfterReload() {
        // No arguments, so nothing is added and the valid list is empty.
        openCart();
        assertEmptyPage();
        // The seeded goods no longer sold (203) are in the second list.
        assertEquals(1, ((ExpandableListView) root.findViewById(R.id.new_add_goods_no_useeeeee)).getExpandableListAdapter().getGroupCount());

        // The line is added on the server, outside the app; leaving and reopening the tab must
        // load it and hide the empty page.
        call("CartShop.cartAdd", "goodsId", "101", "number", "1");
        click(main, R.id.rb_shouye);
        click(main, R.id.rb_bying_car);
        assertEquals("结算（1)", text(root, R.id.total_number_tv));
        assertEquals(View.GONE, root.findViewById(R.id.txjf_yin_zong).getVisibility());

        // Deleted by the line's cart id, not its goods id.
        call("CartShop.cartDel", "cartId", line("101").get("id").getAsString());
        click(main, R.id.rb_shouye);
        click(main, R.id.rb_bying_car);
        assertEmptyPage();
    }

    @Test
    public void shopTapOpensItsCouponsAndClaimsOne() {
        openCart("101", "1");
        // Tapping the shop name opens its coupon popup, which Robolectric reports as the latest
        // PopupWindow.
        click(row(SHOP1).findViewById(R.id.tv_car_group_name));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        assertEquals(SHOP1, text(content, R.id.company_title_pupw));
        // getChildAt(1) is taken as the first coupon, and the ¥10 check confirms that.
        View first = ((ViewGroup) content.findViewById(R.id.company_title_xr)).getChildAt(1);
        assertEquals("¥10", text(first, R.id.capture_money));
        click(first.findViewById(R.id.capture_recived));
        assertEquals("领取成功", toast());
        // The claim shows on the server as coupon 501 with isReceive 1 in distributor 1's list.
        assertEquals("1", coupon("501").get("isReceive").getAsString());

        click(content.findViewById(R.id.tv_click_shut_up));
        assertFalse(popup.isShowing());
        // Closing the popup must bring the window's alpha back to 1.0, compared with zero
        // tolerance.
        assertEquals(1f, main.getWindow().getAttributes().alpha, 0f);
    }

    /** Logs in, puts goods (id, number, …) into the cart on the server, then taps the cart tab. */
    private void openCart(String... goodsAndNumbers) {
        // The lines go in before the tab is tapped, so the tab's first load already returns them.
        main = login();
        for (int i = 0; i < goodsAndNumbers.length; i += 2) {
            call("CartShop.cartAdd", "goodsId", goodsAndNumbers[i], "number", goodsAndNumbers[i + 1]);
        }
        click(main, R.id.rb_bying_car);
        // The cart fragment is found by type among the manager's fragments; if none matches, root
        // keeps its earlier value.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ByingCarFragment) {
                root = f.getView();
            }
        }
    }

    /** The shop header or goods row of the cart list showing this name. */
    private View row(String name) {
        // Only rows attached as children of the list are searched, so rows scrolled out of view
        // are not found.
        ExpandableListView list = (ExpandableListView) root.findViewById(R.id.new_add_goods2);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Goods rows carry tv_car_child_name and shop headers tv_car_group_name; a row with
            // neither would throw NullPointerException on the label.
            TextView label = (TextView) row.findViewById(R.id.tv_car_child_name);
            if (label == null) {
                label = (TextView) row.findViewById(R.id.tv_car_group_name);
            }
            if (name.equals(label.getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The order confirmation the main screen started, or null (other started screens are skipped). */
    private Intent startedOrder() {
        // Each call removes one recorded start, so this drains starts until it reaches the order
        // screen; any starts recorded after that one stay for later calls.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && Dingdan_tijiaoMainActivity.class.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    private View quantityPopup(String goods) {
        // The arrow on a goods row opens that goods' quantity popup.
        click(row(goods).findViewById(R.id.iv_car_child_arrow));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * performClick without settle: the screen is checked before the delete answer arrives, and the
     * empty page must stay hidden with the liquor row still listed; settle then delivers the
     * answer.
     */
    private void deleteWhileTheListStays() {
        root.findViewById(R.id.car_add_delete_tv).performClick();
        assertEquals(View.GONE, root.findViewById(R.id.txjf_yin_zong).getVisibility());
        assertEquals(LIQUOR, text(row(LIQUOR), R.id.tv_car_child_name));
        settle();
    }

    private void assertEmptyPage() {
        // The empty page is shown and the list's scroll view is gone, so no rows from an earlier
        // load stay beside it.
        assertEquals(View.VISIBLE, root.findViewById(R.id.txjf_yin_zong).getVisibility());
        assertEquals("no stale rows beside the empty page", View.GONE, root.findViewById(R.id.scroll_view).getVisibility());
        assertEquals("购物车里空空如也，快去挑选吧", text(root, R.id.txjf_yin_zi));
        assertEquals("结算（0)", text(root, R.id.total_number_tv));
    }

    /** The server's cart groups: valid goods (type "") or expired ones ("-1"). */
    private static JsonArray cart(String type) {
        // Type "" asks for the valid groups and "-1" for the expired ones; each group holds its
        // lines under "list".
        return call("CartShop.getShopCartList", "type", type).getAsJsonArray("data");
    }

    /** The server's cart line of this goods, or null. */
    private static JsonObject line(String goodsId) {
        for (JsonElement group : cart("")) {
            for (JsonElement line : group.getAsJsonObject().getAsJsonArray("list")) {
                // Matched on goods_id; the first match in group order wins, and goods found in no
                // group give null.
                if (goodsId.equals(line.getAsJsonObject().get("goods_id").getAsString())) {
                    return line.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonObject coupon(String id) {
        // Only distributor 1's coupons are searched; an id not in the list fails the test.
        for (JsonElement c : call("ShopCoupon.getList", "distributorId", "1").getAsJsonArray("data")) {
            if (id.equals(c.getAsJsonObject().get("id").getAsString())) {
                return c.getAsJsonObject();
            }
        }
        throw new AssertionError("no coupon " + id);
    }
}
