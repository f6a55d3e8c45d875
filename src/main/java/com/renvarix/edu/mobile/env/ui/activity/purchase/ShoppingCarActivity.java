/*
 * Shows the signed-in user's course cart in a swipeable list, lets rows be selected one by one or
 * all at once, and deletes or orders the selection through HTTP POSTs. getShoppingCarData fetches
 * the cart, rebuilds the adapter and replaces dataBean. inCartMap holds the selected row ids, and
 * notifyCheckedChanged turns it into the count, the total and the comma-joined cids string that
 * the delete and order bodies send. The edit toggle swaps the pay bar for the delete bar. The
 * adapter's getCount also switches the bars and the empty view whenever the list asks for its
 * size.
 */
package com.renvarix.edu.mobile.env.ui.activity.purchase;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.bean.MessageDataEvent;
import com.renvarix.edu.mobile.env.bean.ShoppingCarListBean;
import com.renvarix.edu.mobile.env.callback.JsonGenericsSerializator;
import com.renvarix.edu.mobile.env.constant.Constant;
import com.renvarix.edu.mobile.env.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.env.okHttp.callback.GenericsCallback;
import com.renvarix.edu.mobile.env.ui.App;
import com.renvarix.edu.mobile.env.ui.activity.BaseActivity;
import com.renvarix.edu.mobile.env.ui.activity.course.CourseDetailsActivity;
import com.renvarix.edu.mobile.env.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;
import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 购物车Activity
 */

