/*
 * Holds one page of category product results as nested nullable beans: the outer object carries
 * paging figures and a records list, each RecordsBean carries product fields and a skuList of
 * SkuListBean entries. Every property has a private setter and nothing here assigns any of them,
 * so a non-null value can only arrive by writing the backing fields directly, for example through
 * reflection. Every getter reads its field between two System.currentTimeMillis() calls, prints
 * the accessor's JVM-style path when the gap exceeds 500 ms, and returns the value unchanged.
 * Callers must handle null on every property.
 */
package com.ralnolio.buis_shop.bean

/**
 * Top-level page container; all eleven properties start as null and stay null unless something
 * writes the fields past the private setters.
 */
class ShopCateGroySubBean {
     /**
      * Typed as Any?, so a reader gets no compile-time type and must check with is or as? before
      * use.
      */
     var countId: Any? = null
         get() {
            // The value is copied into result first so the elapsed time can be computed and
            // printed before it is returned; the timed span covers only the field read.
            val startTime = System.currentTimeMillis()
            val result = field
            val costTime = System.currentTimeMillis() - startTime
            // Strictly greater than 500: a gap of exactly 500 ms prints nothing, 501 ms prints.
            // currentTimeMillis follows the wall clock, so a clock change between the two calls
            // can also produce a large or negative gap, and a negative gap never prints.
            if (costTime > 500)
                // The path uses slashes and the JVM getter name so the line identifies the
                // accessor; println writes to standard output, not to a logger.
                println("com/ralnolio/buis_shop/bean/ShopCateGroySubBean/getCountId --> execution time : (${costTime}ms)")
            return result
        }
         /**
          * Private setter: Kotlin code outside this class cannot assign countId, and the class
          * itself never does.
          */
         private set

    /**
     * Int? rather than Int, so an absent value stays null instead of defaulting to 0; unwrapping
     * with !! throws on null.
     */
    var current: Int? = null
        get() {
            val startTime = System.currentTimeMillis()
            val result = field
            val costTime = System.currentTimeMillis() - startTime
            if (costTime > 500)
                println("com/ralnolio/buis_shop/bean/ShopCateGroySubBean/getCurrent --> execution time : (${costTime}ms)")
            return result
        }
        private set

    var hitCount: Boolean? = null
        get() {
            val startTime = System.currentTimeMillis()
            val result = field
            val costTime = System.currentTimeMillis() - startTime
            if (costTime > 500)
                println("com/ralnolio/buis_shop/bean/ShopCateGroySubBean/getHitCount --> execution time : (${costTime}ms)")
            return result
        }
        private set

    /**
     * Like countId, typed Any?; callers must check its runtime type before using it.
     */
    var maxLimit: Any? = null
        get() {
            val startTime = System.currentTimeMillis()
            val result = field
            val costTime = System.currentTimeMillis() - startTime
            if (costTime > 500)
                println("com/ralnolio/buis_shop/bean/ShopCateGroySubBean/getMaxLimit --> execution time : (${costTime}ms)")
            return result
        }
        private set

    /**
     * Boolean? has three states, true, false and null, so an if test needs == true or an explicit
     * null check.
     */
    var optimizeCountSql: Boolean? = null
        get() {
            val startTime = System.currentTimeMillis()
            val result = field
            val costTime = System.currentTimeMillis() - startTime
            if (costTime > 500)
                println("com/ralnolio/buis_shop/bean/ShopCateGroySubBean/getOptimizeCountSql --> execution time : (${costTime}ms)")
            return result
        }
        private set

    /**
     * Star-projected list: elements come out as Any? and nothing can be added through this type;
     * null and an empty list are distinct states.
     */
    var orders: List<*>? = null
        get() {
            val startTime = System.currentTimeMillis()
            val result = field
            val costTime = System.currentTimeMillis() - startTime
            if (costTime > 500)
                println("com/ralnolio/buis_shop/bean/ShopCateGroySubBean/getOrders --> execution time : (${costTime}ms)")
            return result
        }
        private set

