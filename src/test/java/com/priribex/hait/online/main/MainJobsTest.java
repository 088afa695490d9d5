/*
 * Drives the logged-in hub under Robolectric against the local server: switching tabs and the
 * back-key exit, restoring the chosen tab after recreation, the home tab's lists and shortcuts for
 * both account kinds, settings, the version check and APK download, the push token and
 * notification clicks, and the web page screens. Each test begins with logIn or hub, then acts
 * through click, back and clickNotification, which all idle the main looper so that posted work
 * runs before the next assertion. Tests that reseed the server put the seed back in a finally
 * block so that later tests see the original data. TAGS and TABS are parallel arrays indexed by
 * tab position 0 to 3.
 */
package com.priribex.hait.online.main;

import android.Manifest;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jess.arms.utils.DataHelper;
import com.priribex.hait.online.JobTest;
import com.priribex.hait.online.R;
import com.priribex.hait.online.app.service.DemoService;
import com.priribex.hait.online.app.versionUpdateFresh.VersionUtils;
import com.priribex.hait.online.mvp.ui.activity.MainActivity;
import com.priribex.hait.online.mvp.ui.activity.SettingActivity;
import com.priribex.hait.online.mvp.ui.activity.WapHomeActivity;
import com.priribex.hait.online.mvp.ui.activity.common.CommonWapActivity;
import com.priribex.hait.online.mvp.ui.activity.information.ClassDormitoryActivity;
import com.priribex.hait.online.mvp.ui.activity.launch.LaunchActivity;
import com.priribex.hait.online.mvp.ui.activity.login.UpdatePwdActivity;
import com.priribex.hait.online.mvp.ui.activity.payment.PaymentActivity;
import com.priribex.hait.online.mvp.ui.activity.wifi.WifiUpdatePwdActivity;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 11: the hub and its tabs, the home tab, settings, version update, push, web pages. */
public class MainJobsTest extends JobTest {
    /**
     * Fragment tags the hub gives each tab, in bottom-bar order. Index k here pairs with TABS[k],
     * and both fragment and visibleTab rely on that pairing.
     */
    private static final String[] TAGS = {"home_key", "lobby_key", "message_key", "mine_key"};
    /**
     * Bottom-bar view ids, one per tab position. click(main, TABS[2]) should leave the fragment
     * tagged message_key as the one not hidden.
     */
    private static final int[] TABS = {R.id.fl_bottom_home, R.id.fl_bottom_lobby, R.id.fl_bottom_message, R.id.fl_bottom_mine};

    /** The hub asks for these on its version check; granted, no permission screen comes between. */
    @Before
    public void grantPermissions() {
        // Runs before every test, so the grant is already in place when logIn builds the hub.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void hubSwitchesTabsGoesBackAndLeaves() {
        MainActivity main = logIn(STUDENT);
        // Keeps the fragment each tab produced on its first visit, so the second round can check
        // that the hub shows the same instance again.
        Fragment[] made = new Fragment[4];
        for (int round = 0; round < 2; round++) {
            // Walking from 3 down to 0 ends each round on the home tab.
            for (int tab = 3; tab >= 0; tab--) {
                click(main, TABS[tab]);
                Fragment shown = fragment(main, tab);
                // Round 0 only records the instance. In round 1, assertSame fails if a tab's
                // fragment was replaced instead of shown again.
                if (round == 0) made[tab] = shown;
                assertSame(made[tab], shown);
                assertEquals(tab, visibleTab(main));
            }
        }
        // Keys other than back, such as volume, keep their default handling.
        assertFalse(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        click(main, R.id.fl_bottom_mine);
        // On a tab other than home, back only switches to home; it does not start the exit
        // sequence.
        back(main);
        assertEquals(0, visibleTab(main));
        // On home, the first back only shows the press-again toast and leaves the activity
        // running.
        back(main);
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The next back finishes the hub and kills the app's own process. ShadowProcess records
        // that kill instead of ending the test run.
        back(main);
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void hubRestoresTheSavedTab() {
        // Keeping the controller is what makes the recreate below possible.
        ActivityController<MainActivity> hub = hub(STUDENT);
        click(hub.get(), R.id.fl_bottom_message);
        // recreate saves instance state, destroys the activity and builds a new one from that
        // state, as a configuration change would. The fragment manager then brings the tab
        // fragments back under their tags.
        MainActivity main = hub.recreate().get();
        idle();
        assertEquals(2, visibleTab(main));
        // Exactly one fragment tagged message_key may exist. A hub that added a fresh tab fragment
        // on top of the restored one would count two.
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> "message_key".equals(f.getTag())).count());
    }

