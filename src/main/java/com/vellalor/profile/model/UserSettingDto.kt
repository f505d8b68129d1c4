/*
 * Holds a user's profile and account settings as mutable nullable properties. Each starts null,
 * except two Boolean? flags that start false. Every property has a custom getter and setter that
 * does the plain field read or write, times it with two wall-clock readings, and prints one line
 * to standard output when the elapsed time exceeds 500 ms. No accessor touches another property,
 * so there is no required call order and no state shared beyond each backing field. Several
 * properties are typed Any?, so they accept any object and readers must check the type themselves.
 */
package com.vellalor.profile.model

class UserSettingDto {
    /**
     * Kept as String?, not a parsed time, so text in any format passes through unchanged; it stays
     * null until something assigns it.
     */
    var authTime: String? = null
        get() {
            // First wall-clock reading in milliseconds; the elapsed time is the later reading
            // minus this one, so it is always a whole number of milliseconds.
            val methodStartTime = System.currentTimeMillis()
            // Copies the backing field into a local before the second clock reading, so the
            // returned value is the one read inside the timed window and the read is the only work
            // being timed.
            val value = field
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            // Strictly greater than 500: readings of 1000 and 1500 differ by 500 and print
            // nothing, while 1000 and 1501 give 501 and print one line.
            if (methodExecuteTime > 500L) {
                // Goes to standard output, not a logger; the label is the slash-separated class
                // path plus the JVM getter name, so each line can be traced to this accessor.
                println("com/vellalor/profile/model/UserSettingDto/getAuthTime --> execution time : (" + methodExecuteTime + "ms)")
            }

            // Returns the local copy rather than reading field again, so the result is the value
            // that was timed even if another write lands after the measurement.
            return value
        }
        set(value) {
            val methodStartTime = System.currentTimeMillis()
            // The assignment is the only timed work; no validation happens, so null, empty or
            // repeated values are stored exactly as given.
            field = value
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            // Same 500 ms rule as the getter; because currentTimeMillis follows the wall clock, a
            // clock change between the readings can make the difference large and print a line, or
            // negative and print nothing.
            if (methodExecuteTime > 500L) {
                // Labelled with the setter name, so slow reads and slow writes of the same
                // property produce different lines.
                println("com/vellalor/profile/model/UserSettingDto/setAuthTime --> execution time : (" + methodExecuteTime + "ms)")
            }

        }
    /**
     * Plain nullable text with the same timed accessors as authTime; nothing here checks its
     * content or length.
     */
    var avatar: String? = null
        get() {
            val methodStartTime = System.currentTimeMillis()
            val value = field
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/getAvatar --> execution time : (" + methodExecuteTime + "ms)")
            }

