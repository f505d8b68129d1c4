/*
 * Drives the views of the message screen for its fragment. It finds the views once when built,
 * then checks whether notifications are enabled and shows or hides a settings banner to match. It
 * opens the system notification settings or closes the banner, depending on which view was tapped.
 * It also opens a tapped message, asking for login first for most message types, and swaps the
 * list for an empty-state view when there is nothing to show.
 */
package com.ralnolio.buis_message.ui

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.RecyclerView
import com.vellalor.core.base.ui.fragment.BaseFragment
import com.vellalor.core.base.ui.fragment.BaseFragmentController
import com.vellalor.router.RouterSdk
import com.vellalor.ui.stateview.DSLEmptyView
import com.ralnolio.buis_message.LogicWrapHelper
import com.ralnolio.buis_message.R
import com.ralnolio.buis_message.bean.MessageGrop
import com.ralnolio.interface_login.LoginRouter
import com.ralnolio.interface_login.LoginService

/**
 * The base controller supplies findView, the context, the activity and the fragment used below.
 */
class MessageManagerControllers(baseFragment: BaseFragment) : BaseFragmentController(baseFragment) {
    /**
     * These are nullable because findView may not find a view. Later code uses !! on rl_setting,
     * so that view must exist in the layout.
     */
    private var tv_right: TextView? = null
    private var rv: RecyclerView? = null
    private var ib_close: ImageView? = null
    private var rl_setting: RelativeLayout? = null

    /**
     * Runs in the constructor, so the fragment's layout must already be available when the
     * controller is created.
     */
    init {
        initView()
    }

    private fun initView() {
        val funStartTs = System.currentTimeMillis()

        tv_right = findView(R.id.tv_right) as TextView?
        ib_close = findView(R.id.ib_close) as ImageView?
        rl_setting = findView(R.id.rl_setting) as RelativeLayout?
        rv = findView(com.ralnolio.buis_message.R.id.rv) as RecyclerView?

        tv_right?.setOnClickListener(this)
        // Only these two views send taps to onNoDoubleClick.
        ib_close?.setOnClickListener(this)

        val timeCost = System.currentTimeMillis() - funStartTs
        if (timeCost > 500L) {
            println("com/ralnolio/buis_message/ui/MessageManagerControllers/initView --> execution time : (${timeCost}ms)")
        }

    }

    /**
     * Handles taps on the two views wired in initView, picking the action by view ID.
     */
    override fun onNoDoubleClick(v: View) {
        val funStartTs = System.currentTimeMillis()

        super.onNoDoubleClick(v)
        if (v.id == R.id.tv_right) {//去设置权限
            // The empty Intent gets its action and extras from wrapSetting, which adapts them to
            // the running Android version.
            val intent = Intent()
            intent.let {
                activity.startActivity(LogicWrapHelper().wrapSetting(it))
            }

        } else if (v.id == R.id.ib_close) {
            // Closing the banner hides it only until checkPermissionNotifications runs again and
            // finds notifications still disabled.
            rl_setting!!.visibility = View.GONE
        }

        val timeCost = System.currentTimeMillis() - funStartTs
        if (timeCost > 500L) {
            println("com/ralnolio/buis_message/ui/MessageManagerControllers/onNoDoubleClick --> execution time : (${timeCost}ms)")
        }

    }


    /**
     * 检测是否开启了通知栏，并控制设置按钮的显示
     */
    fun checkPermissionNotifications() {
        val funStartTs = System.currentTimeMillis()

        // The banner is shown only while notifications are off. Call this again when the screen
        // comes back, so it reflects any change the user made in system settings.
        if (isPermissionOpen(context)) {
            rl_setting!!.visibility = View.GONE
        } else {
            rl_setting!!.visibility = View.VISIBLE
        }

        val timeCost = System.currentTimeMillis() - funStartTs
        if (timeCost > 500L) {
            println("com/ralnolio/buis_message/ui/MessageManagerControllers/checkPermissionNotifications --> execution time : (${timeCost}ms)")
        }

    }