    @Test
    public void homeShowsNewsAndNoticesAndOpensStudentShortcuts() {
        MainActivity main = logIn(STUDENT);
        View home = fragment(main, 0).requireView();
        RecyclerView news = home.findViewById(R.id.rv_fh_upgrading_news);
        // The expected count is read from the server's current state, so the check follows
        // whatever news the seed holds.
        await(() -> news.getAdapter().getItemCount() == server.state().getAsJsonArray("news").size());
        TextView notice = home.findViewById(R.id.tv_fh_message_content);
        await(() -> "关于寒假放假安排的通知".equals(notice.getText().toString()));

        // Student accounts route these two shortcuts to native screens.
        // staffShortcutsOpenTheStaffPages covers the web pages that staff get on the same views.
        assertOpens(main, home, R.id.view_fh_class, ClassDormitoryActivity.class);
        assertOpens(main, home, R.id.tv_fh_payment, PaymentActivity.class);
    }

    @Test
    public void homeWithoutNoticesKeepsItsHeadline() throws Exception {
        // Reads the seed from the test classpath so that the finally block can restore it exactly.
        String seed = new String(MainJobsTest.class.getResourceAsStream("/localserver/seed.json").readAllBytes(), "UTF-8");
        JsonObject noNotices = JsonParser.parseString(seed).getAsJsonObject();
        // add replaces the existing notices member with an empty array and leaves news and every
        // other list as seeded.
        noNotices.add("notices", new JsonArray());
        server.reset(noNotices.toString());
        try {
            View home = fragment(logIn(STUDENT), 0).requireView();
            RecyclerView news = home.findViewById(R.id.rv_fh_upgrading_news);
            await(() -> news.getAdapter().getItemCount() > 0);
            // The empty notice list comes back about when the news do; the hub must outlive it.
            long end = System.currentTimeMillis() + 1000;
            // The condition turns true only after one second, so await keeps waiting that long and
            // the empty notice reply has time to arrive and be handled.
            await(() -> System.currentTimeMillis() > end);
            // An empty notice reply must leave the headline empty.
            assertEquals("", ((TextView) home.findViewById(R.id.tv_fh_message_content)).getText().toString());
        } finally {
            // Restores the unmodified seed even when an assertion fails, because the server's data
            // carries over into later tests.
            server.reset(seed);
        }
    }

    @Test
    public void settingsShowsTheVersionAndOpensThePasswordScreens() {
        SettingActivity settings = openSettings(logIn(STUDENT));
        // The label joins fixed text with the app's version name, which is 1.0.0 in the test
        // build.
        assertEquals("当前版本 1.0.0", text(settings, R.id.tv_as_version));
        assertOpens(settings, settings, R.id.tv_as_update_password, UpdatePwdActivity.class);
        // tv_as_forget leads to WifiUpdatePwdActivity, not to the UpdatePwdActivity opened just
        // above.
        assertOpens(settings, settings, R.id.tv_as_forget, WifiUpdatePwdActivity.class);
    }

    @Test
    public void newerVersionIsDownloadedAndOffered() {
        // Android creates the manifest's providers as the app starts; Robolectric does so on first use.
        app().getContentResolver().acquireContentProviderClient("com.priribex.hait.online.com.liulishuo.okdownload").close();
        // Gives StatFs 1000 blocks in total, free and available, for the download directory, so a
        // free-space query on that path does not report zero.
        ShadowStatFs.registerStats(new File(VersionUtils.decideDownApkName(app(), 1)).getParentFile(), 1000, 1000, 1000);
        logIn(STUDENT);
        // The stored download URL, the server's base URL plus the APK path, is the first sign that
        // the version check found the newer seeded version.
        await(() -> (server.baseUrl() + "download/android.apk").equals(DataHelper.getStringSF(app(), "apk_down_url")));
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Pressing the dialog's positive button leads to the install intent checked below.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent install = awaitStartedByApp();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed over as a content URI under the app's FileProvider authority rather
        // than as a file path.
        assertEquals("com.priribex.hait.online.fileProvider", install.getData().getAuthority());
        // decideDownApkName(app(), 1) names the file the download wrote. A non-empty file proves
        // that bytes arrived from the server.
        assertTrue(new File(VersionUtils.decideDownApkName(app(), 1)).length() > 0);
        // The notification channel with id download must exist once the download has run.
        assertNotNull(app().getSystemService(NotificationManager.class).getNotificationChannel("download"));
    }

    @Test
    public void anUnreadableDownloadIsDroppedForTheNextCheck() throws Exception {
        File old = new File(VersionUtils.decideDownApkName(app(), 1));
        // An empty file at the download path stands for a download that cannot be read as an APK.
        assertTrue(old.createNewFile());
        logIn(STUDENT);
        // The version check after login must delete it.
        await(() -> !old.exists());
    }

