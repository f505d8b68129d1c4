/*
 * Builds the splash-screen resource LiveData. splashResource wraps a Retrofit call to
 * SplashApiService in a JetNetLiveDataMap, registers the map's disposable with the view model and
 * returns the map's LiveData. Both building the call and the whole method are timed, and a line is
 * printed when either takes more than 500 ms.
 */
package com.vellalor.splash.viewmodel

import androidx.lifecycle.LiveData
import com.vellalor.core.base.jetpack.BaseViewModel
import com.vellalor.core.base.jetpack.DataWrapper
import com.vellalor.core.base.jetpack.JetNetLiveDataMap
import com.vellalor.net.RetrofitHelp
import com.vellalor.net.RxSchedulers
import com.vellalor.net.bean.ResultEntity
import com.vellalor.splash.api.SplashApiService
import com.vellalor.splash.dto.SplashDto
import io.reactivex.Observable

class SplashViewModels : BaseViewModel() {

    /**启动页接口*/
    fun splashResource(): LiveData<DataWrapper<List<SplashDto>>> {
        val startTime = System.currentTimeMillis()

        val listASyncLiveDataMap = object : JetNetLiveDataMap<List<SplashDto>>() {

            override fun createCall(): Observable<ResultEntity<List<SplashDto>>>? {
                val createCallStartTime = System.currentTimeMillis()
                val result = let {
                    val params = HashMap<String, Any>()
                    params["strParam"] = "G100002"
                    // getSplashResource may return null; the safe call then skips the scheduler
                    // transform and createCall returns null.
                    RetrofitHelp.getService(SplashApiService::class.java).getSplashResource(params)
                        ?.compose(RxSchedulers.observableCompose())
                }
                val createCallEndTime = System.currentTimeMillis()
                val createCallTime = createCallEndTime - createCallStartTime
                if (createCallTime > 500) {
                    println("com/vellalor/splash/viewmodel/SplashViewModels\$splashResource\$listASyncLiveDataMap\$1/createCall --> execution time : (${createCallTime}ms)")
                }
                return result
            }

        }
        // Hands the map's disposable to addDisposable so the request's subscription is tracked by
        // this view model.
        addDisposable(listASyncLiveDataMap.disposable)
        val result = listASyncLiveDataMap.asLiveData()
        val endTime = System.currentTimeMillis()
        val time = endTime - startTime
        if (time > 500) {
            println("com/vellalor/splash/viewmodel/SplashViewModels/splashResource --> execution time : (${time}ms)")
        }
        return result
    }

}
