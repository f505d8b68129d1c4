/*
 * Models an award reply: top-level text fields plus a list of AwardDTO entries, each describing
 * one coupon with its amounts, type codes and validity strings. Every property is a backing field
 * wrapped by a getter and setter that read System.currentTimeMillis before and after the access.
 * When the gap exceeds 500 ms, the accessor prints a line naming the JVM accessor. Nothing is
 * computed or validated: values come back exactly as assigned, and unset properties keep their
 * declared defaults.
 */
package com.vellalor.ihome.model

/**
 * The five String properties and the list all start as null, so a reader must handle null for each
 * of them until a value has been assigned.
 */
class AwardNumDto {
    var activityNo: String? = null
        get() {
            // The timing brackets only the read of the backing field, so runtime is the difference
            // of two wall-clock readings. For example, readings of 1000 and 1600 give 600, which
            // is over 500 and prints a line; readings of 1000 and 1500 give 500, which prints
            // nothing.
            val startTime = System.currentTimeMillis()
            val result = field
            val endTime = System.currentTimeMillis()
            // System.currentTimeMillis follows the wall clock. If the clock is set back between
            // the two reads, runtime goes negative and the check below does not fire.
            val runtime = endTime - startTime
            if (runtime > 500) {
                println("com/vellalor/ihome/model/AwardNumDto/getActivityNo --> execution time : (" + runtime + "ms)")
            }
            // Returns the value captured before the second clock read, which is the stored field
            // unchanged.
            return result
        }
        set(activityNo) {
            val startTime = System.currentTimeMillis()
            // The setter must write through field: assigning activityNo here would call this same
            // setter again and recurse without end.
            field = activityNo
            val endTime = System.currentTimeMillis()
            val runtime = endTime - startTime
            if (runtime > 500) {
                // The printed path uses slashes and the getX or setX name, matching the JVM class
                // name and the accessor names that Java callers see for this property.
                println("com/vellalor/ihome/model/AwardNumDto/setActivityNo --> execution time : (" + runtime + "ms)")
            }
        }
    /**
     * Stored and returned as given; no trimming or empty-string handling happens here.
     */
    var name: String? = null
        get() {
            val startTime = System.currentTimeMillis()
            val result = field
            val endTime = System.currentTimeMillis()
            val runtime = endTime - startTime
            if (runtime > 500) {
                println("com/vellalor/ihome/model/AwardNumDto/getName --> execution time : (" + runtime + "ms)")
            }
            return result
        }
        set(name) {
            val startTime = System.currentTimeMillis()
            field = name
            val endTime = System.currentTimeMillis()
            val runtime = endTime - startTime
            if (runtime > 500) {
                println("com/vellalor/ihome/model/AwardNumDto/setName --> execution time : (" + runtime + "ms)")
            }
        }
    /**
     * Kept as free text next to name; this class does not tie the two together or check either
     * one.
     */
    var typeName: String? = null
        get() {
            val startTime = System.currentTimeMillis()
            val result = field
            val endTime = System.currentTimeMillis()
            val runtime = endTime - startTime
            if (runtime > 500) {
                println("com/vellalor/ihome/model/AwardNumDto/getTypeName --> execution time : (" + runtime + "ms)")
            }
            return result
        }
        set(typeName) {
            val startTime = System.currentTimeMillis()
            field = typeName
            val endTime = System.currentTimeMillis()
            val runtime = endTime - startTime
            if (runtime > 500) {
                println("com/vellalor/ihome/model/AwardNumDto/setTypeName --> execution time : (" + runtime + "ms)")
            }
        }
    /**
     * Nullable like the other top-level strings, so a caller displaying it must substitute
     * something for null.
     */
    var description: String? = null
        get() {
            val startTime = System.currentTimeMillis()
            val result = field
            val endTime = System.currentTimeMillis()
            val runtime = endTime - startTime
            if (runtime > 500) {
                println("com/vellalor/ihome/model/AwardNumDto/getDescription --> execution time : (" + runtime + "ms)")
            }
            return result
        }
        set(description) {
            val startTime = System.currentTimeMillis()
            field = description
            val endTime = System.currentTimeMillis()
            val runtime = endTime - startTime
            if (runtime > 500) {
                println("com/vellalor/ihome/model/AwardNumDto/setDescription --> execution time : (" + runtime + "ms)")
            }
        }
    /**
     * Held as one String rather than as a collection; this class neither splits nor parses it.
     */
    var awardIds: String? = null
        get() {
            val startTime = System.currentTimeMillis()
            val result = field
            val endTime = System.currentTimeMillis()
            val runtime = endTime - startTime
            if (runtime > 500) {
                println("com/vellalor/ihome/model/AwardNumDto/getAwardIds --> execution time : (" + runtime + "ms)")
            }
            return result
        }
        set(awardIds) {
            val startTime = System.currentTimeMillis()
            field = awardIds
            val endTime = System.currentTimeMillis()
            val runtime = endTime - startTime
            if (runtime > 500) {
                println("com/vellalor/ihome/model/AwardNumDto/setAwardIds --> execution time : (" + runtime + "ms)")
            }
        }
    /**
     * Null until set, which is distinct from an empty list, so callers must check both cases
     * before iterating.
     */
    var list: List<AwardDTO>? = null
        get() {
            val startTime = System.currentTimeMillis()
            // The getter hands back the same list reference that was stored, without copying it.
            val result = field
            val endTime = System.currentTimeMillis()
            val runtime = endTime - startTime
            if (runtime > 500) {
                println("com/vellalor/ihome/model/AwardNumDto/getList --> execution time : (" + runtime + "ms)")
            }
            return result
        }
        set(list) {
            val startTime = System.currentTimeMillis()
            // Storing the caller's reference means that any later change made through a mutable
            // list passed in here is also seen by readers of this property.
            field = list
            val endTime = System.currentTimeMillis()
            val runtime = endTime - startTime
            if (runtime > 500) {
                println("com/vellalor/ihome/model/AwardNumDto/setList --> execution time : (" + runtime + "ms)")
            }
        }

