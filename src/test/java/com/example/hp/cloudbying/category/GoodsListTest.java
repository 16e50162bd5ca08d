/*
 * Drives the category tab of a logged-in app under Robolectric and checks the goods list it opens,
 * reached either from a brand tile or from a typed keyword. Each test starts from login(), moves
 * between screens with click and next, and reads rows through CategoryTest's ids and rows helpers,
 * comparing them with three fixed id orders. The helpers send, loadMore and refresh each end with
 * settle() before the caller asserts. The last test checks that closing the list leaves no
 * receiver for the cart-count broadcast.
 */
package com.example.hp.cloudbying.category;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hp.cloudbying.AppTest;
import com.example.hp.cloudbying.MainActivity;
import com.example.hp.cloudbying.R;
import com.example.hp.cloudbying.category.fragment.PriceCategroyFragment;
import com.example.hp.cloudbying.category.fragment.SaleCategroyFragment;
import com.example.hp.cloudbying.shouye.activity.SelectGoodsActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static com.example.hp.cloudbying.category.CategoryTest.ids;
import static com.example.hp.cloudbying.category.CategoryTest.rows;
import static com.example.hp.cloudbying.category.CategoryTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The goods list by brand, price band or keyword. */
public class GoodsListTest extends AppTest {
    /**
     * Goods ids in the order the sales tab shows them. The keyword tests reuse slices of it:
     * subList(1, 10) drops 102 and keeps 111 to 119.
     */
    private static final List<String> BY_SALES = Arrays.asList("102", "111", "112", "113", "114", "115", "116", "117", "118", "119");
    /**
     * The same ten ids by rising price: 102 moves from first to last, so it is the dearest of the
     * set.
     */
    private static final List<String> BY_PRICE_UP = Arrays.asList("111", "112", "113", "114", "115", "116", "117", "118", "119", "102");
    /**
     * The exact reverse of BY_PRICE_UP. The first tap on the order toggle must switch the price
     * tab to this order, and the second tap must switch it back.
     */
    private static final List<String> BY_PRICE_DOWN = Arrays.asList("102", "119", "118", "117", "116", "115", "114", "113", "112", "111");

