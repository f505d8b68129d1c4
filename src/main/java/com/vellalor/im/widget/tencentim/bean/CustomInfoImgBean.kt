/*
 * Wraps one nullable image URL string in an immutable data class.
 */
package com.vellalor.im.widget.tencentim.bean

data class CustomInfoImgBean(val imageUrl: String?)
