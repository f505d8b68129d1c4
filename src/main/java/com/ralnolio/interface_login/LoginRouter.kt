/*
 * Holds login update keys and resolves the LoginService provider from ARouter, through either a
 * function or a property.
 */
package com.ralnolio.interface_login

import com.alibaba.android.arouter.launcher.ARouter

object LoginRouter {
    const val KEY_LOGIN_UPDATE = "KEY_LOGIN_UPDATE"
    const val KEY_LOGIN_UPDATE_VALUE = "KEY_LOGIN_UPDATE_VALUE"
    const val KEY_LOGIN_UPDATE_CANCEL = "KEY_LOGIN_UPDATE_CANCEL"

    /**
     * LoginService路由地址
     */
    const val PATH_LOGIN_CLEAR = "/login/LoginService"

    /**
     * 获取loginService
     */
    fun getLoginService(): LoginService {
        // Each call asks ARouter again; a null or non-LoginService result makes the cast throw.
        return ARouter.getInstance().build(PATH_LOGIN_CLEAR).navigation() as LoginService
    }

    /**
     * The same service, for callers that read it as a property.
     */
    val loginService: LoginService
        /**
         * The explicit name stops this getter clashing with getLoginService() on the JVM, so Java
         * callers use loginService().
         */
        @JvmName("loginService") get() = getLoginService()

}
