/*
 * Holds a group record made of text fields, two integers and a list of nested module records, each
 * reached only through a get/set pair. Every accessor reads the wall-clock time before and after
 * its single field read or write, and prints a line to standard output when the gap is over 500
 * ms. No method reads another, so calls may come in any order. The two classes are linked only
 * because moduleList holds ModuleListDTO items. Both classes implement java.io.Serializable, so a
 * record and its modules can be written as one object graph.
 */
package com.vellalor.profile.model

/**
 * Every field is private and mutable, so callers see state only through the accessors below. A
 * fresh instance has null text fields, a null list and 0 for both integers.
 */
class ProfileData : java.io.Serializable {
    private var groupName: String? = null
    private var groupTitle: String? = null
    /**
     * Int fields start at 0, so a getter cannot tell an unset value from an explicit 0.
     */
    private var groupLocation = 0
    private var groupWeight = 0
    private var groupMemo: String? = null
    private var buttonName: String? = null
    private var groupLink: String? = null
    /**
     * Java serialization of a ProfileData succeeds only if the List instance stored here is
     * serializable, along with each ModuleListDTO in it; a null list serializes as null.
     */
    private var moduleList: List<ModuleListDTO>? = null
    /**
     * Returns the stored value unchanged, including null. The timing around the read only affects
     * what is printed, never the result.
     */
    fun getGroupName(): String? {
        // System.currentTimeMillis is wall-clock time, so a clock change between the two calls can
        // make the difference negative. A negative gap falls below the threshold and prints
        // nothing.
        val start = System.currentTimeMillis()
        val result = groupName
        val end = System.currentTimeMillis() - start
        // The test is strictly greater than 500: a gap of exactly 500 ms prints nothing, while 501
        // ms prints.
        if (end > 500) {
            // Output looks like "com/vellalor/profile/model/ProfileData/getGroupName --> execution time
            // : (612ms)". The two string pieces just join "($end" and "ms)".
            System.out.println("com/vellalor/profile/model/ProfileData/getGroupName --> execution time : ($end" + "ms)")
        }
        return result
    }

    /**
     * Stores the argument as is with no check, so null or an empty string replaces the current
     * name. Timing and printing follow the same rule as the getters.
     */
    fun setGroupName(groupName: String?) {
        val start = System.currentTimeMillis()
        this.groupName = groupName
        val end = System.currentTimeMillis() - start
        if (end > 500) {
            System.out.println("com/vellalor/profile/model/ProfileData/setGroupName --> execution time : ($end" + "ms)")
        }
    }

    fun getGroupTitle(): String? {
        val start = System.currentTimeMillis()
        val result = groupTitle
        val end = System.currentTimeMillis() - start
        if (end > 500) {
            System.out.println("com/vellalor/profile/model/ProfileData/getGroupTitle --> execution time : ($end" + "ms)")
        }
        return result
    }

    fun setGroupTitle(groupTitle: String?) {
        val start = System.currentTimeMillis()
        this.groupTitle = groupTitle
        val end = System.currentTimeMillis() - start
        if (end > 500) {
            System.out.println("com/vellalor/profile/model/ProfileData/setGroupTitle --> execution time : ($end" + "ms)")
        }
    }

    fun getGroupLocation(): Int {
        val start = System.currentTimeMillis()
        val result = groupLocation
        val end = System.currentTimeMillis() - start
        if (end > 500) {
            System.out.println("com/vellalor/profile/model/ProfileData/getGroupLocation --> execution time : ($end" + "ms)")
        }
        return result
    }

    /**
     * Accepts any Int, negative included; no range is enforced here.
     */
    fun setGroupLocation(groupLocation: Int) {
        val start = System.currentTimeMillis()
        this.groupLocation = groupLocation
        val end = System.currentTimeMillis() - start
        if (end > 500) {
            System.out.println("com/vellalor/profile/model/ProfileData/setGroupLocation --> execution time : ($end" + "ms)")
        }
    }

    fun getGroupWeight(): Int {
        val start = System.currentTimeMillis()
        val result = groupWeight
        val end = System.currentTimeMillis() - start
        if (end > 500) {
            System.out.println("com/vellalor/profile/model/ProfileData/getGroupWeight --> execution time : ($end" + "ms)")
        }
        return result
    }

    /**
     * Any Int is stored; nothing in this class orders or compares weights.
     */
    fun setGroupWeight(groupWeight: Int) {
        val start = System.currentTimeMillis()
        this.groupWeight = groupWeight
        val end = System.currentTimeMillis() - start
        if (end > 500) {
            System.out.println("com/vellalor/profile/model/ProfileData/setGroupWeight --> execution time : ($end" + "ms)")
        }
    }

