/*
 * Holds an optional question, answer and code, each of which may be null.
 */
package com.vellalor.im.widget.tencentim.bean

data class Data(
    val question: String?,
    val answer: String?,
    val code: String?
)
