/*
 * Shows a paged list of the user's credit records from the /course/courseCredit endpoint, in a
 * RecyclerView inside a SwipeToLoadLayout. Each request body comes from the fragment's own
 * toString, which joins the Credit filter (user, site, status, year) with the row count and the
 * page number. The dataSource argument fixes the status filter for each instance. The year filter
 * changes whenever an EventBean arrives on the EventBus. A refresh resets paging and replaces the
 * list, a load-more appends the next page, and both update the one list the adapter shows.
 */
package com.renvarix.edu.mobile.env.ui.fragment;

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

import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.adapter.DeclareAdapter;
import com.renvarix.edu.mobile.env.bean.DeclareBean;
import com.renvarix.edu.mobile.env.bean.EventBean;
import com.renvarix.edu.mobile.env.bean.MessageDataEvent;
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

/**
 *
 * 学分申报Fragment
 */
public class MyDeclareFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {

  /**
   * Bundle key under which newInstance stores the status selector that onViewCreated reads back.
   */
  private static final String ARG_DATA_SOURCE = "dataSource";

  @BindView(R.id.swipe_target) RecyclerView swipeTarget;
  @BindView(R.id.swipeToLoadLayout) SwipeToLoadLayout swipeToLoadLayout;

  DeclareAdapter adapter;

  /**
   * Page size, sent as "rows"; page is the number sent with the next request and moves forward
   * only after a successful reply.
   */
  int row = 10;
  int page = 0;

  /**
   * Stores dataSource in the arguments so the filter survives re-creation of the fragment; 0
   * clears status and year, 1 to 3 each pick one status code, and any other value leaves the
   * status unset.
   */
  public static Fragment newInstance(int dataSource) {
    Fragment fragment = new MyDeclareFragment();
    Bundle args = new Bundle();
    args.putInt(ARG_DATA_SOURCE, dataSource);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Registration lasts from onStart to onStop, so year events are received only while the fragment
   * is started.
   */
  @Override public void onStart() {
    super.onStart();
    EventBus.getDefault().register(this);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // The views must be bound here, because onViewCreated and onActivityCreated use swipeTarget
    // and swipeToLoadLayout.
    View view = inflater.inflate(R.layout.constant_fragment, container, false);
    ButterKnife.bind(this, view);
    swipeToLoadLayout.setOnRefreshListener(this);
    swipeToLoadLayout.setOnLoadMoreListener(this);
    return view;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // getArguments is non-null only when the fragment was created through newInstance.
    int dataSource = getArguments().getInt(ARG_DATA_SOURCE);

    // The user id is read from the stored login, so this needs a logged-in session; otherwise the
    // chain of getters fails.
    credit.setSiteId(Constant.SITEID);
    credit.setUserid(App.getInstance().getLoginBean().getData().getUserinfo().getId());
    switch (dataSource) {
      case 0:credit.setCreditstatus(null); credit.setYear(null);break;
      case 1:credit.setCreditstatus("01");break;
      case 2:credit.setCreditstatus("09");break;
      case 3:credit.setCreditstatus("02");break;
    }
    init();
  }

  private void init(){
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

    swipeTarget.setLayoutManager(layoutManager);
  }

  /**
   * The adapter is created here, after init has set the layout manager. It wraps creditListBeen
   * itself, so later changes to that list show after notifyDataSetChanged. The list stays empty
   * until a reply arrives, which is why the layout is put into its refreshing state at once.
   */
  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    adapter = new DeclareAdapter(getActivity(), creditListBeen);
    swipeTarget.setAdapter(adapter);
    swipeToLoadLayout.setRefreshing(true);
  }

  /**
   * An EventBean named "全部" clears the year filter, and any other code name becomes the year. The
   * refreshing state is then set through post, so it runs after the current event has been
   * handled, as on the first load.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(EventBean eventBean) {
    if ("全部".equals(eventBean.getCodename())) {
      credit.setYear(null);
    } else {
      credit.setYear(eventBean.getCodename());
    }
    swipeToLoadLayout.post(new Runnable() {
      @Override public void run() {
        swipeToLoadLayout.setRefreshing(true);
      }
    });
  }

  /**
   * A load-more sends the current page unchanged; page moves forward only in onResponse.
   */
  @Override public void onLoadMore() {
    information(false);
  }

  /**
   * Example: a refresh sends page 0 and a success sets page to 1; the next load-more sends page 1
   * and a success sets page to 2.
   */
  @Override public void onRefresh() {
    page = 0;
    information(true);
  }

