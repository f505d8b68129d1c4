/*
 * Shows a profile page with a user header, wallet, score and card counters, and two lists of
 * profile entries, and wraps every method in a timer that prints calls slower than 500 ms.
 * initView wires the click listeners, subscribes to the login-update bus, asks the view model to
 * load messages, and makes pull-to-refresh rerun initData and updateUserInfo. On first visibility,
 * initData observes profileData and splits it into two RecyclerViews. updateUserInfo switches the
 * header between logged-in and logged-out states, fills it from the cached user JSON, and then
 * observes the view model's userData and walletInfo. Every view lookup goes through requireView(),
 * so these methods and callbacks must run only while the fragment's view exists.
 */
package com.vellalor.profile

import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.vellalor.core.base.jetpack.DataWrapper
import com.vellalor.core.base.jetpack.LiveDataBus
import com.vellalor.core.base.ui.fragment.MvvmFragment
import com.vellalor.net.url.UrlUtils
import com.vellalor.profile.adpater.PersonAdapter
import com.vellalor.profile.model.ProfileData
import com.vellalor.profile.model.UserDto
import com.vellalor.profile.model.WalletDto
import com.vellalor.profile.viewmodel.ProfileViewModel
import com.vellalor.router.RouterSdk
import com.vellalor.util.CollectionUtils
import com.vellalor.util.GsonUtils
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tc.yjk.StatisticHelper
import com.ralnolio.interface_login.LoginRouter
import com.ralnolio.interface_login.LoginService

/**
 * Runs [block] and prints its duration when it takes longer than 500 ms.
 */
private inline fun <T> time(name: String, block: () -> T): T {
    // Timing uses wall-clock milliseconds. A block taking 600 ms prints "name --> execution time :
    // (600ms)", while one taking exactly 500 ms prints nothing because the check is strictly
    // greater.
    val start = System.currentTimeMillis()
    val result = block()
    val cost = System.currentTimeMillis() - start
    if (cost > 500L) {
        println("$name --> execution time : (${cost}ms)")
    }
    // The block's result is returned unchanged, so wrapping an expression-bodied override keeps
    // its value and type.
    return result
}

/**
 * The fragment gets its ProfileViewModel through MvvmFragment as mViewModel. Several handlers read
 * mViewModel with !!, so it must be assigned before they run.
 */
class MineFragment : MvvmFragment<ProfileViewModel>() {
    /**
     * Both adapter fields are replaced with new instances each time bindData receives a list with
     * more than one entry.
     */
    private var mallAdapter: PersonAdapter? = null
    private var otherAdapter: PersonAdapter? = null
    /**
     * Each call builds a new ProfileViewModel, and the base class decides when it is called.
     */
    override fun initViewModel(): ProfileViewModel =
        time("com/vellalor/profile/MineFragment/initViewModel") {
            ProfileViewModel()
        }

    override fun getLayoutID(): Int =
        time("com/vellalor/profile/MineFragment/getLayoutID") {
            R.layout.profile_fragment_mine
        }

    /**
     * Both flags are false, so the base fragment is asked for neither a tool bar nor status bar
     * padding.
     */
    override fun hasToolBar(): Boolean =
        time("com/vellalor/profile/MineFragment/hasToolBar") {
            false
        }

    override fun hasStatsBarPading(): Boolean =
        time("com/vellalor/profile/MineFragment/hasStatsBarPading") {
            false
        }

    /**
     * Listeners and the bus observer are registered before loadMessage runs. A pull-to-refresh
     * reruns initData and updateUserInfo, and it is initData's observer that calls finishRefresh
     * to stop the spinner.
     */
    override fun initView(view: View) {
        time("com/vellalor/profile/MineFragment/initView") {
            setRootBackground(R.color.ui_color_white)
            initListener()
            //监听用户登录信息变化
            obserVerUserNotify()
            // The !! throws if the view model has not been assigned by the time initView runs.
            mViewModel!!.loadMessage()
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                .setOnRefreshListener(object : OnRefreshListener {
                    override fun onRefresh(refreshLayout: RefreshLayout) {
                        time("com/vellalor/profile/MineFragment\$initView\$1/onRefresh") {
                            initData()
                            updateUserInfo()
                        }
                    }
                })
        }
    }

    private fun obserVerUserNotify() {
        time("com/vellalor/profile/MineFragment/obserVerUserNotify") {
            // The "KEY_LOGIN_UPDATE" channel is observed with the fragment as lifecycle owner.
            // Only non-null values whose string form is non-empty trigger updateUserInfo, so null
            // or "" posts are ignored.
            LiveDataBus.get()
                .with<Any>("KEY_LOGIN_UPDATE")
                .observe(this, object : Observer<Any?> {
                    override fun onChanged(user: Any?) {
                        time("com/vellalor/profile/MineFragment\$obserVerUserNotify\$1/onChanged") {
                            if (user != null && !TextUtils.isEmpty(user.toString())) {
                                updateUserInfo()
                            }
                        }
                    }
                })
        }
    }

