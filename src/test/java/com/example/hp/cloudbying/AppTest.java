/*
 * Shared base for the Robolectric tests of the app. The MallServer is started once per test class
 * and reset before each test method. The static helpers drive screens the way a user would, and
 * each helper that taps or opens ends with settle(). open builds an activity through its whole
 * lifecycle, and next follows the intent an activity started. call reads server state with the
 * session the login screen cached, so a test can check what its taps did on the server.
 */
package com.example.hp.cloudbying;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.hp.cloudbying.loginregistered.denglu.LoginActivity;
import com.example.hp.cloudbying.utils.ACache;
import com.example.hp.cloudbying.utils.okGoUtil.Net;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import mallserver.MallServer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the mall server stand-in, starting screens as the app starts them, logging in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final String MOBILE = "13800000001";
    public static final String PASSWORD = "123456";
    protected static MallServer server;

    @BeforeClass
    public static void startServer() {
        server = MallServer.start();
    }

    @Before
    public void resetServer() {
        // Runs before every test method, so each test starts from whatever state reset() restores,
        // whatever order the tests run in.
        server.reset();
    }

    /**
     * Called after each action below that may send requests through Net, before the test looks at
     * the screen.
     */
    public static void settle() {
        Net.settle();
    }

    /** Builds, shows and settles an activity. */
    public static <A extends Activity> A open(Class<A> cls, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // and requests sent during those steps are already under way when settle() runs.
        A activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    public static <A extends Activity> A open(Class<A> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Opens the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A next(Activity from, Class<A> expected) {
        // Robolectric removes the intent it returns from its record, so it is not handed out
        // again.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        // Class names are compared as strings, so a wrong start fails with both names instead of
        // opening the wrong screen.
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", not " + expected.getName());
        }
        // The started intent itself is reused, so its extras reach the new activity.
        return open(expected, intent);
    }

    /** Logs the seeded approved shop in through the login screen and opens the main screen. */
    public static MainActivity login() {
        // Both fields are filled before the button is clicked; the login answer is delivered
        // during the click's settle, and by then MainActivity must have been started.
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.denglu_shoujihaozhi, MOBILE);
        type(login, R.id.denglu_mimazhi, PASSWORD);
        click(login, R.id.denglu_dengluanniu);
        return next(login, MainActivity.class);
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    public static void click(View v) {
        v.performClick();
        settle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        // Searches from the decor view, so views inside the activity's fragments are found as
        // well.
        return text(a.getWindow().getDecorView(), id);
    }

    public static String toast() {
        // Only the latest toast's text is returned; earlier toasts in the same test are not
        // visible through this.
        return ShadowToast.getTextOfLatestToast();
    }

    public static ACache cache() {
        return ACache.get(RuntimeEnvironment.getApplication());
    }

    /** Calls the server as the app does, with the cached session, to look at the state a test left. */
    public static JsonObject call(String method, String... params) {
        Map<String, String> map = new HashMap<>();
        map.put("method", method);
        // The session is the one the app cached under "login", so the request acts for the account
        // the app logged in with.
        map.put("session", cache().getAsString("login"));
        // Params go in name, value pairs: call("X", "goodsId", "101", "number", "1") puts
        // goodsId=101 and number=1; an odd count throws ArrayIndexOutOfBoundsException on the last
        // name.
        for (int i = 0; i < params.length; i += 2) {
            map.put(params[i], params[i + 1]);
        }
        return server.call(map);
    }
}
