/*
 * Shows the user's study archives in a vertical list under the title "专业". onCreate binds the
 * views, starts getdata and sets up the header. getdata posts the paging values from toString with
 * the site id and the login token. Response code "100" means the account was logged in elsewhere:
 * a toast is shown, a MessageDataEvent("100") goes out on EventBus and the screen closes. Any
 * other code fills the list through PublicNeedsAdapter. It calls the same endpoint and uses the
 * same layout as PublicNeedsActivity, differing only in the title and the analytics page name.
 */
package com.renvarix.edu.mobile.env.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.adapter.PublicNeedsAdapter;
import com.renvarix.edu.mobile.env.bean.ArchivesBean;
import com.renvarix.edu.mobile.env.bean.MessageDataEvent;
import com.renvarix.edu.mobile.env.callback.JsonGenericsSerializator;
import com.renvarix.edu.mobile.env.constant.Constant;
import com.renvarix.edu.mobile.env.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.env.okHttp.callback.GenericsCallback;
import com.renvarix.edu.mobile.env.ui.App;
import com.renvarix.edu.mobile.env.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * 类名称：ProfessionalActivity
 * </p>
 * <p>
 * 类描述：专业
 * </p>
 */

public class ProfessionalActivity extends BaseActivity {

    /**
     * Paging values sent verbatim in the request body; nothing here changes them, so every load
     * asks for the same page.
     */
    String Rows = "5";
    String pageNum = "0";
    private PublicNeedsAdapter adapter;
    @BindView(R.id.archives_list)
    RecyclerView archivesList;
    @BindView(R.id.more_back)
    LinearLayout more_back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.shopping_car)
    RelativeLayout shoppingCar;



    @OnClick(R.id.more_back)
    public void back() {
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.public_needs_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The request is started before the header is set up; its callback only touches
        // archivesList, which is already bound at this point.
        getdata();
        title.setVisibility(View.VISIBLE);
        title.setText("专业");
        more_back.setVisibility(View.VISIBLE);
        shoppingCar.setVisibility(View.GONE);
    }

    /**
     * Produces the body text {Rows='5', pageNum='0'} with the default values, with each value
     * wrapped in single quotes as written below.
     */
    @Override
    public String toString() {
        return "{" +
                "Rows='" + Rows + '\'' +
                ", pageNum='" + pageNum + '\'' +
                '}';
    }

    private void getdata(){
        Map<String, String> params = new HashMap<>();
        params.put("body", toString());
        params.put("siteId", Constant.SITEID);
        // Requires a logged-in session, because the login bean and its data are dereferenced
        // without checks to read the token.
        params.put("token", App.getInstance().getLoginBean().getData().getToken());
        OkHttpUtils.post().url(Utils.andUrl("/user/studyArchives"))
                .params(params)
                .build()
                .execute(new GenericsCallback<ArchivesBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.toastS(ProfessionalActivity.this, "请求失败");
                    }

                    @Override
                    public void onResponse(ArchivesBean response, int id) {
                        // Code "100" is treated as a forced logout; every other code, including
                        // any error code, falls through to building the list from response data.
                        if ("100".equals(response.getCode())) {
                            ToastUtils.toastS(ProfessionalActivity.this,"您的账号在其它端口登录,请重新登录");
                            // Broadcasts the logout so that other subscribers can react to it;
                            // this screen only closes itself.
                            EventBus.getDefault().post(new MessageDataEvent("100"));
                            finish();
                        } else {
                            // Each response builds a new adapter and layout manager, replacing
                            // whatever the list showed before.
                            adapter = new PublicNeedsAdapter(ProfessionalActivity.this, response.getData());
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ProfessionalActivity.this);
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            archivesList.setLayoutManager(linearLayoutManager);
                            archivesList.setAdapter(adapter);
                        }
                    }

                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Matches the onPageEnd call in onPause so analytics records time spent on this screen.
        MobclickAgent.onPageStart("专业");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("专业");
    }
}
