package com.vellalor.buis_main.api

import com.vellalor.buis_main.MyOrderResponse
import com.vellalor.buis_main.bean.DialogDto
import com.vellalor.buis_main.bean.ResourceDto
import com.vellalor.buis_main.bean.UpdateDto
import com.vellalor.net.bean.ResultEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The main screen's calls: the pop-up resources, the tab's pop-up, the update check and the
 * user's orders.
 */
@JvmSuppressWildcards
interface HomeApiService {

    @POST("resource-center/resource/info/mobile/platform")
    fun getDialogResource(@Body body: Map<String, Any>): Observable<ResultEntity<List<ResourceDto>>>

    @POST("app-manager/manager/popupWindow/info")
    fun getDialog(@Body body: Map<String, Any>): Observable<ResultEntity<DialogDto?>>

    /**
     * The app's version goes in the appVersion header.
     */
    @POST("app-manager/manager/appVersion/checkUpdate")
    fun getAppUpdate(): Observable<ResultEntity<UpdateDto?>>

    @Headers("urlname:produce")
    @POST("p/myOrder/myOrderPage")
    fun fetchMyOrder(@Body body: Map<String, Any>): Observable<ResultEntity<MyOrderResponse>>
}
