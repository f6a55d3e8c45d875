/*
 * Lists the user's orders for one status in a RecyclerView inside a SwipeToLoadLayout, with pages
 * fetched from /trade/getOrderList. The user id comes from login data in onCreate and the status
 * from the fragment argument. The views are bound by ButterKnife in onViewCreated. toString joins
 * these with index and pageSize into the request body. Refresh and load-more both call
 * information, whose callback updates index and dataBeen, the very list the adapter holds. Two
 * specific EventBus messages start a new refresh, and the registration lasts from onCreate to
 * onDestroy.
 */
package com.renvarix.edu.mobile.env.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.adapter.OrderSubclassAdapter;
import com.renvarix.edu.mobile.env.bean.MessageDataEvent;
import com.renvarix.edu.mobile.env.bean.OrderSubclassBean;
import com.renvarix.edu.mobile.env.callback.JsonGenericsSerializator;
import com.renvarix.edu.mobile.env.constant.Constant;
import com.renvarix.edu.mobile.env.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.env.okHttp.callback.GenericsCallback;
import com.renvarix.edu.mobile.env.ui.App;
import com.renvarix.edu.mobile.env.widget.swipetoloadlayout.OnLoadMoreListener;
import com.renvarix.edu.mobile.env.widget.swipetoloadlayout.OnRefreshListener;
import com.renvarix.edu.mobile.env.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.renvarix.edu.mobile.env.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderSubclassFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Argument key for the order status, read into ordStatus in onViewCreated.
     */
    private static final String ARG_DATASOURCE = "dataSource";
    Unbinder unbinder;
    @BindView(R.id.swipe_target)
    RecyclerView newRecycerview;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;


    /**
     * Page index sent in the next body. A refresh sends 0, success sets it to 1, and each
     * successful load-more adds one.
     */
    public int index = 0;
    /**
     * Fixed page size of 10 sent with every request.
     */
    private int pageSize = 10;
    public String siteId = Constant.SITEID;
    /**
     * Stays null if login data was missing at onCreate, and the body then carries userId='null'.
     */
    public String userId;
    public String ordStatus;
    String token;
    /**
     * The adapter receives this same list, so changing it and calling notifyDataSetChanged updates
     * the rows without passing a new list.
     */
    List<OrderSubclassBean.DataBean> dataBeen = new ArrayList<>();

    OrderSubclassAdapter orderSubclassAdapter;



    public static Fragment newInstance(String dataSource) {
        Fragment fragment = new OrderSubclassFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DATASOURCE, dataSource);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so event delivery stops when the fragment is
        // destroyed.
        EventBus.getDefault().register(this);
        if(App.getInstance().getLoginBean().getData() != null) {
            userId = App.getInstance().getLoginBean().getData().getUserinfo().getId();
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

       return inflater.inflate(R.layout.constant_fragment,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        // Fills swipeToLoadLayout and newRecycerview; the listeners below need them set first.
        unbinder = ButterKnife.bind(this,view);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        // Needs the arguments set by newInstance, because getArguments is null otherwise.
        ordStatus = getArguments().getString(ARG_DATASOURCE);

        newRecycerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderSubclassAdapter = new OrderSubclassAdapter(getActivity(),dataBeen);
        newRecycerview.setAdapter(orderSubclassAdapter);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result for request code 1 finishes the host activity, whatever the result code.
        if(requestCode == 1 ){
            getActivity().finish();
        }
    }




    /**
     * Both listed messages start the same posted refresh. Any other message is ignored. Delivery
     * happens on the main thread, where touching the view is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageDataEvent event) {
        if("取消订单，刷新列表".equals(event.message)){
            swipeToLoadLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeToLoadLayout.setRefreshing(true);
                }
            });
        }else if ("删除订单，刷新列表".equals(event.message)){
            swipeToLoadLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeToLoadLayout.setRefreshing(true);
                }
            });
        }

    }


    /**
     * Request body. With userId "u1", status "2" and index 0 it gives {siteId='<site>',
     * userId='u1', pageSize=10, index=0, ordStatus='2'}.
     */
    @Override
    public String toString() {
        return "{" +
                "siteId='" + siteId + '\'' +
                ", userId='" + userId + '\'' +
                ", pageSize=" + pageSize +
                ", index=" + index +
                ", ordStatus='" + ordStatus + '\'' +
                '}';
    }

    /**
     * Worked paging: onRefresh sends index 0, and success sets it to 1. The next load-more sends
     * 1, and success sets it to 2. On error index is unchanged, so a retry sends the same index.
     * Without login data, token keeps its earlier value, or null.
     */
    public void information(final boolean isRefresh){

        // The token is read on each call that finds login data, as userId is in onCreate.
        if(App.getInstance().getLoginBean().getData() != null) {
            token = App.getInstance().getLoginBean().getData().getToken();
        }
        Map<String, String> map = new HashMap<>();
        map.put("body", toString());
        map.put("token",token);

        OkHttpUtils
                .post()
                .url(Utils.andUrl("/trade/getOrderList"))
                .params(map)
                .build()
                .execute(new GenericsCallback<OrderSubclassBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        if(swipeToLoadLayout != null) {
                            swipeToLoadLayout.setRefreshing(false);
                            swipeToLoadLayout.setLoadingMore(false);
                        }

                    }

                    @Override
                    public void onResponse(OrderSubclassBean response, int id) {
                        // Once the fragment is detached, getActivity can be null, so the response
                        // is dropped before the toast, the list or the indicators are touched.
                        if (!isAdded()) {
                            return;
                        }

                        if ("100".equals(response.getCode())) {

                            ToastUtils.toastS(getActivity(),"您的账号在其它端口登录,请重新登录");
                            EventBus.getDefault().post(new MessageDataEvent("100"));
                            // Code "100" posts MessageDataEvent("100") and closes the host
                            // activity, with the list left as it was.
                            getActivity().finish();

                        }else {
                            if (isRefresh) {
                                dataBeen.clear();
                                index = 1;
                            }else{
                                index ++;
                            }
                            // Null data leaves the list unchanged, which means empty after a
                            // refresh clear, yet the adapter is still notified.
                            if(response.getData() != null) {
                                dataBeen.addAll(response.getData());
                            }

                            orderSubclassAdapter.notifyDataSetChanged();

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
        // Resets index so the body built inside information asks for the first page.
        index = 0 ;
        information(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The analytics page-end call pairs with onPageStart in onResume under the same page name.
        MobclickAgent.onPageEnd("OrderSubclassFragment");
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OrderSubclassFragment");
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // unbind nulls the bound view fields, so the null checks in the request callbacks then
        // skip the indicators. A second unbind on the same binding throws.
        unbinder.unbind();
    }
}
