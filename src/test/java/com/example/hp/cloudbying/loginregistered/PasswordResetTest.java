/*
 * Covers the links from the login screen to registration and to the forgotten password, and
 * resetting a password with a code sent by e-mail. The test server records the mails it would send
 * in server.state() under mails. lastCode reads the code from the newest entry, so a test can type
 * the code the shop would have received. Reset tests reach the e-mail screen through resetScreen,
 * then drive the code button, its 60-second countdown and the submit button.
 */
package com.example.hp.cloudbying.loginregistered;

import android.os.Looper;

import com.example.hp.cloudbying.AppTest;
import com.example.hp.cloudbying.MainActivity;
import com.example.hp.cloudbying.R;
import com.example.hp.cloudbying.loginregistered.denglu.LoginActivity;
import com.example.hp.cloudbying.loginregistered.wangji_mima.Email_Forgot_passwordActivity;
import com.example.hp.cloudbying.loginregistered.wangji_mima.Forgot_passwordActivity;
import com.example.hp.cloudbying.loginregistered.zhuce.RegisteredActivity;
import com.google.gson.JsonArray;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The register / forgot password links and resetting the password by e-mail. */
public class PasswordResetTest extends AppTest {
    /**
     * The registered shop's address. lastCode checks that the newest mail went here.
     */
    private static final String EMAIL = "shop1001@example.com";

