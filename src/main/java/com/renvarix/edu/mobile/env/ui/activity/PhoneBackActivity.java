/*
 * Shows a form where the user enters a username and a mobile number to recover a password by SMS.
 * submit trims both fields, stops with a toast if either is empty, then posts them as a JSON body
 * built by toString together with the site id. On result code "000" it opens Verification with the
 * entered values, the returned data as "userid" and "from" set to "0", and closes itself. Codes
 * "102" and "103" show a toast, and any other code does nothing. phoneText and usernameText are
 * shared by submit, toString and the response callback, so submit must set them before the body is
 * built.
 */
package com.renvarix.edu.mobile.env.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvarix.edu.mobile.env.R;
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

/**
 * <p>
 * 类名称：PhoneBackActivity
 * </p>
 * <p>
 * 类描述： 手机找回密码页面
 * </p>
 */

public class PhoneBackActivity extends BaseActivity {


    @BindView(R.id.phoneText)
    EditText phone;
    @BindView(R.id.user_name)
    EditText username;
    @BindView(R.id.edit_delete_text)
    TextView edit_delete_text;
    @BindView(R.id.edit_delete)
    LinearLayout edit_delete;
    @BindView(R.id.more_back)
    LinearLayout more_back;
    @BindView(R.id.title)
    TextView title;
    /**
     * Trimmed inputs captured by submit; the response callback reads them again after the request
     * returns to fill the Verification extras.
     */
    String phoneText;
    String usernameText;
    @Override
    protected int getLayoutResId() {
        return R.layout.phone_activity;
    }

    @OnClick(R.id.more_back)
    public void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before the lines below, which dereference title, more_back and the
        // other bound views.
        ButterKnife.bind(this);
        title.setVisibility(View.VISIBLE);
        more_back.setVisibility(View.VISIBLE);

        title.setText("手机找回");
        // The header's edit_delete area is reused as the submit button; its click is routed to
        // submit.
        edit_delete.setVisibility(View.VISIBLE);
        edit_delete_text.setText("提交");
    }
    /**
     * Builds the request body as {"username":U, "mobile":M}, where U and M are whatever
     * Utils.jsonString returns for usernameText and phoneText, so it is only meaningful after
     * submit has set them.
     */
    @Override
    public String toString() {
        return "{" +
                "\"username\":" + Utils.jsonString(usernameText) + ", " +
                "\"mobile\":" + Utils.jsonString(phoneText) +
                "}";
    }
    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name so the analytics page visit is
        // opened and closed consistently.
        MobclickAgent.onPageStart("手机找回密码");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("手机找回密码");
    }
    @OnClick(R.id.edit_delete)
    public void submit(){
        phoneText = phone.getText().toString().trim();
        usernameText = username.getText().toString().trim();
        // The username is checked first, so when both fields are empty only the username message
        // appears.
        if ("".equals(usernameText)) {
            ToastUtils.toastS(this,"用户名不能为空");
            return;
        }
        if ("".equals(phoneText)) {
            ToastUtils.toastS(this,"手机号码不能为空");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("body", toString());
        params.put("siteId", Constant.SITEID);
        // The reply is parsed into EmailBackActivity.EmailBackBean, whose code selects the branch
        // below and whose data carries the user id.
        OkHttpUtils.post().url(Utils.andUrl("/user/forgetpwd/sms")).params(params).build()
                .execute(new GenericsCallback<EmailBackActivity.EmailBackBean>(new JsonGenericsSerializator()) {
            @Override
            public void onResponse(EmailBackActivity.EmailBackBean response, int id) {
                if ("000".equals(response.getCode())) {
                    Bundle b = new Bundle();
                    b.putString("mobile", phoneText);
                    b.putString("username", usernameText);
                    b.putString("userid",response.getData());
                    // A "from" value of "0" is passed on to Verification along with the user id.
                    b.putString("from","0");
                    startActivity(new Intent(PhoneBackActivity.this,Verification.class).putExtras(b));
                    // Finishing removes the form from the back stack once the flow moves on to
                    // verification.
                    finish();
                } else if ("102".equals(response.getCode())) {
                    ToastUtils.toastS(PhoneBackActivity.this,"用户不存在");
                } else if ("103".equals(response.getCode())) {
                    ToastUtils.toastS(PhoneBackActivity.this,"用户名与手机号不匹配");
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Any failure reported through onError, whether from the network or from parsing,
                // shows the same maintenance message.
                ToastUtils.toastS(PhoneBackActivity.this,"系统正在维护中，请稍后再试");
            }
        });
    }
}
