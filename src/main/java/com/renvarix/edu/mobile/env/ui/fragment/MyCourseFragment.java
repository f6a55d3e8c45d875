/*
 * Lists the signed-in user's courses from POST /course/myCourse, ten rows a page, and opens
 * CourseDetailsActivity for a tapped row. The page counter is the only paging state: fetchData
 * sends it through toString, and only a successful answer moves it, to 1 after a refresh or up by
 * one after a load-more. Scrolling to rest at the bottom turns the load-more indicator on by hand.
 * rowsBeen is shared with the adapter, so the callback edits it in place and then notifies.
 */
package com.renvarix.edu.mobile.env.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvarix.edu.mobile.env.adapter.MyCourseFragmentAdapter;
import com.renvarix.edu.mobile.env.bean.MessageDataEvent;
import com.renvarix.edu.mobile.env.bean.MyCourseBean;
import com.renvarix.edu.mobile.env.callback.JsonGenericsSerializator;
import com.renvarix.edu.mobile.env.constant.Constant;
import com.renvarix.edu.mobile.env.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.env.okHttp.callback.GenericsCallback;
import com.renvarix.edu.mobile.env.ui.App;
import com.renvarix.edu.mobile.env.ui.activity.course.CourseDetailsActivity;
import com.renvarix.edu.mobile.env.utils.DividerItemDecoration;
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
 * 我的课程列表
 */
public class MyCourseFragment extends BaseListFragment {

    /**
     * Pages already loaded, which is also the index of the next page to request: 0 before any
     * answer, 1 after a refresh.
     */
    int page = 0;
    /**
     * Page size sent with every request; nothing here changes it.
     */
    int rows = 10;
    MyCourseFragmentAdapter adapter;
    /**
     * Passed to the adapter by reference in createAdapter, so this must stay the same list object:
     * clear and addAll it, never reassign it.
     */
    List<MyCourseBean.DataBean.ResultBean.RowsBean> rowsBeen = new ArrayList<>();

    @Override
    protected RecyclerView.Adapter createAdapter() {
        adapter = new MyCourseFragmentAdapter(getActivity(), rowsBeen);
        adapter.setOnItemClickListener(new MyCourseFragmentAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String id, MyCourseBean.DataBean.ResultBean.RowsBean bean) {
                // 进入课程目录
                Bundle bundle = new Bundle();
                bundle.putString("courseId", bean.getId());
                bundle.putString("from", "2");
                startActivity(new Intent(getActivity(), CourseDetailsActivity.class).putExtras(bundle));
            }
        });
        return adapter;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // canScrollVertically with direction 1 is false once the last row is fully shown,
                // so only a scroll that comes to rest at the bottom turns on load-more.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    mSwipeToLoadLayout.setLoadingMore(true);
                }
            }
        });
    }

    @Override
    public String toString() {
        // This string is the request body, not debug text: with page 3 it gives {page=3, rows=10},
        // so changing it changes what the server receives.
        return "{" +
                "page=" + page +
                ", rows=" + rows +
                '}';
    }

    @Override
    protected void fetchData(final boolean isRefresh) {
        // A refresh asks for page 0; page goes back after, so a failed refresh leaves load-more on its page.
        int loaded = page;
        if (isRefresh) {
            page = 0;
        }
        Map<String, String> params = new HashMap<>();
        params.put("body", toString());
        // Example: with two pages loaded page is 2; a refresh sends {page=0, rows=10}, and page is
        // back to 2 until the answer sets it to 1.
        page = loaded;
        params.put("siteId", Constant.SITEID);
        // Needs a signed-in user: the login bean and its data must be non-null whenever a fetch
        // starts.
        params.put("token", App.getInstance().getLoginBean().getData().getToken());
        OkHttpUtils.post()
                .url(Utils.andUrl("/course/myCourse"))
                .params(params)
                .build()
                .execute(new GenericsCallback<MyCourseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // loadFinish runs first so the indicator stops even if the fragment is
                        // detached; the toast needs an attached activity, hence isAdded.
                        loadFinish();
                        if (isAdded()) {
                            ToastUtils.toastS(getActivity(), "数据拉取失败");
                        }
                    }

                    @Override
                    public void onResponse(MyCourseBean response, int id) {
                        loadFinish();
                        // A detached fragment drops the answer without touching the list or the
                        // page.
                        if (!isAdded()) {
                            return;
                        }
                        // Code "100" ends the page: a toast, a MessageDataEvent carrying "100" for
                        // other subscribers, and the activity finishes, with list and page left
                        // unchanged.
                        if ("100".equals(response.getCode())) {
                            ToastUtils.toastS(getActivity(), "您的账号在其它端口登录,请重新登录");
                            EventBus.getDefault().post(new MessageDataEvent("100"));
                            getActivity().finish();
                            return;
                        }
                        // Example: a refresh sets page to 1, three successful load-mores leave it
                        // at 4, and the next request asks for page 4.
                        if (isRefresh) {
                            rowsBeen.clear();
                            page = 1;
                        } else {
                            page++;
                        }
                        // A missing data, result or rows counts as an empty page: page still
                        // advances and the list only redraws.
                        if (response.getData() != null && response.getData().getResult() != null
                                && response.getData().getResult().getRows() != null) {
                            rowsBeen.addAll(response.getData().getResult().getRows());
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyCourseFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyCourseFragment");
        // Stops an indicator left on when the page leaves the foreground; an answer that arrives
        // later calls loadFinish again and repeats the same two calls.
        loadFinish();
    }
}