    var pages: Int? = null
        get() {
            val startTime = System.currentTimeMillis()
            val result = field
            val costTime = System.currentTimeMillis() - startTime
            if (costTime > 500)
                println("com/ralnolio/buis_shop/bean/ShopCateGroySubBean/getPages --> execution time : (${costTime}ms)")
            return result
        }
        private set

    /**
     * Each element is a RecordsBean; code iterating it must handle both a null list and null
     * properties inside each element.
     */
    var records: List<RecordsBean>? = null
        get() {
            val startTime = System.currentTimeMillis()
            val result = field
            val costTime = System.currentTimeMillis() - startTime
            if (costTime > 500)
                println("com/ralnolio/buis_shop/bean/ShopCateGroySubBean/getRecords --> execution time : (${costTime}ms)")
            return result
        }
        private set

    var searchCount: Boolean? = null
        get() {
            val startTime = System.currentTimeMillis()
            val result = field
            val costTime = System.currentTimeMillis() - startTime
            if (costTime > 500)
                println("com/ralnolio/buis_shop/bean/ShopCateGroySubBean/getSearchCount --> execution time : (${costTime}ms)")
            return result
        }
        private set

    var size: Int? = null
        get() {
            val startTime = System.currentTimeMillis()
            val result = field
            val costTime = System.currentTimeMillis() - startTime
            if (costTime > 500)
                println("com/ralnolio/buis_shop/bean/ShopCateGroySubBean/getSize --> execution time : (${costTime}ms)")
            return result
        }
        private set

    /**
     * total and the other counters are independent fields; nothing here checks that they agree
     * with records.size.
     */
    var total: Int? = null
        get() {
            val startTime = System.currentTimeMillis()
            val result = field
            val costTime = System.currentTimeMillis() - startTime
            if (costTime > 500)
                println("com/ralnolio/buis_shop/bean/ShopCateGroySubBean/getTotal --> execution time : (${costTime}ms)")
            return result
        }
        private set

    /**
     * Nested, not inner: it holds no reference to an outer ShopCateGroySubBean, so it can be
     * created on its own.
     */
    class RecordsBean {
         var brief: String? = null
             get() {
                val startTime = System.currentTimeMillis()
                val result = field
                val costTime = System.currentTimeMillis() - startTime
                if (costTime > 500)
                    // The backslash escapes the dollar sign so the string holds the JVM binary
                    // name ShopCateGroySubBean$RecordsBean instead of starting a string template.
                    println("com/ralnolio/buis_shop/bean/ShopCateGroySubBean\$RecordsBean/getBrief --> execution time : (${costTime}ms)")
                return result
            }
             private set

         var categoryId: String? = null
             get() {
                val startTime = System.currentTimeMillis()
                val result = field
                val costTime = System.currentTimeMillis() - startTime
                if (costTime > 500)
                    println("com/ralnolio/buis_shop/bean/ShopCateGroySubBean\$RecordsBean/getCategoryId --> execution time : (${costTime}ms)")
                return result
            }
             private set

         /**
          * Kotlin keeps a property name that begins with is as its getter name, so the JVM getter
          * is isPrescriptionMedicine and the label below has no get prefix; the value is an Int?,
          * not a Boolean.
          */
         var isPrescriptionMedicine: Int? = null
             get() {
                val startTime = System.currentTimeMillis()
                val result = field
                val costTime = System.currentTimeMillis() - startTime
                if (costTime > 500)
                    println("com/ralnolio/buis_shop/bean/ShopCateGroySubBean\$RecordsBean/isPrescriptionMedicine --> execution time : (${costTime}ms)")
                return result
            }
             private set

         /**
          * Prices are stored as text; arithmetic needs parsing first, toBigDecimal() throws
          * NumberFormatException on non-numeric text, and null must be handled before that.
          */
         var oriPrice: String? = null
             get() {
                val startTime = System.currentTimeMillis()
                val result = field
                val costTime = System.currentTimeMillis() - startTime
                if (costTime > 500)
                    println("com/ralnolio/buis_shop/bean/ShopCateGroySubBean\$RecordsBean/getOriPrice --> execution time : (${costTime}ms)")
                return result
            }
             private set

