/*
 * Robolectric tests that drive the cart, payment and order-list screens against the gateway that
 * OkHttpUtils reaches, checking both the screens and the server's answers. Helpers log in, put
 * courses in the cart or save orders through direct gateway calls, then read back an order's
 * status, number and the account balance. Every screen opened through start goes into the started
 * list, and closeScreens destroys them after each test. login must run before any other helper,
 * because the request bodies embed userId and the token is read from the login bean that login
 * stores in App.
 */
package com.renvarix.edu.mobile.env;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renvarix.edu.mobile.env.bean.LoginBean;
import com.renvarix.edu.mobile.env.callback.JsonGenericsSerializator;
import com.renvarix.edu.mobile.env.constant.Constant;
import com.renvarix.edu.mobile.env.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.env.okHttp.callback.GenericsCallback;
import com.renvarix.edu.mobile.env.ui.App;
import com.renvarix.edu.mobile.env.ui.activity.MyOrderActivity;
import com.renvarix.edu.mobile.env.ui.activity.OrderDetails;
import com.renvarix.edu.mobile.env.ui.activity.purchase.PayActivity;
import com.renvarix.edu.mobile.env.ui.activity.purchase.ShoppingCarActivity;
import com.renvarix.edu.mobile.env.ui.fragment.OrderSubclassFragment;
import com.renvarix.edu.mobile.env.utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import gateway.Gateway;
import okhttp3.Call;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 10-12: the cart, paying an order, my orders; and the rules they rest on. */
public class TradeTest extends AppTestBase {

