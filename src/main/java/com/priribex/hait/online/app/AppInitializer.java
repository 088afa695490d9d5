/*
 * Runs app-wide startup steps through the framework's application lifecycle. MultiDex is installed
 * when the base context is attached. onCreate returns early inside the LeakCanary analyzer
 * process; otherwise it stores a disabled RefWatcher in the app component's extras and starts
 * Bugly crash reporting in the main process only.
 */
package com.priribex.hait.online.app;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.priribex.hait.online.app.util.AppUtils;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.tencent.bugly.crashreport.CrashReport;
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.integration.cache.IntelligentCache;
import com.jess.arms.utils.ArmsUtils;

public class AppInitializer implements AppLifecycles {
    @Override
    public void attachBaseContext(Context context) {
        // MultiDex must be installed here, in attachBaseContext, before any class from a secondary
        // dex is loaded.
        MultiDex.install(context);
    }

    @Override
    public void onCreate(Application application) {
        // The RefWatcher.DISABLED entry stored below is what FragmentLifecycleLogger reads back
        // under the same keep key when a fragment is destroyed, so watch calls there run no leak
        // analysis.
        if (LeakCanary.isInAnalyzerProcess(application)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
        //缓存一个不做检测的 RefWatcher
        ArmsUtils.obtainAppComponentFromContext(application).extras().put(IntelligentCache.getKeyOfKeep(RefWatcher.class.getName()), RefWatcher.DISABLED);
        //只在主进程初始化 bugly
        if (AppUtils.getProcessName(application, android.os.Process.myPid()).equals("com.priribex.hait.online")) {
            // Only the process whose name equals the package name gets crash reporting; any other
            // process of the app skips it.
            initCrashReport(application);
        }
    }

    @Override
    public void onTerminate(Application application) {

    }

    /**
     * bugly 初始化
     */
    public void initCrashReport(Context context) {
        // The final true turns on Bugly's debug mode.
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", true);
    }
}
