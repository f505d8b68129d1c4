/*
 * Declares the login view model contract. The login and SMS-code calls return LiveData of
 * DataWrapper, so callers observe results rather than receiving them directly.
 */
package com.vellalor.login.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import com.vellalor.core.base.jetpack.DataWrapper
import com.vellalor.login.dto.LoginSmsResp
import com.vellalor.login.dto.UserInforBean

interface ILoginContract {

    interface ILoginViewModel {
        /**
         * 获取登录用户信息
         */
        fun getLoginUserInfo()

        /**
         * 登录
         */
        fun fetchShLogins(context: Context, params: Map<String, @JvmSuppressWildcards Any?>, type: String?): LiveData<DataWrapper<UserInforBean>>

        fun sendCode(phone: String): LiveData<DataWrapper<LoginSmsResp>>
    }

}
