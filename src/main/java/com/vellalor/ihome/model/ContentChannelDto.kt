/*
 * Describes one content channel by display name and numeric id, with accessors that print a timing
 * line to standard output only when a read or write exceeds 500 ms.
 */
package com.vellalor.ihome.model

class ContentChannelDto {
    /**
     * Null until assigned; the getter returns the stored reference unchanged.
     */
    var name: String? = null
        get() {
            val startTime = System.currentTimeMillis()
            val result = field
            val endTime = System.currentTimeMillis()
            val runtime = endTime - startTime
            if (runtime > 500) {
                println("com/vellalor/ihome/model/ContentChannelDto/getName --> execution time : (" + runtime + "ms)")
            }
            return result
        }
        set(name) {
            val startTime = System.currentTimeMillis()
            field = name
            val endTime = System.currentTimeMillis()
            val runtime = endTime - startTime
            if (runtime > 500) {
                println("com/vellalor/ihome/model/ContentChannelDto/setName --> execution time : (" + runtime + "ms)")
            }
        }
    /**
     * Declared Int? with a null default, unlike the Int fields in the award classes that start at
     * 0. A missing id can therefore be told apart from an id of 0, but callers that unbox it must
     * handle null first.
     */
    var channelId: Int? = null
        get() {
            val startTime = System.currentTimeMillis()
            val result = field
            val endTime = System.currentTimeMillis()
            val runtime = endTime - startTime
            if (runtime > 500) {
                println("com/vellalor/ihome/model/ContentChannelDto/getChannelId --> execution time : (" + runtime + "ms)")
            }
            return result
        }
        set(channelId) {
            val startTime = System.currentTimeMillis()
            field = channelId
            val endTime = System.currentTimeMillis()
            val runtime = endTime - startTime
            if (runtime > 500) {
                println("com/vellalor/ihome/model/ContentChannelDto/setChannelId --> execution time : (" + runtime + "ms)")
            }
        }
}
