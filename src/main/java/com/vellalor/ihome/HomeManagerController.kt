/*
 * Wires the home screen's header and award views to click and scroll handling for a base fragment.
 * Views are looked up once during construction. Most clicks open web pages behind a login check
 * and report a click event to the view model, and scrolling shows or hides the search icon. The
 * view model arrives later through setInterface; until then clicks still navigate but report
 * nothing.
 */
package com.vellalor.ihome

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.vellalor.core.base.ui.fragment.BaseFragment
import com.vellalor.core.base.ui.fragment.BaseFragmentController
import com.vellalor.ihome.viewmodel.HomeViewModel
import com.vellalor.net.url.UrlUtils
import com.vellalor.router.RouterSdk
import com.ralnolio.interface_login.LoginRouter

class HomeManagerController(baseFragment: BaseFragment?) : BaseFragmentController(baseFragment),
    NestedScrollView.OnScrollChangeListener {
    private var iCallBackInterface: ICallBackInterface? = null
    /**
     * This stays null until setInterface runs. Every event report uses a safe call, so early
     * clicks only skip the report.
     */
    private var mHomeViewModel: HomeViewModel? = null
    private var ivSearch: ImageView? = null
    private var ivMall: ImageView? = null
    private var ivInquiry: ImageView? = null
    private var viewSearchContent: RelativeLayout? = null
    private var tvReceiveGift: TextView? = null
    private var tvDoSign: TextView? = null
    private var ivAwardsReceived: ImageView? = null
    private var ivCalendar: ImageView? = null

    init {
        // initView runs inside the constructor, before setInterface can be called, so clicks can
        // arrive while mHomeViewModel is still null.
        initView()
    }

    private fun initView() {
        val beginTime = System.currentTimeMillis()
        ivSearch = findView(R.id.ivSearch)
        ivMall = findView(R.id.ivMall)
        ivInquiry = findView(R.id.ivInquiry)
        tvReceiveGift = findView(R.id.tvReceiveGift)
        ivAwardsReceived = findView(R.id.ivAwardsReceived)
        ivCalendar = findView(R.id.ivCalendar)

        // The controller registers itself as the click listener. ivSearch is looked up but given
        // no listener, so it only changes visibility on scroll.
        ivMall?.setOnClickListener(this)
        ivInquiry?.setOnClickListener(this)
        ivCalendar?.setOnClickListener(this)
        ivAwardsReceived?.setOnClickListener(this)
        tvReceiveGift?.setOnClickListener(this)
        val endTime = System.currentTimeMillis()
        if (endTime - beginTime > 500){
            println("com/vellalor/ihome/HomeManagerController/initView --> execution time : (${endTime - beginTime}ms)")
        }
    }

    /**
     * The clicked view is matched by identity against the stored fields. A view that matches none
     * falls through with no action.
     */
    override fun onNoDoubleClick(v: View) {
        val beginTime = System.currentTimeMillis()
        // The base handling runs first, before any navigation or event report.
        super.onNoDoubleClick(v)
        when (v) {
            ivMall -> {
                gotoH5("mall")
                mHomeViewModel?.clickPointMall()
            }
            // Unlike the other branches, this opens the hospital doctor list directly, with no
            // login gate.
            ivInquiry -> {
                RouterSdk.getInstance()
                    .navigationWeb(
                        "dsl:///web/webview",
                        "${UrlUtils.getHospitalH5ReferUrl()}#/doctor-list"
                    )
                mHomeViewModel?.clickExpertRefer()
            }
            // The click event is reported right after gotoH5 returns, whether or not the login
            // later succeeds.
            tvReceiveGift -> {
                gotoH5("giftView")
                mHomeViewModel?.clickNewUser()
            }
            // Opens the same page as tvReceiveGift, but reports no click event.
            ivAwardsReceived -> {
                gotoH5("giftView")
            }
            ivCalendar -> {
                gotoH5("calendarView")
                mHomeViewModel?.clickSignCalendar()
            }
        }

        val endTime = System.currentTimeMillis()
        if (endTime - beginTime > 500){
            println("com/vellalor/ihome/HomeManagerController/onNoDoubleClick --> execution time : (${endTime - beginTime}ms)")
        }
    }

    /**
     * Navigation happens only in HomeManagerGotoH5Callback, after a successful login. A cancelled
     * login leaves the user where they were.
     */
    private fun gotoH5(type: String) {
        val beginTime = System.currentTimeMillis()
        LoginRouter.getLoginService().doLoginFun(
            context, HomeManagerGotoH5Callback(type)
        )
        val endTime = System.currentTimeMillis()
        if (endTime - beginTime > 500){
            println("com/vellalor/ihome/HomeManagerController/gotoH5 --> execution time : (${endTime - beginTime}ms)")
        }
    }

    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        val beginTime = System.currentTimeMillis()
        // Between the two thresholds the icon keeps its current state. For example, scrolling from
        // the top to 150 leaves it invisible, while coming back to 150 from 300 leaves it visible.
        // Past 200 it shows, and at 0 or above the top it hides.
        if (scrollY <= 0) {
            ivSearch?.visibility = View.INVISIBLE
        } else if (scrollY >= 200) {
            ivSearch?.visibility = View.VISIBLE
        }
        val endTime = System.currentTimeMillis()
        if (endTime - beginTime > 500){
            println("com/vellalor/ihome/HomeManagerController/onScrollChange --> execution time : (${endTime - beginTime}ms)")
        }
    }

    /**
     * Either argument may be null, and a later call replaces both stored values.
     */
    fun setInterface(iCallBackInterface: ICallBackInterface?,viewModel:HomeViewModel?) {
        val beginTime = System.currentTimeMillis()
        this.iCallBackInterface = iCallBackInterface
        mHomeViewModel = viewModel
        val endTime = System.currentTimeMillis()
        if (endTime - beginTime > 500){
            println("com/vellalor/ihome/HomeManagerController/setInterface --> execution time : (${endTime - beginTime}ms)")
        }
    }

    /**
     * Declares no methods, so implementing it adds no behaviour.
     */
    interface ICallBackInterface {

    }
}
