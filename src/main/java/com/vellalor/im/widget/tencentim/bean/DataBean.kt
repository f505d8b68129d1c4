/*
 * Wraps one nullable Data payload under a single data field.
 */
package com.vellalor.im.widget.tencentim.bean

data class DataBean(
    val data: Data?
)
