/*
 * Shows the news screen: a fixed title bar and a ViewPager of news category tabs built from the
 * /channel/getIndexNews reply. getLayoutId, initViews and lazyFetchData override BaseFragment, and
 * lazyFetchData starts the request. When a reply with data arrives, dataLoad makes one
 * NewsSubclassFragment per category, in reply order, and links the pager to the tab strip. The
 * search button only shows a "not yet open" toast.
 */
package com.renvarix.edu.mobile.env.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.bean.InformationBean;
import com.renvarix.edu.mobile.env.bean.MessageDataEvent;
import com.renvarix.edu.mobile.env.callback.JsonGenericsSerializator;
import com.renvarix.edu.mobile.env.constant.Constant;
import com.renvarix.edu.mobile.env.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.env.okHttp.callback.GenericsCallback;
import com.renvarix.edu.mobile.env.widget.pagerslidingTabStrip.PagerSlidingTabStrip;
import com.renvarix.edu.mobile.env.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 资讯Fragment
 */
public class NewsFragment extends BaseFragment {

    /**
     * Pager adapter over two parallel lists that addFragment keeps in step, so the fragment and
     * the title at one index belong to the same tab; getCount follows the fragment list.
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

    @BindView(R.id.viewPager) ViewPager viewPager;
    @BindView(R.id.course_sliding) PagerSlidingTabStrip course_sliding;
    private Adapter mAdapter;
    @BindView(R.id.shopping_car) RelativeLayout shoppingCar;
    @BindView(R.id.title) TextView title;

    /**
     * Categories from the last reply that had data; null until then, and getFragment indexes into
     * it.
     */
    List<InformationBean.DataBean.NewstypeBean> newstypeBeanList;

    /**
     * Builds the page for category pos from that category's id, so it must be called only after
     * newstypeBeanList is set.
     */
    protected Fragment getFragment(int pos) {
        return NewsSubclassFragment.newInstance(newstypeBeanList.get(pos).getId());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Hides the shopping cart view and shows the fixed title; no loaded data is needed.
     */
    @Override
    public void initViews() {
        shoppingCar.setVisibility(View.GONE);
        title.setVisibility(View.VISIBLE);
        title.setText("资讯");
    }

    @Override protected void lazyFetchData() {
        information();
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Both the search case and the default case show the same "not yet open" toast.
     */
    @OnClick({ R.id.search })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search:
                ToastUtils.toastS(getActivity(), "暂未开放...");
                break;
            default:
                ToastUtils.toastS(getActivity(), "暂未开放...");
        }
    }

    @Override public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("资讯");
    }

    @Override public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("资讯");
    }

    /**
     * Posts a fixed body holding the column id, plus the site id, and parses the reply into
     * InformationBean; unlike the list fragments, no login token is sent.
     */
    public void information() {
        Map<String, String> params = new HashMap<>();
        params.put("body", "{\"columnid\":\"178\"}");
        params.put("siteId", Constant.SITEID);
        OkHttpUtils
                .post()
                .url(Utils.andUrl("/channel/getIndexNews"))
                .params(params)
                .build()
                .execute(new GenericsCallback<InformationBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure after detach shows nothing, since getActivity would then
                        // return null.
                        if (isAdded()) {
                            ToastUtils.toastS(getActivity(), "请求失败");
                        }
                    }

                    @Override
                    public void onResponse(InformationBean response, int id) {
                        // Code "100" means the account was signed in elsewhere: a toast, a
                        // MessageDataEvent("100") broadcast and closing the activity.
                        if ("100".equals(response.getCode())) {
                            ToastUtils.toastS(getActivity(), "您的账号在其它端口登录,请重新登录");
                            EventBus.getDefault().post(new MessageDataEvent("100"));
                            getActivity().finish();
                            return;
                        }
                        // A reply without its data part (an error code) has no tabs to build.
                        if (response.getData() == null) {
                            ToastUtils.toastS(getActivity(), "请求失败");
                            return;
                        }
                        dataLoad(response);
                    }
                });
    }

    /**
     * A new adapter is created on every call, on the child fragment manager, so the category pages
     * are nested in this fragment; an empty category list gives a pager with no pages.
     */
    private void dataLoad(InformationBean response) {
        newstypeBeanList = response.getData().getNewstype();
        mAdapter = new Adapter(getChildFragmentManager());
        for (int i = 0; i < newstypeBeanList.size(); i++) {
            mAdapter.addFragment(getFragment(i), newstypeBeanList.get(i).getName());
        }
        // The tab strip gets the pager only after the adapter is set, and then the first category
        // is selected.
        viewPager.setAdapter(mAdapter);
        course_sliding.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_fragment;
    }

}
