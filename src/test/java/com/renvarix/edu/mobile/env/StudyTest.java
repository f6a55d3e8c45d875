/*
 * Runs the study archives, my-exams and my-declarations screens against the gateway, logging in by
 * a direct /rest/auth call rather than through the login screen. open builds each activity,
 * records its controller for teardown and runs the looper briefly; until repeats that looper run
 * between polls, so delayed posts and new list rows happen while a test waits. Exam helpers find
 * pager pages by their "n/total" counter, tap options by visible text, and read the result from
 * the first dialog that differs from the one last seen. Constant.isLogin, Constant.HOST and App's
 * login bean are shared with the app, so tests restore what they change.
 */
package com.renvarix.edu.mobile.env;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renvarix.edu.mobile.env.adapter.ReExaminationAdapter;
import com.renvarix.edu.mobile.env.bean.DeclareBean;
import com.renvarix.edu.mobile.env.bean.LoginBean;
import com.renvarix.edu.mobile.env.bean.ReExaminationBean;
import com.renvarix.edu.mobile.env.callback.JsonGenericsSerializator;
import com.renvarix.edu.mobile.env.constant.Constant;
import com.renvarix.edu.mobile.env.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.env.okHttp.callback.GenericsCallback;
import com.renvarix.edu.mobile.env.ui.App;
import com.renvarix.edu.mobile.env.ui.activity.DeclareInfoActivity;
import com.renvarix.edu.mobile.env.ui.activity.ElectiveActivity;
import com.renvarix.edu.mobile.env.ui.activity.ExaminationActivity;
import com.renvarix.edu.mobile.env.ui.activity.MyDeclareActivity;
import com.renvarix.edu.mobile.env.ui.activity.MyExaminationActivity;
import com.renvarix.edu.mobile.env.ui.activity.ProfessionalActivity;
import com.renvarix.edu.mobile.env.ui.activity.PublicNeedsActivity;
import com.renvarix.edu.mobile.env.utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import gateway.Gateway;
import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 13-15: study archives, my exams, my declarations; and the rules they rest on. */
public class StudyTest extends AppTestBase {
    /**
     * Names of two courses the lists show; tapping the K5 row starts the exam for course k5.
     */
    static final String K1 = "环境保护法律法规解读", K5 = "固体废物资源化利用";
    /**
     * qtype values that the answer-sheet test puts into its JSON to mark one multiple question and
     * one judge question.
     */
    static final String MULTIPLE = "4af04def240565d1012405e560a40007", JUDGE = "4af04def240565d1012405e597830008";

