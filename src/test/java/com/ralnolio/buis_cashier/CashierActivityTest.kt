/*
 * Drives the cashier screen end to end under Robolectric. A web page's bridge call ui.orderPay
 * opens the cashier for the seed's order, and the tests read its order fields, its three
 * pay-method rows and its countdown, and follow each way out. The helpers keep the WebviewActivity
 * in page, so tests can check that paying or leaving also finishes that page and opens targetUrl
 * or cancelUrl. Work that finishes later is awaited with until, which spins the main looper. Timer
 * work is pushed forward with idleFor on the looper's clock.
 */
package com.ralnolio.buis_cashier

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.fendatec.WebviewActivity
import com.ralnolio.interface_cashier.router.PayProvider
import com.tc.yjk.AppTestRunner
import com.tc.yjk.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WeChatApp
import com.vellalor.profile.Profiles
import com.vellalor.router.RouterSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import wendu.dsbridge.DWebView
import java.net.URLDecoder
import java.time.Duration

/** The seed's unpaid order 5675253202342354944 (user 10001): 2 × 15.80 + 3 × 19.90. */
@RunWith(AppTestRunner::class)
class CashierActivityTest {
    private val order = "5675253202342354944"
    private val detail = "http://127.0.0.1/h5/mall/#/orderDetail?orderNumber=122112"
    private val cancel = "http://127.0.0.1/h5/mall/#/orderList?status=1"
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var page: WebviewActivity

