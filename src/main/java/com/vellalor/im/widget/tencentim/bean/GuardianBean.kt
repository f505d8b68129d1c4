/*
 * Immutable value holder grouping a weight string with guardian and doctor names.
 */
package com.vellalor.im.widget.tencentim.bean

data class GuardianBean(
    val weight: String,
    val guardianName: String,
    val doctorName: String
)
