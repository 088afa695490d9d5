package com.priribex.hait.online.wifi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.jess.arms.utils.DataHelper;
import com.priribex.hait.online.JobTest;
import com.priribex.hait.online.R;
import com.priribex.hait.online.mvp.ui.activity.wifi.WifiHomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The campus Wi-Fi jobs, each from the app's start against the server stand-in and its portal. */
public class WifiJobsTest extends JobTest {

    /** Logs the student in (the hub fetches the school's Wi-Fi settings) and joins the Wi-Fi "Campus". */
    static void startAsStudent() {
        logIn(STUDENT);
        await(() -> DataHelper.getStringSF(app(), "wifi_url_local") != null);
        shadowOf(app()).grantPermissions("android.permission.ACCESS_WIFI_STATE", "android.permission.CHANGE_WIFI_STATE");
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("\"Campus\"");
        WifiManager wm = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wm).setConnectionInfo(info);
    }

    /** Stores the account the accounts screen would store as default. */
    static void storeAccount(String account, String pwd, String operator) {
        DataHelper.setStringSF(app(), "wifi_account", account);
        DataHelper.setStringSF(app(), "wifi_pwd", pwd);
        DataHelper.setStringSF(app(), "wifi_account_operator", operator);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int logs(String kind, int result) {
        int n = 0;
        if (!server.state().has("wifiLogs")) return 0;
        for (JsonElement e : server.state().getAsJsonArray("wifiLogs")) {
            if (e.getAsJsonObject().get("kind").getAsString().equals(kind) && e.getAsJsonObject().get("result").getAsInt() == result) n++;
        }
        return n;
    }

    @Test
    public void wifiHomeShowsTheStateLogsInAndOut() {
        startAsStudent();
        storeAccount(STUDENT, "wifi123", "CMCC");
        WifiHomeActivity home = launch(WifiHomeActivity.class);
        try { await(() -> text(home, R.id.tv_wifi_name).equals("Campus")); } catch (AssertionError e) {
            System.out.println("DBG name=[" + text(home, R.id.tv_wifi_name) + "] perm=" + app().checkSelfPermission("android.permission.ACCESS_WIFI_STATE")
                + " ani=" + ((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo()
                + " ssid=" + ((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getSSID()
                + " frags=" + ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().getFragments());
            throw e; }
        try { await(() -> text(home, R.id.tv_wifi_result_hint).equals("未登录") && server.state().has("portalTokens")); } catch (AssertionError e) {
            System.out.println("DBG2 hint=[" + text(home, R.id.tv_wifi_result_hint) + "] toast=" + ShadowToast.getTextOfLatestToast()
                + " prefs approve=" + DataHelper.getStringSF(app(), "wifi_is_open_approve") + " pri=" + DataHelper.getStringSF(app(), "wifi_is_open_priribex")
                + " url=" + DataHelper.getStringSF(app(), "wifi_url_local") + " school=" + DataHelper.getIntergerSF(app(), "school_id")
                + " token=" + DataHelper.getStringSF(app(), "wifi_token") + " state=" + server.state().keySet());
            throw e; }
        home.findViewById(R.id.tv_wifi_login_about).performClick();
        await(() -> text(home, R.id.tv_wifi_result_hint).equals(STUDENT) && logs("login", 1) == 1);
        assertEquals("退出登录", text(home, R.id.tv_wifi_login_about));

        home.findViewById(R.id.tv_wifi_login_about).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> logs("logout", 1) == 1);
        assertEquals("未登录", text(home, R.id.tv_wifi_result_hint));
        assertEquals("该账号已成功下线！", ShadowToast.getTextOfLatestToast());
    }
}
