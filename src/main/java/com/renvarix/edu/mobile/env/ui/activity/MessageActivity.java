/*
 * Shows the message screen with only its title bar and back button set up, and reports page start
 * and end to the analytics agent under the same page name.
 */
package com.renvarix.edu.mobile.env.ui.activity;

import android.os.Bundle;

import com.renvarix.edu.mobile.env.R;
import com.umeng.analytics.MobclickAgent;

/*
 * 消息
 */
public class MessageActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.message_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitleBar("消息");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("消息");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("消息");
    }
}
