/*
 * Shows the signed-in user's profile (name, phone, email and avatar) read from the ACache store,
 * and lets the user replace the avatar with a camera shot or a gallery image. Tapping the avatar
 * opens a popup whose buttons check runtime permissions on Android 6.0 and later, then start the
 * camera through PhotoUtil or a gallery pick. onActivityResult turns the result into a local file
 * path for lujing, which previews a shrunken round copy and sends the file as base64 to
 * Base.saveImages. On success tijiao posts the returned path to Shop.information and, once that
 * succeeds, caches and reloads the new avatar URL; touxiang_url carries that URL from the first
 * network callback to the second. Phone and email edits open Xiugai_jiemianActivity with a mode
 * flag left in the cache.
 */
package com.example.hp.cloudbying.owner.shezhi;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.hp.cloudbying.R;
import com.example.hp.cloudbying.loginregistered.denglu.LoginActivity;
import com.example.hp.cloudbying.loginregistered.zhuce.zhuce_vo;
import com.example.hp.cloudbying.owner.shezhi.tijian_tu.BitmapToRound_Util;
import com.example.hp.cloudbying.owner.shezhi.tijian_tu.BitmapUtils;
import com.example.hp.cloudbying.owner.shezhi.tijian_tu.Bitmapbase64;
import com.example.hp.cloudbying.owner.shezhi.tijian_tu.PermissionsActivity;
import com.example.hp.cloudbying.owner.shezhi.tijian_tu.PermissionsChecker;
import com.example.hp.cloudbying.owner.shezhi.tijian_tu.PhotoUtil;
import com.example.hp.cloudbying.utils.ACache;
import com.example.hp.cloudbying.utils.KeyConstants;
import com.example.hp.cloudbying.utils.ToastUtil;
import com.example.hp.cloudbying.utils.okGoUtil.CcObject;
import com.example.hp.cloudbying.utils.okGoUtil.okgo;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener, so onClick tells the sources apart by comparing the view
 * against the stored fields.
 */
