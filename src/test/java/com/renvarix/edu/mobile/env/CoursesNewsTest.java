/*
 * Drives the app's screens end to end through Robolectric against the local gateway. It covers the
 * course list with its category and sort menus and paging, course details with tabs, comments and
 * the cart, my courses through to a playing lesson, and the news channels and article. Activities
 * are opened through open or next, which record their controllers so that closeAll can destroy
 * them newest first and clear the login flag. main is built once per test and reused by mainTab
 * and logIn. Every answer arrives asynchronously, so each step waits with waitFor on what the
 * screen shows before asserting.
 */
package com.renvarix.edu.mobile.env;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.renvarix.edu.mobile.env.adapter.CoureCommetAdapter;
import com.renvarix.edu.mobile.env.bean.CoureCommentBean;
import com.renvarix.edu.mobile.env.constant.Constant;
import com.renvarix.edu.mobile.env.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.env.ui.activity.MainActivity;
import com.renvarix.edu.mobile.env.ui.activity.MyCourseActivity;
import com.renvarix.edu.mobile.env.ui.activity.NewsDetailsAcitivity;
import com.renvarix.edu.mobile.env.ui.activity.course.CourseDetailsActivity;
import com.renvarix.edu.mobile.env.ui.activity.course.VideoViewActivity;
import com.renvarix.edu.mobile.env.ui.activity.purchase.ShoppingCarActivity;
import com.renvarix.edu.mobile.env.ui.fragment.CurriculumFragment;
import com.renvarix.edu.mobile.env.ui.fragment.LoginFragment;
import com.renvarix.edu.mobile.env.ui.fragment.NewsFragment;
import com.renvarix.edu.mobile.env.widget.swipetoloadlayout.SwipeToLoadLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import gateway.Gateway;
import me.xiaopan.android.preference.PreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3-6: all courses, course details and the cart, my courses to a lesson, news; and their rules. */
public class CoursesNewsTest extends AppTestBase {
    /**
     * The six course names the gateway serves; the expected lists below are orders of these names.
     */
    private static final String K1 = "环境保护法律法规解读", K2 = "生态文明建设概论", K3 = "大气污染防治技术",
            K4 = "水污染控制工程", K5 = "固体废物资源化利用", K6 = "环境监测实务";
    /**
     * Every controller built through open, kept so that closeAll can tear them all down after the
     * test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Built on first use by mainTab and then reused; it stays null in tests that never touch the
     * main screen.
     */
    private MainActivity main;

    @After
    public void closeAll() {
        // Reversed so that screens started later are destroyed before the screens that started
        // them.
        Collections.reverse(opened);
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        // Constant.isLogin is static state that logIn sets, so it is cleared here and the next
        // test starts logged out.
        Constant.isLogin = false;
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs the lifecycle through resume, so the views exist and the first requests are
        // sent when the call returns.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Builds the activity the given one started last, with the app's extras. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        // The shadow records startActivity calls instead of launching them; this call takes and
        // removes the latest one, so calling it twice does not return the same intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Passing the recorded intent keeps the extras the app put in, such as courseId and from.
        return open(type, intent);
    }

    private static Intent details(String courseId, String from) {
        // In these tests, from is 1 when details are opened from the course list and 2 when they
        // are opened from my courses.
        return new Intent().putExtra("courseId", courseId).putExtra("from", from);
    }

    /** The main screen on the given tab; returns that page's fragment view. */
    private View mainTab(int tab, Class<? extends Fragment> page) {
        if (main == null) {
            main = open(MainActivity.class, null);
        }
        // Clicking the tab button switches the main pager, so the page's fragment exists before
        // the search below.
        main.findViewById(tab).performClick();
        // Fragments are found by class; if none matches, the error names the wanted class.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(page.getName());
    }

