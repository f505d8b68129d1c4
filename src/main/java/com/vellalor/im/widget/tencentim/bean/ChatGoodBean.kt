/*
 * Holds one goods entry; name and specification may both be null.
 */
package com.vellalor.im.widget.tencentim.bean

data class ChatGoodBean(
    val name: String?,
    val specification: String?
)
