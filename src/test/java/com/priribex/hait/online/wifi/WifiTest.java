/*
 * Builds up the campus Wi-Fi state step by step and reads the server's state back for the Wi-Fi
 * tests. startAsStudent() logs in and uses Robolectric shadows to report a connected Wi-Fi network
 * named "Campus". openFromServiceHall(), home() and onlineAtHome() each build on the one before,
 * so calling one of them also runs the earlier steps. logs(), sessions(), bindings() and
 * portalPassword() search the JSON from server.state(). tap(), rows() and pickInSheet() act on
 * views. ButterKnife's static debounce flag is set again before each test.
 */
package com.priribex.hait.online.wifi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jess.arms.utils.DataHelper;
import com.priribex.hait.online.JobTest;
import com.priribex.hait.online.R;
import com.priribex.hait.online.mvp.ui.activity.MainActivity;
import com.priribex.hait.online.mvp.ui.activity.wifi.WifiHomeActivity;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the campus Wi-Fi tests. */
public abstract class WifiTest extends JobTest {
    /** The student's bound accounts in the seed: the default one (CMCC) and one whose bound password is outdated (CTCC). */
    static final String CMCC_PWD = "wifi123";

    /** Logs the student in (the hub fetches the school's Wi-Fi settings) and joins the Wi-Fi "Campus". */
    static MainActivity startAsStudent() {
        MainActivity main = logIn(STUDENT);
        // A non-null wifi_url_local preference shows that the hub has stored the school's Wi-Fi
        // settings.
        await(() -> DataHelper.getStringSF(app(), "wifi_url_local") != null);
        // The Wi-Fi permissions are granted before the connection info is set, so the app can read
        // it.
        shadowOf(app()).grantPermissions("android.permission.ACCESS_WIFI_STATE", "android.permission.CHANGE_WIFI_STATE");
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        // Android reports an SSID wrapped in quotes, and the screens show it without them.
        shadowOf(info).setSSID("\"Campus\"");
        shadowOf((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        return main;
    }

    /** Opens the Wi-Fi home as the user does: the service hall tab, then its "一键上网" entry. */
    static WifiHomeActivity openFromServiceHall(MainActivity main) {
        tap(main, R.id.fl_bottom_lobby);
        // The row is stored in a one-element array because a lambda can only capture an
        // effectively final local.
        View[] entry = new View[1];
        await(() -> {
            RecyclerView applies = main.findViewById(R.id.rc_fl_apply);
            // The list may not exist yet, in which case await polls again.
            if (applies == null) return false;
            // The assignment stores the matching row and yields true in a single expression.
            for (View row : rows(applies)) if (texts(row).contains("一键上网")) return (entry[0] = row) != null;
            return false;
        });
        entry[0].performClick();
        // The home is launched with the Intent that MainActivity started.
        return launch(WifiHomeActivity.class, awaitStarted(main));
    }

    /** The Wi-Fi home with the default account that the hub stored at login, once it knows the account is offline. */
    static WifiHomeActivity home() {
        WifiHomeActivity home = openFromServiceHall(startAsStudent());
        // A cached token means the home has finished its first portal call.
        await(() -> text(home, R.id.tv_wifi_result_hint).equals("未登录") && DataHelper.getStringSF(app(), "wifi_token") != null);
        return home;
    }

    /** The Wi-Fi home after a tap on the one-tap login has taken the account online. */
    static WifiHomeActivity onlineAtHome() {
        WifiHomeActivity home = home();
        tap(home, R.id.tv_wifi_login_about);
        await(() -> text(home, R.id.tv_wifi_result_hint).equals(STUDENT) && logs("login", 1) == 1);
        return home;
    }

    /**
     * Taps a view after the main looper has run, as a user's taps come: ButterKnife's click listeners
     * ignore a tap until the main looper has run after the previous one.
     */
    static void tap(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    /** ButterKnife's debounce flag is static: a test that ended right after a tap leaves it off. */
    @Before
    public void enableTaps() throws Exception {
        // The field name has to match ButterKnife's private static field, otherwise
        // getDeclaredField throws and every test fails in setup.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The records of one outcome (login or logout, result 1 or 9) that the app reported to the server. */
    static int logs(String kind, int result) {
        int n = 0;
        JsonObject st = server.state();
        // Before anything has been reported, the state has no wifiLogs key and the count is 0.
        if (!st.has("wifiLogs")) return 0;
        for (JsonElement e : st.getAsJsonArray("wifiLogs")) {
            JsonObject log = e.getAsJsonObject();
            if (log.get("kind").getAsString().equals(kind) && log.get("result").getAsInt() == result) n++;
        }
        return n;
    }

    /** Online sessions on the portal. */
    static int sessions() {
        JsonObject st = server.state();
        // A missing key also means there are no sessions.
        return st.has("sessions") ? st.getAsJsonArray("sessions").size() : 0;
    }

    /** The student's bound accounts on the server, as "npno_id:npno_isdef". */
    static List<String> bindings() {
        List<String> out = new ArrayList<>();
        for (JsonElement e : server.state().getAsJsonArray("bindings")) {
            JsonObject b = e.getAsJsonObject();
            // Only member "1" is kept; for example, {npno_id: 301, npno_isdef: 1} becomes "301:1".
            if (b.get("npno_memberid").getAsString().equals("1")) out.add(b.get("npno_id").getAsInt() + ":" + b.get("npno_isdef").getAsInt());
        }
        return out;
    }

    /** The portal password of a network account. */
    static String portalPassword(String account, String operator) {
        for (JsonElement e : server.state().getAsJsonArray("netAccounts")) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("account").getAsString().equals(account) && n.get("operator").getAsString().equals(operator)) return n.get("password").getAsString();
        }
        // Returns null when no account matches both the account and the operator.
        return null;
    }

    /** The rows of a list, laid out. */
    static List<View> rows(RecyclerView list) {
        // Measuring at 1080 px wide and at most 4000 px high, then laying out, makes the
        // RecyclerView create its child views without a window. Rows beyond that height would not
        // be among the children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<View> out = new ArrayList<>();
        // The children are collected in layout order.
        for (int i = 0; i < list.getChildCount(); i++) out.add(list.getChildAt(i));
        return out;
    }

    static String rowText(View row) {
        return ((TextView) row.findViewById(R.id.tv_iwa_account)).getText().toString();
    }

    /** Taps row i of the list shown in the latest dialog (a bottom sheet). */
    static void pickInSheet(int i) {
        // The sheet has to be the latest dialog shown.
        Dialog sheet = ShadowDialog.getLatestDialog();
        rows(sheet.findViewById(R.id.recyclerViewSelect)).get(i).performClick();
    }
}