            return value
        }
        set(value) {
            val methodStartTime = System.currentTimeMillis()
            field = value
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/setAvatar --> execution time : (" + methodExecuteTime + "ms)")
            }

        }
    /**
     * Kept as String?, so assignment does no date parsing or range check; text that is not a valid
     * date is stored just like a valid one.
     */
    var birthday: String? = null
        get() {
            val methodStartTime = System.currentTimeMillis()
            val value = field
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/getBirthday --> execution time : (" + methodExecuteTime + "ms)")
            }

            return value
        }
        set(value) {
            val methodStartTime = System.currentTimeMillis()
            field = value
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/setBirthday --> execution time : (" + methodExecuteTime + "ms)")
            }

        }
    /**
     * Typed Any?, so the setter accepts a value of any class; a reader has to check or cast the
     * type before use, and a wrong cast fails at the reader, not here.
     */
    var createTime: Any? = null
        get() {
            val methodStartTime = System.currentTimeMillis()
            val value = field
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/getCreateTime --> execution time : (" + methodExecuteTime + "ms)")
            }

            return value
        }
        set(value) {
            val methodStartTime = System.currentTimeMillis()
            field = value
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/setCreateTime --> execution time : (" + methodExecuteTime + "ms)")
            }

        }
    /**
     * Any?, unlike realName and userName, which are String?; code that needs text must convert it
     * itself, and Kotlin's toString on a null Any? yields the text "null".
     */
    var employeeName: Any? = null
        get() {
            val methodStartTime = System.currentTimeMillis()
            val value = field
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/getEmployeeName --> execution time : (" + methodExecuteTime + "ms)")
            }

            return value
        }
        set(value) {
            val methodStartTime = System.currentTimeMillis()
            field = value
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/setEmployeeName --> execution time : (" + methodExecuteTime + "ms)")
            }

        }
    /**
     * Also Any?, so a number and a string holding the same digits are different values under
     * equals.
     */
    var employeeNo: Any? = null
        get() {
            val methodStartTime = System.currentTimeMillis()
            val value = field
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/getEmployeeNo --> execution time : (" + methodExecuteTime + "ms)")
            }

            return value
        }
        set(value) {
            val methodStartTime = System.currentTimeMillis()
            field = value
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/setEmployeeNo --> execution time : (" + methodExecuteTime + "ms)")
            }

        }
    /**
     * Any? with default null; the setter enforces no set of allowed values.
     */
    var gender: Any? = null
        get() {
            val methodStartTime = System.currentTimeMillis()
            val value = field
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/getGender --> execution time : (" + methodExecuteTime + "ms)")
            }

            return value
        }
        set(value) {
            val methodStartTime = System.currentTimeMillis()
            field = value
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/setGender --> execution time : (" + methodExecuteTime + "ms)")
            }

        }
    /**
     * String? stored as given; the accessors neither trim nor reformat it.
     */
    var idNo: String? = null
        get() {
            val methodStartTime = System.currentTimeMillis()
            val value = field
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/getIdNo --> execution time : (" + methodExecuteTime + "ms)")
            }

            return value
        }
        set(value) {
            val methodStartTime = System.currentTimeMillis()
            // Only the field write sits between the two clock readings, as in every setter of this
            // class.
            field = value
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/setIdNo --> execution time : (" + methodExecuteTime + "ms)")
            }

        }
    /**
     * Any?, so its values are not tied to the type of idNo or to any enumeration defined here.
     */
    var idType: Any? = null
        get() {
            val methodStartTime = System.currentTimeMillis()
            val value = field
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/getIdType --> execution time : (" + methodExecuteTime + "ms)")
            }

            return value
        }
        set(value) {
            val methodStartTime = System.currentTimeMillis()
            field = value
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/setIdType --> execution time : (" + methodExecuteTime + "ms)")
            }

        }
    /**
     * Held as ordinary String? text like every other field; the getter returns it unchanged, and
     * the timing line prints only the accessor name and the duration, not the value.
     */
    var loginPassword: String? = null
        get() {
            val methodStartTime = System.currentTimeMillis()
            val value = field
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/getLoginPassword --> execution time : (" + methodExecuteTime + "ms)")
            }

            return value
        }
        set(value) {
            val methodStartTime = System.currentTimeMillis()
            field = value
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/setLoginPassword --> execution time : (" + methodExecuteTime + "ms)")
            }

        }
    /**
     * Independent of userName and realName: setting one leaves the others unchanged.
     */
    var nickName: String? = null
        get() {
            val methodStartTime = System.currentTimeMillis()
            val value = field
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/getNickName --> execution time : (" + methodExecuteTime + "ms)")
            }

            return value
        }
        set(value) {
            val methodStartTime = System.currentTimeMillis()
            field = value
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/setNickName --> execution time : (" + methodExecuteTime + "ms)")
            }

        }
    /**
     * Any?, the same type as thirdOpenId; the two are separate fields with no link between them in
     * this class.
     */
    var openId: Any? = null
        get() {
            val methodStartTime = System.currentTimeMillis()
            val value = field
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/getOpenId --> execution time : (" + methodExecuteTime + "ms)")
            }

            return value
        }
        set(value) {
            val methodStartTime = System.currentTimeMillis()
            field = value
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/setOpenId --> execution time : (" + methodExecuteTime + "ms)")
            }

        }
    /**
     * String? text; isRealAuth is a separate flag and does not change when this value is assigned.
     */
    var realName: String? = null
        get() {
            val methodStartTime = System.currentTimeMillis()
            val value = field
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/getRealName --> execution time : (" + methodExecuteTime + "ms)")
            }

            return value
        }
        set(value) {
            val methodStartTime = System.currentTimeMillis()
            field = value
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/setRealName --> execution time : (" + methodExecuteTime + "ms)")
            }

        }
    /**
     * Any?, so the class imposes no format; whatever object is assigned is returned as is.
     */
    var regIp: Any? = null
        get() {
            val methodStartTime = System.currentTimeMillis()
            val value = field
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/getRegIp --> execution time : (" + methodExecuteTime + "ms)")
            }

            return value
        }
        set(value) {
            val methodStartTime = System.currentTimeMillis()
            field = value
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/setRegIp --> execution time : (" + methodExecuteTime + "ms)")
            }

        }
    /**
     * String? with default null; empty text and null stay distinct values.
     */
    var regSource: String? = null
        get() {
            val methodStartTime = System.currentTimeMillis()
            val value = field
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/getRegSource --> execution time : (" + methodExecuteTime + "ms)")
            }

            return value
        }
        set(value) {
            val methodStartTime = System.currentTimeMillis()
            field = value
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/setRegSource --> execution time : (" + methodExecuteTime + "ms)")
            }

        }
    /**
     * String? rather than an enum, so any text is accepted.
     */
    var regType: String? = null
        get() {
            val methodStartTime = System.currentTimeMillis()
            val value = field
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/getRegType --> execution time : (" + methodExecuteTime + "ms)")
            }

            return value
        }
        set(value) {
            val methodStartTime = System.currentTimeMillis()
            field = value
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/setRegType --> execution time : (" + methodExecuteTime + "ms)")
            }

        }
    /**
     * String? with no set of allowed values defined in this class.
     */
    var status: String? = null
        get() {
            val methodStartTime = System.currentTimeMillis()
            val value = field
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/getStatus --> execution time : (" + methodExecuteTime + "ms)")
            }

            return value
        }
        set(value) {
            val methodStartTime = System.currentTimeMillis()
            field = value
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/setStatus --> execution time : (" + methodExecuteTime + "ms)")
            }

        }
    /**
     * Any?; reading it before anything is assigned returns null.
     */
    var thirdOpenId: Any? = null
        get() {
            val methodStartTime = System.currentTimeMillis()
            val value = field
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/getThirdOpenId --> execution time : (" + methodExecuteTime + "ms)")
            }

            return value
        }
        set(value) {
            val methodStartTime = System.currentTimeMillis()
            field = value
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/setThirdOpenId --> execution time : (" + methodExecuteTime + "ms)")
            }

        }
    /**
     * Shares the Any? type with createTime, but nothing here orders or updates the two together.
     */
    var updateTime: Any? = null
        get() {
            val methodStartTime = System.currentTimeMillis()
            val value = field
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/getUpdateTime --> execution time : (" + methodExecuteTime + "ms)")
            }

            return value
        }
        set(value) {
            val methodStartTime = System.currentTimeMillis()
            field = value
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/setUpdateTime --> execution time : (" + methodExecuteTime + "ms)")
            }

        }
    /**
     * Nullable String?, so code that needs a value must handle null; the class sets no default
     * other than null.
     */
    var userId: String? = null
        get() {
            val methodStartTime = System.currentTimeMillis()
            val value = field
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/getUserId --> execution time : (" + methodExecuteTime + "ms)")
            }

            return value
        }
        set(value) {
            val methodStartTime = System.currentTimeMillis()
            // Assigning the same value twice is a plain overwrite; nothing detects or reports
            // repeats.
            field = value
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/setUserId --> execution time : (" + methodExecuteTime + "ms)")
            }

        }
    /**
     * String? stored without any format check.
     */
    var userMail: String? = null
        get() {
            val methodStartTime = System.currentTimeMillis()
            val value = field
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/getUserMail --> execution time : (" + methodExecuteTime + "ms)")
            }

            return value
        }
        set(value) {
            val methodStartTime = System.currentTimeMillis()
            field = value
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/setUserMail --> execution time : (" + methodExecuteTime + "ms)")
            }

        }
    /**
     * Any?; the only property among userMail, userMemo, userMobile, userName and userType that is
     * not String?.
     */
    var userMemo: Any? = null
        get() {
            val methodStartTime = System.currentTimeMillis()
            val value = field
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/getUserMemo --> execution time : (" + methodExecuteTime + "ms)")
            }

            return value
        }
        set(value) {
            val methodStartTime = System.currentTimeMillis()
            field = value
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/setUserMemo --> execution time : (" + methodExecuteTime + "ms)")
            }

        }
    /**
     * String?, stored and returned unchanged by its accessors.
     */
    var userMobile: String? = null
        get() {
            val methodStartTime = System.currentTimeMillis()
            val value = field
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/getUserMobile --> execution time : (" + methodExecuteTime + "ms)")
            }

            return value
        }
        set(value) {
            val methodStartTime = System.currentTimeMillis()
            field = value
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/setUserMobile --> execution time : (" + methodExecuteTime + "ms)")
            }

        }
    /**
     * String?, separate from nickName and realName.
     */
    var userName: String? = null
        get() {
            val methodStartTime = System.currentTimeMillis()
            val value = field
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/getUserName --> execution time : (" + methodExecuteTime + "ms)")
            }

            return value
        }
        set(value) {
            val methodStartTime = System.currentTimeMillis()
            field = value
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/setUserName --> execution time : (" + methodExecuteTime + "ms)")
            }

        }
    /**
     * String? text; no fixed list of values is defined here.
     */
    var userType: String? = null
        get() {
            val methodStartTime = System.currentTimeMillis()
            val value = field
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/getUserType --> execution time : (" + methodExecuteTime + "ms)")
            }

            return value
        }
        set(value) {
            val methodStartTime = System.currentTimeMillis()
            field = value
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/setUserType --> execution time : (" + methodExecuteTime + "ms)")
            }

        }
    /**
     * Any?; it is neither set nor cleared when isBindWx changes, since each accessor touches only
     * its own backing field.
     */
    var wxBindTime: Any? = null
        get() {
            val methodStartTime = System.currentTimeMillis()
            val value = field
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/getWxBindTime --> execution time : (" + methodExecuteTime + "ms)")
            }

            return value
        }
        set(value) {
            val methodStartTime = System.currentTimeMillis()
            field = value
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                println("com/vellalor/profile/model/UserSettingDto/setWxBindTime --> execution time : (" + methodExecuteTime + "ms)")
            }

        }
    /**
     * Boolean? that starts false rather than null, but the setter still accepts null, so a reader
     * must handle null apart from false, for example by comparing with true.
     */
    var isBindWx: Boolean? = false
        get() {
            val methodStartTime = System.currentTimeMillis()
            val value = field
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                // Kotlin names the JVM getter of an is-prefixed property after the property
                // itself, so the label reads isBindWx rather than getIsBindWx.
                println("com/vellalor/profile/model/UserSettingDto/isBindWx --> execution time : (" + methodExecuteTime + "ms)")
            }

            return value
        }
        set(value) {
            val methodStartTime = System.currentTimeMillis()
            field = value
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                // The JVM setter for an is-prefixed property drops the prefix, giving setBindWx,
                // and the label follows that name.
                println("com/vellalor/profile/model/UserSettingDto/setBindWx --> execution time : (" + methodExecuteTime + "ms)")
            }

        }
    /**
     * Second Boolean? flag that starts false; like isBindWx, it can still hold null after an
     * assignment.
     */
    var isRealAuth: Boolean? = false
        get() {
            val methodStartTime = System.currentTimeMillis()
            val value = field
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                // Getter label keeps the is prefix, matching the JVM method name isRealAuth.
                println("com/vellalor/profile/model/UserSettingDto/isRealAuth --> execution time : (" + methodExecuteTime + "ms)")
            }

            return value
        }
        set(value) {
            val methodStartTime = System.currentTimeMillis()
            field = value
            val methodExecuteTime = System.currentTimeMillis() - methodStartTime
            if (methodExecuteTime > 500L) {
                // Setter label drops the prefix, matching the JVM method name setRealAuth.
                println("com/vellalor/profile/model/UserSettingDto/setRealAuth --> execution time : (" + methodExecuteTime + "ms)")
            }

        }
}
