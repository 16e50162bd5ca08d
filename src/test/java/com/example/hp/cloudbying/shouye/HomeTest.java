/*
 * Tests the home tab: banner, tile images, the flash-sale card and its countdown, the paged
 * recommend list, switching between the hot, new and flash lists, and fragments detached before
 * their data arrives. The package-visible helpers pull, names and frame are also used by
 * AddToCartTest and CitySearchTest. Countdowns are read from the hour, minute and second child
 * views and checked against the main looper's clock.
 */
package com.example.hp.cloudbying.shouye;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.hp.cloudbying.AppTest;
import com.example.hp.cloudbying.MainActivity;
import com.example.hp.cloudbying.R;
import com.example.hp.cloudbying.owner.youhuijuan.Youhuijuan_MainActivity;
import com.example.hp.cloudbying.shouye.activity.DetialRecommendActivity;
import com.example.hp.cloudbying.shouye.activity.ShopGoodsActivity2;
import com.example.hp.cloudbying.shouye.fragment.RecommnedFragment;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab. */
public class HomeTest extends AppTest {

    @Test
    public void homeShowsBannerTilesFlashCardAndPagesTheRecommendList() throws Exception {
        MainActivity main = login();
        // The banner's first child is its ViewPager, with 3 pages.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.new_b_shouye_banner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        // Tiles are filled in reverse: iv_6_1 gets tile6 and iv_6_6 gets tile1.
        assertEquals(server.url() + "img/tile6.png", glideModel(main.findViewById(R.id.iv_6_1)));
        assertEquals(server.url() + "img/tile1.png", glideModel(main.findViewById(R.id.iv_6_6)));

        // flash-sale card: the first flash goods, 5 of 20 taken, ends 5 h after the server's start
        assertEquals("示例二锅头 500ml", text(main, R.id.tv_hot_sale_recommend_miaosha_new_b22));
        assertEquals("¥39.00", text(main, R.id.tv_price_hot_sale_goods_miaosha_new_b22));
        TextView was = main.findViewById(R.id.tv_price_hot_sale_goods_miaosha2_new_b22);
        assertEquals("¥45.00", was.getText().toString());
        // The old price carries exactly one strikethrough span.
        assertEquals(1, ((Spanned) was.getText()).getSpans(0, was.length(), StrikethroughSpan.class).length);
        // 5 taken of 20 is 25%.
        assertEquals("25%", text(main, R.id.tv_have_recived_miaosha_new_b22));
        long left = secondsLeft(main.findViewById(R.id.time_start_end_red22));
        // Allows up to 5 minutes between the server's start and this read.
        assertTrue("left " + left, left > 5 * 3600 - 300 && left <= 5 * 3600);
        // Advancing the looper 10 s should take 10 off the countdown, give or take 1 s for tick
        // timing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(left - 10, secondsLeft(main.findViewById(R.id.time_start_end_red22)), 1);

        // recommend list: 13 goods of the city, 10 a page
        RecyclerView rec = main.findViewById(R.id.rv_recommed);
        // The first page holds 10 goods.
        assertEquals(10, names(rec).size());
        // Pulling up at the bottom adds page two, 3 more, for 13.
        pull(main, true);
        assertEquals(13, names(rec).size());
        assertEquals("示例饮料 9号 500ml*15", names(rec).get(12));
        View first = rec.getChildAt(1); // rows rebound after paging keep their own tags
        // The tag reads as empty unless action_3 is shown on this row.
        assertEquals("满99包邮", first.findViewById(R.id.action_3).isShown() ? text(first, R.id.action_3) : "");
        pull(main, true);
        // A third page has nothing, so only the toast comes and the count stays 13.
        assertEquals("暂无更多商品", toast());
        assertEquals(13, names(rec).size());
        // Pulling down at the top reloads, leaving just the first page.
        pull(main, false);
        assertEquals(10, names(rec).size());

        // Tile 3 only toasts, while tile 1 opens the coupon screen.
        click(main, R.id.new_b_img_3);
        assertEquals("敬请期待", toast());
        click(main, R.id.new_b_img_1);
        next(main, Youhuijuan_MainActivity.class);
    }

