/*
 * Wraps one non-nullable Boolean, isBandWx, which every instance must be given.
 */
package com.vellalor.sweb.data

data class WxBindBean(
    val isBandWx: Boolean
)
