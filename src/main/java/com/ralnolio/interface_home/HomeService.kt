/*
 * Contract for a routed provider that supplies the home tab's Fragment.
 */
package com.ralnolio.interface_home

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.template.IProvider

interface HomeService: IProvider {
    fun initFragment(): Fragment
}
