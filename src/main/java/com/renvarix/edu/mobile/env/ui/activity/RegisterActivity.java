/*
 * Runs a sign-up screen that reads a username and a password typed twice. It checks them locally
 * and only then posts them to the registration endpoint. The request's "body" comes from
 * toString(), which reads the three fields that onClick fills just before. toString therefore
 * reflects only the latest click. The server's reply code picks one toast, and only code "000"
 * also closes the screen. Views and click handlers are bound in onCreate, so neither the fields
 * nor the clicks are live before it runs.
 */
package com.renvarix.edu.mobile.env.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.bean.RegisterBean;
import com.renvarix.edu.mobile.env.callback.JsonGenericsSerializator;
import com.renvarix.edu.mobile.env.constant.Constant;
import com.renvarix.edu.mobile.env.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.env.okHttp.callback.GenericsCallback;
import com.renvarix.edu.mobile.env.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

public class RegisterActivity extends BaseActivity {
	@BindView(R.id.user_name)
	EditText userName;
	/**
	 * These hold the trimmed input from the latest click and stay null until the first click.
	 * escape passes null through, so toString would then write 'null'.
	 */
	String username,userpasswd,userPwd2;
	@BindView(R.id.reginster_password)
	EditText reginsterPassword;
	@BindView(R.id.confirm_password)
	EditText confirmPassword;
	@BindView(R.id.more_back)
	LinearLayout more_back;
	@BindView(R.id.title)
	TextView title;

	@OnClick(R.id.more_back)
	public void back() {
		finish();
	}
	
	@Override
	public String toString() {
		// Builds single-quoted key/value text. For example, a username ab'c ends up as
		// username='ab\'c'.
		return "{" +
				"username='" + escape(username) + '\'' +
				", userpasswd='" + escape(userpasswd) + '\'' +
				", userPwd2='" + escape(userPwd2) + '\'' +
				'}';
	}

	// 转义反斜杠和单引号，避免输入内容破坏请求体结构
	private static String escape(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are doubled first so the backslash added before a quote is not doubled
		// again. Tracing a\'b gives a\\\'b; in the reverse order it would give a\\\\'b and
		// unbalance the quote.
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		title.setText("注册");
		more_back.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		//友盟统计
		MobclickAgent.onPageStart("注册");
	}

	@Override
	public void onPause() {
		super.onPause();
		//友盟统计
		MobclickAgent.onPageEnd("注册");
	}



    /**
     * Set once per instance during field initialisation, before onCreate runs.
     */
    private String regoster = Utils.andUrl("/user/regist");

	@Override
	protected int getLayoutResId() {
		return R.layout.reginster;
	}

	@OnClick(R.id.reginster)
	public void onClick() {
		// Trimming makes a field holding only spaces count as empty in the checks below.
		username = userName.getText().toString().trim();
		userpasswd=reginsterPassword.getText().toString().trim();
		userPwd2=confirmPassword.getText().toString().trim();
		// The checks run in order and the first failure shows one toast and returns, so no request
		// is sent unless all four pass.
		if (me.xiaopan.java.lang.StringUtils.isEmpty(username)) {
			ToastUtils.toastS(this,"用户名不能为空");
			return;
		}
		if (me.xiaopan.java.lang.StringUtils.isEmpty(userpasswd)) {
			ToastUtils.toastS(this,"密码不能为空");
			return;
		}
		if (me.xiaopan.java.lang.StringUtils.isEmpty(userPwd2)) {
			ToastUtils.toastS(this,"确认密码不能为空");
			return;
		}
		if (!userpasswd.equals(userPwd2)) {
			ToastUtils.toastS(this,"两次密码不一致");
			return;
		}
		Map<String, String> params=new HashMap<>();
		// This is the activity's own toString, so the body carries the confirmation password as
		// well as the username and password.
		params.put("body",toString());
		params.put("siteId",Constant.SITEID);
		OkHttpUtils.post().url(regoster)
				.params(params)
				.build()
				.execute(new GenericsCallback<RegisterBean>(new JsonGenericsSerializator()) {
					@Override
					public void onError(Call call, Exception e, int id) {
						ToastUtils.toastS(RegisterActivity.this,"注册失败");
					}

					@Override
					public void onResponse(RegisterBean response, int id) {

						//注册返回码  000注册成功 101用户名未输入  102用户名格式错误 103密码不能为空
						// 104重复密码不能为空 105密码两次输入不一致 106密码格式错误 107用户名已存

						switch(response.getCode()) {
							case "000":
								ToastUtils.toastS(RegisterActivity.this,"注册成功");
								// Only success closes the screen, so after any other code the user
								// can correct the input and press again.
								finish();
								break;
							case "101":
								ToastUtils.toastS(RegisterActivity.this,"用户名未输入");
								break;
							case "102":
								ToastUtils.toastS(RegisterActivity.this,"用户名格式错误");
								break;
							case "103":
								ToastUtils.toastS(RegisterActivity.this,"密码不能为空");
								break;
							case "104":
								ToastUtils.toastS(RegisterActivity.this,"重复密码不能为空");
								break;
							case "105":
								ToastUtils.toastS(RegisterActivity.this,"密码两次输入不一致");
								break;
							case "106":
								ToastUtils.toastS(RegisterActivity.this,"密码格式错误");
								break;
							case "107":
								ToastUtils.toastS(RegisterActivity.this,"用户名已存");
								break;
						}
					}
				});

	}
}
