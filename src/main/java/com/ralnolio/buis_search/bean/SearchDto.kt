/*
 * Holds one search result as a mutable bean: a category code plus a nullable product list and a
 * nullable doctor list, both null until assigned. Each getter and setter reads or writes its
 * backing field between two System.currentTimeMillis calls. It prints a timing line to standard
 * output only when the difference exceeds 500 ms. The accessors do no other work, so the three
 * fields share no state and need no call order.
 */
package com.ralnolio.buis_search.bean

/**
 * 描述 :
 *         dataCategory 1 医生 2 商品 0 医生和商品都存在
 */
class SearchDto {
    /**
     * 0 双 1 医生 2 商品
     */
    var dataCategory: Int = 0
        get() {
            // The field is copied into result before the second clock read, so the value returned
            // is the one read inside the timed span.
            val beginTime = System.currentTimeMillis()
            val result = field
            val endTime = System.currentTimeMillis() - beginTime
            // The check is strictly greater than: a 500 ms difference prints nothing and 501 ms
            // prints. A clock stepped backwards gives a negative difference, which also prints
            // nothing.
            if (endTime > 500L) {
                println("com/ralnolio/buis_search/bean/SearchDto/getDataCategory --> execution time : (${endTime}ms)")
            }
            return result
        }
        set(value) {
            val beginTime = System.currentTimeMillis()
            // There is no range check, so any Int is stored, including values outside the three
            // documented codes.
            field = value
            val endTime = System.currentTimeMillis() - beginTime
            if (endTime > 500L) {
                println("com/ralnolio/buis_search/bean/SearchDto/setDataCategory --> execution time : (${endTime}ms)")
            }
        }


    var productList: SearchShopDto? = null
        get() {
            val beginTime = System.currentTimeMillis()
            val result = field
            val endTime = System.currentTimeMillis() - beginTime
            if (endTime > 500L) {
                println("com/ralnolio/buis_search/bean/SearchDto/getProductList --> execution time : (${endTime}ms)")
            }
            return result
        }
        set(value) {
            val beginTime = System.currentTimeMillis()
            field = value
            val endTime = System.currentTimeMillis() - beginTime
            if (endTime > 500L) {
                println("com/ralnolio/buis_search/bean/SearchDto/setProductList --> execution time : (${endTime}ms)")
            }
        }


    var doctorList: SearchDoctorDto? = null
        get() {
            val beginTime = System.currentTimeMillis()
            val result = field
            val endTime = System.currentTimeMillis() - beginTime
            if (endTime > 500L) {
                println("com/ralnolio/buis_search/bean/SearchDto/getDoctorList --> execution time : (${endTime}ms)")
            }
            return result
        }
        set(value) {
            val beginTime = System.currentTimeMillis()
            field = value
            val endTime = System.currentTimeMillis() - beginTime
            if (endTime > 500L) {
                println("com/ralnolio/buis_search/bean/SearchDto/setDoctorList --> execution time : (${endTime}ms)")
            }
        }

}