    fun getGroupMemo(): String? {
        val start = System.currentTimeMillis()
        val result = groupMemo
        val end = System.currentTimeMillis() - start
        if (end > 500) {
            System.out.println("com/vellalor/profile/model/ProfileData/getGroupMemo --> execution time : ($end" + "ms)")
        }
        return result
    }

    /**
     * A null argument clears the memo, and there is no length limit on the stored text.
     */
    fun setGroupMemo(groupMemo: String?) {
        val start = System.currentTimeMillis()
        this.groupMemo = groupMemo
        val end = System.currentTimeMillis() - start
        if (end > 500) {
            System.out.println("com/vellalor/profile/model/ProfileData/setGroupMemo --> execution time : ($end" + "ms)")
        }
    }

    /**
     * Returns the same list reference that was last set, not a copy, so changes made through a
     * mutable list object by its owner show up here too.
     */
    fun getModuleList(): List<ModuleListDTO>? {
        val start = System.currentTimeMillis()
        val result = moduleList
        val end = System.currentTimeMillis() - start
        if (end > 500) {
            System.out.println("com/vellalor/profile/model/ProfileData/getModuleList --> execution time : ($end" + "ms)")
        }
        return result
    }

    /**
     * Stores the reference without copying or null-checking. Passing null clears the list, and an
     * empty list stays distinct from null.
     */
    fun setModuleList(moduleList: List<ModuleListDTO>?) {
        val start = System.currentTimeMillis()
        this.moduleList = moduleList
        val end = System.currentTimeMillis() - start
        if (end > 500) {
            System.out.println("com/vellalor/profile/model/ProfileData/setModuleList --> execution time : ($end" + "ms)")
        }
    }

    /**
     * Returns null until setButtonName runs; nothing here supplies a fallback label.
     */
    fun getButtonName(): String? {
        val start = System.currentTimeMillis()
        val result = buttonName
        val end = System.currentTimeMillis() - start
        if (end > 500) {
            System.out.println("com/vellalor/profile/model/ProfileData/getButtonName --> execution time : ($end" + "ms)")
        }
        return result
    }

    fun setButtonName(buttonName: String?) {
        val start = System.currentTimeMillis()
        this.buttonName = buttonName
        val end = System.currentTimeMillis() - start
        if (end > 500) {
            System.out.println("com/vellalor/profile/model/ProfileData/setButtonName --> execution time : ($end" + "ms)")
        }
    }

    fun getGroupLink(): String? {
        val start = System.currentTimeMillis()
        val result = groupLink
        val end = System.currentTimeMillis() - start
        if (end > 500) {
            System.out.println("com/vellalor/profile/model/ProfileData/getGroupLink --> execution time : ($end" + "ms)")
        }
        return result
    }

    /**
     * Stores the link text without parsing or checking it, so a malformed or empty value is kept
     * as is.
     */
    fun setGroupLink(groupLink: String?) {
        val start = System.currentTimeMillis()
        this.groupLink = groupLink
        val end = System.currentTimeMillis() - start
        if (end > 500) {
            System.out.println("com/vellalor/profile/model/ProfileData/setGroupLink --> execution time : ($end" + "ms)")
        }
    }

    /**
     * Declared without inner, so it holds no reference to an enclosing ProfileData and can be
     * built, stored and serialized on its own. It follows the same pattern of private fields and
     * timed get/set pairs as its outer class.
     */
    class ModuleListDTO : java.io.Serializable {
        private var moduleName: String? = null
        private var moduleTitle: String? = null
        private var moduleImgUrl: String? = null
        private var moduleLink: String? = null
        /**
         * A Long defaulting to 0, read and written with Long accessors; this class sets no unit
         * for it.
         */
        private var moduleShowTime: Long = 0
        private var moduleLinkType = 0
        /**
         * The Int flag read by getNeedLogin and written by setNeedLogin(Int). It is a separate
         * field from isNeedLogin below, and neither setter updates the other.
         */
        private var needLogin = 0
        private var weight = 0
        private var entranceAppName: String? = null
        private var entranceName: String? = null
        private var memo: String? = null

        /**
         * A nullable Boolean that starts as false rather than null. Only the Boolean? overload of
         * setNeedLogin can make it null, and isNeedLogin returns it as is.
         */
        private var isNeedLogin: Boolean? = false
        fun getModuleName(): String? {
            val start = System.currentTimeMillis()
            val result = moduleName
            val end = System.currentTimeMillis() - start
            if (end > 500) {
                // The backslash escapes the dollar sign, so the message prints the literal text
                // ProfileData$ModuleListDTO instead of treating it as a string template.
                System.out.println("com/vellalor/profile/model/ProfileData\$ModuleListDTO/getModuleName --> execution time : ($end" + "ms)")
            }
            return result
        }

