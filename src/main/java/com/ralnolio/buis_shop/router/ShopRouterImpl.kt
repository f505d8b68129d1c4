/*
 * Registers the shop service with ARouter under the shop tool path; init does nothing and
 * initFragment returns a new ShopFragment on each call.
 */
package com.ralnolio.buis_shop.router

import android.content.Context

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.ralnolio.buis_shop.ui.ShopFragment
import com.ralnolio.interface_shop.ShopRouterUrl
import com.ralnolio.interface_shop.ShopService

@Route(path = ShopRouterUrl.SHOP_TOOL_URL)
class ShopRouterImpl : ShopService{
    override fun init(context: Context) {

    }

    /**
     * A new fragment per call, so callers never share an instance.
     */
    override fun initFragment(): Fragment {
        return ShopFragment()
    }
}
