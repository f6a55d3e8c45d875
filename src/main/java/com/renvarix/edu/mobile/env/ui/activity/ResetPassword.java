/*
 * Lets the user set a new password for the user id taken from the launching intent's "userid"
 * extra. Views are looked up by hand in onCreate. A click trims and checks both entries, which
 * must be non-empty and equal, before postHttp runs. postHttp sends toString's JSON-style text as
 * "body" and parses the reply as EmailBackActivity.EmailBackBean. Only code "000" shows success
 * and closes the screen.
 */
package com.renvarix.edu.mobile.env.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.callback.JsonGenericsSerializator;
import com.renvarix.edu.mobile.env.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.env.okHttp.callback.GenericsCallback;
import com.renvarix.edu.mobile.env.utils.Utils;
import com.renvarix.edu.mobile.env.widget.clickListener.NoDoubleClickListener;

import java.util.HashMap;
import java.util.Map;

import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

public class ResetPassword extends BaseActivity {
	private EditText newsPassword, affirmPassword;
	private Button submitButton;
	/**
	 * userid is null when the extra is absent; escape keeps null, so the body then carries
	 * "id":"null".
	 */
	private String passwordText, affirmPasswordText,userid;

	@Override
	protected int getLayoutResId() {
		return R.layout.reset_password;
	}

	@Override
	public String toString() {
		// For id 7 and password p"1 this yields {"id":"7", "userpasswd":"p\"1"}, with the quote
		// escaped.
		return
				"{" +
						"\"id\":\"" + escape(userid) + '\"' +
						", \"userpasswd\":\"" + escape(passwordText) + '\"'+
				'}';
	}

	// 转义反斜杠和双引号，避免输入内容破坏 JSON 结构
	private static String escape(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes go first so the backslash inserted before a double quote is not doubled
		// again.
		return value.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle("重置密码");
		newsPassword = (EditText) findViewById(R.id.news_password);
		affirmPassword = (EditText) findViewById(R.id.affirm_password);
		submitButton = (Button) findViewById(R.id.submit);
		userid = getIntent().getStringExtra("userid");
		submitButton.setOnClickListener(new NoDoubleClickListener() {
			@Override
			protected void onNoDoubleClick(View view) {
				passwordText = newsPassword.getText().toString().trim();
				affirmPasswordText = affirmPassword.getText().toString().trim();
				// Each failed check shows one toast and returns before postHttp, so no request is
				// sent.
				if (me.xiaopan.java.lang.StringUtils.isEmpty(passwordText )) {
					ToastUtils.toastS(ResetPassword.this,"新密码不能为空");
					return;
				}
				if (me.xiaopan.java.lang.StringUtils.isEmpty(affirmPasswordText) ) {
					ToastUtils.toastS(ResetPassword.this,"确认密码不能为空");
					return;
				}
				if(!passwordText.equals(affirmPasswordText)){
					ToastUtils.toastS(ResetPassword.this,"两次密码不一致");
					return;
				}
				postHttp();
			}
		});
	}

	private void postHttp() {
		Map<String,String> params=new HashMap<>();
		// toString reads passwordText, which the click listener sets just before calling this
		// method.
		params.put("body",toString());
		OkHttpUtils.post().url(Utils.andUrl("/user/resetPwd"))
				.params(params)
				.build().execute(new GenericsCallback<EmailBackActivity.EmailBackBean>(new JsonGenericsSerializator()) {
			@Override
			public void onError(Call call, Exception e, int id) {
				ToastUtils.toastS(ResetPassword.this,"重置失败");
			}

			@Override
			public void onResponse(EmailBackActivity.EmailBackBean response, int id) {
				// Comparing from the literal side also copes with a null code; any other code
				// leaves the screen open without a message.
				if ("000".equals(response.getCode())){
					ToastUtils.toastS(ResetPassword.this,"重置成功");
					finish();
				}
			}
		});
	}

}
