// Stand-in for MVPArms (com.jess.arms) ArmsUtils: toasts and snackbars, starting and finishing activities
// (through AppManager), the AppComponent of a Context, RecyclerView setup and dp to px.
package com.jess.arms.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;

public final class ArmsUtils {
    private ArmsUtils() {
    }

    public static AppComponent obtainAppComponentFromContext(Context context) {
        return ((App) context.getApplicationContext()).getAppComponent();
    }

    public static void makeText(Context context, String string) {
        // A new Toast is made on each call, unlike MVPArms, which keeps one Toast and only changes
        // its text.
        Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
    }

    /** Shows the text in a Snackbar on the current activity, on the main thread; nothing without one. */
    public static void snackbarText(String text) {
        Runnable show = () -> {
            Activity activity = AppManager.getAppManager().getCurrentActivity();
            if (activity != null) {
                Snackbar.make(activity.findViewById(android.R.id.content), text, Snackbar.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    public static void startActivity(Class<?> activityClass) {
        AppManager.getAppManager().startActivity(activityClass);
    }

    public static void startActivity(Intent content) {
        AppManager.getAppManager().startActivity(content);
    }

    public static void startActivity(Activity activity, Class<?> activityClass) {
        activity.startActivity(new Intent(activity, activityClass));
    }

    public static void killAll() {
        AppManager.getAppManager().killAll();
    }

    /** Finishes every activity and ends the process. */
    public static void exitApp() {
        AppManager.getAppManager().appExit();
    }

    public static void configRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        // No item animator is set here, unlike MVPArms, which also gives the list a
        // DefaultItemAnimator.
        recyclerView.setHasFixedSize(true);
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
