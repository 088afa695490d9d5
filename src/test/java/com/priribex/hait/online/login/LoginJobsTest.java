/*
 * Drives the account flows, from app start to log-out, against the test server and the app's
 * stored preferences read through DataHelper. Screens are launched by hand from the intents the
 * app starts. awaitScreen drains started intents until one names a component, skipping the hub's
 * permission requests. The text and click helpers work either on an activity's decor view or on a
 * given root, because the register form is shown inside the login screen's content frame.
 */
package com.priribex.hait.online.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.utils.DataHelper;
import com.priribex.hait.online.JobTest;
import com.priribex.hait.online.R;
import com.priribex.hait.online.mvp.ui.activity.MainActivity;
import com.priribex.hait.online.mvp.ui.activity.SettingActivity;
import com.priribex.hait.online.mvp.ui.activity.launch.LaunchActivity;
import com.priribex.hait.online.mvp.ui.activity.login.LoginActivity;
import com.priribex.hait.online.mvp.ui.activity.login.UpdatePwdActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, log in, register, change the login password by SMS, session expiry and log out. */
public class LoginJobsTest extends JobTest {

    @Test
    public void startWithASavedAccountThatIsRefusedOpensTheLoginScreen() {
        // A saved account makes the launch screen log in by itself. With a wrong password the
        // server refuses, and the user lands on the login screen with the server's message.
        DataHelper.setStringSF(app(), "app_account_name", STUDENT);
        DataHelper.setStringSF(app(), "app_account_pwd", "wrong");
        launch(LaunchActivity.class);
        assertScreen(LoginActivity.class, awaitScreen());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logInStoresTheSessionAndOpensTheHub() {
        LoginActivity login = launch(LoginActivity.class);
        // A successful log-in stores the token the server issued, the user's name and type, and
        // the password, which lets the next start log in by itself.
        logInOn(login, STAFF, PASSWORD);
        assertScreen(MainActivity.class, awaitScreen());
        String token = DataHelper.getStringSF(app(), "user_token");
        assertTrue(server.state().getAsJsonObject("tokens").has(token));
        assertEquals("赵老师", DataHelper.getStringSF(app(), "user_name"));
        assertEquals(1, DataHelper.getIntergerSF(app(), "user_type"));
        assertEquals(PASSWORD, DataHelper.getStringSF(app(), "app_account_pwd"));
    }

    @Test
    public void responsesWithoutSetCookieKeepTheStoredCookie() {
        // The log-in responses here carry no Set-Cookie header, so the cookie seeded beforehand
        // must stay.
        DataHelper.setStringSF(app(), "cookie_value", "SESSION=1");
        logIn(STUDENT);
        assertEquals("SESSION=1", DataHelper.getStringSF(app(), "cookie_value"));
    }

    @Test
    public void aRefusedLogInShowsTheServersMessageAndStays() {
        LoginActivity login = launch(LoginActivity.class);
        logInOn(login, STUDENT, "wrong");
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused log-in starts no screen, keeps the login screen open and stores no token.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertNull(DataHelper.getStringSF(app(), "user_token"));
    }

    @Test
    public void registerWithTheSmsCodeThenLogsIn() {
        String phone = "13700000009";
        RegisterPage page = openRegister();
        requestCode(page, phone);
        // The code is read back from the server, which records the one it sent for this phone.
        fill(page, phone, server.smsCode(phone));
        click(page.root, R.id.btn_fr_register);
        assertScreen(MainActivity.class, awaitScreen());
        assertEquals(phone, DataHelper.getStringSF(app(), "app_account_name"));
    }

    @Test
    public void registerWithAWrongCodeIsRefusedWithTheServersMessage() {
        String phone = "13700000009";
        RegisterPage page = openRegister();
        requestCode(page, phone);
        // Whatever code the server sent, this picks a different six-digit one, so the register
        // always fails.
        fill(page, phone, "000000".equals(server.smsCode(phone)) ? "111111" : "000000");
        click(page.root, R.id.btn_fr_register);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(page.activity).getNextStartedActivity());
        // The refused phone never appears in the server's user list.
        assertFalse(server.state().get("users").toString().contains(phone));
    }

    @Test
    public void changeTheLoginPasswordBySmsThenLogInWithIt() {
        logIn(STUDENT);
        UpdatePwdActivity update = openUpdatePassword();
        click(update, R.id.btn_fr_login); // the server knows the user only by the token sent
        // The test waits until the server has recorded a code for STUDENT before typing it.
        await(() -> server.smsCode(STUDENT) != null);
        type(update, R.id.et_aup_code, server.smsCode(STUDENT));
        type(update, R.id.et_aup_password, "654321");
        click(update, R.id.btn_ao_confirm);
        await(update::isFinishing);
        // The next start logs in again with the saved (new) password.
        assertEquals("654321", DataHelper.getStringSF(app(), "app_account_pwd"));
        launch(LaunchActivity.class);
        assertScreen(MainActivity.class, awaitScreen());
    }

