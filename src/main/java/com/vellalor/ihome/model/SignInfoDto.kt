/*
 * Carries a record of counts, flags, a score, a state and a list of SignDay day entries. Every
 * accessor, in the outer and the nested class alike, only reads or writes its backing field and
 * prints a timing line when that step took over 500 ms. Both classes implement Serializable
 * without a declared serialVersionUID, so the JVM derives one from the class shape, and adding or
 * renaming members changes it. Nothing here links the outer counters to the list, so callers keep
 * them consistent.
 */
package com.vellalor.ihome.model

import java.io.Serializable

class SignInfoDto : Serializable {

    /**
     * This is a non-null Long starting at 0, unlike most outer properties, which are nullable.
     */
    var contniuous: Long = 0
        get() {
            val startTime = System.currentTimeMillis()
            val data = field
            val endTime = System.currentTimeMillis()
            // The getter compares two clock readings taken around a single field read and prints
            // only when the gap exceeds 500 ms.
            if (endTime - startTime > 500)
                println("com/vellalor/ihome/model/SignInfoDto/getContniuous --> execution time : (${endTime - startTime}ms)")
            return data
        }
        set(value) {
            val startTime = System.currentTimeMillis()
            field = value
            val endTime = System.currentTimeMillis()
            if (endTime - startTime > 500)
                println("com/vellalor/ihome/model/SignInfoDto/setContniuous --> execution time : (${endTime - startTime}ms)")
        }
    /**
     * Declared as Any?, so it can hold any type and callers must check the runtime type before
     * casting. When serializing, its value must itself be Serializable or writing the object
     * fails.
     */
    var count: Any? = null
        get() {
            val startTime = System.currentTimeMillis()
            val data = field
            val endTime = System.currentTimeMillis()
            if (endTime - startTime > 500)
                println("com/vellalor/ihome/model/SignInfoDto/getCount --> execution time : (${endTime - startTime}ms)")
            return data
        }
        set(value) {
            val startTime = System.currentTimeMillis()
            field = value
            val endTime = System.currentTimeMillis()
            if (endTime - startTime > 500)
                println("com/vellalor/ihome/model/SignInfoDto/setCount --> execution time : (${endTime - startTime}ms)")
        }
    /**
     * This Boolean? starts false but accepts null, so it has three states. A check written as
     * today == true treats null as false.
     */
    var today: Boolean? = false
        get() {
            val startTime = System.currentTimeMillis()
            val data = field
            val endTime = System.currentTimeMillis()
            if (endTime - startTime > 500)
                println("com/vellalor/ihome/model/SignInfoDto/getToday --> execution time : (${endTime - startTime}ms)")
            return data
        }
        set(value) {
            val startTime = System.currentTimeMillis()
            field = value
            val endTime = System.currentTimeMillis()
            if (endTime - startTime > 500)
                println("com/vellalor/ihome/model/SignInfoDto/setToday --> execution time : (${endTime - startTime}ms)")
        }
    /**
     * It defaults to null, while numberDays defaults to 0, so an unset score reads as null rather
     * than zero.
     */
    var score: Int? = null
        get() {
            val startTime = System.currentTimeMillis()
            val data = field
            val endTime = System.currentTimeMillis()
            if (endTime - startTime > 500)
                println("com/vellalor/ihome/model/SignInfoDto/getScore --> execution time : (${endTime - startTime}ms)")
            return data
        }
        set(value) {
            val startTime = System.currentTimeMillis()
            field = value
            val endTime = System.currentTimeMillis()
            if (endTime - startTime > 500)
                println("com/vellalor/ihome/model/SignInfoDto/setScore --> execution time : (${endTime - startTime}ms)")
        }
    var numberDays: Int? = 0
        get() {
            val startTime = System.currentTimeMillis()
            val data = field
            val endTime = System.currentTimeMillis()
            if (endTime - startTime > 500)
                println("com/vellalor/ihome/model/SignInfoDto/getNumberDays --> execution time : (${endTime - startTime}ms)")
            return data
        }
        set(value) {
            val startTime = System.currentTimeMillis()
            field = value
            val endTime = System.currentTimeMillis()
            if (endTime - startTime > 500)
                println("com/vellalor/ihome/model/SignInfoDto/setNumberDays --> execution time : (${endTime - startTime}ms)")
        }
    /**
     * This Long? starts at 0, and the class gives no meaning to particular values and does no
     * range check.
     */
    var signState: Long? = 0
        get() {
            val startTime = System.currentTimeMillis()
            val data = field
            val endTime = System.currentTimeMillis()
            if (endTime - startTime > 500)
                println("com/vellalor/ihome/model/SignInfoDto/getSignState --> execution time : (${endTime - startTime}ms)")
            return data
        }
        set(value) {
            val startTime = System.currentTimeMillis()
            field = value
            val endTime = System.currentTimeMillis()
            if (endTime - startTime > 500)
                println("com/vellalor/ihome/model/SignInfoDto/setSignState --> execution time : (${endTime - startTime}ms)")
        }
    /**
     * The list is null until set, which is distinct from an empty list. The setter stores the
     * reference without copying, so later changes to a mutable list passed in show through here.
     */
    var list: List<SignDay>? = null
        get() {
            val startTime = System.currentTimeMillis()
            val data = field
            val endTime = System.currentTimeMillis()
            if (endTime - startTime > 500)
                println("com/vellalor/ihome/model/SignInfoDto/getList --> execution time : (${endTime - startTime}ms)")
            return data
        }
        set(value) {
            val startTime = System.currentTimeMillis()
            field = value
            val endTime = System.currentTimeMillis()
            if (endTime - startTime > 500)
                println("com/vellalor/ihome/model/SignInfoDto/setList --> execution time : (${endTime - startTime}ms)")
        }

