/*
 * Drives the category tab of MainActivity and the barcode entry screen against the server. Tests
 * reach the tab through categoryTab. It logs in, switches to page 1 and drops the starts recorded
 * so far, so the next started intent comes from the test's own tap. The three lists are read
 * through their attached RecyclerView children with texts, find and tap, which all rely on
 * firstText. Goods come from a list's RecommendAdapter data through rows and ids, and assertFilter
 * checks the four extras a tap hands to CategoryDetialActivity.
 */
package com.example.hp.cloudbying.category;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hp.cloudbying.AppTest;
import com.example.hp.cloudbying.MainActivity;
import com.example.hp.cloudbying.R;
import com.example.hp.cloudbying.SaoMiaoResultActivity;
import com.example.hp.cloudbying.category.fragment.SaleCategroyFragment;
import com.example.hp.cloudbying.shouye.MipcaActivityCapture;
import com.example.hp.cloudbying.shouye.adapter.RecommendAdapter;
import com.example.hp.cloudbying.utils.bean.RecommendGoodsJB;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The category tab and the scan. */
public class CategoryTest extends AppTest {

    @Test
    public void categoryTabShowsTheTreeAndABrandOpensItsGoods() {
        MainActivity main = categoryTab();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.m_viewPager)).getCurrentItem());
        ImageView ad = (ImageView) main.findViewById(R.id.icon_img_category_brand);
        // The ad image may be set only after several rounds of answers, so settle is repeated up
        // to 200 times until a drawable appears.
        for (int i = 0; i < 200 && ad.getDrawable() == null; i++) {
            settle();
        }
        assertNotNull("ad of position 57 not shown", ad.getDrawable());
        assertEquals(Arrays.asList("酒水饮料", "粮油副食"), texts(main, R.id.first_big_one_xrv));
        // The first top category starts selected, and its brands and price bands fill the other
        // two lists.
        assertTrue(find(main, R.id.first_big_one_xrv, "酒水饮料").isSelected());
        assertEquals(Arrays.asList("示例酒厂", "示例啤酒"), texts(main, R.id.second_big_two_rv));
        assertEquals(Arrays.asList("0-50元", "50-100元", "100元以上"), texts(main, R.id.thirt_big_three_xrv));

        // Tapping another top category moves the selection and replaces both the brand list and
        // the band list.
        tap(main, R.id.first_big_one_xrv, "粮油副食");
        assertTrue(find(main, R.id.first_big_one_xrv, "粮油副食").isSelected());
        assertFalse(find(main, R.id.first_big_one_xrv, "酒水饮料").isSelected());
        assertEquals(Arrays.asList("示例油坊", "示例米业"), texts(main, R.id.second_big_two_rv));
        assertEquals(Arrays.asList("0-100元", "100元以上"), texts(main, R.id.thirt_big_three_xrv));

        // A brand opens CategoryDetialActivity titled with the brand's name; ids reads the sales
        // page's adapter data.
        tap(main, R.id.second_big_two_rv, "示例油坊");
        CategoryDetialActivity list = next(main, CategoryDetialActivity.class);
        assertEquals("示例油坊", text(list, R.id.tv_title_keyword_categroy));
        // the brand's goods on sale: the oil withdrawn from sale stays out
        assertEquals(Arrays.asList("201"), ids(list, SaleCategroyFragment.class));
    }

    @Test
    public void bandsGiveTheirPriceLimitsAndGoWithALaterBrandUntilTheCategoryChanges() {
        MainActivity main = categoryTab();
        // A band tapped alone carries an empty brand: min 50 and max 100.
        tap(main, R.id.thirt_big_three_xrv, "50-100元");
        assertFilter(shadowOf(main).getNextStartedActivity(), "", "50", "100");
        tap(main, R.id.thirt_big_three_xrv, "100元以上");
        // The open-ended band sends max "0".
        assertFilter(shadowOf(main).getNextStartedActivity(), "", "100", "0");
        // A brand tapped after a band keeps that band: brand 12 with 100 and 0.
        tap(main, R.id.second_big_two_rv, "示例啤酒");
        Intent brandInBand = shadowOf(main).getNextStartedActivity();
        assertFilter(brandInBand, "12", "100", "0");
        // This filter finds no goods, so the list is empty and the empty label shows.
        CategoryDetialActivity none = open(CategoryDetialActivity.class, brandInBand);
        assertEquals(new ArrayList<String>(), ids(none, SaleCategroyFragment.class));
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_categroy_goods_empty).getVisibility());

        // A band tapped after the brand keeps brand 12, and the detail screen is titled with the
        // band's label.
        tap(main, R.id.thirt_big_three_xrv, "0-50元");
        Intent band = shadowOf(main).getNextStartedActivity();
        assertFilter(band, "12", "0", "50");
        assertEquals("0-50元", open(CategoryDetialActivity.class, band).<TextView>findViewById(R.id.tv_title_keyword_categroy).getText().toString());

        // Changing the top category drops the earlier band, so the next brand goes with empty min
        // and max.
        tap(main, R.id.first_big_one_xrv, "粮油副食");
        tap(main, R.id.second_big_two_rv, "示例米业");
        assertFilter(shadowOf(main).getNextStartedActivity(), "14", "", "");
    }

    @Test
    public void scanOpensCodeEntryAndTheCodeReachesTheResultScreen() {
        MainActivity main = categoryTab();
        // The code is typed into the capture screen's field instead of being read from a camera.
        click(main, R.id.scan_sorrt);
        MipcaActivityCapture capture = next(main, MipcaActivityCapture.class);
        type(capture, R.id.et_capture_code, "6900000000101");
        click(capture, R.id.btn_capture_ok);
        // The capture screen finishes, and the start of the result screen is looked up from main.
        assertTrue(capture.isFinishing());
        SaoMiaoResultActivity result = next(main, SaoMiaoResultActivity.class);
        assertEquals("扫描结果：6900000000101", text(result, R.id.tv_saomiao_code));
        // Only goods 101 matches this code.
        assertEquals(Arrays.asList("101"), ids((XRecyclerView) result.findViewById(R.id.xrv_categroy_goods)));
    }

    @Test
    public void emptyCodeStaysAndEveryLaterScanIsDeliveredEvenWithNoGoods() {
        MainActivity main = categoryTab();
        click(main, R.id.scan_sorrt);
        MipcaActivityCapture capture = next(main, MipcaActivityCapture.class);
        // OK with an empty field toasts, does not finish the screen and starts nothing.
        click(capture, R.id.btn_capture_ok);
        assertEquals("请输入条码", toast());
        assertTrue(!capture.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
        type(capture, R.id.et_capture_code, "6900000000102");
        click(capture, R.id.btn_capture_ok);
        // The first result screen is closed so the second scan starts from main again.
        next(main, SaoMiaoResultActivity.class).finish();

        click(main, R.id.scan_sorrt);
        capture = next(main, MipcaActivityCapture.class);
        // A code with no matching goods still opens the result screen, with the empty label shown.
        type(capture, R.id.et_capture_code, "0000");
        click(capture, R.id.btn_capture_ok);
        SaoMiaoResultActivity result = next(main, SaoMiaoResultActivity.class);
        assertEquals("扫描结果：0000", text(result, R.id.tv_saomiao_code));
        assertEquals(View.VISIBLE, result.findViewById(R.id.tv_categroy_goods_empty).getVisibility());
    }

    @Test
    public void leavingTheTabBeforeItsAnswersArriveIsQuiet() {
        login();
        // A bare FragmentActivity hosts the tab, which is added and removed at once, so answers to
        // its requests can only arrive after removal; settle delivers them and the test must not
        // throw.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CategoryFragment tab = new CategoryFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        host.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        settle();
        assertNull(tab.getView());
    }

    private static MainActivity categoryTab() {
        MainActivity main = login();
        click(main, R.id.rb_category);
        // Drops the starts made during login and the tab switch, so getNextStartedActivity returns
        // those caused by the test's own taps.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    private static void assertFilter(Intent intent, String brand, String min, String max) {
        assertEquals(CategoryDetialActivity.class.getName(), intent.getComponent().getClassName());
        // The extras are compared in order: brand_click, min_click, max_click, then keyword.
        assertEquals(Arrays.asList(brand, min, max, ""), Arrays.asList(intent.getStringExtra("brand_click"),
                intent.getStringExtra("min_click"), intent.getStringExtra("max_click"), intent.getStringExtra("keyword")));
    }

    /** The texts shown in a list of the tab, in order. */
    private static List<String> texts(Activity a, int list) {
        RecyclerView rv = (RecyclerView) a.findViewById(list);
        List<String> out = new ArrayList<>();
        // Only attached children, in child order; rows without any TextView are skipped.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = firstText(rv.getChildAt(i));
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    private static TextView find(Activity a, int list, String label) {
        RecyclerView rv = (RecyclerView) a.findViewById(list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = firstText(rv.getChildAt(i));
            // contentEquals compares the characters of any CharSequence, so styled text still
            // matches.
            if (t != null && label.contentEquals(t.getText())) {
                return t;
            }
        }
        throw new AssertionError("no " + label);
    }

    /** Taps the row or cell showing the label, as a finger would (the nearest view that takes clicks). */
    static void tap(Activity a, int list, String label) {
        View v = find(a, list, label);
        // Climbs from the label to the nearest ancestor that has a click listener, where the row's
        // tap handler sits.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    private static TextView firstText(View v) {
        // Depth-first in child order, so the first TextView found is returned.
        if (v instanceof TextView) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = firstText(((ViewGroup) v).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The goods list of the page of the given class (sales or price). */
    static XRecyclerView rows(CategoryDetialActivity a, Class<? extends Fragment> page) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // The class must match exactly; a subclass of page does not count.
            if (f.getClass() == page) {
                return (XRecyclerView) f.getView().findViewById(R.id.xrv_categroy_goods);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    static List<String> ids(CategoryDetialActivity a, Class<? extends Fragment> page) {
        return ids(rows(a, page));
    }

    static List<String> ids(XRecyclerView list) {
        List<String> out = new ArrayList<>();
        // Reads the adapter's data rather than the views, so goods not laid out on screen are
        // counted too.
        for (RecommendGoodsJB.DataBean bean : ((RecommendAdapter) list.getAdapter()).getDatas()) {
            out.add(bean.getId());
        }
        return out;
    }
}
