/*
 * Shows the result of a cashier payment and decides where the user goes when leaving the screen.
 * initView reads an integer code from the launching intent into the status property, and
 * showMultifyStatus uses it to pick an image and a text and to decide which views to hide. The pay
 * button, the back key and the left title button all end in the same routing: open a web page from
 * one of two string extras, chosen by status and by which extras are non-empty, then finish. Every
 * method and accessor times itself and prints the elapsed milliseconds to standard output, but
 * only when a run takes longer than 500 ms.
 */
package com.ralnolio.buis_cashier

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.vellalor.core.base.ui.activity.MvvmActivity
import com.vellalor.router.RouterSdk
import com.vellalor.ui.roundview.RoundTextView
import com.tc.yjk.StatisticHelper
import com.ralnolio.buis_cashier.viewmodel.CashierViewModel

/**
 * Runs on a CashierViewModel supplied through initViewModel and inflates cashier_result_activity
 * as its layout.
 */
class PayResultActivity : MvvmActivity<CashierViewModel>() {
    /**
     * Hands the base class the instance built by createViewModel; the finally block only measures
     * time, so the returned object passes through unchanged.
     */
    override fun initViewModel(): CashierViewModel {
        val startTime = System.currentTimeMillis()
        try {
            return createViewModel()
        } finally {
            val endTime = System.currentTimeMillis()
            val executeTime = endTime - startTime
            // Logging threshold: a run of 499 ms prints nothing, while a run of 501 ms prints one
            // line naming the method path.
            if (executeTime > 500) {
                println("com/ralnolio/buis_cashier/PayResultActivity/initViewModel --> execution time : (${executeTime}ms)")
            }
        }
    }

    /**
     * Builds a new CashierViewModel on every call; nothing here caches it.
     */
    protected fun createViewModel(): CashierViewModel {
        val startTime = System.currentTimeMillis()
        try {
            return CashierViewModel()
        } finally {
            val endTime = System.currentTimeMillis()
            val executeTime = endTime - startTime
            if (executeTime > 500) {
                println("com/ralnolio/buis_cashier/PayResultActivity/initViewModel --> execution time : (${executeTime}ms)")
            }
        }
    }

    override fun getLayoutID(): Int {
        val startTime = System.currentTimeMillis()
        try {
            return R.layout.cashier_result_activity
        } finally {
            val endTime = System.currentTimeMillis()
            val executeTime = endTime - startTime
            if (executeTime > 500) {
                println("com/ralnolio/buis_cashier/PayResultActivity/getLayoutID --> execution time : (${executeTime}ms)")
            }
        }
    }

