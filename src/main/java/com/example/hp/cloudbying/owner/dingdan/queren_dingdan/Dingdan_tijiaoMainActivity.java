/*
 * Confirms and submits an order, either for one product passed in the intent or for the selected
 * cart items. A single row list, data, drives the ListView through MesAdapter: an address row, one
 * row per shop and a footer row for the payment type, told apart by the integer under
 * "xianshi_qubie". onStart fills the address row, either from values cached in ACache or from the
 * server's default address, and then calls a loader. The loader fetches the goods for that city
 * and rebuilds the list with a new adapter. Coupon picks, note edits and the payment choice write
 * back into data and fields. The submit button reads them and then opens a payment screen, a
 * success popup, or a message popup that closes the screen.
 */
package com.example.hp.cloudbying.owner.dingdan.queren_dingdan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.hp.cloudbying.R;
import com.example.hp.cloudbying.owner.dingdan.DingdanMainActivity;
import com.example.hp.cloudbying.owner.dingdan.dingdan_vo.dingdan_keyongyouhuijuan_vo;
import com.example.hp.cloudbying.owner.dingdan.dingdan_vo.dingdan_morendizhi_vo;
import com.example.hp.cloudbying.owner.dingdan.dingdan_vo.dingdan_tijiao_youhuijuan_vo;
import com.example.hp.cloudbying.owner.dingdan.dingdan_vo.dingdan_tijiaoxianshi_list_vo;
import com.example.hp.cloudbying.owner.dingdan.dingdan_vo.dingdan_tijiaoxianshi_vo;
import com.example.hp.cloudbying.owner.dingdan.dingdan_vo.dingdan_xiangqin_vo;
import com.example.hp.cloudbying.owner.dingdan.utils.HorizontalListView;
import com.example.hp.cloudbying.owner.dizhi.Dizhi_MainActivity;
import com.example.hp.cloudbying.owner.utils.Double_String;
import com.example.hp.cloudbying.utils.ACache;
import com.example.hp.cloudbying.utils.KeyConstants;
import com.example.hp.cloudbying.utils.MyXianGouPWD;
import com.example.hp.cloudbying.utils.ToastUtil;
import com.example.hp.cloudbying.utils.okGoUtil.Cc;
import com.example.hp.cloudbying.utils.okGoUtil.CcObject;
import com.example.hp.cloudbying.utils.okGoUtil.okgo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropSquareTransformation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the back and submit buttons and as the item listener for the
 * coupon popup list; all state lives in the fields below and in the ACache.
 */
