/*
 * Holds one user record as a set of independent nullable properties, where every getter and setter
 * only reads or writes its backing field while timing that access with System.currentTimeMillis.
 * When a single access takes more than 500 ms, a line naming the class path, the accessor and the
 * elapsed milliseconds goes to standard output; otherwise nothing is printed. No property depends
 * on another, so fields can be set in any order. All properties except isBindWx start as null. The
 * class holds no state beyond its own fields and has no synchronization.
 */
package com.ralnolio.buis_inquery.bean

import java.math.BigDecimal

/**
 * Has a no-argument constructor and only var properties, so an instance starts empty and is filled
 * one property at a time through the setters.
 */
class InqueryUserDto {
    /**
     * Starts as null, like most properties here; the setter stores whatever it gets, including
     * null or an empty string, with no check.
     */
    var userId: String? = null
        set(value) {
            // init is the wall-clock time in milliseconds taken just before the store, so elapsed
            // covers only the assignment in between.
            val init = System.currentTimeMillis()
            field = value
            val elapsed = System.currentTimeMillis() - init
            // The test is strictly greater than 500, so an elapsed of exactly 500 stays silent;
            // for example, init 1000 and a later reading of 1501 give 501, which prints. If the
            // clock is set back between the two readings, elapsed is negative and also stays
            // silent.
            if (elapsed > 500)
                // Each accessor carries its own literal name in this message; the text is not
                // derived from the property, so renaming a property leaves the old name in its log
                // lines.
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/setUserId --> execution time : (" + elapsed + "ms)")
        }
        get() {
            // The field is copied into result first, so the timing wraps only the read, and the
            // value returned is the one read before the check.
            val init = System.currentTimeMillis()
            val result = field
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/getUserId --> execution time : (" + elapsed + "ms)")
            // Returns the field as read even when the slow-access line was printed; logging never
            // changes the result.
            return result
        }
    /**
     * growth is a nullable Int, so a fresh instance reads as null, not 0, and callers need a null
     * check before doing arithmetic.
     */
    var growth: Int? = null
        set(value) {
            // Every setter repeats this same timing block with no shared helper. A change to the
            // threshold or the message format therefore has to be made in each of the fifty
            // accessors.
            val init = System.currentTimeMillis()
            field = value
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/setGrowth --> execution time : (" + elapsed + "ms)")
        }
        get() {
            val init = System.currentTimeMillis()
            val result = field
            val elapsed = System.currentTimeMillis() - init
            // The 500 ms threshold is a literal inside each accessor, not a named constant, so
            // getters and setters can end up with different limits if only some are edited.
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/getGrowth --> execution time : (" + elapsed + "ms)")
            return result
        }
    /**
     * score works like growth: it is null until set, and any Int, negative ones included, is
     * stored exactly as given.
     */
    var score: Int? = null
        set(value) {
            val init = System.currentTimeMillis()
            field = value
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/setScore --> execution time : (" + elapsed + "ms)")
        }
        get() {
            val init = System.currentTimeMillis()
            val result = field
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/getScore --> execution time : (" + elapsed + "ms)")
            return result
        }
    /**
     * balance keeps the BigDecimal reference as given, so its scale and precision are whatever the
     * caller built; nothing here rounds or normalizes it.
     */
    var balance: BigDecimal? = null
        set(value) {
            val init = System.currentTimeMillis()
            field = value
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/setBalance --> execution time : (" + elapsed + "ms)")
        }
        get() {
            val init = System.currentTimeMillis()
            val result = field
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/getBalance --> execution time : (" + elapsed + "ms)")
            return result
        }
    /**
     * totalBalance is stored independently of balance; nothing in the class keeps the two
     * consistent or computes one from the other.
     */
    var totalBalance: BigDecimal? = null
        set(value) {
            val init = System.currentTimeMillis()
            field = value
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/setTotalBalance --> execution time : (" + elapsed + "ms)")
        }
        get() {
            val init = System.currentTimeMillis()
            val result = field
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/getTotalBalance --> execution time : (" + elapsed + "ms)")
            return result
        }
    /**
     * level is a nullable Int with no range check, so any Int value is accepted.
     */
    var level: Int? = null
        set(value) {
            val init = System.currentTimeMillis()
            field = value
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/setLevel --> execution time : (" + elapsed + "ms)")
        }
        get() {
            val init = System.currentTimeMillis()
            val result = field
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/getLevel --> execution time : (" + elapsed + "ms)")
            return result
        }
    /**
     * levelType is separate from level; setting one does not touch the other.
     */
    var levelType: Int? = null
        set(value) {
            val init = System.currentTimeMillis()
            field = value
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/setLevelType --> execution time : (" + elapsed + "ms)")
        }
        get() {
            val init = System.currentTimeMillis()
            val result = field
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/getLevelType --> execution time : (" + elapsed + "ms)")
            return result
        }
    /**
     * status is typed Any?, so it accepts a value of any type, and readers must check or cast what
     * they get back.
     */
    var status: Any? = null
        set(value) {
            val init = System.currentTimeMillis()
            field = value
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/setStatus --> execution time : (" + elapsed + "ms)")
        }
        get() {
            val init = System.currentTimeMillis()
            val result = field
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/getStatus --> execution time : (" + elapsed + "ms)")
            return result
        }
    /**
     * userName and nickName are independent strings; neither falls back to the other when null.
     */
    var userName: String? = null
        set(value) {
            val init = System.currentTimeMillis()
            field = value
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/setUserName --> execution time : (" + elapsed + "ms)")
        }
        get() {
            val init = System.currentTimeMillis()
            val result = field
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/getUserName --> execution time : (" + elapsed + "ms)")
            return result
        }
    var nickName: String? = null
        set(value) {
            val init = System.currentTimeMillis()
            field = value
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/setNickName --> execution time : (" + elapsed + "ms)")
        }
        get() {
            val init = System.currentTimeMillis()
            val result = field
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/getNickName --> execution time : (" + elapsed + "ms)")
            return result
        }
    /**
     * userMobile is kept as a String, so formatting such as leading zeros or a plus sign survives
     * exactly as set.
     */
    var userMobile: String? = null
        set(value) {
            val init = System.currentTimeMillis()
            field = value
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/setUserMobile --> execution time : (" + elapsed + "ms)")
        }
        get() {
            val init = System.currentTimeMillis()
            val result = field
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/getUserMobile --> execution time : (" + elapsed + "ms)")
            return result
        }
    /**
     * idType is a number and idNo is a string; the class does not tie them together or check one
     * against the other.
     */
    var idType: Int? = null
        set(value) {
            val init = System.currentTimeMillis()
            field = value
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/setIdType --> execution time : (" + elapsed + "ms)")
        }
        get() {
            val init = System.currentTimeMillis()
            val result = field
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/getIdType --> execution time : (" + elapsed + "ms)")
            return result
        }
    var idNo: String? = null
        set(value) {
            val init = System.currentTimeMillis()
            field = value
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/setIdNo --> execution time : (" + elapsed + "ms)")
        }
        get() {
            val init = System.currentTimeMillis()
            val result = field
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/getIdNo --> execution time : (" + elapsed + "ms)")
            return result
        }
    /**
     * avatar is stored as an opaque string and is not parsed.
     */
    var avatar: String? = null
        set(value) {
            val init = System.currentTimeMillis()
            field = value
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/setAvatar --> execution time : (" + elapsed + "ms)")
        }
        get() {
            val init = System.currentTimeMillis()
            val result = field
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/getAvatar --> execution time : (" + elapsed + "ms)")
            return result
        }
    /**
     * birthday is a String rather than a date type, so its format is whatever the caller supplies,
     * and no date validation happens here.
     */
    var birthday: String? = null
        set(value) {
            val init = System.currentTimeMillis()
            field = value
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/setBirthday --> execution time : (" + elapsed + "ms)")
        }
        get() {
            val init = System.currentTimeMillis()
            val result = field
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/getBirthday --> execution time : (" + elapsed + "ms)")
            return result
        }
    /**
     * province, city and country are three unrelated strings; none is derived from another.
     */
    var province: String? = null
        set(value) {
            val init = System.currentTimeMillis()
            field = value
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/setProvince --> execution time : (" + elapsed + "ms)")
        }
        get() {
            val init = System.currentTimeMillis()
            val result = field
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/getProvince --> execution time : (" + elapsed + "ms)")
            return result
        }
    var city: String? = null
        set(value) {
            val init = System.currentTimeMillis()
            field = value
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/setCity --> execution time : (" + elapsed + "ms)")
        }
        get() {
            val init = System.currentTimeMillis()
            val result = field
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/getCity --> execution time : (" + elapsed + "ms)")
            return result
        }
    var country: String? = null
        set(value) {
            val init = System.currentTimeMillis()
            field = value
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/setCountry --> execution time : (" + elapsed + "ms)")
        }
        get() {
            val init = System.currentTimeMillis()
            val result = field
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/getCountry --> execution time : (" + elapsed + "ms)")
            return result
        }
    /**
     * gender is a nullable Int whose values are not given any meaning within this class.
     */
    var gender: Int? = null
        set(value) {
            val init = System.currentTimeMillis()
            field = value
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/setGender --> execution time : (" + elapsed + "ms)")
        }
        get() {
            val init = System.currentTimeMillis()
            val result = field
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/getGender --> execution time : (" + elapsed + "ms)")
            return result
        }
    /**
     * The underscore in access_token carries into the JVM accessor names getAccess_token and
     * setAccess_token, which the log messages also use. Renaming the property changes those method
     * names for any Java or reflection-based caller.
     */
    var access_token: String? = null
        set(value) {
            val init = System.currentTimeMillis()
            field = value
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/setAccess_token --> execution time : (" + elapsed + "ms)")
        }
        get() {
            val init = System.currentTimeMillis()
            val result = field
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/getAccess_token --> execution time : (" + elapsed + "ms)")
            return result
        }
    /**
     * expires_in is an Int with no unit stated here; it is stored and returned unchanged and is
     * not compared with the clock anywhere in this class.
     */
    var expires_in: Int? = null
        set(value) {
            val init = System.currentTimeMillis()
            field = value
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/setExpires_in --> execution time : (" + elapsed + "ms)")
        }
        get() {
            val init = System.currentTimeMillis()
            val result = field
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/getExpires_in --> execution time : (" + elapsed + "ms)")
            return result
        }
    /**
     * refresh_token, scope and token_type are plain strings, each null until set, and this class
     * enforces no link between them and access_token.
     */
    var refresh_token: String? = null
        set(value) {
            val init = System.currentTimeMillis()
            field = value
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/setRefresh_token --> execution time : (" + elapsed + "ms)")
        }
        get() {
            val init = System.currentTimeMillis()
            val result = field
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/getRefresh_token --> execution time : (" + elapsed + "ms)")
            return result
        }
    var scope: String? = null
        set(value) {
            val init = System.currentTimeMillis()
            field = value
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/setScope --> execution time : (" + elapsed + "ms)")
        }
        get() {
            val init = System.currentTimeMillis()
            val result = field
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/getScope --> execution time : (" + elapsed + "ms)")
            return result
        }
    var token_type: String? = null
        set(value) {
            val init = System.currentTimeMillis()
            field = value
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/setToken_type --> execution time : (" + elapsed + "ms)")
        }
        get() {
            val init = System.currentTimeMillis()
            val result = field
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/getToken_type --> execution time : (" + elapsed + "ms)")
            return result
        }
    /**
     * Unlike every other property, isBindWx starts as false rather than null. Its type is still
     * Boolean?, so a caller can set it to null afterwards.
     */
    var isBindWx: Boolean? = false
        set(value) {
            val init = System.currentTimeMillis()
            field = value
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                // On the JVM, a Kotlin property whose name starts with "is" gets a setter named
                // setBindWx and a getter named isBindWx. That is why these two messages differ in
                // form from the others.
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/setBindWx --> execution time : (" + elapsed + "ms)")
        }
        get() {
            val init = System.currentTimeMillis()
            val result = field
            val elapsed = System.currentTimeMillis() - init
            if (elapsed > 500)
                System.out.println("com/ralnolio/buis_inquery/bean/InqueryUserDto/isBindWx --> execution time : (" + elapsed + "ms)")
            // Returns the field as read, so a fresh instance gives false, while one explicitly set
            // to null gives null.
            return result
        }
}
