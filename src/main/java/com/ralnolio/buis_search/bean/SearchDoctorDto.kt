/*
 * Holds one page of doctor search results, and in the nested Doctor class, the fields of each
 * doctor in it. Every property is a plain mutable value with a backing field. Each getter and
 * setter reads System.currentTimeMillis before and after touching that field, and prints the
 * accessor's path with the elapsed milliseconds to standard output when the gap is above 500. The
 * classes share no state and need no call order. Nothing relates the paging numbers to the list or
 * to each other, so each holds whatever was last assigned to it.
 */
package com.ralnolio.buis_search.bean

/**
 * 医生搜索结果model类
 */
class SearchDoctorDto {

    /**
     * Results of the current page. It stays null until assigned, and the getter returns that null
     * as it is rather than substituting an empty list.
     */
    var list: List<Doctor>? = null
        get() {
            // Wall-clock timestamp taken before the field read. currentTimeMillis follows system
            // clock changes, so the measured gap can include a clock adjustment as well as a
            // thread pause.
            val current = System.currentTimeMillis()
            // Copying the backing field into a local lets the second timestamp be taken after the
            // read but before returning, so only the read itself sits inside the timed window.
            val result = field
            // Example: a read starting at 1000 ms whose thread is suspended until 1600 ms gives a
            // delta of 600. If the clock is set back in between, the delta goes negative and
            // nothing is printed.
            val delta = System.currentTimeMillis() - current
            // The test is strictly greater than 500, so a gap of exactly 500 ms stays silent and
            // 501 ms prints.
            if (delta > 500) {
                // The message is the slash-separated class path plus the accessor name. The 600 ms
                // example prints com/ralnolio/buis_search/bean/SearchDoctorDto/getList -->
                // execution time : (600ms).
                println("com/ralnolio/buis_search/bean/SearchDoctorDto/getList --> execution time : (" + delta + "ms)")
            }
            // The value read before the second timestamp is returned whether or not the gap was
            // reported, so the print never changes the result.
            return result
        }
        set(value) {
            // Setter timing mirrors the getter: the window opens here and closes right after the
            // assignment.
            val current = System.currentTimeMillis()
            // Stores the reference as given, with no copy or check. Later changes made through a
            // mutable list that was passed in show through the getter.
            field = value
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                // Setter messages use set plus the capitalized property name, so getter and setter
                // reports for the same property can be told apart in the output.
                println("com/ralnolio/buis_search/bean/SearchDoctorDto/setList --> execution time : (" + delta + "ms)")
            }
        }

    /**
     * Page count as assigned. It starts at 0 and is not derived from totalCount and pageSize, so
     * 95 results at 10 per page read as 10 pages only if 10 was set here.
     */
    var totalPages: Int = 0
        get() {
            val current = System.currentTimeMillis()
            val result = field
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto/getTotalPages --> execution time : (" + delta + "ms)")
            }
            return result
        }
        set(value) {
            // Unlike a getter, a setter has no local copy to return, so its window covers only the
            // single assignment.
            val current = System.currentTimeMillis()
            field = value
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto/setTotalPages --> execution time : (" + delta + "ms)")
            }
        }

    /**
     * Total number of matches as assigned. It is independent of list.size, and setting one never
     * updates the other.
     */
    var totalCount: Int = 0
        get() {
            val current = System.currentTimeMillis()
            val result = field
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto/getTotalCount --> execution time : (" + delta + "ms)")
            }
            return result
        }
        set(value) {
            val current = System.currentTimeMillis()
            field = value
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto/setTotalCount --> execution time : (" + delta + "ms)")
            }
        }

    /**
     * Declared Any?, so it accepts a value of any type or null. The class fixes no type, so a
     * reader has to check the runtime type before using it.
     */
    var sortValues: Any? = null
        get() {
            val current = System.currentTimeMillis()
            val result = field
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto/getSortValues --> execution time : (" + delta + "ms)")
            }
            return result
        }
        set(value) {
            val current = System.currentTimeMillis()
            field = value
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto/setSortValues --> execution time : (" + delta + "ms)")
            }
        }

    /**
     * Page index as assigned. The class fixes no base, so whether the first page is 0 or 1 depends
     * on whoever sets it.
     */
    var currentPage: Int = 0
        get() {
            val current = System.currentTimeMillis()
            val result = field
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto/getCurrentPage --> execution time : (" + delta + "ms)")
            }
            return result
        }
        set(value) {
            val current = System.currentTimeMillis()
            field = value
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto/setCurrentPage --> execution time : (" + delta + "ms)")
            }
        }

    /**
     * Entries per page as assigned. 0 is both the default and an accepted value, so any division
     * by it needs a guard.
     */
    var pageSize: Int = 0
        get() {
            val current = System.currentTimeMillis()
            val result = field
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto/getPageSize --> execution time : (" + delta + "ms)")
            }
            return result
        }
        set(value) {
            val current = System.currentTimeMillis()
            field = value
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto/setPageSize --> execution time : (" + delta + "ms)")
            }
        }

    /**
     * A nullable Int that still starts at 0. A fresh object reads 0, and only an explicit null
     * assignment makes the getter return null.
     */
    var dftState: Int? = 0
        get() {
            val current = System.currentTimeMillis()
            val result = field
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto/getDftState --> execution time : (" + delta + "ms)")
            }
            return result
        }
        set(value) {
            val current = System.currentTimeMillis()
            field = value
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto/setDftState --> execution time : (" + delta + "ms)")
            }
        }

    /**
     * 搜索结果中的医生model，增加时间监控
     */
    class Doctor {
        /**
         * 医生id
         */
        var id: Long = 0

        get() {
            // Primitive Long defaulting to 0, so an unset doctor reads the same as one whose id is
            // 0. Doctor is a nested class, not inner, so it holds no reference to a
            // SearchDoctorDto and can be built on its own.
            val current = System.currentTimeMillis()
            val result = field
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                // The ${'$'} escape writes a literal dollar sign without starting a string
                // template. This gives SearchDoctorDto$Doctor, the JVM binary name of the nested
                // class.
                println("com/ralnolio/buis_search/bean/SearchDoctorDto${'$'}Doctor/getId --> execution time : (" + delta + "ms)")
            }
            return result
        }
        set(value) {
            // Any Long is stored without a range check, negatives included.
            val current = System.currentTimeMillis()
            field = value
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto${'$'}Doctor/setId --> execution time : (" + delta + "ms)")
            }
        }

        /**
         * 医生账号
         */
        var account: String? = null

        get() {
            // Nullable String defaulting to null, stored without trimming or validation.
            val current = System.currentTimeMillis()
            val result = field
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto${'$'}Doctor/getAccount --> execution time : (" + delta + "ms)")
            }
            return result
        }
        set(value) {
            val current = System.currentTimeMillis()
            field = value
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto${'$'}Doctor/setAccount --> execution time : (" + delta + "ms)")
            }
        }

        /**
         * 医生姓名
         */
        var name: String? = null

        get() {
            // Returned exactly as stored, so a null name reaches whoever displays it unless they
            // supply a fallback.
            val current = System.currentTimeMillis()
            val result = field
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto${'$'}Doctor/getName --> execution time : (" + delta + "ms)")
            }
            return result
        }
        set(value) {
            val current = System.currentTimeMillis()
            field = value
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto${'$'}Doctor/setName --> execution time : (" + delta + "ms)")
            }
        }

        /**
         * 头像地址
         */
        var frontImg: String? = null

        get() {
            // Kept as a raw string with no format check, and null by default.
            val current = System.currentTimeMillis()
            val result = field
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto${'$'}Doctor/getFrontImg --> execution time : (" + delta + "ms)")
            }
            return result
        }
        set(value) {
            val current = System.currentTimeMillis()
            field = value
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto${'$'}Doctor/setFrontImg --> execution time : (" + delta + "ms)")
            }
        }

        /**
         * 科室id
         */
        var deptId: Long = 0

        get() {
            // Like id, a primitive Long starting at 0, so a missing department id reads as 0
            // rather than null.
            val current = System.currentTimeMillis()
            val result = field
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto${'$'}Doctor/getDeptId --> execution time : (" + delta + "ms)")
            }
            return result
        }
        set(value) {
            val current = System.currentTimeMillis()
            field = value
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto${'$'}Doctor/setDeptId --> execution time : (" + delta + "ms)")
            }
        }

        /**
         * 科室名称
         */
        var deptName: String? = null

        get() {
            // Held apart from deptId. Setting one leaves the other untouched, so keeping the id
            // and the name paired is up to the writer.
            val current = System.currentTimeMillis()
            val result = field
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto${'$'}Doctor/getDeptName --> execution time : (" + delta + "ms)")
            }
            return result
        }
        set(value) {
            val current = System.currentTimeMillis()
            field = value
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto${'$'}Doctor/setDeptName --> execution time : (" + delta + "ms)")
            }
        }

        /**
         * 上级科室id
         */
        var parentDeptId: Long = 0

        get() {
            // Not linked to deptId by the class. Assigning a department does not fill in its
            // parent, and both start at 0.
            val current = System.currentTimeMillis()
            val result = field
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto${'$'}Doctor/getParentDeptId --> execution time : (" + delta + "ms)")
            }
            return result
        }
        set(value) {
            val current = System.currentTimeMillis()
            field = value
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto${'$'}Doctor/setParentDeptId --> execution time : (" + delta + "ms)")
            }
        }

        /**
         * 上级科室名称
         */
        var parentDeptName: String? = null

        get() {
            // Stays null until assigned, even when parentDeptId is set, because the two are stored
            // independently.
            val current = System.currentTimeMillis()
            val result = field
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto${'$'}Doctor/getParentDeptName --> execution time : (" + delta + "ms)")
            }
            return result
        }
        set(value) {
            val current = System.currentTimeMillis()
            field = value
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto${'$'}Doctor/setParentDeptName --> execution time : (" + delta + "ms)")
            }
        }

        /**
         * 医生职称
         */
        var title: String? = null

        get() {
            // Free text, with no fixed set of values checked here.
            val current = System.currentTimeMillis()
            val result = field
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto${'$'}Doctor/getTitle --> execution time : (" + delta + "ms)")
            }
            return result
        }
        set(value) {
            val current = System.currentTimeMillis()
            field = value
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto${'$'}Doctor/setTitle --> execution time : (" + delta + "ms)")
            }
        }

        /**
         * 擅长
         */
        var professional: String? = null

        get() {
            // Stored as one string that the class neither splits nor shortens.
            val current = System.currentTimeMillis()
            val result = field
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto${'$'}Doctor/getProfessional --> execution time : (" + delta + "ms)")
            }
            return result
        }
        set(value) {
            val current = System.currentTimeMillis()
            field = value
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto${'$'}Doctor/setProfessional --> execution time : (" + delta + "ms)")
            }
        }

        /**
         * 医生类型
         */
        var doctorType: Int = 0

        get() {
            // Numeric type code that accepts any Int. Its text lives in doctorTypeDesc, and no
            // code here maps one to the other.
            val current = System.currentTimeMillis()
            val result = field
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto${'$'}Doctor/getDoctorType --> execution time : (" + delta + "ms)")
            }
            return result
        }
        set(value) {
            val current = System.currentTimeMillis()
            field = value
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto${'$'}Doctor/setDoctorType --> execution time : (" + delta + "ms)")
            }
        }

        /**
         * 医生类型名称
         */
        var doctorTypeDesc: String? = null

        get() {
            // Because it is separate from doctorType, giving doctorType a new code leaves this
            // text as it was.
            val current = System.currentTimeMillis()
            val result = field
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto${'$'}Doctor/getDoctorTypeDesc --> execution time : (" + delta + "ms)")
            }
            return result
        }
        set(value) {
            val current = System.currentTimeMillis()
            field = value
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto${'$'}Doctor/setDoctorTypeDesc --> execution time : (" + delta + "ms)")
            }
        }

        /**
         * 医院名称
         */
        var hospitalName: String? = null

        get() {
            // Nullable with a null default. The getter does not fall back to any other field when
            // the value is missing.
            val current = System.currentTimeMillis()
            val result = field
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto${'$'}Doctor/getHospitalName --> execution time : (" + delta + "ms)")
            }
            return result
        }
        set(value) {
            val current = System.currentTimeMillis()
            field = value
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto${'$'}Doctor/setHospitalName --> execution time : (" + delta + "ms)")
            }
        }

        /**
         * 在线状态
         */
        var onlineState: Int = 0

        get() {
            // Int code defaulting to 0. The class defines no constants for it and accepts any Int.
            val current = System.currentTimeMillis()
            val result = field
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto${'$'}Doctor/getOnlineState --> execution time : (" + delta + "ms)")
            }
            return result
        }
        set(value) {
            val current = System.currentTimeMillis()
            field = value
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto${'$'}Doctor/setOnlineState --> execution time : (" + delta + "ms)")
            }
        }

        /**
         * 接诊人数
         */
        var acceptNum: Int = 0

        get() {
            // Count defaulting to 0, with no lower bound enforced, so a negative value assigned
            // here is kept.
            val current = System.currentTimeMillis()
            val result = field
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto${'$'}Doctor/getAcceptNum --> execution time : (" + delta + "ms)")
            }
            return result
        }
        set(value) {
            val current = System.currentTimeMillis()
            field = value
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto${'$'}Doctor/setAcceptNum --> execution time : (" + delta + "ms)")
            }
        }

        /**
         * 最低价格
         */
        var minPrice: Double = 0.0

        get() {
            // Double defaulting to 0.0. As binary floating point, a price such as 0.1 is held only
            // approximately, so formatting it directly can show extra digits.
            val current = System.currentTimeMillis()
            val result = field
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto${'$'}Doctor/getMinPrice --> execution time : (" + delta + "ms)")
            }
            return result
        }
        set(value) {
            val current = System.currentTimeMillis()
            field = value
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto${'$'}Doctor/setMinPrice --> execution time : (" + delta + "ms)")
            }
        }

        /**
         * 最低价格文本
         */
        var minPriceStr: String? = null

        get() {
            // Not computed from minPrice, so a numeric price of 25.0 and a null text can coexist
            // until both are set.
            val current = System.currentTimeMillis()
            val result = field
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto${'$'}Doctor/getMinPriceStr --> execution time : (" + delta + "ms)")
            }
            return result
        }
        set(value) {
            val current = System.currentTimeMillis()
            field = value
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto${'$'}Doctor/setMinPriceStr --> execution time : (" + delta + "ms)")
            }
        }

        /**
         * 极速接诊标志
         */
        var fastFlag: Int = 0

        get() {
            // Flags are plain Ints rather than Booleans, so any value is stored, not only 0 and 1.
            // The default is 0.
            val current = System.currentTimeMillis()
            val result = field
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto${'$'}Doctor/getFastFlag --> execution time : (" + delta + "ms)")
            }
            return result
        }
        set(value) {
            val current = System.currentTimeMillis()
            field = value
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto${'$'}Doctor/setFastFlag --> execution time : (" + delta + "ms)")
            }
        }

        /**
         * 图文问诊标志
         */
        var imgBookFlag: Int = 0

        get() {
            // Independent of fastFlag and videoBookFlag; each flag is set on its own.
            val current = System.currentTimeMillis()
            val result = field
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto${'$'}Doctor/getImgBookFlag --> execution time : (" + delta + "ms)")
            }
            return result
        }
        set(value) {
            val current = System.currentTimeMillis()
            field = value
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto${'$'}Doctor/setImgBookFlag --> execution time : (" + delta + "ms)")
            }
        }

        /**
         * 视频问诊标志
         */
        var videoBookFlag: Int = 0

        get() {
            // The last property of Doctor, and its accessors follow the same over-500 ms rule as
            // all the others.
            val current = System.currentTimeMillis()
            val result = field
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                println("com/ralnolio/buis_search/bean/SearchDoctorDto${'$'}Doctor/getVideoBookFlag --> execution time : (" + delta + "ms)")
            }
            return result
        }
        set(value) {
            val current = System.currentTimeMillis()
            field = value
            val delta = System.currentTimeMillis() - current
            if (delta > 500) {
                // The print fires only after the assignment has already happened, so a slow report
                // never prevents or undoes the store.
                println("com/ralnolio/buis_search/bean/SearchDoctorDto${'$'}Doctor/setVideoBookFlag --> execution time : (" + delta + "ms)")
            }
        }
    }
}
