/*
 * Shows the home page in a two-column grid and fills it from one POST to /channel/getIndexCourse.
 * Only a refresh sends a request; a load-more returns at once. The adapter's start and stop follow
 * the page's real visibility: setUserVisibleHint covers ViewPager switches, and onResume and
 * onPause cover the activity entering and leaving the foreground. onPageStart and onPageEnd report
 * the page to the analytics agent under one name, in matching pairs.
 */
package com.renvarix.edu.mobile.env.ui.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.renvarix.edu.mobile.env.adapter.HomeAdapter;
import com.renvarix.edu.mobile.env.bean.HomeConfig;
import com.renvarix.edu.mobile.env.callback.JsonGenericsSerializator;
import com.renvarix.edu.mobile.env.constant.Constant;
import com.renvarix.edu.mobile.env.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.env.okHttp.callback.GenericsCallback;
import com.renvarix.edu.mobile.env.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 首页: the banner and the course sections, two courses a row.
 */
public class HomeFragment extends BaseListFragment {
    private HomeAdapter homeAdapter;

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getActivity(), 2);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // HomeAdapter closes its context on a "100" answer, so it gets the activity.
        homeAdapter = new HomeAdapter(getActivity());
        return homeAdapter;
    }

    @Override
    protected void fetchData(boolean isRefresh) {
        if (!isRefresh) {
            // The sections come in one answer: there is no next page.
            loadFinish();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("siteId", Constant.SITEID);
        // The site id is sent twice, as a plain parameter and inside the JSON body; for a site id
        // S the body is {"siteId":"S"}.
        params.put("body", "{\"siteId\":\"" + Constant.SITEID + "\"}");
        OkHttpUtils.post().url(Utils.andUrl("/channel/getIndexCourse")).params(params).build()
                .execute(new GenericsCallback<HomeConfig>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadFinish();
                    }

                    @Override
                    public void onResponse(HomeConfig response, int id) {
                        // A null data leaves the previous list on screen; loadFinish runs here and
                        // on error, so the indicator stops whatever the answer.
                        if (response.getData() != null) {
                            homeAdapter.setList(response.getData());
                        }
                        loadFinish();
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Null until createAdapter runs from onCreateView, and the hint can arrive before that.
        if (homeAdapter != null) {
            // A true hint before resume starts nothing, and onResume starts the adapter later, so
            // it runs only while the page is both resumed and visible.
            if (isVisibleToUser && isResumed()) {
                homeAdapter.start();
            } else {
                homeAdapter.stop();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("首页");
        if (getUserVisibleHint()) {
            homeAdapter.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("首页");
        homeAdapter.stop();
    }
}
