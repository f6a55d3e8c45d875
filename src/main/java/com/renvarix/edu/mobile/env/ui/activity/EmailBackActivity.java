/*
 * A password-recovery form that reuses the header's edit_delete area as its submit button. On
 * submit, email() reads and trims both inputs and stops with a toast if either is empty. It then
 * posts them, together with a site id, as a hand-built JSON body. The response code chooses
 * between specific error toasts and, on "000", a move to Verification. email and username are
 * fields because the asynchronous callback and toString read them after email() has returned.
 */
package com.renvarix.edu.mobile.env.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.view.View;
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
 * Password recovery by email: collects user name and email, posts them, and on a "000" reply opens
 * Verification with the returned user id.
 */
public class EmailBackActivity extends BaseActivity {

    @BindView(R.id.email)
    TextInputEditText editemail;
    @BindView(R.id.user_name)
    TextInputEditText user_name;
    @BindView(R.id.edit_delete)
    LinearLayout edit_delete;
    @BindView(R.id.edit_delete_text)
    TextView edit_delete_text;
    /**
     * Bound to the more_back view. onCreate makes it visible, and its click closes the screen.
     */
    @BindView(R.id.more_back)
    LinearLayout back;
    /**
     * Set on each submit and read later by toString and the success callback. They therefore hold
     * the values from the most recent submit.
     */
    String email;
    String username;

    @OnClick(R.id.more_back)
    public void back(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first, because the view fields are null until it runs.
        ButterKnife.bind(this);
        setTitle("邮箱找回");
        edit_delete.setVisibility(View.VISIBLE);
        edit_delete_text.setText("提交");
        back.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start and end are reported under the same page name so the analytics can pair them.
        MobclickAgent.onPageStart("邮箱找回密码");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("邮箱找回密码");
    }

    @OnClick(R.id.edit_delete)
    public void email(){
        Map<String, String> params = new HashMap<String, String>();
        // The text is trimmed, so input made only of spaces counts as empty below.
        email = editemail.getText().toString().trim();
        username = user_name.getText().toString().trim();
        // The username is checked first, so when both inputs are empty only its message shows.
        if ("".equals(username)){
            ToastUtils.toastS(this, "用户名不能为空");
            return;
        }
        if ("".equals(email)) {
            ToastUtils.toastS(this, "邮箱不能为空");
            return;
        }
        params.put("body",toString());
        params.put("siteId", Constant.SITEID);
        OkHttpUtils.post().url(Utils.andUrl("/user/forgetpwd/email")).params(params).
                build().execute(new GenericsCallback<EmailBackBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.toastS(EmailBackActivity.this,"发送失败");
            }

            @Override
            public void onResponse(EmailBackBean response, int id) {
                // Codes 102 and 103 get their own messages. Any other code except "000" gets the
                // generic failure, and only "000" reaches the code below.
                if ("102".equals(response.getCode())) {
                    ToastUtils.toastS(EmailBackActivity.this,"用户不存在");
                    return;
                } else if ("103".equals(response.getCode())) {
                    ToastUtils.toastS(EmailBackActivity.this,"用户名与邮箱不匹配");
                    return;
                } else if (!"000".equals(response.getCode())) {
                    ToastUtils.toastS(EmailBackActivity.this,"发送失败");
                    return;
                }
                ToastUtils.toastS(EmailBackActivity.this,"发送成功");
                Bundle bundle=new Bundle();
                bundle.putString("email",email);
                bundle.putString("username",username);
                // The reply's data is forwarded as userid, and from is fixed at "1" for this
                // screen.
                bundle.putString("userid",response.getData());
                bundle.putString("from","1");
                startActivity(new Intent(EmailBackActivity.this,Verification.class).putExtras(bundle));
                // Finishing removes this form, so pressing back from Verification does not return
                // to it.
                finish();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.email_activity;
    }

    @Override
    public String toString() {
        // Reads the email and username fields, so it reflects the last submit. Before any submit
        // both are null, and concatenation writes them as the text null.
        return "{\"email\":\"" + escapeJson(email) + "\", \"username\":\"" + escapeJson(username) + "\"}";
    }

    // Escapes backslashes and quotes so user input cannot break out of the JSON string values.
    private static String escapeJson(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are replaced before quotes, so the backslashes added for quotes are not
        // doubled; for example, a"b becomes a\"b.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * The reply shape the callback is parsed into. code selects the outcome, and data holds the
     * user id passed on after success.
     */
    class EmailBackBean{
        String code;
        String data;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
