/*
 * Reports whether the image-text chat screen is the foreground activity. Its class is loaded by
 * name at runtime, the tracked instance is fetched from AppManagerUtil, and that instance's hash
 * code is compared with the current activity's. A missing class or no tracked instance yields
 * false.
 */
package com.vellalor.buis_main.push

import android.app.Activity
import android.util.Log

import com.vellalor.core.base.AppManagerUtil

class LogicImReturnHelper {
    /**
     * 判断图文聊天界面是否位于页面顶部
     *
     * @return true为顶部 否则 false
     */
    val isImTop: Boolean
        get() = try {
            // Loading by name means this module holds no compile-time reference to the chat class;
            // if the class is absent, the ClassNotFoundException branch returns false.
            val anyClass =
                Class.forName("com.ralnolio.buis_inquery.ui.GraphicActivity")
            if (Activity::class.java.isAssignableFrom(anyClass)) {
                val imActivity = AppManagerUtil.findActivity(anyClass)
                if (imActivity != null) {
                    // 通过hash值判断图文界面实例是否就是当前界面
                    Log.d("==tagg", imActivity.hashCode().toString())
                    Log.d(
                        "==taggsss",
                        AppManagerUtil.currentActivity().hashCode().toString()
                    )
                    // Activity keeps the default identity hashCode, so this is true only when the
                    // found instance is the one AppManagerUtil reports as current.
                    imActivity.hashCode() == AppManagerUtil.currentActivity()
                        .hashCode()
                } else {
                    false
                }
            } else {
                false
            }
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            false
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            false
        } catch (e: InstantiationException) {
            e.printStackTrace()
            false
        }
}