    /**
     * Controllers of opened screens, destroyed newest first after each test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).destroy();
        }
        // The login flag is static; resetting it keeps it from carrying into the next test.
        Constant.isLogin = false;
    }

    @Test
    public void studyArchivesShowTheYearsOfEachPage() {
        login();
        List<Class<? extends Activity>> pages = Arrays.asList(PublicNeedsActivity.class, ProfessionalActivity.class,
                ElectiveActivity.class);
        List<String> titles = Arrays.asList("公需", "专业", "选修");
        for (int i = 0; i < pages.size(); i++) {
            Activity page = open(pages.get(i), null);
            View root = page.getWindow().getDecorView();
            // The 2025 heading shows once the list is filled, and the 2026 heading must come
            // before it.
            until(() -> texts(root).contains("2025年申报情况"));
            List<String> shown = texts(root);
            assertTrue(shown.contains(titles.get(i)));
            assertTrue(shown.indexOf("2026年申报情况") < shown.indexOf("2025年申报情况"));
            // The publicneeds_text field shows 0 on each of the three pages.
            assertEquals("0", text(page.findViewById(R.id.publicneeds_text)));
        }
    }

    @Test
    public void myExamsFailThenViewAnswersRetakeAndPass() {
        login();
        MyExaminationActivity list = open(MyExaminationActivity.class, null);
        View all = page(list, 0);
        until(() -> texts(all).contains(K5));
        assertTrue(texts(all).containsAll(Arrays.asList(K1, "已通过", "查看答案", "未考试")));
        // Tab labels sit in the course_sliding strip; this tab is page 1, whose list leaves out
        // the course already passed.
        clickText(list.findViewById(R.id.course_sliding), "未考试");
        View notTaken = page(list, 1);
        until(() -> texts(notTaken).contains(K5));
        assertFalse(texts(notTaken).contains(K1));
        clickText(notTaken, K5);
        Intent take = shadowOf(list).getNextStartedActivity();
        // The list starts the exam with the course id and status 01; the tests below use 02 to
        // open the answer view instead.
        assertEquals("k5", take.getStringExtra("courseid"));
        assertEquals("01", take.getStringExtra("examstatus"));

        ExaminationActivity first = open(ExaminationActivity.class, take);
        TextView clock = first.findViewById(R.id.edit_delete_text);
        // The clock starts from the 30-minute limit; its first tick may come before or after the exam's answer.
        until(() -> clock.getVisibility() == View.VISIBLE && text(clock).matches("(30:00|29:\\d\\d|28:5\\d)"));
        // Submitting with nothing picked on any page scores 0 and fails.
        assertEquals("很遗憾，您考试分数为0分,未通过考试", submit(first, new String[0], new String[0], new String[0]));

        // A fresh list screen loads again, so the failed exam now shows under the failed tab, page
        // 2.
        MyExaminationActivity again = open(MyExaminationActivity.class, null);
        clickText(again.findViewById(R.id.course_sliding), "未通过");
        View failed = page(again, 2);
        until(() -> texts(failed).contains(K5));
        clickText(failed, K5);
        ExaminationActivity answers = open(ExaminationActivity.class, shadowOf(again).getNextStartedActivity());
        // The answer view shows a visible retake button, and each page shows the right option in
        // correct.
        until(() -> answers.findViewById(R.id.reExamination).getVisibility() == View.VISIBLE
                && examPage(answers, 0) != null);
        assertEquals("C", text(examPage(answers, 0).findViewById(R.id.correct)));
        // Remembers the latest dialog so newDialog waits for a different one.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(answers.findViewById(R.id.reExamination));
        Dialog ask = newDialog(before);
        assertTrue(texts(ask.getWindow().getDecorView()).contains("您是否要重新考试?"));
        tap(((android.support.v7.app.AlertDialog) ask).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent retake = shadowOf(answers).getNextStartedActivity();
        // Confirming the retake starts the exam again with status 01 and closes the answer view.
        assertEquals("01", retake.getStringExtra("examstatus"));
        assertTrue(answers.isFinishing());

        ExaminationActivity second = open(ExaminationActivity.class, retake);
        // One list per page: C for the single question, A and B for the multiple, and the judge
        // word for the last, scoring 100.
        assertEquals("恭喜您，考试分数为100分,且通过考试",
                submit(second, new String[]{"C.有害垃圾"}, new String[]{"A.堆肥", "B.再生利用"}, new String[]{"错误"}));

        MyExaminationActivity last = open(MyExaminationActivity.class, null);
        clickText(last.findViewById(R.id.course_sliding), "已通过");
        View passed = page(last, 3);
        // Both courses now show under the passed tab.
        until(() -> texts(passed).contains(K5) && texts(passed).contains(K1));
    }

    @Test
    public void myDeclarationsDeclareACourseThenFilterByYear() {
        login();
        // Granting the phone-state permission up front lets the save go straight to the gateway.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MyDeclareActivity list = open(MyDeclareActivity.class, null);
        View all = page(list, 0);
        until(() -> texts(all).contains(K1) && texts(all).contains(K5));
        assertTrue(texts(all).contains("未申报"));
        clickText(all, K1);
        Intent declare = shadowOf(list).getNextStartedActivity();
        DeclareInfoActivity info = open(DeclareInfoActivity.class, declare);
        // The form shows the course's applicable years and the logged-in user's name.
        assertTrue(texts(info.getWindow().getDecorView()).containsAll(Arrays.asList("适用年度:2025,2026", "张明")));
        tap(info.findViewById(R.id.declare_year));
        // The year field opens a YearPicker dialog; pick chooses from its list.
        pick("2025");
        assertEquals("2025", text(info.findViewById(R.id.declare_year)));
        tap(info.findViewById(R.id.save_delare));
        until(info::isFinishing);
        // A successful save closes the form and toasts success.
        assertEquals("申报成功", ShadowToast.getTextOfLatestToast());

        MyDeclareActivity again = open(MyDeclareActivity.class, null);
        View all2 = page(again, 0);
        TextView years = again.findViewById(R.id.years);
        // The year filter shows only once the lists are in, so the wait covers both.
        until(() -> years.getVisibility() == View.VISIBLE && texts(all2).contains(K1) && texts(all2).contains(K5));
        tap(years);
        pick("2026");
        assertEquals("2026", text(years));
        // Filtering by 2026 drops the course just declared for 2025 and keeps the other.
        until(() -> texts(all2).contains(K5) && !texts(all2).contains(K1));
        clickText(again.findViewById(R.id.course_sliding), "申报成功");
        // Tab 3 lists only the declared course, marked as declared.
        View declared = page(again, 3);
        until(() -> texts(declared).contains(K1));
        assertFalse(texts(declared).contains(K5));
        assertTrue(texts(declared).contains("申报成功"));
    }

    @Test
    public void examTimeoutDialogSubmitsTheAnswersSoFar() throws Exception {
        login();
        ExaminationActivity exam = open(ExaminationActivity.class, examIntent("k5", "01"));
        // The progress bar hides once the exam has loaded, so the clock is running before its
        // fields are changed.
        until(() -> exam.findViewById(R.id.progressbar).getVisibility() == View.GONE);
        // A 30-minute clock: set it to its last second instead of waiting.
        setInt(exam, "minute", 0);
        setInt(exam, "second", 1);
        // With minute 0 and second 1, the next tick reaches 00:00, turns the clock red and raises
        // the timeout dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        Dialog timeout = newDialog(before);
        assertEquals("您的答题时间结束,是否提交试卷?", text(timeout.findViewById(R.id.dialog_content)));
        TextView clock = exam.findViewById(R.id.edit_delete_text);
        assertEquals("00:00", text(clock));
        assertEquals(Color.RED, clock.getCurrentTextColor());
        // Confirming submits whatever was answered, which is nothing here, so the score is 0.
        tap(timeout.findViewById(R.id.dialog_sure));
        assertEquals("很遗憾，您考试分数为0分,未通过考试", result(exam, timeout));
        // the submission carries back the exam's configuration as doexam gave it
        JsonObject config = new Gson().fromJson(exam.body(), JsonObject.class).getAsJsonObject("configDto");
        assertEquals("30", config.get("examtime").getAsString());
        assertEquals("60", config.get("exampasspoint").getAsString());
    }

    @Test
    public void examSubmitThatFailsSaysSoAndTheExamGoesOn() {
        login();
        ExaminationActivity exam = open(ExaminationActivity.class, examIntent("k5", "01"));
        until(() -> examPage(exam, 0) != null);
        // Keeps the real host so the second try can go back to it.
        String host = Constant.HOST;
        Constant.HOST = "http://127.0.0.1:1/edu-gateway"; // nothing listens there
        Dialog before = ShadowDialog.getLatestDialog();
        answer(exam, new String[]{"C.有害垃圾"}, new String[]{"A.堆肥", "B.再生利用"}, new String[]{"错误"});
        // The failed send toasts and hides the progress bar, and the clock still changes
        // afterwards, so the exam goes on.
        until(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, exam.findViewById(R.id.progressbar).getVisibility());
        TextView clock = exam.findViewById(R.id.edit_delete_text);
        String shown = text(clock);
        until(() -> !shown.equals(text(clock)));
        // the answers are still there for a second try
        Constant.HOST = host;
        // Tapping submit on the last page resends the same answers, now to the real host.
        tap(examPage(exam, 2).findViewById(R.id.activity_prepare_test_nextLayout));
        // before dates from before the failed send, so the result dialog is the first new one
        // since then.
        assertEquals("恭喜您，考试分数为100分,且通过考试", result(exam, before));
    }

    @Test
    public void examClockStaysStillWhenTheExamFailsToLoadInTheAnswerViewsAndBehindTheLeaveDialog() throws Exception {
        login();
        String host = Constant.HOST;
        Constant.HOST = "http://127.0.0.1:1/edu-gateway"; // nothing listens there
        ExaminationActivity failed = open(ExaminationActivity.class, examIntent("k5", "01"));
        until(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, failed.findViewById(R.id.progressbar).getVisibility());
        Constant.HOST = host;
        // Status 02 opens k1's answer view, whose clock is not expected to move.
        ExaminationActivity sheet = open(ExaminationActivity.class, examIntent("k1", "02"));
        until(() -> examPage(sheet, 0) != null);
        // A live exam, held still by the leave dialog opened over it next.
        ExaminationActivity held = open(ExaminationActivity.class, examIntent("k1", "01"));
        until(() -> examPage(held, 0) != null);
        tap(held.findViewById(R.id.more_back));
        Dialog leave = ShadowDialog.getLatestDialog();
        assertEquals("您要结束本次考试吗？", text(leave.findViewById(R.id.dialog_content)));
        // leaving the app briefly and coming back
        for (ActivityController<?> screen : opened) {
            // Pausing and resuming every screen must not start clocks that were stopped.
            screen.pause().resume();
        }
        settle();
        List<TextView> clocks = new ArrayList<>();
        List<String> shown = new ArrayList<>();
        for (Activity screen : Arrays.asList(failed, sheet, held)) {
            clocks.add(screen.findViewById(R.id.edit_delete_text));
            shown.add(text(clocks.get(clocks.size() - 1)));
        }
        // Both real time and looper time pass, so a clock running on either would have changed its
        // text.
        Thread.sleep(1500);
        settle();
        for (int i = 0; i < clocks.size(); i++) {
            assertEquals(shown.get(i), text(clocks.get(i)));
        }
        // Cancelling the leave dialog lets the held exam's clock run again.
        tap(leave.findViewById(R.id.dialog_cancle));
        until(() -> !shown.get(2).equals(text(clocks.get(2))));
    }

    @Test
    public void examLeftWhileTheAnswersAreSentShowsNoResult() {
        login();
        ExaminationActivity exam = open(ExaminationActivity.class, examIntent("k5", "01"));
        // Reaches the last page by tapping next on the first two without answering.
        for (int i = 0; i < 2; i++) {
            final int n = i;
            until(() -> examPage(exam, n) != null);
            tap(examPage(exam, n).findViewById(R.id.activity_prepare_test_nextLayout));
        }
        until(() -> examPage(exam, 2) != null);
        // 提交, then back and 退出 before the score comes
        examPage(exam, 2).findViewById(R.id.activity_prepare_test_nextLayout).performClick();
        exam.findViewById(R.id.more_back).performClick();
        Dialog leave = ShadowDialog.getLatestDialog();
        leave.findViewById(R.id.dialog_sure).performClick();
        assertTrue(exam.isFinishing());
        // Once the answer has come back, no result dialog may appear: the leave dialog is still
        // the latest one.
        waitFor(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        settle();
        assertEquals(leave, ShadowDialog.getLatestDialog());
    }

    @Test
    public void examScoresEachQuestionTypeByTheLastChoices() {
        login();
        // single and judge keep only the last choice; a second tap on a multiple option takes it back
        ExaminationActivity k5 = open(ExaminationActivity.class, examIntent("k5", "01"));
        // For k5: the last single pick C, the multiple set A and B with C tapped on and off, and
        // the last judge word count, giving 100.
        assertEquals("恭喜您，考试分数为100分,且通过考试", submit(k5,
                new String[]{"A.厨余垃圾", "C.有害垃圾"},
                new String[]{"A.堆肥", "B.再生利用", "C.露天焚烧", "C.露天焚烧"},
                new String[]{"正确", "错误"}));
        // wrong single, a multiple answer short of one option, right judge: 30 of 100
        ExaminationActivity k1 = open(ExaminationActivity.class, examIntent("k1", "01"));
        assertEquals("很遗憾，您考试分数为30分,未通过考试", submit(k1,
                new String[]{"B.仅企业"}, new String[]{"A.保护优先"}, new String[]{"正确"}));
    }

    @Test
    public void examAndDeclareListsAnsweredAfterTheScreenClosed() throws Exception {
        login();
        App.getInstance().getLoginBean().getData().setToken("taken-over"); // the gateway answers "100"
        // Each call opens a list screen while the gateway holds its replies, destroys it, then
        // releases them; the last call cancels the requests instead. The test passes only if those
        // late callbacks throw nothing.
        closeBeforeTheAnswers(MyExaminationActivity.class, false);
        closeBeforeTheAnswers(MyDeclareActivity.class, false);
        closeBeforeTheAnswers(MyExaminationActivity.class, true);
    }

    @Test
    public void answerSheetShowsTheRightOptionsAsSortedLettersOrJudgeWords() {
        login();
        ExaminationActivity sheet = open(ExaminationActivity.class, examIntent("k1", "02"));
        until(() -> examPage(sheet, 0) != null);
        // For status 02 of a course not failed, the retake button stays hidden.
        assertEquals(View.GONE, sheet.findViewById(R.id.reExamination).getVisibility());
        // convertanswers lists the right option ids in any order; the adapter shows their letters
        // sorted, so "o3,o1" shows as "A,C". For the judge question, the right option shows as a
        // word rather than its type code.
        String json = "{code:'000',data:{courseid:'x',questionList:["
                + "{qtype:'" + MULTIPLE + "',convertcontent:'q',convertanswers:'o3,o1',optionList:["
                + "{id:'o1',optiontype:'A',opcontent:'a'},{id:'o2',optiontype:'B',opcontent:'b'},"
                + "{id:'o3',optiontype:'C',opcontent:'c',selected:'selected'}]},"
                + "{qtype:'" + JUDGE + "',convertcontent:'q',convertanswers:'j2',optionList:["
                + "{id:'j1',optiontype:'01',opcontent:'x'},{id:'j2',optiontype:'02',opcontent:'y'}]}]}}";
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // One inflated page per question, in question order.
            pages.add(sheet.getLayoutInflater().inflate(R.layout.vote_submit_viewpager_item, null));
        }
        ReExaminationAdapter adapter = new ReExaminationAdapter(sheet, pages, "02",
                new Gson().fromJson(json, ReExaminationBean.class));
        FrameLayout container = new FrameLayout(sheet);
        // instantiateItem fills each page's correct field from its question.
        adapter.instantiateItem(container, 0);
        adapter.instantiateItem(container, 1);
        assertEquals("A,C", text(pages.get(0).findViewById(R.id.correct)));
        assertEquals("错误", text(pages.get(1).findViewById(R.id.correct)));
    }

    @Test
    public void declareFormAsksForPermissionThenEachEmptyFieldThenShowsTheRefusal() {
        login();
        // A declaration record built by hand for course k5, status 01, years 2025 and 2026.
        DeclareBean.DataBean.CreditListBean record = new DeclareBean.DataBean.CreditListBean();
        record.setId("k5");
        record.setUserid("u1");
        record.setCourseid("k5");
        record.setCoursename(K5);
        record.setCreditstatus("01");
        record.setReportyear("2025,2026");
        DeclareInfoActivity info = open(DeclareInfoActivity.class,
                new Intent().putExtra("position", 1).putExtra("data", record));
        View save = info.findViewById(R.id.save_delare);
        // Without the permission the first save requests phone state; a denied result toasts that
        // declaring cannot go on.
        tap(save);
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(info).getLastRequestedPermission().requestedPermissions[0]);
        info.onRequestPermissionsResult(5, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("没有授权IMEI信息无法申报", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        int[] fields = {R.id.name, R.id.ids, R.id.work_monad};
        String[] values = {"张明", "440101199001011234", "市生态环境局"};
        String[] toasts = {"真实姓名", "身份证号", "工作单位"};
        // Each save with a field empty toasts that field's label; filling it lets the next save
        // reach the next check, in the order name, ID number, workplace, then year.
        for (int i = 0; i < fields.length; i++) {
            tap(save);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            ((TextView) info.findViewById(fields[i])).setText(values[i]);
        }
        tap(save);
        assertEquals("请选择申报年份", ShadowToast.getTextOfLatestToast());
        tap(info.findViewById(R.id.declare_year));
        pick("2025");
        Dialog before = ShadowDialog.getLatestDialog();
        tap(save);
        // With every field set, the gateway refuses the declaration: a dialog explains it, the
        // form stays open and save stays visible.
        Dialog refusal = newDialog(before);
        assertTrue(texts(refusal.getWindow().getDecorView()).contains("课程考试未通过，申报失败"));
        assertEquals(View.VISIBLE, save.getVisibility());
        assertFalse(info.isFinishing());

        // sent again, and the screen left before the refusal comes: no dialog on the closed screen
        refusal.dismiss();
        // performClick without settling, then back, so the refusal comes after the screen is
        // finishing and must not raise a new dialog.
        save.performClick();
        info.onBackPressed();
        until(() -> info.findViewById(R.id.progressbar).getVisibility() == View.GONE);
        assertTrue(info.isFinishing());
        assertEquals(refusal, ShadowDialog.getLatestDialog());
    }

    // ---- helpers ----

    /** The state LoginFragment sets after a /rest/auth answer of 000. */
    private void login() {
        // A one-element array lets the anonymous callback hand its answer back to this method.
        final LoginBean[] answer = new LoginBean[1];
        Map<String, String> params = new HashMap<>();
        params.put("body", "{\"account\":\"test\", \"password\":\"123456\", \"captcha\":\"\", \"mid\":\"t5\"}");
        params.put("siteId", Constant.SITEID);
        params.put("mid", "t5");
        // Uses the app's own client and serializer, so the LoginBean is parsed as the app parses
        // it.
        OkHttpUtils.post().url(Utils.andUrl("/rest/auth")).params(params).build()
                .execute(new GenericsCallback<LoginBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(LoginBean response, int id) {
                        answer[0] = response;
                    }
                });
        waitFor(() -> answer[0] != null);
        assertEquals("000", answer[0].getCode());
        App.getInstance().setLoginBean(answer[0]);
        Constant.isLogin = true;
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        // Running the looper after setup lets work posted from onCreate and onResume happen before
        // the test reads views.
        settle();
        return controller.get();
    }

    /** The intent MyExaminationAdapter starts the exam screen with. */
    private static Intent examIntent(String courseid, String examstatus) {
        // Both extras go in as strings in a Bundle, under the keys courseid and examstatus.
        Bundle bundle = new Bundle();
        bundle.putString("courseid", courseid);
        bundle.putString("examstatus", examstatus);
        return new Intent().putExtras(bundle);
    }

    /** Answers page by page (tapping the option texts given), taps 提交 and returns the result dialog's text. */
    private String submit(ExaminationActivity exam, String[]... picks) {
        // Waits for the first page before recording the latest dialog, so only a dialog raised by
        // the submission counts.
        until(() -> examPage(exam, 0) != null);
        Dialog before = ShadowDialog.getLatestDialog();
        answer(exam, picks);
        return result(exam, before);
    }

    /** Answers page by page (tapping the option texts given) and taps 提交. */
    private void answer(ExaminationActivity exam, String[]... picks) {
        for (int i = 0; i < picks.length; i++) {
            final int n = i;
            until(() -> examPage(exam, n) != null);
            View page = examPage(exam, i);
            for (String pick : picks[i]) {
                clickText(page, pick);
            }
            // Every page but the last shows 下一题 and the last shows 提交, so picks must hold one
            // entry per question.
            assertEquals(i == picks.length - 1 ? "提交" : "下一题", text(page.findViewById(R.id.menu_bottom_nextTV)));
            tap(page.findViewById(R.id.activity_prepare_test_nextLayout));
        }
    }

    /**
     * Opens the screen while the gateway holds its answers, closes it, then lets the answers come (or, with fail,
     * the requests fail).
     */
    private void closeBeforeTheAnswers(Class<? extends Activity> type, boolean fail) throws Exception {
        // The gateway's static lock is read by reflection; while this block holds it, the gateway
        // cannot send its answers.
        Field lock = Gateway.class.getDeclaredField("lock");
        lock.setAccessible(true);
        synchronized (lock.get(null)) {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, null).setup();
            // Two running calls mean the screen's requests have reached the gateway before the
            // screen is destroyed.
            until(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() >= 2);
            screen.destroy();
            if (fail) {
                // Cancelling while the lock is held makes the waiting calls fail instead of
                // answering.
                OkHttpUtils.getOkHttpClient().dispatcher().cancelAll();
            }
        }
        // Once the lock is released the calls finish, and the looper run then delivers their
        // callbacks to the closed screen.
        waitFor(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        settle();
    }

    private String result(ExaminationActivity exam, Dialog before) {
        // The message is read before the positive button closes the exam.
        Dialog dialog = newDialog(before);
        String message = text(dialog.findViewById(android.R.id.message));
        tap(((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(exam.isFinishing());
        return message;
    }

    /** The exam page showing question n (0-based), once the pager has made it. */
    private static View examPage(ExaminationActivity exam, int n) {
        ViewGroup pager = exam.findViewById(R.id.vote_submit_viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            String total = text(pager.getChildAt(i).findViewById(R.id.activity_prepare_test_totalTv));
            // The counter reads n+1 then a slash: "3/3" for n = 2. The slash keeps question 1 from
            // matching "10/...".
            if (total.startsWith((n + 1) + "/")) {
                return pager.getChildAt(i);
            }
        }
        // Null while the pager has not yet made that page; callers wait on it.
        return null;
    }

    /** The view of the fragment on tab i. */
    private static View page(Activity activity, int i) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** Chooses the named year in the YearPicker dialog. */
    private static void pick(String year) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = dialog.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are compared as strings, so the picker's rows must hold year strings.
            if (year.equals(list.getAdapter().getItem(i))) {
                // performItemClick with a null view runs the list's item click listener as a tap
                // on that row would.
                list.performItemClick(null, i, i);
                settle();
                return;
            }
        }
        throw new AssertionError("no year " + year);
    }

    private static Dialog newDialog(Dialog before) {
        // Accepts any dialog other than before, so a dialog already showing is not mistaken for
        // the new one.
        until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the nearest clickable view around the visible text. */
    private static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no " + text + " in " + texts(root));
        }
        // Climbs from the matching text to the first ancestor that has a click listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    private static View find(View view, String text) {
        // Hidden subtrees are skipped, so a text on a hidden view or under a hidden parent is not
        // found.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Exact match; the first match in depth-first order wins.
        if (view instanceof TextView && text.equals(text(view))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void tap(View view) {
        view.performClick();
        // Each tap is followed by a looper run, so the click's effects are in place for the next
        // check.
        settle();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void setInt(Object target, String name, int value) throws Exception {
        // getDeclaredField sees only fields declared on the runtime class itself, not inherited
        // ones.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.setInt(target, value);
    }

    /** Runs the main looper a little past now, so layout passes and delayed posts happen. */
    private static void settle() {
        // 100 ms of looper time, so delayed posts due within that window run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** waitFor, letting the looper's clock run so the screens lay out their new rows meanwhile. */
    private static void until(Callable<Boolean> condition) {
        // The looper is run inside the condition, so every poll also advances the screens;
        // otherwise a wait for a new row would never see it laid out.
        waitFor(() -> {
            settle();
            return condition.call();
        });
    }
}
