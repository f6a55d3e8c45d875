/*
 * Shows a paged list of the user's exams from the /course/usercourse endpoint, in a RecyclerView
 * inside a SwipeToLoadLayout. The dataSource argument fixes which exam status codes are requested,
 * and page and row complete the body that toString writes. A refresh replaces the list, a
 * load-more appends to it, and scrolling to the bottom also switches the layout to loading-more.
 * Request errors are shown as toasts carrying the exception message.
 */
package com.renvarix.edu.mobile.env.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.adapter.MyExaminationAdapter;
import com.renvarix.edu.mobile.env.bean.MessageDataEvent;
import com.renvarix.edu.mobile.env.bean.MyExaminationBean;
import com.renvarix.edu.mobile.env.callback.JsonGenericsSerializator;
import com.renvarix.edu.mobile.env.constant.Constant;
import com.renvarix.edu.mobile.env.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.env.okHttp.callback.GenericsCallback;
import com.renvarix.edu.mobile.env.ui.App;
import com.renvarix.edu.mobile.env.utils.DividerItemDecoration;
import com.renvarix.edu.mobile.env.widget.swipetoloadlayout.OnLoadMoreListener;
import com.renvarix.edu.mobile.env.widget.swipetoloadlayout.OnRefreshListener;
import com.renvarix.edu.mobile.env.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.renvarix.edu.mobile.env.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 我的考试Fragment
 */
public class MyExaminationFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {

  /**
   * Key for the status selector that newInstance stores and onViewCreated reads.
   */
  private static final String ARG_DATASOURCE = "dataSource";
  @BindView(R.id.swipe_target) RecyclerView swipeTarget;
  @BindView(R.id.swipeToLoadLayout) SwipeToLoadLayout swipeToLoadLayout;

  String siteId = Constant.SITEID;

  /**
   * Status codes sent with each request; the field stays null if dataSource is outside 0 to 3, and
   * is then written as "null" in the body.
   */
  String[] examstatusList;
  int row = 10;
  /**
   * Page sent with the next request; it is changed only by onRefresh (to 0) and by a successful
   * reply.
   */
  int page = 0;
  MyExaminationAdapter adapter;

  List<MyExaminationBean.DataBean> dataBeen = new ArrayList<>();

  public static Fragment newInstance(int id) {
    Fragment fragment = new MyExaminationFragment();
    Bundle args = new Bundle();
    args.putInt(ARG_DATASOURCE, id);
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.constant_fragment, container, false);
    ButterKnife.bind(this, view);
    swipeToLoadLayout.setOnRefreshListener(this);
    swipeToLoadLayout.setOnLoadMoreListener(this);
    return view;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    int dataSource = getArguments().getInt(ARG_DATASOURCE);
    // Case 0 asks for all three codes at once, and cases 1 to 3 each ask for one of them.
    switch (dataSource) {
      case 0:
        examstatusList = new String[] {"01", "03", "02"};
        break;
      case 1:
        examstatusList = new String[] {"01"};
        break;
      case 2:
        examstatusList = new String[] {"03"};
        break;
      case 3:
        examstatusList = new String[] {"02"};
        break;
    }
    init();
  }

  /**
   * The refreshing state is queued with post rather than set directly, so it runs once the current
   * lifecycle pass has finished; this is how the first load begins.
   */
  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    swipeToLoadLayout.post(new Runnable() {
      @Override public void run() {
        swipeToLoadLayout.setRefreshing(true);
      }
    });
  }

  private void init() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    swipeTarget.setLayoutManager(layoutManager);
    // The adapter wraps dataBeen itself, so information only has to change that list and call
    // notifyDataSetChanged.
    adapter = new MyExaminationAdapter(getActivity(), dataBeen);
    swipeTarget.setAdapter(adapter);
    swipeTarget.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
    // When scrolling stops and the list cannot move further down (direction 1), the layout is
    // switched to loading-more, the same state a pull-up gives.
    swipeTarget.setOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          // 判断是否已经滑动到底部
          if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
            swipeToLoadLayout.setLoadingMore(true);
          }
        }
      }
    });
  }

  /**
   * Request body, for example {page=0, examstatusList=[01, 03, 02], row=10} on the first refresh
   * with dataSource 0; it is key=value text built with Arrays.toString.
   */
  @Override public String toString() {
    return "{" +
        "page=" + page +
        ", examstatusList=" + Arrays.toString(examstatusList) +
        ", row=" + row +
        '}';
  }

  /**
   * Posts the body, the site id and the login token, parses the reply into MyExaminationBean, and
   * on success replaces the list when isRefresh is set or appends to it otherwise.
   */
  public void information(final boolean isRefresh) {
    Map<String, String> params = new HashMap<>();
    params.put("body", toString());
    params.put("siteId", siteId);
    params.put("token", App.getInstance().getLoginBean().getData().getToken());
    OkHttpUtils
        .post()
        .url(Utils.andUrl("/course/usercourse"))
        .params(params)
        .build()
        .execute(new GenericsCallback<MyExaminationBean>(new JsonGenericsSerializator()) {
          @Override
          public void onError(Call call, Exception e, int id) {
            // A failure after detach is ignored. Otherwise the message is shown and both spinners
            // stop, and page is left unchanged so the same page is requested again next time.
            if (!isAdded()) {
              return;
            }
            ToastUtils.toastL(getActivity(), e.getMessage());
            if(swipeToLoadLayout != null){
              swipeToLoadLayout.setRefreshing(false);
              swipeToLoadLayout.setLoadingMore(false);
            }
          }

          @Override
          public void onResponse(MyExaminationBean response, int id) {
            if (!isAdded()) {
              return;
            }
            // Code "100" means the account was signed in elsewhere: a toast, a
            // MessageDataEvent("100") broadcast and closing the activity, with the list left as it
            // is.
            if ("100".equals(response.getCode())) {
              ToastUtils.toastS(getActivity(), "您的账号在其它端口登录,请重新登录");
              EventBus.getDefault().post(new MessageDataEvent("100"));
              getActivity().finish();
              return;
            }
            // Example: a refresh sends page 0 and a success sets 1; a load-more then sends 1, and
            // a success sets 2.
            if (isRefresh) {
              dataBeen.clear();
              page = 1;
            } else {
              page++;
            }
            // getData is the item list itself; when it is absent nothing is added, yet the adapter
            // is still told to redraw.
            if(response.getData() != null){
              dataBeen.addAll(response.getData());
            }
            adapter.notifyDataSetChanged();
            // The binding's unbind nulls this field, hence the check.
            if(swipeToLoadLayout != null){
              swipeToLoadLayout.setRefreshing(false);
              swipeToLoadLayout.setLoadingMore(false);
            }
          }
        });
  }

  @Override public void onLoadMore() {
    information(false);
  }

  @Override public void onRefresh() {
    page = 0;
    information(true);
  }

  /**
   * Stops any running spinner when the page pauses; a late reply still passes the isAdded checks
   * in the callbacks.
   */
  @Override public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("MyExaminationFragment");
    if (swipeToLoadLayout.isRefreshing()) {
      swipeToLoadLayout.setRefreshing(false);
    }
    if (swipeToLoadLayout.isLoadingMore()) {
      swipeToLoadLayout.setLoadingMore(false);
    }
  }

  @Override public void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("MyExaminationFragment");
  }
}
