/*
 * Shows a list of orders, one row per DataBean, each with its number, a status text, action
 * buttons and a nested list of the order's courses drawn by OrderSubclassitmeAdapter. The status
 * code picks which of the cancel, pay and delete buttons are visible. Cancel and delete post a
 * request whose body comes from toStrings, which reads the static userId, siteId and orderId, so
 * each click handler stores its row's id in orderId first. Results go out as EventBus
 * MessageDataEvent posts, and the context must be an Activity because handlers cast it to finish
 * it or start the payment screen.
 */
package com.renvarix.edu.mobile.env.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.bean.MessageDataEvent;
import com.renvarix.edu.mobile.env.bean.OrderSubclassBean;
import com.renvarix.edu.mobile.env.callback.JsonGenericsSerializator;
import com.renvarix.edu.mobile.env.constant.Constant;
import com.renvarix.edu.mobile.env.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.env.okHttp.callback.GenericsCallback;
import com.renvarix.edu.mobile.env.ui.App;
import com.renvarix.edu.mobile.env.ui.activity.OrderDetails;
import com.renvarix.edu.mobile.env.ui.activity.purchase.PayActivity;
import com.renvarix.edu.mobile.env.utils.MyListLayoutManager;
import com.renvarix.edu.mobile.env.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class OrderSubclassAdapter extends RecyclerView.Adapter<OrderSubclassAdapter.MyViewHolder> {
    /**
     * The caller's list itself is stored, and every bind, click and getItemCount reads it by
     * position.
     */
    List<OrderSubclassBean.DataBean> dataBeen;
    /**
     * Read once, when the class is first initialized, from the login data held by App, so that
     * chain has to be non-null at that moment.
     */
    public static String userId = App.getInstance().getLoginBean().getData().getUserinfo().getId();
    public static String siteId = Constant.SITEID;
    /**
     * Shared by all rows and all instances: each cancel, pay or delete click overwrites it just
     * before use, so it holds the id of the last clicked row.
     */
    public  static String orderId;
    public Context context;
    public OrderSubclassAdapter(Context context,List<OrderSubclassBean.DataBean> dataBeen) {
        this.context=context;
        this.dataBeen=dataBeen;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.order_subclass_item_view, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Logger.d(position);
        holder.orderNumber.setText("订单编号 "+ dataBeen.get(position).getOrdno() );
        // Maps the status code to a label and button visibility; for example "40" shows 已取消, hides
        // cancel and pay and shows delete. Code "30" changes only the label and the delete button,
        // so cancel and pay keep whatever visibility they already had, and a code outside the four
        // cases changes nothing.
        switch (dataBeen.get(position).getOrdstatus()){//01未支付；20已支付;30等待支付;40已取消
            case "01":
            holder.payState.setText("未支付");
            holder.delete_order.setVisibility(View.INVISIBLE);
            holder.cancelOrder.setVisibility(View.VISIBLE);
            holder.btnPay.setVisibility(View.VISIBLE);
            break;
            case "30":
            holder.payState.setText("等待支付");
            holder.delete_order.setVisibility(View.INVISIBLE);
            break;
            case "20":
            holder.payState.setText("已支付");
            holder.cancelOrder.setVisibility(View.INVISIBLE);
            holder.btnPay.setVisibility(View.INVISIBLE);
            holder.delete_order.setVisibility(View.INVISIBLE);
            break;
            case "40":
            holder.payState.setText("已取消");
            holder.cancelOrder.setVisibility(View.INVISIBLE);
            holder.btnPay.setVisibility(View.INVISIBLE);
            holder.delete_order.setVisibility(View.VISIBLE);
            break;
        }
        // The position is captured at bind time, so the click opens OrderDetails for the order
        // that sat at that position then.
        holder.see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context,
                        OrderDetails.class)
                        .putExtra("orderId",dataBeen.get(position).getId())
                );
            }
        });

        //取消订单
        holder.cancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Must be set before toStrings runs below, since the body text is built from this
                // static field.
                orderId=dataBeen.get(position).getId();
                //进行网络请求取消订单
                Map<String,String> params=new HashMap<>();
                params.put("body",toStrings());
                params.put("token",App.getApplication().getLoginBean().getData().getToken());
                // The reply is parsed into CacceOrderBean by JsonGenericsSerializator; onError
                // posts no event, so a failed request leaves the list as it is.
                OkHttpUtils.post().url(Utils.andUrl("/trade/cancelOrder"))
                        .params(params)
                        .build()
                        .execute(new GenericsCallback<CacceOrderBean>(new JsonGenericsSerializator()) {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }
                            @Override
                            public void onResponse(CacceOrderBean response, int id) {
                                // Code "100" is handled as the account being logged in elsewhere:
                                // a toast, a "100" event for subscribers, then the host Activity
                                // is finished.
                                if ("100".equals(response.getCode())){
                                    ToastUtils.toastS(context,"您的账号在其它端口登录,请重新登录");
                                    EventBus.getDefault().post(new MessageDataEvent("100"));
                                    ((Activity) context).finish();
                                }else {
                                    // Any code other than "100" posts this text, which subscribers
                                    // can use as the cue to reload the list.
                                    EventBus.getDefault().post(new MessageDataEvent("取消订单，刷新列表"));
                                }
                            }
                        });
            }
        });
        //立即支付
        holder.btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 comes back to the host Activity with the payment screen's result;
                // the cast throws ClassCastException if context is not an Activity.
                orderId=dataBeen.get(position).getId();
                Intent intent = new Intent(context, PayActivity.class).putExtra("orderId", orderId);
                ((Activity)context).startActivityForResult(intent, 1);
            }
        });
        //删除订单
        holder.delete_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               orderId=dataBeen.get(position).getId();
               //进行网络删除订单请求
                Map<String,String> mapMove = new HashMap<>();
                // Unlike cancel, delete also sends isCustom and siteId with token and body; the
                // reply is handled the same way, with its own refresh text.
                mapMove.put("token", App.getInstance().getLoginBean().getData().getToken());
                mapMove.put("body", toStrings());
                mapMove.put("isCustom", "true");
                mapMove.put("siteId", Constant.SITEID);

                     OkHttpUtils.post().url(Utils.andUrl("/trade/delOrder")).params(mapMove).build().execute(new GenericsCallback<CacceOrderBean>(new JsonGenericsSerializator()) {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(CacceOrderBean response, int id) {
                                if ("100".equals(response.getCode())){
                                    ToastUtils.toastS(context,"您的账号在其它端口登录,请重新登录");
                                    EventBus.getDefault().post(new MessageDataEvent("100"));
                                    ((Activity) context).finish();
                                }else {
                                    EventBus.getDefault().post(new MessageDataEvent("删除订单，刷新列表"));
                                }
                            }
                        });
            }
        });
        // A new nested adapter and layout manager are built on every bind from this order's detail
        // list.
        OrderSubclassitmeAdapter adapter = new OrderSubclassitmeAdapter(dataBeen.get(position).getDetail(), context);
        MyListLayoutManager linearLayout = new MyListLayoutManager(context,LinearLayoutManager.VERTICAL, holder.orderList,adapter);
        holder.orderList.setLayoutManager(linearLayout);
        holder.orderList.setAdapter(adapter);
        // While this flag is off, RecyclerView does not return the holder to its pool for reuse at
        // other positions.
        holder.setIsRecyclable(false);
       holder.course_number.setText("共"+dataBeen.get(position).getDetailSize()+"门");
       holder.course_price.setText(""+dataBeen.get(position).getOrdSum()+"");
    }
    /**
     * Shape of the cancel and delete replies; both handlers compare code with "100".
     */
    class CacceOrderBean {

        private String code;
        private int data;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getData() {
            return data;
        }

        public void setData(int data) {
            this.data = data;
        }
    }
    /**
     * Builds the body text from the three static fields, each in single quotes: with userId u1,
     * siteId s1 and orderId 9 it yields {userId='u1', siteId='s1', orderId='9'}, and a null field
     * appears as 'null'.
     */
    public static String toStrings() {
        return "{" +
                "userId='" + userId + '\'' +
                ", siteId='" + siteId + '\'' +
                ", orderId='" + orderId + '\'' +
                "}";
    }
    @Override
    public int getItemCount() {
        return dataBeen.size();
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through
     * OrderSubclassAdapter$MyViewHolder_ViewBinding, which throws if any id is missing from the
     * row layout.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.order_number)
        TextView orderNumber;
        @BindView(R.id.pay_state)
        TextView payState;
        @BindView(R.id.order_list)
        RecyclerView orderList;
        @BindView(R.id.see)
        Button see;
        @BindView(R.id.cancel_order)
        Button cancelOrder;
        @BindView(R.id.btn_pay)
        Button btnPay;
        @BindView(R.id.course_number)
        TextView course_number;
        @BindView(R.id.course_price)
        TextView course_price;
        @BindView(R.id.delete_order)
        Button delete_order;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
