/*
 * Robolectric tests of the refund flow: each test logs in, moves between screens by clicks, touch
 * gestures and list-dialog picks, and compares what the screens show with refunds held in the test
 * server's state. The helpers read the refund list's ExpandableListView through its adapter, so
 * each group becomes one "shop status: goods xN" string and each detail screen is reached from its
 * group's button. Server data changes either directly through server.state() or through call(...).
 * A screen sees those changes only when the list is reopened or pulled again. Tests that wait for
 * a new page must go through waitFor, which sleeps in real time and then settles the main looper.
 */
package com.example.hp.cloudbying.refund;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.hp.cloudbying.AppTest;
import com.example.hp.cloudbying.MainActivity;
import com.example.hp.cloudbying.R;
import com.example.hp.cloudbying.owner.dingdan.DingdanMainActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The refund list, refund details and applying for a refund. */
public class RefundTest extends AppTest {
    /**
     * Row text of the seeded waiting refund. A newly applied refund of one 白酒 on order 9001 draws
     * the same text, which the paging, empty-list and part-refund tests rely on.
     */
    private static final String R7001 = "示例酒水批发 等待审核: 示例白酒 500ml*6 x1";
    /**
     * The four groups the list shows right after login, in list order. openRefund indexes 0 to 3
     * open the closed, refused, completed and waiting screens, and the cancel test expects index 3
     * to turn to closed.
     */
    private static final List<String> SEEDED = Arrays.asList("示例粮油商行 已关闭: 示例花生油 5L x1",
            "示例酒水批发 店铺未通过: 示例白酒 500ml*6 x1", "示例粮油商行 退款完成: 示例花生油 5L x1", R7001);

    @Test
    public void listShowsRefundsByShopWithStatusAndLoadsTheNextPage() throws Exception {
        MainActivity main = login();
        // Four seeded refunds fit on the first page, so they all show without paging.
        assertEquals(SEEDED, rows(refundList(main)));

        for (int i = 0; i < 7; i++) {   // 11 refunds: a page of 10, then one more
            // Each call adds one waiting refund on the server behind the screen's back. 4 seeded
            // plus 7 new makes 11.
            call("OrderShop.applyRefund", "orderId", "9001", "goodsId", "101", "number", "1", "money", "1.00",
                    "cause", "其他", "goodsStatus", "已收到货", "type", "part");
        }
        // A freshly opened list loads the first page, which now includes the new refunds.
        ReFundSaleListActivity list = refundList(main);
        assertEquals(10, rows(list).size());
        // The seven new rows take indexes 0 to 6, so seeded rows 0 to 2 fill 7 to 9 and the fourth
        // seeded row is pushed to page two.
        assertEquals(SEEDED.subList(0, 3), rows(list).subList(7, 10));
        // Flinging to the end of the list asks for the next page.
        flickUp(list.findViewById(R.id.refund_list_xrv));
        waitFor(list, 11);
        // Page two holds a single group, the seeded waiting refund.
        assertEquals(R7001, rows(list).get(10));
    }

