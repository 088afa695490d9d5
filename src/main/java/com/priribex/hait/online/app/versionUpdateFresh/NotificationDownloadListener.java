/*
 * Drives one download notification from the download callbacks. initNotification must first create
 * the channel and the builder that every later callback reuses. Next, an indeterminate bar
 * appears, the expected size is recorded, and each offset becomes a percentage on the same entry.
 * At the end the entry is removed, and the install step runs only after a completed download. The
 * notification id is the task id, so each update replaces the previous one.
 */
package com.priribex.hait.online.app.versionUpdateFresh;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.view.ContextThemeWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;

/**
 * Shows the download's progress in a notification and, once the file is complete, offers the
 * install (VersionUtils.checkDownApk).
 */
public class NotificationDownloadListener extends CustomerDownloadListener {
    private static final String CHANNEL_ID = "download";

    private final ContextThemeWrapper context;
    /**
     * Passed unchanged to VersionUtils.checkDownApk once a download completes.
     */
    private final int downFlag;
    private NotificationManager manager;
    private NotificationCompat.Builder builder;
    /**
     * Stays 0 until infoReady runs; while it is 0 or below, progress shows an indeterminate bar.
     */
    private long totalLength;

    public NotificationDownloadListener(ContextThemeWrapper context, int downFlag) {
        this.context = context;
        this.downFlag = downFlag;
    }

    /**
     * Must run before the task starts: the callbacks update the notification built here.
     */
    public void initNotification() {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O, a notification needs an existing channel, and creating an existing
            // id again only updates its name.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, label, NotificationManager.IMPORTANCE_LOW));
        }
        builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(label)
                .setOnlyAlertOnce(true);
    }

    @Override
    public void taskStart(@NonNull DownloadTask task) {
        builder.setProgress(0, 0, true);
        manager.notify(task.getId(), builder.build());
    }

    @Override
    public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info,
                          boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
        totalLength = info.getTotalLength();
    }

    @Override
    public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator taskSpeed) {
        // Example: 2,500,000 of 10,000,000 bytes gives 250,000,000 / 10,000,000 = 25. Multiplying
        // in long before dividing keeps the percentage from truncating to 0.
        int percent = totalLength > 0 ? (int) (currentOffset * 100 / totalLength) : 0;
        builder.setProgress(100, percent, totalLength <= 0).setContentText(taskSpeed.speed());
        manager.notify(task.getId(), builder.build());
    }

    @Override
    public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause,
                        @Nullable Exception realCause, @NonNull SpeedCalculator taskSpeed) {
        // Removed for every end cause, including errors and cancels; only a COMPLETED task goes on
        // to the install check.
        manager.cancel(task.getId());
        if (cause == EndCause.COMPLETED) {
            VersionUtils.checkDownApk(context, downFlag);
        }
    }
}
