/*
 * Holds the fields of one resource record as mutable properties, and each property has a
 * hand-written getter and setter that wrap a plain backing-field read or write in a wall-clock
 * timing check. Each accessor samples System.currentTimeMillis before and after touching its
 * field. When the span exceeds 500 ms, it prints a line with the accessor's JVM method path and
 * the elapsed milliseconds. The properties share no state, and no call order is required. Values
 * are stored exactly as given, with no validation. The class is open, so subclasses inherit all of
 * these timed accessors.
 */
package com.vellalor.ihome.model

/**
 * The class has only the implicit no-argument constructor, so a new instance holds null in every
 * nullable property and 0 in every numeric one until the setters fill it. No equals, hashCode or
 * toString is declared, so two instances holding equal values are still compared by identity.
 */
open class ResourceDto {


    /**
     * Nullable and null until set. Its getter and setter set the pattern that every later property
     * repeats; only the backing field, its type and the printed path label differ.
     */
    var id: String? = null
        get() {
            // This is wall-clock time. If the system clock steps backwards between the two
            // samples, the span is negative and never passes the check below.
            val start_Get_id: Long = System.currentTimeMillis()
            // This first read is overwritten after the check. The caller receives the second read,
            // not this one.
            var result = field
            val end_Get_id: Long = System.currentTimeMillis()
            // The label matches the JVM getter name Kotlin generates for this property, so a
            // printed line points to the exact accessor that was slow.
            val path_Get_id = "com/vellalor/ihome/model/ResourceDto/getId"
            // The comparison is strict, so a span of exactly 500 ms stays silent. A span of 501 ms
            // prints "com/vellalor/ihome/model/ResourceDto/getId --> execution time : (501ms)".
            if (end_Get_id - start_Get_id > 500) {
                // The line goes to standard output through println, not to a logger. It is printed
                // at most once per call, because it sits inside a single if.
                println("$path_Get_id --> execution time : (${end_Get_id - start_Get_id}ms)")
            }
            // The field is read again here, so a value written by another thread during the timing
            // window is what the caller receives. Neither read is synchronized.
            result = field
            return result
        }

        set(value) {
            // The setter times only the single assignment. Nothing is compared, copied or checked,
            // so null is stored like any other value.
            val start_Set_id: Long = System.currentTimeMillis()

            field = value

            val end_Set_id: Long = System.currentTimeMillis()
            val path_Set_id = "com/vellalor/ihome/model/ResourceDto/setId"
            // The setter uses the same strict check as the getter. For example, samples of 1000
            // and 1500 give 500 and print nothing, while 1000 and 1502 give 502 and print
            // "(502ms)".
            if (end_Set_id - start_Set_id > 500) {
                println("$path_Set_id --> execution time : (${end_Set_id - start_Set_id}ms)")
            }
        }

    /**
     * Nullable String, null by default. No trimming or emptiness check is done, so an empty string
     * is stored and returned unchanged.
     */
    var resourceName: String? = null
        get() {
            // As in every accessor here, the span covers only one field access. The print branch
            // is reached only when more than 500 ms of wall-clock time pass between the two
            // samples, for example if the thread is descheduled or the clock is moved forward.
            val start_Get_resourceName: Long = System.currentTimeMillis()
            var result = field
            val end_Get_resourceName: Long = System.currentTimeMillis()
            val path_Get_resourceName = "com/vellalor/ihome/model/ResourceDto/getResourceName"
            if (end_Get_resourceName - start_Get_resourceName > 500) {
                println("$path_Get_resourceName --> execution time : (${end_Get_resourceName - start_Get_resourceName}ms)")
            }
            result = field
            return result
        }

        set(value) {
            val start_Set_resourceName: Long = System.currentTimeMillis()

            field = value

            val end_Set_resourceName: Long = System.currentTimeMillis()
            val path_Set_resourceName = "com/vellalor/ihome/model/ResourceDto/setResourceName"
            if (end_Set_resourceName - start_Set_resourceName > 500) {
                println("$path_Set_resourceName --> execution time : (${end_Set_resourceName - start_Set_resourceName}ms)")
            }
        }

