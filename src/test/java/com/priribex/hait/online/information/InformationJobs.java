/*
 * Test helpers for the student-information screens, built on JobTest's looper draining and start
 * queues. Screens are entered by tapping a view and following the intent the app starts;
 * permission requests are skipped along the way. Fields are read and typed by view id, and list
 * rows are read as joined text. Seed data can be changed before a test and is restored from the
 * packaged seed afterwards. changePhoto chains the picker and crop screens by hand, delivering
 * each result the way Android would. showsPickedPicture then recognises the blue picture wherever
 * it ends up.
 */
package com.priribex.hait.online.information;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.priribex.hait.online.JobTest;
import com.priribex.hait.online.R;
import com.yalantis.ucrop.UCropActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import localserver.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the student-information job tests. */
abstract class InformationJobs extends JobTest {
    /** 李四: arrival report and one family member filled in, so the tuition can be paid. */
    static final String STUDENT2 = "13800000002";

    /**
     * Restores the server from the packaged seed file after every test, so changes made through
     * seedStudent or by the app don't carry into later tests.
     */
    @After
    public void restoreSeed() throws Exception {
        try (InputStream in = LocalServer.class.getResourceAsStream("/localserver/seed.json")) {
            server.reset(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Starts the server over from its seed with one field of a student's record changed. */
    static void seedStudent(String id, String key, String value) {
        // Takes the server's current state, changes one field of the record stored under that id
        // in "students", and restarts the server from the edited JSON. Call it before the screen
        // loads its data.
        JsonObject seed = server.state();
        seed.getAsJsonObject("students").getAsJsonObject(id).addProperty(key, value);
        server.reset(seed.toString());
    }

    /** A field of a student's record as the server holds it. */
    static String stored(String id, String key) {
        // An absent field reads as "", so callers can poll with startsWith or equals without a
        // null check.
        JsonElement value = server.state().getAsJsonObject("students").getAsJsonObject(id).get(key);
        return value == null ? "" : value.getAsString();
    }

    /** Taps the view and builds the screen that the tap starts. */
    static <T extends Activity> T open(Activity from, int view, Class<T> screen) {
        // The tap must start exactly the expected screen next; follow asserts its class.
        click(from, view);
        return follow(screen);
    }

    /** The next screen that the app starts, leaving out Android's permission requests. */
    static Intent nextStarted() {
        // Polls until a screen other than a permission request is queued, using the same
        // one-element-array capture as JobTest.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = startedScreen()) != null);
        return next[0];
    }

    /**
     * Permission requests appear in the app's started-activity queue with action
     * ACTION_REQUEST_PERMISSIONS. The loop pops and drops them until a real screen or an empty
     * queue remains.
     */
    private static Intent startedScreen() {
        Intent started;
        do started = shadowOf(app()).getNextStartedActivity();
        while (started != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.getAction()));
        return started;
    }

    /**
     * Idles once and checks the queue without waiting, so it only shows that the tap started
     * nothing synchronously or through already-posted work.
     */
    static void assertNothingStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(startedScreen());
    }

    /** Builds the screen that the app starts next. */
    static <T extends Activity> T follow(Class<T> screen) {
        // Fails with both class names when the app opened a different screen, before any attempt
        // to build it.
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return launch(screen, next);
    }

    static void click(Activity activity, int view) {
        activity.findViewById(view).performClick();
    }

    /**
     * Sets the text directly, with no key events; text watchers on the view still fire.
     */
    static void type(Activity activity, int view, String text) {
        ((TextView) activity.findViewById(view)).setText(text);
    }

    static String text(Activity activity, int view) {
        TextView shown = activity.findViewById(view);
        // A missing view reads as "", so awaits keep polling while a layout is not there yet
        // instead of throwing.
        return shown == null ? "" : shown.getText().toString();
    }

    /**
     * Polls until the view shows the expected text. On timeout, the catch repeats the check as
     * assertEquals so the failure shows the actual text rather than "timed out waiting".
     */
    static void awaitText(Activity activity, int view, String expected) {
        try {
            await(() -> expected.equals(text(activity, view)));
        } catch (AssertionError e) {
            assertEquals(expected, text(activity, view));
        }
    }

    static String lastToast() {
        // Idling first lets toasts that were posted but not yet shown count; the result is null
        // when no toast was shown.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Each row of the list as its texts joined by " | ". */
    static List<String> rows(RecyclerView list) {
        // Reads only rows currently attached to the RecyclerView, not the whole adapter. A row
        // showing "张三" and "2024010101" becomes "张三 | 2024010101", and a child with no visible
        // text becomes "".
        shadowOf(Looper.getMainLooper()).idle();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(String.join(" | ", texts(list.getChildAt(i))));
        return out;
    }

    static void awaitRows(Activity activity, int list, String... expected) {
        RecyclerView view = activity.findViewById(list);
        try {
            // Compares the whole list in order, so extra, missing or reordered rows all keep it
            // waiting; a timeout reports both lists.
            await(() -> rows(view).equals(List.of(expected)));
        } catch (AssertionError e) {
            assertEquals(List.of(expected), rows(view));
        }
    }

    /** Taps (or long-presses) a row of a list. */
    static void tapRow(RecyclerView list, int position, boolean longPress) {
        // Scrolling and then idling lays out the row, so findViewHolderForAdapterPosition returns
        // its holder instead of null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        // A long press must report that it was handled, so a row without a long-click listener
        // fails here.
        if (longPress) assertTrue("the long press is consumed", row.itemView.performLongClick());
        else row.itemView.performClick();
    }

    /** Chooses an entry of the bottom-sheet list that is showing. */
    static void choose(String item) {
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the list with id recycleView from the most recently shown dialog, so the bottom
        // sheet must be the latest dialog.
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recycleView);
        // The adapter's data are the displayed strings, and indexOf matches with equals, so the
        // label must match exactly; on a miss, the failure lists every entry.
        int position = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().indexOf(item);
        if (position < 0) fail("no " + item + " in " + ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData());
        tapRow(list, position, false);
    }

    /** Hands what the called screen returned back to the screen that started it for a result. */
    static void returnResult(Activity caller, Intent request, Activity called) {
        // The called screen sets its result before finishing, so waiting for isFinishing makes
        // sure the code and intent read next are final.
        await(called::isFinishing);
        // request must be the intent the caller started for a result, so the shadow can match it
        // to the right request.
        shadowOf(caller).receiveResult(request, shadowOf(called).getResultCode(), shadowOf(called).getResultIntent());
    }

    /**
     * Changes the photo as a user does: the tap opens the picker, which returns a picture that the
     * test writes; on the crop screen the save button (the toolbar's last) writes it where the app asked.
     */
    static void changePhoto(Activity screen, int button) throws Exception {
        // Granting first lets the app's permission checks pass, so the tap goes straight to the
        // picker.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        click(screen, button);
        Intent pick = nextStarted();
        assertEquals(MatisseActivity.class.getName(), pick.getComponent().getClassName());
        // A real 800 by 600 JPEG in the app's cache stands for the user's choice, handed back as a
        // single file Uri, just as the picker returns a selection.
        File picture = new File(app().getCacheDir(), "picked.jpg");
        writeBlueJpeg(picture, 800, 600);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(
                MatisseActivity.EXTRA_RESULT_SELECTION, new ArrayList<>(Collections.singletonList(Uri.fromFile(picture)))));
        // The app reacts to the picked picture by starting the crop screen, whose intent also
        // names where the cropped file must go.
        Intent crop = nextStarted();
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        UCropActivity cropScreen = launch(UCropActivity.class, crop);
        // The save button is reached by position: the content's first child, then its first child
        // (the toolbar), then that child's third child. A layout change in the crop library would
        // move it.
        ViewGroup page = (ViewGroup) ((ViewGroup) cropScreen.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) page.getChildAt(0)).getChildAt(2).performClick();
        // Hands the crop result back to the screen that started it, after the crop screen has
        // written the file and finished.
        returnResult(screen, crop, cropScreen);
    }

    private static void writeBlueJpeg(File file, int width, int height) throws Exception {
        Bitmap blue = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Fills every pixel with pure blue, so any crop or scale of it stays blue.
        blue.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            blue.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Whether the view shows the blue picture that changePhoto picks. */
    static boolean showsPickedPicture(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (!(drawable instanceof BitmapDrawable)) return false;
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // Samples the centre pixel. JPEG compression shifts colours slightly, so the check uses
        // ranges (blue above 200, red and green below 60) instead of exact equality. A drawable
        // that is not a bitmap, such as a placeholder, gives false.
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Color.blue(pixel) > 200 && Color.red(pixel) < 60 && Color.green(pixel) < 60;
    }
}
