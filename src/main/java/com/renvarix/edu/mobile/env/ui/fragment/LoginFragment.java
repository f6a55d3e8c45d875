/*
 * Shows a member page that doubles as a login form: it signs the user in against the auth
 * endpoint, then swaps the login layout for member info filled from the response and a second
 * statistics request. initViews registers for EventBus and may auto-submit saved credentials;
 * memberData posts the login, and on success stores the bean and posts a message to the handler,
 * which calls populateUserInfo. The fields account, password, captcha and mid are filled by
 * memberData and read by toString to build the JSON body. Repeated wrong-password replies, or a
 * server reply asking for one, reveal a captcha image refreshed through captcha and changeCaptcha.
 */
package com.renvarix.edu.mobile.env.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.bean.ArchiversNum;
import com.renvarix.edu.mobile.env.bean.LoginBean;
import com.renvarix.edu.mobile.env.bean.MessageDataEvent;
import com.renvarix.edu.mobile.env.callback.JsonGenericsSerializator;
import com.renvarix.edu.mobile.env.constant.Constant;
import com.renvarix.edu.mobile.env.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.env.okHttp.callback.GenericsCallback;
import com.renvarix.edu.mobile.env.ui.App;
import com.renvarix.edu.mobile.env.ui.activity.ElectiveActivity;
import com.renvarix.edu.mobile.env.ui.activity.ForgetPasswordActivity;
import com.renvarix.edu.mobile.env.ui.activity.MemberInfoActivity;
import com.renvarix.edu.mobile.env.ui.activity.MessageActivity;
import com.renvarix.edu.mobile.env.ui.activity.MyCourseActivity;
import com.renvarix.edu.mobile.env.ui.activity.MyDeclareActivity;
import com.renvarix.edu.mobile.env.ui.activity.MyExaminationActivity;
import com.renvarix.edu.mobile.env.ui.activity.MyOrderActivity;
import com.renvarix.edu.mobile.env.ui.activity.ProfessionalActivity;
import com.renvarix.edu.mobile.env.ui.activity.PublicNeedsActivity;
import com.renvarix.edu.mobile.env.ui.activity.RegisterActivity;
import com.renvarix.edu.mobile.env.ui.activity.SettingActivity;
import com.renvarix.edu.mobile.env.ui.activity.purchase.ShoppingCarActivity;
import com.renvarix.edu.mobile.env.utils.SIMCardInfo;
import com.renvarix.edu.mobile.env.utils.Utils;
import com.renvarix.edu.mobile.env.widget.CircleImageView;
import com.renvarix.edu.mobile.env.widget.CustomFortTextViewNum;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;
import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginFragment extends BaseFragment {
    /**
     * Last captcha URL built by captcha, including its random query value, kept so changeCaptcha
     * can evict exactly that image from Picasso's cache.
     */
    String url;

    @Override
    protected int getLayoutId() {
        return R.layout.member;
    }

    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.member_info)
    LinearLayout member_info;
    @BindView(R.id.head)
    CircleImageView head;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.public_needs_num)
    CustomFortTextViewNum publicNeedsNum;
    @BindView(R.id.major_num)
    CustomFortTextViewNum majorNum;
    @BindView(R.id.elective_num)
    CustomFortTextViewNum electiveNum;
    @BindView(R.id.news)
    RelativeLayout news;
    @BindView(R.id.setting)
    RelativeLayout setting;
    @BindView(R.id.edit_capcha)
    EditText editCapcha;
    @BindView(R.id.line_captcha)
    LinearLayout lineCaptcha;
    @BindView(R.id.user_name)
    EditText edit_user_name;
    @BindView(R.id.password)
    EditText edit_password;
    @BindView(R.id.img_captcha)
    ImageView imgCaptcha;
    @BindView(R.id.forget_password)
    TextView forget_password;
    @BindView(R.id.login)
    Button login;
    @BindView(R.id.login_layout)
    LinearLayout login_layout;
    @BindView(R.id.balance)
    TextView balance;
    /**
     * The next four fields hold the values of the current login attempt; memberData assigns them
     * before toString reads them, and the success branch saves account and password to
     * preferences.
     */
    private String account;
    private String password;
    private String captcha;
    private String mid;
    /**
     * Set only on a successful login reply; populateUserInfo and the event handler read it, so it
     * stays null until the first success.
     */
    private LoginBean loginBean;
    /**
     * Counts consecutive wrong-password replies only; a successful login resets it, while other
     * error codes leave it unchanged.
     */
    int failCount = 0;
    /**
     * Handler built with the no-argument constructor, so it delivers on the looper of the thread
     * that creates the fragment; what 1 is the only message acted on and shows the loginBean
     * stored just before sending.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                populateUserInfo(loginBean);
            }
        }
    };

    /**
     * Registration here is paired with the unregister in onDestroy.
     */
    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        // Auto-login runs only when no session is active and both saved values are non-null and
        // non-empty; it fills the inputs first because memberData reads the credentials back from
        // the EditTexts, not from preferences.
        if (!Constant.isLogin && PreferencesUtils.getString(getActivity(), "account") != null && PreferencesUtils.getString(getActivity(), "password") != null && !"".equals(PreferencesUtils.getString(getActivity(), "account")) && !"".equals(PreferencesUtils.getString(getActivity(), "password"))) {
            edit_user_name.setText(PreferencesUtils.getString(getActivity(), "account"));
            edit_password.setText(PreferencesUtils.getString(getActivity(), "password"));
            memberData();
        }
    }

    /**
     * ButterKnife routes all these view ids to one handler; most cases just open an activity, and
     * img_captcha has its own handler below.
     */
    @OnClick({R.id.member_data, R.id.login, R.id.my_order, R.id.my_course,
            R.id.public_needs, R.id.major, R.id.elective, R.id.my_declaration,
            R.id.news, R.id.setting, R.id.my_exam, R.id.my_download, R.id.shopping_car,
            R.id.forget_password, R.id.register})
    public void onClick(View v) {
        switch (v.getId()) {
            // 会员信息
            case R.id.member_data:
                startActivity(new Intent(getActivity(), MemberInfoActivity.class));
                break;
            // 忘记密码
            case R.id.forget_password:
                startActivity(new Intent(getActivity(), ForgetPasswordActivity.class));
                break;
            // 注册
            case R.id.register:
                startActivity(new Intent(getActivity(), RegisterActivity.class));
                break;
            // 登录
            case R.id.login:
                // After three wrong-password replies (failCount 3), the next tap sends nothing: it
                // resets the count, hides the progress bar and shows the captcha row, so the
                // following tap submits with whatever captcha was typed.
                if (failCount > 2) {
                    failCount = 0;
                    progressbar.setVisibility(View.GONE);
                    captcha();
                } else {
                    memberData();
                }
                break;
            // 我的订单
            case R.id.my_order:
                startActivity(new Intent(getActivity(), MyOrderActivity.class));
                break;
            // 我的课程
            case R.id.my_course:
                startActivity(new Intent(getActivity(), MyCourseActivity.class));
                break;
            // 公需课
            case R.id.public_needs:
                startActivity(new Intent(getActivity(), PublicNeedsActivity.class));
                break;
            // 专业课
            case R.id.major:
                startActivity(new Intent(getActivity(), ProfessionalActivity.class));
                break;
            // 选修课
            case R.id.elective:
                startActivity(new Intent(getActivity(), ElectiveActivity.class));
                break;
            // 我的申报
            case R.id.my_declaration:
                startActivity(new Intent(getActivity(), MyDeclareActivity.class));
                break;
            // 消息列表
            case R.id.news:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            // 系统设置
            case R.id.setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            // 我的考试
            case R.id.my_exam:
                startActivity(new Intent(getActivity(), MyExaminationActivity.class));
                break;
            // 我的下载
            case R.id.my_download:
                ToastUtils.toastS(getActivity(), "暂未开放");
                break;
            // 购物车
            case R.id.shopping_car:
                startActivity(new Intent(getActivity(), ShoppingCarActivity.class));
                break;
        }
    }

    /**
     * Reacts on the main thread to events posted elsewhere, telling cases apart only by the
     * message string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageDataEvent event) {
        // On logout the login form is shown again with the password and captcha cleared, while the
        // account name stays filled in.
        if ("退出账号回到登录".equals(event.message)) {
            member_info.setVisibility(View.GONE);
            login_layout.setVisibility(View.VISIBLE);
            edit_password.setText("");
            lineCaptcha.setVisibility(View.GONE);
            editCapcha.setText("");
        } else if ("updatebalance".equals(event.message)) {
            balance.setText("余额:￥" + event.balance);
        } else if ("filenumber".equals(event.message)) {
            // Redraws the member info and fetches the statistics again using the bean from the
            // last successful login.
            populateUserInfo(loginBean);
        } else if ("更新头像".equals(event.message)) {
            // The photo URL does not change when the avatar is updated, so the cached image is
            // evicted first to make Picasso fetch the new picture.
            Picasso.with(getActivity()).invalidate(loginBean.getData().getUserinfo().getUserphoto());
            Picasso.with(getActivity()).load(loginBean.getData().getUserinfo().getUserphoto()).into(head);
        }
    }

    /**
     * 登录并获取用户信息
     */
    private void memberData() {
        // All three inputs are trimmed; the captcha is read even while its row is hidden, in which
        // case it is usually empty and is still sent.
        account = edit_user_name.getText().toString().trim();
        password = edit_password.getText().toString().trim();
        captcha = editCapcha.getText().toString().trim();
        if (account.isEmpty()) {
            ToastUtils.toastS(getActivity(), "账号不能为空");
            return;
        }
        if (password.isEmpty()) {
            ToastUtils.toastS(getActivity(), "密码不能为空");
            return;
        }
        // Hides the soft keyboard through the window's decor view token, so it works whichever
        // input has focus.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
        Map<String, String> params = new HashMap<>();
        // mid must be assigned before toString runs on the next line, because the JSON body built
        // there includes it; the same value is also sent as its own parameter and reused in the
        // captcha URL.
        mid = SIMCardInfo.getInstance(getActivity()).getImei();
        // The body parameter carries the fragment's own toString output, a JSON object of the four
        // fields.
        params.put("body", toString());
        params.put("siteId", Constant.SITEID);
        params.put("mid", mid);
        progressbar.setVisibility(View.VISIBLE);
        OkHttpUtils.post()
                .url(Utils.andUrl("/rest/auth"))
                .params(params)
                .build()
                .execute(new GenericsCallback<LoginBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The reply can arrive after the fragment is detached; without this check
                        // getActivity would be null and the view updates would fail.
                        if (!isAdded()) {
                            return;
                        }
                        ToastUtils.toastS(getActivity(), "登录失败");
                        progressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(LoginBean bean, int id) {
                        if (!isAdded()) {
                            return;
                        }
                        switch (bean.getCode()) {
                            // Success path: saves the credentials, sets the global login flag,
                            // switches layouts, and hands the bean to both the handler and the App
                            // instance.
                            case "000":
                                failCount = 0;
                                PreferencesUtils.putString(getActivity(), "account", account);
                                PreferencesUtils.putString(getActivity(), "password", password);
                                Constant.isLogin = true;
                                ToastUtils.toastS(getActivity(), "登录成功");
                                MobclickAgent.onProfileSignIn(account);
                                progressbar.setVisibility(View.GONE);
                                member_info.setVisibility(View.VISIBLE);
                                login_layout.setVisibility(View.GONE);
                                loginBean = bean;
                                // The member info is filled through the handler instead of being
                                // called directly, which queues populateUserInfo until after this
                                // callback returns.
                                Message message = new Message();
                                message.what = 1;
                                handler.sendMessage(message);
                                App.getInstance().setLoginBean(bean);
                                break;
                            case "UL1E01":
                                ToastUtils.toastS(getActivity(), "账号不存在");
                                progressbar.setVisibility(View.GONE);
                                break;
                            // Only this wrong-password code counts toward the captcha threshold
                            // checked in onClick.
                            case "UL1E03":
                                ToastUtils.toastS(getActivity(), "密码不正确,请重新输入");
                                progressbar.setVisibility(View.GONE);
                                failCount++;
                                break;
                            // For this code the server's own message is shown and the captcha is
                            // requested at once, without waiting for failCount to pass its
                            // threshold.
                            case "101":
                                ToastUtils.toastS(getActivity(), bean.getMessage());
                                progressbar.setVisibility(View.GONE);
                                captcha();
                                break;
                            case "UL1E09":
                                progressbar.setVisibility(View.GONE);
                                ToastUtils.toastS(getActivity(), "账号异常，请联系管理员");
                                break;
                            // Any other code, including unknown ones, hides the progress bar and
                            // shows a generic failure toast.
                            default:
                                progressbar.setVisibility(View.GONE);
                                ToastUtils.toastS(getActivity(), "登录失败");
                                break;
                        }

                    }
                });

    }

    /**
     * 显示用户信息并获取统计信息
     */
    private void populateUserInfo(LoginBean bean) {

        nickname.setText(bean.getData().getUserinfo().getUsername());
        balance.setText("余额:￥" + bean.getData().getAccountInfo().getAvailableBalance());
        String photourl = bean.getData().getUserinfo().getUserphoto();
        if (!Utils.isEmpty(photourl)) {
            photourl = bean.getData().getUserinfo().getUserphoto();
            bean.getData().getUserinfo().setUserphoto(photourl);
        }
        // An empty or missing photo URL still goes to Picasso, with the default avatar as
        // placeholder.
        Picasso.with(getActivity()).load(photourl).placeholder(R.drawable.default_avatar).into(head);
        Map<String, String> params = new HashMap<>();
        params.put("token", bean.getData().getToken());
        params.put("siteId", Constant.SITEID);
        OkHttpUtils.post()
                .url(Utils.andUrl("/user/index"))
                .params(params)
                .build()
                .execute(new GenericsCallback<ArchiversNum>(new JsonGenericsSerializator()) {

                    // Network errors on the statistics request are ignored, so the counters keep
                    // whatever values they showed before.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(ArchiversNum response, int id) {
                        if (!isAdded()) {
                            return;
                        }
                        // Code 100 means the session is no longer valid for this device: the user
                        // is told, an event with message 100 is posted, and the hosting activity
                        // is finished.
                        if ("100".equals(response.getCode())) {
                            ToastUtils.toastS(getActivity(), "您的账号在其它端口登录,请重新登录");
                            EventBus.getDefault().post(new MessageDataEvent("100"));
                            getActivity().finish();
                        } else {
                            // Each entry's base type id picks the counter: 01 goes to public
                            // needs, 02 to major and 03 to elective. Ids that are absent leave
                            // their counter untouched, and an empty list sets all three to zero.
                            if (!response.getData().getTypeStatistic().isEmpty()) {
                                int count = response.getData().getTypeStatistic().size();
                                for (int i = 0; i < count; i++) {
                                    if ("01".equals(response.getData().getTypeStatistic().get(i).getBaseTypeid())) {
                                        publicNeedsNum.setText(response.getData().getTypeStatistic().get(i).getCnum() + "");
                                    }
                                    if ("02".equals(response.getData().getTypeStatistic().get(i).getBaseTypeid())) {
                                        majorNum.setText(response.getData().getTypeStatistic().get(i).getCnum() + "");
                                    }
                                    if ("03".equals(response.getData().getTypeStatistic().get(i).getBaseTypeid())) {
                                        electiveNum.setText(response.getData().getTypeStatistic().get(i).getCnum() + "");
                                    }
                                }
                            } else {
                                publicNeedsNum.setText("0");
                                majorNum.setText("0");
                                electiveNum.setText("0");
                            }
                        }
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void lazyFetchData() {

    }

    /**
     * 登录请求的参数体
     */
    @Override
    public String toString() {
        return "{\"account\":" + Utils.jsonString(account) + ", \"password\":" + Utils.jsonString(password) + ", \"captcha\":" + Utils.jsonString(captcha) + ", \"mid\":" + Utils.jsonString(mid) + "}";
    }

    public void captcha() {
        // The random query value makes every captcha URL different, so Picasso cannot serve an old
        // image from its cache for it.
        url = Utils.andUrl("/user/captcha") + "?type=1&random=" + Math.random() + "&mid=" + mid;
        lineCaptcha.setVisibility(View.VISIBLE);
        // Evicts the base captcha URL, without query parameters, before loading the new one into
        // the image view.
        Picasso.with(getActivity()).invalidate(Utils.andUrl("/user/captcha"));
        Picasso.with(getActivity()).load(url).into(imgCaptcha);
    }

    /**
     * Tapping the image evicts the previous exact URL, then captcha builds a fresh URL with a new
     * random value and loads it.
     */
    @OnClick(R.id.img_captcha)
    public void changeCaptcha() {
        Picasso.with(getActivity()).invalidate(url);
        captcha();
    }
}
