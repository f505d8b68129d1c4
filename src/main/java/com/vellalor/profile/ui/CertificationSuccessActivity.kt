/*
 * Shows a verification success screen. ARouter injects params, initView reads an isWhite flag from
 * it to pick between two titles, and the button opens the profile tab through RouterSdk. Leaving
 * with the back button calls VerifyFun.doVerifySuccess before the activity closes.
 */
package com.vellalor.profile.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.vellalor.core.base.ui.activity.MvvmActivity
import com.vellalor.profile.R
import com.vellalor.profile.router.ProfileRouterUrl
import com.vellalor.profile.viewmodel.ProfileViewModel
import com.vellalor.router.RouterSdk
import com.tc.yjk.StatisticHelper
import com.ralnolio.interface_profile.VerifyFun
import kotlinx.android.synthetic.main.profile_certification_success_activity.*
import org.json.JSONObject

@Route(path = ProfileRouterUrl.SWITCH_CERTIFICATION_SUCCESS)
class CertificationSuccessActivity : MvvmActivity<ProfileViewModel>() {

    override fun initViewModel() = ProfileViewModel()

    @JvmField
    var params: String? = null

    var isWhite = false

    override fun getLayoutID() = R.layout.profile_certification_success_activity

    override fun initView() {
        ARouter.getInstance().inject(this)
        isWhite = if (params.isNullOrEmpty()) {
            false
        } else {
            // getString throws if "isWhite" is missing. toBoolean is true only for "true" in any
            // letter case, so any other text gives false.
            JSONObject(params).getString("isWhite").toBoolean()
        }

        setTitle(if (isWhite) "实名校验" else "实人认证")
        tvGoMine.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            // 跳转到“我的”标签页
            RouterSdk.getInstance().navigation("dsl://main/tab?item=profile")
        }
    }

    override fun isStatusBarTopPadding() = true

    override fun onBackPressed() {
        // This runs before super so the callback happens before the activity finishes. Only the
        // back path calls it; the tvGoMine button does not.
        VerifyFun.doVerifySuccess()
        super.onBackPressed()
    }
}
