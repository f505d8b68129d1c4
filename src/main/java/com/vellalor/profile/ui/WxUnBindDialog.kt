/*
 * Shows an unbind confirmation with unbind and cancel actions. The host registers a callback
 * through setInterface before showing it, and convertView wires both buttons, recording each tap.
 */
package com.vellalor.profile.ui

import android.widget.TextView
import com.vellalor.profile.R
import com.vellalor.ui.dialog.BaseDialogFragment
import com.vellalor.ui.dialog.ViewHolder

class WxUnBindDialog : BaseDialogFragment() {
    private var iCallBackInterface: ICallBackInterface? = null
    override fun intLayoutId(): Int {
        return R.layout.profile_dialog_delete
    }


    override fun convertView(holder: ViewHolder, dialog: BaseDialogFragment) {
        val tvUnBind = holder.getView(R.id.tv_unBind) as TextView
        val tvCancel = holder.getView(R.id.tv_cancel) as TextView
        tvCancel.setOnClickListener{
            com.tc.yjk.StatisticHelper.viewOnClick(it)
            // dismissAllowingStateLoss lets the dialog close even after the host has saved its
            // state.
            dismissAllowingStateLoss()
        }
        tvUnBind.setOnClickListener{
            com.tc.yjk.StatisticHelper.viewOnClick(it)
            // With no callback set, the tap is recorded but the dialog stays open. With one, the
            // callback runs before the dialog closes.
            if (iCallBackInterface != null) {
                iCallBackInterface?.unBind()
                dismissAllowingStateLoss()
            }
        }
    }

    interface ICallBackInterface {
        /**
         * 接口回调
         */
        fun unBind()
    }
    fun setInterface(iCallBackInterface: ICallBackInterface?) {
        this.iCallBackInterface = iCallBackInterface
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
