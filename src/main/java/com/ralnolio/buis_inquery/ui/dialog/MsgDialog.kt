/*
 * Builds a message dialog that shows either a lone message or a title with a message, plus either
 * one confirm button or a confirm and cancel pair. The companion factories put the texts into the
 * fragment arguments and set the two click listeners as plain fields. convertView then reads the
 * arguments back and chooses which views to show. Every button tap is reported to StatisticHelper,
 * passed to the matching listener and then dismisses the dialog.
 */
package com.ralnolio.buis_inquery.ui.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.vellalor.ui.dialog.BaseDialogFragment
import com.vellalor.ui.dialog.ViewHolder
import com.tc.yjk.StatisticHelper
import com.ralnolio.buis_inquery.R

class MsgDialog : BaseDialogFragment() {

    override fun intLayoutId(): Int {
        return R.layout.inquery_dialog_base_msg
    }

    /**
     * Called by whichever confirm button is shown. When null, a tap still reports and dismisses.
     */
    var sureClickListener: View.OnClickListener? = null
    var cancelClickListener: View.OnClickListener? = null

    /**
     * Views may be missing or the holder null, so every access is null-safe. With no arguments at
     * all, no text or listener is set.
     */
    override fun convertView(holder: ViewHolder?, dialog: BaseDialogFragment?) {
        val layout_msg2 = holder?.getView(R.id.message2_layout) as LinearLayout?
        val tvMsg1 = holder?.getView(R.id.message1) as TextView?
        val tvTitle1 = holder?.getView(R.id.title1) as TextView?
        val tvMsg2 = holder?.getView(R.id.message2) as TextView?
        val msg_yes = holder?.getView(R.id.msg_yes) as TextView?
        val divide2 = holder?.getView<View>(R.id.divide2)
        val tvCancel = holder?.getView(R.id.msg_cancel) as TextView?
        val tvOk = holder?.getView(R.id.msg_ok) as TextView?

        arguments?.let {
            val okContent = it.getString(KEY_OK_CONTENT)
            val cancelContent = it.getString(KEY_CANCEL_CONTENT)
            val message1 = it.getString(KEY_TITLE)
            val message2 = it.getString(KEY_MESSAGE)
            // A non-empty title switches to the two-line block, with the title in title1 and the
            // message in message2. Otherwise message1 shows the message alone and the title block
            // is hidden.
            if (!TextUtils.isEmpty(message1)) {
                layout_msg2?.visibility = View.VISIBLE
                tvMsg1?.visibility = View.GONE
                tvTitle1?.text = message1
                tvMsg2?.text = message2
            } else {
                layout_msg2?.visibility = View.GONE
                tvMsg1?.visibility = View.VISIBLE
                tvMsg1?.text = message2
            }

            // The single wide button is used only when the cancel text is empty and the ok text is
            // not. For example, ok "Got it" with cancel "" uses msg_yes. Both empty, as the
            // shorter factories pass, falls to the two-button row.
            if (TextUtils.isEmpty(cancelContent) && !TextUtils.isEmpty(okContent)) {
                msg_yes?.visibility = View.VISIBLE
                msg_yes?.text = okContent
                msg_yes?.setOnClickListener {
                    StatisticHelper.viewOnClick(it)
                    sureClickListener?.onClick(it)
                    dismiss()
                }
                divide2?.visibility = View.GONE
                tvCancel?.visibility = View.GONE
                tvOk?.visibility = View.GONE
            } else {
                msg_yes?.visibility = View.GONE
                divide2?.visibility = View.VISIBLE
                tvCancel?.visibility = View.VISIBLE
                tvOk?.visibility = View.VISIBLE
                // An empty text leaves the label the layout already defines.
                if (!TextUtils.isEmpty(okContent)) {
                    tvOk?.text = okContent
                }
                if (!TextUtils.isEmpty(cancelContent)) {
                    tvCancel?.text = cancelContent
                }
                tvCancel?.setOnClickListener {
                    StatisticHelper.viewOnClick(it)
                    cancelClickListener?.onClick(it)
                    dismiss()
                }
                tvOk?.setOnClickListener {
                    StatisticHelper.viewOnClick(it)
                    sureClickListener?.onClick(it)
                    dismiss()
                }
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_MESSAGE = "KEY_MESSAGE"
        private const val KEY_OK_CONTENT = "KEY_OK_CONTENT"
        private const val KEY_CANCEL_CONTENT = "KEY_CANCEL_CONTENT"

        /**
         * Passes empty title, ok and cancel texts, so convertView shows message1 alone and the
         * two-button row with layout labels.
         */
        fun onNewInstance(
            message: String,
            sckl: View.OnClickListener,
            cckl: View.OnClickListener
        ): MsgDialog {
            return onNewInstance("", message, "", "", sckl, cckl)
        }

        /**
         * Same as the message-only form, but a non-empty title selects the title-and-message
         * block.
         */
        fun onNewInstance(
            title: String,
            message: String,
            sckl: View.OnClickListener,
            cckl: View.OnClickListener
        ): MsgDialog {
            return onNewInstance(title, message, "", "", sckl, cckl)
        }

        /**
         * ok and cancel may be null, which TextUtils.isEmpty treats like an empty string.
         */
        fun onNewInstance(
            title: String,
            message: String,
            ok: String?,
            cancel: String?,
            sckl: View.OnClickListener?,
            cckl: View.OnClickListener?

        ): MsgDialog {
            val instance = MsgDialog()
            val bundle = Bundle()
            bundle.putString(KEY_TITLE, title)
            bundle.putString(KEY_MESSAGE, message)
            bundle.putString(KEY_OK_CONTENT, ok)
            bundle.putString(KEY_CANCEL_CONTENT, cancel)
            // The listeners live only on this instance's fields, not in the arguments Bundle.
            instance.arguments = bundle
            instance.sureClickListener = sckl
            instance.cancelClickListener = cckl
            return instance
        }
    }
}
