/*
 * Builds network-backed LiveData for home-screen requests and sends home-page tracking events.
 * Each request method wraps a HomeApiService call in an anonymous JetNetLiveDataMap, whose
 * createCall applies the RxSchedulers composition. Each method registers the request's disposable
 * through addDisposable before returning asLiveData for observers. The two tracking methods fill a
 * small map and pass it to the TrackProvider debug service under the APP_HOME page.
 */
package com.vellalor.buis_main.viewmodel

import androidx.lifecycle.LiveData
import com.vellalor.buis_main.MyOrderResponse
import com.vellalor.buis_main.api.HomeApiService
import com.vellalor.buis_main.bean.DialogDto
import com.vellalor.buis_main.bean.ResourceDto
import com.vellalor.buis_main.bean.UpdateDto
import com.vellalor.core.base.jetpack.BaseViewModel
import com.vellalor.core.base.jetpack.DataWrapper
import com.vellalor.core.base.jetpack.JetNetLiveDataMap
import com.vellalor.itrack.router.TrackProvider
import com.vellalor.net.RetrofitHelp
import com.vellalor.net.RxSchedulers
import com.vellalor.net.bean.ResultEntity
import com.ralnolio.interface_push.PushRouter
import io.reactivex.Observable

class MainViewModel : BaseViewModel(), IMainContract.IMainViewModel {

    /**
     * A new JetNetLiveDataMap and request are created on every call, so repeated calls issue
     * repeated requests, each with the same fixed strParam.
     */
    fun homeDialogResource(): LiveData<DataWrapper<List<ResourceDto>>?> {
        val listParams = hashMapOf<String, Any>()
        listParams["strParam"] = "G100003"
        return object : JetNetLiveDataMap<List<ResourceDto>>() {
            override fun createCall(): Observable<ResultEntity<List<ResourceDto>>?>? {
                return RetrofitHelp.getService(HomeApiService::class.java)
                    .getDialogResource(listParams)?.compose(RxSchedulers.observableCompose())
            }
        }.also { addDisposable(it.disposable) }.asLiveData()
    }

    /**
     * Writes into the caller's map in place, overwriting any platform, operationSystem,
     * popupWindowType, popupWindowUriType or deviceId keys it already holds.
     */
    fun homeDialog(map: HashMap<String, Any>): LiveData<DataWrapper<DialogDto>?> {
        map["platform"] = 1
        map["operationSystem"] = 2
        map["popupWindowType"] = 3
        map["popupWindowUriType"] = 1
        // orEmpty sends an empty string when the push service reports no device id.
        map["deviceId"] = PushRouter.getPushService().deviceId.orEmpty()
        return object : JetNetLiveDataMap<DialogDto>() {
            // The declared call type lets the ResultEntity carry a null DialogDto.
            override fun createCall(): Observable<ResultEntity<DialogDto?>?>? {
                return RetrofitHelp.getService(HomeApiService::class.java)
                    .getDialog(map)?.compose(RxSchedulers.observableCompose())
            }
        }.also { addDisposable(it.disposable) }.asLiveData()
    }

    /**
     * app更新检查
     */
    fun appUpdate(): LiveData<DataWrapper<UpdateDto?>?> {
        // Takes no parameters, so the update check depends only on what getAppUpdate itself sends.
        return object : JetNetLiveDataMap<UpdateDto>() {
            override fun createCall(): Observable<ResultEntity<UpdateDto?>?>? {
                return RetrofitHelp.getService(HomeApiService::class.java)
                    .getAppUpdate()?.compose(RxSchedulers.observableCompose())
            }
        }.also { addDisposable(it.disposable) }.asLiveData()
    }
    /**
     * The params map is passed unchanged to fetchMyOrder, and nothing is added to it here.
     */
    override fun homeAdvertisement(params: Map<String, Any>): LiveData<DataWrapper<MyOrderResponse>>? {
        return object : JetNetLiveDataMap<MyOrderResponse>() {
            override fun createCall(): Observable<ResultEntity<MyOrderResponse>?>? {
                return RetrofitHelp.getService(HomeApiService::class.java)
                    .fetchMyOrder(params)?.compose(RxSchedulers.observableCompose())
            }
        }.also { addDisposable(it.disposable) }.asLiveData()

    }

    /**
     * 切换tab
     */
    fun trackForSwitchTab(position: Int) {
        // Any position outside 0 to 2, including negative values, falls to the last name; for
        // example, position 5 is reported as "我的".
        val tabName: String = when (position) {
            0 -> {
                "首页"
            }
            1 -> {
                "云药房"
            }
            2 -> {
                "消息"
            }
            else -> {
                "我的"
            }
        }
        val trackInfoMap = HashMap<String, Any>()
        trackInfoMap["tab_name"] = tabName
        // Logged as a CLICK event named switchTab on APP_HOME, with tab_name as the map's only
        // entry.
        TrackProvider.getDebugService()
            .onCommonEvent("APP_HOME", "switchTab", "CLICK", trackInfoMap)
    }
    /**
     * 更新弹窗埋点
     */
    fun updateDialogTrack(){
        // Carries a single ad_type entry, and it is sent under the loadHomePageAd event as a
        // CLICK.
        val mapTrack = hashMapOf<String, Any>()
        mapTrack["ad_type"] = "更新弹窗"
        TrackProvider.getDebugService().onCommonEvent("APP_HOME","loadHomePageAd","CLICK",mapTrack)
    }
}
