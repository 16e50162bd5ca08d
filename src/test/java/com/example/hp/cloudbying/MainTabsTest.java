package com.example.hp.cloudbying;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The five pages of the main screen, by tab and by swipe; the cart on `id`=2; the back key. */
public class MainTabsTest extends AppTest {

    @Test
    public void fivePagesOpenByTabAndSwipe() {
        MainActivity main = login();
        ViewPager pager = main.findViewById(R.id.m_viewPager);
        assertTrue(shows(page(pager, 0), "示例白酒 500ml*6"));
        assertTrue(shows(page(pager, 1), "粮油副食"));
        WebView web = page(pager, 2).findViewById(R.id.wv_my_shop);
        assertTrue(web.getUrl(), web.getUrl().startsWith(server.url() + "manager?session="));
        assertTrue(shows(page(pager, 3), "购物车"));
        assertTrue(shows(page(pager, 4), "示例便利店"));

        int[] tabs = {R.id.rb_category, R.id.rb_bying_car, R.id.rb_mine, R.id.rb_shouye, R.id.ll_bottom_shop_manager};
        int[] pages = {1, 3, 4, 0, 2};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            assertEquals(pages[i], pager.getCurrentItem());
        }
        RadioGroup bar = main.findViewById(R.id.rg_home_bottom_group);
        assertEquals(-1, bar.getCheckedRadioButtonId());
        assertEquals(main.getResources().getColor(R.color.t_m_rad), ((TextView) main.findViewById(R.id.rb_shop)).getCurrentTextColor());

        swipe(pager, true);
        assertEquals(3, pager.getCurrentItem());
        assertEquals(R.id.rb_bying_car, bar.getCheckedRadioButtonId());
        swipe(pager, false);
        swipe(pager, false);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.id.rb_category, bar.getCheckedRadioButtonId());
    }

    @Test
    public void cartOnIdTwoAndBackKeys() {
        MainActivity first = login();
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("id", 2));
        ViewPager pager = main.findViewById(R.id.m_viewPager);
        assertEquals(3, pager.getCurrentItem());
        // shop tab: back goes back in its web page (the page shown, then a link followed) and never exits
        click(main, R.id.ll_bottom_shop_manager);
        WebView web = page(pager, 2).findViewById(R.id.wv_my_shop);
        String managerUrl = web.getUrl();
        shadowOf(web).pushEntryToHistory(managerUrl);
        shadowOf(web).pushEntryToHistory(server.url() + "manager/orders?session=" + cache().getAsString("login"));
        back(main);
        assertEquals(managerUrl, web.getUrl());
        back(main);
        assertFalse(main.isFinishing());
        // a later return to the screen stays on the page the user chose
        click(main, R.id.rb_shouye);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        settle();
        assertEquals(0, pager.getCurrentItem());
        // other tabs: the first back warns, the second exits
        back(main);
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
        // back on the first main screen, its tabs switch its own pages
        click(first, R.id.rb_category);
        assertEquals(1, ((ViewPager) first.findViewById(R.id.m_viewPager)).getCurrentItem());
        assertEquals(0, pager.getCurrentItem());
    }

    private static void back(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    /** A finger drag over most of the pager's width, to the next (leftward) or previous page. */
    private static void swipe(ViewPager pager, boolean toNext) {
        rest(pager);
        float w = pager.getWidth();
        float y = pager.getHeight() / 2f;
        float from = toNext ? w * 0.8f : w * 0.2f;
        float to = toNext ? w * 0.2f : w * 0.8f;
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 5; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, from + (to - from) * i / 5, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, to, y, 0));
        rest(pager);
        settle();
    }

    /** No frames are drawn here: lets the pager's scroll animation run to its end. */
    private static void rest(ViewPager pager) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll();
    }

    private static View page(ViewPager pager, int i) {
        return ((Fragment) pager.getAdapter().instantiateItem(pager, i)).getView();
    }

    /** Whether a text view under v shows the text. */
    public static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
