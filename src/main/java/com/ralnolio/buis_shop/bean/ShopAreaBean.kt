/*
 * Holds one shop's location, opening hours and distance. Fields with private setters can only be
 * read by outside code.
 */
package com.ralnolio.buis_shop.bean

/**    店铺的信息
 * Description : ShopAreaBean
 */
class ShopAreaBean {
    /**
     * areaId : 0
     * distance : 6324.374708857724
     * distanceStr : 6.3km
     * endTime : 22:00
     * shopId : 26
     * shopLat : 31.175000000000001
     * shopLng : 121.69
     * startTime : 07:00
     */

    var areaId: Long = 0
        private set
    /**
     * Preformatted text, for example 6.3km for a distance of 6324.37.
     */
    var distanceStr: String? = null
        private set
    var endTime: String? = null
        private set
    var shopAddress: String? = null
        private set
    var shopId: Long = 0
        private set
    /**
     * Coordinates stay null until set, unlike the zero defaults of the ids.
     */
    var shopLat: Double? = null
    var shopLng: Double? = null
    var shopLogo: String? = null
        private set
    var shopName: String? = null
    var startTime: String? = null
        private set
    /**
     * Starts at 0.0 rather than null, so an unset distance reads as zero.
     */
    var distance: Double? = 0.0
}