    @Test
    public void pushTokenIsStoredAndALinkClickOpensThePage() {
        // The push token comes from this system property. The finally block clears it so that
        // later tests start without one.
        System.setProperty("xg.push.token", "device-token-11");
        try {
            MainActivity main = logIn(STUDENT);
            // After login the app stores the token under push_id.
            await(() -> "device-token-11".equals(DataHelper.getStringSF(app(), "push_id")));
            // The custom content is JSON. An http linkurl must open WapHomeActivity with the link
            // passed unchanged as web_url.
            clickNotification("{\"linkurl\":\"https://news.example/a?id=1\"}");
            Intent page = awaitStarted(main);
            assertEquals(WapHomeActivity.class.getName(), page.getComponent().getClassName());
            assertEquals("https://news.example/a?id=1", page.getStringExtra("web_url"));
        } finally {
            System.clearProperty("xg.push.token");
        }
    }

    @Test
    public void webPagesLoadTheUrlAndShowTheTitle() {
        MainActivity main = logIn(STUDENT);
        View home = fragment(main, 0).requireView();
        RecyclerView news = home.findViewById(R.id.rv_fh_upgrading_news);
        // Waits for laid-out child views, not just adapter items, because performClick needs a
        // view.
        await(() -> news.getChildCount() > 0);
        news.getChildAt(0).performClick();
        idle();
        Intent detail = awaitStarted(main);
        // The detail URL joins the web base address, the detail route and the article's id.
        assertEquals("http://203.0.113.10:8004/#/detail?id=505", detail.getStringExtra("web_url"));
        // The intent the hub sent is fed into WapHomeActivity, so the check covers the URL the hub
        // really passed.
        assertLoadsAndTitles(launch(WapHomeActivity.class, detail), detail);

        // The school shortcut goes to CommonWapActivity instead, and the same load and title
        // checks apply.
        click(home, R.id.tv_fh_school);
        Intent school = awaitStarted(main);
        assertLoadsAndTitles(launch(CommonWapActivity.class, school), school);
    }

    @Test
    public void demoServiceStarts() {
        Intent start = new Intent(app(), DemoService.class);
        // resolveService confirms that the manifest declares DemoService before its lifecycle is
        // driven.
        assertNotNull(app().getPackageManager().resolveService(start, 0));
        // create and startCommand run onCreate and onStartCommand. get returns the service
        // instance, so an exception in either fails the test.
        assertNotNull(Robolectric.buildService(DemoService.class, start).create().startCommand(0, 1).get());
    }

    // ---------------------------------------------------------------- branches

    @Test
    public void staffShortcutsOpenTheStaffPages() {
        MainActivity main = logIn(STAFF);
        View home = fragment(main, 0).requireView();
        // Staff accounts see different labels on the same shortcut views that students use.
        assertEquals("我的班级", text(home, R.id.tv_fh_information_perfect));
        assertEquals("迎新数据", text(home, R.id.tv_fh_payment));
        click(home, R.id.view_fh_class);
        // For staff, the class shortcut opens a web page rather than ClassDormitoryActivity.
        assertEquals("http://203.0.113.10:8004/#/ins/insL", awaitStarted(main).getStringExtra("web_url"));
        click(home, R.id.tv_fh_payment);
        assertEquals("http://203.0.113.10:8004/#/statistic/leader", awaitStarted(main).getStringExtra("web_url"));
        // The navigation shortcut switches the hub to tab 2, message_key, in place.
        click(home, R.id.tv_fh_navigation);
        assertEquals(2, visibleTab(main));
    }

    @Test
    public void noUpdateDropsTheOldDownloadAndSettingsSaysUpToDate() throws Exception {
        // Stores a download URL and an old APK in advance, as an earlier update offer would have
        // left them.
        DataHelper.setStringSF(app(), "apk_down_url", server.baseUrl() + "download/android.apk");
        File old = new File(VersionUtils.decideDownApkName(app(), 1));
        assertTrue(old.createNewFile());
        String seed = new String(MainJobsTest.class.getResourceAsStream("/localserver/seed.json").readAllBytes(), "UTF-8");
        // Rewrites the seeded server version to the installed version name so that the check finds
        // nothing newer. The replace depends on the exact spacing of the version field in the
        // seed.
        server.reset(seed.replace("\"version\": \"1.2.0\"", "\"version\": \"" + versionName() + "\""));
        try {
            MainActivity main = logIn(STUDENT);
            // With no update, the check must both clear the stored URL and delete the old file.
            await(() -> DataHelper.getStringSF(app(), "apk_down_url") == null && !old.exists());
            SettingActivity settings = openSettings(main);
            // When up to date, a tap on the version hint only shows a toast and opens no dialog.
            click(settings, R.id.tv_as_version_hint);
            assertEquals("您已是最新版本！", ShadowToast.getTextOfLatestToast());
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            server.reset(seed);
        }
    }

