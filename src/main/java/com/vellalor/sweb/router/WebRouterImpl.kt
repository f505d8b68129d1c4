/*
 * Registered with ARouter under WEB_TOOL_URL, this WebService does nothing in init and answers
 * initFragment with a new WebFragment for the given url.
 */
package com.vellalor.sweb.router

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralnolio.interface_web.WebRouterUrl
import com.ralnolio.interface_web.WebService
import com.vellalor.sweb.ui.WebFragment

@Route(path = WebRouterUrl.WEB_TOOL_URL)
class WebRouterImpl : WebService {

    override fun init(context: Context) {

    }

    override fun initFragment(url: String): Fragment {
        return WebFragment.newInstance(url)
    }
}
