/*
 * Builds a shopping home screen: it inflates the layout, binds its views, then fires separate
 * asynchronous requests to KeyConstants.str_common_url, choosing the backend operation through a
 * "method" parameter, for a carousel banner, a six-tile ad grid, a single flash-sale highlight
 * card and a paged goods list. Four tabs share one set of list controls: int_click_static records
 * which tab is selected and startIndex holds its page number, and both the tab clicks in onclick
 * and the pull-to-refresh handlers read and reset these two fields. Each reply callback returns
 * early if the fragment's view is already gone, and otherwise fills the bound views. Taps on list
 * items open a goods detail screen or a shop screen, and the cart button both sends a local
 * broadcast and posts a cart-add request through addByCar. A one-shot receiver for scan results
 * and a camera-permission check before opening the capture screen complete the fragment.
 */
package com.example.hp.cloudbying.shouye;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.example.hp.cloudbying.R;
import com.example.hp.cloudbying.SaoMiaoResultActivity;
import com.example.hp.cloudbying.owner.youhuijuan.Youhuijuan_MainActivity;
import com.example.hp.cloudbying.shouye.activity.DetialRecommendActivity;
import com.example.hp.cloudbying.shouye.activity.ShopGoodsActivity2;
import com.example.hp.cloudbying.shouye.adapter.HotSaleAdapter;
import com.example.hp.cloudbying.shouye.adapter.MiaoShaAdapter;
import com.example.hp.cloudbying.shouye.adapter.NewGoodsAdapter;
import com.example.hp.cloudbying.shouye.adapter.RecommendAdapter;
import com.example.hp.cloudbying.shouye.util.ZxfBanner;
import com.example.hp.cloudbying.utils.ACache;
import com.example.hp.cloudbying.utils.KeyConstants;
import com.example.hp.cloudbying.utils.ProgressButtonWite;
import com.example.hp.cloudbying.utils.SnapUpCountDownTimerViewRad;
import com.example.hp.cloudbying.utils.ToastUtil;
import com.example.hp.cloudbying.utils.base.ProgressDialogUtil;
import com.example.hp.cloudbying.utils.bean.GetNewBAdvertiseJB;
import com.example.hp.cloudbying.utils.bean.MiaoShaJB;
import com.example.hp.cloudbying.utils.bean.NewShouyeShopsAdvertismentJB;
import com.example.hp.cloudbying.utils.bean.RecommendGoodsJB;
import com.example.hp.cloudbying.utils.okGoUtil.Cc;
import com.example.hp.cloudbying.utils.okGoUtil.CcObject;
import com.example.hp.cloudbying.utils.okGoUtil.okgo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.yhsj.event.OnItemChildClickListener;
import xyz.yhsj.event.OnItemClickListener;

/**
 * 新版B端
 */

public class NewBShouYeFragment extends Fragment {

    /**
     * Log tag shared by the pull-to-refresh handlers, the item-click logging and the flash-sale
     * card logging.
     */
    private static final String TAG = "NewBShouYeFragment";
    @BindView(R.id.new_b_shouye_banner)
    ZxfBanner newBShouyeBanner;
    @BindView(R.id.new_b_shouye_top_backgroud)
    ImageView newBShouyeTopBackgroud;
    @BindView(R.id.new_b_img_1)
    RelativeLayout newBImg1;
    @BindView(R.id.new_b_img_2)
    RelativeLayout newBImg2;
    @BindView(R.id.new_b_img_3)
    RelativeLayout newBImg3;
    @BindView(R.id.new_b_img_4)
    RelativeLayout newBImg4;
    @BindView(R.id.shueye_tv_1_content)
    ImageView shueyeTv1Content;
    @BindView(R.id.shueye_tv_2_content)
    ImageView shueyeTv2Content;
    @BindView(R.id.shueye_tv_3_content)
    ImageView shueyeTv3Content;
    @BindView(R.id.shueye_tv_4_content)
    ImageView shueyeTv4Content;
    @BindView(R.id.rv_new_goods)
    XRecyclerView rvNewGoods;
    @BindView(R.id.rv_hot_sale)
    XRecyclerView rvHotSale;
    @BindView(R.id.rv_recommed)
    XRecyclerView rvRecommed;
    LinearLayoutManager linearLayoutManager;
    @BindView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView pullRefreshScrollview;
    @BindView(R.id.shueye_tv_1_rv)
    RelativeLayout shueyeTv1Rv;
    @BindView(R.id.shueye_tv_2_rv)
    RelativeLayout shueyeTv2Rv;
    @BindView(R.id.shueye_tv_3_rv)
    RelativeLayout shueyeTv3Rv;
    @BindView(R.id.shouye_tv_4_rv)
    RelativeLayout shouyeTv4Rv;
    @BindView(R.id.shueye_line_1)
    View shueyeLine1;
    @BindView(R.id.shueye_line_2)
    View shueyeLine2;
    @BindView(R.id.shueye_line_3)
    View shueyeLine3;
    @BindView(R.id.shueye_line_4)
    View shueyeLine4;
    @BindView(R.id.iv_6_1)
    ImageView iv61;
    @BindView(R.id.iv_6_2)
    ImageView iv62;
    @BindView(R.id.iv_6_3)
    ImageView iv63;
    @BindView(R.id.iv_6_4)
    ImageView iv64;
    @BindView(R.id.iv_6_5)
    ImageView iv65;
    @BindView(R.id.iv_6_6)
    ImageView iv66;
    @BindView(R.id.iv_recived_quan_rv1)
    ImageView ivRecivedQuanRv1;
    @BindView(R.id.iv_recived_quan_rv2)
    ImageView ivRecivedQuanRv2;
    @BindView(R.id.iv_recived_quan_rv3)
    ImageView ivRecivedQuanRv3;
    @BindView(R.id.iv_recived_quan_rv4)
    ImageView ivRecivedQuanRv4;
    private ProgressDialogUtil progressDialogUtil;
    @BindView(R.id.shueye_4)
    LinearLayout shueye4;
    @BindView(R.id.ll_new_shouye_b)
    LinearLayout llNewShouyeB;
    @BindView(R.id.ll_xianshi_new_b)
    LinearLayout llXianshiNewB;
    @BindView(R.id.mioasha_sale_img_miaosha_new_b22)
    ImageView mioashaSaleImgMiaoshaNewB22;
    @BindView(R.id.tv_hot_sale_recommend_miaosha_new_b22)
    TextView tvHotSaleRecommendMiaoshaNewB22;
    @BindView(R.id.guige_shouye)
    TextView guigeShouye;
    @BindView(R.id.tv_price_hot_sale_goods_miaosha_new_b22)
    TextView tvPriceHotSaleGoodsMiaoshaNewB22;
    @BindView(R.id.tv_price_hot_sale_goods_miaosha2_new_b22)
    TextView tvPriceHotSaleGoodsMiaosha2NewB22;
    @BindView(R.id.progress_btn_white_new_b22)
    ProgressButtonWite progressBtnWhiteNewB22;
    @BindView(R.id.tv_have_recived_miaosha_new_b22)
    TextView tvHaveRecivedMiaoshaNewB22;
    @BindView(R.id.time_start_end_red22)
    SnapUpCountDownTimerViewRad timeStartEndRed22;
    @BindView(R.id.danwei_miaosha_new_b22)
    TextView danweiMiaoshaNewB22;
    @BindView(R.id.miaosha_xr_shouye)
    XRecyclerView miaoshaXrShouye;
    private ACache aCache;
    Unbinder unbinder;
    /**
     * Page number for the list of the selected tab, starting at 1. Tab switches and pull-down
     * reset it to 1, and pull-up increments it before requesting, so the second pull-up after a
     * tab switch asks for page 3.
     */
    int startIndex = 1;

