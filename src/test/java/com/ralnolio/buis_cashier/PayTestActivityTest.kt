/*
 * Feeds the pay test screen with payment data and checks each SDK's answer by the toast it shows.
 * payWithAlipay fills the Alipay order string and taps its button. Without shadows the SDK answers
 * unpaid, while the PaidAlipay shadow makes PayTask.payV2 return status 9000 with the order's
 * out_trade_no. The WeChat part fills six request fields, checks that the PayReq sent carries
 * them, then builds the WXPayEntryActivity that was started to deliver the answer.
 */
package com.ralnolio.buis_cashier

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.alipay.sdk.app.PayTask
import com.tc.yjk.AppTestRunner
import com.tc.yjk.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WeChatApp
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast

/** The pay test screen with pay data of the forms the server's createPayOrder gives. */
@RunWith(AppTestRunner::class)
class PayTestActivityTest {

    /**
     * Polls for up to 10 s and idles the main looper so the pay callbacks posted to it can run; on
     * failure the message names the last toast seen.
     */
    private fun toastBecomes(text: String) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (text == ShadowToast.getTextOfLatestToast()) return
            Thread.sleep(10)
        }
        fail("no toast \"$text\", last: " + ShadowToast.getTextOfLatestToast())
    }

    private fun payWithAlipay(): PayTestActivity {
        val screen = Robolectric.buildActivity(PayTestActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.ed_ali)
                .setText("app_id=stub-alipay&method=alipay.trade.app.pay&out_trade_no=PAY1&total_amount=91.30&subject=x&sign=s")
        screen.findViewById<View>(R.id.btn_alipay).performClick()
        return screen
    }

    @Test
    fun theScreenSendsItsOrderStringToAlipayAndShowsTheUnpaidAnswer() {
        payWithAlipay()
        toastBecomes("onPayCancel")
    }

    /** Alipay as if the order were paid: test code only. */
    @Implements(PayTask::class)
    class PaidAlipay {
        /**
         * The signature matches PayTask.payV2, so Robolectric calls this instead and the map comes
         * back at once with status 9000.
         */
        @Implementation
        fun payV2(orderInfo: String?, showPayLoading: Boolean): Map<String, String> =
            mapOf("resultStatus" to "9000", "result" to "{\"out_trade_no\":\"PAY1\"}", "memo" to "")
    }

    @Test
    @Config(shadows = [PaidAlipay::class], instrumentedPackages = ["com.alipay.sdk"])
    fun theScreenSendsItsFieldsToWeChatWhichAnswersUnpaidWhileAPaidAlipayOrderIsASuccess() {
        val screen = payWithAlipay()
        toastBecomes("onPaySuccess")

        // Each pair is an input field and the text typed into it.
        val fields = listOf(R.id.ed_appId to "wx-stub-app", R.id.ed_partnerId to "stub-partner", R.id.ed_prepayId to "PAY2",
                R.id.ed_nonceStr to "n0", R.id.ed_timeStamp to "1700000000", R.id.ed_sign to "S1")
        for ((id, text) in fields) screen.findViewById<EditText>(id).setText(text)
        screen.findViewById<View>(R.id.btn_pay).performClick()
        val req = WeChatApp.received().last() as PayReq
        // The field list and the request getters are compared pairwise, in the same order.
        assertEquals(fields.map { it.second }, listOf(req.appId, req.partnerId, req.prepayId, req.nonceStr, req.timeStamp, req.sign))

        // WeChat's answer comes back as the app's WXPayEntryActivity
        val answer = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WXPayEntryActivity::class.java.name, answer.component!!.className)
        Robolectric.buildActivity(WXPayEntryActivity::class.java, answer).setup()
        // WeChat answers unpaid, so the toast changes from onPaySuccess to onPayCancel.
        toastBecomes("onPayCancel")
    }
}
