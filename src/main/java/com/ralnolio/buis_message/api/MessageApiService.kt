/*
 * Declares the Retrofit POST endpoints of the message centre. Each takes a JSON body built from a
 * string-keyed map and returns an RxJava Observable of a ResultEntity wrapper.
 */
package com.ralnolio.buis_message.api

import com.vellalor.net.bean.ResultEntity
import com.ralnolio.buis_message.bean.MessageCommonBean
import com.ralnolio.buis_message.bean.MessageListWrapBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Stops Kotlin from emitting wildcard generics, so Retrofit sees the body type as Map<String,
 * Object>.
 */
@JvmSuppressWildcards
interface MessageApiService {


    /**
     * 获取消息中心列表
     */
    @POST("push-msg/msg/list")
    fun getMessageList(@Body rb: Map<String, Any>): Observable<ResultEntity<MessageListWrapBean>>

    /**
     * 获取消息列表
     */

    @POST("push-msg/msg/info/list")
    fun getMessageGropList(@Body rb: Map<String, Any>): Observable<ResultEntity<MessageListWrapBean>>

    /**
     * 批量删除
     */
    @POST("push-msg/msg/delete/batch")
    fun deleteMessage(@Body rb: Map<String, Any>): Observable<ResultEntity<MessageCommonBean>>

    /**
     * Takes a request map and returns the same common bean as the delete call.
     */
    @POST("pay-gateway/pay/getOptionalMerchantList")
    fun redMessage(@Body rb: Map<String, Any>): Observable<ResultEntity<MessageCommonBean>>




}
