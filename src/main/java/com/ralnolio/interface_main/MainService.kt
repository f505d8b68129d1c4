/*
 * Routed provider contract that opens the main activity, optionally with notification content;
 * both context parameters are nullable.
 */
package com.ralnolio.interface_main

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface MainService: IProvider {
    fun startMainActivity(context: Context?)

    fun openNotifyToMainActivity(context: Context?, content: String?)
}
