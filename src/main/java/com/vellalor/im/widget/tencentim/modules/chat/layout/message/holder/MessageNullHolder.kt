/*
 * A message row with an empty variable area: it supplies the null-item layout and looks up no
 * views.
 */
package com.vellalor.im.widget.tencentim.modules.chat.layout.message.holder

import android.view.View

import com.ralnolio.buis_im.R

class MessageNullHolder(itemView: View) : MessageEmptyHolder(itemView) {
    override fun getVariableLayout(): Int {
        return R.layout.im_tencentim_message_adapter_item_null
    }

    override fun initVariableViews() {

    }

}