    /**
     * 判断通知栏权限是否开启
     */
    private fun isPermissionOpen(context: Context?): Boolean {
        val funStartTs = System.currentTimeMillis()

        // From Oreo on, the app-wide importance is compared with IMPORTANCE_NONE. Before that,
        // areNotificationsEnabled is used. A null context throws in either branch.
        val isOpened: Boolean // 8.0 版本之后由于 google 增加了对通知渠道的管理
        isOpened = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = NotificationManagerCompat.from(context!!)
            manager.importance !== NotificationManager.IMPORTANCE_NONE
        } else {
            val manager = NotificationManagerCompat.from(context!!)
            manager.areNotificationsEnabled()
        }

        val timeCost = System.currentTimeMillis() - funStartTs
        if (timeCost > 500L) {
            println("com/ralnolio/buis_message/ui/MessageManagerControllers/isPermissionOpen --> execution time : (${timeCost}ms)")
        }
        return isOpened
    }

    fun onItemClick(item: MessageGrop) {
        val funStartTs = System.currentTimeMillis()
        if (item.msgType == "1000001") {
            RouterSdk.getInstance().navigation("dsl://message/imserver?busId=${item.busId}")
        } else {//这里需要进行登录
            LoginRouter.getLoginService().doLoginFun(context, object : LoginService.ILoginCallBack {
                override fun onLoginSuccess() {
                    val funStartTs = System.currentTimeMillis()
                    RouterSdk.getInstance().navigation(item?.msgLink)
                    val timeCost = System.currentTimeMillis() - funStartTs
                    if (timeCost > 500L) {
                        println("com/ralnolio/buis_message/ui/MessageManagerControllers\$onItemClick\$1/onLoginSuccess --> execution time : (${timeCost}ms)")
                    }
                }

                // Cancelling login leaves the user on the list without navigating.
                override fun onLoginCancel() {
                    val funStartTs = System.currentTimeMillis()

                    val timeCost = System.currentTimeMillis() - funStartTs
                    if (timeCost > 500L) {
                        println("com/ralnolio/buis_message/ui/MessageManagerControllers\$onItemClick\$1/onLoginCancel --> execution time : (${timeCost}ms)")
                    }
                }
            })

        }
        val timeCost = System.currentTimeMillis() - funStartTs
        if (timeCost > 500L) {
            println("com/ralnolio/buis_message/ui/MessageManagerControllers/onItemClick --> execution time : (${timeCost}ms)")
        }
    }

    /**
     * 切换空页面和其他页面
     */
    fun switchEmpty(hideList: Boolean) {
        val funStartTs = System.currentTimeMillis()

        // When true, the RecyclerView is hidden and the fragment's empty view shows the "no info"
        // string and msg_empty image. When false, the list is shown and the empty view is hidden.
        if (hideList) {
            baseFragment?.emptyView?.visibility = View.VISIBLE
            rv?.visibility = View.GONE
            baseFragment?.emptyView?.setError(getString(R.string.msg_un_give_info), "",
                R.drawable.msg_empty,
                object : DSLEmptyView.ErrorViewClick {
                    override fun onErrorViewClick(errorView: View?) {
                        val funStartTs = System.currentTimeMillis()
                        // Tapping the empty view when not logged in only returns. When logged in,
                        // the handler also takes no further action.
                        if (!LoginRouter.getLoginService().isLogin) {
                            // 判断当前用户是否登录
                            //TODO  注册登录
                            val timeCost = System.currentTimeMillis() - funStartTs
                            if (timeCost > 500L) {
                                println("com/ralnolio/buis_message/ui/MessageManagerControllers\$switchEmpty\$1/onErrorViewClick --> execution time : (${timeCost}ms)")
                            }
                            return
                        }


                        val timeCost = System.currentTimeMillis() - funStartTs
                        if (timeCost > 500L) {
                            println("com/ralnolio/buis_message/ui/MessageManagerControllers\$switchEmpty\$1/onErrorViewClick --> execution time : (${timeCost}ms)")
                        }
                    }
                })
        } else {
            rv?.visibility = View.VISIBLE
            baseFragment?.emptyView?.visibility = View.GONE
        }

        val timeCost = System.currentTimeMillis() - funStartTs
        if (timeCost > 500L) {
            println("com/ralnolio/buis_message/ui/MessageManagerControllers/switchEmpty --> execution time : (${timeCost}ms)")
        }

    }

}