    @Test
    public void loginLinksOpenRegistrationAndForgotPasswordWhichLeadsToTheEmailReset() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.denglu_go_zhuce);
        assertEquals("注册", text(next(login, RegisteredActivity.class), R.id.txjf_biaoti));

        click(login, R.id.denglu_go_wangjimima);
        // The forgot-password link stores 1 under xiugai_mima_panduan before opening its screen.
        assertEquals("1", cache().getAsString("xiugai_mima_panduan"));
        Forgot_passwordActivity forgot = next(login, Forgot_passwordActivity.class);
        assertEquals("忘记密码", text(forgot, R.id.txjf_biaoti));
        click(forgot, R.id.youxiang_zhaohui);
        // Switching between the phone and e-mail ways finishes the current screen instead of
        // stacking a new one.
        assertTrue(forgot.isFinishing());
        Email_Forgot_passwordActivity reset = next(forgot, Email_Forgot_passwordActivity.class);
        assertEquals("邮箱找回密码", text(reset, R.id.txjf_biaoti));
        click(reset, R.id.youxiangzhaohui_go_shouji);
        assertTrue(reset.isFinishing());
        next(reset, Forgot_passwordActivity.class);
    }

    @Test
    public void emailCodeChangesThePasswordAndTheNewOneLogsIn() {
        // Asking the server directly shows its reply has no data field, so the code can only be
        // taken from the recorded mail.
        assertFalse("the code goes to the mailbox only", call("Base.emailSend", "email", EMAIL).has("data"));
        Email_Forgot_passwordActivity reset = resetScreen();
        type(reset, R.id.youxiangzhaohui_shoujihaozhi, EMAIL);
        click(reset, R.id.youxiangzhaohui_yanzhengmabutton);
        assertEquals("验证码发送成功", toast());
        // The button counts down from 59 once a second, so one second of looper time brings it to
        // 58.
        assertEquals("(59)重新获取", text(reset, R.id.youxiangzhaohui_yanzhengmabutton));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("(58)重新获取", text(reset, R.id.youxiangzhaohui_yanzhengmabutton));

        type(reset, R.id.youxiangzhaohui_yanzhengmazhi, lastCode());
        type(reset, R.id.youxiangzhaohui_mimayizhi, "newpass1");
        type(reset, R.id.youxiangzhaohui_mimaerzhi, "newpass1");
        click(reset, R.id.youxiangzhaohui_anniu);
        assertTrue(reset.isFinishing());
        // A successful reset finishes the screen and sets login_login to 0.
        assertEquals("0", cache().getAsString("login_login"));

        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.denglu_shoujihaozhi, MOBILE);
        type(login, R.id.denglu_mimazhi, PASSWORD);
        click(login, R.id.denglu_dengluanniu);
        // The old password now fails, and the new one reaches MainActivity.
        assertEquals("手机号或密码错误", toast());
        type(login, R.id.denglu_mimazhi, "newpass1");
        click(login, R.id.denglu_dengluanniu);
        next(login, MainActivity.class);
    }

    @Test
    public void badEmailWrongCodeAndUnequalPasswordsAreRefused() {
        Email_Forgot_passwordActivity reset = resetScreen();
        // An address without @ is refused with a format toast, and an unknown address is refused
        // as unregistered. Neither records a mail, so mails is still absent.
        type(reset, R.id.youxiangzhaohui_shoujihaozhi, "shop1001.example.com");
        click(reset, R.id.youxiangzhaohui_yanzhengmabutton);
        assertEquals("邮箱格式不正确", toast());
        type(reset, R.id.youxiangzhaohui_shoujihaozhi, "nobody@example.com");
        click(reset, R.id.youxiangzhaohui_yanzhengmabutton);
        assertEquals("该邮箱未注册", toast());
        assertNull(server.state().get("mails"));

        type(reset, R.id.youxiangzhaohui_shoujihaozhi, EMAIL);
        click(reset, R.id.youxiangzhaohui_yanzhengmabutton);
        click(reset, R.id.youxiangzhaohui_yanzhengmabutton); // while counting down: no second mail
        // Exactly one mail is recorded.
        assertEquals(1, server.state().getAsJsonArray("mails").size());
        String code = lastCode();
        // Picks a code sure to differ from the real one: 654321 if the real code is 123456,
        // otherwise 123456.
        type(reset, R.id.youxiangzhaohui_yanzhengmazhi, code.equals("123456") ? "654321" : "123456");
        type(reset, R.id.youxiangzhaohui_mimayizhi, "newpass1");
        type(reset, R.id.youxiangzhaohui_mimaerzhi, "newpass1");
        click(reset, R.id.youxiangzhaohui_anniu);
        assertEquals("验证码错误", toast());
        type(reset, R.id.youxiangzhaohui_yanzhengmazhi, code);
        // The code is now right, but the second password differs from the first, so the submit is
        // refused again.
        type(reset, R.id.youxiangzhaohui_mimaerzhi, "newpass2");
        click(reset, R.id.youxiangzhaohui_anniu);
        assertEquals("请认真填写密码！", toast());
        assertFalse(reset.isFinishing());
        // The old password still logs in, so neither refused submit changed it.
        assertEquals(0, call("Shop.login", "mobile", MOBILE, "password", PASSWORD).get("code").getAsInt());

        // after the minute a new code may be asked for
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // After the full minute the button text is reset, and a new tap records a second mail.
        assertEquals("获取验证码", text(reset, R.id.youxiangzhaohui_yanzhengmabutton));
        click(reset, R.id.youxiangzhaohui_yanzhengmabutton);
        assertEquals(2, server.state().getAsJsonArray("mails").size());
    }

    /** Login screen, "forgot password", then the e-mail way. */
    private static Email_Forgot_passwordActivity resetScreen() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.denglu_go_wangjimima);
        Forgot_passwordActivity forgot = next(login, Forgot_passwordActivity.class);
        click(forgot, R.id.youxiang_zhaohui);
        return next(forgot, Email_Forgot_passwordActivity.class);
    }

    /** The code in the last mail the server would have sent to the shop. */
    private static String lastCode() {
        // Asserts that the newest mail went to EMAIL before returning its code, so a mail to
        // another address fails the test instead of yielding a wrong code.
        JsonArray mails = server.state().getAsJsonArray("mails");
        assertEquals(EMAIL, mails.get(mails.size() - 1).getAsJsonObject().get("to").getAsString());
        return mails.get(mails.size() - 1).getAsJsonObject().get("code").getAsString();
    }
}
