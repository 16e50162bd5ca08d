/*
 * Shows a list of goods rows, each with a square-cropped Glide thumbnail, a title, a price and a
 * flash-sale badge. When isSkill is nonzero, the badge is shown and the flash-sale price replaces
 * the goods price. It offers two callbacks. MyItemClickListener handles taps on the whole row; it
 * is copied into each holder when the holder is created, so it must be set before rows are created
 * to reach them. OnItemchildClickListener handles taps on the add-to-cart area and is read at
 * click time. setMdate swaps the list that getItemCount and binding read.
 */
package com.example.hp.cloudbying.shouye.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.hp.cloudbying.R;
import com.example.hp.cloudbying.utils.bean.ShopDetialMessgesJB;

import java.util.List;

import jp.wasabeef.glide.transformations.CropSquareTransformation;

public class WaitingExamAdapter extends RecyclerView.Adapter<WaitingExamAdapter.MyViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    private List<ShopDetialMessgesJB.DataBean> mDatas;

    private int mposition;
   /**
    * Stays null until setOnItemChildClickListener is called; add-to-cart taps call it directly.
    */
   private WaitingExamAdapter.OnItemchildClickListener mOnItemChildClickListener = null;

    public WaitingExamAdapter(Context context, List<ShopDetialMessgesJB.DataBean> datas) {
        mContext = context;
        mDatas = datas;
        inflater=LayoutInflater.from(context);
    }
    /**
     * Replaces only the list reference; the context argument is not used, and no notify call is
     * made here.
     */
    public void setMdate(Context context, List<ShopDetialMessgesJB.DataBean> datas){
        mDatas=datas;
    }
    //    创建ViewHolder  返回每一项的布局
    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_no_data_list,parent, false);
        // Hands the holder the row listener as it stands now; setting a new one later does not
        // reach existing holders.
        MyViewHolder viewHolder = new MyViewHolder(view,mItemClickListener);
        return viewHolder;
    }

    //将数据和控件绑定
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        mposition = position;

        //是否是秒杀   秒杀则是1    非秒杀是0
        if (mDatas.get(position).getIsSkill()==0){
            Log.w("秒杀",""+mDatas.get(position).getIsSkill());
            // INVISIBLE keeps the badge's space in the layout, unlike GONE.
            holder.rv_is_miaosha.setVisibility(View.INVISIBLE);
            holder.goods_price.setText("¥"+mDatas.get(position).getGoodsPrice());

        }else {
            holder.rv_is_miaosha.setVisibility(View.VISIBLE);
            // Flash-sale rows show the skill price instead of the goods price.
            holder.goods_price.setText("¥"+mDatas.get(position).getSkillInfo().getSkill_price());
        }
        //封面
        Log.w("getThumb",mDatas.get(position).getThumb());
         holder.goods_name.setText(mDatas.get(position).getTitle());
        Log.w("goods_name",mDatas.get(position).getTitle());
        // CropSquareTransformation crops the loaded image to a square before it is shown.
        Glide.with(mContext)
                .load(mDatas.get(position).getThumb()+"?w=300")
                .bitmapTransform(new CropSquareTransformation(mContext))
                .into(holder.goods_iv);

        // A new listener is attached on every bind and reports the position captured at that bind.
        holder.goods_shou_add_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.w("购物车加入",""+position);
                mOnItemChildClickListener.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Row count follows the current list, so setMdate changes it on the next layout pass.
        return mDatas.size(); //内容的数量
    }

    //    自定义ViewHolder
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        /**
         * Row-tap callback taken from the adapter when this holder was built.
         */
        private MyItemClickListener mListener;
        RelativeLayout rv_is_miaosha;
        ImageView goods_iv;
        TextView goods_name;
        TextView goods_price;
        LinearLayout goods_shou_add_car;

        public MyViewHolder(View view,MyItemClickListener onItemClick) {
            super(view);
            goods_iv = (ImageView) view.findViewById(R.id.iv_gooods_no_data);
            goods_name = (TextView) view.findViewById(R.id.tv_goods_name_no_data);
            goods_price = (TextView) view.findViewById(R.id.tv_goods_price_no_data);
            goods_shou_add_car = (LinearLayout) view.findViewById(R.id.tv_mouth_shou_no_data);
            rv_is_miaosha = (RelativeLayout) view.findViewById(R.id.rv_is_miaosha);
            mListener=onItemClick;
            // The whole row view reports taps through onClick below.
            view.setOnClickListener(this);


        }
        @Override
        public void onClick(View v) {
            // Uses the holder's position at click time instead of a value saved at bind time;
            // nothing happens if no listener was set.
            if (mListener != null) {
                //注意这里使用getPosition()方法，而不是mPosition
                mListener.onItemClick(v,getPosition());
            }
        }
    }
    private MyItemClickListener mItemClickListener;
    /**
     * Receives the tapped row view and its position.
     */
    public interface MyItemClickListener {
        public void onItemClick(View view,int postion);
    }
    public void setItemClickListener(MyItemClickListener myItemClickListener) {
        this.mItemClickListener = myItemClickListener;
    }


    /**
     * Receives only the position of the row whose add-to-cart area was tapped.
     */
    public interface OnItemchildClickListener {
        void onItemClick(int position);
    }
    public void setOnItemChildClickListener(OnItemchildClickListener listener) {
        this.mOnItemChildClickListener = listener;
    }
}
