/*
 * Quick-reply option with display text, an editable value and a selection flag.
 */
package com.vellalor.im.widget.tencentim.bean

data class ReplyBean(
    val replyText: String,  // 展示的快捷回复语
    var replyValue: String,
    var selected: Boolean = false,  // 是否选中，默认false
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var isLock: Boolean = false  // 已作答的选项
}
