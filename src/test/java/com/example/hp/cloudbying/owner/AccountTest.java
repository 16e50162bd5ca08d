/*
 * Checks the account tab of a logged-in shop: the profile and counts it shows, the screen and
 * cache value that each entry leads to, and how the tab reacts when its session is replaced by
 * another login or when a reply arrives after the tab has closed. The main test walks a table of
 * view id, expected activity and optional cache key and value, clicking each entry on MainActivity
 * and checking extra details for some screens. avatar polls until Glide has set an image.
 */
package com.example.hp.cloudbying.owner;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.example.hp.cloudbying.AppTest;
import com.example.hp.cloudbying.JGURLCardActivity;
import com.example.hp.cloudbying.MainActivity;
import com.example.hp.cloudbying.R;
import com.example.hp.cloudbying.loginregistered.denglu.LoginActivity;
import com.example.hp.cloudbying.owner.dingdan.DingdanMainActivity;
import com.example.hp.cloudbying.owner.dizhi.Dizhi_MainActivity;
import com.example.hp.cloudbying.owner.jifen.Jifen_MainActivity;
import com.example.hp.cloudbying.owner.shezhi.Wo_shezhi_Activity;
import com.example.hp.cloudbying.owner.shoucang_guanzhu.Shoucang_Activity;
import com.example.hp.cloudbying.owner.xiaoxi.Wo_duihua_Activity;
import com.example.hp.cloudbying.owner.yinhangka.Yinghangka_MainActivity;
import com.example.hp.cloudbying.owner.youhuijuan.Youhuijuan_MainActivity;
import com.example.hp.cloudbying.refund.ReFundSaleListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account tab. */
public class AccountTest extends AppTest {

    @Test
    public void accountTabShowsProfileAndCountsAndEveryEntryOpensItsScreen() throws Exception {
        MainActivity main = login();
        click(main, R.id.rb_mine);
        assertEquals("示例便利店", text(main, R.id.wo_name));
        assertEquals("ID：1001", text(main, R.id.wo_id));
        assertEquals("1", text(main, R.id.wo_shoucang_shuliang));
        assertEquals("1", text(main, R.id.wo_guanzhu_shuliang));
        assertEquals(View.VISIBLE, main.findViewById(R.id.xiaoxi_shuliang).getVisibility());
        assertEquals("2", text(main, R.id.xiaoxi_shuliang));
        // avatar waits up to about three seconds for the image to arrive.
        assertNotNull(avatar(main, R.id.wo_touxiang));

        // The management URL is read from the server, so it can be compared with what the
        // management entry passes on.
        String managerUrl = call("Shop.getInfo").getAsJsonObject("data").get("managerUrl").getAsString();
        // Each row holds the view id to click, the activity it must start, and the cache key and
        // value the click must store. The key and value are null when nothing is stored.
        Object[][] entries = {
                {R.id.wo_shezhi, Wo_shezhi_Activity.class, null, null},
                {R.id.wo_xinxi, Wo_duihua_Activity.class, null, null},
                {R.id.wo_shoucang, Shoucang_Activity.class, "shoucang_type", "1"},
                {R.id.wo_guanzhu, Shoucang_Activity.class, "shoucang_type", "2"},
                {R.id.wo_dingdan_kuang, DingdanMainActivity.class, "dingdan_qubie", "1"},
                {R.id.daifu, DingdanMainActivity.class, "dingdan_qubie", "2"},
                {R.id.daifa, DingdanMainActivity.class, "dingdan_qubie", "3"},
                {R.id.daishou, DingdanMainActivity.class, "dingdan_qubie", "4"},
                {R.id.daiping, DingdanMainActivity.class, "dingdan_qubie", "5"},
                {R.id.refund_or_sale_ll_click_intent, ReFundSaleListActivity.class, null, null},
                {R.id.recomment_dianpu, JGURLCardActivity.class, null, null},
                {R.id.id_dianpuguanli, JGURLCardActivity.class, "webshuaxin_biaoshi", "0"},
                {R.id.wo_jifen_jiemian, Jifen_MainActivity.class, null, null},
                {R.id.wo_youhuijuan, Youhuijuan_MainActivity.class, null, null},
                {R.id.wo_dizhi, Dizhi_MainActivity.class, "panduan_laichu", "1"},
                {R.id.wo_yinhangka, Yinghangka_MainActivity.class, null, null},
        };
        for (Object[] e : entries) {
            click(main, (Integer) e[0]);
            if (e[2] != null) {
                // The assertion message is the key, so a failure names the entry that stored a
                // wrong value.
                assertEquals(e[2].toString(), e[3], cache().getAsString((String) e[2]));
            }
            // The cast is unchecked because the table holds plain Objects.
            @SuppressWarnings("unchecked")
            Activity screen = next(main, (Class<Activity>) e[1]);
            if (screen instanceof Wo_duihua_Activity || screen instanceof Youhuijuan_MainActivity) {
                // no data call: nothing is stated that the counts could contradict
                assertEquals("", text(screen, R.id.plain_tishi));
            }
            if (screen instanceof Yinghangka_MainActivity) {
                // the page of this shop's bank cards
                String url = shadowOf((WebView) screen.findViewById(R.id.jg_webview)).getLastLoadedUrl();
                // The page is fetched again over HTTP, so the check runs on the text the server
                // serves: the shop name and the masked card number.
                String page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
                assertTrue(page, page.contains("示例便利店") && page.contains("示例银行 6222 **** **** 0001"));
            }
            // Uses getClass() == instead of instanceof, so only JGURLCardActivity itself matches.
            if (screen.getClass() == JGURLCardActivity.class) {
                // the shop management page of this session, as Shop.getInfo names it
                assertEquals(managerUrl, screen.getIntent().getStringExtra("jg_url"));
            }
        }
    }

    @Test
    public void aSessionLoggedInElsewhereReturnsToLogin() {
        login();
        // the same shop logs in on another device: this session is replaced
        assertEquals(0, call("Shop.login", "mobile", MOBILE, "password", PASSWORD).get("code").getAsInt());
        // the app is started again: the launcher forwards to the main screen, whose account tab asks Shop.getInfo
        MainActivity main = next(open(LoginActivity.class), MainActivity.class);
        // The replaced session brings a toast and finishes MainActivity, then login opens.
        // login_login becomes 0 and the login entry is removed.
        assertEquals("您的帐号在另一端登录", toast());
        assertTrue(main.isFinishing());
        next(main, LoginActivity.class);
        assertEquals("0", cache().getAsString("login_login"));
        assertNull(cache().getAsString("login"));
    }

    @Test
    public void aProfileReplyComingAfterTheScreenClosedIsDropped() {
        login();
        // the account tab is shown and closed before its Shop.getInfo has answered
        synchronized (server) {
            // The fragment is created and destroyed while the server object is locked. The test
            // has no assertion and passes as long as the settle() below raises nothing.
            ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class).setup();
            // commitNow attaches the fragment synchronously, so its view and request start before
            // destroy.
            c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new OwnerFragment()).commitNow();
            c.pause().stop().destroy();
        }
        settle();
    }

    /** The avatar Glide puts into the view, once its image has come (null if it never does). */
    static Object avatar(Activity a, int id) throws InterruptedException {
        ImageView view = a.findViewById(id);
        // Polls at most 100 times, 30 ms apart, and stops as soon as a drawable is set.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(30);
            settle();
        }
        return view.getDrawable();
    }
}
