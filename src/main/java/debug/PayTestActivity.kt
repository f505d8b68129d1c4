/*
 * A debug screen for triggering payments by hand from typed-in parameters, reusing the cashier
 * view model. Each of the two buttons reads its EditText fields at click time, logs the click
 * through StatisticHelper, then calls PayManager. Each result callback only shows a fixed toast.
 */
package debug

import android.widget.Button
import android.widget.EditText
import com.vellalor.core.base.ui.activity.MvvmActivity
import com.vellalor.util.ToastUtils
import com.tc.yjk.StatisticHelper
import com.ralnolio.buis_cashier.R
import com.ralnolio.buis_cashier.viewmodel.CashierViewModel
import com.ralnolio.buis_pay.PayManager

class PayTestActivity : MvvmActivity<CashierViewModel>(){
    override fun initViewModel() = CashierViewModel()

    /**
     * The layout must contain every button and EditText id looked up in initView, or findViewById
     * returns null and the click handler fails.
     */
    override fun getLayoutID(): Int = R.layout.cashier_paytest_activity

    override fun isStatusBarTopPadding() = true

    override fun initView() {
        title = "支付"

        // Field text is read on each click, not cached, so edits between taps take effect; empty
        // fields are passed on as empty strings without validation.
        findViewById<Button>(R.id.btn_pay).setOnClickListener { view ->
            StatisticHelper.viewOnClick(view)
            // The six strings are passed by position, so their order must match the toWxPay
            // parameters.
            PayManager.getInstace(this).toWxPay(
                findViewById<EditText>(R.id.ed_appId).text.toString(),
                findViewById<EditText>(R.id.ed_partnerId).text.toString(),
                findViewById<EditText>(R.id.ed_prepayId).text.toString(),
                findViewById<EditText>(R.id.ed_nonceStr).text.toString(),
                findViewById<EditText>(R.id.ed_timeStamp).text.toString(),
                findViewById<EditText>(R.id.ed_sign).text.toString(),
                object : PayManager.YxgPayListener {
                    // The rawResult map, error_code and message are all discarded, so only the
                    // outcome type is visible on screen.
                    override fun onPaySuccess(rawResult: MutableMap<String, String>?) {
                        ToastUtils.showToast("onPaySuccess")
                    }
                    override fun onPayCancel() {
                        ToastUtils.showToast("onPayCancel")
                    }
                    override fun onPayError(error_code: Int, message: String?) {
                        ToastUtils.showToast("onPayError")
                    }
                }
            )
        }

        findViewById<Button>(R.id.btn_alipay).setOnClickListener { view ->
            StatisticHelper.viewOnClick(view)
            // The whole Alipay request is taken from the single ed_ali field as one string.
            PayManager.getInstace(this).toAliPay(
                findViewById<EditText>(R.id.ed_ali).text.toString(),
                object : PayManager.YxgPayListener {
                    override fun onPaySuccess(rawResult: MutableMap<String, String>?) {
                        ToastUtils.showToast("onPaySuccess")
                    }
                    override fun onPayCancel() {
                        ToastUtils.showToast("onPayCancel")
                    }
                    override fun onPayError(error_code: Int, message: String?) {
                        ToastUtils.showToast("onPayError")
                    }
                }
            )
        }
    }
}
