/*
 * A test screen that collects payment parameters from text fields and hands them to PayManager:
 * one button calls toWxPay with six fields, and the other calls toAliPay with one. Both buttons
 * follow the same listener pattern. Each records the click with StatisticHelper, starts the
 * payment, and answers every result callback with a toast naming that callback. Each method wraps
 * its body in a timer that prints to standard output when the body ran longer than 500 ms.
 */
package com.ralnolio.buis_cashier

import android.view.View
import com.vellalor.core.base.ui.activity.MvvmActivity
import com.vellalor.util.ToastUtils
import com.tc.yjk.StatisticHelper
import com.ralnolio.buis_cashier.viewmodel.CashierViewModel
import com.ralnolio.buis_pay.PayManager
import kotlinx.android.synthetic.main.cashier_paytest_activity.*

class PayTestActivity : MvvmActivity<CashierViewModel>() {


    // Returns the view model built by createViewModel. This method and
    // createViewModel both print under the initViewModel tag, so one slow construction can print
    // two lines.
    override fun initViewModel(): CashierViewModel {
        // The elapsed time is the difference of two wall-clock readings in milliseconds. A body
        // taking 620 ms prints "(620ms)", while exactly 500 ms prints nothing because the test is
        // strictly greater than. The same pattern recurs in the methods below.
        val sTimestamp = System.currentTimeMillis()
        val viewModel: CashierViewModel = createViewModel()
        val eTimestamp = System.currentTimeMillis()
        if (eTimestamp - sTimestamp > 500) println("com/ralnolio/buis_cashier/PayTestActivity/initViewModel --> execution time : (" + (eTimestamp - sTimestamp).toString() + "ms)")
        return viewModel
    }

    // Builds a new CashierViewModel with its no-argument constructor on every call; nothing is
    // cached, so two calls yield two separate instances.
    protected fun createViewModel(): CashierViewModel {
        val sTimestamp = System.currentTimeMillis()
        val viewModel = CashierViewModel()
        val eTimestamp = System.currentTimeMillis()
        if (eTimestamp - sTimestamp > 500) println("com/ralnolio/buis_cashier/PayTestActivity/initViewModel --> execution time : (" + (eTimestamp - sTimestamp).toString() + "ms)")
        return viewModel
    }


    // Returns the cashier_paytest_activity layout id. The kotlinx synthetic properties used in
    // initView, such as btn_pay and ed_appId, look their views up in the activity, so they resolve
    // only once this layout is the content view.
    override fun getLayoutID():Int {
        val sTimestamp = System.currentTimeMillis()
        val layoutId = R.layout.cashier_paytest_activity
        val eTimestamp = System.currentTimeMillis()
        if (eTimestamp - sTimestamp > 500) println("com/ralnolio/buis_cashier/PayTestActivity/getLayoutID --> execution time : (" + (eTimestamp - sTimestamp).toString() + "ms)")
        return layoutId
    }


