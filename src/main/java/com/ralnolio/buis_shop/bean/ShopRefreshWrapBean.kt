/*
 * Holds one ShopAreaBean in a Serializable wrapper whose getter and public setter both time the
 * field access.
 */
package com.ralnolio.buis_shop.bean

import java.io.Serializable

/**
 * Without a declared serialVersionUID the JVM derives one from the class shape; serializing a
 * non-null data also needs its runtime type to be serializable.
 */
class ShopRefreshWrapBean : Serializable {
     var data: ShopAreaBean? = null
         get() {
            val startTime = System.currentTimeMillis()
            val result = field
            val costTime = System.currentTimeMillis() - startTime
            if (costTime > 500)
                println("com/ralnolio/buis_shop/bean/ShopRefreshWrapBean/getData --> execution time : (${costTime}ms)")
            return result
        }
        set(value) {
            val startTime = System.currentTimeMillis()
            field = value
            val costTime = System.currentTimeMillis() - startTime
            if (costTime > 500)
                println("com/ralnolio/buis_shop/bean/ShopRefreshWrapBean/setData --> execution time : (${costTime}ms)")
        }
}
