/*
 * Drives the settings screen of a logged-in shop through Robolectric: each test logs in, reaches
 * settings through the settings(main) helper, then clicks through it and checks the screen's
 * texts, the app cache's keys and the fake server's state. The first test plants a cache file,
 * clears the cache, visits two detail screens and changes the password with an e-mailed code. The
 * second test logs out through a confirmation popup. The steps run in a fixed order because the
 * password change and the logout both end the session that the earlier steps rely on.
 */
package com.example.hp.cloudbying.owner;

import android.content.Context;
import android.widget.PopupWindow;

import com.example.hp.cloudbying.AppTest;
import com.example.hp.cloudbying.MainActivity;
import com.example.hp.cloudbying.R;
import com.example.hp.cloudbying.loginregistered.denglu.LoginActivity;
import com.example.hp.cloudbying.loginregistered.wangji_mima.Email_Forgot_passwordActivity;
import com.example.hp.cloudbying.loginregistered.wangji_mima.Forgot_passwordActivity;
import com.example.hp.cloudbying.owner.fankui.Fankui_Activity;
import com.example.hp.cloudbying.owner.shezhi.Shezhi_xiangqingActivity;
import com.example.hp.cloudbying.owner.shezhi.Wo_shezhi_Activity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, reached from the account tab. */
public class SettingsTest extends AppTest {

    @Test
    public void settingsShowNameCacheAndVersionClearTheCacheAndChangeThePassword() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A 300 KB file (300 × 1024 zero bytes) in a subfolder of the cache directory makes the
        // shown cache size non-zero; it is written before login() so it exists before the settings
        // screen opens.
        File junk = new File(app.getCacheDir(), "pictures/junk.bin");
        junk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[300 * 1024]);
        }
        MainActivity main = login();
        Wo_shezhi_Activity settings = settings(main);
        assertEquals("示例便利店", text(settings, R.id.shezhi_yonghuming_xianshi));
        assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName,
                text(settings, R.id.sheshi_banbenxinxi));
        String size = text(settings, R.id.xianshi_huancun);
        // The size text must be whole digits with at most one decimal, then KB or MB, in a form
        // such as "300KB" or "0.3MB"; the message argument prints the actual text if the check
        // fails.
        assertTrue(size, size.matches("\\d+(\\.\\d)?(KB|MB)") && !size.equals("0KB"));

        // Clearing resets the shown size to 0KB, shows a toast and deletes the planted file.
        click(settings, R.id.shezhi_san);
        assertEquals("0KB", text(settings, R.id.xianshi_huancun));
        assertEquals("缓存已清除", toast());
        assertFalse(junk.exists());
        assertEquals("1", cache().getAsString("login_login")); // the login is kept elsewhere

        click(settings, R.id.shezhi_yi);
        next(settings, Shezhi_xiangqingActivity.class);
        click(settings, R.id.shezhi_wu);
        next(settings, Fankui_Activity.class);
        // password change: the code goes to the shop's e-mail, then the session ends
        click(settings, R.id.shezhi_er);
        // The password entry stores "2" under xiugai_mima_panduan before the next screen is
        // checked.
        assertEquals("2", cache().getAsString("xiugai_mima_panduan"));
        Forgot_passwordActivity forgot = next(settings, Forgot_passwordActivity.class);
        assertEquals("修改登录密码", text(forgot, R.id.txjf_biaoti));
        click(forgot, R.id.youxiang_zhaohui);
        Email_Forgot_passwordActivity reset = next(forgot, Email_Forgot_passwordActivity.class);
        assertEquals("当前注册使用邮箱：shop1001@example.com", text(reset, R.id.youxiangzhaohui_shoujihaozhi));
        click(reset, R.id.youxiangzhaohui_yanzhengmabutton);
        // Element 0 of the server's recorded mails is read, so this must be the first mail sent in
        // the test; its "code" is typed back into the reset screen.
        JsonObject mail = server.state().getAsJsonArray("mails").get(0).getAsJsonObject();
        assertEquals("shop1001@example.com", mail.get("to").getAsString());
        type(reset, R.id.youxiangzhaohui_yanzhengmazhi, mail.get("code").getAsString());
        type(reset, R.id.youxiangzhaohui_mimayizhi, "abc789");
        type(reset, R.id.youxiangzhaohui_mimaerzhi, "abc789");
        click(reset, R.id.youxiangzhaohui_anniu);
        // A matching code and two equal new passwords finish both the reset screen and settings
        // and set the login flag to "0"; the final call shows the server now accepts abc789 with
        // code 0.
        assertTrue(reset.isFinishing());
        assertTrue(settings.isFinishing());
        assertEquals("0", cache().getAsString("login_login"));
        assertEquals(0, call("Shop.login", "mobile", MOBILE, "password", "abc789").get("code").getAsInt());
    }

    @Test
    public void logOutAsksInAPopupThenReturnsToLogin() {
        MainActivity main = login();
        Wo_shezhi_Activity settings = settings(main);
        click(settings, R.id.shezhi_tuichu);
        // The shadow of the application returns the most recently shown PopupWindow; it is fetched
        // again after the second click because that click shows a new one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Cancel only dismisses the popup: settings stays open and the login flag stays "1".
        click(popup.getContentView().findViewById(R.id.tuichu_quxiao));
        assertFalse(popup.isShowing());
        assertFalse(settings.isFinishing());
        assertEquals("1", cache().getAsString("login_login"));

        click(settings, R.id.shezhi_tuichu);
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Confirm closes settings and the main screen, sets the flag to "0", removes the "login"
        // entry and starts LoginActivity.
        click(popup.getContentView().findViewById(R.id.tuichu_queding));
        assertFalse(popup.isShowing());
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
        assertEquals("0", cache().getAsString("login_login"));
        assertNull(cache().getAsString("login"));
        LoginActivity login = next(settings, LoginActivity.class);
        assertFalse(login.isFinishing()); // stays on the login screen
    }

    /**
     * Opens the account tab, clicks its settings entry and returns the Wo_shezhi_Activity that
     * click started.
     */
    private static Wo_shezhi_Activity settings(MainActivity main) {
        click(main, R.id.rb_mine);
        click(main, R.id.wo_shezhi);
        return next(main, Wo_shezhi_Activity.class);
    }
}