  /**
   * Builds the form parameters, with the JSON from toString as "body", posts them, and parses the
   * reply into DeclareBean; isRefresh decides whether the reply replaces the list or extends it.
   */
  public void information(boolean isRefresh) {
    Map<String, String> params = new HashMap<>();
    params.put("token", App.getInstance().getLoginBean().getData().getToken());
    params.put("isCustom", "true");
    params.put("serviceName", "baseDataService");
    params.put("method", "select");
    params.put("body", toString());
    params.put("siteId", Constant.SITEID);
    OkHttpUtils
        .post()
        .url(Utils.andUrl("/course/courseCredit"))
        .params(params)
        .build()
        .execute(new GenericsCallback<DeclareBean>(new JsonGenericsSerializator()) {
          @Override
          public void onError(Call call, Exception e, int id) {
            // The view binding's unbind sets this field to null, so a late callback checks it
            // before stopping the spinners.
            if(swipeToLoadLayout != null){
              swipeToLoadLayout.setRefreshing(false);
              swipeToLoadLayout.setLoadingMore(false);
            }
          }

          @Override
          public void onResponse(DeclareBean declareBean, int id) {
            // A reply that lands after the fragment is detached is dropped, since getActivity
            // would then return null.
            if (!isAdded()) {
              return;
            }
            // Code "100" means the account was signed in elsewhere: a toast, a
            // MessageDataEvent("100") broadcast and closing the activity end the screen, and the
            // list is left untouched.
            if ("100".equals(declareBean.getCode())) {
              ToastUtils.toastS(getActivity(), "您的账号在其它端口登录,请重新登录");
              EventBus.getDefault().post(new MessageDataEvent("100"));
              getActivity().finish();
              return;
            }
            // Paging state changes only here, on success, so a failed request can be retried with
            // the same page.
            if (isRefresh) {
              creditListBeen.clear();
              page = 1;
            } else {
              page++;
            }
            // Without a data part the list keeps its old items, or stays empty after the refresh
            // cleared it, but the spinners still stop.
            if(declareBean.getData() != null){
              creditListBeen.addAll(declareBean.getData().getCreditList());
              // The same list object is also handed to the application object after each load that
              // has data.
              App.getApplication().setCreditListBean(creditListBeen);
            }
            adapter.notifyDataSetChanged();
            if(swipeToLoadLayout != null){
              swipeToLoadLayout.setRefreshing(false);
              swipeToLoadLayout.setLoadingMore(false);
            }
          }
        });
  }

  /**
   * Backing list shared with the adapter; it is cleared on a refresh and appended to on a
   * load-more.
   */
  List<DeclareBean.DataBean.CreditListBean> creditListBeen = new ArrayList<>();

  /**
   * Filter sent inside the request body; onViewCreated sets its status once, and EventBean events
   * set its year.
   */
  Credit credit = new Credit();

  /**
   * Produces the request body, for example {"credit":{...}, "rows":10, "page":0} on a refresh.
   * page is read at call time, so it must already be set when information builds its params.
   */
  @Override public String toString() {
    return "{" +
        "\"credit\":" + credit.toString() +
        ", \"rows\":" + row +
        ", \"page\":" + page +
        '}';
  }

  /**
   * Any running spinner is stopped when the page pauses; a reply that arrives later still updates
   * the list.
   */
  @Override public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("MyDeclareFragment");
    if (swipeToLoadLayout.isRefreshing()) {
      swipeToLoadLayout.setRefreshing(false);
    }
    if (swipeToLoadLayout.isLoadingMore()) {
      swipeToLoadLayout.setLoadingMore(false);
    }
  }

  @Override public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  @Override public void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("MyDeclareFragment");
  }

  /**
   * Filter model, written into the "credit" object of the request body.
   */
  class Credit{
    String userid;
    String siteId;
    String creditstatus;
    String year;

    public String getUserid() {
      return userid;
    }

    public void setUserid(String userid) {
      this.userid = userid;
    }

    public String getSiteId() {
      return siteId;
    }

    public void setSiteId(String siteId) {
      this.siteId = siteId;
    }

    public String getCreditstatus() {
      return creditstatus;
    }

    public void setCreditstatus(String creditstatus) {
      this.creditstatus = creditstatus;
    }

    public String getYear() {
      return year;
    }

    public void setYear(String year) {
      this.year = year;
    }

    /**
     * userid, siteId and creditstatus are wrapped in quotes but year is not, so a null year is
     * written as JSON null and a set year as its raw text.
     */
    @Override public String toString() {
      return "{" +
          "\"userid\":\"" + userid + "\"" +
          ", \"siteId\":\"" + siteId + "\"" +
          ", \"creditstatus\":\"" + creditstatus + "\"" +
          ", \"year\":" + year +
          '}';
    }
  }
}
