/*
 * Finishes the activity that AppManagerUtil finds for a class loaded by name. It first makes a
 * throwaway instance of that class to check that it is an Activity. Failures to load or
 * instantiate the class are printed and swallowed.
 */
package com.ralnolio.buis_cashier

import android.app.Activity
import com.vellalor.core.base.AppManagerUtil

/**
 * 逻辑包装类
 */
class LogicWrapHelper {


    fun finishSuper() {
        try {
            val obj = Class.forName("com.fendatec.WebviewActivity")
            val moduleApp = obj.newInstance()
            //Activity
            if (moduleApp is Activity) {
                if (AppManagerUtil.findActivity(obj) != null) {
                    AppManagerUtil.findActivity(obj).finish()
                }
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
