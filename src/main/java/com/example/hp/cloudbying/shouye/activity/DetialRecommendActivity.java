/*
 * Shows one product's detail page. onCreate reads the goods id, distributor id and flags from the
 * Intent, then starts a shop-coupon request and a goods-detail request through the okgo helper.
 * The detail callback fills the carousel, title, stock, service line, attributes and web body,
 * plus one price block: a flash-sale panel with progress and countdown, a single price, or up to
 * three ladder rows. It also leaves state in fields (isSkill, isLadderPrice, ladderList,
 * is_collected, the price TextViews) that the cart, buy, favourite and coupon handlers read later,
 * so those actions depend on the requests having returned. Both popups dim the window to half
 * alpha and restore it on dismiss.
 */
package com.example.hp.cloudbying.shouye.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.hp.cloudbying.MainActivity;
import com.example.hp.cloudbying.R;
import com.example.hp.cloudbying.owner.dingdan.queren_dingdan.Dingdan_tijiaoMainActivity;
import com.example.hp.cloudbying.shouye.LunBoImagesAdapter;
import com.example.hp.cloudbying.shouye.adapter.PopWAdapterCaputre2;
import com.example.hp.cloudbying.utils.ACache;
import com.example.hp.cloudbying.utils.HintUtil;
import com.example.hp.cloudbying.utils.KeyConstants;
import com.example.hp.cloudbying.utils.ProgressButton;
import com.example.hp.cloudbying.utils.SnapUpCountDownTimerView;
import com.example.hp.cloudbying.utils.ToastUtil;
import com.example.hp.cloudbying.utils.bean.GoodsCaptreDetialJB;
import com.example.hp.cloudbying.utils.okGoUtil.Cc;
import com.example.hp.cloudbying.utils.okGoUtil.CcObject;
import com.example.hp.cloudbying.utils.okGoUtil.okgo;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import jp.wasabeef.glide.transformations.CropSquareTransformation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xyz.yhsj.event.OnItemChildClickListener;

/**
 * Acts as its own View.OnClickListener only for the minus and plus quantity buttons of the
 * cart/buy popup. Every other tap goes through the ButterKnife-bound onclick method, which is
 * registered for exactly the eight view ids listed on it.
 */
public class DetialRecommendActivity extends AppCompatActivity implements View.OnClickListener{
    private static final String TAG = "DetialRecommendActivity";
    @BindView(R.id.roll_view_pager_detial_recommend) RollPagerView rollViewPagerDetialRecommend;
    @BindView(R.id.webView_peoduct_messages) WebView webViewPeoductMessages;
    @BindView(R.id.iv_back_back_detial_goods) ImageView ivBackBackDetialGoods;//返回
    @BindView(R.id.title_detial_tv) TextView titleDetialTv;//标题
    @BindView(R.id.had_bying_num_skill_detial) TextView hadByingNumSkillDetial;//已抢
    @BindView(R.id.skill_price_detial) TextView skillPriceDetial;//秒杀金额
    @BindView(R.id.goods_pice_detial22222) TextView goodsPiceDetial22222;//原价
    @BindView(R.id.kc_detail) TextView kcDetail;//库存
    @BindView(R.id.back_thanksgiving_tv) TextView backThanksgivingTv;//广告语
    @BindView(R.id.detial_goods_kinds_messgages) TextView detialGoodsKindsMessgages;//商品属性
    @BindView(R.id.detial_goods_right_top_intent) ImageView detialGoodsRightTopIntent;//回首页
    @BindView(R.id.tv_price_no_skill_ladder) TextView tvPriceNoSkillLadder;//正常零售价
    @BindView(R.id.ladder_price_xiang1) TextView ladderPriceXiang1;//阶梯0价
    @BindView(R.id.ladder_xiang_number1) TextView ladderXiangNumber1;
    @BindView(R.id.ladder_price_xiang2) TextView ladderPriceXiang2;
    @BindView(R.id.ladder_xiang_number2) TextView ladderXiangNumber2;
    @BindView(R.id.ladder_price_xiang3) TextView ladderPriceXiang3;
    @BindView(R.id.ladder_xiang_number3) TextView ladderXiangNumber3;
    @BindView(R.id.lq_detial) TextView lqDetial;//优惠券文字（领）

    @BindView(R.id.layout_ladder_1) LinearLayout layoutLadder1;//梯1
    @BindView(R.id.layout_ladder_2) LinearLayout layoutLadder2;//梯2
    @BindView(R.id.layout_ladder_3) LinearLayout layoutLadder3;//梯3
    @BindView(R.id.layout_ladder_0) LinearLayout layoutLadder0;//总梯形

    @BindView(R.id.add_bying_car_detial) TextView addByingCarDetial;//添加到购物车
    @BindView(R.id.collection_ll_goods_detial) LinearLayout collectionLlGoodsDetial;//收藏
    @BindView(R.id.itent_shop_goods) TextView itentShopGoods;//店铺商标
    @BindView(R.id.view_captrue_gone) View viewCaptrueGone;//领取优惠券显示隐藏
    @BindView(R.id.bying_moment_tv_detial_goods)TextView byingMomentTvDetialGoods;//立即下单
    @BindView(R.id.ll_enjoy_share) LinearLayout llEnjoyShare;//分享

    @BindView(R.id.skill_ll_goods_tiitle) RelativeLayout skillLlGoodsTiitle;//秒杀倒计时背景图
    @BindView(R.id.tv_add_number_right) TextView tvAddNumberRight;//右上角购物车商品数量
    @BindView(R.id.time_start_end_reback) SnapUpCountDownTimerView timeStartEndReback;//倒计时
    @BindView(R.id.miaosha_tu_xianshi_lhw) ImageView miaoshaTuXianshiLhw;
    @BindView(R.id.servce_detial_tvtv) TextView servceDetialTvtv;

    @BindView(R.id.progress_btn)ProgressButton progressBtn;
    @BindView(R.id.iv_detial_goods)ImageView ivDetialGoods;//爱心
    @BindView(R.id.rv_detial)RelativeLayout rvDetial;

    @BindView(R.id.ll_title_detail) LinearLayout llTitleDetail;

