/*
 * Holds the scan route path and resolves the ScanService provider registered there through
 * ARouter.
 */
package com.ralnolio.interface_scan

import com.alibaba.android.arouter.launcher.ARouter

object ScanRouterUrl {
    const val SCAN_TOOL_URL = "/scan/scanActivity"

    /**
     * Each read repeats the ARouter lookup and casts the result.
     */
    val messageService: ScanService
        get() = ARouter.getInstance()
            .build("/scan/scanActivity")
            .navigation() as ScanService
}
