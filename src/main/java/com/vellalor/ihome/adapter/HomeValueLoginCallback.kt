/*
 * When login succeeds, opens the H5 mall page with the current access token added as ejkToken; a
 * cancelled login does nothing.
 */
package com.vellalor.ihome.adapter

import com.vellalor.net.url.UrlUtils
import com.vellalor.router.RouterSdk
import com.ralnolio.interface_login.LoginRouter
import com.ralnolio.interface_login.LoginService

class HomeValueLoginCallback : LoginService.ILoginCallBack {
    override fun onLoginSuccess() {
        RouterSdk.getInstance().navigationWeb("dsl:///web/webview", UrlUtils.getHealthH5ReferUrl() +"#/mall?ejkToken=${LoginRouter.loginService.accessToken}")

    }

    override fun onLoginCancel() {
    }
}