    /** Logs in as test/123456 on the member tab, as a user does. */
    private View logIn() {
        View member = mainTab(R.id.tab_member, LoginFragment.class);
        ((EditText) member.findViewById(R.id.user_name)).setText("test");
        ((EditText) member.findViewById(R.id.password)).setText("123456");
        member.findViewById(R.id.login).performClick();
        // The login answer arrives asynchronously; waiting on the static flag makes sure later
        // steps see a logged-in app.
        waitFor(() -> Constant.isLogin);
        return member;
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String toastAfterClick(View v) {
        // Reset first so that a toast from an earlier step cannot satisfy the wait.
        ShadowToast.reset();
        v.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text of view `id` in each row the list's adapter makes. */
    private static List<String> rows(ListView list, int id) {
        List<String> out = new ArrayList<>();
        // Rows are built from the adapter rather than read from laid-out children, so rows off
        // screen count too; a null adapter gives an empty list.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.add(text(list.getAdapter().getView(i, null, list), id));
        }
        return out;
    }

    private static List<String> rows(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // Unlike the ListView version, this reads only the children the RecyclerView has laid out,
        // so callers wait on the child count before reading.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(text(list.getChildAt(i), id));
        }
        return out;
    }

    /** Waits for the course details and their catalogue (every course has two lessons). */
    private static RecyclerView lessons(View screen) {
        // The view may not exist until the catalogue page is inflated, so the wait checks for null
        // as well as the count; a count of 2 means the catalogue has loaded.
        waitFor(() -> screen.findViewById(R.id.recuclerview) != null
                && ((RecyclerView) screen.findViewById(R.id.recuclerview)).getChildCount() == 2);
        return (RecyclerView) screen.findViewById(R.id.recuclerview);
    }

