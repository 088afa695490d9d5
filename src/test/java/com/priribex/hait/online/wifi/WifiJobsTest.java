/*
 * Drives each campus Wi-Fi screen by tapping views and dialog buttons as a user would, then checks
 * both what the screen shows and what changed on the server and in the app's preferences. The
 * server-side state comes from the WifiTest helpers: login and logout reports, portal sessions,
 * bindings and portal passwords. Most tests start from home() or onlineAtHome(), which open the
 * Wi-Fi home through the service hall. The usage and password tests launch their screen directly
 * after startAsStudent() or logIn(). A screen that another screen opens is launched with the
 * Intent that awaitStarted() returned, so any extras passed between the two screens are kept.
 */
package com.priribex.hait.online.wifi;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.utils.DataHelper;
import com.priribex.hait.online.R;
import com.priribex.hait.online.mvp.ui.activity.wifi.WifiAccountActivity;
import com.priribex.hait.online.mvp.ui.activity.wifi.WifiAccountAddActivity;
import com.priribex.hait.online.mvp.ui.activity.wifi.WifiHomeActivity;
import com.priribex.hait.online.mvp.ui.activity.wifi.WifiLogoutActivity;
import com.priribex.hait.online.mvp.ui.activity.wifi.WifiTimeActivity;
import com.priribex.hait.online.mvp.ui.activity.wifi.WifiUpdatePwdActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The campus Wi-Fi jobs, each from the app's start against the server stand-in and its portal. */
public class WifiJobsTest extends WifiTest {

    @Test
    public void wifiHomeShowsTheWifiAndLogsInAndOutWithOneTap() {
        WifiHomeActivity home = home();
        // The SSID is set with surrounding quotes in startAsStudent(), and the home shows it
        // without them.
        assertEquals("Campus", text(home, R.id.tv_wifi_name));
        assertEquals("一键上网", text(home, R.id.tv_wifi_login_about));

        // A fresh login knows the bound default account: one tap goes online, without the account list.
        tap(home, R.id.tv_wifi_login_about);
        // Results 1 and 9 are the codes these tests use for a successful and a failed report, so
        // logs("login", 1) counts successful login reports.
        await(() -> text(home, R.id.tv_wifi_result_hint).equals(STUDENT) && logs("login", 1) == 1);
        assertEquals("退出登录", text(home, R.id.tv_wifi_login_about));
        assertEquals(1, sessions());

        // While online, the same button asks for confirmation, and the test confirms through the
        // positive button of the latest AlertDialog.
        tap(home, R.id.tv_wifi_login_about);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> logs("logout", 1) == 1);
        assertEquals("未登录", text(home, R.id.tv_wifi_result_hint));
        assertEquals("该账号已成功下线！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, sessions());
    }

    @Test
    public void accountsAreListedChangedDeletedAndAdded() {
        WifiHomeActivity home = home();
        tap(home, R.id.tvHeadEntry);
        WifiAccountActivity accounts = launch(WifiAccountActivity.class, awaitStarted(home));
        RecyclerView list = accounts.findViewById(R.id.recyclerView);
        // There are three rows: the two bound accounts, plus the last row, which opens the add
        // screen.
        await(() -> rows(list).size() == 3);
        assertEquals(Arrays.asList("13800000001-中国移动", "13800000001-中国电信"),
                Arrays.asList(rowText(rows(list).get(0)), rowText(rows(list).get(1))));
        // ivHint marks the default account, which in the seed is the CMCC one in row 0.
        assertEquals(View.VISIBLE, rows(list).get(0).findViewById(R.id.ivHint).getVisibility());
        assertEquals(View.INVISIBLE, rows(list).get(1).findViewById(R.id.ivHint).getVisibility());

        // Tapping the other account makes it the default, on the server and for the Wi-Fi screens.
        rows(list).get(1).performClick();
        await(() -> "CTCC".equals(DataHelper.getStringSF(app(), "wifi_account_operator")));
        // The default flag moves on the server from 301 to 302, and the local password becomes
        // that account's outdated bound password.
        assertEquals(Arrays.asList("301:0", "302:1"), bindings());
        assertEquals("old456", DataHelper.getStringSF(app(), "wifi_pwd"));
        assertEquals(View.VISIBLE, rows(list).get(1).findViewById(R.id.ivHint).getVisibility());

        // Edit mode: delete it, after confirmation; the one left becomes the local default.
        tap(accounts, R.id.tvEdit);
        RecyclerView deleteList = accounts.findViewById(R.id.recyclerViewDelete);
        assertEquals(View.VISIBLE, deleteList.getVisibility());
        // Row 1 is the CTCC account, which is now the default.
        rows(deleteList).get(1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> rows(list).size() == 2);
        // Only 301 is left, and it is flagged as the default again.
        assertEquals(Arrays.asList("301:1"), bindings());
        assertEquals("CMCC", DataHelper.getStringSF(app(), "wifi_account_operator"));

        // Add one through the add screen (its last row).
        tap(accounts, R.id.tvEdit);
        rows(list).get(1).performClick();
        WifiAccountAddActivity add = launch(WifiAccountAddActivity.class, awaitStarted(accounts));
        // The test waits until the operator picker is shown before tapping it.
        await(() -> add.findViewById(R.id.tv_awl_operator).getVisibility() == View.VISIBLE);
        ((EditText) add.findViewById(R.id.et_al_userName)).setText("13800000002");
        ((EditText) add.findViewById(R.id.et_al_password)).setText("wifi789");
        tap(add, R.id.tv_awl_operator);
        pickInSheet(2);
        assertEquals("联通", text(add, R.id.tv_awl_operator));
        tap(add, R.id.tvKnowPrivacy);
        tap(add, android.R.id.button1);
        // The new account is inserted ahead of the add row, and the list shows the carrier's full
        // name 中国联通 where the picker showed 联通.
        await(() -> add.isFinishing() && rows(list).size() == 3);
        assertEquals("13800000002-中国联通", rowText(rows(list).get(1)));
    }