public class Dingdan_tijiaoMainActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Button dingdang_zong_tijiao;
    private ListView list;
    private TextView zongjine;

    private MesAdapter adapter;
    private MyAdapter_youhuijuan adapter_youhuijuan;
    /**
     * payType sent on submit, "1" by default. On success, "1" makes the reply's data.url be read
     * and the payment screen be opened, and "2" makes the success popup appear. Only the footer
     * row's two images change it.
     */
    private String zhifu_panduan = "1";
    private RelativeLayout txjf_fanhui;
    /**
     * "1" when the address row carries an address, "0" otherwise. While it is "0", submit only
     * shows a toast, and the address row shows its empty layout.
     */
    private String dizhi_panduan = "0";
    /**
     * Sent as cityId to the cart and coupon-use calls and as addressId to the coupon-list call;
     * starts empty and is set by onStart or huoqu_sangeshuju before any loader runs.
     */
    private String chengshi_ID = "";
    /**
     * Address id sent as userAddressId; set to "0" when the server reports no default address.
     */
    private String dizhi_id ="";
    /**
     * Rows for MesAdapter in display order: index 0 is the address row (type 0), then shop rows
     * (type 1), then one footer (type 2). The submit check and dingdan_tijiao_xiangqing rely on
     * this order.
     */
    private ArrayList<HashMap<String, Object>> data;
    /**
     * Coupon rows for the popup adapter, each keyed by "ID", amount, minimum order and start and
     * end text; replaced only when the server returns a non-empty list.
     */
    private ArrayList<HashMap<String, Object>> data_youhui;
    /**
     * Shop id of the row whose coupon button was tapped or whose note was last edited.
     * shiyong_youhuijuan uses it both as the JSON key and to find the row to update.
     */
    private String dianji_ID = "0";

    private ACache aCache;

    /**
     * good_id and number come only from the intent in single-product mode; they stay empty strings
     * in cart mode.
     */
    private String good_id = "";
    private String number = "";
    /**
     * Coupon id for the single-product submit; empty until a coupon's use button is tapped.
     */
    private String youhui_id = "";

    /**
     * Mode: "1" single product, "2" cart items, and "0" when the intent's "int" extra is neither.
     * In mode "0" no loader and no submit call runs.
     */
    private String xiangqing_gouquche = "0";


    /**
     * Set to Location.BOTTOM.ordinal(), which is 0, each time a coupon popup opens.
     */
    private int from = 0;


    /**
     * Coupon popup, created anew by initPopupWindow. onItemClick, the close button and the use
     * button all dismiss it, so they can only fire after a popup exists.
     */
    private PopupWindow popupWindow;
    /**
     * Success popup after a payType "2" order; built in showSuccessPopup and dismissed by
     * itemsOnClick.
     */
    private Dingdan_tanActivity menuWindow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingdan_tijiao_main);
        init();
    }

    /**
     * Reads the mode from the "int" extra: "0" brings good_id and number for one product, "1"
     * means the selected cart items. getExtras() must not be null here, since the bundle is used
     * at once.
     */
    private void init() {
        Intent intent=getIntent();
        Bundle bundle=intent.getExtras();
        Log.e("dbg", "init: --"+bundle.getString("int")+"=="+ bundle.get("int"));
        String s=bundle.getString("int");
        if ("0".equals(s)){
            xiangqing_gouquche="1";
            good_id=bundle.getString("good_id");
            number=bundle.getString("number");
        }else if ("1".equals(s)){
            xiangqing_gouquche="2";
        }
        Log.e("dbg", "init: "+s);
        // The ACache instance is shared by every request (session under "login") and by the
        // address hand-off read in onStart.
        aCache=ACache.get(getApplicationContext());
        TextView biaoti = (TextView) findViewById(R.id.txjf_biaoti);
        biaoti.setText("确认订单");
        txjf_fanhui = (RelativeLayout) findViewById(R.id.txjf_fanhui_xiugai);
        txjf_fanhui.setVisibility(View.VISIBLE);
        list = (ListView) findViewById(R.id.dingdan_list);


        // Both lists are created here, before onStart first clears and fills data.
        data =new ArrayList<>();
        data_youhui =new ArrayList<>();

        dingdang_zong_tijiao = (Button) findViewById(R.id.dingdang_zong_tijiao);
        zongjine = (TextView) findViewById(R.id.dingdan_zong_heji);
        txjf_fanhui.setOnClickListener(this);
        dingdang_zong_tijiao.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Back just finishes; submit runs only when an address is set and a shop row exists.
        if (view == txjf_fanhui) {
            finish();
        } else if (view == dingdang_zong_tijiao) {
            // Checks the address flag before the row count, so both failures show the same toast.
            if (!"0".equals(dizhi_panduan)) {
                // Three rows is the minimum of address row, one shop row and footer. When no shop
                // delivers to the city, only the address row and footer exist, size 2, so the
                // order is refused here.
                if (data.size() < 3) {
                    ToastUtil.show(getApplicationContext(), "请添加正确地址");
                } else {
                    // Dispatches on the mode: the quick call for one product and the cart call
                    // otherwise; mode "0" falls through and sends nothing.
                    if ("1".equals(xiangqing_gouquche)){
                        dingdan_tijiao_xiangqing();
                    }else if ("2".equals(xiangqing_gouquche)){
                        dingdan_tijiao();
                    }
                }
            } else {
                ToastUtil.show(getApplicationContext(), "请添加正确地址");
            }
        }
    }

    /**
     * Sends the cart order. Notes and coupon choices are gathered from every shop row into two
     * JSON objects keyed by shop id. For example, shop 12 with note "ring" and coupon 34, and shop
     * 15 left alone, give msg {"12":"ring","15":"0"} and couponsId {"12":"34","15":"0"}, because
     * "0" is the untouched value the loaders put in.
     */
    public void dingdan_tijiao() {
        JSONObject jObject2 = new JSONObject();
        JSONObject json_youhui = new JSONObject();
        for (int i = 0; i < data.size(); i++) {
            HashMap<String, Object> map = new HashMap<>();
            map = data.get(i);
            Log.e("dbg", "dingdan_tijiao: " + map.get("xianshi_qubie"));
            // Every row built here holds an Integer under "xianshi_qubie", so the cast holds; only
            // type 1 (shop) rows add keys, and the address row and footer are skipped.
            int type = (int) map.get("xianshi_qubie");

            if (1 == type) {
                String dianpu_id = map.get("xianshi_ID").toString();
                String beizhu = map.get("xianshi_beizhu").toString();
                String youhuijuan_id = map.get("xianshi_youhuijuanid").toString();
                try {
                    // A repeated shop id would overwrite the earlier entry, since JSONObject keeps
                    // one value per key.
                    jObject2.put(dianpu_id, beizhu);
                    json_youhui.put(dianpu_id, youhuijuan_id);
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }

            }
        }

        String json_beizhu = jObject2.toString();
        String json_youhuijuan = json_youhui.toString();
        Log.e("dbg", "dingdan_tijiao: " + json_beizhu);
        Log.e("dbg", "dingdan_tijiao: " + json_youhuijuan);


        // The common endpoint takes the operation name in "method" and the login session from the
        // cache; the two JSON strings travel as plain string parameters.
        Map<String,String> map = new HashMap<>();
        map.put("method", "OrderShop.create");
        map.put("session", aCache.getAsString("login"));
        map.put("userAddressId", dizhi_id);
        map.put("msg", json_beizhu);
        map.put("couponsId", json_youhuijuan);
        map.put("payType", zhifu_panduan);
        Log.e("dbg", "dingdan_tijiao: " + dizhi_id+"--"+json_beizhu+"--"+json_youhuijuan+"--"+zhifu_panduan);
        okgo request=new okgo<>();
        request.okgohttp_Object(getApplicationContext(), KeyConstants.str_common_url, map, "訂單提交");
        // The reply arrives as raw text and is parsed here; code "0" means success.
        request.callBackObject(new CcObject<String>() {
            @Override
            public void CallBackObject(String result) {
                Log.e("dbg", "提交訂單" + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String code = obj.getString("code");
                    Log.w("State", code + "/");
                    Log.e("dbg", "CallBackObject: " + code.trim());
                    if ("0".equals(code.trim())) {
                        // Only payType "1" replies are read for data.url; a JSONException there,
                        // or in any getString, is printed and the screen stays as it is.
                        if ("1".equals(zhifu_panduan)){
                            String data_string = obj.getString("data");
                            JSONObject json = new JSONObject(data_string);
                            String url = json.getString("url");
                            // The URL and a "1" under "zhifu_qubie" are cached before
                            // Dingdan_zhifu_MainActivity starts. finish() is called first, so this
                            // screen leaves the back stack and the user cannot go back to an order
                            // already sent.
                            aCache.put("zhifu_url", url);
                            aCache.put("zhifu_qubie", "1");
                            finish();
                            Intent intent = new Intent();
                            intent.setClass(getApplicationContext(), Dingdan_zhifu_MainActivity.class);
                            startActivity(intent);
                        }else if ("2".equals(zhifu_panduan)){
                            showSuccessPopup();
                        }
                    } else {
                        // Any non-zero code shows the server's msg in the popup whose button
                        // closes this screen.
                        String msg = obj.getString("msg");
                        committePWNumber(msg);
                    }

                } catch (
                        JSONException e1)

                {
                    e1.printStackTrace();
                }

            }
        });
    }

    /**
     * Sends the single-product order. onClick calls this only when data has at least three rows,
     * so index 1 is the shop row built by dingdan_shuju_xiangqing, and its note is sent as msg
     * ("0" if never edited). couponsId is youhui_id, which is empty unless a coupon was used.
     */
    public void dingdan_tijiao_xiangqing() {
        Map<String,String> map=new HashMap<>();
        map.put("method", "OrderShop.createQuick");
        map.put("session", aCache.getAsString("login"));
        map.put("goodsId", good_id);
        map.put("number", number);
        map.put("userAddressId", dizhi_id);
        map.put("msg", data.get(1).get("xianshi_beizhu").toString());
        map.put("couponsId", youhui_id);
        map.put("payType", zhifu_panduan);
        Log.e("dbg", "dingdan_tijiao_xiangqing:优惠卷 " + youhui_id);
        okgo request=new okgo<>();
        request.okgohttp_Object(getApplicationContext(), KeyConstants.str_common_url, map, "訂單詳情提交");
        request.callBackObject(new CcObject<String>() {
            @Override
            public void CallBackObject(String result) {
                Log.e("dbg", "提交詳情訂單" + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String code = obj.getString("code");
                    Log.w("State", code + "/");
                    Log.e("dbg", "CallBackObject: " + code.trim());
                    if ("0".equals(code.trim())) {
                        // Same success handling as the cart order: payType "1" caches the payment
                        // URL and moves to the payment screen, and payType "2" shows the success
                        // popup.
                        if ("1".equals(zhifu_panduan)){
                            String data_string = obj.getString("data");
                            JSONObject json = new JSONObject(data_string);
                            String url = json.getString("url");
                            aCache.put("zhifu_url", url);
                            aCache.put("zhifu_qubie", "1");
                            finish();
                            Intent intent = new Intent();
                            intent.setClass(getApplicationContext(), Dingdan_zhifu_MainActivity.class);
                            startActivity(intent);
                        }else if ("2".equals(zhifu_panduan)){
                            showSuccessPopup();
                        }
                    } else {
                        // As for the cart: the server message in the popup that closes this screen.
                        String msg = obj.getString("msg");
                        committePWNumber(msg);
                    }

                } catch (
                        JSONException e1)

                {
                    e1.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onStart() {
        // data is cleared on every start, so rows from an earlier visit never pile up; each branch
        // below adds a fresh address row before calling a loader.
        data.clear();
        // "panduan_laichu" is "2" only after the address row was tapped and the address screen
        // opened. In that case the address is read from the cache instead of being fetched.
        if ("2".equals(aCache.getAsString("panduan_laichu"))) {
            Log.e("dbg", "onStart: 111111111111111jinlail" + aCache.getAsString("panduan_laichu"));
            // Resetting the flag to "0" means the next onStart without a new address pick takes
            // the default-address branch. A value that is neither "2" nor "0" loads nothing.
            aCache.put("panduan_laichu", "0");
            Log.e("dbg", "onStart: 111111111111111jinlail" + aCache.getAsString("panduan_laichu"));
            // "xianshi_dizhi_shuju" "0" means no address came back, so the address row holds only
            // its type and the row shows the empty layout.
            if ("0".equals(aCache.getAsString("xianshi_dizhi_shuju"))) {

                dizhi_panduan = "0";

                data.clear();
                HashMap<String, Object> map1 = new HashMap<>();
                map1.put("xianshi_qubie", 0);
                data.add(map1);
                if ("1".equals(xiangqing_gouquche)) {
                    dingdan_shuju_xiangqing();
                } else if ("2".equals(xiangqing_gouquche)) {
                    dingdan_shuju();
                }

            } else if ("1".equals(aCache.getAsString("xianshi_dizhi_shuju"))) {

                HashMap<String, Object> map1 = new HashMap<>();
                // chengshi_ID holds the city id used to filter shops, while dizhi_id holds the
                // address id sent as userAddressId on submit.
                chengshi_ID = aCache.getAsString("xianshi_dizhi_ID");
                dizhi_id=aCache.getAsString("xianshi_dizhi_id");
                // The row copies the cached name, phone and two address parts joined without a
                // separator; "xianshi_dizhi_weiyi" later decides whether MesAdapter shows the
                // default badge.
                map1.put("xianshi_qubie", 0);
                map1.put("xianshi_dizhi_ID", aCache.getAsString("xianshi_dizhi_ID"));
                map1.put("xianshi_mingzi", aCache.getAsString("xianshi_dizhi_mingzi"));
                map1.put("xianshi_shoujihao", aCache.getAsString("xianshi_dizhi_shoujihao"));
                map1.put("xianshi_dizhi", aCache.getAsString("xianshi_dizhi_dizhi") + aCache.getAsString("xianshi_dizhi_dizhier"));
                map1.put("xianshi_dizhi_weiyi", aCache.getAsString("xianshi_dizhi_weiyi"));
                data.add(map1);
                // The flag is set before the loader runs, so the rebuilt list already shows the
                // address layout.
                dizhi_panduan = "1";
                if ("1".equals(xiangqing_gouquche)) {
                    dingdan_shuju_xiangqing();
                } else if ("2".equals(xiangqing_gouquche)) {
                    dingdan_shuju();
                }
            }
        } else if ("0".equals(aCache.getAsString("panduan_laichu"))) {
            // With no address picked, the default address is fetched; the goods load only starts
            // inside that reply.
            huoqu_sangeshuju();
        }
        // The list is told of the rows dropped above at once, not only when the reply comes.
        list.setAdapter(adapter);
        super.onStart();
    }

    /**
     * Asks the server for the user's default address (isDefault=1) and then starts the mode's
     * loader, so goods are always fetched with the city from this reply. A non-zero code stops
     * here: no loader runs and the list keeps whatever adapter it had.
     */
    public void huoqu_sangeshuju() {
        Map<String, String> map = new HashMap<>();
        map.put("method", "Shop.addressInfo");
        map.put("session", aCache.getAsString("login"));
        map.put("isDefault", "1");
        okgo request = new okgo<>();
        request.okgohttp_Object(getApplicationContext(), KeyConstants.str_common_url, map, "地址獲取失敗");
        request.callBackObject(new CcObject<String>() {
            @Override
            public void CallBackObject(String result) {
                Log.e("dbg", "通过session获取默認地址" + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String code = obj.getString("code");
                    Log.w("State", code + "/");
                    Log.e("dbg", "CallBackObject: " + code.trim());
                    if ("0".equals(code.trim())) {

                        String data_string = obj.getString("data");
                        // An empty JSON array as data means the user has no default address.
                        // Setting chengshi_ID to "0" lets the single-product load show the product
                        // regardless of city.
                        if ("[]".equals(data_string)) {
                            chengshi_ID = "0";
                            dizhi_id = "0";
                            dizhi_panduan = "0";

                            data.clear();
                            HashMap<String, Object> map1 = new HashMap<>();
                            map1.put("xianshi_qubie", 0);
                            data.add(map1);
                            if ("1".equals(xiangqing_gouquche)) {
                                dingdan_shuju_xiangqing();
                            } else if ("2".equals(xiangqing_gouquche)) {
                                dingdan_shuju();
                            }
                            Log.e("dbg", "CallBackObject: 空地址");
                        } else {
                            // A non-empty data is parsed as a single address object with Gson.
                            dizhi_panduan = "1";
                            Gson gson_er = new Gson();
                            dingdan_morendizhi_vo shuju = gson_er.fromJson(data_string, dingdan_morendizhi_vo.class);
                            data.clear();
                            HashMap<String, Object> map1 = new HashMap<>();
                            // The city id feeds the goods and coupon calls, while the address id
                            // is what submit sends.
                            chengshi_ID = shuju.getCityId();
                            dizhi_id=shuju.getId();
                            map1.put("xianshi_qubie", 0);
                            map1.put("xianshi_dizhi_ID", shuju.getCityId());
                            map1.put("xianshi_mingzi", shuju.getName());
                            map1.put("xianshi_shoujihao", shuju.getMobile());
                            // Province, city, area and street are joined without separators into
                            // one display line.
                            map1.put("xianshi_dizhi", shuju.getProvinceName() + shuju.getCityName() + shuju.getAreaName() + shuju.getAddress());
                            map1.put("xianshi_dizhi_weiyi", shuju.getIsDefault());
                            data.add(map1);
                            if ("1".equals(xiangqing_gouquche)) {
                                dingdan_shuju_xiangqing();
                            } else if ("2".equals(xiangqing_gouquche)) {
                                dingdan_shuju();
                            }
                            Log.e("dbg", "CallBackObject: 有地址");
                        }
                    }

                } catch (
                        JSONException e1)

                {
                    e1.printStackTrace();
                }

            }
        });
    }


    /**
     * Loads the single product and builds its shop row. The product is shown when its city equals
     * chengshi_ID, or when chengshi_ID is "0" because there is no default address. Otherwise only
     * the footer is added, and the toast says no shop delivers there. The adapter is created only
     * after rows are added, because onStart sets the adapter before this reply arrives.
     */
    public void dingdan_shuju_xiangqing() {
        Log.e("dbg", "dingdan_shuju: id" + chengshi_ID);
        Map<String,String> params=new HashMap<>();
        params.put("method", "OrderShop.getOrderGoodsInfo");
        params.put("session", aCache.getAsString("login"));
        params.put("goodsId", good_id);
        params.put("number", number);
        okgo request=new okgo<>();
        request.okgohttp_Object(getApplicationContext(), KeyConstants.str_common_url, params, "获取详情数据");
        request.callBackObject(new CcObject<String>() {
            @Override
            public void CallBackObject(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    String code = obj.getString("code");
                    if ("0".equals(code.trim())) {
                       String data_string=obj.getString("data");
                        Gson gson_er = new Gson();
                        dingdan_xiangqin_vo shuju = gson_er.fromJson(data_string, dingdan_xiangqin_vo.class);
                        HashMap<String, Object> map2 = new HashMap<>();
                        // The product's city is compared with the address city as strings.
                        if (chengshi_ID.equals(shuju.getCityId())) {
                            map2.put("xianshi_qubie", 1);
                            map2.put("xianshi_ming", shuju.getDistributorName());
                            map2.put("xianshi_heji", shuju.getGoodsPrice());
                            map2.put("xianshi_youhuijuan", shuju.getIsCanUseCoupon());
                            // "0" is the untouched value for the discount label, the note and the
                            // coupon id; MesAdapter and the submit code read "0" as nothing
                            // entered.
                            map2.put("xianshi_youhuiedu", "0");
                            map2.put("xianshi_ID", shuju.getDistributorId());
                            map2.put("xianshi_beizhu", "0");
                            map2.put("xianshi_youhuijuanid", "0");
                            // A one-element array, so the row's thumbnail strip shows a single
                            // image.
                            String[] tu = {shuju.getThumb()};
                            map2.put("xiasnhi_tu", tu);
                            // "xianshi_tutiao" is the piece count shown as "共N件"; here it is the
                            // requested quantity as returned by the server.
                            map2.put("xianshi_tutiao", shuju.getNumber());
                            data.add(map2);

                            // The overall total equals this one shop's goods price, since only one
                            // shop row exists.
                            zongjine.setText("合计：¥ " + shuju.getGoodsPrice());
                            Log.e("dbg", "CallBackObject: 布置屁股");
                            // The footer is appended last so it stays the final row.
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("xianshi_qubie", 2);
                            data.add(map);

                            // A new adapter is set instead of notifying the old one, because the
                            // adapter onStart set may be null or from a previous visit.
                            adapter = new MesAdapter();

                            list.setVisibility(View.VISIBLE);
                            list.setAdapter(adapter);
                            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                }
                            });
                        } else if ("0".equals(chengshi_ID)) {
                            map2.put("xianshi_qubie", 1);
                            map2.put("xianshi_ming", shuju.getDistributorName());
                            map2.put("xianshi_heji", shuju.getGoodsPrice());
                            map2.put("xianshi_youhuijuan", shuju.getIsCanUseCoupon());
                            map2.put("xianshi_youhuiedu", "0");
                            map2.put("xianshi_ID", shuju.getDistributorId());
                            map2.put("xianshi_beizhu", "0");
                            map2.put("xianshi_youhuijuanid", "0");
                            String[] tu = {shuju.getThumb()};
                            map2.put("xiasnhi_tu", tu);
                            map2.put("xianshi_tutiao", shuju.getNumber());
                            data.add(map2);

                            zongjine.setText("合计：¥ " + shuju.getGoodsPrice());
                            Log.e("dbg", "CallBackObject: 布置屁股");
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("xianshi_qubie", 2);
                            data.add(map);
                            adapter = new MesAdapter();

                            list.setVisibility(View.VISIBLE);
                            list.setAdapter(adapter);
                            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                }
                            });
                        } else {
                            // No row is added for the product, so data holds only the address row
                            // and footer; size 2 makes submit show the address toast.
                            zongjine.setText("合计：¥ 0.00");
                            ToastUtil.show(getApplicationContext(), "该地区暂无商家配送");
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("xianshi_qubie", 2);
                            data.add(map);
                            adapter = new MesAdapter();

                            list.setVisibility(View.VISIBLE);
                            list.setAdapter(adapter);
                        }
                    }else {
                        // A server error shows its message in the popup that closes the screen.
                        String msg=obj.getString("msg");
                        committePWNumber(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the cart's selected items for chengshi_ID, grouped by shop, with coupon use allowed,
     * and builds one row per shop. The okgo_http variant parses the reply into
     * dingdan_tijiaoxianshi_vo before CallBack runs.
     */
    public void dingdan_shuju() {
        Log.e("dbg", "dingdan_shuju: id" + chengshi_ID);
        Map<String,String> params=new HashMap<>();
        params.put("method", "CartShop.getShopCartList");
        params.put("session", aCache.getAsString("login"));
        params.put("selected", "1");
        params.put("cityId", chengshi_ID);
        params.put("canUsedCoupon", "1");
        params.put("scene", "order");
        okgo request=new okgo<>();
        request.okgo_http(Dingdan_tijiaoMainActivity.this,KeyConstants.str_common_url,params,dingdan_tijiaoxianshi_vo.class,"購物車订单详情");
        request.callBack(new Cc<dingdan_tijiaoxianshi_vo>() {
            @Override
            public void CallBack(dingdan_tijiaoxianshi_vo tClass) {
                // No shops for this city gives only the footer row, a zero total and the
                // no-delivery toast; submit then refuses because data has two rows.
                if (tClass.getData().size()==0){
                    Log.e("dbg", "CallBackObject: 商品为空");
                    zongjine.setText("合计：¥ 0");
                    ToastUtil.show(getApplicationContext(), "该地区暂无商家配送");
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("xianshi_qubie", 2);
                    data.add(map);
                    adapter = new MesAdapter();

                    list.setVisibility(View.VISIBLE);
                    list.setAdapter(adapter);
                }else {
                    Log.e("dbg", "CallBackObject: 有商品");
                    Log.e("dbg", "CallBackObject: " + tClass.getData().size());
                    // Each entry of data is one shop; its coupon flag and distributor id come from
                    // getInfo(), and its money comes from getTotal().
                    for (int i = 0; i < tClass.getData().size(); i++) {
                        HashMap<String, Object> map2 = new HashMap<>();
                        map2.put("xianshi_qubie", 1);
                        map2.put("xianshi_ming", tClass.getData().get(i).getInfo().getDistributorName());
                        map2.put("xianshi_heji", tClass.getData().get(i).getTotal().getGoodsMoney());
                        map2.put("xianshi_youhuijuan", tClass.getData().get(i).getInfo().getIsCanUseCoupon());
                        map2.put("xianshi_youhuiedu", "0");
                        map2.put("xianshi_ID", tClass.getData().get(i).getInfo().getDistributorId());
                        map2.put("xianshi_beizhu", "0");
                        map2.put("xianshi_youhuijuanid", "0");
                        // One thumbnail per goods line. z sums the per-line quantities, so lines
                        // with numbers "2" and "3" give a piece count of "5".
                        String[] tu = new String[tClass.getData().get(i).getList().size()];
                        int z = 0;
                        for (int f = 0; f < tClass.getData().get(i).getList().size(); f++) {
                            tu[f] = tClass.getData().get(i).getList().get(f).getThumb();
                            z = z + Integer.parseInt(tClass.getData().get(i).getList().get(f).getNumber());
                            Log.e("dbg", "CallBack: " + tu[f] + "--" + tClass.getData().get(i).getList().get(f).getThumb());
                        }
                        Log.e("dbg", "CallBack: " + tu.length);
                        map2.put("xiasnhi_tu", tu);
                        map2.put("xianshi_tutiao", z + "");
                        data.add(map2);
                    }

                    // The overall total uses the reply's top-level total, not a sum of the shop
                    // rows.
                    zongjine.setText("合计：¥ " + tClass.getTotal().getGoodsMoney());
                    Log.e("dbg", "CallBackObject: 布置屁股");
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("xianshi_qubie", 2);
                    data.add(map);
                    adapter = new MesAdapter();

                    list.setVisibility(View.VISIBLE);
                    list.setAdapter(adapter);
                    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        }
                    });
                }
            }
        });
    }


    //list的条目点击

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The activity listens only to the coupon popup's list, set in initPopupWindow. Tapping a
        // coupon row just closes the popup; a coupon is chosen only through the row's use button.
        popupWindow.dismiss();
    }

    /**
     * 弹出优惠卷列表框
     */
    protected void initPopupWindow() {
        // Builds and shows the coupon popup over the lower half of the screen, dims the activity,
        // and binds data_youhui through MyAdapter_youhuijuan. Called from initDate only after
        // data_youhui was refilled.
        View popupWindowView = getLayoutInflater().inflate(R.layout.dingdan_youhuijuan_list, null);
        Button guanbi = (Button) popupWindowView.findViewById(R.id.dj_youhui_guanbi);
        guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // Height is half the screen in pixels, for example 960 on a 1920-pixel-tall display. The
        // final true makes the popup focusable, so it takes key and touch input first.
        popupWindow = new PopupWindow(popupWindowView, WindowManager.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().heightPixels / 2, true);
        //点击其他地方消失
        ColorDrawable dw = new ColorDrawable(0xFFFFFFFF);
        // The background is set before the popup is shown.
        popupWindow.setBackgroundDrawable(dw);
        //设置位置
        popupWindow.showAtLocation(getLayoutInflater().inflate(R.layout.activity_dingdan_tijiao_main, null), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //设置背景色
        backgroundAlpha(0.5f);
        //取消屏幕的昏暗
        popupWindow.setOnDismissListener(new popupDismissListener());
        // Returning false leaves touches unconsumed, so the popup's children still receive them.
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        ListView listView = (ListView) popupWindowView.findViewById(R.id.listView);
        adapter_youhuijuan = new MyAdapter_youhuijuan();
        listView.setAdapter(adapter_youhuijuan);
        // The list's item clicks go to this activity's onItemClick, which only dismisses.
        listView.setOnItemClickListener(this);
    }

    //popupWindow消失监听回调
    class popupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Closing the coupon popup in any way restores full opacity.
            backgroundAlpha(1f);
        }
    }

    //设置添加屏幕的背景透明度
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.5 while the coupon popup is open and 1
        // after it closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    //优惠劵列表Adapter
    class MyAdapter_youhuijuan extends BaseAdapter {

        @Override
        public int getCount() {
            // Rows come from data_youhui, which initDate fills just before the popup is built.
            return data_youhui.size();
        }

        @Override
        public Object getItem(int position) {
            return data_youhui.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int i, View convertView, ViewGroup arg2) {

            // The map is final so the use button's listener can read the coupon's id and amount.
            final HashMap<String, Object> map = data_youhui.get(i);


            // A recycled row keeps its layout; every field and the listener are set again below.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.list_dingdan_youhuijuan_list, null);
            }
            TextView xianshi_youhui = (TextView) convertView.findViewById(R.id.youhuijuan_list_jiage);
            TextView xianshi_youhuizong = (TextView) convertView.findViewById(R.id.youhuijuan_liat_manjiage);
            TextView xianshi_shijian = (TextView) convertView.findViewById(R.id.youhuijuan_liat_shijian);
            TextView xianshi_shiyong = (TextView) convertView.findViewById(R.id.keyong_shiyong);


            xianshi_youhui.setText(map.get("youhuijuan_jiageyi").toString());
            // The second value is the minimum order amount, shown as "订单满X元使用".
            xianshi_youhuizong.setText("订单满" + map.get("youhuijuan_jiegeer").toString() + "元使用");
            xianshi_shijian.setText("使用期限：" + map.get("youhuijian_kaishi").toString() + "-" + map.get("youhuijuan_jieshu").toString());
            xianshi_shiyong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // youhui_id is stored before the server confirms the coupon; the shop it
                    // applies to is dianji_ID, set when the shop row's coupon area was tapped.
                    youhui_id = map.get("ID").toString();
                    shiyong_youhuijuan(map.get("ID").toString(), map.get("youhuijuan_jiageyi").toString());
                    popupWindow.dismiss();
                }
            });


            return convertView;
        }
    }

    /**
     * Holds one constant, whose ordinal 0 is stored in from.
     */
    public enum Location {
        BOTTOM
    }

    /**
     * Asks which coupons the given shop can use, sending chengshi_ID as addressId. Single-product
     * mode adds type "quick" with the product id and quantity. Only a non-empty list replaces
     * data_youhui and opens the popup; an empty list shows nothing and leaves data_youhui as it
     * was.
     */
    private void initDate(String id) {

        Map<String, String> map = new HashMap<>();
        map.put("method", "ShopCoupon.getCanUseList");
        map.put("session", aCache.getAsString("login"));
        map.put("distributorId", id);
        map.put("addressId", chengshi_ID);
        if ("1".equals(xiangqing_gouquche)){
            map.put("type", "quick");
            map.put("goodsId", good_id);
            map.put("goodsNumber", number);
        }

        Log.e("可使用优惠劵", "initDate: " + id + "==" + chengshi_ID);

        //okGo使用
        okgo request = new okgo<>();
        // The okgohttp variant parses the reply into dingdan_tijiao_youhuijuan_vo and hands it to
        // CallBack.
        request.okgohttp(Dingdan_tijiaoMainActivity.this, KeyConstants.str_common_url, map, dingdan_tijiao_youhuijuan_vo.class, "可使用优惠劵");
        request.callBack(new Cc<dingdan_tijiao_youhuijuan_vo>() {
            @Override
            public void CallBack(dingdan_tijiao_youhuijuan_vo tClass) {
                Log.e("dbg", "CallBack: Juana" + tClass.getData().getList().size());
                if (tClass.getData().getList().size() != 0) {
                    data_youhui.clear();
                    Log.e("dbg", "CallBackObject: " + tClass.getData().getList().size());
                    for (int i = 0; i < tClass.getData().getList().size(); i++) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("ID", tClass.getData().getList().get(i).getId());
                        map.put("youhuijuan_jiageyi", tClass.getData().getList().get(i).getMoney());
                        map.put("youhuijuan_jiegeer", tClass.getData().getList().get(i).getUse_min_money());
                        map.put("youhuijian_kaishi", tClass.getData().getList().get(i).getStart_time_text());
                        map.put("youhuijuan_jieshu", tClass.getData().getList().get(i).getEnd_time_text());
                        data_youhui.add(map);
                    }
                    // The popup is built only after data_youhui is complete, so the adapter sees
                    // every coupon at once.
                    from = Location.BOTTOM.ordinal();
                    initPopupWindow();
                }

            }
        });
    }

    /**
     * Applies coupon ID, worth jine, to the shop in dianji_ID. The server returns recalculated
     * totals; the matching shop row gets the new total, the discount label and the coupon id, and
     * the overall total is updated. A non-zero code leaves rows and totals unchanged.
     */
    public void shiyong_youhuijuan(String ID, final String jine) {
        // Built by string joining. Shop 12 and coupon 34 give {"12":"34"}; the ids are inserted as
        // they are, with no escaping.
        String str = "{\"" + dianji_ID + "\":\"" + ID + "\"}";

        Map<String,String> map=new HashMap<>();
        map.put("method", "ShopCoupon.useCoupon");
        map.put("session", aCache.getAsString("login"));
        map.put("cityId", chengshi_ID);
        map.put("shopCouponId", str);
        Log.e("dbg", "shiyong_youhuijuan: ID" + str);
        // Single-product mode sends the same extra fields as initDate, so the server prices the
        // one product and not the cart.
        if ("1".equals(xiangqing_gouquche)){
            map.put("type", "quick");
            map.put("goodsId", good_id);
            map.put("goodsNumber", number);
        }
        Log.e("dbh", "shiyong_youhuijuan: "+chengshi_ID+"--"+str );
        okgo request=new okgo<>();
        request.okgohttp_Object(getApplicationContext(), KeyConstants.str_common_url, map, "使用优惠劵");
        request.callBackObject(new CcObject<String>() {
            @Override
            public void CallBackObject(String result) {
                Log.e("dbg", "使用优惠劵" + result);
                Log.e("dbg", "使用优惠劵" + result);
                Log.e("dbg", "使用优惠劵" + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String code = obj.getString("code");
                    Log.w("State", code + "/");
                    Log.e("dbg", "CallBackObject: " + code.trim());
                    if ("0".equals(code.trim())) {
                        Log.e("dbg", "CallBackObject: 000000000000000000000000000");
                        Gson gson = new Gson();
                        // The whole reply, not just its data, is parsed into
                        // dingdan_keyongyouhuijuan_vo.
                        dingdan_keyongyouhuijuan_vo shuju = gson.fromJson(result, dingdan_keyongyouhuijuan_vo.class);
                        Log.e("dbg", "CallBackObject: " + shuju.getTotal().getTotalMoney());
                        double xianshi = 0;
                        int i = 0;
                        // Finds the chosen shop's new total; if several entries match, the last
                        // wins, and if none matches, xianshi stays 0.
                        for (i = 0; i < shuju.getList().size(); i++) {
                            if (dianji_ID.equals(shuju.getList().get(i).getInfo().getDistributorId())) {
                                xianshi = shuju.getList().get(i).getTotal().getTotalMoney();
                                Log.e("dbg", "CallBackObject: 界面显示" + xianshi);
                            }
                        }

                        // Updates the row in place: it is removed and put back at the same index,
                        // so row order is kept.
                        for (i = 0; i < data.size(); i++) {
                            HashMap<String, Object> map = new HashMap<>();
                            map = data.get(i);
                            if (dianji_ID.equals(map.get("xianshi_ID"))) {
                                data.remove(i);
                                // The label shows the coupon amount, for example jine "5" gives
                                // "-5元"; MesAdapter shows it instead of "请选择优惠劵".
                                map.put("xianshi_youhuiedu", "-" + jine + "元");
                                // The row total is now a Double, not the server string; MesAdapter
                                // converts it with toString before formatting.
                                map.put("xianshi_heji", xianshi);
                                map.put("xianshi_youhuijuanid", ID);
                                map.put("xianshi_beizhu", map.get("xianshi_beizhu").toString());
                                data.add(i, map);
                            }
                        }
                        // The overall total comes from the reply's top-level total.
                        zongjine.setText("合计：¥ " + shuju.getTotal().getTotalMoney());
                        // Setting the adapter again makes the list rebuild its rows, so the new
                        // discount label and shop total are shown.
                        list.setAdapter(adapter);
                    }

                } catch (
                        JSONException e5)

                {
                    e5.printStackTrace();
                }

            }
        });
    }

    /**
     * Binds data to three row layouts chosen by "xianshi_qubie": address (0), shop (1) and payment
     * footer (2).
     */
    class MesAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Must equal the number of distinct "xianshi_qubie" values, 0 to 2, because ListView
            // keeps one recycled-view pool per type and needs each type index below this count.
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            // Each row stores its type as an Integer, so the unboxing cast holds.
            return (int) data.get(position).get("xianshi_qubie");
        }

        @Override
        public View getView(int i, View convertView, ViewGroup arg2) {
            // A recycled convertView always comes from the same type's pool, so each case can
            // reuse it.
            HashMap<String, Object> map = data.get(i);
            int type = getItemViewType(i);
            Log.e("dbg", "getView: type" + type + "**" + data.size());
            Log.e("dbg", "getView: type" + type);
            Log.e("dbg", "getView: type" + type);
            Log.e("dbg", "getView: type" + type);
                switch (type) {
                    case 0:
                        if (convertView == null) {
                            convertView = getLayoutInflater().inflate(R.layout.list_dingdai_xiangqing_dizhi_list, null);
                        }
                        final RelativeLayout dizhi_wu = (RelativeLayout) convertView.findViewById(R.id.dingdan_shang_dizhi_wu);
                        RelativeLayout dizhi = (RelativeLayout) convertView.findViewById(R.id.dingdan_shang_dizhi);
                        // Shows either the empty-address layout or the filled address, by
                        // dizhi_panduan; both open the address screen.
                        if ("0".equals(dizhi_panduan)) {
                            Log.e("dbg", "getView: 無地址");
                            dizhi_wu.setVisibility(View.VISIBLE);
                            dizhi.setVisibility(View.INVISIBLE);
                            dizhi_wu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Setting "panduan_laichu" to "2" before leaving makes onStart
                                    // read the address chosen there from the cache.
                                    aCache.put("panduan_laichu", "2");
                                    Intent intent = new Intent();
                                    intent.setClass(getApplicationContext(), Dizhi_MainActivity.class);
                                    startActivity(intent);
                                }
                            });
                        } else if ("1".equals(dizhi_panduan)) {
                            Log.e("dbg", "getView: 有地址");
                            dizhi.setVisibility(View.VISIBLE);
                            dizhi_wu.setVisibility(View.INVISIBLE);
                            TextView ming = (TextView) convertView.findViewById(R.id.shang_mingzi);
                            TextView hao = (TextView) convertView.findViewById(R.id.shang_shouji);
                            TextView di = (TextView) convertView.findViewById(R.id.dingdan_xianshi_dizhi);
                            Button moren = (Button) convertView.findViewById(R.id.dingdan_moren_anniu_xianshi);
                            // A "xianshi_dizhi_weiyi" of "1" shows the default badge and "0" hides
                            // it; any other value leaves the badge as the recycled view had it.
                            if ("1".equals(map.get("xianshi_dizhi_weiyi").toString())) {

                                moren.setVisibility(View.VISIBLE);
                            } else if ("0".equals(map.get("xianshi_dizhi_weiyi").toString())) {
                                moren.setVisibility(View.INVISIBLE);
                            }

                            ming.setText(map.get("xianshi_mingzi").toString());
                            hao.setText(map.get("xianshi_shoujihao").toString());
                            di.setText(map.get("xianshi_dizhi").toString());
                            dizhi.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    aCache.put("panduan_laichu", "2");
                                    Intent intent = new Intent();
                                    intent.setClass(getApplicationContext(), Dizhi_MainActivity.class);
                                    startActivity(intent);
                                }
                            });
                        }
                        break;
                    // Shop row: name, total, coupon state, note field, piece count and thumbnail
                    // strip.
                    case 1:
                        if (convertView == null) {
                            convertView = getLayoutInflater().inflate(R.layout.list_dingdan_tijiao_list, null);
                        }
                        RelativeLayout youhuijuan = (RelativeLayout) convertView.findViewById(R.id.list_san);
                        TextView xianshi_ming = (TextView) convertView.findViewById(R.id.list_dingdan_gongsiming);
                        TextView xiasnhi_jine = (TextView) convertView.findViewById(R.id.list_dingdan_heji_zhi);
                        TextView xianshi_ji = (TextView) convertView.findViewById(R.id.xianshi_jian);
                        TextView xianshi_youhui = (TextView) convertView.findViewById(R.id.xianshi_youhuie);
                        final EditText xiasnhi_beizhi = (EditText) convertView.findViewById(R.id.list_beizhi_zhi);
                        xianshi_ming.setText(map.get("xianshi_ming").toString());
                        // The stored total is turned into text first, because it is a server
                        // string before a coupon and a Double after one, and is then formatted by
                        // Double_String.init_zh.
                        xiasnhi_jine.setText("合计：¥" + Double_String.init_zh(map.get("xianshi_heji").toString()));
                        // "xianshi_youhuijuan" "0" means no coupon for this shop, so the click
                        // listener is cleared; this also matters when the row is recycled from a
                        // shop that had a listener.
                        if ("0".equals(map.get("xianshi_youhuijuan").toString())) {
                            xianshi_youhui.setText("暂无可用优惠劵");
                            youhuijuan.setOnClickListener(null);

                        } else if ("1".equals(map.get("xianshi_youhuijuan").toString())) {
                            xianshi_youhui.setText("请选择优惠劵");
                            // Once a coupon is applied, the discount label replaces the prompt.
                            if (!"0".equals(map.get("xianshi_youhuiedu").toString())) {

                                xianshi_youhui.setText(map.get("xianshi_youhuiedu").toString());
                            }
                            youhuijuan.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // dianji_ID is set before initDate, so shiyong_youhuijuan
                                    // later knows which shop the chosen coupon belongs to.
                                    dianji_ID = map.get("xianshi_ID").toString();
                                    initDate(map.get("xianshi_ID").toString());
                                }
                            });
                        }

                        // A recycled row's note field drops the watcher of the shop it showed before.
                        xiasnhi_beizhi.removeTextChangedListener((TextWatcher) xiasnhi_beizhi.getTag());
                        // The text is set while no watcher is attached, so refilling a row does
                        // not write back into data. The stored "0" is shown as an empty field.
                        xiasnhi_beizhi.setText("0".equals(map.get("xianshi_beizhu")) ? "" : map.get("xianshi_beizhu").toString());
                        String[] xianshi_tus = (String[]) map.get("xiasnhi_tu");

                        xianshi_ji.setText("共" + map.get("xianshi_tutiao") + "件");
                        Log.e("dbg", "getView:------- " + map.get("xiasnhi_tu"));

                        //添加文字变化监听事件
                        TextWatcher jianting = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // Editing a note also sets dianji_ID to this row's shop, and the
                                // loop stores the text on every row with that shop id.
                                dianji_ID = map.get("xianshi_ID").toString();
                                Log.e("输入结束执行该方法", "输入结束" + xiasnhi_beizhi.getText().toString());
                                for (int i = 0; i < data.size(); i++) {
                                    HashMap<String, Object> map = new HashMap<>();
                                    map = data.get(i);
                                    if (dianji_ID.equals(map.get("xianshi_ID"))) {
                                        // Removing and re-adding at index i keeps the row in
                                        // place, and the stored note is what submit reads.
                                        data.remove(i);
                                        map.put("xianshi_beizhu", xiasnhi_beizhi.getText().toString());
                                        data.add(i, map);
                                    }
                                }
                            }
                        };
                        xiasnhi_beizhi.addTextChangedListener(jianting);
                        // The watcher is kept in the tag so the next bind of this recycled view
                        // can remove it.
                        xiasnhi_beizhi.setTag(jianting);

                        final HorizontalListView hListView = (HorizontalListView) convertView.findViewById(R.id.list_dingdan_hengxiang);
                        // A new thumbnail adapter is built on every bind, so no highlight carries
                        // over from a recycled row.
                        final HorizontalListViewAdapter_dj_tijiao hListViewAdapter = new HorizontalListViewAdapter_dj_tijiao(getApplicationContext(), xianshi_tus);
                        hListView.setAdapter(hListViewAdapter);
                        hListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position,
                                                    long id) {
                                // Tapping a thumbnail only marks it as selected and redraws the
                                // strip.
                                hListViewAdapter.setSelectIndex(position);
                                hListViewAdapter.notifyDataSetChanged();
                            }
                        });

                        break;
                    case 2:

                        // The footer is always inflated fresh; its selection marks follow
                        // zhifu_panduan, so a redraw (e.g. after a coupon) keeps the chosen type.
                        convertView = getLayoutInflater().inflate(R.layout.list_dingdan_xiafang_list, null);
                        final ImageView zaixian = (ImageView) convertView.findViewById(R.id.dingdan_zong_xian_tu);
                        final ImageView daohuo = (ImageView) convertView.findViewById(R.id.dingdan_zong_huo_tu);
                        // Each mark shows filled when zhifu_panduan matches it: "1" for the first
                        // image and "2" for the second.
                        zaixian.setBackgroundResource("1".equals(zhifu_panduan) ? R.mipmap.choosefill_lhl_gwc : R.mipmap.choose_lhl_gwc);
                        daohuo.setBackgroundResource("2".equals(zhifu_panduan) ? R.mipmap.choosefill_lhl_gwc : R.mipmap.choose_lhl_gwc);
                        zaixian.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Only the field and the two images change; the list is not
                                // rebuilt, and submit reads the field directly.
                                zhifu_panduan = "1";
                                zaixian.setBackgroundResource(R.mipmap.choosefill_lhl_gwc);
                                daohuo.setBackgroundResource(R.mipmap.choose_lhl_gwc);
                            }
                        });
                        daohuo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                zhifu_panduan = "2";
                                zaixian.setBackgroundResource(R.mipmap.choose_lhl_gwc);
                                daohuo.setBackgroundResource(R.mipmap.choosefill_lhl_gwc);
                            }
                        });
                        break;
                }
            return convertView;
        }


    }

    /**
     * Horizontal thumbnail strip for one shop row. mIconUrls holds image URLs, one per item.
     */
    class HorizontalListViewAdapter_dj_tijiao extends BaseAdapter {

        private String[] mTitles;
        private String[] mIconUrls;
        private LayoutInflater mInflater;
        private Context mContext;
        /**
         * -1 means no thumbnail is selected.
         */
        private int selectIndex = -1;

        public HorizontalListViewAdapter_dj_tijiao(Context context, String[] urls) {
            this.mContext = context;
            mIconUrls = urls;
            mInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // One item per URL; an empty array gives an empty strip.
            return mIconUrls.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        Bitmap iconBitmap = null;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.list_dingdan_heng_list, null);
                holder.mImage = (ImageView) convertView
                        .findViewById(R.id.img_list_item);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            // The selected state is set on every bind, so a recycled view loses the highlight of
            // its earlier position.
            if (position == selectIndex) {
                convertView.setSelected(true);
            } else {
                convertView.setSelected(false);
            }

            // Appends the query "?w=100" to each URL and crops the image to a square before
            // showing it.
            Glide.with(getApplicationContext())
                    .load(mIconUrls[position] + "?w=100")
                    .bitmapTransform(new CropSquareTransformation(getApplicationContext()))
                    .into(holder.mImage);
            return convertView;
        }

        class ViewHolder {
            private TextView mTitle;
            private ImageView mImage;
        }

        /**
         * Loads a drawable resource and returns its bitmap through convertDrawable2Bitmap.
         */
        private Bitmap getPropThumnail(int id) {
            Drawable d = mContext.getResources().getDrawable(id);
            Bitmap b = convertDrawable2Bitmap(d);
            return b;
        }

        /**
         * The caller must call notifyDataSetChanged afterwards for the new selection to be drawn.
         */
        public void setSelectIndex(int i) {
            selectIndex = i;
        }

        public Bitmap convertDrawable2Bitmap(Drawable drawable) {

            Bitmap bitmap = null;
            // The cast succeeds only for a BitmapDrawable; any other Drawable type throws
            // ClassCastException.
            BitmapDrawable bd = (BitmapDrawable) drawable;
            bitmap = bd.getBitmap();
            return bitmap;
        }
    }

    /**
     * Shown after a successful payType "2" order; its buttons report to itemsOnClick.
     */
    private void showSuccessPopup() {
        // Created with this activity and itemsOnClick, and anchored at the bottom of the root view
        // dingdan_jiemian.
        menuWindow = new Dingdan_tanActivity(Dingdan_tijiaoMainActivity.this, itemsOnClick);
        //显示窗口
        menuWindow.showAtLocation((View) findViewById(R.id.dingdan_jiemian), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        // Every click dismisses the popup first; only the success button finishes this screen and
        // opens the order list.
        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.dingdan_chenggong_anniu:
                    finish();
                    // "1" is stored under "dingdan_qubie" before DingdanMainActivity starts.
                    aCache.put("dingdan_qubie", "1");
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), DingdanMainActivity.class);
                    startActivity(intent);

                    break;
                default:
                    break;
            }
        }

    };
    MyXianGouPWD myXianGouPWD;
    /**
     * Shows a server message in a popup anchored at the bottom of the root view; its button ends
     * this screen. Used for every non-zero code from the submit and product-load calls.
     */
    private void committePWNumber(String str_msg) {

        myXianGouPWD = new MyXianGouPWD(Dingdan_tijiaoMainActivity.this,str_msg,itemsOnClickPWnumnber);
        //显示窗口
        myXianGouPWD.showAtLocation((View) findViewById(R.id.dingdan_jiemian), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
        //设置弹出窗体可点击
        myXianGouPWD.setTouchable(true);
        // Outside touches are not passed to the popup, so only its own button closes it.
        myXianGouPWD.setOutsideTouchable(false);


    }

    private View.OnClickListener itemsOnClickPWnumnber = new View.OnClickListener() {

        // Only the pop_xiangou_i_know button acts: it closes the popup and finishes the activity;
        // other ids leave the popup open.
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pop_xiangou_i_know:
                    myXianGouPWD.dismiss();
                    finish();
                    break;
                default:
                    break;
            }
        }

    };
}
