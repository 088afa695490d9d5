/*
 * Drives the app's two start paths under Robolectric. Without a saved account, the launcher's
 * LaunchActivity hands off to LoginActivity; with one, planted by logIn, it reaches MainActivity.
 * Each screen reached is built through its lifecycle, its visible texts are printed, and its
 * window is drawn to a PNG so the run can be inspected.
 */
package com.priribex.hait.online;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.priribex.hait.online.mvp.ui.activity.MainActivity;
import com.priribex.hait.online.mvp.ui.activity.launch.LaunchActivity;
import com.priribex.hait.online.mvp.ui.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Starts the app as Android would, from its launcher, and prints what the screen shows (README:
 * "Run the app").
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends JobTest {

    @Test
    public void startsOnTheLoginScreenWithoutASavedAccount() throws Exception {
        // The launcher intent comes from the package manager, so the first assertion checks the
        // manifest's launcher entry rather than assuming it.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(LaunchActivity.class.getName(), launcher.getComponent().getClassName());
        // LaunchActivity chooses its next screen during its own looper work, so awaitStarted keeps
        // draining the looper until an intent appears.
        Intent next = awaitStarted(launch(LaunchActivity.class, launcher));
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        Activity login = launch(LoginActivity.class, next);
        show(login, "login");
        // Any visible text passes, so this checks that the login layout inflated with content, not
        // its wording.
        assertTrue(texts(login.getWindow().getDecorView()).size() > 0);
    }

    @Test
    public void startsOnTheHubWithASavedAccount() throws Exception {
        MainActivity main = logIn(STUDENT);
        // The hub fills its views after its requests return, so the test waits for text before
        // drawing.
        await(() -> texts(main.getWindow().getDecorView()).size() > 0);
        show(main, "main");
    }

    /** Prints the screen's texts, and draws it to target/screen-NAME.png. */
    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen " + activity.getClass().getSimpleName() + ": " + texts(root));
        // createBitmap rejects a zero width or height, which an unmeasured decor view can report.
        // The floor of 1 pixel keeps the drawing step from throwing.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, since FileOutputStream creates no parent
        // directories.
        try (FileOutputStream out = new FileOutputStream(new File("target", "screen-" + name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
