/*
 * Routed provider contract for the personal tab: it builds that tab's Fragment and starts
 * verification requested from an H5 page.
 */
package com.ralnolio.interface_profile

import android.content.Context

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.template.IProvider

interface ProfileService: IProvider {

    /**
     * 从H5发起认证
     * callback 提供认证结果回调
     */
    fun goVerifyFromH5(context: Context, callback: IVerifyCallback)

    fun initFragment(): Fragment
}
