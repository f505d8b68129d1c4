/*
 * Holds the fields read from a scanned identity document as nullable values: six are held as
 * String? and the two date fields and issue are held as Any?. Each accessor reads or writes
 * exactly one field. It times itself with wall-clock milliseconds and prints one line to standard
 * output only if the step took more than 500 ms. Accessors share no state besides their own field,
 * so they may be called in any order, and a fresh instance returns null from every getter. Unlike
 * ProfileData, this class does not implement java.io.Serializable.
 */
package com.vellalor.profile.model

/**
 * There is no constructor beyond the default one, so data enters only through the setters.
 */
class ScanIDData {
    private var address: String? = null
    private var name: String? = null
    private var nationality: String? = null
    private var num: String? = null
    private var sex: String? = null
    private var birth: String? = null
    /**
     * Typed Any?, so whatever object a caller stores here comes back unchanged. Readers must check
     * or cast its type themselves, and a wrong cast fails at the reader, not at the setter.
     */
    private var startDate: Any? = null
    /**
     * Also Any? and independent of startDate; nothing here checks that an end date follows the
     * start.
     */
    private var endDate: Any? = null
    /**
     * Same Any? storage as the date fields, with no type or value check.
     */
    private var issue: Any? = null
    /**
     * Returns null until setAddress has run; an empty string set earlier comes back as an empty
     * string, not null.
     */
    fun getAddress(): String? {
        val start = System.currentTimeMillis()
        val result = address
        val end = System.currentTimeMillis() - start
        // Only gaps above 500 ms print, in the same format as ProfileData's accessors but with
        // this class's path.
        if (end > 500) {
            System.out.println("com/vellalor/profile/model/ScanIDData/getAddress --> execution time : ($end" + "ms)")
        }
        return result
    }

    fun setAddress(address: String?) {
        val start = System.currentTimeMillis()
        this.address = address
        val end = System.currentTimeMillis() - start
        if (end > 500) {
            System.out.println("com/vellalor/profile/model/ScanIDData/setAddress --> execution time : ($end" + "ms)")
        }
    }

    fun getName(): String? {
        val start = System.currentTimeMillis()
        val result = name
        val end = System.currentTimeMillis() - start
        if (end > 500) {
            System.out.println("com/vellalor/profile/model/ScanIDData/getName --> execution time : ($end" + "ms)")
        }
        return result
    }

    fun setName(name: String?) {
        val start = System.currentTimeMillis()
        this.name = name
        val end = System.currentTimeMillis() - start
        if (end > 500) {
            System.out.println("com/vellalor/profile/model/ScanIDData/setName --> execution time : ($end" + "ms)")
        }
    }

    fun getNationality(): String? {
        val start = System.currentTimeMillis()
        val result = nationality
        val end = System.currentTimeMillis() - start
        if (end > 500) {
            System.out.println("com/vellalor/profile/model/ScanIDData/getNationality --> execution time : ($end" + "ms)")
        }
        return result
    }

    fun setNationality(nationality: String?) {
        val start = System.currentTimeMillis()
        this.nationality = nationality
        val end = System.currentTimeMillis() - start
        if (end > 500) {
            System.out.println("com/vellalor/profile/model/ScanIDData/setNationality --> execution time : ($end" + "ms)")
        }
    }

    /**
     * num is kept as a String, so any leading zeros or separators in the stored text are kept
     * exactly as given.
     */
    fun getNum(): String? {
        val start = System.currentTimeMillis()
        val result = num
        val end = System.currentTimeMillis() - start
        if (end > 500) {
            System.out.println("com/vellalor/profile/model/ScanIDData/getNum --> execution time : ($end" + "ms)")
        }
        return result
    }

    /**
     * Stores the argument with no format or length check.
     */
    fun setNum(num: String?) {
        val start = System.currentTimeMillis()
        this.num = num
        val end = System.currentTimeMillis() - start
        if (end > 500) {
            System.out.println("com/vellalor/profile/model/ScanIDData/setNum --> execution time : ($end" + "ms)")
        }
    }

    fun getSex(): String? {
        val start = System.currentTimeMillis()
        val result = sex
        val end = System.currentTimeMillis() - start
        if (end > 500) {
            System.out.println("com/vellalor/profile/model/ScanIDData/getSex --> execution time : ($end" + "ms)")
        }
        return result
    }

    fun setSex(sex: String?) {
        val start = System.currentTimeMillis()
        this.sex = sex
        val end = System.currentTimeMillis() - start
        if (end > 500) {
            System.out.println("com/vellalor/profile/model/ScanIDData/setSex --> execution time : ($end" + "ms)")
        }
    }

    /**
     * birth is a String, unlike startDate and endDate, so its format is whatever the caller set.
     */
    fun getBirth(): String? {
        val start = System.currentTimeMillis()
        val result = birth
        val end = System.currentTimeMillis() - start
        if (end > 500) {
            System.out.println("com/vellalor/profile/model/ScanIDData/getBirth --> execution time : ($end" + "ms)")
        }
        return result
    }

    fun setBirth(birth: String?) {
        val start = System.currentTimeMillis()
        this.birth = birth
        val end = System.currentTimeMillis() - start
        if (end > 500) {
            System.out.println("com/vellalor/profile/model/ScanIDData/setBirth --> execution time : ($end" + "ms)")
        }
    }

    /**
     * Returns the same object reference that setStartDate received.
     */
    fun getStartDate(): Any? {
        val start = System.currentTimeMillis()
        val result = startDate
        val end = System.currentTimeMillis() - start
        if (end > 500) {
            System.out.println("com/vellalor/profile/model/ScanIDData/getStartDate --> execution time : ($end" + "ms)")
        }
        return result
    }

    fun setStartDate(startDate: Any?) {
        val start = System.currentTimeMillis()
        this.startDate = startDate
        val end = System.currentTimeMillis() - start
        if (end > 500) {
            System.out.println("com/vellalor/profile/model/ScanIDData/setStartDate --> execution time : ($end" + "ms)")
        }
    }

    fun getEndDate(): Any? {
        val start = System.currentTimeMillis()
        val result = endDate
        val end = System.currentTimeMillis() - start
        if (end > 500) {
            System.out.println("com/vellalor/profile/model/ScanIDData/getEndDate --> execution time : ($end" + "ms)")
        }
        return result
    }

    fun setEndDate(endDate: Any?) {
        val start = System.currentTimeMillis()
        this.endDate = endDate
        val end = System.currentTimeMillis() - start
        if (end > 500) {
            System.out.println("com/vellalor/profile/model/ScanIDData/setEndDate --> execution time : ($end" + "ms)")
        }
    }

    fun getIssue(): Any? {
        val start = System.currentTimeMillis()
        val result = issue
        val end = System.currentTimeMillis() - start
        if (end > 500) {
            System.out.println("com/vellalor/profile/model/ScanIDData/getIssue --> execution time : ($end" + "ms)")
        }
        return result
    }

    /**
     * Accepts any object or null; a later setIssue call replaces the reference rather than merging
     * with it.
     */
    fun setIssue(issue: Any?) {
        val start = System.currentTimeMillis()
        this.issue = issue
        val end = System.currentTimeMillis() - start
        if (end > 500) {
            System.out.println("com/vellalor/profile/model/ScanIDData/setIssue --> execution time : ($end" + "ms)")
        }
    }
}
