/*
 * Shows the account-cancellation page. A warning text is shown with its leading bracketed label in
 * bold. The back button closes the page, and the cancel button opens a centred CancelAccountDialog
 * that cannot be dismissed by tapping outside it.
 */
package com.vellalor.profile.ui

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.Gravity
import android.widget.TextView
import com.vellalor.core.base.ui.activity.BaseActivity
import com.vellalor.profile.R
import com.vellalor.profile.router.ProfileRouterUrl
import com.vellalor.profile.widget.CancelAccountDialog
import com.vellalor.ui.roundview.RoundTextView

@Route(path = ProfileRouterUrl.SWITCH_CANCEL_ACCOUNT)
class CancelAccountActivity : BaseActivity() {

    var tip: String = "【温馨提示】注销后，您与医生的交流记录将丢失！注销后，您上传的病例资料将丢失！注销后，账户余额等资产权益将丢失！"

    override fun getLayoutID(): Int {
        return R.layout.profile_activity_cancel_account
    }

    override fun isStatusBarTopPadding(): Boolean {
        return true
    }

    override fun initView() {
        setTitle("账号注销")
        val builder = SpannableString(tip)
        // Indices 0 to 6 span exactly the six characters of 【温馨提示】, so only that label is bold;
        // editing the prefix of tip means editing the 6 as well.
        builder.setSpan(StyleSpan(Typeface.BOLD), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // append keeps any text the layout already set in tvCancelTip and adds the styled string
        // after it.
        findViewById<TextView>(R.id.tvCancelTip).append(builder)

        initListener()

    }

    private fun initListener() {
        findViewById<TextView>(R.id.rtGoback).setOnClickListener {
            finish()
        }
        findViewById<RoundTextView>(R.id.rtvCancelAccount).setOnClickListener {
            // 注销dialog
            val outDialog = CancelAccountDialog()
            // Every setter runs before show(supportFragmentManager), so the settings are in place
            // when the dialog first appears.
            outDialog.setOutCancel(false)
            outDialog.setMargin(25)
            outDialog.setGravity(Gravity.CENTER)
            outDialog.show(supportFragmentManager)
        }
    }
}