    /**
     * Banner image URLs in server order, cleared and refilled on every banner reply and then
     * deduplicated before display.
     */
    private List<String> list_map = new ArrayList<>();
    private NewGoodsAdapter newGoodsAdapter;
    private HotSaleAdapter hotSaleAdapter;
    private RecommendAdapter recommendAdapter;
    private MiaoShaAdapter miaoShaAdapter;
    private int mProgress;
    private String[] imgs;

    List<String> img = new ArrayList<>();
    private String scan_search_result;
    /**
     * Goods id and distributor id of the first flash-sale item, set by the RecommedGoods4_1 reply
     * and read when the flash-sale card is tapped; both stay null until that reply arrives.
     */
    private String goods_xiaosha_id;
    private String ghs_miaosha_id;
    /**
     * Selected tab: 1 recommended, 2 hot, 3 new, 4 flash sale. The pull-to-refresh handlers
     * dispatch on it, so it must always match the list that is visible.
     */
    private int int_click_static = 1;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_new_bshou_ye_fragment, container, false);
        // Binding must happen before the calls below, because they and their callbacks touch the
        // @BindView fields.
        unbinder = ButterKnife.bind(this, view);
        aCache = ACache.get(getActivity());
        Log.e("lhw", "onStart: 消息-公告-时间-参数" + aCache.getAsString("xiaoxi_gonggao_shijian"));

        // These three requests run asynchronously and in parallel; their replies can arrive in any
        // order, and each fills only its own views.
        dvertisementImg();
        RecommedGoods4_1();
        kinds_advertisements();

        // Start with the first tab's underline shown, which matches int_click_static = 1 and the
        // RecommedGoods1(1) request below.
        shueyeLine1.setVisibility(View.VISIBLE);
        shueyeLine4.setVisibility(View.GONE);
        shueyeLine2.setVisibility(View.GONE);
        shueyeLine3.setVisibility(View.GONE);

        // The refresh listeners are set up before the first list request, so a pull is handled as
        // soon as the view is shown.
        initview();
        RecommedGoods1(1);
        return view;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void dvertisementImg() {
        // Position 1 selects the carousel ad slot (首页轮播广告), and position 67 in
        // kinds_advertisements selects the six-tile slot; both use the same Base.adList method.
        Map<String, String> map = new HashMap<>();
        map.put("method", "Base.adList");
        map.put("positionId", "1");  //首页轮播广告
        final okgo<GetNewBAdvertiseJB> request = new okgo<>();
        request.okgohttp(getContext(), KeyConstants.str_common_url, map, GetNewBAdvertiseJB.class, "获取广告位失败！");
        request.callBack(new Cc<GetNewBAdvertiseJB>() {
            @Override
            public void CallBack(GetNewBAdvertiseJB tClass) {
                // getView() is null once onDestroyView has run, so the bound fields must not be
                // used; the same check opens every list callback below.
                if (getView() == null) return;
                int code = tClass.getCode();
                if (code == 0) {
                    // The list is cleared first so that a repeated call replaces the banner
                    // contents instead of appending to them.
                    list_map.clear();
                    for (int i = 0; i < tClass.getData().size(); i++) {
                        list_map.add(tClass.getData().get(i).getThumb_url());
                        Log.w("获取广告位", list_map.get(i));
                    }
                    //去除重复的图片地址
                    for (int i = 0; i < list_map.size() - 1; i++) {
                        // For each index i, this walks backward from the end and removes later
                        // copies of entry i. Walking backward keeps the not-yet-visited indexes
                        // valid after a removal. Example: [a,b,a,c,b] becomes [a,b,c,b] at i=0,
                        // then [a,b,c] at i=1, so the first occurrence and the original order are
                        // kept.
                        for (int j = list_map.size() - 1; j > i; j--) {
                            if (list_map.get(j).equals(list_map.get(i))) {
                                list_map.remove(j);
                            }
                        }
                    }
                    // The deduplicated URL list goes to the banner in one call, and display()
                    // starts the carousel.
                    newBShouyeBanner.loadData(getContext(), list_map).display();
                    newBShouyeBanner.setBannerClicklistener(new ZxfBanner.BannerClicklistener() {
                        @Override
                        public void onClickListener(int pos) {
                        }
                    });
                } else {
                    Toast.makeText(getContext(), "获取广告位失败", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    public void kinds_advertisements() {

        Map<String, String> params = new HashMap<>();
        params.put("method", "Base.adList");
        params.put("positionId", "67");
        final okgo<NewShouyeShopsAdvertismentJB> request = new okgo<>();
        request.okgohttp(getContext(), KeyConstants.str_common_url, params, NewShouyeShopsAdvertismentJB.class, "6张广告位");
        request.callBack(new Cc<NewShouyeShopsAdvertismentJB>() {
            @Override
            public void CallBack(NewShouyeShopsAdvertismentJB tClass) {
                if (getView() == null) return;

                // Images load only when exactly six entries arrive; with any other count, all six
                // tiles are left as they are. The order is reversed: data index 5 goes to iv61 and
                // index 0 goes to iv66, and every tile gets the same corner rounding of 5 with
                // margin 0.
                if (tClass.getData().size() == 6) {
                    Glide.with(getActivity())
                            .load(tClass.getData().get(5).getThumb_url())
                            .bitmapTransform(new RoundedCornersTransformation(getActivity(), 5, 0, RoundedCornersTransformation.CornerType.ALL))
                            .into(iv61);
                    Glide.with(getActivity())
                            .load(tClass.getData().get(4).getThumb_url())
                            .bitmapTransform(new RoundedCornersTransformation(getActivity(), 5, 0, RoundedCornersTransformation.CornerType.ALL))
                            .into(iv62);
                    Glide.with(getActivity())
                            .load(tClass.getData().get(3).getThumb_url())
                            .bitmapTransform(new RoundedCornersTransformation(getActivity(), 5, 0, RoundedCornersTransformation.CornerType.ALL))
                            .into(iv63);
                    Glide.with(getActivity())
                            .load(tClass.getData().get(2).getThumb_url())
                            .bitmapTransform(new RoundedCornersTransformation(getActivity(), 5, 0, RoundedCornersTransformation.CornerType.ALL))
                            .into(iv64);
                    Glide.with(getActivity())
                            .load(tClass.getData().get(1).getThumb_url())
                            .bitmapTransform(new RoundedCornersTransformation(getActivity(), 5, 0, RoundedCornersTransformation.CornerType.ALL))
                            .into(iv65);
                    Glide.with(getActivity())
                            .load(tClass.getData().get(0).getThumb_url())
                            .bitmapTransform(new RoundedCornersTransformation(getActivity(), 5, 0, RoundedCornersTransformation.CornerType.ALL))
                            .into(iv66);
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife clears the bound view fields here. Nothing may touch them after this point,
        // so a reply that comes later (getView() is then null) returns at once.
        unbinder.unbind();
    }

    private void initview() {
        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page, on
        // the same scroll view.
        pullRefreshScrollview.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshScrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                Log.w(TAG, "onPullDownToRefresh: 111111111111111");

                // Pull-down always restarts at page 1 for the current tab. Tab numbers map to
                // methods out of name order: 2 calls RecommedGoods3 (hot) and 3 calls
                // RecommedGoods2 (new).
                startIndex = 1;
                if (int_click_static == 1) {
                    RecommedGoods1(startIndex);
                } else if (int_click_static == 2) {
                    RecommedGoods3(startIndex);
                } else if (int_click_static == 3) {
                    RecommedGoods2(startIndex);
                } else if (int_click_static == 4) {
                    RecommedGoods4(startIndex);
                }
                // This runs right after the request is started, not when the reply arrives, so the
                // refresh indicator is dismissed while the data is still loading.
                pullRefreshScrollview.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                Log.w(TAG, "onPullDownToRefresh: 222222222222222222222");
                // The page is incremented before dispatch, so a pull-up from page 1 requests page
                // 2 for the selected tab.
                startIndex++;
                if (int_click_static == 1) {
                    // Every pull-up also reloads the flash-sale highlight card, whatever tab is
                    // selected.
                    RecommedGoods4_1();
                    RecommedGoods1(startIndex);
                } else if (int_click_static == 2) {
                    RecommedGoods4_1();
                    RecommedGoods3(startIndex);
                } else if (int_click_static == 3) {
                    RecommedGoods4_1();
                    RecommedGoods2(startIndex);
                } else if (int_click_static == 4) {
                    RecommedGoods4_1();
                    RecommedGoods4(startIndex);
                }
                pullRefreshScrollview.onRefreshComplete();
            }
        });
    }

    /**
     * 热销
     *
     * @param page
     */

    public void RecommedGoods3(int page) {
        Log.w("hot_str_city_id", KeyConstants.str_city_id);
        // When no city id is set, the default "283" is written into the shared static
        // KeyConstants.str_city_id, so every later request in the app sees it too. Every list
        // method here repeats this check.
        if (TextUtils.isEmpty(KeyConstants.str_city_id)) {
            KeyConstants.str_city_id = "283";
        }
        Map<String, String> map = new HashMap<>();
        map.put("method", "DistributorGoods.getList");
        map.put("type", "hot");
        map.put("cityId", KeyConstants.str_city_id);
        // The request asks for 10 items per page; the page arrives as a string and reflects the
        // caller's startIndex.
        map.put("page", page + "");
        map.put("number", "10");
        okgo<RecommendGoodsJB> request = new okgo<>();
        request.okgohttpXR2(getContext(), KeyConstants.str_common_url, map, RecommendGoodsJB.class, "热销获取失败", rvHotSale);
        request.callBack(new Cc<RecommendGoodsJB>() {
            @Override
            public void CallBack(RecommendGoodsJB tClass) {
                if (getView() == null) return;
                // An empty page only shows the "no more goods" toast and leaves the list
                // unchanged, while startIndex stays incremented.
                if (tClass.getData().size() == 0) {
                    ToastUtil.show(getContext(), "暂无更多商品");
                } else if (1 == page) {
                    // Page 1 builds a new adapter bound to this tab's list. recommendAdapter is
                    // shared with the recommended and new tabs, so the most recent page-1 reply of
                    // any of those three decides which adapter later pages append to and which
                    // adapter the click handlers read from.
                    recommendAdapter = new RecommendAdapter(rvHotSale);
                    recommendAdapter.clear();
                    rvHotSale.setAdapter(recommendAdapter);
                    recommendAdapter.setDatas(tClass.getData());
                    recommendAdapter.notifyDataSetChanged();
                    rvHotSale.setHasFixedSize(true);
                    rvHotSale.setNestedScrollingEnabled(false);

                    // The XRecyclerView's own refresh and load-more are turned off because paging
                    // is driven by the outer PullToRefreshScrollView.
                    rvHotSale.setPullRefreshEnabled(false);
                    rvHotSale.setLoadingMoreEnabled(false);

                    rvHotSale.setHasFixedSize(true);
                    rvHotSale.setNestedScrollingEnabled(false);
                    recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(ViewGroup viewGroup, View view, int i) {
                            Intent intent = new Intent(getContext(), DetialRecommendActivity.class);
                            // The click position is one ahead of the data index, so i - 1 picks
                            // the matching item; position 1 reads data index 0.
                            intent.putExtra("message_title_s", recommendAdapter.getDatas().get(i - 1).getId());
                            intent.putExtra("is_skilol", recommendAdapter.getDatas().get(i - 1).getIsSkill());
                            intent.putExtra("distributor_id", recommendAdapter.getDatas().get(i - 1).getDistributorId());
                            startActivity(intent);
                        }
                    });
                    recommendAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(ViewGroup viewGroup, View view, int i) {
                            // Child clicks are told apart by view id: the cart button adds the
                            // item to the cart, and the shop entry opens that item's distributor
                            // shop.
                            switch (view.getId()) {
                                case R.id.car_add_shouye_remmend_new_b:
                                    Intent intent = new Intent();
                                    // The "myAction" broadcast with add=100 goes out before the
                                    // cart request starts and does not depend on whether that
                                    // request succeeds.
                                    intent.setAction("myAction");
                                    intent.putExtra("add", "100"); //Intent传递数据
                                    getActivity().sendBroadcast(intent);
                                    String add_goods_id = recommendAdapter.getDatas().get(i - 1).getId();
                                    addByCar(add_goods_id);

                                    break;
                                case R.id.shop_itntetn_new_b:
                                    Log.e(TAG, "onItemChildClick: " + recommendAdapter.getDatas().get(i - 1).getDistributorId());
                                    Intent intent1 = new Intent(getContext(), ShopGoodsActivity2.class);
                                    intent1.putExtra("distributorId", recommendAdapter.getDatas().get(i - 1).getDistributorId());
                                    startActivity(intent1);
                                    break;
                            }
                        }
                    });
                } else {
                    // Pages after the first are appended to the current shared adapter rather than
                    // replacing its contents.
                    recommendAdapter.addDatasToLast(tClass.getData());
                    recommendAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * 秒杀
     *
     * @param page
     */

    public void RecommedGoods4(int page) {
        Log.w("hot_str_city_id", KeyConstants.str_city_id);
        if (TextUtils.isEmpty(KeyConstants.str_city_id)) {
            KeyConstants.str_city_id = "283";
        }
        Map<String, String> map = new HashMap<>();
        // Flash-sale items come from DistributorGoods.skillList and are parsed into MiaoShaJB, not
        // RecommendGoodsJB, so they use their own adapter with goods_id and distributor_id
        // getters.
        map.put("method", "DistributorGoods.skillList");
        map.put("cityId", KeyConstants.str_city_id);
        map.put("page", page + "");
        map.put("number", "10");
        okgo<MiaoShaJB> request = new okgo<>();
        request.okgohttpXR2(getContext(), KeyConstants.str_common_url, map, MiaoShaJB.class, "秒杀商品获取", miaoshaXrShouye);
        request.callBack(new Cc<MiaoShaJB>() {
            @Override
            public void CallBack(MiaoShaJB tClass) {
                if (getView() == null) return;
                // An empty page shows the same "no more goods" toast and leaves the flash-sale
                // list as it is.
                if (tClass.getData().size() == 0) {
                    ToastUtil.show(getContext(), "暂无更多商品");
                } else if (1 == page) {
                    // Page 1 builds a new MiaoShaAdapter for the flash-sale list, separate from
                    // the adapter that the other three tabs share.
                    miaoShaAdapter = new MiaoShaAdapter(miaoshaXrShouye);
                    miaoShaAdapter.clear();
                    miaoshaXrShouye.setAdapter(miaoShaAdapter);
                    miaoShaAdapter.setDatas(tClass.getData());
                    miaoShaAdapter.notifyDataSetChanged();
                    rvHotSale.setHasFixedSize(true);
                    rvHotSale.setNestedScrollingEnabled(false);
                    miaoshaXrShouye.setPullRefreshEnabled(false);
                    miaoshaXrShouye.setLoadingMoreEnabled(false);

                    miaoshaXrShouye.setHasFixedSize(true);
                    miaoshaXrShouye.setNestedScrollingEnabled(false);

                    // Items in this list always open the detail screen with is_skilol set to 1,
                    // unlike the other tabs, which pass each item's own isSkill value.
                    miaoShaAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(ViewGroup viewGroup, View view, int i) {
                            Intent intent = new Intent(getContext(), DetialRecommendActivity.class);
                            intent.putExtra("message_title_s", miaoShaAdapter.getDatas().get(i - 1).getGoods_id());
                            intent.putExtra("is_skilol", 1);
                            intent.putExtra("distributor_id", miaoShaAdapter.getDatas().get(i - 1).getDistributor_id());
                            Log.w("查询得商品id", miaoShaAdapter.getDatas().get(i - 1).getGoods_id());
                            startActivity(intent);
                        }

                    });
                    miaoShaAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(ViewGroup viewGroup, View view, int i) {
                            Intent intent = new Intent(getContext(), DetialRecommendActivity.class);
                            intent.putExtra("message_title_s", miaoShaAdapter.getDatas().get(i - 1).getGoods_id());
                            intent.putExtra("is_skilol", 1);
                            intent.putExtra("distributor_id", miaoShaAdapter.getDatas().get(i - 1).getDistributor_id());
                            Log.w("查询得商品id", miaoShaAdapter.getDatas().get(i - 1).getGoods_id());
                            startActivity(intent);
                        }
                    });
                } else {
                    // Later pages are appended to the flash-sale adapter created by the last
                    // page-1 reply.
                    miaoShaAdapter.addDatasToLast(tClass.getData());
                    miaoShaAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 推荐
     *
     * @param page
     */
    public void RecommedGoods1(int page) {
        Log.w("rec_city_id", KeyConstants.str_city_id);
        if (TextUtils.isEmpty(KeyConstants.str_city_id)) {
            KeyConstants.str_city_id = "283";
        }
        Map<String, String> map = new HashMap<>();
        map.put("method", "DistributorGoods.getList");
        // The recommended, hot and new tabs all call DistributorGoods.getList and differ only in
        // "type": rec, hot and new.
        map.put("type", "rec");
        map.put("cityId", KeyConstants.str_city_id);
        map.put("page", page + "");
        map.put("number", "10");
        okgo<RecommendGoodsJB> request = new okgo<>();
        request.okgohttpXR2(getContext(), KeyConstants.str_common_url, map, RecommendGoodsJB.class, "推荐商品获取失败", rvRecommed);
        request.callBack(new Cc<RecommendGoodsJB>() {
            @Override
            public void CallBack(RecommendGoodsJB tClass) {
                if (getView() == null) return;
                if (tClass.getData().size() == 0) {
                    ToastUtil.show(getContext(), "暂无更多商品");
                } else if (1 == page) {
                    // The recommended tab's page-1 reply takes over the shared recommendAdapter
                    // and binds it to rvRecommed.
                    recommendAdapter = new RecommendAdapter(rvRecommed);
                    recommendAdapter.clear();
                    rvRecommed.setAdapter(recommendAdapter);
                    recommendAdapter.setDatas(tClass.getData());
                    recommendAdapter.notifyDataSetChanged();
                    rvRecommed.setHasFixedSize(true);
                    rvRecommed.setNestedScrollingEnabled(false);
                    recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(ViewGroup viewGroup, View view, int i) {
                            Intent intent = new Intent(getContext(), DetialRecommendActivity.class);
                            intent.putExtra("message_title_s", recommendAdapter.getDatas().get(i - 1).getId());
                            intent.putExtra("is_skilol", recommendAdapter.getDatas().get(i - 1).getIsSkill());
                            intent.putExtra("distributor_id", recommendAdapter.getDatas().get(i - 1).getDistributorId());
                            Log.w("查询得商品id", recommendAdapter.getDatas().get(i - 1).getId());
                            startActivity(intent);
                        }
                    });
                    recommendAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(ViewGroup viewGroup, View view, int i) {
                            switch (view.getId()) {
                                case R.id.car_add_shouye_remmend_new_b:
                                    Intent intent = new Intent();
                                    intent.setAction("myAction");
                                    intent.putExtra("add", "100"); //Intent传递数据
                                    getActivity().sendBroadcast(intent);
                                    String add_goods_id = recommendAdapter.getDatas().get(i - 1).getId();
                                    addByCar(add_goods_id);
                                    break;
                                case R.id.shop_itntetn_new_b:
                                    Log.e(TAG, "onItemChildClick: " + recommendAdapter.getDatas().get(i - 1).getDistributorId());
                                    Intent intent1 = new Intent(getContext(), ShopGoodsActivity2.class);
                                    intent1.putExtra("distributorId", recommendAdapter.getDatas().get(i - 1).getDistributorId());
                                    startActivity(intent1);
                                    break;
                            }
                        }
                    });
                } else {
                    // A later page is added to whichever adapter recommendAdapter points at when
                    // the reply arrives.
                    recommendAdapter.addDatasToLast(tClass.getData());
                    recommendAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 新品
     *
     * @param page
     */

    public void RecommedGoods2(int page) {
        Log.w("hot_str_city_id", KeyConstants.str_city_id);
        if (TextUtils.isEmpty(KeyConstants.str_city_id)) {
            KeyConstants.str_city_id = "283";
        }
        Map<String, String> map = new HashMap<>();
        map.put("method", "DistributorGoods.getList");
        // The type "new" picks new goods; everything else in this request and its reply handling
        // matches the hot tab.
        map.put("type", "new");
        map.put("cityId", KeyConstants.str_city_id);
        map.put("page", page + "");
        map.put("number", "10");
        okgo<RecommendGoodsJB> request = new okgo<>();
        request.okgohttpXR2(getContext(), KeyConstants.str_common_url, map, RecommendGoodsJB.class, "新品获取失败", rvNewGoods);
        request.callBack(new Cc<RecommendGoodsJB>() {
            @Override
            public void CallBack(RecommendGoodsJB tClass) {
                if (getView() == null) return;
                if (tClass.getData().size() == 0) {
                    ToastUtil.show(getContext(), "暂无更多商品");
                } else if (1 == page) {
                    // This reply also replaces the shared recommendAdapter, so the other two tabs'
                    // page-2 appends go to this adapter from now on.
                    recommendAdapter = new RecommendAdapter(rvNewGoods);
                    recommendAdapter.clear();
                    rvNewGoods.setAdapter(recommendAdapter);
                    recommendAdapter.setDatas(tClass.getData());
                    recommendAdapter.notifyDataSetChanged();
                    rvNewGoods.setHasFixedSize(true);
                    rvNewGoods.setNestedScrollingEnabled(false);

                    rvNewGoods.setPullRefreshEnabled(false);
                    rvNewGoods.setLoadingMoreEnabled(false);
                    recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(ViewGroup viewGroup, View view, int i) {
                            Intent intent = new Intent(getContext(), DetialRecommendActivity.class);
                            intent.putExtra("message_title_s", recommendAdapter.getDatas().get(i - 1).getId());
                            intent.putExtra("is_skilol", recommendAdapter.getDatas().get(i - 1).getIsSkill());
                            intent.putExtra("distributor_id", recommendAdapter.getDatas().get(i - 1).getDistributorId());
                            Log.w("查询得商品id", recommendAdapter.getDatas().get(i - 1).getId());
                            startActivity(intent);
                        }
                    });
                    recommendAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(ViewGroup viewGroup, View view, int i) {
                            switch (view.getId()) {
                                case R.id.car_add_shouye_remmend_new_b:
                                    Intent intent = new Intent();
                                    intent.setAction("myAction");
                                    intent.putExtra("add", "100"); //Intent传递数据
                                    getActivity().sendBroadcast(intent);
                                    String add_goods_id = recommendAdapter.getDatas().get(i - 1).getId();
                                    addByCar(add_goods_id);
                                    break;
                                case R.id.shop_itntetn_new_b:
                                    Log.e(TAG, "onItemChildClick: " + recommendAdapter.getDatas().get(i - 1).getDistributorId());
                                    Intent intent1 = new Intent(getContext(), ShopGoodsActivity2.class);
                                    intent1.putExtra("distributorId", recommendAdapter.getDatas().get(i - 1).getDistributorId());
                                    startActivity(intent1);
                                    break;
                            }
                        }
                    });
                } else {
                    recommendAdapter.addDatasToLast(tClass.getData());
                    recommendAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 加入购物车
     */

    public void addByCar(String goods_id) {

        // The city id default is applied here as in the list methods, although the cart request
        // below does not send a city.
        if (TextUtils.isEmpty(KeyConstants.str_city_id)) {
            KeyConstants.str_city_id = "283";
        }

        ACache aCache = ACache.get(getActivity());
        Map<String, String> map = new HashMap<>();
        // The session token comes from the "login" cache entry, and the request always adds a
        // quantity of one.
        map.put("session", aCache.getAsString("login"));
        map.put("method", "CartShop.cartAdd");
        map.put("goodsId", goods_id);
        map.put("number", "1");
        final okgo<String> request1 = new okgo<>();
        // This uses the raw-string variant of okgo, so the reply is parsed by hand below rather
        // than into a bean.
        request1.okgohttpObject(getContext(), KeyConstants.str_common_url, map, "加入购物车失败！");
        request1.callBackObject(new CcObject<String>() {
            @Override
            public void CallBackObject(String tClass) {
                // The reply body is logged before parsing.
                Log.w("获取设备id", tClass);
                try {
                    JSONObject jo = new JSONObject(tClass);
                    // getString throws JSONException when "code" is missing; that lands in the
                    // catch below, so no toast is shown.
                    String State = jo.getString("code");
                    Log.w("State", State + "/");
                    // Only a code of "0", after trimming, counts as success; it sets the global
                    // KeyConstants.or_no_add_car flag and shows a toast. Any other code gets no
                    // message.
                    if ("0".equals(State.trim())) {
                        KeyConstants.or_no_add_car = true;
                        ToastUtil.show(getContext(), "已加入购物车");
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only printed to the log; the user gets no
                    // feedback.
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * ButterKnife routes clicks on all nine listed views to this one method, which tells them
     * apart by view id.
     */
    @OnClick({R.id.shueye_tv_2_rv, R.id.shueye_tv_3_rv, R.id.shouye_tv_4_rv, R.id.shueye_tv_1_rv, R.id.ll_xianshi_new_b, R.id.new_b_img_1, R.id.new_b_img_2, R.id.new_b_img_3, R.id.new_b_img_4})
    public void onclick(View v) {
        switch (v.getId()) {

            // Tapping the flash-sale card opens the detail screen for the item stored by the
            // RecommedGoods4_1 reply, marked as flash sale with is_skilol = 1.
            case R.id.ll_xianshi_new_b:
                Intent intent = new Intent(getContext(), DetialRecommendActivity.class);
                intent.putExtra("message_title_s", goods_xiaosha_id);
                intent.putExtra("is_skilol", 1);
                intent.putExtra("distributor_id", ghs_miaosha_id);
                startActivity(intent);
                break;

            // Only the first image tile opens a screen; tiles 2 to 4 just show the "coming soon"
            // (敬请期待) toast.
            case R.id.new_b_img_1:
                startActivity(new Intent(getContext(), Youhuijuan_MainActivity.class));
                break;
            case R.id.new_b_img_2:
                ToastUtil.show(getContext(), "敬请期待");
                break;
            case R.id.new_b_img_3:
                ToastUtil.show(getContext(), "敬请期待");
                break;
            case R.id.new_b_img_4:
                ToastUtil.show(getContext(), "敬请期待");
                break;
            // Each tab case follows the same steps: show the selected icon and underline, set
            // int_click_static and reset startIndex, switch the other three icons to their
            // unselected images, hide their underlines, show only this tab's list and request page
            // 1.
            case R.id.shueye_tv_1_rv:
                shueyeTv1Content.setBackgroundResource(R.mipmap.recomment_shouye_img_yes1);
                shueyeLine1.setVisibility(View.VISIBLE);
                int_click_static = 1;
                startIndex = 1;
                shueyeTv4Content.setBackgroundResource(R.mipmap.new_b_miaosha_no);
                shueyeTv2Content.setBackgroundResource(R.mipmap.new_shouye_hot_sale_img__no3);
                shueyeTv3Content.setBackgroundResource(R.mipmap.new_shouye_goods_img_no2);
                shueyeLine4.setVisibility(View.GONE);
                shueyeLine2.setVisibility(View.GONE);
                shueyeLine3.setVisibility(View.GONE);
                rvRecommed.setVisibility(View.VISIBLE);
                rvHotSale.setVisibility(View.GONE);
                rvNewGoods.setVisibility(View.GONE);
                miaoshaXrShouye.setVisibility(View.GONE);
                // Page 1 is requested directly rather than through startIndex, which has just been
                // reset to 1 anyway.
                RecommedGoods1(1);
                break;

            case R.id.shueye_tv_2_rv:
                Log.e(TAG, "onclick: shueye_tv_2");
                shueyeTv2Content.setBackgroundResource(R.mipmap.news_hot_yes_img);
                shueyeLine2.setVisibility(View.VISIBLE);
                int_click_static = 2;
                startIndex = 1;
                shueyeTv1Content.setBackgroundResource(R.mipmap.recomment_img_no1);
                shueyeTv3Content.setBackgroundResource(R.mipmap.new_shouye_goods_img_no2);
                shueyeTv4Content.setBackgroundResource(R.mipmap.new_b_miaosha_no);
                shueyeLine4.setVisibility(View.GONE);
                shueyeLine1.setVisibility(View.GONE);
                shueyeLine3.setVisibility(View.GONE);
                rvHotSale.setVisibility(View.VISIBLE);
                rvRecommed.setVisibility(View.GONE);
                miaoshaXrShouye.setVisibility(View.GONE);
                rvNewGoods.setVisibility(View.GONE);
                RecommedGoods3(1);
                break;

            case R.id.shueye_tv_3_rv:
                Log.e(TAG, "onclick: shueye_tv_3");
                shueyeTv3Content.setBackgroundResource(R.mipmap.new_shouye_goods_yes2);
                shueyeLine3.setVisibility(View.VISIBLE);
                int_click_static = 3;
                startIndex = 1;
                shueyeTv1Content.setBackgroundResource(R.mipmap.recomment_img_no1);
                shueyeTv2Content.setBackgroundResource(R.mipmap.new_shouye_hot_sale_img__no3);
                shueyeTv4Content.setBackgroundResource(R.mipmap.new_b_miaosha_no);
                shueyeLine4.setVisibility(View.GONE);
                shueyeLine1.setVisibility(View.GONE);
                shueyeLine2.setVisibility(View.GONE);
                rvHotSale.setVisibility(View.GONE);
                rvRecommed.setVisibility(View.GONE);
                rvNewGoods.setVisibility(View.VISIBLE);
                miaoshaXrShouye.setVisibility(View.GONE);
                RecommedGoods2(1);
                break;
            case R.id.shouye_tv_4_rv:
                Log.e(TAG, "onclick: shouye_tv_4");
                shueyeTv4Content.setBackgroundResource(R.mipmap.new_b_miaosha_yes);
                shueyeLine4.setVisibility(View.VISIBLE);
                int_click_static = 4;
                startIndex = 1;
                shueyeTv1Content.setBackgroundResource(R.mipmap.recomment_img_no1);
                shueyeTv2Content.setBackgroundResource(R.mipmap.new_shouye_hot_sale_img__no3);
                shueyeTv3Content.setBackgroundResource(R.mipmap.new_shouye_goods_img_no2);
                shueyeLine1.setVisibility(View.GONE);
                shueyeLine2.setVisibility(View.GONE);
                shueyeLine3.setVisibility(View.GONE);
                miaoshaXrShouye.setVisibility(View.VISIBLE);
                rvHotSale.setVisibility(View.GONE);
                rvNewGoods.setVisibility(View.GONE);
                rvRecommed.setVisibility(View.GONE);
                RecommedGoods4(1);
                break;
        }
    }


    /**
     * A one-shot receiver: it unregisters itself at the end of onReceive, so every scan needs a
     * new call to registerBoradcastReceiver first.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter only admits "scan_sction_name", so this check holds for every delivery;
            // the ScanResult extra is passed on unchanged to the scan result screen as "saomiao".
            if (action.equals("scan_sction_name")) {
                String result1 = intent.getStringExtra("ScanResult");
                Log.w("onReceive: ", "扫码结果==" + action + "==" + result1);

                Intent intent1 = new Intent(getContext(), SaoMiaoResultActivity.class);
                intent1.putExtra("saomiao", result1);
                startActivity(intent1);
            }
            // The receiver unregisters itself through getActivity(), so it relies on the fragment
            // still being attached when the broadcast arrives.
            getActivity().unregisterReceiver(this);

        }
    };

    /**
     * Registers the scan receiver on the host activity for the "scan_sction_name" action; it stays
     * registered until the first matching broadcast arrives.
     */
    public void registerBoradcastReceiver() {

        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("scan_sction_name");
        //注册广播
        getActivity().registerReceiver(mBroadcastReceiver, myIntentFilter);

    }

    private void startZxing() {
        // Without camera permission this only requests it, with request code 1, and does not open
        // the capture screen. The capture screen opens only when the permission is already
        // granted.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            startActivity(new Intent(getContext(), MipcaActivityCapture.class));
        }
    }

    /**
     * Fills the flash-sale highlight card from the same skillList method as tab 4. It always asks
     * for page 1 with 2 items and shows only the first.
     */
    public void RecommedGoods4_1() {
        Log.w("hot_str_city_id", KeyConstants.str_city_id);
        if (TextUtils.isEmpty(KeyConstants.str_city_id)) {
            KeyConstants.str_city_id = "283";
        }
        Map<String, String> map = new HashMap<>();
        map.put("method", "DistributorGoods.skillList");
        map.put("cityId", KeyConstants.str_city_id);
        // The fixed page "1" means this call ignores startIndex, so reloading it on every pull-up
        // shows the same first item again.
        map.put("page", "1");
        map.put("number", "2");
        okgo<MiaoShaJB> request = new okgo<>();
        request.okgohttpXR2(getContext(), KeyConstants.str_common_url, map, MiaoShaJB.class, "秒杀商品获取", miaoshaXrShouye);
        request.callBack(new Cc<MiaoShaJB>() {
            @Override
            public void CallBack(MiaoShaJB tClass) {
                if (getView() == null) return;
                // With no flash-sale items the whole card is hidden; otherwise it is shown and
                // filled from item 0.
                if (tClass.getData().size() == 0) {
                    llXianshiNewB.setVisibility(View.GONE);
                } else {
                    llXianshiNewB.setVisibility(View.VISIBLE);
                    // These ids are stored for onclick, which opens this item's detail screen when
                    // the card is tapped.
                    goods_xiaosha_id = tClass.getData().get(0).getGoods_id();
                    ghs_miaosha_id = tClass.getData().get(0).getDistributor_id();
                    // "?w=300" is added to the thumbnail URL as a query parameter before the URL
                    // is handed to the shared ImageLoader.
                    ImageLoader.getInstance().displayImage(tClass.getData().get(0).getGoodsInfo().getThumb() + "?w=300", mioashaSaleImgMiaoshaNewB22);
                    DisplayImageOptions options = new DisplayImageOptions.Builder()
                            .cacheInMemory(true)
                            .build();
                    tvHotSaleRecommendMiaoshaNewB22.setText(tClass.getData().get(0).getGoodsInfo().getName());
                    guigeShouye.setText(tClass.getData().get(0).getGoodsInfo().getGoods_attr());
                    tvPriceHotSaleGoodsMiaoshaNewB22.setText("¥" + tClass.getData().get(0).getSkill_price());
                    // The original price gets a strikethrough over its full length, currency sign
                    // included, next to the flash-sale price set above.
                    SpannableString sp = new SpannableString("¥" + tClass.getData().get(0).getGoods_price());
                    StrikethroughSpan ss = new StrikethroughSpan();
                    sp.setSpan(ss, 0, sp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvPriceHotSaleGoodsMiaosha2NewB22.setText(sp);
                    progressBtnWhiteNewB22.setType(0);
                    // The totals arrive as strings; Integer.valueOf throws NumberFormatException
                    // if either one is not a number, and the card is then left half filled.
                    int total_number = Integer.valueOf(tClass.getData().get(0).getTotal_number());
                    int receive_number = Integer.valueOf(tClass.getData().get(0).getReceive_number());
                    Log.w(TAG, "bindData: " + tClass.getData().get(0).getGoods_id() + "total_number=" + total_number + "receive_number=" + receive_number);
                    // The claimed share is a percentage of the total: 37 received of 50 gives
                    // 74.0, which rounds to 74 and is shown as "74%". With a total of 0 the float
                    // division yields NaN when nothing has been received, which Math.round turns
                    // into 0, and Infinity otherwise, which rounds to Integer.MAX_VALUE.
                    float progress = (float) receive_number / total_number * 100.0F;
                    int start_progress = Math.round(progress);

                    tvHaveRecivedMiaoshaNewB22.setText(start_progress + "%");
                    progressBtnWhiteNewB22.updateProgress(Math.round(progress));

                    long start_tme = System.currentTimeMillis();
                    // end_time is in epoch seconds, and multiplying by 1000L turns it into
                    // milliseconds in long arithmetic, so it matches System.currentTimeMillis().
                    long end_time = tClass.getData().get(0).getEnd_time() * 1000L; // end_time 为纪元秒

                    long time = System.currentTimeMillis();
                    Log.e("zxf", "CallBackObject:start_tme " + time + "--" + end_time);
                    // The time left is clamped at zero, so a sale that has already ended shows
                    // 00:00:00 instead of a negative duration.
                    long mills = Math.max(0L, end_time - start_tme);

                    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                    // Formatting in GMT+00:00 treats the millisecond span as a time of day from
                    // the epoch, so no local offset is added to the hours.
                    formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                    // Example: 5,025,000 ms left formats as "01:23:45", so the split below gives
                    // hours 1, minutes 23 and seconds 45.
                    String hms = formatter.format(mills);
                    String[] temp = hms.split(":");
                    // The countdown view gets the remaining hours, minutes and seconds as three
                    // integers and starts counting down from them at once.
                    timeStartEndRed22.setTime(Integer.valueOf(temp[0]), Integer.valueOf(temp[1]), Integer.valueOf(temp[2]));//设置倒计时总的时长
                    timeStartEndRed22.start();
                }

            }
        });
    }
}
