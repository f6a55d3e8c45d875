/*
 * Runs a timed course exam or shows its reference answers, chosen by the "examstatus" intent
 * extra, with one inflated ViewPager page per question. Questions, answers and the exam config
 * come from POST requests that send the login token. A java.util.Timer posts a message every
 * second to handlerTime, which counts the shared minute and second fields down on the main thread
 * and opens the timeout dialog at 00:00. Starting and stopping that timer goes through
 * handlerStopTime, driven by onPause, onResume, the back key, the dialogs and the submit
 * callbacks, with isPause keeping it stopped while the leave dialog is open. Submitting turns the
 * adapter's answers and the stored config into a JSON body, posts it and shows the score in a
 * dialog that closes the screen.
 */
package com.renvarix.edu.mobile.env.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.adapter.ExaminationSubmitAdapter;
import com.renvarix.edu.mobile.env.adapter.ReExaminationAdapter;
import com.renvarix.edu.mobile.env.bean.ExaminationBean;
import com.renvarix.edu.mobile.env.bean.MessageDataEvent;
import com.renvarix.edu.mobile.env.bean.QuestionList;
import com.renvarix.edu.mobile.env.bean.ReExaminationBean;
import com.renvarix.edu.mobile.env.callback.JsonGenericsSerializator;
import com.renvarix.edu.mobile.env.constant.Constant;
import com.renvarix.edu.mobile.env.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.env.okHttp.callback.GenericsCallback;
import com.renvarix.edu.mobile.env.ui.App;
import com.renvarix.edu.mobile.env.utils.Utils;
import com.renvarix.edu.mobile.env.widget.viewpager.ReaderViewPager;
import com.renvarix.edu.mobile.env.widget.viewpager.ViewPagerScroller;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

