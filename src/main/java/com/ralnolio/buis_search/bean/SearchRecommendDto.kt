/*
 * Models a list of hot or recommended search words: the outer bean holds a nullable list of Hot
 * records. Each Hot carries an id, a name, a sort value, an enabled state, a referral value and a
 * search type. As in the other beans, every getter and setter only moves the value to or from its
 * backing field, timing that single step with System.currentTimeMillis. It prints a path-tagged
 * line when that step takes more than 500 ms. The list is stored by reference, and no ordering by
 * hotWordSort or filtering by hotWordState happens here.
 */
package com.ralnolio.buis_search.bean

/**
 * Only the implicit no-argument constructor exists, so records stays null until assigned.
 */
class SearchRecommendDto {

    /**
     * Null and an empty list stay distinct: the getter returns exactly what was last assigned, and
     * it defaults to null.
     */
    var records: List<Hot>? = null
        get() {
            val beginTime = System.currentTimeMillis()
            val result = field
            val endTime = System.currentTimeMillis() - beginTime
            if (endTime > 500L) {
                println("com/ralnolio/buis_search/bean/SearchRecommendDto/getRecords --> execution time : (${endTime}ms)")
            }
            return result
        }
        set(value) {
            val beginTime = System.currentTimeMillis()
            // Because the reference is kept, later changes to a mutable list passed in show
            // through the getter.
            field = value
            val endTime = System.currentTimeMillis() - beginTime
            if (endTime > 500L) {
                println("com/ralnolio/buis_search/bean/SearchRecommendDto/setRecords --> execution time : (${endTime}ms)")
            }
        }

    /**
     * The class is nested, not inner, so a Hot holds no reference to a SearchRecommendDto and can
     * be built on its own.
     */
    class Hot {
        /**
         * "hotWordId": "热词ID",
         */
        var hotWordId: Int = 0
            get() {
                val beginTime = System.currentTimeMillis()
                val result = field
                val endTime = System.currentTimeMillis() - beginTime
                if (endTime > 500L) {
                    // The backslash escapes the dollar sign, so the tag prints
                    // SearchRecommendDto$Hot literally instead of starting a string template.
                    println("com/ralnolio/buis_search/bean/SearchRecommendDto\$Hot/getHotWordId --> execution time : (${endTime}ms)")
                }
                return result
            }
            set(value) {
                val beginTime = System.currentTimeMillis()
                field = value
                val endTime = System.currentTimeMillis() - beginTime
                if (endTime > 500L) {
                    println("com/ralnolio/buis_search/bean/SearchRecommendDto\$Hot/setHotWordId --> execution time : (${endTime}ms)")
                }
            }

        /**
         *  "hotWordName": "热词名称",
         */

        var hotWordName: String? = null
            get() {
                // Returns the stored name unchanged, possibly null; no trimming or default text is
                // applied.
                val beginTime = System.currentTimeMillis()
                val result = field
                val endTime = System.currentTimeMillis() - beginTime
                if (endTime > 500L) {
                    println("com/ralnolio/buis_search/bean/SearchRecommendDto\$Hot/getHotWordName --> execution time : (${endTime}ms)")
                }
                return result
            }
            set(value) {
                val beginTime = System.currentTimeMillis()
                field = value
                val endTime = System.currentTimeMillis() - beginTime
                if (endTime > 500L) {
                    println("com/ralnolio/buis_search/bean/SearchRecommendDto\$Hot/setHotWordName --> execution time : (${endTime}ms)")
                }
            }

        /**
         *   "hotWordSort": "热词排序数字",
         */

        var hotWordSort: Any? = null
            get() {
                // hotWordSort is typed Any?, so the getter hands back whatever object type was
                // assigned, and callers must convert it to a number before comparing.
                val beginTime = System.currentTimeMillis()
                val result = field
                val endTime = System.currentTimeMillis() - beginTime
                if (endTime > 500L) {
                    println("com/ralnolio/buis_search/bean/SearchRecommendDto\$Hot/getHotWordSort --> execution time : (${endTime}ms)")
                }
                return result
            }
            set(value) {
                val beginTime = System.currentTimeMillis()
                field = value
                val endTime = System.currentTimeMillis() - beginTime
                if (endTime > 500L) {
                    println("com/ralnolio/buis_search/bean/SearchRecommendDto\$Hot/setHotWordSort --> execution time : (${endTime}ms)")
                }
            }

        /**
         *  "hotWordState": "状态  1-启用 2-禁用",
         */

        var hotWordState: Int = 0
            get() {
                // Defaults to 0, which is neither of the two documented states, so a Hot whose
                // state was never set reports 0.
                val beginTime = System.currentTimeMillis()
                val result = field
                val endTime = System.currentTimeMillis() - beginTime
                if (endTime > 500L) {
                    println("com/ralnolio/buis_search/bean/SearchRecommendDto\$Hot/getHotWordState --> execution time : (${endTime}ms)")
                }
                return result
            }
            set(value) {
                val beginTime = System.currentTimeMillis()
                // Any Int is accepted; the setter does not restrict values to 1 or 2.
                field = value
                val endTime = System.currentTimeMillis() - beginTime
                if (endTime > 500L) {
                    println("com/ralnolio/buis_search/bean/SearchRecommendDto\$Hot/setHotWordState --> execution time : (${endTime}ms)")
                }
            }

        /**
         * "searchReferral": "推荐搜索词",
         */

        var searchReferral: Any? = null
            get() {
                // searchReferral is Any? with a null default, so its content type is fixed only by
                // whatever was assigned.
                val beginTime = System.currentTimeMillis()
                val result = field
                val endTime = System.currentTimeMillis() - beginTime
                if (endTime > 500L) {
                    println("com/ralnolio/buis_search/bean/SearchRecommendDto\$Hot/getSearchReferral --> execution time : (${endTime}ms)")
                }
                return result
            }
            set(value) {
                val beginTime = System.currentTimeMillis()
                field = value
                val endTime = System.currentTimeMillis() - beginTime
                if (endTime > 500L) {
                    println("com/ralnolio/buis_search/bean/SearchRecommendDto\$Hot/setSearchReferral --> execution time : (${endTime}ms)")
                }
            }

        /***
         *  "searchType": "搜索类型：1-普通搜索 2-极速购"
         */

        var searchType: Int = 0
            get() {
                // The getter reports 0 until assigned, a value outside the two documented types;
                // SearchHistorydDto.searchType, by contrast, starts at 2.
                val beginTime = System.currentTimeMillis()
                val result = field
                val endTime = System.currentTimeMillis() - beginTime
                if (endTime > 500L) {
                    println("com/ralnolio/buis_search/bean/SearchRecommendDto\$Hot/getSearchType --> execution time : (${endTime}ms)")
                }
                return result
            }
            set(value) {
                val beginTime = System.currentTimeMillis()
                field = value
                val endTime = System.currentTimeMillis() - beginTime
                // This uses the same strict over-500 check as every accessor, so exactly 500 ms
                // prints nothing.
                if (endTime > 500L) {
                    println("com/ralnolio/buis_search/bean/SearchRecommendDto\$Hot/setSearchType --> execution time : (${endTime}ms)")
                }
            }
    }
}
