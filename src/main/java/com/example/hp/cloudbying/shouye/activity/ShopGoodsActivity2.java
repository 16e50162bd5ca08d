/*
 * Shows one distributor's storefront: the banner carousel, name, address and follow state, a
 * coupon strip with a bottom popup for claiming coupons, a category grid, and a paged two-column
 * goods list. onCreate reads the distributor id from the launching intent and starts three
 * requests (shop info, coupons, categories); their callbacks each fill their own views and fields,
 * so they may finish in any order, and the category callback then asks for the first goods page.
 * The selected category id (categroy_first_id) and the page counter (startIndex) are shared by
 * category taps, pull-to-refresh, scroll-to-end paging and the broadcast receiver, and each of
 * them loads goods through shopGoodsDetial, which replaces the list on page 1 and appends on later
 * pages. Follow, coupon-claim and add-to-cart actions post a method name and the cached login
 * session to the same common URL, then update icons, toasts or the cart badge according to the
 * JSON "code" field.
 */
package com.example.hp.cloudbying.shouye.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.hp.cloudbying.MainActivity;
import com.example.hp.cloudbying.R;
import com.example.hp.cloudbying.shouye.LunBoImagesAdapter;
import com.example.hp.cloudbying.shouye.adapter.NewShopBrandAdapter;
import com.example.hp.cloudbying.shouye.adapter.PopWAdapterCaputre3;
import com.example.hp.cloudbying.shouye.adapter.WaitingExamAdapter;
import com.example.hp.cloudbying.utils.ACache;
import com.example.hp.cloudbying.utils.KeyConstants;
import com.example.hp.cloudbying.utils.ToastUtil;
import com.example.hp.cloudbying.utils.bean.GoodstialCaptersJb;
import com.example.hp.cloudbying.utils.bean.ShopCategroyFirstJB;
import com.example.hp.cloudbying.utils.bean.ShopDetialMessgesJB;
import com.example.hp.cloudbying.utils.okGoUtil.Cc;
import com.example.hp.cloudbying.utils.okGoUtil.CcObject;
import com.example.hp.cloudbying.utils.okGoUtil.okgo;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xyz.yhsj.event.OnItemChildClickListener;

public class ShopGoodsActivity2 extends AppCompatActivity {
    private static final String TAG = "ShopGoodsActivity2";
    @BindView(R.id.shop_rv_good)
    RelativeLayout shopRvGood;
    @BindView(R.id.shop_goods_roll_pager_view)
    RollPagerView shopGoodsRollPagerView;
    @BindView(R.id.shop_detial_disturbution_address)
    TextView shopDetialDisturbutionAddress;
    @BindView(R.id.dianpu_xiangqing_yi_lhw)
    RelativeLayout dianpuXiangqingYiLhw;
    /**
     * Coupon summary line: captrueDeId fills it with up to three short texts or hides it when
     * there are no coupons, and tapping it opens the coupon popup.
     */
    @BindView(R.id.recived_capture_tv_shop_goods)//优惠券
            TextView recivedCaptureTvShopGoods;
    /**
     * Row that captrueDeId hides when the coupon request's raw "data" is an empty array.
     */
    @BindView(R.id.dianpu_xiangqing_er_lhw)
    RelativeLayout dianpuXiangqingErLhw;
    @BindView(R.id.list_dingdan_daifu_hengxiang_white)
    RecyclerView listDingdanDaifuHengxiang;
    @BindView(R.id.rv_goods_liebiao)
    RecyclerView rvGoodsLiebiao;
    @BindView(R.id.share_shop_goods_tv_detial_bottom)
    TextView shareShopGoodsTvDetialBottom;
    @BindView(R.id.tel_us_shop_goods_bottom)
    TextView telUsShopGoodsBottom;
    @BindView(R.id.iv_detial_goods_shop_bottom)
    ImageView ivDetialGoodsShopBottom;
    @BindView(R.id.shop_goods_ll_bottom_concern_bottom)
    LinearLayout shopGoodsLlBottomConcernBottom;
    @BindView(R.id.sousuo_kuang_img)
    ImageView sousuoKuangImg;
    @BindView(R.id.ev_context_shop_goods_search)
    TextView evContextShopGoodsSearch;
    @BindView(R.id.iv_back_back_detial_goods_shop)
    ImageView ivBackBackDetialGoodsShop;//返回
    @BindView(R.id.topMove_sfl_more)
    SwipeRefreshLayout topMoveSflMore;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    /**
     * Cart badge; addByCar makes it visible and writes the cart total returned by the server into
     * it.
     */
    @BindView(R.id.tv_add_number_right11)
    TextView tvAddNumberRight11;
    @BindView(R.id.intent_add_car_iv_shop_goods_right_top)
    ImageView intentAddCarIvShopGoodsRightTop;//跳转到购物车
    /**
     * Banner URLs from shopDetial, with duplicates removed; imgs is the array form of this list
     * that is handed to the carousel adapter.
     */
    List<String> img = new ArrayList<>();
    private String[] imgs;
    private LunBoImagesAdapter lunBoImagesAdapter;
    /**
     * One flag per category entry, where index 0 is the synthetic "全部" entry; shopGoodsBrand sets
     * index 0 to true and the others to false.
     */
    private List<Boolean> isClicks;
    private String categroy_first_id;
    /**
     * Set to 3 when there are more than three coupons and to 2 when there are one to three; it
     * stays 0 when there are none.
     */
    private int capture_length = 0;
    /**
     * 1-based goods page number. Category changes and refreshes reset it to 1, while the scroll
     * listener and the broadcast receiver increment it before they request the next page.
     */
    private int startIndex = 1;
    private String mobile = "";
    /**
     * "0" or "1" as read from the shop's isFav, rewritten after each successful follow or
     * unfollow; it stays empty until shopDetial succeeds.
     */
    private String is_collected = "";
    String distributorId;
    private WaitingExamAdapter waitingExamAdapter;
    LinearLayoutManager linearLayoutManager;

