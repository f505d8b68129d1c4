/*
 * Holds wallet figures as three mutable nullable properties: two amounts kept as text and one
 * count kept as an Int? that starts at 0. Each accessor reads or writes its backing field and
 * prints a timing line to standard output when two millisecond clock readings differ by more than
 * 500. The properties are independent, so they can be set in any order.
 */
package com.vellalor.profile.model

class WalletDto {
    /**
     * String? text, so no numeric parsing or rounding happens here; availableAmountStr is a
     * separate field and is not derived from this one.
     */
    var availableAmount: String? = null
        get() {
            val methodStartTime = System.currentTimeMillis()
            val value = field
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/WalletDto/getAvailableAmount --> execution time : (" + methodExecuteTime + "ms)")
            }

            return value
        }
        set(value) {
            val methodStartTime = System.currentTimeMillis()
            field = value
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/WalletDto/setAvailableAmount --> execution time : (" + methodExecuteTime + "ms)")
            }

        }
    /**
     * Set on its own; assigning availableAmount leaves this value as it was.
     */
    var availableAmountStr: String? = null
        get() {
            val methodStartTime = System.currentTimeMillis()
            val value = field
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/WalletDto/getAvailableAmountStr --> execution time : (" + methodExecuteTime + "ms)")
            }

            return value
        }
        set(value) {
            val methodStartTime = System.currentTimeMillis()
            field = value
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/WalletDto/setAvailableAmountStr --> execution time : (" + methodExecuteTime + "ms)")
            }

        }
    /**
     * Int? starting at 0, not null; null can still be assigned, and negative values are not
     * rejected.
     */
    var couponNum: Int? = 0
        get() {
            val methodStartTime = System.currentTimeMillis()
            val value = field
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/WalletDto/getCouponNum --> execution time : (" + methodExecuteTime + "ms)")
            }

            return value
        }
        set(value) {
            val methodStartTime = System.currentTimeMillis()
            field = value
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                // The label names setCouponNum, so slow writes of the count can be told apart from
                // slow reads.
                println("com/vellalor/profile/model/WalletDto/setCouponNum --> execution time : (" + methodExecuteTime + "ms)")
            }

        }
}
