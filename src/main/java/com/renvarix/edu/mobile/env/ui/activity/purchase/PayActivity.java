/*
 * Shows an order for confirmation and payment, then shows the payment result. On creation it loads
 * the order from /trade/getOrder, fills in the total, the balance and the course list, and keeps
 * the total and balance for the pay button. The pay button posts to /trade/toPay, and the type in
 * the reply picks the route: account payment shows the result at once, Alipay runs the SDK on a
 * worker thread and reports back through mHandler, and WeChat builds a request from XML pay data,
 * then waits for a success message on EventBus. Successful routes end in balancePay, which fetches
 * the order again and swaps the waiting layout for the result layout. One adapter reads listBeen
 * for both lists.
 */
package com.renvarix.edu.mobile.env.ui.activity.purchase;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.bean.MessageDataEvent;
import com.renvarix.edu.mobile.env.bean.OrderDetailsBean;
import com.renvarix.edu.mobile.env.bean.PayBean;
import com.renvarix.edu.mobile.env.callback.JsonGenericsSerializator;
import com.renvarix.edu.mobile.env.constant.Constant;
import com.renvarix.edu.mobile.env.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.env.okHttp.callback.GenericsCallback;
import com.renvarix.edu.mobile.env.ui.App;
import com.renvarix.edu.mobile.env.ui.activity.BaseActivity;
import com.renvarix.edu.mobile.env.ui.activity.MyCourseActivity;
import com.renvarix.edu.mobile.env.utils.Utils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * 交易界面
 */
public class PayActivity extends BaseActivity {