    @Test
    public void brandListSortsBySalesOrPriceUpAndDownShowsTheCartBadgeAndOpensTheCart() {
        MainActivity main = login();
        click(main, R.id.rb_category);
        // tap picks the row of second_big_two_rv that shows this brand text, which opens the list
        // for that brand.
        tap(main, R.id.second_big_two_rv, "示例啤酒");
        CategoryDetialActivity list = next(main, CategoryDetialActivity.class);
        assertEquals("示例啤酒", text(list, R.id.tv_title_keyword_categroy));
        assertEquals(BY_SALES, ids(list, SaleCategroyFragment.class));
        // Position 1 holds the first goods row, because XRecyclerView keeps its refresh header at
        // position 0. The view is kept so that its add button can be used further down.
        View first = rows(list, SaleCategroyFragment.class).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("示例啤酒 330ml*24", text(first, R.id.tv_goods_name_recommend_new_b));
        // The cart badge stays hidden while the cart is empty, and is checked again after the two
        // adds below.
        assertEquals(View.GONE, list.findViewById(R.id.tv_add_number_right1122).getVisibility());

        click(list, R.id.rb_price_category_detial);
        // Choosing the price tab pages the ViewPager to index 1, where PriceCategroyFragment
        // lives.
        assertEquals(1, ((ViewPager) list.findViewById(R.id.view_pager_category_detial)).getCurrentItem());
        assertEquals(BY_PRICE_UP, ids(list, PriceCategroyFragment.class));
        click(list, R.id.iv_price_order_category_ll_click);
        // The arrow must switch to down_lhl_dp as the order turns descending. getCreatedFromResId
        // tells which resource the drawable was built from.
        assertEquals(R.drawable.down_lhl_dp, shadowOf(((ImageView) list.findViewById(R.id.iv_price_order_category)).getDrawable()).getCreatedFromResId());
        assertEquals(BY_PRICE_DOWN, ids(list, PriceCategroyFragment.class));
        click(list, R.id.iv_price_order_category_ll_click);
        assertEquals(BY_PRICE_UP, ids(list, PriceCategroyFragment.class));
        // Flipping the price order twice leaves the sales tab's order untouched.
        assertEquals(BY_SALES, ids(list, SaleCategroyFragment.class));

        click(first.findViewById(R.id.car_add_shouye_remmend_new_b));
        click(first.findViewById(R.id.car_add_shouye_remmend_new_b));
        assertEquals("已加入购物车", toast());
        // The total is read from the server through CartShop.getShopCartList, so the badge is
        // compared with the stored cart: two taps make 2.
        assertEquals("2", call("CartShop.getShopCartList").getAsJsonObject("total").get("totalGoodsNumber").getAsString());
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_add_number_right1122).getVisibility());
        assertEquals("2", text(list, R.id.tv_add_number_right1122));

        // The cart icon returns to MainActivity with its pager on page 3.
        click(list, R.id.detial_goods_right_top_intent_category);
        MainActivity cart = next(list, MainActivity.class);
        assertEquals(3, ((ViewPager) cart.findViewById(R.id.m_viewPager)).getCurrentItem());
    }

    @Test
    public void searchBoxAndSearchScreenListTheTypedKeywordAndRefuseAnEmptyOne() {
        MainActivity main = login();
        click(main, R.id.rb_category);
        // Empties the queue of started activities, so the assertNull below sees only what an empty
        // search would start.
        shadowOf(main).clearNextStartedActivities();
        EditText box = (EditText) main.findViewById(R.id.et_selec_categroy_goods);
        send(box);
        assertEquals("请输入搜索关键字", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
        box.setText("饮料");
        send(box);
        CategoryDetialActivity found = next(main, CategoryDetialActivity.class);
        assertEquals("饮料", text(found, R.id.tv_title_keyword_categroy));
        // 饮料 matches nine of the ten goods, all but 102, still in sales order.
        assertEquals(BY_SALES.subList(1, 10), ids(found, SaleCategroyFragment.class));

        // Tapping the box opens the search screen, prefilled with the keyword already searched.
        click(box);
        SelectGoodsActivity search = next(main, SelectGoodsActivity.class);
        assertEquals("饮料", text(search, R.id.et_select_goods));
        // Input made only of spaces is refused the same way as an empty box, with the same toast
        // and no new screen.
        type(search, R.id.et_select_goods, "  ");
        click(search, R.id.tv_select_goods_search);
        assertEquals("请输入搜索关键字", toast());
        assertNull(shadowOf(search).getNextStartedActivity());
        type(search, R.id.et_select_goods, "花生油");
        click(search, R.id.tv_select_goods_search);
        found = next(search, CategoryDetialActivity.class);
        assertEquals("花生油", text(found, R.id.tv_title_keyword_categroy));
        // Only id 201 matches 花生油, and both tabs must list that single row.
        assertEquals(Arrays.asList("201"), ids(found, SaleCategroyFragment.class));
        assertEquals(Arrays.asList("201"), ids(found, PriceCategroyFragment.class));
    }

    @Test
    public void pullUpAddsPagesUntilNoneIsLeftAndPullDownStartsAgainFromTheFirst() {
        MainActivity main = login();
        click(main, R.id.rb_category);
        EditText box = (EditText) main.findViewById(R.id.et_selec_categroy_goods);
        box.setText("示例");
        send(box);
        CategoryDetialActivity list = next(main, CategoryDetialActivity.class);
        XRecyclerView rows = rows(list, SaleCategroyFragment.class);
        // The first page holds 10 rows.
        assertEquals(10, ids(rows).size());
        loadMore(rows);
        // The second pull appends four rows at positions 10 to 13: ids 116 to 119, which are
        // BY_SALES indexes 6 to 9. That makes 14 rows.
        assertEquals(BY_SALES.subList(6, 10), ids(rows).subList(10, 14));
        loadMore(rows);
        // A third pull finds nothing more: it shows a toast and the count stays at 14.
        assertEquals("暂无更多数据", toast());
        assertEquals(14, ids(rows).size());

        // Refresh drops the appended page and reloads page one, so paging starts again and one
        // more pull brings the count back to 14.
        refresh(rows);
        assertEquals(10, ids(rows).size());
        loadMore(rows);
        assertEquals(14, ids(rows).size());
    }

    @Test
    public void aClosedListTakesNoMoreCartBadges() {
        MainActivity main = login();
        click(main, R.id.rb_category);
        tap(main, R.id.second_big_two_rv, "示例啤酒");
        // The list is built with its own controller instead of next, so that the test can drive
        // its lifecycle down to destroy.
        ActivityController<CategoryDetialActivity> list = Robolectric.buildActivity(CategoryDetialActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        settle();
        list.pause().stop().destroy();
        // After destroy, no receiver may remain registered for myAction_number_car, so a cart
        // change made after closing reaches no dead list.
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("myAction_number_car")).size());
    }

    /** The IME's send key on the search box. */
    private static void send(TextView box) {
        // Calls the box's editor-action handling directly with the send action, as there is no
        // real keyboard under Robolectric.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        settle();
    }

    /** Scrolls to the last row and lets the list come to rest there. */
    private static void loadMore(XRecyclerView rows) {
        // Targets getItemCount(), the end of the adapter, so the list scrolls fully to its bottom.
        rows.smoothScrollToPosition(rows.getAdapter().getItemCount());
        // Advances the main looper by three seconds, so the smooth scroll and any delayed callback
        // can run before settle().
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
    }

    /** Drags the list down from its top. */
    private static void refresh(XRecyclerView rows) {
        // Goes back to the top first, since the drag below starts from the list's top.
        rows.smoothScrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // All three events share the down time t. They press at y 50, move to 150 and release at
        // 250 over 40 ms, which is a 200-pixel downward drag.
        long t = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, 150, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 50, 250, 0));
        settle();
    }
}
