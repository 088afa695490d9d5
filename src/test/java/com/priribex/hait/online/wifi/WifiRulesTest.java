/*
 * Checks the rules the Wi-Fi screens rely on, setting up the server's behaviour first and then
 * acting through the UI with the WifiTest helpers. The portal token is read back from the app's
 * "wifi_token" preference, so a test can compare it before and after a step. The server's token
 * lifetime and revocation are controlled directly, and lifetimes are waited out with Thread.sleep
 * in real time, not by idling the looper. RxJavaPlugins is changed in one test and must be reset
 * before that test leaves.
 */
package com.priribex.hait.online.wifi;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jess.arms.utils.DataHelper;
import com.priribex.hait.online.R;
import com.priribex.hait.online.mvp.ui.activity.wifi.WifiAccountActivity;
import com.priribex.hait.online.mvp.ui.activity.wifi.WifiHomeActivity;
import com.priribex.hait.online.mvp.ui.activity.wifi.WifiUpdatePwdActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

/** The rules the Wi-Fi jobs rest on: the portal token cache, signIn's result codes, the password checks, the default account when online. */
public class WifiRulesTest extends WifiTest {

    static String token() {
        return DataHelper.getStringSF(app(), "wifi_token");
    }

    @Test
    public void portalTokenIsReusedWithinItsLifetimeAndRenewedAfterIt() throws Exception {
        server.setPortalTokenSeconds(5);
        WifiHomeActivity home = home();
        String first = token();
        tap(home, R.id.tv_wifi_login_about);
        await(() -> logs("login", 1) == 1);
        // The login reused the token that was cached when the home opened.
        assertEquals(first, token());

        // With a 5 s lifetime, these 4 s of real time plus the earlier waits are enough for the
        // logout to fetch a new token.
        Thread.sleep(4000);
        tap(home, R.id.tv_wifi_login_about);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> logs("logout", 1) == 1);
        assertNotEquals(first, token());
    }

    @Test
    public void signInWithAnOutdatedBoundPasswordAsksToBindAgain() {
        // CTCC is made the default through the account list, as in WifiJobsTest.
        startAsStudent();
        WifiAccountActivity accounts = launch(WifiAccountActivity.class);
        RecyclerView list = accounts.findViewById(R.id.recyclerView);
        await(() -> rows(list).size() == 3);
        rows(list).get(1).performClick();
        await(() -> "CTCC".equals(DataHelper.getStringSF(app(), "wifi_account_operator")));

        WifiHomeActivity home = launch(WifiHomeActivity.class);
        // The test waits for a cached token as well as the offline hint, so the tap goes straight
        // to signIn.
        await(() -> text(home, R.id.tv_wifi_result_hint).equals("未登录") && token() != null);
        tap(home, R.id.tv_wifi_login_about);
        // Result 9 is the failed login report.
        await(() -> logs("login", 9) == 1);
        assertEquals("密码错误，请重新绑定上网账户", ShadowToast.getTextOfLatestToast());
        assertEquals("未登录", text(home, R.id.tv_wifi_result_hint));
        assertEquals(0, sessions());
    }

    @Test
    public void aRevokedPortalTokenIsRenewedAtTheStatusQueryAndAtSignIn() {
        WifiHomeActivity home = home();
        String first = token();
        // Revoking before the first tap still ends in a successful login, but with a fresh token.
        server.revokePortalTokens();
        tap(home, R.id.tv_wifi_login_about);
        await(() -> logs("login", 1) == 1);
        String second = token();
        assertNotEquals(first, second);

        tap(home, R.id.tv_wifi_login_about);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> logs("logout", 1) == 1);
        // The status query is answered before the portal forgets the token, so signIn gets -401.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            tap(home, R.id.tv_wifi_login_about);
            server.revokePortalTokens();
        } finally {
            // The reset is in finally so that the global scheduler hook is removed even if the tap
            // throws.
            RxJavaPlugins.reset();
        }
        // This is the second successful login, made with the token that was renewed after the
        // -401.
        await(() -> logs("login", 1) == 2);
        assertNotEquals(second, token());
        assertEquals(STUDENT, text(home, R.id.tv_wifi_result_hint));
    }

    @Test
    public void newWifiPasswordNeedsEveryFieldAndSixCharacters() {
        logIn(STUDENT);
        WifiUpdatePwdActivity pwd = launch(WifiUpdatePwdActivity.class);
        // Each row has the phone, code and new password, followed by the expected toast. Each row
        // breaks one check, in the order the toasts are listed: empty phone, empty code, empty
        // password, then a password of 5 characters.
        String[][] cases = {
                {"", "1234", "abc123", "请输入手机号"},
                {STUDENT, "", "abc123", "请输入验证码"},
                {STUDENT, "1234", "", "请设置您的WIFI账号密码"},
                {STUDENT, "1234", "abc12", "密码长度要大于等于6位"},
        };
        for (String[] c : cases) {
            ((EditText) pwd.findViewById(R.id.et_al_userName)).setText(c[0]);
            ((EditText) pwd.findViewById(R.id.et_al_usercode)).setText(c[1]);
            ((EditText) pwd.findViewById(R.id.et_al_password)).setText(c[2]);
            tap(pwd, R.id.tv_submit);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        ((EditText) pwd.findViewById(R.id.et_al_userName)).setText("");
        // Sending a code with an empty phone number only shows a toast, and the server issues no
        // code.
        tap(pwd, R.id.tv_awl_send_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertNull(server.smsCode(STUDENT));
        // The unchanged CMCC password shows that none of the rejected submits reached the server.
        assertEquals(CMCC_PWD, portalPassword(STUDENT, "CMCC"));
    }

    @Test
    public void whenOnlineTheDefaultAccountStaysAndChangingItTakesTheOldOneOffline() throws Exception {
        server.setPortalTokenSeconds(3); // the change asks for a new token, which takes a while
        WifiHomeActivity home = onlineAtHome();
        tap(home, R.id.tvHeadEntry);
        WifiAccountActivity accounts = launch(WifiAccountActivity.class, awaitStarted(home));
        RecyclerView list = accounts.findViewById(R.id.recyclerView);
        await(() -> rows(list).size() == 3);

        // In edit mode, tapping the default account while online opens no confirmation AlertDialog
        // and leaves the bindings as they were.
        tap(accounts, R.id.tvEdit);
        rows(accounts.findViewById(R.id.recyclerViewDelete)).get(0).performClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(Arrays.asList("301:1", "302:0"), bindings());
        tap(accounts, R.id.tvEdit);

        // Choosing the other account instead opens a custom dialog that names the account now
        // online.
        rows(list).get(1).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(STUDENT, ((TextView) confirm.findViewById(R.id.tv_account_hint)).getText().toString());
        Thread.sleep(1500);
        confirm.findViewById(R.id.tv_affirm).performClick();
        await(() -> logs("logout", 1) == 1 && "CTCC".equals(DataHelper.getStringSF(app(), "wifi_account_operator")));
        assertEquals(0, sessions());
        // Record 0 is the login from onlineAtHome(), so record 1 is this logout, reported under
        // the old operator.
        JsonObject report = server.state().getAsJsonArray("wifiLogs").get(1).getAsJsonObject();
        assertEquals("logout CMCC", report.get("kind").getAsString() + " " + report.get("operator").getAsString());
        assertEquals(Arrays.asList("301:0", "302:1"), bindings());
        assertEquals("未登录", text(home, R.id.tv_wifi_result_hint));
        assertEquals(View.VISIBLE, rows(list).get(1).findViewById(R.id.ivHint).getVisibility());
    }
}
