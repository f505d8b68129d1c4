/*
 * Shows a two-button dialog built from the cashier_pay_dialog layout. Each button click is first
 * recorded with StatisticHelper, then passed to the ICallBackInterface given to setInterface.
 * setInterface must be called before either button can be tapped, because both listeners unwrap
 * the callback with !! and throw if it is missing.
 */
package com.ralnolio.buis_cashier.dialog

import android.view.View
import com.vellalor.ui.dialog.BaseDialogFragment
import com.vellalor.ui.dialog.ViewHolder
import com.tc.yjk.StatisticHelper
import com.ralnolio.buis_cashier.R

class PayLeaveDialog :BaseDialogFragment(){

    interface ICallBackInterface {
        fun payContinue()
        fun payLeave()
    }

    companion object {
        fun newInstance(): PayLeaveDialog {
            return PayLeaveDialog()
        }
    }

    override fun intLayoutId(): Int {
        return R.layout.cashier_pay_dialog
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialogFragment) {
        holder.getView<View>(R.id.tv_pay_leave).setOnClickListener{
            StatisticHelper.viewOnClick(it)
            iCallBackInterface!!.payLeave()
        }

        holder.getView<View>(R.id.tv_pay_continue).setOnClickListener{
            StatisticHelper.viewOnClick(it)
            iCallBackInterface!!.payContinue()
        }
    }

    /**
     * Stays null until setInterface is called, and passing null there also makes either click
     * throw.
     */
    private var iCallBackInterface: ICallBackInterface? = null

    fun setInterface(Interface: ICallBackInterface?) {
        iCallBackInterface = Interface
    }
}
