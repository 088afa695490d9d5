/*
 * Base class for Robolectric job tests. Each test class gets one LocalServer on a free port, and
 * its address is published in the "app.server" system property before any test runs; the server's
 * data is reset before every test. All the helpers work by draining the main looper. await polls a
 * condition between idles, awaitStarted and awaitStartedByApp pop the intents that screens
 * started, launch builds a screen through its full lifecycle, and logIn plants a saved account so
 * LaunchActivity signs in and opens MainActivity. texts reads what a view tree shows, for
 * assertions.
 */
package com.priribex.hait.online;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jess.arms.utils.DataHelper;
import com.priribex.hait.online.mvp.ui.activity.MainActivity;
import com.priribex.hait.online.mvp.ui.activity.launch.LaunchActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the real Application against the server stand-in, which the setting
 * "app.server" points the app at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    /** A seed student; every seed user's password is 123456. */
    protected static final String STUDENT = "13800000001";
    /**
     * A seed staff account, used where a screen differs by role; it shares PASSWORD with the other
     * seed users.
     */
    protected static final String STAFF = "13900000001";
    protected static final String PASSWORD = "123456";

    protected static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the OS choose a free port, and baseUrl reports the address actually bound.
        server = LocalServer.start(0);
        System.setProperty("app.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void resetServer() {
        // The server and the property outlive single tests, so the data is reset to keep one
        // test's writes out of the next.
        server.reset();
    }

    /** Runs what a last tap left on the main looper, such as ButterKnife enabling clicks again. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, while the app's requests come back. */
    protected static void await(BooleanSupplier condition) {
        // Wall-clock budget of 15 seconds; fail throws an AssertionError that callers such as
        // awaitText may catch.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idling first runs callbacks that are already posted before the check. The 20 ms
            // sleep between rounds gives work finishing off the main thread time to post its
            // results back.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for the next screen that the activity starts, and returns its intent. */
    protected static Intent awaitStarted(Activity activity) {
        // A one-element array, because the lambda can capture only effectively final locals but
        // must hand out the intent it found.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // screen is returned once; the assignment inside the condition keeps it.
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for the next screen that the app starts (from outside an activity too). */
    protected static Intent awaitStartedByApp() {
        Intent[] next = new Intent[1];
        // The application's queue also records starts made from non-activity contexts, which an
        // activity's own queue would miss.
        await(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // setClass overwrites the component, so any intent, including one popped from a start
        // queue, builds the given class.
        intent.setClass(app(), screen);
        // setup() runs the whole start sequence, from create through resume to visible, so views
        // and their first requests are in place on return.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent());
    }

    /**
     * Logs in as the app starts with a saved account: LaunchActivity logs in again and opens the
     * hub, which is returned.
     */
    protected static MainActivity logIn(String phone) {
        // The account is written under the keys app_account_name and app_account_pwd, with the
        // shared seed password, before LaunchActivity is built.
        DataHelper.setStringSF(app(), "app_account_name", phone);
        DataHelper.setStringSF(app(), "app_account_pwd", PASSWORD);
        // The assertion fails if the saved account did not lead straight to MainActivity.
        Intent next = awaitStarted(launch(LaunchActivity.class));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return launch(MainActivity.class, next);
    }

    /** The texts that the view shows, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Invisible or gone views add nothing, and neither do any of their descendants; TextViews
        // with empty text are skipped too.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth-first, parent before children, children in child order. A layout holding a
            // label "A" and a group with a label "B" gives ["A", "B"].
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(texts(group.getChildAt(i)));
        }
        return out;
    }
}
