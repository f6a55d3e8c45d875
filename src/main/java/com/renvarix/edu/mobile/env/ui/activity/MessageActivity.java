package com.renvarix.edu.mobile.env.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
        TextView title = (TextView) findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        title.setText("消息");
        View back = findViewById(R.id.more_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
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
