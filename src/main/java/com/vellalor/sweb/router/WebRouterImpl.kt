package com.vellalor.sweb.router

import android.content.Context
import com.ralnolio.interface_web.WebService

class WebRouterImpl : WebService {

    /**
     * Needs no setup here, so the context is not used.
     */
    override fun init(context: Context) {

    }
}
