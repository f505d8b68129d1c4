package com.ralnolio.buis_cashier

import android.os.Looper
import android.widget.EditText
import com.alipay.sdk.app.PayTask
import com.tc.yjk.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class PayTestActivityTest {
    private val aliOrder = "app_id=stub-alipay&method=alipay.trade.app.pay&out_trade_no=PAY1&total_amount=91.30&subject=x&sign=s"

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
        screen.findViewById<EditText>(R.id.ed_ali).setText(aliOrder)
        screen.findViewById<android.view.View>(R.id.btn_alipay).performClick()
        return screen
    }

    @Test
    fun theScreenSendsItsFieldsToThePayManagerAndShowsTheUnpaidAnswers() {
        val screen = payWithAlipay()
        toastBecomes("onPayCancel")

        // WeChat: no WeChat app on this device
        for ((id, text) in listOf(R.id.ed_appId to "wx-stub-app", R.id.ed_partnerId to "stub-partner", R.id.ed_prepayId to "PAY1",
                R.id.ed_nonceStr to "n", R.id.ed_timeStamp to "1700000000", R.id.ed_sign to "S")) {
            screen.findViewById<EditText>(id).setText(text)
        }
        screen.findViewById<android.view.View>(R.id.btn_pay).performClick()
        toastBecomes("onPayError")
    }

    /** Alipay as if the order were paid: test code only. */
    @Implements(PayTask::class)
    class PaidAlipay {
        @Implementation
        fun payV2(orderInfo: String?, showPayLoading: Boolean): Map<String, String> =
            mapOf("resultStatus" to "9000", "result" to "{\"out_trade_no\":\"PAY1\"}", "memo" to "")
    }

    @Test
    @Config(shadows = [PaidAlipay::class], instrumentedPackages = ["com.alipay.sdk"])
    fun aPaidAnswerIsASuccess() {
        payWithAlipay()
        toastBecomes("onPaySuccess")
    }
}
