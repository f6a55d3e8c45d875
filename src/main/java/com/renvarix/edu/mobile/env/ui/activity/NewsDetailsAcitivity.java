/*
 * Shows one news article. onCreate reads the article id from the starting intent, sets up the
 * header and calls data(). data() posts the id to the news-info path and fills the title, time,
 * author and a WebView from the reply. The progress bar appears before the request and is hidden
 * on every outcome except the "100" code path, which shows a toast, posts a MessageDataEvent and
 * closes the screen. onResume and onPause report the page to Umeng analytics under one page name.
 */
package com.renvarix.edu.mobile.env.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.bean.InforantionDeatailsBean;
import com.renvarix.edu.mobile.env.bean.MessageDataEvent;
import com.renvarix.edu.mobile.env.callback.JsonGenericsSerializator;
import com.renvarix.edu.mobile.env.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.env.okHttp.callback.GenericsCallback;
import com.renvarix.edu.mobile.env.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class NewsDetailsAcitivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.news_title)
    TextView newsTitle;
    @BindView(R.id.news_title_time)
    TextView newsTitleTime;
    @BindView(R.id.news_title_type)
    TextView newsTitleType;
    @BindView(R.id.news_context)
    WebView newsContext;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.more_back)
    LinearLayout more_back;

    /**
     * Set once in onCreate from the "id" extra. Inside the request callbacks their int id
     * parameter shadows it, so there the name id does not refer to this field.
     */
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        title.setVisibility(View.VISIBLE);
        title.setText("资讯详情");
        more_back.setVisibility(View.VISIBLE);

        // Requires the intent to carry extras; when there are none, getExtras() returns null and
        // this line throws.
        id = getIntent().getExtras().getString("id");

        data();


    }

    @OnClick(R.id.more_back)
    public void back() {
        finish();
    }

    public void onResume() {
        super.onResume();
        // The start and end calls use the same page name so Umeng can pair them.
        MobclickAgent.onPageStart("资讯详情");
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("资讯详情");
    }

    public void data() {
        Map<String, String> map = new HashMap<>();
        // The article id is sent as the "body" form parameter to the path joined by Utils.andUrl.
        map.put("body", id);
        progressbar.setVisibility(View.VISIBLE);
        OkHttpUtils.post().url(Utils.andUrl("/channel/newsinfo")).params(map).build().execute(new GenericsCallback<InforantionDeatailsBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                progressbar.setVisibility(View.GONE);
                ToastUtils.toastS(NewsDetailsAcitivity.this, "请求失败");
            }

            @Override
            public void onResponse(InforantionDeatailsBean response, int id) {
                // A "100" code takes precedence over any data and leaves the progress bar visible,
                // since the screen is finishing.
                if ("100".equals(response.getCode())) {
                    ToastUtils.toastS(NewsDetailsAcitivity.this, "您的账号在其它端口登录,请重新登录");
                    EventBus.getDefault().post(new MessageDataEvent("100"));
                    finish();
                } else if (response.getData() == null) {
                    // An error code comes without the article: it fails as onError does.
                    progressbar.setVisibility(View.GONE);
                    ToastUtils.toastS(NewsDetailsAcitivity.this, "请求失败");
                } else {
                    progressbar.setVisibility(View.GONE);
                    newsTitle.setText(response.getData().getInfo().getTitle());
                    newsTitleTime.setText(response.getData().getInfo().getCreatetime());
                    newsTitleType.setText(response.getData().getInfo().getAuthor());
                    // Only vertical scrolling is shown, and SINGLE_COLUMN lays the HTML out to fit
                    // the view's width.
                    newsContext.setVerticalScrollBarEnabled(true);
                    newsContext.setHorizontalScrollBarEnabled(false);
                    newsContext.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    // With a null base URL the HTML loads against about:blank, so relative links
                    // and image paths in the content do not resolve against the server.
                    newsContext.loadDataWithBaseURL(null, response.getData().getInfo().getContent(), "text/html", "UTF-8", null);
                }
            }


        });

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.news_details_activity;
    }
}
