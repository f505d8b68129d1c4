package com.vellalor.sweb.js

import com.vellalor.sweb.data.RefreshTowebBean

/**
 * @class 混合
 */
interface IRefreshTokenInterface {

    /**
     * 刷新token后回调
     */
    fun refreshTokenCallBack(refreshToken: RefreshTowebBean?)
}
