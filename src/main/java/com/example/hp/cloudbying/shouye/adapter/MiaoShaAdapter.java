/*
 * Binds one flash-sale goods row: title, sale price, a thumbnail, the original price struck
 * through, the share already claimed as a percentage on a progress button, and a countdown to the
 * sale's end. Each bindData call overwrites the fields progress_btn_white_new and myDataBean, so
 * they point at the most recently bound row. ProgressTask reads those two fields rather than
 * values passed to it, and steps the button from the bean's stored progress value up to the target
 * it was built with.
 */
package com.example.hp.cloudbying.shouye.adapter;

import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hp.cloudbying.R;
import com.example.hp.cloudbying.utils.ProgressButtonWite;
import com.example.hp.cloudbying.utils.SnapUpCountDownTimerViewRad;
import com.example.hp.cloudbying.utils.bean.MiaoShaJB;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import xyz.yhsj.adapter.BaseRecyclerViewAdapter;
import xyz.yhsj.helper.ViewHolderHelper;

public class MiaoShaAdapter extends BaseRecyclerViewAdapter<MiaoShaJB.DataBean> {
    private ProgressButtonWite progress_btn_white_new;
    private int int_mProgress;
    private String[] str;
    private static final String TAG = "MiaoShaAdapter";
    private ProgressTask progressTask;
    int start_progress = 0;
    MiaoShaJB.DataBean myDataBean;

    public MiaoShaAdapter(RecyclerView recyclerView, int... itemLayoutId) {
        // The itemLayoutId varargs are not used; every row inflates the fixed flash-sale layout.
        super(recyclerView, R.layout.new_b_2adapter_miao_sha_shouye);
    }

    @Override
    protected void bindData(ViewHolderHelper viewHolderHelper, int position, final MiaoShaJB.DataBean myDataBean) {
        // Kept in a field so ProgressTask can read and update the bean's progress value.
        this.myDataBean=myDataBean;


        viewHolderHelper.setText(R.id.tv_hot_sale_recommend_miaosha_new_b, myDataBean.getTitle());
        viewHolderHelper.setText(R.id.tv_price_hot_sale_goods_miaosha_new_b, "¥" + myDataBean.getSkill_price());
        ImageView imageView = viewHolderHelper.getImageView(R.id.mioasha_sale_img_miaosha_new_b);
        // The "?w=300" query is appended to the thumbnail URL before loading.
        ImageLoader.getInstance().displayImage( myDataBean.getGoodsInfo().getThumb()+"?w=300", imageView);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .build();

        progress_btn_white_new = viewHolderHelper.getView(R.id.progress_btn_white_new_b);

                progress_btn_white_new.setType(0);
                //设置当前progress
                int total_number = Integer.valueOf(myDataBean.getTotal_number());
                int receive_number = Integer.valueOf(myDataBean.getReceive_number());
                Log.w(TAG, "bindData: "+myDataBean.getGoods_id()+"total_number="+total_number+"receive_number="+receive_number);
                // Casting to float before dividing avoids integer division: receive 3 of total 8
                // gives 3/8*100 = 37.5, rounded to 38, shown as "38%". A total of 0 yields NaN or
                // Infinity, which Math.round turns into 0 or Integer.MAX_VALUE.
                float mProgress=(float)receive_number/total_number*100.0F;
                // This local shadows the field of the same name, so the field stays 0.
                int start_progress = Math.round(mProgress);
                viewHolderHelper.setText(R.id.tv_have_recived_miaosha_new_b, (start_progress + "%"));
                TextView textView_privce = viewHolderHelper.getTextView(R.id.tv_price_hot_sale_goods_miaosha2_new_b);
                SpannableString spannableString = new SpannableString( "¥" + myDataBean.getGoods_price());
                StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                // The strike spans the whole text, including the "¥" sign.
                spannableString.setSpan(strikethroughSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                textView_privce.setText(spannableString);
                progress_btn_white_new.updateProgress(Math.round(mProgress));

        SnapUpCountDownTimerViewRad time_start_end_red = viewHolderHelper.getView(R.id.time_start_end_red);
        long start_tme=System.currentTimeMillis();
        // end_time is in epoch seconds, so it is multiplied by 1000 to compare with
        // currentTimeMillis.
        long end_time =myDataBean.getEnd_time()*1000L; // end_time 为纪元秒
        long time=System.currentTimeMillis();
        Log.e("zxf","CallBackObject:start_tme "+time+"--"+end_time);

        // Clamped at zero so a sale that has already ended shows 00:00:00 rather than a negative
        // time.
        long mills =Math.max(0L, end_time -start_tme);

        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        // Formatting in GMT+0 makes the milliseconds read as a duration, not a local clock time.
        // For example, 3,725,000 ms becomes "01:02:05". HH wraps at 24, so 25 hours left shows
        // "01:00:00".
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        String hms = formatter.format(mills);

        String[] temp=hms.split(":");
        // The three fields are hours, minutes and seconds, parsed back to ints for the timer.
        time_start_end_red.setTime(Integer.valueOf(temp[0]),Integer.valueOf(temp[1]),Integer.valueOf(temp[2]));
        time_start_end_red.start();
    }

    @Override
    protected void bindItemChildEvent(ViewHolderHelper viewHolderHelper) {
        super.bindItemChildEvent(viewHolderHelper);

    }

    //进度条的异步类
    public class ProgressTask extends AsyncTask<Void, Integer, Void> {
        /**
         * Target percentage that the animation climbs to.
         */
        int mProgress;
        public ProgressTask(int progress){
            mProgress=progress;
            Log.w("当前进度条值","mProgress："+mProgress);
        }
        @Override
        protected Void doInBackground(Void... values) {
            // Starts from the value saved on the bean, so a later task resumes where the last one
            // stopped.
            int start_progress = myDataBean.getProgressValue();
            // Steps by one every 50 ms while the start is at least 0, below the target, and the
            // target is at most 100. From 20 to 25 this takes five steps, about 250 ms, publishing
            // 21 through 25.
            while(start_progress >=0 && start_progress < mProgress && mProgress<=100){
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                publishProgress(++start_progress);
                progress_btn_white_new .updateProgress(start_progress);
                // Saves each step back to the bean so the next run starts from here.
                myDataBean.setProgressValue(start_progress);
            }
            return null;
        }

        protected void onPostExecute(Void result) {
            // Runs on the main thread once the loop ends, making the button clickable again.
            progress_btn_white_new.setClickable(true);
        }

        // 在doInBackground 方法中，每次执行publishProgress都会调用这个方法
        @Override
        protected void onProgressUpdate(Integer... values) {
            // AsyncTask calls this on the main thread for each publishProgress value.
            progress_btn_white_new .updateProgress(values[0]);
        }
    };
}
