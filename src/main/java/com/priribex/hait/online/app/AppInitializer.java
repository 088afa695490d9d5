package com.priribex.hait.online.app;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.priribex.hait.online.app.util.AppUtils;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.tencent.bugly.crashreport.CrashReport;

public class AppInitializer implements com.jess.arms.base.a.e {
    @Override
    public void a(Context context) {
        MultiDex.install(context);
    }

    @Override
    public void a(Application application) {
        if (LeakCanary.isInAnalyzerProcess(application)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
        //缓存一个不做检测的 RefWatcher
        com.jess.arms.c.a_2.b(application).i().a(com.jess.arms.b.a.c.d(RefWatcher.class.getName()), RefWatcher.DISABLED);
        //只在主进程初始化 bugly
        if (AppUtils.getProcessName(application, android.os.Process.myPid()).equals("com.priribex.hait.online")) {
            initCrashReport(application);
        }
    }

    @Override
    public void b(Application application) {

    }

    /**
     * bugly 初始化
     */
    public void initCrashReport(Context context) {
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", true);
    }
}
