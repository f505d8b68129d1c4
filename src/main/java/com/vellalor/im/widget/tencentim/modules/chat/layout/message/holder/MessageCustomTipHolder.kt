/*
 * Renders a custom message as a tip line. It first applies any tip bubble, colour and size set in
 * the shared properties. It then reads the text from JSON stored in the ext bytes of the message's
 * first element. When the text has a 《…》 part, that part is coloured green and tapping the row
 * passes the bean's url to onCustomAgreement. Otherwise the plain text is shown and a tap does
 * nothing.
 */
package com.vellalor.im.widget.tencentim.modules.chat.layout.message.holder

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import com.vellalor.im.widget.tencentim.bean.C2cChatCustomBean
import com.vellalor.im.widget.tencentim.modules.message.MessageInfo
import com.google.gson.Gson
import com.tencent.imsdk.TIMCustomElem
import com.ralnolio.buis_im.R

import kotlin.text.Charsets

class MessageCustomTipHolder(itemView: View) : MessageEmptyHolder(itemView) {
    private var chatTipsText: TextView? = null
    private var mMessageInfo: MessageInfo? = null
    private var mPosition = 0

    override fun getVariableLayout(): Int {
        return R.layout.im_tencentim_message_adapter_item_tip
    }

    override fun initVariableViews() {
        // Called before layoutViews, so chatTipsText can still be null there, which the later
        // guards allow for.
        chatTipsText = rootView.findViewById(R.id.chat_tips_text)
    }

    override fun layoutViews(msg: MessageInfo?, position: Int) {
        super.layoutViews(msg, position)

        // Each style override applies only when it is set. A null bubble, or a colour or size of
        // 0, leaves the layout's default in place.
        if (properties.tipsMessageBubble != null && chatTipsText != null) {
            chatTipsText?.background = properties.tipsMessageBubble
        }
        if (properties.tipsMessageFontColor != 0 && chatTipsText != null) {
            chatTipsText?.setTextColor(properties.tipsMessageFontColor)
        }
        if (properties.tipsMessageFontSize != 0 && chatTipsText != null) {
            chatTipsText?.textSize = properties.tipsMessageFontSize.toFloat()
        }
        msg?.let {
            if (it.timMessage.elementCount > 0) {
                // Only a TIMCustomElem is read from the first element. Any other element type
                // makes the method return without setting any text.
                val element = it.timMessage.getElement(0) as? TIMCustomElem ?: return
                val gson = Gson()
                // The ext bytes are decoded as UTF-8 JSON. A null bean ends the method early.
                val bean = gson.fromJson(String(element.ext, Charsets.UTF_8), C2cChatCustomBean::class.java) ?: return
                val indexS = bean.content.indexOf("《")
                // The search for 》 starts at 《, so a closing mark that comes before the opening
                // one is ignored.
                val indexE = if (indexS >= 0) bean.content.indexOf("》", indexS) else -1
                if (indexS >= 0 && indexE > indexS) {
                    chatTipsText?.setBackgroundResource(R.drawable.im_bg_tencentim_gray)
                    val bCharSequence = SpannableString(bean.content)
                    // The end index is indexE + 1 because the span end is exclusive. For "Read
                    // 《Terms》 now", indexS is 5 and indexE is 11, so characters 5 to 11 are
                    // coloured, including both marks.
                    bCharSequence.setSpan(ForegroundColorSpan(Color.parseColor("#01BB6E")), indexS, indexE + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    chatTipsText?.text = bCharSequence
                    rootView.setOnClickListener(View.OnClickListener {
                        if (onItemClickListener != null) {
                            onItemClickListener.onCustomAgreement(bean.url)
                        }
                    })
                } else {
                    chatTipsText?.setBackgroundResource(R.drawable.im_bg_tencentim_gray)
                    chatTipsText?.text = bean.content
                    // This empty listener replaces a listener that a recycled row may still hold
                    // from an earlier agreement tip.
                    rootView.setOnClickListener(View.OnClickListener {})

                }
            }

        }
    }
}
