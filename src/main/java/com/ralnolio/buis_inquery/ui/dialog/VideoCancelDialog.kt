/*
 * Collects a reason for cancelling a video session. The user picks one of four fixed reasons from
 * a wheel in a bottom popup, may type a note, and confirms. Opening the reason picker dismisses
 * this dialog and shows the popup. Either popup button calls onShow on the listener. The chosen
 * index and text are stored in fragment fields, and convertView writes cancelText into the label
 * each time it runs.
 */
package com.ralnolio.buis_inquery.ui.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.vellalor.ui.dialog.BaseDialogFragment
import com.vellalor.ui.dialog.ViewHolder
import com.vellalor.util.ToastUtils
import com.ralnolio.buis_inquery.R
import com.ralnolio.buis_inquery.ui.widget.MyPopupWindow
import com.ralnolio.buis_inquery.ui.widget.MyWheelView
import razerdp.util.KeyboardUtils

class VideoCancelDialog : BaseDialogFragment() {
    var onVideoCancelListener: OnVideoCancelListener? = null
    private var cancelText = ""
    /**
     * -1 means no reason has been confirmed yet. Otherwise it is an index into reasonList, from 0
     * to 3.
     */
    private var cancelType: Int = -1
    private val reasonList = arrayOf("等待时间太长", "有其他紧急事情要处理", "当前繁忙", "其他")

    interface OnVideoCancelListener {
        fun onPositive(cancelType: Int, reason: String)

        fun onShow()
    }

    override fun intLayoutId(): Int {
        return R.layout.inquery_dialog_video_cancel
    }

    override fun convertView(holder: ViewHolder?, dialog: BaseDialogFragment?) {
        val llRoot = holder?.getView<LinearLayout>(R.id.ll_root)
        val cancelReasonLayout = holder?.getView<LinearLayout>(R.id.cancel_reason_layout)
        val cancelReasonText = holder?.getView<TextView>(R.id.cancel_reason_text)
        val negative = holder?.getView<TextView>(R.id.negative)
        val positive = holder?.getView<TextView>(R.id.positive)
        val editReason = holder?.getView<EditText>(R.id.edit_reason)
        val tvNum = holder?.getView<TextView>(R.id.tv_num)
        cancelReasonText?.setText(cancelText)

        editReason?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the current length over 100, e.g. 12 typed characters give "12/100". This
                // only displays the count and does not limit input.
                tvNum?.text = "${s.toString().length}/100"
            }

        })

        val view: View =
            LayoutInflater.from(requireActivity()).inflate(R.layout.inquery_option_picker, null)
        val wheelView = view.findViewById<MyWheelView>(R.id.wheel)
        val leftTextView = view.findViewById<TextView>(R.id.left)
        val rightTextView = view.findViewById<TextView>(R.id.right)

        for (i in reasonList.indices) {
            wheelView.addData(reasonList[i])
        }

        // Starts the wheel on index 1. cancelType stays -1 until the right button confirms a
        // choice.
        wheelView.setCenterItem(1)
        val myPopupWindow = MyPopupWindow(view, requireActivity())

        leftTextView.setOnClickListener {
            myPopupWindow.dismiss()
            onVideoCancelListener?.onShow()
        }

        rightTextView.setOnClickListener {
            // indexOf maps the centered text back to its position in reasonList, e.g. "当前繁忙" gives
            // 2.
            cancelType = reasonList.indexOf(wheelView.centerItem.toString())
            cancelText = wheelView.centerItem.toString()
            myPopupWindow.dismiss()
            onVideoCancelListener?.onShow()
        }

        cancelReasonLayout?.setOnClickListener {
            // Children are removed and the dialog is dismissed before the popup is shown, yet
            // llRoot is still passed as the anchor for showAtLocation.
            llRoot?.removeAllViews(); this@VideoCancelDialog.dismiss(); myPopupWindow.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0)
        }
        negative?.setOnClickListener {
            this@VideoCancelDialog.dismiss()
        }
        positive?.setOnClickListener {
            KeyboardUtils.close(editReason)
            // Checks run in order: a missing choice is reported before a missing note, and only
            // index 3 requires the note.
            if (cancelType == -1) {
                ToastUtils.showToast("请选择取消原因")
            } else if (cancelType == 3 && editReason?.text.toString().isEmpty()) {
                // the last reason ("other") requires a typed explanation
                ToastUtils.showToast("请输入取消原因")
            } else {
                // The note is passed for every reason, so it may be empty when cancelType is 0, 1
                // or 2.
                onVideoCancelListener?.onPositive(cancelType, editReason?.text.toString())
                this@VideoCancelDialog.dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }


    companion object {
        /**
         * Takes no arguments, so onVideoCancelListener must be assigned on the returned instance
         * for onPositive and onShow to reach anyone.
         */
        fun onNewInstance(): VideoCancelDialog {
            return VideoCancelDialog()
        }
    }
}
