/*
 * Holds one nullable activity number behind a getter and setter. Each accessor times the plain
 * field access and prints the accessor name to standard output only when that access took more
 * than 500 ms.
 */
package com.vellalor.ihome.model

class ActivityNoDto {
    var activityNo: String? = null
        get() {
            val startTime = System.currentTimeMillis()
            val result = field
            val endTime = System.currentTimeMillis()
            val runtime = endTime - startTime
            if (runtime > 500) {
                println("com/vellalor/ihome/model/ActivityNoDto/getActivityNo --> execution time : (" + runtime + "ms)")
            }
            return result
        }
        set(activityNo) {
            val startTime = System.currentTimeMillis()
            field = activityNo
            val endTime = System.currentTimeMillis()
            val runtime = endTime - startTime
            if (runtime > 500) {
                println("com/vellalor/ihome/model/ActivityNoDto/setActivityNo --> execution time : (" + runtime + "ms)")
            }
        }
}
