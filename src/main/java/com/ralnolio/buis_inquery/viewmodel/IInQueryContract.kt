/*
 * Declares the contract the inquiry screen's view model must meet: each call returns LiveData that
 * emits a DataWrapper around one server result, so the screen observes the returned stream rather
 * than receiving a value directly.
 */
package com.ralnolio.buis_inquery.viewmodel

import androidx.lifecycle.LiveData
import com.vellalor.core.base.jetpack.DataWrapper
import com.vellalor.im.widget.tencentim.bean.CustomOrderQuestionBean
import com.ralnolio.buis_inquery.bean.AnswerQuestionsRequest
import com.ralnolio.buis_inquery.bean.CancelOrderRequestBean
import com.ralnolio.buis_inquery.bean.ChatRecordBean
import com.ralnolio.buis_inquery.bean.EndConsultationResponse
import com.ralnolio.buis_inquery.bean.InitiateInterviewRequest
import com.ralnolio.buis_inquery.bean.InitiateInterviewResponse
import com.ralnolio.buis_inquery.bean.InqueryUserDto
import com.ralnolio.buis_inquery.bean.RefreshQueueResponse
import com.ralnolio.buis_inquery.bean.TencentImSignResponseData

interface IInQueryContract {
    interface IInQueryViewModel {
        /**
         * Loads the chat records for one order ID as a list.
         */
        fun getMessage(orderId: String): LiveData<DataWrapper<List<ChatRecordBean>>>
        fun getUserInfo(): LiveData<DataWrapper<InqueryUserDto>>
        fun fetchTencentImSign(): LiveData<DataWrapper<TencentImSignResponseData>>
        /**
         * Sends the given answers and emits the question bean that comes back.
         */
        fun fetchAnswerQuestions(json: AnswerQuestionsRequest): LiveData<DataWrapper<CustomOrderQuestionBean>>
        fun fetchRefreshQueue(orderId: String): LiveData<DataWrapper<RefreshQueueResponse>>
        /**
         * The result type is Any? because only success or failure matters to the caller, not a
         * payload.
         */
        fun postCancelOrder(body: CancelOrderRequestBean): LiveData<DataWrapper<Any?>>
        fun fetchDoctorActivityService(orderId: String): LiveData<DataWrapper<EndConsultationResponse>>
        fun fetchInitiateAnInterview(body: InitiateInterviewRequest): LiveData<DataWrapper<InitiateInterviewResponse>>
    }
}
