/*
 * Holds one shop's id, name, address, logo, opening times, area, distance and two latitude and
 * longitude pairs. Every accessor only reads or writes its backing field. It times that access
 * with System.currentTimeMillis and prints a line naming the accessor when the access took more
 * than 500 ms. Six properties have private setters that the class never calls, so outside code can
 * change only the name, distance, distance text and the four coordinates. The class is open, so
 * subclasses may extend it.
 */
package com.vellalor.ihome.model

/**
 * There is no constructor logic. A new instance starts with ids of 0, distance 0.0 and every other
 * property null.
 */
open class ShopAreaBean {
    /**
     * The setter is private and nothing in the class assigns it, so the id stays 0 unless the
     * backing field is written reflectively.
     */
    var shopId: Long = 0
        private set
        get() {
            // The clock is read before and after copying the field, so the measured span covers
            // only that copy. A read taking 620 ms prints "...getShopId --> execution time :
            // (620ms)". Exactly 500 ms prints nothing, because the test is strictly greater than
            // 500.
            val startTime = System.currentTimeMillis()
            val data = field
            val endTime = System.currentTimeMillis()
            if (endTime - startTime > 500)
                // This goes to standard output through println, not to any logger, and the
                // property value is still returned afterwards.
                println("com/vellalor/ihome/model/ShopAreaBean/getShopId --> execution time : (${endTime - startTime}ms)")
            return data
        }
    /**
     * This is one of the few publicly writable properties, and it stays null until a caller sets
     * it.
     */
    var shopName: String? = null
        set(value) {
            val startTime = System.currentTimeMillis()
            // The value is stored exactly as given, with no trimming, validation or null check.
            field = value
            val endTime = System.currentTimeMillis()
            if (endTime - startTime > 500)
                println("com/vellalor/ihome/model/ShopAreaBean/setShopName --> execution time : (${endTime - startTime}ms)")
        }
        get() {
            val startTime = System.currentTimeMillis()
            val data = field
            val endTime = System.currentTimeMillis()
            if (endTime - startTime > 500)
                println("com/vellalor/ihome/model/ShopAreaBean/getShopName --> execution time : (${endTime - startTime}ms)")
            return data
        }
    /**
     * The setter is private and never called here, so the address stays null unless the field is
     * filled reflectively.
     */
    var shopAddress: String? = null
        private set
        get() {
            val startTime = System.currentTimeMillis()
            val data = field
            val endTime = System.currentTimeMillis()
            if (endTime - startTime > 500)
                println("com/vellalor/ihome/model/ShopAreaBean/getShopAddress --> execution time : (${endTime - startTime}ms)")
            return data
        }
    /**
     * Like the address, the logo has no caller-side setter and defaults to null.
     */
    var shopLogo: String? = null
        private set
        get() {
            val startTime = System.currentTimeMillis()
            val data = field
            val endTime = System.currentTimeMillis()
            if (endTime - startTime > 500)
                println("com/vellalor/ihome/model/ShopAreaBean/getShopLogo --> execution time : (${endTime - startTime}ms)")
            return data
        }
    /**
     * The type is nullable but starts at 0.0, so null appears only if a caller explicitly sets it.
     * Nothing here keeps distanceStr in step with this value.
     */
    var distance: Double? = 0.0
        set(value) {
            val startTime = System.currentTimeMillis()
            field = value
            val endTime = System.currentTimeMillis()
            if (endTime - startTime > 500)
                println("com/vellalor/ihome/model/ShopAreaBean/setDistance --> execution time : (${endTime - startTime}ms)")
        }
        get() {
            val startTime = System.currentTimeMillis()
            val data = field
            val endTime = System.currentTimeMillis()
            if (endTime - startTime > 500)
                println("com/vellalor/ihome/model/ShopAreaBean/getDistance --> execution time : (${endTime - startTime}ms)")
            return data
        }
    /**
     * This display text is independent of distance. Setting one never updates the other, so
     * callers must write both.
     */
    var distanceStr: String? = null
        set(value) {
            val startTime = System.currentTimeMillis()
            field = value
            val endTime = System.currentTimeMillis()
            if (endTime - startTime > 500)
                println("com/vellalor/ihome/model/ShopAreaBean/setDistanceStr --> execution time : (${endTime - startTime}ms)")
        }
        get() {
            val startTime = System.currentTimeMillis()
            val data = field
            val endTime = System.currentTimeMillis()
            if (endTime - startTime > 500)
                println("com/vellalor/ihome/model/ShopAreaBean/getDistanceStr --> execution time : (${endTime - startTime}ms)")
            return data
        }
    /**
     * Inside this getter the local Long named startTime shadows the String property. The
     * subtraction therefore uses the two clock readings, and data holds the property value.
     */
    var startTime: String? = null
        private set
        get() {
            val startTime = System.currentTimeMillis()
            val data = field
            val endTime = System.currentTimeMillis()
            if (endTime - startTime > 500)
                println("com/vellalor/ihome/model/ShopAreaBean/getStartTime --> execution time : (${endTime - startTime}ms)")
            return data
        }
    var endTime: String? = null
        private set
        get() {
            val startTime = System.currentTimeMillis()
            val data = field
            // Here the local endTime shadows the property of the same name. The property value is
            // still returned through data, which was copied from the field first.
            val endTime = System.currentTimeMillis()
            if (endTime - startTime > 500)
                println("com/vellalor/ihome/model/ShopAreaBean/getEndTime --> execution time : (${endTime - startTime}ms)")
            return data
        }
    /**
     * Like shopId, this has a private setter that nothing in the class calls, so it stays 0 unless
     * the field is written reflectively.
     */
    var areaId: Long = 0
        private set
        get() {
            val startTime = System.currentTimeMillis()
            val data = field
            val endTime = System.currentTimeMillis()
            if (endTime - startTime > 500)
                println("com/vellalor/ihome/model/ShopAreaBean/getAreaId --> execution time : (${endTime - startTime}ms)")
            return data
        }
    /**
     * The latitude is null until set, and the setter accepts any Double without a range check.
     */
    var shopLat: Double? = null
        set(value) {
            val startTime = System.currentTimeMillis()
            field = value
            val endTime = System.currentTimeMillis()
            if (endTime - startTime > 500)
                println("com/vellalor/ihome/model/ShopAreaBean/setShopLat --> execution time : (${endTime - startTime}ms)")
        }
        get() {
            val startTime = System.currentTimeMillis()
            val data = field
            val endTime = System.currentTimeMillis()
            if (endTime - startTime > 500)
                println("com/vellalor/ihome/model/ShopAreaBean/getShopLat --> execution time : (${endTime - startTime}ms)")
            return data
        }
    /**
     * The longitude is stored apart from shopLat with no pairing check, so one may be null while
     * the other is set.
     */
    var shopLng: Double? = null
        set(value) {
            val startTime = System.currentTimeMillis()
            field = value
            val endTime = System.currentTimeMillis()
            if (endTime - startTime > 500)
                println("com/vellalor/ihome/model/ShopAreaBean/setShopLng --> execution time : (${endTime - startTime}ms)")
        }
        get() {
            val startTime = System.currentTimeMillis()
            val data = field
            val endTime = System.currentTimeMillis()
            if (endTime - startTime > 500)
                println("com/vellalor/ihome/model/ShopAreaBean/getShopLng --> execution time : (${endTime - startTime}ms)")
            return data
        }
    /**
     * This pair is kept separately from shopLat and shopLng. The class does no conversion between
     * the two pairs, so callers set each one themselves.
     */
    var gcj02Lat: Double? = null
        set(value) {
            val startTime = System.currentTimeMillis()
            field = value
            val endTime = System.currentTimeMillis()
            if (endTime - startTime > 500)
                println("com/vellalor/ihome/model/ShopAreaBean/setGcj02Lat --> execution time : (${endTime - startTime}ms)")
        }
        get() {
            val startTime = System.currentTimeMillis()
            val data = field
            val endTime = System.currentTimeMillis()
            if (endTime - startTime > 500)
                println("com/vellalor/ihome/model/ShopAreaBean/getGcj02Lat --> execution time : (${endTime - startTime}ms)")
            return data
        }
    var gcj02Lng: Double? = null
        set(value) {
            val startTime = System.currentTimeMillis()
            field = value
            val endTime = System.currentTimeMillis()
            if (endTime - startTime > 500)
                println("com/vellalor/ihome/model/ShopAreaBean/setGcj02Lng --> execution time : (${endTime - startTime}ms)")
        }
        get() {
            val startTime = System.currentTimeMillis()
            val data = field
            val endTime = System.currentTimeMillis()
            if (endTime - startTime > 500)
                println("com/vellalor/ihome/model/ShopAreaBean/getGcj02Lng --> execution time : (${endTime - startTime}ms)")
            return data
        }


}
