/*
 * Shows a confirmation dialog for deleting messages. After creating the dialog, the caller
 * registers a callback with setInterface, and the delete button runs that callback before closing
 * the dialog. The cancel button only closes it. Both buttons report the tap to StatisticHelper
 * before acting.
 */
package com.ralnolio.buis_message.ui

import android.view.View
import android.widget.TextView
import com.vellalor.ui.dialog.BaseDialogFragment
import com.vellalor.ui.dialog.ViewHolder
import com.vellalor.ui.roundview.RoundRelativeLayout
import com.tc.yjk.StatisticHelper
import com.ralnolio.buis_message.R

class MessageDeleteDialog : BaseDialogFragment() {
    /**
     * Supplies the layout the base dialog inflates before it calls convertView.
     */
    override fun intLayoutId(): Int {
        val funStartTs = System.currentTimeMillis()

        val toReturn =  R.layout.msg_dialog_delete

        val timeCost = System.currentTimeMillis() - funStartTs
        if (timeCost > 500L) {
            println("com/ralnolio/buis_message/ui/MessageDeleteDialog/intLayoutId --> execution time : (${timeCost}ms)")
        }
        return toReturn
    }

    /**
     * The callback is read when the button is tapped, not when the view is built, so it may be set
     * before or after the dialog is shown.
     */
    private var iCallBackInterface: ICallBackInterface? = null
    /**
     * Wires the two buttons. The cancel button is a RoundRelativeLayout even though its ID names a
     * text view.
     */
    override fun convertView(holder: ViewHolder, dialog: BaseDialogFragment) {
        val funStartTs = System.currentTimeMillis()

        val tvCancle = holder.getView<RoundRelativeLayout>(R.id.tv_cancle)
        val tvDelete = holder.getView<TextView>(R.id.tv_delete)

        tvCancle.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val funStartTs = System.currentTimeMillis()

                StatisticHelper.viewOnClick(v)
                // dismissAllowingStateLoss lets the dialog close even after the host has saved its
                // state, where a plain dismiss would throw.
                dismissAllowingStateLoss()

                val timeCost = System.currentTimeMillis() - funStartTs
                if (timeCost > 500L) {
                    println("com/ralnolio/buis_message/ui/MessageDeleteDialog\$convertView\$1/onClick --> execution time : (${timeCost}ms)")
                }

            }
        })

        tvDelete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val funStartTs = System.currentTimeMillis()

                StatisticHelper.viewOnClick(v)
                // With no callback set, tapping delete does nothing and the dialog stays open.
                if (iCallBackInterface != null) {
                    iCallBackInterface?.delete()
                    dismissAllowingStateLoss()
                }

                val timeCost = System.currentTimeMillis() - funStartTs
                if (timeCost > 500L) {
                    println("com/ralnolio/buis_message/ui/MessageDeleteDialog\$convertView\$2/onClick --> execution time : (${timeCost}ms)")
                }

            }
        })

        val timeCost = System.currentTimeMillis() - funStartTs
        if (timeCost > 500L) {
            println("com/ralnolio/buis_message/ui/MessageDeleteDialog/convertView --> execution time : (${timeCost}ms)")
        }


    }


    /**
     * Passing null clears a callback that was set earlier.
     */
    fun setInterface(callBack: ICallBackInterface?) {
        val funStartTs = System.currentTimeMillis()

        this.iCallBackInterface = callBack

        val timeCost = System.currentTimeMillis() - funStartTs
        if (timeCost > 500L) {
            println("com/ralnolio/buis_message/ui/MessageDeleteDialog/setInterface --> execution time : (${timeCost}ms)")
        }
    }

    /**
     * Implemented by the host screen to carry out the actual deletion.
     */
    interface ICallBackInterface {
        fun delete()
    }

    override fun onDestroyView() {
        val funStartTs = System.currentTimeMillis()

        super.onDestroyView()

        val timeCost = System.currentTimeMillis() - funStartTs
        if (timeCost > 500L) {
            println("com/ralnolio/buis_message/ui/MessageDeleteDialog/onDestroyView --> execution time : (${timeCost}ms)")
        }


    }
}
