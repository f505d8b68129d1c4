package com.vellalor.ihome

/**
 * A request body built by chained add(key, value) calls; map is the result.
 */
class ArrayListMaps {
    val map = HashMap<String, String?>()

    fun add(key: String, value: String?): ArrayListMaps {
        map[key] = value
        return this
    }
}
