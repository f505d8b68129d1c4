/*
 * Holds a nullable type and title plus an untyped payload of any kind; any field may be null.
 */
package com.vellalor.im.widget.tencentim.bean

data class CustomCard(val type: String?, val title: String?, val data: Any?)