    override fun initView() {
        val startTime = System.currentTimeMillis()
        try {
            setTitle("支付结果")
            // A missing ACTIVITY_DATA extra gives 0, which showMultifyStatus handles like any
            // unknown code by showing the fail state. The value is stored before the listener is
            // set, so later clicks and back presses read it.
            status = intent.getIntExtra("ACTIVITY_DATA", 0)
            showMultifyStatus(status)
            // The click handler repeats the routing of onBackPressed instead of calling it, so a
            // change to one must be made in both.
            findViewById<RoundTextView>(R.id.tv_pay).setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(view: View) {
                    // This startTime shadows the one in initView, so each click is timed on its
                    // own.
                    val startTime = System.currentTimeMillis()
                    try {
                        StatisticHelper.viewOnClick(view)
                        // The TYPE3 page opens only when status is 3 and that extra is non-empty.
                        // With status 3 and an empty TYPE3 extra, the TYPE2 check still runs.
                        if (!TextUtils.isEmpty(intent.getStringExtra("ACTIVITY_DATA_TYPE3")) && status == 3) {
                            // finishSuper on a fresh LogicWrapHelper runs before the web route is
                            // opened, in both branches.
                            LogicWrapHelper().finishSuper()
                            RouterSdk.getInstance().navigationWeb(
                                "dsl:///web/webview",
                                intent.getStringExtra("ACTIVITY_DATA_TYPE3")
                            )
                        } else if (!TextUtils.isEmpty(intent.getStringExtra("ACTIVITY_DATA_TYPE2"))) {
                            LogicWrapHelper().finishSuper()
                            RouterSdk.getInstance().navigationWeb(
                                "dsl:///web/webview",
                                intent.getStringExtra("ACTIVITY_DATA_TYPE2")
                            )
                        }
                        // Runs in every case, even when neither extra is set, so the button always
                        // closes this screen.
                        finish()

                    } finally {
                        val endTime = System.currentTimeMillis()
                        val executeTime = endTime - startTime
                        if (executeTime > 500) {
                            println("com/ralnolio/buis_cashier/PayResultActivity${'$'}initView${'$'}1/onClick --> execution time : (${executeTime}ms)")
                        }
                    }
                }
            })
        } finally {
            val endTime = System.currentTimeMillis()
            val executeTime = endTime - startTime
            if (executeTime > 500) {
                println("com/ralnolio/buis_cashier/PayResultActivity/initView --> execution time : (${executeTime}ms)")
            }
        }
    }

    /**
     * Only codes 1 and 2 get their own branch. Codes 0, 3 and any other value fall through to the
     * fail image and text.
     */
    private fun showMultifyStatus(status: Int) {
        val startTime = System.currentTimeMillis()
        try {
            if (status == 1) {
                findViewById<ImageView>(R.id.pay_img).setImageResource(R.drawable.cashier_pay_loding)
                var view = findViewById<TextView>(R.id.pay_tv_status)
                view.text = "支付中。。。"
                var numView = findViewById<TextView>(R.id.pay_tv_num)
                numView.visibility = View.GONE
                var llContain = findViewById<LinearLayout>(R.id.ll_contain)
                // Status 1 hides both the amount and ll_contain, while the fail branch hides only
                // the amount and leaves ll_contain visible.
                llContain.visibility = View.GONE
            } else if (status == 2) {
                findViewById<ImageView>(R.id.pay_img).setImageResource(R.drawable.cashier_pay_success)
                var view = findViewById<TextView>(R.id.pay_tv_status)
                view.text = "支付成功"
                var numView = findViewById<TextView>(R.id.pay_tv_num)
                // The float is appended with Kotlin's default formatting: 12.5f shows as 12.5 and
                // 10f as 10.0, and a missing extra shows 0.0.
                numView.text = "实付款：¥" + intent.getFloatExtra("ACTIVITY_DATA_TYPE", 0.0f)
            } else {
                var view = findViewById<TextView>(R.id.pay_tv_status)
                view.text = "支付失败"
                findViewById<ImageView>(R.id.pay_img).setImageResource(R.drawable.cashier_pay_fail)
                var numView = findViewById<TextView>(R.id.pay_tv_num)
                numView.visibility = View.GONE
            }
        } finally {
            val endTime = System.currentTimeMillis()
            val executeTime = endTime - startTime
            if (executeTime > 500) {
                println("com/ralnolio/buis_cashier/PayResultActivity/showMultifyStatus --> execution time : (${executeTime}ms)")
            }
        }
    }
    /**
     * Calls the base handler first and then onBackPressed, so the left title button leaves through
     * the same routing as the back key.
     */
    override fun onLeftButtonClick() {
        val startTime = System.currentTimeMillis()
        try {
            super.onLeftButtonClick()
            onBackPressed()
        } finally {
            val endTime = System.currentTimeMillis()
            val executeTime = endTime - startTime
            if (executeTime > 500) {
                println("com/ralnolio/buis_cashier/PayResultActivity/onLeftButtonClick --> execution time : (${executeTime}ms)")
            }
        }
    }

    /**
     * Always reports true.
     */
    override fun isStatusBarTopPadding(): Boolean {
        val startTime = System.currentTimeMillis()
        try {
            return true
        } finally {
            val endTime = System.currentTimeMillis()
            val executeTime = endTime - startTime
            if (executeTime > 500) {
                println("com/ralnolio/buis_cashier/PayResultActivity/isStatusBarTopPadding --> execution time : (${executeTime}ms)")
            }
        }
    }

    /**
     * Does not call the base implementation; the finish() at the end closes the screen instead.
     * Example: status 2 with TYPE2 set opens the TYPE2 page, and status 3 with both extras set
     * opens TYPE3.
     */
    override fun onBackPressed() {
        val startTime = System.currentTimeMillis()
        try {
            if (!TextUtils.isEmpty(intent.getStringExtra("ACTIVITY_DATA_TYPE3")) && status == 3) {
                LogicWrapHelper().finishSuper()
                RouterSdk.getInstance().navigationWeb(
                    "dsl:///web/webview",
                    intent.getStringExtra("ACTIVITY_DATA_TYPE3")
                )
            } else if (!TextUtils.isEmpty(intent.getStringExtra("ACTIVITY_DATA_TYPE2"))) {
                LogicWrapHelper().finishSuper()
                RouterSdk.getInstance().navigationWeb(
                    "dsl:///web/webview",
                    intent.getStringExtra("ACTIVITY_DATA_TYPE2")
                )
            }
            finish()
        } finally {
            val endTime = System.currentTimeMillis()
            val executeTime = endTime - startTime
            if (executeTime > 500) {
                println("com/ralnolio/buis_cashier/PayResultActivity/onBackPressed --> execution time : (${executeTime}ms)")
            }
        }
    }

    /**
     * Holds the ACTIVITY_DATA code. It stays 0 until initView assigns it, and both exit paths
     * compare it against 3.
     */
    var status = 0
        get() {
            val startTime = System.currentTimeMillis()
            try {
                return field
            } finally {
                val endTime = System.currentTimeMillis()
                val executeTime = endTime - startTime
                if (executeTime > 500) {
                    println("com/ralnolio/buis_cashier/PayResultActivity/getStatus --> execution time : (${executeTime}ms)")
                }
            }
        }
        set(value) {
            val startTime = System.currentTimeMillis()
            try {
                field = value
            } finally {
                val endTime = System.currentTimeMillis()
                val executeTime = endTime - startTime
                if (executeTime > 500) {
                    println("com/ralnolio/buis_cashier/PayResultActivity/setStatus --> execution time : (${executeTime}ms)")
                }
            }
        }
}
