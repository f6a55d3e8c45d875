/*
 * Shows the logged-in member's name, balance and photo from the login bean held by App, and
 * reports page start and end to the analytics agent. Without login data, the screen keeps only its
 * title bar and layout defaults.
 */
package com.renvarix.edu.mobile.env.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.bean.LoginBean;
import com.renvarix.edu.mobile.env.ui.App;
import com.renvarix.edu.mobile.env.utils.Utils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

/*
 * 会员信息
 */
public class MemberInfoActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.member_info_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitleBar("会员信息");
        LoginBean bean = App.getInstance().getLoginBean();
        if (bean.getData() == null) {
            return;
        }
        TextView name = (TextView) findViewById(R.id.member_name);
        TextView balance = (TextView) findViewById(R.id.member_balance);
        ImageView photo = (ImageView) findViewById(R.id.member_photo);
        name.setText(bean.getData().getUserinfo().getUsername());
        // The balance is appended as received; for example, 12.5 shows as 余额:￥12.5.
        balance.setText("余额:￥" + bean.getData().getAccountInfo().getAvailableBalance());
        String photourl = bean.getData().getUserinfo().getUserphoto();
        // An empty address skips Picasso and uses the default avatar; otherwise the default shows
        // while the photo loads.
        if (Utils.isEmpty(photourl)) {
            photo.setImageResource(R.drawable.default_avatar);
        } else {
            Picasso.with(this).load(photourl).placeholder(R.drawable.default_avatar).into(photo);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd so the agent pairs the two calls.
        MobclickAgent.onPageStart("会员信息");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("会员信息");
    }
}
