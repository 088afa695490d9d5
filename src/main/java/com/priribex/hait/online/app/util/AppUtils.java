package com.priribex.hait.online.app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.List;

import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DataHelper;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import timber.log.Timber;

public class AppUtils {

    /**
     * Registers the value stored under "wifi_url_local" as the "school" domain for
     * RetrofitUrlManager.
     */
    public static void setupRetrofitDomain(Context context) {
        String localUrl = DataHelper.getStringSF(context, "wifi_url_local");
        RetrofitUrlManager.getInstance().putDomain("school", localUrl);
    }

    /**
     * Checks run in a fixed order, and the first failure returns false. The approve and priribex
     * flags must equal "1", the local URL must be non-empty, and then account and password must
     * both be non-empty. A message is passed to ArmsUtils.makeText only for the first three
     * failures, and only when there is one.
     */
    public static final boolean canAutoLogin(Context context) {
        boolean aov = true;
        String isOpenApprove = DataHelper.getStringSF(context, "wifi_is_open_approve");
        if (TextUtils.isEmpty(isOpenApprove) || !isOpenApprove.equals("1")) {
            String message = DataHelper.getStringSF(context, "wifi_no_open_approve_message");
            if (!TextUtils.isEmpty(message)) {
                ArmsUtils.makeText(context, message);
            }
            return false;
        } else {
            String value = DataHelper.getStringSF(context, "wifi_is_open_priribex");
            if (TextUtils.isEmpty(value) || !value.equals("1")) {
                value = DataHelper.getStringSF(context, "wifi_no_open_priribex_message");
                if (TextUtils.isEmpty(value)) {
                    return false;
                }
                ArmsUtils.makeText(context, value);
                return false;
            } else if (TextUtils.isEmpty(DataHelper.getStringSF(context, "wifi_url_local"))) {
                ArmsUtils.makeText(context, "您尚未开通上网服务");
                return false;
            } else {
                String account = DataHelper.getStringSF(context, "wifi_account");
                // isOpenApprove is reused here to hold the password value.
                isOpenApprove = DataHelper.getStringSF(context, "wifi_pwd");
                if (TextUtils.isEmpty(account)) {
                    aov = false;
                } else if (TextUtils.isEmpty(isOpenApprove)) {
                    aov = false;
                }
                return aov;
            }
        }
    }

    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null)
            return null;
        Iterator<ActivityManager.RunningAppProcessInfo> iterator = processes.iterator();
        ActivityManager.RunningAppProcessInfo info;
        while (iterator.hasNext()) {
            info = iterator.next();
            if (info.pid == pid)
                return info.processName;
        }
        return null;
    }

    /**
     * Returns the code of the first matching package in the order the package manager lists them:
     * 1, 2 or 3 for the names below. Returns 0 when none is installed.
     */
    public static int getInstalledMapType(Context context) {
        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
        if (installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                String packageName = installedPackages.get(i).packageName;
                switch (packageName) {
                    case "com.baidu.BaiduMap":
                        return 1;
                    case "com.autonavi.minimap":
                        return 2;
                    case "com.tencent.map":
                        return 3;
                }
            }
        }


        return 0;
    }

    public static String readStream(InputStream is) {
        return readStreamWithCharset(is, "utf-8");
    }

    /**
     * Each line gets "\n" appended, including the last, so "\r\n" endings come back as "\n". On an
     * IOException, including an unsupported charset name, the text read so far is returned and the
     * input stream is closed. Both streams are closed once the end is reached.
     */
    public static String readStreamWithCharset(InputStream is, String charset) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(is, charset));
            while (true) {
                String line = in.readLine();
                if (line == null) {
                    in.close();
                    is.close();
                    break;
                }
                stringBuilder.append(line).append("\n");
            }
        } catch (IOException e) {
            Timber.e(e);
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
        return stringBuilder.toString();
    }
}
