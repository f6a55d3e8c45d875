/*
 * Builds the "my declarations" screen: four status tabs, each a MyDeclareFragment, plus a year
 * button that filters them. onCreate binds the views, fills the pager through dataLoad and then
 * starts getyear. The reply to getyear arrives later and fills the shared data list, which
 * onOptionPicker reads. Picking a year never touches the fragments directly; the choice is posted
 * on the default EventBus as an EventBean, and subscribers decide what to reload. The year button
 * becomes visible only when a non-"100" reply arrives.
 */
package com.renvarix.edu.mobile.env.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.bean.EventBean;
import com.renvarix.edu.mobile.env.bean.MessageDataEvent;
import com.renvarix.edu.mobile.env.bean.YearBean;
import com.renvarix.edu.mobile.env.callback.JsonGenericsSerializator;
import com.renvarix.edu.mobile.env.constant.Constant;
import com.renvarix.edu.mobile.env.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.env.okHttp.callback.GenericsCallback;
import com.renvarix.edu.mobile.env.ui.App;
import com.renvarix.edu.mobile.env.ui.fragment.MyDeclareFragment;
import com.renvarix.edu.mobile.env.widget.pagerslidingTabStrip.PagerSlidingTabStrip;
import com.renvarix.edu.mobile.env.widget.picker.YearPicker;
import com.renvarix.edu.mobile.env.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class MyDeclareActivity extends BaseActivity {

    @BindView(R.id.more_back)
    LinearLayout moreBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.course_sliding)
    PagerSlidingTabStrip courseSliding;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.years)
    Button year;
    /**
     * Pager adapter, created in dataLoad and null before onCreate runs.
     */
    Adapter adapter;
    /**
     * Tab labels (All, not declared, declaration failed, declared). A label's index is also the
     * status number passed to MyDeclareFragment.newInstance, so reordering them changes which
     * filter each tab shows.
     */
    public static String[] TITLES = {"全部", "未申报", "申报失败", "申报成功"};
    /**
     * Year options for the picker. The getyear callback fills it and adds an extra All entry at
     * index 0. It stays empty while the request is pending, after an error, or when the reply has
     * no data.
     */
    List<YearBean.DataBean> data = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.my_declare_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any bound field is used below, since those fields are null until bound.
        ButterKnife.bind(this);
        title.setVisibility(View.VISIBLE);
        title.setText("我的申报");
        moreBack.setVisibility(View.VISIBLE);
        // The tabs are built before the year request, so they exist even if that request fails.
        dataLoad();
        getyear();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("我的申报");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的申报");
        MobclickAgent.onPause(this);
    }

    @OnClick(R.id.more_back)
    public void onClick() {
        finish();
    }

    @OnClick(R.id.years)
    public void yearClick(View view) {
        onOptionPicker(view);
    }

    /**
     * Builds the page for a tab by passing its position straight through as the status index.
     */
    protected Fragment getFragment(int position) {
        return MyDeclareFragment.newInstance(position);
    }

    /**
     * Creates one fragment per title up front and keeps them in the adapter. The pager gets its
     * adapter before the tab strip is linked to it.
     */
    private void dataLoad() {
        adapter = new Adapter(getSupportFragmentManager());
        for (int i = 0; i < TITLES.length; i++) {
            Fragment fragment = MyDeclareFragment.newInstance(i);
            adapter.addFragment(fragment, TITLES[i]);
        }
        viewPager.setAdapter(adapter);
        courseSliding.setViewPager(viewPager);
    }

    /**
     * Keeps fragments and titles in two parallel lists indexed by page position. addFragment
     * appends to both, so getCount matches each list.
     */
    protected static class Adapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();
        private List<CharSequence> titles = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, CharSequence title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance. FragmentPagerAdapter asks for it only when its
            // FragmentManager does not already hold that page.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

    }

    /**
     * 获取年份数据
     */
    public void getyear() {
        Map<String, String> params = new HashMap<>();
        // The token comes from the logged-in user's data. The form post names the service, the
        // method and a JSON body for the single-call REST endpoint.
        params.put("token", App.getInstance().getLoginBean().getData().getToken());
        params.put("siteId", Constant.SITEID);
        params.put("serviceName", "baseDataService");
        params.put("method", "select");
        params.put("body", "{0:{\"basetype\":13}}");
        OkHttpUtils.post().url(Utils.andUrl("/rest/single")).params(params).build().execute(new GenericsCallback<YearBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.toastS(MyDeclareActivity.this, "请求失败");
            }

            @Override
            public void onResponse(YearBean response, int id) {
                // Code "100" is handled as the session being replaced by a login elsewhere: show a
                // toast, broadcast MessageDataEvent("100") and close this screen.
                if (("100").equals(response.getCode())) {
                    ToastUtils.toastS(MyDeclareActivity.this, "您的账号在其它端口登录,请重新登录");
                    EventBus.getDefault().post(new MessageDataEvent("100"));
                    finish();
                } else {
                    // Every other code shows the year button, even when data is null; in that case
                    // the list stays empty and tapping only shows a toast.
                    year.setVisibility(View.VISIBLE);
                    if (response.getData() != null) {
                        data.addAll(response.getData());
                        // Synthetic All entry with null id and parent, inserted at index 0 so that
                        // picker index 0 selects it.
                        YearBean.DataBean dataBean = new YearBean.DataBean();
                        dataBean.setCodeName("全部");
                        dataBean.setId(null);
                        dataBean.setCodeParent(null);
                        data.add(0, dataBean);
                    }
                }
            }
        });
    }

    /*======================================================弹出条件选择列表 开始=======================================================*/

    //条件选择器
    public void onOptionPicker(View view) {
        // Stops the picker from opening before the years have arrived or when none were returned.
        if (data == null || data.size() == 0) {
            ToastUtils.toastS(this, "该课程无适用年度，无法申报");
            return;
        }
        YearPicker picker = new YearPicker(this, data);
        picker.setOffset(2);
        // Preselects index 0, which is the All entry when years were loaded.
        picker.setSelectedIndex(0);
        picker.setTextSize(14);
        picker.setLabel("年份");
        picker.setOnYearListener(new YearPicker.OnYearListener() {
            @Override
            public void onYeardata(String id, String name, String codeParent) {
                year.setText(name);
                EventBus.getDefault().post(new EventBean(id, name, codeParent));
            }
        });
        picker.show();
    }
    /*======================================================弹出条件选择列表 结束=======================================================*/


}