    /**
     * Polls for up to 10 s of wall time and idles the main looper each round so that posted work,
     * including network answers delivered to it, can run; it fails if what never turns true.
     */
    private fun until(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (what()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    private fun rows(cashier: Activity) = cashier.findViewById<LinearLayout>(R.id.ll_container)
    private fun row(cashier: Activity, i: Int) = rows(cashier).getChildAt(i)
    /**
     * A row counts as chosen when its iv_pay drawable was created from cashier_selecte, as the
     * drawable's shadow records its resource id.
     */
    private fun chosen(cashier: Activity, i: Int) =
        shadowOf(row(cashier, i).findViewById<ImageButton>(R.id.iv_pay).drawable).createdFromResId == R.drawable.cashier_selecte

    /** Opens a web page, which opens the cashier by its orderPay as the page's script calls it; waits for the merchants. */
    private fun openFromWebPage(): CashierActivity {
        // Routes to the web view with detail as its url, then builds the started intent into a
        // live WebviewActivity kept in page.
        RouterSdk.getInstance().navigationWeb("dsl:///web/webview", detail)
        page = Robolectric.buildActivity(WebviewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The DWebView is the container's first child. Calling its registered bridge runs
        // ui.orderPay as the page's script would, with payNo as the order, orderNumber and
        // orderInfo for display, and targetUrl and cancelUrl as the later destinations.
        val web = page.findViewById<ViewGroup>(com.vellalor.sweb.R.id.container).getChildAt(0) as DWebView
        (shadowOf(web).getJavascriptInterface(DWebView.BRIDGE_NAME) as DWebView.Bridge).call("ui.orderPay",
                "{\"orderId\":{\"payNo\":\"$order\",\"orderNumber\":\"122112\",\"orderInfo\":\"感冒灵颗粒等5件\"}," +
                        "\"targetUrl\":\"$detail\",\"cancelUrl\":\"$cancel\"}", null)
        // The bridge call starts the cashier, and shown builds it and waits for its rows.
        return shown(shadowOf(app).nextStartedActivity)
    }

    /** Signs the seed's user 10001 in through the app's one-click login. */
    private fun signIn() {
        Profiles.signIn(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), "13800000001")
    }

    /** The web page the app opened next. */
    private fun nextPage(): String {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WebviewActivity::class.java.name, intent.component!!.className)
        // The url extra arrives URL-encoded, so it is decoded before it is compared with detail or
        // cancel.
        return URLDecoder.decode(intent.getStringExtra("url"), "UTF-8")
    }

    private fun shown(intent: Intent): CashierActivity {
        val cashier = Robolectric.buildActivity(CashierActivity::class.java, intent).setup().get()
        // Three rows means the merchant list has loaded; if they never appear, until fails after
        // 10 s.
        until { rows(cashier).childCount == 3 }
        return cashier
    }

    private fun secondsLeft(cashier: Activity): Int {
        val text = cashier.findViewById<TextView>(R.id.tv_countd).text.toString()
        // matchEntire needs the whole label to be the prefix followed by mm:ss, and any other text
        // fails with that text as the message; for 29:59 the result is 29 × 60 + 59 = 1799.
        val m = Regex("支付剩余时间 (\\d\\d):(\\d\\d)").matchEntire(text) ?: throw AssertionError(text)
        return m.groupValues[1].toInt() * 60 + m.groupValues[2].toInt()
    }

    @Test
    fun theCashierShowsTheOrderItsMerchantsWithTheFirstChosenAndCountsDown() {
        val cashier = openFromWebPage()
        assertEquals("122112", cashier.findViewById<TextView>(R.id.tv_order_num).text)
        assertEquals("感冒灵颗粒等5件", cashier.findViewById<TextView>(R.id.tv_shop_num).text)
        // The seed order totals 2 × 15.80 + 3 × 19.90 = 31.60 + 59.70 = 91.30, which shows as
        // 91.3, and trim drops the padding around it.
        assertEquals("91.3", cashier.findViewById<TextView>(R.id.tv_num).text.trim())
        assertEquals(listOf("微信支付", "支付宝支付", "银联支付"),
                (0..2).map { row(cashier, it).findViewById<TextView>(R.id.tv_pap_txt).text })
        assertEquals(listOf(true, false, false), (0..2).map { chosen(cashier, it) })

        val left = secondsLeft(cashier)
        // The countdown holds at most 30 minutes (1800 s) and has not yet reached zero.
        assertTrue(left in 1..1800)
        // Moving the paused main looper's clock forward one second runs the countdown's due tick,
        // so exactly one second is lost.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(left - 1, secondsLeft(cashier))
    }

    @Test
    fun whenTheTimeRunsOutTheResultShowsFailedAndItsButtonCloses() {
        val cashier = openFromWebPage()
        // 31 minutes is more than the 1800 s the countdown can hold, so the timeout runs within
        // this idle and finishes the cashier.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31))
        assertTrue(cashier.isFinishing)
        val intent = shadowOf(cashier).nextStartedActivity
        assertEquals(PayResultActivity::class.java.name, intent.component!!.className)

        val result = Robolectric.buildActivity(PayResultActivity::class.java, intent).setup().get()
        assertEquals("支付失败", result.findViewById<TextView>(R.id.pay_tv_status).text)
        // A failed result shows no amount line.
        assertEquals(View.GONE, result.findViewById<View>(R.id.pay_tv_num).visibility)
        result.findViewById<View>(R.id.tv_pay).performClick()
        assertTrue(result.isFinishing)
    }

    @Test
    fun signedInPayingWithWeChatHandsItTheNewPaymentItsUnpaidAnswerFailsAndTheResultOpensTheCancelPage() {
        signIn()
        val cashier = openFromWebPage()
        // The count is taken before paying so that only the request made by this click is read.
        val before = WeChatApp.received().size
        cashier.findViewById<View>(R.id.tv_pay).performClick()
        until { WeChatApp.received().size > before }
        val req = WeChatApp.received().last() as PayReq // createPayOrder's WeChat request
        assertEquals("wx-stub-app", req.appId)
        // The prepayId comes from the payment the server creates and is used as the failure
        // message if it lacks the PAY prefix.
        assertTrue(req.prepayId, req.prepayId.startsWith("PAY"))

        // WeChat's unpaid answer comes back as the app's WXPayEntryActivity
        Robolectric.buildActivity(WXPayEntryActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // The unpaid answer alone closes the cashier, and the result screen it leads to is read
        // from the application's started activities.
        assertTrue(cashier.isFinishing)
        val result = Robolectric.buildActivity(PayResultActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("支付失败", result.findViewById<TextView>(R.id.pay_tv_status).text)
        result.findViewById<View>(R.id.tv_pay).performClick()
        assertTrue(result.isFinishing)
        // The result's button also finishes the web page and opens cancelUrl.
        assertTrue(page.isFinishing)
        assertEquals(cancel, nextPage())
    }

    /**
     * PaidAlipay, from the other test class, replaces PayTask.payV2 with a paid answer, and
     * instrumentedPackages lets Robolectric apply that shadow to the SDK's classes.
     */
    @Test
    @Config(shadows = [PayTestActivityTest.PaidAlipay::class], instrumentedPackages = ["com.alipay.sdk"])
    fun alipaySetToPaidByTestCodeShowsTheSuccessWithTheAmountAndTheResultOpensTheTargetPage() {
        signIn()
        val cashier = openFromWebPage()
        // Row 1 is the second merchant, picked instead of the default first one.
        row(cashier, 1).findViewById<View>(R.id.rl_pay).performClick()
        cashier.findViewById<View>(R.id.tv_pay).performClick()
        // until idles the looper until the paid answer has closed the cashier.
        until { cashier.isFinishing }
        val result = Robolectric.buildActivity(PayResultActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("支付成功", result.findViewById<TextView>(R.id.pay_tv_status).text)
        // On success the amount line shows the same 91.3 total.
        assertEquals("实付款：¥91.3", result.findViewById<TextView>(R.id.pay_tv_num).text)
        result.findViewById<View>(R.id.tv_pay).performClick()
        assertEquals(detail, nextPage())
    }

    @Test
    fun leavingAsksFirstContinueStaysAndLeaveCloses() {
        val cashier = openFromWebPage()
        // Each back press brings up the leave dialog, and idling lets its fragment transaction
        // commit so it can be found by its tag.
        fun ask(): DialogFragment {
            cashier.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            return cashier.supportFragmentManager.findFragmentByTag("PayLeaveDialog") as DialogFragment
        }
        ask().dialog!!.findViewById<View>(R.id.tv_pay_continue).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Continue removes the dialog fragment and leaves the cashier running.
        assertTrue(cashier.supportFragmentManager.findFragmentByTag("PayLeaveDialog") == null)
        assertFalse(cashier.isFinishing)

        // A second back press gives a fresh dialog, and leave closes both the cashier and the page
        // and opens cancelUrl.
        ask().dialog!!.findViewById<View>(R.id.tv_pay_leave).performClick()
        assertTrue(cashier.isFinishing)
        assertTrue(page.isFinishing)
        assertEquals(cancel, nextPage())
    }

    @Test
    fun theCashierServiceOpensTheSameCashierForAnOrderId() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Opening by order id alone, from a plain host activity, gives the same cashier with the
        // same total.
        PayProvider.getCashierService().openPayActivity(host, order)
        val cashier = shown(shadowOf(host).nextStartedActivity)
        assertEquals("91.3", cashier.findViewById<TextView>(R.id.tv_num).text.trim())
        assertFalse(cashier.isFinishing)
    }

    @Test
    fun choosingARowClearsTheOthersAndTappingTheChosenRowLeavesNoneToPayWith() {
        val cashier = openFromWebPage()
        row(cashier, 1).findViewById<View>(R.id.rl_pay).performClick()
        assertEquals(listOf(false, true, false), (0..2).map { chosen(cashier, it) })

        // Tapping the chosen row again unselects it and leaves no row chosen, so paying then only
        // shows a toast asking for a method.
        row(cashier, 1).findViewById<View>(R.id.rl_pay).performClick()
        assertEquals(listOf(false, false, false), (0..2).map { chosen(cashier, it) })
        cashier.findViewById<View>(R.id.tv_pay).performClick()
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast())
    }
}
