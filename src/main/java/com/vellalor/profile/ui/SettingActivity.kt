/*
 * Builds the settings screen: the app version, plus a log-out button and an account-cancel row
 * that only signed-in users see. initView fills the views from the current login state and then
 * wires the click handlers. Each handler reports the tap to StatisticHelper, then opens a routed
 * or web page. Logging out sends a request through the view model, ends the local and chat
 * sessions, broadcasts the change and closes the screen.
 */
package com.vellalor.profile.ui

import com.alibaba.android.arouter.facade.annotation.Route
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.vellalor.core.base.jetpack.DataWrapper
import com.vellalor.core.base.jetpack.LiveDataBus
import com.vellalor.core.base.ui.activity.MvvmActivity
import com.vellalor.net.url.UrlUtils
import com.vellalor.profile.R
import com.vellalor.profile.router.ProfileRouterUrl
import com.vellalor.profile.model.LogoinOutBean
import com.vellalor.profile.viewmodel.ProfileViewModel
import com.vellalor.router.RouterSdk
import com.vellalor.ui.roundview.RoundTextView
import com.vellalor.util.AppUtils
import com.tc.yjk.StatisticHelper
import com.ralnolio.interface_inquery.router.IMChatProvider
import com.ralnolio.interface_login.LoginRouter
import com.ralnolio.interface_login.LoginService

@Route(path = ProfileRouterUrl.SWITCH_PROFILE_SETTING_URL)
class SettingActivity : MvvmActivity<ProfileViewModel>() {
    override fun getLayoutID(): Int {
        return R.layout.profile_activity_setting
    }

    override fun initView() {
        title = "设置"
        updateView()
        initListener()
    }

    /**
     * Login state is read at call time, so this must rerun whenever it changes, as the
     * login-success callback does. For example, a guest sees neither the log-out button nor the
     * cancel row.
     */
    fun updateView() {
        val v = findViewById<TextView>(R.id.app_version)
        v.text = "版本 v" + AppUtils.getVersionName()
        val button = findViewById<RoundTextView>(R.id.rtv_login_out)
        button.visibility = if (LoginRouter.getLoginService().isLogin) View.VISIBLE else View.GONE
        val rl_cancel_account = findViewById<RelativeLayout>(R.id.rl_cancel_account)
        rl_cancel_account.visibility = if (LoginRouter.getLoginService().isLogin) View.VISIBLE else View.GONE
    }

    private fun initListener() {
        findViewById<RelativeLayout>(R.id.rl_account_setting).setOnClickListener {
            StatisticHelper.viewOnClick(it)
            // A guest must sign in before the account page opens. If they cancel, nothing is
            // opened and the screen is left as it is.
            LoginRouter.getLoginService().doLoginFun(context, object : LoginService.ILoginCallBack {
                override fun onLoginSuccess() {
                    // Refreshing before navigating means the sign-in-only views are already shown
                    // when the user comes back.
                    updateView()
                    RouterSdk.getInstance().navigation("/mine/acsetting")
                }

                override fun onLoginCancel() {}
            })
        }

        //地址管理
        findViewById<RelativeLayout>(R.id.rl_address_manager).setOnClickListener {
            StatisticHelper.viewOnClick(it)
        }

        //用户协议
        findViewById<RelativeLayout>(R.id.rl_user_protocol).setOnClickListener {
            StatisticHelper.viewOnClick(it)
            // Both protocol rows use the same web route and differ only in the type query added to
            // the base URL.
            RouterSdk.getInstance().navigationWeb(
                "/web/webview",
                UrlUtils.getWebReferUrl() + "?type=6"
            )
        }

        //隐私协议
        findViewById<RelativeLayout>(R.id.rl_privacy_protocol).setOnClickListener {
            StatisticHelper.viewOnClick(it)
            RouterSdk.getInstance().navigationWeb(
                "/web/webview",
                UrlUtils.getWebReferUrl() + "?type=7"
            )
        }

        //注销
        findViewById<RelativeLayout>(R.id.rl_cancel_account).setOnClickListener {
            StatisticHelper.viewOnClick(it)
            RouterSdk.getInstance().navigation("/mine/accancel")
        }

        findViewById<RoundTextView>(R.id.rtv_login_out).setOnClickListener {
            StatisticHelper.viewOnClick(it)
            val map: MutableMap<String, Any> = LinkedHashMap()
            mViewModel.loginOut(map)?.observe(this, Observer<DataWrapper<LogoinOutBean>> {
                it?.status
            })
            // The local session is cleared straight after the request starts, without waiting for
            // its result.
            LoginRouter.getLoginService().loginOut(this)
            IMChatProvider.getInQueryService().logout()
            // Screens listening on this bus key can refresh their login-dependent views.
            LiveDataBus.get().with<Any>("KEY_LOGIN_UPDATE")
                .postValue("KEY_LOGIN_UPDATE_VALUE")
            finish()
        }
    }

    override fun initViewModel(): ProfileViewModel? {
        return ProfileViewModel()
    }

    override fun isStatusBarTopPadding(): Boolean {
        return true
    }
}
