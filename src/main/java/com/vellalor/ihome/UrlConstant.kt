package com.vellalor.ihome

import com.alibaba.android.arouter.launcher.ARouter
import com.ralnolio.interface_login.LoginRouter
import com.ralnolio.interface_login.LoginService

object UrlConstant {
    /**
     * The customer the activity requests are for (eJkCusId): the signed-in user's id, null when
     * nobody is signed in (or no login service is there).
     */
    val customerId: String?
        get() = (ARouter.getInstance().build(LoginRouter.PATH_LOGIN_CLEAR).navigation() as LoginService?)
            ?.takeIf { it.isLogin }?.userId
}