    /**
     * Goods shown in rvGoodsLiebiao. A page-1 response replaces this field with the response's own
     * list, so the click listeners read the field at click time rather than keeping a reference.
     */
    List<ShopDetialMessgesJB.DataBean> mData = new ArrayList<>();
    private Handler handler = new Handler();
    /**
     * Set by the scroll listener when it asks for the next page and cleared by any goods response,
     * so only one next-page request is in flight at a time.
     */
    private boolean isLoading;
    String session;
    /**
     * Returned by the swipe layout's touch listener: while it is true, the layout's touches are
     * consumed and pulls are ignored.
     */
    private boolean mIsRefreshing = false;
    private PopWAdapterCaputre3 popWAdapterCaputre3;
    private XRecyclerView xRecyclerView;
    NewShopBrandAdapter shopBrandAdapter = null;
    /**
     * Parsed coupon list from captrueDeId; popwindow returns without opening while it is null.
     */
    private GoodstialCaptersJb couponBean;
    /**
     * The most recently shown coupon popup; its close button and its dismiss handling act on this
     * field.
     */
    private PopupWindow mPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_shop_goodsadapter);
        ButterKnife.bind(this);
        // Every shop, coupon, category, goods and follow request sends this id.
        distributorId = getIntent().getStringExtra("distributorId");
        // Only shopDetial uses this cached session; the other requests read the "login" entry from
        // ACache again when they are built.
        session = ACache.get(this).getAsString("login");
        topMoveSflMore.setColorSchemeColors(Color.GRAY);
        topMoveSflMore.setRefreshing(false);
        // Returning true consumes the touch event, so the refresh layout ignores gestures while
        // mIsRefreshing is set.
        topMoveSflMore.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mIsRefreshing;
            }
        });
        topMoveSflMore.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {


            @Override
            public void onRefresh() {
                topMoveSflMore.setRefreshing(true);
                // After 2000 ms the list is cleared, the page is reset to 1 and the current
                // category is reloaded. Setting mIsRefreshing here blocks pulls until the
                // shopGoodsDetial callback clears it again.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mData.clear();
                        mIsRefreshing = true;
                        startIndex = 1;
                        shopGoodsDetial(categroy_first_id, 1);
                    }
                }, 2000);
                // These lines run at once, before the delayed runnable, so the spinner is hidden
                // immediately and pulls stay possible during the two-second wait.
                topMoveSflMore.setRefreshing(false);
                mIsRefreshing = false;
            }
        });
        // The scroll listener is attached before any data arrives. Of the three requests that
        // follow, only the category callback starts the first goods load.
        refreshAndLoadMore();
        shopDetial();
        captrueDeId(distributorId);
        shopGoodsBrand();
    }

    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    @OnClick({R.id.intent_add_car_iv_shop_goods_right_top, R.id.iv_back_back_detial_goods_shop, R.id.recived_capture_tv_shop_goods, R.id.share_shop_goods_tv_detial_bottom, R.id.tel_us_shop_goods_bottom, R.id.shop_goods_ll_bottom_concern_bottom, R.id.sousuo_kuang_img})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.recived_capture_tv_shop_goods:
                popwindow();
                break;
            // Any value other than "0", including the empty value before shopDetial has answered,
            // sends type -1 (unfollow); only "0" sends 1.
            case R.id.shop_goods_ll_bottom_concern_bottom:
                //关注商铺
                if ("0".equals(is_collected)) {
                    consrnHttp(distributorId, 1);
                } else {
                    consrnHttp(distributorId, -1);
                }
                break;
            case R.id.tel_us_shop_goods_bottom:
                // mobile is set only when the shop detail succeeds, so before that a tap does
                // nothing.
                if (!TextUtils.isEmpty(mobile)) {
                    getPhoneId(mobile);
                }
                break;
            case R.id.share_shop_goods_tv_detial_bottom:
                ToastUtil.show(this, "敬请期待！");
                break;
            case R.id.iv_back_back_detial_goods_shop://返回键
                finish();
                break;
            case R.id.sousuo_kuang_img:
                Intent intent = new Intent(this, SelectGoodsActivity.class);
                startActivity(intent);
                break;
            case R.id.intent_add_car_iv_shop_goods_right_top://跳转到购物车
                Intent i = new Intent();
                i.setClass(this, MainActivity.class);
                i.putExtra("id", 2);
                startActivity(i);
                break;
        }
    }

    public void captrueDeId(final String de_id) {
        // Writes a default into the shared static city id when it is empty; other screens reading
        // KeyConstants see the same value.
        if (TextUtils.isEmpty(KeyConstants.str_city_id)) {
            KeyConstants.str_city_id = "283";
        }
        ACache aCache = ACache.get(this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "ShopCoupon.getList");
        map.put("session", aCache.getAsString("login"));
        map.put("distributorId", de_id);//商铺id
        okgo request = new okgo<GoodstialCaptersJb>();
        // One request gets two callbacks: the raw JSON string handled below, and the bean parsed
        // as GoodstialCaptersJb handled further down.
        request.okgohttpKong(this, KeyConstants.str_common_url, map, GoodstialCaptersJb.class, "商品详情优惠券");
        request.callBackObject(new CcObject<String>() {
            @Override
            public void CallBackObject(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    String code = obj.getString("code");
                    Log.w("State", code + "/");
                    int int_code = Integer.parseInt(code);
                    // org.json's getString returns an array's text, so an empty coupon array reads
                    // as exactly "[]" and hides the row; a missing "data" key throws
                    // JSONException, which is only printed.
                    if ("0".equals(code.trim())) {
                        String data = obj.getString("data");
                        if ("[]".equals(data)) {
                            dianpuXiangqingErLhw.setVisibility(View.GONE);
                            Log.w(TAG, "CallBackObject: 当没有优惠券的时候不显示");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Keeps the parsed coupons for popwindow, which reads couponBean. The popup therefore needs
        // this callback to have arrived first.
        request.callBack(new Cc<GoodstialCaptersJb>() {
            @Override
            public void CallBack(GoodstialCaptersJb tClass) {
                couponBean = tClass;
                Log.w(TAG, "detial_capture_CallBack: " + tClass.getData().size());
                String short_text_str = "";
                // The text gets at most three coupon short texts. For example, with five coupons
                // whose short texts are A to E it reads "优惠券：ABC"; with zero coupons the text view
                // is hidden; with two (A, B) it reads "优惠券：AB".
                if (tClass.getData().size() > 3) {
                    for (int i = 0; i < 3; i++) {
                        short_text_str += tClass.getData().get(i).getShortText();
                        // setText runs on each pass, and the last pass leaves the full
                        // concatenation on screen.
                        recivedCaptureTvShopGoods.setText("优惠券：" + short_text_str);
                        capture_length = 3;
                    }
                } else if (tClass.getData().size() == 0) {
                    recivedCaptureTvShopGoods.setVisibility(View.GONE);
                } else if (tClass.getData().size() > 0 && tClass.getData().size() <= 3) {
                    for (int i = 0; i < tClass.getData().size(); i++) {
                        short_text_str += tClass.getData().get(i).getShortText();
                        recivedCaptureTvShopGoods.setText("优惠券：" + short_text_str);
                        capture_length = 2;
                    }
                }
            }

        });

    }

    /**
     * 商铺用户拨打电话
     *
     * @param mobile
     */
    public void getPhoneId(String mobile) {
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // From Android M on, CALL_PHONE is a runtime permission. If it is missing, request code 2
        // is sent and no call is placed now; onRequestPermissionsResult dials once it is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                //申请CALL_PHONE权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},
                        2);//自定义的code
            } else {
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + mobile);
                intent.setData(data);
                startActivity(intent);
            }
        } else {
            // Below M the permission is granted at install time, so the call intent is started
            // directly.
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + mobile);
            intent.setData(data);
            startActivity(intent);
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 2 matches the request in getPhoneId. The number dialled is the mobile field, which
        // is the same value onclick passed to getPhoneId.
        switch (requestCode) {
            case 2:
                // A denial, or an empty result array from a cancelled dialog, places no call.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},
                                2);
                    }
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + mobile);
                    intent.setData(data);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 关注与取消关注商铺
     */
    public void consrnHttp(String distributorId, int type) {
        // type 1 follows the shop and -1 unfollows it; the server's reply decides the new state.
        Log.w(TAG, "collectinHttp: distributorId" + distributorId + "type=" + type);
        ACache aCache = ACache.get(this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "Shop.favDistributor");
        map.put("session", aCache.getAsString("login"));
        map.put("distributorId", distributorId);
        map.put("type", String.valueOf(type));
        okgo query = new okgo<>();
        query.okgohttpObject(this, KeyConstants.str_common_url, map, "商铺关注！");
        query.callBackObject(new CcObject<String>() {
            @Override
            public void CallBackObject(String result) {
                Log.w("收藏接口结果：", result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String code = obj.getString("code");
                    Log.w("State", code + "/");
                    int int_code = Integer.parseInt(code);
                    // On success the state and heart icon flip, so the next tap sends the opposite
                    // type. Example: is_collected "0" → tap sends 1 → success sets "1" and the
                    // filled heart → the next tap sends -1.
                    if ("0".equals(code.trim())) {
                        if (1 == type) {
                            is_collected = "1";
                            ivDetialGoodsShopBottom.setImageResource(R.mipmap.lovefill_lhl_dp);
                            ToastUtil.show(ShopGoodsActivity2.this, "关注成功");
                        } else if (-1 == type) {
                            is_collected = "0";
                            ivDetialGoodsShopBottom.setImageResource(R.mipmap.love_lhl_dp);
                            ToastUtil.show(ShopGoodsActivity2.this, "已取消关注");
                        }
                    } else if (int_code > 100000) {
                        String msg = obj.getString("msg");
                        ToastUtil.show(ShopGoodsActivity2.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Loads the shop's first-level categories (sent without a session) and, once they arrive,
     * requests goods page 1 for all categories.
     */
    public void shopGoodsBrand() {
        Map<String, String> map = new HashMap<>();
        map.put("method", "DistributorGoods.getGoodsCategory");
        map.put("distributorId", distributorId);
        okgo request = new okgo<ShopCategroyFirstJB>();
        request.okgohttp(this, KeyConstants.str_common_url, map, ShopCategroyFirstJB.class, "商铺一级分类");
        request.callBack(new Cc<ShopCategroyFirstJB>() {
            @Override
            public void CallBack(ShopCategroyFirstJB tClass) {
                if ("[]".equals(tClass.getData())) {
                    ToastUtil.show(ShopGoodsActivity2.this, "暂无更多数据");
                } else {
                    // A synthetic "全部" entry, which has no id, is put at index 0 ahead of the
                    // server's categories.
                    List<ShopCategroyFirstJB.DataBean> list_data = new ArrayList<>();
                    ShopCategroyFirstJB.DataBean shopCategroyFirstJB_0 = new ShopCategroyFirstJB.DataBean();
                    shopCategroyFirstJB_0.setChecked(false);
                    shopCategroyFirstJB_0.setName("全部");
                    list_data.add(0, shopCategroyFirstJB_0);
                    // Server item i goes to index i + 1; for example, three server categories give
                    // a list of four with "全部" first.
                    for (int i = 0; i < tClass.getData().size(); i++) {
                        list_data.add(i + 1, tClass.getData().get(i));
                    }
                    isClicks = new ArrayList<>();
                    for (int i = 0; i < list_data.size(); i++) {
                        isClicks.add(false);
                    }
                    // "全部" starts selected, matching the empty category id requested below.
                    list_data.get(0).setChecked(true);
                    isClicks.set(0, true);
                    initview(list_data);
                    // An empty distributorCateId asks for goods from all categories, starting
                    // again at page 1.
                    categroy_first_id = "";
                    startIndex = 1;
                    shopGoodsDetial(categroy_first_id, startIndex);
                }
            }
        });
    }

    /**
     * Opens a half-screen bottom popup listing the stored coupons, each with a claim button, and
     * dims the activity behind it.
     */
    @TargetApi(Build.VERSION_CODES.DONUT)
    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    public void popwindow() {
        // Until the coupons have come (or if their request failed) a tap opens nothing.
        if (couponBean == null) return;
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_window_capute, null);
        TextView tv1 = (TextView) popupView.findViewById(R.id.company_title_pupw);
        xRecyclerView = (XRecyclerView) popupView.findViewById(R.id.company_title_xr);
        TextView tv = (TextView) popupView.findViewById(R.id.tv_click_shut_up);
        // The popup title copies the shop name that shopDetial wrote into the search bar text.
        tv1.setText(evContextShopGoodsSearch.getText().toString());
        // initview must run before setDatas because it creates popWAdapterCaputre3 for this
        // popup's recycler view; each opening builds a new adapter.
        initview();
        popWAdapterCaputre3.setDatas(couponBean.getData());
        //点击关闭
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // Height is half the screen in pixels (for example 960 on a 1920-pixel-tall display), and
        // the last argument makes the popup focusable.
        mPopupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDisplayMetrics().heightPixels / 2, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(false);
        // A drawable with a null bitmap gives the popup a background object while painting nothing
        // behind popupView.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // The whole activity window drops to half opacity; popupDismissListener restores 1 on
        // every dismissal, whether from the close text or otherwise.
        backgroundAlpha(0.5f);
        mPopupWindow.setAnimationStyle(R.style.touxiang_PopupAnimation);
        mPopupWindow.showAtLocation(popupView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mPopupWindow.setOnDismissListener(new popupDismissListener());
    }

    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // The alpha applies to the activity's entire window, content included, and takes effect
        // when the attributes are set back.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    //popupwindow的适配器
    private void initview() {
        // Binds a new coupon adapter to the xRecyclerView assigned in popwindow, with both
        // pull-to-refresh and load-more turned off.
        popWAdapterCaputre3 = new PopWAdapterCaputre3(xRecyclerView);
        xRecyclerView.setAdapter(popWAdapterCaputre3);
        xRecyclerView.setPullRefreshEnabled(false);//取消下拉刷新
        xRecyclerView.setLoadingMoreEnabled(false);//取消上拉加载
        popWAdapterCaputre3.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup viewGroup, View view, int i) {
                switch (view.getId()) {
                    case R.id.capture_recived:
                        // The reported position is one more than the index into getDatas(), so a
                        // tap in the row at position 1 claims getDatas().get(0).
                        String couponId = popWAdapterCaputre3.getDatas().get(i-1).getId();
                        recivedCaptureHttp(couponId);
                        break;
                }
            }
        });

    }

    /**
     * Claims one coupon by id. Only a "0" code gives feedback (a toast); other codes and any
     * exception are silently dropped, and the popup list is not reloaded.
     */
    public void recivedCaptureHttp(String id) {
        ACache aCache = ACache.get(this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "ShopCoupon.receiveCoupon");
        map.put("session", aCache.getAsString("login"));
        map.put("couponId", id);
        okgo request = new okgo<>();
        request.okgohttpObject(this, KeyConstants.str_common_url, map, "点击领取得优惠券");
        request.callBackObject(new CcObject<String>() {
            @Override
            public void CallBackObject(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    String code = object.getString("code");
                    int int_code = Integer.parseInt(code);
                    Log.w("State", code + "/");
                    if ("0".equals(code.trim())) {
                        ToastUtil.show(ShopGoodsActivity2.this, "领取成功");
                    }
                } catch (Exception e) {
                }
            }
        });
    }


    /**
     * 商铺详情
     */
    public void shopDetial() {
        // Loads the shop's name, address, phone, banner images and follow state, sending the
        // session cached in onCreate.
        Map<String, String> map = new HashMap<>();
        map.put("method", "Distributor.getInfo");
        map.put("distributorId", distributorId);
        map.put("session", session);

        okgo query = new okgo<>();
        query.okgohttpObject(this, KeyConstants.str_common_url, map, "商铺详情");
        query.callBackObject(new CcObject<String>() {
            @Override
            public void CallBackObject(String result) {
                Log.e(TAG, "CallBackObject: 商铺详情接口：" + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String code = obj.getString("code");
                    // Any non-zero code only shows a failure toast and leaves the views unchanged.
                    if ("0".equals(code.trim())) {
                        JSONObject jsonObject = obj.getJSONObject("data");
                        String name = jsonObject.getString("name");
                        String address = jsonObject.getString("address");
                        //获取商铺名称和电话
                        mobile = jsonObject.getString("mobile");
                        evContextShopGoodsSearch.setText(name);
                        shopDetialDisturbutionAddress.setText("地址：" + address);
                        // A missing "banner" key throws JSONException, which skips the isFav
                        // handling further down.
                        JSONArray jsonArray = jsonObject.getJSONArray("banner");
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                String str_total_url_img = (String) jsonArray.get(i);
                                img.add(str_total_url_img);
                            }
                            //去除重复的图片地址
                            for (int index = 0; index < img.size() - 1; index++) {
                                // Each inner pass walks j downward, so a removal never shifts an
                                // index that is still to be checked. Example: [a, b, a, c, b] →
                                // index 0 removes the second a → [a, b, c, b]; index 1 removes the
                                // last b → [a, b, c].
                                for (int j = img.size() - 1; j > index; j--) {
                                    if (img.get(j).equals(img.get(index))) {
                                        img.remove(j);
                                    }
                                }
                            }
                            showAdevertisement(img);
                        }
                        // "0" shows the empty heart and "1" the filled one; any other value leaves
                        // the icon as it is.
                        is_collected = jsonObject.getString("isFav");
                        Log.w(TAG, "CallBackObject: is_collected:" + is_collected);
                        if ("0".equals(is_collected)) {
                            ivDetialGoodsShopBottom.setImageResource(R.mipmap.love_lhl_dp);
                        } else if ("1".equals(is_collected)) {
                            ivDetialGoodsShopBottom.setImageResource(R.mipmap.lovefill_lhl_dp);
                        }
                    } else {
                        ToastUtil.show(getApplicationContext(), "商铺详情失败");
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                    Log.e(TAG, "CallBackObject: e.printStackTrace" + e1.getMessage());
                }
            }
        });
    }


    /**
     * list_map is only checked for emptiness; the array is built from the img field, which is the
     * same list the only caller passes.
     */
    public void showAdevertisement(List<String> list_map) {
        if (lunBoImagesAdapter == null) {
            lunBoImagesAdapter = new LunBoImagesAdapter();
        }
        // When the list is empty, imgs keeps its previous value (null the first time), and that
        // value is still handed to the carousel adapter.
        if (list_map.isEmpty()) {
            //为空的话不显示或者显示默认背景图
            Log.w("显示广告位为空", "空");
        } else {
            imgs = img.toArray(new String[img.size()]);
        }
        lunBoImagesAdapter.setLunBoImagesAdapter(this, imgs, shopGoodsRollPagerView);
        //设置轮播
        shopGoodsRollPagerView.setPlayDelay(5000);//设置播放间隔时间
        // The carousel advances every 5000 ms with a 500 ms transition, and red and white dots
        // mark the current page.
        shopGoodsRollPagerView.setAnimationDurtion(500);//设置切换动画时长
        shopGoodsRollPagerView.setAdapter(lunBoImagesAdapter);
        //设置指示器
        shopGoodsRollPagerView.setHintView(new ColorPointHintView(this, Color.RED, Color.WHITE));
    }

    /**
     * The parameter mData shadows the goods field, so everything in this method, including the
     * click listener, works on the category list.
     */
    private void initview(List<ShopCategroyFirstJB.DataBean> mData) {
        shopBrandAdapter = new NewShopBrandAdapter(this, mData, listDingdanDaifuHengxiang);
        listDingdanDaifuHengxiang.setAdapter(shopBrandAdapter);
        // This horizontal manager is replaced a few lines down; the six-column vertical staggered
        // grid is the layout that is actually used.
        LinearLayoutManager linerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        listDingdanDaifuHengxiang.setLayoutManager(linerLayoutManager);
        listDingdanDaifuHengxiang.setItemAnimator(new DefaultItemAnimator());
        listDingdanDaifuHengxiang.setLayoutManager(new StaggeredGridLayoutManager(6, StaggeredGridLayoutManager.VERTICAL));
        shopBrandAdapter.setOnItemClickLitener(new NewShopBrandAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TextView view, int position) {
                //先将数组所有字段置为false
                for (ShopCategroyFirstJB.DataBean bean : mData) {
                    bean.setChecked(false);
                }
                //数组中每个都有布尔值，默认为false，点击了谁的啥状态就是true
                mData.get(position).setChecked(true);
                shopBrandAdapter.setmDatas(ShopGoodsActivity2.this, mData);
                //点击字样变红
                if (mData.get(position).isChecked()) {
                    view.setTextColor(Color.parseColor("#ff0200"));
                } else {
                    view.setTextColor(Color.parseColor("#323232"));
                }

                shopBrandAdapter.notifyDataSetChanged();
                // Position 0 is the id-less "全部" entry, so it maps to the empty category id,
                // meaning all goods.
                if (position == 0) {
                    categroy_first_id = "";
                } else {
                    categroy_first_id = mData.get(position).getId();
                }
                Log.e("选中供货商id", categroy_first_id + "////");
                // Changing the category restarts paging, and page 1 replaces the goods list.
                startIndex = 1;
                shopGoodsDetial(categroy_first_id, startIndex);
            }
        });
    }

    /**
     * 商铺中详细信息展示
     * @param categroy_first_id
     */
    public void shopGoodsDetial(String categroy_first_id, final int page) {
        // Requests one page of goods for the chosen category, six items at a time; an empty
        // category id means all categories.
        Map<String, String> map = new HashMap<>();
        map.put("method", "DistributorGoods.getList");
        map.put("distributorId", distributorId);
        map.put("distributorCateId", categroy_first_id);//(必填字段) 一级分类Id
        map.put("page", String.valueOf(page));
        map.put("number", String.valueOf(6));
        okgo request = new okgo<ShopDetialMessgesJB>();
        request.okgo_http(this, KeyConstants.str_common_url, map, ShopDetialMessgesJB.class, "商铺中详细商品");
        request.callBack(new Cc<ShopDetialMessgesJB>() {
            @Override
            public void CallBack(ShopDetialMessgesJB tClass) {
                // An empty page only shows a toast, and the list and the page counter stay as they
                // are.
                if (tClass.getData().size() == 0) {
                            ToastUtil.show(ShopGoodsActivity2.this, "暂无更多数据");
                } else {
                    // Page 1 builds a new adapter over the response list and lays it out as a
                    // two-column staggered grid.
                    if (1 == page) {
                        mData.clear();
                        mData = tClass.getData();
                        Log.e("  noDateHttp();", "" + mData.get(0).getId());
                        waitingExamAdapter = new WaitingExamAdapter(ShopGoodsActivity2.this, mData);
                        rvGoodsLiebiao.setAdapter(waitingExamAdapter);
                        rvGoodsLiebiao.setItemAnimator(new DefaultItemAnimator());
                        rvGoodsLiebiao.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                        //把购物车点加号的点击方法提到activity里面
                        waitingExamAdapter.setOnItemChildClickListener(new WaitingExamAdapter.OnItemchildClickListener() {
                            // mData is read when the tap happens, so after a later page-1 load the
                            // position indexes the new list.
                            @Override
                            public void onItemClick(int position) {
                                //添加进购物车
                                addByCar(mData.get(position).getId());
                            }
                        });
                        waitingExamAdapter.setItemClickListener(new WaitingExamAdapter.MyItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // The detail screen gets the goods id, its skill flag and its
                                // distributor id.
                                Intent intent = new Intent(ShopGoodsActivity2.this, DetialRecommendActivity.class);
                                intent.putExtra("message_title_s", mData.get(position).getId());
                                intent.putExtra("is_skilol", mData.get(position).getIsSkill());
                                intent.putExtra("distributor_id", mData.get(position).getDistributorId());
                                Log.w("查询得商品id", mData.get(position).getId());
                                startActivity(intent);
                            }
                        });
                        waitingExamAdapter.notifyDataSetChanged();
                    } else {
                        // Later pages append in place: with 6 items shown and 4 returned, rows 6
                        // to 9 are inserted and mData grows to 10.
                        int newcount = mData.size();
                        mData.addAll(tClass.getData());
                        waitingExamAdapter.setMdate(ShopGoodsActivity2.this, mData);
                        Log.e("mData", "" + mData.size());
                        waitingExamAdapter.notifyItemRangeInserted(newcount, tClass.getData().size());
                    }
                }
                // Runs for empty pages too, so a refresh spinner always stops and the pull and the
                // next page are taken again once a response arrives.
                topMoveSflMore.setRefreshing(false);
                mIsRefreshing = false;
                isLoading = false;
            }
        });
    }

    RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // The cast requires rvGoodsLiebiao to use a StaggeredGridLayoutManager, which the
            // page-1 branch of shopGoodsDetial sets.
            int[] lastPositions = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
            ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(lastPositions);
            // Each span reports its last visible item, and the largest one is compared with the
            // last adapter position. Example: with 2 spans showing [8, 9] and 10 items, 9 == 9, so
            // the next page is requested.
            int lastPosition = findMax(lastPositions);

            //滑到最后一项时加载下一页（上一页未返回前不再请求）
            if (!isLoading && lastPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                // The page number is bumped before the request, and isLoading holds back further
                // requests until the callback clears it.
                isLoading = true;
                Intent intent = new Intent("UP_DATA");
                startIndex++;
                shopGoodsDetial(categroy_first_id, startIndex);

            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }

        // Expects at least one span, since element 0 seeds the maximum.
        private int findMax(int[] lastPositions) {
            int max = lastPositions[0];
            for (int value : lastPositions) {
                if (value > max) {
                    max = value;
                }
            }
            return max;
        }
    };

    /**
     * Called once from onCreate; each call adds another listener to the goods list.
     */
    public void refreshAndLoadMore() {
        rvGoodsLiebiao.addOnScrollListener(mScrollListener);
    }

    /**
     * 添加到购物车：
     */
    public void addByCar(String goods_id) {
        // Adds one unit of the goods to the cart and, on success, shows the cart total in the
        // badge.
        if (TextUtils.isEmpty(KeyConstants.str_city_id)) {
            KeyConstants.str_city_id = "283";
        }
        ACache aCache = ACache.get(this);
        Map<String, String> map = new HashMap<String, String>();
        map.put("session", aCache.getAsString("login"));
        map.put("method", "CartShop.cartAdd");
        map.put("goodsId", goods_id);
        map.put("number", "1");
        map.put("totalShow", "1");//(选填字段) 是否需要返回购物车商品总数，传1 需要
        okgo query = new okgo<>();
        query.okgohttpObject(this, KeyConstants.str_common_url, map, "加入购物车失败！");
        query.callBackObject(new CcObject<String>() {
            @Override
            public void CallBackObject(String result) {
                Log.w("获取设备id", result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String code = obj.getString("code");
                    Log.w("State", code + "/");
                    // On code "0" the shared static flag KeyConstants.or_no_add_car is set to
                    // true; other codes give no feedback.
                    if ("0".equals(code.trim())) {
                        KeyConstants.or_no_add_car = true;
                        ToastUtil.show(ShopGoodsActivity2.this, "已加入购物车");
                        if ("0".equals(code.trim())) {
                            ToastUtil.show(ShopGoodsActivity2.this, "加入购物车成功");
                            // "total" is read as JSON text and parsed again: for example,
                            // {"total":{"totalGoodsNumber":"3"}} puts "3" on the badge.
                            String total = obj.getString("total");//获取total
                            String totalGoodsNumber = new JSONObject(total).getString("totalGoodsNumber");
                            tvAddNumberRight11.setVisibility(View.VISIBLE);
                            tvAddNumberRight11.setText(totalGoodsNumber);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * 广播获取的是否刷新的status标识
     */
    class myBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A null intent is ignored. When the "info" extra is "0", the next page of the current
            // category is requested; unlike the scroll path, this does not check or set isLoading.
            if (intent != null) {
                //接收到的广播，判断是哪个广播
                Log.i("myAction2", intent.getAction());
                //接收到的广播内容，以一个字符串表示
                Log.i("获取的信息", intent.getStringExtra("info"));
                String str_boo = intent.getStringExtra("info");
                Log.e("lhw", "onReceive: 广播调用数据");
                if ("0".equals(str_boo)) {
                    startIndex = startIndex + 1;
                    shopGoodsDetial(categroy_first_id, startIndex);
                }
            }

        }

    }

}
