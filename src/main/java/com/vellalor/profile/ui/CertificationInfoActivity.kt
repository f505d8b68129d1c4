/*
 * Shows the user's completed real-name verification. After ARouter fills params, initView reads
 * idType and then calls getUserInfo. getUserInfo fetches the user settings from ProfileViewModel
 * and fills the ID type label, ID number, real name and completion time. idType has to be set
 * before the observer fires, because it picks which label and number format are shown.
 */
package com.vellalor.profile.ui

import com.alibaba.android.arouter.facade.annotation.Route
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.vellalor.core.base.ui.activity.MvvmActivity
import com.vellalor.profile.ProfileManager
import com.vellalor.profile.R
import com.vellalor.profile.router.ProfileRouterUrl
import com.vellalor.profile.viewmodel.ProfileViewModel
import com.vellalor.util.DateUtils
import kotlinx.android.synthetic.main.profile_certification_info_activity.*
import org.json.JSONObject

@Route(path = ProfileRouterUrl.SWITCH_CERTIFICATION_INFO)
class CertificationInfoActivity : MvvmActivity<ProfileViewModel>() {

    override fun initViewModel() = ProfileViewModel()

    @JvmField
    var params: String? = null

    var idType = 1

    override fun getLayoutID() = R.layout.profile_certification_info_activity

    override fun initView() {
        ARouter.getInstance().inject(this)
        setTitle("实名认证")

        // A null or empty params gives type 1. Any other value must be JSON with an integer
        // "idType", or JSONObject or getInt throws.
        idType = if (params.isNullOrEmpty()) {
            1
        } else {
            JSONObject(params).getInt("idType")
        }

        getUserInfo()
    }

    private fun getUserInfo() {
        showProgress()
        mViewModel.getUserSetting().observe(this, Observer {
            dismissProgress()
            // A null or failed response only hides the progress indicator. An idType other than 1
            // or 2 leaves the ID label and number untouched, but the name and tip are still set.
            if (it != null && it.isSuccess) {
                if (idType == 1) {
                    tvIDName.text = "身份证"
                    // Type 1 passes the number through ProfileManager.toIDNum, while type 2 shows
                    // idNo as it is.
                    tvID.text =
                        ProfileManager.toIDNum(it.data?.idNo)
                } else if (idType == 2) {
                    tvIDName.text = "护照"
                    tvID.text = it.data?.idNo
                }
                tvName.text = it.data?.realName
                tvTip.text =
                    "您已于 ${it.data?.authTime?.let { time -> DateUtils.getDateFull(time.toLong()) }} 完成实名认证"
            }
        })
    }

    override fun isStatusBarTopPadding() = true
}