    /**
     * A nested class rather than an inner one, so it can be created without an AwardNumDto and
     * holds no reference to one. Its numeric properties are non-null primitives that start at
     * zero; all the others are nullable and start as null.
     */
    class AwardDTO {
        var cashCondition: Double = 0.toDouble()
            get() {
                val startTime = System.currentTimeMillis()
                val result = field
                val endTime = System.currentTimeMillis()
                val runtime = endTime - startTime
                if (runtime > 500) {
                    // The backslash escapes the dollar sign, so the message prints
                    // AwardNumDto$AwardDTO, the JVM binary name of this nested class, instead of
                    // being read as a string template.
                    println("com/vellalor/ihome/model/AwardNumDto\$AwardDTO/getCashCondition --> execution time : (" + runtime + "ms)")
                }
                return result
            }
            set(cashCondition) {
                val startTime = System.currentTimeMillis()
                field = cashCondition
                val endTime = System.currentTimeMillis()
                val runtime = endTime - startTime
                if (runtime > 500) {
                    println("com/vellalor/ihome/model/AwardNumDto\$AwardDTO/setCashCondition --> execution time : (" + runtime + "ms)")
                }
            }
        /**
         * A plain nullable string; the setter stores it as given without checking format or
         * length.
         */
        var couponCode: String? = null
            get() {
                val startTime = System.currentTimeMillis()
                val result = field
                val endTime = System.currentTimeMillis()
                val runtime = endTime - startTime
                if (runtime > 500) {
                    println("com/vellalor/ihome/model/AwardNumDto\$AwardDTO/getCouponCode --> execution time : (" + runtime + "ms)")
                }
                return result
            }
            set(couponCode) {
                val startTime = System.currentTimeMillis()
                field = couponCode
                val endTime = System.currentTimeMillis()
                val runtime = endTime - startTime
                if (runtime > 500) {
                    println("com/vellalor/ihome/model/AwardNumDto\$AwardDTO/setCouponCode --> execution time : (" + runtime + "ms)")
                }
            }
        /**
         * Typed Any?, so it holds whatever object is assigned. Callers must check its runtime type
         * before using it as a number or text.
         */
        var couponDiscount: Any? = null
            get() {
                val startTime = System.currentTimeMillis()
                val result = field
                val endTime = System.currentTimeMillis()
                val runtime = endTime - startTime
                if (runtime > 500) {
                    println("com/vellalor/ihome/model/AwardNumDto\$AwardDTO/getCouponDiscount --> execution time : (" + runtime + "ms)")
                }
                return result
            }
            set(couponDiscount) {
                val startTime = System.currentTimeMillis()
                field = couponDiscount
                val endTime = System.currentTimeMillis()
                val runtime = endTime - startTime
                if (runtime > 500) {
                    println("com/vellalor/ihome/model/AwardNumDto\$AwardDTO/setCouponDiscount --> execution time : (" + runtime + "ms)")
                }
            }
        var couponName: String? = null
            get() {
                val startTime = System.currentTimeMillis()
                val result = field
                val endTime = System.currentTimeMillis()
                val runtime = endTime - startTime
                if (runtime > 500) {
                    println("com/vellalor/ihome/model/AwardNumDto\$AwardDTO/getCouponName --> execution time : (" + runtime + "ms)")
                }
                return result
            }
            set(couponName) {
                val startTime = System.currentTimeMillis()
                field = couponName
                val endTime = System.currentTimeMillis()
                val runtime = endTime - startTime
                if (runtime > 500) {
                    println("com/vellalor/ihome/model/AwardNumDto\$AwardDTO/setCouponName --> execution time : (" + runtime + "ms)")
                }
            }
        /**
         * An Int that starts at 0, so an unassigned type cannot be told apart from an explicit 0.
         * The codes are not interpreted anywhere in this class.
         */
        var couponType: Int = 0
            get() {
                val startTime = System.currentTimeMillis()
                val result = field
                val endTime = System.currentTimeMillis()
                val runtime = endTime - startTime
                if (runtime > 500) {
                    println("com/vellalor/ihome/model/AwardNumDto\$AwardDTO/getCouponType --> execution time : (" + runtime + "ms)")
                }
                return result
            }
            set(couponType) {
                val startTime = System.currentTimeMillis()
                field = couponType
                val endTime = System.currentTimeMillis()
                val runtime = endTime - startTime
                if (runtime > 500) {
                    println("com/vellalor/ihome/model/AwardNumDto\$AwardDTO/setCouponType --> execution time : (" + runtime + "ms)")
                }
            }
        /**
         * Stored as text, not parsed into a date, so any comparison with startTime or with the
         * current time is left to the reader.
         */
        var endTime: String? = null
            get() {
                val startTime = System.currentTimeMillis()
                val result = field
                // In this getter the local endTime shadows the property, so the subtraction below
                // uses the two clock readings, not the stored text.
                val endTime = System.currentTimeMillis()
                val runtime = endTime - startTime
                if (runtime > 500) {
                    println("com/vellalor/ihome/model/AwardNumDto\$AwardDTO/getEndTime --> execution time : (" + runtime + "ms)")
                }
                return result
            }
            set(endTime) {
                val startTime = System.currentTimeMillis()
                field = endTime
                // The same shadowing applies in the setter: the property is written only through
                // field above, and this local holds just the second clock reading.
                val endTime = System.currentTimeMillis()
                val runtime = endTime - startTime
                if (runtime > 500) {
                    println("com/vellalor/ihome/model/AwardNumDto\$AwardDTO/setEndTime --> execution time : (" + runtime + "ms)")
                }
            }
        /**
         * Like cashCondition, it starts at 0.0 and cannot be null. Nothing here relates the two
         * amounts or keeps either one non-negative.
         */
        var reduceAmount: Double = 0.toDouble()
            get() {
                val startTime = System.currentTimeMillis()
                val result = field
                val endTime = System.currentTimeMillis()
                val runtime = endTime - startTime
                if (runtime > 500) {
                    println("com/vellalor/ihome/model/AwardNumDto\$AwardDTO/getReduceAmount --> execution time : (" + runtime + "ms)")
                }
                return result
            }
            set(reduceAmount) {
                val startTime = System.currentTimeMillis()
                field = reduceAmount
                val endTime = System.currentTimeMillis()
                val runtime = endTime - startTime
                if (runtime > 500) {
                    println("com/vellalor/ihome/model/AwardNumDto\$AwardDTO/setReduceAmount --> execution time : (" + runtime + "ms)")
                }
            }
        /**
         * Text like endTime. This class does not check that it comes before endTime.
         */
        var startTime: String? = null
            get() {
                // Here the local startTime shadows the property, so the stored text is reached
                // only through field.
                val startTime = System.currentTimeMillis()
                val result = field
                val endTime = System.currentTimeMillis()
                val runtime = endTime - startTime
                if (runtime > 500) {
                    println("com/vellalor/ihome/model/AwardNumDto\$AwardDTO/getStartTime --> execution time : (" + runtime + "ms)")
                }
                return result
            }
            set(value) {
                val startTime = System.currentTimeMillis()
                field = value
                val endTime = System.currentTimeMillis()
                val runtime = endTime - startTime
                if (runtime > 500) {
                    println("com/vellalor/ihome/model/AwardNumDto\$AwardDTO/setStartTime --> execution time : (" + runtime + "ms)")
                }
            }
        /**
         * Typed Any? like couponDiscount, so its runtime type depends on whatever was assigned,
         * and callers must check that type before comparing it.
         */
        var status: Any? = null
            get() {
                val startTime = System.currentTimeMillis()
                val result = field
                val endTime = System.currentTimeMillis()
                val runtime = endTime - startTime
                if (runtime > 500) {
                    println("com/vellalor/ihome/model/AwardNumDto\$AwardDTO/getStatus --> execution time : (" + runtime + "ms)")
                }
                return result
            }
            set(status) {
                val startTime = System.currentTimeMillis()
                field = status
                val endTime = System.currentTimeMillis()
                val runtime = endTime - startTime
                if (runtime > 500) {
                    println("com/vellalor/ihome/model/AwardNumDto\$AwardDTO/setStatus --> execution time : (" + runtime + "ms)")
                }
            }
        var subTitle: String? = null
            get() {
                val startTime = System.currentTimeMillis()
                val result = field
                val endTime = System.currentTimeMillis()
                val runtime = endTime - startTime
                if (runtime > 500) {
                    println("com/vellalor/ihome/model/AwardNumDto\$AwardDTO/getSubTitle --> execution time : (" + runtime + "ms)")
                }
                return result
            }
            set(subTitle) {
                val startTime = System.currentTimeMillis()
                field = subTitle
                val endTime = System.currentTimeMillis()
                val runtime = endTime - startTime
                if (runtime > 500) {
                    println("com/vellalor/ihome/model/AwardNumDto\$AwardDTO/setSubTitle --> execution time : (" + runtime + "ms)")
                }
            }
        /**
         * Both this and suitableProdType below are Any?, so each may hold any object or null and
         * needs a type check before use.
         */
        var suitableProdName: Any? = null
            get() {
                val startTime = System.currentTimeMillis()
                val result = field
                val endTime = System.currentTimeMillis()
                val runtime = endTime - startTime
                if (runtime > 500) {
                    println("com/vellalor/ihome/model/AwardNumDto\$AwardDTO/getSuitableProdName --> execution time : (" + runtime + "ms)")
                }
                return result
            }
            set(suitableProdName) {
                val startTime = System.currentTimeMillis()
                field = suitableProdName
                val endTime = System.currentTimeMillis()
                val runtime = endTime - startTime
                if (runtime > 500) {
                    println("com/vellalor/ihome/model/AwardNumDto\$AwardDTO/setSuitableProdName --> execution time : (" + runtime + "ms)")
                }
            }
        var suitableProdType: Any? = null
            get() {
                val startTime = System.currentTimeMillis()
                val result = field
                val endTime = System.currentTimeMillis()
                val runtime = endTime - startTime
                if (runtime > 500) {
                    println("com/vellalor/ihome/model/AwardNumDto\$AwardDTO/getSuitableProdType --> execution time : (" + runtime + "ms)")
                }
                return result
            }
            set(suitableProdType) {
                val startTime = System.currentTimeMillis()
                field = suitableProdType
                val endTime = System.currentTimeMillis()
                val runtime = endTime - startTime
                if (runtime > 500) {
                    println("com/vellalor/ihome/model/AwardNumDto\$AwardDTO/setSuitableProdType --> execution time : (" + runtime + "ms)")
                }
            }
        /**
         * A nullable String that is stored unchecked; null means it was never assigned or was
         * explicitly cleared.
         */
        var useChannel: String? = null
            get() {
                val startTime = System.currentTimeMillis()
                val result = field
                val endTime = System.currentTimeMillis()
                val runtime = endTime - startTime
                if (runtime > 500) {
                    println("com/vellalor/ihome/model/AwardNumDto\$AwardDTO/getUseChannel --> execution time : (" + runtime + "ms)")
                }
                return result
            }
            set(useChannel) {
                val startTime = System.currentTimeMillis()
                field = useChannel
                val endTime = System.currentTimeMillis()
                val runtime = endTime - startTime
                if (runtime > 500) {
                    println("com/vellalor/ihome/model/AwardNumDto\$AwardDTO/setUseChannel --> execution time : (" + runtime + "ms)")
                }
            }
        /**
         * Like couponType, it starts at 0 and cannot be null, so a missing value reads as 0.
         */
        var validTimeType: Int = 0
            get() {
                val startTime = System.currentTimeMillis()
                val result = field
                val endTime = System.currentTimeMillis()
                val runtime = endTime - startTime
                if (runtime > 500) {
                    println("com/vellalor/ihome/model/AwardNumDto\$AwardDTO/getValidTimeType --> execution time : (" + runtime + "ms)")
                }
                return result
            }
            set(validTimeType) {
                val startTime = System.currentTimeMillis()
                field = validTimeType
                val endTime = System.currentTimeMillis()
                val runtime = endTime - startTime
                if (runtime > 500) {
                    println("com/vellalor/ihome/model/AwardNumDto\$AwardDTO/setValidTimeType --> execution time : (" + runtime + "ms)")
                }
            }
    }
}
