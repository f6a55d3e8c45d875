/*
 * Provides the settings screen: update status, the cellular-data switch, cache clearing and
 * logout. Update status comes from MainActivity.isNew and the UpdateSoftBean held by App, and
 * updateApp shows a dialog that starts the APK download. The switch state is stored in preferences
 * under "isMobile". Logout posts toString's text with the login token and site id, then closes the
 * screen and posts a MessageDataEvent over EventBus for other screens. DownloadApk's broadcast is
 * registered in onCreate and unregistered in onDestroy, so those calls must stay paired.
 */
package com.renvarix.edu.mobile.env.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.bean.MessageDataEvent;
import com.renvarix.edu.mobile.env.bean.UpdateSoftBean;
import com.renvarix.edu.mobile.env.callback.JsonGenericsSerializator;
import com.renvarix.edu.mobile.env.constant.Constant;
import com.renvarix.edu.mobile.env.download.DownLoadUtils;
import com.renvarix.edu.mobile.env.download.DownloadApk;
import com.renvarix.edu.mobile.env.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.env.okHttp.callback.GenericsCallback;
import com.renvarix.edu.mobile.env.ui.App;
import com.renvarix.edu.mobile.env.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;
import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {
	@BindView(R.id.app_update)
	public LinearLayout appUpdate;
	@BindView(R.id.latest_version)
	public LinearLayout latest_version;
	@BindView(R.id.switch_button)
	public SwitchButton switch_button;
	@BindView(R.id.more_back)
	LinearLayout more_back;
	@BindView(R.id.app_info)
	public TextView appInfo;
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.progressbar)
	ProgressBar progressbar;
	@BindView(R.id.newest)
	public LinearLayout newest;
	@BindView(R.id.tv_cache_size)
	TextView tvCacheSize;
	@BindView(R.id.layout_clear_cache)
	LinearLayout layoutClearCache;
	/**
	 * Read once in onCreate from App; null means no update info, and both onCreate and updateApp
	 * check for it.
	 */
	private UpdateSoftBean version;
	@BindView(R.id.signout)
	Button signout;

	@OnClick(R.id.more_back)
	public void back() {
		finish();
	}

	/**
	 * These three values make up the logout body built by toString.
	 */
	String userId;
	String siteId= Constant.SITEID;
	String onlySum="true";

	@Override
	protected int getLayoutResId() {
		return R.layout.setting_activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		title.setVisibility(View.VISIBLE);
		title.setText("设置");
		more_back.setVisibility(View.VISIBLE);
		DownloadApk.registerBroadcast(this);
		DownloadApk.removeFile(this);
		//是否是移动网络
		Constant.isMobile=PreferencesUtils.getBoolean(this,"isMobile");
		// The checked state is restored before the listener below is attached, so restoring it
		// neither toasts nor rewrites the preference.
		switch_button.setChecked(Constant.isMobile);
		// This chain is dereferenced without checks, so the screen needs login data to already be
		// present in App.
		userId = App.getInstance().getLoginBean().getData().getUserinfo().getId();
		version = App.getInstance().getUpdateSoftBean();
		if (MainActivity.isNew) {
			appUpdate.setClickable(false);
			newest.setVisibility(View.VISIBLE);
			latest_version.setVisibility(View.INVISIBLE);
		} else {
			if (null != version && !"".equals(version)) {
				newest.setVisibility(View.GONE);
				appInfo.setText("发现新版本(" + version.getData().getMobileVersion() + ")");
				latest_version.setVisibility(View.VISIBLE);
			}
		}
		// The click listener is attached only when an update exists; inside, isNew is read again
		// at click time.
		if (!MainActivity.isNew) {
			appUpdate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (MainActivity.isNew) {
						ToastUtils.toastS(SettingActivity.this, "已是最新版本");
					} else {
						updateApp();
					}
				}
			});
		}
		switch_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean open) {
				// Both branches store the new state; they differ only in the toast.
				if (open) {
					ToastUtils.toastS(SettingActivity.this, "开启蜂窝数据");
					//是否允许移动网络开
					PreferencesUtils.putBoolean(SettingActivity.this, "isMobile", open);
				} else {
					ToastUtils.toastS(SettingActivity.this, "关闭蜂窝数据");
					PreferencesUtils.putBoolean(SettingActivity.this, "isMobile", open);
				}

			}
		});

		progressbar.setVisibility(View.GONE);

	}

	@Override
	public void onResume() {
		super.onResume();
		//友盟统计
		MobclickAgent.onPageStart("设置");
	}

	@Override
	public void onPause() {
		super.onPause();
		//友盟统计
		MobclickAgent.onPageEnd("设置");
	}

	/**
	 * For userId 5 this yields {userId='5', siteId='…', onlySum='true'} with the site id from
	 * Constant.SITEID.
	 */
	public String toString() {
		return "{" +
				"userId='" + userId + '\'' +
				", siteId='" + siteId + '\'' +
				", onlySum='" + onlySum + '\'' +
				'}';
	}


	/**
	 * One handler serves both views and dispatches on the clicked view's id.
	 */
	@OnClick({R.id.layout_clear_cache, R.id.signout})
	public void signout(View view) {
		switch (view.getId()) {

			case R.id.signout:
				Map<String, String> params = new HashMap<>();
				params.put("body", this.toString());
				params.put("token", App.getInstance().getLoginBean().getData().getToken());
				params.put("siteId", siteId);
				OkHttpUtils.post().url(Utils.andUrl("/user/logout")).params(params).build()
						.execute(new GenericsCallback<Signout>(new JsonGenericsSerializator()) {
							@Override
							public void onError(Call call, Exception e, int id) {
								ToastUtils.toastS(SettingActivity.this, "请求失败");
							}

							@Override
							public void onResponse(final Signout signout, int id) {
								// "100" means the account is logged in elsewhere, as the toast
								// says. "000" is a normal logout, which empties the saved password
								// before returning to login. Any other code does nothing.
								if ("100".equals(signout.getCode())) {
									ToastUtils.toastS(SettingActivity.this, "您的账号在其它端口登录,请重新登录");
									EventBus.getDefault().post(new MessageDataEvent("100"));
									finish();
								}else if ("000".equals(signout.getCode())){
									PreferencesUtils.putString(SettingActivity.this, "password", "");
									EventBus.getDefault().post(new MessageDataEvent("退出账号回到登录"));
									finish();
								}
							}
						});
				break;
			case R.id.layout_clear_cache:
				// Only the cache directory's contents are removed; the directory itself stays.
				SettingActivity.deleteFilesByDirectory(SettingActivity.this.getCacheDir());
				ToastUtils.toastS(this,"清除成功");
				break;
		}
	}

	/**
	 * Holds the logout reply: a code string and a boolean data flag.
	 */
	class Signout {

		private String code;
		private boolean data;

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public boolean isData() {
			return data;
		}

		public void setData(boolean data) {
			this.data = data;
		}
	}
	/**
	 * 删除目录下的文件
	 */
	private static void deleteFilesByDirectory(File directory) {
		// For a plain file the guard fails and nothing happens here; the caller's delete removes
		// it. Each directory is emptied before its own delete, because File.delete cannot remove a
		// non-empty directory.
		if (directory != null && directory.exists() && directory.isDirectory()) {
			File[] files=directory.listFiles();
			for (File file : files) {
				deleteFilesByDirectory(file);
				file.delete();
			}
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		DownloadApk.unregisterBroadcast(this);
	}

	public void updateApp() {
		// Without update info nothing is shown.
		if (null != version) {
			appInfo.setText("发现新版本" + version.getData().getMobileVersion());
			latest_version.setVisibility(View.VISIBLE);
			// Inflated with no parent because the dialog hosts it.
			View view = getLayoutInflater().inflate(R.layout.checkver, null);
			TextView versionText = (TextView) view.findViewById(R.id.update_version);
			new AlertDialog.Builder(this)
					.setView(view)
					.setTitle("检测到新版本")
					.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							// If DownLoadUtils says a download can start, the APK at the update's
							// Android download URL is fetched. Otherwise the user is sent to the
							// download manager.
							if (DownLoadUtils.getInstance(getApplicationContext()).canDownload()) {
								DownloadApk.downloadApk(getApplicationContext(), version.getData().getAndroidDownloadUrl(), "广东环保教育网更新", "广东环保教育网");
							} else {
								DownLoadUtils.getInstance(getApplicationContext()).skipToDownloadManager();
							}
						}
					})
					.setNegativeButton("稍后更新", null).show();
			// versionText belongs to the dialog already on screen, so setting it after show()
			// still updates the visible dialog.
			if (MainActivity.isNew) {
				newest.setVisibility(View.VISIBLE);
				latest_version.setVisibility(View.INVISIBLE);
			} else {
				versionText.setText("版本号:" + version.getData().getMobileVersion());
			}
		}
	}
}
