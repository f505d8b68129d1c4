/*
 * Runs the shop screen's view layer for a host BaseFragment: it binds the header views, sends
 * header clicks to a host callback and to the view model's click reporting, builds the category
 * tabs, and restyles the toolbar as the page scrolls. Construction binds the views through
 * initView. The host then calls setInterface to supply the callback and the ShopViewModel, and
 * setData to supply the current shop; until both are called, clicks do nothing. initCateGroy
 * observes the category list and, on each successful emission, rebuilds the ViewPager2 adapter,
 * the tab mediator and the page callback. shopBean is shared state: the click handlers, the tab
 * fragments and the scrolled toolbar title all read it. Empty and error states are shown through
 * the host's emptyView.
 */
package com.ralnolio.buis_shop

import android.content.Intent
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.vellalor.core.base.jetpack.DataWrapper
import com.vellalor.core.base.ui.fragment.BaseFragment
import com.vellalor.core.base.ui.fragment.BaseFragmentController
import com.vellalor.ui.NestedScrollLayout
import com.vellalor.ui.stateview.DSLEmptyView
import com.vellalor.util.CollectionUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ralnolio.buis_shop.bean.ShopAreaBean
import com.ralnolio.buis_shop.bean.ShopCateGroyBean
import com.ralnolio.buis_shop.ui.SubNewsFragment
import com.ralnolio.buis_shop.ui.ViewPagerAdapter
import com.ralnolio.buis_shop.viewmodel.ShopViewModel
import com.ralnolio.interface_login.LoginRouter
import com.ralnolio.interface_login.LoginService

/**
 * The controller registers itself as the scroll listener on mScroll and passes itself as the click
 * listener for the four header views.
 */
class ShopManagerController(baseFragment: BaseFragment) : BaseFragmentController(baseFragment), NestedScrollView.OnScrollChangeListener {

    private var rl_yfk: RelativeLayout? = null
    private var rl_ybm: RelativeLayout? = null
    private var ib_close: ImageView? = null
    private var tv_switch: TextView? = null
    private var view_click: View? = null
    private var shop_root: RelativeLayout? = null

    /**
     * The category pager and tab strip are forced non-null with !! in initCateGroy, so both ids
     * must resolve in initView.
     */
    internal var vp2: ViewPager2? = null
    internal var searchTitleContent: TabLayout? = null
    private var mScroll: NestedScrollLayout? = null
    /**
     * This one list instance is cleared and refilled on every successful category emission, and it
     * is the list handed to ViewPagerAdapter.
     */
    internal var searchCategoryFragmentList: MutableList<Fragment>? = mutableListOf()
    /**
     * The mediator is kept so the next emission can detach it before a new one binds the same
     * TabLayout and pager.
     */
    private var mTabMediator: TabLayoutMediator? = null
    /**
     * The callback is kept so it can be unregistered before a new one is added; without this, each
     * emission would add a listener and one page change would report several times.
     */
    private var mPageCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Set only by setData. A null bean, null shopId or empty shopName makes the click handlers use
     * the one-argument clickShopSwitch form.
     */
    internal var shopBean: ShopAreaBean? = null

    private var mShopViewModel: ShopViewModel? = null

    /**
     * Hooks supplied by the host. wrapWebUrl receives a key string such as "BuyDrugSelf",
     * "BuyDrugHelp" or "PharmacySelect".
     */
    interface ICallBackInterface {
        fun wrapWebUrl(mutableUrl: String)
        fun loadShopInfomationData(latitude: Double?, longitude: Double?)

    }

    private var iCallBackInterface: ICallBackInterface? = null
    /**
     * Runs during construction, so the views are bound before any setter or initCateGroy call.
     */
    init {
        initView()
    }

    /**
     * Each findView result may be null, so every listener is attached through a null-safe call and
     * a missing view is skipped.
     */
    private fun initView() {
        // Every method in this class times its own body and prints a line only when it takes more
        // than 500 ms.
        val time = System.currentTimeMillis()
        rl_yfk = findView(R.id.rl_yfk)
        rl_ybm = findView(R.id.rl_ybm)
        // apply returns its receiver, so tv_switch still gets the found view; the this?. handles a
        // null lookup.
        tv_switch = findView<TextView>(R.id.tv_switch).apply {
            this?.setOnClickListener(this@ShopManagerController)
        }
        view_click = findView<View>(R.id.view_click)?.apply {
            this.setOnClickListener(this@ShopManagerController)
        }
        shop_root = findView(R.id.shop_root)
        mScroll = findView<NestedScrollLayout>(R.id.mScroll)
        vp2 = findView(R.id.vp2)
        searchTitleContent = findView(R.id.searchTitleContent)
        rl_yfk?.setOnClickListener(this)
        rl_ybm?.setOnClickListener(this)
        mScroll?.setOnScrollChangeListener(this)


        val d = System.currentTimeMillis() - time
        if (d > 500L) {
            println("com/ralnolio/buis_shop/ShopManagerController/initView --> execution time : (${d}ms)")
        }
    }