         var pic: String? = null
             get() {
                val startTime = System.currentTimeMillis()
                val result = field
                val costTime = System.currentTimeMillis() - startTime
                if (costTime > 500)
                    println("com/ralnolio/buis_shop/bean/ShopCateGroySubBean\$RecordsBean/getPic --> execution time : (${costTime}ms)")
                return result
            }
             private set

         /**
          * Double? keeps fractional values; null means absent, not zero.
          */
         var positiveRating: Double? = null
             get() {
                val startTime = System.currentTimeMillis()
                val result = field
                val costTime = System.currentTimeMillis() - startTime
                if (costTime > 500)
                    println("com/ralnolio/buis_shop/bean/ShopCateGroySubBean\$RecordsBean/getPositiveRating --> execution time : (${costTime}ms)")
                return result
            }
             private set

         /**
          * Counts and ids from here on use Long?, so values above Int.MAX_VALUE (2147483647) still
          * fit.
          */
         var praiseNumber: Long? = null
             get() {
                val startTime = System.currentTimeMillis()
                val result = field
                val costTime = System.currentTimeMillis() - startTime
                if (costTime > 500)
                    println("com/ralnolio/buis_shop/bean/ShopCateGroySubBean\$RecordsBean/getPraiseNumber --> execution time : (${costTime}ms)")
                return result
            }
             private set

         var price: String? = null
             get() {
                val startTime = System.currentTimeMillis()
                val result = field
                val costTime = System.currentTimeMillis() - startTime
                if (costTime > 500)
                    println("com/ralnolio/buis_shop/bean/ShopCateGroySubBean\$RecordsBean/getPrice --> execution time : (${costTime}ms)")
                return result
            }
             private set

         var prodClassify: Int? = null
             get() {
                val startTime = System.currentTimeMillis()
                val result = field
                val costTime = System.currentTimeMillis() - startTime
                if (costTime > 500)
                    println("com/ralnolio/buis_shop/bean/ShopCateGroySubBean\$RecordsBean/getProdClassify --> execution time : (${costTime}ms)")
                return result
            }
             private set

         var prodCommNumber: Long? = null
             get() {
                val startTime = System.currentTimeMillis()
                val result = field
                val costTime = System.currentTimeMillis() - startTime
                if (costTime > 500)
                    println("com/ralnolio/buis_shop/bean/ShopCateGroySubBean\$RecordsBean/getProdCommNumber --> execution time : (${costTime}ms)")
                return result
            }
             private set

         var prodId: Long? = null
             get() {
                val startTime = System.currentTimeMillis()
                val result = field
                val costTime = System.currentTimeMillis() - startTime
                if (costTime > 500)
                    println("com/ralnolio/buis_shop/bean/ShopCateGroySubBean\$RecordsBean/getProdId --> execution time : (${costTime}ms)")
                return result
            }
             private set

         var prodName: String? = null
             get() {
                val startTime = System.currentTimeMillis()
                val result = field
                val costTime = System.currentTimeMillis() - startTime
                if (costTime > 500)
                    println("com/ralnolio/buis_shop/bean/ShopCateGroySubBean\$RecordsBean/getProdName --> execution time : (${costTime}ms)")
                return result
            }
             private set

         var shopId: String? = null
             get() {
                val startTime = System.currentTimeMillis()
                val result = field
                val costTime = System.currentTimeMillis() - startTime
                if (costTime > 500)
                    println("com/ralnolio/buis_shop/bean/ShopCateGroySubBean\$RecordsBean/getShopId --> execution time : (${costTime}ms)")
                return result
            }
             private set

         /**
          * One list of SkuListBean per record; null, empty and populated are three separate cases
          * for callers.
          */
         var skuList: List<SkuListBean>? = null
             get() {
                val startTime = System.currentTimeMillis()
                val result = field
                val costTime = System.currentTimeMillis() - startTime
                if (costTime > 500)
                    println("com/ralnolio/buis_shop/bean/ShopCateGroySubBean\$RecordsBean/getSkuList --> execution time : (${costTime}ms)")
                return result
            }
             private set