        fun setModuleName(moduleName: String?) {
            val start = System.currentTimeMillis()
            this.moduleName = moduleName
            val end = System.currentTimeMillis() - start
            if (end > 500) {
                System.out.println("com/vellalor/profile/model/ProfileData\$ModuleListDTO/setModuleName --> execution time : ($end" + "ms)")
            }
        }

        fun getModuleTitle(): String? {
            val start = System.currentTimeMillis()
            val result = moduleTitle
            val end = System.currentTimeMillis() - start
            if (end > 500) {
                System.out.println("com/vellalor/profile/model/ProfileData\$ModuleListDTO/getModuleTitle --> execution time : ($end" + "ms)")
            }
            return result
        }

        fun setModuleTitle(moduleTitle: String?) {
            val start = System.currentTimeMillis()
            this.moduleTitle = moduleTitle
            val end = System.currentTimeMillis() - start
            if (end > 500) {
                System.out.println("com/vellalor/profile/model/ProfileData\$ModuleListDTO/setModuleTitle --> execution time : ($end" + "ms)")
            }
        }

        fun getModuleImgUrl(): String? {
            val start = System.currentTimeMillis()
            val result = moduleImgUrl
            val end = System.currentTimeMillis() - start
            if (end > 500) {
                System.out.println("com/vellalor/profile/model/ProfileData\$ModuleListDTO/getModuleImgUrl --> execution time : ($end" + "ms)")
            }
            return result
        }

        fun setModuleImgUrl(moduleImgUrl: String?) {
            val start = System.currentTimeMillis()
            this.moduleImgUrl = moduleImgUrl
            val end = System.currentTimeMillis() - start
            if (end > 500) {
                System.out.println("com/vellalor/profile/model/ProfileData\$ModuleListDTO/setModuleImgUrl --> execution time : ($end" + "ms)")
            }
        }

        /**
         * moduleLink and moduleLinkType are stored separately, and no code here checks that they
         * agree.
         */
        fun getModuleLink(): String? {
            val start = System.currentTimeMillis()
            val result = moduleLink
            val end = System.currentTimeMillis() - start
            if (end > 500) {
                System.out.println("com/vellalor/profile/model/ProfileData\$ModuleListDTO/getModuleLink --> execution time : ($end" + "ms)")
            }
            return result
        }

        fun setModuleLink(moduleLink: String?) {
            val start = System.currentTimeMillis()
            this.moduleLink = moduleLink
            val end = System.currentTimeMillis() - start
            if (end > 500) {
                System.out.println("com/vellalor/profile/model/ProfileData\$ModuleListDTO/setModuleLink --> execution time : ($end" + "ms)")
            }
        }

        /**
         * Returns a primitive Long, so an unset value reads as 0, never null.
         */
        fun getModuleShowTime(): Long {
            val start = System.currentTimeMillis()
            val result = moduleShowTime
            val end = System.currentTimeMillis() - start
            if (end > 500) {
                System.out.println("com/vellalor/profile/model/ProfileData\$ModuleListDTO/getModuleShowTime --> execution time : ($end" + "ms)")
            }
            return result
        }

        fun setModuleShowTime(moduleShowTime: Long) {
            val start = System.currentTimeMillis()
            this.moduleShowTime = moduleShowTime
            val end = System.currentTimeMillis() - start
            if (end > 500) {
                System.out.println("com/vellalor/profile/model/ProfileData\$ModuleListDTO/setModuleShowTime --> execution time : ($end" + "ms)")
            }
        }

        fun getModuleLinkType(): Int {
            val start = System.currentTimeMillis()
            val result = moduleLinkType
            val end = System.currentTimeMillis() - start
            if (end > 500) {
                System.out.println("com/vellalor/profile/model/ProfileData\$ModuleListDTO/getModuleLinkType --> execution time : ($end" + "ms)")
            }
            return result
        }

        fun setModuleLinkType(moduleLinkType: Int) {
            val start = System.currentTimeMillis()
            this.moduleLinkType = moduleLinkType
            val end = System.currentTimeMillis() - start
            if (end > 500) {
                System.out.println("com/vellalor/profile/model/ProfileData\$ModuleListDTO/setModuleLinkType --> execution time : ($end" + "ms)")
            }
        }

        /**
         * Reads the Int field only. An instance set with setNeedLogin(true) still returns whatever
         * Int was last stored, 0 by default.
         */
        fun getNeedLogin(): Int {
            val start = System.currentTimeMillis()
            val result = needLogin
            val end = System.currentTimeMillis() - start
            if (end > 500) {
                System.out.println("com/vellalor/profile/model/ProfileData\$ModuleListDTO/getNeedLogin --> execution time : ($end" + "ms)")
            }
            return result
        }