    /**
     * Set by login from the auth answer; addToCart, cartList, orderBody and the order-list call
     * all build their bodies with it.
     */
    private String userId;
    /**
     * Controllers in the order start opened them; one test removes its last entry and destroys
     * that screen itself, so closeScreens does not destroy it a second time.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Closes the screens, each of which leaves EventBus when destroyed, and forgets the login. */
    @After
    public void closeScreens() {
        // Each screen goes through pause, stop and destroy; the assertion then checks that
        // destroying it left the screen no longer registered on EventBus.
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
            assertFalse(EventBus.getDefault().isRegistered(controller.get()));
        }
        // Only the flag is reset; the login bean stays in App until the next login replaces it.
        Constant.isLogin = false;
    }

    /**
     * Prices follow from the totals: k2 alone is 25.00 and all four are 285.00; deleting k6 leaves
     * 225.00, so k6 costs 60; k3 is 80 (the order total in the next test), so k3 plus k4 at 200.00
     * makes k4 120, and 25 + 80 + 120 + 60 = 285.
     */
    @Test
    public void cartSelectsTotalsDeletesAndChecksOut() {
        login("test", "123456");
        addToCart("k2", "k3", "k4", "k6");
        ShoppingCarActivity cart = start(ShoppingCarActivity.class, new Intent());
        ListView list = cart.findViewById(R.id.shopping_car_list);
        // The rows arrive from the gateway after the screen opens, so the adapter count is polled
        // instead of read once.
        waitFor(() -> rows(list) == 4);
        assertTrue(texts(list).containsAll(asList("生态文明建设概论", "￥120.0", "12学时")));

        // Row 0 is k2, the first course cartIds reports.
        click(row(list, 0).findViewById(R.id.btn_check));
        assertEquals("合计:25.00", text(cart, R.id.tv_add_all));
        assertEquals("(1)", text(cart, R.id.tv_count));
        click(cart.findViewById(R.id.btn_check_all));
        assertEquals("合计:285.00", text(cart, R.id.tv_add_all));

        // swipe menu of the last row (k6): "删除"
        click(find(row(list, 3), "删除"));
        assertEquals("合计:225.00", text(cart, R.id.tv_add_all));
        // The total drops at once, while the row leaves only after the gateway confirms the
        // deletion and the list reloads.
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && rows(list) == 3);
        assertEquals(asList("k2", "k3", "k4"), cartIds());

        // edit mode: select k3 and k4 only, delete them
        click(cart.findViewById(R.id.edit_delete));
        assertEquals("完成", text(cart, R.id.edit_delete_text));
        // The rows are still all ticked from select-all, and the 200.00 below (80 + 120) shows
        // that after this tap and the two row taps only k3 and k4 remain ticked.
        click(cart.findViewById(R.id.btn_check_all_deit));
        click(row(list, 1).findViewById(R.id.btn_check));
        click(row(list, 2).findViewById(R.id.btn_check));
        assertEquals("200.00", text(cart, R.id.tv_total));
        click(cart.findViewById(R.id.btn_delete));
        waitFor(() -> rows(list) == 1);
        assertEquals(asList("k2"), cartIds());
        // Deleting the ticked rows also clears the running total, down to 0.00 with only the
        // unticked k2 left.
        assertEquals("0.00", text(cart, R.id.tv_total));

        // Leaving edit mode and ticking k2 again, because checkout only sends ticked rows.
        click(cart.findViewById(R.id.edit_delete));
        click(row(list, 0).findViewById(R.id.btn_check));
        click(cart.findViewById(R.id.btn_pay));
        // Checkout saves the order, then finishes the cart and starts PayActivity with the new
        // orderId as an extra.
        waitFor(() -> cart.isFinishing());
        Intent pay = shadowOf(cart).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        JsonObject order = call("/trade/getOrder", orderBody(pay.getStringExtra("orderId"))).getAsJsonObject("data");
        // A newly saved order is in status "01", the same status the other tests read from orders
        // they have just saved.
        assertEquals("01", order.getAsJsonObject("order").get("ordstatus").getAsString());
        // Saving the order also empties the server-side cart.
        assertEquals(0, cartList().size());

        // Opening PayActivity from the captured intent makes it load the same order, so its total
        // is k2's 25.0.
        PayActivity payActivity = start(PayActivity.class, pay);
        waitFor(() -> "￥25.0".equals(text(payActivity, R.id.total)));
        assertTrue(texts(payActivity.findViewById(R.id.order_list)).contains("生态文明建设概论"));
    }

    /**
     * k3 costs 80 and this account holds 500. Neither Alipay nor WeChat finds a client, so the
     * order stays "01" with the balance untouched. Paying with no box ticked then uses the
     * balance, leaving 500 - 80 = 420 and status "20".
     */
    @Test
    public void payByBalanceAfterAlipayAndWechatFindNoClient() {
        login("test", "123456");
        String orderId = order("k3");
        PayActivity pay = start(PayActivity.class, new Intent().putExtra("orderId", orderId));
        // The balance field is filled in only after the order loads, so the total can be read once
        // it shows.
        waitFor(() -> "￥500.0".equals(text(pay, R.id.balance)));
        assertEquals("￥80.0", text(pay, R.id.total));

        click(pay.findViewById(R.id.alipayCheckbox));
        click(pay.findViewById(R.id.btn_pay));
        waitFor(() -> "未检测到支付宝客户端，请先下载！".equals(ShadowToast.getTextOfLatestToast()));
        // Ticking WeChat must clear Alipay: after WeChat is unticked below, the payment goes
        // through the balance, not Alipay.
        click(pay.findViewById(R.id.weChatCheckbox));
        click(pay.findViewById(R.id.btn_pay));
        waitFor(() -> "请先安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("01", status(orderId));
        assertEquals(500.0, balance(orderId), 0);

        // Unticking WeChat leaves no box ticked, which selects paying from the balance.
        click(pay.findViewById(R.id.weChatCheckbox));
        click(pay.findViewById(R.id.btn_pay));
        // The result layout appears only after the gateway accepts the payment, so it is polled.
        waitFor(() -> pay.findViewById(R.id.pay_result_layout).getVisibility() == View.VISIBLE);
        assertEquals("已支付", text(pay, R.id.pay_state));
        assertEquals("共1门", text(pay, R.id.course_number));
        assertEquals(View.GONE, pay.findViewById(R.id.wait_pay_layout).getVisibility());
        assertEquals("20", status(orderId));
        assertEquals(420.0, balance(orderId), 0);
    }

    /**
     * Tab pages used: 0 lists every order, 1 the unpaid ones and 3 the cancelled ones. An order is
     * cancelled (status "40"), then deleted, then the other order's pay and details buttons are
     * followed. Finally a details screen is opened with the gateway stopped.
     */
    @Test
    public void myOrdersByStatusCancelDeleteDetailsAndPay() {
        login("test", "123456");
        String first = order("k2");
        String second = order("k3");
        String firstNo = "订单编号 " + ordno(first);
        String secondNo = "订单编号 " + ordno(second);
        MyOrderActivity orders = start(MyOrderActivity.class, new Intent());
        // page returns null until the tab's fragment has a view, and rows counts that as 0.
        waitFor(() -> rows(page(orders, 0)) == 2);
        // The newest order comes first, so the second order leads the list.
        assertEquals(asList(secondNo, firstNo), numbers(page(orders, 0)));

        View firstRow = rowOf(page(orders, 0), firstNo);
        assertEquals("未支付", text(firstRow, R.id.pay_state));
        // An unpaid order offers cancel but keeps its delete button invisible.
        assertEquals(View.INVISIBLE, firstRow.findViewById(R.id.delete_order).getVisibility());
        click(firstRow.findViewById(R.id.cancel_order));
        // The list reloads after the cancel, so the row is looked up again and may be missing for
        // a moment.
        waitFor(() -> rowOf(page(orders, 0), firstNo) != null
                && "已取消".equals(text(rowOf(page(orders, 0), firstNo), R.id.pay_state)));
        assertEquals("40", status(first));

        // Tapping the tab's label in the tab strip switches the pager to page 3.
        click(find(orders.findViewById(R.id.course_sliding), "已取消"));
        waitFor(() -> rows(page(orders, 3)) == 1);
        View cancelled = rowOf(page(orders, 3), firstNo);
        assertEquals(View.INVISIBLE, cancelled.findViewById(R.id.btn_pay).getVisibility());
        click(cancelled.findViewById(R.id.delete_order));
        waitFor(() -> rows(page(orders, 3)) == 0);
        // Once deleted, the order is no longer served: getOrder answers with code "400".
        assertEquals("400", call("/trade/getOrder", orderBody(first)).get("code").getAsString());

        click(find(orders.findViewById(R.id.course_sliding), "未支付"));
        waitFor(() -> rows(page(orders, 1)) == 1);
        View unpaid = rowOf(page(orders, 1), secondNo);
        click(unpaid.findViewById(R.id.btn_pay));
        // getNextStartedActivity takes the intent off the queue, so the next read returns the
        // details intent.
        Intent pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(second, pay.getStringExtra("orderId"));
        click(unpaid.findViewById(R.id.see));
        Intent see = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetails.class.getName(), see.getComponent().getClassName());

        OrderDetails details = start(OrderDetails.class, see);
        // The order number stays empty until the details answer arrives.
        waitFor(() -> text(details, R.id.order_number).length() > 0);
        assertEquals("订单编号:" + ordno(second), text(details, R.id.order_number));
        assertEquals("订单状态:未支付", text(details, R.id.order_state));
        assertEquals("共1门", text(details, R.id.course_number));
        assertTrue(texts(details.findViewById(R.id.order_list)).contains("大气污染防治技术"));

        // the details request fails: the progress stops and the failure shows
        Gateway.stop();
        OrderDetails failed = start(OrderDetails.class, see);
        waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, failed.findViewById(R.id.progressbar).getVisibility());
    }

    /**
     * The stale token makes the refreshed list come back with code "100". Because the screen is
     * destroyed before that answer lands, no toast may follow. Then, with empty login data, a
     * fresh list screen gets the same code and finishes with the re-login message.
     */
    @Test
    public void orderListLeftBeforeItsAnswerOrWithoutLoginData() {
        // the session ends elsewhere and the user leaves before the refreshed list's "100" arrives
        login("test", "123456");
        order("k2");
        MyOrderActivity orders = start(MyOrderActivity.class, new Intent());
        waitFor(() -> rows(page(orders, 0)) == 1);
        // The token is changed inside the stored login bean, so every request built after this
        // line sends it.
        App.getInstance().getLoginBean().getData().setToken("gone");
        ((OrderSubclassFragment) orders.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":0")).onRefresh();
        // Taken out of started so closeScreens does not destroy it twice.
        started.remove(started.size() - 1).pause().stop().destroy();
        // Cleared first, so any toast the late answer raised would show up in the null check
        // below.
        ShadowToast.reset();
        // With no call running, the refresh's answer has already been delivered to the destroyed
        // screen or dropped.
        waitFor(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        assertNull(ShadowToast.getTextOfLatestToast());

        // no login data (the rows' adapter read the login above, at its first use): the list still
        // asks, and the gateway's "100" sends the user back to log in
        App.getInstance().setLoginBean(new LoginBean());
        MyOrderActivity guest = start(MyOrderActivity.class, new Intent());
        waitFor(() -> guest.isFinishing());
        assertEquals("您的账号在其它端口登录,请重新登录", ShadowToast.getTextOfLatestToast());
    }

    /**
     * k2 at 25 and k3 at 80 give 105.00 when both are ticked. Unticking k2 leaves 80.00, and two
     * taps on select-all first tick both rows, then clear both.
     */
    @Test
    public void selectAllFollowsTheRowsAndTheTotalFollowsTheSelection() {
        login("test", "123456");
        addToCart("k2", "k3");
        ShoppingCarActivity cart = start(ShoppingCarActivity.class, new Intent());
        ListView list = cart.findViewById(R.id.shopping_car_list);
        waitFor(() -> rows(list) == 2);
        TextView all = cart.findViewById(R.id.btn_check_all);

        click(row(list, 0).findViewById(R.id.btn_check));
        click(row(list, 1).findViewById(R.id.btn_check));
        // Ticking every row by hand ticks select-all as well.
        assertTrue(((CheckBox) all).isChecked());
        assertEquals("合计:105.00", text(cart, R.id.tv_add_all));

        // unticking one row unticks select-all but keeps the other row
        click(row(list, 0).findViewById(R.id.btn_check));
        assertFalse(((CheckBox) all).isChecked());
        assertTrue(((CheckBox) row(list, 1).findViewById(R.id.btn_check)).isChecked());
        assertEquals("合计:80.00", text(cart, R.id.tv_add_all));
        assertEquals("(1)", text(cart, R.id.tv_count));

        // The first tap ticks both rows again, and the second tap clears every row.
        click(all);
        click(all);
        assertFalse(((CheckBox) row(list, 1).findViewById(R.id.btn_check)).isChecked());
        assertEquals("合计:0.00", text(cart, R.id.tv_add_all));
        assertEquals("(0)", text(cart, R.id.tv_count));
    }

    /**
     * With nothing ticked, checkout and edit-mode delete are refused on the screen. Checking out
     * k2, which is already in an unpaid order, is refused by the gateway. Throughout, the cart
     * keeps its row and the user still has only one order.
     */
    @Test
    public void checkoutAndDeleteRefusals() {
        login("test", "123456");
        String orderId = order("k2");
        addToCart("k2");
        ShoppingCarActivity cart = start(ShoppingCarActivity.class, new Intent());
        ListView list = cart.findViewById(R.id.shopping_car_list);
        waitFor(() -> rows(list) == 1);

        click(cart.findViewById(R.id.btn_pay));
        // The refusal is on the screen, with no request, so the toast is read without waiting.
        assertEquals("您还没有选择商品哦！", ShadowToast.getTextOfLatestToast());
        click(cart.findViewById(R.id.edit_delete));
        // Cleared so the next assertion cannot pass on the previous identical toast.
        ShadowToast.reset();
        click(cart.findViewById(R.id.btn_delete));
        assertEquals("您还没有选择商品哦！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, cartList().size());

        // k2 is already in an unpaid order: the gateway's message, the screen stays
        click(cart.findViewById(R.id.edit_delete));
        click(row(list, 0).findViewById(R.id.btn_check));
        click(cart.findViewById(R.id.btn_pay));
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("已在未支付的订单中"));
        assertFalse(cart.isFinishing());
        // The progress bar shown for the refused request is hidden again.
        assertEquals(View.GONE, cart.findViewById(R.id.progressbars).getVisibility());
        assertNull(shadowOf(cart).getNextStartedActivity());
        assertEquals(1, cartList().size());
        // Still exactly one order for the user, so the refused checkout saved none.
        assertEquals(1, call("/trade/getOrderList", "{siteId='1', userId='" + userId
                + "', pageSize=10, index=0, ordStatus=''}").getAsJsonArray("data").size());
        assertEquals("01", status(orderId));
    }

    /**
     * This account holds 50 and k4 costs 120. The balance way is refused on the screen with no
     * change to the order. The Alipay way still goes on to its client check.
     */
    @Test
    public void balanceTooLowIsRefusedOnlyForTheBalanceWay() {
        login("lisi", "654321");
        String orderId = order("k4");
        PayActivity pay = start(PayActivity.class, new Intent().putExtra("orderId", orderId));
        waitFor(() -> "￥50.0".equals(text(pay, R.id.balance)));

        // No box is ticked, so this tries the balance way.
        click(pay.findViewById(R.id.btn_pay));
        // The refusal comes at once, before any request, so there is no wait.
        assertEquals("余额不足,请充值或者选择其他方式支付", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, pay.findViewById(R.id.progress).getVisibility());
        assertEquals("01", status(orderId));
        assertEquals(50.0, balance(orderId), 0);

        click(pay.findViewById(R.id.alipayCheckbox));
        click(pay.findViewById(R.id.btn_pay));
        waitFor(() -> "未检测到支付宝客户端，请先下载！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("01", status(orderId));
    }

    /**
     * The decoded map holds one entry per child of the root. A repeated tag keeps its last value,
     * so "S2" wins and the six children give five entries. A nested element or an unclosed tag
     * makes the whole result null.
     */
    @Test
    public void decodeXmlReadsFlatXmlOnly() {
        login("test", "123456");
        PayActivity pay = new PayActivity();
        Map<String, String> map = pay.decodeXml("<xml><prepayid>wx1</prepayid><noncestr>n1</noncestr>"
                + "<timestamp>17</timestamp><package>Sign=WXPay</package><sign>S1</sign><sign>S2</sign></xml>");
        assertEquals("wx1", map.get("prepayid"));
        assertEquals("n1", map.get("noncestr"));
        assertEquals("17", map.get("timestamp"));
        assertEquals("Sign=WXPay", map.get("package"));
        assertEquals("S2", map.get("sign"));
        assertEquals(5, map.size());
        assertNull(pay.decodeXml("<xml><a><b>1</b></a></xml>"));
        assertNull(pay.decodeXml("<xml><a>1</xml>"));
    }

    // ---- helpers ----

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume, so its first requests are
        // already sent on return.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private void login(String account, String password) {
        // One-slot array, because the anonymous callback can only assign into an effectively final
        // holder.
        LoginBean[] out = new LoginBean[1];
        Map<String, String> params = new HashMap<>();
        params.put("body", "{\"account\":\"" + account + "\", \"password\":\"" + password
                + "\", \"captcha\":\"\", \"mid\":\"t4\"}");
        params.put("siteId", Constant.SITEID);
        params.put("mid", "t4");
        OkHttpUtils.post().url(Utils.andUrl("/rest/auth")).params(params).build()
                .execute(new GenericsCallback<LoginBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any network or parse failure fails the test, not just a bad code.
                        throw new AssertionError(e);
                    }

                    @Override
                    public void onResponse(LoginBean response, int id) {
                        out[0] = response;
                    }
                });
        waitFor(() -> out[0] != null);
        // "000" is the success code the gateway returns here and in order below.
        assertEquals("000", out[0].getCode());
        App.getInstance().setLoginBean(out[0]);
        // The screens read both the login bean in App and this flag.
        Constant.isLogin = true;
        userId = out[0].getData().getUserinfo().getId();
    }

    /** A gateway request as the app makes it, with the logged-in token. */
    private JsonObject call(String path, String body) {
        // Same one-slot holder as login; waitFor returns once the callback fills it.
        JsonObject[] out = new JsonObject[1];
        Map<String, String> params = new HashMap<>();
        params.put("body", body);
        // Reads the token of the current login bean, so it sends whatever token that bean holds,
        // including a replaced one.
        params.put("token", App.getInstance().getLoginBean().getData().getToken());
        OkHttpUtils.post().url(Utils.andUrl(path)).params(params).build()
                .execute(new GenericsCallback<JsonObject>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        throw new AssertionError(e);
                    }

                    @Override
                    public void onResponse(JsonObject response, int id) {
                        out[0] = response;
                    }
                });
        waitFor(() -> out[0] != null);
        return out[0];
    }

    private void addToCart(String... courseIds) {
        for (String id : courseIds) {
            // One addCourses request per course, so adding several courses takes several round
            // trips.
            call("/trade/addCourses", "{userId='" + userId + "', siteId='1', courseIds='" + id + "'}");
        }
    }

    private JsonArray cartList() {
        return call("/trade/cartList", "{siteId='1', userId='" + userId + "'}").getAsJsonArray("data");
    }

    private List<String> cartIds() {
        List<String> ids = new ArrayList<>();
        // Course ids in the order the gateway returns the cart rows.
        for (JsonElement row : cartList()) {
            ids.add(row.getAsJsonObject().get("courseid").getAsString());
        }
        return ids;
    }

    /** Puts the course in the cart and checks it out; returns the order id. */
    private String order(String courseId) {
        addToCart(courseId);
        JsonObject answer = call("/trade/saveOrder", "{userId=\"" + userId + "\", siteId=\"1\", cidStr=\""
                + courseId + "\"}");
        // A refusal here fails the test at once, rather than passing a missing id on.
        assertEquals("000", answer.get("code").getAsString());
        // On success the data field is the new order's id as a string.
        return answer.get("data").getAsString();
    }

    private String orderBody(String orderId) {
        return "{siteId='1', userId='" + userId + "', orderId='" + orderId + "'}";
    }

    private String status(String orderId) {
        // Each call makes a fresh getOrder request, so it returns the server's status at that
        // moment.
        return call("/trade/getOrder", orderBody(orderId)).getAsJsonObject("data").getAsJsonObject("order")
                .get("ordstatus").getAsString();
    }

    private String ordno(String orderId) {
        return call("/trade/getOrder", orderBody(orderId)).getAsJsonObject("data").getAsJsonObject("order")
                .get("ordno").getAsString();
    }

    private double balance(String orderId) {
        // The balance sits in data beside order, not inside it.
        return call("/trade/getOrder", orderBody(orderId)).getAsJsonObject("data").get("accountBalance")
                .getAsDouble();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static int rows(ListView list) {
        // The adapter is null until the first answer arrives, which counts as no rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    private static int rows(RecyclerView list) {
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row's view, laid out. */
    private static View row(ListView list, int position) {
        // A ListView has no child views until it is measured and laid out; 2000 px is tall enough
        // for the four rows these tests use.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        // Children are numbered from the first visible row, so the adapter position is shifted by
        // it.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The order list of a tab of MyOrderActivity, laid out. */
    private static RecyclerView page(MyOrderActivity activity, int position) {
        Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
        if (fragment == null || fragment.getView() == null) {
            return null;
        }
        // A 4000 px height lays out every order row, since numbers and rowOf only see laid-out
        // children.
        RecyclerView list = fragment.getView().findViewById(R.id.swipe_target);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /**
     * Order numbers from top to bottom, as the list shows them.
     */
    private static List<String> numbers(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(text(list.getChildAt(i), R.id.order_number));
        }
        return out;
    }

    private static View rowOf(RecyclerView list, String number) {
        // A null page just yields no match.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (number.equals(text(list.getChildAt(i), R.id.order_number))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** A tap, then the main looper runs what it posted (ButterKnife ignores a second tap before that). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible text view under root showing exactly the text. */
    private static View find(View root, String text) {
        // Depth-first: the node itself, then its children in order, returning the first exact
        // match or null.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
