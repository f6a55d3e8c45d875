/*
 * Hosts four pages in a ViewPager driven by a row of tab labels, checks the gateway version once
 * on creation, and reacts to app-wide EventBus messages by switching pages or clearing the login
 * flag. The TAB_ constants index both the pages array and the tabs array, so the two orders must
 * match. Registering with EventBus in onCreate is paired with unregistering in onDestroy.
 */
package com.renvarix.edu.mobile.env.ui.activity;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.bean.MessageDataEvent;
import com.renvarix.edu.mobile.env.bean.UpdateSoftBean;
import com.renvarix.edu.mobile.env.callback.JsonGenericsSerializator;
import com.renvarix.edu.mobile.env.constant.Constant;
import com.renvarix.edu.mobile.env.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.env.okHttp.callback.GenericsCallback;
import com.renvarix.edu.mobile.env.ui.App;
import com.renvarix.edu.mobile.env.ui.fragment.CurriculumFragment;
import com.renvarix.edu.mobile.env.ui.fragment.HomeFragment;
import com.renvarix.edu.mobile.env.ui.fragment.LoginFragment;
import com.renvarix.edu.mobile.env.ui.fragment.NewsFragment;
import com.renvarix.edu.mobile.env.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: home, all courses, news and member pages, chosen by the tab row at the bottom.
 */
public class MainActivity extends BaseActivity {
    public static final int TAB_HOME = 0;
    public static final int TAB_COURSE = 1;
    public static final int TAB_NEWS = 2;
    public static final int TAB_MEMBER = 3;

    /** True when the gateway's current version is the installed one (read by SettingActivity). */
    public static boolean isNew;

    private ViewPager viewPager;
    private TextView[] tabs;
    /**
     * Made once per activity instance; the adapter hands these same objects out by position.
     */
    private final Fragment[] pages = {new HomeFragment(), new CurriculumFragment(), new NewsFragment(), new LoginFragment()};

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        viewPager = (ViewPager) findViewById(R.id.main_pager);
        tabs = new TextView[]{(TextView) findViewById(R.id.tab_home), (TextView) findViewById(R.id.tab_course),
                (TextView) findViewById(R.id.tab_news), (TextView) findViewById(R.id.tab_member)};
        // All pages stay alive: their fragments register for events and keep their state.
        viewPager.setOffscreenPageLimit(pages.length - 1);
        // getItem returns the prebuilt page for a position; FragmentPagerAdapter calls it only
        // when the fragment manager has no fragment for that position yet.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        // Keeps the tab highlight in step with swipes as well as tab taps, since setCurrentItem
        // also triggers onPageSelected when the page changes.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markTab(position);
            }
        });
        for (int i = 0; i < tabs.length; i++) {
            final int position = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position, false);
                }
            });
        }
        // The pager starts at page 0, which does not fire onPageSelected, so the first highlight
        // is set by hand.
        markTab(TAB_HOME);
        checkVersion();
    }

    /**
     * Selects the tab at position and gives it the highlight color, and all others the plain
     * color; for example, position 2 highlights only the news label.
     */
    private void markTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
            tabs[i].setTextColor(i == position ? Color.parseColor("#FF8800") : Color.parseColor("#666666"));
        }
    }

    /**
     * Asks the gateway for the current version; isNew tells whether it is the installed one.
     */
    private void checkVersion() {
        Map<String, String> params = new HashMap<>();
        params.put("siteId", Constant.SITEID);
        // The body field carries JSON text as a form value, not as a JSON request body.
        params.put("body", "{\"type\":\"android\"}");
        OkHttpUtils.post().url(Utils.andUrl("/app/version")).params(params).build()
                .execute(new GenericsCallback<UpdateSoftBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(UpdateSoftBean response, int id) {
                        // Runs on the main thread; an answer without data leaves both the stored
                        // bean and isNew untouched.
                        if (response.getData() != null) {
                            App.getInstance().setUpdateSoftBean(response);
                            // Exact string match: installed 2.1.0 against 2.1.0 gives true, while
                            // 2.1.1 or a missing gateway version gives false.
                            isNew = installedVersion().equals(response.getData().getMobileVersion());
                        }
                    }
                });
    }

    /**
     * Returns the installed versionName, or an empty string when it is missing or the package
     * can't be found, so the comparison never sees null on this side.
     */
    private String installedVersion() {
        try {
            String name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageDataEvent event) {
        // Messages are matched by exact text; unknown ones are ignored.
        if ("去选购".equals(event.message)) {
            viewPager.setCurrentItem(TAB_COURSE, false);
        } else if ("请先登录".equals(event.message)) {
            viewPager.setCurrentItem(TAB_MEMBER, false);
        } else if ("100".equals(event.message)) {
            // The session was taken over: the member page goes back to its login form.
            viewPager.setCurrentItem(TAB_MEMBER, false);
            // This repost also reaches this method, which then clears Constant.isLogin, and
            // reaches any other subscriber listening for it.
            EventBus.getDefault().post(new MessageDataEvent("退出账号回到登录"));
        } else if ("退出账号回到登录".equals(event.message)) {
            Constant.isLogin = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Needed because EventBus keeps registered subscribers; without it, a destroyed activity
        // would still receive events.
        EventBus.getDefault().unregister(this);
    }
}
