package com.ralnolio.buis_cashier

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ralnolio.interface_cashier.router.PayProvider
import com.tc.yjk.AppTestRunner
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
import org.robolectric.shadows.ShadowToast
import java.io.Serializable
import java.net.URLEncoder
import java.time.Duration

/** The seed's unpaid order 5675253202342354944 (user 10001): 2 × 15.80 + 3 × 19.90. */
@RunWith(AppTestRunner::class)
class CashierActivityTest {
    private val order = "5675253202342354944"
    private val detail = "http://127.0.0.1/h5/mall/#/orderDetail?orderNumber=122112"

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
    private fun chosen(cashier: Activity, i: Int) =
        shadowOf(row(cashier, i).findViewById<ImageButton>(R.id.iv_pay).drawable).createdFromResId == R.drawable.cashier_selecte

    /** Opens the cashier as a web page's orderPay does, and waits for its merchants. */
    private fun openFromWebPage(): CashierActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val enc = URLEncoder.encode(detail, "UTF-8")
        RouterSdk.getInstance().navigation(host, "dsl://pay/toPay?payOrderId=$order&orderNumber=122112" +
                "&orderInfo=感冒灵颗粒等5件&targetUrl=$enc&cancelUrl=$enc", -1)
        return shown(shadowOf(host).nextStartedActivity)
    }

    private fun shown(intent: Intent): CashierActivity {
        val cashier = Robolectric.buildActivity(CashierActivity::class.java, intent).setup().get()
        until { rows(cashier).childCount == 3 }
        return cashier
    }

    private fun secondsLeft(cashier: Activity): Int {
        val text = cashier.findViewById<TextView>(R.id.tv_countd).text.toString()
        val m = Regex("支付剩余时间 (\\d\\d):(\\d\\d)").matchEntire(text) ?: throw AssertionError(text)
        return m.groupValues[1].toInt() * 60 + m.groupValues[2].toInt()
    }

    @Test
    fun theCashierShowsTheOrderItsMerchantsWithTheFirstChosenAndCountsDown() {
        val cashier = openFromWebPage()
        assertEquals("122112", cashier.findViewById<TextView>(R.id.tv_order_num).text)
        assertEquals("感冒灵颗粒等5件", cashier.findViewById<TextView>(R.id.tv_shop_num).text)
        assertEquals("91.3", cashier.findViewById<TextView>(R.id.tv_num).text.trim())
        assertEquals(listOf("微信支付", "支付宝支付", "银联支付"),
                (0..2).map { row(cashier, it).findViewById<TextView>(R.id.tv_pap_txt).text })
        assertEquals(listOf(true, false, false), (0..2).map { chosen(cashier, it) })

        val left = secondsLeft(cashier)
        assertTrue(left in 1..1800)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(left - 1, secondsLeft(cashier))
    }

    @Test
    fun whenTheTimeRunsOutTheResultShowsFailedAndItsButtonCloses() {
        val cashier = openFromWebPage()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31))
        assertTrue(cashier.isFinishing)
        val intent = shadowOf(cashier).nextStartedActivity
        assertEquals(PayResultActivity::class.java.name, intent.component!!.className)

        val result = Robolectric.buildActivity(PayResultActivity::class.java, intent).setup().get()
        assertEquals("支付失败", result.findViewById<TextView>(R.id.pay_tv_status).text)
        assertEquals(View.GONE, result.findViewById<View>(R.id.pay_tv_num).visibility)
        result.findViewById<View>(R.id.tv_pay).performClick()
        assertTrue(result.isFinishing)
    }

    @Test
    fun aPaidResultShowsTheAmountPaid() {
        // as the cashier's onPaySuccess starts it
        val intent = Intent(RuntimeEnvironment.getApplication(), PayResultActivity::class.java)
                .putExtra("ACTIVITY_DATA_TYPE2", detail).putExtra("ACTIVITY_DATA", 2).putExtra("ACTIVITY_DATA_TYPE", 91.3f as Serializable)
        val result = Robolectric.buildActivity(PayResultActivity::class.java, intent).setup().get()
        assertEquals("支付成功", result.findViewById<TextView>(R.id.pay_tv_status).text)
        assertEquals("实付款：¥91.3", result.findViewById<TextView>(R.id.pay_tv_num).text)
    }

    @Test
    fun leavingAsksFirstContinueStaysAndLeaveCloses() {
        val cashier = openFromWebPage()
        fun ask(): DialogFragment {
            cashier.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            return cashier.supportFragmentManager.findFragmentByTag("PayLeaveDialog") as DialogFragment
        }
        ask().dialog!!.findViewById<View>(R.id.tv_pay_continue).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(cashier.supportFragmentManager.findFragmentByTag("PayLeaveDialog") == null)
        assertFalse(cashier.isFinishing)

        ask().dialog!!.findViewById<View>(R.id.tv_pay_leave).performClick()
        assertTrue(cashier.isFinishing)
    }

    @Test
    fun theCashierServiceOpensTheSameCashierForAnOrderId() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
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

        row(cashier, 1).findViewById<View>(R.id.rl_pay).performClick()
        assertEquals(listOf(false, false, false), (0..2).map { chosen(cashier, it) })
        cashier.findViewById<View>(R.id.tv_pay).performClick()
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast())
    }
}