    //支付结果
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Codes carried in Message.what to mHandler; aliPay sends SDK_PAY_FLAG with the SDK result
     * map, or PACKAE_INSTALL_FLAG when the Alipay app is not found.
     */
    private static final int SDK_CHECK_FLAG = 2;
    private static final int PACKAE_INSTALL_FLAG = 3;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.shopping_car)
    RelativeLayout shopping;
    @BindView(R.id.order_list)
    RecyclerView orderList;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.weChatCheckbox)
    CheckBox weChatCheckbox;
    @BindView(R.id.alipayCheckbox)
    CheckBox alipayCheckbox;
    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.weChat)
    LinearLayout weChat;
    @BindView(R.id.alipay)
    LinearLayout alipay;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.linea_already_paid)
    LinearLayout lineaAlreadyPaid;
    @BindView(R.id.alreadypaid)
    TextView alredy;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.result_order_number)
    TextView result_order_number;
    @BindView(R.id.course_number)
    TextView course_number;
    @BindView(R.id.course_price)
    TextView course_price;
    @BindView(R.id.result_order_list)
    RecyclerView result_order_list;
    @BindView(R.id.wait_pay_layout)
    RelativeLayout wait_pay_layout;
    @BindView(R.id.pay_result_layout)
    RelativeLayout pay_result_layout;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.more_back)
    LinearLayout more_back;
    @BindView(R.id.pay_state)
    TextView pay_state;

    /**
     * Course rows shown by payAdapter; each getOrder reply replaces the whole list, so
     * notifyDataSetChanged follows every assignment.
     */
    List<OrderDetailsBean.DataBean.OrderDetailListBean> listBeen;
    PayAdapter payAdapter;
    /**
     * Read when the activity object is constructed, so a login bean with user info must already
     * exist by then.
     */
    String userId = App.getInstance().getLoginBean().getData().getUserinfo().getId();//用户id
    String siteId = Constant.SITEID;//校区id
    String orderId;//订单id
    double balances;//余额
    /**
     * Sent as bankId in toString; it stays "account" (pay from balance) unless a checkbox switches
     * it to "ALIPAY" or "WXPAY".
     */
    String payType = "account";
    /**
     * Order total from the latest getDataInfo reply, compared with balances before an account
     * payment.
     */
    double tatals;
    /**
     * Created and registered in onCreate; the WeChat route uses it to check the installed client
     * and to send the PayReq.
     */
    private IWXAPI api;

    @OnClick(R.id.more_back)
    public void back() {
        finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        title.setVisibility(View.VISIBLE);
        title.setText("确定并支付");
        more_back.setVisibility(View.VISIBLE);
        shopping.setVisibility(View.GONE);
        // Paired with unregister in onDestroy so that onEventMainThread can receive the WeChat
        // success message while the screen is open.
        EventBus.getDefault().register(this);
        // The starting intent must carry extras with an orderId; it goes into every request body.
        orderId = getIntent().getExtras().getString("orderId");

        api = WXAPIFactory.createWXAPI(this,null);
        api.registerApp("YOUR_WECHAT_APP_ID");

        init();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.pay_activity;
    }

    /**
     * Builds the request body for getOrder and toPay, with payType under the key bankId; for
     * example, when WeChat is checked the body ends in bankId='WXPAY'.
     */
    public String toString() {
        return "{" +
                "userId='" + userId + '\'' +
                ", siteId='" + siteId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", bankId='" + payType + '\'' +
                '}';
    }

    /**
     * Sets up the order list, starts the order query, and installs the checkbox and pay-button
     * listeners; the pay button relies on tatals and balances that getDataInfo fills in.
     */
    public void init() {
        payAdapter = new PayAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        orderList.setLayoutManager(manager);
        orderList.setAdapter(payAdapter);

        getDataInfo();

        //选择支付方式
        alipayCheckbox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                weChatCheckbox.setChecked(false);
                payType = "ALIPAY";
            } else {
                payType = "account";
            }

        });
        weChatCheckbox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                // Unchecking Alipay fires its listener, which sets payType to "account"; this line
                // then overwrites that with "WXPAY", so the box checked last wins. The Alipay
                // listener mirrors this.
                alipayCheckbox.setChecked(false);
                payType = "WXPAY";
            } else {
                payType = "account";
            }
        });

        //确定并支付
        btnPay.setOnClickListener(view -> {
            // The balance check applies only to account payment. For example, a total of 120 and a
            // balance of 100 with no box checked shows the insufficient-balance toast and sends no
            // request.
            progress.setVisibility(View.VISIBLE);
            if (tatals > balances && "account".equals(payType)) {
                ToastUtils.toastS(this, "余额不足,请充值或者选择其他方式支付");
                progress.setVisibility(View.GONE);
                return;
            }
            Map<String, String> params = new HashMap<>();
            // Same body as the order query, so the server receives the chosen payType here.
            params.put("body", this.toString());
            params.put("token", App.getApplication().getLoginBean().getData().getToken());
            OkHttpUtils.post().url(Utils.andUrl("/trade/toPay")).params(params).build().execute(new GenericsCallback<PayBean>(new JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    progress.setVisibility(View.GONE);

                }

                @Override
                public void onResponse(PayBean response, int id) {

                    // Code "100" means the account is logged in elsewhere: a
                    // MessageDataEvent("100") is posted and this screen closes.
                    if ("100".equals(response.getCode())) {
                        ToastUtils.toastS(PayActivity.this, "您的账号在其它端口登录,请重新登录");
                        EventBus.getDefault().post(new MessageDataEvent("100"));
                        PayActivity.this.finish();
                    } else if ("000".equals(response.getCode())) {
                        progress.setVisibility(View.GONE);
                        // The reply uses lower-case type names, unlike the upper-case payType that
                        // was sent; a type not listed here does nothing.
                        switch (response.getData().getType()) {
                            case "account":
                                balancePay();
                                break;
                            case "alipay":
                                aliPay(response.getData().getUrl());
                                break;
                            case "wxpay":

                                // Only a "success" flag leads to the client checks and to wxPay;
                                // each failed check shows a toast and stops.
                                if ("success".equals(response.getData().getFlag())) {
                                        if(!api.isWXAppInstalled()){
                                            ToastUtils.toastS(PayActivity.this,"请先安装微信客户端");
                                            return;
                                        }
                                        // 微信支付所需的最低客户端版本
                                        if(api.getWXAppSupportAPI() < 570425345){
                                            ToastUtils.toastS(PayActivity.this, "您的微信版本过低,请更新到最新版本");
                                            return;
                                        }
                                    wxPay(response.getData().getPayInfo());
                                }
                                break;
                        }
                    }
                }
            });
        });
    }

    /**
     * Like toString but without payType; balancePay uses it as the body of its order query.
     */
    public String toStrings() {
        return "{" +
                "siteId='" + siteId + '\'' +
                ", userId='" + userId + '\'' +
                ", orderId='" + orderId + '\'' +
                '}';
    }

    /**
     * 支付结果
     */
    @OnClick({R.id.start_study, R.id.continue_course})
    public void payResult(View view) {
        // start_study opens the user's courses; continue_course posts a "去选购" event and returns
        // result code 1 before closing.
        switch (view.getId()) {
            case R.id.start_study:
                startActivity(new Intent(this, MyCourseActivity.class));
                finish();
                break;
            case R.id.continue_course:
                EventBus.getDefault().post(new MessageDataEvent("去选购"));
                setResult(1, new Intent());
                finish();
                break;

        }
    }

    /**
     * 获取订单详情
     */
    public void getDataInfo() {

        // The body carries the current payType, which is "account" at this point, because no
        // checkbox has been touched yet.
        Map<String, String> params = new HashMap<>();
        params.put("body", this.toString());
        params.put("token", App.getApplication().getLoginBean().getData().getToken());
        OkHttpUtils.post().url(Utils.andUrl("/trade/getOrder")).params(params).build().execute(new GenericsCallback<OrderDetailsBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(OrderDetailsBean response, int id) {

                if ("100".equals(response.getCode())) {
                    ToastUtils.toastS(PayActivity.this, "您的账号在其它端口登录,请重新登录");
                    EventBus.getDefault().post(new MessageDataEvent("100"));
                    PayActivity.this.finish();
                } else {
                    orderNumber.setText(response.getData().getOrder().getOrdno() + "" );
                    total.setText("￥" + response.getData().getOrder().getOrdmoneysum());
                    // Kept as a number for the pay button's balance check; the text above is for
                    // display only.
                    tatals = response.getData().getOrder().getOrdmoneysum();
                    if (listBeen == null) {
                        listBeen = new ArrayList<>();
                    } else {
                        listBeen.clear();
                    }
                    listBeen = response.getData().getOrderDetailList();

                    // Only status "30" reveals the already-paid row; other statuses leave it in
                    // its layout state.
                    switch (response.getData().getOrder().getOrdstatus()) {
                        case "30":
                            lineaAlreadyPaid.setVisibility(View.VISIBLE);
                            alredy.setText("￥" + response.getData().getHasPayedMoney());
                            break;

                    }
                    balance.setText("￥" + response.getData().getAccountBalance());
                    // Balance kept for the pay button's comparison against tatals.
                    balances = response.getData().getAccountBalance();
                    payAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 通过余额方式支付
     */
    public void balancePay() {

        // The result list gets its own layout manager but the same payAdapter, so both lists show
        // listBeen.
        LinearLayoutManager manager = new LinearLayoutManager(PayActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        result_order_list.setLayoutManager(manager);
        result_order_list.setAdapter(payAdapter);
        Map<String, String> params = new HashMap<>();
        params.put("body", this.toStrings());
        params.put("token", App.getApplication().getLoginBean().getData().getToken());
        // Queries /trade/getOrder again to read the order state after payment; the account, Alipay
        // success and WeChat success paths all come through here.
        OkHttpUtils.post().url(Utils.andUrl("/trade/getOrder")).params(params).build().execute(new GenericsCallback<OrderDetailsBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(OrderDetailsBean response, int id) {

                if ("100".equals(response.getCode())) {
                    ToastUtils.toastS(PayActivity.this, "您的账号在其它端口登录,请重新登录");
                    EventBus.getDefault().post(new MessageDataEvent("100"));
                    PayActivity.this.finish();
                } else {
                    if (listBeen == null) {
                        listBeen = new ArrayList<>();
                    } else {
                        listBeen.clear();
                    }
                    result_order_number.setText("订单编号:" + response.getData().getOrder().getOrdno());
                    // Both "" and "01" read as unpaid; a code not listed leaves pay_state
                    // unchanged.
                    switch (response.getData().getOrder().getOrdstatus()) {
                        case "":
                            pay_state.setText("未支付");
                            break;
                        case "01":
                            pay_state.setText("未支付");
                            break;
                        case "20":
                            pay_state.setText("已支付");
                            break;
                        case "30"://等待支付
                            pay_state.setText("等待支付");
                            break;
                        case "40":
                            pay_state.setText("已取消");
                            break;
                        case "50":
                            pay_state.setText("待审核");
                            break;

                    }
                    course_number.setText("共" + response.getData().getOrderDetailSize() + "门");
                    course_price.setText(response.getData().getNeedPayMoney() + "");
                    listBeen = response.getData().getOrderDetailList();
                    payAdapter.notifyDataSetChanged();
                    // Hides the confirm-and-pay layout and shows the result layout in its place.
                    wait_pay_layout.setVisibility(View.GONE);
                    pay_result_layout.setVisibility(View.VISIBLE);

                    // Posts the balance from this reply as an "updatebalance" event for
                    // subscribers elsewhere.
                    EventBus.getDefault().post(new MessageDataEvent("updatebalance", response.getData().getAccountBalance()));
                }
            }
        });
    }

    /**
     * 微信支付
     */
    public void wxPay(final String payInfo) {
         // Runs the XML parsing and sendReq on a new thread instead of the main thread.
         new Thread(new Runnable() {

             @Override
             public void run() {
                 Map<String,String> map = decodeXml(payInfo);

                 // decodeXml returns null when parsing throws, which leads to the error toast
                 // instead of a request.
                 if(null == map){
                     ToastUtils.toastS(PayActivity.this, "微信支付异常");
                 } else {
                     // Only prepayid, noncestr, timestamp and sign come from the parsed XML; a
                     // missing tag leaves that field null.
                     PayReq request = new PayReq();
                     try {
                         request.appId = "YOUR_WECHAT_APP_ID";
                         request.partnerId = "YOUR_WECHAT_PARTNER_ID";
                         request.prepayId= map.get("prepayid");
                         request.nonceStr= map.get("noncestr");
                         request.timeStamp= map.get("timestamp");
                         request.packageValue = "Sign=WXPay";
                         request.sign= map.get("sign");
                     } catch (Exception e) {
                     }

                  Log.d("微信支付参数appId",request.appId );
                 Log.d("微信支付参数partnerId",request.partnerId );
                  Log.d("微信支付参数prepayId",request.prepayId );
                  Log.d("微信支付参数nonceStr",request.nonceStr );
                  Log.d("微信支付参数timeStamp",request.timeStamp );
                  Log.d("微信支付参数packageValue",request.packageValue );
                  Log.d("微信支付参数sign",request.sign );

                     // This method does not wait for the payment outcome; onEventMainThread reacts
                     // to the success message.
                     api.sendReq(request);
                 }
             }
         }).start();
    }

    /**
     * Runs on the main thread; a WeChat success message refreshes the order through balancePay,
     * and any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageDataEvent event){
        if("微信支付成功".equals(event.message)){
            balancePay();
        }
    }

    /**
     * 支付宝支付
     */
    public void aliPay(String payInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                Message msg = new Message();
                if(isZfbAvilible(PayActivity.this)){
                    // payV2 blocks until the Alipay flow returns, which is why this runs on
                    // payThread; its result map travels to mHandler.
                    Map<String, String> result = alipay.payV2(payInfo, true);
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                }else{
                    msg.what = PACKAE_INSTALL_FLAG;
                }
                // Sends the message to mHandler so the result is handled in handleMessage rather
                // than on this worker thread.
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            String resultStatus = "";
            String result = "";
            String orderSn = "";
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String,String> map = (Map<String,String>)msg.obj;
                    try {
                        // A missing key throws JSONException and leaves resultStatus as "", which
                        // ends in the unknown-error toast.
                        JSONObject json = new JSONObject(map);
                        resultStatus = json.getString("resultStatus");
                        result = json.getString("result");

                        String memo = json.getString("memo");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.toastS(PayActivity.this,"支付成功");

                        // Takes the text between &body=" and the next "&, skipping the 7
                        // characters of &body=". For example, result a=1&body="x@123"&c=2 becomes
                        // x@123.
                        int index = result.indexOf("&body=\"");
                        int endIndex = result.indexOf("\"&", (index + 1));
                        result = result.substring((index + 7), endIndex);

                        // Splitting on "@" and taking the second piece turns x@123 into orderSn
                        // 123; a body without "@" has no second piece.
                        String[] order = result.split("@");
                        orderSn = order[1];

                        // Shows the paid order through the same refresh as the account route.
                        balancePay();

                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.toastS(PayActivity.this, "支付结果确认中");
                        } else if(TextUtils.equals(resultStatus, "4000")){
                            ToastUtils.toastS(PayActivity.this, "支付失败");
                        } else if(TextUtils.equals(resultStatus,"6001")){
                            ToastUtils.toastS(PayActivity.this, "支付取消");
                        } else if(TextUtils.equals(resultStatus,"6002")){
                            ToastUtils.toastS(PayActivity.this, "网络连接失败，支付未完成");
                        } else {
                            ToastUtils.toastS(PayActivity.this, "未知错误，支付失败");

                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    ToastUtils.toastS(PayActivity.this, "请先登陆支付宝客户端！");
                    break;
                }
                case PACKAE_INSTALL_FLAG:
                    ToastUtils.toastS(PayActivity.this, "未检测到支付宝客户端，请先下载！");
                    break;
                default:
                    break;
            }
        };
    };

    /**
     * 判读是否安装支付宝的标志
     * @param context 上下文
     * @return 是否安装
     */
    private boolean isZfbAvilible(Context context) {
        // Scans the installed packages and returns true at the first one named
        // com.eg.android.AlipayGphone; it returns false when the list is null or has no match.
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                System.out.println(pinfo.get(i).packageName);
                if (pn.equals("com.eg.android.AlipayGphone")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判读是否安装微信
     * @param context 上下文
     * @return 是否安装
     */
    public static boolean isWeixinAvilible(Context context) {
        // Same package scan as isZfbAvilible, looking for com.tencent.mm; static, so it needs only
        // a Context.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 解析xml返回map
     */
    public Map<String, String> decodeXml(String content) {
        // Turns flat XML such as <xml><prepayid>p</prepayid></xml> into a map such as
        // {prepayid=p}; a tag that repeats keeps its last value.
        try {
            Map<String, String> xml = new HashMap<>();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(content));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();

                switch (event) {
                    case XmlPullParser.END_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:

                        // The root tag "xml" is skipped; nextText reads a child's text and moves
                        // the parser to that child's end tag before next() advances.
                        if ("xml".equals(nodeName) == false) {
                            xml.put(nodeName, parser.nextText());
                        }
                        break;
                    default:
                        break;
                }
                event = parser.next();
            }
            return xml;
        } catch (Exception e) {
            // Any parse failure is logged and turned into a null return, which wxPay checks for.
            Log.e("orion",e.toString());
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Backs both orderList and result_order_list with one item layout per course, read from
     * listBeen at bind time.
     */
    class PayAdapter extends RecyclerView.Adapter<MyViewHolder> {


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(PayActivity.this).inflate(R.layout.pay_itme, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Reads the shared listBeen at bind time, so the rows always reflect the latest
            // assigned list.
            holder.courseName.setText(listBeen.get(position).getCoursename());
            holder.googsPrice.setText("￥" + listBeen.get(position).getPrice());
        }

        @Override
        public int getItemCount() {
            // Reports 0 rows until an order reply has filled listBeen.
            return listBeen != null ? listBeen.size() : 0;
        }

    }

    /**
     * Holds the course name and price views of one pay row; ButterKnife fills them through the
     * generated binding class.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.googs_price)
        TextView googsPrice;
        @BindView(R.id.course_name)
        TextView courseName;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