    /**
     * Stored as given. The class does not tie this value to resourceGroupCode or to any other
     * property.
     */
    var resourceCode: String? = null
        get() {
            val start_Get_resourceCode: Long = System.currentTimeMillis()
            var result = field
            val end_Get_resourceCode: Long = System.currentTimeMillis()
            val path_Get_resourceCode = "com/vellalor/ihome/model/ResourceDto/getResourceCode"
            if (end_Get_resourceCode - start_Get_resourceCode > 500) {
                println("$path_Get_resourceCode --> execution time : (${end_Get_resourceCode - start_Get_resourceCode}ms)")
            }
            result = field
            return result
        }

        set(value) {
            val start_Set_resourceCode: Long = System.currentTimeMillis()

            field = value

            val end_Set_resourceCode: Long = System.currentTimeMillis()
            val path_Set_resourceCode = "com/vellalor/ihome/model/ResourceDto/setResourceCode"
            if (end_Set_resourceCode - start_Set_resourceCode > 500) {
                println("$path_Set_resourceCode --> execution time : (${end_Set_resourceCode - start_Set_resourceCode}ms)")
            }
        }

    /**
     * Nullable String that uses the same timed getter and setter as id. It has no default other
     * than null.
     */
    var resourceTitle: String? = null
        get() {
            val start_Get_resourceTitle: Long = System.currentTimeMillis()
            var result = field
            val end_Get_resourceTitle: Long = System.currentTimeMillis()
            val path_Get_resourceTitle = "com/vellalor/ihome/model/ResourceDto/getResourceTitle"
            if (end_Get_resourceTitle - start_Get_resourceTitle > 500) {
                println("$path_Get_resourceTitle --> execution time : (${end_Get_resourceTitle - start_Get_resourceTitle}ms)")
            }
            result = field
            return result
        }

        set(value) {
            val start_Set_resourceTitle: Long = System.currentTimeMillis()

            field = value

            val end_Set_resourceTitle: Long = System.currentTimeMillis()
            val path_Set_resourceTitle = "com/vellalor/ihome/model/ResourceDto/setResourceTitle"
            if (end_Set_resourceTitle - start_Set_resourceTitle > 500) {
                println("$path_Set_resourceTitle --> execution time : (${end_Set_resourceTitle - start_Set_resourceTitle}ms)")
            }
        }

    /**
     * Nullable String. No length limit is applied, so a long summary is kept whole.
     */
    var resourceSummary: String? = null
        get() {
            val start_Get_resourceSummary: Long = System.currentTimeMillis()
            var result = field
            val end_Get_resourceSummary: Long = System.currentTimeMillis()
            val path_Get_resourceSummary = "com/vellalor/ihome/model/ResourceDto/getResourceSummary"
            if (end_Get_resourceSummary - start_Get_resourceSummary > 500) {
                println("$path_Get_resourceSummary --> execution time : (${end_Get_resourceSummary - start_Get_resourceSummary}ms)")
            }
            result = field
            return result
        }

        set(value) {
            val start_Set_resourceSummary: Long = System.currentTimeMillis()

            field = value

            val end_Set_resourceSummary: Long = System.currentTimeMillis()
            val path_Set_resourceSummary = "com/vellalor/ihome/model/ResourceDto/setResourceSummary"
            if (end_Set_resourceSummary - start_Set_resourceSummary > 500) {
                println("$path_Set_resourceSummary --> execution time : (${end_Set_resourceSummary - start_Set_resourceSummary}ms)")
            }
        }

    /**
     * Typed as Any?, so any object or null is accepted. Callers must check or cast the returned
     * value's runtime type, because the accessors never inspect it.
     */
    var resourceContent: Any? = null
        get() {
            val start_Get_resourceContent: Long = System.currentTimeMillis()
            var result = field
            val end_Get_resourceContent: Long = System.currentTimeMillis()
            val path_Get_resourceContent = "com/vellalor/ihome/model/ResourceDto/getResourceContent"
            if (end_Get_resourceContent - start_Get_resourceContent > 500) {
                println("$path_Get_resourceContent --> execution time : (${end_Get_resourceContent - start_Get_resourceContent}ms)")
            }
            result = field
            return result
        }

