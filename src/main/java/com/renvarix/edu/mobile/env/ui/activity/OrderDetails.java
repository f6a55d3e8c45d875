/*
 * Shows one order. onCreate reads the order id, and init then sets up a vertical list and calls
 * getOrderDetails. That request posts the site, user and order ids with the login token, then
 * fills the header and refills listBeen for OrderDetailsAdapter. The pay button opens PayActivity
 * for this order, and any return from it closes this screen. A "100" reply code shows a toast,
 * posts a MessageDataEvent and finishes instead.
 */
package com.renvarix.edu.mobile.env.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.bean.MessageDataEvent;
import com.renvarix.edu.mobile.env.bean.OrderDetailsBean;
import com.renvarix.edu.mobile.env.callback.JsonGenericsSerializator;
import com.renvarix.edu.mobile.env.constant.Constant;
import com.renvarix.edu.mobile.env.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.env.okHttp.callback.GenericsCallback;
import com.renvarix.edu.mobile.env.ui.App;
import com.renvarix.edu.mobile.env.ui.activity.purchase.PayActivity;
import com.renvarix.edu.mobile.env.utils.DividerItemDecoration;
import com.renvarix.edu.mobile.env.utils.Utils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class OrderDetails extends BaseActivity {
    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.order_state)
    TextView orderState;
    @BindView(R.id.course_number)
    TextView courseNumber;
    @BindView(R.id.course_price)
    TextView coursePrice;
    @BindView(R.id.order_list)
    RecyclerView orderList;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.more_back)
    LinearLayout more_back;
    @BindView(R.id.title)
    TextView title;

    /**
     * Evaluated when the activity object is constructed, before onCreate, so login data with user
     * info must exist by then or the chained getters throw.
     */
    String userId = App.getInstance().getLoginBean().getData().getUserinfo().getId();
    String siteId = Constant.SITEID;
    String orderId;
    OrderDetailsAdapter orderDetailsAdapter;
    /**
     * Shared between the request callback, which replaces its contents, and the adapter, which
     * reads it by position.
     */
    List<OrderDetailsBean.DataBean.OrderDetailListBean> listBeen = new ArrayList<>();


    /**
     * Set to this activity in onCreate; the adapter and the pay intent use it, so neither may run
     * before onCreate.
     */
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        title.setVisibility(View.VISIBLE);
        title.setText("订单详情");
        more_back.setVisibility(View.VISIBLE);
        // Requires the intent to carry extras with "orderId"; the value is later sent in the
        // request body and passed on to PayActivity.
        orderId = getIntent().getExtras().getString("orderId");
        context = OrderDetails.this;

        init();
    }

    @OnClick(R.id.more_back)
    public void back() {
        finish();
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("订单详情");
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("订单详情");
    }

    /**
     * The request sends this string as its "body" parameter, so changing the format changes what
     * is posted. For siteId "s", userId "u" and orderId "o" it yields {siteId='s', userId='u',
     * orderId='o'}.
     */
    public String toString() {
        return "{" +
                "siteId='" + siteId + '\'' +
                ", userId='" + userId + '\'' +
                ", orderId='" + orderId + '\'' +
                '}';
    }

    @OnClick(R.id.btn_pay)
    public void setBtnPayP() {
        // Request code 1 ties the PayActivity result to the check in onActivityResult.
        startActivityForResult(new Intent(context, PayActivity.class).putExtra("orderId", orderId), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 1 closes the details screen, whatever resultCode PayActivity
        // sets.
        if (requestCode == 1) {
            finish();
        }
    }

    /**
     * Must run after ButterKnife.bind because it uses orderList. The adapter is attached empty and
     * fills when the request returns.
     */
    public void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        orderList.setLayoutManager(linearLayoutManager);
        orderList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        orderDetailsAdapter = new OrderDetailsAdapter();
        orderList.setAdapter(orderDetailsAdapter);
        getOrderDetails();
    }


    public void getOrderDetails() {
        Map<String, String> map = new HashMap<>();
        map.put("body", toString());
        map.put("token", App.getApplication().getLoginBean().getData().getToken());
        OkHttpUtils.post().url(Utils.andUrl("/trade/getOrder")).params(map).build().execute(new GenericsCallback<OrderDetailsBean>(new JsonGenericsSerializator()) {


            @Override
            public void onError(Call call, Exception e, int id) {
                // The progress bar is hidden on failure and on a normal reply, but not on the
                // "100" path, which finishes the screen.
                progressBar.setVisibility(View.GONE);
                ToastUtils.toastS(OrderDetails.this, "请求失败");
            }

            @Override
            public void onResponse(OrderDetailsBean response, int id) {
                if ("100".equals(response.getCode())) {
                    ToastUtils.toastS(OrderDetails.this, "您的账号在其它端口登录,请重新登录");
                    EventBus.getDefault().post(new MessageDataEvent("100"));
                    finish();
                } else {
                    // Clearing first keeps rows from doubling if a reply is handled again.
                    if (!listBeen.isEmpty()) {
                        listBeen.clear();
                    }
                    progressBar.setVisibility(View.GONE);
                    orderNumber.setText("订单编号:" + response.getData().getOrder().getOrdno());
                    orderTime.setText("下单时间:" + response.getData().getOrder().getCreatetime());
                    // Statuses "20", "40" and "50" hide the pay button, while "01" and "30" leave
                    // it visible with an unpaid label. A status not listed leaves both the label
                    // and the button as they were, and nothing here shows the button again once it
                    // is hidden.
                    switch (response.getData().getOrder().getOrdstatus()) {
                        case "":
                            orderState.setText("订单状态:未支付");
                            break;
                        case "01":
                            orderState.setText("订单状态:未支付");
                            break;
                        case "20":
                            orderState.setText("订单状态:已支付");
                            btnPay.setVisibility(View.GONE);
                            break;
                        case "40":
                            orderState.setText("订单状态:已取消");
                            btnPay.setVisibility(View.GONE);
                            break;
                        case "30":
                            orderState.setText("订单状态:未支付");
                            break;
                        case "50":
                            orderState.setText("待审核");
                            btnPay.setVisibility(View.GONE);
                            break;
                    }
                    courseNumber.setText("共" + response.getData().getOrderDetailSize() + "门");
                    coursePrice.setText("" + response.getData().getNeedPayMoney());
                    // Rows are added after the header text is set, so the notifyDataSetChanged
                    // below redraws the list with the new items.
                    listBeen.addAll(response.getData().getOrderDetailList());
                    orderDetailsAdapter.notifyDataSetChanged();
                }
            }


        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.order_details_layout;
    }

    /**
     * Renders listBeen directly and holds no copy, so every change to that list must be followed
     * by a notify call.
     */
    class OrderDetailsAdapter extends RecyclerView.Adapter<MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the parent for layout params but attachToRoot false, because
            // RecyclerView attaches the row itself.
            View view = LayoutInflater.from(context).inflate(R.layout.order_details_itme_layout, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // The cover image URL joins Constant.HOST with the course image path, with the site
            // and course ids as query parameters; default_icon shows until Picasso loads it.
            Picasso.with(context).load(Constant.HOST + "/course/cimage?siteid=" + Constant.SITEID + "&courseid=" + listBeen.get(position).getCourseid()).placeholder(R.drawable.default_icon).into(holder.order_img);
            holder.order_context.setText(listBeen.get(position).getCoursename());
            // The price is shown as received, after a ￥ sign.
            holder.order_price.setText("￥" + listBeen.get(position).getPrice());
        }

        @Override
        public int getItemCount() {
            return listBeen.size();
        }


    }

    /**
     * ButterKnife fills its views through OrderDetails$MyViewHolder_ViewBinding when the holder is
     * constructed.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_img)
        ImageView order_img;
        @BindView(R.id.order_context)
        TextView order_context;
        @BindView(R.id.order_price)
        TextView order_price;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
