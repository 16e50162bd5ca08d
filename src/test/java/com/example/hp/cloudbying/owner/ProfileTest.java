/*
 * Drives the profile screen reached through the account tab and settings: it shows the stored
 * name, phone and e-mail, changes the avatar from the album, and edits the e-mail and phone. The
 * profile helper returns the screen's controller, so a test can cycle its lifecycle and see
 * reloaded values after an edit screen closes. Album results are answered by Pictures, a content
 * provider registered under the media authority whose single row holds the static path, so a test
 * sets path before registering it. Each outcome is also checked against what the server stores or
 * serves.
 */
package com.example.hp.cloudbying.owner;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.PopupWindow;

import com.example.hp.cloudbying.AppTest;
import com.example.hp.cloudbying.MainActivity;
import com.example.hp.cloudbying.R;
import com.example.hp.cloudbying.loginregistered.denglu.LoginActivity;
import com.example.hp.cloudbying.owner.shezhi.Shezhi_xiangqingActivity;
import com.example.hp.cloudbying.owner.shezhi.Wo_shezhi_Activity;
import com.example.hp.cloudbying.owner.shezhi.Xiugai_jiemianActivity;
import com.example.hp.cloudbying.owner.shezhi.tijian_tu.PermissionsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile, reached from settings. */
public class ProfileTest extends AppTest {
    /**
     * A small PNG image. After the upload, the bytes the server serves must equal these.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGM4oaGBFTEMLQkAgl1GAWqNFmsAAAAASUVORK5CYII=");

    /**
     * Runs with Robolectric's native graphics, so the picked picture goes through real image code.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void albumPictureIsUploadedAndBecomesTheAvatar() throws Exception {
        Shezhi_xiangqingActivity profile = profile(login()).get();
        assertEquals("示例便利店", text(profile, R.id.sheshi_xiangqing_er_er));
        assertEquals(MOBILE, text(profile, R.id.sheshi_xiangqing_san_er));
        assertEquals("shop1001@example.com", text(profile, R.id.sheshi_xiangqing_si_er));
        click(profile, R.id.shezhi_xiangqing_er);
        // Tapping the name row only toasts, because the name cannot be edited.
        assertEquals("名称不可修改", toast());

        // without the camera permission the album first asks for it
        albumFromPopup(profile, R.id.shezhi_xiangqing_yi);
        // Without CAMERA, choosing the album starts PermissionsActivity for a result.
        assertEquals(PermissionsActivity.class.getName(),
                shadowOf(profile).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Once the permission is granted, the second attempt taps the avatar itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        albumFromPopup(profile, R.id.sheshi_xiangqing_yi_er);
        // peek leaves the request queued, and its intent is what receiveResult needs to answer
        // that request.
        ShadowActivity.IntentForResult pick = shadowOf(profile).peekNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // an album entry with no file path behind it: the user is asked for a local picture
        Pictures.path = null;
        Robolectric.setupContentProvider(Pictures.class, "media");
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/6")));
        assertEquals("请选择本地图片！", toast());

        // The picture is written under the app's files dir, and its path is handed to the provider
        // before the second result.
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "DCIM/me.png");
        picture.getParentFile().mkdirs();
        Files.write(picture.toPath(), PNG);
        Pictures.path = picture.getPath();
        Robolectric.setupContentProvider(Pictures.class, "media");
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        settle();
        assertEquals("保存成功", toast());
        String logo = call("Shop.getInfo").getAsJsonObject("data").get("logo").getAsString();
        // The server keeps the upload under img/upload/ and reports it as logo. The app caches the
        // same URL in login_logo.
        assertTrue(logo, logo.startsWith(server.url() + "img/upload/"));
        assertEquals(logo, cache().getAsString("login_logo"));
        // Fetching the logo URL must return exactly the uploaded bytes.
        assertArrayEquals(PNG, new OkHttpClient().newCall(new Request.Builder().url(logo).build()).execute().body().bytes());
    }

    @Test
    public void editedEmailAndPhoneReachTheServerAndAreShown() {
        ActivityController<Shezhi_xiangqingActivity> controller = profile(login());
        Shezhi_xiangqingActivity profile = controller.get();
        click(profile, R.id.shezhi_xiangqing_si);
        Xiugai_jiemianActivity edit = next(profile, Xiugai_jiemianActivity.class);
        assertEquals("shop1001@example.com", text(edit, R.id.xiugai_shuru));
        type(edit, R.id.xiugai_shuru, "shop1001@");
        click(edit, R.id.xiugai_baocun);
        assertEquals("邮箱格式不正确", toast());
        type(edit, R.id.xiugai_shuru, "shop1002@example.com"); // the other shop's: the server refuses it
        click(edit, R.id.xiugai_baocun);
        assertEquals("该邮箱已被使用", toast());
        // A refused address keeps the edit screen open.
        assertFalse(edit.isFinishing());
        type(edit, R.id.xiugai_shuru, "new1001@example.com");
        click(edit, R.id.xiugai_baocun);
        assertEquals("保存成功", toast());
        assertTrue(edit.isFinishing());
        // Cycling the controller through restart lets the profile show the saved value.
        controller.pause().stop().restart().start().resume();
        assertEquals("new1001@example.com", text(profile, R.id.sheshi_xiangqing_si_er));

        click(profile, R.id.shezhi_xiangqing_san);
        edit = next(profile, Xiugai_jiemianActivity.class);
        // A seven-digit number is refused with its own toast.
        type(edit, R.id.xiugai_shuru, "1390000");
        click(edit, R.id.xiugai_baocun);
        assertEquals("请输入正确的手机号", toast());
        type(edit, R.id.xiugai_shuru, "13900000009");
        click(edit, R.id.xiugai_baocun);
        assertTrue(edit.isFinishing());
        controller.pause().stop().restart().start().resume();
        assertEquals("13900000009", text(profile, R.id.sheshi_xiangqing_san_er));

        // the app started again: the account tab reloads the profile from the server and the edit stays
        next(open(LoginActivity.class), MainActivity.class);
        assertEquals("new1001@example.com", cache().getAsString("login_youxiang"));
        // The new phone number logs in with the unchanged password, which shows that the phone
        // edit reached the server.
        assertEquals(0, call("Shop.login", "mobile", "13900000009", "password", PASSWORD).get("code").getAsInt());
    }

    /** Account tab, settings, profile; the profile's controller, to bring it back after an edit. */
    private static ActivityController<Shezhi_xiangqingActivity> profile(MainActivity main) {
        click(main, R.id.rb_mine);
        click(main, R.id.wo_shezhi);
        Wo_shezhi_Activity settings = next(main, Wo_shezhi_Activity.class);
        click(settings, R.id.shezhi_yi);
        // The profile is built from the intent that settings started, with its own controller
        // instead of next, so the caller keeps the controller.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(Shezhi_xiangqingActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<Shezhi_xiangqingActivity> controller =
                Robolectric.buildActivity(Shezhi_xiangqingActivity.class, intent).setup();
        settle();
        return controller;
    }

    /** Taps the avatar row or the avatar itself, then "album" in the popup. */
    private static void albumFromPopup(Activity profile, int avatar) {
        click(profile, avatar);
        // The latest popup window is the one the tap just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        click(popup.getContentView().findViewById(R.id.xiangce));
        // Choosing the album must close the popup.
        assertFalse(popup.isShowing());
    }

    /** The media provider: answers the picked picture's file path. */
    public static class Pictures extends ContentProvider {
        /**
         * Set by the test before each registration. Null stands for an album entry with no file
         * behind it.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The query always returns one column, MediaStore's DATA, and one row holding path,
            // whatever uri, columns or selection are asked for.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returns true to report the provider as loaded. The other methods change nothing.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
