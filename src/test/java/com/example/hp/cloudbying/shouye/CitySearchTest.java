/*
 * Tests the city search screen: opening it with or without a keyword extra, searching again
 * through the IME send action, taps that pick a city only when it is open, and the no-match
 * message. A chosen city is written to static KeyConstants fields, so forgetCity resets them
 * before and after every test. cities lets a frame pass and then reads only the rows that are
 * shown.
 */
package com.example.hp.cloudbying.shouye;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.example.hp.cloudbying.AppTest;
import com.example.hp.cloudbying.R;
import com.example.hp.cloudbying.shouye.activity.CitiesSreachActitiy;
import com.example.hp.cloudbying.utils.KeyConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** City search. */
public class CitySearchTest extends AppTest {

    /**
     * Runs both before and after so no test sees or leaves a chosen city.
     */
    @Before
    @After
    public void forgetCity() {
        KeyConstants.str_city_id = "";
        KeyConstants.is_selected_location = true;
    }

    @Test
    public void keywordListsMatchingCitiesAndOnlyTheOpenOneIsTaken() {
        // The "keyword" extra makes the screen search with it as soon as it opens.
        CitiesSreachActitiy search = open(CitiesSreachActitiy.class,
                new Intent(RuntimeEnvironment.getApplication(), CitiesSreachActitiy.class).putExtra("keyword", "示例"));
        RecyclerView list = search.findViewById(R.id.cities_sreach_activity_six);
        assertEquals(Arrays.asList("示例市", "示例县"), cities(list));

        // Child 0 carries no city name, so child 2 is the second city and child 1 the first.
        click(list.getChildAt(2));
        // A city that is not open yet only toasts. The screen stays open and both static fields
        // keep their reset values.
        assertEquals("尚未开通，敬请期待", toast());
        assertFalse(search.isFinishing());
        assertEquals("", KeyConstants.str_city_id);
        assertTrue(KeyConstants.is_selected_location);
        // Picking the open city stores its id, clears is_selected_location and finishes the
        // screen.
        click(list.getChildAt(1));
        assertEquals("283", KeyConstants.str_city_id);
        assertFalse(KeyConstants.is_selected_location);
        assertTrue(search.isFinishing());
    }

    @Test
    public void typedKeywordSearchesAgainAndNoMatchSaysSo() throws Exception {
        // With no keyword, all three cities are listed.
        CitiesSreachActitiy search = open(CitiesSreachActitiy.class);
        RecyclerView list = search.findViewById(R.id.cities_sreach_activity_six);
        assertEquals(Arrays.asList("示例市", "示例县", "北方市"), cities(list));

        send(search, "北方");
        assertEquals(Arrays.asList("北方市"), cities(list));
        // The no-match text stays hidden while there are results.
        assertEquals(View.GONE, search.findViewById(R.id.tv_soory_nothing_city).getVisibility());

        EditText box = search.findViewById(R.id.ev_city_name_search_six);
        // Sends the search and runs everything already queued on the main looper while holding the
        // server object's monitor.
        synchronized (server) {
            box.setText("南方");
            box.onEditorAction(EditorInfo.IME_ACTION_SEND);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Waits in real time until the reply's message is queued on the main looper.
        while (shadowOf(Looper.getMainLooper()).isIdle()) {
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).runOneTask(); // the empty reply, before the next frame
        // Taps every row left from the previous result after the empty reply has been handled. The
        // test then only checks the no-match text and an empty list.
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            list.getChildAt(i).performClick(); // a row still on screen
        }
        settle();
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_soory_nothing_city).getVisibility());
        assertEquals(new ArrayList<String>(), cities(list));
    }

    /**
     * Types the keyword, sends it through the IME send action and settles until the results are
     * shown.
     */
    private static void send(CitiesSreachActitiy search, String keyword) {
        EditText box = search.findViewById(R.id.ev_city_name_search_six);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        settle();
    }

    private static List<String> cities(RecyclerView list) {
        HomeTest.frame();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_city_name_cities_search);
            // Skips children without a city name and rows that are not shown.
            if (name != null && list.getChildAt(i).isShown()) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }
}
