/*
 * Shows one credit entry passed in the intent and lets the user pick a year and submit a credit
 * declaration for it. onCreate copies the entry into locked form fields and into the request
 * fields, and splits its comma-separated report years into the list that the year picker shows.
 * Tapping submit first asks for READ_PHONE_STATE under code 5. The permission proxy then calls
 * requestContactSuccess, which runs savedeclare, or calls requestContactFailed. savedeclare checks
 * the form, sends toString as the body along with the device IMEI to /course/applyCredit, and
 * closes the screen on success or on a "100" session code.
 */
package com.renvarix.edu.mobile.env.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.bean.DeclareBean;
import com.renvarix.edu.mobile.env.bean.EventBean;
import com.renvarix.edu.mobile.env.bean.MessageDataEvent;
import com.renvarix.edu.mobile.env.bean.YearBean;
import com.renvarix.edu.mobile.env.callback.JsonGenericsSerializator;
import com.renvarix.edu.mobile.env.constant.Constant;
import com.renvarix.edu.mobile.env.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.env.okHttp.callback.GenericsCallback;
import com.renvarix.edu.mobile.env.ui.App;
import com.renvarix.edu.mobile.env.utils.SIMCardInfo;
import com.renvarix.edu.mobile.env.utils.Utils;
import com.renvarix.edu.mobile.env.widget.ProgressBar;
import com.renvarix.edu.mobile.env.widget.picker.YearPicker;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class DeclareInfoActivity extends BaseActivity {


    @BindView(R.id.course_image)
    ImageView courseImage;
    @BindView(R.id.course_name)
    TextView courseName;
    @BindView(R.id.course_time)
    TextView courseTime;
    @BindView(R.id.course_amount)
    TextView courseAmount;
    @BindView(R.id.yearly)
    TextView yearly;

    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.ids)
    EditText ids;
    @BindView(R.id.work_monad)
    EditText workMonad;
    @BindView(R.id.declare_year)
    TextView declare_year;
    @BindView(R.id.save_delare)
    Button saveDelare;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.more_back)
    LinearLayout more_back;
    /**
     * Request fields that toString serializes. id through grade and the two times are copied in
     * onCreate, while realname, username, cardno, orgname and year are read again in savedeclare.
     * remark is not assigned in this class, so concatenation writes it as the word null.
     */
    String id;
    String siteId;
    String userid;
    String realname;
    String username;
    String cardno;
    String orgname;
    String courseid;
    String coursename;
    String typeid;
    String remark;
    String year;
    String grade;
    String starttime;
    String endtime;
    /**
     * Last toast shown by showToastTips, kept so the next tip can cancel it.
     */
    private Toast mToast = null;
    /**
     * Year choices for the picker, filled once in onCreate from the report year string. The list
     * stays empty when that string is empty, and onOptionPicker then refuses to open.
     */
    List<YearBean.DataBean> data = new ArrayList<>();
    int position;

    @OnClick({R.id.more_back})
    public void back() {
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.delareinfo_activity;
    }

    /**
     * Builds the request body by hand as one flat JSON object whose values are all quoted strings.
     * A null field appears as the quoted word null, e.g. "remark":"null".
     */
    @Override
    public String toString() {
        return "{" +
                "\"id\":\"" + id +
                "\", \"siteId\":\"" + siteId + '\"' +
                ", \"userid\":\"" + userid + '\"' +
                ", \"realname\":\"" + realname + '\"' +
                ", \"username\":\"" + username + '\"' +
                ", \"cardno\":\"" + cardno + '\"' +
                ", \"orgname\":\"" + orgname + '\"' +
                ", \"courseid\":\"" + courseid + '\"' +
                ", \"coursename\":\"" + coursename + '\"' +
                ", \"typeid\":\"" + typeid + '\"' +
                ", \"remark\":\"" + remark + '\"' +
                ", \"year\":\"" + year + '\"' +
                ", \"grade\":\"" + grade + '\"' +
                ", \"starttime\":\"" + starttime + '\"' +
                ", \"endtime\":\"" + endtime + '\"' +
                '}';
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        App.getInstance().addACtivity(this);
        title.setVisibility(View.VISIBLE);
        title.setText("申报信息");
        more_back.setVisibility(View.VISIBLE);
        // The intent must carry a CreditListBean under "data". Every later line here dereferences
        // it.
        DeclareBean.DataBean.CreditListBean creditBean = (DeclareBean.DataBean.CreditListBean) getIntent().getSerializableExtra("data");
        // Loads the image only when coursemode is non-empty and not "default", treating it as a
        // path appended to Constant.HOST.
        if (!(Utils.isEmpty(creditBean.getCoursemode()) || "default".equals(creditBean.getCoursemode()))) {
            Picasso.with(this).load(Constant.HOST + creditBean.getCoursemode()).into(courseImage);
        }
        courseName.setText(creditBean.getCoursename());
        courseTime.setText(creditBean.getCredit() + "学时");
        // The credit status picks the status label. "02" also hides submit and fills the year
        // field from the entry, so an entry that was already declared cannot be sent again. Codes
        // other than these three leave the label as laid out.
        switch (creditBean.getCreditstatus()) {
            case "01":
                courseAmount.setText("未申报");
                break;
            case "02":
                courseAmount.setText("申报成功");
                saveDelare.setVisibility(View.GONE);
                declare_year.setText(creditBean.getYear());
                break;
            case "09":
                courseAmount.setText("申报失败");
                break;
        }
        String reportyear = creditBean.getReportyear();
        yearly.setText("适用年度:" + reportyear);
        name.setText(creditBean.getRealname());

        // Identity fields are shown but locked. savedeclare still reads them back, so their empty
        // checks fail only when the entry itself lacks the value.
        name.setEnabled(false);
        ids.setText(creditBean.getCardno());

        ids.setEnabled(false);
        workMonad.setText(creditBean.getOrgname());

        workMonad.setEnabled(false);
        // Keep the entry's keys for toString. siteId always comes from the constant, not from the
        // entry.
        starttime = creditBean.getStarttime();
        endtime = creditBean.getEndtime();
        id = creditBean.getId();
        siteId = Constant.SITEID;
        userid = creditBean.getUserid();
        courseid = creditBean.getCourseid();
        coursename = creditBean.getCoursename();
        typeid = creditBean.getTypeid();
        grade = creditBean.getGrade();

        // Each comma-separated year becomes one picker item, e.g. "x,y" gives items "x" and "y"
        // while "x" gives one item. With no years, submit is hidden and a toast explains why.
        if (!Utils.isEmpty(reportyear)) {

            if (reportyear.indexOf(',') == -1) {
                YearBean.DataBean dataBean = new YearBean.DataBean();
                dataBean.setCodeName(reportyear);
                data.add(dataBean);
            } else {
                String[] split = me.xiaopan.java.lang.StringUtils.split(reportyear, ',');
                for (int p = 0; p < split.length; p++) {
                    YearBean.DataBean dataBean = new YearBean.DataBean();
                    dataBean.setCodeName(split[p]);
                    data.add(dataBean);
                }
            }
        } else {
            showToastTips("该课程无适用年度，无法申报");
            saveDelare.setVisibility(View.GONE);
        }

    }

    /**
     * Runs on the UI thread so that any thread can call it. Cancelling the previous toast makes a
     * new tip replace the old one rather than queue behind it.
     */
    private void showToastTips(final String tips) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mToast != null) {
                    mToast.cancel();
                }
                mToast = Toast.makeText(DeclareInfoActivity.this, tips, Toast.LENGTH_SHORT);
                mToast.show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing starts here and ends in onPause under the same name. The two strings must
        // match for the pair to count.
        MobclickAgent.onPageStart("提交申报");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("提交申报");
    }

    @OnClick(R.id.save_delare)
    public void saveDeclare() {
        MPermissions.requestPermissions(this, 5, Manifest.permission.READ_PHONE_STATE);
    }

    @PermissionGrant(5)
    public void requestContactSuccess() {
        savedeclare();

    }

    @PermissionDenied(5)
    public void requestContactFailed() {
        ToastUtils.toastS(DeclareInfoActivity.this, "没有授权IMEI信息无法申报");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the system result to MPermissions, which dispatches it through the proxy to the
        // two annotated methods.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void savedeclare() {

        // Reads the form again at submit time. username comes from the login session rather than
        // from the credit entry.
        realname = name.getText().toString().trim();
        username = App.getInstance().getLoginBean().getData().getUserinfo().getUsername();
        cardno = ids.getText().toString().trim();
        orgname = workMonad.getText().toString().trim();
        year = declare_year.getText().toString().trim();
        // Each empty value stops the submit with a toast, and the checks run in field order, so
        // only the first gap is reported.
        if ("".equals(realname)) {
            ToastUtils.toastS(DeclareInfoActivity.this, "真实姓名");
            return;
        }
        if ("".equals(cardno)) {
            ToastUtils.toastS(DeclareInfoActivity.this, "身份证号");
            return;
        }
        if ("".equals(orgname)) {
            ToastUtils.toastS(DeclareInfoActivity.this, "工作单位");
            return;
        }
        // The year stays empty until the picker sets it, except for entries that are already
        // declared.
        if ("".equals(year)) {
            ToastUtils.toastS(DeclareInfoActivity.this, "请选择申报年份");
            return;
        }
        // Request envelope: toString supplies the body, and the session token and site id come
        // from app-wide state.
        final Map<String, String> map = new HashMap<>();
        map.put("body", toString());
        map.put("siteId", Constant.SITEID);
        map.put("token", App.getInstance().getLoginBean().getData().getToken());
        map.put("isCustom", "true");
        map.put("method", "select");
        map.put("serviceName", "baseDataService");
        // mid carries the device IMEI, which is why submit waits for READ_PHONE_STATE.
        map.put("mid", SIMCardInfo.getInstance(DeclareInfoActivity.this).getImei());
        // Swaps the button for the progress bar so no second submit can start while this one is in
        // flight. onError and every response other than "100" restore them.
        saveDelare.setVisibility(View.GONE);
        progressbar.setVisibility(View.VISIBLE);
        OkHttpUtils.post()
                .url(Utils.andUrl("/course/applyCredit"))
                .params(map)
                .build()
                .execute(new GenericsCallback<DeclareBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network or parse failure restores the button so the user can try
                        // again.
                        saveDelare.setVisibility(View.VISIBLE);
                        progressbar.setVisibility(View.GONE);
                        ToastUtils.toastS(DeclareInfoActivity.this, "请求失败");
                    }

                    @Override
                    public void onResponse(DeclareBean response, int id) {
                        // "100" means the account signed in elsewhere. The EventBus message lets
                        // other screens react, and this one closes without restoring the button.
                        if ("100".equals(response.getCode())) {
                            ToastUtils.toastS(DeclareInfoActivity.this, "您的账号在其它端口登录,请重新登录");
                            EventBus.getDefault().post(new MessageDataEvent("100"));
                            finish();
                        } else {
                            saveDelare.setVisibility(View.VISIBLE);
                            progressbar.setVisibility(View.GONE);
                            // On success the server message is shown, a "filenumber" event is
                            // posted and the screen closes.
                            if (response.getData().getResult() == true) {
                                ToastUtils.toastS(DeclareInfoActivity.this, response.getData().getMessage());
                                EventBus.getDefault().post(new MessageDataEvent("filenumber"));
                                finish();
                            } else {
                                // A screen the user has already left shows no dialog.
                                if (isFinishing()) {
                                    return;
                                }
                                // On rejection the server message is shown in a dialog. Confirming
                                // it calls saveDeclare, which requests the permission again and
                                // resubmits the same form.
                                new AlertDialog.Builder(DeclareInfoActivity.this)
                                        .setTitle("温馨提示!")
                                        .setMessage(response.getData().getMessage())
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                saveDeclare();
                                            }
                                        })
                                        .show();
                            }
                        }
                    }


                });


    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            boolean ishideInput = isShouldHideInput(v, ev);
            Log.v("hideInputResult", "zzz-->>" + ishideInput);
            // isShouldHideInput returns true only for a non-null EditText, so v is non-null inside
            // this block.
            if (ishideInput) {
                v.clearFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (v != null && inputMethodManager.isActive()) {

                    inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * 根据获取焦点的view是否为输入框 判定隐藏键盘
     *
     * @param v
     * @param event
     * @return
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Compares the touch's raw coordinates with the box taken from getLocationInWindow. With
        // left 0 and width 300, rawX 150 keeps the keyboard, while rawX 0, rawX 300 or beyond
        // hides it, because both edges count as outside. A null view or one that is not an
        // EditText returns false.
        if (v != null && (v instanceof EditText)) {
            //如果是输入框则判断是都需要隐藏


            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            Log.v("leftTop[]", "zz--left:" + left + "--top:" + top + "--bottom:" + bottom + "--right:" + right);
            Log.v("event", "zz--getX():" + event.getRawX() + "--getY():" + event.getRawY());
            if ((event.getRawX() > left) && (event.getRawX() < right) && (event.getRawY() > top) && (event.getRawY() < bottom)) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    public void onOptionPicker(View v) {
        // Refuses to open with no years, matching the toast shown in onCreate.
        if (data == null || data.size() == 0) {
            ToastUtils.toastS(this, "该课程无适用年度，无法申报");
            return;
        }
        // The picker opens on the first year. Choosing one fills the year field that savedeclare
        // checks and posts an EventBus event with the chosen id, name and parent code.
        YearPicker picker = new YearPicker(this, data);
        picker.setOffset(2);
        picker.setSelectedIndex(0);
        picker.setTextSize(14);
        picker.setLabel("年份");
        picker.setOnYearListener(new YearPicker.OnYearListener() {
            @Override
            public void onYeardata(String id, String name, String codeParent) {
                declare_year.setText(name);
                EventBus.getDefault().post(new EventBean(id, name, codeParent));
            }
        });


        picker.show();


    }

    @OnClick(R.id.declare_year)
    public void onViewClicked(View view) {
        onOptionPicker(view);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
