/*
 * Checks the launcher entry and the login screen against the test server: which activity the
 * launcher resolves, what a successful login writes to cache(), and which toast each kind of bad
 * input gets. The tests go through AppTest's open, type, click and next helpers.
 */
package com.example.hp.cloudbying.loginregistered;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.example.hp.cloudbying.AppTest;
import com.example.hp.cloudbying.MainActivity;
import com.example.hp.cloudbying.R;
import com.example.hp.cloudbying.loginregistered.denglu.LoginActivity;
import com.example.hp.cloudbying.loginregistered.zhuce.Tijiao_er_Activity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start and logging in. */
public class LoginTest extends AppTest {

    @Test
    public void startShowsLoginThenForwardsALoggedInShop() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Queries activities for the launcher intent, limited to this package. The first match
        // must be LoginActivity.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        assertEquals(LoginActivity.class.getName(), launcher.activityInfo.name);
        LoginActivity first = open(LoginActivity.class);
        assertTrue(first.findViewById(R.id.denglu_dengluanniu).isShown());
        // Before any login, the screen shows its button and starts nothing.
        assertNull(shadowOf(first).getNextStartedActivity());

        MainActivity mainActivity = login();
        assertEquals("1", cache().getAsString("login_login"));
        assertEquals("示例便利店", cache().getAsString("login_name"));
        // After a login, login_login is 1 and the shop name is cached, but nothing is stored under
        // login_mima.
        assertNull("the password is not kept", cache().getAsString("login_mima"));
        LoginActivity again = open(LoginActivity.class);
        // Once logged in, opening LoginActivity finishes it at once and forwards to MainActivity.
        assertTrue(again.isFinishing());
        next(again, MainActivity.class);
    }

    @Test
    public void shopUnderReviewGoesToTheReviewScreen() {
        LoginActivity login = open(LoginActivity.class);
        // 13800000002 is a second account. Logging in with it must start Tijiao_er_Activity and
        // leave login_login at 0.
        type(login, R.id.denglu_shoujihaozhi, "13800000002");
        type(login, R.id.denglu_mimazhi, PASSWORD);
        click(login, R.id.denglu_dengluanniu);
        next(login, Tijiao_er_Activity.class);
        assertEquals("0", cache().getAsString("login_login"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndShortPhoneTheToast() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.denglu_shoujihaozhi, MOBILE);
        type(login, R.id.denglu_mimazhi, "654321");
        click(login, R.id.denglu_dengluanniu);
        // The server's message is shown, and no screen opens.
        assertEquals("手机号或密码错误", toast());
        assertNull(shadowOf(login).getNextStartedActivity());

        // A seven-digit phone number gets its own toast. An empty password gets a third toast,
        // which ends with '!'.
        type(login, R.id.denglu_shoujihaozhi, "1380000");
        click(login, R.id.denglu_dengluanniu);
        assertEquals("请认真输入登录信息", toast());
        type(login, R.id.denglu_shoujihaozhi, MOBILE);
        type(login, R.id.denglu_mimazhi, "");
        click(login, R.id.denglu_dengluanniu);
        assertEquals("请认真输入登录信息!", toast());
    }
}
