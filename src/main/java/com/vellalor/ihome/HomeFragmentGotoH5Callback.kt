/*
 * Login callback that opens a web page only after a successful login. It passes the web view route
 * and the health H5 base address, followed by "#/" and the given type, to the router. A cancelled
 * login runs only the timing check.
 */
package com.vellalor.ihome

import com.vellalor.net.url.UrlUtils
import com.vellalor.router.RouterSdk
import com.ralnolio.interface_login.LoginService

class HomeFragmentGotoH5Callback(private val type: String): LoginService.ILoginCallBack {
    override fun onLoginSuccess() {
        val beginTime = System.currentTimeMillis()
        RouterSdk.getInstance().navigationWeb(
            "dsl:///web/webview",
            "${UrlUtils.getHealthH5ReferUrl()}#/$type"
        )
        val endTime = System.currentTimeMillis()
        if (endTime - beginTime > 500){
            println("com/vellalor/ihome/HomeFragment\$gotoH5${'$'}1/onLoginSuccess --> execution time : (${endTime - beginTime}ms)")
        }
    }

    override fun onLoginCancel() {
        val beginTime = System.currentTimeMillis()
        val endTime = System.currentTimeMillis()
        if (endTime - beginTime > 500){
            println("com/vellalor/ihome/HomeFragment\$gotoH5${'$'}1/onLoginCancel --> execution time : (${endTime - beginTime}ms)")
        }
    }
}