    @Test
    public void pushClicksWithoutAnHttpLinkOpenNothing() {
        // Covers a missing linkurl, a non-http scheme, malformed JSON and empty content. None of
        // them may start an activity.
        for (String content : new String[]{"{\"title\":\"no link\"}", "{\"linkurl\":\"ftp://news.example/a\"}", "{linkurl:", ""}) {
            clickNotification(content);
            // The content string serves as the assertion message, so a failure names the case that
            // started something.
            assertNull(content, shadowOf(app()).getNextStartedActivity());
        }
    }

    // ---------------------------------------------------------------- helpers

    /** Taps the view; idling lets ButterKnife take the next tap. */
    private static void click(Object root, int id) {
        // root may be an activity or a view; view() turns it into the view to search from.
        view(root).findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        // Runs every task already posted to the main looper, including ones that a tap or
        // broadcast queued.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** As logIn, keeping the hub's controller so that the test can recreate it. */
    private static ActivityController<MainActivity> hub(String phone) {
        // Stores saved credentials so that LaunchActivity moves on to the hub by itself. The hub
        // intent it starts is then used to build MainActivity here.
        DataHelper.setStringSF(app(), "app_account_name", phone);
        DataHelper.setStringSF(app(), "app_account_pwd", PASSWORD);
        Intent next = awaitStarted(launch(LaunchActivity.class));
        // setup runs create, start, postCreate, resume and visible in that order.
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    private static Fragment fragment(MainActivity main, int tab) {
        // Returns null while the hub has not added the tab's fragment.
        return main.getSupportFragmentManager().findFragmentByTag(TAGS[tab]);
    }

    /** The one tab whose fragment is shown. */
    private static int visibleTab(MainActivity main) {
        FragmentManager fm = main.getSupportFragmentManager();
        // -1 means that no tab fragment is shown, which fails any assertEquals against a real tab
        // index.
        int visible = -1;
        for (Fragment f : fm.getFragments()) {
            for (int tab = 0; tab < 4; tab++) {
                if (TAGS[tab].equals(f.getTag()) && !f.isHidden()) {
                    // Finding a second tab that is not hidden fails at once, so the hub must hide
                    // every other tab's fragment.
                    assertEquals("two tabs shown", -1, visible);
                    visible = tab;
                }
            }
        }
        return visible;
    }

    private static void back(MainActivity main) {
        // Calls onKeyDown directly, the method the hub's back handling goes through, rather than
        // dispatching through the window.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    private static View view(Object root) {
        // For an activity, the search starts from the decor view, so any view in its window is
        // found.
        return root instanceof View ? (View) root : ((android.app.Activity) root).getWindow().getDecorView();
    }

    private static String text(Object root, int id) {
        return ((TextView) view(root).findViewById(id)).getText().toString();
    }

    private static void assertOpens(android.app.Activity from, Object root, int id, Class<?> screen) {
        click(root, id);
        // awaitStarted(from) reads what that activity started, and only the target class name is
        // compared.
        assertEquals(screen.getName(), awaitStarted(from).getComponent().getClassName());
    }

    private static String versionName() {
        // The installed app's version name, used to make the server report the same version.
        return com.jess.arms.utils.DeviceUtils.getVersionName(app());
    }

    private static SettingActivity openSettings(MainActivity main) {
        // Settings is reached through the setting entry on the mine tab, the way a user gets
        // there.
        click(main, R.id.fl_bottom_mine);
        click(fragment(main, 3).requireView(), R.id.tv_fm_setting);
        Intent next = awaitStarted(main);
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        // Launches the real SettingActivity with the intent the hub sent.
        return launch(SettingActivity.class, next);
    }

    /** The push service reports a click on a notification with this custom content. */
    private static void clickNotification(String customContent) {
        // Sent to the app's own package with the push library's feedback action, marked as a
        // notification click, so that the app's receiver handles it like a real click.
        app().sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_FEEDBACK).setPackage(app().getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_FEEDBACK_TYPE, XGPushBaseReceiver.FEEDBACK_NOTIFACTION_CLICKED)
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, customContent));
        // Idling lets onReceive and anything it posts run before the caller checks the started
        // activities.
        idle();
    }

    private static void assertLoadsAndTitles(android.app.Activity page, Intent intent) {
        WebView web = page.findViewById(R.id.wv_container);
        // The shadow records the last URL passed to loadUrl.
        assertEquals(intent.getStringExtra("web_url"), shadowOf(web).getLastLoadedUrl());
        // Calls the page's WebChromeClient the way the WebView would on receiving a title, and the
        // toolbar must then show that title.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "页面标题");
        assertEquals("页面标题", text(page, R.id.toolbar_title));
    }
}
