/*
 * Gives callers the shop provider by building the "/cloudshop/fragment" route and casting what
 * navigation returns.
 */
package com.ralnolio.interface_shop

import com.alibaba.android.arouter.launcher.ARouter

object ShopRouterUrl {
    const val SHOP_TOOL_URL = "/cloudshop/fragment"

    fun getShopService(): ShopService {
        return ARouter.getInstance().build(SHOP_TOOL_URL)
            .navigation() as ShopService
    }
}
