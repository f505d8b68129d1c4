/*
 * Declares the router provider contract that supplies the shop Fragment.
 */
package com.ralnolio.interface_shop

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.template.IProvider

interface ShopService : IProvider {
    fun initFragment(): Fragment
}
