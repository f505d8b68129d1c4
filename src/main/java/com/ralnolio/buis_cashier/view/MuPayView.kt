/*
 * Draws one selectable payment-method row from a MerchantListBean given to setData: an icon, a
 * label and a selected or unselected mark. Tapping the row or the mark runs the same steps. The
 * click is recorded, the flipped check value is reported to the callback together with the bean's
 * id and type, and only then are the bean's check flag and the mark image changed. So the callback
 * sees the new value before the bean holds it. setData must be called before any tap reaches a set
 * callback.
 */
package com.ralnolio.buis_cashier.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.tc.yjk.StatisticHelper
import com.ralnolio.buis_cashier.R
import com.ralnolio.buis_cashier.bean.MerchantListBean

class MuPayView : RelativeLayout {

    interface ICallBackInterface {
        fun confirm(id: Int, type: Int, check: Boolean)
    }

    private var iCallBackInterface: ICallBackInterface? = null

    private var img_wx: ImageView? = null
    private var iv_pay: ImageButton? = null
    private var tv_pap_txt: TextView? = null
    private var rl_pay: RelativeLayout? = null
    private var pay_line: View? = null
    private var merchantListBean: MerchantListBean? = null

    private var type: Int? = 0

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        inflate(context, R.layout.cashier_item_activity, this)
        img_wx = findViewById(R.id.img_pay_type)
        tv_pap_txt = findViewById(R.id.tv_pap_txt)
        rl_pay = findViewById(R.id.rl_pay)
        pay_line = findViewById(R.id.pay_line)
        iv_pay = findViewById(R.id.iv_pay)

        rl_pay?.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            if (iCallBackInterface != null) {
                // Runs only when a callback is set, and then a null bean, id, type or check
                // throws. With check false, confirm receives true.
                iCallBackInterface?.confirm(merchantListBean?.id!!,merchantListBean?.type!!,!merchantListBean?.check!!)
            }
            // A null check counts as unchecked, so the tap sets it to true and shows the selected
            // mark.
            if (merchantListBean?.check == true) {
                iv_pay?.setImageResource(R.drawable.cashier_un_selecte)
                merchantListBean?.check = false
            } else {
                iv_pay?.setImageResource(R.drawable.cashier_selecte)
                merchantListBean?.check = true
            }
        }

        iv_pay?.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            if (iCallBackInterface != null) {
                iCallBackInterface?.confirm(
                    merchantListBean?.id!!,merchantListBean?.type!!,!merchantListBean?.check!!
                )
            }
            if (merchantListBean?.check == true) {
                iv_pay?.setImageResource(R.drawable.cashier_un_selecte)
                merchantListBean?.check = false
            } else {
                merchantListBean?.check = true
                iv_pay?.setImageResource(R.drawable.cashier_selecte)
            }
        }
    }

    /**
     * Clears the selection on both the bean and the mark without calling the callback.
     */
    fun notifyRefreshView() {
        merchantListBean?.check = false
        iv_pay?.setImageResource(R.drawable.cashier_un_selecte)
    }

    fun setData(data: MerchantListBean?) {
        data?.also {
            when {
                // The selected mark set for type 1 is always replaced by the check test below.
                it.type == 1 -> {
                    img_wx?.setImageResource(R.drawable.cashier_wx)
                    iv_pay?.setImageResource(R.drawable.cashier_selecte)
                    tv_pap_txt?.text = "微信支付"
                }
                // Type 2 gets its own icon and label but leaves the mark to the check test.
                it.type == 2 -> {
                    img_wx?.setImageResource(R.drawable.cashier_zfb)
                    tv_pap_txt?.text = "支付宝支付"
                }
                else -> {
                    // Any other type keeps whatever icon the view already shows and uses the
                    // bean's name as the label.
                    tv_pap_txt?.text = it.name
                }
            }
            // A null check shows the unselected mark.
            if (it.check == true){
                iv_pay?.setImageResource(R.drawable.cashier_selecte)
            }else{
                iv_pay?.setImageResource(R.drawable.cashier_un_selecte)
            }
            // The bean is stored by reference, so later taps change the caller's object. A null
            // data leaves both the view and the previous bean unchanged.
            merchantListBean = it
        }
    }

    fun setInterface(Interface: ICallBackInterface?) {
        iCallBackInterface = Interface
    }
}
