/*
 * Shows the account settings screen: the cached user name and round avatar, the size of the app's
 * cache folder and the installed version name, with rows that open other screens, clear the cache,
 * check for updates or log out. The version check sends a request, and its callback compares the
 * server's version with the local version code that onStart saved in banben. If they differ, it
 * caches the download link and asks whether to start UpdataService. Logging out goes through a
 * bottom popup whose listener clears the cache and returns to the login screen.
 */
package com.example.hp.cloudbying.owner.shezhi;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.hp.cloudbying.MainActivity;
import com.example.hp.cloudbying.R;
import com.example.hp.cloudbying.loginregistered.denglu.LoginActivity;
import com.example.hp.cloudbying.loginregistered.wangji_mima.Forgot_passwordActivity;
import com.example.hp.cloudbying.owner.fankui.Fankui_Activity;
import com.example.hp.cloudbying.owner.shezhi.util.DataCleanManager;
import com.example.hp.cloudbying.owner.shezhi.util.UpdataService;
import com.example.hp.cloudbying.utils.ACache;
import com.example.hp.cloudbying.utils.KeyConstants;
import com.example.hp.cloudbying.utils.ToastUtil;
import com.example.hp.cloudbying.utils.okGoUtil.CcObject;
import com.example.hp.cloudbying.utils.okGoUtil.okgo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.json.JSONException;
import org.json.JSONObject;

public class Wo_shezhi_Activity extends AppCompatActivity implements View.OnClickListener {