        set(value) {
            // The setter stores the reference itself. A mutable object passed in stays shared with
            // the caller, since no copy is made in this setter.
            val start_Set_resourceContent: Long = System.currentTimeMillis()

            field = value

            val end_Set_resourceContent: Long = System.currentTimeMillis()
            val path_Set_resourceContent = "com/vellalor/ihome/model/ResourceDto/setResourceContent"
            if (end_Set_resourceContent - start_Set_resourceContent > 500) {
                println("$path_Set_resourceContent --> execution time : (${end_Set_resourceContent - start_Set_resourceContent}ms)")
            }
        }

    /**
     * Non-null Int starting at 0, so an unset property cannot be told apart from an explicit 0. No
     * range is checked, and negative values are stored too.
     */
    var resourceType: Int = 0
        get() {
            val start_Get_resourceType: Long = System.currentTimeMillis()
            var result = field
            val end_Get_resourceType: Long = System.currentTimeMillis()
            val path_Get_resourceType = "com/vellalor/ihome/model/ResourceDto/getResourceType"
            if (end_Get_resourceType - start_Get_resourceType > 500) {
                println("$path_Get_resourceType --> execution time : (${end_Get_resourceType - start_Get_resourceType}ms)")
            }
            result = field
            return result
        }

        set(value) {
            val start_Set_resourceType: Long = System.currentTimeMillis()

            field = value

            val end_Set_resourceType: Long = System.currentTimeMillis()
            val path_Set_resourceType = "com/vellalor/ihome/model/ResourceDto/setResourceType"
            if (end_Set_resourceType - start_Set_resourceType > 500) {
                println("$path_Set_resourceType --> execution time : (${end_Set_resourceType - start_Set_resourceType}ms)")
            }
        }

    /**
     * A single nullable String. The class does no splitting or parsing of it, so any list
     * structure inside the text is the caller's concern.
     */
    var resourceUrls: String? = null
        get() {
            val start_Get_resourceUrls: Long = System.currentTimeMillis()
            var result = field
            val end_Get_resourceUrls: Long = System.currentTimeMillis()
            val path_Get_resourceUrls = "com/vellalor/ihome/model/ResourceDto/getResourceUrls"
            if (end_Get_resourceUrls - start_Get_resourceUrls > 500) {
                println("$path_Get_resourceUrls --> execution time : (${end_Get_resourceUrls - start_Get_resourceUrls}ms)")
            }
            result = field
            return result
        }

        set(value) {
            val start_Set_resourceUrls: Long = System.currentTimeMillis()

            field = value

            val end_Set_resourceUrls: Long = System.currentTimeMillis()
            val path_Set_resourceUrls = "com/vellalor/ihome/model/ResourceDto/setResourceUrls"
            if (end_Set_resourceUrls - start_Set_resourceUrls > 500) {
                println("$path_Set_resourceUrls --> execution time : (${end_Set_resourceUrls - start_Set_resourceUrls}ms)")
            }
        }

    /**
     * Nullable String. The class keeps this and the other jump URL properties independent, and
     * never picks one of them based on another field.
     */
    var jumpUrlInApp: String? = null
        get() {
            val start_Get_jumpUrlInApp: Long = System.currentTimeMillis()
            var result = field
            val end_Get_jumpUrlInApp: Long = System.currentTimeMillis()
            val path_Get_jumpUrlInApp = "com/vellalor/ihome/model/ResourceDto/getJumpUrlInApp"
            if (end_Get_jumpUrlInApp - start_Get_jumpUrlInApp > 500) {
                println("$path_Get_jumpUrlInApp --> execution time : (${end_Get_jumpUrlInApp - start_Get_jumpUrlInApp}ms)")
            }
            result = field
            return result
        }

        set(value) {
            val start_Set_jumpUrlInApp: Long = System.currentTimeMillis()

            field = value

            val end_Set_jumpUrlInApp: Long = System.currentTimeMillis()
            val path_Set_jumpUrlInApp = "com/vellalor/ihome/model/ResourceDto/setJumpUrlInApp"
            if (end_Set_jumpUrlInApp - start_Set_jumpUrlInApp > 500) {
                println("$path_Set_jumpUrlInApp --> execution time : (${end_Set_jumpUrlInApp - start_Set_jumpUrlInApp}ms)")
            }
        }

