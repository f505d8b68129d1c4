/*
 * Registers a HomeService under the ARouter path HomeRouterUrl.HOME_TOOL_URL, so a lookup by that
 * path yields this provider.
 */
package com.vellalor.ihome.router

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.vellalor.ihome.HomeFragment
import com.ralnolio.interface_home.HomeRouterUrl
import com.ralnolio.interface_home.HomeService

@Route(path = HomeRouterUrl.HOME_TOOL_URL)
class HomeRouterImpl: HomeService {


    /**
     * Builds a new HomeFragment on each call; nothing is cached.
     */
    override fun initFragment(): Fragment {
        return HomeFragment()
    }

    override fun init(context: Context) {

    }
}
