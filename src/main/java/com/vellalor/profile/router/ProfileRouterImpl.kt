/*
 * Exposes the profile module to ARouter as a ProfileService. It supplies MineFragment as the
 * module's fragment. For an H5 verification request, it opens the certification-account page
 * tagged from=h5, then hands the caller's callback to VerifyFun.
 */
package com.vellalor.profile.router

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import androidx.fragment.app.Fragment
import com.vellalor.profile.MineFragment
import com.vellalor.router.RouterSdk
import com.ralnolio.interface_profile.IVerifyCallback
import com.ralnolio.interface_profile.ProfileService
import com.ralnolio.interface_profile.VerifyFun

/**
 * This path comes from the interface module's ProfileRouterUrl, not from the same-named object in
 * this package.
 */
@Route(path = com.ralnolio.interface_profile.ProfileRouterUrl.PERSONAL_TOOL_URL)
class ProfileRouterImpl : ProfileService {
    override fun init(context: Context) {

    }

    override fun initFragment(): Fragment {
        return MineFragment()
    }

    override fun goVerifyFromH5(context: Context, callback: IVerifyCallback) {
        RouterSdk.getInstance().navigation(ProfileRouterUrl.SWITCH_CERTIFICATION_ACCOUNT + "?from=h5")
        VerifyFun.doLoginConsumer(callback)
    }
}