    /**
     * Nullable String stored and returned without checks. It is not linked to jumpUrlInWxApp or
     * any other property inside this class.
     */
    var appId: String? = null
        get() {
            val start_Get_appId: Long = System.currentTimeMillis()
            var result = field
            val end_Get_appId: Long = System.currentTimeMillis()
            val path_Get_appId = "com/vellalor/ihome/model/ResourceDto/getAppId"
            if (end_Get_appId - start_Get_appId > 500) {
                println("$path_Get_appId --> execution time : (${end_Get_appId - start_Get_appId}ms)")
            }
            result = field
            return result
        }

        set(value) {
            val start_Set_appId: Long = System.currentTimeMillis()

            field = value

            val end_Set_appId: Long = System.currentTimeMillis()
            val path_Set_appId = "com/vellalor/ihome/model/ResourceDto/setAppId"
            if (end_Set_appId - start_Set_appId > 500) {
                println("$path_Set_appId --> execution time : (${end_Set_appId - start_Set_appId}ms)")
            }
        }

    /**
     * Nullable String with the same timed accessors. Setting it leaves jumpUrlInApp and
     * jumpUrlInH5 untouched.
     */
    var jumpUrlInWxApp: String? = null
        get() {
            val start_Get_jumpUrlInWxApp: Long = System.currentTimeMillis()
            var result = field
            val end_Get_jumpUrlInWxApp: Long = System.currentTimeMillis()
            val path_Get_jumpUrlInWxApp = "com/vellalor/ihome/model/ResourceDto/getJumpUrlInWxApp"
            if (end_Get_jumpUrlInWxApp - start_Get_jumpUrlInWxApp > 500) {
                println("$path_Get_jumpUrlInWxApp --> execution time : (${end_Get_jumpUrlInWxApp - start_Get_jumpUrlInWxApp}ms)")
            }
            result = field
            return result
        }

        set(value) {
            val start_Set_jumpUrlInWxApp: Long = System.currentTimeMillis()

            field = value

            val end_Set_jumpUrlInWxApp: Long = System.currentTimeMillis()
            val path_Set_jumpUrlInWxApp = "com/vellalor/ihome/model/ResourceDto/setJumpUrlInWxApp"
            if (end_Set_jumpUrlInWxApp - start_Set_jumpUrlInWxApp > 500) {
                println("$path_Set_jumpUrlInWxApp --> execution time : (${end_Set_jumpUrlInWxApp - start_Set_jumpUrlInWxApp}ms)")
            }
        }

    /**
     * Nullable String with the same get and set timing as the other jump URL properties.
     */
    var jumpUrlInH5: String? = null
        get() {
            val start_Get_jumpUrlInH5: Long = System.currentTimeMillis()
            var result = field
            val end_Get_jumpUrlInH5: Long = System.currentTimeMillis()
            val path_Get_jumpUrlInH5 = "com/dsl/ihome/model/ResourceDto/getJumpUrlInH5"
            if (end_Get_jumpUrlInH5 - start_Get_jumpUrlInH5 > 500) {
                println("$path_Get_jumpUrlInH5 --> execution time : (${end_Get_jumpUrlInH5 - start_Get_jumpUrlInH5}ms)")
            }
            result = field
            return result
        }

        set(value) {
            val start_Set_jumpUrlInH5: Long = System.currentTimeMillis()

            field = value

            val end_Set_jumpUrlInH5: Long = System.currentTimeMillis()
            val path_Set_jumpUrlInH5 = "com/dsl/ihome/model/ResourceDto/setJumpUrlInH5"
            if (end_Set_jumpUrlInH5 - start_Set_jumpUrlInH5 > 500) {
                println("$path_Set_jumpUrlInH5 --> execution time : (${end_Set_jumpUrlInH5 - start_Set_jumpUrlInH5}ms)")
            }
        }

    /**
     * Nullable String. Resources sharing a value here are not grouped by this class; it only
     * stores the value.
     */
    var resourceGroupCode: String? = null
        get() {
            val start_Get_resourceGroupCode: Long = System.currentTimeMillis()
            var result = field
            val end_Get_resourceGroupCode: Long = System.currentTimeMillis()
            val path_Get_resourceGroupCode = "com/vellalor/ihome/model/ResourceDto/getResourceGroupCode"
            if (end_Get_resourceGroupCode - start_Get_resourceGroupCode > 500) {
                println("$path_Get_resourceGroupCode --> execution time : (${end_Get_resourceGroupCode - start_Get_resourceGroupCode}ms)")
            }
            result = field
            return result
        }