    @Test
    public void emptyListShowsThePlaceholderAndItsPullLoadsAgain() throws Exception {
        // Replacing the "refunds" member with an empty array leaves the server with no refunds, so
        // the first load comes back empty.
        server.state().add("refunds", new JsonArray());
        MainActivity main = login();
        ReFundSaleListActivity list = refundList(main);
        // On an empty result the placeholder shows in place of the list.
        assertTrue(list.findViewById(R.id.txjf_yin_zong).isShown());
        assertFalse(list.findViewById(R.id.refund_list_xrv).isShown());
        assertEquals("空空如也！", text(list, R.id.txjf_yin_zi));

        // The screen does not learn of this refund until the pull below reloads the list.
        call("OrderShop.applyRefund", "orderId", "9001", "goodsId", "101", "number", "1", "money", "5",
                "cause", "其他", "goodsStatus", "已收到货", "type", "part");
        // Pull-down gesture on the placeholder: down at y 10, moves to 200 and then 400, up at
        // 400, 150 ms in all.
        View empty = list.findViewById(R.id.txjf_wushuju);
        long t = SystemClock.uptimeMillis();
        empty.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        empty.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 200, 0));
        empty.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 400, 0));
        empty.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 50, 400, 0));
        // Moves the main looper clock a second ahead so work the gesture posted with a delay gets
        // to run before the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(list, 1);
        assertEquals(Arrays.asList(R7001), rows(list));
        // Once the load has groups, the list shows again and the placeholder hides.
        assertTrue(list.findViewById(R.id.refund_list_xrv).isShown());
        assertFalse(list.findViewById(R.id.txjf_yin_zong).isShown());
    }

    @Test
    public void eachStatusOpensItsScreenWithTheRefundsData() {
        // Each status opens a different detail screen class. The expected strings follow the id
        // order given to shows.
        ReFundSaleListActivity list = refundList(login());
        shows(openRefund(list, 0, CloseReFundActivity.class), "示例花生油 5L", "¥10.00 示例粮油商行 其他 129.00 RF7004",
                R.id.tv_money_detial_success_rejuce_close, R.id.iv_company_name_tv_bying_car_refund_wite_rejuce_close,
                R.id.refund_reseaon_wite_rejuce_close, R.id.order_money_tv_wite_rejuce_close, R.id.refund_number_sucess_wite_rejuce_close);
        RefuseReFubdActivity refused = openRefund(list, 1, RefuseReFubdActivity.class);
        shows(refused, "示例白酒 500ml*6", "¥20.00 示例酒水批发 少发货 176.00 RF7003", R.id.tv_money_detial_success_rejuce,
                R.id.iv_company_name_tv_bying_car_refund_wite_rejuce, R.id.refund_reseaon_wite_rejuce,
                R.id.order_money_tv_wite_rejuce, R.id.refund_number_sucess_wite_rejuce);
        // The call button on the refused screen starts a dial intent with the shop's phone number.
        click(refused, R.id.tel_shop_rejuce);
        Intent dial = shadowOf(refused).getNextStartedActivity();
        // Action and data are joined so one assertion checks both.
        assertEquals(Intent.ACTION_DIAL + " tel:057188880001", dial.getAction() + " " + dial.getData());
        shows(openRefund(list, 2, ReFundSuccessActivity.class), "示例花生油 5L", "¥129.00 示例粮油商行 不想要了 129.00 RF7002",
                R.id.tv_money_detial_success, R.id.iv_company_name_tv_refund_success_one, R.id.refund_reseaon,
                R.id.order_money_tv_sucess, R.id.refund_number_sucess);
        shows(openRefund(list, 3, WaiteReFundDetialMessagesActivity.class), "示例白酒 500ml*6", "¥88.00 示例酒水批发 商品破损 176.00 RF7001",
                R.id.tv_money_detial_success_wite, R.id.iv_company_name_tv_bying_car_refund_wite, R.id.refund_reseaon_wite,
                R.id.order_money_tv_wite, R.id.refund_number_sucess_wite);
    }

    @Test
    public void waitingRefundIsCancelledAndTheListShowsItClosed() {
        ReFundSaleListActivity list = refundList(login());
        WaiteReFundDetialMessagesActivity waiting = openRefund(list, 3, WaiteReFundDetialMessagesActivity.class);
        // Cancelling the waiting refund toasts, finishes the detail screen and starts a new list.
        click(waiting, R.id.cancle_application_button);
        assertEquals("已撤销申请", toast());
        assertTrue(waiting.isFinishing());
        // The cancelled refund keeps its place as group 3 but now shows the closed status.
        assertEquals("示例酒水批发 已关闭: 示例白酒 500ml*6 x1", rows(next(waiting, ReFundSaleListActivity.class)).get(3));
    }

    @Test
    public void detailScreensShowARefusalInsteadOfData() {
        ReFundSaleListActivity list = refundList(login());
        // From here on the app's requests get a refusal reply. The screens still open, but their
        // fields stay empty.
        call("Shop.login", "mobile", MOBILE, "password", PASSWORD);   // the session is now logged in elsewhere
        ReFundSuccessActivity done = openRefund(list, 2, ReFundSuccessActivity.class);
        // The completed screen leaves its money field empty; no toast is checked for it.
        assertEquals("", text(done, R.id.tv_money_detial_success));
        WaiteReFundDetialMessagesActivity waiting = openRefund(list, 3, WaiteReFundDetialMessagesActivity.class);
        assertEquals("您的帐号在另一端登录", toast());
        assertEquals("", text(waiting, R.id.refund_number_sucess_wite));
        // The refusal also reaches the cancel request, and the screen stays open instead of
        // finishing.
        click(waiting, R.id.cancle_application_button);
        assertEquals("您的帐号在另一端登录", toast());
        assertFalse(waiting.isFinishing());
    }

    @Test
    public void partRefundOfAReceivedOrderShowsInTheListAsWaiting() {
        // The chooser shows order 9001's goods with its ordered count of 2.
        SelectRefundKindsActivity kinds = refundKinds(login());
        assertEquals("示例酒水批发 示例白酒 500ml*6 x2", text(kinds, R.id.iv_company_name_tv_bying_car_1_2) + " "
                + text(kinds, R.id.refund_tv_name_goods_1_1_2) + " " + text(kinds, R.id.refund_tv_goods_number_1_2));
        // The part option opens the part-refund form.
        click(kinds, R.id.ll_part_part_refund_click);
        RefunMoneyActivityPartPart form = next(kinds, RefunMoneyActivityPartPart.class);
        // Reason and goods status each open a list dialog. pick(1) takes the second entry of each.
        click(form, R.id.rv_please_select_reson_refund6);
        pick(1);
        click(form, R.id.rv_please_select_reson_refund_goods_static6);
        pick(1);
        // Asks back 1 of the 2 items for ¥50.
        type(form, R.id.money_tv_all_all6_editext_number, "1");
        type(form, R.id.money_tv_all_all6_editext, "50");
        click(form, R.id.match_tv_commite6);
        assertEquals("提交成功", toast());
        // A successful submit finishes both the form and the kind chooser behind it.
        assertTrue(form.isFinishing() && kinds.isFinishing());
        ReFundSaleListActivity list = next(form, ReFundSaleListActivity.class);
        assertEquals(R7001, rows(list).get(0));
        WaiteReFundDetialMessagesActivity waiting = openRefund(list, 0, WaiteReFundDetialMessagesActivity.class);
        // The detail shows the typed 50 as ¥50.00, next to the reason picked in the first dialog.
        assertEquals("¥50.00 商品质量问题", text(waiting, R.id.tv_money_detial_success_wite) + " " + text(waiting, R.id.refund_reseaon_wite));
    }

    @Test
    public void formsCheckTheirFieldsAndRefuseMoreThanWasPaid() {
        // A ¥30 coupon on order 9001: ¥146 paid, ¥88 of it already asked back by refund 7001.
        server.state().getAsJsonArray("orders").get(0).getAsJsonObject().addProperty("discount", "30.00");
        SelectRefundKindsActivity kinds = refundKinds(login());
        click(kinds, R.id.ll_part_part_refund_click);
        RefunMoneyActivityPartPart part = next(kinds, RefunMoneyActivityPartPart.class);
        // Checks run in this order: reason, goods status, quantity, money, then the cap. Each
        // failure toasts and leaves the form open.
        click(part, R.id.match_tv_commite6);
        assertEquals("请选择退款原因", toast());
        click(part, R.id.rv_please_select_reson_refund6);
        pick(0);
        click(part, R.id.match_tv_commite6);
        assertEquals("请选择货物状态", toast());
        click(part, R.id.rv_please_select_reson_refund_goods_static6);
        pick(0);
        // 3 is more than the 2 ordered, so it is refused.
        type(part, R.id.money_tv_all_all6_editext_number, "3");
        click(part, R.id.match_tv_commite6);
        assertEquals("请输入正确的退款数量", toast());
        type(part, R.id.money_tv_all_all6_editext_number, "1");
        // A zero amount is refused as not a proper amount.
        type(part, R.id.money_tv_all_all6_editext, "0");
        click(part, R.id.match_tv_commite6);
        assertEquals("请输入正确的退款金额", toast());
        // The cap is 146 paid minus 88 already asked back, which is 58. 80 is over it.
        type(part, R.id.money_tv_all_all6_editext, "80");
        click(part, R.id.match_tv_commite6);
        assertEquals("退款金额不能超过¥58.00", toast());
        assertFalse(part.isFinishing());

        // The chooser is still open because the part form never finished, so its whole-goods
        // option opens the second form.
        click(kinds, R.id.ll_part_all_refund_click);
        RefunMoneyActivityNoAll all = next(kinds, RefunMoneyActivityNoAll.class);
        click(all, R.id.rv_please_select_reson_refund8);
        pick(0);
        click(all, R.id.rv_please_select_reson_refund_goods_static8);
        pick(1);
        // One cent over the 58 cap is refused.
        type(all, R.id.money_tv_all_all8_editext, "58.01");
        click(all, R.id.match_tv_commite8);
        assertEquals("退款金额不能超过¥58.00", toast());
        // Exactly 58 goes through, so the cap includes its own value.
        type(all, R.id.money_tv_all_all8_editext, "58");
        click(all, R.id.match_tv_commite8);
        assertEquals("提交成功", toast());
        // The whole-goods form asks back all 2 ordered items.
        assertEquals("示例酒水批发 等待审核: 示例白酒 500ml*6 x2", rows(next(all, ReFundSaleListActivity.class)).get(0));
    }

    /**
     * Goes to the mine tab, then to its refund entry, and returns the list screen that was
     * started.
     */
    private static ReFundSaleListActivity refundList(MainActivity main) {
        click(main, R.id.rb_mine);
        click(main, R.id.refund_or_sale_ll_click_intent);
        return next(main, ReFundSaleListActivity.class);
    }

    /** Received orders, then the refund button of order 9001's goods. */
    private static SelectRefundKindsActivity refundKinds(MainActivity main) {
        // Goes to the mine tab and then its received-orders entry to open the orders screen.
        click(main, R.id.rb_mine);
        click(main, R.id.daiping);
        DingdanMainActivity orders = next(main, DingdanMainActivity.class);
        ListView lv = (ListView) orders.findViewById(R.id.dingdan_liebiao);
        // Builds row 0 straight from the adapter with no convertView, so the tap does not depend
        // on the ListView having laid out its children.
        click(lv.getAdapter().getView(0, null, lv).findViewById(R.id.dingdan_goods_tuikuan));
        return next(orders, SelectRefundKindsActivity.class);
    }

    /** Each group as "shop status: goods xN ..." as the list's adapter draws it. */
    private static List<String> rows(ReFundSaleListActivity list) {
        ExpandableListView lv = (ExpandableListView) list.findViewById(R.id.refund_list_xrv);
        ExpandableListAdapter a = lv.getExpandableListAdapter();
        List<String> rows = new ArrayList<>();
        for (int g = 0; g < a.getGroupCount(); g++) {
            View group = a.getGroupView(g, true, null, lv);
            // The group header gives the shop name and the status text.
            StringBuilder row = new StringBuilder(text(group, R.id.refund_list_company_name1) + " " + text(group, R.id.recived_tv_status_chinese_1) + ":");
            for (int c = 0; c < a.getChildrenCount(g); c++) {
                // isLastChild is passed as true only for the last child, as the ExpandableListView
                // itself would pass it.
                View child = a.getChildView(g, c, c == a.getChildrenCount(g) - 1, null, lv);
                row.append(" ").append(text(child, R.id.refund_tv_name_goods_1)).append(" ").append(text(child, R.id.refund_tv_goods_number));
            }
            rows.add(row.toString());
        }
        return rows;
    }

    /** Taps the button under the last goods of group g and opens the screen it starts. */
    private static <A extends Activity> A openRefund(ReFundSaleListActivity list, int g, Class<A> expected) {
        ExpandableListView lv = (ExpandableListView) list.findViewById(R.id.refund_list_xrv);
        ExpandableListAdapter a = lv.getExpandableListAdapter();
        // The action button sits under the group's last child.
        View button = a.getChildView(g, a.getChildrenCount(g) - 1, true, null, lv).findViewById(R.id.look_or_application_button1);
        // Fails plainly if the button is hidden, instead of clicking a view the user cannot see.
        assertTrue(button.getVisibility() == View.VISIBLE);
        click(button);
        return next(list, expected);
    }

    /** The screen's money, shop, reason, order amount and refund number (joined by spaces), and its goods row. */
    private static void shows(Activity a, String goods, String expected, int... ids) {
        StringBuilder shown = new StringBuilder();
        for (int id : ids) {
            // Joins texts with single spaces and no leading space, in the order of ids.
            shown.append(shown.length() == 0 ? "" : " ").append(text(a, id));
        }
        assertEquals(expected, shown.toString());
        // allText ends every TextView with "|". For texts A then B it builds "A|B|", so "|B|"
        // matches but "|A|" does not. The goods text must therefore follow at least one other
        // TextView.
        assertTrue(allText(a.getWindow().getDecorView()).contains("|" + goods + "|"));
    }

    /**
     * Depth-first walk of the view tree. A view that is neither a TextView nor a ViewGroup adds
     * nothing.
     */
    private static String allText(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(allText(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** A quick swipe up that flings the list to its end. */
    private static void flickUp(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 200, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /** The list loads on a worker thread that ends 2 s later: waits for the groups, then for that thread's message. */
    private static void waitFor(ReFundSaleListActivity list, int groups) throws InterruptedException {
        ExpandableListView lv = (ExpandableListView) list.findViewById(R.id.refund_list_xrv);
        // Polls up to 100 times, 50 ms apart, so about 5 s at most, settling the looper between
        // polls until the group count matches.
        for (int i = 0; i < 100 && lv.getExpandableListAdapter().getGroupCount() != groups; i++) {
            Thread.sleep(50);
            settle();
        }
        // 2.2 s outlasts the worker thread's 2 s, so its last message is queued before this
        // settle.
        Thread.sleep(2200);
        settle();
    }

    /** Picks item i of the list dialog shown last. */
    private static void pick(int i) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, i, i);
        // Lets the dialog's click handling and anything it posts run.
        settle();
    }
}