	/**
	 * Shared key/value store; this class reads login_name and login_logo and writes
	 * xiugai_mima_panduan, apk_url and login_login.
	 */
	private ACache aCache;
	private TextView NAME_xianshi, sheshi_si_banbenxinxi, xianshi_huancun;
	private ImageView touxiang_xianshi;
	private RelativeLayout txjf_fanhui, shezhi_ming, shezhi_mima,
			shezhi_huancun, shezhi_banben, shezhi_fankui;
	private Button shezhi_tuichu;
	private Tan_tuichuActivity menuWindow;
	/**
	 * Set to the running instance in init, so other classes can reach this screen through a static
	 * reference.
	 */
	public static Wo_shezhi_Activity kaiguan = null;
	/**
	 * Local versionCode as text; filled in onStart and compared in the update callback.
	 */
	private String banben;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wo_shezhi_);
		init();
	}

	public void init() {
		kaiguan = this;
		aCache = ACache.get(getApplicationContext());
		NAME_xianshi = (TextView) findViewById(R.id.shezhi_yonghuming_xianshi);
		NAME_xianshi.setText(aCache.getAsString("login_name"));

		txjf_fanhui = (RelativeLayout) findViewById(R.id.txjf_fanhui_xiugai);
		txjf_fanhui.setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.txjf_biaoti)).setText("设置");
		shezhi_ming = (RelativeLayout) findViewById(R.id.shezhi_yi);
		shezhi_mima = (RelativeLayout) findViewById(R.id.shezhi_er);
		shezhi_huancun = (RelativeLayout) findViewById(R.id.shezhi_san);
		shezhi_banben = (RelativeLayout) findViewById(R.id.shezhi_si);
		shezhi_fankui = (RelativeLayout) findViewById(R.id.shezhi_wu);
		touxiang_xianshi = (ImageView) findViewById(R.id.sheshi_yi_er);
		sheshi_si_banbenxinxi = (TextView) findViewById(R.id.sheshi_banbenxinxi);
		shezhi_tuichu = (Button) findViewById(R.id.shezhi_tuichu);
		shezhi_tuichu.setOnClickListener(this);
		txjf_fanhui.setOnClickListener(this);
		shezhi_ming.setOnClickListener(this);
		shezhi_mima.setOnClickListener(this);
		shezhi_huancun.setOnClickListener(this);
		shezhi_banben.setOnClickListener(this);
		shezhi_fankui.setOnClickListener(this);
		// The label shows the size of getCacheDir(); if measuring throws, the label keeps its
		// layout text.
		File file = new File(getCacheDir().getPath());
		try {
			xianshi_huancun = (TextView) findViewById(R.id.xianshi_huancun);
			xianshi_huancun.setText(DataCleanManager.getCacheSize(file));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	@Override
	public void onStart() {
		// 显示头像
		Glide.with(getApplicationContext())
				.load(aCache.getAsString("login_logo"))
				.bitmapTransform(new CropCircleTransformation(getApplicationContext()))
				.into(touxiang_xianshi);
		try {
			PackageInfo pi = getApplication().getPackageManager()
					.getPackageInfo(getApplication().getPackageName(), 0);
			// Turned into a String so it can be compared with the server's version field using
			// equals.
			banben = pi.versionCode + "";
			sheshi_si_banbenxinxi.setText(pi.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		super.onStart();
	}

	@Override
	public void onClick(View v) {
		if (v == txjf_fanhui) {
			finish();
		} else if (v == shezhi_ming) {
			// 设置

			Intent intent = new Intent();
			intent.setClass(getApplicationContext(),
					Shezhi_xiangqingActivity.class);
			startActivity(intent);
		} else if (v == shezhi_mima) {
			// 设置密码
			aCache.put("xiugai_mima_panduan", "2");
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(),
					Forgot_passwordActivity.class);
			startActivity(intent);
		} else if (v == shezhi_huancun) {

			// The Message is never sent; its what field only records the result, 1 when the
			// cleanup returned and 2 when it threw.
			Message msg = new Message();
			try {
				DataCleanManager.cleanInternalCache(getApplicationContext());
				msg.what = 1;
			} catch (Exception e) {
				e.printStackTrace();
				msg.what = 2;
			}
			// The label and toast are shown only when the cleanup did not throw.
			if (msg.what == 1) {
				xianshi_huancun.setText("0KB");
				ToastUtil.show(getApplicationContext(), "缓存已清除");
			}
		} else if (v == shezhi_banben) {
			// 检测我的版本
			init_gengxin();

		} else if (v == shezhi_fankui) {
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), Fankui_Activity.class);
			startActivity(intent);
		} else if (v == shezhi_tuichu) {
			showLogoutPopup();
		}

	}

	// 更新版本
	public void init_gengxin() {
		Map<String, String> params = new HashMap<>();
		// The request names the remote method and a category value; the error text is passed to
		// okgo along with them.
		params.put("method", "Base.checkAppVersion");
		params.put("category", "B");
		okgo<String> request = new okgo<>();
		request.okgohttpObject(this, KeyConstants.str_common_url, params,
				"信息获取失败");
		request.callBackObject(new CcObject<String>() {

			@Override
			public void CallBackObject(String t) {
				try {
					Log.e("dev", "版本更新==" + banben + "---" + t);
					JSONObject obj = new JSONObject(t);
					String code = obj.getString("code");
					// Only a code of 0 is handled; any other code, or JSON that fails to parse,
					// ends silently after the stack trace.
					if ("0".equals(code)) {
						String data_banbenshuju = obj.getString("data");
						JSONObject obj_ = new JSONObject(data_banbenshuju);

						String version = obj_.getString("version");
						String apk = obj_.getString("apk");
						// Any difference counts as an update: with local versionCode 12, banben is
						// "12", so a server version "13" (or even "11") opens the dialog, and "12"
						// does not.
						if (!banben.equals(version)) {
							// The APK link is cached before the dialog opens, so it is stored
							// whether or not the user accepts.
							aCache.put("apk_url", apk);
							init_gengxin_xiazai();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void init_gengxin_xiazai() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Not cancelable, so back or an outside tap cannot close it; the user must press one of
		// the two buttons.
		builder.setCancelable(false);
		builder.setMessage("已检测到最新版，请点击更新！");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(Wo_shezhi_Activity.this,
						UpdataService.class);
				startService(intent);
				ToastUtil.show(getApplicationContext(), "最新版本正在下载中，请稍后");
			}
		});
		// An empty handler is enough, because AlertDialog closes itself after either button.
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builder.show();

	}

	//显示底部弹窗
	private void showLogoutPopup() {
		// A new popup is built on each tap and kept in menuWindow so itemsOnClick can dismiss it.
		menuWindow = new Tan_tuichuActivity(this, itemsOnClick);
		menuWindow.showAtLocation((View) findViewById(R.id.shezhi_tuichujiemian),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	//底部退出弹窗的点击事件
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		public void onClick(View v) {
			// Dismissed first, so any button in the popup closes it, including ones the switch
			// ignores.
			menuWindow.dismiss();
			switch (v.getId()) {
			// 退出按钮
			case R.id.tuichu_queding:
				// 清空用户信息
				aCache.clear();
				// This must come after clear(); in the reverse order the login flag would be wiped
				// again.
				aCache.put("login_login", "0");
				//关闭主页界面
				MainActivity.kaiguan.finish();
				// 关闭设置界面
				finish();
				//跳转到登陆界面
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), LoginActivity.class);
				startActivity(intent);
				break;

			default:
				break;
			}
		}
	};

}
