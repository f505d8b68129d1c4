/*
 * Home screen of the app: it wires its views in initView, loads banners, content channels, hot
 * search words, sign-in and award panels through HomeViewModel, and resolves a nearby shop from
 * the device location. The first time the fragment becomes visible it runs initData and
 * requestLocation; each later visibility change refreshes only the sign-in and award panels. The
 * shop fields (shopId, shopTitle, latitudes, longitudes, distanceServer) are filled by the store
 * lookup or by a KEY_WEB_UPDATE bus event. They are read back when wrapWebUrl builds web page
 * links and when onClick chooses where to go. A Handler loop rotates the hot search word shown in
 * the search box until onDestroy stops it.
 */
package com.vellalor.ihome

import android.Manifest
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.vellalor.core.base.jetpack.DataWrapper
import com.vellalor.core.base.jetpack.LiveDataBus
import com.vellalor.core.base.ui.fragment.MvvmFragment
import com.vellalor.ihome.adapter.HomeAwardsAdapter
import com.vellalor.ihome.adapter.HomeSignRvItemAdapter
import com.vellalor.ihome.adapter.HomeViewPagerAdapter
import com.vellalor.ihome.model.AwardNumDto
import com.vellalor.ihome.model.ContentChannelDto
import com.vellalor.ihome.model.ResourceDto
import com.vellalor.ihome.model.SearchHotDto
import com.vellalor.ihome.model.ShopAreaBean
import com.vellalor.ihome.model.ShopRefreshWrapBean
import com.vellalor.ihome.model.SignInfoDto
import com.vellalor.ihome.viewmodel.HomeViewModel
import com.vellalor.ihome.widget.HomeMultiCardView
import com.vellalor.ihome.widget.HomeNestedScrollLayout
import com.vellalor.ihome.widget.SignSuccessDialog
import com.vellalor.ihome.widget.SpaceItemDecoration
import com.vellalor.net.url.UrlUtils
import com.vellalor.router.RouterSdk
import com.vellalor.util.CollectionUtils
import com.vellalor.util.DateUtils
import com.vellalor.util.GsonUtils
import com.vellalor.util.SpUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tc.yjk.StatisticHelper
import com.ralnolio.interface_gaode.IGaodeCallback
import com.ralnolio.interface_gaode.LocationDTO
import com.ralnolio.interface_gaode.router.GaodeProvider
import com.ralnolio.interface_login.LoginRouter
import com.ralnolio.interface_login.LoginService

import io.reactivex.functions.Consumer

import java.util.ArrayList
import java.util.HashMap
import java.util.Random

/**
首页
 */