    WebSettings mWebSettings;
    private LunBoImagesAdapter lunBoImagesAdapter;//适配器
    private String[] img;//图片String
    private List<String> img_goods_detial = new ArrayList<>();
    /**
     * Parsed data object of the latest goods-detail reply. It is assigned only when the reply's
     * code is "0", and before that it is null.
     */
    private JSONObject obj_data;//数据源
    /**
     * Ladder price entries from the detail reply. It is assigned only in the priceType "2" branch.
     * The cart/buy popup indexes it whenever isLadderPrice is true, and that flag is only set in
     * the same branch.
     */
    private JSONArray ladderList;
    private String goods_id;//商品id
    /**
     * Main image URL from the detail reply. It stays empty until that reply arrives, and the
     * cart/buy popup loads whatever this field holds at the moment it opens.
     */
    private String mian_img_goods = "";//弹出商品图片
    private XRecyclerView xRecyclerView;//弹出框
    private PopWAdapterCaputre2 popWAdapterCaputre;
    private String distributorName;//店铺名字
    /**
     * Becomes true only in the priceType "2" branch and is never set back to false. It also tells
     * the popup that ladderList has been assigned.
     */
    private Boolean isLadderPrice= false;//是否阶梯价
    /**
     * Defaults to "000" and is replaced by the Intent's "name" extra when that extra is non-empty.
     * Only the back button reads it, comparing it with "100".
     */
    String name = "000";

    /**
     * Intent flag that only decides whether the countdown header is visible. The pricing and cart
     * rules use isSkill from the server instead.
     */
    private int is_skilol = 0;
    /**
     * Flash-sale flag from the detail reply. It is 0 until that reply arrives, so a cart tap
     * before then opens the popup instead of showing the refusal toast.
     */
    private int isSkill;
    private String distributor_id;
    private String shopId;
    /**
     * Set to true when the shop has more than three coupons and only the first three are
     * summarised in the label.
     */
    private Boolean aBoolean_3 = false;
    /**
     * Typed coupon list, assigned in captrueDeId's typed callback. popwindow returns at once while
     * it is still null.
     */
    private GoodsCaptreDetialJB couponBean;
    /**
     * Quantity counter shared by the popup's plus and minus buttons. Each popup starts it at 1, and
     * the minus button never takes it below 1.
     */
    private int amount = 1;
    /**
     * Web address of the product body, built from the goods id in the detail callback and passed
     * to webViewInit.
     */
    private String bodyUrl;

