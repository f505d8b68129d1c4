/*
 * Shows a checkout screen for an order passed in as a JSON string, lets the user pick one payment
 * channel and hands the created pay order to PayManager. initView first injects params and parses
 * it, then observes the merchant list from the view model; the first merchant is preselected and a
 * countdown to the order's timeout starts. Tapping pay creates a pay order and builds the result
 * Intent in intents, which the PayManager callbacks later complete with a status code and start.
 * merchantId and payType are shared by the list rows, the pay button and those callbacks.
 */
package com.ralnolio.buis_cashier

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.vellalor.core.base.jetpack.DataWrapper
import com.vellalor.core.base.ui.activity.MvvmActivity
import com.vellalor.router.RouterSdk
import com.vellalor.util.CollectionUtils
import com.vellalor.util.DateUtils
import com.vellalor.util.GsonUtils
import com.vellalor.util.ToastUtils
import com.vellalor.util.timer.CountDownTimerSupport
import com.vellalor.util.timer.OnCountDownTimerListener
import com.tc.yjk.StatisticHelper
import com.ralnolio.buis_cashier.bean.MerchantListBean
import com.ralnolio.buis_cashier.bean.PayModelBean
import com.ralnolio.buis_cashier.dialog.PayLeaveDialog
import com.ralnolio.buis_cashier.view.MuPayView
import com.ralnolio.buis_cashier.viewmodel.CashierViewModel
import com.ralnolio.buis_pay.PayManager
import com.ralnolio.interface_cashier.router.PayRouterUrl
import java.io.Serializable
import java.net.URLDecoder

@Route(path = PayRouterUrl.PAY_SHOW_URL)
class CashierActivity : MvvmActivity<CashierViewModel>(), PayManager.YxgPayListener {
    @JvmField
    var params: String? = null
    /**
     * Tick interval in milliseconds, so the remaining time is redrawn once a second.
     */
    private val MIN_COUNT_TIME = 1 * 1000
    private var countDownTimerSupport: CountDownTimerSupport? = null
    /**
     * Built only after createPayOrder returns status 0; the pay callbacks add the result code to
     * this same Intent before starting it.
     */
    var intents: Intent? = null
    /**
     * Selected merchant; 0 or null makes the pay button refuse to continue.
     */
    private var merchantId: Int? = 0
    private var num: Float? = 0F
    var muPayViewList: MutableList<MuPayView>? = mutableListOf<MuPayView>()
    var chamId = ""
    var targetUrl = ""
    var canceltUrl = ""
    /**
     * Channel of the selected merchant: 1 goes to toWxPay, 2 to toAliPay, and any other value
     * starts no payment.
     */
    var payType: Int? = 0
    override fun getLayoutID(): Int {
        return R.layout.cashier_main_activity
    }


    override fun initViewModel(): CashierViewModel {
        return CashierViewModel()
    }


    override fun onToolbarClick(itemid: Int) {
        if (R.id.toolbar_back_btn == itemid) {
            onBackPressed()
        }
    }


    override fun hasToolBar(): Boolean {
        return false
    }


