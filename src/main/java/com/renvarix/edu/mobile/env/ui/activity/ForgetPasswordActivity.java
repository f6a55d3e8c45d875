/*
 * A menu screen that offers two recovery routes. Its single click handler starts EmailBackActivity
 * or PhoneBackActivity, or finishes on the back view. The chosen screen opens on top without
 * finishing this one.
 */
package com.renvarix.edu.mobile.env.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvarix.edu.mobile.env.R;
import com.umeng.analytics.MobclickAgent;

public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.email_back)
    LinearLayout emailBack;
    @BindView(R.id.phone_back)
    LinearLayout phoneBack;
    @BindView(R.id.more_back)
    LinearLayout more_back;
    @BindView(R.id.title)
    TextView title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before title and more_back are used below.
        ButterKnife.bind(this);
        title.setVisibility(View.VISIBLE);
        title.setText("忘记密码");
        more_back.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("忘记密码");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("忘记密码");
    }

    /**
     * One method handles all three ids and chooses the action by the clicked view's id. Any other
     * id does nothing.
     */
    @OnClick({R.id.email_back, R.id.phone_back, R.id.more_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.email_back:
                // This screen is not finished here, so pressing back from the recovery form
                // returns to this menu.
                startActivity(new Intent(this,EmailBackActivity.class));
                break;
            case R.id.phone_back:
                startActivity(new Intent(this,PhoneBackActivity.class));
                break;
            case R.id.more_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.forget_password;
    }

}
