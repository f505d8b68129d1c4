/*
 * Declares the cashier view-model contract: creating a pay order, reading the payment timeout,
 * listing selectable merchants and loading merchant info, each keyed by the user's phone.
 */
package com.ralnolio.buis_cashier.viewmodel

import androidx.lifecycle.LiveData
import com.vellalor.core.base.jetpack.DataWrapper
import com.ralnolio.buis_cashier.bean.MerchantListBean
import com.ralnolio.buis_cashier.bean.PayModelBean

interface ICashierContract {

    /**
     * Each method returns a LiveData that callers must observe to receive the DataWrapper result,
     * so no value is returned synchronously.
     */
    interface ICashierViewModel {


        /**
         * 创建支付信息
         * @param phone String 手机号
         * @param merchantId Int 商户id
         */
        fun createPayOrder(phone:String,merchantId:Int): LiveData<DataWrapper<String>>

        /**
         * 获取订单的支付超时时间
         * @return LiveData<DataWrapper<Long>>
         */

        fun getPayTimeoutTime(phone:String): LiveData<DataWrapper<Long>>


        /**
         * 获取可选择的商户列表
         */

        fun getOptionalMerchantList(phone:String): LiveData<DataWrapper<List<MerchantListBean>>>

        /**
         * 获取商户信息
         */


        fun getMerchant(phone:String): LiveData<DataWrapper<PayModelBean>>

    }
}
