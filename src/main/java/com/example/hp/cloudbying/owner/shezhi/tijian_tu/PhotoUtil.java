package com.example.hp.cloudbying.owner.shezhi.tijian_tu;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.example.hp.cloudbying.owner.shezhi.util.UpdataService;
import com.example.hp.cloudbying.utils.ToastUtil;

import java.io.File;

/**
 * Takes a photo with the camera app into a file named here.
 */
public class PhotoUtil {
    private final Activity activity;

    public PhotoUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * Starts the camera for a result (requestCode) writing to a new jpg file and returns that file's
     * path. Returns "" if no camera app can take it. The file exists only once a photo was taken.
     */
    public String takePhoto(int requestCode) {
        File dir = new File(Environment.getExternalStorageDirectory(), "download/temp_image");
        if (!dir.exists() && !dir.mkdirs()) {
            Log.w("PhotoUtil", "cannot create " + dir);
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // file:// URIs may not leave the app from N on.
                uri = FileProvider.getUriForFile(activity, UpdataService.AUTHORITY, file);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            Log.w("PhotoUtil", "takePhoto: " + e);
            ToastUtil.show(activity, "无法打开相机");
            return "";
        }
        return file.getAbsolutePath();
    }
}