    @Test
    public void tabsListHotNewAndFlashGoodsAndRowsOpenTheirPages() {
        MainActivity main = login();
        click(main, R.id.shueye_tv_2_rv);
        RecyclerView hot = main.findViewById(R.id.rv_hot_sale);
        // The hot tab hides the recommend list.
        assertEquals(View.GONE, main.findViewById(R.id.rv_recommed).getVisibility());
        assertEquals(Arrays.asList("示例白酒 500ml*6", "示例花生油 5L", "限时秒杀 二锅头"), names(hot));

        click(main, R.id.shueye_tv_3_rv);
        RecyclerView fresh = main.findViewById(R.id.rv_new_goods);
        assertEquals(Arrays.asList("示例啤酒 330ml*24", "限时秒杀 大米"), names(fresh));
        // Child 2 of the new-goods list is the flash rice row. Its three extras are joined to
        // check them in one assertion.
        click(fresh.getChildAt(2));
        Intent detail = started(main, DetialRecommendActivity.class);
        assertEquals("202 1 2", detail.getStringExtra("message_title_s") + " " + detail.getIntExtra("is_skilol", 0) + " " + detail.getStringExtra("distributor_id"));
        // The shop button on a row opens that shop's goods screen with its distributorId.
        click(fresh.getChildAt(1).findViewById(R.id.shop_itntetn_new_b));
        assertEquals("1", started(main, ShopGoodsActivity2.class).getStringExtra("distributorId"));

        click(main, R.id.shouye_tv_4_rv);
        RecyclerView flash = main.findViewById(R.id.miaosha_xr_shouye);
        assertEquals(View.VISIBLE, flash.getVisibility());
        assertEquals(Arrays.asList("限时秒杀 二锅头", "限时秒杀 大米"), names(flash));
        assertEquals(2, fresh.getAdapter().getItemCount()); // the new-goods list keeps its goods
        View rice = flash.getChildAt(2);
        // Flash price and the old price of the rice row.
        assertEquals("¥49.90", text(rice, R.id.tv_price_hot_sale_goods_miaosha_new_b));
        assertEquals("¥59.90", text(rice, R.id.tv_price_hot_sale_goods_miaosha2_new_b));
        // The share already taken, as the row shows it.
        assertEquals("40%", text(rice, R.id.tv_have_recived_miaosha_new_b));
        long left = secondsLeft(rice.findViewById(R.id.time_start_end_red));
        // Up to 5 minutes of slack below the 3-hour end.
        assertTrue("left " + left, left > 3 * 3600 - 300 && left <= 3 * 3600);
        click(rice);
        detail = started(main, DetialRecommendActivity.class);
        assertEquals("202 1 2", detail.getStringExtra("message_title_s") + " " + detail.getIntExtra("is_skilol", 0) + " " + detail.getStringExtra("distributor_id"));
    }

    @Test
    public void aServiceTextEndingInACommaShowsItsOneTag() {
        // Sets a service-tag list whose second entry is an empty string.
        server.state().getAsJsonArray("goods").get(0).getAsJsonObject().add("goodsServiceText", JsonParser.parseString("[\"正品保障\",\"\"]"));
        RecyclerView rec = login().findViewById(R.id.rv_recommed);
        assertEquals("示例白酒 500ml*6", names(rec).get(0));
        // Only the one non-empty tag shows in the row's first tag view.
        assertEquals("正品保障", text(rec.getChildAt(1), R.id.qjd_outside_tv_shop_action_1));
    }

    @Test
    public void listsArrivingAfterTheViewIsGoneAreDropped() {
        // Passes if nothing throws when the lists arrive after each fragment's view is gone.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        for (Fragment f : new Fragment[]{new RecommnedFragment(), new NewBShouYeFragment()}) {
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
            // Detaching straight after adding takes the view away before any reply comes in.
            host.getSupportFragmentManager().beginTransaction().detach(f).commitNow(); // left before the lists came
            // Delivers the pending replies after the detach.
            settle();
        }
    }

    private static Intent started(MainActivity main, Class<?> expected) {
        // Takes the next intent started from the screen and checks which activity it targets.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A finger pull on the home page's scroll view: up at its bottom (next page), down at its top (reload). */
    static void pull(MainActivity main, boolean up) {
        PullToRefreshScrollView ptr = main.findViewById(R.id.pull_refresh_scrollview);
        ScrollView sv = ptr.getRefreshableView();
        // Scrolls to the bottom to pull up or to the top to pull down, since pull-to-refresh acts
        // only at an edge.
        sv.scrollTo(0, up ? sv.getChildAt(0).getHeight() : 0);
        // Stays 20 px inside the view. For a height of 800, pulling up goes from 780 through 400
        // to 20.
        float from = up ? ptr.getHeight() - 20 : 20;
        float to = up ? 20 : ptr.getHeight() - 20;
        long t = SystemClock.uptimeMillis();
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, (from + to) / 2, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 100, to, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, to, 0));
        // Lets the refresh and the load it starts run.
        settle();
    }

    /** The goods names shown by a home list, top to bottom. */
    static List<String> names(RecyclerView rv) {
        frame();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.tv_goods_name_recommend_new_b);
            // Flash rows use another id for the name. Children with neither id are left out.
            if (name == null) {
                name = rv.getChildAt(i).findViewById(R.id.tv_hot_sale_recommend_miaosha_new_b);
            }
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** Lets the next frame come, which lays out views whose data changed. */
    static void frame() {
        // 50 ms of looper time is enough for the next frame to lay out changed views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Hours, minutes and seconds that a countdown view shows, in seconds. */
    private static long secondsLeft(View countdown) {
        ViewGroup boxes = (ViewGroup) countdown;
        // Children 0, 2 and 4 hold the hours, minutes and seconds. For "02", "30", "05": 2*3600 +
        // 30*60 + 5 = 9005.
        long h = Long.parseLong(((TextView) boxes.getChildAt(0)).getText().toString());
        long m = Long.parseLong(((TextView) boxes.getChildAt(2)).getText().toString());
        long s = Long.parseLong(((TextView) boxes.getChildAt(4)).getText().toString());
        return h * 3600 + m * 60 + s;
    }

    /** The address Glide was asked to load into the view. */
    private static Object glideModel(View view) throws Exception {
        // The view's tag is the Glide request object. Its private "model" field holds what was
        // asked to load, read by reflection.
        Object request = view.getTag();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }
}
