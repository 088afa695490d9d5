/*
 * Static helpers for the apk kept in the app cache. decideDownApkName maps downFlag to its file
 * path, and checkDownApk and deleteDownApk reuse that path to install or remove the file.
 * installAPKFile launches the system installer with a file Uri before Android N and a FileProvider
 * content Uri from N on.
 */
package com.priribex.hait.online.app.versionUpdateFresh;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;

import timber.log.Timber;

import java.io.File;

public class VersionUtils {

    /**
     * 从指定的文件夹中查找并尝试安装APK
     */
    public static void checkDownApk(Context mContext, int downFlag) {
        String downApkName = decideDownApkName(mContext, downFlag);
        if (TextUtils.isEmpty(downApkName)) return;
        File apkFile = new File(downApkName);
        installAPKFile(apkFile);
    }

    /**
     * Prefers the external cache and falls back to the internal one, returning null only when both
     * are null. Flag 1 gives <cache>/haitEnroll.apk and flag 2 gives <cache>/ledou_mhhy.apk; any
     * other flag gives the bare cache directory path.
     */
    public static String decideDownApkName(Context mContext, int downFlag) {
        File file = mContext.getExternalCacheDir();
        if (file == null)
            file = mContext.getCacheDir();
        String filePath = null;
        if (file != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(file.getPath());
            switch (downFlag) {
                case 1:
                    sb.append("/").append(VersionFresh.APK_NAME);
                    break;
                case 2:
                    sb.append("/").append(VersionFresh.APK_NAME_GAME_LEDOU);
                    break;
            }
            filePath = sb.toString();
        }
        return filePath;
    }

    /**
     * 删除本地下载好的apk文件(如果有)
     */
    public static void deleteDownApk(Context mContext, int downFlag) {
        String downApkName = decideDownApkName(mContext, downFlag);
        if (TextUtils.isEmpty(downApkName)) return;
        try {
            File file = new File(downApkName);
            if (file.exists()) {
                // The result of delete and any exception are ignored, so the caller gets no sign
                // if the file remains.
                file.delete();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 安装APK文件
     */
    public static void installAPKFile(File file) {
        // A missing file ends the call silently, so callers need not check that it exists first.
        if (!file.exists()) return;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Uri uri = Uri.fromFile(file);
            Intent install = new Intent();
            install.setAction(Intent.ACTION_VIEW);
            install.addCategory(Intent.CATEGORY_DEFAULT);
            install.setType("application/vnd.android.package-archive");
            install.setData(uri);
            // In Intent, setType and setData each clear the other, so this combined call is what
            // leaves both the Uri and the type set.
            install.setDataAndType(uri, "application/vnd.android.package-archive");
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ArmsUtils.startActivity(install);
        } else {
            Intent install = new Intent();
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.setAction(Intent.ACTION_VIEW);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From N a file Uri handed to another app is rejected, so a content Uri is built
                // instead. The authority must match a FileProvider declared for the app, and a
                // current activity must exist to serve as the context.
                uri = FileProvider.getUriForFile(AppManager.getAppManager().getCurrentActivity(), "com.priribex.hait.online.fileProvider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            // Grants the installer read access to the content Uri it receives.
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(uri, "application/vnd.android.package-archive");
            try {
                ArmsUtils.startActivity(install);
            } catch (ActivityNotFoundException e) {
                Timber.d("installAPKFile exception:" + "%s", e.toString());
            }
        }
    }


}
