/*
 * Holds a list of RecordsDTO entries alongside integer, boolean and untyped fields, and nests
 * RecordsDTO as the shape of each entry. Every property in both classes has a custom setter and
 * getter that does the plain write or read of its backing field between two
 * System.currentTimeMillis() calls. When the time between those calls exceeds 500 ms, the accessor
 * prints a labelled line to standard output. Neither class takes constructor parameters, so
 * instances start with the declared defaults and are filled through the setters. No accessor calls
 * another, so no call order is needed, and no state is shared between instances.
 */
package com.vellalor.ihome.model

/**
 * Has no constructor parameters, so a new instance holds exactly the defaults declared on each
 * property until a setter runs.
 */
class ContentDto {
    /**
     * Nullable with a default of null, so readers must tell "never set" (null) apart from an empty
     * list; the qualified element type points at the nested class declared further down.
     */
    var records: List<ContentDto.RecordsDTO>? = null
        set(records) {
            // The start time is taken before the write, so the difference computed after it covers
            // only the assignment itself.
            val s = System.currentTimeMillis()
            field = records
            val e = System.currentTimeMillis() - s
            // The comparison is strictly greater-than, so 500 ms prints nothing and 501 ms prints.
            // For example, s = 1000 and a second reading of 1601 give e = 601, which prints
            // "com/vellalor/ihome/model/ContentDto/setRecords --> execution time : (601ms)".
            if (e > 500) {
                // The leading empty string starts a String concatenation, so e is appended in
                // decimal form; output goes to standard output, not to any logger.
                println("" + "com/vellalor/ihome/model/ContentDto/setRecords" + " --> execution time : (" + e + "ms)");
            }
        }
        get() {
            // The getter mirrors the setter: the field is copied into a local inside the timed
            // window, and that local is what gets returned.
            val s = System.currentTimeMillis()
            val value = field
            val e = System.currentTimeMillis() - s
            if (e > 500) {
                println("" + "com/vellalor/ihome/model/ContentDto/getRecords" + " --> execution time : (" + e + "ms)");
            }
            // The value is read before the timing check, so printing or not printing never changes
            // what the caller receives.
            return value
        }
    /**
     * A non-null Int defaulting to 0; the setter stores any Int unchecked, including negatives.
     */
    var total: Int = 0
        set(total) {
            val s = System.currentTimeMillis()
            field = total
            val e = System.currentTimeMillis() - s
            if (e > 500) {
                println("" + "com/vellalor/ihome/model/ContentDto/setTotal" + " --> execution time : (" + e + "ms)");
            }
        }
        get() {
            val s = System.currentTimeMillis()
            val value = field
            val e = System.currentTimeMillis() - s
            if (e > 500) {
                println("" + "com/vellalor/ihome/model/ContentDto/getTotal" + " --> execution time : (" + e + "ms)");
            }
            return value
        }
    /**
     * Stored independently of records; nothing here keeps it equal to the list length or to total.
     */
    var size: Int = 0
        set(size) {
            val s = System.currentTimeMillis()
            field = size
            val e = System.currentTimeMillis() - s
            if (e > 500) {
                println("" + "com/vellalor/ihome/model/ContentDto/setSize" + " --> execution time : (" + e + "ms)");
            }
        }
        get() {
            val s = System.currentTimeMillis()
            val value = field
            val e = System.currentTimeMillis() - s
            if (e > 500) {
                println("" + "com/vellalor/ihome/model/ContentDto/getSize" + " --> execution time : (" + e + "ms)");
            }
            return value
        }
    /**
     * Unlike the other integers this is Int? with a default of 0, so a fresh instance reads 0 but
     * a caller may store null, and every reader gets an Int? to handle.
     */
    var current: Int? = 0
        set(current) {
            val s = System.currentTimeMillis()
            field = current
            val e = System.currentTimeMillis() - s
            if (e > 500) {
                println("" + "com/vellalor/ihome/model/ContentDto/setCurrent" + " --> execution time : (" + e + "ms)");
            }
        }
        get() {
            val s = System.currentTimeMillis()
            val value = field
            val e = System.currentTimeMillis() - s
            if (e > 500) {
                println("" + "com/vellalor/ihome/model/ContentDto/getCurrent" + " --> execution time : (" + e + "ms)");
            }
            return value
        }
    /**
     * A star-projected list: elements come out as Any? and cannot be added through this type, so
     * callers must cast to use them.
     */
    var orders: List<*>? = null
        set(orders) {
            val s = System.currentTimeMillis()
            field = orders
            val e = System.currentTimeMillis() - s
            if (e > 500) {
                println("" + "com/vellalor/ihome/model/ContentDto/setOrders" + " --> execution time : (" + e + "ms)");
            }
        }
        get() {
            val s = System.currentTimeMillis()
            val value = field
            val e = System.currentTimeMillis() - s
            if (e > 500) {
                println("" + "com/vellalor/ihome/model/ContentDto/getOrders" + " --> execution time : (" + e + "ms)");
            }
            return value
        }
    /**
     * For a Boolean property whose name starts with "is", Kotlin names the JVM accessors
     * isOptimizeCountSql and setOptimizeCountSql, which is why the two printed labels below differ
     * in prefix.
     */
    var isOptimizeCountSql: Boolean = false
        set(isOptimizeCountSql) {
            val s = System.currentTimeMillis()
            field = isOptimizeCountSql
            val e = System.currentTimeMillis() - s
            if (e > 500) {
                // The setter label drops the "is" prefix, matching the generated setter name.
                println("" + "com/vellalor/ihome/model/ContentDto/setOptimizeCountSql" + " --> execution time : (" + e + "ms)");
            }
        }
        get() {
            val s = System.currentTimeMillis()
            val value = field
            val e = System.currentTimeMillis() - s
            if (e > 500) {
                // The getter label keeps the "is" prefix, matching the generated getter name.
                println("" + "com/vellalor/ihome/model/ContentDto/isOptimizeCountSql" + " --> execution time : (" + e + "ms)");
            }
            return value
        }
    /**
     * Follows the same is-prefix naming, so its labels read setHitCount and isHitCount.
     */
    var isHitCount: Boolean = false
        set(isHitCount) {
            val s = System.currentTimeMillis()
            field = isHitCount
            val e = System.currentTimeMillis() - s
            if (e > 500) {
                println("" + "com/vellalor/ihome/model/ContentDto/setHitCount" + " --> execution time : (" + e + "ms)");
            }
        }
        get() {
            val s = System.currentTimeMillis()
            val value = field
            val e = System.currentTimeMillis() - s
            if (e > 500) {
                println("" + "com/vellalor/ihome/model/ContentDto/isHitCount" + " --> execution time : (" + e + "ms)");
            }
            return value
        }
    /**
     * Typed Any?, so any object or null is stored as is with no conversion; readers must cast to
     * the type they expect.
     */
    var countId: Any? = null
        set(countId) {
            val s = System.currentTimeMillis()
            field = countId
            val e = System.currentTimeMillis() - s
            if (e > 500) {
                println("" + "com/vellalor/ihome/model/ContentDto/setCountId" + " --> execution time : (" + e + "ms)");
            }
        }
        get() {
            val s = System.currentTimeMillis()
            val value = field
            val e = System.currentTimeMillis() - s
            if (e > 500) {
                println("" + "com/vellalor/ihome/model/ContentDto/getCountId" + " --> execution time : (" + e + "ms)");
            }
            return value
        }
    /**
     * Also Any? with a default of null; no limit is applied anywhere in this class based on its
     * value.
     */
    var maxLimit: Any? = null
        set(maxLimit) {
            val s = System.currentTimeMillis()
            field = maxLimit
            val e = System.currentTimeMillis() - s
            if (e > 500) {
                println("" + "com/vellalor/ihome/model/ContentDto/setMaxLimit" + " --> execution time : (" + e + "ms)");
            }
        }
        get() {
            val s = System.currentTimeMillis()
            val value = field
            val e = System.currentTimeMillis() - s
            if (e > 500) {
                println("" + "com/vellalor/ihome/model/ContentDto/getMaxLimit" + " --> execution time : (" + e + "ms)");
            }
            return value
        }
    /**
     * Same is-prefix accessor naming as the other Boolean properties, and it defaults to false.
     */
    var isSearchCount: Boolean = false
        set(isSearchCount) {
            val s = System.currentTimeMillis()
            field = isSearchCount
            val e = System.currentTimeMillis() - s
            if (e > 500) {
                println("" + "com/vellalor/ihome/model/ContentDto/setSearchCount" + " --> execution time : (" + e + "ms)");
            }
        }
        get() {
            val s = System.currentTimeMillis()
            val value = field
            val e = System.currentTimeMillis() - s
            if (e > 500) {
                println("" + "com/vellalor/ihome/model/ContentDto/isSearchCount" + " --> execution time : (" + e + "ms)");
            }
            return value
        }
    /**
     * Defaults to 0 and is not derived from total or size here, so setting those leaves pages
     * unchanged.
     */
    var pages: Int = 0
        set(pages) {
            val s = System.currentTimeMillis()
            field = pages
            val e = System.currentTimeMillis() - s
            if (e > 500) {
                println("" + "com/vellalor/ihome/model/ContentDto/setPages" + " --> execution time : (" + e + "ms)");
            }
        }
        get() {
            val s = System.currentTimeMillis()
            val value = field
            val e = System.currentTimeMillis() - s
            if (e > 500) {
                println("" + "com/vellalor/ihome/model/ContentDto/getPages" + " --> execution time : (" + e + "ms)");
            }
            return value
        }

