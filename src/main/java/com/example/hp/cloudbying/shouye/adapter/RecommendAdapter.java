/*
 * Binds one recommended-goods row. When isSkill is nonzero, the name comes from the flash-sale
 * info and a badge is shown; the row also shows price, distributor, unit and a thumbnail. Up to
 * four tag labels are filled: two from comma-separated service text, one from free-fee text, and
 * one from an attribute with a per-bottle suffix. Because rows are reused, all four labels are
 * first made visible and then hidden one by one when their source text is empty.
 * bindItemChildEvent registers the add-to-cart and shop views as item-child click targets.
 */
package com.example.hp.cloudbying.shouye.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.example.hp.cloudbying.R;
import com.example.hp.cloudbying.utils.bean.RecommendGoodsJB;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import xyz.yhsj.adapter.BaseRecyclerViewAdapter;
import xyz.yhsj.helper.ViewHolderHelper;

public class RecommendAdapter extends BaseRecyclerViewAdapter<RecommendGoodsJB.DataBean> {


    public RecommendAdapter(RecyclerView recyclerView, int... itemLayoutId) {
        // The itemLayoutId varargs are not used; the recommend layout is always inflated.
        super(recyclerView, R.layout.new_2_recycle_layout_recommend_shouye);
    }

    @Override
    protected void bindData(ViewHolderHelper viewHolderHelper, int position, RecommendGoodsJB.DataBean recommendGoodsJB) {

        //是否是秒杀   秒杀则是1    非秒杀是0
        if (recommendGoodsJB.getIsSkill() == 0) {
            // isSkill 0 hides the badge and uses the goods title; any other value shows the badge
            // and takes the title from getSkillInfo().
            Log.w("秒杀", "" + recommendGoodsJB.getIsSkill());
            viewHolderHelper.getImageView(R.id.skill_remmend_goods_adapter_new_b).setVisibility(View.GONE);
            viewHolderHelper.setText(R.id.tv_goods_name_recommend_new_b, recommendGoodsJB.getTitle());

        } else {
            viewHolderHelper.getImageView(R.id.skill_remmend_goods_adapter_new_b).setVisibility(View.VISIBLE);
            viewHolderHelper.setText(R.id.tv_goods_name_recommend_new_b, recommendGoodsJB.getSkillInfo().getTitle());

        }
        //商品价格
        viewHolderHelper.setText(R.id.tv_price_recommend_goods_new_b, "¥" + recommendGoodsJB.getGoodsPrice() + "/");
        //成品价格
        Log.w("getCostPrice", recommendGoodsJB.getCostPrice());
        // Distributor name, shown in the company label.
        viewHolderHelper.setText(R.id.iv_company_name_tv_new_b, recommendGoodsJB.getDistributorName());
        viewHolderHelper.setText(R.id.new_b_danwei, recommendGoodsJB.getUnit());
        Log.w("getThumb", recommendGoodsJB.getThumb());
        ImageView imageView = viewHolderHelper.getImageView(R.id.recommend_goods_img_new_b);
        ImageLoader.getInstance().displayImage(recommendGoodsJB.getThumb() + "?w=300", imageView);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .build();
        //单位
        viewHolderHelper.setText(R.id.new_b_danwei, recommendGoodsJB.getUnit());
        // Holds comma-separated service tags; it drives the first two labels.
        String str = recommendGoodsJB.getGoodsServiceText();
        // 行会被复用：先把四个标签恢复显示，下面再按本商品隐藏
        for (int id : new int[]{R.id.qjd_outside_tv_shop_action_1, R.id.action_2, R.id.action_3, R.id.action_4}) viewHolderHelper.getTextView(id).setVisibility(View.VISIBLE);


        // Null or empty text hides labels 1 and 2; labels 3 and 4 are decided separately below.
        if (TextUtils.isEmpty(str)) {
            viewHolderHelper.getTextView(R.id.qjd_outside_tv_shop_action_1).setVisibility(View.GONE);
            viewHolderHelper.getTextView(R.id.action_2).setVisibility(View.GONE);
        } else {
            // Only the first two entries are shown. Example: "a,b,c" shows "a" and "b"; "a," has
            // an empty second entry.
            if (str.contains(",")) {
                // Limit -1 keeps trailing empty entries, so any text containing a comma yields at
                // least two entries. trim runs before split, so "a, b" shows "a" and " b" with its
                // leading space.
                String[] tags = str.trim().split(",", -1);
                String tag1 = tags[0];
                String tag2 = tags[1];
                viewHolderHelper.setText(R.id.qjd_outside_tv_shop_action_1,
                        tag1);
                viewHolderHelper.setText(R.id.action_2,tag2
                );

            } else {
                // Without a comma, the whole text goes in the first label and the second is
                // hidden.
                viewHolderHelper.getTextView(R.id.action_2).setVisibility(View.GONE);

                viewHolderHelper.setText(R.id.qjd_outside_tv_shop_action_1,
                        recommendGoodsJB.getGoodsServiceText());
            }
        }
        // A non-empty attribute gets "/瓶" appended, for example "500ml" becomes "500ml/瓶".
        if (TextUtils.isEmpty(recommendGoodsJB.getAttrRl())) {
            viewHolderHelper.getTextView(R.id.action_4).setVisibility(View.GONE);
        } else {
            viewHolderHelper.setText(R.id.action_4, recommendGoodsJB.getAttrRl() + "/瓶");

        }

        // Free-fee text fills the third label, or hides it when empty.
        if (TextUtils.isEmpty(recommendGoodsJB.getFreeFeeText())) {
            viewHolderHelper.getTextView(R.id.action_3).setVisibility(View.GONE);
        } else {
            viewHolderHelper.setText(R.id.action_3, recommendGoodsJB.getFreeFeeText());

        }

    }

    @Override
    protected void bindItemChildEvent(ViewHolderHelper viewHolderHelper) {
        super.bindItemChildEvent(viewHolderHelper);
        // Taps on these two views are reported as item-child clicks; the bound data is not
        // involved here.
        viewHolderHelper.setItemChildClickListener(R.id.car_add_shouye_remmend_new_b);
        viewHolderHelper.setItemChildClickListener(R.id.shop_itntetn_new_b);


    }
}