//题目页面
public class ExaminationActivity extends BaseActivity {
    Dialog builderSubmit;
    @BindView(R.id.vote_submit_relative)
    RelativeLayout voteSubmitRelative;
    @BindView(R.id.vote_submit_linear_dot)
    LinearLayout voteSubmitLinearDot;
    @BindView(R.id.vote_submit_viewpager)
    ReaderViewPager voteSubmitViewpager;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.more_back)
    LinearLayout back;
    @BindView(R.id.shopping_car)
    RelativeLayout shoppingcar;
    /**
     * Container of the countdown clock; examination() shows it when an exam loads, and the
     * answer-sheet load hides it.
     */
    @BindView(R.id.edit_delete)
    LinearLayout edit_delete;
    /**
     * Loading indicator; uploadExamination shows it, and the load callbacks and the submit result
     * or error hide it.
     */
    @BindView(R.id.progressbar)
    LinearLayout progressbar;
    /**
     * One inflated page view per question, appended by the load callbacks and handed to whichever
     * pager adapter is built.
     */
    List<View> viewItems = new ArrayList<>();
    @BindView(R.id.edit_delete_text)
    TextView edit_delete_text;
    private String isPerfectData = "1";
    private String errorMsg = "";

    ExaminationSubmitAdapter pagerAdapter;
    ReExaminationAdapter reExaminationAdapter;
    @BindView(R.id.reExamination)
    RelativeLayout reExamination;
    private ProgressDialog progressDialog;
    private String pageCode;
    private int pageScore;

    /**
     * JSON array text of the submitted answers, built by uploadExamination and spliced into body()
     * without quotes.
     */
    String question;
    /**
     * Countdown state shared by the timer ticks and the exam load: examination() overwrites minute
     * with the server time limit minus one, and second runs from 59 down to 0 within each minute.
     */
    int minute = 29;
    int second = 0;
    /**
     * Created by startTime and dropped by stopTime; a cancelled Timer cannot take new tasks and a
     * TimerTask can be scheduled only once, so every restart needs fresh objects.
     */
    Timer timer;
    TimerTask timerTask;
    /**
     * True while the leave dialog is open and after a failed or answer-only load; onResume and a
     * failed submit restart the clock only when it is false.
     */
    boolean isPause = false;
    String dateStr = "";
    String siteId = Constant.SITEID;
    /**
     * Questions of the current exam, replaced wholesale on each successful load; its size sets how
     * many answers uploadExamination writes into the array.
     */
    List<ExaminationBean.DataBean.QuestionListBean> questionListBeen = new ArrayList<>();

    /**
     * Counts ticks that arrive at 00:00, so the timeout dialog opens on the first one only.
     */
    int isFirst;


    /**
     * Created on the main thread, so it can update views; the timer thread posts one message per
     * second here, and each message moves the clock back one second and redraws it as mm:ss with
     * zero padding.
     */
    Handler handlerTime = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            // The clock turns red for the last minute, while minute is 0.
            if (minute < 1) {
                edit_delete_text.setTextColor(Color.RED);
            } else {
                edit_delete_text.setTextColor(Color.WHITE);
            }

            if (minute == 0) {
                if (second == 0) {
                    isFirst++;
                    // Repeat arrivals at 00:00 do not open a second dialog.
                    if (isFirst == 1) {
                        showTimeOutDialog(true, "0");
                    }
                    edit_delete_text.setText("00:00");
                    // Time is up, so ticking stops and the dialog decides between submitting and
                    // leaving.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    if (timerTask != null) {
                        timerTask = null;
                    }
                } else {
                    // Last minute: only seconds count down, e.g. 0:11 shows "00:10" and 0:10 shows
                    // "00:09".
                    second--;
                    if (second >= 10) {
                        edit_delete_text.setText("0" + minute + ":" + second);
                    } else {
                        edit_delete_text.setText("0" + minute + ":0" + second);
                    }
                }
            } else {
                // Minute boundary: e.g. minute 10, second 0 becomes minute 9, second 59, shown as
                // "09:59".
                if (second == 0) {
                    second = 59;
                    minute--;
                    if (minute >= 10) {
                        edit_delete_text.setText(minute + ":" + second);
                    } else {
                        edit_delete_text.setText("0" + minute + ":" + second);
                    }
                } else {
                    // Ordinary tick: e.g. 12:05 shows "12:04" and 3:30 shows "03:29".
                    second--;
                    if (second >= 10) {
                        if (minute >= 10) {
                            edit_delete_text.setText(minute + ":" + second);
                        } else {
                            edit_delete_text.setText("0" + minute + ":" + second);
                        }
                    } else {
                        if (minute >= 10) {
                            edit_delete_text.setText(minute + ":0" + second);
                        } else {
                            edit_delete_text.setText("0" + minute + ":0" + second);
                        }

                    }
                }
            }
            return false;
        }
    });
    /**
     * Mode from the launching intent: "01" takes the exam, "02" and "03" show reference answers,
     * and "03" also offers a retake.
     */
    String examstatus;
    /**
     * Course whose exam is loaded; sent inside the toString() body and in body().
     */
    String courseid;

    @Override
    protected int getLayoutResId() {
        return R.layout.examination_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields; it has to run before any of them is touched below.
        ButterKnife.bind(this);
        title.setVisibility(View.VISIBLE);
        title.setText("考试");
        back.setVisibility(View.VISIBLE);
        shoppingcar.setVisibility(View.GONE);

        // Both extras are read without checks: a missing extras bundle throws here, and a null
        // examstatus throws in the switch statements that read it.
        courseid = getIntent().getExtras().getString("courseid");
        examstatus = getIntent().getExtras().getString("examstatus");
        Logger.d("CourseId", courseid);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // During an exam the back arrow holds the clock and asks before leaving; the
                // answer views just close.
                switch (examstatus) {
                    case "01":
                        isPause = true;
                        showTimeOutDialog(true, "1");
                        Message message = new Message();
                        message.what = 0;
                        // The stop runs as a queued main-thread message through handlerStopTime,
                        // after the dialog is already showing.
                        handlerStopTime.sendMessage(message);
                        break;
                    case "03":
                        finish();
                        break;
                    case "02":

                        finish();
                        break;
                }
            }
        });


        // Swaps in the custom scroller before getdata builds any pages.
        initViewPagerScroll();
        getdata();

    }

    protected void showSubmitDialog() {
        builderSubmit = new Dialog(this, R.style.dialog);
        builderSubmit.setContentView(R.layout.my_dialog);
        TextView tvTitle = (TextView) builderSubmit.findViewById(R.id.dialog_title);
        TextView tvContent = (TextView) builderSubmit.findViewById(R.id.dialog_content);
        tvContent.setText("提交成功，感谢您的参与!");
        Button btnCancle = (Button) builderSubmit.findViewById(R.id.dialog_cancle);
        Button btnSure = (Button) builderSubmit.findViewById(R.id.dialog_sure);
        btnSure.setVisibility(View.GONE);
        btnCancle.setVisibility(View.GONE);

        builderSubmit.setCanceledOnTouchOutside(false);
        builderSubmit.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        builderSubmit.show();

    }

    @OnClick(R.id.reExamination)
    public void reExamination() {
        // Retake from the "03" answer view: starts a fresh instance of this activity in exam mode
        // for the course named in the loaded answer data, then finishes this one so back does not
        // return to the answers.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("温馨提示!!!")
                .setMessage("您是否要重新考试?")
                .setPositiveButton("是",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Bundle bundle = new Bundle();
                                bundle.putString("courseid", reExaminationAdapter.examinationBean.getData().getCourseid());
                                bundle.putString("examstatus", "01");
                                startActivity(new Intent(ExaminationActivity.this, ExaminationActivity.class).putExtras(bundle));
                                finish();
                            }
                        })
                .setNegativeButton("否", null)
                .show();
    }

    @Override
    public String toString() {
        return
                "{" +
                        "courseid='" + courseid + '\'' +
                        ", siteId='" + siteId + '\'' +
                        '}';
    }

    public void getdata() {
        // Picks the request by mode: "01" loads questions to answer, "02" and "03" load the answer
        // sheet, and any other value loads nothing.
        switch (examstatus) {
            case "01":
                setTitle("课程考试");
                examination();
                break;
            case "03":
                setTitle("参考答案");
                ToTest();
                break;
            case "02":

                setTitle("参考答案");
                ToTest();
                break;
        }
    }

    public static void main(String[] ss){
        StringBuffer sb=new StringBuffer("D,C,B,A");
        System.out.println(sb.reverse().toString());
        sort();
    }
    /*
     * 排序方法
     */
    static void sort() {
        //1.初始化一个数组
        char ary[] = { 'd', 'a', 'c' };
        System.out.println("排序前");
        printAry(ary);
        //2.遍历数组排序
        for (int i = 0; i < ary.length; i++) {
            //3.遍历比较下标
            for (int j = i + 1; j < ary.length; j++) {
                //4.比较大小并交换位置
                if (ary[i] > ary[j]) {
                    char temp;
                    temp = ary[i];
                    ary[i] = ary[j];
                    ary[j] = temp;
                }
            }
        }
        System.out.println("排序后");
        printAry(ary);
    }
    /*
     * 打印数组
     */
    static void printAry(char ary[]) {
        for (int i = 0; i < ary.length; i++) {
            System.out.println(ary[i]);
        }
    }
    /**
     * Loads the answer sheet from /exam/showanswer and shows it read-only in the pager through
     * ReExaminationAdapter.
     */
    private void ToTest() {

        Map<String, String> params = new HashMap<>();
        params.put("body", toString());
        params.put("siteId", Constant.SITEID);
        params.put("token", App.getInstance().getLoginBean().getData().getToken());
        OkHttpUtils.post().url(Utils.andUrl("/exam/showanswer")).params(params).build().execute(new GenericsCallback<ReExaminationBean>(new JsonGenericsSerializator()) {
            @Override
            public void onResponse(ReExaminationBean response, int id) {

                // Code "100" means the account was logged in elsewhere: "100" is posted on
                // EventBus and the screen closes.
                if ("100".equals(response.getCode())) {
                    ToastUtils.toastS(ExaminationActivity.this, "您的账号在其它端口登录,请重新登录");
                    EventBus.getDefault().post(new MessageDataEvent("100"));
                    finish();
                } else {
                    progressbar.setVisibility(View.GONE);
                    // The answer view has no time limit. onResume starts no countdown here, and
                    // the clock is hidden.
                    isPause = true;
                    Message message = new Message();
                    message.what = 0;
                    handlerStopTime.sendMessage(message);
                    edit_delete.setVisibility(View.GONE);
                    edit_delete_text.setVisibility(View.GONE);

                    // One page per returned question, inflated without a parent so the adapter can
                    // attach it.
                    for (int i = 0; i < response.getData().getQuestionList().size(); i++) {
                        viewItems.add(getLayoutInflater().inflate(
                                R.layout.vote_submit_viewpager_item, null));
                    }

                    reExaminationAdapter = new ReExaminationAdapter(
                            ExaminationActivity.this, viewItems, examstatus, response);
                    voteSubmitViewpager.setAdapter(reExaminationAdapter);
                    // Clears any earlier request from the pager to keep its parent from
                    // intercepting touches.
                    voteSubmitViewpager.getParent().requestDisallowInterceptTouchEvent(false);
                    // Only mode "03" shows the retake button.
                    if ("03".equals(examstatus)) {
                        reExamination.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.toastS(ExaminationActivity.this, e.getMessage());
            }
        });
    }

    /**
     * Loads an exam from /exam/doexam, keeps its config for the submit body, sets the clock from
     * the server time limit and fills the pager with one answerable page per question.
     */
    private void examination() {
        Map<String, String> params = new HashMap<>();
        params.put("body", toString());
        params.put("token", App.getInstance().getLoginBean().getData().getToken());
        params.put("siteId", Constant.SITEID);
        Logger.d(toString());
        OkHttpUtils.post().url(Utils.andUrl("/exam/doexam")).params(params).build().execute(new GenericsCallback<ExaminationBean>(new JsonGenericsSerializator()) {

            @Override
            public void onResponse(ExaminationBean response, int id) {
                // Same re-login handling as the answer-sheet load.
                if ("100".equals(response.getCode())) {
                    ToastUtils.toastS(ExaminationActivity.this, "您的账号在其它端口登录,请重新登录");
                    EventBus.getDefault().post(new MessageDataEvent("100"));
                    finish();
                } else {
                    // Kept as fields so toStrings can rebuild configDto for body().
                    examanswer = response.getData().getConfigDto().getExamanswer();
                    examjudgepercent = response.getData().getConfigDto().getExamjudgepercent();
                    exammultipleprecent = response.getData().getConfigDto().getExammultipleprecent();
                    exampasspoint = response.getData().getConfigDto().getExampasspoint();
                    examradiopercent = response.getData().getConfigDto().getExamradiopercent();
                    examresult = response.getData().getConfigDto().getExamresult();
                    examtime = response.getData().getConfigDto().getExamtime();
                    examtopicnum = response.getData().getConfigDto().getExamtopicnum();
                    examtotalpoint = response.getData().getConfigDto().getExamtotalpoint();
                    // configDto was first built from null fields when the activity object was
                    // made; it is rebuilt now that the config has arrived.
                    configDto = toStrings();
                    edit_delete.setVisibility(View.VISIBLE);
                    edit_delete_text.setVisibility(View.VISIBLE);
                    // e.g. examtime "30" shows "30:00" until the next tick.
                    edit_delete_text.setText(response.getData().getConfigDto().getExamtime() + ":00");
                    // examtime has to be an integer string or parseInt throws; e.g. "30" sets
                    // minute to 29, and the running countdown carries on from this value and the
                    // current second.
                    minute = Integer.parseInt(response.getData().getConfigDto().getExamtime()) - 1;
                    // Both branches leave the list holding exactly the new questions.
                    if (questionListBeen.isEmpty()) {
                        questionListBeen.addAll(response.getData().getQuestionList());
                    } else {
                        questionListBeen.clear();
                        questionListBeen.addAll(response.getData().getQuestionList());
                    }
                    for (int i = 0; i < questionListBeen.size(); i++) {
                        viewItems.add(getLayoutInflater().inflate(
                                R.layout.vote_submit_viewpager_item, null));
                    }
                    // The adapter holds the answers as questionLists, which the timeout dialog
                    // submits.
                    pagerAdapter = new ExaminationSubmitAdapter(
                            ExaminationActivity.this, viewItems, questionListBeen);
                    voteSubmitViewpager.setAdapter(pagerAdapter);
                    voteSubmitViewpager.getParent().requestDisallowInterceptTouchEvent(false);
                    progressbar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed load still removes the loading indicator, so the toast is visible over
                // an empty pager.
                progressbar.setVisibility(View.GONE);
                ToastUtils.toastS(ExaminationActivity.this, "请求失败");
                // With no exam loaded there is nothing to time. The countdown stops, and onResume
                // leaves it stopped.
                isPause = true;
                Message message = new Message();
                message.what = 0;
                handlerStopTime.sendMessage(message);
            }
        });
    }


    /**
     * Replaces ViewPager's private mScroller with a ViewPagerScroller through reflection; if the
     * field is missing or cannot be set, the exception is swallowed and the default scroller
     * stays.
     */
    private void initViewPagerScroll() {
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            ViewPagerScroller scroller = new ViewPagerScroller(
                    voteSubmitViewpager.getContext());
            mScroller.set(voteSubmitViewpager, scroller);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
    }

    /**
     * Moves the pager to the page at the given zero-based index.
     */
    public void setCurrentView(int position) {
        voteSubmitViewpager.setCurrentItem(position);
    }


    @Override
    protected void onDestroy() {
        // Cancels the timer thread so it posts no ticks after the activity is gone.
        stopTime();
        minute = -1;
        second = -1;
        super.onDestroy();

    }


    /**
     * Exam settings copied from the server config; each stays null until examination() succeeds.
     */
    String examanswer;
    String examjudgepercent;
    String exammultipleprecent;
    String exampasspoint;
    String examradiopercent;
    String examresult;
    String examtime;
    String examtopicnum;
    String examtotalpoint;

    /**
     * Renders the settings as a JSON object with every value quoted, e.g. examtime "30" gives
     * "examtime":"30", and a null field gives "null" in quotes.
     */
    public String toStrings() {
        return
                "{" +
                        "\"examanswer\":" + "\"" + examanswer + "\"" +
                        ", \"examjudgepercent\":" + "\"" + examjudgepercent + "\"" +
                        ", \"exammultipleprecent\":" + "\"" + exammultipleprecent + "\"" +
                        ", \"exampasspoint\":" + "\"" + exampasspoint + "\"" +
                        ", \"examradiopercent\":" + "\"" + examradiopercent + "\"" +
                        ", \"examresult\":" + "\"" + examresult + "\"" +
                        ", \"examtime\":" + "\"" + examtime + "\"" +
                        ", \"examtopicnum\":" + "\"" + examtopicnum + "\"" +
                        ", \"examtotalpoint\":" + "\"" + examtotalpoint + "\"" +
                        '}';
    }

    /**
     * Fixed values sent in every submit body; none of them is taken from the server config.
     */
    String timelimit = "30";
    String passscore = "60";
    String totalpoint = "100";
    /**
     * Captured when the activity object is built, so it marks when this exam screen was created.
     */
    String starttime = Utils.getTime();
    String showAnswers = "true";
    String iserror = "false";
    String totalQuestion = "10";
    /**
     * Built from toStrings while the config fields are still null; examination() replaces it.
     */
    String configDto = toStrings();

    public String body() {
        // Assembles the submit JSON: question and configDto go in raw as an array and an object,
        // every other value in quotes; question has to be set by uploadExamination first or the
        // text "null" is inserted.
        return
                "{" +
                        "\"courseid\":" + "\"" + courseid + "\"" +
                        ", \"questionList\":" + question +
                        ", \"timelimit\":" + "\"" + timelimit + "\"" +
                        ", \"passscore\":" + "\"" + passscore + "\"" +
                        ", \"totalpoint\":" + "\"" + totalpoint + "\"" +
                        ", \"starttime\":" + "\"" + starttime + "\"" +
                        ", \"showAnswers\":" + "\"" + showAnswers + "\"" +
                        ", \"iserror\":" + "\"" + iserror + "\"" +
                        ", \"totalQuestion\":" + "\"" + totalQuestion + "\"" +
                        ", \"configDto\":" + configDto +
                        '}';
    }


    /**
     * Stops the clock, turns the answers into a JSON array and posts it with the exam settings to
     * /exam/applyexam; success shows the score dialog and failure returns to the exam.
     */
    public void uploadExamination(List<QuestionList> questionList) {
        progressbar.setVisibility(View.VISIBLE);
        Message message = new Message();
        message.what = 0;
        handlerStopTime.sendMessage(message);
        String question = "[";
        // Each answer's toString() is one array element and the last one closes the array, e.g.
        // answers a and b give "[a,b]". With as many answers as questions every answer is used;
        // otherwise the loop runs over the question count and reads answers by that index.
        if (questionList.size() > 0) {
            if (questionList.size() == questionListBeen.size()) {
                for (int i = 0; i < questionList.size(); i++) {
                    if (i == questionList.size() - 1) {
                        question = question + questionList.get(i).toString() + "]";
                    } else {
                        question = question + questionList.get(i).toString() + ",";
                    }
                    if (questionList.size() == 0) {
                        question = question + "]";
                    }
                }
            } else {
                for (int i = 0; i < questionListBeen.size(); i++) {
                    if (i == questionListBeen.size() - 1) {
                        question = question + questionList.get(i).toString() + "]";
                    } else {
                        question = question + questionList.get(i).toString() + ",";
                    }
                    if (questionListBeen.size() == 0) {
                        question = question + "]";
                    }
                }
            }
        } else {
            for (int i = 0; i < questionListBeen.size(); i++) {
                if (i == questionListBeen.size() - 1) {
                    question = question + questionList.get(i).toString() + "]";
                } else {
                    question = question + questionList.get(i).toString() + ",";
                }
                if (questionListBeen.size() == 0) {
                    question = question + "]";
                }
            }
        }

        // Stored in the field so body() can read it.
        this.question = question;
        Logger.json("question" + question);
        Logger.json("questionList" + question);
        Logger.json(body());
        Map<String, String> params = new HashMap<>();
        // body() is called again here, and returns the same text as the logged one because nothing
        // changes in between.
        params.put("body", body());
        params.put("siteId", Constant.SITEID);
        params.put("token", App.getInstance().getLoginBean().getData().getToken());
        OkHttpUtils.post().url(Utils.andUrl("/exam/applyexam"))
                .params(params).build().execute(new GenericsCallback<PassExamBean>(new JsonGenericsSerializator()) {
            @Override
            public void onResponse(PassExamBean response, int id) {

                // Same re-login handling as the load requests.
                if ("100".equals(response.getCode())) {
                    ToastUtils.toastS(ExaminationActivity.this, "您的账号在其它端口登录,请重新登录");
                    EventBus.getDefault().post(new MessageDataEvent("100"));
                    finish();
                } else {
                    // A screen the user has already left shows no dialog.
                    if (isFinishing()) {
                        return;
                    }
                    showpassDialog(response.getData().getTotalscore(), response.getData().getPass());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The exam goes on: the answers stay in the pages for another submit, and the
                // countdown runs again unless the leave dialog holds it.
                progressbar.setVisibility(View.GONE);
                ToastUtils.toastS(ExaminationActivity.this, "请求失败");
                // stopTime clears any timer objects so that startTime builds a fresh Timer and
                // TimerTask.
                if (!isPause) {
                    stopTime();
                    startTime();
                }
            }
        });
    }

    /**
     * Shows the score and the pass result; its only button closes the exam screen.
     */
    public void showpassDialog(final String score, boolean status) {
        progressbar.setVisibility(View.GONE);
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("考试结果")
                .setMessage(pass(status, score))
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                .show();

    }

    private String pass(boolean status, String score) {
        // e.g. a true status with score "85" says the exam was passed with 85 points; false
        // reports the score as a fail.
        if (status) {
            return "恭喜您，考试分数为" + score + "分,且通过考试";
        } else {
            return "很遗憾，您考试分数为" + score + "分,未通过考试";
        }
    }

    /**
     * Shape of the /exam/applyexam response as read by JsonGenericsSerializator: a status code
     * plus a data block with message, error flag, total score and pass flag.
     */
    class PassExamBean {

        private String code;
        private DataBean data;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public class DataBean {

            private String msg;
            private boolean isError;
            private String totalscore;
            private boolean pass;

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public boolean isIsError() {
                return isError;
            }

            public void setIsError(boolean isError) {
                this.isError = isError;
            }

            public String getTotalscore() {
                return totalscore;
            }

            public void setTotalscore(String totalscore) {
                this.totalscore = totalscore;
            }

            /**
             * Read by the submit callback to choose the pass or fail text.
             */
            public boolean getPass() {
                return pass;
            }

            public void setPass(boolean pass) {
                this.pass = pass;
            }
        }
    }

    //答题超时或退出考试的确认对话框
    protected void showTimeOutDialog(final boolean flag, final String backtype) {


        // Custom dialog whose text and buttons follow backtype: "0" means time is up, "1" means
        // the user asked to leave, and any other value shows errorMsg with a single button.
        final Dialog builder = new Dialog(ExaminationActivity.this, R.style.dialog);
        builder.setContentView(R.layout.my_dialog);
        TextView tvTitle = (TextView) builder.findViewById(R.id.dialog_title);
        TextView tvContent = (TextView) builder.findViewById(R.id.dialog_content);
        if (backtype.equals("0")) {
            tvContent.setText("您的答题时间结束,是否提交试卷?");
        } else if (backtype.equals("1")) {
            tvContent.setText("您要结束本次考试吗？");
        } else {
            tvContent.setText("" + errorMsg);
        }

        Button btnSure = (Button) builder.findViewById(R.id.dialog_sure);
        Button btnCancle = (Button) builder.findViewById(R.id.dialog_cancle);
        if (backtype.equals("0")) {
            btnSure.setText("提交");
            btnCancle.setText("退出");
        } else if (backtype.equals("1")) {
            btnSure.setText("退出");
            btnCancle.setText("继续答题");
        } else {
            btnSure.setText("确定");
            btnCancle.setVisibility(View.GONE);
        }
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Time up: the confirm button submits the adapter's current answers; for every
                // other type it leaves the screen.
                if (backtype.equals("0")) {
                    builder.dismiss();
                    uploadExamination(pagerAdapter.questionLists);

                } else {
                    builder.dismiss();
                    finish();
                }

            }
        });
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Time up: this button leaves without submitting. For "1" it resumes the exam by
                // clearing isPause and restarting the clock through handlerStopTime.
                if (backtype.equals("0")) {
                    finish();
                    builder.dismiss();
                } else {
                    isPause = false;
                    builder.dismiss();
                    Message message = new Message();
                    message.what = 1;
                    handlerStopTime.sendMessage(message);
                }

            }
        });
        // Touches outside do not close it, and with flag true the key listener consumes every key,
        // back included, so only the buttons can dismiss it.
        builder.setCanceledOnTouchOutside(false);
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                return flag;
            }
        });
        builder.show();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // In exam mode back is consumed and opens the leave dialog; in the answer modes the screen
        // finishes and the key still goes on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            switch (examstatus) {
                case "01":
                    isPause = true;
                    showTimeOutDialog(true, "1");
                    Message message = new Message();
                    message.what = 0;
                    handlerStopTime.sendMessage(message);
                    return true;
                case "03":
                    finish();

                    break;
                case "02":
                    finish();

                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 启动时间管理
     */
    private void startTime() {
        // Builds whichever of Timer and TimerTask is missing; the first tick fires at once and
        // then one every second, each posted to handlerTime for the main thread. Both have to be
        // cleared by stopTime first, as onPause does, because a task that is already scheduled
        // cannot be scheduled again.
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 0;
                    handlerTime.sendMessage(message);
                }
            };
        }
        if (timer != null && timerTask != null) {
            timer.schedule(timerTask, 0, 1000);
        }
    }

    /**
     * 暂停计时
     */
    @Override
    protected void onPause() {
        // Stops the clock whenever the screen leaves the foreground, and onResume restarts it, so
        // time away does not count down.
        Message message = new Message();
        message.what = 0;
        handlerStopTime.sendMessage(message);

        // Pairs with onPageStart in onResume for Umeng page statistics under the same page name.
        MobclickAgent.onPageEnd("考试");
        super.onPause();
    }

    /**
     * 恢复计时
     */
    @Override
    protected void onResume() {
        // The countdown restarts on every resume of an exam ("01"), unless the leave dialog or a
        // failed load holds it. The answer views have no countdown.
        if ("01".equals(examstatus) && !isPause) {
            Message message = new Message();
            message.what = 1;
            handlerStopTime.sendMessage(message);
        }
        MobclickAgent.onPageStart("考试");
        super.onResume();
    }

    /**
     * 停止计时
     */
    private void stopTime() {
        // Does nothing when no timer exists; otherwise cancels and clears both objects so the next
        // startTime creates new ones.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Main-thread switch for the clock: what 0 stops it, what 1 starts it, and other values are
     * ignored; sending every start and stop through this one handler runs them in the order they
     * were posted.
     */
    private Handler handlerStopTime = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    stopTime();
                    break;
                case 1:
                    startTime();
                    break;
            }
            return false;
        }
    });


}
