/*
 * Retrofit interface for the consultation feature, where each method maps to one HTTP endpoint and
 * returns an RxJava Observable of ResultEntity, so a request runs only when subscribed. It fetches
 * the IM signature, message history, user info, consultation state and doctor service options. It
 * also cancels or opens a consultation, uploads a file and answers a doctor's question. Request
 * beans are sent as bodies, while order ids travel as query parameters.
 */
package com.ralnolio.buis_inquery

import com.vellalor.im.widget.tencentim.bean.CustomOrderQuestionBean
import com.vellalor.net.bean.ResultEntity
import com.ralnolio.buis_inquery.bean.AnswerQuestionsRequest
import com.ralnolio.buis_inquery.bean.CancelOrderRequestBean
import com.ralnolio.buis_inquery.bean.ChatRecordBean
import com.ralnolio.buis_inquery.bean.EndConsultationResponse
import com.ralnolio.buis_inquery.bean.InitiateInterviewRequest
import com.ralnolio.buis_inquery.bean.InitiateInterviewResponse
import com.ralnolio.buis_inquery.bean.InqueryUserDto
import com.ralnolio.buis_inquery.bean.RefreshQueueResponse
import com.ralnolio.buis_inquery.bean.TencentImSignResponseData
import com.ralnolio.buis_inquery.bean.UploadFileResp
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface InqueryApiService {


    /*问诊接口*/


    /*问诊首页获取腾讯im签名*/
    @POST("banyan/consultation/getSign")
    abstract fun fetchTencentImSign(): Observable<ResultEntity<TencentImSignResponseData>>

    /*获取im消息列表*/
    @GET("banyan/consultation/getMessageList")
    fun getMessageList(@Query("orderId") orderId: String): Observable<ResultEntity<List<ChatRecordBean>>>

    /**
     * 获取客户个人信息
     *
     * @return
     */
    @POST("member-cnt/member/center/getMemberBasic")
    fun getUserInfo(): Observable<ResultEntity<InqueryUserDto>>

    /**
     * Reads the consultation record for the given order id through a GET query and returns it as
     * RefreshQueueResponse.
     */
    @GET("banyan/consultation/info")
    abstract fun fetchRefreshQueue(@Query("orderId") orderId: String): Observable<ResultEntity<RefreshQueueResponse>>

    /**
     * Sends the cancel bean as the request body; the payload is typed Any, so callers can rely
     * only on the ResultEntity envelope.
     */
    @POST("banyan/consultation/cancelConsultation/v2")
    abstract fun postCancelOrder(@Body bean: CancelOrderRequestBean): Observable<ResultEntity<Any>>

    /*获取医生诊疗服务列表*/
    @GET("banyan/consultation/getDoctorConfig")
    abstract fun fetchDoctorActivityService(@Query("orderId") orderId: String): Observable<ResultEntity<EndConsultationResponse>>

    /**
     * 发起问诊-图文问诊
     */
    @POST("banyan/consultation/openConsultation")
    abstract fun fetchInitiateAnInterview(@Body bean:InitiateInterviewRequest): Observable<ResultEntity<InitiateInterviewResponse>>

    /**
     * Sends the file as a multipart part; because the parameter is nullable, Retrofit leaves a
     * null part out of the request body.
     */
    @Multipart
    @POST("banyan/consultation/file/upload")
    abstract fun fetchUploadFile(@Part file: MultipartBody.Part?): Observable<ResultEntity<UploadFileResp>>

    /*患者回答医生问题接口*/
    @POST("banyan/consultation/answerQuestion")
    abstract fun fetchAnswerQuestions(@Body json: AnswerQuestionsRequest): Observable<ResultEntity<CustomOrderQuestionBean>>


}
