/*
 * Declares the host callbacks the business bridge delegates to; each receives the page's
 * completion handler, and physical also gets the back flag and url.
 */
package com.fendatec.js

import com.vellalor.sweb.js.IMiddleInterface
import org.json.JSONObject
import wendu.dsbridge.CompletionHandler

interface IBusinessInterface : IMiddleInterface {
    fun requestLocation(handler: CompletionHandler<JSONObject>)

    fun physical(isBack: Boolean?, url: String?, handler: CompletionHandler<JSONObject>)

    fun wechatBand(handler: CompletionHandler<JSONObject>)

    fun doVerify(handler: CompletionHandler<JSONObject>)

}
