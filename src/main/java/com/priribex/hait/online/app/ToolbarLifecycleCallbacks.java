/*
 * Logs activity lifecycle callbacks and wires up toolbar views the first time an activity starts
 * with a given intent. A view with id toolbar becomes the action bar with its title hidden, its
 * navigation calls onBackPressed, and ImmersionBar fits it under the status bar. toolbar_title
 * shows the activity title and toolbar_back calls onBackPressed. An isInitToolbar flag in the
 * intent, set on start and removed on destroy, limits this setup to once per intent.
 */
package com.priribex.hait.online.app;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.priribex.hait.online.R;
import com.gyf.immersionbar.ImmersionBar;
import timber.log.Timber;

/**
 * 自动化设置 toolbar
 */

public class ToolbarLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {


    @Override
    public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
        Timber.i(activity + " - onActivityCreated");
    }

    @Override
    public void onActivityStarted(final Activity activity) {
        Timber.i(activity + " - onActivityStarted");

        //一个 intent, 只初始化一次 toolbar
        if (!activity.getIntent().getBooleanExtra("isInitToolbar", false)) {
            // The flag is set before the setup, so later onStart calls, such as returning from
            // another activity, skip registering the action bar and listeners again.
            activity.getIntent().putExtra("isInitToolbar", true);

            if (activity.findViewById(R.id.toolbar) != null) {
                // The toolbar view must be an androidx Toolbar in AppCompat activities and an
                // android.widget.Toolbar otherwise, or the casts below throw ClassCastException. A
                // plain Activity below API 21 gets no action bar but still goes through
                // ImmersionBar.
                if (activity instanceof AppCompatActivity) {
                    AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
                    appCompatActivity.setSupportActionBar(activity.findViewById(R.id.toolbar));
                    // getSupportActionBar is non-null here because setSupportActionBar was just
                    // called with the toolbar.
                    appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
                    ((Toolbar)activity.findViewById(R.id.toolbar)).setNavigationOnClickListener(view -> onNavigationClick(activity, view));
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    activity.setActionBar(activity.findViewById(R.id.toolbar));
                    activity.getActionBar().setDisplayShowTitleEnabled(false);
                    ((android.widget.Toolbar) activity.findViewById(R.id.toolbar)).setNavigationOnClickListener(view -> onNavigationClick(activity, view));
                }

                // This runs for any activity that has a toolbar view, whichever branch above
                // applied.
                ImmersionBar.with(activity)
                        .titleBar(R.id.toolbar)
                        .init();

            }
            // This check is independent of the toolbar check, so a layout may have a title or back
            // view without a toolbar.
            if(activity.findViewById(R.id.toolbar_title) != null ){
                ((TextView)activity.findViewById(R.id.toolbar_title)).setText(activity.getTitle());
            }
            if(activity.findViewById(R.id.toolbar_back) != null ){
                activity.findViewById(R.id.toolbar_back).setOnClickListener(v -> onBackClick(activity,v));
            }
        }
    }

    private static void onNavigationClick(final Activity activity, View v){
        activity.onBackPressed();
    }


    private static void onBackClick(final Activity activity, View v){
        activity.onBackPressed();
    }


    @Override
    public void onActivityResumed(Activity activity) {
        Timber.i(activity + " - onActivityResumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Timber.i(activity + " - onActivityPaused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Timber.i(activity + " - onActivityStopped");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Timber.i(activity + " - onActivitySaveInstanceState");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removing the flag means a new instance started with this same intent object sets up its
        // toolbar again.
        Timber.i(activity + " - onActivityDestroyed");

        //一个 intent, 只初始化一次 toolbar
        activity.getIntent().removeExtra("isInitToolbar");
    }


}