    /**
     * Both requests start here and their replies may come back in either order. goods_id must be
     * read from the Intent first, because captrueDeId also puts it into the coupon request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detial_recommend);
        ButterKnife.bind(this);
        goods_id = getIntent().getStringExtra("message_title_s");//获取商品ID
        is_skilol = getIntent().getIntExtra("is_skilol", 0);//是不是秒杀
        distributor_id = getIntent().getStringExtra("distributor_id");
        //接受传递信息
        if (!TextUtils.isEmpty(getIntent().getStringExtra("name"))){
            name = getIntent().getStringExtra("name");
        }

        // Any non-zero is_skilol shows the countdown header. The countdown itself only starts
        // later if the server reports isSkill 1, so the header can show with no running timer.
        if (is_skilol!=0){
            skillLlGoodsTiitle.setVisibility(View.VISIBLE);//秒杀时间背景颜色：skillLlGoodsTiitle
        }else {
            skillLlGoodsTiitle.setVisibility(View.GONE);
        }
        Log.w("查询得商品id",goods_id);
        captrueDeId(distributor_id);//店铺优惠券
        detialGoodsMessages(goods_id);
    }
    @OnClick({R.id.add_bying_car_detial,R.id.ll_enjoy_share,
              R.id.lq_detial,R.id.itent_shop_goods,R.id.iv_back_back_detial_goods,
            R.id.bying_moment_tv_detial_goods,R.id.collection_ll_goods_detial,
            R.id.detial_goods_right_top_intent})
    public void onclick(View view){
        switch (view.getId()){
            case R.id.add_bying_car_detial:
                // Flash-sale products are refused at the cart button only. The buy-now button
                // below opens the same popup with type 1 whatever isSkill is.
                if (1==isSkill){
                    ToastUtil.show(this, "秒杀商品不支持加入购物车");
                }else {
                    popuindowDtialW(mian_img_goods,0);
                }
                break;
            case R.id.bying_moment_tv_detial_goods:
                popuindowDtialW(mian_img_goods,1);
                break;
            case R.id.collection_ll_goods_detial:
                // Before the detail reply arrives, is_collected is null. "0".equals(null) is
                // false, so such a tap takes the else branch and sends -1, a removal request.
                if ("0".equals(is_collected)){
                    collectinHttp(goods_id,1);//加入收藏
                }else {
                    collectinHttp(goods_id,-1);//取消收藏
                }
                break;
            // Starts MainActivity with extra id 2 but keeps this screen on the back stack.
            case R.id.detial_goods_right_top_intent: {
                Intent i = new Intent();
                i.setClass(this,MainActivity.class);
                i.putExtra("id",2);
                startActivity(i);
                break;
            }
            case R.id.itent_shop_goods: {
                Log.e(TAG, "onclick: distributor_id"+distributor_id );
                Intent intent_shop = new Intent(this,ShopGoodsActivity2.class);
                intent_shop.putExtra("distributorId",distributor_id);
                startActivity(intent_shop);
                break;
            }
            case R.id.iv_back_back_detial_goods:
                // Only when the Intent passed name "100" does back also start MainActivity with id
                // 2 first. name is set back to "000", and the screen finishes in every case.
                if ("100".equals(name)){
                    Intent i = new Intent();
                    i.setClass(this,MainActivity.class);
                    i.putExtra("id",2);
                    startActivity(i);
                    name = "000";
                }
                finish();
                break;
            case R.id.ll_enjoy_share:
                HintUtil.showErrorWithToast(this, "敬请期待！");
                break;
            case R.id.lq_detial:
                // Opens the coupon list popup. It shows nothing until the typed coupon callback
                // has stored couponBean.
                popwindow();
                break;
        }
    }
    /**
     * 商品详情
     */
    public void detialGoodsMessages(String goods_id){
        Log.w(TAG,"detialGoodsMessages: goods_id = "+goods_id);
        // The shared static city id gets a default value when it is empty. That happens before the
        // request, although the id is not put into this request's map.
        if (TextUtils.isEmpty(KeyConstants.str_city_id)){
            KeyConstants.str_city_id = "283";
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("method","DistributorGoods.getInfo");
        map.put("session", ACache.get(this).getAsString("login"));
        map.put("goodsId",goods_id);
        map.put("attr","1");
        map.put("ladder","1");
        okgo httpRequest = new okgo<>();
        httpRequest.okgohttpObject( this,KeyConstants.str_common_url, map,"商品详情获取失败！");
        httpRequest.callBackObject(new CcObject<String>() {
            @Override
            public void CallBackObject(String result) {
                Log.w("商品详情获取",result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String code = obj.getString("code");
                    Log.w("State",code+"/");
                    // The code is parsed to an int before the string check. A non-numeric code
                    // throws NumberFormatException, which the JSONException catch at the end does
                    // not catch.
                    int int_code = Integer.parseInt(code);
                    // Code "0" renders the page. Any code above 100000 shows the server's msg and
                    // closes the screen. Every other code only shows a fixed toast and leaves the
                    // layout as inflated.
                    if ("0".equals(code.trim())){
                        String data = obj.getString("data");
                         obj_data= new JSONObject(data);
                        // Each getString, getJSONArray or getInt on a missing key throws
                        // JSONException. That ends the rest of this rendering; views already
                        // updated keep their new values, and the remaining ones keep the layout
                        // defaults.
                        mian_img_goods = obj_data.getString("thumb");//商品主图
                        distributorName = obj_data.getString("distributorName");//店名
                        Log.e(TAG, "CallBackObject: mian_img_goods"+mian_img_goods);
                        is_collected = obj_data.getString("isFav");
                        Log.w(TAG, "CallBackObject: is_collected:"+is_collected);
                        // Only "0" and "1" change the heart icon. Any other value leaves the
                        // layout's default image, while is_collected still holds that value for
                        // the favourite button.
                        if ("0".equals(is_collected)){//收藏
                            ivDetialGoods.setImageResource(R.mipmap.markno_lhl_xq);//默认（未关注）
                        }else if ("1".equals(is_collected)){
                            ivDetialGoods.setImageResource(R.mipmap.mark_lhl_xq);//黑色
                        }
                        JSONArray jsonArray = obj_data.getJSONArray("imgList");//商品详情商品图片
                         // bodyUrl is built from the goods id alone, not from the reply, so it is
                         // never empty. The isEmpty check below therefore always reaches
                         // webViewInit.
                         bodyUrl = KeyConstants.str_IP_url + "partner/goods/getBody/id/" + goods_id;
                        Log.w("网页链接","bodyUrl="+bodyUrl);
                        Log.w("我要向前跑",jsonArray.toString());
                        // list_map is emptied before it is refilled. showAdevertisement still
                        // appends to img_goods_detial, which keeps the URLs from any earlier call.
                        list_map.clear();
                        if (jsonArray.length()>0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Map map = new HashMap();
                                map.put("img_url", jsonArray.get(i));//url
                                list_map.add(map);
                                Log.w("获取图片详情", jsonArray.get(i).toString());
                            }
                            //去除重复图片
                            for (int i = 0; i < list_map.size() - 1; i++) {
                                for (int j = list_map.size() - 1; j > i; j--) {
                                    if (list_map.get(j).equals(list_map.get(i))) {
                                        list_map.remove(j);
                                    }
                                }
                            }
                            // The carousel is only set up when the reply has at least one image.
                            // With an empty imgList it keeps whatever it showed before.
                            showAdevertisement(list_map);
                        }
                        String goodsService_str = "";
                        JSONArray jsonArray_service = obj_data.getJSONArray("goodsServiceText");//服务商标
                        // Entries are concatenated end to end, then split on commas and rejoined
                        // with no separator. Example: ["A,B", "C"] becomes "A,BC", which splits
                        // into "A" and "BC", and the label shows "ABC". An empty array hides the
                        // service line.
                        if (jsonArray_service.length()!=0) {
                            for (int i = 0; i < jsonArray_service.length(); i++) {
                                goodsService_str += jsonArray_service.get(i);
                            }
                            String  gss = "";
                            String[] parts = goodsService_str.trim().split(",");
                            Log.w(TAG, "CallBackObject: parts.lengh:"+parts.length);
                            for (int i = 0;i<parts.length;i++){
                                gss +=parts[i];
                                Log.w(TAG, "CallBackObject: parts[i]:"+parts[i]);
                            }
                            servceDetialTvtv.setText("服务："+gss);
                        }else {
                            servceDetialTvtv.setVisibility(View.GONE);
                        }

                        // This is a second parse of the same data string, so it holds the same
                        // keys as obj_data.
                        JSONObject obj_content = new JSONObject(data);
                        String title = obj_content.getString("title");
                        titleDetialTv.setText(title);
                        String stock = obj_content.getString("stock");///库存
                        String description = obj_content.getString("description");//广告语
                        String goodsService = obj_content.getString("goodsService");
                        Log.w(TAG, "CallBackObject: goodsService_str="+goodsService);

                        if (TextUtils.isEmpty(description)){
                            backThanksgivingTv.setVisibility(View.GONE);
                        }else{
                            backThanksgivingTv.setText(description);
                        }
                        if (TextUtils.isEmpty( title)){
                            titleDetialTv.setVisibility(View.GONE);
                        }else{
                            titleDetialTv.setText(title);
                        }
                        if (TextUtils.isEmpty(stock)){
                            kcDetail.setVisibility(View.GONE);
                        }else{
                            kcDetail.setText("库存："+stock);
                        }

                        if (TextUtils.isEmpty( bodyUrl)) {
                            Log.w(TAG, "暂无上传网页链接");
                        }else{
                            webViewInit(bodyUrl);
                        }

                        isSkill = obj_data.getInt("isSkill");
                        Log.w(TAG, "CallBackObject: isKill"+isSkill);
                        // A flash-sale product hides every ladder row and fills the sale price,
                        // the struck-through original price, the sold count, the progress
                        // percentage and the countdown. All of these come from skillInfo, which is
                        // itself a JSON string and is parsed again here.
                        if (1==isSkill){
                            layoutLadder1.setVisibility(View.GONE);//梯0
                            layoutLadder2.setVisibility(View.GONE);//梯1
                            layoutLadder3.setVisibility(View.GONE);//梯2
                            layoutLadder0.setVisibility(View.GONE);//梯3
                            layoutLadder0.setVisibility(View.GONE);
                            String skillInfo = obj_data.getString("skillInfo");///秒杀
                            JSONObject obj_data_skill_price = new JSONObject(skillInfo);
                            String skill_price = obj_data_skill_price.getString("skill_price");//秒杀价格
                            skillPriceDetial.setText("¥"+skill_price);

                            String goods_price = obj_data_skill_price.getString("goods_price");//原价
                            SpannableString spannableString = new SpannableString(goods_price);
                            StrikethroughSpan strikethroughSpanss = new StrikethroughSpan();
                            // The strike span runs from index 0 to the full length, so the whole
                            // original price is crossed out.
                            spannableString.setSpan(strikethroughSpanss, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            goodsPiceDetial22222.setText(spannableString);
                            int receive_number =obj_data_skill_price.getInt("receive_number");//已抢数量
                            hadByingNumSkillDetial.setText("已抢"+receive_number+"件");

                            int total_number =obj_data_skill_price.getInt("total_number");//总数量
                            Log.w(TAG, "加油: total_number="+total_number+"receive_number="+receive_number);
                            // The percentage is sold over total times 100, then rounded. Example:
                            // receive 30 and total 120 give 25.0, shown as "25%". With total 0,
                            // 0/0 gives NaN, which rounds to 0, and a positive count over 0 gives
                            // Infinity, which Math.round turns into Integer.MAX_VALUE.
                            float mProgress = receive_number / (float) total_number*100;//当前进度条值
                            Log.w("当前进度条值detial", "mProgress：" + mProgress);
                            int progressPercent = Math.round(mProgress);
                            progressBtn.setType(ProgressButton.TYPE_PROGRESS);
                            progressBtn.setTextSize(10);
                            progressBtn.setText(progressPercent+"%");

                            //设置时间
                            long end_time =obj_data_skill_price.getLong("end_time");//秒
                            long time = System.currentTimeMillis();
                            Log.e("SkillTimer", "CallBackObject:start_tme "+time+"--"+end_time);
                            // end_time is in seconds and the clock is in milliseconds, hence the
                            // ×1000. A sale that has already ended clamps to 0, giving 00:00:00.
                            // Example: end_time*1000 five million and twenty-five thousand
                            // milliseconds ahead gives mills = 5025000.
                            long mills = Math.max(0, end_time*1000-time);
                            //倒计时
                            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");   //初始化Formatter的转换格式。
                            formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));        //按国际标准时间格式化
                            String hms = formatter.format(mills);
                            String[] temp = hms.split(":");
                            Log.w("秒杀时间", "时：" + amount + "分：" + temp[1] + "秒：" + temp[2]);
                           // The three split parts are passed to the timer view as hours, minutes
                           // and seconds. start() is called right after, so the timer begins with
                           // those values.
                           timeStartEndReback.setTime(Integer.valueOf(temp[0]), Integer.valueOf(temp[1]), Integer.valueOf(temp[2]));// 设置倒计时总共小时，总共分钟。总共秒数
                            Log.e("SkillCountDown", "CallBackObject: "+amount+"--"+temp[1]+"=="+temp[2] );
                            timeStartEndReback.start();// 开始执行
                        }else {
                            // Only "1" (one price) and "2" (ladder) are handled. Any other
                            // priceType leaves the price area exactly as the layout inflated it.
                            String priceType = obj_data.getString("priceType");//价格控制  0/1/2
                            Log.w(TAG, "CallBackObject:priceType "+priceType);
                            if("1".equals(priceType)) {
                                layoutLadder1.setVisibility(View.GONE);//梯0
                                layoutLadder2.setVisibility(View.GONE);//梯1
                                layoutLadder3.setVisibility(View.GONE);//梯2
                                layoutLadder0.setVisibility(View.GONE);//梯3
                                tvPriceNoSkillLadder.setVisibility(View.VISIBLE);

                                String goodsPrice = obj_data.getString("goodsPrice");
                                String unit = obj_data.getString("unit");//单位件
                                // The label is the price plus the unit from the server. Example:
                                // goodsPrice "12.50" and unit "box" give "¥12.50/box". The
                                // cart/buy popup later copies this text as it is.
                                tvPriceNoSkillLadder.setText("¥"+goodsPrice+"/"+unit);
                            }else if("2".equals(priceType)){
                                isLadderPrice = true;
                                layoutLadder0.setVisibility(View.VISIBLE);
                                ladderList = obj_data.getJSONArray("ladderList");
                                // One to three entries show that many rows, and zero entries hide
                                // the whole block. A list longer than three matches none of these
                                // branches, so the block stays visible and the loop below fills
                                // only the first three rows.
                                if (1==ladderList.length()){
                                    layoutLadder0.setVisibility(View.VISIBLE);
                                    layoutLadder1.setVisibility(View.VISIBLE);//梯0
                                    layoutLadder3.setVisibility(View.GONE);//梯2
                                    layoutLadder2.setVisibility(View.GONE);//梯1
                                }else if (2==ladderList.length()){
                                    layoutLadder0.setVisibility(View.VISIBLE);
                                    layoutLadder1.setVisibility(View.VISIBLE);//梯0
                                    layoutLadder2.setVisibility(View.VISIBLE);//梯1
                                    layoutLadder3.setVisibility(View.GONE);//梯2
                                }else if (3==ladderList.length()){//梯形
                                    layoutLadder0.setVisibility(View.VISIBLE);
                                    layoutLadder1.setVisibility(View.VISIBLE);//梯0
                                    layoutLadder2.setVisibility(View.VISIBLE);//梯1
                                    layoutLadder3.setVisibility(View.VISIBLE);//梯2
                                }else if (ladderList.length()==0){
                                    layoutLadder1.setVisibility(View.GONE);//梯0
                                    layoutLadder2.setVisibility(View.GONE);//梯1
                                    layoutLadder3.setVisibility(View.GONE);//梯2
                                    layoutLadder0.setVisibility(View.GONE);//梯3
                                }
                                for (int i=0;i<ladderList.length();i++){
                                    JSONObject new_obj_data = ladderList.getJSONObject(i);
                                    // min and max are read only for their presence. A missing key
                                    // throws JSONException and stops the rest of the rendering.
                                    new_obj_data.getString("min");
                                    new_obj_data.getString("max");
                                    String text = new_obj_data.getString("text");
                                    String price = new_obj_data.getString("price");//梯形价格
                                    // Entry i fills row i+1, each with its price, a fixed per-unit
                                    // suffix and the server's range text. Entries past index 2
                                    // have no row.
                                    if (i==0){//梯0
                                        ladderPriceXiang1.setText("¥"+price+"/箱");
                                        ladderXiangNumber1.setText(text);
                                    }else if (i==1){//梯1
                                        ladderPriceXiang2.setText("¥"+price+"/箱");
                                        ladderXiangNumber2.setText(text);
                                    }else if (i==2){//梯2
                                        ladderPriceXiang3.setText("¥"+price+"/箱");
                                        ladderXiangNumber3.setText(text);
                                    }
                                }
                            }

                        }

                        //商品属性
                        String str_content_goods_messages ="";
                        JSONArray goodsAttrList = obj_data.getJSONArray("goodsAttrList");
                        Log.w(TAG, "CallBackObject: goodsAttrList"+goodsAttrList);
                        // Each attribute becomes one line, "【name】value", with the value trimmed
                        // and the line ending in a newline. Example: name "Weight" and value "
                        // 500g " give "【Weight】500g". An empty list hides the attribute view.
                        if (goodsAttrList!=null&&goodsAttrList.length()>0){
                            for (int i = 0;i<goodsAttrList.length();i++){
                                JSONObject  jsonObject =goodsAttrList.getJSONObject(i);
                                String string_goods_name = jsonObject.getString("name");//商品属性名称
                                string_goods_content = jsonObject.getString("value");//商品属性
                                str_content_goods_messages = str_content_goods_messages +"【"+string_goods_name+"】"+
                                        string_goods_content.trim()+"\n";
                            }
                            Log.w(TAG, "CallBackObject: 商品属性"+str_content_goods_messages);
                            detialGoodsKindsMessgages.setText(str_content_goods_messages);
                        }else {
                            detialGoodsKindsMessgages.setVisibility(View.GONE);
                        }
                    }else if (int_code > 100000) {
                        String msg = obj.getString("msg");
                        Toast.makeText(DetialRecommendActivity.this, msg, Toast.LENGTH_SHORT).show();
                        finish();
                    }else{
                        Toast.makeText(DetialRecommendActivity.this, "获取商品详情接口", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
//轮播图
    List<Map<String, String>> list_map = new ArrayList<Map<String, String>>();
    List<Map<String, String>> list_map_goods_service = new ArrayList<Map<String, String>>();
    /**
     * Copies each map's img_url into img_goods_detial, turns that list into the img array and
     * hands it to the adapter together with the pager. The adapter is created once and reused on
     * later calls. With an empty list img keeps its earlier value, which is null on the first
     * call.
     */
    public void showAdevertisement(List<Map<String,String>> list_map){
        if (lunBoImagesAdapter==null){
            lunBoImagesAdapter = new LunBoImagesAdapter();
        }
        if (list_map.isEmpty()){
            Log.w("显示商品详情为空","空");
        }else{
            // This appends without clearing. A second call therefore shows the earlier URLs again,
            // followed by the new ones.
            for (int i = 0;i<list_map.size() ;i++){
                img_goods_detial.add(list_map.get(i).get("img_url") );
                Log.w("显示商品详情img", img_goods_detial.get(i));
            }
            img = img_goods_detial.toArray(new String[img_goods_detial.size()]);//添加
        }
        lunBoImagesAdapter.setLunBoImagesAdapter(this,img,rollViewPagerDetialRecommend);
        // Pages change every 5000 ms, and each change animates for 500 ms. The dot indicator draws
        // the current page in red and the others in white.
        rollViewPagerDetialRecommend.setPlayDelay(5000);//间隔
        rollViewPagerDetialRecommend.setAnimationDurtion(500);//切换时间
        rollViewPagerDetialRecommend.setAdapter(lunBoImagesAdapter);
        //设置圆点指示器
        rollViewPagerDetialRecommend.setHintView(new ColorPointHintView(this, Color.RED, Color.WHITE));
    }

    /**
     * 网页
     */
    public void webViewInit(String url_web){
        Log.e(TAG, "webViewInit: "+url_web );
        mWebSettings = webViewPeoductMessages.getSettings();
        webViewPeoductMessages.loadUrl(url_web);
        webViewPeoductMessages.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading (WebView view,String url){
                view.loadUrl(url);
                return true;
            }
        });
        webViewPeoductMessages.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle (WebView view, String title)
            {
                System.out.println("标题在这里");
            }
            @Override
            public void onProgressChanged (WebView view,int newProgress){}
        });
        webViewPeoductMessages.setWebViewClient(new WebViewClient() {

            /**
             * 网页开始加载的时候
             * */
            @Override
            public void onPageStarted (WebView view, String url, Bitmap favicon){
                System.out.println("开始加载了");
            }
            /**
             * 网页加载完毕的时候
             * */
            @Override
            public void onPageFinished (WebView view, String url){
            }
        });
    }

    /**
     * 释放webview中占用的内存
     */
    @Override
    protected void onDestroy() {
        if (webViewPeoductMessages != null) {
            webViewPeoductMessages.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webViewPeoductMessages.clearHistory();
            ((ViewGroup) webViewPeoductMessages.getParent()).removeView(webViewPeoductMessages);
            webViewPeoductMessages.destroy();
            webViewPeoductMessages = null;
        }
        super.onDestroy();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.progress_button, menu);
        return true;
    }
    /**
     * 加入购物车
     */
    public void addByCar(String goods_id,int number,String type){
        if (TextUtils.isEmpty(KeyConstants.str_city_id)){
            KeyConstants.str_city_id = "283";
        }
        ACache aCache = ACache.get(this);
        Map<String, String> map = new HashMap<String, String>();
        map.put("method","CartShop.cartAdd");
        map.put("session", aCache.getAsString("login") );
        map.put("goodsId",goods_id);
        map.put("number",String.valueOf(number));
        map.put("type",type);
        map.put("totalShow","1");
        okgo httpRequest = new okgo<>();
        httpRequest.okgohttpObject(this,KeyConstants.str_common_url, map,"加入购物车失败！");
        httpRequest.callBackObject(new CcObject<String>() {
            @Override
            public void CallBackObject(String result) {
                Log.w("获取设备id",result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String code = obj.getString("code");
                    Log.w("State",code+"/");
                    if ("0".equals(code.trim())){
                        KeyConstants.or_no_add_car = true;
                        ToastUtil.show(DetialRecommendActivity.this, "加入购物车成功");
                        String total = obj.getString("total");
                        // total is a nested JSON string, so it is parsed again to read the cart's
                        // item count for the top-right badge.
                        String totalGoodsNumber=new JSONObject(total).getString("totalGoodsNumber");//商品数量
                        tvAddNumberRight.setVisibility(View.VISIBLE);//购物车商品数量
                        tvAddNumberRight.setText(totalGoodsNumber);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Steps the progress button from 1 up to a target percentage on a background thread, waiting
     * 50 ms per step. Example: a target of 25 takes 25 steps, about 1.25 s. onPostExecute then
     * makes the button clickable.
     */
    public class ProgressTask extends AsyncTask<Void, Integer, Void> {
        int mProgress;

        public ProgressTask (int mProgress){
            this.mProgress = mProgress;
            Log.w("当前进度条值", "mProgress：" + mProgress);
        }

        @Override
        protected Void doInBackground (Void...params){
            int start_progress = 0;
            // The loop only runs while the target is at most 100. A target of 0 or less, or above
            // 100, does no steps at all.
            while (start_progress >= 0 && start_progress < mProgress && mProgress <= 100) {
                try {
                    Thread.sleep(50);//进度变化的速度，效果
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                progressBtn.updateProgress(++start_progress);//updateProgress改变进度显示
            }
            return null;
        }
        @Override
        protected void onPostExecute (Void result){
            progressBtn.setClickable(true);
        }
        @Override
        protected void onProgressUpdate (Integer...values){
            progressBtn.updateProgress(values[0]);
            progressBtn.setTextSize(10);
            progressBtn.setText(mProgress+"%");//进度显示
        }
    }

    /**
     * 获取店铺优惠券
     * @param de_id
     */
    public void captrueDeId(String de_id){
        if (TextUtils.isEmpty(KeyConstants.str_city_id)){
            KeyConstants.str_city_id = "283";
        }
        ACache aCache = ACache.get(this);
        Map<String, String> map = new HashMap<String, String>();
        map.put("method","ShopCoupon.getList");
        map.put("session", aCache.getAsString("login") );
        map.put("distributorId",de_id);
        map.put("goodsId",goods_id);
        okgo httpRequest = new okgo<>();
        httpRequest.okgohttpKong( this,KeyConstants.str_common_url, map,
                GoodsCaptreDetialJB.class,"商品详情优惠券");
        httpRequest.callBackObject(new CcObject<String>() {
            @Override
            public void CallBackObject(String result) {
                 try {
                    JSONObject obj = new JSONObject(result);
                    String code = obj.getString("code");
                    Log.w("State",code+"/");
                    Integer.parseInt(code);
                    if ("0".equals(code.trim())){
                        String data = obj.getString("data");
                        // The raw-string handler only hides the row for a literal "[]" data
                        // string. The typed handler below also hides it when the parsed list is
                        // empty.
                        if("[]".equals(data)){
                            lqDetial.setVisibility(View.GONE);
                            viewCaptrueGone.setVisibility(View.GONE);//数据为零时
                            Log.w(TAG, "CallBackObject: 当没有优惠券的时候不显示");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        httpRequest.callBack(new Cc<GoodsCaptreDetialJB>() {
            @Override
            public void CallBack(GoodsCaptreDetialJB tClass) {
                // Keeping the bean here is what lets popwindow open later. Its list is handed to
                // the popup adapter as it is.
                couponBean = tClass;
                Log.w(TAG, "detial_capture_CallBack: "+tClass.getData().size());
                String short_text_str ="";
                // More than three coupons: only the first three short texts are joined and
                // aBoolean_3 is set. Example: A, B, C, D gives the label prefix followed by "ABC".
                // setText runs on every pass, so the label ends on the three-item text.
                if (tClass.getData().size()>3){
                    //最多显示三张优惠券
                    for (int i=0;i<3;i++){
                        short_text_str = short_text_str+
                                tClass.getData().get(i).getShortText();
                        lqDetial.setText("优惠券："+short_text_str);
                        aBoolean_3 = true;
                    }
                }else if (tClass.getData().size()==0){
                    lqDetial.setVisibility(View.GONE);
                    viewCaptrueGone.setVisibility(View.GONE);
                }else if (tClass.getData().size()>0&&tClass.getData().size()<=3){
                    for (int i=0;i<tClass.getData().size();i++){
                        short_text_str = short_text_str+
                                tClass.getData().get(i).getShortText();
                        lqDetial.setText("优惠券："+short_text_str);
                    }
                }
            }
        });
    }
    /**
     * Favourite state as the server's string, "0" or "1". It is null until the detail reply
     * arrives and is changed here only after a successful toggle.
     */
    String is_collected;
    /**
     * 商品收藏
     * @param goods_id
     */
    public void collectinHttp(String goods_id,int type){
        Log.w(TAG, "collectinHttp: goods_id"+goods_id+"type="+type);
        ACache aCache = ACache.get(this);
        Map<String, String> map = new HashMap<String, String>();
        map.put("method","Shop.favGoods");
        map.put("session", aCache.getAsString("login") );
        map.put("goodsId",goods_id);
        map.put("type",String.valueOf(type));
        okgo httpRequest = new okgo<>();
        httpRequest.okgohttpObject(this,KeyConstants.str_common_url, map,"收藏！");
        httpRequest.callBackObject(new CcObject<String>() {
            @Override
            public void CallBackObject(String result) {
                Log.w("收藏接口结果：",result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String code = obj.getString("code");
                    Log.w("State",code+"/");
                    // As in the detail request, a non-numeric code throws NumberFormatException
                    // here, and the JSONException catch does not catch it.
                    int int_code = Integer.parseInt(code);
                    if ("0".equals(code.trim())){
                        if (1==type){
                            is_collected = "1";
                            ivDetialGoods.setImageResource(R.mipmap.mark_lhl_xq);//黑色
                            ToastUtil.show(DetialRecommendActivity.this, "收藏成功");
                        }else if (-1==type){
                            is_collected = "0";
                            ivDetialGoods.setImageResource(R.mipmap.markno_lhl_xq);//默认（未关注）

                            ToastUtil.show(DetialRecommendActivity.this,"取消收藏成功");
                        }
                    }else if(int_code>100000){
                        String msg = obj.getString("msg");
                        ToastUtil.show(DetialRecommendActivity.this,msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private PopupWindow mPopupWindow;//弹出框
    /**
     * Inflates a new layout on every tap: the shop name as title, a fresh adapter over
     * couponBean's list, and a close label. The popup covers the full width and half the screen
     * height, for example 960 px on a 1920 px display.
     */
    public void popwindow(){
        // Until the coupons have come (or if their request failed) a tap opens nothing.
        if (couponBean == null) return;
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_window_capute, null);
        TextView tv1 = (TextView) popupView.findViewById(R.id.company_title_pupw);
        xRecyclerView = (XRecyclerView) popupView.findViewById(R.id.company_title_xr);
        TextView tv = (TextView) popupView.findViewById(R.id.tv_click_shut_up);
        tv1.setText(distributorName);
        // Must run after xRecyclerView is assigned from this layout, because initview builds the
        // adapter on that view.
        initview();//初始化XRecyclerview
        // Needs the typed coupon callback to have run, because couponBean is assigned there.
        popWAdapterCaputre.setDatas(couponBean.getData());
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        int height = getWindowManager().getDefaultDisplay().getHeight();
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,height/2, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(false);//显示
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Dims the whole activity window while the popup shows. The dismiss listener set below
        // brings the alpha back to 1.
        backgroundAlpha(0.5f);
        // 设置PopupWindow进入和退出动画
        mPopupWindow.setAnimationStyle(R.style.touxiang_PopupAnimation);
        // 设置PopupWindow显示的位置
        mPopupWindow.showAtLocation(popupView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // 当popWindow消失时 设置背景窗口回复原来属性
        mPopupWindow.setOnDismissListener(new popupDismissListener());
    }
    /**
     * Sets the activity window's alpha through its layout params. Both popups pass 0.5 when they
     * open, and popupDismissListener passes 1 when either closes.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
    class popupDismissListener implements PopupWindow.OnDismissListener  {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }
    /**
     * 弹出框初始化
     */
    private void initview(){
        popWAdapterCaputre = new PopWAdapterCaputre2(xRecyclerView);
        xRecyclerView.setAdapter(popWAdapterCaputre);
        xRecyclerView.setPullRefreshEnabled(false);//上拉下拉
        xRecyclerView.setLoadingMoreEnabled(false);
        popWAdapterCaputre.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup viewGroup, View view, final int i) {
                switch (view.getId()){
                    case R.id.capture_recived:
                        // The position is lowered by one before indexing the data list, so the
                        // item at position 1 claims the first coupon.
                        String couponId = popWAdapterCaputre.getDatas().get(i-1).getId();
                        recivedCaptureHttp(couponId);
                        break;
                }
            }
        });

    }

    String string_goods_content;//商品属性
    private PopupWindow getmPopupWindowDetial;//弹出框
    private EditText etAmount;//数量输入框
    /**
     * 加入购物车与立即下单弹出框
     */
    public void popuindowDtialW(String iv_main_img_goods, final int type){
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_window_capute_detial, null);
        TextView tv = (TextView) popupView.findViewById(R.id.tv_click_shut_up_detial);

        ImageView imageView = (ImageView) popupView.findViewById(R.id.iv_main_img_goods_detial);
        LinearLayout layoutLadder0_detial = (LinearLayout)popupView.findViewById(R.id.layout_ladder_0_detial) ;
        LinearLayout layoutLadder1_detial = (LinearLayout)popupView.findViewById(R.id.layout_ladder_1_detial) ;//起批量
        LinearLayout layoutLadder2_detial = (LinearLayout)popupView.findViewById(R.id.layout_ladder_2_detial) ;
        LinearLayout layoutLadder3_detial = (LinearLayout)popupView.findViewById(R.id.layout_ladder_3_detial) ;

        TextView ladderXiangNumber1_detial = (TextView)popupView.findViewById(R.id.ladder_xiang_number1_detial);
        TextView ladderPriceXiang1_detial = (TextView)popupView.findViewById(R.id.ladder_price_xiang1_detial);

        TextView ladderXiangNumber2_detial = (TextView)popupView.findViewById(R.id.ladder_xiang_number2_detial);
        TextView ladderPriceXiang2_detial = (TextView)popupView.findViewById(R.id.ladder_price_xiang2_detial);

        TextView ladderXiangNumber3_detial = (TextView)popupView.findViewById(R.id.ladder_xiang_number3_detial);
        TextView ladderPriceXiang3_detial = (TextView)popupView.findViewById(R.id.ladder_price_xiang3_detial);

        TextView tv_price_no_skill_ladder_detial = (TextView)popupView.findViewById(R.id.tv_price_no_skill_ladder_detial);///单价

        Button btnDecrease = (Button) popupView.findViewById(R.id.btnDecrease);
        Button btnIncrease = (Button) popupView.findViewById(R.id.btnIncrease);
        etAmount = (EditText) popupView.findViewById(R.id.etAmount);
        // The counter restarts at 1 for each popup, but the field keeps its layout text until a
        // button is pressed. The confirm handler reads the field, not the counter.
        amount = 1;
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);

        // The image loads through the application context and is cropped to a square. An empty
        // URL, as before the detail reply, shows no product image.
        Glide.with(getApplicationContext()).load(iv_main_img_goods)
                .bitmapTransform( new CropSquareTransformation(getApplicationContext()))
                .into(imageView);
        // ladderList was assigned whenever this flag is true, because both are set in the same
        // branch of the detail callback.
        if (isLadderPrice){
            tv_price_no_skill_ladder_detial.setVisibility(View.GONE);
            if (1==ladderList.length()){
                layoutLadder0_detial.setVisibility(View.VISIBLE);
                layoutLadder1_detial.setVisibility(View.VISIBLE);//梯0
                layoutLadder3_detial.setVisibility(View.GONE);//梯2
                layoutLadder2_detial.setVisibility(View.GONE);//梯1
                tv_price_no_skill_ladder_detial.setVisibility(View.GONE);

        }else if (2==ladderList.length()){
                layoutLadder0_detial.setVisibility(View.VISIBLE);
                layoutLadder1_detial.setVisibility(View.VISIBLE);//梯0
                layoutLadder2_detial.setVisibility(View.VISIBLE);//梯1
                layoutLadder3_detial.setVisibility(View.GONE);//梯2
                tv_price_no_skill_ladder_detial.setVisibility(View.GONE);
            }else if (3==ladderList.length()){//梯形
                layoutLadder0_detial.setVisibility(View.VISIBLE);
                layoutLadder1_detial.setVisibility(View.VISIBLE);//梯0
                layoutLadder2_detial.setVisibility(View.VISIBLE);//梯1
                layoutLadder3_detial.setVisibility(View.VISIBLE);//梯2
                tv_price_no_skill_ladder_detial.setVisibility(View.GONE);
            }else {
                layoutLadder0_detial.setVisibility(View.GONE);
                layoutLadder1_detial.setVisibility(View.GONE);//梯0
                layoutLadder3_detial.setVisibility(View.GONE);//梯2
                layoutLadder2_detial.setVisibility(View.GONE);//梯1
                tv_price_no_skill_ladder_detial.setVisibility(View.VISIBLE);
                if (1==isSkill) {
                    Log.e("秒杀价格", skillPriceDetial.getText().toString());
                    tv_price_no_skill_ladder_detial.setText(skillPriceDetial.getText().toString());
                }else {
                    tv_price_no_skill_ladder_detial.setText("¥"+tvPriceNoSkillLadder.getText().toString());
                }
            }
            // Entry i fills popup row i+1 with "¥" and its price, plus its range text. If an entry
            // fails to parse, its row gets "¥" with an empty price and no range text.
            for (int i=0;i<ladderList.length();i++){
                String max = null;
                String text = null;
                String price = "";
                try {
                    JSONObject new_obj_data = ladderList.getJSONObject(i);
                    new_obj_data.getString("min");

                    max = new_obj_data.getString("max");
                    text = new_obj_data.getString("text");
                    price = new_obj_data.getString("price");//梯形价格
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String maxMessages1;
                if ("0".equals(max)){
                    maxMessages1 = "";
                }else {
                    maxMessages1 = "-"+max;
                }
                if (i==0){//梯0
                    ladderPriceXiang1_detial.setText("¥"+price);
                    ladderXiangNumber1_detial.setText(text);
                }
                else if (i==1){//梯1
                    ladderPriceXiang2_detial.setText("¥"+price);
                    ladderXiangNumber2_detial.setText(text);
                }
                else if (i==2){//梯2
                    ladderPriceXiang3_detial.setText("¥"+price);
                    ladderXiangNumber3_detial.setText(text);
                }
            }
        }else {
            layoutLadder0_detial.setVisibility(View.GONE);
            layoutLadder1_detial.setVisibility(View.GONE);//梯0
            layoutLadder3_detial.setVisibility(View.GONE);//梯2
            layoutLadder2_detial.setVisibility(View.GONE);//梯1
            tv_price_no_skill_ladder_detial.setVisibility(View.VISIBLE);

            tv_price_no_skill_ladder_detial.setText( tvPriceNoSkillLadder.getText().toString());
            if (1==isSkill) {
                Log.e("秒杀价格", skillPriceDetial.getText().toString());
                tv_price_no_skill_ladder_detial.setText(skillPriceDetial.getText().toString());
            }else {
                tv_price_no_skill_ladder_detial.setText(tvPriceNoSkillLadder.getText().toString());
            }
        }

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount field text is read directly, not the counter amount. An emptied field
                // counts as 0.
                int number =TextUtils.isEmpty(etAmount.getText()) ? 0 : Integer.valueOf(etAmount.getText().toString());
                // Add-to-cart sends the quantity even when it is 0, with an empty type. Buy-now
                // refuses 0 with a toast and opens nothing.
                if (type==0){
                addByCar(goods_id,number,"");
                }else  if (1==type){
                    if (number==0){//数量0
                       ToastUtil.show(DetialRecommendActivity.this.getApplicationContext(),"數量不可以爲0！！！");
                    }else {
                                // Stores "0" under panduan_laichu in ACache before opening the
                                // order confirmation screen. The extras int, good_id and number
                                // are all passed as strings.
                                ACache.get(DetialRecommendActivity.this.getApplicationContext()).put("panduan_laichu","0");
                        Intent intent = new Intent(DetialRecommendActivity.this,Dingdan_tijiaoMainActivity.class);
                        intent.putExtra("int","0");
                        intent.putExtra("good_id",goods_id+"");
                        intent.putExtra("number",number+"");
                        startActivity(intent);
                    }

                }
                // The popup closes after every confirm, including the refused zero-quantity case.
                getmPopupWindowDetial.dismiss();
            }
        });

        // Full width and as tall as its content. Like the coupon popup, it is focusable and
        // ignores touches outside it.
        getmPopupWindowDetial = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT, true);
        getmPopupWindowDetial.setTouchable(true);
        getmPopupWindowDetial.setOutsideTouchable(false);//显示
        getmPopupWindowDetial.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        backgroundAlpha(0.5f);
        getmPopupWindowDetial.setAnimationStyle(R.style.touxiang_PopupAnimation);
        getmPopupWindowDetial.showAtLocation(popupView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        getmPopupWindowDetial.setOnDismissListener(new popupDismissListener());
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnDecrease:
                if (amount > 1) {
                    amount--;
                    etAmount.setText(String.valueOf(amount));
                }
                break;
            case R.id.btnIncrease:
                amount++;
                etAmount.setText(String.valueOf(amount));
                break;
        }
    }
    /**
     * 获取店铺优惠券
     * @param de_id
     */
    public void captrueDeIdAdapterPWD(String de_id){
        if (TextUtils.isEmpty(KeyConstants.str_city_id)){
            KeyConstants.str_city_id = "283";
        }
        ACache aCache = ACache.get(this);
        Map<String, String> map = new HashMap<String, String>();
        map.put("method","ShopCoupon.getList");
        map.put("session", aCache.getAsString("login") );
        map.put("distributorId",de_id);

        okgo httpRequest = new okgo<>();
        httpRequest.okgohttpKong( this,KeyConstants.str_common_url, map,
                GoodsCaptreDetialJB.class,"商品详情优惠券");
        httpRequest.callBackObject(new CcObject<String>() {
            @Override
            public void CallBackObject(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    String code = obj.getString("code");
                    Log.w("State",code+"/");
                    Integer.parseInt(code);
                    if ("0".equals(code.trim())){
                        String data = obj.getString("data");
                        if("[]".equals(data)){
                            lqDetial.setVisibility(View.GONE);
                            viewCaptrueGone.setVisibility(View.GONE);
                            Log.w(TAG, "CallBackObject: 当没有优惠券的时候不显示");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        httpRequest.callBack(new Cc<GoodsCaptreDetialJB>() {
            @Override
            public void CallBack(GoodsCaptreDetialJB tClass) {
            }
        });
    }

    /**
     * Posts ShopCoupon.receiveCoupon for one coupon id. Code "0" shows a success toast. Any other
     * code, and any exception including a non-numeric code, ends silently. The coupon list and
     * popup are not reloaded afterwards.
     */
    public void recivedCaptureHttp(String id){
        ACache aCache = ACache.get(this);
        Map<String, String> map = new HashMap<String, String>();
        map.put("method","ShopCoupon.receiveCoupon");
        map.put("session", aCache.getAsString("login") );
        map.put("couponId",id);

        okgo httpRequest = new okgo<>();
        httpRequest.okgohttpObject(this,KeyConstants.str_common_url, map,"点击领取得优惠券");
        httpRequest.callBackObject(new CcObject<String>() {
            @Override
            public void CallBackObject(String result) {
                try {
                    String code = new JSONObject(result).getString("code");
                    Integer.parseInt(code);
                    Log.w("State",code+"/");
                    if ("0".equals(code.trim())){
                        ToastUtil.show(DetialRecommendActivity.this,"领取成功");
                    }
                } catch (Exception e) {
                }
            }
        });
    }

}
