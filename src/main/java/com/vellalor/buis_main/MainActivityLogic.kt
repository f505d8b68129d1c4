/*
 * Builds the four pages of the main screen from router-supplied fragments, connects them to the
 * view pager and the bottom bar, and turns bar selections into page switches. Switching to the
 * message page requires a login first. initFragment has to run first, because it attaches the
 * adapter and registers this object as the bar's listener; setCurrentItem is only called by the
 * bar after that. The message fragment is kept in its own field so that onRefresh can reload it
 * after a successful login.
 */
package com.vellalor.buis_main

import android.view.View

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.vellalor.buis_main.ui.MainPagerNoScroll
import com.vellalor.core.base.AppManagerUtil
import com.vellalor.core.base.ui.fragment.BaseFragment
import com.vellalor.ui.bottomBar.BottomBarItem
import com.vellalor.ui.bottomBar.BottomBarLayout
import com.vellalor.ui.viewpager.MainAdapter
import com.ralnolio.interface_home.HomeRouterUrl
import com.ralnolio.interface_login.LoginRouter
import com.ralnolio.interface_login.LoginService
import com.ralnolio.interface_profile.MessageRouterUrl
import com.ralnolio.interface_profile.ProfileRouterUrl
import com.ralnolio.interface_shop.ShopRouterUrl

import org.json.JSONObject

class MainActivityLogic(activityProvider: ActivityProvider) : BottomBarLayout.OnItemSelectedListener {

    private val activityProvider: ActivityProvider
    private val mFragmentList: MutableList<Fragment>
    /**
     * Assigned only when the message service returns a BaseFragment. If it is never assigned,
     * onRefresh does nothing.
     */
    private lateinit var messageFragment: BaseFragment

    /**
     * Supplies views and the fragment manager from the hosting activity. Its getCurrentItem
     * returns nothing and is called with each newly selected index.
     */
    interface ActivityProvider {
        fun <T : View> findViewById(@IdRes id: Int): T
        fun getCurrentItem(previousPosition: Int)
        fun getSupportFragmentManager(): FragmentManager
    }

    init {
        this.activityProvider = activityProvider
        mFragmentList = ArrayList()
    }


    fun initFragment() {


        // The order in which fragments are added fixes the page indices: 0 is home, 1 is shop, 2
        // is message and 3 is profile. initSwitTab and setCurrentItem use these numbers.
        var homeService: Fragment? = HomeRouterUrl.getHomeService().initFragment()
        var messageService: Fragment? = MessageRouterUrl.getMessageService().initFragment()
        (messageService as? BaseFragment)?.let { messageFragment = it }
        var shopService = ShopRouterUrl.getShopService().initFragment()
        var profileService = ProfileRouterUrl.getProfileService().initFragment()

        // An empty Fragment stands in for any null service, so the list always holds four pages
        // and later indices do not shift.
        if (homeService != null) {
            mFragmentList.add(homeService)
        } else {
            mFragmentList.add(Fragment())
        }
        if (shopService != null) {
            mFragmentList.add(shopService)
        } else {
            mFragmentList.add(Fragment())
        }
        if (messageService != null) {
            mFragmentList.add(messageService)
        } else {
            mFragmentList.add(Fragment())
        }
        if (profileService != null) {
            mFragmentList.add(profileService)
        } else {
            mFragmentList.add(Fragment())
        }

        val viewpager = activityProvider?.findViewById<MainPagerNoScroll>(
            R.id.vp_content
        )

        val bottomBarLayout = activityProvider?.findViewById<BottomBarLayout>(
            R.id.bbl
        )

        if (viewpager != null) {
            //三.使用MainAdapter(继承PagerAdapter)
            val homeFragmentPagerAdapter = MainAdapter(
                activityProvider.getSupportFragmentManager(),
                viewpager,
                mFragmentList
            )
            viewpager.setAdapter(homeFragmentPagerAdapter)


        }

        if (bottomBarLayout != null) {
            bottomBarLayout.setViewPager(viewpager, true) //绑定到viewpager
        }

        // After this call, bar taps reach setCurrentItem below instead of switching the pager
        // directly.
        bottomBarLayout!!.setOnItemSelectedListener(this);

    }

    /**
     * Reads the item key from a JSON string. For example, {"item":"profile"} selects index 3,
     * while "home" or an unknown value leaves the tab unchanged. A non-empty string that is not
     * valid JSON makes JSONObject throw a JSONException.
     */
    fun initSwitTab(params: String?) {

        val bb = activityProvider?.findViewById<BottomBarLayout>(
            R.id.bbl
        )
        if (!params.isNullOrEmpty()) {
            val paramsJSONObject = JSONObject(params)
            val item = paramsJSONObject.optString("item")
            if (item.equals("shop")) {
                bb?.setCurrentItem(1)
            } else if (item.equals("message")) {
                bb?.setCurrentItem(2)
            } else if (item.equals("profile")) {
                bb?.setCurrentItem(3)
            }
        }
    }

    fun onRefresh() {
        if (::messageFragment.isInitialized) messageFragment.onRefresh()
    }

    /**
     * Left empty. Page switching happens in setCurrentItem.
     */
    override fun onItemSelected(
        bottomBarItem: BottomBarItem?,
        previousPosition: Int,
        currentPosition: Int
    ) {

    }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {

        when(item){

            // For index 2, the pager moves only once doLoginFun reports success, and then the
            // message fragment is refreshed. If the login is cancelled, or loginService is null,
            // the page stays where it was.
            2 -> { //再次判断是否为登录状态 再次登录
                LoginRouter.loginService?.doLoginFun(AppManagerUtil.currentActivity(),object : LoginService.ILoginCallBack{
                    override fun onLoginSuccess() {
                        //登录成功刷新消息fragment
                        activityProvider?.findViewById<MainPagerNoScroll>(
                            R.id.vp_content
                        )?.setCurrentItem(item, smoothScroll)
                        onRefresh()

                    }

                    override fun onLoginCancel() {

                    }

                })
            }
            else ->{
                activityProvider?.findViewById<MainPagerNoScroll>(
                    R.id.vp_content
                )?.setCurrentItem(item, smoothScroll)
            }
        }



        // The provider is told the requested index right away, even for index 2 while the login is
        // still pending or after it is cancelled.
        activityProvider?.getCurrentItem(item)
    }



}
