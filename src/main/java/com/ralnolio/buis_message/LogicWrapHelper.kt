/*
 * Builds an Intent that opens the system screen where the user can turn notifications for this app
 * on or off, choosing the action and extras by Android version. The caller supplies an empty
 * Intent and starts the activity with what comes back.
 */
package com.ralnolio.buis_message

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.vellalor.core.base.BaseApplication

/**
 * 消息设置页
 */
class LogicWrapHelper {
    /**
     * Fills in the given Intent and returns that same object. On versions below Ice Cream Sandwich
     * MR1 no branch matches, so the Intent is returned unchanged.
     */
    fun wrapSetting(intent: Intent): Intent {
        val funStartTs = System.currentTimeMillis()

        // From Oreo on, the notification settings screen reads the package from the standard
        // EXTRA_APP_PACKAGE extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, BaseApplication.getApplication().packageName)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Between Lollipop and Nougat the same screen reads the plain "app_package" and
            // "app_uid" extras instead.
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", BaseApplication.getApplication().packageName)
            intent.putExtra("app_uid", BaseApplication.getApplication().applicationInfo.uid)
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            // KitKat has no notification settings screen, so it opens the app details page, which
            // is addressed by a package: URI.
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.addCategory("android.intent.category.DEFAULT")
            intent.data = Uri.parse("package:" + BaseApplication.getApplication().packageName)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            // NEW_TASK is set here only, so this branch can still start when launched from a
            // non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", BaseApplication.getApplication().packageName, null)
        }


        // Every method in these files logs its own run time to stdout when a call takes longer
        // than 500 ms.
        val timeCost = System.currentTimeMillis() - funStartTs
        if (timeCost > 500L) {
            println("com/ralnolio/buis_message/LogicWrapHelper/wrapSetting --> execution time : (${timeCost}ms)")
        }
        return intent
    }
}