public class Shezhi_xiangqingActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout txjf_fanhui;
    private RelativeLayout xiugai_touxiang;
    private RelativeLayout xiugai_nicheng;
    private RelativeLayout xiugai_shoujihao;
    private RelativeLayout xiugai_youxiang;
    private ImageView xiugai_touxian_wenjian;
    private Tan_touxiangActivity menuWindow;    //弹窗
    /**
     * Filled by the Base.saveImages callback and read later by the Shop.information callback; it
     * is written to the cache as login_logo only after the second call reports code 0.
     */
    private String touxiang_url;        //头像地址
    private Bitmap xuanze_touxiang;     //头像图片文件
    private PhotoUtil photoUtil;
    /**
     * Holds the path returned by the last takePhoto call, or the last image passed to lujing;
     * while it is empty, a camera result shows the "choose a local image" prompt.
     */
    private String tu_lujing = "";            //存储摄像头图片路径
    private String saveDir = Environment.getExternalStorageDirectory() + "/temp_image";  //图片存储路径；
    /**
     * Request code for the gallery pick; it differs from 0, used for the camera, and from
     * REQUEST_PERMISSION (4), so onActivityResult can tell them apart.
     */
    private int RESULT_LOAD_IMAGE = 200;        //相册常量
    private TextView ziliao_name;
    private TextView ziliao_shoujihao;
    private TextView ziliao_youxiang;
    private ACache aCache;

    /**
     * The three permissions are checked together; lacking any one of them sends the user to
     * PermissionsActivity before either the camera or the gallery can be used.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    private PermissionsChecker mPermissionsChecker;

    private static final int REQUEST_PERMISSION = 0x4;  //动态版本适配中的权限管理

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shezhi_xiangqing);
        init();
    }

    public void init() {
        // Every profile value shown here, and the session sent in tijiao, comes from this cache by
        // string key rather than from the Intent.
        aCache = ACache.get(getApplicationContext());
        TextView txjf_biaoti = (TextView) findViewById(R.id.txjf_biaoti);
        txjf_biaoti.setText("个人资料");
        mPermissionsChecker = new PermissionsChecker(this);
        photoUtil = new PhotoUtil(this);
        txjf_fanhui = (RelativeLayout) findViewById(R.id.txjf_fanhui_xiugai);
        txjf_fanhui.setVisibility(View.VISIBLE);
        xiugai_touxiang = (RelativeLayout) findViewById(R.id.shezhi_xiangqing_yi);
        xiugai_nicheng = (RelativeLayout) findViewById(R.id.shezhi_xiangqing_er);
        xiugai_shoujihao = (RelativeLayout) findViewById(R.id.shezhi_xiangqing_san);
        xiugai_youxiang = (RelativeLayout) findViewById(R.id.shezhi_xiangqing_si);
        xiugai_touxian_wenjian = (ImageView) findViewById(R.id.sheshi_xiangqing_yi_er);
        ziliao_name = (TextView) findViewById(R.id.sheshi_xiangqing_er_er);
        ziliao_shoujihao = (TextView) findViewById(R.id.sheshi_xiangqing_san_er);
        ziliao_youxiang = (TextView) findViewById(R.id.sheshi_xiangqing_si_er);
        //设置个人资料
        ziliao_name.setText(aCache.getAsString("login_name"));
        ziliao_shoujihao.setText(aCache.getAsString("login_shoujihao"));
        ziliao_youxiang.setText(aCache.getAsString("login_youxiang"));
        //设置头像
        Glide
                .with(getApplicationContext())
                .load(aCache.getAsString("login_logo"))
                .bitmapTransform(new CropCircleTransformation(getApplicationContext()))
                .into(xiugai_touxian_wenjian);
        // The avatar image and its row both route to updatehead, so tapping either opens the same
        // popup.
        txjf_fanhui.setOnClickListener(this);
        xiugai_youxiang.setOnClickListener(this);
        xiugai_nicheng.setOnClickListener(this);
        xiugai_shoujihao.setOnClickListener(this);
        xiugai_touxiang.setOnClickListener(this);
        xiugai_touxian_wenjian.setOnClickListener(this);
    }

    /**
     * Reloads the three text values each time the screen returns to the front, so values written
     * to the cache while another screen was on top show up; the avatar is not reloaded here.
     */
    @Override
    public void onResume() {
        //设置个人资料
        ziliao_name.setText(aCache.getAsString("login_name"));
        ziliao_shoujihao.setText(aCache.getAsString("login_shoujihao"));
        ziliao_youxiang.setText(aCache.getAsString("login_youxiang"));
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        if (v == txjf_fanhui) {
            finish();
        } else if (v == xiugai_touxian_wenjian || v == xiugai_touxiang) {
            updatehead();
        } else if (v == xiugai_nicheng) {
            // The name row only shows a toast; the name cannot be edited from this screen.
            ToastUtil.show(getApplicationContext(), "名称不可修改");
        } else if (v == xiugai_shoujihao) {
            // The Intent carries no extras, so this cache entry ("1" for phone, "2" for email
            // below) is the only value this code hands to the edit screen to say which field to
            // change.
            aCache.put("xiugai_xinxi", "1");
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), Xiugai_jiemianActivity.class);
            startActivity(intent);
        } else if (v == xiugai_youxiang) {
            aCache.put("xiugai_xinxi", "2");
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), Xiugai_jiemianActivity.class);
            startActivity(intent);
        }
    }

    //未登录时跳转到登录页
    @Override
    public void onStart() {
        // A stored "0" or empty string opens LoginActivity, while a missing key (null) matches
        // neither check and leaves the user here; this activity is not finished, so it stays under
        // the login screen.
        String login = aCache.getAsString("login_login");
        if ("0".equals(login) || "".equals(login)) {
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), LoginActivity.class);
            startActivity(intent);
        }
        super.onStart();
    }

    //修改头像
    private void updatehead() {
        //实例化PopupWindow
        menuWindow = new Tan_touxiangActivity(this, itemsOnClick);
        //显示窗口
        menuWindow.showAtLocation((View) this.findViewById(R.id.xiugai_mima_tian), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    //头像弹窗上的按钮的点击事件监听
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        // The popup is dismissed before the switch, so it closes whatever was tapped, including
        // ids that fall to the default case.
        @Override
        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.shouji:
                    // Below Android 6.0 the check is skipped; on 6.0 and later a missing
                    // permission only starts the permission screen, and the camera or gallery is
                    // not opened in this pass, so the user picks the action again.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                            startPermissionsActivity();
                        } else {
                            //获取摄像头图片的路径
                            tu_lujing = photoUtil.takePhoto(0);
                        }
                    } else {
                        // The argument 0 is the same value onActivityResult matches for the camera
                        // result; the returned path is kept so that branch can find the photo
                        // file.
                        tu_lujing = photoUtil.takePhoto(0);
                    }
                    break;
                case R.id.xiangce:
                    // 相册
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                            startPermissionsActivity();
                        } else {
                            // ACTION_PICK on the external images URI returns a content Uri in
                            // data, which onActivityResult resolves to a file path through the
                            // DATA column.
                            Intent i = new Intent(
                                    Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(i, RESULT_LOAD_IMAGE);
                        }
                    } else {
                        Intent i = new Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(i, RESULT_LOAD_IMAGE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Starts the permission screen with request code 4 and the same three permissions;
     * onActivityResult has no branch for that code.
     */
    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_PERMISSION, PERMISSIONS);
    }

    //摄像头拍照回调事件
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera branch does not look at resultCode; it acts only on tu_lujing, loading the
        // file if one exists at that path and otherwise doing nothing.
        if (requestCode == 0) {
            if ("".equals(tu_lujing)) {
                yuntu();
            } else {
                try {
                    File f = new File(tu_lujing);
                    // Any exception from the file check or from lujing, including decoding and
                    // building the upload, is only logged and the avatar is left as it was.
                    if (f.exists()) {
                        lujing(tu_lujing);
                    }
                } catch (Exception e) {
                    Log.e("lhw", "头像拍照异常！！！");
                }
            }

        }

        //相册回调事件
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // Asks the content resolver for the DATA column of the picked Uri; a null cursor is
            // treated as no usable image and shows the prompt.
            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            if (cursor == null) {
                yuntu();
            } else {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                // An empty cursor gives no path, as a null path column does.
                String picturePath = cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
                cursor.close();
                // An empty path is silently ignored here. lujing shows the prompt only when called
                // with an empty or missing path.
                if ("".equals(picturePath)) {
                } else {
                    lujing(picturePath);
                }
            }
        }
    }

    //提示选择本地图片
    public void yuntu() {
        ToastUtil.show(getApplicationContext(), "请选择本地图片！");
    }

    //拍照或者本地选择图片时图片回调的图片路径
    private void lujing(String tuming) {
        // Both null and empty paths end in the prompt; for example the gallery branch passes null
        // when the cursor had no rows.
        if (tuming == null || "".equals(tuming)) {
            yuntu();
        } else {
            tu_lujing = tuming;  //图片路径回调；
            BitmapToRound_Util round_Util = new BitmapToRound_Util();              //图片处理工具类
            // The preview is decoded scaled toward 200 by 200 and then cut round, but the upload
            // below is built from the file path, not from this preview bitmap.
            xuanze_touxiang = BitmapUtils.decodeSampledBitmapFromFile(tuming, 200, 200); //对bitmap进行适当压缩
            xuanze_touxiang = round_Util.toRoundBitmap(xuanze_touxiang);        //获取转为圆形头像的bitmap
            xiugai_touxian_wenjian.setImageBitmap(xuanze_touxiang);//将图片设置到图片上显示
            String tu_basse64 = Bitmapbase64.bitmapToBase64(tuming);    //将图片转为base64
            // "shop" is sent as the path parameter of Base.saveImages; what happens next is
            // decided in the upload callback in setImgByStr.
            setImgByStr(tu_basse64, "shop");
        }
    }


    /**
     * countdown starts at 1, so one tick runs: startTime schedules the task after 1000 ms, run
     * drops countdown to 0 and posts a message, the handler calls startTime again, and with
     * countdown 0 nothing more is scheduled.
     */
    private int countdown = 1;
    private Timer timer = null;
    private TimerTask task = null;

    //倒计时发送
    public void startTime() {
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                countdown--;
                Message message = mHandler.obtainMessage();
                message.arg1 = countdown;
                mHandler.sendMessage(message);
            }
        };
        // The zero check is what ends the cycle between run and the handler; without it each tick
        // would schedule the next while countdown keeps going negative.
        if (countdown != 0) {
            timer.schedule(task, 1000);
        }
    }

    /**
     * Built in a field initializer, so it binds to the main thread's looper and messages posted
     * from the Timer thread are handled there; msg.arg1 is ignored and any message calls
     * startTime.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            startTime();
        }
    };

    //上传图片
    public void setImgByStr(String imgStr, final String imgName) {
        // Uploads through the project's okgo helper with a failure message; the callback parses
        // the JSON reply and only a code of "0" moves on to tijiao.
        Map<String, String> params = new HashMap<>();
        params.put("method", "Base.saveImages");
        params.put("path", imgName);
        params.put("content", imgStr);
        params.put("type", "base64");
        okgo httpRequest = new okgo<>();
        httpRequest.okgohttpObject(this, KeyConstants.str_common_url, params, "上传失败");
        httpRequest.callBackObject(new CcObject<String>() {
            @Override
            public void CallBackObject(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    // code is trimmed before comparison, so " 0 " counts as success; a missing
                    // code or data key throws JSONException, which is only printed, and tijiao is
                    // not called.
                    if ("0".equals(obj.getString("code").trim())) {
                        String data = obj.getString("data");
                        Gson gson_er = new Gson();
                        zhuce_vo zhaopian = gson_er.fromJson(data, zhuce_vo.class);
                        // The data object is read as zhuce_vo: its url is kept for display and
                        // caching, while its path is what Shop.information receives as logo.
                        touxiang_url = zhaopian.getUrl();
                        tijiao(zhaopian.getPath());
                    } else {
                        ToastUtil.show(getApplicationContext(), "本张图片上传错误！请稍后再上传");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //相册和拍照。最后提交更换头像
    public void tijiao(final String logoPath) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "Shop.information");
        // The session token is the cache value under "login", a separate key from the
        // "login_login" flag checked in onStart.
        params.put("session", aCache.getAsString("login"));
        params.put("logo", logoPath);
        okgo httpRequest = new okgo<>();
        httpRequest.okgohttpObject(this, KeyConstants.str_common_url, params, "头像更换失败");
        httpRequest.callBackObject(new CcObject<String>() {
            @Override
            public void CallBackObject(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    String code = obj.getString("code");
                    Log.w("State", code + "/");
                    // Only on success are the cache and the shown avatar switched to the uploaded
                    // URL, replacing the local round preview from lujing; on failure the preview
                    // stays and the server's msg is shown.
                    if ("0".equals(code.trim())) {
                        aCache.put("login_logo", touxiang_url);
                        Glide.
                                with(getApplicationContext())
                                .load(touxiang_url)
                                .bitmapTransform(new CropCircleTransformation(getApplicationContext()))
                                .into(xiugai_touxian_wenjian);
                        ToastUtil.show(getApplicationContext(), "保存成功");
                    } else {
                        // If msg is missing, getString throws and the JSONException is only
                        // printed, so no toast appears.
                        String msg = obj.getString("msg");
                        ToastUtil.show(getApplicationContext(), msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
