/*
 * Sets up the app's main screen in a fixed order: it registers itself as a single-instance
 * activity, injects the params extra, then builds MainActivityLogic for the fragments and the
 * first tab, and DialogManager for dialogs. After that it starts the update check and the
 * observers. A non-empty params turns off the update check and tab-click dialogs. Tab changes
 * return through getCurrentItem, and the back key needs two presses to close every activity.
 */
package com.vellalor.buis_main.ui

import android.text.TextUtils
import android.view.KeyEvent
import android.widget.Toast
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.vellalor.buis_main.DialogManager
import com.vellalor.buis_main.MainActivityLogic
import com.vellalor.buis_main.R
import com.vellalor.buis_main.push.PushLogicHelper
import com.vellalor.buis_main.viewmodel.MainViewModel
import com.vellalor.core.base.AppManagerUtil
import com.vellalor.core.base.jetpack.LiveDataBus
import com.vellalor.core.base.ui.activity.MvvmActivity
import com.vellalor.idebug.router.DebugToolProvider
import com.ralnolio.interface_main.MainRouterUrl
import com.vellalor.net.url.UrlUtils
import com.vellalor.router.RouterSdk
import com.google.gson.Gson
import com.vector.update_app.MilddlewareCallback
import com.vector.update_app.UpdateAppHelp

@Route(path = MainRouterUrl.HOME_TOOL_URLs)
class MainActivity : MvvmActivity<MainViewModel>(), MainActivityLogic.ActivityProvider {

    companion object {
        const val MAIN_ACTIVITY: String = "MAIN_ACTIVITY"
        const val UPDATE_DIALOG_KEY: String = "update_dialog"
        const val UPDATE_YES_OR: Int = 2
    }

    // Filled in by MainActivity$$ARouter$$Autowired from the "params" intent extra
    @JvmField
    var params: String? = null

    override fun getLayoutID(): Int {
        return R.layout.main_activity_main
    }

    override fun initView() {
        AppManagerUtil.addSingleInstanceActivity(MainActivity::class.java, 1)
        // This must run before initSwitTab and initUpdate, because both read params, which stays
        // null until injection.
        ARouter.getInstance().inject(this)
        initDebugTool()
        activityLogic = MainActivityLogic(this)
        activityLogic?.initFragment()
        activityLogic?.initSwitTab(params)
        // Created before initUpdate because the update observer reaches dialogs only through this
        // nullable field.
        dialogLogic = DialogManager(this, mViewModel)
        initUpdate()
        obserLoginNotify()
    }

    override fun initViewModel(): MainViewModel {
        return MainViewModel()
    }

    private fun obserLoginNotify() {
        // Every post under UPDATE_DIALOG_KEY records an update-dialog track while this activity's
        // lifecycle is active.
        LiveDataBus.get().with<Any>(UPDATE_DIALOG_KEY).observe(this, Observer<Any> {
            mViewModel.updateDialogTrack()
        })
        //处理推送
        PushLogicHelper.wrapLogic(intent)
    }

    private fun initUpdate() {
        // Screens opened with params skip the update check.
        if (!TextUtils.isEmpty(params)) return
        // A null LiveData from appUpdate means nothing is observed.
        mViewModel.appUpdate()?.observe(this, Observer { dataWrapper ->
            when {
                dataWrapper == null -> {
                }

                dataWrapper.isSuccess -> {
                    val data = dataWrapper.data
                    // A state equal to UPDATE_YES_OR (2) opens dialog 0. Any other state passes
                    // the data, serialized to JSON, to checkNewApp.
                    if (data != null && data.state == UPDATE_YES_OR) {
                        dialogLogic?.initDialog(0)

                    } else {
                        UpdateAppHelp.checkNewApp(this, Gson().toJson(dataWrapper.data), object : MilddlewareCallback<Boolean> {
                            override fun onResult(data: Boolean) {

                            }

                            override fun onFail() {

                            }
                        })
                    }


                }
                else -> {
                    // A result that is not a success also opens dialog 0.
                    dialogLogic?.initDialog(0)
                }
            }
        })
    }

    /**
     * Holds the time of the last back press that showed the toast. It starts at 0, so the first
     * press always shows the toast.
     */
    private var exitTime: Long = 0
    private fun initDebugTool() {
        val debugService = DebugToolProvider.getDebugService()
        // Developer options are added only when UrlUtils.type is not 3.
        if (UrlUtils.type != 3) {
            debugService.initDebugTool(this)
            debugService.addDevOption("测试支付支付宝") {
                RouterSdk.getInstance().navigation("dsl://pay/toPay?payOrderId=5675253202342354944&orderNumber=122112&orderInfo=云南白药10件&targetUrl=233")
            }

            debugService.addDevOption("web页面") {
                RouterSdk.getInstance().navigationWeb("/web/webview", "https://shop.example/#/addcustomer")
            }

        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            // With a toast at time t, a second press at t+1500 closes all activities, while a
            // press at t+2500 shows the toast again and resets exitTime.
            if (System.currentTimeMillis() - exitTime > (2000)) {
                Toast.makeText(this, R.string.main_exit_app, Toast.LENGTH_SHORT).show()
                exitTime = System.currentTimeMillis()
            } else {
                AppManagerUtil.finishAllActivity()
            }
            // Returning true consumes the back press, so the default handling never finishes this
            // activity.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun hasToolBar(): Boolean {
        return false
    }

    var activityLogic: MainActivityLogic? = null
    var dialogLogic: DialogManager? = null

    /**
     * Tab switches are always tracked, but the dialog reaction to a tab click happens only when
     * params is empty.
     */
    override fun getCurrentItem(previousPosition: Int) {
        mViewModel?.trackForSwitchTab(previousPosition)

        if (!TextUtils.isEmpty(params)) return
        dialogLogic?.tabClick(previousPosition)
    }

}