    private static void pick(ListView list, int position) {
        // A fresh row view from the adapter is passed as the clicked view, and the position is
        // passed as the row id as well.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Drags a finger over the view by dy (negative: up). */
    private static void pull(View view, float dy) {
        // All three events share one down time, as a single gesture needs, with the move 50 ms and
        // the lift 100 ms after it.
        long t = SystemClock.uptimeMillis();
        // For example, dy -200 drags from y 300 to 100, which the tests expect to start load-more;
        // +200 drags to 500, which starts a refresh.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 300 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 300 + dy, 0));
    }

    private static View menuTab(View page, int index) {
        // The drop-down menu's first child holds the tab row; index 0 is the category tab and
        // index 1 is the sort tab.
        return ((ViewGroup) ((ViewGroup) page.findViewById(R.id.dropDownMenu)).getChildAt(0)).getChildAt(index);
    }

    /**
     * The strip's first child holds one view per tab; clicking one switches the pager, so index 2
     * opens the comments page.
     */
    private static void tapTab(View strip, int index) {
        ((ViewGroup) ((ViewGroup) strip).getChildAt(0)).getChildAt(index).performClick();
    }

    /** A drawn-only value of a view (the badge number, the rating): no view shows it as text. */
    private static Object drawn(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class, so the field must be declared there
        // and not inherited.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void allCoursesFilterSortPageAndOpen() {
        // Before any filter, the list shows all six courses in this default order.
        View page = mainTab(R.id.tab_course, CurriculumFragment.class);
        ListView courses = (ListView) page.findViewById(R.id.swipe_target);
        waitFor(() -> courses.getAdapter().getCount() == 6);
        assertEquals(Arrays.asList(K5, K3, K6, K2, K4, K1), rows(courses, R.id.course_name));

        // Opening the category tab loads four top categories; picking the third loads its three
        // sub-categories and shows their list.
        menuTab(page, 0).performClick();
        ListView top = (ListView) page.findViewById(R.id.itme_list);
        ListView sub = (ListView) page.findViewById(R.id.char_itme_list);
        waitFor(() -> top.getAdapter().getCount() == 4);
        pick(top, 2);
        waitFor(() -> sub.getAdapter().getCount() == 3);
        assertEquals(View.VISIBLE, sub.getVisibility());
        int selected = main.getResources().getColor(R.color.drop_down_selected);
        View checked = top.getAdapter().getView(2, null, top);
        assertEquals(selected, ((TextView) checked).getCurrentTextColor());
        // Row 1 is built by reusing row 2's view as convertView, so it must lose the selected
        // color that row 2 had.
        assertFalse(selected == ((TextView) top.getAdapter().getView(1, checked, top)).getCurrentTextColor());
        // Sub-category 1 leaves only K3, and the tab label takes that sub-category's text.
        pick(sub, 1);
        waitFor(() -> rows(courses, R.id.course_name).equals(Collections.singletonList(K3)));
        assertEquals("大气治理", ((TextView) menuTab(page, 0)).getText().toString());
        menuTab(page, 0).performClick();
        // Sub-category 0 covers the whole category, so both K3 and K4 come back.
        pick(sub, 0);
        waitFor(() -> rows(courses, R.id.course_name).equals(Arrays.asList(K3, K4)));

        menuTab(page, 1).performClick();
        // Sort row 3 with direction row 0 puts K4 before K3, and the tab label takes the
        // direction's text.
        pick((ListView) page.findViewById(R.id.sort_itme_list), 3);
        pick((ListView) page.findViewById(R.id.sort_char_itme_list), 0);
        waitFor(() -> rows(courses, R.id.course_name).equals(Arrays.asList(K4, K3)));
        assertEquals("从高到低", ((TextView) menuTab(page, 1)).getText().toString());

        // Load-more asks for the next page: the two rows must not come again.
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) page.findViewById(R.id.swipeToLoadLayout);
        // Each upward pull must start loading and then end it; the filtered list still has exactly
        // the same two rows after both pulls.
        for (int i = 0; i < 2; i++) {
            pull(swipe, -200);
            assertTrue(swipe.isLoadingMore());
            waitFor(() -> !swipe.isLoadingMore());
        }
        assertEquals(Arrays.asList(K4, K3), rows(courses, R.id.course_name));
        // A downward pull refreshes while keeping the same filter and sort, so the order is
        // unchanged.
        pull(swipe, 200);
        assertTrue(swipe.isRefreshing());
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(Arrays.asList(K4, K3), rows(courses, R.id.course_name));

        // Tapping the first row only records a start of course details; the intent is checked here
        // and not opened.
        pick(courses, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("k4", intent.getStringExtra("courseId"));
        assertEquals("1", intent.getStringExtra("from"));
    }

    @Test
    public void sortCodesAndCategoryAll() {
        View page = mainTab(R.id.tab_course, CurriculumFragment.class);
        ListView courses = (ListView) page.findViewById(R.id.swipe_target);
        ListView sort = (ListView) page.findViewById(R.id.sort_itme_list);
        ListView direction = (ListView) page.findViewById(R.id.sort_char_itme_list);
        waitFor(() -> courses.getAdapter().getCount() == 6);
        // Each case holds a sort row, a direction row or null, and the six expected names; sort
        // row 0 has no direction to pick, which the GONE check after the loop confirms.
        String[][] cases = {{"1", "1", K5, K3, K2, K6, K1, K4}, {"2", "0", K4, K3, K6, K1, K5, K2},
                {"0", null, K5, K3, K6, K2, K4, K1}};
        for (String[] c : cases) {
            menuTab(page, 1).performClick();
            pick(sort, Integer.parseInt(c[0]));
            if (c[1] != null) {
                pick(direction, Integer.parseInt(c[1]));
            }
            // Elements 2 to 7, the six names, in the order the list must show them.
            List<String> expected = Arrays.asList(c).subList(2, 8);
            waitFor(() -> rows(courses, R.id.course_name).equals(expected));
        }
        assertEquals(View.GONE, direction.getVisibility());
        assertEquals("最新", ((TextView) menuTab(page, 1)).getText().toString());

        ListView top = (ListView) page.findViewById(R.id.itme_list);
        ListView sub = (ListView) page.findViewById(R.id.char_itme_list);
        menuTab(page, 0).performClick();
        // Top category 1 with sub-category 0 shows K2 and K1, and labels the tab with that sub
        // row's text.
        pick(top, 1);
        waitFor(() -> sub.getAdapter().getCount() == 3);
        pick(sub, 0);
        waitFor(() -> rows(courses, R.id.course_name).equals(Arrays.asList(K2, K1)));
        assertEquals("全部", ((TextView) menuTab(page, 0)).getText().toString());
        menuTab(page, 0).performClick();
        // Top row 0 brings back all six courses and hides the sub-category list.
        pick(top, 0);
        waitFor(() -> courses.getAdapter().getCount() == 6);
        assertEquals(View.GONE, sub.getVisibility());
    }

    @Test
    public void courseDetailsTabsAndCartNeedsLogin() throws Exception {
        // The main screen is opened first because the logged-out cart tap moves its pager to the
        // member tab.
        mainTab(R.id.tab_course, CurriculumFragment.class);
        CourseDetailsActivity details = open(CourseDetailsActivity.class, details("k2", "1"));
        View screen = root(details);
        waitFor(() -> K2.equals(text(screen, R.id.cname)));
        assertEquals("公需课", text(screen, R.id.basecourse_type_name));
        assertEquals("生态文明", text(screen, R.id.course_type_name));
        assertEquals("2学时", text(screen, R.id.creditnum));
        // The rating bar only draws its value, so the value is read from its rating field.
        assertEquals(4.0f, drawn(screen.findViewById(R.id.ratingbar), "rating"));
        View strip = screen.findViewById(R.id.course_sliding);
        assertEquals(Arrays.asList("简介", "目录", "评论"), texts(strip));
        RecyclerView lessons = lessons(screen);
        assertEquals(Arrays.asList("生态文明的内涵", "绿色发展路径"), rows(lessons, R.id.item_timeline_content));
        String shown = texts(screen).toString();
        assertTrue(shown, shown.contains("生态文明建设的理念与实践。") && shown.contains("2025公需课科目申报, 讲师介绍, 刘芳"));
        // Comments load when their tab is picked; the single row shows the masked user name.
        tapTab(strip, 2);
        waitFor(() -> screen.findViewById(R.id.comment) != null
                && ((RecyclerView) screen.findViewById(R.id.comment)).getChildCount() == 1);
        RecyclerView comments = (RecyclerView) screen.findViewById(R.id.comment);
        assertEquals("w***g", text(comments.getChildAt(0), R.id.comment_name));
        assertEquals("很有启发。", text(comments.getChildAt(0), R.id.comment_content));

        View add = screen.findViewById(R.id.btn_add_to_cart);
        // Logged out, the button only toasts and moves the main pager to the member tab; after
        // login, the first tap adds the course and a second tap reports that it is already in the
        // cart.
        assertEquals("请先登录", toastAfterClick(add));
        assertEquals(MainActivity.TAB_MEMBER, ((ViewPager) main.findViewById(R.id.main_pager)).getCurrentItem());
        logIn();
        assertEquals("加入成功", toastAfterClick(add));
        assertEquals("课程已加入购物车", toastAfterClick(add));

        screen.findViewById(R.id.shopping_car).performClick();
        ShoppingCarActivity cart = next(details, ShoppingCarActivity.class);
        ListView list = (ListView) root(cart).findViewById(R.id.shopping_car_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals(Collections.singletonList(K2), rows(list, R.id.tv_goods_name));
        // The cart count appears on the details screen's drawn badge and is also kept in
        // preferences under shoppingNum.
        assertEquals(1, drawn(drawn(details, "badge"), "number"));
        assertEquals(1, PreferencesUtils.getInt(details, "shoppingNum"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void commentNamesAreMasked() {
        // The adapter is built on a bare activity and its rows are bound directly, so no server is
        // involved.
        CoureCommetAdapter adapter = new CoureCommetAdapter(Robolectric.buildActivity(Activity.class).get());
        List<CoureCommentBean.DataBean.RowsBean> list = new ArrayList<>();
        for (String name : new String[]{"ab", "abc", "a", ""}) {
            CoureCommentBean.DataBean.RowsBean row = new CoureCommentBean.DataBean.RowsBean();
            row.setUsername(name);
            list.add(row);
        }
        adapter.addll(list);
        RecyclerView.Adapter rows = adapter;
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each row gets a fresh FrameLayout parent and view type 0.
            RecyclerView.ViewHolder holder = rows.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
            rows.bindViewHolder(holder, i);
            shown.add(text(holder.itemView, R.id.comment_name));
        }
        // Traced: ab gives a***, abc gives a***c, a gives a***, and the empty name gives ***; the
        // name's first letter comes before the stars, and its last letter follows them only when
        // the name has three or more letters.
        assertEquals(Arrays.asList("a***", "a***c", "a***", "***"), shown);
    }

    @Test
    public void myCourseLessonPlays() {
        // My courses lists K1 and K5 for the test user; tapping K1 opens its details as from my
        // courses.
        View member = logIn();
        member.findViewById(R.id.my_course).performClick();
        MyCourseActivity mine = next(main, MyCourseActivity.class);
        RecyclerView courses = (RecyclerView) root(mine).findViewById(R.id.swipe_target);
        waitFor(() -> courses.getChildCount() == 2);
        assertEquals(Arrays.asList(K1, K5), rows(courses, R.id.course_name));
        assertEquals("未学习", text(courses.getChildAt(0), R.id.course_amount));
        courses.getChildAt(0).performClick();

        CourseDetailsActivity details = next(mine, CourseDetailsActivity.class);
        View screen = root(details);
        RecyclerView lessons = lessons(screen);
        // Opened from my courses, the details screen starts on pager page 1, the catalogue, and
        // hides the cart button.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.course_viewpager)).getCurrentItem());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_add_to_cart).getVisibility());
        // A lesson tap asks the server, then starts the player and finishes the details screen;
        // waiting on isFinishing means that answer has been handled.
        lessons.getChildAt(0).performClick();
        waitFor(details::isFinishing);

        // peek reads the started intent without removing it, so next can still take it afterwards.
        Intent play = shadowOf(details).peekNextStartedActivity();
        assertEquals("k1", play.getStringExtra("courseId"));
        assertEquals("k1l1", play.getStringExtra("coursewareid"));
        assertEquals("01", play.getStringExtra("studystatus"));
        VideoViewActivity video = next(details, VideoViewActivity.class);
        assertEquals("环境保护法总则", text(root(video), R.id.title));
        VideoView view = (VideoView) video.findViewById(R.id.video_view);
        assertEquals("http://media.edu-portal.example/video/k1-1.mp4", shadowOf(view).getVideoURIString());
        // The player is already in the started state right after it opens.
        assertEquals(ShadowVideoView.START, shadowOf(view).getCurrentVideoState());

        // The stand-in now counts the lesson as played.
        RecyclerView replay = lessons(root(open(CourseDetailsActivity.class, details("k1", "2"))));
        // The first lesson now shows 100% and the second still shows 0%.
        assertEquals(Arrays.asList("100%", "0%"), rows(replay, R.id.item_timeline_time));

        // Left before the play answer comes: the answer finds no screen and starts nothing.
        ActivityController<CourseDetailsActivity> left = Robolectric.buildActivity(CourseDetailsActivity.class,
                details("k5", "2")).setup();
        // The lesson is tapped and the screen is destroyed before the answer is handled.
        lessons(root(left.get())).getChildAt(0).performClick();
        left.pause().stop().destroy();
        // A running-call count of zero means the answer has arrived; waitFor's idles then run
        // whatever it posted, and still no activity was started.
        waitFor(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void lessonTapsAndCartButtonFollowFromLoginAndStatus() {
        // The main screen is needed for the pager check after the logged-out tap.
        mainTab(R.id.tab_course, CurriculumFragment.class);
        // Opened from the course list, lessons are no taps; from my courses a tap needs login.
        RecyclerView listed = lessons(root(open(CourseDetailsActivity.class, details("k1", "1"))));
        ShadowToast.reset();
        listed.getChildAt(0).performClick();
        // This is checked right after the click, with no wait, since a tap from the list must show
        // no toast at all.
        assertNull(ShadowToast.getTextOfLatestToast());
        RecyclerView own = lessons(root(open(CourseDetailsActivity.class, details("k1", "2"))));
        // The same lesson opened from my courses answers a logged-out tap with the login prompt
        // and moves the main pager to the member tab.
        assertEquals("请先登录", toastAfterClick(own.getChildAt(0)));
        assertEquals(MainActivity.TAB_MEMBER, ((ViewPager) main.findViewById(R.id.main_pager)).getCurrentItem());

        // Logged in, an enrolled course has a gray button with nothing behind it.
        logIn();
        View enrolled = root(open(CourseDetailsActivity.class, details("k1", "1")));
        waitFor(() -> K1.equals(text(enrolled, R.id.cname)));
        View add = enrolled.findViewById(R.id.btn_add_to_cart);
        // The enrolled course's button is neither clickable nor given any click listener.
        assertFalse(add.isClickable());
        assertNull(shadowOf(add).getOnClickListener());
    }

    @Test
    public void gatewayDownEndsRefreshAndSays() throws Exception {
        View page = mainTab(R.id.tab_course, CurriculumFragment.class);
        ListView courses = (ListView) page.findViewById(R.id.swipe_target);
        waitFor(() -> courses.getAdapter().getCount() == 6);
        // With the gateway stopped, every later call fails; the refresh must still end, and the
        // six rows must stay.
        Gateway.stop();
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) page.findViewById(R.id.swipeToLoadLayout);
        pull(swipe, 200);
        assertTrue(swipe.isRefreshing());
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(6, courses.getAdapter().getCount());

        ShadowToast.reset();
        // A failed details load shows a toast and hides the progress bar instead of leaving it
        // spinning.
        View screen = root(open(CourseDetailsActivity.class, details("k2", "1")));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("数据拉取失败，请重新进入", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.progressbar).getVisibility());

        ShadowToast.reset();
        // A failed article load shows its own toast text and likewise hides the progress bar.
        View article = root(open(NewsDetailsAcitivity.class, new Intent().putExtra("id", "n4")));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, article.findViewById(R.id.progressbar).getVisibility());

        // Back up, load-more asks for the page after the six shown, not for the first again.
        Constant.HOST = Gateway.start(0);
        // The list is moved to its last row, so it cannot scroll further and the upward pull is
        // taken as load-more.
        courses.setSelection(5);
        waitFor(() -> !courses.canScrollVertically(1));
        pull(swipe, -200);
        assertTrue(swipe.isLoadingMore());
        waitFor(() -> !swipe.isLoadingMore());
        // The count stays at six, so no row was added a second time.
        assertEquals(6, courses.getAdapter().getCount());
    }

    @Test
    public void failedRefreshOfMyCoursesAndNewsKeepsLoadMoreOnItsPage() {
        logIn().findViewById(R.id.my_course).performClick();
        View mine = root(next(main, MyCourseActivity.class));
        RecyclerView courses = (RecyclerView) mine.findViewById(R.id.swipe_target);
        waitFor(() -> courses.getChildCount() == 2);
        ViewPager pager = (ViewPager) mainTab(R.id.tab_news, NewsFragment.class).findViewById(R.id.viewPager);
        waitFor(() -> pager.getChildCount() == 2);
        View news = pager.getChildAt(0);
        RecyclerView first = (RecyclerView) news.findViewById(R.id.swipe_target);
        waitFor(() -> first.getChildCount() == 3);
        // My courses uses the content_view layout as its swipe layout, while the news page uses
        // swipeToLoadLayout.
        List<SwipeToLoadLayout> swipes = Arrays.asList((SwipeToLoadLayout) mine.findViewById(R.id.content_view),
                (SwipeToLoadLayout) news.findViewById(R.id.swipeToLoadLayout));

        // The live host is saved so that both lists can go back to the running gateway after the
        // failed refreshes.
        String host = Constant.HOST;
        Constant.HOST = "http://127.0.0.1:1/edu-gateway"; // nothing listens there: the refreshes fail
        for (SwipeToLoadLayout swipe : swipes) {
            // setRefreshing(true) starts a refresh without a gesture; each one fails against the
            // closed port and must still end.
            swipe.setRefreshing(true);
            waitFor(() -> !swipe.isRefreshing());
        }
        Constant.HOST = host;
        // Load-more then runs against the live gateway again.
        for (SwipeToLoadLayout swipe : swipes) {
            swipe.setLoadingMore(true);
            waitFor(() -> !swipe.isLoadingMore());
        }
        // The counts stay at two and three, so the load-more after the failed refresh added no
        // repeated rows.
        assertEquals(2, courses.getAdapter().getItemCount());
        assertEquals(3, first.getAdapter().getItemCount());
    }

    @Test
    public void errorRepliesSaySoAndCrashNothing() throws Exception {
        // The stand-in has no course k9 and no article n9: it answers an error code and no data.
        View course = root(open(CourseDetailsActivity.class, details("k9", "1")));
        // The wait compares the exact text, since the toast is not reset between these two checks.
        waitFor(() -> "数据拉取失败，请重新进入".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, course.findViewById(R.id.progressbar).getVisibility());
        View article = root(open(NewsDetailsAcitivity.class, new Intent().putExtra("id", "n9")));
        // The exact text is needed here, because the details toast from above would satisfy a
        // plain non-null wait.
        waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, article.findViewById(R.id.progressbar).getVisibility());

        // No sub-categories in the answer: the list is asked for the picked category itself.
        View page = mainTab(R.id.tab_course, CurriculumFragment.class);
        ListView top = (ListView) page.findViewById(R.id.itme_list);
        waitFor(() -> top.getAdapter().getCount() == 4);
        // The switch happens only after the top categories have loaded, so just the later requests
        // reach the failing server and get recorded.
        List<String> asked = failingGateway();
        menuTab(page, 0).performClick();
        pick(top, 2);
        // The recorded request carrying coursetype='c2' is the list request for the picked top
        // category itself.
        waitFor(() -> asked.toString().contains("coursetype='c2'"));
        assertEquals("污染防治", ((TextView) menuTab(page, 0)).getText().toString());

        // News channels answered without data: no tabs, and the user is told.
        ShadowToast.reset();
        // The news tab is opened only now, so its channel request also goes to the failing server.
        View news = mainTab(R.id.tab_news, NewsFragment.class);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
        // No channel came back, so the tab strip shows no texts.
        assertTrue(texts(news.findViewById(R.id.course_sliding)).isEmpty());
    }

    @Test
    public void newsChannelsListsAndArticle() {
        View page = mainTab(R.id.tab_news, NewsFragment.class);
        View strip = page.findViewById(R.id.course_sliding);
        // Two channels come back, and each one gets a tab and a pager page.
        waitFor(() -> texts(strip).size() == 2);
        assertEquals(Arrays.asList("行业动态", "政策法规"), texts(strip));
        ViewPager pager = (ViewPager) page.findViewById(R.id.viewPager);
        waitFor(() -> pager.getChildCount() == 2);
        RecyclerView first = (RecyclerView) pager.getChildAt(0).findViewById(R.id.swipe_target);
        waitFor(() -> first.getChildCount() == 3);
        assertEquals(Arrays.asList("环境监测技能竞赛举行", "空气质量持续改善", "全省环保培训年度计划发布"),
                rows(first, R.id.news_context));
        // Each news row shows its browse count followed by a suffix.
        assertEquals("42人浏览", text(first.getChildAt(0), R.id.news_browsing_number));
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) pager.getChildAt(0).findViewById(R.id.swipeToLoadLayout);
        // The list is scrolled down first, so the upward pull is taken as load-more; the count
        // stays at three, so nothing was added twice.
        first.scrollBy(0, 1000);
        pull(swipe, -200);
        assertTrue(swipe.isLoadingMore());
        waitFor(() -> !swipe.isLoadingMore());
        assertEquals(3, first.getAdapter().getItemCount());

        // Tapping the second tab switches the pager at once, before its list has loaded.
        tapTab(strip, 1);
        assertEquals(1, pager.getCurrentItem());
        RecyclerView second = (RecyclerView) pager.getChildAt(1).findViewById(R.id.swipe_target);
        waitFor(() -> second.getChildCount() == 3);
        assertEquals(Arrays.asList("固体废物污染防治新规", "继续教育学时认定规定", "排污许可管理办法解读"),
                rows(second, R.id.news_context));
        // Tapping the third row of the second channel starts the article from the main activity,
        // which hosts the news fragment.
        second.getChildAt(2).performClick();

        NewsDetailsAcitivity article = next(main, NewsDetailsAcitivity.class);
        View screen = root(article);
        waitFor(() -> "排污许可管理办法解读".equals(text(screen, R.id.news_title)));
        assertEquals("2025-01-20 08:30:00", text(screen, R.id.news_title_time));
        assertEquals("法规处", text(screen, R.id.news_title_type));
        WebView content = (WebView) screen.findViewById(R.id.news_context);
        // The article body is loaded into the WebView as HTML, read back from the shadow's last
        // loadDataWithBaseURL call.
        assertEquals("<p>办法明确了许可申请与监管要求。</p>", shadowOf(content).getLastLoadDataWithBaseURL().data);
    }
}