    /**
     * A nested class, not an inner one, so it holds no reference to a ContentDto and can be
     * created on its own.
     */
    class RecordsDTO {
        /**
         * Each RecordsDTO property uses the same timed-accessor pattern as the outer class, with
         * its own labels.
         */
        var contentId: Int = 0
            set(contentId) {
                val s = System.currentTimeMillis()
                field = contentId
                val e = System.currentTimeMillis() - s
                if (e > 500) {
                    // The dollar sign is escaped so the label prints a literal "$" rather than
                    // being parsed as a string template; the printed text reads
                    // "com/vellalor/ihome/model/ContentDto$RecordsDTO/setContentId".
                    println("" + "com/vellalor/ihome/model/ContentDto\$RecordsDTO/setContentId" + " --> execution time : (" + e + "ms)");
                }
            }
            get() {
                val s = System.currentTimeMillis()
                val value = field
                val e = System.currentTimeMillis() - s
                if (e > 500) {
                    println("" + "com/vellalor/ihome/model/ContentDto\$RecordsDTO/getContentId" + " --> execution time : (" + e + "ms)");
                }
                return value
            }
        /**
         * A plain Int defaulting to 0; no set of allowed values is enforced here.
         */
        var contentType: Int = 0
            set(contentType) {
                val s = System.currentTimeMillis()
                field = contentType
                val e = System.currentTimeMillis() - s
                if (e > 500) {
                    println("" + "com/vellalor/ihome/model/ContentDto\$RecordsDTO/setContentType" + " --> execution time : (" + e + "ms)");
                }
            }
            get() {
                val s = System.currentTimeMillis()
                val value = field
                val e = System.currentTimeMillis() - s
                if (e > 500) {
                    println("" + "com/vellalor/ihome/model/ContentDto\$RecordsDTO/getContentType" + " --> execution time : (" + e + "ms)");
                }
                return value
            }
        /**
         * Nullable with a default of null, as are coverImg and author below, so an unset string
         * reads as null rather than empty.
         */
        var title: String? = null
            set(title) {
                val s = System.currentTimeMillis()
                field = title
                val e = System.currentTimeMillis() - s
                if (e > 500) {
                    println("" + "com/vellalor/ihome/model/ContentDto\$RecordsDTO/setTitle" + " --> execution time : (" + e + "ms)");
                }
            }
            get() {
                val s = System.currentTimeMillis()
                val value = field
                val e = System.currentTimeMillis() - s
                if (e > 500) {
                    println("" + "com/vellalor/ihome/model/ContentDto\$RecordsDTO/getTitle" + " --> execution time : (" + e + "ms)");
                }
                return value
            }
        /**
         * Kept as a raw String; nothing here checks its format or content.
         */
        var coverImg: String? = null
            set(coverImg) {
                val s = System.currentTimeMillis()
                field = coverImg
                val e = System.currentTimeMillis() - s
                if (e > 500) {
                    println("" + "com/vellalor/ihome/model/ContentDto\$RecordsDTO/setCoverImg" + " --> execution time : (" + e + "ms)");
                }
            }
            get() {
                val s = System.currentTimeMillis()
                val value = field
                val e = System.currentTimeMillis() - s
                if (e > 500) {
                    println("" + "com/vellalor/ihome/model/ContentDto\$RecordsDTO/getCoverImg" + " --> execution time : (" + e + "ms)");
                }
                return value
            }
        var author: String? = null
            set(author) {
                val s = System.currentTimeMillis()
                field = author
                val e = System.currentTimeMillis() - s
                if (e > 500) {
                    println("" + "com/vellalor/ihome/model/ContentDto\$RecordsDTO/setAuthor" + " --> execution time : (" + e + "ms)");
                }
            }
            get() {
                val s = System.currentTimeMillis()
                val value = field
                val e = System.currentTimeMillis() - s
                if (e > 500) {
                    println("" + "com/vellalor/ihome/model/ContentDto\$RecordsDTO/getAuthor" + " --> execution time : (" + e + "ms)");
                }
                return value
            }
        /**
         * A non-null Int defaulting to 0, with no bounds check in the setter.
         */
        var count: Int = 0
            set(count) {
                val s = System.currentTimeMillis()
                field = count
                val e = System.currentTimeMillis() - s
                if (e > 500) {
                    println("" + "com/vellalor/ihome/model/ContentDto\$RecordsDTO/setCount" + " --> execution time : (" + e + "ms)");
                }
            }
            get() {
                val s = System.currentTimeMillis()
                val value = field
                val e = System.currentTimeMillis() - s
                if (e > 500) {
                    println("" + "com/vellalor/ihome/model/ContentDto\$RecordsDTO/getCount" + " --> execution time : (" + e + "ms)");
                }
                return value
            }
        /**
         * Stored as a plain Int defaulting to 0; no meaning or range is imposed on it in this
         * class.
         */
        var multiset: Int = 0
            set(multiset) {
                val s = System.currentTimeMillis()
                field = multiset
                val e = System.currentTimeMillis() - s
                if (e > 500) {
                    println("" + "com/vellalor/ihome/model/ContentDto\$RecordsDTO/setMultiset" + " --> execution time : (" + e + "ms)");
                }
            }
            get() {
                val s = System.currentTimeMillis()
                val value = field
                val e = System.currentTimeMillis() - s
                if (e > 500) {
                    println("" + "com/vellalor/ihome/model/ContentDto\$RecordsDTO/getMultiset" + " --> execution time : (" + e + "ms)");
                }
                return value
            }
        /**
         * Kept as a String rather than a date type, so nothing here parses or validates it, and
         * any text or null is accepted.
         */
        var publishTime: String? = null
            set(publishTime) {
                val s = System.currentTimeMillis()
                field = publishTime
                val e = System.currentTimeMillis() - s
                if (e > 500) {
                    println("" + "com/vellalor/ihome/model/ContentDto\$RecordsDTO/setPublishTime" + " --> execution time : (" + e + "ms)");
                }
            }
            get() {
                val s = System.currentTimeMillis()
                val value = field
                val e = System.currentTimeMillis() - s
                if (e > 500) {
                    println("" + "com/vellalor/ihome/model/ContentDto\$RecordsDTO/getPublishTime" + " --> execution time : (" + e + "ms)");
                }
                // As in every getter here, the returned value was read before the elapsed-time
                // check.
                return value
            }
    }
}
