/*
 * Drives the account screens with Robolectric the way a user would: each test builds an activity,
 * types into its text fields, clicks its buttons, then waits for a toast or for the next activity
 * it starts. setUp starts a fresh BackendServer and logs SaveCache out, so each test begins signed
 * out against new server state, and tearDown stops the server. SMS codes are read back from the
 * server's state, never guessed. The helpers combine these steps, and assertLoggedInAs checks
 * three things together: the started screen, the SaveCache login fields, and that the server still
 * knows the stored token.
 */
package com.app.ailebo.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.app.ailebo.R;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.home.HomeActivity;
import com.app.ailebo.home.personal.view.activity.JiFenRenWuActivity;
import com.app.ailebo.home.personal.view.fragment.PersonalFragment;
import com.app.ailebo.login.view.activity.FindPassWordActivity;
import com.app.ailebo.login.view.activity.LoginWithCodeActivity;
import com.app.ailebo.login.view.activity.LoginWithPwdActivity;
import com.app.ailebo.login.view.activity.RegisterActivity;
import com.app.ailebo.server.BackendServer;
import com.app.ailebo.testing.TestBackend;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * The login, register and find-password screens driven like a user
 * against the backend stand-in; the SMS code is read from the stand-in (the phone's inbox).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * The tests log this number in with "123456" and expect the nickname 观众小王 for it.
     */
    private static final String VIEWER = "13800000002";
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // Clears any login a previous test left in SaveCache, which assertLoggedOut and the
        // assertFalse checks rely on.
        SaveCache.loginout();
    }

    @After
    public void tearDown() {
        TestBackend.stop(server);
    }

    @Test
    public void logInWithSmsCode() {
        Activity screen = Robolectric.buildActivity(LoginWithCodeActivity.class).setup().get();
        askSmsCode(screen, R.id.tt_login_withcode_phone, VIEWER, R.id.imgcodelogin, R.id.img_code, R.id.tt_login_withcode_getcode);
        // The send button's label switching to the countdown ending in "s后重发" shows the code
        // request went through before the code is read back.
        TestBackend.waitFor(() -> text(screen, R.id.tt_login_withcode_getcode).endsWith("s后重发"));
        type(screen, R.id.tt_login_withcode_code, server.getState().lastSmsCode(VIEWER));
        click(screen, R.id.tt_login_withcode_denglu_btn);
        assertLoggedInAs(screen, "观众小王");
    }

    @Test
    public void logInWithPassword() {
        Activity screen = passwordLogin(VIEWER, "123456");
        assertLoggedInAs(screen, "观众小王");
    }

    @Test
    public void registerThenLogIn() {
        Activity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // A number not used by the other tests; the nickname expected later, 用户5678, ends in its
        // last four digits.
        String phone = "13912345678";
        askSmsCode(screen, R.id.tt_register_phone, phone, R.id.imgcode, R.id.yzimgcode, R.id.tt_register_getcode);
        type(screen, R.id.tt_register_code, server.getState().lastSmsCode(phone));
        type(screen, R.id.tt_register_pwd, "abc12345");
        type(screen, R.id.tt_register_second_pwd, "abc12345");
        click(screen, R.id.tt_register_btn);
        TestBackend.waitFor(() -> "注册成功".equals(toast()));
        // A successful registration moves to the SMS-code login screen, not to home.
        assertEquals(LoginWithCodeActivity.class.getName(), nextScreen(screen).getComponent().getClassName());
        assertLoggedInAs(passwordLogin(phone, "abc12345"), "用户5678");

        // the new user's 我的 page and its task centre
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View personal = openPersonalTab(home);
        TextView edit = personal.findViewById(R.id.bianji_ziliao);
        // The label is filled in asynchronously from the server, so the test polls until it
        // reaches the text expected for a fresh account.
        TestBackend.waitFor(() -> "编辑资料 25%".equals(edit.getText().toString()));
        assertTrue(personal.findViewById(R.id.iv_upload).performClick());
        // Building the task screen from the intent the tap started gives it the same extras the
        // app passed.
        JiFenRenWuActivity tasks = Robolectric.buildActivity(JiFenRenWuActivity.class, nextScreen(home)).setup().get();
        ListView daily = tasks.findViewById(R.id.listview2);
        // The adapter stays null until the task list arrives; the test then expects exactly one
        // daily task.
        TestBackend.waitFor(() -> daily.getAdapter() != null && daily.getAdapter().getCount() == 1);
    }

    @Test
    public void findPasswordThenLogInWithTheNewOne() {
        Activity screen = Robolectric.buildActivity(FindPassWordActivity.class).setup().get();
        askSmsCode(screen, R.id.tt_findpwd_phone, VIEWER, R.id.imgcodelogin, R.id.img_code, R.id.tt_login_withcode_getcode);
        type(screen, R.id.tt_findpwd_code, server.getState().lastSmsCode(VIEWER));
        type(screen, R.id.tt_login_withpwd_pwd, "newpass99");
        click(screen, R.id.tt_findpwd_btn);
        // The screen closes itself on success; the toast is checked only after that.
        TestBackend.waitFor(screen::isFinishing);
        assertEquals("登录密码已修改成功", toast());
        // The old password must now be refused with the server's wrong-password message.
        passwordLogin(VIEWER, "123456");
        TestBackend.waitFor(() -> "登录失败:密码错误".equals(toast()));
        assertLoggedInAs(passwordLogin(VIEWER, "newpass99"), "观众小王");
    }

    @Test
    public void logoutAndTokenExpiry() {
        ActivityController<HomeActivity> home = loggedInHome();
        View personal = openPersonalTab(home.get());
        TestBackend.waitFor(() -> "观众小王".equals(((TextView) personal.findViewById(R.id.tv_name)).getText().toString()));
        String token = SaveCache.getToken();
        assertTrue(personal.findViewById(R.id.personal_logout).performClick());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_right).performClick());
        assertLoggedOut(home.get());
        // Logging out must also end the session on the server, not only clear the local token.
        assertNull(server.getState().userByToken(token));
        // The first home is torn down before the second login so two home screens never run at
        // once.
        home.pause().stop().destroy();

        home = loggedInHome();
        // Drops the token only on the server, so the next authenticated request from the personal
        // tab is the one that detects the expired session.
        server.getState().dropToken(SaveCache.getToken()); // the session ends on the server
        openPersonalTab(home.get());
        assertLoggedOut(home.get());
        assertEquals("登录失效,请重新登录", toast());
        home.pause().stop().destroy();
    }

    /** the screens' checks and the stand-in's refusals, each with the screen's message */
    @Test
    public void checksRefuseWithTheScreensMessages() {
        Activity code = Robolectric.buildActivity(LoginWithCodeActivity.class).setup().get();
        // With an empty phone field, the local check refuses before any request is sent.
        click(code, R.id.tt_login_withcode_getcode);
        assertEquals("请输入手机号", toast());
        type(code, R.id.tt_login_withcode_phone, "12345");
        click(code, R.id.tt_login_withcode_getcode);
        assertEquals(code.getString(R.string.error_phone), toast());
        type(code, R.id.tt_login_withcode_phone, VIEWER);
        type(code, R.id.img_code, "wrong");
        click(code, R.id.tt_login_withcode_getcode);
        assertEquals("图形验证码不正确，请重新输入", toast());
        askSmsCode(code, R.id.tt_login_withcode_phone, VIEWER, R.id.imgcodelogin, R.id.img_code, R.id.tt_login_withcode_getcode);
        // Picks a code sure to differ from the real one: if the real code happens to be 000000,
        // 111111 is typed instead.
        type(code, R.id.tt_login_withcode_code, "000000".equals(server.getState().lastSmsCode(VIEWER)) ? "111111" : "000000");
        click(code, R.id.tt_login_withcode_denglu_btn);
        TestBackend.waitFor(() -> "验证码错误".equals(toast()));
        JsonObject sent = server.getState().first("sms_codes", "phone", VIEWER);
        // Setting the stored code's expire_at to 0 makes the correct code, typed next, be refused
        // as expired instead of wrong.
        sent.addProperty("expire_at", 0L);
        type(code, R.id.tt_login_withcode_code, server.getState().lastSmsCode(VIEWER));
        click(code, R.id.tt_login_withcode_denglu_btn);
        TestBackend.waitFor(() -> "验证码已过期，请重新获取".equals(toast()));

        // Five digits where the account's password has six; the refusal toast is checked right
        // after the click.
        Activity pwd = passwordLogin(VIEWER, "12345");
        assertEquals(pwd.getString(R.string.login_pwd_fail), toast());

        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.tt_register_phone, "13912345678");
        type(register, R.id.tt_register_code, "123456");
        type(register, R.id.tt_register_pwd, "abc12345");
        // The passwords differ in the last character, so the screen refuses before asking for a
        // code.
        type(register, R.id.tt_register_second_pwd, "abc12346");
        click(register, R.id.tt_register_btn);
        assertEquals("两次输入密码不一致，请重新输入", toast());
        // VIEWER already has an account, so the code request is answered with the
        // already-registered message instead of a sent code.
        askSmsCode(register, R.id.tt_register_phone, VIEWER, R.id.imgcode, R.id.yzimgcode, R.id.tt_register_getcode, "该手机号已注册");
        // None of the refused attempts above may leave a login behind.
        assertFalse(SaveCache.isIsLogin());
    }

    // ---- a user's hands

    private void askSmsCode(Activity screen, int phoneId, String phone, int picture, int pictureInput, int send) {
        // Expects the normal success answer of a code request.
        askSmsCode(screen, phoneId, phone, picture, pictureInput, send, "验证码已发送");
    }

    /** types the phone and the code the picture shows, taps "获取验证码" (once the page has its random code) */
    private void askSmsCode(Activity screen, int phoneId, String phone, int picture, int pictureInput, int send, String answer) {
        // The picture's text is only meaningful once the random code has arrived, so typing waits
        // for it.
        TestBackend.waitFor(() -> hasRandomCode(screen));
        type(screen, phoneId, phone);
        // The picture view is read as a TextView, and its shown text is copied into the input as
        // the user would copy it.
        type(screen, pictureInput, text(screen, picture));
        // Cleared first so an older toast with the same text cannot satisfy the wait below.
        ShadowToast.reset();
        click(screen, send);
        TestBackend.waitFor(() -> answer.equals(toast()));
    }

    /** the page got its random code from app-api/random/num (a screen's codeurl, or its fragment's codeurls) */
    private static boolean hasRandomCode(Activity screen) throws Exception {
        Object holder = screen;
        // Screens that host fragments keep the code field on their first fragment, so that
        // fragment is searched instead of the activity.
        if (screen instanceof FragmentActivity && !((FragmentActivity) screen).getSupportFragmentManager().getFragments().isEmpty()) {
            holder = ((FragmentActivity) screen).getSupportFragmentManager().getFragments().get(0);
        }
        // The first declared field whose name starts with codeurl decides; a non-null value means
        // the code was fetched.
        for (Field field : holder.getClass().getDeclaredFields()) {
            if (field.getName().startsWith("codeurl")) {
                field.setAccessible(true);
                return field.get(holder) != null;
            }
        }
        // Fails loudly if neither holder has such a field, instead of waiting forever.
        throw new AssertionError("no random code field in " + holder);
    }

    private ActivityController<HomeActivity> loggedInHome() {
        // Takes the HomeActivity intent from the password login and builds home from it, so home
        // gets the extras login passed.
        Intent home = nextScreen(passwordLogin(VIEWER, "123456"));
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, home).setup();
    }

    /** taps the "我的" tab; the personal page's view */
    private static View openPersonalTab(HomeActivity home) {
        // The tab is found by position: child 4 of the bottom bar, so reordering the tabs breaks
        // this helper.
        assertTrue(((ViewGroup) home.findViewById(R.id.ll_bottom_tab)).getChildAt(4).performClick());
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PersonalFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no personal page");
    }

    private static void assertLoggedOut(Activity screen) {
        assertEquals(LoginWithCodeActivity.class.getName(), nextScreen(screen).getComponent().getClassName());
        assertFalse(SaveCache.isIsLogin());
        // After logout the token is the empty string, not null.
        assertEquals("", SaveCache.getToken());
    }

    /** waits for the next screen the app starts and takes it (the permission requests HomeActivity makes are passed over) */
    private static Intent nextScreen(Activity screen) {
        TestBackend.waitFor(() -> {
            Intent next = shadowOf(screen).peekNextStartedActivity();
            // Intents with no component, such as home's permission requests, are consumed and
            // skipped until a real screen or nothing is left.
            while (next != null && next.getComponent() == null) {
                shadowOf(screen).getNextStartedActivity();
                next = shadowOf(screen).peekNextStartedActivity();
            }
            return next != null;
        });
        // Consumes the found intent, so a later call waits for the following one.
        return shadowOf(screen).getNextStartedActivity();
    }

    private Activity passwordLogin(String phone, String password) {
        Activity screen = Robolectric.buildActivity(LoginWithPwdActivity.class).setup().get();
        type(screen, R.id.tt_login_withpwd_phone, phone);
        type(screen, R.id.tt_login_withpwd_pwd, password);
        // Cleared before the click so toast() returns this attempt's message or null.
        ShadowToast.reset();
        click(screen, R.id.tt_login_withpwd_denglu_btn);
        return screen;
    }

    private void assertLoggedInAs(Activity screen, String nickname) {
        assertEquals(HomeActivity.class.getName(), nextScreen(screen).getComponent().getClassName());
        assertTrue(SaveCache.isIsLogin());
        assertEquals(nickname, SaveCache.getNickname());
        // The token saved locally must map to a user on the server.
        assertNotNull(server.getState().userByToken(SaveCache.getToken()));
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static void click(Activity screen, int id) {
        assertTrue(screen.findViewById(id).performClick());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** the text of the latest toast (ToastUtil shows it in its own view) */
    private static String toast() {
        // Runs the main looper's pending work so a toast posted from a callback is already shown
        // when read.
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        // ToastUtil's custom view is read rather than the toast's text; null means no toast was
        // shown since the last reset.
        return toast == null ? null : ((TextView) toast.getView().findViewById(com.dortania.common.R.id.toast_tv)).getText().toString();
    }
}
