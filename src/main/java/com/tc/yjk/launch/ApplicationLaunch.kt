/*
 * Starts each module class listed in ModuleConfig.MODULESLIST. Each class is loaded by name and
 * instantiated through its no-argument constructor. If the instance extends ApplicationImpl, it
 * receives the Application through onCreate with false.
 */
package com.tc.yjk.launch

import android.app.Application
import com.vellalor.core.base.ApplicationImpl
import com.tc.yjk.ModuleConfig

/**
 *  组件化各个模块调用Application初始化
 *
 */
object ApplicationLaunch {
    /**
     * 获取配置文件的类名，反射获取类并实例化
     */
    fun moudulesApplicationInit(app: Application) {
        // Modules start in list order. A class that is missing or cannot be instantiated is
        // printed and skipped, so the later modules still start.
        for (className in ModuleConfig.MODULESLIST) {
            try {
                val obj = Class.forName(className)
                val moduleApp = obj.newInstance()

                //如果是继承了ApplicationImpl
                if (moduleApp is ApplicationImpl) {
                    moduleApp.onCreate(app, false)
                }
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InstantiationException) {
                e.printStackTrace()
            }
        }
    }
}