public class ShoppingCarActivity extends BaseActivity {
    @BindView(R.id.shopping_car_list)
    SwipeMenuListView shoppingCarList;
    @BindView(R.id.btn_check_all)
    CheckBox btn_check_all;
    @BindView(R.id.tv_add_all)
    TextView tv_add_all;
    @BindView(R.id.btn_check_all_deit)
    CheckBox btn_check_all_deit;
    @BindView(R.id.edit_delete)    /*编辑删除条*/
            LinearLayout edit_delete;
    @BindView(R.id.linearlayout)
    LinearLayout linearlayout;
    @BindView(R.id.edit_delete_text)
    TextView edit_delete_text;
    @BindView(R.id.layout_pay_bar)
    RelativeLayout layout_pay_bar;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_pay)
    TextView tv_pay;

    @BindView(R.id.layout_edit_bar)
    RelativeLayout layout_edit_bar;

    @BindView(R.id.btn_delete)
    Button btn_delete;
    @BindView(R.id.relativelayout)
    RelativeLayout relativelayout;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.add_course_re)
    RelativeLayout add_course_re;
    @BindView(R.id.shopping_car)
    RelativeLayout shoppingCar;
    @BindView(R.id.more_back)
    LinearLayout more_back;
    @BindView(R.id.shopping_car_layout)
    RelativeLayout shoppingcar_layout;

    @BindView(R.id.add_course)
    TextView addCourse;
    @BindView(R.id.progressbars)
    ProgressBar progressbar;

    @BindView(R.id.btn_pay)
    RelativeLayout pay;

    /**
     * dataLoad replaces this with a new instance on every successful cart response. It is null
     * until the first one arrives, and checkAllListener and the delete paths call it directly.
     */
    ShoppingCarAdapter shoppingCarAdapter;
    String token;
    String siteId = Constant.SITEID;
    String userId;

    /**
     * Mirrors the last cart response in server order; list positions index straight into it.
     */
    List<ShoppingCarListBean.DataBean> dataBean = new ArrayList<>();
    /**
     * Keys are row ids from getId, not course ids. Only true is ever stored, and unselecting
     * removes the key, so size() is the number of selected ids.
     */
    Map<String, Boolean> inCartMap = new HashMap<>();


    /**
     * True while the delete bar replaces the pay bar; getCount forces it back to false when the
     * cart becomes empty.
     */
    private boolean isEdit;
    /**
     * Comma-joined course ids of the selection, or the single course id set by a swipe delete.
     * toStrings and toStringss read it at the moment a request is built.
     */
    String cids;
    /**
     * Totals from the last notifyCheckedChanged run; pay refuses to order while num is 0.
     */
    private double price;
    private int num;


    @OnClick(R.id.more_back)
    public void back() {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any @BindView field below is touched.
        ButterKnife.bind(this);

        more_back.setVisibility(View.VISIBLE);
        shoppingCar.setVisibility(View.GONE);
        // Paired with the unregister in onDestroy; only the "addshopping" message triggers a
        // reload.
        EventBus.getDefault().register(this);
        title.setVisibility(View.VISIBLE);
        title.setText("购物车");
        edit_delete.setVisibility(View.VISIBLE);
        progressbar.setVisibility(View.VISIBLE);

        // The request is asynchronous, so the adapter does not exist yet when the listeners below
        // are attached.
        getShoppingCarData();

        // Both boxes share one listener, which keeps them in step.
        btn_check_all.setOnCheckedChangeListener(checkAllListener);
        btn_check_all_deit.setOnCheckedChangeListener(checkAllListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageDataEvent event) {
        if ("addshopping".equals(event.message)) {
            getShoppingCarData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.shopping_car_activity;
    }

    /**
     * 购物车列表请求体
     */
    @Override
    public String toString() {
        // Cart-list request body: keys unquoted, values in single quotes. It reads userId, which
        // getShoppingCarData sets just before calling this.
        return "{" +
                "siteId='" + siteId + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }

    /**
     * 删除购物车数据
     */
    public String toStrings() {

        // Delete request body with double-quoted values. cids is read as it stands, so deleteItem
        // assigns it before calling deleteShoppingCar.
        return "{" +
                "userId=\"" + userId + '\"' +
                ", siteId=\"" + siteId + '\"' +
                ", cids=\"" + cids + '\"' +
                '}';

    }

    /**
     * 下单请求体
     */
    public String toStringss() {


        // Order request body; it carries the same selection as the delete body, but under the key
        // cidStr.
        return "{" +

                "userId=\"" + userId + '\"' +
                ", siteId=\"" + siteId + '\"' +
                ", cidStr=\"" + cids + '\"' +
                '}';

    }

    /**
     * 编辑选项点击事件
     *
     * @param view
     */
    @OnClick({R.id.add_course, R.id.edit_delete, R.id.btn_pay, R.id.btn_delete})
    public void SweatOnClick(View view) {
        switch (view.getId()) {
            case R.id.add_course:
                // Posts the event before finishing, so subscribers receive it while this screen
                // closes.
                EventBus.getDefault().post(new MessageDataEvent("去选购"));
                finish();
                break;
            case R.id.edit_delete:
                editInCart();
                break;
            case R.id.btn_pay:
                pay();
                break;
            case R.id.btn_delete:
                deleteInCart();
                break;
        }
    }

    /**
     * 全选监听
     */
    private CompoundButton.OnCheckedChangeListener checkAllListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Setting the twin box fires this listener once more. In that second call, setChecked
            // on the first box changes nothing, and CompoundButton only notifies on a real change,
            // so the repeat stops there.
            btn_check_all.setChecked(isChecked);
            btn_check_all_deit.setChecked(isChecked);
            // Checking selects every loaded row; unchecking drops every selection, including ones
            // made row by row.
            if (isChecked) {
                checkAll();
            } else {
                inCartMap.clear();
            }
            notifyCheckedChanged();
            shoppingCarAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Description 全选
     */

    private void checkAll() {
        // Uses the same getId keys the row checkboxes read, so the next redraw shows every row
        // checked.
        for (int i = 0; i < dataBean.size(); i++) {
            inCartMap.put(dataBean.get(i).getId(), true);
        }
    }

    /**
     * 计算选中商品总价
     */
    private void notifyCheckedChanged() {
        // Example: rows A, B, C with course ids 11, 22, 33, and A (price 10.0) and C (price 5.5)
        // selected give num 2, price 15.5 and cids "11,33".
        price = 0d;
        num = 0;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < dataBean.size(); i++) {
            // Walking dataBean instead of the map keeps cids in list order and ignores map ids
            // whose rows are no longer loaded.
            Boolean isChecked = inCartMap.get(dataBean.get(i).getId());
            if (isChecked != null && isChecked) {
                ShoppingCarListBean.DataBean itemInCart = dataBean.get(i);
                num++;
                // The total sums getPrice, while each row displays getCprice.
                price += itemInCart.getPrice();
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(itemInCart.getCourseid());
                // Only reassigned when a selected row is found, so with nothing selected cids
                // keeps its previous value.
                cids = builder.toString();
            }
        }
        tv_add_all.setText("合计:" + Utils.formatPrice(price));
        tv_total.setText(Utils.formatPrice(price));
        tv_count.setText("(" + num + ")");
    }

    /**
     * 购物车列表数据
     */
    public void getShoppingCarData() {

        // Requires a logged-in user. userId and token are re-read on every call, and the delete
        // and order requests reuse them.
        userId = App.getInstance().getLoginBean().getData().getUserinfo().getId();

        token = App.getInstance().getLoginBean().getData().getToken();

        Map<String, String> params = new HashMap<>();
        // This is the activity's own toString override, which builds the request body.
        params.put("body", toString());
        params.put("token", token);


        OkHttpUtils.
                post().url(Utils.andUrl("/trade/cartList")).
                params(params).build().execute(new GenericsCallback<ShoppingCarListBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure only the spinner is hidden; the list keeps its previous contents.
                progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(ShoppingCarListBean response, int id) {
                // Code "100" shows a re-login message, posts a "100" event and closes the screen
                // without touching the list.
                if ("100".equals(response.getCode())) {
                    ToastUtils.toastS(ShoppingCarActivity.this, "您的账号在其它端口登录,请重新登录");
                    EventBus.getDefault().post(new MessageDataEvent("100"));
                    finish();
                } else {
                    progressbar.setVisibility(View.GONE);
                    add_course_re.setVisibility(View.GONE);
                    shoppingcar_layout.setVisibility(View.VISIBLE);
                    // Publishes the new cart size to subscribers and stores it under "shoppingNum"
                    // for later reads.
                    EventBus.getDefault().post(new MessageDataEvent("updateshopping", response.getData().size()));
                    PreferencesUtils.putInt(ShoppingCarActivity.this, "shoppingNum", response.getData().size());
                    // A fresh adapter and swipe menu are installed before the data is swapped in;
                    // the notifyDataSetChanged below then shows the new rows.
                    dataLoad();
                    dataBean.clear();
                    dataBean.addAll(response.getData());
                    // While check-all is on, newly fetched rows join the selection. Map entries
                    // for rows missing from the response are not removed here.
                    if (btn_check_all.isChecked()) {
                        checkAll();
                    }
                    shoppingCarAdapter.notifyDataSetChanged();
                    // For an empty cart the list layout is hidden here, and getCount separately
                    // shows add_course_re and hides both bars.
                    if (dataBean.size() == 0) { /*购物车时的数据空,则隐藏列表,显示为空*/
                        edit_delete_text.setVisibility(View.VISIBLE);
                        shoppingcar_layout.setVisibility(View.GONE);
                    } else {
                        shoppingcar_layout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * 购物车列表数据填充
     */
    public void dataLoad() {
        // A new adapter on each call resets the list's scroll and row views.
        shoppingCarAdapter = new ShoppingCarAdapter();
        shoppingCarList.setAdapter(shoppingCarAdapter);
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(ShoppingCarActivity.this);
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                // Each delete button is one third of the screen width.
                deleteItem.setWidth(Utils.getScreenWidth(ShoppingCarActivity.this) / 3);
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        shoppingCarList.setMenuCreator(creator);
        shoppingCarList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index){
                    case 0:
                        // Index 0 is the only menu item, which the creator above adds.
                        deleteItem(position);
                        break;
                }

                return false;
            }
        });
        shoppingCarList.setOnItemClickListener(new AdapterView.OnItemClickListener() {/*跳转至课程详情*/
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Position indexes dataBean directly, passing the course id and from "1" to the
                // details screen.
                bundle.putString("courseId", dataBean.get(position).getCourseid());
                bundle.putString("from","1");
                startActivity(new Intent(ShoppingCarActivity.this, CourseDetailsActivity.class).putExtras(bundle));
            }
        });
    }


    /**
     * 进入编辑界面
     */
    private void editInCart() {
        // Only swaps the bars; the current selection and totals are kept.
        isEdit = !isEdit;
        if (isEdit) {
            edit_delete_text.setText("完成");
            layout_pay_bar.setVisibility(View.GONE);
            layout_edit_bar.setVisibility(View.VISIBLE);
        } else {
            edit_delete_text.setText("编辑");
            layout_pay_bar.setVisibility(View.VISIBLE);
            layout_edit_bar.setVisibility(View.GONE);
        }

    }

    /**
     * 滑动 删除单个购物车
     */
    private void deleteItem(int position) {
        // Removes the row locally before the server confirms; a failed request reloads the cart to
        // restore it.
        ShoppingCarListBean.DataBean itemInCart = dataBean.get(position);
        cids = itemInCart.getCourseid();
        inCartMap.remove(itemInCart.getId());
        dataBean.remove(position);
        shoppingCarAdapter.notifyDataSetChanged();
        // deleteShoppingCar must run before notifyCheckedChanged. It builds its body from this
        // single cids value, and notifyCheckedChanged may then overwrite cids with the remaining
        // selection.
        deleteShoppingCar();
        notifyCheckedChanged();
    }

    /**
     * 批量删除选中商品
     */
    private void deleteInCart() {
        // An empty map means no row is selected, so nothing is sent.
        if (inCartMap.size() == 0) {
            ToastUtils.toastS(this,"您还没有选择商品哦！");
            return;
        }
        // The body built below still carries cids from the last selection, because the
        // recalculation that unchecking triggers leaves cids unchanged when nothing is selected.
        inCartMap.clear();

        // Unchecking fires checkAllListener, which clears the map again and refreshes the totals
        // and rows.
        btn_check_all.setChecked(false);
        btn_check_all_deit.setChecked(false);
        deleteShoppingCar();
        notifyCheckedChanged();
        shoppingCarAdapter.notifyDataSetChanged();
        // Reloads right away; a successful delete response reloads a second time through the
        // handler.
        getShoppingCarData();

    }

    /**
     * 删除数据
     */
    private void deleteShoppingCar() {
        Map<String, String> params = new HashMap<>();
        params.put("body", toStrings());
        // The token comes from the last getShoppingCarData call.
        params.put("token", token);

        OkHttpUtils.post().url(Utils.andUrl("/trade/deleteCartCourse")).params(params).build()
                .execute(new GenericsCallback<DeleteShoppingCarBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.toastS(ShoppingCarActivity.this, "请求失败");
                        // Reloading restores rows that deleteItem already removed locally.
                        getShoppingCarData();
                    }

                    @Override
                    public void onResponse(DeleteShoppingCarBean response, int i) {
                        if ("100".equals(response.getCode())) {
                            ToastUtils.toastS(ShoppingCarActivity.this, "您的账号在其它端口登录,请重新登录");
                            EventBus.getDefault().post(new MessageDataEvent("100"));
                            finish();
                        } else {
                            // Only code "000" with data "SUCCESS" counts as success; any other
                            // result is silent.
                            if ("000".equals(response.getCode())) {
                                if ("SUCCESS".equals(response.getData())) {
                                    Message message = new Message();
                                    message.what = 2;
                                    // handleMessage is called directly, so the reload runs now on
                                    // this callback's thread instead of being queued.
                                    handler.handleMessage(message);
                                    ToastUtils.toastS(ShoppingCarActivity.this, "删除成功");
                                    shoppingCarAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });

    }

    /**
     * 购物车 去结算
     */
    private void pay() {
        // num reflects the last notifyCheckedChanged, i.e. the current selection.
        if (num == 0) {
            ToastUtils.toastS(this,"您还没有选择商品哦！");
        } else {
            Map<String, String> params = new HashMap<>();
            token = App.getInstance().getLoginBean().getData().getToken();
            // A null or empty token stops the order before any request is sent.
            if (token == null || "".equals(token)) {
                ToastUtils.toastS(ShoppingCarActivity.this, "请登录");
                return;
            }
            params.put("body", toStringss());
            params.put("token", token);
            // siteId is sent both inside the body and as its own parameter.
            params.put("siteId", Constant.SITEID);
            progressbar.setVisibility(View.VISIBLE);
            OkHttpUtils.post().url(Utils.andUrl("/trade/saveOrder")).params(params).build()
                    .execute(new GenericsCallback<SubmitBean>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            progressbar.setVisibility(View.GONE);
                            ToastUtils.toastS(ShoppingCarActivity.this, "请求失败");
                        }

                        @Override
                        public void onResponse(SubmitBean response, int i) {
                            if ("100".equals(response.getCode())) {
                                ToastUtils.toastS(ShoppingCarActivity.this, "您的账号在其它端口登录,请重新登录");
                                EventBus.getDefault().post(new MessageDataEvent("100"));
                                finish();
                            } else if ("000".equals(response.getCode())) {
                                progressbar.setVisibility(View.GONE);
                                Message message = new Message();
                                message.what = 1;
                                handler.handleMessage(message);
                                // The response data is passed on as orderId, and the cart closes
                                // straight after launching the payment screen.
                                startActivityForResult(new Intent(ShoppingCarActivity.this, PayActivity.class).putExtra("orderId", response.getData()), 1);
                                finish();
                            } else if ("400".equals(response.getCode())) {
                                progressbar.setVisibility(View.GONE);
                                // Code "400" shows the server's message; the cart stays open with
                                // its selection.
                                ToastUtils.toastS(ShoppingCarActivity.this, response.getMessage());
                            }
                        }
                    });
        }

    }

    /**
     * Both message codes reload the cart. This code only invokes it through direct handleMessage
     * calls.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                getShoppingCarData();
            }
            if (msg.what == 2) {
                getShoppingCarData();
            }
        }
    };

    class ShoppingCarAdapter extends BaseAdapter {

        public ShoppingCarAdapter() {
        }

        @Override
        public int getCount() {
            // Runs whenever the list asks for its size. An empty list hides the list, the edit
            // toggle and both bars, shows add_course_re and leaves edit mode; otherwise it shows
            // the bar that matches isEdit.
            if (dataBean.size() == 0) {
                shoppingCarList.setVisibility(View.GONE);
                edit_delete.setVisibility(View.GONE);
                layout_edit_bar.setVisibility(View.GONE);
                layout_pay_bar.setVisibility(View.GONE);
                add_course_re.setVisibility(View.VISIBLE);
                isEdit = false;
            } else {
                shoppingCarList.setVisibility(View.VISIBLE);
                edit_delete.setVisibility(View.VISIBLE);
                add_course_re.setVisibility(View.GONE);
                if (isEdit) {
                    layout_edit_bar.setVisibility(View.VISIBLE);
                } else {
                    layout_pay_bar.setVisibility(View.VISIBLE);
                }
            }
            return dataBean.size();
        }

        @Override
        public Object getItem(int i) {
            // Click handling reads dataBean by position instead of going through getItem or
            // getItemId.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (null == convertView) {
                // A recycled view brings its ViewHolder back through the tag, so rows are only
                // bound when first inflated.
                convertView = getLayoutInflater().inflate(R.layout.shopping_car_itme, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Detaching first stops setChecked on a recycled view from firing the listener of the
            // row it showed before.
            viewHolder.btnCheck.setOnCheckedChangeListener(null);
            Boolean isInCart = inCartMap.get(dataBean.get(position).getId());
            if (isInCart != null && isInCart) {
                viewHolder.btnCheck.setChecked(true);
            } else {
                viewHolder.btnCheck.setChecked(false);
            }
            // Image paths from the response are relative and get prefixed with Constant.HOST.
            Picasso.with(ShoppingCarActivity.this).load(Constant.HOST + dataBean.get(position).getCimage()).into(viewHolder.imgGoods);
            viewHolder.tvGoodsName.setText(dataBean.get(position).getCoursename());
            viewHolder.tvGoodsPrice.setText("￥" + dataBean.get(position).getCprice());
            viewHolder.tvGoodsType.setText(dataBean.get(position).getCnoName());
            viewHolder.tvGoodsTime.setText(dataBean.get(position).getCreditnum() + "学时");

            // The listener captures this position, and the next getView for this view replaces it.
            viewHolder.btnCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        inCartMap.put(dataBean.get(position).getId(), isChecked);
                        // Selecting the last unselected row checks both check-all boxes. That
                        // fires checkAllListener, which selects everything and refreshes totals
                        // and rows.
                        if (inCartMap.size() == dataBean.size()) {
                            btn_check_all.setChecked(true);
                            btn_check_all_deit.setChecked(true);
                        }
                    } else {
                        // If every row was selected, the check-all boxes are cleared with their
                        // listener detached, so the whole selection is not dropped. Example: three
                        // rows all checked, unchecking the second leaves two ids in the map and
                        // both boxes unchecked.
                        if (inCartMap.size() == dataBean.size()) {
                            btn_check_all.setOnCheckedChangeListener(null);
                            btn_check_all_deit.setOnCheckedChangeListener(null);
                            btn_check_all.setChecked(false);
                            btn_check_all_deit.setChecked(false);

                            btn_check_all.setOnCheckedChangeListener(checkAllListener);
                            btn_check_all_deit.setOnCheckedChangeListener(checkAllListener);
                        }
                        inCartMap.remove(dataBean.get(position).getId());
                    }
                    notifyCheckedChanged();
                }
            });
            return convertView;
        }

    }


    /**
     * 购物车 删除 Bean
     */
    class DeleteShoppingCarBean {
        private String code;
        private String data;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

    }

    /**
     * Order response: data is forwarded as the orderId, and message is shown for code "400".
     */
    class SubmitBean {
        private String code;
        private String data;
        private String message;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * Widgets of one cart row, reused across positions through the view tag.
     */
    class ViewHolder {
        @BindView(R.id.btn_check)
        CheckBox btnCheck;

        @BindView(R.id.img_goods)
        ImageView imgGoods;

        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_goods_price)
        TextView tvGoodsPrice;
        @BindView(R.id.tv_goods_type)
        TextView tvGoodsType;
        @BindView(R.id.tv_goods_time)
        TextView tvGoodsTime;

        public ViewHolder(View view) {
            // ButterKnife fills each @BindView field by looking up its id inside this row view.
            ButterKnife.bind(this, view);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the PayActivity launch in pay; its result closes the cart.
        if (requestCode == 1) {
            finish();
        }
    }
}
