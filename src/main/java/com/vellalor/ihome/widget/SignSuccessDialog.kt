/*
 * Shows a sign-in success dialog from a SignInfoDto passed through its arguments bundle.
 * onNewInstance stores the DTO under DATADTO, and convertView reads it back before filling the
 * title, tip and score texts. The close icon first calls StatisticHelper and then the callback
 * registered through setInterface. Without setInterface, tapping the icon runs only the
 * StatisticHelper call.
 */
package com.vellalor.ihome.widget

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.vellalor.ihome.R
import com.vellalor.ihome.model.SignInfoDto
import com.vellalor.ui.dialog.BaseDialogFragment
import com.vellalor.ui.dialog.ViewHolder
import com.tc.yjk.StatisticHelper

class SignSuccessDialog: BaseDialogFragment() {


    private var iCallBackInterface: ICallBackInterface? = null

    interface ICallBackInterface{
        fun close()
    }

    private var data: SignInfoDto?=null

    companion object {
        const val DATADTO = "DATADTO"
        /**
         * A null data leaves the bundle empty, so data stays null in convertView and the score and
         * days texts print "null".
         */
        fun onNewInstance(data: SignInfoDto?): SignSuccessDialog {
            val arg = Bundle()
            if (data != null) {
                arg.putSerializable(DATADTO, data)
            }
            val fragment = SignSuccessDialog()
            fragment.arguments = arg
            return fragment
        }
    }

    override fun intLayoutId(): Int {
        return R.layout.home_sign_success_dialog
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialogFragment) {
        if(arguments != null){
            arguments?.let {
                val data = it.getSerializable(DATADTO)
                data?.let {
                    this.data = data as SignInfoDto
                }
            }
        }

        holder.getView<TextView>(R.id.tvSignSuccessTitle).setText("今日签到成功")
        // A score of exactly 7 shows the keep-signing tip; any other value, including null, shows
        // the days remaining from numberDays.
        if(data?.score != null && data?.score == 7){
            holder.getView<TextView>(R.id.tvSignSuTip).setText("保持签到，明天还可获得7积分")
        }else{
            holder.getView<TextView>(R.id.tvSignSuTip).setText("距离获得7个积分还剩${data?.numberDays}天")
        }
        holder.getView<TextView>(R.id.tvScore).setText("+${data?.score}积分")
        holder.getView<View>(R.id.ivCloseDialog).setOnClickListener {
            StatisticHelper.viewOnClick(it)
            run {
               iCallBackInterface?.let {
                   it.close()
               }
            }
        }
    }

    fun setInterface(iCallBackIn:ICallBackInterface){
        this.iCallBackInterface = iCallBackIn
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