    /**
     * The two buy rows require a login before they call the host, while the switch text and its
     * overlay open pharmacy selection directly. All three paths also report the click to the view
     * model.
     */
    override fun onNoDoubleClick(v: View) {
        val time = System.currentTimeMillis()

        super.onNoDoubleClick(v)
        when {
            v.id == R.id.rl_yfk -> {
                // The host's wrapWebUrl runs only in onLoginSuccess; onLoginCancel does nothing
                // beyond timing.
                val loginService = LoginRouter.getLoginService()
                loginService.doLoginFun(this@ShopManagerController.context,
                        object : LoginService.ILoginCallBack {
                            override fun onLoginSuccess() {
                                val time = System.currentTimeMillis()

                                iCallBackInterface?.wrapWebUrl("BuyDrugSelf")

                                val d = System.currentTimeMillis() - time
                                if (d > 500L) {
                                    println("com/ralnolio/buis_shop/ShopManagerController\$onNoDoubleClick\$1/onLoginSuccess --> execution time : (${d}ms)")
                                }
                            }

                            override fun onLoginCancel() {
                                val time = System.currentTimeMillis()

                                val d = System.currentTimeMillis() - time
                                if (d > 500L) {
                                    println("com/ralnolio/buis_shop/ShopManagerController\$onNoDoubleClick\$1/onLoginCancel --> execution time : (${d}ms)")
                                }
                            }

                        })
                // This report does not depend on the login result, because it runs right after
                // doLoginFun returns. A bean with a shopId but an empty name falls to the
                // one-argument form.
                if (shopBean?.shopId == null || TextUtils.isEmpty(shopBean?.shopName)) {
                    mShopViewModel?.clickShopSwitch("clickPharmacyBuy")
                } else {
                    // The non-null assertions rely on the check just above.
                    mShopViewModel?.clickShopSwitch(shopBean?.shopId!!, shopBean?.shopName!!, "clickPharmacyBuy")
                }
            }
            v.id == R.id.rl_ybm -> {
                val loginService = LoginRouter.getLoginService()
                loginService.doLoginFun(this@ShopManagerController.context,
                        object : LoginService.ILoginCallBack {
                            override fun onLoginSuccess() {
                                val time = System.currentTimeMillis()

                                iCallBackInterface?.wrapWebUrl("BuyDrugHelp")

                                val d = System.currentTimeMillis() - time
                                if (d > 500L) {
                                    println("com/ralnolio/buis_shop/ShopManagerController\$onNoDoubleClick\$2/onLoginSuccess --> execution time : (${d}ms)")
                                }
                            }

                            override fun onLoginCancel() {
                                val time = System.currentTimeMillis()

                                val d = System.currentTimeMillis() - time
                                if (d > 500L) {
                                    println("com/ralnolio/buis_shop/ShopManagerController\$onNoDoubleClick\$2/onLoginCancel --> execution time : (${d}ms)")
                                }
                            }

                        })
                if (shopBean?.shopId == null || TextUtils.isEmpty(shopBean?.shopName)) {
                    mShopViewModel?.clickShopSwitch("clickPharmacyHelp")
                } else {
                    mShopViewModel?.clickShopSwitch(shopBean?.shopId!!, shopBean?.shopName!!, "clickPharmacyHelp")

                }
            }
            // Both the switch text and the overlay view share this branch, so either one opens
            // pharmacy selection.
            v.id == R.id.tv_switch || v.id == R.id.view_click -> {
                iCallBackInterface?.wrapWebUrl("PharmacySelect")
                if (shopBean?.shopId == null || TextUtils.isEmpty(shopBean?.shopName)) {
                    mShopViewModel?.clickShopSwitch("clickShopSwitch")
                } else {
                    mShopViewModel?.clickShopSwitch(shopBean?.shopId!!, shopBean?.shopName!!, "clickShopSwitch")

                }
            }
        }

        val d = System.currentTimeMillis() - time
        if (d > 500L) {
            println("com/ralnolio/buis_shop/ShopManagerController/onNoDoubleClick --> execution time : (${d}ms)")
        }
    }

    /**
     * Only stores the bean. The toolbar title picks up the new name at the next scroll to 300 or
     * more, and the tab fragments pick it up at the next category emission.
     */
    fun setData(bean: ShopAreaBean?) {
        val time = System.currentTimeMillis()

        this.shopBean = bean

        val d = System.currentTimeMillis() - time
        if (d > 500L) {
            println("com/ralnolio/buis_shop/ShopManagerController/setData --> execution time : (${d}ms)")
        }
    }

