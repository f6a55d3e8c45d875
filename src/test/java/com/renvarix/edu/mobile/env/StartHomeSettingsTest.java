/*
 * Drives the splash, the main screen with its four tabs, the home list and banner, and the
 * settings screen end to end against the gateway at Constant.HOST. Each test opens activities
 * through open, which records their controllers so closeAll can tear them down newest first.
 * closeAll also resets the static login and newest-version flags, which would otherwise leak into
 * the next test. Helpers find pager fragments, log in through the member tab, and open
 * SettingActivity from the intent the main screen starts. waitFor holds each test until an
 * asynchronous answer has reached the views.
 */
package com.renvarix.edu.mobile.env;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renvarix.edu.mobile.env.adapter.HomeAdapter;
import com.renvarix.edu.mobile.env.bean.HomeConfig;
import com.renvarix.edu.mobile.env.bean.MessageDataEvent;
import com.renvarix.edu.mobile.env.constant.Constant;
import com.renvarix.edu.mobile.env.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.env.ui.App;
import com.renvarix.edu.mobile.env.ui.activity.MainActivity;
import com.renvarix.edu.mobile.env.ui.activity.SettingActivity;
import com.renvarix.edu.mobile.env.ui.activity.StartActivity;
import com.renvarix.edu.mobile.env.ui.activity.course.CourseDetailsActivity;
import com.renvarix.edu.mobile.env.ui.fragment.CurriculumFragment;
import com.renvarix.edu.mobile.env.ui.fragment.HomeFragment;
import com.renvarix.edu.mobile.env.ui.fragment.LoginFragment;
import com.renvarix.edu.mobile.env.ui.fragment.NewsFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.xiaopan.android.preference.PreferencesUtils;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1, 2 and 16: the splash and main screen, the home page, the settings; and the rules they rest on. */
public class StartHomeSettingsTest extends AppTestBase {
    /**
     * Controllers of every activity the test opened, in opening order, so teardown can walk them
     * in reverse.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * The current test's main screen; page, currentTab, logIn and openSettings all read it, so
     * each test assigns it before calling them.
     */
    private MainActivity main;

    @After
    public void closeAll() {
        // Newest first, so a screen started from another is destroyed before the one beneath it.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        // These statics outlive the activities; resetting them keeps one test's login or isNew
        // setting from changing the next test's outcome.
        Constant.isLogin = false;
        MainActivity.isNew = false;
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() carries the activity through create, start, resume and visible, so its views and
        // fragments exist when this returns.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    private <T extends Fragment> T page(Class<T> type) {
        // Searches the fragments the manager already holds; a miss throws with the type's name
        // instead of returning null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private int currentTab() {
        return ((ViewPager) main.findViewById(R.id.main_pager)).getCurrentItem();
    }

    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Logs in as test on the member tab; returns the member page. */
    private View logIn() {
        // The member tab hosts LoginFragment, whose form is filled with the same account that post
        // sends directly.
        main.findViewById(R.id.tab_member).performClick();
        View member = page(LoginFragment.class).getView();
        ((EditText) member.findViewById(R.id.user_name)).setText("test");
        ((EditText) member.findViewById(R.id.password)).setText("123456");
        member.findViewById(R.id.login).performClick();
        // The member info block becoming visible is the sign that the login answer arrived and was
        // applied.
        waitFor(() -> shown(member, R.id.member_info));
        return member;
    }

    /** Opens the settings from the member page once the version answer is in. */
    private SettingActivity openSettings(View member) {
        // The settings screen's version line depends on this answer, so it must be in App before
        // settings opens.
        waitFor(() -> App.getInstance().getUpdateSoftBean() != null);
        member.findViewById(R.id.setting).performClick();
        // Under Robolectric the click only records the intent; the test checks its target and
        // builds the activity from it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        return open(SettingActivity.class, intent);
    }

