/*
 * Runs a shopping-cart screen that loads the cart's valid lines and its expired lines with two
 * list requests and shows them, grouped by shop, in two expandable lists. The valid lines live in
 * tClassData with one header per shop in list_group at the same index. Every tick, quantity change
 * or delete edits that model or asks the server, then calls createIds to rebuild goodsId and
 * unGoodsId and redraws the list and totals from the reply. aBoolean_add_goods and
 * aBoolean_no_affica record which list came back empty, and the empty page shows only when both
 * are true. onCreateView binds the views and registers a receiver, onViewCreated builds the
 * adapters, and onResume starts both loads, so the views must be bound before any load or listener
 * runs.
 */
package com.example.hp.cloudbying.byingCar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.example.hp.cloudbying.R;
import com.example.hp.cloudbying.byingCar.adapter.MyExpandableListAdapter;
import com.example.hp.cloudbying.byingCar.adapter.MyExpandableListAdapterNoUse;
import com.example.hp.cloudbying.byingCar.adapter.PopWAdapterCaputre;
import com.example.hp.cloudbying.owner.dingdan.queren_dingdan.Dingdan_tijiaoMainActivity;
import com.example.hp.cloudbying.owner.utils.QQRefreshHeader;
import com.example.hp.cloudbying.owner.utils.RefreshLayout;
import com.example.hp.cloudbying.utils.ACache;
import com.example.hp.cloudbying.utils.CarBying.CustomExpandableListView2;
import com.example.hp.cloudbying.utils.KeyConstants;
import com.example.hp.cloudbying.utils.ToastUtil;
import com.example.hp.cloudbying.utils.base.BaseFragment;
import com.example.hp.cloudbying.utils.bean.CaptureRectivedJB;
import com.example.hp.cloudbying.utils.bean.CarByingJB;
import com.example.hp.cloudbying.utils.bean.CarByingJBNoUse;
import com.example.hp.cloudbying.utils.okGoUtil.Cc;
import com.example.hp.cloudbying.utils.okGoUtil.CcObject;
import com.example.hp.cloudbying.utils.okGoUtil.okgo;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropSquareTransformation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xyz.yhsj.event.OnItemChildClickListener;

/**
 * Shopping-cart screen. It lists valid goods per shop in one expandable list and expired goods in
 * a second one. It receives row callbacks from MyExpandableListAdapter for shop taps, plus and
 * minus, checkboxes and quantity edit, and handles the quantity popup's buttons as a
 * View.OnClickListener.
 */
