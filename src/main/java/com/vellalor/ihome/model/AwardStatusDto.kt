/*
 * Holds two nullable Boolean flags for an award's use and receive state, each behind accessors
 * that print a timing line when the field access takes longer than 500 ms.
 */
package com.vellalor.ihome.model

class AwardStatusDto {
    /**
     * Starts as false, not null, so an instance that was never assigned reads false. Null appears
     * only if a caller sets it explicitly, and a check such as == true treats null and false
     * alike.
     */
    var useStatus: Boolean? = false
        get() {
            val startTime = System.currentTimeMillis()
            val result = field
            val endTime = System.currentTimeMillis()
            val runtime = endTime - startTime
            if (runtime > 500) {
                println("com/vellalor/ihome/model/AwardStatusDto/getUseStatus --> execution time : (" + runtime + "ms)")
            }
            return result
        }
        set(useStatus) {
            val startTime = System.currentTimeMillis()
            field = useStatus
            val endTime = System.currentTimeMillis()
            val runtime = endTime - startTime
            if (runtime > 500) {
                println("com/vellalor/ihome/model/AwardStatusDto/setUseStatus --> execution time : (" + runtime + "ms)")
            }
        }
    /**
     * Follows the same default and null rule as useStatus. The two flags are independent, and
     * nothing here keeps them consistent with each other.
     */
    var receiveStatus: Boolean? = false
        get() {
            val startTime = System.currentTimeMillis()
            val result = field
            val endTime = System.currentTimeMillis()
            val runtime = endTime - startTime
            if (runtime > 500) {
                println("com/vellalor/ihome/model/AwardStatusDto/getReceiveStatus --> execution time : (" + runtime + "ms)")
            }
            return result
        }
        set(receiveStatus) {
            val startTime = System.currentTimeMillis()
            field = receiveStatus
            val endTime = System.currentTimeMillis()
            val runtime = endTime - startTime
            if (runtime > 500) {
                println("com/vellalor/ihome/model/AwardStatusDto/setReceiveStatus --> execution time : (" + runtime + "ms)")
            }
        }
}