    /**
     * Posts a form straight to the gateway with a plain OkHttpClient, bypassing the app's client,
     * and returns the raw body; try-with-resources closes the response.
     */
    private static String post(String path, String token) throws Exception {
        FormBody.Builder form = new FormBody.Builder().add("siteId", "1").add("mid", "other")
                .add("body", "{\"account\":\"test\", \"password\":\"123456\"}");
        // The token field is added only when one is given; the call from mainScreenEvents sends
        // none.
        if (token != null) {
            form.add("token", token);
        }
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(Constant.HOST + path)
                .post(form.build()).build()).execute()) {
            return r.body().string();
        }
    }

    @Test
    public void splashThenMainWithFourPages() {
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        opened.add(start);
        // 900 ms of looper time gives no next activity yet, while 1100 ms does, so the splash's
        // switch falls between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(start.get()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(start.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself as it starts the main screen.
        assertTrue(start.get().isFinishing());

        main = open(MainActivity.class, next);
        ViewPager pager = (ViewPager) main.findViewById(R.id.main_pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(texts(main.getWindow().getDecorView()).containsAll(
                Arrays.asList("首页", "全部课程", "资讯", "会员")));
        Class<?>[] kinds = {HomeFragment.class, CurriculumFragment.class, NewsFragment.class, LoginFragment.class};
        int[] tabs = {R.id.tab_home, R.id.tab_course, R.id.tab_news, R.id.tab_member};
        // Clicks from the last tab back to the first. Each step checks the pager index, that tab's
        // selected state, and the fragment class the adapter gives at that index.
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            assertEquals(i, pager.getCurrentItem());
            assertTrue(main.findViewById(tabs[i]).isSelected());
            assertTrue(kinds[i].isInstance(((FragmentPagerAdapter) pager.getAdapter()).getItem(i)));
        }
        // After ending on home, the member tab is no longer selected, so the selection moves
        // between tabs rather than accumulating.
        assertFalse(main.findViewById(tabs[3]).isSelected());
    }

    @Test
    public void homeShowsBannerAndSectionsAndOpensACourse() {
        main = open(MainActivity.class, null);
        View home = page(HomeFragment.class).getView();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.swipe_target);
        // Waits for 9 rows in the list, and for a course name to show so the rows are known to be
        // bound as well.
        waitFor(() -> list.getAdapter().getItemCount() == 9 && texts(list).contains("水污染控制工程"));
        ViewPager banner = (ViewPager) home.findViewById(R.id.viewPager);
        waitFor(() -> banner.getAdapter() != null);
        // One indicator dot per banner page, so two pages.
        assertEquals(2, ((ViewGroup) home.findViewById(R.id.indicators)).getChildCount());
        // The page's picture comes from the stand-in's /upload/img/; nothing else fills the view.
        ImageView picture = (ImageView) banner.findViewById(R.id.ivBanner);
        waitFor(() -> picture.getDrawable() != null);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(
                "热门课程", "环境保护法律法规解读", "大气污染防治技术", "水污染控制工程")));

        View row = null;
        // Keeps the last row whose text matches; if no bound row shows that course, row stays null
        // and the click below throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.text);
            if (name != null && "大气污染防治技术".equals(name.getText().toString())) {
                row = list.getChildAt(i);
            }
        }
        row.findViewById(R.id.relativelayout).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The row's click passes its course id as the courseId extra.
        assertEquals("k3", intent.getStringExtra("courseId"));
        View details = open(CourseDetailsActivity.class, intent).getWindow().getDecorView();
        waitFor(() -> texts(details).contains("大气污染防治技术"));
    }

    @Test
    public void bannerTurnsOnlyWhileHomeIsShown() {
        main = open(MainActivity.class, null);
        View home = page(HomeFragment.class).getView();
        ViewPager banner = (ViewPager) home.findViewById(R.id.viewPager);
        // Each bind of the banner row asks again; time the turns once every answer is in.
        waitFor(() -> banner.getAdapter() != null && texts(home).contains("水污染控制工程")
                && OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        ViewGroup dots = (ViewGroup) home.findViewById(R.id.indicators);
        int first = banner.getCurrentItem();
        // The current item can exceed the two pages, so the dot is chosen mod 2: item 5, for
        // example, activates dot 1.
        assertTrue(dots.getChildAt(first % 2).isActivated());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // After four seconds the item has moved by exactly one, and the active dot moves with it.
        assertEquals(first + 1, banner.getCurrentItem());
        assertTrue(dots.getChildAt((first + 1) % 2).isActivated());
        assertFalse(dots.getChildAt(first % 2).isActivated());

        main.findViewById(R.id.tab_news).performClick();
        // Nine seconds away from the home tab would allow several turns, yet the item stays where
        // it was.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(first + 1, banner.getCurrentItem());
        main.findViewById(R.id.tab_home).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Back on home, turning resumes from where it stopped.
        assertEquals(first + 2, banner.getCurrentItem());
    }

    @Test
    public void homeAdapterPositions() throws Exception {
        main = open(MainActivity.class, null);
        // Sections of 2, none (null list) and 3 courses: banner 0, headers 1, 4, 5; courses 2-3 and 6-8.
        String json = "{data:[{ctype:'A', courselist:[{courseid:'a1', cname:'A1', image:'i'}, {courseid:'a2', cname:'A2', image:'i'}]},"
                + "{ctype:'B'},"
                + "{ctype:'C', courselist:[{courseid:'c1', cname:'C1', image:'i'},"
                + " {courseid:'c2', cname:'C2', image:'i'}, {courseid:'c3', cname:'C3', image:'i'}]}]}";
        // Fed directly through setList, so positions can be checked without the gateway's home
        // data.
        HomeAdapter adapter = new HomeAdapter(main);
        adapter.setList(new Gson().fromJson(json, HomeConfig.class).getData());
        assertEquals(9, adapter.getItemCount());
        String[] expected = {null, "A", "A1", "A2", "B", "C", "C1", "C2", "C3"};
        FrameLayout parent = new FrameLayout(main);
        // Position 0, the banner, is left to the end; every other position is created with its own
        // view type and bound, as RecyclerView would do.
        for (int position = 1; position < expected.length; position++) {
            int type = adapter.getItemViewType(position);
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, type);
            adapter.onBindViewHolder(holder, position);
            // Headers carry the section name in course_type and courses carry theirs in text.
            // Section B has no course list, so its header at 4 is followed directly by C's header
            // at 5.
            boolean header = position == 1 || position == 4 || position == 5;
            TextView text = (TextView) holder.itemView.findViewById(header ? R.id.course_type : R.id.text);
            assertNotNull("position " + position, text);
            assertEquals("position " + position, expected[position], text.getText().toString());
            // Position 7 is C2: the started screen must get c2, showing that the click uses that
            // position's own course.
            if (position == 7) {
                holder.itemView.findViewById(R.id.relativelayout).performClick();
                assertEquals("c2", shadowOf(main).getNextStartedActivity().getStringExtra("courseId"));
            }
        }
        // The banner asked of a gateway that answers an error code and no pictures: it says so.
        failingGateway();
        // Clears earlier toasts so the check below sees only the one this bind causes.
        ShadowToast.reset();
        // Binding position 0 makes the banner ask the failing gateway.
        adapter.onBindViewHolder(adapter.onCreateViewHolder(parent, adapter.getItemViewType(0)), 0);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsUpdateCellularCacheAndSignOut() throws Exception {
        main = open(MainActivity.class, null);
        View member = logIn();
        // Kept for the direct post after sign-out, which checks the old token against the gateway.
        String token = App.getInstance().getLoginBean().getData().getToken();
        SettingActivity settings = openSettings(member);
        // The version answer offers 1.1.0, so the info line announces it.
        assertEquals("发现新版本(1.1.0)", settings.appInfo.getText().toString());

        settings.appUpdate.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("版本号:1.1.0", ((TextView) dialog.findViewById(R.id.update_version)).getText().toString());
        // Confirming hands one download to DownloadManager; idling the looper first lets posted
        // work run before the request count is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadManager dm = (DownloadManager) settings.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(dm).getRequest(0));
        assertEquals("http://static.example/upload/app/edu-portal-1.1.0.apk", request.getUri().toString());

        // Turning the switch on toasts the cellular message and saves isMobile as true.
        settings.switch_button.performClick();
        assertEquals("开启蜂窝数据", ShadowToast.getTextOfLatestToast());
        assertTrue(PreferencesUtils.getBoolean(settings, "isMobile"));

        // A real file placed in the cache directory must be gone after the clear.
        File cached = new File(settings.getCacheDir(), "old.tmp");
        assertTrue(cached.createNewFile());
        settings.findViewById(R.id.layout_clear_cache).performClick();
        assertFalse(cached.exists());
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next tap once the looper has run

        // Sign-out finishes settings, brings back the login form, clears the saved password and
        // the login flag.
        settings.findViewById(R.id.signout).performClick();
        waitFor(settings::isFinishing);
        assertTrue(shown(member, R.id.login_layout));
        assertFalse(shown(member, R.id.member_info));
        assertEquals("", PreferencesUtils.getString(settings, "password"));
        assertFalse(Constant.isLogin);
        assertTrue(post("/user/index", token).contains("\"100\""));
    }

    @Test
    public void settingsWhenInstalledVersionIsNewest() {
        main = open(MainActivity.class, null);
        View member = logIn();
        waitFor(() -> App.getInstance().getUpdateSoftBean() != null);
        // The offered version is newer than the installed one, so isNew stays false; the test
        // forces true to reach the other branch.
        assertFalse(MainActivity.isNew);
        MainActivity.isNew = true;
        SettingActivity settings = openSettings(member);
        assertTrue(shown(settings.getWindow().getDecorView(), R.id.newest));
        ShadowDialog.reset();
        settings.appUpdate.performClick();
        // With isNew set, the newest mark shows and tapping update opens no dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void mainScreenEvents() throws Exception {
        main = open(MainActivity.class, null);
        // Events on the default EventBus switch tabs: this one moves to courses and the next to
        // member.
        EventBus.getDefault().post(new MessageDataEvent("去选购"));
        assertEquals(MainActivity.TAB_COURSE, currentTab());
        main.findViewById(R.id.tab_home).performClick();
        EventBus.getDefault().post(new MessageDataEvent("请先登录"));
        assertEquals(MainActivity.TAB_MEMBER, currentTab());

        // Logged in again elsewhere: the settings' sign-out answers "100" and the main screen shows the login form.
        View member = logIn();
        SettingActivity settings = openSettings(member);
        // Home is selected first, so the move to the member tab below can only come from the
        // sign-out answer.
        main.findViewById(R.id.tab_home).performClick();
        post("/rest/auth", null);
        settings.findViewById(R.id.signout).performClick();
        waitFor(settings::isFinishing);
        // Settings still finishes, and the main screen shows the other-login toast and the login
        // form.
        assertEquals("您的账号在其它端口登录,请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.TAB_MEMBER, currentTab());
        assertTrue(shown(member, R.id.login_layout));
        assertFalse(shown(member, R.id.member_info));
        assertFalse(Constant.isLogin);
    }
}