        set(value) {
            val start_Set_resourceGroupCode: Long = System.currentTimeMillis()

            field = value

            val end_Set_resourceGroupCode: Long = System.currentTimeMillis()
            val path_Set_resourceGroupCode = "com/vellalor/ihome/model/ResourceDto/setResourceGroupCode"
            if (end_Set_resourceGroupCode - start_Set_resourceGroupCode > 500) {
                println("$path_Set_resourceGroupCode --> execution time : (${end_Set_resourceGroupCode - start_Set_resourceGroupCode}ms)")
            }
        }

    /**
     * Plain Int defaulting to 0. The class itself does no sorting by it, and duplicate values
     * across instances are not detected.
     */
    var resourceShowOrder: Int = 0
        get() {
            val start_Get_resourceShowOrder: Long = System.currentTimeMillis()
            var result = field
            val end_Get_resourceShowOrder: Long = System.currentTimeMillis()
            val path_Get_resourceShowOrder = "com/vellalor/ihome/model/ResourceDto/getResourceShowOrder"
            if (end_Get_resourceShowOrder - start_Get_resourceShowOrder > 500) {
                println("$path_Get_resourceShowOrder --> execution time : (${end_Get_resourceShowOrder - start_Get_resourceShowOrder}ms)")
            }
            result = field
            return result
        }

        set(value) {
            val start_Set_resourceShowOrder: Long = System.currentTimeMillis()

            field = value

            val end_Set_resourceShowOrder: Long = System.currentTimeMillis()
            val path_Set_resourceShowOrder = "com/vellalor/ihome/model/ResourceDto/setResourceShowOrder"
            if (end_Set_resourceShowOrder - start_Set_resourceShowOrder > 500) {
                println("$path_Set_resourceShowOrder --> execution time : (${end_Set_resourceShowOrder - start_Set_resourceShowOrder}ms)")
            }
        }

    /**
     * Int defaulting to 0. The class attaches no meaning to particular values and accepts any
     * integer.
     */
    var showPlatform: Int = 0
        get() {
            val start_Get_showPlatform: Long = System.currentTimeMillis()
            var result = field
            val end_Get_showPlatform: Long = System.currentTimeMillis()
            val path_Get_showPlatform = "com/vellalor/ihome/model/ResourceDto/getShowPlatform"
            if (end_Get_showPlatform - start_Get_showPlatform > 500) {
                println("$path_Get_showPlatform --> execution time : (${end_Get_showPlatform - start_Get_showPlatform}ms)")
            }
            result = field
            return result
        }

        set(value) {
            val start_Set_showPlatform: Long = System.currentTimeMillis()

            field = value

            val end_Set_showPlatform: Long = System.currentTimeMillis()
            val path_Set_showPlatform = "com/vellalor/ihome/model/ResourceDto/setShowPlatform"
            if (end_Set_showPlatform - start_Set_showPlatform > 500) {
                println("$path_Set_showPlatform --> execution time : (${end_Set_showPlatform - start_Set_showPlatform}ms)")
            }
        }

    /**
     * Declared as Int rather than Boolean, so any integer is accepted. The class does not
     * interpret 0, 1 or any other value.
     */
    var needLogin: Int = 0
        get() {
            val start_Get_needLogin: Long = System.currentTimeMillis()
            var result = field
            val end_Get_needLogin: Long = System.currentTimeMillis()
            val path_Get_needLogin = "com/vellalor/ihome/model/ResourceDto/getNeedLogin"
            if (end_Get_needLogin - start_Get_needLogin > 500) {
                println("$path_Get_needLogin --> execution time : (${end_Get_needLogin - start_Get_needLogin}ms)")
            }
            result = field
            return result
        }

        set(value) {
            val start_Set_needLogin: Long = System.currentTimeMillis()

            field = value

            val end_Set_needLogin: Long = System.currentTimeMillis()
            val path_Set_needLogin = "com/vellalor/ihome/model/ResourceDto/setNeedLogin"
            if (end_Set_needLogin - start_Set_needLogin > 500) {
                println("$path_Set_needLogin --> execution time : (${end_Set_needLogin - start_Set_needLogin}ms)")
            }
        }

