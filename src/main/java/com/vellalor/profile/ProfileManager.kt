/*
 * Masks phone and ID numbers for display, returning an empty string when the input fails the
 * length check.
 */
package com.vellalor.profile

object ProfileManager {

    /**
     * 手机号脱敏：隐藏中间四位
     */
    fun toPhoneNum(num: String?): String {
        // Only exactly 11 characters qualify: 13812345678 becomes 138****5678.
        return if (!num.isNullOrBlank() && num.length == 11) {
            "${num.substring(0, 3)}" + "****" + "${num.substring(7)}"
        } else {
            ""
        }
    }

    /**
     * 身份证号脱敏：隐藏第 7 到 14 位
     */
    fun toIDNum(num: String?): String {
        return if (!num.isNullOrBlank() && num.length > 14) {
            "${num.substring(0, 6)}" + "********" + "${num.substring(14)}"
        } else {
            ""
        }
    }
}