        /**
         * Nested inside RecordsBean with the same pattern: nullable properties, private setters
         * and timed getters.
         */
        class SkuListBean {
             var oriPrice: String? = null
                 get() {
                    val startTime = System.currentTimeMillis()
                    val result = field
                    val costTime = System.currentTimeMillis() - startTime
                    if (costTime > 500)
                        // Two escaped dollar signs give the binary name
                        // ShopCateGroySubBean$RecordsBean$SkuListBean.
                        println("com/ralnolio/buis_shop/bean/ShopCateGroySubBean\$RecordsBean\$SkuListBean/getOriPrice --> execution time : (${costTime}ms)")
                    return result
                }
                 private set

             /**
              * Here pic is Any?, whereas RecordsBean.pic is String?, so copying one into the other
              * needs a type check.
              */
             var pic: Any? = null
                 get() {
                    val startTime = System.currentTimeMillis()
                    val result = field
                    val costTime = System.currentTimeMillis() - startTime
                    if (costTime > 500)
                        println("com/ralnolio/buis_shop/bean/ShopCateGroySubBean\$RecordsBean\$SkuListBean/getPic --> execution time : (${costTime}ms)")
                    return result
                }
                 private set

             var price: String? = null
                 get() {
                    val startTime = System.currentTimeMillis()
                    val result = field
                    val costTime = System.currentTimeMillis() - startTime
                    if (costTime > 500)
                        println("com/ralnolio/buis_shop/bean/ShopCateGroySubBean\$RecordsBean\$SkuListBean/getPrice --> execution time : (${costTime}ms)")
                    return result
                }
                 private set

             var properties: String? = null
                 get() {
                    val startTime = System.currentTimeMillis()
                    val result = field
                    val costTime = System.currentTimeMillis() - startTime
                    if (costTime > 500)
                        println("com/ralnolio/buis_shop/bean/ShopCateGroySubBean\$RecordsBean\$SkuListBean/getProperties --> execution time : (${costTime}ms)")
                    return result
                }
                 private set

             /**
              * Comparing two Long? values with == compares their values, while === compares boxed
              * references and can differ for equal numbers.
              */
             var skuId: Long? = null
                 get() {
                    val startTime = System.currentTimeMillis()
                    val result = field
                    val costTime = System.currentTimeMillis() - startTime
                    if (costTime > 500)
                        println("com/ralnolio/buis_shop/bean/ShopCateGroySubBean\$RecordsBean\$SkuListBean/getSkuId --> execution time : (${costTime}ms)")
                    return result
                }
                 private set

             var skuName: String? = null
                 get() {
                    val startTime = System.currentTimeMillis()
                    val result = field
                    val costTime = System.currentTimeMillis() - startTime
                    if (costTime > 500)
                        println("com/ralnolio/buis_shop/bean/ShopCateGroySubBean\$RecordsBean\$SkuListBean/getSkuName --> execution time : (${costTime}ms)")
                    return result
                }
                 private set

             var skuScore: Long? = null
                 get() {
                    val startTime = System.currentTimeMillis()
                    val result = field
                    val costTime = System.currentTimeMillis() - startTime
                    if (costTime > 500)
                        println("com/ralnolio/buis_shop/bean/ShopCateGroySubBean\$RecordsBean\$SkuListBean/getSkuScore --> execution time : (${costTime}ms)")
                    return result
                }
                 private set

             /**
              * Like every other property here, stocks remains null unless its backing field is
              * written directly.
              */
             var stocks: Long? = null
                 get() {
                    val startTime = System.currentTimeMillis()
                    val result = field
                    val costTime = System.currentTimeMillis() - startTime
                    if (costTime > 500)
                        println("com/ralnolio/buis_shop/bean/ShopCateGroySubBean\$RecordsBean\$SkuListBean/getStocks --> execution time : (${costTime}ms)")
                    return result
                }
                 private set
        }
    }
}