class HomeFragment :
    MvvmFragment<HomeViewModel>(),
    NestedScrollView.OnScrollChangeListener, View.OnClickListener {

    /**
     * Assigned by loadData on every initView, with this fragment passed to the controller.
     */
    var controll: HomeManagerController? = null
    /**
     * Null until the store lookup or a web update supplies a shop. While it is null, the cvYFK
     * card opens shop selection instead of the purchase page. Any non-null value is also persisted
     * under "shopId".
     */
    var shopId: Long? = null
    var shopTitle: String? = null
    /**
     * Set from the device fix in loadShopInformationData, or from the shop's own coordinates in a
     * KEY_WEB_UPDATE event. These values are sent as query parameters by wrapWebUrl.
     */
    var latitudes: Double? = null
    var longitudes: Double? = null
    /**
     * Distance text returned with the chosen shop, passed as the distance parameter of web links.
     */
    var distanceServer: String? = null

    var homePagerAdapter: HomeViewPagerAdapter? = null
    var homeMultiCardView: HomeMultiCardView? = null

    /**
     * Both lists are rebuilt by initContent whenever a channel list arrives. The tab mediator
     * reads tabTitle by pager position.
     */
    private val tabTitle: MutableList<String> = ArrayList()
    private var fragmentList: MutableList<Fragment> = ArrayList()

    /**
     * Cleared and refilled by initGiftInfo whenever an award count response succeeds.
     */
    var awardsAdapter: HomeAwardsAdapter = HomeAwardsAdapter()
    /**
     * Holds the seven sign-in days built by updateSignView.
     */
    var signAdapter = HomeSignRvItemAdapter()
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment. It drives the hot-word rotation in startTask.
     */
    var searchHandler: Handler = Handler()

    override fun initViewModel(): HomeViewModel? {
        return HomeViewModel()
    }

    override fun getLayoutID(): Int {
        return R.layout.home_fragment_container
    }

    override fun initView(view: View) {
        setBarViewBackgroundResource(R.drawable.ui_shape_common_toolbar)
        setRootBackground(R.color.ui_color_f6f7f9)
        // loadData runs before the observers and listeners are set. Observers registered by
        // obserVerUserNotify use the fragment itself as lifecycle owner, so they outlive a
        // recreated view.
        loadData()
        obserVerUserNotify()
        // Feeds onScrollChange, which toggles the toolbar search icon.
        requireView().findViewById<HomeNestedScrollLayout>(R.id.nestedScrollView).setOnScrollChangeListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setOnRefreshListener(object : OnRefreshListener {
                // Pull-to-refresh reruns initData. Each of its response observers calls
                // finishRefresh, so the spinner stops on the first answer.
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    initData()
                }
            })
        // These views are routed to onClick, which tells them apart by identity.
        requireView().findViewById<TextView>(R.id.tvStore).setOnClickListener(this)
        requireView().findViewById<CardView>(R.id.cvYFK).setOnClickListener(this)
        requireView().findViewById<CardView>(R.id.cvYBM).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvDoSign).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivSearch).setOnClickListener(this)
        // Seven columns, so the seven sign-in days fill one row.
        val gridLayoutManager = GridLayoutManager(context, 7,
            RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rvSign).setLayoutManager(gridLayoutManager)
        requireView().findViewById<RecyclerView>(R.id.rvSign).setAdapter(signAdapter)
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL)
        requireView().findViewById<RecyclerView>(R.id.rvAward).setLayoutManager(linearLayoutManager)
        // Adds 15 of right spacing after each award item in the horizontal list.
        requireView().findViewById<RecyclerView>(R.id.rvAward).addItemDecoration(SpaceItemDecoration().setRight(15))
        requireView().findViewById<RecyclerView>(R.id.rvAward).setAdapter(awardsAdapter)
        requireView().findViewById<RelativeLayout>(R.id.viewSearchContent)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    StatisticHelper.viewOnClick(view)
                    goSearch()
                }
            })
        // This replaces the onClick listener given to ivSearch above, so a tap on the icon goes
        // straight to goSearch.
        requireView().findViewById<ImageView>(R.id.ivSearch).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                StatisticHelper.viewOnClick(view)
                goSearch()
            }
        })
        mViewModel?.loadHome()
    }

    private fun loadData() {
        controll = HomeManagerController(this)
    }

    /**
     * With an empty search text it opens the plain search route; otherwise the trimmed text is
     * appended as the hotword parameter. For example, "cold" opens "/search/main?hotword=cold".
     * The click is then reported with the same text, including when it is empty.
     */
    private fun goSearch() {
        if (requireView().findViewById<TextView>(R.id.tvSearchText).text.toString().trim().isEmpty()) {
            RouterSdk.getInstance().navigation("/search/main")
        } else {
            RouterSdk.getInstance()
                .navigation("/search/main" + "?hotword=" + requireView().findViewById<TextView>(R.id.tvSearchText).text.toString().trim())
        }
        mViewModel!!.clickSearch(requireView().findViewById<TextView>(R.id.tvSearchText).text.toString().trim())
    }

    /**
     * Content and location load only once here. Later visibility changes refresh only sign-in and
     * awards.
     */
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        initData()
        requestLocation()
    }

    override fun onFragmentVisibleChange(isVisible: Boolean) {
        super.onFragmentVisibleChange(isVisible)
        if (isVisible) {
            isGetAwards()
            initSignInfo()
        }
    }

    /**
     * Skipped when checkIsIllegal is true. A denied permission leaves a failure message in the
     * store label, which prompts the user to pick a shop by hand. The subscription is handed to
     * addDisposable.
     */
    fun requestLocation() {
        if (!checkIsIllegal()) {
            val disposable = RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(object :
                Consumer<Boolean> {
                override fun accept(aBoolean: Boolean) {
                    if (aBoolean) {
                        permissionGranted()
                    } else {
                        requireView().findViewById<TextView>(R.id.tvStore).text = "定位失败，请手动定位"
                    }
                }
            })
            addDisposable(disposable)
        }
    }

    /**
     * On a fix, the cached location under GAODE_SAVE_KEY is replaced with the JSON of the result
     * and the progress view is dismissed. The nearby store lookup then starts with its
     * coordinates. On failure, the same manual-selection message as a denied permission is shown.
     */
    private fun permissionGranted() {
        GaodeProvider.getGaodeService().requestLocation(context, true, object : IGaodeCallback<LocationDTO> {
            override fun onResult(data: LocationDTO?) {
                SpUtils.getInstance().removeKey("GAODE_SAVE_KEY")
                SpUtils.getInstance().encode("GAODE_SAVE_KEY", Gson().toJson(data))
                dismissProgress()
                loadShopInformationData(data?.latitude!!, data?.longitude!!)
            }

            override fun onFail() {
                requireView().findViewById<TextView>(R.id.tvStore).text = "定位失败，请手动定位"
            }
        })
    }

    /**
     * True when the fragment has no context, or when the child fragment manager has already saved
     * its state. After that point fragment transactions throw an IllegalStateException. Used as a
     * guard before the permission request and before the pager is rebuilt.
     */
    private fun checkIsIllegal(): Boolean {
        return context == null || childFragmentManager.isStateSaved()
    }

    /**
     * The coordinates are stored before the lookup, so web links carry them even if no shop is
     * found. Status 0 fills the shop fields. A blank shop name, or any other outcome, shows the
     * manual-selection prompt instead. Each call adds an observer bound to the fragment's
     * lifecycle.
     */
    fun loadShopInformationData(latitude: Double, longitude: Double) {
        latitudes = latitude
        longitudes = longitude
        mViewModel!!.getHomeStore(latitude,longitude)?.observe(this, object : Observer<DataWrapper<ShopAreaBean?>?> {
            override fun onChanged(wrapper: DataWrapper<ShopAreaBean?>?) {
                var chooseText = "附近暂无商家,请手动选择"
                if (wrapper != null && wrapper.status == 0) {
                    shopId = wrapper.data?.shopId
                    distanceServer = wrapper.data?.distanceStr
                    requireView().findViewById<TextView>(R.id.tvStore).text =
                        if (wrapper.data?.shopName.isNullOrBlank()) chooseText else wrapper.data?.shopName
                    shopTitle = wrapper.data?.shopName
                    if (shopId != null) SpUtils.getInstance().encode("shopId", shopId)
                    Log.d("===shopId", shopId.toString())
                } else {
                    requireView().findViewById<TextView>(R.id.tvStore).text = chooseText
                }
            }
        })
    }

    private fun obserVerUserNotify() {
        // A login change reloads everything that initData covers.
        LiveDataBus.get().with<Any>("KEY_LOGIN_UPDATE").observe(this, object : Observer<Any?> {
            override fun onChanged(o: Any?) { // 更新首页数据
                initData()
            }
        })
        // The payload's string form is parsed as a ShopRefreshWrapBean JSON. A null or empty
        // payload is ignored.
        LiveDataBus.get().with<Any>("KEY_WEB_UPDATE").observe(this, object : Observer<Any?> {
            override fun onChanged(o: Any?) {
                if (o != null && !TextUtils.isEmpty(o.toString())) {
                    val data = GsonUtils.jsonToBean(
                        o.toString(),
                        ShopRefreshWrapBean::class.java).data
                    // The update is applied only when both shop coordinates and the gcj02 pair
                    // exist. The fields take shopLat/shopLng, but the stored location takes the
                    // gcj02 pair, and those two are unwrapped with !!.
                    if (data?.shopLat != null && data.shopLng != null &&
                        data.gcj02Lat != null && data.gcj02Lng != null) {
                        val locationDTO = LocationDTO()
                        val shopName = data.shopName
                        val shopId = data.shopId
                        shopId

                        // Qualified because the local val above shadows the property. Only the
                        // property is read by onClick and wrapWebUrl.
                        this@HomeFragment.shopId = data.shopId
                        latitudes = data.shopLat
                        longitudes = data.shopLng
                        requireView().findViewById<TextView>(R.id.tvStore).text =
                            shopName
                        locationDTO.latitude = data.gcj02Lat!!
                        locationDTO.longitude = data.gcj02Lng!!
                        distanceServer = data.distanceStr
                        // The street field carries the distance text with "::cus" appended. For
                        // example, "1.2km" becomes "1.2km::cus".
                        locationDTO.street = data.distanceStr + "::cus"
                        shopTitle = data.shopName
                        // Replaces the cached location in the same way as permissionGranted, so
                        // later readers of GAODE_SAVE_KEY see the chosen shop's pair.
                        SpUtils.getInstance().removeKey("GAODE_SAVE_KEY")
                        SpUtils.getInstance().encode("GAODE_SAVE_KEY", Gson().toJson(locationDTO))
                        if (this@HomeFragment.shopId != null) SpUtils.getInstance()
                            .encode("shopId", this@HomeFragment.shopId)
                    }
                }
            }
        })
    }

    /**
     * Refreshes the sign-in and award panels, then makes three requests whose observers each end
     * the pull-to-refresh animation.
     */
    private fun initData() {
        isGetAwards()
        initSignInfo()
        mViewModel!!.homeResource()
            .observe(this, object : Observer<DataWrapper<List<ResourceDto>>?> {
                override fun onChanged(listDataWrapper: DataWrapper<List<ResourceDto>>?) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                        .finishRefresh(true)
                    if (listDataWrapper != null) {
                        // Only a successful, non-empty resource list clears the header and adds a
                        // fresh card view. A failed or empty answer keeps the previous header.
                        if (listDataWrapper.isSuccess()) {
                            if (!CollectionUtils.isEmpty(listDataWrapper.data)) {
                                requireView().findViewById<LinearLayout>(R.id.llHeaderContainer).removeAllViews()
                                initMultiRecommendPage(listDataWrapper.data)
                            }
                        }
                    }
                }
            })
        mViewModel!!.getHomeChannel().observe(this,
            object : Observer<DataWrapper<List<ContentChannelDto>>?> {
                override fun onChanged(listDataWrapper: DataWrapper<List<ContentChannelDto>>?) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                        .finishRefresh(true)
                    // Status 0 rebuilds the channel tabs and pager from the returned list.
                    if (listDataWrapper != null) if (listDataWrapper.status == 0) initContent(listDataWrapper.data)
                }
            })
        mViewModel!!.getRecommendWords().observe(this, object : Observer<DataWrapper<List<SearchHotDto>>?> {
            override fun onChanged(listDataWrapper: DataWrapper<List<SearchHotDto>>?) {
                requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                    .finishRefresh(true)
                if (listDataWrapper != null) {
                    if (listDataWrapper.status == 0 && !CollectionUtils.isEmpty(listDataWrapper.data)) {
                        // The list is kept for the rotation task, and the loop is restarted. The
                        // first word is shown at once, and random ones follow every five seconds.
                        searchHotData = listDataWrapper.data
                        startTask()
                        requireView().findViewById<TextView>(R.id.tvSearchText)
                            .setText(listDataWrapper.data.get(0)?.hotWordName)
                    }
                }
            }
        })
    }

    /**
     * A null wrapper changes nothing. A non-zero status renders an empty SignInfoDto, which
     * updateSignView turns into a placeholder week.
     */
    fun initSignInfo() {
        mViewModel!!.getSignInfo().observe(this, object : Observer<DataWrapper<SignInfoDto?>?> {
            override fun onChanged(signInfoDtoDataWrapper: DataWrapper<SignInfoDto?>?) {
                if (signInfoDtoDataWrapper != null) {
                    if (signInfoDtoDataWrapper.status == 0) {
                        updateSignView(signInfoDtoDataWrapper.data)
                    } else {
                        updateSignView(SignInfoDto())
                    }
                }
            }
        })
    }

    /**
     * The cast reuses the DTO's own list, so the last flag set below lands on that list's element.
     */
    private fun updateSignView(data: SignInfoDto?) {
        val signList: MutableList<SignInfoDto.SignDay> =
            if (CollectionUtils.isEmpty(data?.list)) ArrayList() else
        data?.list as MutableList<SignInfoDto.SignDay>

        // For an empty or missing list, seven placeholder days are built from
        // DateUtils.getCurrentDate(0) through getCurrentDate(6). Days 5 and 6 carry a score of 7.
        if (CollectionUtils.isEmpty(signList)) {
            for (i in 0..6) {
                val signDay = SignInfoDto.SignDay()
                signDay.signDate = DateUtils.getCurrentDate(i)
                if (i == 5 || i == 6) {
                    signDay.score = 7
                }
                signList.add(signDay)
            }
        }
        // Only an explicit false marks day 5 as last. A null today value compares unequal to false
        // and leaves the flag unset.
        val value = signList[5].today == false
        if (value) {
            signList[5].last = true
        }
        if (signAdapter != null) signAdapter.setList(signList)
        // The button text written here is read back by onClick. "签到" triggers doSign and any other
        // text opens the mall, so both places must change together.
        if (data?.today == true) {
            requireView().findViewById<TextView>(R.id.tvDoSign).text = "查看积分"
            requireView().findViewById<TextView>(R.id.tvSignTip).visibility = View.VISIBLE
            val status = data!!.numberDays
            // With numberDays 0 the tip shows only the streak, for example 4 days. With numberDays
            // 3 it also states that 3 more days earn the upgrade reward.
            if (status!! <= 0) {
                requireView().findViewById<TextView>(
                    R.id.tvSignTip).text = "连续签到" + data!!.contniuous
                    .toString() + "天"
            } else {
                requireView().findViewById<TextView>(R.id.tvSignTip).text =
                    "连续签到" + data!!.contniuous
                        .toString() + "天，还有" + data!!.numberDays
                        .toString() + "天获得升级奖励"
            }
        } else {
            requireView().findViewById<TextView>(R.id.tvDoSign).text = "签到"
            requireView().findViewById<TextView>(R.id.tvSignTip).visibility = View.GONE
        }
    }

    /**
     * On status 0 the adapter is cleared, then filled with the response's list. A response with no
     * data leaves it empty.
     */
    fun initGiftInfo(map: HashMap<String, String?>?) {
        mViewModel!!.getAwardsNum(map)!!.observe(this, object : Observer<DataWrapper<AwardNumDto?>?> {
            override fun onChanged(signInfoDtoDataWrapper: DataWrapper<AwardNumDto?>?) {
                if (signInfoDtoDataWrapper != null) {
                    if (signInfoDtoDataWrapper.status == 0) {
                        if (awardsAdapter != null) awardsAdapter.data?.clear()
                        if (awardsAdapter != null)
                            awardsAdapter.setList(if (signInfoDtoDataWrapper == null || signInfoDtoDataWrapper.getData() == null) null else signInfoDtoDataWrapper.getData()!!.list)
                    }
                }
            }
        })
    }

    private fun isGetAwards() {
        // The activity's award status first: received hides the gift panel, otherwise its awards load.
        mViewModel!!.getActivityNo().observe(this, HomeFragmentActivityNoObserver(this))
    }

    /**
     * Kept so the next initContent can detach the old mediator and unregister the old callback
     * before installing new ones. Otherwise a refresh would leave two callbacks reporting each
     * page change.
     */
    private var tabMediator: TabLayoutMediator? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * tabTitle gets one entry per channel, with a null name stored as "". fragmentList gets one
     * page per channel that has an id. Because index equals the list size, add(index) appends.
     * Both lists are rebuilt even when the guard below stops the pager update.
     */
    private fun initContent(channelList: List<ContentChannelDto>) {
        tabTitle.clear()
        fragmentList.clear()
        var index = 0
        for (channel in channelList) {
            tabTitle.add(index, channel.name ?: "")
            channel.channelId?.let {
                fragmentList.add(ContentFragment.onNewInstance(it))
            }
            index++
        }
        if (!checkIsIllegal()) {
            tabMediator?.detach()
            pageChangeCallback?.let {
                requireView().findViewById<ViewPager2>(R.id.homeVp).unregisterOnPageChangeCallback(it)
            }
            // A new adapter is built over the freshly filled fragmentList on every call, using the
            // child fragment manager and the fragment's lifecycle.
            homePagerAdapter = HomeViewPagerAdapter(childFragmentManager, this.lifecycle, fragmentList)
            requireView().findViewById<ViewPager2>(R.id.homeVp).setAdapter(homePagerAdapter)
            tabMediator = TabLayoutMediator(
                requireView().findViewById(R.id.contentTab),
                requireView().findViewById(R.id.homeVp),
                object : TabLayoutMediator.TabConfigurationStrategy {
                    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                        tab.text = tabTitle[position]
                    }
                }).also { it.attach() }
            // Reports the selected channel from the list passed to this call, indexed by page
            // position. A null channelId is sent as the string "null", because toString is called
            // on a nullable value.
            pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        if (!CollectionUtils.isEmpty(channelList))
                            mViewModel!!.switchContentChannel(channelList[position]?.channelId.toString(),
                                channelList.get(position)?.name)
                    }
                }
            requireView().findViewById<ViewPager2>(R.id.homeVp)
                .registerOnPageChangeCallback(pageChangeCallback!!)
        }
    }

    /**
     * A new card view is created on every successful resource response. initData clears the header
     * container before this adds it.
     */
    private fun initMultiRecommendPage(resource: List<ResourceDto>) {
        homeMultiCardView = HomeMultiCardView(context)
        if (homeMultiCardView != null) {
            homeMultiCardView!!.setRecommendPageData(resource)
        }
        requireView().findViewById<LinearLayout>(R.id.llHeaderContainer).addView(homeMultiCardView)
    }

    /**
     * The search icon hides at the top and shows only from 200 onward. Between 1 and 199 it keeps
     * its last state. For example, scrolling to 250 shows it, back to 100 keeps it visible, and
     * back to 0 hides it.
     */
    override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (scrollY <= 0) {
            requireView().findViewById<ImageView>(R.id.ivSearch).visibility = View.INVISIBLE
        } else if (scrollY >= 200) {
            requireView().findViewById<ImageView>(R.id.ivSearch).visibility = View.VISIBLE
        }
    }

    override fun hasToolBar(): Boolean {
        return false
    }

    /**
     * Built once by startTask and reused. onDestroy removes it from the handler.
     */
    private var task: Runnable? = null

    /**
     * Replaced by each successful hot-word response. The rotation task reads it on every tick.
     */
    var searchHotData: List<SearchHotDto>? = null

    /**
     * Each branch compares the clicked view against a fresh lookup. In every branch the analytics
     * event is sent right away, not after login. The event includes shop id and title only when
     * both are known.
     */
    override fun onClick(v: View?) {
        StatisticHelper.viewOnClick(v)
        super.onClick(v)
        if (v === requireView().findViewById<TextView>(R.id.tvStore)) {
            wrapWebUrl("PharmacySelect")
            if (shopId != null && !TextUtils.isEmpty(shopTitle)) {
                mViewModel!!.clickShopSwitch(shopId!!,
                    shopTitle,
                    "clickShopSwitch")
            } else {
                mViewModel!!.clickShopSwitch("clickShopSwitch")
            }
        } else if (v === requireView().findViewById<CardView>(R.id.cvYFK)) {
            // Without a shop, the selection page opens first. With a shop, the purchase page opens
            // only after login succeeds.
            if (shopId == null) {
                wrapWebUrl("PharmacySelect")
                mViewModel!!.clickShopSwitch("clickPharmacyBuy")
            } else {
                LoginRouter.getLoginService().doLoginFun(getContext(), object : LoginService.ILoginCallBack {
                    override fun onLoginSuccess() {
                        wrapWebUrl("BuyDrugSelf")
                    }

                    override fun onLoginCancel() {}
                })
                if (shopId != null && !TextUtils.isEmpty(shopTitle)) {
                    mViewModel!!.clickShopSwitch(shopId!!, shopTitle, "clickPharmacyBuy")
                }
            }
        } else if (v === requireView().findViewById<CardView>(R.id.cvYBM)) {
            LoginRouter.getLoginService().doLoginFun(getContext(), object : LoginService.ILoginCallBack {
                override fun onLoginSuccess() {
                    wrapWebUrl("BuyDrugHelp")
                }

                override fun onLoginCancel() {}
            })
            if (shopId != null && !TextUtils.isEmpty(shopTitle)) {
                mViewModel!!.clickShopSwitch(shopId!!, shopTitle, "clickPharmacyHelp")
            } else {
                mViewModel!!.clickShopSwitch("clickPharmacyHelp")
            }
        } else if (v === requireView().findViewById<TextView>(R.id.tvDoSign)) {
            // The label set by updateSignView serves as state. "签到" signs in; any other text opens
            // the mall through gotoH5.
            val signButtonStatus = requireView().findViewById<TextView>(R.id.tvDoSign).text.toString()
            if (signButtonStatus == "签到") {
                doSign()
            } else {
                gotoH5("mall")
            }
            mViewModel!!.clickSignButton()
        }
    }

    /**
     * After login, a successful sign-in reloads the sign panel and shows the success dialog. It
     * then reloads awards for a fixed activity number and the current customer id. A cancelled
     * login does nothing.
     */
    private fun doSign() {
        LoginRouter.getLoginService().doLoginFun(context, object : LoginService.ILoginCallBack {
            override fun onLoginSuccess() {
                mViewModel!!.sign().observe(this@HomeFragment,
                    object : Observer<DataWrapper<SignInfoDto?>?> {
                        override fun onChanged(signInfoDtoDataWrapper: DataWrapper<SignInfoDto?>?) {
                            if (signInfoDtoDataWrapper != null) {
                                if (signInfoDtoDataWrapper.status == 0) {
                                    initSignInfo()
                                    signSuccessTip(signInfoDtoDataWrapper.data)
                                    initGiftInfo(ArrayListMaps().add("activityNo",
                                        "EJKACF2018051600002724").add("eJkCusId", UrlConstant.customerId)
                                        .map)
                                }
                            }
                        }
                    })
            }

            override fun onLoginCancel() {}
        })
    }

    /**
     * Runs through the activity's UI thread. It is skipped when the fragment has no activity. The
     * dialog cannot be dismissed by an outside tap, only through its close callback.
     */
    fun signSuccessTip(data: SignInfoDto?) {
        if (getActivity() != null) {
            getActivity()!!.runOnUiThread(object : Runnable {
                override fun run() {
                    val dialog: SignSuccessDialog = SignSuccessDialog.onNewInstance(data)
                    dialog.setMargin(50)
                    dialog.setOutCancel(false)
                    dialog.show(getActivity()?.getSupportFragmentManager())
                    dialog.setInterface(object : SignSuccessDialog.ICallBackInterface {
                        override fun close() {
                            dialog.dismiss()
                        }
                    })
                }
            })
        }
    }

    /**
     * onClick passes "mall". Unless that equals TYPE_H5_SIGN, the root mall page opens after
     * login. The matching case opens the signed page fragment instead.
     */
    private fun gotoH5(type: String) {
        LoginRouter.getLoginService().doLoginFun(context, object : LoginService.ILoginCallBack {
            override fun onLoginSuccess() {
                if (TextUtils.equals(LoginService.TYPE_H5_SIGN, type)) {
                    RouterSdk.getInstance().navigationWeb("dsl:///web/webview",
                        UrlUtils.getMallH5ReferUrl() + "#/mine/signed")
                } else {
                    RouterSdk.getInstance().navigationWeb("dsl:///web/webview",
                        UrlUtils.getMallH5ReferUrl())
                }
            }

            override fun onLoginCancel() {}
        })
    }

    /**
     * Builds the page path, then shop, location, distance and access token as query parameters.
     * Kotlin string concatenation renders null fields as "null". For example, "PharmacySelect"
     * with shopId 12 gives "…#/PharmacySelect?shopId=12&from=shop&latitude=…".
     */
    private fun wrapWebUrl(mutableUrl: String) {
        RouterSdk.getInstance().navigationWeb("dsl:///web/webview",
            (UrlUtils.getMallH5ReferUrl() + "#/" + mutableUrl
                    + "?shopId=" + shopId + "&from=shop&latitude=" + latitudes +
                    "&distance=" + distanceServer + "&longitude=" + longitudes +
                    "&ejkToken=" + LoginRouter.getLoginService().getAccessToken()))
    }

    private fun startTask() {
        if (task == null) {
            // Shows a random hot search word and reschedules itself every 5 seconds
            task = object : Runnable {
                override fun run() {
                    // An empty list yields index 0 and a blank search text. view is read with a
                    // safe call, so once the view is gone the text is skipped but the loop keeps
                    // rescheduling.
                    val index = if (CollectionUtils.isEmpty(searchHotData)) 0 else Random().nextInt(searchHotData!!.size)
                    val tvSearch = view?.findViewById<TextView>(R.id.tvSearchText)
                    tvSearch?.text = if (CollectionUtils.isEmpty(
                            searchHotData)) "" else searchHotData?.get(index)?.hotWordName
                    searchHandler.postDelayed(task, 5000)
                }
            }
        }
        // Pending runs are removed before posting, so repeated refreshes restart one loop instead
        // of stacking several.
        searchHandler.removeCallbacks(task)
        searchHandler.post(task)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the task here ends the five-second loop that would otherwise keep posting
        // itself.
        if (searchHandler != null) searchHandler.removeCallbacks(task)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
