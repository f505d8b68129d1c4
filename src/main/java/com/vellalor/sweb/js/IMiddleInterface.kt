/*
 * Declares what the host adds to refreshTokenCallBack: two string methods that may throw
 * JSONException, and a picker capped by maxTotal that answers through a CompletionHandler.
 */
package com.vellalor.sweb.js

import org.json.JSONException
import org.json.JSONObject

import wendu.dsbridge.CompletionHandler

/**
 * @class 混合
 */
interface IMiddleInterface : IRefreshTokenInterface {

    @Throws(JSONException::class)
    fun chanageStausBar(str: String?)

    /**
     * 分享
     */
    @Throws(JSONException::class)
    fun resolveStatsBar(shareContent: String?)

    /**
     * 多图选择
     */
    fun multiImagePicker(maxTotal: Int, handler: CompletionHandler<JSONObject>)

}
