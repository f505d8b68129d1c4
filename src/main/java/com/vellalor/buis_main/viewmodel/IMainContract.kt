/*
 * Declares the main view model contract, whose single method turns request parameters into
 * observable wrapped order-response data.
 */
package com.vellalor.buis_main.viewmodel

import androidx.lifecycle.LiveData
import com.vellalor.buis_main.MyOrderResponse
import com.vellalor.core.base.jetpack.DataWrapper

interface IMainContract {
    interface IMainViewModel {

        /**
         * 首页之类的广告信息
         */
        fun homeAdvertisement(params: Map<String, Any>): LiveData<DataWrapper<MyOrderResponse>>?

    }

}
