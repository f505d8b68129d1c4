/*
 * Explains why real-person verification failed. ARouter injects a JSON string into params.
 * initView reads its errorType, and for type 2 also a URL-encoded errorMsg, and uses it to pick
 * the headline and hint texts. The back key reports the failure through VerifyFun before closing,
 * while tvGoMine only finishes.
 */
package com.vellalor.profile.ui

import com.alibaba.android.arouter.facade.annotation.Route
import android.net.Uri
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.vellalor.core.base.ui.activity.MvvmActivity
import com.vellalor.profile.R
import com.vellalor.profile.router.ProfileRouterUrl
import com.vellalor.profile.viewmodel.ProfileViewModel
import com.ralnolio.interface_profile.VerifyFun
import org.json.JSONObject

@Route(path = ProfileRouterUrl.SWITCH_CERTIFICATION_FAIL)
class CertificationFailActivity : MvvmActivity<ProfileViewModel>() {
    @JvmField
    var params: String? = null
    var errorType = 0
    var errorMsg = ""

    override fun initViewModel(): ProfileViewModel {
        return ProfileViewModel()
    }

    override fun getLayoutID(): Int {
        return R.layout.profile_certification_fail_activity
    }

    override fun isStatusBarTopPadding(): Boolean {
        return true
    }

    override fun initView() {
        // This must run before params is read below; without it params stays null and the page
        // always shows type 0.
        ARouter.getInstance().inject(this)
        setTitle("实人认证")
        val params = this.params
        if (params.isNullOrEmpty()) {
            errorType = 0
        } else {
            // Example: {"errorType":1} sets type 1 and never reads errorMsg. Non-JSON input or a
            // missing errorType makes JSONObject or getInt throw.
            val json = JSONObject(params)
            errorType = json.getInt("errorType")
            if (errorType == 2) {
                // Uri.decode turns percent escapes back into characters, e.g. %20 into a space.
                errorMsg = Uri.decode(json.getString("errorMsg"))
            }
        }
        // Any errorType other than 0, 1 or 2 matches no branch, so the layout's own texts remain.
        when (errorType) {
            0 -> {
                findViewById<TextView>(R.id.tvMsg).setText("实人认证失败")
                findViewById<TextView>(R.id.tvMsgTip).setText("多次认证不过，请联系客服 4000000000")
            }
            1 -> {
                findViewById<TextView>(R.id.tvMsg).setText("在线实人认证仅支持二代身份证，请使用身份证进行认证")
                findViewById<TextView>(R.id.tvMsgTip).setText("如您只有护照，请联系 4000000000 进行人工核实")
            }
            2 -> {
                findViewById<TextView>(R.id.tvMsg).setText(errorMsg)
                findViewById<TextView>(R.id.tvMsgTip).setText("如果需要更换手机号，请联系4000000000调整")
            }
        }

        findViewById<TextView>(R.id.tvGoMine).setOnClickListener {
            finish()
        }

    }

    // 点击返回不进行实人认证 业务方进行处理 实人认证失败
    override fun onBackPressed() {
        VerifyFun.doVerifyFail()
        super.onBackPressed()
    }
}
