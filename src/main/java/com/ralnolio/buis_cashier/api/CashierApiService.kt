/*
 * Declares the Retrofit POST endpoints under pay-gateway/pay that the cashier uses. Each one takes
 * a map as the request body and returns an RxJava Observable of a ResultEntity that wraps the
 * payload type, and the request runs only once that Observable is subscribed.
 */
package com.ralnolio.buis_cashier.api

import com.vellalor.net.bean.ResultEntity
import com.ralnolio.buis_cashier.bean.MerchantListBean
import com.ralnolio.buis_cashier.bean.PayModelBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Keeps the Kotlin Map<String, Any> parameters as Map<String, Object> in the Java signatures that
 * Retrofit reflects on, without ? extends wildcards.
 */
@JvmSuppressWildcards
interface CashierApiService {

    @POST(value = "pay-gateway/pay/getPrePayOrderInfo")
    fun getPrePayOrderInfo(
        @Body body: Map<String, Any>
    ): Observable<ResultEntity<PayModelBean>>

    @POST(value = "pay-gateway/pay/getOptionalMerchantList")
    fun getOptionalMerchantList(@Body body: Map<String, Any>): Observable<ResultEntity<List<MerchantListBean>>>

    @POST(value = "pay-gateway/pay/createPayOrder")
    fun createPayOrder(@Body body: Map<String, Any>): Observable<ResultEntity<String>>

    @POST(value = "pay-gateway/pay/getPayTimeoutTime")
    fun getPayTimeoutTime(@Body body: Map<String, Any>): Observable<ResultEntity<Long>>
}
