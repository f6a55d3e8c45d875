/*
 * Runs the account screens under Robolectric against the server at Constant.HOST and checks each
 * outcome by toast text or view state. Tests drive real activities: MainActivity's member tab for
 * login, then each screen a click starts, found through next and built with its intent. Helpers
 * fill fields, tap and wait for the answering toast, while auth posts logins straight to the
 * server to set up lockouts and takeovers. Gateway's static captchas and codes maps hold the
 * values issued during a test, so tests can type them. closeMain runs after each test to tear down
 * the main screen and clear the static login flag.
 */
package com.renvarix.edu.mobile.env;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvarix.edu.mobile.env.constant.Constant;
import com.renvarix.edu.mobile.env.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.env.ui.activity.EmailBackActivity;
import com.renvarix.edu.mobile.env.ui.activity.ForgetPasswordActivity;
import com.renvarix.edu.mobile.env.ui.activity.MainActivity;
import com.renvarix.edu.mobile.env.ui.activity.MemberInfoActivity;
import com.renvarix.edu.mobile.env.ui.activity.MessageActivity;
import com.renvarix.edu.mobile.env.ui.activity.PhoneBackActivity;
import com.renvarix.edu.mobile.env.ui.activity.PublicNeedsActivity;
import com.renvarix.edu.mobile.env.ui.activity.RegisterActivity;
import com.renvarix.edu.mobile.env.ui.activity.ResetPassword;
import com.renvarix.edu.mobile.env.ui.activity.Verification;
import com.renvarix.edu.mobile.env.ui.fragment.LoginFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import gateway.Gateway;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7-9: login and the member page, register, forgotten password; and the rules they rest on. */
public class AccountTest extends AppTestBase {
    /**
     * Null when a test opens no main screen or has already destroyed it, so closeMain never
     * destroys it twice.
     */
    private ActivityController<MainActivity> main;
    private View page;

    @After
    public void closeMain() {
        if (main != null) {
            main.pause().stop().destroy();
        }
        // Constant.isLogin is static, so it must be cleared or a logged-in state would reach the
        // next test.
        Constant.isLogin = false;
    }

