/*
 * Only in the process named after the main package, startup builds the shared LocationHelper and
 * initializes the Baidu map SDK; other processes skip both.
 */
package com.priribex.hait.online.app

import android.os.Process
import com.priribex.hait.online.app.location.LocationHelper
import com.priribex.hait.online.app.util.AppUtils
import com.baidu.mapapi.SDKInitializer
import com.jess.arms.base.BaseApplication

class CustomApplication : BaseApplication() {

    /**
     * Assigned only by initServices, so reading it in another process throws.
     */
    lateinit var locationService: LocationHelper

    override fun onCreate() {
        super.onCreate()

        when (AppUtils.getProcessName(this, Process.myPid())) {
            "com.priribex.hait.online" -> initServices()
        }
    }

    private fun initServices() {
        locationService = LocationHelper(applicationContext)
        SDKInitializer.initialize(applicationContext)

    }

}