    fun initCateGroy(shop: ShopAreaBean?, mViewModel: ShopViewModel?, distanceStr: String?, childFragmentManager: FragmentManager?, lifecycle: Lifecycle) {
        val time = System.currentTimeMillis()

        // A shop distance of "0m" is replaced by the distance passed in by the caller
        var distance = if (shop?.distanceStr != null && shop?.distanceStr == "0m") {
            distanceStr
        } else {
            // A null shop distance stays null, and only the exact string "0m" is replaced. For
            // example, "0m" with "1.2km" passed in gives "1.2km", while "850m" stays "850m".
            shop?.distanceStr
        }
        // A null shopId becomes the string "null" through toString(). The cast throws if
        // baseFragment is not a LifecycleOwner. Each call adds another observer to whatever
        // LiveData getShopCateGroy returns.
        mViewModel?.getShopCateGroy(shop?.shopId.toString())?.observe(baseFragment as LifecycleOwner, Observer<DataWrapper<List<ShopCateGroyBean>>> { wrapper ->
            val time = System.currentTimeMillis()

            if (wrapper != null) {
                // Only status 0 rebuilds the pager. Any other status leaves the previous tabs as
                // they were.
                if (wrapper?.status == 0) {
                    searchCategoryFragmentList?.clear()
                    // Fragments are added one per item, in data order, so a fragment's index
                    // matches its tab position. The shop name comes from the shopBean field, not
                    // from the shop argument.
                    wrapper.data?.forEach { it ->
                        searchCategoryFragmentList?.add(
                                SubNewsFragment.onNewInstance(shop?.shopId.toString()
                                        , shopBean?.shopName
                                        , it?.categoryId.toString(), distance))
                    }
                    context?.let {
                        // Fragment transactions are not allowed after the FragmentManager has
                        // saved its state, so the adapter swap is skipped then even though the
                        // list has already been refilled.
                        if (childFragmentManager != null && !childFragmentManager.isStateSaved) {
                            vp2?.adapter = ViewPagerAdapter(childFragmentManager,
                                    lifecycle,
                                    searchCategoryFragmentList)
                            // attach() calls onConfigureTab once for each adapter page.
                            mTabMediator?.detach()
                            mTabMediator = TabLayoutMediator(searchTitleContent!!, vp2!!,
                                    object : TabLayoutMediator.TabConfigurationStrategy {
                                        override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                                            val time = System.currentTimeMillis()

                                            // The tab title is read by position from the same
                                            // emission that built the fragments. For example,
                                            // position 2 shows data[2].categoryName.
                                            tab.text = wrapper?.data?.get(position)?.categoryName

                                            val d = System.currentTimeMillis() - time
                                            if (d > 500L) {
                                                println("com/ralnolio/buis_shop/ShopManagerController\$initCateGroy\$1\$1\$2/onConfigureTab --> execution time : (${d}ms)")
                                            }
                                        }
                                    }).apply { attach() }
                            vp2?.let {
                                // The old callback is removed first, so only one listener per
                                // pager reports page selections.
                                mPageCallback?.let { old -> it.unregisterOnPageChangeCallback(old) }
                                val callback = object : ViewPager2.OnPageChangeCallback() {
                                    override fun onPageSelected(position: Int) {
                                        val time = System.currentTimeMillis()

                                        super.onPageSelected(position)
                                        // mViewModel is non-null here, since this code is reached
                                        // only through the mViewModel?.getShopCateGroy call. Any
                                        // exception from indexing the data is caught and printed,
                                        // so it does not escape the callback.
                                        try {
                                            if (!CollectionUtils.isEmpty(wrapper?.data)) {
                                                // A page is reported only when its category has an
                                                // id and a non-empty name; otherwise the selection
                                                // is silent.
                                                if (wrapper?.data?.get(position)?.categoryId != null && !TextUtils.isEmpty(wrapper?.data?.get(position)?.categoryName)) {
                                                    mViewModel.clickShopSwitch(wrapper?.data?.get(position)?.categoryId!!, wrapper?.data?.get(position)?.categoryName)
                                                }
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }

                                        val d = System.currentTimeMillis() - time
                                        if (d > 500L) {
                                            println("com/ralnolio/buis_shop/ShopManagerController\$initCateGroy\$1\$\$special\$\$inlined\$let\$lambda\$1/onPageSelected --> execution time : (${d}ms)")
                                        }
                                    }
                                }
                                mPageCallback = callback
                                it.registerOnPageChangeCallback(callback)
                            }
                        }
                    }
                }
            }

            val d = System.currentTimeMillis() - time
            if (d > 500L) {
                println("com/ralnolio/buis_shop/ShopManagerController\$initCateGroy\$1/onChanged --> execution time : (${d}ms)")
            }
        })

        val d = System.currentTimeMillis() - time
        if (d > 500L) {
            println("com/ralnolio/buis_shop/ShopManagerController/initCateGroy --> execution time : (${d}ms)")
        }
    }

