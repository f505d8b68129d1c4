/*
 * This dialog collects a free-text answer and shows a live character count. When the user
 * confirms, it passes non-empty text back through onClickListener and closes. The caller creates
 * it with onNewInstance, sets onClickListener and then shows it. The base dialog inflates the
 * layout from intLayoutId and calls convertView to wire the counter and the two buttons. Empty
 * input keeps the dialog open and shows a toast instead.
 */
package com.ralnolio.buis_inquery.ui.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.vellalor.ui.dialog.BaseDialogFragment
import com.vellalor.ui.dialog.ViewHolder
import com.vellalor.util.ToastUtils
import com.tc.yjk.StatisticHelper
import com.ralnolio.buis_inquery.R

class ChatAnswerOtherDialog : BaseDialogFragment() {

    interface OnClickListener {
        fun onPositiveClick(otherText: String)
    }

    companion object {
        fun onNewInstance(): ChatAnswerOtherDialog {
            return ChatAnswerOtherDialog()
        }
    }

    /**
     * This is optional. If it is never set, tapping the positive button with text still dismisses
     * the dialog, but the answer goes nowhere.
     */
    var onClickListener: OnClickListener? = null

    override fun intLayoutId(): Int = R.layout.inquery_dialog_inquiryplus_answer_other


    override fun convertView(holder: ViewHolder?, dialog: BaseDialogFragment?) {
        val tvNum = holder?.getView<TextView>(R.id.tv_num)
        val dialogEditOther = holder?.getView<EditText>(R.id.edit_other)
        dialogEditOther?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit. Twelve typed characters display as "12/100". The count is
                // only shown; this code does not check the limit.
                tvNum?.text = "${s.toString().length}/100"
            }
        })
        // The negative button only records the click and closes, without calling the listener.
        holder?.getView<TextView>(R.id.negative)?.setOnClickListener { view: View ->
            StatisticHelper.viewOnClick(view)
            dismiss()
        }
        holder?.getView<TextView>(R.id.positive)?.setOnClickListener { view: View ->
            StatisticHelper.viewOnClick(view)
            val text = dialogEditOther?.text.toString()
            // The text is not trimmed, so input made only of spaces counts as non-empty and is
            // passed on.
            if (text.isNotEmpty()) {
                onClickListener?.onPositiveClick(text)
                dismiss()
            } else {
                ToastUtils.showToast("请输入答案内容")
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


}
