/*
 * Shows one channel's news list in a RecyclerView inside a SwipeToLoadLayout, with pages fetched
 * from /channel/getNewsList. Pull-to-refresh, the layout's load-more and an idle scroll at the
 * bottom all lead to information. Its callback updates the shared list, page counter and pager,
 * then hands the list to the adapter through a main-thread Handler. The request body is this
 * fragment's toString, so pager and id must hold the wanted values at the moment information is
 * called.
 */
package com.renvarix.edu.mobile.env.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.adapter.NewSubclassAdapter;
import com.renvarix.edu.mobile.env.bean.InformationBean;
import com.renvarix.edu.mobile.env.bean.MessageDataEvent;
import com.renvarix.edu.mobile.env.bean.Pager;
import com.renvarix.edu.mobile.env.callback.JsonGenericsSerializator;
import com.renvarix.edu.mobile.env.constant.Constant;
import com.renvarix.edu.mobile.env.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.env.okHttp.callback.GenericsCallback;
import com.renvarix.edu.mobile.env.ui.activity.NewsDetailsAcitivity;
import com.renvarix.edu.mobile.env.widget.swipetoloadlayout.OnLoadMoreListener;
import com.renvarix.edu.mobile.env.widget.swipetoloadlayout.OnRefreshListener;
import com.renvarix.edu.mobile.env.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.renvarix.edu.mobile.env.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class NewsSubclassFragment
        extends Fragment  implements OnRefreshListener, OnLoadMoreListener  {


    /**
     * Argument key for the channel id, which onViewCreated reads back into id.
     */
    private static final String ARG_DATASOURCE = "dataSource";
    private SwipeToLoadLayout swipeToLoadLayout;
    RecyclerView newRecycerview;

    /**
     * Collects every page fetched since the last refresh, and the adapter gets the whole list on
     * each update.
     */
    List<InformationBean.DataBean.NewslistBean> newslistBeanList = new ArrayList<>();
    private NewSubclassAdapter newSubclassAdapter;

    /**
     * Channel id sent in the request body; it stays empty until onViewCreated reads the argument.
     */
    public String id = "";
    private Handler mNewsListHandler;
    /**
     * Number of the page last loaded. It is 0 before any response, a successful refresh sets it to
     * 1, and each successful load-more adds one.
     */
    private int page=0;

    /**
     * Its page value is the one the next request body carries, through toString.
     */
    Pager pager = new Pager();

    public static Fragment newInstance(String dataSource) {
        Fragment fragment = new NewsSubclassFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DATASOURCE, dataSource);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Serves as the request body. With id "5" it gives {pager=<pager text>, id='5'}, where the
     * pager part comes from Pager.toString.
     */
    @Override
    public String toString() {
        return "{" +
                "pager=" + pager.toString() +
                ", id='" + id + '\'' +
                '}';
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A Handler built without a Looper uses the Looper of the thread running onCreate, which
        // is the main thread, so handleMessage changes the adapter on the UI thread.
        mNewsListHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Code 1 pushes the accumulated list into the adapter and redraws. Any other
                    // code shows an error toast.
                    case 1:
                        newSubclassAdapter.allList(newslistBeanList);
                        newSubclassAdapter.notifyDataSetChanged();
                        break;
                    default:

                        ToastUtils.toastS(getActivity(),"数据错误");

                        break;

                }
                super.handleMessage(msg);
            }


        };


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.news_subclass_fragments,container,false);
        newRecycerview = (RecyclerView) view.findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments is null unless the fragment came from newInstance or had arguments set, so
        // this line depends on that.
        id = getArguments().getString(ARG_DATASOURCE);
        init();

    }

    /**
     * Sets up a vertical list, its adapter, the bottom-reached scroll trigger and item clicks. It
     * needs newRecycerview from onCreateView, so it runs only after the view exists.
     */
    public void init(){

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        newRecycerview.setLayoutManager(linearLayoutManager);
        newSubclassAdapter = new NewSubclassAdapter(getActivity());
        newRecycerview.setAdapter(newSubclassAdapter);
        newRecycerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
                // reached the bottom while idle: trigger load more
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    // canScrollVertically with direction 1 is false when no content is left below,
                    // so stopping at the end starts a load-more.
                    swipeToLoadLayout.setLoadingMore(true);
                }
            }
        });
        newSubclassAdapter.setOnItemClickListener(new NewSubclassAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view,InformationBean.DataBean.NewslistBean checkBean) {
               // Opens the detail screen with the clicked item's id under the extra "id".
               startActivity(new Intent(getActivity(),NewsDetailsAcitivity.class).putExtra("id",checkBean.getId()));
            }
        });

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Posting defers setRefreshing to the view's message queue, after this lifecycle step has
        // returned.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });

    }

    /**
     * Worked paging: a refresh sends page 0, and success sets page to 1. The first load-more sends
     * page 1 and success sets it to 2. On error page and pager are unchanged, so a retry asks for
     * the same page.
     */
    public void information(final boolean isRefresh){
        Map<String, String> map = new HashMap<>();
        // The body is read here, before the request leaves, and onRefresh relies on that when it
        // restores the pager right after the call.
        map.put("body", toString());
        map.put("siteId",Constant.SITEID);

        OkHttpUtils
                .post()
                .url(Utils.andUrl("/channel/getNewsList"))
                .params(map)
                .build()
                .execute(new GenericsCallback<InformationBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.toastL(getActivity(),e.getMessage());
                        if(swipeToLoadLayout != null) {
                            swipeToLoadLayout.setRefreshing(false);
                            swipeToLoadLayout.setLoadingMore(false);
                        }

                    }

                    @Override
                    public void onResponse(InformationBean response, int id) {


                        // Code "100" posts MessageDataEvent("100") and finishes the host activity.
                        // The list and indicators are left untouched.
                        if ("100".equals(response.getCode())) {

                            ToastUtils.toastS(getActivity(),"您的账号在其它端口登录,请重新登录");
                            EventBus.getDefault().post(new MessageDataEvent("100"));
                            getActivity().finish();

                        }else {
                            if (isRefresh) {
                                newslistBeanList.clear();
                                page = 1;
                                pager.setPage(page);
                            }else{
                                page ++;
                                pager.setPage(page);
                            }
                            // Null data leaves the list as it is, which is empty after a refresh
                            // clear, but the adapter update and the indicator reset still happen.
                            if(response.getData() != null) {
                                newslistBeanList.addAll(response.getData().getNewslist());
                            }
                            // Routed through the Handler so the adapter is updated by its case 1.
                            Message message = Message.obtain();
                            message.what = 1;
                            mNewsListHandler.sendMessage(message);

                            if(swipeToLoadLayout != null) {
                                swipeToLoadLayout.setRefreshing(false);
                                swipeToLoadLayout.setLoadingMore(false);
                            }
                        }
                }
        });
    }

    @Override
    public void onLoadMore() {

        information(false);
    }

    @Override
    public void onRefresh() {

        // The body for a refresh always carries page 0, whatever the previous position was; the
        // pager goes back after, so a failed refresh leaves the next load-more on its page.
        pager.setPage(0);
        information(true);
        pager.setPage(page);
    }

    /**
     * Turns off both indicators on pause. A request still in flight goes on, and its callback
     * still updates the list and page.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
}