    /** The app's main screen with its member tab shown; page is the member fragment's view. */
    private void openMemberTab() {
        // setup() runs create, start and resume, so the tab click reaches a live activity.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tab_member).performClick();
        // The member fragment is found by type; if none exists, page stays null and later lookups
        // fail.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof LoginFragment) {
                page = f.getView();
            }
        }
    }

    /**
     * Replaces the field's whole text; the id must name an EditText.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the view and waits for the toast that answers it. */
    private static String toastOf(View root, int id) {
        // Cleared first so a toast from an earlier step is not taken as this click's answer.
        ShadowToast.reset();
        root.findViewById(id).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Leaves the captcha field as it is, so a code typed earlier still goes with this login.
     */
    private String logIn(String account, String password) {
        type(page, R.id.user_name, account);
        type(page, R.id.password, password);
        return toastOf(page, R.id.login);
    }

    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Builds the activity the given one started last (with the app's extras). */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Robolectric hands out each started intent only once, so two calls read two different
        // starts.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the same intent so the extras the app put in reach the new screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Logs in over HTTP without the app, under its own mid, to act as another device. The body is
     * built by string concatenation, so the account and password must contain no quote or
     * backslash. The reply is returned, but callers ignore it.
     */
    private static String auth(String account, String password, String mid) throws Exception {
        FormBody form = new FormBody.Builder().add("siteId", "1").add("mid", mid)
                .add("body", "{\"account\":\"" + account + "\", \"password\":\"" + password + "\"}").build();
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(Constant.HOST + "/rest/auth")
                .post(form).build()).execute()) {
            return r.body().string();
        }
    }

    @Test
    public void loginShowsMemberPageInfoAndMessages() {
        openMemberTab();
        assertEquals("登录成功", logIn("test", "123456"));
        // The elective count filling in shows that the member data has loaded after login.
        waitFor(() -> "1".equals(text(page, R.id.elective_num)));
        assertTrue(shown(page, R.id.member_info));
        assertTrue(!shown(page, R.id.login_layout));
        assertEquals("test", text(page, R.id.nickname));
        assertEquals("余额:￥500.0", text(page, R.id.balance));
        assertEquals("1", text(page, R.id.public_needs_num));
        assertEquals("0", text(page, R.id.major_num));

        page.findViewById(R.id.member_data).performClick();
        // The info screen is checked for the name and the balance among its texts, in any order.
        List<String> info = texts(root(next(main.get(), MemberInfoActivity.class)));
        assertTrue(info.toString(), info.contains("test") && info.contains("余额:￥500.0"));

        page.findViewById(R.id.news).performClick();
        assertEquals("消息", text(root(next(main.get(), MessageActivity.class)), R.id.title));
    }

    @Test
    public void loginCodesCaptchaAndLock() throws Exception {
        openMemberTab();
        // Empty fields are refused in order: the account first, then the password.
        assertEquals("账号不能为空", toastOf(page, R.id.login));
        type(page, R.id.user_name, "test");
        assertEquals("密码不能为空", toastOf(page, R.id.login));
        assertEquals("账号不存在", logIn("nobody", "123456"));
        // Five wrong passwords in a row (from other devices) lock the account.
        for (int i = 0; i < 5; i++) {
            // Each try uses a different mid, so the lock follows the account rather than one
            // device.
            auth("lisi", "bad", "m" + i);
        }
        // Even the right password is now refused, with the lock message.
        assertEquals("账号异常，请联系管理员", logIn("lisi", "654321"));
        // Three wrong tries answer with the password message and keep the captcha row hidden.
        for (int i = 0; i < 3; i++) {
            assertEquals("密码不正确,请重新输入", logIn("test", "bad" + i));
            assertTrue(!shown(page, R.id.line_captcha));
        }
        // The fourth try only shows the captcha; the right password alone is then refused.
        page.findViewById(R.id.login).performClick();
        assertTrue(shown(page, R.id.line_captcha));
        // The gateway holds exactly one captcha once the row appears.
        waitFor(() -> Gateway.captchas.size() == 1);
        // A tap on the picture asks the gateway for a new one.
        Gateway.captchas.clear();
        page.findViewById(R.id.img_captcha).performClick();
        waitFor(() -> Gateway.captchas.size() == 1);
        // The captcha field is still empty, so the right password alone fails with the captcha
        // message.
        assertEquals("请输入正确的验证码", logIn("test", "123456"));
        waitFor(() -> Gateway.captchas.size() == 1);
        // With one captcha stored, the first value is the one to type.
        type(page, R.id.edit_capcha, Gateway.captchas.values().iterator().next());
        assertEquals("登录成功", logIn("test", "123456"));
    }

    @Test
    public void loginWithQuoteAndBackslashAndAnswerAfterScreenClosed() {
        openMemberTab();
        View form = root(Robolectric.buildActivity(RegisterActivity.class).setup().get());
        type(form, R.id.user_name, "zhaoliu");
        // A quote and a backslash check that the password survives the app's JSON body intact,
        // both when registering and when logging in.
        type(form, R.id.reginster_password, "a\"b\\c123");
        type(form, R.id.confirm_password, "a\"b\\c123");
        assertEquals("注册成功", toastOf(form, R.id.reginster));
        assertEquals("登录成功", logIn("zhaoliu", "a\"b\\c123"));

        // The screen closes before the answer arrives.
        page.findViewById(R.id.login).performClick();
        // Destroyed while the login call is in flight; main is cleared so closeMain skips it.
        main.pause().stop().destroy();
        main = null;
        // The test ends only when the app's shared client has no running call, so the late answer
        // is handled while the test still runs.
        waitFor(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
    }

    @Test
    public void registerThenLogIn() {
        openMemberTab();
        page.findViewById(R.id.register).performClick();
        RegisterActivity register = next(main.get(), RegisterActivity.class);
        View form = root(register);
        type(form, R.id.user_name, "wangwu");
        type(form, R.id.reginster_password, "abc123");
        type(form, R.id.confirm_password, "abc123");
        assertEquals("注册成功", toastOf(form, R.id.reginster));
        // Registration closes its own screen on success.
        assertTrue(register.isFinishing());
        assertEquals("登录成功", logIn("wangwu", "abc123"));
        // A new account starts with no electives and a zero balance.
        waitFor(() -> "0".equals(text(page, R.id.elective_num)));
        assertEquals("wangwu", text(page, R.id.nickname));
        assertEquals("余额:￥0.0", text(page, R.id.balance));
    }

    @Test
    public void registerChecks() {
        View form = root(Robolectric.buildActivity(RegisterActivity.class).setup().get());
        // Each row is name, password, confirmation and the expected toast, and each breaks one
        // rule: an empty field, a mismatch, a name starting with a digit, a three-character
        // password or a name already taken.
        String[][] cases = {
                {"", "abc123", "abc123", "用户名不能为空"},
                {"zhao", "", "abc123", "密码不能为空"},
                {"zhao", "abc123", "", "确认密码不能为空"},
                {"zhao", "abc123", "abc124", "两次密码不一致"},
                {"1zhao", "abc123", "abc123", "用户名格式错误"},
                {"zhao", "abc", "abc", "密码格式错误"},
                {"test", "abc123", "abc123", "用户名已存"},
        };
        for (String[] c : cases) {
            // All three fields are rewritten for every row, because the form is reused.
            type(form, R.id.user_name, c[0]);
            type(form, R.id.reginster_password, c[1]);
            type(form, R.id.confirm_password, c[2]);
            assertEquals(c[3], toastOf(form, R.id.reginster));
        }
    }

    @Test
    public void forgottenPasswordByEmail() {
        openMemberTab();
        page.findViewById(R.id.forget_password).performClick();
        ForgetPasswordActivity forget = next(main.get(), ForgetPasswordActivity.class);
        root(forget).findViewById(R.id.email_back).performClick();
        EmailBackActivity email = next(forget, EmailBackActivity.class);
        type(root(email), R.id.user_name, "test");
        type(root(email), R.id.email, "test@example.com");
        assertEquals("发送成功", toastOf(root(email), R.id.edit_delete));
        Verification verification = next(email, Verification.class);
        // The verification screen shows the address passed along from the email form.
        assertEquals("test@example.com", text(root(verification), R.id.email));
        // The code issued by email for user u1 is read from the gateway.
        type(root(verification), R.id.verification, Gateway.codes.get("email/u1"));
        root(verification).findViewById(R.id.edit_delete).performClick();
        // Success finishes the verification screen and starts the reset screen.
        waitFor(verification::isFinishing);
        ResetPassword reset = next(verification, ResetPassword.class);
        type(root(reset), R.id.news_password, "newpass1");
        type(root(reset), R.id.affirm_password, "newpass1");
        assertEquals("重置成功", toastOf(root(reset), R.id.submit));
        assertTrue(reset.isFinishing());
        // Afterwards the old password fails and the new one works.
        assertEquals("密码不正确,请重新输入", logIn("test", "123456"));
        assertEquals("登录成功", logIn("test", "newpass1"));
    }

    @Test
    public void recoveryByPhoneAndItsAnswers() {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        root(forget).findViewById(R.id.phone_back).performClick();
        PhoneBackActivity phone = next(forget, PhoneBackActivity.class);
        View form = root(phone);
        type(form, R.id.user_name, "nobody");
        type(form, R.id.phoneText, "13800000002");
        // An unknown name gives the no-user answer; a known name with another number gives the
        // mismatch answer.
        assertEquals("用户不存在", toastOf(form, R.id.edit_delete));
        type(form, R.id.user_name, "test");
        assertEquals("用户名与手机号不匹配", toastOf(form, R.id.edit_delete));
        type(form, R.id.phoneText, "13800000001");
        form.findViewById(R.id.edit_delete).performClick();
        waitFor(phone::isFinishing);
        Verification verification = next(phone, Verification.class);
        String code = Gateway.codes.get("mobile/u1");
        // Picks whichever of two six-digit codes differs from the issued one, so the typed code is
        // always wrong.
        type(root(verification), R.id.verification, code.equals("000000") ? "000001" : "000000");
        assertEquals("验证码错误", toastOf(root(verification), R.id.edit_delete));
        // The count-down button sends a new code the same way.
        Gateway.codes.clear();
        assertEquals("倒计时开始", toastOf(root(verification), R.id.countdowntime));
        // Codes were cleared first, so the key appears only once the resend has produced a new
        // code.
        waitFor(() -> Gateway.codes.containsKey("mobile/u1"));
        type(root(verification), R.id.verification, Gateway.codes.get("mobile/u1"));
        root(verification).findViewById(R.id.edit_delete).performClick();
        waitFor(verification::isFinishing);
        next(verification, ResetPassword.class);
    }

    @Test
    public void recoveryFormsEmptyFields() {
        EmailBackActivity emailBack = Robolectric.buildActivity(EmailBackActivity.class).setup().get();
        View email = root(emailBack);
        assertEquals("用户名不能为空", toastOf(email, R.id.edit_delete));
        type(email, R.id.user_name, "test");
        assertEquals("邮箱不能为空", toastOf(email, R.id.edit_delete));
        type(email, R.id.email, "other@example.com");
        assertEquals("用户名与邮箱不匹配", toastOf(email, R.id.edit_delete));
        type(email, R.id.user_name, "nobody");
        assertEquals("用户不存在", toastOf(email, R.id.edit_delete));
        // None of the refused email forms starts another screen.
        assertNull(shadowOf(emailBack).getNextStartedActivity());

        View phone = root(Robolectric.buildActivity(PhoneBackActivity.class).setup().get());
        type(phone, R.id.user_name, "test");
        assertEquals("手机号码不能为空", toastOf(phone, R.id.edit_delete));

        // Built directly with the extras the email flow passes, so no earlier screen is needed.
        Intent codeIntent = new Intent().putExtra("userid", "u1").putExtra("email", "test@example.com")
                .putExtra("username", "test").putExtra("from", "1");
        View code = root(Robolectric.buildActivity(Verification.class, codeIntent).setup().get());
        // A field of spaces counts as an empty code.
        type(code, R.id.verification, "  ");
        assertEquals("验证码不能为空", toastOf(code, R.id.edit_delete));

        View reset = root(Robolectric.buildActivity(ResetPassword.class,
                new Intent().putExtra("userid", "u1")).setup().get());
        String[][] cases = {{"", "a", "新密码不能为空"}, {"abc123", "", "确认密码不能为空"},
                {"abc123", "abc124", "两次密码不一致"}};
        for (String[] c : cases) {
            type(reset, R.id.news_password, c[0]);
            type(reset, R.id.affirm_password, c[1]);
            assertEquals(c[2], toastOf(reset, R.id.submit));
            // Advances the main looper clock by a second, so consecutive submit taps are never
            // within a second of each other.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void sessionTakenOverClosesScreenAndShowsLoginForm() throws Exception {
        openMemberTab();
        logIn("test", "123456");
        waitFor(() -> "1".equals(text(page, R.id.elective_num)));
        // Logging in again from elsewhere takes the session away from the app.
        auth("test", "123456", "elsewhere");
        page.findViewById(R.id.public_needs).performClick();
        // Cleared before the screen opens, so the only toast read is the takeover notice.
        ShadowToast.reset();
        PublicNeedsActivity needs = next(main.get(), PublicNeedsActivity.class);
        waitFor(needs::isFinishing);
        assertEquals("您的账号在其它端口登录,请重新登录", ShadowToast.getTextOfLatestToast());
        // The app is sent back to the member tab, showing the login form with an empty password
        // field and the login flag cleared.
        assertEquals(MainActivity.TAB_MEMBER, ((ViewPager) main.get().findViewById(R.id.main_pager)).getCurrentItem());
        assertTrue(shown(page, R.id.login_layout));
        assertTrue(!shown(page, R.id.member_info));
        assertEquals("", text(page, R.id.password));
        assertTrue(!Constant.isLogin);
    }
}
