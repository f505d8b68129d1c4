/*
 * Holds one merchant entry as returned by getOptionalMerchantList: an id, a nullable name, an
 * integer type and a nullable check flag. Each accessor wraps a plain read or write of its backing
 * field in a timer that prints to standard output only past 500 ms, so values are stored and
 * returned unchanged.
 */
package com.ralnolio.buis_cashier.bean

import java.io.Serializable

/**
 * Java serialization writes the backing fields directly, so the accessor timers do not run during
 * serialization. No serialVersionUID is declared, so the default one, derived from the class
 * structure, changes when properties are added or removed.
 */
class MerchantListBean : Serializable {
    /**
     * Defaults to 0 until it is set.
     */
    var id: Int = 0
        get() {
            val startTime = System.currentTimeMillis()
            try {
                // A return inside try still runs the finally block, and because finally does not
                // return anything, the caller gets the field value.
                return field
            } finally {
                val executeTime = System.currentTimeMillis() - startTime
                if (executeTime > 500) {
                    println("com/ralnolio/buis_cashier/bean/MerchantListBean/getId --> execution time : (${executeTime}ms)")
                }
            }
        }
        set(value) {
            val startTime = System.currentTimeMillis()
            try {
                field = value
            } finally {
                val executeTime = System.currentTimeMillis() - startTime
                if (executeTime > 500) {
                    println("com/ralnolio/buis_cashier/bean/MerchantListBean/setId --> execution time : (${executeTime}ms)")
                }
            }
        }
    /**
     * Nullable and starts as null, so readers must handle a missing name.
     */
    var name: String? = null
        get() {
            val startTime = System.currentTimeMillis()
            try {
                return field
            } finally {
                val executeTime = System.currentTimeMillis() - startTime
                if (executeTime > 500) {
                    println("com/ralnolio/buis_cashier/bean/MerchantListBean/getName --> execution time : (${executeTime}ms)")
                }
            }
        }
        set(value) {
            val startTime = System.currentTimeMillis()
            try {
                field = value
            } finally {
                val executeTime = System.currentTimeMillis() - startTime
                if (executeTime > 500) {
                    println("com/ralnolio/buis_cashier/bean/MerchantListBean/setName --> execution time : (${executeTime}ms)")
                }
            }
        }
    /**
     * A plain Int that defaults to 0; this code gives its values no meaning.
     */
    var type: Int = 0
        get() {
            val startTime = System.currentTimeMillis()
            try {
                return field
            } finally {
                val executeTime = System.currentTimeMillis() - startTime
                if (executeTime > 500) {
                    println("com/ralnolio/buis_cashier/bean/MerchantListBean/getType --> execution time : (${executeTime}ms)")
                }
            }
        }
        set(value) {
            val startTime = System.currentTimeMillis()
            try {
                field = value
            } finally {
                val executeTime = System.currentTimeMillis() - startTime
                if (executeTime > 500) {
                    println("com/ralnolio/buis_cashier/bean/MerchantListBean/setType --> execution time : (${executeTime}ms)")
                }
            }
        }
    /**
     * A Boolean? that starts at false but can still be set to null, so callers may see false, true
     * or null as three separate states.
     */
    var check: Boolean? = false
        get() {
            val startTime = System.currentTimeMillis()
            try {
                return field
            } finally {
                val executeTime = System.currentTimeMillis() - startTime
                if (executeTime > 500) {
                    println("com/ralnolio/buis_cashier/bean/MerchantListBean/getCheck --> execution time : (${executeTime}ms)")
                }
            }
        }
        set(value) {
            val startTime = System.currentTimeMillis()
            try {
                field = value
            } finally {
                val executeTime = System.currentTimeMillis() - startTime
                if (executeTime > 500) {
                    println("com/ralnolio/buis_cashier/bean/MerchantListBean/setCheck --> execution time : (${executeTime}ms)")
                }
            }
        }
}
