/*
 * Hosts the app's five-page main screen: a ViewPager of fragments kept in step with a bottom
 * RadioGroup and a separate center shop button. onCheckedChanged moves the pager when a button is
 * picked, and onPageSelected moves the buttons when the user swipes. tabSelected holds the active
 * tab's view id for save/restore and onNewIntent, while boo_is_url marks that page 2 is showing so
 * Back goes to that page instead of the press-twice exit. At start it asks the server for the
 * current app version and offers a download when it differs from the installed versionCode. It
 * also registers a local broadcast receiver that logs pushed messages, and appends status lines to
 * an in-memory console string.
 */
package com.example.hp.cloudbying;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.hp.cloudbying.byingCar.ByingCarFragment;
import com.example.hp.cloudbying.category.CategoryFragment;
import com.example.hp.cloudbying.owner.OwnerFragment;
import com.example.hp.cloudbying.owner.shezhi.util.UpdataService;
import com.example.hp.cloudbying.shouye.NewBShouYeFragment;
import com.example.hp.cloudbying.shouye.ShouYeFragment;
import com.example.hp.cloudbying.shouye.activity.utils.UpdateManager;
import com.example.hp.cloudbying.utils.ACache;
import com.example.hp.cloudbying.utils.KeyConstants;
import com.example.hp.cloudbying.utils.ToastUtil;
import com.example.hp.cloudbying.utils.base.BaseActivity;
import com.example.hp.cloudbying.utils.base.NewMyApplication;
import com.example.hp.cloudbying.utils.base.ProgressDialogUtil;
import com.example.hp.cloudbying.utils.okGoUtil.CcObject;
import com.example.hp.cloudbying.utils.okGoUtil.okgo;
import com.lljjcoder.citypickerview.widget.CityPicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own radio and page listener; both are attached in init.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    private static final String TAG = "MainActivity";
    /**
     * Created in onCreate before the version request starts; the type "B" callback stores the apk
     * url in it under "apk_url".
     */
    private ACache aCache;
    /**
     * Installed versionCode as a string, filled in onCreate and compared by string equality with
     * the server's "version"; it stays null if the package lookup throws.
     */
    private String banben;
    /**
     * url, desc and version are filled by the version-check callback and reused when permission
     * request 99 is later granted.
     */
    private String url;
    private String desc;
    private String version;
    /**
     * 全局Context
     */
    private Context context;
    @BindView(R.id.rb_category)
    RadioButton rbCategory;
    @BindView(R.id.rb_mine)
    RadioButton rbMine;
    @BindView(R.id.rg_home_bottom_group)
    RadioGroup rgHomeBottomGroup;
    @BindView(R.id.rb_shouye)
    RadioButton rbShouye;

    private ShouYeFragment shouYeFragment = null;
    /**
     * The same instance that sits at page 3 of lists, so getDataCarByingInfo calls on it reach the
     * page being shown.
     */
    private ByingCarFragment byingCarFragment = null;
    private CategoryFragment categoryFragment = null;
    private OwnerFragment ownerFragment = null;

    /**
     * Request code for the read-storage request; 99 is used separately for the update-download
     * permission.
     */
    private static final int REQUEST_EXTERNAL_STORAGE_PERMISSION = 0;

    private int mIndex = 0;
    private int i;
    private IntentFilter iFilter;
    private TelephonyManager telephonyMgr;

    public ViewPager mViewPager;

    private int TIME = 1000;// 1秒
    /**
     * Copied from the launching intent's "id" extra in onResume; while it is 2 the cart page is
     * opened without a cart refresh.
     */
    private int id = 0;

    /**
     * The center shop button's view id, not a RadioButton, so RadioGroup.check cannot select it
     * and setIndexCheck handles it apart.
     */
    public static final int TABCenTer = R.id.ll_bottom_shop_manager;
    public static final int TAB1 = R.id.rb_shouye;
    public static final int TAB2 = R.id.rb_category;
    public static final int TAB3 = R.id.rb_bying_car;
    public static final int TAB4 = R.id.rb_mine;
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    public static final String KEY_TITLE = "title";
    /**
     * onNewIntent reads this extra and expects one of the TAB constants or TABCenTer.
     */
    public static final String POSITION = "position";

    /**
     * The only action MessageReceiver acts on.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";

    /**
     * Static, so it can be reached without an instance; reassigned each time onCreate runs.
     */
    public static RadioButton rbByingCar;

    /**
     * True between onResume and onPause.
     */
    public static boolean isForeground = false;
    /**
     * Holds a view id (TAB1 to TAB4 or TABCenTer), not a page index.
     */
    int tabSelected;

    private NewBShouYeFragment newBShouYeFragment = null;

    /**
     * Page order is 0 home, 1 category, 2 shop, 3 cart, 4 owner; every setCurrentItem index,
     * onPageSelected case and lists.get(2) depends on it.
     */
    List<Fragment> lists = new ArrayList<>();
    /**
     * Time of the last Back press that showed the exit toast.
     */
    private long mExitTime = 0;//点击退出时间
    /**
     * True only while page 2 is selected; dispatchKeyEvent routes Back to that page when set.
     */
    private boolean boo_is_url = false;

    @BindView(R.id.rb_shop)
    TextView rbShop;
    /**
     * Every updateConsole line is appended here and nothing trims it.
     */
    private String mStatusStr = "";
    private ProgressDialogUtil progressDialogUtil;
    String szImei;
    /**
     * The single permission that versionUpdate checks and startRequestPermission requests under
     * code 99.
     */
    private String[] permissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must come before any use of the bound views such as rgHomeBottomGroup, rbShop and
        // ivBottomShopManer.
        ButterKnife.bind(this);
        context = this;
        Log.e(TAG, "onCreate: "+ NewMyApplication.cacheMsg.toString() );
        // Replays messages the application collected before this activity existed.
        updateConsole(NewMyApplication.cacheMsg.toString());
        // Runtime permission requests only apply from API 23 on.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            requestExternalStoragePermission();
        }
        // Replaces any earlier listener; handle may be called off the main thread, so it posts to
        // the UI thread first.
        NewMyApplication.msgDisplayListener = new NewMyApplication.MsgDisplayListener() {
            @Override
            public void handle(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateConsole(msg);
                    }
                });
            }
        };
        progressDialogUtil = new ProgressDialogUtil();

        mViewPager = findViewById(R.id.m_viewPager);
        rbByingCar = findViewById(R.id.rb_bying_car);

        // init must run before the check below, since check fires onCheckedChanged, which needs
        // the pager adapter and lists.
        init();
        registerMessageReceiver();
        // Fires onCheckedChanged for home, which shows page 0 and grays the shop button.
        rgHomeBottomGroup.check(R.id.rb_shouye);
        try {
            PackageInfo pi = getApplication().getPackageManager().getPackageInfo(getApplication().getPackageName(), 0);
            banben = "" + pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Assigned before init_gengxin so its callback can store the apk url.
        aCache = ACache.get(getApplicationContext());
            // Type "B" makes a version mismatch cache the apk url and show the download dialog
            // rather than take the permission path.
            init_gengxin("B");

        ivBottomShopManer.setBackgroundResource(R.mipmap.manage_shop_gray);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the tab view id under "check" for onRestoreInstanceState.
        outState.putInt("check", tabSelected);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        tabSelected = savedInstanceState.getInt("check");
        // Reapplies the saved tab through the same path as onNewIntent.
        setIndexCheck();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Falls back to the home tab when the extra is missing.
        tabSelected = intent.getIntExtra(POSITION, TAB1);
        setIndexCheck();
    }

    /**
     * RadioButton ids go through check, which fires onCheckedChanged; the center id instead
     * replays the shop button's click handler.
     */
    private void setIndexCheck() {
        if (tabSelected != TABCenTer) {
            rgHomeBottomGroup.check(tabSelected);
        } else {
            onclick(llBottomShopManager);
        }
    }

    @BindView(R.id.iv_bottom_shop_maner)
    ImageView ivBottomShopManer;
    @BindView(R.id.ll_bottom_shop_manager)
    LinearLayout llBottomShopManager;

    /**
     * Bound by ButterKnife to the center shop button and also called from setIndexCheck.
     */
    @OnClick({R.id.ll_bottom_shop_manager})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.ll_bottom_shop_manager:
                tabSelected = TABCenTer;
                // clearCheck fires onCheckedChanged with -1, which matches no case, so no radio
                // stays highlighted and no other page is selected.
                rgHomeBottomGroup.clearCheck();
                rbShop.setTextColor(getResources().getColor(R.color.t_m_rad));
                // If the pager was on another page this also fires onPageSelected(2), which
                // repeats the same settings.
                mViewPager.setCurrentItem(2);
                boo_is_url = true;
                ivBottomShopManer.setBackgroundResource(R.mipmap.manage_inde_shop);
                break;
        }
    }

    /**
     * 检查版本更新
     */
    public void init_gengxin(final String type) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "Base.checkAppVersion");
        params.put("category", type);
        okgo httpRequest = new okgo<String>();
        httpRequest.okgohttpObject(this, KeyConstants.str_common_url, params, "获取版本更新信息");
        httpRequest.callBackObject(new CcObject<String>() {
            @Override
            public void CallBackObject(String result) {
                try {
                    Log.e("VersionCheck", "版本更新==" + banben + "---" + result);
                    JSONObject obj = new JSONObject(result);
                    String code = obj.getString("code");
                    // Only code "0" is handled; any other code leaves the fields unchanged and
                    // shows nothing.
                    if ("0".equals(code)) {
                        String data_banbenshuju = obj.getString("data");

                        // getString returns the data value as text, so this parses whether the
                        // server sends data as an object or as a JSON string.
                        JSONObject obj_ = new JSONObject(data_banbenshuju);

                        version = obj_.getString("version");
                        String apk = obj_.getString("apk");
                        desc = obj_.getString("desc");
                        url = obj_.getString("apk");
                        // Any difference counts, not only a higher one: with versionCode 12,
                        // banben is "12", so a server "12" is skipped while "13" or "1.3" both
                        // lead on.
                        if (!banben.equals(version)) {
                            // "B" caches the url and shows the download dialog, "P" goes through
                            // versionUpdate's permission check, and any other type does nothing.
                            if ("B".equals(type)) {
                                aCache.put("apk_url", apk);
                                init_gengxin_xiazai();
                            } else if ("P".equals(type)) {
                                versionUpdate(version, apk, desc);

                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Not cancelable, so the user must pick a button; the service intent carries no extras, while
     * the apk url was put in aCache just before this dialog.
     */
    private void init_gengxin_xiazai() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage("已检测到最新版，请点击更新！");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //开启服务更新
                Intent intent = new Intent(MainActivity.this, UpdataService.class);
                startService(intent);
                ToastUtil.show(getApplicationContext(), "最新版本正在下载中，请稍后");
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    /**
     * Builds the five pages in the order lists relies on, attaches this activity as both listeners
     * and opens on page 0.
     */
    private void init() {
        // Static pointer to the most recently created activity, set here each time init runs.
        kaiguan = this;
        byingCarFragment = new ByingCarFragment();
        lists.add(new NewBShouYeFragment());
        lists.add(new CategoryFragment());
        lists.add(new MyShopFragment());
        lists.add(byingCarFragment);
        lists.add(new OwnerFragment());
        mViewPager.setAdapter(new MainAdapter(getSupportFragmentManager(), lists));

        rgHomeBottomGroup.setOnCheckedChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        // With five pages, a limit of 5 keeps every fragment alive, so byingCarFragment stays
        // attached while other pages show.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setCurrentItem(0);
    }

    public static MainActivity kaiguan = null;

    /**
     * Each case records the tab, moves the pager and resets the shop button; calling check with
     * the already checked id returns without firing this listener again.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_shouye:
                tabSelected = TAB1;
                rgHomeBottomGroup.check(R.id.rb_shouye);
                boo_is_url = false;
                mViewPager.setCurrentItem(0);
                rbShop.setTextColor(getResources().getColor(R.color.bottom_text_gray));
                ivBottomShopManer.setBackgroundResource(R.mipmap.manage_shop_gray);
                break;

            case R.id.rb_bying_car:
                tabSelected = TAB3;
                rgHomeBottomGroup.check(R.id.rb_bying_car);
                boo_is_url = false;
                // Rebuilds the whole list and a new adapter so that page 3 is the new cart
                // instance.
                if (byingCarFragment == null) {
                    byingCarFragment = new ByingCarFragment();
                   lists.clear();
                    lists.add(new NewBShouYeFragment());
                    lists.add(new CategoryFragment());
                    lists.add(new MyShopFragment());
                    lists.add(byingCarFragment);
                    lists.add(new OwnerFragment());
                    mViewPager.setAdapter(new MainAdapter(getSupportFragmentManager(), lists));
                }
                // Refreshes the cart only when not arriving through id 2 and
                // KeyConstants.or_no_add_car is set.
                if (id != 2 && KeyConstants.or_no_add_car) {
                    byingCarFragment.getDataCarByingInfo(byingCarFragment.getActivity());
                }
                mViewPager.setCurrentItem(3);
                rbShop.setTextColor(getResources().getColor(R.color.bottom_text_gray));
                ivBottomShopManer.setBackgroundResource(R.mipmap.manage_shop_gray);
                break;

            case R.id.rb_category:
                tabSelected = TAB2;
                rgHomeBottomGroup.check(R.id.rb_category);
                boo_is_url = false;
                mViewPager.setCurrentItem(1);
                rbShop.setTextColor(getResources().getColor(R.color.bottom_text_gray));
                ivBottomShopManer.setBackgroundResource(R.mipmap.manage_shop_gray);
                break;
            case R.id.rb_mine:
                tabSelected = TAB4;
                rgHomeBottomGroup.check(R.id.rb_mine);
                boo_is_url = false;
                mViewPager.setCurrentItem(4);
                rbShop.setTextColor(getResources().getColor(R.color.bottom_text_gray));
                ivBottomShopManer.setBackgroundResource(R.mipmap.manage_shop_gray);
                break;
        }
    }


    @Override
    protected void onDestroy() {

        // Pairs with registerMessageReceiver, which runs in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }


    /**
     * 功能：获取当前时间的方法
     */
    public String getTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Uses the default zone and locale with a new formatter per call; 0 gives "1970-01-01
     * 00:00:00" when the zone is UTC.
     */
    public String stampToDate(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(timeMillis));

    }

    /**
     * Consumes only Back key-down events; every other event, including Back key-up, goes to super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean bool = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // While the shop page is showing, Back always goes to that page and never exits.
            if (boo_is_url) {
                ((MyShopFragment) lists.get(2)).clickBack(event);
            } else {
                // Two presses within 2000 ms exit: a press at 10,000 ms then one at 11,500
                // finishes, while one at 12,500 toasts again and resets the timer.
                if (System.currentTimeMillis() - mExitTime > 2000) {
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    mExitTime = System.currentTimeMillis();
                } else {
                    finish();
                }
            }
            bool = true;
        } else {
            bool = super.dispatchKeyEvent(event);
        }
        return bool;
    }

    /**
     * 选择城市
     */
    public void selectorStart() {
        CityPicker cityPicker = new CityPicker.Builder(this)
                .textSize(20)
                .titleTextColor("#000000")
                .backgroundPop(0xa0000000)
                .province("请选择")
                .city("请选择")
                .district("请选择")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .build();

        cityPicker.show();

        //监听方法，获取选择结果
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                // Logs each selected name in order: province, city, district.
                for (int i = 0; i < citySelected.length; i++) {
                    Log.w("省市区哐哐哐", citySelected[i]);
                    //城市名字
                }
                if ("请选择".equals(citySelected[0]) || "请选择".equals(citySelected[1]) || !"请选择".equals(citySelected[2])) {

                }
            }

            @Override
            public void onCancel() {
                Toast.makeText(MainActivity.this, "已取消", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Mirrors a swipe into the bottom bar; check fires onCheckedChanged only when that button was
     * not already checked, and setCurrentItem on the current page does not fire this again.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0: {
                boo_is_url = false;
                rgHomeBottomGroup.check(R.id.rb_shouye);
                rbShop.setTextColor(getResources().getColor(R.color.bottom_text_gray));
                mViewPager.setCurrentItem(0);
                ivBottomShopManer.setBackgroundResource(R.mipmap.manage_shop_gray);
            }
            break;
            case 1:
                boo_is_url = false;
                rgHomeBottomGroup.check(R.id.rb_category);
                rbShop.setTextColor(getResources().getColor(R.color.bottom_text_gray));
                mViewPager.setCurrentItem(1);
                ivBottomShopManer.setBackgroundResource(R.mipmap.manage_shop_gray);

                break;
            // Repeats the center button's handler, since the shop page has no radio button to
            // check.
            case 2:
                tabSelected = TABCenTer;
                rgHomeBottomGroup.clearCheck();
                rbShop.setTextColor(getResources().getColor(R.color.t_m_rad));
                mViewPager.setCurrentItem(2);
                boo_is_url = true;
                ivBottomShopManer.setBackgroundResource(R.mipmap.manage_inde_shop);

                break;
            case 3:
                boo_is_url = false;
                if (byingCarFragment == null) {
                    byingCarFragment = new ByingCarFragment();
                }
                // Unlike onCheckedChanged, this refresh does not look at
                // KeyConstants.or_no_add_car, only at id.
                if (id != 2) {
                    byingCarFragment.getDataCarByingInfo(byingCarFragment.getActivity());
                }
                rgHomeBottomGroup.check(R.id.rb_bying_car);
                rbShop.setTextColor(getResources().getColor(R.color.bottom_text_gray));
                mViewPager.setCurrentItem(3);
                ivBottomShopManer.setBackgroundResource(R.mipmap.manage_shop_gray);

                break;
            case 4:
                boo_is_url = false;
                rgHomeBottomGroup.check(R.id.rb_mine);
                rbShop.setTextColor(getResources().getColor(R.color.bottom_text_gray));
                mViewPager.setCurrentItem(4);
                ivBottomShopManer.setBackgroundResource(R.mipmap.manage_shop_gray);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Reads the "id" extra on each resume; 2 means open the cart page once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
        id = getIntent().getIntExtra("id", 0);
        if (id == 2) {
            boo_is_url = false;
            rbShop.setTextColor(getResources().getColor(R.color.bottom_text_gray));
            if (byingCarFragment == null) {
                byingCarFragment = new ByingCarFragment();
            }
            if (id != 2) {
                byingCarFragment.getDataCarByingInfo(byingCarFragment.getActivity());
            }
            // Fires onPageSelected(3) while id is still 2, so the cart refresh there is skipped;
            // id is reset only afterwards.
            mViewPager.setCurrentItem(3);
            id = 0;
            getIntent().removeExtra("id"); // 只跳一次：以后回到本页不再切到购物车
        }
    }

    /**
     * Requests read access only when it is not yet granted; the answer arrives in
     * onRequestPermissionsResult under code 0.
     */
    private void requestExternalStoragePermission() {
        if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(MainActivity.this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_EXTERNAL_STORAGE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.w("requestCode=", requestCode + "");
        // A read denial only adds a line to the console and does not stop the app.
        if (REQUEST_EXTERNAL_STORAGE_PERMISSION == requestCode) {
            if ((grantResults.length <= 0) || (grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                String console = "local external storage patch is invalid as not read external storage permission";
                updateConsole(console);
            }
        }else if (requestCode == 99) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showDialogTipUserRequestPermission();
                } else {
                    Toast.makeText(this, "权限获取成功", Toast.LENGTH_SHORT).show();
                    UpdateManager.checkUpdate(context, version, url, desc,"示例商城","0");
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    /**
     * Appends the text plus a newline to mStatusStr and logs it under tag "hot".
     */
    private void updateConsole(String content) {
        mStatusStr += (content + '\n');
        Log.e("hot",content);
    }
    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    //for receive customer msg from jpush server
    private MessageReceiver mMessageReceiver;

    /**
     * Registered with LocalBroadcastManager, so only broadcasts sent through that manager in this
     * process reach it.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    /**
     * Builds a text with the message and, when not empty, the extras, and only logs it; any
     * exception is caught and dropped.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append("message : " + messge + "\n");
                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append("extras : " + extras + "\n");
                    }
                    Log.e("showMsg", showMsg.toString());
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 检测当前app信息
     */
    public void versionUpdate(String version, String url, String desc) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionState = ContextCompat.checkSelfPermission(context, permissions[0]);
            if (permissionState != PackageManager.PERMISSION_GRANTED) { // 权限未授予时先提示用户
                showDialogTipUserRequestPermission();
            } else {
                UpdateManager.checkUpdate(context, version, url, desc,"示例商城","0");
            }
        } else {
            UpdateManager.checkUpdate(context, version, url, desc,"示例商城","0");

        }
    }
    /**
     * Not cancelable; the positive button requests the permission, while the negative one does
     * nothing, so the update is simply dropped.
     */
    private void showDialogTipUserRequestPermission() {
        new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle("SDK权限不可用")
                .setMessage("由于下载更新需要权限，拒绝您将无法完成版本更新！")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startRequestPermission();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setCancelable(false).show();
    }

    /**
     * 开始提交请求权限
     */
    private void startRequestPermission() {
        // Code 99 is the branch in onRequestPermissionsResult that resumes the update.
        ActivityCompat.requestPermissions(this, permissions, 99);
    }

}