    /**
     * Shows either the shop content or the host's empty view, never both. Passing true hides
     * shop_root and shows emptyView.
     */
    fun switchContentOrEmpty(isShowEmpty: Boolean) {
        val time = System.currentTimeMillis()

        if (isShowEmpty) {
            shop_root?.visibility = View.GONE
            baseFragment?.emptyView?.visibility = View.VISIBLE
        } else {
            shop_root?.visibility = View.VISIBLE
            baseFragment?.emptyView?.visibility = View.GONE
        }

        val d = System.currentTimeMillis() - time
        if (d > 500L) {
            println("com/ralnolio/buis_shop/ShopManagerController/switchContentOrEmpty --> execution time : (${d}ms)")
        }
    }

    fun setLocationError() {
        val time = System.currentTimeMillis()

        // Only sets the text, icon and button of the empty view; it does not make the view
        // visible, so switchContentOrEmpty(true) is needed for it to appear. The button opens the
        // system location settings screen.
        baseFragment?.emptyView?.setButtonError(getString(R.string.shop_un_give_info),
                getString(R.string.shop_sele_request_location), R.drawable.shop_location_error,
                object : DSLEmptyView.ErrorViewClick {
                    override fun onErrorViewClick(v: View?) {
                        val time = System.currentTimeMillis()

                        activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))

                        val d = System.currentTimeMillis() - time
                        if (d > 500L) {
                            println("com/ralnolio/buis_shop/ShopManagerController\$setLocationError\$1/onErrorViewClick --> execution time : (${d}ms)")
                        }
                    }
                })

        val d = System.currentTimeMillis() - time
        if (d > 500L) {
            println("com/ralnolio/buis_shop/ShopManagerController/setLocationError --> execution time : (${d}ms)")
        }
    }

    fun setDataError() {
        val time = System.currentTimeMillis()

        // Like setLocationError, this only sets up the empty view. Its button asks the host to
        // open pharmacy selection with "PharmacySelect".
        baseFragment?.emptyView?.setButtonError(getString(R.string.shop_empty_data),
                getString(R.string.shop_switch_info), R.drawable.shop_empty,
                object : DSLEmptyView.ErrorViewClick {
                    override fun onErrorViewClick(v: View?) {
                        val time = System.currentTimeMillis()

                        if (iCallBackInterface != null) {
                            iCallBackInterface?.wrapWebUrl("PharmacySelect")
                        }

                        val d = System.currentTimeMillis() - time
                        if (d > 500L) {
                            println("com/ralnolio/buis_shop/ShopManagerController\$setDataError\$1/onErrorViewClick --> execution time : (${d}ms)")
                        }
                    }
                })

        val d = System.currentTimeMillis() - time
        if (d > 500L) {
            println("com/ralnolio/buis_shop/ShopManagerController/setDataError --> execution time : (${d}ms)")
        }
    }

    /**
     * Only the two ends of the scroll range change the toolbar. A scrollY from 1 to 299 keeps
     * whatever style was last applied. For example, scrolling from 350 back to 150 keeps the
     * shop-name title until scrollY reaches 0.
     */
    override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val time = System.currentTimeMillis()

        when {
            scrollY <= 0 -> {
                baseFragment?.setBottomLine(false)
                baseFragment?.setBarViewBackgroundResource(R.drawable.ui_shape_common_toolbar)
                baseFragment?.setTitle(getString(R.string.shop_title))

            }
            // At 300 or more, the toolbar gets a bottom line, a different background and the
            // current shopBean name; a null bean passes a null title.
            scrollY >= 300 -> {
                baseFragment?.setBottomLine(true)
                baseFragment?.setBarViewBackgroundResourceBK(R.drawable.ui_common_shape_12)
                baseFragment?.setTitle(shopBean?.shopName)

            }
        }

        val d = System.currentTimeMillis() - time
        if (d > 500L) {
            println("com/ralnolio/buis_shop/ShopManagerController/onScrollChange --> execution time : (${d}ms)")
        }
    }

    /**
     * Until this is called, both fields stay null, so clicks neither call the host nor report to
     * the view model. Passing null later turns them off again.
     */
    fun setInterface(iCallBackInterface: ICallBackInterface?, viewModel: ShopViewModel?) {
        val time = System.currentTimeMillis()

        this.iCallBackInterface = iCallBackInterface
        this.mShopViewModel = viewModel

        val d = System.currentTimeMillis() - time
        if (d > 500L) {
            println("com/ralnolio/buis_shop/ShopManagerController/setInterface --> execution time : (${d}ms)")
        }
    }
}
