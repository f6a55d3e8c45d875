/*
 * Shows one course's details: onCreate reads courseId and from out of the launching intent, and
 * init() posts them to /course/coursedetail. data() then fills the header, builds the brief,
 * catalog and comment tabs, and sets up the add-to-cart button from the course status. An
 * add-to-cart click posts this activity's toString() output to /trade/addCourses. The cart badge
 * starts from the stored "shoppingNum" count and later follows "updateshopping" events from
 * EventBus, which is registered in onCreate and unregistered in onDestroy.
 */
package com.renvarix.edu.mobile.env.ui.activity.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.adapter.CourePagerAdaprter;
import com.renvarix.edu.mobile.env.bean.AddShoppingCarBean;
import com.renvarix.edu.mobile.env.bean.CourseDeatilsBean;
import com.renvarix.edu.mobile.env.bean.MessageDataEvent;
import com.renvarix.edu.mobile.env.callback.JsonGenericsSerializator;
import com.renvarix.edu.mobile.env.constant.Constant;
import com.renvarix.edu.mobile.env.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.env.okHttp.callback.GenericsCallback;
import com.renvarix.edu.mobile.env.ui.App;
import com.renvarix.edu.mobile.env.ui.activity.BaseActivity;
import com.renvarix.edu.mobile.env.ui.activity.purchase.ShoppingCarActivity;
import com.renvarix.edu.mobile.env.ui.fragment.CoureCatalogFragment;
import com.renvarix.edu.mobile.env.ui.fragment.CoureCommentFragment;
import com.renvarix.edu.mobile.env.ui.fragment.CoureDetailsBriefFragment;
import com.renvarix.edu.mobile.env.utils.Utils;
import com.renvarix.edu.mobile.env.widget.pagerslidingTabStrip.PagerSlidingTabStrip;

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

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/*
 * 课程详情
 */
