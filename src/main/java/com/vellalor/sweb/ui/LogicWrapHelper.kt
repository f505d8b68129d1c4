/*
 * Parses a JSON payment order and opens the pay route through the router. The route's query is
 * built from the order's pay number, order numbers, optional order info, target URL and optional
 * cancel URL, and a call that takes over 500 ms is printed to standard output.
 */
package com.vellalor.sweb.ui

import android.text.TextUtils

import com.vellalor.router.RouterSdk
import com.vellalor.sweb.data.OrderInfoBean
import com.vellalor.util.GsonUtils

import java.net.URLEncoder

class LogicWrapHelper {

    fun toPay(dataString: String?) {
        val startTime = System.currentTimeMillis()
        val orderInfoBean = GsonUtils.jsonToBean(dataString, OrderInfoBean::class.java)
        // The orderInfo parameter is added only when it is non-empty. The URL and order-info
        // values are URL-encoded as UTF-8, while payNo and orderNumbers go in unencoded, and a
        // null there appears as the text null.
        var toUrl = if (orderInfoBean?.orderId?.orderInfo.isNullOrEmpty()) {
            "dsl://pay/toPay?payOrderId=${orderInfoBean?.orderId?.payNo}&orderNumber=${orderInfoBean?.orderId?.orderNumbers}" +
                    "&targetUrl=${URLEncoder.encode(orderInfoBean?.targetUrl,"UTF-8")}"
        } else {
            "dsl://pay/toPay?payOrderId=${orderInfoBean?.orderId?.payNo}&orderNumber=${orderInfoBean?.orderId?.orderNumbers}" +
                    "&orderInfo=${URLEncoder.encode(orderInfoBean?.orderId?.orderInfo,"UTF-8")}&targetUrl=${URLEncoder.encode(orderInfoBean?.targetUrl,"UTF-8")}"
        }
        if (!TextUtils.isEmpty(orderInfoBean?.cancelUrl)) {
            toUrl += "&cancelUrl=${URLEncoder.encode(orderInfoBean?.cancelUrl,"UTF-8")}"
        }
        RouterSdk.getInstance().navigation(toUrl)

        val costTime = System.currentTimeMillis() - startTime
        if (costTime > 500){
            println("com/vellalor/sweb/ui/LogicWrapHelper/toPay --> execution time : (${costTime}ms)")
        }
    }
}