    /**
     * This is a nested class, not an inner one, so it holds no reference to an outer SignInfoDto
     * and can be created and serialized on its own. Its JVM binary name is SignInfoDto$SignDay,
     * which the timing messages reproduce.
     */
    class SignDay : Serializable {
        var last: Boolean = false
            get() {
                val startTime = System.currentTimeMillis()
                val data = field
                val endTime = System.currentTimeMillis()
                if (endTime - startTime > 500)
                    // The backslash escapes the dollar sign so Kotlin prints a literal "$SignDay"
                    // instead of reading it as a string template.
                    println("com/vellalor/ihome/model/SignInfoDto\$SignDay/getLast --> execution time : (${endTime - startTime}ms)")
                return data
            }
            set(value) {
                val startTime = System.currentTimeMillis()
                field = value
                val endTime = System.currentTimeMillis()
                if (endTime - startTime > 500)
                    println("com/vellalor/ihome/model/SignInfoDto\$SignDay/setLast --> execution time : (${endTime - startTime}ms)")
            }
        /**
         * This starts at 0 and is stored as given, with no unit conversion or check.
         */
        var signDate: Long = 0
            get() {
                val startTime = System.currentTimeMillis()
                val data = field
                val endTime = System.currentTimeMillis()
                if (endTime - startTime > 500)
                    println("com/vellalor/ihome/model/SignInfoDto\$SignDay/getSignDate --> execution time : (${endTime - startTime}ms)")
                return data
            }
            set(value) {
                val startTime = System.currentTimeMillis()
                field = value
                val endTime = System.currentTimeMillis()
                if (endTime - startTime > 500)
                    println("com/vellalor/ihome/model/SignInfoDto\$SignDay/setSignDate --> execution time : (${endTime - startTime}ms)")
            }
        /**
         * The Int starts at 0, and no value set is enforced here.
         */
        var signType: Int = 0
            get() {
                val startTime = System.currentTimeMillis()
                val data = field
                val endTime = System.currentTimeMillis()
                if (endTime - startTime > 500)
                    println("com/vellalor/ihome/model/SignInfoDto\$SignDay/getSignType --> execution time : (${endTime - startTime}ms)")
                return data
            }
            set(value) {
                val startTime = System.currentTimeMillis()
                field = value
                val endTime = System.currentTimeMillis()
                if (endTime - startTime > 500)
                    println("com/vellalor/ihome/model/SignInfoDto\$SignDay/setSignType --> execution time : (${endTime - startTime}ms)")
            }
        /**
         * It defaults to 1, unlike the outer score's null, so a freshly built SignDay already
         * reports a score of 1.
         */
        var score: Int? = 1
            get() {
                val startTime = System.currentTimeMillis()
                val data = field
                val endTime = System.currentTimeMillis()
                if (endTime - startTime > 500)
                    println("com/vellalor/ihome/model/SignInfoDto\$SignDay/getScore --> execution time : (${endTime - startTime}ms)")
                return data
            }
            set(value) {
                val startTime = System.currentTimeMillis()
                field = value
                val endTime = System.currentTimeMillis()
                if (endTime - startTime > 500)
                    println("com/vellalor/ihome/model/SignInfoDto\$SignDay/setScore --> execution time : (${endTime - startTime}ms)")
            }
        /**
         * This is non-null Boolean, unlike the outer Boolean? today, so a day entry is always true
         * or false.
         */
        var today: Boolean = false
            get() {
                val startTime = System.currentTimeMillis()
                val data = field
                val endTime = System.currentTimeMillis()
                if (endTime - startTime > 500)
                    println("com/vellalor/ihome/model/SignInfoDto\$SignDay/getToday --> execution time : (${endTime - startTime}ms)")
                return data
            }
            set(value) {
                val startTime = System.currentTimeMillis()
                field = value
                val endTime = System.currentTimeMillis()
                if (endTime - startTime > 500)
                    println("com/vellalor/ihome/model/SignInfoDto\$SignDay/setToday --> execution time : (${endTime - startTime}ms)")
            }
        /**
         * The user id is null until set and is stored as given, with no format check.
         */
        var userId: String? = null
            get() {
                val startTime = System.currentTimeMillis()
                val data = field
                val endTime = System.currentTimeMillis()
                if (endTime - startTime > 500)
                    println("com/vellalor/ihome/model/SignInfoDto\$SignDay/getUserId --> execution time : (${endTime - startTime}ms)")
                return data
            }
            set(value) {
                val startTime = System.currentTimeMillis()
                field = value
                val endTime = System.currentTimeMillis()
                if (endTime - startTime > 500)
                    println("com/vellalor/ihome/model/SignInfoDto\$SignDay/setUserId --> execution time : (${endTime - startTime}ms)")
            }
    }

}
