/*
 * Fetches one page of study archives from /user/studyArchives and lists them in a vertical
 * RecyclerView. onCreate starts the request before it sets the title and hides the cart, and the
 * results arrive later on the callback. The body is toString over the paging fields Rows and
 * pageNum. A "100" code closes the screen and posts a re-login event. Any other response builds a
 * new adapter from the returned data.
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

public class ElectiveActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.archives_list)
    RecyclerView archivesList;
    @BindView(R.id.more_back)
    LinearLayout more_back;
    @BindView(R.id.shopping_car)
    RelativeLayout shoppingCar;
    private PublicNeedsAdapter adapter;
    /**
     * Paging values sent as strings: page size 5, starting at page 0. Nothing in this class
     * changes them, so only that first page is loaded.
     */
    String Rows = "5";
    String pageNum = "0";


    @OnClick({R.id.more_back})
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
        getdata();
        title.setVisibility(View.VISIBLE);
        title.setText("选修");
        more_back.setVisibility(View.VISIBLE);
        shoppingCar.setVisibility(View.GONE);
    }

    @Override
    public String toString() {
        return "{" +

                "Rows='" + Rows + '\'' +
                ", pageNum='" + pageNum + '\'' +
                '}';
    }

    private void getdata() {
        // Token and site id come from the login session and the app constant, as in the other
        // requests.
        Map<String, String> parms = new HashMap<>();
        parms.put("body", toString());
        parms.put("siteId", Constant.SITEID);
        parms.put("token", App.getInstance().getLoginBean().getData().getToken());
        OkHttpUtils.post()
                .url(Utils.andUrl("/user/studyArchives"))
                .params(parms)
                .build()
                .execute(new GenericsCallback<ArchivesBean>(new JsonGenericsSerializator()) {

                    // On an error the list stays empty and a toast says so.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.toastS(ElectiveActivity.this, "请求失败");
                    }

                    @Override
                    public void onResponse(ArchivesBean response, int id) {
                        // "100" means the account signed in elsewhere. The EventBus message lets
                        // other screens react before this one closes.
                        if ("100".equals(response.getCode())) {
                            ToastUtils.toastS(ElectiveActivity.this, "您的账号在其它端口登录,请重新登录");
                            EventBus.getDefault().post(new MessageDataEvent("100"));
                            finish();
                        } else {
                            // The layout manager and adapter are set only once data arrives, so
                            // the list stays empty until then.
                            adapter = new PublicNeedsAdapter(ElectiveActivity.this, response.getData());
                            LinearLayoutManager manager = new LinearLayoutManager(ElectiveActivity.this);
                            manager.setOrientation(LinearLayoutManager.VERTICAL);
                            archivesList.setLayoutManager(manager);
                            archivesList.setAdapter(adapter);
                        }

                    }
                });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing starts here and ends in onPause under the same name.
        MobclickAgent.onPageStart("选修");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("选修");
    }
}
