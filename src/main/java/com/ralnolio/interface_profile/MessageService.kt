/*
 * Contract for a routed provider that supplies the message tab's Fragment.
 */
package com.ralnolio.interface_profile

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.template.IProvider

interface MessageService: IProvider {
    fun initFragment(): Fragment
}
