/*
 * Password recovery step where the user types a code sent to a mobile number or an email address,
 * and the screen posts it to the server for checking. The intent extras supply the user name, user
 * id, target email or mobile, and from, which picks the channel: "0" for mobile, "1" for email.
 * The countdown button asks for a new code. The submit area posts the typed code. A reply with
 * code "000" and data "true" opens ResetPassword with the user id and closes this screen. Both
 * requests send a hand-built JSON string as the form parameter body, next to siteId.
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
import com.renvarix.edu.mobile.env.widget.CountDownTimerButton;

import java.util.HashMap;
import java.util.Map;

import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

public class Verification extends BaseActivity {


    @BindView(R.id.more_back)
    LinearLayout moreBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.edit_delete_text)
    TextView editDeleteText;
    @BindView(R.id.edit_delete)
    LinearLayout editDelete;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.verification)
    EditText verification;
    @BindView(R.id.countdowntime)
    public CountDownTimerButton countdowntime;
    private String username;
    String userid;
    String sendToEmail;
    /**
     * Holds the last trimmed input; submit reads this field rather than the EditText, so it must
     * be set first, as onViewClicked does.
     */
    String code;
    private String mobile;
    private String from;

    @Override
    protected int getLayoutResId() {
        return R.layout.verification;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Reuses the shared title bar: the right-hand edit_delete area, relabelled, acts as the
        // submit button.
        editDelete.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        moreBack.setVisibility(View.VISIBLE);
        title.setText("填写验证码");
        editDeleteText.setText("提交");
        // A missing extra is null; the JSON builders below then write it as null (the user id as
        // the text null between the quotes).
        username = getIntent().getStringExtra("username");
        userid = getIntent().getStringExtra("userid");
        sendToEmail = getIntent().getStringExtra("email");
        mobile = getIntent().getStringExtra("mobile");
        from = getIntent().getStringExtra("from");
        email.setText(sendToEmail);
    }

    public String emailtoStrings() {

        // Builds the body with the typed values as JSON strings. For example, username "a" and
        // email "b@c" give {"username":"a", "email":"b@c"}.
        return "{\"username\":" + Utils.jsonString(username) + (", \"email\":" + Utils.jsonString(sendToEmail)) + "}";
    }

    public String phonetoString() {

        // Same shape as emailtoStrings but with mobile; username "a" and mobile "123" give
        // {"username":"a", "mobile":"123"}.
        return "{\"username\":" + Utils.jsonString(username) + (", \"mobile\":" + Utils.jsonString(mobile)) + "}";
    }


    @OnClick({R.id.more_back, R.id.edit_delete,R.id.countdowntime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.more_back:
                finish();
                break;
            case R.id.edit_delete:
                // Trimmed, so input of only spaces counts as empty and is rejected before any
                // request is made.
                code = verification.getText().toString().trim();
                if (Utils.isEmpty(code)) {
                    ToastUtils.toastS(Verification.this, "验证码不能为空");
                    return;
                }
                submit();
                break;
            case R.id.countdowntime:
                ToastUtils.toastS(Verification.this, "倒计时开始");
                String url = "";
                Map<String, String> parame = new HashMap<String, String>();
                parame.put("siteId", Constant.SITEID);
                // from picks both the body and the path: "0" sends username and mobile to the SMS
                // path, "1" sends username and email to the email path.
                if ("0".equals(from)) {
                    parame.put("body", phonetoString());
                    url = Utils.andUrl("/user/forgetpwd/sms");
                } else if ("1".equals(from)) {
                    parame.put("body", emailtoStrings());
                    url = Utils.andUrl("/user/forgetpwd/email");
                }
                // Both the reply and any error are ignored here; the toast above is shown before
                // the request is sent, whatever its outcome.
                OkHttpUtils
                        .post()
                        .url(url)
                        .params(parame)//创建参数
                        .build()
                        .execute(new GenericsCallback(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                    }
                });
                break;
        }
    }

    public String emailtoStringCode() {
        // userid and code are placed between quotes as they are, while sendToEmail goes through
        // Utils.jsonString. For userid "7", email "b@c" and code "1234" the result is
        // {"userid":"7", "sendToEmail":"b@c", "code":"1234"}.
        return "{\"userid\":\"" + userid + "\"" + (", \"sendToEmail\":" + Utils.jsonString(sendToEmail)) + ", \"code\":\""+code+"\""+"}";
    }

    public String phonetoStringCode() {
        return "{\"userid\":\"" + userid + "\"" + (", \"sendToMobile\":" + Utils.jsonString(mobile)) + ", \"code\":\""+code+"\""+"}";
    }

    public void submit() {
        String url = "";
        Map<String, String> parame = new HashMap<String, String>();
        parame.put("siteId", Constant.SITEID);
        if ("0".equals(from)) {
            parame.put("body", phonetoStringCode());
            url = Utils.andUrl("/user/findpwd/validateCode/mobile");
        } else if ("1".equals(from)) {
            parame.put("body", emailtoStringCode());
            url = Utils.andUrl("/user/findpwd/validateCode/email");
        }
        // The reply is parsed into EmailBackActivity.EmailBackBean by JsonGenericsSerializator.
        OkHttpUtils
                .post()
                .url(url)
                .params(parame)//创建参数
                .build()
                .execute(new GenericsCallback<EmailBackActivity.EmailBackBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(EmailBackActivity.EmailBackBean response, int id) {
                // Only reply code "000" is acted on; any other code, and any request error, leaves
                // the screen open with no message. Under "000", data "true" means the code
                // matched, and any other data shows the wrong-code toast.
                if ("000".equals(response.getCode())) {
                    String data = response.getData();
                    if ("true".equals(data)) {
                        Bundle bundle =new Bundle();
                        // Only userid is passed on; ResetPassword gets no code or user name from
                        // this screen.
                        bundle.putString("userid",userid);
                        startActivity(new Intent(Verification.this,ResetPassword.class).putExtras(bundle));
                        // Finishing here means Back from ResetPassword skips this screen.
                        finish();
                    } else {
                        ToastUtils.toastS(Verification.this,"验证码错误");
                    }
                }
            }
        });
    }
}
