/*
 * Turns a JSON order description into a pay route and hands it to RouterSdk. toPay parses the
 * JSON, builds the query string, then navigates.
 */
package com.vellalor.sweb

import android.text.TextUtils
import com.vellalor.router.RouterSdk
import com.vellalor.sweb.data.OrderInfoBean
import com.vellalor.util.GsonUtils
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class LogicWrapHelper {


    @Throws(UnsupportedEncodingException::class)
    fun toPay(dataString: String?) {
        val orderInfoBean: OrderInfoBean? = GsonUtils.jsonToBean(dataString, OrderInfoBean::class.java)
        var routeUrl: String
        // The orderInfo parameter is left out when orderInfo is null or empty. payNo and
        // orderNumbers are joined without encoding, so a null value shows up as the text null.
        routeUrl = if (orderInfoBean?.orderId?.orderInfo.isNullOrEmpty()) {
            "dsl://pay/toPay?payOrderId=" + orderInfoBean?.orderId?.payNo + "&orderNumber=" + orderInfoBean?.orderId?.orderNumbers + "&targetUrl=" + URLEncoder.encode(orderInfoBean?.targetUrl, "UTF-8")
        } else {
            "dsl://pay/toPay?payOrderId=" + orderInfoBean?.orderId?.payNo + "&orderNumber=" + orderInfoBean?.orderId?.orderNumbers + "&orderInfo=" + URLEncoder.encode(orderInfoBean?.orderId?.orderInfo, "UTF-8") + "&targetUrl=" + URLEncoder.encode(orderInfoBean?.targetUrl, "UTF-8")
        }
        // cancelUrl is appended, URL-encoded as UTF-8, only when it is non-empty.
        routeUrl = if (!TextUtils.isEmpty(orderInfoBean?.cancelUrl)) {
            routeUrl + "&cancelUrl=" + URLEncoder.encode(orderInfoBean?.cancelUrl, "UTF-8")
        } else {
            routeUrl
        }
        RouterSdk.getInstance().navigation(routeUrl)
    }
}