    // Only sets the title and registers the two click listeners, so its timer measures setup
    // alone; payments start later, when a button is tapped.
    override fun initView() {
        val sTimestamp = System.currentTimeMillis()
        setTitle("支付")

        // The six fields are read at click time, so edits made after setup are used. They go in
        // the positional order appId, partnerId, prepayId, nonceStr, timeStamp, sign, so
        // reordering these arguments changes which value lands in which toWxPay parameter. Empty
        // fields are passed as empty strings with no check here.
        btn_pay.setOnClickListener(object : View.OnClickListener {
   override fun onClick(v: View?) {
   // This sTimestamp shadows the one in initView, so the onClick timer starts at the tap rather
   // than at setup.
   val sTimestamp = System.currentTimeMillis()
      StatisticHelper.viewOnClick(v)
                        // The this@PayTestActivity label is needed because a bare this inside the
                        // anonymous listener would be the listener, not the activity.
                        PayManager.getInstace(this@PayTestActivity).toWxPay(ed_appId.text.toString(),
                            ed_partnerId.text.toString(),
                            ed_prepayId.text.toString(),
                            ed_nonceStr.text.toString(),
                            ed_timeStamp.text.toString(),
                            ed_sign.text.toString(),
                            object : PayManager.YxgPayListener {
                                // Each callback only shows a toast with its own name; rawResult,
                                // error_code and message are ignored, so the result details never
                                // reach the screen.
                                override fun onPaySuccess(rawResult: MutableMap<String, String>?) {
   val sTimestamp = System.currentTimeMillis()
                                    ToastUtils.showToast("onPaySuccess")
                                    val eTimestamp = System.currentTimeMillis()
                                    if (eTimestamp - sTimestamp > 500) println("com/ralnolio/buis_cashier/PayTestActivity\$initView\$1\$1/onPaySuccess --> execution time : (" + (eTimestamp - sTimestamp).toString() + "ms)")
                                }

                                override fun onPayError(error_code: Int, message: String?) {
   val sTimestamp = System.currentTimeMillis()
                                    ToastUtils.showToast("onPayError")
                                    val eTimestamp = System.currentTimeMillis()
                                    if (eTimestamp - sTimestamp > 500) println("com/ralnolio/buis_cashier/PayTestActivity\$initView\$1\$1/onPayError --> execution time : (" + (eTimestamp - sTimestamp).toString() + "ms)")
                                }

                                override fun onPayCancel() {
   val sTimestamp = System.currentTimeMillis()
                                    ToastUtils.showToast("onPayCancel")
                                    val eTimestamp = System.currentTimeMillis()
                                    if (eTimestamp - sTimestamp > 500) println("com/ralnolio/buis_cashier/PayTestActivity\$initView\$1\$1/onPayCancel --> execution time : (" + (eTimestamp - sTimestamp).toString() + "ms)")
                                }

                            })
                        // Measures the click up to the return from toWxPay; the result callbacks
                        // keep their own timers.
                        val eTimestamp = System.currentTimeMillis()
                        if (eTimestamp - sTimestamp > 500) println("com/ralnolio/buis_cashier/PayTestActivity\$initView\$1/onClick --> execution time : (" + (eTimestamp - sTimestamp).toString() + "ms)")
}
        })

        btn_alipay.setOnClickListener(object : View.OnClickListener {
   override fun onClick(v: View?) {
   val sTimestamp = System.currentTimeMillis()
      StatisticHelper.viewOnClick(v)
                        // Same flow as the button above, but the single ed_ali text is the only
                        // payment input handed to toAliPay.
                        PayManager.getInstace(this@PayTestActivity).toAliPay(ed_ali.text.toString(),
                            object : PayManager.YxgPayListener {
                            override fun onPaySuccess(rawResult: MutableMap<String, String>?) {
   val sTimestamp = System.currentTimeMillis()
                                ToastUtils.showToast("onPaySuccess")
                                val eTimestamp = System.currentTimeMillis()
                                if (eTimestamp - sTimestamp > 500) println("com/ralnolio/buis_cashier/PayTestActivity\$initView\$2\$1/onPaySuccess --> execution time : (" + (eTimestamp - sTimestamp).toString() + "ms)")
                            }

                            override fun onPayError(error_code: Int, message: String?) {
   val sTimestamp = System.currentTimeMillis()
                                ToastUtils.showToast("onPayError")
                                val eTimestamp = System.currentTimeMillis()
                                if (eTimestamp - sTimestamp > 500) println("com/ralnolio/buis_cashier/PayTestActivity\$initView\$2\$1/onPayError --> execution time : (" + (eTimestamp - sTimestamp).toString() + "ms)")
                            }

                            override fun onPayCancel() {
   val sTimestamp = System.currentTimeMillis()
                                ToastUtils.showToast("onPayCancel")
                                val eTimestamp = System.currentTimeMillis()
                                if (eTimestamp - sTimestamp > 500) println("com/ralnolio/buis_cashier/PayTestActivity\$initView\$2\$1/onPayCancel --> execution time : (" + (eTimestamp - sTimestamp).toString() + "ms)")
                            }

                        })
                        val eTimestamp = System.currentTimeMillis()
                        if (eTimestamp - sTimestamp > 500) println("com/ralnolio/buis_cashier/PayTestActivity\$initView\$2/onClick --> execution time : (" + (eTimestamp - sTimestamp).toString() + "ms)")
}
        })
        val eTimestamp = System.currentTimeMillis()
        if (eTimestamp - sTimestamp > 500) println("com/ralnolio/buis_cashier/PayTestActivity/initView --> execution time : (" + (eTimestamp - sTimestamp).toString() + "ms)")
    }


    // Returns the constant true to the base class.
    override fun isStatusBarTopPadding():Boolean {
        val sTimestamp = System.currentTimeMillis()
        val result = true
        val eTimestamp = System.currentTimeMillis()
        if (eTimestamp - sTimestamp > 500) println("com/ralnolio/buis_cashier/PayTestActivity/isStatusBarTopPadding --> execution time : (" + (eTimestamp - sTimestamp).toString() + "ms)")
        return result
    }


}
