/*
 * Shows the user's nearest shop, located from a saved or freshly requested position. initView sets
 * the toolbar, builds the ShopManagerController, subscribes to "KEY_WEB_UPDATE" bus events and
 * asks the view model for pharmacy data. It then either reuses a location stored under
 * "GAODE_SAVE_KEY" or asks for location permission. Each route with coordinates ends in
 * loadShopInfomationData, which stores them, observes the view model's result and passes a valid
 * shop to showBaseData to fill the views. Failures switch the controller to its empty state with a
 * location or data error. wrapWebUrl later reads the cached shop, coordinates and saveTempStr.
 */
package com.ralnolio.buis_shop.ui

import android.Manifest
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.vellalor.core.base.jetpack.DataWrapper
import com.vellalor.core.base.jetpack.LiveDataBus
import com.vellalor.core.base.ui.fragment.MvvmFragment
import com.vellalor.net.url.UrlUtils
import com.vellalor.router.RouterSdk
import com.vellalor.util.GsonUtils
import com.vellalor.util.SpUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import com.ralnolio.buis_shop.R
import com.ralnolio.buis_shop.ShopManagerController
import com.ralnolio.buis_shop.bean.ShopAreaBean
import com.ralnolio.buis_shop.bean.ShopRefreshWrapBean
import com.ralnolio.buis_shop.viewmodel.ShopViewModel
import com.ralnolio.interface_gaode.IGaodeCallback
import com.ralnolio.interface_gaode.LocationDTO
import com.ralnolio.interface_gaode.router.GaodeProvider
import com.ralnolio.interface_login.LoginRouter

import kotlinx.android.synthetic.main.shop_fragments.*

/**
 * 门店
 */
class ShopFragment : MvvmFragment<ShopViewModel>(), ShopManagerController.ICallBackInterface {

    override fun getLayoutID() = R.layout.shop_fragments

    override fun initViewModel(): ShopViewModel = ShopViewModel()

    // Created in loadData; every use goes through ?., so calls made while it is still null do
    // nothing.
    var controll: ShopManagerController? = null

    // Last coordinates shown. Both location results and bus events overwrite them, and wrapWebUrl
    // puts them into the web URL.
    var latitudes: Double? = null
    var longitudes: Double? = null

    override fun initView(view: View) {
        setTitle(getString(R.string.shop_title))
        setGoBackToolBar(false)
        setBarViewBackgroundResource(R.drawable.ui_shape_common_toolbar)

        // Must run before checkLocalDTO, because that check can start a shop request whose results
        // are routed through controll.
        loadData()
        if (!checkLocalDTO()) {
            // 没有可用的本地定位时重新定位
            requestLocation()
        }
    }


    /**
     * 初始化 UI 状态管理
     */
    private fun loadData() {
        controll = ShopManagerController(this)
        if (null != controll) {
            controll!!.setInterface(this, mViewModel as ShopViewModel)
        }
        obserVerUserNotify()
    }


    //用户操作通知
    private fun obserVerUserNotify() {
        // The observer is bound to this fragment's lifecycle. The payload is turned into a string
        // and parsed as a ShopRefreshWrapBean JSON.
        LiveDataBus.get()
                .with<Any>("KEY_WEB_UPDATE")
                .observe(this, object : Observer<Any> {
                    override fun onChanged(any: Any?) {
                        if (any != null && !TextUtils.isEmpty(any.toString())) {
                            val refresh = GsonUtils.jsonToBean(any.toString(),
                                    ShopRefreshWrapBean::class.java)

                            // The screen is updated only when the payload carries both
                            // coordinates; any other payload is ignored.
                            if (refresh?.data?.shopLat != null &&
                                    refresh.data?.shopLng != null) {
                                refresh.data!!.shopId
                                latitudes = refresh.data?.shopLat
                                longitudes = refresh.data?.shopLng
                                showBaseData(refresh.data)
                            }
                        }
                    }
                })
        // Runs right after the observer is registered, whatever the location state is.
        mViewModel.loadPharmacy()
    }


    /**
     * 请求定位权限
     */
    fun requestLocation() {
        // Returns without asking when there is no context or the child fragment manager has
        // already saved its state.
        if (checkIsIllegal()) {
            return
        }
        val disposable = RxPermissions(this)
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe { granted ->
                    if (granted) {
                        permissionGranted()
                    } else {
                        permissionDenied()
                    }
                }
        addDisposable(disposable)
    }

    /**
     * 检查activity状态非法
     */
    private fun checkIsIllegal(): Boolean {
        return context == null ||
                childFragmentManager.isStateSaved
    }

    // Street of a saved custom address with its "::cus" suffix removed. It replaces a "0m"
    // distance in the UI and in the web URL.
    var saveTempStr: String? = null
    /**
     * 定位权限被拒绝
     */
    private fun permissionDenied() {
        // Used both when permission is denied and when the location request fails.
        controll?.switchContentOrEmpty(true)
        controll?.setLocationError()
    }

