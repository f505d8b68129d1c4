/*
 * Builds request parameter maps for phone-code and WeChat login, and turns a TextView into an
 * agreement sentence with two tappable titles. Each wrap method returns a new map, and
 * regLoginType records which credential the map carries. initProtocol finds each title in the
 * composed sentence with indexOf and covers exactly that range with a ClickableSpan. Only after
 * both spans are attached does it set the text and the movement method.
 */
package com.vellalor.login.helper

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.vellalor.core.base.BaseApplication
import com.vellalor.itrack.router.TrackProvider
import com.vellalor.net.url.UrlUtils
import com.vellalor.router.RouterSdk
import com.tc.yjk.StatisticHelper

object LogicHelper {
    /**
     * Each call returns a new mutable map, so a caller can add entries without touching other
     * requests.
     */
    fun wrapLogic(phone: String, validCode: String): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        map["mobile"] = phone
        map["validCode"] = validCode
        map["regLoginType"] = "Mobile"
        return map
    }

    /**
     * The code goes under encryptedData unchanged, and no mobile key is set.
     */
    fun wrapWxLogic(code: String): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        map["encryptedData"] = code
        map["regLoginType"] = "Wechat"
        return map
    }

    fun initProtocol(tv_protocol: TextView) {

        val termsOfService = "《用户服务协议》"
        val privacyPolicy = "《隐私政策》"

        // Span offsets come from indexOf on this sentence, so each title must appear in it exactly
        // as its constant reads; a missing title would give -1 and make setSpan throw.
        val ss = SpannableString("我已阅读并同意${termsOfService}以及${privacyPolicy}")
        // Base color for the plain words; the spans override it for the titles.
        tv_protocol.setTextColor(Color.parseColor("#9A9FA8"))

        // Tapping the first title records the click, opens the web route with type=6, then logs
        // the event.
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                StatisticHelper.viewOnClick(widget)
                RouterSdk.getInstance()
                    .navigationWeb(
                        "/web/webview",
                        UrlUtils.getWebReferUrl() + "?type=6"
                    )
                TrackProvider.getDebugService().onCommonEvent(
                    "APP_LOGIN",
                    "clickUserAgreement",
                    "CLICK"
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Calling super first keeps the default link paint; only the color and underline
                // are then changed.
                ds.color = Color.parseColor("#01C880")
                ds.isUnderlineText = false
            }
        }, ss.indexOf(termsOfService), ss.indexOf(termsOfService) + termsOfService.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Same as the first span, but it logs before navigating and passes type=7.
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                StatisticHelper.viewOnClick(widget)
                TrackProvider.getDebugService()
                    .onCommonEvent("APP_LOGIN", "clickPrivacyPolicy", "CLICK")
                RouterSdk.getInstance()
                    .navigationWeb(
                        "/web/webview",
                        UrlUtils.getWebReferUrl() + "?type=7"
                    )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#01C880")
                ds.isUnderlineText = false
            }
        }, ss.indexOf(privacyPolicy), ss.indexOf(privacyPolicy) + privacyPolicy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_protocol.text = ss
        // Without this movement method the TextView does not pass taps to its ClickableSpans.
        tv_protocol.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight stops a tapped title from showing a colored background.
        tv_protocol.highlightColor = BaseApplication.getApplication().resources
            .getColor(android.R.color.transparent)
    }
}
