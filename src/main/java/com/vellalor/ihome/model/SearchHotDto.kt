/*
 * Holds one hot search word entry as six mutable properties, each with a getter and setter that
 * time their own field access using System.currentTimeMillis. When more than 500 ms pass between
 * the two samples, the accessor prints its JVM path and the elapsed milliseconds. The properties
 * share no state and need no call order, and values are stored without validation. Unlike
 * ResourceDto, this class is final, so it cannot be subclassed.
 */
package com.vellalor.ihome.model

/**
 * Only the implicit no-argument constructor exists. A new instance has hotWordId, hotWordState and
 * searchType at 0, and hotWordName, hotWordSort and searchReferral at null.
 */
class SearchHotDto {

    /**
     * Non-null Int starting at 0, so an unset id looks the same as an explicit id of 0. No
     * uniqueness is checked.
     */
    var hotWordId: Int = 0
        get() {
            val start_Get_hotWordId: Long = System.currentTimeMillis()
            // This read is replaced by a second read after the timing check, and the later value
            // is the one returned.
            var result = field
            val end_Get_hotWordId: Long = System.currentTimeMillis()
            val path_Get_hotWordId = "com/vellalor/ihome/model/SearchHotDto/getHotWordId"
            // The comparison is strict: 500 ms elapsed prints nothing, while 750 ms prints
            // "com/vellalor/ihome/model/SearchHotDto/getHotWordId --> execution time : (750ms)".
            if (end_Get_hotWordId - start_Get_hotWordId > 500) {
                println("$path_Get_hotWordId --> execution time : (${end_Get_hotWordId - start_Get_hotWordId}ms)")
            }
            result = field
            return result
        }

        set(value) {
            val start_Set_hotWordId: Long = System.currentTimeMillis()

            field = value

            val end_Set_hotWordId: Long = System.currentTimeMillis()
            val path_Set_hotWordId = "com/vellalor/ihome/model/SearchHotDto/setHotWordId"
            if (end_Set_hotWordId - start_Set_hotWordId > 500) {
                println("$path_Set_hotWordId --> execution time : (${end_Set_hotWordId - start_Set_hotWordId}ms)")
            }
        }

    /**
     * Nullable String. Empty or blank text is stored unchanged.
     */
    var hotWordName: String? = null
        get() {
            val start_Get_hotWordName: Long = System.currentTimeMillis()
            var result = field
            val end_Get_hotWordName: Long = System.currentTimeMillis()
            val path_Get_hotWordName = "com/vellalor/ihome/model/SearchHotDto/getHotWordName"
            if (end_Get_hotWordName - start_Get_hotWordName > 500) {
                println("$path_Get_hotWordName --> execution time : (${end_Get_hotWordName - start_Get_hotWordName}ms)")
            }
            result = field
            return result
        }

        set(value) {
            val start_Set_hotWordName: Long = System.currentTimeMillis()

            field = value

            val end_Set_hotWordName: Long = System.currentTimeMillis()
            val path_Set_hotWordName = "com/vellalor/ihome/model/SearchHotDto/setHotWordName"
            if (end_Set_hotWordName - start_Set_hotWordName > 500) {
                println("$path_Set_hotWordName --> execution time : (${end_Set_hotWordName - start_Set_hotWordName}ms)")
            }
        }

    /**
     * Typed Any? while hotWordId and hotWordState are Int, so a caller ordering entries by this
     * value must first check or cast its runtime type.
     */
    var hotWordSort: Any? = null
        get() {
            val start_Get_hotWordSort: Long = System.currentTimeMillis()
            var result = field
            val end_Get_hotWordSort: Long = System.currentTimeMillis()
            val path_Get_hotWordSort = "com/vellalor/ihome/model/SearchHotDto/getHotWordSort"
            if (end_Get_hotWordSort - start_Get_hotWordSort > 500) {
                println("$path_Get_hotWordSort --> execution time : (${end_Get_hotWordSort - start_Get_hotWordSort}ms)")
            }
            result = field
            return result
        }

