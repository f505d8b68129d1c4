/*
 * ARouter provider contract through which callers open the scanning screen, given a Context.
 */
package com.ralnolio.interface_scan

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface ScanService : IProvider {

    /**
     * 打开扫描界面
     * @param context
     */
    fun openScanActivity(context: Context)
}
