/*
 * Holds one chat message record and tells a multi-type list adapter which layout to use for it.
 * The message's ChatType is turned into one of four integer item types, and a slow conversion is
 * logged.
 */
package com.ralnolio.buis_inquery.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlin.system.measureTimeMillis

data class ChatRecordBean(
    val clientSequence: String,
    val conversationID: String,
    val conversationSubType: String,
    val conversationType: String,
    val flow: String,
    val from: String,
    val id: String,
    val isPlaceMessage: String,
    val isRevoked: Boolean,
    val isSystemMessage: Boolean,
    val messagePriority: String,
    val payload: Payload,
    val protocol: String,
    val resend: Boolean,
    val sequence: String,
    val status: String,
    val time: String,
    val to: String,
    val type:ChatType
):MultiItemEntity{
    /**
     * These integers are the only values itemType returns, so a layout registered for each lets
     * the adapter draw every record.
     */
    companion object{
        //文本消息
        const val TYPE_TEXT = 0
        //图片消息
        const val TYPE_IMG = 1
        //语音
        const val TYPE_SOUND = 2
        //自定义
        const val TYPE_CUSTOM = 3
    }
    override val itemType: Int get() {
        var itemType = TYPE_TEXT
        // The mapping runs inside measureTimeMillis only so that its elapsed time can be checked
        // below.
        val ms = measureTimeMillis {
            itemType = when (type) {
                ChatType.TIMTextElem -> {
                    TYPE_TEXT
                }
                ChatType.TIMImageElem -> {
                    TYPE_IMG
                }
                ChatType.TIMSoundElem -> {
                    TYPE_SOUND
                }
                ChatType.TIMCustomElem -> {
                    TYPE_CUSTOM
                }
                else -> {
                    TYPE_TEXT
                }
            }
        }
        // A log line is printed only when the mapping took more than 500 ms.
        if (ms > 500L) {
            println("com/ralnolio/buis_inquery/bean/ChatRecordBean/getItemType --> execution time : (${ms}ms)")
        }
        return itemType
    }
}