    @Test
    public void usageTimeOfTheStoredAccountAndOfOneChosen() {
        startAsStudent();
        WifiTimeActivity time = launch(WifiTimeActivity.class);
        // On this screen tv_wifi_name holds the usage value "120", not the network name.
        await(() -> text(time, R.id.tv_wifi_name).equals("120"));
        assertEquals(STUDENT, text(time, R.id.tvAccount));
        assertEquals("移动用户", text(time, R.id.tv_operator));

        // The sheet lists the bound accounts; the CTCC one's bound password is outdated on the server.
        tap(time, R.id.tvAccount);
        // Index 1 is the CTCC account: its operator label changes at once, and the toast arrives
        // only after the server rejects the outdated password.
        pickInSheet(1);
        assertEquals("电信用户", text(time, R.id.tv_operator));
        await(() -> "上网账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void wifiPasswordIsSetWithAnSmsCode() {
        // Only the hub login happens here; no Wi-Fi network is joined.
        logIn(STUDENT);
        WifiUpdatePwdActivity pwd = launch(WifiUpdatePwdActivity.class);
        // The phone field starts filled with the logged-in account.
        assertEquals(STUDENT, ((EditText) pwd.findViewById(R.id.et_al_userName)).getText().toString());
        await(() -> pwd.findViewById(R.id.tv_awl_operator).getVisibility() == View.VISIBLE);
        tap(pwd, R.id.tv_awl_operator);
        List<View> carriers = rows(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerViewSelect));
        // The carrier sheet has four rows, and index 1 gives 电信.
        assertEquals(4, carriers.size());
        pickInSheet(1);
        assertEquals("电信", text(pwd, R.id.tv_awl_operator));

        tap(pwd, R.id.tv_awl_send_code);
        // The countdown shows 119 right after a code is issued, and the button stays disabled
        // until the countdown ends.
        await(() -> server.smsCode(STUDENT) != null && text(pwd, R.id.tv_ar_code).equals("再次获取119S"));
        assertFalse(pwd.findViewById(R.id.tv_ar_code).isEnabled());
        // Idling the main looper advances Robolectric's clock by 120 s without real waiting, which
        // is enough for the countdown to end and re-enable the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertEquals("获取验证码", text(pwd, R.id.tv_ar_code));
        assertTrue(pwd.findViewById(R.id.tv_ar_code).isEnabled());

        ((EditText) pwd.findViewById(R.id.et_al_usercode)).setText(server.smsCode(STUDENT));
        ((EditText) pwd.findViewById(R.id.et_al_password)).setText("abc123");
        tap(pwd, R.id.tv_submit);
        await(() -> "您的wifi密码已修改".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("abc123", portalPassword(STUDENT, "CTCC"));
    }

    @Test
    public void logoutScreenTakesTheAccountOfflineOrCancels() {
        WifiHomeActivity home = onlineAtHome();
        tap(home, R.id.fl_wifi_logout);
        // The Intent is kept in a variable so that the same logout screen can be launched a second
        // time.
        Intent next = awaitStarted(home);
        WifiLogoutActivity logout = launch(WifiLogoutActivity.class, next);
        assertEquals(STUDENT, ((TextView) logout.findViewById(R.id.et_al_userName)).getText().toString());
        tap(logout, R.id.tvLogout);
        await(() -> sessions() == 0 && logs("logout", 1) == 1);
        assertEquals("该账号已成功下线！", ShadowToast.getTextOfLatestToast());

        // On the second instance, Cancel only finishes the screen; nothing on the server is
        // checked after it.
        WifiLogoutActivity again = launch(WifiLogoutActivity.class, next);
        tap(again, R.id.btnCancel);
        assertTrue(again.isFinishing());
    }
}