public class CourseDetailsActivity extends BaseActivity {
    /**
     * Tab titles, in the same order as the brief, catalog and comment fragments that data() adds,
     * so index 0 is brief and 1 is catalog.
     */
    public static String[] TITLES = {"简介", "目录", "评论"};
    @BindView(R.id.course_viewpager)
    public ViewPager classifyViewpager;//标签viewpager
    @BindView(R.id.course_sliding)
    public PagerSlidingTabStrip classifytabs;
    @BindView(R.id.ratingbar)
    SimpleRatingBar ratingbar;
    @BindView(R.id.creditnum)
    TextView creditnum;
    @BindView(R.id.course_type_name)
    TextView course_type_name;
    @BindView(R.id.basecourse_type_name)
    TextView basecourse_type_name;
    @BindView(R.id.cname)
    TextView cname;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.advisory)
    TextView advisory;
    @BindView(R.id.btn_add_to_cart)
    Button btn_add_to_cart;//加入购物车

    @BindView(R.id.more_back)
    LinearLayout more_back;//返回
    private CourePagerAdaprter adapter;

    @BindView(R.id.title)
    TextView title;
    /**
     * Taken from the intent extras; data() uses it to pick the first tab and copies it into
     * CoureCatalogFragment's static field.
     */
    String from;
    /*加入购物车所需*/
    String token;//token
    /**
     * userId, siteId and courseIds are what toString() serializes as the add-to-cart request body,
     * so they must be filled before that request is built.
     */
    String userId;//用户ID
    String siteId = Constant.SITEID;//站点ID
    String courseIds;//课程Id
    /**
     * Set in data() from the course; it decides whether the add-to-cart button gets a click
     * handler or is greyed out.
     */
    String courseStatus;//课程状态
    private String courseId;

    @OnClick(R.id.more_back)
    public void back() {
        finish();
    }

    /**
     * Filled once per successful detail response and handed to the pager adapter.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Bound to the shopping_car view; its number comes from preferences at start and from
     * "updateshopping" events afterwards.
     */
    Badge badge;

    /**
     * The views are bound before the badge and title lines below touch them, and EventBus is
     * registered here so a badge update can arrive at any time until onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // 注册事件
        EventBus.getDefault().register(this);
        //创建一个QBadgeView，并绑定到购物车上
        badge = new QBadgeView(this).bindTarget(findViewById(R.id.shopping_car));
        badge.setBadgeGravity(Gravity.END | Gravity.TOP);
        badge.setBadgeTextSize(14, true);
        badge.setBadgePadding(6, true);
        badge.setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
            @Override
            public void onDragStateChanged(int dragState, Badge badge, View targetView) {

            }
        });
        title.setVisibility(View.VISIBLE);
        title.setText("课程");
        more_back.setVisibility(View.VISIBLE);
        advisory.setVisibility(View.VISIBLE);
        // getExtras() returns null when the intent carries no extras, so callers must always pass
        // courseId and from.
        Bundle mBundle = getIntent().getExtras();
        courseId = mBundle.getString("courseId");
        from = mBundle.getString("from");
        // The spinner stays visible until the detail request ends, and both the error path and
        // data() hide it.
        progressbar.setVisibility(View.VISIBLE);
        //读取SP中的购物车数量
        if (PreferencesUtils.getInt(this, "shoppingNum") > 0) {
            //设置显示的数字
            badge.setBadgeNumber(PreferencesUtils.getInt(this, "shoppingNum"));
        }
        // Runs last, after courseId and from are read, because the request body needs courseId.
        init();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //  解除事件
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sends the detail request; the token is included only when logged in, so guests get the same
     * call without it.
     */
    private void init() {
        // Example body for course "c9" as a guest: siteId=Constant.SITEID, body=c9, and no token
        // key.
        Map<String, String> map = new HashMap<>();
        map.put("siteId", Constant.SITEID);
        map.put("body", courseId);
        if (Constant.isLogin) {
            map.put("token", App.getInstance().getLoginBean().getData().getToken());
        }
        OkHttpUtils.post()
                .url(Utils.andUrl("/course/coursedetail"))
                .params(map)
                .build()
                .execute(new GenericsCallback<CourseDeatilsBean>(new JsonGenericsSerializator()) {
                    // On a network or parse failure the screen stays without tabs; the user has to
                    // reopen it.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.toastS(CourseDetailsActivity.this, "数据拉取失败，请重新进入");
                        progressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(CourseDeatilsBean response, int id) {
                        // Code "100" means the account is logged in elsewhere: broadcast it and
                        // close. A reply without a course (an error code) fails as onError does;
                        // every other reply goes to data().
                        if ("100".equals(response.getCode())) {
                            ToastUtils.toastS(CourseDetailsActivity.this, "您的账号在其它端口登录,请重新登录");
                            EventBus.getDefault().post(new MessageDataEvent("100"));
                            finish();
                        } else if (response.getData() == null || response.getData().getCourse() == null) {
                            ToastUtils.toastS(CourseDetailsActivity.this, "数据拉取失败，请重新进入");
                            progressbar.setVisibility(View.GONE);
                        } else {
                            data(response);
                        }
                    }
                });


    }

    /**
     * 联系顾问
     */
    @OnClick(R.id.advisory)
    public void consulting() {
        ToastUtils.toastS(this, "暂未开放");
    }

    /**
     * Fills the header and builds the tabs. from must not be null, because a switch on a null
     * String throws NullPointerException. The response always has a course here (see init()).
     */
    private void data(CourseDeatilsBean response) {
        // Shown only after a reply with a course, so the header fields below are filled in
        // together with the tabs.
        progressbar.setVisibility(View.GONE);
        CourseDeatilsBean.DataBean.CourseBean course = response.getData().getCourse();
        if (course != null) {
            cname.setText(course.getCname());//课程名称
            basecourse_type_name.setText(course.getBaseCourseTypeName());//课程分类
            course_type_name.setText(course.getCourseTypeName());//课程类型
            // The credit number gets a fixed unit suffix, so 3 is shown as "3学时".
            creditnum.setText(course.getCreditnum() + "学时");//学时
            ratingbar.setRating(course.getDegree());//课程星级
            courseStatus = course.getCourseStatus();

        }
        // Stored app-wide, and the add-to-cart click later reads the course id back from here
        // rather than from this response.
        App.getInstance().setCourseDeatilsBean(response);
        CoureDetailsBriefFragment briefFragment = new CoureDetailsBriefFragment();//简介
        CoureCatalogFragment catalogFragment = new CoureCatalogFragment();//目录
        CoureCommentFragment commentFragment = new CoureCommentFragment();//评论
        //标签页跳转
        CoureCatalogFragment.from = from;
        // Added in TITLES order so each tab title labels the right page.
        fragments.add(briefFragment);
        fragments.add(catalogFragment);
        fragments.add(commentFragment);
        adapter = new CourePagerAdaprter(getSupportFragmentManager(), TITLES, fragments);
        classifyViewpager.setAdapter(adapter);
        classifytabs.setViewPager(classifyViewpager);
        // "1" opens the brief tab and "2" opens the catalog tab and hides the cart button; any
        // other value keeps tab 0 and the button visible.
        switch (from) {
            case "1"://简介
                classifyViewpager.setCurrentItem(0);
                break;
            case "2"://目录
                classifyViewpager.setCurrentItem(1);
                btn_add_to_cart.setVisibility(View.GONE);
                break;

        }
        // Only "01" makes the button active; "02" to "07" grey it out and make it unclickable, and
        // any other status leaves it untouched.
        switch (courseStatus) {
            case "01":
                btn_add_to_cart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Guests get a toast plus a MessageDataEvent carrying the login prompt
                        // text, and no request is sent.
                        if (!Constant.isLogin) {
                            ToastUtils.toastS(CourseDetailsActivity.this, "请先登录");
                            EventBus.getDefault().post(new MessageDataEvent("请先登录"));
                        } else {
                            //添加购物车  数据存取
                            userId = App.getInstance().getLoginBean().getData().getUserinfo().getId();
                            courseIds = App.getInstance().getCourseDeatilsBean().getData().getCourse().getId();
                            token = App.getInstance().getLoginBean().getData().getToken();
                            // The body is this activity's toString() output, built from the three
                            // fields just set, so the order of these lines matters.
                            Map<String, String> map = new HashMap<>();
                            map.put("body", CourseDetailsActivity.this.toString());
                            map.put("token", token);
                            OkHttpUtils.post()
                                    .url(Utils.andUrl("/trade/addCourses"))
                                    .params(map)
                                    .build()
                                    .execute(new GenericsCallback<AddShoppingCarBean>(new JsonGenericsSerializator()) {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            ToastUtils.toastS(CourseDetailsActivity.this, "请求失败");
                                        }

                                        @Override
                                        public void onResponse(AddShoppingCarBean response, int id) {
                                            // "100" handles the logged-in-elsewhere case the same
                                            // way the detail reply does.
                                            if ("100".equals(response.getCode())) {
                                                ToastUtils.toastS(CourseDetailsActivity.this, "您的账号在其它端口登录,请重新登录");
                                                EventBus.getDefault().post(new MessageDataEvent("100"));
                                                finish();
                                            } else if ("000".equals(response.getCode()) && "true".equals(response.getData().getFlag())) {
                                                ToastUtils.toastS(CourseDetailsActivity.this, "加入成功");
                                                EventBus.getDefault().post(new MessageDataEvent("addshopping"));
                                            } else {
                                                // Any other reply, including a failed one, shows the
                                                // already-in-cart message.
                                                ToastUtils.toastS(CourseDetailsActivity.this, "课程已加入购物车");
                                            }
                                        }
                                    });

                        }

                    }
                });
                break;
            case "02":
                // Statuses "02" to "07" all get the same treatment: the button is unclickable,
                // with a gray background and white text.
                btn_add_to_cart.setClickable(false);
                btn_add_to_cart.setBackgroundColor(getResources().getColor(R.color.gray));
                btn_add_to_cart.setTextColor(getResources().getColor(R.color.white));
                break;
            case "03":
                btn_add_to_cart.setClickable(false);
                btn_add_to_cart.setBackgroundColor(getResources().getColor(R.color.gray));
                btn_add_to_cart.setTextColor(getResources().getColor(R.color.white));
                break;
            case "04":
                btn_add_to_cart.setClickable(false);
                btn_add_to_cart.setBackgroundColor(getResources().getColor(R.color.gray));
                btn_add_to_cart.setTextColor(getResources().getColor(R.color.white));
                break;
            case "05":
                btn_add_to_cart.setClickable(false);
                btn_add_to_cart.setBackgroundColor(getResources().getColor(R.color.gray));
                btn_add_to_cart.setTextColor(getResources().getColor(R.color.white));
                break;
            case "06":
                btn_add_to_cart.setClickable(false);
                btn_add_to_cart.setBackgroundColor(getResources().getColor(R.color.gray));
                btn_add_to_cart.setTextColor(getResources().getColor(R.color.white));
                break;
            case "07":
                btn_add_to_cart.setClickable(false);
                btn_add_to_cart.setBackgroundColor(getResources().getColor(R.color.gray));
                btn_add_to_cart.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }


    //点击购物车跳转其他界面
    @OnClick(R.id.shopping_car)
    public void shopping_car() {
        // The cart screen opens only for a logged-in user; otherwise only a toast is shown.
        if (Constant.isLogin) {
            startActivity(new Intent(this, ShoppingCarActivity.class));
        } else { //未登录  提示登录
            ToastUtils.toastS(this, "请登录");
        }

    }

    /*
    加入购物车
     */

    @Override
    public String toString() {
        // Also the add-to-cart request body, for example userId "u1", siteId "s", courseIds "c9"
        // gives {userId='u1', siteId='s', courseIds='c9'}; a field not yet set appears as 'null'.
        return "{" +
                "userId=" + '\'' + userId + '\'' +
                ", siteId=" + '\'' + siteId + '\'' +
                ", courseIds=" + '\'' + courseIds + '\'' +
                '}';
    }


    /**
     * EventBus 接收数据并处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageDataEvent event) {
        // Only "updateshopping" events change anything here, and the badge takes the event's num
        // as its new value.
        if ("updateshopping".equals(event.message)) {
            badge.setBadgeNumber(event.num);
        }
    }

    /**
     * The layout must contain every view id bound above, or binding fails when the screen opens.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.course_details;
    }
}
