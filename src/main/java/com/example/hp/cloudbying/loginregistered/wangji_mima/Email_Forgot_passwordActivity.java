/*
 * Resets the account password through a code sent by email. init reads the xiugai_mima_panduan
 * flag from ACache: "1" lets the user type an address, and "2" locks the field and uses the cached
 * login_youxiang. Tapping the timer view calls tijiao to have the server mail a code and starts
 * the countdown when that succeeds. Tapping save checks that a code was entered and both passwords
 * match; then shouji_baocun posts email, code and new password. On success the cache is cleared
 * and login_login becomes "0"; with no session left, the login screen's onStart then keeps its
 * form visible.
 */
package com.example.hp.cloudbying.loginregistered.wangji_mima;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.hp.cloudbying.R;
import com.example.hp.cloudbying.loginregistered.zhuce.SharedPreferencesUtils;
import com.example.hp.cloudbying.owner.shezhi.Wo_shezhi_Activity;
import com.example.hp.cloudbying.utils.ACache;
import com.example.hp.cloudbying.utils.KeyConstants;
import com.example.hp.cloudbying.utils.TimerTextView;
import com.example.hp.cloudbying.utils.ToastUtil;
import com.example.hp.cloudbying.utils.okGoUtil.CcObject;
import com.example.hp.cloudbying.utils.okGoUtil.okgo;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Email_Forgot_passwordActivity extends AppCompatActivity implements View.OnClickListener {
    public RelativeLayout txjf_fanhui;
    public EditText youxiang,yanzhengma,mimayi,mimaer;
    public TextView go_shouji;
    private Button baocun_anniu;
    public String youxiangzhi,yanzhengmazhi,mimayizhi,mimaerzhi;
    private ACache aCache;
    private  String qubie_panduan;
    private TimerTextView  timerTextView ;
    /**
     * Countdown values handed to TimerTextView on each successful send; the last slot holds 60 and
     * the others zero.
     */
    private long [] times;
    //验证码是否已填写
    private String yanzhengma_panduan="0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email__forgot_password);
        init();
    }
    private void init(){
        times=new long[]{0,0,0,60};
        TextView biaotou = (TextView) findViewById(R.id.txjf_biaoti);
        txjf_fanhui = (RelativeLayout)findViewById(R.id.txjf_fanhui_xiugai);
        txjf_fanhui.setVisibility(View.VISIBLE);

        go_shouji = (TextView)findViewById(R.id.youxiangzhaohui_go_shouji);
        youxiang = (EditText)findViewById(R.id.youxiangzhaohui_shoujihaozhi);
        yanzhengma = (EditText)findViewById(R.id.youxiangzhaohui_yanzhengmazhi);
        yanzhengma.setInputType(InputType.TYPE_CLASS_NUMBER);
        mimayi = (EditText)findViewById(R.id.youxiangzhaohui_mimayizhi);
        mimaer = (EditText)findViewById(R.id.youxiangzhaohui_mimaerzhi);
        timerTextView  = (TimerTextView ) findViewById(R.id.youxiangzhaohui_yanzhengmabutton);

        baocun_anniu = (Button)findViewById(R.id.youxiangzhaohui_anniu);

        aCache = ACache.get(getApplication());
        // Flag written before this screen is started; LoginActivity writes "1". A null or other
        // value leaves the title unchanged, and neither the send nor the save branch does
        // anything.
        qubie_panduan = aCache.getAsString("xiugai_mima_panduan");
        //判断跳转过来是什么。
        if("1".equals(qubie_panduan)){
            biaotou.setText("邮箱找回密码");
        }else  if("2".equals(qubie_panduan)){
            biaotou.setText("登录密码重置");
            // In this mode the field is display-only and holds a label prefix, so send and save
            // read the address from the cache, not from this field.
            youxiang.setCursorVisible(false);
            youxiang.setFocusable(false);
            youxiang.setFocusableInTouchMode(false);
            youxiang.setText("当前注册使用邮箱："+aCache.getAsString("login_youxiang"));

        }



        timerTextView.setOnClickListener(this);
        txjf_fanhui.setOnClickListener(this);
        go_shouji.setOnClickListener(this);
        baocun_anniu.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        // Resets the shared static YANZHENGMA to "0" on every start, so the send branch below is
        // enabled each time the screen becomes visible.
        SharedPreferencesUtils.YANZHENGMA="0";
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        if (v ==txjf_fanhui){
            finish();
        }else if(v ==go_shouji){
            finish();
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(),Forgot_passwordActivity.class);
            startActivity(intent);
        }else if (v ==timerTextView){
            if("1".equals(qubie_panduan)){
                youxiangzhi= youxiang.getText().toString();
                yanzhengmazhi=yanzhengma.getText().toString();
                if("0".equals(SharedPreferencesUtils.YANZHENGMA)){
                    if(isEmail(youxiangzhi)){
                        //账号信息提交
                        tijiao(youxiangzhi);

                    }else{
                        ToastUtil.show(getApplication(),"邮箱格式不正确");
                    }


                }else if ("1".equals(SharedPreferencesUtils.YANZHENGMA)){
                }

            }else if ("2".equals(qubie_panduan)){
                // Reset mode sends to the cached address without running isEmail.
                tijiao(aCache.getAsString("login_youxiang"));
            }

        }else if (v ==baocun_anniu){
            yanzhengmazhi=yanzhengma.getText().toString();
            //验证码是否已填写
            bidui();
            // bidui must run first, since it refreshes yanzhengma_panduan from the code text just
            // read.
            if("1".equals(yanzhengma_panduan)){
                //密码对比
                if (mimayi.getText().toString().equals(mimaer.getText().toString()) && mimayi.length() != 0) {
                    // Reached only when both passwords are equal and non-empty. Flag "1" uses
                    // youxiangzhi, which is assigned only when the send button is tapped, so the
                    // address is the one the code was requested for.
                    if("1".equals(qubie_panduan)){
                        //发送数据
                        shouji_baocun(youxiangzhi,yanzhengmazhi,mimayi.getText().toString());
                    }else if("2".equals(qubie_panduan)){
                        shouji_baocun(aCache.getAsString("login_youxiang"),yanzhengmazhi,mimayi.getText().toString());
                    }

                } else {
                    ToastUtil.show(getApplicationContext(), "请认真填写密码！");
                }
            }else{
                ToastUtil.show(getApplicationContext(), "请填写正确验证码！");
            }


        }
    }

    //验证码已填写（是否正确由服务器核对）
    public void bidui(){
        Log.e("lhw", "bidui:0000");
        // Checks only that the code is non-empty; whether it is correct is decided by the server
        // in Shop.findPassword.
        if(yanzhengmazhi.length()!=0){
            yanzhengma_panduan="1";
            Log.e("lhw", "bidui:1111");
        }else{
            yanzhengma_panduan="0";
            Log.e("lhw", "bidui:22222");
        }

    }

    //向网络发送邮箱，验证码发到该邮箱
    public void tijiao(String youxiang){
        Map<String, String> params = new HashMap<>();
        Log.e("lhw", "tijiao: "+youxiang );
        // Base.emailSend with type findPwd asks the server to mail a reset code; the callback
        // starts the countdown only on code 0.
        params.put("method", "Base.emailSend");
        params.put("email",youxiang);
        params.put("type","findPwd");
        okgo okgo1 = new okgo<>();
        okgo1.okgohttpObject(this, KeyConstants.str_common_url, params,"验证码发送失败");
        okgo1.callBackObject(new CcObject<String>() {
            @Override
            public void CallBackObject(String result) {

                //获取数据，自己处理
                Log.e("lhw", "CallBackObject: received" );
                Log.e("lhw", "CallBackObject: received" );
                Log.e("lhw", "CallBackObject: received" );
                try {

                    JSONObject obj = new JSONObject(result);

                    // Here a code above 10000 shows the server's msg and one below shows a fixed
                    // toast, the reverse of the login screen; exactly 10000 shows nothing.
                    int code = obj.getInt("code");
                    Log.w("State", code + "/");
                    if(code==0){
                        //验证码只发到邮箱，由服务器在重置时核对
                        yanzhengma_chenggong();

                    }else if(code>10000){
                        String msg = obj.getString("msg");
                        ToastUtil.show(getApplicationContext(),msg);
                    }else if (code<10000) {
                        ToastUtil.show(getApplicationContext(),"数据出现问题，请稍候访问！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(getApplicationContext(),"验证码发送失败");
                }
            }
        });
    }

    //提交邮箱、验证码和新密码，重置密码
    public void shouji_baocun(String youxiang,String yanzhengma,String mima) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "Shop.findPassword");
        params.put("email",youxiang);
        params.put("code",yanzhengma);
        params.put("password",mima);

        okgo okgo1 = new okgo<>();
        okgo1.okgohttpObject(this, KeyConstants.str_common_url, params,"短信发送失败");
        okgo1.callBackObject(new CcObject<String>() {
            @Override
            public void CallBackObject(String result) {
                Log.e("lhw", "邮箱找回--重置密码 "+result );
                try {
                    JSONObject obj = new JSONObject(result);
                    int code = obj.getInt("code");
                    Log.w("State", code + "/");
                    if(code==0){
                        // Clearing the whole cache drops the session and every stored profile key.
                        // login_login is then rewritten so that the login screen reads "0" and
                        // needs a fresh login.
                        aCache.clear();
                        aCache.put("login_login","0");
                        if("1".equals(qubie_panduan)){
                            finish();
                        }else  if("2".equals(qubie_panduan)){
                            // In reset mode the settings screen is also closed through its static
                            // handle, so the user does not return to it after the change.
                            Wo_shezhi_Activity.kaiguan.finish();
                            finish();
                        }

                    }else if(code>10000){
                        String msg = obj.getString("msg");
                        ToastUtil.show(getApplicationContext(),msg);
                    }else if (code<10000) {
                        ToastUtil.show(getApplicationContext(),"数据出现问题，请稍候访问！");
                    }
                } catch (JSONException e) {
                    // Unlike in tijiao, a parse failure here only prints the stack trace and shows
                    // no toast.
                    e.printStackTrace();
                }

            }
        });
    }

    //验证邮箱
    public boolean isEmail(String email){
        // Accepts a local part of letters, digits, underscore, hyphen or dot, then either a
        // bracketed numeric prefix or one or more dotted labels. It must end in 2 to 4 letters or
        // 1 to 3 digits, with an optional closing bracket.
        String str="^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    //验证码发送成功
    public void yanzhengma_chenggong(){
        ToastUtil.show(getApplication(),"验证码发送成功");
        SharedPreferencesUtils.PAN_YANZHENGMA="3";
        // The countdown restarts from the times array after every successful send.
        timerTextView.setTimes(times);
        timerTextView.beginRun();
    }


    //输入法收回监听  开始----------------------------------
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // As on the login screen, only ACTION_DOWN can hide the keyboard, and the event always
        // reaches super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only for a focused EditText touched outside its window bounds, with edges
     * counted as outside.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    //获取InputMethodManager，隐藏软键盘
    private void hideSoftInput(IBinder token) {
        // A null token means the view has no window, so the call is skipped.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    ///输入法收回监听  结束----------------------------------
}