    override fun initView() {
        // Must run first: it fills params from the launch Intent, and without it params stays null
        // and the screen closes.
        ARouter.getInstance().inject(this)
        if (params.isNullOrEmpty()) {
            ToastUtils.showToast("订单ID不存在")
            finish()
            return
        }
        // A missing params, JSON that does not parse or an empty payOrderId all end in the same
        // toast and finish, so chamId is non-empty past this point.
        val payBean = GsonUtils.jsonToBean(params, PayModelBean::class.java)
        if (payBean != null && !payBean.payOrderId.isNullOrEmpty()) {
            chamId = payBean.payOrderId!!
            findViewById<TextView>(R.id.tv_shop_num).text = payBean.orderInfo?.let { URLDecoder.decode(it, "UTF-8") }
            findViewById<TextView>(R.id.tv_order_num).text = payBean.orderNumber
            targetUrl = payBean.targetUrl ?: ""
            // The URLs are decoded once here; targetUrl becomes an empty string when absent, and
            // canceltUrl stays empty unless cancelUrl is given.
            targetUrl = URLDecoder.decode(targetUrl,"UTF-8")
            if (!payBean.cancelUrl.isNullOrEmpty()){
                canceltUrl = URLDecoder.decode(payBean.cancelUrl,"UTF-8")
            }
        } else {
            ToastUtils.showToast("订单ID不存在")
            finish()
            return
        }
        // Each update with status 0 and a non-empty merchant list clears and rebuilds the rows
        // rather than appending; any other result leaves the screen unchanged.
        mViewModel?.getMerchant(chamId)?.observe(this, object : Observer<DataWrapper<PayModelBean>> {
            override fun onChanged(dataWrapper: DataWrapper<PayModelBean>?) {
                if (dataWrapper != null) {
                    val dataBean: PayModelBean? = dataWrapper.data
                    if (dataWrapper.status == 0) {
                        if (dataBean != null) {
                            if (!CollectionUtils.isEmpty(dataBean!!.merchantList)) {
                                findViewById<LinearLayout>(R.id.ll_container)?.removeAllViews()
                                muPayViewList?.clear()
                                // Preselects the first merchant so paying works without a tap.
                                dataWrapper?.data?.merchantList?.get(0)?.check = true
                                merchantId = dataWrapper?.data?.merchantList?.get(0)?.id
                                payType = dataWrapper?.data?.merchantList?.get(0)?.type
                                getPayList(dataWrapper.data?.merchantList)
                                // timeout is treated as an absolute deadline in epoch
                                // milliseconds: a deadline 120,000 ms after now gives a two-minute
                                // countdown, while a deadline already passed starts no timer.
                                val stamp = dataBean!!.timeout - System.currentTimeMillis()
                                // Stops the timer from an earlier update so two countdowns never
                                // run at once.
                                countDownTimerSupport?.stop()
                                if (stamp > 0) {
                                    countDownTimerStart(stamp)
                                }
                                num = dataBean!!.amount
                                findViewById<TextView>(R.id.tv_num).text = "${num.toString()}   "
                            }
                        }
                    }
                }
            }
        })

        findViewById<TextView>(R.id.tv_pay).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                StatisticHelper.viewOnClick(v)
                // Covers both the initial 0 and the 0 set when a row is unchecked.
                if (merchantId == null || merchantId == 0) {
                    ToastUtils.showToast("请选择支付方式")
                    return
                }
                // The returned data string is passed unchanged to the pay call for the chosen
                // channel.
                mViewModel?.createPayOrder(chamId, merchantId!!)?.observe(this@CashierActivity, object : Observer<DataWrapper<String>> {
                    override fun onChanged(dataWrapper: DataWrapper<String>?) {
                        if (dataWrapper != null) {
                            if (dataWrapper.status == 0) {
                                intents = Intent(this@CashierActivity, PayResultActivity::class.java)
                                intents?.putExtra("ACTIVITY_DATA_TYPE2", targetUrl)
                                if (!TextUtils.isEmpty(canceltUrl)){
                                    intents?.putExtra("ACTIVITY_DATA_TYPE3", canceltUrl)
                                }
                                if (payType == 1) {
                                    PayManager.getInstace(this@CashierActivity).toWxPay(dataWrapper.data, this@CashierActivity)
                                } else if (payType == 2) {
                                    PayManager.getInstace(this@CashierActivity).toAliPay(dataWrapper.data, this@CashierActivity)
                                }
                            }
                        }
                    }
                })
            }
        })
    }

    /**
     * Success sends code 2 plus the amount, while error and cancel both send code 3 without it;
     * each callback stops the countdown before leaving.
     */
    override fun onPaySuccess(rawResult: Map<String, String>?) {
        countDownTimerSupport?.stop()
        intents?.putExtra("ACTIVITY_DATA", 2)
        intents?.putExtra("ACTIVITY_DATA_TYPE", num as Serializable?)
        startActivity(intents)
        finish()
    }

    override fun onPayError(error_code: Int, message: String?) {
        countDownTimerSupport?.stop()
        intents?.putExtra("ACTIVITY_DATA", 3)
        startActivity(intents)
        finish()
    }

    override fun onPayCancel() {
        countDownTimerSupport?.stop()
        intents?.putExtra("ACTIVITY_DATA", 3)
        startActivity(intents)
        finish()
    }


    private fun countDownTimerStart(time: Long) {
        // The countdown length is the time left until the order's deadline.
        countDownTimerSupport = CountDownTimerSupport(time, MIN_COUNT_TIME.toLong())
        countDownTimerSupport?.setOnCountDownTimerListener(object : OnCountDownTimerListener {
            override fun onTick(millisUntilFinished: Long) {
                findViewById<TextView>(R.id.tv_countd)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_countd)?.text = "支付剩余时间 " + DateUtils.generateTime(millisUntilFinished)
            }

            // Timeout builds a fresh Intent carrying only code 3, without the target or cancel
            // URLs.
            override fun onFinish() {
                val intent = Intent(this@CashierActivity, PayResultActivity::class.java)
                intent.putExtra("ACTIVITY_DATA", 3)
                startActivity(intent)
                finish()
            }

            override fun onCancel() {

            }
        })
        countDownTimerSupport?.start()
    }

    /**
     * Adds one MuPayView per merchant. Each selection change clears every other row and updates
     * merchantId and payType, and unchecking clears merchantId to 0.
     */
    fun getPayList(list: MutableList<MerchantListBean>?) {
        list?.forEach {
            val payView = MuPayView(context)
            findViewById<LinearLayout>(R.id.ll_container).addView(payView)
            muPayViewList?.add(payView)
            payView.setData(it)
            payView.setInterface(object : MuPayView.ICallBackInterface {
                override fun confirm(idCall: Int, type: Int, check: Boolean) {
                    // Every row other than the one that reported gets notifyRefreshView; that row
                    // reports its own new check state.
                    muPayViewList?.forEach {
                        if (it != payView) it.notifyRefreshView()
                    }
                    if (check) {
                        merchantId = idCall
                        payType = type
                    } else {
                        // payType keeps its old value, but merchantId 0 makes the pay button
                        // refuse.
                        merchantId = 0
                    }
                }
            })
        }
    }

    override fun onBackPressed() {
        // Back never leaves directly; it shows the leave dialog, which decides between leaving and
        // staying.
        val dialog: PayLeaveDialog = PayLeaveDialog.newInstance().setMargin(50).show(supportFragmentManager) as PayLeaveDialog
        dialog.setInterface(object : PayLeaveDialog.ICallBackInterface {
            override fun payLeave() {
                // canceltUrl takes priority over targetUrl; with neither set, the activity only
                // finishes.
                if (!canceltUrl.isNullOrEmpty()) {
                    RouterSdk.getInstance().navigationWeb("dsl:///web/webview", canceltUrl)
                    LogicWrapHelper().finishSuper()
                } else if (!TextUtils.isEmpty(targetUrl)) {
                    RouterSdk.getInstance().navigationWeb("dsl:///web/webview", targetUrl)
                    LogicWrapHelper().finishSuper()
                }
                finish()
            }

            override fun payContinue() {
                dialog.dismissAllowingStateLoss()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown when the screen is destroyed.
        countDownTimerSupport?.stop()
    }
}