    @Test
    public void aResponseOfCode401ClosesEveryScreenAndOpensTheLoginScreen() {
        MainActivity main = logIn(STUDENT);
        UpdatePwdActivity update = openUpdatePassword();
        DataHelper.setStringSF(app(), "user_token", "unknown"); // a session the server does not know
        type(update, R.id.et_aup_code, "123456");
        type(update, R.id.et_aup_password, "654321");
        // The confirm request carries the unknown token and the server answers 401. The app then
        // finishes both the hub and this screen and starts the login screen.
        click(update, R.id.btn_ao_confirm);
        assertScreen(LoginActivity.class, awaitScreen());
        await(() -> main.isFinishing() && update.isFinishing());
    }

    @Test
    public void logOutClearsTheStoredKeysButTheKeptOnesAndOpensTheLoginScreen() {
        logIn(STUDENT);
        // push_id and already_open are set so the test can show that log-out keeps them while
        // clearing the token and password.
        DataHelper.setStringSF(app(), "push_id", "device-1");
        DataHelper.setIntergerSF(app(), "already_open", 1);
        SettingActivity settings = launch(SettingActivity.class);
        click(settings, R.id.tv_as_exit);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Log-out happens only after the confirmation dialog's positive button is pressed.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent next = awaitScreen();
        assertScreen(LoginActivity.class, next);
        assertTrue(settings.isFinishing());
        assertNull(DataHelper.getStringSF(app(), "user_token"));
        assertNull(DataHelper.getStringSF(app(), "app_account_pwd"));
        assertEquals(STUDENT, DataHelper.getStringSF(app(), "app_account_name"));
        assertEquals("device-1", DataHelper.getStringSF(app(), "push_id"));
        assertEquals(1, DataHelper.getIntergerSF(app(), "already_open"));
        // The login screen offers the kept account; the next start no longer logs in by itself.
        assertEquals(STUDENT, ((TextView) launch(LoginActivity.class, next).findViewById(R.id.et_fl_account)).getText().toString());
        launch(LaunchActivity.class);
        assertScreen(LoginActivity.class, awaitScreen());
    }

    // ------------------------------------------------------------------------------ helpers

    private static final class RegisterPage {
        /**
         * activity is the login screen that hosts the register form. root is that form's content
         * frame, where its fields are looked up.
         */
        LoginActivity activity;
        View root;
    }

    private static void assertScreen(Class<? extends Activity> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** The next screen that the app starts, past the hub's permission requests. */
    private static Intent awaitScreen() {
        // A one-element array lets the lambda hand the found intent back out.
        Intent[] next = new Intent[1];
        await(() -> {
            // Each started intent is taken off the queue, and ones without a component are dropped
            // here, so later calls never see them again.
            while ((next[0] = shadowOf(app()).getNextStartedActivity()) != null) {
                if (next[0].getComponent() != null) return true;
            }
            return false;
        });
        return next[0];
    }

    private static void logInOn(LoginActivity login, String phone, String password) {
        type(login, R.id.et_fl_account, phone);
        type(login, R.id.et_fl_password, password);
        // Clicks through the decor view, so the button is found anywhere in the login layout.
        click(login.getWindow().getDecorView(), R.id.btn_fl_login);
    }

    /** Settings → 修改密码, as the user reaches it. */
    private static UpdatePwdActivity openUpdatePassword() {
        // Goes through settings so the update screen gets the intent the app builds, not one made
        // by the test.
        SettingActivity settings = launch(SettingActivity.class);
        click(settings, R.id.tv_as_update_password);
        Intent next = awaitScreen();
        assertScreen(UpdatePwdActivity.class, next);
        return launch(UpdatePwdActivity.class, next);
    }

    /** The login screen → 注册, with the school list loaded and the first school chosen. */
    private static RegisterPage openRegister() {
        RegisterPage page = new RegisterPage();
        page.activity = launch(LoginActivity.class);
        click(page.activity, R.id.tv_fl_register);
        // The register form is swapped into the login screen, and its button appearing means the
        // form is in place.
        await(() -> page.activity.findViewById(R.id.btn_fr_register) != null);
        page.root = page.activity.findViewById(R.id.fl_al_content);
        click(page.root, R.id.tv_fr_school);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView schools = sheet.findViewById(R.id.recycleView);
        // The school list fills in after loading, so the first row is tapped only once it exists.
        await(() -> schools.getChildCount() > 0);
        schools.getChildAt(0).performClick();
        assertEquals("示例大学（本部）", ((TextView) page.root.findViewById(R.id.tv_fr_school)).getText().toString());
        return page;
    }

    private static void requestCode(RegisterPage page, String phone) {
        type(page.root, R.id.et_fr_phone, phone);
        click(page.root, R.id.tv_fr_send_code);
        // The send-code button turning disabled shows that the request went out.
        await(() -> !page.root.findViewById(R.id.tv_fr_send_code).isEnabled());
    }

    private static void fill(RegisterPage page, String phone, String code) {
        type(page.root, R.id.et_fr_phone, phone);
        type(page.root, R.id.et_fr_code, code);
        type(page.root, R.id.et_fr_password, PASSWORD);
    }

    private static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    private static void click(View root, int id) {
        // Awaits a condition that already holds, so every click passes through await once before
        // the test reads the result.
        root.findViewById(id).performClick();
        await(() -> true);
    }
}