    /**
     * Each time the fragment becomes visible the header is refreshed, so login changes made on
     * another screen appear on return. Becoming hidden does nothing beyond the base call.
     */
    override fun onFragmentVisibleChange(isVisible: Boolean) {
        time("com/vellalor/profile/MineFragment/onFragmentVisibleChange") {
            super.onFragmentVisibleChange(isVisible)
            if (isVisible) {
                updateUserInfo()
            }
        }
    }

    /**
     * initData runs here on first visibility and on pull-to-refresh, while later visibility
     * changes only rerun updateUserInfo.
     */
    override fun onFragmentFirstVisible() {
        time("com/vellalor/profile/MineFragment/onFragmentFirstVisible") {
            super.onFragmentFirstVisible()

            initData()
            updateUserInfo()
        }
    }

    /**
     * Six click targets are wired. Each handler reports the view to StatisticHelper first, then
     * navigates, then tells the view model which entry was tapped.
     */
    private fun initListener() {
        time("com/vellalor/profile/MineFragment/initListener") {
            requireView().findViewById<RelativeLayout>(R.id.rlSetting)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        time("com/vellalor/profile/MineFragment\$initListener\$1/onClick") {
                            StatisticHelper.viewOnClick(view)
                            RouterSdk.getInstance().navigation("/mine/setting")
                            mViewModel?.clickSetting()
                        }
                    }
                })
            requireView().findViewById<RelativeLayout>(R.id.rlUserInfo)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        time("com/vellalor/profile/MineFragment\$initListener\$2/onClick") {
                            StatisticHelper.viewOnClick(view)

                            // Logged-in users go to the account settings route, others are sent to
                            // login, and clickAccountEdit is reported in both branches.
                            if (LoginRouter.loginService.isLogin()) {
                                RouterSdk.getInstance().navigation("/mine/acsetting")
                            } else {
                                LoginRouter.loginService.toLogin(context)
                            }
                            mViewModel?.clickAccountEdit()
                        }
                    }
                })
            // The four counter fields each call gotoH5 with a page key ("cashout", "assets",
            // "myPoints", "cardbag") and then report the click. These handlers use !!, so
            // mViewModel must be non-null.
            requireView().findViewById<TextView>(R.id.tvBalanceNum).setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(view: View) {
                    time("com/vellalor/profile/MineFragment\$initListener\$3/onClick") {
                        StatisticHelper.viewOnClick(view)
                        gotoH5("cashout")

                        mViewModel!!.clickBalance()
                    }
                }
            })
            requireView().findViewById<TextView>(R.id.tvCouponNum).setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(view: View) {
                    time("com/vellalor/profile/MineFragment\$initListener\$4/onClick") {
                        StatisticHelper.viewOnClick(view)
                        gotoH5("assets")

                        mViewModel!!.clickCoupon()
                    }
                }
            })
            requireView().findViewById<TextView>(R.id.tvScoreNum).setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(view: View) {
                    time("com/vellalor/profile/MineFragment\$initListener\$5/onClick") {
                        StatisticHelper.viewOnClick(view)
                        gotoH5("myPoints")

                        mViewModel!!.clickPoint()
                    }
                }
            })
            requireView().findViewById<TextView>(R.id.tvCardNum).setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(view: View) {
                    time("com/vellalor/profile/MineFragment\$initListener\$6/onClick") {
                        StatisticHelper.viewOnClick(view)

                        gotoH5("cardbag")

                        mViewModel!!.clickCard()
                    }
                }
            })
        }
    }

    /**
     * doLoginFun wraps navigation in a login check and invokes onLoginSuccess to open the web
     * route. The URL is UrlUtils' H5 base plus "#/" + type + "?ejkToken=" + the current access
     * token. For example, type "assets" gives base + "#/assets?ejkToken=<token>".
     */
    private fun gotoH5(type: String) {
        time("com/dsl/profile/MineFragment/gotoH5") {
            LoginRouter.loginService.doLoginFun(context, object : LoginService.ILoginCallBack {
                override fun onLoginSuccess() {
                    time("com/vellalor/profile/MineFragment\$gotoH5\$1/onLoginSuccess") {
                        RouterSdk.getInstance().navigationWeb(
                            "dsl:///web/webview",
                            UrlUtils.getHealthH5ReferUrl() + "#/" + type + "?ejkToken=" + LoginRouter.loginService.accessToken,
                        )
                    }
                }

                // Cancelling login does nothing, so the user stays on this page.
                override fun onLoginCancel() {
                    time("com/vellalor/profile/MineFragment\$gotoH5\$1/onLoginCancel") { }
                }
            })
        }
    }

    /**
     * profileData is observed only when the view model and its LiveData are non-null. Every
     * emission ends the pull-to-refresh animation, whether it succeeded or not, and only
     * successful wrappers reach bindData. The !! throws if a null wrapper is posted.
     */
    private fun initData() {
        time("com/vellalor/profile/MineFragment/initData") {
            if (mViewModel != null && mViewModel!!.profileData != null) {
                mViewModel!!.profileData!!.observe(this,
                    object : Observer<DataWrapper<List<ProfileData>>> {
                        override fun onChanged(listDataWrapper: DataWrapper<List<ProfileData>>?) {
                            time("com/vellalor/profile/MineFragment\$initData\$1/onChanged") {
                                requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                                    .finishRefresh(true)
                                if (listDataWrapper!!.isSuccess) {
                                    val personPageData =
                                        listDataWrapper.data
                                    bindData(personPageData)
                                }
                            }
                        }
                    })
            }
        }
    }

    private fun updateUserInfo() {
        time("com/vellalor/profile/MineFragment/updateUserInfo") {
            // The logged-in branch hides the logged-out label, shows name, phone and edit tip, and
            // fills the header from cached user JSON before observing server data. The logged-out
            // branch resets the avatar and shows "-" in all four counters.
            if (LoginRouter.loginService.isLogin()) {
                requireView().findViewById<TextView>(R.id.tvNameNoLogin).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvPhone).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvName).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvEditTip).visibility = View.VISIBLE

                // userDataString is captured here and compared later inside the userData observer.
                // Because of that comparison, the cache is rewritten only when the fresh JSON
                // differs from what was read at this point.
                var userDataString = LoginRouter.loginService?.user
                if (!TextUtils.isEmpty(userDataString)) {
                    setUserData(
                        GsonUtils.jsonToBean(
                            userDataString,
                            UserDto::class.java
                        )
                    )
                }

                // A new observer is added on every call of updateUserInfo. Status 0 is the only
                // status treated as a usable response.
                if (mViewModel != null && mViewModel!!.userData != null) {
                    mViewModel!!.userData!!.observe(this, object : Observer<DataWrapper<UserDto>> {
                        override fun onChanged(userDataItem: DataWrapper<UserDto>?) {
                            time("com/vellalor/profile/MineFragment\$updateUserInfo\$1/onChanged") {
                                if (userDataItem != null && userDataItem.status == 0) {
                                    // The new data is serialised with Gson and compared as a
                                    // string with the cached JSON. If they differ, the header is
                                    // redrawn and the new JSON is stored back through the login
                                    // service's setUserData, so the next call starts from it.
                                    if (userDataString != Gson().toJson(userDataItem.data)) {

                                        setUserData(userDataItem.data)
                                        LoginRouter.loginService?.setUserData(
                                            Gson().toJson(userDataItem.data))

                                    }

                                }
                            }
                        }
                    })
                }

                if (mViewModel != null && mViewModel!!.walletInfo != null) {
                    mViewModel!!.walletInfo!!.observe(this, object : Observer<DataWrapper<WalletDto>> {
                        override fun onChanged(walletDtoDataWrapper: DataWrapper<WalletDto>?) {
                            time("com/vellalor/profile/MineFragment\$updateUserInfo\$2/onChanged") {
                                // With status 0, the available amount is shown (empty becomes "0")
                                // along with the coupon count; a null couponNum sets the text to
                                // null. Any other status shows "0" in both fields, and a null
                                // wrapper changes nothing.
                                if (walletDtoDataWrapper != null && walletDtoDataWrapper.status == 0) {
                                    requireView().findViewById<TextView>(R.id.tvBalanceNum).text =
                                        if (TextUtils.isEmpty(
                                                walletDtoDataWrapper.data?.availableAmountStr
                                            )
                                        ) "0" else walletDtoDataWrapper.data?.availableAmountStr
                                    requireView().findViewById<TextView>(R.id.tvCouponNum).text =
                                        walletDtoDataWrapper.data?.couponNum?.toString()
                                } else if (walletDtoDataWrapper != null) {
                                    requireView().findViewById<TextView>(R.id.tvBalanceNum).text =
                                        "0"
                                    requireView().findViewById<TextView>(R.id.tvCouponNum).text =
                                        "0"
                                }
                            }
                        }
                    })
                }

            } else {
                // Logged-out state: only the logged-out label is visible, the avatar returns to
                // the default drawable, and the score and card counters also show "-", unlike the
                // "0" used for failed wallet responses.
                requireView().findViewById<TextView>(R.id.tvNameNoLogin).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvPhone).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvName).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvEditTip).visibility = View.GONE
                requireView().findViewById<ShapeableImageView>(R.id.ivHead)
                    .setImageResource(R.drawable.ui_default_header)
                requireView().findViewById<TextView>(R.id.tvBalanceNum).text = "-"
                requireView().findViewById<TextView>(R.id.tvCouponNum).text = "-"
                requireView().findViewById<TextView>(R.id.tvScoreNum).text = "-"
                requireView().findViewById<TextView>(R.id.tvCardNum).text = "-"
            }
        }
    }

    /**
     * A null user returns early and leaves the header unchanged. An empty avatar shows the default
     * drawable; otherwise Glide loads the avatar URL with the same drawable as placeholder.
     */
    private fun setUserData(data: UserDto?) {
        time("com/vellalor/profile/MineFragment/setUserData") {
            if (null == data) {
                return@time
            }
            if (data.avatar.isNullOrEmpty()) {
                requireView().findViewById<ShapeableImageView>(R.id.ivHead)
                    .setImageResource(R.drawable.ui_default_header)
            } else {
                Glide.with(this).load(data.avatar)
                    .placeholder(R.drawable.ui_default_header)
                    .into(requireView().findViewById<ShapeableImageView>(R.id.ivHead))
            }

            // A null or blank nickname shows a fixed placeholder text instead.
            requireView().findViewById<TextView>(R.id.tvName).text =
                if (data.nickName.isNullOrBlank()) "未设置用户名" else data.nickName

            val userMobile = data.userMobile
            // Only a number of exactly 11 characters is masked. For example, "13812345678" keeps
            // substring(0,3) "138", adds "****", then appends substring(7) "5678", giving
            // "138****5678". Blank or other lengths show "--".
            if (userMobile.isNullOrBlank() || userMobile.length != 11) {
                requireView().findViewById<TextView>(R.id.tvPhone).text = "--"
            } else {
                requireView().findViewById<TextView>(R.id.tvPhone).text =
                    userMobile.substring(0, 3) + "****" + userMobile.substring(7)
            }
            // A null score shows "0"; any other value is shown with toString.
            requireView().findViewById<TextView>(R.id.tvScoreNum).text = if (null == data.score) {
                "0"
            } else {
                data.score.toString()
            }

            // A null or empty bindCard shows "0"; otherwise the string is shown as is.
            requireView().findViewById<TextView>(R.id.tvCardNum).text =
                if (data.bindCard.isNullOrEmpty()) {
                    "0"
                } else {
                    data.bindCard
                }
        }
    }

    /**
     * The first entry goes to mallRecycleView and the rest go to otherRecycleView; for example, 4
     * entries split into 1 and 3. A null, empty or single-entry list binds nothing and leaves any
     * earlier adapters in place.
     */
    private fun bindData(personPageData: List<ProfileData>?) {
        time("com/vellalor/profile/MineFragment/bindData") {
            if (!CollectionUtils.isEmpty(personPageData)) {
                if (personPageData!!.size > 1) {
                    val otherList: List<ProfileData> =
                        personPageData.subList(1, personPageData.size)
                    val mallList: List<ProfileData> = personPageData.subList(0, 1)
                    // The context check skips binding when the fragment has no context, since
                    // requireContext would throw.
                    if (context != null) {
                        // Both adapters are created with the same true flag, and each list gets
                        // its own vertical LinearLayoutManager.
                        mallAdapter = PersonAdapter(requireContext(), true)
                        mallAdapter?.setList(mallList)
                        requireView().findViewById<RecyclerView>(R.id.mallRecycleView)
                            .setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
                        requireView().findViewById<RecyclerView>(R.id.mallRecycleView)
                            .setAdapter(mallAdapter)

                        otherAdapter = PersonAdapter(requireContext(), true)
                        otherAdapter?.setList(otherList)
                        requireView().findViewById<RecyclerView>(R.id.otherRecycleView)
                            .setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
                        requireView().findViewById<RecyclerView>(R.id.otherRecycleView)
                            .setAdapter(otherAdapter)
                    }
                }
            }
        }
    }

    /**
     * Only delegates to the base class, inside the same timing wrapper.
     */
    override fun onDestroyView() {
        time("com/vellalor/profile/MineFragment/onDestroyView") {
            super.onDestroyView()
        }
    }
}