public class ByingCarFragment extends BaseFragment implements MyExpandableListAdapter.OnItemClickListener, MyExpandableListAdapter.OnItemChildClickListener,
        MyExpandableListAdapter.OnItemChildClickListenerJian, MyExpandableListAdapter.OnItemChexkBoxClickListenerGoods, MyExpandableListAdapter.OnItemChildEditext, View.OnClickListener {


    private static final String TAG = "ByingCarFragment";
    /**
     * Select-all box. Its listener is set in chexhbos; carAllDelete unticks it, and so does
     * checkboxedHttp when the server reports zero selected goods.
     */
    @BindView(R.id.checkbox_car_fragment)
    CheckBox checkboxCarFragment;

    /**
     * Checkout button text "结算（n)". onclick compares it with the exact string "结算（0)" to refuse
     * checkout, so every writer of this text must keep the full-width open bracket and ASCII close
     * bracket.
     */
    @BindView(R.id.total_number_tv)
    TextView totalNumberTv;

    @BindView(R.id.car_add_delete_tv)
    TextView carAddDeleteTv;
    /**
     * Total price text, rewritten from the totals in each list, add, cut or select reply.
     */
    @BindView(R.id.totel_price_tv)
    TextView totelPriceTv;

    /**
     * Login session read from ACache key "login" in onCreateView and getDataCarByingInfo; only the
     * two list requests use this field, the other requests read ACache again themselves.
     */
    String session = "";
    String string_company_id = "";
    /**
     * Comma-joined cart ids of the selected lines, rebuilt by createIds; sent as cartId by delete
     * and select requests.
     */
    String goodsId = "";
    /**
     * Hidden when the expired-goods reply has no shops.
     */
    @BindView(R.id.tv_test)
    TextView tvTest;

    Unbinder unbinder;
    private View view;
    /**
     * Coupon popup built by popwindow; its close text dismisses it.
     */
    private PopupWindow mPopupWindow;
    /**
     * Quantity popup built by popuindowDtialW; dismissed after its confirm text is tapped.
     */
    private PopupWindow getmPopupWindowDetial;
    @BindView(R.id.new_add_goods2)
    CustomExpandableListView2 newAddGoods2;

    /**
     * Expandable list of expired goods, fed by myExpandableListAdapterNoUse.
     */
    @BindView(R.id.new_add_goods_no_useeeeee)
    CustomExpandableListView2 newAddGoodsNoUseeeeee;
    @BindView(R.id.et_selec_categroy_goods)
    TextView etSelecCategroyGoods;


    @BindView(R.id.ll_titile_bying_car)
    LinearLayout llTitileByingCar;
    @BindView(R.id.bottom_car_popupwindow)
    LinearLayout bottomCarPopupwindow;
    /**
     * Coupon list adapter, created again for each coupon popup in initview.
     */
    private PopWAdapterCaputre popWAdapterCaputre;
    /**
     * Coupon list inside the current coupon popup; popwindow sets it before initview and
     * captureHttp, which both use it.
     */
    XRecyclerView xRecyclerView;

    /**
     * Quantity field of the row whose edit was last opened; the quantity popup's confirm writes
     * the chosen number into it.
     */
    private EditText itemEtAmount_et;
    /**
     * Quantity field inside the quantity popup; the plus and minus buttons in onClick read and
     * rewrite it.
     */
    private EditText etAmount;

    MyExpandableListAdapterNoUse myExpandableListAdapterNoUse;
    MyExpandableListAdapter myExpandableListAdapter;
    private String editext_number;
    /**
     * Distributor id of the last shop onSelectItem found ticked; caridDelete sends it as
     * distributorId. It keeps its old value when a later call finds the shop unticked.
     */
    private String stringBufferInfoBean;
    /**
     * Unit text of the row being edited, shown after the price when a good has no price tiers.
     */
    String goods_danwei;


    @BindView(R.id.scroll_view)
    ScrollView scrollView;


    /**
     * Activity context stored in onCreateView and getDataCarByingInfo; the list loads, onResume
     * and the broadcast receiver pass it to the requests.
     */
    public static Context context;
    /**
     * Reference to this fragment, set in onCreateView and getDataCarByingInfo.
     */
    public ByingCarFragment byingCarFragment = null;

    /**
     * Empty-page container, found in init_wushuju; it and the two views below are null until
     * init_wushuju first runs in onResume.
     */
    private LinearLayout wushuju;
    private TextView wushuju_zi;
    private ImageView txjf_yin_tu;

    //广播接收者
    IntentFilter iFilter;
    /**
     * Receiver currently registered for "myAction". Each replacement unregisters the old one
     * first, and onDestroyView unregisters whichever is current, so exactly one stays registered
     * between those points.
     */
    BroadcastReceiver bReceiver;
    /**
     * Shop headers of the valid cart, one per DataBean, index-aligned with tClassData. A fresh
     * list is built on each non-empty load; the select-all loops walk it by index into tClassData.
     */
    List<CarByingJB.DataBean.InfoBean> list_group;
    /**
     * Shops of the valid cart as last loaded; cleared at the start of getDataCarBying.
     */
    List<CarByingJB.DataBean> list_child = new ArrayList<>();
    /**
     * Shops of the expired cart; cleared at the start of getDataCarByingNoEfficacy.
     */
    List<CarByingJBNoUse.DataBean> list_child_no = new ArrayList<>();
    String total_money = "";
    /**
     * Comma-joined ids of unselected lines from createIds. Empty means every line is selected,
     * which onclick uses to choose the whole-cart clean over a per-line delete.
     */
    private String unGoodsId = "";
    /**
     * Valid-cart model pushed to myExpandableListAdapter. groupPosition and childPosition from row
     * callbacks index into it, so the add, cut and popup handlers write number and price straight
     * into its ListBean items.
     */
    List<CarByingJB.DataBean> tClassData = new ArrayList<>();
    /**
     * Scratch quantity for the popup's plus and minus buttons.
     */
    int amount = 0;
    /**
     * Last non-empty valid-cart reply.
     */
    CarByingJB mtClass;
    private int insertCar2 = 0;
    /**
     * Quantity a row showed when its plus button was tapped; inserCar compares it with the
     * returned number to spot a stock shortage.
     */
    private int number_add = 0;
    //布尔值判断是否有失效商品
    private boolean aBoolean_add_goods = false;
    /**
     * True while the expired cart is known to be empty or not yet loaded. The empty page needs
     * this and aBoolean_add_goods both true.
     */
    private boolean aBoolean_no_affica = true;


    /**
     * Inflates the cart layout, binds it, caches the context and session, sets the select-all
     * listener and registers the reload receiver. Binding must come before chexhbos because
     * chexhbos uses the bound checkbox.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.activity_by_car_layout, null);
        unbinder = ButterKnife.bind(this, view);
        context = getActivity();
        ACache aCache = ACache.get(getActivity());
        Log.e("login", "session present: " + !TextUtils.isEmpty(session));

        // The session is read from the same ACache key the request methods use, so every request
        // carries the same login.
        session = aCache.getAsString("login");

        // Cleared here, again in onResume and again in getDataCarByingInfo.
        KeyConstants.or_no_add_car = false;

        chexhbos();
        byingCarFragment = this;
        iFilter = new IntentFilter();
        iFilter.addAction("myAction");
        // A receiver priority only orders delivery of ordered broadcasts; a normal broadcast
        // reaches every receiver regardless.
        iFilter.setPriority(100);
        bReceiver = new myBroadCast();
        // Registered on the activity, not the fragment, so onDestroyView has to unregister it or
        // the activity keeps a receiver that points at a dead view.
        getActivity().registerReceiver(bReceiver, iFilter);
        return view;
    }

    /**
     * Delete: with the select-all box checked and no line unticked, the whole cart is cleaned.
     * Otherwise the ticked lines are deleted.
     */
    @OnClick({R.id.car_add_delete_tv, R.id.total_number_tv})
    public void onclick(View view) {
        // Only the two bound view ids reach this switch.
        switch (view.getId()) {
            //删除
            case R.id.car_add_delete_tv:
                if (checkboxCarFragment.isChecked() && unGoodsId.isEmpty()) {
                    carAllDelete();
                } else {
                    // Sends the distributor id of the last ticked shop and the selected cart ids.
                    caridDelete(stringBufferInfoBean, goodsId);
                }

                // When the whole cart is cleaned, the local lists are cleared right here, without
                // waiting for the answer.
                if (checkAll && unGoodsId.isEmpty()) {

                    // checkAll is the last state the select-all listener saw, while the test above
                    // read the box itself; both move together because the listener writes checkAll
                    // on every change.
                    list_child.clear();
                    list_group.clear();

                    myExpandableListAdapter.notifyAdapter(list_group, list_child);
                    myExpandableListAdapter.notifyDataSetChanged();

                    wushuju_zi.setText("购物车里空空如也，快去挑选吧");
                    scrollView.setVisibility(View.GONE);
                    wushuju.setVisibility(View.VISIBLE);
                }

                break;
            //结算
            case R.id.total_number_tv: {
                // Zero-selection text exactly as the loads and totals write it.
                String str = "结算（0)";

                if (str.equals(totalNumberTv.getText().toString().trim())) {

                    ToastUtil.show(getActivity(), "请选择商品");
                    return;
                } else {
                    // Flag stored for the order screen before it opens, together with the "int"
                    // extra "1".
                    ACache.get(getActivity()).put("panduan_laichu", "0");
                    Intent intent = new Intent(getContext(), Dingdan_tijiaoMainActivity.class);
                    intent.putExtra("int", "1");
                    startActivity(intent);
                }
            }
            break;
        }

    }

    /**
     * Runs after onCreateView, so the bound lists exist. The adapters are made here once and
     * before onResume starts the loads that fill them.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        myExpandableListAdapter = new MyExpandableListAdapter(getContext());

        myExpandableListAdapterNoUse = new MyExpandableListAdapterNoUse(getContext());

        // This fragment takes all five row callbacks: shop tap, plus, minus, checkbox and quantity
        // edit.
        myExpandableListAdapter.setOnItemClickLitener(this);

        myExpandableListAdapter.setmOnItemChildClickListenerJian(this);

        myExpandableListAdapter.setmOnItemChildClickListener(this);

        myExpandableListAdapter.setonItemChexkBoxClickListenerGoods(this);

        myExpandableListAdapter.setonItemEditextViewClick(this);

        newAddGoods2.setAdapter(myExpandableListAdapter);

        newAddGoodsNoUseeeeee.setAdapter(myExpandableListAdapterNoUse);
    }

    /**
     * Resets the empty flags, starts both cart loads, swaps the receiver, sets up the lists and
     * the empty page, then shows either the list or the empty page. The load replies run the same
     * flag check when they arrive and correct the view then.
     */
    @Override
    public void onResume() {
        super.onResume();
        KeyConstants.or_no_add_car = false;

        // Both flags go back to their start values so the two new replies decide afresh whether
        // the cart is empty.
        aBoolean_add_goods = false;

        aBoolean_no_affica = true;

        Log.e(TAG, "onResume: ");


        //填充有效商品
        getDataCarBying(context);
        //填充失效商品
        getDataCarByingNoEfficacy(context);

        iFilter = new IntentFilter();
        iFilter.addAction("myAction");
        iFilter.setPriority(100);
        // The receiver registered before is replaced, so one broadcast reloads once.
        getActivity().unregisterReceiver(bReceiver);
        bReceiver = new myBroadCast();
        getActivity().registerReceiver(bReceiver, iFilter);


        // Sets the group and child click rules on both lists again.
        initEvent();
        // Sets a new select-all listener; it replaces the one from onCreateView.
        chexhbos();
        //初始化无数据页面
        init_wushuju();

        //无数据判断
        if (aBoolean_add_goods) {
            if (aBoolean_no_affica) {
                wushuju_zi.setText("购物车里空空如也，快去挑选吧");

                scrollView.setVisibility(View.GONE);
                wushuju.setVisibility(View.VISIBLE);
            } else {
                wushuju.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
            }

        } else {
            wushuju.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            Log.e(TAG, "CallBackObject:失效商品不为空");
        }

        //点击事件
        myExpandableListAdapter.setOnItemClickLitener(this);
        //加减
        myExpandableListAdapter.setmOnItemChildClickListenerJian(this);
        //删除
        myExpandableListAdapter.setmOnItemChildClickListener(this);
        //复选框
        myExpandableListAdapter.setonItemChexkBoxClickListenerGoods(this);
        //输入框
        myExpandableListAdapter.setonItemEditextViewClick(this);
    }


    /**
     * Finds the empty-page views and sets up the pull-to-refresh header. A pull finishes 3000 ms
     * later and loads the cart again.
     */
    private void init_wushuju() {
        // All four views are looked up in the fragment's root view.
        wushuju = (LinearLayout) view.findViewById(R.id.txjf_yin_zong);
        txjf_yin_tu = (ImageView) view.findViewById(R.id.txjf_yin_tu);
        txjf_yin_tu.setBackgroundResource(R.mipmap.nothing_lhl_gwc);
        // Hidden by default; only the load, delete and clean callbacks show it.
        wushuju.setVisibility(View.GONE);
        final RefreshLayout refreshLayout = (RefreshLayout) view.findViewById(R.id.txjf_wushuju);
        wushuju_zi = (TextView) view.findViewById(R.id.txjf_yin_zi);

        // A pull on the empty page waits, then reloads only the valid cart; the expired list is
        // not fetched here.
        refreshLayout.setRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                refreshLayout.postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        refreshLayout.refreshComplete();
                        getDataCarBying(context);

                    }
                }, 3000);
            }
        });


        // The header is attached after the listener, on the same layout.
        QQRefreshHeader header = new QQRefreshHeader(getActivity());


        refreshLayout.setRefreshHeader(header);
    }

    /**
     * Unbinds the views and removes the current receiver; after this the view fields must not be
     * touched.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        getActivity().unregisterReceiver(bReceiver);
    }


    /**
     * Public reload entry that repeats the onCreateView setup. It binds again, rereads the
     * session, replaces the receiver, resets both flags and loads only the valid cart. view must
     * already be inflated, so it can only be used after onCreateView.
     */
    public void getDataCarByingInfo(Context mycontext) {

        KeyConstants.or_no_add_car = false;
        unbinder = ButterKnife.bind(this, view);
        context = getActivity();
        ACache aCache = ACache.get(getActivity());
        Log.e("login", "session present: " + !TextUtils.isEmpty(session));

        session = aCache.getAsString("login");

        chexhbos();
        byingCarFragment = this;
        iFilter = new IntentFilter();
        iFilter.addAction("myAction");
        iFilter.setPriority(100);
        // The old receiver is removed before the new one is registered, so a broadcast does not
        // trigger two reloads.
        getActivity().unregisterReceiver(bReceiver);
        bReceiver = new myBroadCast();
        getActivity().registerReceiver(bReceiver, iFilter);

        // The expired flag is reset to true without reloading the expired list.
        aBoolean_add_goods = false;
        aBoolean_no_affica = true;
        //获取未失效信息
        Log.e(TAG, "getDataCarByingInfo: ");
        getDataCarBying(mycontext);

    }

    /*重新刷新页面参数*/
    class myBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context arg0, Intent arg1) {
            if (arg1 != null) {
                Log.i("myAction", arg1.getAction());
                Log.i("获取的信息", String.valueOf(arg1.getStringExtra("add")));
                String str_boo = arg1.getStringExtra("add");


                // The constant-first equals also covers a missing extra: null fails the test and
                // nothing reloads.
                if ("100".equals(str_boo)) {
                    getDataCarBying(context);
                    //商品多选按钮
                    initEvent();
                    //店铺多选按钮监听
                    chexhbos();
                    //初始化无数据页面
                    init_wushuju();
                }

            }
        }
    }


    //店铺 弹出优惠券窗口
    @Override
    public void onItemClick(TextView textView, int position, String id, String campany_name) {
        Log.e("ss", "点击事件回调");

        //弹窗
        popwindow(campany_name, id);
    }

    //点击
    @Override
    public void insertCar2(String id, int good_number, EditText editText, Button jian_button, Button jia_button, int groupPosition, int childPosition) {
        Log.e(TAG, "insertCar:good_number" + id);
        number_add = good_number;
        inserCar(id, 1, editText, "", groupPosition, childPosition, jian_button, jia_button);
    }

    @Override
    public void desCar(String id, int good_number, EditText editText, Button jian_button, Button jia_button, int groupPosition, int childPosition) {
        Log.e(TAG, "desCar: good_number" + id);
        descCar(id, 1, editText, groupPosition, childPosition, jian_button, jia_button);
    }

    //商品id
    private void createIds(List<CarByingJB.DataBean> list2) {
        // Rebuilds goodsId from items whose selected is "1" and unGoodsId from all others,
        // comma-joined in list order. For example, items 11 (selected), 12 and 13 (selected) give
        // goodsId "11,13" and unGoodsId "12". A side with no item gives "". getList() of every
        // shop must be non-null.
        Log.e(TAG, "createIds: ++");
        StringBuffer goodsIds = new StringBuffer();
        StringBuffer unGoodsIds = new StringBuffer();

        for (CarByingJB.DataBean dataBean : list2) {
            List<CarByingJB.DataBean.ListBean> beanList = dataBean.getList();

            int size = beanList.size();

            for (int i = 0; i < size; i++) {
                CarByingJB.DataBean.ListBean bean = beanList.get(i);

                // TextUtils.equals is null-safe, so a line with no selected value counts as
                // unselected and goes into unGoodsIds.
                if (TextUtils.equals(bean.getSelected(), "1")) {
                    goodsIds.append(bean.getId());
                    goodsIds.append(",");
                } else {
                    unGoodsIds.append(bean.getId() + ",");
                }
            }
        }
        //删除最后一个逗号
        if (goodsIds.length() > 1) {
            goodsIds.deleteCharAt(goodsIds.length() - 1);
            Log.e(TAG, "createIds: " + goodsIds.toString());
        }
        goodsId = goodsIds.toString();
        Log.e(TAG, "listid: " + goodsId);
        //将一个ListBean中的所有ID拼在一起
        //商品ID
        if (unGoodsIds.length() > 1) {
            unGoodsIds.deleteCharAt(unGoodsIds.length() - 1);
            Log.e(TAG, "createIds: " + unGoodsIds.toString());
        }
        unGoodsId = unGoodsIds.toString();

    }

    //店铺
    @Override
    public void onSelectChildItem(List<CarByingJB.DataBean> list2, boolean isChecked) {
        //点击店铺收集商品ID
        createIds(list2);

        Log.e(TAG, "isChecked: " + isChecked);
        //如果已经选择
        if (isChecked) {
            Log.e(TAG, "goodsId: " + goodsId);
            //接口goodsID , type=1
            checkboxedHttp(goodsId, 1);
        } else {
            //接口，unGoodsId  type=0
            Log.e(TAG, "unGoodsId: " + unGoodsId);
            checkboxedHttp(unGoodsId, 0);
        }
    }

    @Override
    public void onSelectItem(CarByingJB.DataBean.InfoBean infoBean, List<CarByingJB.DataBean> list, boolean isChecked) {
        onSelectChildItem(list, isChecked);
        StringBuffer stringBufferInfoBean = new StringBuffer();
        if (infoBean != null && infoBean.getaBoolean_Info().equals("true")) {
            stringBufferInfoBean.append(infoBean.getDistributorId());
            stringBufferInfoBean.append(",");
        }

        // One id gives "id," of length at least two, so the comma is removed and the field
        // updated; an unticked shop leaves the buffer empty and the field unchanged.
        if (stringBufferInfoBean.length() > 1) {
            stringBufferInfoBean.deleteCharAt(stringBufferInfoBean.length() - 1);

            Log.e(TAG, "createIds: " + stringBufferInfoBean.toString());

            this.stringBufferInfoBean = stringBufferInfoBean.toString();

        }
        Log.e(TAG, "listid: " + goodsId);


    }


    @Override
    public void onItemEditextBG(String goods_id, String editext_number) {
        Log.w(TAG, "onItemEditext: " + editext_number);
    }


    //箭头，编辑编辑
    @Override
    public void onItemEditext(String good_id, String editext_number, EditText etAmount_et, String img_url, String price, int groupPosition, int childPosition, String danwei) {

        itemEtAmount_et = etAmount_et;
        this.goods_danwei = danwei;
        Log.e(TAG, "popuindowDtialW:1 editext_number" + editext_number);
        //弹窗
        popuindowDtialW(good_id, editext_number, img_url, price, groupPosition, childPosition, this.goods_danwei);
    }

    /**
     * Returning false from a group click lets the list expand or collapse the shop as usual;
     * returning true from a child click consumes it, so tapping a goods row does nothing here.
     */
    public void initEvent() {
        newAddGoods2.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return false;
            }
        });
        newAddGoods2.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return true;
            }
        });


        newAddGoodsNoUseeeeee.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return false;
            }
        });
        newAddGoodsNoUseeeeee.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return true;
            }
        });
    }

    /**
     * 获取购物车列表
     */
    public void getDataCarBying(Context context) {
        //进行网络请求

        list_child.clear();

        Map<String, String> map = new HashMap<String, String>();
        map.put("method", "CartShop.getShopCartList");
        map.put("session", session);
        map.put("getCoupon", "1");

        okgo okgo1 = new okgo<>();

        okgo1.okgo_http(context, KeyConstants.str_common_url, map, CarByingJB.class, "获取购物车列表数据！");
        okgo1.callBack(new Cc<CarByingJB>() {
            @Override
            public void CallBack(CarByingJB tClass) {
                // An error reply (e.g. -100036, logged in elsewhere) has no data; the account tab handles it.
                if (tClass.getData() == null) {
                    return;
                }
                // An empty shop list marks the valid cart as empty and zeroes the totals. list_group
                // and tClassData keep their previous contents.
                if (tClass.getData().size() == 0) {
                    aBoolean_add_goods = true;
                    totelPriceTv.setText("合计：0");
                    totalNumberTv.setText("结算（0)");
                    Log.e(TAG, "CallBack: aBoolean_add_goods" + aBoolean_add_goods);
                    if (aBoolean_add_goods) {
                        if (aBoolean_no_affica) {
                            wushuju_zi.setText("购物车里空空如也，快去挑选吧");
                            txjf_yin_tu.setBackgroundResource(R.mipmap.nothing_lhl_gwc);
                            wushuju.setVisibility(View.VISIBLE);
                            scrollView.setVisibility(View.GONE);
                        } else {
                            wushuju.setVisibility(View.GONE);
                            scrollView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        wushuju.setVisibility(View.GONE);
                        scrollView.setVisibility(View.VISIBLE);
                        Log.e(TAG, "CallBackObject:失效商品不为空");
                    }
                } else {

                    // getTotal() is used here and for the price, so a non-empty reply must carry a
                    // total object.
                    Log.e(TAG, "CallBack: " + tClass.getTotal().getTotalSelectedGoodsNumber());

                    mtClass = tClass;

                    // A fresh header list per load, filled in shop order so header i matches
                    // tClassData item i.
                    list_group = new ArrayList<>();

                    for (int i = 0; i < tClass.getData().size(); i++) {
                        list_group.add(tClass.getData().get(i).getInfo());
                    }


                    list_child = tClass.getData();

                    tClassData = tClass.getData();

                    // Rebuilds goodsId and unGoodsId from the server's selected flags, so a delete
                    // right after loading uses what the server reports.
                    createIds(tClass.getData());

                    // The adapter is attached again before the new data is pushed.
                    newAddGoods2.setAdapter(myExpandableListAdapter);

                    //数据内容适配器集合中的信息
                    myExpandableListAdapter.notifyAdapter(list_group, tClass.getData());

                    myExpandableListAdapter.notifyDataSetChanged();

                    // Every shop is expanded so all goods rows show inside the scroll view without
                    // a tap.
                    if (list_group.size() != 0) {
                        int intgroupCount = list_group.size();

                        for (int i = 0; i < intgroupCount; i++) {
                            newAddGoods2.expandGroup(i);
                        }
                    }


                    //判断是否获取总价,进行显示
                    String totelPrice = "";
                    // With no selected money the text is just "0", without the "合计：" prefix.
                    if (tClass.getTotal().getTotalSelectedMoney() != null) {
                        totelPrice = "合计：¥" + tClass.getTotal().getTotalSelectedMoney();
                    } else {
                        totelPrice = "0";
                    }

                    totelPriceTv.setText(totelPrice);

                    //判断是否数据个数进行显示
                    String totalNumbe = "";
                    if (tClass.getTotal() != null) {
                        totalNumbe = "结算（" + tClass.getTotal().getTotalSelectedGoodsNumber() + ")";
                    } else {
                        totalNumbe = "0";
                    }

                    totalNumberTv.setText(totalNumbe);


                    //无数据判断
                    if (aBoolean_add_goods) {
                        if (aBoolean_no_affica) {
                            wushuju_zi.setText("购物车里空空如也，快去挑选吧");
                            wushuju.setVisibility(View.VISIBLE);
                            txjf_yin_tu.setBackgroundResource(R.mipmap.nothing_lhl_gwc);
                            scrollView.setVisibility(View.GONE);
                        } else {
                            wushuju.setVisibility(View.GONE);
                            scrollView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        wushuju.setVisibility(View.GONE);
                        scrollView.setVisibility(View.VISIBLE);
                        Log.e(TAG, "CallBackObject:失效商品不为空");
                    }
                }
            }
        });
    }


    /*获取失效商品数据*/
    public void getDataCarByingNoEfficacy(Context context) {


        list_child_no.clear();

        Map<String, String> map = new HashMap<String, String>();
        map.put("method", "CartShop.getShopCartList");
        map.put("session", session);
        Log.w("session", "getDataCarByingNoEfficacy");
        map.put("type", "-1");

        okgo okgo1 = new okgo<>();

        okgo1.okgo_http(context, KeyConstants.str_common_url, map, CarByingJBNoUse.class, "失效商品获取失败！");

        okgo1.callBack(new Cc<CarByingJBNoUse>() {
            @Override
            public void CallBack(final CarByingJBNoUse tClass) {
                // An error reply has no data, as in getDataCarBying.
                if (tClass.getData() == null) {
                    return;
                }
                // An empty expired list hides tvTest and keeps aBoolean_no_affica true, so the
                // empty page appears if the valid list is also empty.
                if (tClass.getData().size() == 0) {

                    tvTest.setVisibility(View.GONE);

                    aBoolean_no_affica = true;
                    Log.e(TAG, "CallBack: aBoolean_no_affica" + aBoolean_no_affica);
                    if (aBoolean_add_goods) {
                        if (aBoolean_no_affica) {
                            wushuju_zi.setText("购物车里空空如也，快去挑选吧");
                            txjf_yin_tu.setBackgroundResource(R.mipmap.nothing_lhl_gwc);
                            wushuju.setVisibility(View.VISIBLE);
                            scrollView.setVisibility(View.GONE);
                        } else {
                            wushuju.setVisibility(View.GONE);
                            scrollView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        wushuju.setVisibility(View.GONE);
                        scrollView.setVisibility(View.VISIBLE);
                        Log.e(TAG, "CallBackObject:失效商品不为空");
                    }
                } else {
                    // One header per expired shop, in reply order, matching the data list passed
                    // next.
                    List<CarByingJBNoUse.DataBean.InfoBean> list_group_no = new ArrayList<>();

                    for (int i = 0; i < tClass.getData().size(); i++) {
                        list_group_no.add(tClass.getData().get(i).getInfo());
                    }

                    list_child_no = tClass.getData();

                    myExpandableListAdapterNoUse.notifyAdapter(list_group_no, tClass.getData());

                    // Expands every expired shop so its rows show without a tap.
                    if (list_group_no.size() != 0) {
                        int intgroupCount = list_group_no.size();

                        for (int i = 0; i < intgroupCount; i++) {
                            newAddGoodsNoUseeeeee.expandGroup(i);
                        }

                    }
                    myExpandableListAdapterNoUse.notifyDataSetChanged();
                }
            }
        });

    }


    /*弹窗*/
    public void popwindow(String campany_name, String id) {

        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_window_capute, null);


        TextView tv1 = (TextView) popupView.findViewById(R.id.company_title_pupw);

        xRecyclerView = (XRecyclerView) popupView.findViewById(R.id.company_title_xr);

        TextView tv = (TextView) popupView.findViewById(R.id.tv_click_shut_up);

        tv1.setText(campany_name);

        initview();

        //商店ID
        captureHttp(id);

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });


        // Example: a screen 1920 px high gives a popup 960 px high.
        int height = getActivity().getWindowManager().getDefaultDisplay().getHeight();

        // The last argument makes the popup focusable, so it takes key and touch input while
        // shown.
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, height / 2, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // 设置好参数之后再show
        backgroundAlpha(0.5f);
        mPopupWindow.setAnimationStyle(R.style.touxiang_PopupAnimation);   //设置动画
        mPopupWindow.showAtLocation(popupView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mPopupWindow.setOnDismissListener(new popupDismissListener());
    }


    /*使屏幕背景变暗*/
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }


    /*弹窗样式*/
    private void initview() {

        //使用适配器

        popWAdapterCaputre = new PopWAdapterCaputre(xRecyclerView);

        xRecyclerView.setAdapter(popWAdapterCaputre);

        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingMoreEnabled(false);


        popWAdapterCaputre.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup viewGroup, View view, int i) {
                switch (view.getId()) {

                    case R.id.capture_recived:
                        // The click position counts one row ahead of the adapter's data, so
                        // position 1 maps to the first coupon at index 0.
                        String couponId = popWAdapterCaputre.getDatas().get(i - 1).getId();
                        recivedCaptureHttp(couponId);
                        break;
                }
            }
        });

    }


    /*优惠券接口*/
    public void captureHttp(String id) {
        Log.w(TAG, "captureHttp:id " + id);
        ACache aCache = ACache.get(getActivity());

        Map<String, String> map = new HashMap<String, String>();
        map.put("method", "ShopCoupon.getList");
        map.put("session", aCache.getAsString("login"));
        map.put("distributorId", id);


        okgo okgo1 = new okgo<>();

        okgo1.okgohttpXR(getContext(), KeyConstants.str_common_url, map, CaptureRectivedJB.class, "可领取得优惠券", xRecyclerView);

        okgo1.callBack(new Cc<CaptureRectivedJB>() {
            @Override
            public void CallBack(CaptureRectivedJB tClass) {
                // An empty list shows a toast; a null data list takes the else branch and is
                // handed to setDatas as is.
                if (tClass.getData() != null && tClass.getData().isEmpty()) {
                    ToastUtil.show(context, "暂无更多数据");
                } else {
                    popWAdapterCaputre.setDatas(tClass.getData());
                }


            }
        });

    }


    /*领取优惠券接口*/
    public void recivedCaptureHttp(String id) {
        ACache aCache = ACache.get(getActivity());
        Map<String, String> map = new HashMap<String, String>();
        map.put("method", "ShopCoupon.receiveCoupon");
        map.put("session", aCache.getAsString("login"));
        map.put("couponId", id);


        okgo okgo1 = new okgo<>();

        okgo1.okgohttpObject(getContext(), KeyConstants.str_common_url, map, "点击领取得优惠券");


        okgo1.callBackObject(new CcObject<String>() {
            @Override
            public void CallBackObject(String result) {
                try {


                    JSONObject obj = new JSONObject(result);


                    String code = obj.getString("code");

                    // The parsed number is not kept, but a code that is not an integer throws here
                    // and the catch below ends the callback before the success check.
                    Integer.parseInt(code);

                    Log.w("State", code + "/");
                    if ("0".equals(code.trim())) {
                        ToastUtil.show(getContext(), "领取成功");
                    }
                } catch (Exception e) {

                }
            }
        });
    }


    /*减接口*/
    public void descCar(String id, int number, EditText editText, int groupPosition, int childPosition, Button jian_button, Button jia_button) {


        Log.w("desCar", id);
        ACache aCache = ACache.get(getActivity());


        Map<String, String> map = new HashMap<String, String>();
        map.put("method", "CartShop.cartCut");
        map.put("session", aCache.getAsString("login"));
        map.put("goodsId", id);

        map.put("totalShow", String.valueOf(1));
        map.put("number", String.valueOf(number));

        okgo okgo1 = new okgo<>();

        okgo1.okgohttpObject(getContext(), KeyConstants.str_common_url, map, "减少");
        okgo1.callBackObject(new CcObject<String>() {
            @Override
            public void CallBackObject(String result) {
                try {


                    JSONObject obj = new JSONObject(result);


                    String code = obj.getString("code");

                    int int_code = Integer.parseInt(code);

                    Log.w("State", code + "/");
                    String msg = null;
                    // Codes from 1 to 10000 match neither branch and leave the screen as it is.
                    if ("0".equals(code.trim())) {
                        String data = obj.getString("data");
                        JSONObject data_obj = new JSONObject(data);
                        String number = data_obj.getString("number");
                        String goods_price = data_obj.getString("goods_price");


                        tClassData.get(groupPosition).getList().get(childPosition).setNumber(number);
                        tClassData.get(groupPosition).getList().get(childPosition).setGoods_price(goods_price);

                        // The selection has not changed, but the id strings are rebuilt from
                        // tClassData after its edit.
                        createIds(tClassData);

                        myExpandableListAdapter.notifyAdapter(list_group, tClassData);

                        myExpandableListAdapter.notifyDataSetChanged();

                        // The totals come from the top-level "total" object, not from "data" as in
                        // the select reply.
                        String total = obj.getString("total");
                        JSONObject obj_total = new JSONObject(total);
                        String totalSelectedMoney = obj_total.getString("totalSelectedMoney");
                        String totalSelectedGoodsNumber = obj_total.getString("totalSelectedGoodsNumber");

                        totelPriceTv.setText("合计：" + totalSelectedMoney);

                        totalNumberTv.setText("结算（" + totalSelectedGoodsNumber + ")");

                    } else if (int_code > 10000) {
                        msg = obj.getString("msg");

                        ToastUtil.show(getContext(), msg);

                    }
                } catch (Exception e) {

                }
            }
        });
    }


    /*增加接口*/
    public void inserCar(String id, int number, EditText editText, String type, int groupPosition, int childPosition, Button jian_button, Button jia_button) {


        Log.w("InserCar", id);
        ACache aCache = ACache.get(getActivity());

        Map<String, String> map = new HashMap<String, String>();
        map.put("method", "CartShop.cartAdd");
        map.put("session", aCache.getAsString("login"));
        map.put("goodsId", id);
        map.put("totalShow", String.valueOf(1));
        map.put("number", String.valueOf(number));
        map.put("type", type);

        okgo okgo1 = new okgo<>();

        okgo1.okgohttpObject(getContext(), KeyConstants.str_common_url, map, "增加");
        okgo1.callBackObject(new CcObject<String>() {
            @Override
            public void CallBackObject(String result) {
                try {


                    JSONObject obj = new JSONObject(result);


                    String code = obj.getString("code");

                    int int_code = Integer.parseInt(code);

                    Log.w("State", code + "/");
                    String msg = null;
                    if ("0".equals(code.trim())) {
                        String data = obj.getString("data");
                        JSONObject data_obj = new JSONObject(data);
                        String number = data_obj.getString("number");
                        String goods_price = data_obj.getString("goods_price");

                        tClassData.get(groupPosition).getList().get(childPosition).setNumber(number);
                        tClassData.get(groupPosition).getList().get(childPosition).setGoods_price(goods_price);

                        Log.e(TAG, "CallBackObject: groupPosition" + groupPosition);

                        createIds(tClassData);

                        myExpandableListAdapter.notifyAdapter(list_group, tClassData);

                        myExpandableListAdapter.notifyDataSetChanged();

                        String total = obj.getString("total");
                        JSONObject obj_total = new JSONObject(total);
                        String totalSelectedMoney = obj_total.getString("totalSelectedMoney");
                        String totalSelectedGoodsNumber = obj_total.getString("totalSelectedGoodsNumber");

                        totelPriceTv.setText("合计：" + totalSelectedMoney);
                        totalNumberTv.setText("结算（" + totalSelectedGoodsNumber + ")");

                        // Example: the row showed 5 and plus was tapped; a normal reply of 6 gives
                        // no toast, while a reply of 4 means 5 > 4 and the stock toast shows.
                        if (number_add > Integer.valueOf(number)) {
                            ToastUtil.show(getContext(), "商品库存不足！");
                        }

                    } else if (int_code > 10000) {

                        msg = obj.getString("msg");
                        ToastUtil.show(getContext(), msg);

                        // The list is redrawn on an error reply too, so the row shows the model's
                        // quantity again.
                        myExpandableListAdapter.notifyDataSetChanged();

                    }
                } catch (Exception e) {

                }
            }
        });


        // Both buttons become clickable again as soon as the request is sent, without waiting for
        // the reply.
        jian_button.setClickable(true);
        jia_button.setClickable(true);
    }

    /*删除接口*/
    public void caridDelete(String companies_id, String goods_id) {


        Log.w("caridDelete", "companies_id=" + companies_id + "goods_id=" + goods_id);
        ACache aCache = ACache.get(getActivity());

        Map<String, String> map = new HashMap<String, String>();
        map.put("method", "CartShop.cartDel");
        map.put("session", aCache.getAsString("login"));
        //id
        map.put("distributorId", companies_id);
        //商品id
        map.put("cartId", goods_id);

        okgo okgo1 = new okgo<>();

        okgo1.okgohttpObject(getContext(), KeyConstants.str_common_url, map, "删除购物车");
        okgo1.callBackObject(new CcObject<String>() {
            @Override
            public void CallBackObject(String result) {
                try {


                    JSONObject obj = new JSONObject(result);


                    String code = obj.getString("code");

                    int int_code = Integer.parseInt(code);

                    Log.w("State", code + "/");
                    String msg = null;
                    if ("0".equals(code.trim())) {

                        String data = obj.getString("data");

                        // The data field is compared as raw text, so only the exact string "[]"
                        // counts as an empty cart.
                        if (!"[]".equals(data)) {

                            getDataCarBying(context);

                        } else {
                            totelPriceTv.setText("合计：0");

                            totalNumberTv.setText("结算（0)");

                            List list = new ArrayList<>();

                            // The same empty list is used for both headers and goods.
                            myExpandableListAdapter.notifyAdapter(list, list);


                            aBoolean_add_goods = true;

                            //无数据判断
                            if (aBoolean_no_affica) {
                                wushuju_zi.setText("购物车里空空如也，快去挑选吧");
                                txjf_yin_tu.setBackgroundResource(R.mipmap.nothing_lhl_gwc);
                                wushuju.setVisibility(View.VISIBLE);
                                scrollView.setVisibility(View.GONE);
                                // The return skips the notifyDataSetChanged below; the adapter
                                // already holds the empty lists from notifyAdapter.
                                return;
                            }
                            Log.e(TAG, "CallBackObject:失效商品不为空");
                            scrollView.setVisibility(View.VISIBLE);
                            wushuju.setVisibility(View.GONE);
                            // Expired goods still exist, so the scroll view stays visible and only
                            // the valid shop headers are dropped.
                            list_group.clear();
                        }


                        myExpandableListAdapter.notifyDataSetChanged();


                    } else if (int_code > 10000) {

                        msg = obj.getString("msg");
                        ToastUtil.show(getContext(), msg);


                        myExpandableListAdapter.notifyDataSetChanged();

                    }
                } catch (Exception e) {

                    String strE = e.getMessage();
                }
            }
        });
    }


    /*全部删除*/
    public void carAllDelete() {

        ACache aCache = ACache.get(getActivity());

        Map<String, String> map = new HashMap<String, String>();
        map.put("method", "CartShop.cartClean");
        map.put("session", aCache.getAsString("login"));

        okgo okgo1 = new okgo<>();

        okgo1.okgohttpObject(getContext(), KeyConstants.str_common_url, map, "清空");
        okgo1.callBackObject(new CcObject<String>() {
            @Override
            public void CallBackObject(String result) {
                try {


                    JSONObject obj = new JSONObject(result);


                    String code = obj.getString("code");

                    int int_code = Integer.parseInt(code);

                    Log.w("State", code + "/");


                    String msg = null;
                    if ("0".equals(code.trim())) {

                        List list = new ArrayList<>();

                        myExpandableListAdapter.notifyAdapter(list, list);

                        myExpandableListAdapter.notifyDataSetChanged();

                        totelPriceTv.setText("合计：0");

                        totalNumberTv.setText("结算（0)");

                        // The flag is set before the box is unticked below; the select-all
                        // listener then only logs, so no deselect request goes out for goods that
                        // are gone.
                        aBoolean_add_goods = true;
                        aBoolean_no_affica = true;

                        //添加空数据
                        wushuju_zi.setText("购物车里空空如也，快去挑选吧");
                        scrollView.setVisibility(View.GONE);
                        txjf_yin_tu.setBackgroundResource(R.mipmap.nothing_lhl_gwc);
                        wushuju.setVisibility(View.VISIBLE);
                        checkboxCarFragment.setChecked(false);

                    } else if (int_code > 10000) {

                        msg = obj.getString("msg");
                        ToastUtil.show(getContext(), msg);

                    }

                } catch (Exception e) {

                }
            }
        });
    }

    /*全选反选*/
    private Boolean checkAll = false;

    /**
     * Sets the select-all listener. It also fires when code calls setChecked with a new state, not
     * only on taps. With goods present, ticking selects every line and sends all ids with type 1,
     * and unticking unselects every line and sends all ids with type -1.
     */
    public void chexhbos() {
        checkboxCarFragment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (aBoolean_add_goods) {
                    Log.e("购物车得数据有无", "无");
                } else {
                    List<CarByingJB.DataBean.ListBean> list = new ArrayList<>();

                    List<CarByingJB.DataBean> dataBeanList = new ArrayList<>();
                    Log.e(TAG, "onCheckedChanged: dataBeanList" + tClassData.size());
                    // No loaded goods means no request; the box just changes state.
                    if (tClassData == null || tClassData.size() == 0) {

                        Log.w(TAG, "onCheckedChanged:else elseelseelse");
                    } else {

                        if (isChecked) {

                            checkAll = isChecked;
                            Log.e(TAG, "onCheckedChanged: isChecked:" + isChecked);
                            // Walks list_group by index into tClassData, so both must hold the
                            // same number of shops, as getDataCarBying builds them. Example: shops
                            // with 2 and 1 lines get all three lines set to "1", and createIds
                            // gives goodsId "a,b,c" and unGoodsId "".
                            for (int i = 0; i < list_group.size(); i++) {
                                //店铺选中
                                list_group.get(i).setaBoolean_Info(true);
                                //商品选中
                                for (int n = 0; n < tClassData.get(i).getList().size(); n++) {
                                    tClassData.get(i).getList().get(n).setSelected("1");
                                }

                            }
                            //更新数据
                            myExpandableListAdapter.notifyAdapter(list_group, tClassData);
                            myExpandableListAdapter.notifyDataSetChanged();

                            //获取有效商品ID；
                            createIds(tClassData);
                            //接口goodsID , type=1
                            checkboxedHttp(goodsId, 1);

                        } else {

                            // After every line is set to "0", createIds puts every id into
                            // unGoodsId and leaves goodsId empty.
                            checkAll = isChecked;
                            Log.e(TAG, "onCheckedChanged: isChecked:" + isChecked);
                            for (int i = 0; i < list_group.size(); i++) {
                                list_group.get(i).setaBoolean_Info(false);

                                for (int n = 0; n < tClassData.get(i).getList().size(); n++) {
                                    tClassData.get(i).getList().get(n).setSelected("0");
                                }
                            }

                            myExpandableListAdapter.notifyAdapter(list_group, tClassData);
                            myExpandableListAdapter.notifyDataSetChanged();
                            //获取有效商品ID；
                            createIds(tClassData);

                            //接口unGoodsId , type=-1
                            checkboxedHttp(unGoodsId, -1);
                        }
                    }

                }
            }
        });
    }


    /*单选接口*/
    public void checkboxedHttp(String goodsId, int type) {

        Log.w("checkbox_list_cartid", goodsId);
        Log.w("checkbox_type", "" + type);
        ACache aCache = ACache.get(getActivity());

        Map<String, String> map = new HashMap<String, String>();
        map.put("method", "CartShop.cartSelected");
        map.put("session", aCache.getAsString("login"));
        map.put("type", String.valueOf(type));
        map.put("cartId", goodsId);

        okgo okgo1 = new okgo<>();

        okgo1.okgohttpObject(getContext(), KeyConstants.str_common_url, map, "选中");
        okgo1.callBackObject(new CcObject<String>() {
            @Override
            public void CallBackObject(String result) {
                try {


                    JSONObject obj = new JSONObject(result);


                    String code = obj.getString("code");

                    int int_code = Integer.parseInt(code);

                    Log.w("State", code + "/");
                    String msg = null;
                    // The list is redrawn for any reply that parses, before the code is checked.
                    myExpandableListAdapter.notifyDataSetChanged();
                    if ("0".equals(code.trim())) {

                        String data = obj.getString("data");
                        JSONObject obj_total = new JSONObject(data);
                        String totalMoney = obj_total.getString("totalSelectedMoney");
                        String totalSelectedGoodsNumber = obj_total.getString("totalSelectedGoodsNumber");

                        totelPriceTv.setText("合计：" + totalMoney);
                        Log.e(TAG, "CallBackObject: " + totalSelectedGoodsNumber);

                        totalNumberTv.setText("结算（" + totalSelectedGoodsNumber + ")");

                        // Example: the box is ticked and the reply says "0" selected. Unticking
                        // fires the listener, which unselects every line and sends type -1; that
                        // reply also says "0", but the box is already unticked, so no further
                        // change event fires and the chain stops.
                        if ("0".equals(totalSelectedGoodsNumber.trim())) {
                            checkboxCarFragment.setChecked(false);
                        }


                    } else if (int_code > 10000) {

                        msg = obj.getString("msg");
                        ToastUtil.show(getContext(), msg);

                    }
                } catch (Exception e) {

                }
            }


        });
    }

    /**
     * Removes duplicates from li2 in place, keeping the first copy of each value in its original
     * order, and returns the same list. Example: [a,b,a,c,b] loses a at index 2 when i is 0, then
     * b at index 3 when i is 1, leaving [a,b,c]. Scanning j downward keeps the indices still to
     * check valid after each removal; an element at position i must not be null.
     */
    public List removedBoth(List<String> li2) {

        for (int i = 0; i < li2.size(); i++) {
            for (int j = li2.size() - 1; j > i; j--) {
                if (li2.get(i).equals(li2.get(j))) {
                    li2.remove(j);
                }
            }
        }
        return li2;
    }


    /*箭头*/
    public void popuindowDtialW(String goodsId, String editext_number, String img_url, String price, int groupPosition, int childPosition, String danwei) {


        Log.e(TAG, "popuindowDtialW:2editext_number" + editext_number);


        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_window_capute_detial, null);

        TextView tv = (TextView) popupView.findViewById(R.id.tv_click_shut_up_detial);

        ImageView imageView = (ImageView) popupView.findViewById(R.id.iv_main_img_goods_detial);

        //数量阶梯
        LinearLayout layoutLadder0_detial = (LinearLayout) popupView.findViewById(R.id.layout_ladder_0_detial);
        LinearLayout layoutLadder1_detial = (LinearLayout) popupView.findViewById(R.id.layout_ladder_1_detial);
        LinearLayout layoutLadder2_detial = (LinearLayout) popupView.findViewById(R.id.layout_ladder_2_detial);
        LinearLayout layoutLadder3_detial = (LinearLayout) popupView.findViewById(R.id.layout_ladder_3_detial);
        TextView ladderXiangNumber1_detial = (TextView) popupView.findViewById(R.id.ladder_xiang_number1_detial);
        TextView ladderPriceXiang1_detial = (TextView) popupView.findViewById(R.id.ladder_price_xiang1_detial);
        TextView ladderXiangNumber2_detial = (TextView) popupView.findViewById(R.id.ladder_xiang_number2_detial);
        TextView ladderPriceXiang2_detial = (TextView) popupView.findViewById(R.id.ladder_price_xiang2_detial);
        TextView ladderXiangNumber3_detial = (TextView) popupView.findViewById(R.id.ladder_xiang_number3_detial);
        TextView ladderPriceXiang3_detial = (TextView) popupView.findViewById(R.id.ladder_price_xiang3_detial);
        TextView tv_price_no_skill_ladder_detial = (TextView) popupView.findViewById(R.id.tv_price_no_skill_ladder_detial);


        //加减号
        Button btnDecrease = (Button) popupView.findViewById(R.id.btnDecrease);
        Button btnIncrease = (Button) popupView.findViewById(R.id.btnIncrease);
        etAmount = (EditText) popupView.findViewById(R.id.etAmount);

        // The popup starts from the quantity the row showed.
        etAmount.setText(editext_number);
        Log.e(TAG, "popuindowDtialW:3 editext_number" + editext_number);

        // Both buttons go to this fragment's onClick, which edits etAmount.
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);

        // Loaded with the application context and cropped to a square.
        Glide.with(getActivity().getApplicationContext())
                .load(img_url)
                .bitmapTransform(new CropSquareTransformation(getActivity().getApplicationContext()))
                .into(imageView);
        //购物车请求数量阶梯

        Log.e(TAG, "CallBackObject: no_skill_ladder" + price);

        ACache aCache = ACache.get(getActivity());

        Map<String, String> map = new HashMap<String, String>();
        // This request carries only the method and goods id, no session.
        map.put("method", "DistributorGoods.ladderList");
        map.put("goodsId", goodsId);

        okgo okgo1 = new okgo<>();

        okgo1.okgohttpObject(getContext(), KeyConstants.str_common_url, map, "阶梯价格接口");

        okgo1.callBackObject(new CcObject<String>() {
            @Override
            public void CallBackObject(String result) {
                try {


                    JSONObject obj = new JSONObject(result);


                    String code = obj.getString("code");

                    int int_code = Integer.parseInt(code);

                    Log.w("State", code + "/");
                    if ("0".equals(code.trim())) {
                        JSONArray ladderList = obj.getJSONArray("data");
                        Log.e(TAG, "CallBackObject: ladder" + ladderList.length());

                        // One tier shows rows 0 and 1, two tiers up to row 2, three up to row 3,
                        // and none hides all rows and shows the single price with its unit. More
                        // than three tiers matches no branch and leaves the rows as the layout set
                        // them.
                        if (1 == ladderList.length()) {
                            layoutLadder0_detial.setVisibility(View.VISIBLE);
                            layoutLadder1_detial.setVisibility(View.VISIBLE);
                            layoutLadder3_detial.setVisibility(View.GONE);
                            layoutLadder2_detial.setVisibility(View.GONE);

                            tv_price_no_skill_ladder_detial.setVisibility(View.GONE);
                        } else if (2 == ladderList.length()) {
                            layoutLadder0_detial.setVisibility(View.VISIBLE);
                            layoutLadder1_detial.setVisibility(View.VISIBLE);
                            layoutLadder2_detial.setVisibility(View.VISIBLE);
                            layoutLadder3_detial.setVisibility(View.GONE);
                            tv_price_no_skill_ladder_detial.setVisibility(View.GONE);
                        } else if (3 == ladderList.length()) {
                            layoutLadder0_detial.setVisibility(View.VISIBLE);
                            layoutLadder1_detial.setVisibility(View.VISIBLE);
                            layoutLadder2_detial.setVisibility(View.VISIBLE);
                            layoutLadder3_detial.setVisibility(View.VISIBLE);
                            tv_price_no_skill_ladder_detial.setVisibility(View.GONE);
                        } else if (ladderList.length() == 0) {
                            layoutLadder0_detial.setVisibility(View.GONE);
                            layoutLadder1_detial.setVisibility(View.GONE);
                            layoutLadder3_detial.setVisibility(View.GONE);
                            layoutLadder2_detial.setVisibility(View.GONE);
                            tv_price_no_skill_ladder_detial.setText("¥" + price + "/" + danwei);
                        }

                        for (int i = 0; i <= ladderList.length(); i++) {

                            String min = null;
                            String max = null;
                            String text = null;
                            // Inside the loop price is the tier's price from the reply; the
                            // method's price parameter is used only for the no-tier text above.
                            String price = "";


                            JSONObject new_obj_data;
                            try {
                                new_obj_data = ladderList.getJSONObject(i);
                                min = new_obj_data.getString("min");
                                max = new_obj_data.getString("max");
                                text = new_obj_data.getString("text");
                                price = new_obj_data.getString("price");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                            if (!"0".equals(max)) {
                                String description = "-" + max;
                            }
                            // Tier index 0, 1 and 2 fill the first, second and third rows.
                            if (i == 0) {
                                ladderPriceXiang1_detial.setText("¥" + price);
                                ladderXiangNumber1_detial.setText(text);
                            } else if (i == 1) {
                                ladderPriceXiang2_detial.setText("¥" + price);
                                ladderXiangNumber2_detial.setText(text);
                            } else if (i == 2) {
                                ladderPriceXiang3_detial.setText("¥" + price);
                                ladderXiangNumber3_detial.setText(text);
                            }
                        }


                    }

                } catch (Exception e) {

                }
            }
        });


        // Confirm: takes the typed quantity, writes it into the row field and model, redraws,
        // sends it to the server and closes the popup.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // etAmount takes digits only; an empty field or 0 counts as the least quantity, 1.
                String typed = etAmount.getText().toString().trim();
                int number = Math.max(1, typed.isEmpty() ? 1 : Integer.valueOf(typed));
                itemEtAmount_et.setText(String.valueOf(number)); //更新数量

                // The model is updated before the request, so the row shows the new quantity at
                // once; the reply then writes the server's number and price over it.
                tClassData.get(groupPosition).getList().get(childPosition).setNumber(number + "");

                createIds(tClassData);

                myExpandableListAdapter.notifyAdapter(list_group, tClassData);

                myExpandableListAdapter.notifyDataSetChanged();

                // Sent with type "1", unlike the plus button, which sends an empty type through
                // inserCar.
                inserCar2(goodsId, number, itemEtAmount_et, "1", groupPosition, childPosition);


                // Dismissing runs popupDismissListener, which undims the window.
                getmPopupWindowDetial.dismiss();

                myExpandableListAdapter.notifyDataSetChanged();
            }
        });


        // Full width and only as tall as its content, unlike the half-screen coupon popup.
        getmPopupWindowDetial = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        getmPopupWindowDetial.setTouchable(true);
        getmPopupWindowDetial.setOutsideTouchable(false);
        getmPopupWindowDetial.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // 设置好参数之后再show
        backgroundAlpha(0.5f);
        getmPopupWindowDetial.setAnimationStyle(R.style.touxiang_PopupAnimation);   //设置动画
        getmPopupWindowDetial.showAtLocation(popupView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        getmPopupWindowDetial.setOnDismissListener(new popupDismissListener());
    }

    /**
     * Handles the quantity popup's minus and plus buttons by reading and rewriting etAmount.
     */
    @Override
    public void onClick(View v) {
        // 商品数量减1
        switch (v.getId()) {
            case R.id.btnDecrease:
                amount = Integer.valueOf(etAmount.getText().toString());
                // The minus button stops at 1: 3 becomes 2, and 1 stays 1.
                if (amount > 1) {
                    --amount;
                    etAmount.setText(String.valueOf(amount));
                }
                break;
            // 商品数量加1
            case R.id.btnIncrease:
                amount = Integer.valueOf(etAmount.getText().toString());
                // The plus button has no upper limit here; the server decides the accepted number
                // when confirm sends it.
                ++amount;
                etAmount.setText(String.valueOf(amount));
                break;
            default:
                break;
        }
    }


    /*增加接口*/
    public void inserCar2(String id, int number, EditText editText, String type, int groupPosition, int childPosition) {


        // Same request as inserCar; the number and the price of the step it reaches are written
        // back. It shows no stock toast and does not touch any buttons.
        Log.w("InserCar", id);
        // Unlike inserCar, an error code only shows the message and does not redraw the list.
        ACache aCache = ACache.get(getActivity());

        Map<String, String> map = new HashMap<String, String>();
        map.put("method", "CartShop.cartAdd");
        map.put("session", aCache.getAsString("login"));
        map.put("goodsId", id);
        map.put("totalShow", String.valueOf(1));
        map.put("number", String.valueOf(number));
        map.put("type", type);

        okgo okgo1 = new okgo<>();

        okgo1.okgohttpObject(getContext(), KeyConstants.str_common_url, map, "增加");
        okgo1.callBackObject(new CcObject<String>() {
            @Override
            public void CallBackObject(String result) {
                try {


                    JSONObject obj = new JSONObject(result);


                    String code = obj.getString("code");

                    int int_code = Integer.parseInt(code);

                    Log.w("State", code + "/");
                    String msg = null;
                    if ("0".equals(code.trim())) {
                        String data = obj.getString("data");
                        JSONObject data_obj = new JSONObject(data);
                        String number = data_obj.getString("number");


                        tClassData.get(groupPosition).getList().get(childPosition).setNumber(number);
                        tClassData.get(groupPosition).getList().get(childPosition).setGoods_price(data_obj.getString("goods_price"));

                        createIds(tClassData);

                        myExpandableListAdapter.notifyAdapter(list_group, tClassData);

                        myExpandableListAdapter.notifyDataSetChanged();

                        String total = obj.getString("total");
                        JSONObject obj_total = new JSONObject(total);
                        String totalSelectedMoney = obj_total.getString("totalSelectedMoney");
                        String totalSelectedGoodsNumber = obj_total.getString("totalSelectedGoodsNumber");

                        totelPriceTv.setText("合计：" + totalSelectedMoney);
                        totalNumberTv.setText("结算（" + totalSelectedGoodsNumber + ")");

                    } else if (int_code > 10000) {

                        msg = obj.getString("msg");
                        ToastUtil.show(getContext(), msg);


                    }
                } catch (Exception e) {

                }
            }
        });

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Only calls super.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    //监听popupwindow的关闭事件，关闭之后让背景恢复到不变暗的状态，否则背景会一直是变暗的状态
    class popupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }

}
