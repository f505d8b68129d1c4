/*
 * Starts the app. Every process first runs the WebView directory step in attachBaseContext. Only
 * the main process then initializes MMKV and the module applications and hands three startup jobs
 * to AppLaunchManager: a waited-on sub-thread job for the download manager, a main-thread job for
 * logging, toasts, views, the router and HTTP config, and a background job for Bugly.
 * idleMainThreadRun sets up the share SDK and sends a load event with device and network details.
 * The memory callbacks release Glide's image cache.
 */
package com.tc.yjk

import android.content.Context
import android.os.Build
import com.bumptech.glide.Glide
import com.vellalor.core.base.AppLaunchManager
import com.vellalor.core.base.AppManagerUtil
import com.vellalor.core.base.BaseApplication
import com.vellalor.core.base.launch.LaunchObservable
import com.vellalor.itrack.router.TrackProvider
import com.vellalor.router.RouterSdk
import com.vellalor.util.DslLog
import com.vellalor.util.NetworkUtil
import com.vellalor.util.ToastUtils
import com.tc.yjk.bug.ProcessUtils
import com.tc.yjk.init.SDKInitSimple
import com.tc.yjk.init.ViewApplication
import com.tc.yjk.launch.ApplicationLaunch
import com.tc.yjk.net.HttpClientConfig
import com.tencent.mmkv.MMKV
import com.vector.update_app.download.TalDownloadManager

class AppAplication : BaseApplication() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Placed in attachBaseContext, which Android calls before onCreate, so this runs in every
        // process before any other startup code here.
        ProcessUtils.handleWebViewDir(this)
    }

    override fun funOnCreate() {
        // Non-main processes skip everything below.
        if (AppManagerUtil.isMainProcess(this)) {
            // MMKV and module init run synchronously, ahead of every queued runnable.
            MMKV.initialize(this)
            ApplicationLaunch.moudulesApplicationInit(this)
            AppLaunchManager.addSubThreadWaitRunnable(object : Runnable {
                override fun run() {
                    initOnSubThreadCompleteRun()
                }
            })

            AppLaunchManager.addMainThreadRunnable(object : Runnable {
                override fun run() {
                    initOnCreateMainTreadComplete()
                }

            })

            AppLaunchManager.addSubThreadRunnable(object : Runnable {
                override fun run() {
                    initOnSubThreadRun()
                }

            })

        }
    }

    /**
       子线程等待执行的任务，onCreate等待此任务完成
     */
    private fun initOnSubThreadCompleteRun(){
        TalDownloadManager.getInstance().init()
    }

    /**
     * 主线程初始化
     */
    private fun initOnCreateMainTreadComplete() {
        LaunchObservable.update(1)
        //dsl init
        DslLog.init(false,"DSL_YJK")
        ToastUtils.init(this)
        //view init
        ViewApplication.init()
        RouterSdk.getInstance().init(false, this)
        HttpClientConfig.switchHttp()
    }

    /**
     * 初始化子线程初始化的sdk
     */
    private fun initOnSubThreadRun() {
        SDKInitSimple.initBugly()
    }

    override fun idleMainThreadRun() {
        // If initShareSdk throws, the tracking event is skipped too. The exception is only
        // printed, so startup continues.
        try {
            SDKInitSimple.initShareSdk()
            val params = HashMap<String, Any>()
            params.put("device_type", Build.BRAND + " " + Build.MODEL)
            params.put("device_os", "Android " + Build.VERSION.RELEASE)
            val netType = NetworkUtil.getNetworkState(this)
            params.put("device_network", netType)
            TrackProvider.getDebugService().onCommonEvent("EJK_APP", "loadApp", "ONLOAD", params)
        } catch (e : Exception){
            e.printStackTrace();
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // UI_HIDDEN empties the whole memory cache. Glide still gets every level afterwards to
        // trim by its own policy.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory()
        }
        Glide.get(this).onTrimMemory(level)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Glide.get(this).clearMemory()
    }




}
