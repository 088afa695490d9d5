/*
 * Decides, each time an instance is built, whether to offer, install or fetch an apk kept in the
 * app cache for the purpose chosen by downFlag. Builder collects the context, download url and
 * flag, and the constructor calls checkLocalApk at once, so build() itself shows dialogs or starts
 * downloads. checkLocalApk gets the expected path from VersionUtils.decideDownApkName. An existing
 * file is offered or installed, and a missing one is fetched by initDownloadTask, which writes to
 * the same directory under the same name so a later check finds it.
 */
package com.priribex.hait.online.app.versionUpdateFresh;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;

import com.priribex.hait.online.mvp.ui.widget.CommonDialog;
import com.jess.arms.utils.DeviceUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;

import java.io.File;

public class VersionFresh {

    public static final String APK_NAME = "haitEnroll.apk";
    public static final String APK_NAME_GAME_LEDOU = "ledou_mhhy.apk";

    private int downFlag; //判断是哪里下载哪里用
    private ContextThemeWrapper contextThemeWrapper;
    private String apkUrl;

    public VersionFresh(Builder builder) {
        this.contextThemeWrapper = builder.contextThemeWrapper;
        this.apkUrl = builder.apkUrl;
        this.downFlag = builder.downFlag;
        checkLocalApk();
    }

    private void checkLocalApk() {
        //判断是否需要下载apk
        String downApkName = VersionUtils.decideDownApkName(contextThemeWrapper, downFlag);
        if (TextUtils.isEmpty(downApkName)) return;
        File apkFile = new File(downApkName);
        if (apkFile.exists()) {
            //本地已有apk, 按下载用途处理
            switch (downFlag) {
                case 1:
                    //判断是否需要安装本地apk
                    PackageManager pm = contextThemeWrapper.getPackageManager();//得到PackageManager对象
                    PackageInfo info = pm.getPackageArchiveInfo(downApkName, PackageManager.GET_ACTIVITIES);
                    // A null info means the file could not be read as a package. Only a
                    // versionCode strictly greater than the installed one leads to the offer: an
                    // archive at 12 against an installed 11 prompts, while 11 against 11 does not.
                    if (null != info && info.versionCode > DeviceUtils.getVersionCode(contextThemeWrapper)) {
                        new CommonDialog.Builder(contextThemeWrapper)
                                .setTitle("发现新版本")
                                .setContent("已为您准备好新的安装包")
                                .setHint("安装不消耗流量")
                                .setConfirmText("免流安装")
                                .setOnConfirmClickListener(v -> VersionUtils.installAPKFile(apkFile)).show();
                    } else if (StatusUtil.getStatus(apkUrl, apkFile.getParent(), apkFile.getName()) != StatusUtil.Status.RUNNING) {
                        // Reached when the archive is unreadable or not newer and no download of
                        // this url to this file is running. Removing the file makes the next check
                        // download it again; a running download is left alone.
                        try {
                            apkFile.delete();
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 2:
                    VersionUtils.installAPKFile(apkFile);
                    break;
            }
        } else {
            // Only the values 1 to 4 lead anywhere. Any other network type neither downloads nor
            // asks.
            int netState = NetworkHelper.getNetWorkType(contextThemeWrapper);
            if (netState == 4) { //wifi
                // On wifi, flag 1 downloads without a notification: downFlag 1 gives !(true) =
                // false, so the empty CustomerDownloadListener is used. Every other flag shows
                // one.
                initDownloadTask(apkUrl, !(1 == downFlag));
            } else if (netState == 1 || netState == 2 || netState == 3) { //移动网络
                new CommonDialog.Builder(contextThemeWrapper)
                        .setTitle(1 == downFlag ? "发现新版本" : "内容下载")
                        .setContent("您当前使用的是移动数据")
                        .setHint("更新会消耗流量")
                        .setConfirmText(1 == downFlag ? "更新" : "下载")
                        .setOnConfirmClickListener(v -> initDownloadTask(apkUrl, true)).show();
            }
        }
    }

    /**
     * 下载
     */
    private void initDownloadTask(String url, boolean isShowNotification) {
        // Uses the same fallback as decideDownApkName, so the download lands where checkLocalApk
        // looks for it.
        File parentFile = contextThemeWrapper.getExternalCacheDir();
        if (parentFile == null) parentFile = contextThemeWrapper.getCacheDir();
        // Completed files are downloaded again rather than skipped. Progress callbacks come at
        // most every 80 ms and are not moved to the UI thread.
        DownloadTask task = new DownloadTask.Builder(url, parentFile)
                .setFilename(1 == downFlag ? APK_NAME : APK_NAME_GAME_LEDOU)
                .setPassIfAlreadyCompleted(false)
                .setMinIntervalMillisCallbackProcess(80)
                .setAutoCallbackToUIThread(false)
                .build();
        DownloadListener4WithSpeed listener;
        if (isShowNotification) {
            NotificationDownloadListener notificationListener = new NotificationDownloadListener(contextThemeWrapper, downFlag);
            // initNotification runs before the task is enqueued, so it happens ahead of any
            // callback.
            notificationListener.initNotification();
            listener = notificationListener;
        } else {
            listener = new CustomerDownloadListener();
        }
        // replaceListener attaches the listener to this task, and enqueue then starts the task
        // asynchronously with the same listener.
        task.replaceListener(listener);
        task.enqueue(listener);
    }

    /**
     * The setters do no validation. An unset downFlag stays 0, and an unset context makes the
     * constructor fail when decideDownApkName calls methods on it.
     */
    public static class Builder {
        private int downFlag;
        private ContextThemeWrapper contextThemeWrapper;
        private String apkUrl;

        public Builder contextThemeWrapper(ContextThemeWrapper contextThemeWrapper) {
            this.contextThemeWrapper = contextThemeWrapper;
            return this;
        }

        public Builder apkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
            return this;
        }

        public Builder downFlag(int downFlag) {
            this.downFlag = downFlag;
            return this;
        }

        public VersionFresh build() {
            return new VersionFresh(this);
        }
    }
}