        set(value) {
            val start_Set_hotWordSort: Long = System.currentTimeMillis()

            field = value

            val end_Set_hotWordSort: Long = System.currentTimeMillis()
            val path_Set_hotWordSort = "com/vellalor/ihome/model/SearchHotDto/setHotWordSort"
            if (end_Set_hotWordSort - start_Set_hotWordSort > 500) {
                println("$path_Set_hotWordSort --> execution time : (${end_Set_hotWordSort - start_Set_hotWordSort}ms)")
            }
        }

    /**
     * Int defaulting to 0. The class does not interpret its values.
     */
    var hotWordState: Int = 0
        get() {
            val start_Get_hotWordState: Long = System.currentTimeMillis()
            var result = field
            val end_Get_hotWordState: Long = System.currentTimeMillis()
            val path_Get_hotWordState = "com/vellalor/ihome/model/SearchHotDto/getHotWordState"
            if (end_Get_hotWordState - start_Get_hotWordState > 500) {
                println("$path_Get_hotWordState --> execution time : (${end_Get_hotWordState - start_Get_hotWordState}ms)")
            }
            result = field
            return result
        }

        set(value) {
            val start_Set_hotWordState: Long = System.currentTimeMillis()

            field = value

            val end_Set_hotWordState: Long = System.currentTimeMillis()
            val path_Set_hotWordState = "com/vellalor/ihome/model/SearchHotDto/setHotWordState"
            if (end_Set_hotWordState - start_Set_hotWordState > 500) {
                println("$path_Set_hotWordState --> execution time : (${end_Set_hotWordState - start_Set_hotWordState}ms)")
            }
        }

    /**
     * Any? that holds whatever object is set, including null. The getter returns that same
     * reference without inspecting it.
     */
    var searchReferral: Any? = null
        get() {
            val start_Get_searchReferral: Long = System.currentTimeMillis()
            var result = field
            val end_Get_searchReferral: Long = System.currentTimeMillis()
            val path_Get_searchReferral = "com/vellalor/ihome/model/SearchHotDto/getSearchReferral"
            if (end_Get_searchReferral - start_Get_searchReferral > 500) {
                println("$path_Get_searchReferral --> execution time : (${end_Get_searchReferral - start_Get_searchReferral}ms)")
            }
            result = field
            return result
        }

        set(value) {
            val start_Set_searchReferral: Long = System.currentTimeMillis()

            field = value

            val end_Set_searchReferral: Long = System.currentTimeMillis()
            val path_Set_searchReferral = "com/vellalor/ihome/model/SearchHotDto/setSearchReferral"
            if (end_Set_searchReferral - start_Set_searchReferral > 500) {
                println("$path_Set_searchReferral --> execution time : (${end_Set_searchReferral - start_Set_searchReferral}ms)")
            }
        }

    /**
     * Int defaulting to 0, accepted without any range check.
     */
    var searchType: Int = 0
        get() {
            val start_Get_searchType: Long = System.currentTimeMillis()
            var result = field
            val end_Get_searchType: Long = System.currentTimeMillis()
            val path_Get_searchType = "com/vellalor/ihome/model/SearchHotDto/getSearchType"
            if (end_Get_searchType - start_Get_searchType > 500) {
                println("$path_Get_searchType --> execution time : (${end_Get_searchType - start_Get_searchType}ms)")
            }
            result = field
            return result
        }

        set(value) {
            // The timing covers only the assignment, so the print branch runs only if wall-clock
            // time jumps or the thread stalls between the two samples.
            val start_Set_searchType: Long = System.currentTimeMillis()

            field = value

            val end_Set_searchType: Long = System.currentTimeMillis()
            val path_Set_searchType = "com/vellalor/ihome/model/SearchHotDto/setSearchType"
            if (end_Set_searchType - start_Set_searchType > 500) {
                println("$path_Set_searchType --> execution time : (${end_Set_searchType - start_Set_searchType}ms)")
            }
        }

}
