/*
 * Sends push-service broadcasts to the app and checks what the receiver registered in the manifest
 * does with them: posted notifications, played sounds, the url card it opens and a printed
 * receipt. recordSounds() installs a MediaPlayer info provider that collects every played source
 * in `played`. Notifications are read from the notification manager's shadow, and the printer's
 * file in the files directory shows whether anything printed. notice() builds the extras of a
 * notification push, whose JSON extra carries url, orderId and sound, and push() sends the
 * broadcast and then settles.
 */
package com.example.hp.cloudbying.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.example.hp.cloudbying.AppTest;
import com.example.hp.cloudbying.JGURLCardActivity;
import com.example.hp.cloudbying.R;
import com.newpos.newpossdk.DeviceEngine;
import com.newpos.newpossdk.printer.Printer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push notifications and printing an order receipt, through MyReceiver as the manifest registers it. */
public class PushTest extends AppTest {
    /**
     * The url carried by the notification pushes; opening one must lead to exactly this address.
     */
    private static final String URL = "https://mall.example/notice/order/9001";
    /**
     * JUnit builds a new instance for each test, so this list starts empty in each one.
     */
    private final List<DataSource> played = new ArrayList<>();

    @Before
    public void recordSounds() {
        // Ringtone.play() runs a MediaPlayer; the provider lets it play and records what it played.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            return new ShadowMediaPlayer.MediaInfo();
        });
    }

    @Test
    public void registrationIsLoggedAndANewOrderPushIsPostedWithItsSoundAndOpensItsUrl() {
        // A registration broadcast only logs the id under the tag MyReceiver.
        push(JPushInterface.ACTION_REGISTRATION_ID, extras(JPushInterface.EXTRA_REGISTRATION_ID, "reg-0001"));
        assertTrue(logged("MyReceiver", "接收Registration Id : reg-0001"));

        Bundle newOrder = notice("{\"url\":\"" + URL + "\",\"orderId\":\"9001\",\"sound\":\"newOrder\"}");
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, newOrder);
        // The notification is looked up under id 8, not the id 1 put in the extras; its title and
        // text come from the extras.
        Notification posted = notificationManager().getNotification(8);
        assertEquals("新订单", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您有新的订单", posted.extras.getString(Notification.EXTRA_TEXT));
        // The newOrder sound plays the android_newtask raw resource once, and no receipt file is
        // written.
        assertEquals(Collections.singletonList(sound(R.raw.android_newtask)), played);
        assertFalse(printed().exists());

        push(JPushInterface.ACTION_NOTIFICATION_OPENED, newOrder);
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertEquals(JGURLCardActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(URL, started.getStringExtra("jg_url"));
        // The card starts with FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is
        // started from a non-activity context such as a receiver.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        JGURLCardActivity card = open(JGURLCardActivity.class, started);
        assertEquals(URL, shadowOf((WebView) card.findViewById(R.id.jg_webview)).getLastLoadedUrl());
    }

    @Test
    public void aPrintOrderPushPrintsTheCustomerAndMerchantCopiesOfTheOrder() {
        // A session is needed here; the last test shows that nothing prints without one.
        login();
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, notice("{\"url\":\"" + URL + "\",\"orderId\":\"9001\",\"sound\":\"printOrder\"}"));
        assertNotNull(notificationManager().getNotification(8));
        // printOrder plays the same android_newtask sound.
        assertEquals(Collections.singletonList(sound(R.raw.android_newtask)), played);

        assertTrue(printed().exists());
        // the paper as one string: line marks, alignment and dotted rules dropped, wrapped lines joined again
        StringBuilder paper = new StringBuilder();
        for (String line : DeviceEngine.getInstance().getPrinter().getLastPrintedLines()) {
            // substring(3) assumes every printed line has at least three characters. A line made
            // only of dots becomes empty.
            paper.append(line.substring(3).replaceAll("^ +|^\\.+$", ""));
        }
        // The separator text splits the paper into exactly two copies, the customer's first and
        // the merchant's second.
        String[] copies = paper.toString().split("分割线");
        assertEquals(2, copies.length);
        assertTrue(copies[0].contains("客户小票示例酒水批发") && copies[1].contains("商家小票示例酒水批发"));
        for (String copy : copies) {
            assertTrue(copy, copy.contains("送货上门在线支付订单号SN9001"));
            // Order 9001 is two of goods 101 at 88.00: 2 × 88 = 176.00, with 0.00 delivery.
            assertTrue(copy, copy.contains("示例白酒 500ml*6  x 2  ¥176.00配送费:¥0.00"));
            assertTrue(copy, copy.contains("合计¥176.00"));
            assertTrue(copy, copy.contains("示例省示例市示例区示例路1号13800000001张三"));
        }
    }

    @Test
    public void theSoundFollowsTheExtrasAndAPushWithoutExtrasChangesNothing() {
        Bundle message = notice("{\"url\":\"" + URL + "\",\"orderId\":\"9002\",\"sound\":\"message\"}");
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, message);
        // The message sound plays android_newmsg.
        assertEquals(Collections.singletonList(sound(R.raw.android_newmsg)), played);

        // extras without "sound": no sound, but the notification posts
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, notice("{\"url\":\"https://mall.example/notice/2\"}"));
        assertNotNull(notificationManager().getNotification(8));
        // The extras without "sound" leave the count at one.
        assertEquals(1, played.size());
        // tapping the earlier notification opens its own url, not the latest one
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, message);
        // Opening the earlier bundle starts the card with that bundle's own url, even though a
        // later push carried another.
        assertEquals(URL, shadowOf(app()).getNextStartedActivity().getStringExtra("jg_url"));
        ((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();

        // a broadcast with no extras at all: no notification, no sound, nothing printed or opened
        app().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED));
        // cancelAll() above cleared id 8, so the null check below sees only what these bare
        // broadcasts did.
        app().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED));
        settle();
        assertNull(notificationManager().getNotification(8));
        assertEquals(1, played.size());
        assertFalse(printed().exists());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void nothingPrintsWithoutASessionOrForAnUnknownOrder() {
        // Without login() nothing prints; after it, the unknown order 9999 still prints nothing,
        // but the notification posts.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, notice("{\"url\":\"" + URL + "\",\"orderId\":\"9001\",\"sound\":\"printOrder\"}"));
        assertFalse(printed().exists());
        login();
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, notice("{\"url\":\"" + URL + "\",\"orderId\":\"9999\",\"sound\":\"printOrder\"}"));
        assertFalse(printed().exists());
        assertNotNull(notificationManager().getNotification(8));
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Sends the broadcast as the push service would; the system hands it to the manifest's receiver. */
    private static void push(String action, Bundle extras) {
        // The system delivers the broadcast to the manifest's receiver; settle() lets that work
        // finish before the caller asserts.
        app().sendBroadcast(new Intent(action).putExtras(extras));
        settle();
    }

    private static Bundle extras(String key, String value) {
        Bundle b = new Bundle();
        b.putString(key, value);
        return b;
    }

    private static Bundle notice(String json) {
        Bundle b = extras(JPushInterface.EXTRA_ALERT, "您有新的订单");
        // The title, alert text and JSON extra are what the receiver turns into the notification
        // and its actions.
        b.putInt(JPushInterface.EXTRA_NOTIFICATION_ID, 1);
        b.putString(JPushInterface.EXTRA_NOTIFICATION_TITLE, "新订单");
        b.putString(JPushInterface.EXTRA_EXTRA, json);
        return b;
    }

    private static DataSource sound(int raw) {
        // Builds the android.resource URI of a raw resource, so it compares equal to the
        // DataSource the player recorded.
        return DataSource.toDataSource(app(), Uri.parse("android.resource://" + app().getPackageName() + "/" + raw));
    }

    private static ShadowNotificationManager notificationManager() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static File printed() {
        // The printer writes this file in the files directory, so its existence shows that
        // something was printed.
        return new File(app().getFilesDir(), Printer.FILE_NAME);
    }

    private static boolean logged(String tag, String msg) {
        // Matches by substring on messages logged under the given tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(msg)) {
                return true;
            }
        }
        return false;
    }
}
