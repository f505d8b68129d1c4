/*
 * Binds each ChatRecordBean to a single shared row layout, choosing for each item which avatar
 * shows and which content views are visible. Every item type is registered against the same
 * layout, so convert alone decides how a row looks. The doctor's avatar URL comes from the
 * constructor, and the user's arrives later through setUserHeader, which rebinds every row.
 * Picture rows load through ChatRecordImageTarget, and voice rows hand their click to a
 * PlayVoiceClickListener.
 */
package com.ralnolio.buis_inquery.ui.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellalor.core.base.function.glide.GlideEngine
import com.vellalor.im.widget.tencentim.widget.RoundImageView
import com.ralnolio.buis_inquery.R
import com.ralnolio.buis_inquery.bean.ChatRecordBean

/**
 * The record of a closed consultation: one row per message, the doctor's on the left and the
 * user's ("out") on the right, as text, picture, voice or a custom message's description.
 */
class ChatRecordAdapter(private val docHeaderUrl: String?) :
    BaseMultiItemQuickAdapter<ChatRecordBean, BaseViewHolder>() {
    private var userHeader: String? = null

    init {
        // All four types map to one layout; the type only changes which views convert hides.
        for (type in listOf(ChatRecordBean.TYPE_TEXT, ChatRecordBean.TYPE_IMG, ChatRecordBean.TYPE_SOUND, ChatRecordBean.TYPE_CUSTOM)) {
            addItemType(type, R.layout.inquery_item_chat_record)
        }
    }

    fun setUserHeader(url: String?) {
        userHeader = url
        // The whole list is rebound because any of the user's rows may show this avatar.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: ChatRecordBean) {
        val isSelf = item.flow == "out"
        val head = holder.getView<RoundImageView>(if (isSelf) R.id.iv_user_head else R.id.iv_doc_head)
        // Exactly one avatar view stays visible: the user's for "out" rows, and the doctor's for
        // every other flow value, null included.
        holder.setGone(R.id.iv_doc_head, isSelf).setGone(R.id.iv_user_head, !isSelf)
        (if (isSelf) userHeader else docHeaderUrl)?.let { GlideEngine.createGlideEngine().loadImage(context, it, head, R.mipmap.im_placeholder) }
        // Picture rows hide the text view and show the image view. Only voice rows show the play
        // icon, and in those rows the text view carries the duration.
        holder.setGone(R.id.tv_content, item.itemType == ChatRecordBean.TYPE_IMG)
            .setGone(R.id.iv_image, item.itemType != ChatRecordBean.TYPE_IMG)
            .setGone(R.id.iv_audio_play, item.itemType != ChatRecordBean.TYPE_SOUND)
        when (item.itemType) {
            ChatRecordBean.TYPE_IMG -> {
                val image = item.payload.imageInfoArray
                // An image message with an empty info array leaves the image view unloaded.
                // Otherwise only the first entry's url is loaded, and the whole array goes to the
                // target.
                if (image.isNotEmpty()) {
                    val url = image[0].url
                    Glide.with(context).load(url).into(ChatRecordImageTarget(this, holder.getView(R.id.iv_image), url, image, isSelf))
                }
            }
            ChatRecordBean.TYPE_SOUND -> {
                val play = holder.getView<ImageView>(R.id.iv_audio_play)
                play.setImageResource(if (isSelf) R.mipmap.im_voice_msg_playing_right_3 else R.mipmap.im_voice_msg_playing_3)
                // A payload.second of 12 shows as 12".
                holder.setText(R.id.tv_content, "${item.payload.second}\"")
                // The listener sits on the whole content area and is handed the play icon together
                // with the item.
                holder.getView<View>(R.id.ll_content).setOnClickListener(PlayVoiceClickListener(isSelf, play, item))
            }
            ChatRecordBean.TYPE_CUSTOM -> holder.setText(R.id.tv_content, item.payload.description)
            else -> holder.setText(R.id.tv_content, item.payload.text)
        }
    }
}
