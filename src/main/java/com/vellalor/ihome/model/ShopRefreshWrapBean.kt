/*
 * Wraps a single ShopAreaBean in a Serializable holder whose data starts null. Its accessors only
 * copy the reference and print a timing line to standard output when that took over 500 ms.
 */
package com.vellalor.ihome.model

import java.io.Serializable

class ShopRefreshWrapBean : Serializable {
    var data: ShopAreaBean? = null
        get() {
            val startTime = System.currentTimeMillis()
            val data = field
            val endTime = System.currentTimeMillis()
            if (endTime - startTime > 500)
                println("com/vellalor/ihome/model/ShopRefreshWrapBean/getData --> execution time : (${endTime - startTime}ms)")
            return data
        }
        set(value) {
            val startTime = System.currentTimeMillis()
            field = value
            val endTime = System.currentTimeMillis()
            if (endTime - startTime > 500)
                println("com/vellalor/ihome/model/ShopRefreshWrapBean/setData --> execution time : (${endTime - startTime}ms)")
        }

}
