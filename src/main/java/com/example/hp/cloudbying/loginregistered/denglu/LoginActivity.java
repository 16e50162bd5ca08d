/*
 * Handles phone-number and password sign-in. On start, onStart checks the cached login state; when
 * an earlier login is recorded, it closes this screen and opens either the main screen or
 * Tijiao_er_Activity without showing the form. On a button tap, onClick validates the fields and
 * RecommedGoods posts the credentials plus the JPush registration ID through okgo. The callback
 * then parses the JSON reply, writes session and profile keys into the shared ACache and routes by
 * account status. The keys written there, login_login and login, are the ones onStart reads next
 * time, so both methods must agree on their values.
 */
package com.example.hp.cloudbying.loginregistered.denglu;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.example.hp.cloudbying.MainActivity;
import com.example.hp.cloudbying.R;
import com.example.hp.cloudbying.loginregistered.wangji_mima.Forgot_passwordActivity;
import com.example.hp.cloudbying.loginregistered.zhuce.RegisteredActivity;
import com.example.hp.cloudbying.loginregistered.zhuce.Tijiao_er_Activity;
import com.example.hp.cloudbying.utils.ACache;
import com.example.hp.cloudbying.utils.KeyConstants;
import com.example.hp.cloudbying.utils.ToastUtil;
import com.example.hp.cloudbying.utils.okGoUtil.CcObject;
import com.example.hp.cloudbying.utils.okGoUtil.okgo;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    private ACache aCache;
    public TextView go_zhuce,denglu_anniu,go_wangjimima;
    public EditText shoujihaozhi,mimazhi;
    public String shoujihao_zhi,mima_zhi;
    /**
     * Static handle to the most recently created instance, assigned in init; it keeps pointing at
     * that instance after it finishes.
     */
    public static  LoginActivity kaiguan = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        init();
    }
    @Override
    public void onStart() {
        // Routing rule: login_login "0" with a stored session opens Tijiao_er_Activity, and "1"
        // opens MainActivity. Any other value, including null from an empty cache, falls through
        // and the login form stays.
        String login = aCache.getAsString("login_login");
        String session = aCache.getAsString("login");
        if("0".equals(login) && session!=null){
            finish();
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(),Tijiao_er_Activity.class);
            startActivity(intent);
        }else if("1".equals(login)){
            finish();
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), MainActivity.class);
            startActivity(intent);
        }
        super.onStart();
    }
    public void init(){
        kaiguan= this;
        // aCache must be assigned before onStart runs, because onStart reads from it right away;
        // onCreate calling init guarantees that order.
        aCache = ACache.get(getApplicationContext());
        shoujihaozhi = (EditText)findViewById(R.id.denglu_shoujihaozhi);
        // Numeric keyboard for the phone field; the click handler then requires exactly 11
        // characters.
        shoujihaozhi.setInputType(InputType.TYPE_CLASS_NUMBER);
        mimazhi = (EditText)findViewById(R.id.denglu_mimazhi);
        denglu_anniu = (TextView) findViewById(R.id.denglu_dengluanniu);
        go_zhuce = (TextView) findViewById(R.id.denglu_go_zhuce);
        go_wangjimima=(TextView) findViewById(R.id.denglu_go_wangjimima);
        denglu_anniu.setOnClickListener(this);
        go_zhuce.setOnClickListener(this);
        go_wangjimima.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == denglu_anniu){
            shoujihao_zhi=shoujihaozhi.getText().toString();
            mima_zhi=mimazhi.getText().toString();
            Log.e("lhw", "onClick: " +shoujihao_zhi );
            // Only an 11-character phone value with a non-empty password reaches the network call;
            // a 10-digit entry, for example, shows the toast and sends nothing.
            if(shoujihao_zhi.length()==11){
                if(mima_zhi.length()==0){
                    ToastUtil.show(getApplicationContext(),"请认真输入登录信息!");
                }else{
                    RecommedGoods();
                }
            }else{
                ToastUtil.show(getApplicationContext(),"请认真输入登录信息");
            }

        }else if(v ==go_zhuce){
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(),RegisteredActivity.class);
            startActivity(intent);
        }
        else if(v ==go_wangjimima){
            //密码修改标识--为1时候
            aCache.put("xiugai_mima_panduan","1");

            Intent intent = new Intent();
            intent.setClass(getApplicationContext(),Forgot_passwordActivity.class);
            startActivity(intent);
        }

    }

    /**
     * Builds the Shop.login request from the values captured in onClick; the reply is handled in
     * the CcObject callback registered after the request call, which does all the routing below.
     */
    public void RecommedGoods(){
        //极光注册码
        String rid = JPushInterface.getRegistrationID(getApplicationContext());

        //请求参数设置
        Map<String,String> map = new HashMap<>();
        map.put("method","Shop.login");
        map.put("type","new_order");
        map.put("mobile",shoujihao_zhi);
        map.put("password",mima_zhi);
        map.put("jgRegId",rid);

        okgo okgo1 = new okgo<>();
        okgo1.okgohttpObject(this, KeyConstants.str_common_url, map,"登录失败");
        okgo1.callBackObject(new CcObject<String>() {
            @Override
            public void CallBackObject(String result) {
                //获取数据，自己处理

                Log.e("lhw", "CallBackObject: received" );
                Log.e("lhw", "CallBackObject: received" );
                Log.e("lhw", "CallBackObject: received" );

                try {
                    Log.e("lhw", "CallBackObject: 11111" );
                    JSONObject obj = new JSONObject(result);
                    Log.e("lhw", "CallBackObject: 11111" );
                    // Code 0 is success. A code above 10000 shows a fixed toast and one below
                    // 10000 shows the server's msg; exactly 10000 matches no branch, so nothing is
                    // shown.
                    int code = obj.getInt("code");
                    Log.e("lhw", "CallBackObject: 11111" +code);
                    if(code==0){

                        String data = obj.getString("data");
                        Gson gson_er = new Gson();
                        // The data field is itself a JSON string that is mapped onto Login_vo;
                        // Gson fills only fields whose names match.
                        Login_vo user = gson_er.fromJson(data, Login_vo.class);
                        Log.e("lhw","ID号："+user.getId()+"--姓名："+user.getName()+"--logo"+user.getLogo()+"--类型"+user.getStatusTxt());
                        //存
                        aCache.put("login_shoujihao",shoujihao_zhi);
                        aCache.put("login",user.getSession());

                        // Status "0" and "-10" both set login_login to "0" and open
                        // Tijiao_er_Activity, while "10" sets it to "1", stores profile fields and
                        // opens MainActivity. Any other status keeps the phone and session stored
                        // but stays on this screen.
                        if("0".equals(user.getStatus())){
                            aCache.put("login_login","0");
                            aCache.put("login",user.getSession());
                            finish();
                            Intent intent = new Intent();
                            intent.setClass(getApplicationContext(),Tijiao_er_Activity.class);
                            startActivity(intent);
                        }else if ("10".equals(user.getStatus())){
                            aCache.put("login_login","1");
                            //系统消息－公告的时间
                            aCache.put("xiaoxi_gonggao_shijian","0");

                            aCache.put("login_ID",user.getId());
                            aCache.put("login_name",user.getName());
                            aCache.put("login_logo",user.getLogo());
                            aCache.put("login",user.getSession());
                            // The email key is blanked here; the email reset screen reads
                            // login_youxiang when its flag is "2".
                            aCache.put("login_youxiang","");
                            finish();
                            Intent intent = new Intent();
                            intent.setClass(getApplicationContext(), MainActivity.class);
                            startActivity(intent);
                        }else if("-10".equals(user.getStatus())){
                            aCache.put("login_login","0");
                            finish();
                            Intent intent = new Intent();
                            intent.setClass(getApplicationContext(),Tijiao_er_Activity.class);
                            startActivity(intent);
                        }

                    }else if(code>10000){
                        ToastUtil.show(getApplicationContext(),"请输入正确信息");
                    }else if (code<10000) {
                        String msg = obj.getString("msg");
                        ToastUtil.show(getApplicationContext(),msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(getApplicationContext(),"登录失败");
                }

            }
        });
    }


    //输入法收回监听  开始----------------------------------
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard is hidden at most once per gesture; the
        // event always goes on to super, so the touched view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * window bounds, with edges counted as outside. For example, a field at (0,100) sized 300x50
     * keeps the keyboard for a touch at (150,120) but hides it for (150,200).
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
