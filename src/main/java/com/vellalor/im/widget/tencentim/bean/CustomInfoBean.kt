/*
 * Holds three nullable strings (question, answer and title), with data-class equality and copy.
 */
package com.vellalor.im.widget.tencentim.bean

data class CustomInfoBean(val question: String?, val answer: String?, val title: String?)