    /**
     * 允许了定位权限
     */
    private fun permissionGranted() {
        // When no location service is returned, nothing further happens and the screen keeps its
        // current state.
        val gaodeService = GaodeProvider.getGaodeService()
        if (null != gaodeService) {
            gaodeService.requestLocation(context, true, object : IGaodeCallback<LocationDTO?> {
                override fun onResult(data: LocationDTO?) {
                    // Stores the new location before requesting the shop. The !! on both
                    // coordinates throws if data or either value is null.
                    mViewModel.saveLocation(data)
                    dismissProgress()
                    loadShopInfomationData(data?.latitude!!, data?.longitude!!)
                }

                override fun onFail() {
                    permissionDenied()
                }
            })
        }
    }


    /**
     * 定位成功 请求数据
     */
    override fun loadShopInfomationData(latitude: Double?, longitude: Double?) {
        latitudes = latitude
        longitudes = longitude
        mViewModel?.getHomeAdvertisement(latitude!!, longitude!!)
                ?.observe(this, object : Observer<DataWrapper<ShopAreaBean>?> {
                    override fun onChanged(wrapper: DataWrapper<ShopAreaBean>?) {
                        // Success needs status 0 and a shopId above 0. For example, status 0 with
                        // shopId 0 shows the empty state with a data error.
                        if (wrapper != null && wrapper.status == 0) {
                            if (wrapper.data?.shopId != null && wrapper.data?.shopId!! > 0) {
                                shop_root.visibility = View.VISIBLE
                                if (wrapper.data?.shopId != null) {
                                    // Saves the current shop id under "shopId" for later reads of
                                    // SpUtils.
                                    SpUtils.getInstance().encode("shopId", wrapper.data?.shopId)
                                }
                                showBaseData(wrapper.data)
                            } else {
                                controll?.switchContentOrEmpty(true)
                                controll?.setDataError()
                            }
                        } else {
                            controll?.switchContentOrEmpty(true)
                            controll?.setDataError()
                        }
                    }
                })
    }


    //UI设置数据
    var shopTitle: String? = null
    var shopModelData: ShopAreaBean? = null
    // A null shop is ignored, so the views keep their previous content.
    private fun showBaseData(shop: ShopAreaBean?) {
        if (shop != null) {
            shopModelData = shop
            controll?.switchContentOrEmpty(false)
            Glide.with(this)
                    .load(shop?.shopLogo)
                    .into(img_pic)
            tv_title?.text = shop?.shopName

            shopTitle = shop?.shopName
            // A "0m" distance is shown as the custom street. For example, distanceStr "0m" with
            // saveTempStr "Main St" gives "距您Main St"; "350m" is shown as it is.
            val distance = if ((shop?.distanceStr != null) && shop?.distanceStr.equals("0m")) saveTempStr else shop?.distanceStr
            tv_area.text = "${shop?.shopAddress}  距您${distance}"
            tv_data?.text = "营业时间:  ${shop?.startTime}-${shop?.endTime}"
            // Passes saveTempStr, the child fragment manager and the lifecycle on, so the
            // controller builds the category content for this shop.
            controll?.initCateGroy(shop, (mViewModel as ShopViewModel), saveTempStr, childFragmentManager,lifecycle)

            // 设置请求成功的门店数据
            controll?.setData(shop)
        }
    }

    // Returns true only when the stored JSON parses and both coordinates are above 0. An empty
    // string, latitude 0 or a negative value counts as having no location, so initView asks for
    // permission instead.
    private fun checkLocalDTO(): Boolean {
        val locationSave = SpUtils.getInstance().decodeString("GAODE_SAVE_KEY")
        val localStringDto = locationSave
        if (TextUtils.isEmpty(localStringDto)) {
            return false
        }
        val localDto: LocationDTO? = GsonUtils.jsonToBean(localStringDto, LocationDTO::class.java)
        if (localDto != null && localDto.latitude > 0 && localDto.longitude > 0) {
            // The shop request starts before saveTempStr is filled from the stored street.
            loadShopInfomationData(localDto.latitude, localDto.longitude)
            // 去掉自定义地址的标记后缀
            if (!TextUtils.isEmpty(localDto.street) && localDto.street.endsWith("::cus")) {
                saveTempStr = localDto.street?.replace("::cus", "")
            }
        }
        return (localDto != null &&
                localDto.latitude > 0 &&
                localDto.longitude > 0)
    }

    // Builds the H5 URL as base + "#/" + mutableUrl + query. For example, "cart" with shop 12
    // gives "…#/cart?shopId=12&from=shop&latitude=…&distance=…&longitude=…&isLogin=true". Null
    // values appear as "null".
    override fun wrapWebUrl(mutableUrl: String) {
        //是否登录
        val isLogin = LoginRouter.getLoginService().isLogin
        val distance = if ((shopModelData?.distanceStr != null) && shopModelData?.distanceStr.equals("0m")) saveTempStr else shopModelData?.distanceStr
        RouterSdk.getInstance().navigationWeb(
                "dsl:///web/webview", UrlUtils.getMallH5ReferUrl() + "#/" + mutableUrl + "?shopId=${shopModelData?.shopId}&from=shop" +
                "&latitude=$latitudes&distance=$distance&longitude=$longitudes&isLogin=$isLogin")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