        /**
         * Kotlin picks this overload for a non-null Int argument, so setNeedLogin(1) lands here
         * and leaves isNeedLogin untouched.
         */
        fun setNeedLogin(needLogin: Int) {
            val start = System.currentTimeMillis()
            this.needLogin = needLogin
            val end = System.currentTimeMillis() - start
            if (end > 500) {
                System.out.println("com/vellalor/profile/model/ProfileData\$ModuleListDTO/setNeedLogin --> execution time : ($end" + "ms)")
            }
        }

        fun getWeight(): Int {
            val start = System.currentTimeMillis()
            val result = weight
            val end = System.currentTimeMillis() - start
            if (end > 500) {
                System.out.println("com/vellalor/profile/model/ProfileData\$ModuleListDTO/getWeight --> execution time : ($end" + "ms)")
            }
            return result
        }

        /**
         * Any Int is kept; this weight belongs to the module and is independent of ProfileData's
         * groupWeight.
         */
        fun setWeight(weight: Int) {
            val start = System.currentTimeMillis()
            this.weight = weight
            val end = System.currentTimeMillis() - start
            if (end > 500) {
                System.out.println("com/vellalor/profile/model/ProfileData\$ModuleListDTO/setWeight --> execution time : ($end" + "ms)")
            }
        }

        fun getEntranceAppName(): String? {
            val start = System.currentTimeMillis()
            val result = entranceAppName
            val end = System.currentTimeMillis() - start
            if (end > 500) {
                System.out.println("com/vellalor/profile/model/ProfileData\$ModuleListDTO/getEntranceAppName --> execution time : ($end" + "ms)")
            }
            return result
        }

        fun setEntranceAppName(entranceAppName: String?) {
            val start = System.currentTimeMillis()
            this.entranceAppName = entranceAppName
            val end = System.currentTimeMillis() - start
            if (end > 500) {
                System.out.println("com/vellalor/profile/model/ProfileData\$ModuleListDTO/setEntranceAppName --> execution time : ($end" + "ms)")
            }
        }

        fun getEntranceName(): String? {
            val start = System.currentTimeMillis()
            val result = entranceName
            val end = System.currentTimeMillis() - start
            if (end > 500) {
                System.out.println("com/vellalor/profile/model/ProfileData\$ModuleListDTO/getEntranceName --> execution time : ($end" + "ms)")
            }
            return result
        }

        fun setEntranceName(entranceName: String?) {
            val start = System.currentTimeMillis()
            this.entranceName = entranceName
            val end = System.currentTimeMillis() - start
            if (end > 500) {
                System.out.println("com/vellalor/profile/model/ProfileData\$ModuleListDTO/setEntranceName --> execution time : ($end" + "ms)")
            }
        }

        /**
         * This memo is separate from the outer groupMemo; setting one never changes the other.
         */
        fun getMemo(): String? {
            val start = System.currentTimeMillis()
            val result = memo
            val end = System.currentTimeMillis() - start
            if (end > 500) {
                System.out.println("com/vellalor/profile/model/ProfileData\$ModuleListDTO/getMemo --> execution time : ($end" + "ms)")
            }
            return result
        }

        fun setMemo(memo: String?) {
            val start = System.currentTimeMillis()
            this.memo = memo
            val end = System.currentTimeMillis() - start
            if (end > 500) {
                System.out.println("com/vellalor/profile/model/ProfileData\$ModuleListDTO/setMemo --> execution time : ($end" + "ms)")
            }
        }

        /**
         * Returns the Boolean? field, so callers must handle null as well as true and false.
         */
        fun isNeedLogin(): Boolean? {
            val start = System.currentTimeMillis()
            val result = isNeedLogin
            val end = System.currentTimeMillis() - start
            if (end > 500) {
                System.out.println("com/vellalor/profile/model/ProfileData\$ModuleListDTO/isNeedLogin --> execution time : ($end" + "ms)")
            }
            return result
        }

        /**
         * Kotlin chooses this overload for Boolean or null arguments. Both setNeedLogin(true) and
         * setNeedLogin(null) resolve here, since null cannot be passed as a non-null Int.
         */
        fun setNeedLogin(needLogin1: Boolean?) {
            val start = System.currentTimeMillis()
            isNeedLogin = needLogin1
            val end = System.currentTimeMillis() - start
            if (end > 500) {
                // Prints the same setNeedLogin path as the Int overload, so a slow-call line does
                // not show which of the two ran.
                System.out.println("com/vellalor/profile/model/ProfileData\$ModuleListDTO/setNeedLogin --> execution time : ($end" + "ms)")
            }
        }
    }
}