    /**
     * Int defaulting to 0, stored without any check of allowed values.
     */
    var status: Int = 0
        get() {
            val start_Get_status: Long = System.currentTimeMillis()
            var result = field
            val end_Get_status: Long = System.currentTimeMillis()
            val path_Get_status = "com/vellalor/ihome/model/ResourceDto/getStatus"
            if (end_Get_status - start_Get_status > 500) {
                println("$path_Get_status --> execution time : (${end_Get_status - start_Get_status}ms)")
            }
            result = field
            return result
        }

        set(value) {
            val start_Set_status: Long = System.currentTimeMillis()

            field = value

            val end_Set_status: Long = System.currentTimeMillis()
            val path_Set_status = "com/vellalor/ihome/model/ResourceDto/setStatus"
            if (end_Set_status - start_Set_status > 500) {
                println("$path_Set_status --> execution time : (${end_Set_status - start_Set_status}ms)")
            }
        }

    /**
     * Long defaulting to 0. The class applies no unit or time-zone conversion, so the number set
     * is the number read back.
     */
    var createTime: Long = 0
        get() {
            val start_Get_createTime: Long = System.currentTimeMillis()
            var result = field
            val end_Get_createTime: Long = System.currentTimeMillis()
            val path_Get_createTime = "com/vellalor/ihome/model/ResourceDto/getCreateTime"
            if (end_Get_createTime - start_Get_createTime > 500) {
                println("$path_Get_createTime --> execution time : (${end_Get_createTime - start_Get_createTime}ms)")
            }
            result = field
            return result
        }

        set(value) {
            val start_Set_createTime: Long = System.currentTimeMillis()

            field = value

            val end_Set_createTime: Long = System.currentTimeMillis()
            val path_Set_createTime = "com/vellalor/ihome/model/ResourceDto/setCreateTime"
            if (end_Set_createTime - start_Set_createTime > 500) {
                println("$path_Set_createTime --> execution time : (${end_Set_createTime - start_Set_createTime}ms)")
            }
        }

    /**
     * Unlike createTime, this is Any?, so it may hold a number, a string or any other object. Code
     * reading both cannot assume they share a type.
     */
    var updateTime: Any? = null
        get() {
            val start_Get_updateTime: Long = System.currentTimeMillis()
            var result = field
            val end_Get_updateTime: Long = System.currentTimeMillis()
            val path_Get_updateTime = "com/vellalor/ihome/model/ResourceDto/getUpdateTime"
            if (end_Get_updateTime - start_Get_updateTime > 500) {
                println("$path_Get_updateTime --> execution time : (${end_Get_updateTime - start_Get_updateTime}ms)")
            }
            result = field
            return result
        }

        set(value) {
            val start_Set_updateTime: Long = System.currentTimeMillis()

            // Only this assignment is timed. Conversion of the incoming value into a date or
            // number happens nowhere in this class.
            field = value

            val end_Set_updateTime: Long = System.currentTimeMillis()
            val path_Set_updateTime = "com/vellalor/ihome/model/ResourceDto/setUpdateTime"
            if (end_Set_updateTime - start_Set_updateTime > 500) {
                println("$path_Set_updateTime --> execution time : (${end_Set_updateTime - start_Set_updateTime}ms)")
            }
        }

    /**
     * Nullable String, null by default. Setting it does not change updateTime or any other
     * property.
     */
    var updateBy: String? = null
        get() {
            val start_Get_updateBy: Long = System.currentTimeMillis()
            var result = field
            val end_Get_updateBy: Long = System.currentTimeMillis()
            val path_Get_updateBy = "com/vellalor/ihome/model/ResourceDto/getUpdateBy"
            if (end_Get_updateBy - start_Get_updateBy > 500) {
                println("$path_Get_updateBy --> execution time : (${end_Get_updateBy - start_Get_updateBy}ms)")
            }
            result = field
            return result
        }

        set(value) {
            val start_Set_updateBy: Long = System.currentTimeMillis()

            field = value

            val end_Set_updateBy: Long = System.currentTimeMillis()
            val path_Set_updateBy = "com/vellalor/ihome/model/ResourceDto/setUpdateBy"
            if (end_Set_updateBy - start_Set_updateBy > 500) {
                println("$path_Set_updateBy --> execution time : (${end_Set_updateBy - start_Set_updateBy}ms)")
            }
        }

}
