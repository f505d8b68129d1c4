/*
 * Holds one page of shop-product search results: a nullable list of Shop entries plus paging
 * counters and an untyped sort marker. SearchShopDto and its nested Shop are plain mutable
 * holders. Every private field is reached only through a hand-written get/set pair that reads or
 * writes it directly, with no validation, copying or derived values. Callers fill an instance
 * through the setters and read it back later. Nothing links totalPages, totalCount, pageSize and
 * currentPage, so whoever sets them must keep them consistent.
 */
package com.ralnolio.buis_search.bean

/**
 * Paging numbers are never computed here. With totalCount 45 and pageSize 20, totalPages stays 0
 * until a caller sets it to 3.
 */
class SearchShopDto{

    /**
     * Stays null until setList is called, and null is different from an empty list, so readers of
     * getList must handle both cases.
     */
    private var list: List<Shop>? = null
    private var totalPages: Int = 0
    private var totalCount: Int = 0
    /**
     * Typed Any?, so any value, null included, is stored and returned unchanged, and a reader must
     * cast it to whatever type the writer used.
     */
    private var sortValues: Any? = null
    /**
     * The only nullable counter. It starts at 0 like the others, but setCurrentPage(null) can make
     * it null, so readers cannot assume a number.
     */
    private var currentPage: Int? = 0
    private var pageSize: Int = 0

    /**
     * Returns the stored reference itself, so callers see exactly the list object that was handed
     * to setList.
     */
    fun getList(): List<Shop>? {
        return list
    }

    /**
     * Replaces the whole reference; there is no method to add a single Shop, so a page is built as
     * a complete list before it is set.
     */
    fun setList(list: List<Shop>?) {
        this.list = list
    }

    fun getTotalPages(): Int {
        return totalPages
    }

    fun setTotalPages(totalPages: Int) {
        this.totalPages = totalPages
    }

    fun getTotalCount(): Int {
        return totalCount
    }

    fun setTotalCount(totalCount: Int) {
        this.totalCount = totalCount
    }

    fun getSortValues(): Any? {
        return sortValues
    }

    fun setSortValues(sortValues: Any?) {
        this.sortValues = sortValues
    }

    fun getCurrentPage(): Int? {
        return currentPage
    }

    fun setCurrentPage(currentPage: Int?) {
        this.currentPage = currentPage
    }

    fun getPageSize(): Int {
        return pageSize
    }

    fun setPageSize(pageSize: Int) {
        this.pageSize = pageSize
    }

    /**
     * One search hit that combines product, review and shop attributes. It is a nested class, not
     * inner, so it can be built without a SearchShopDto. Status-like fields are raw Ints with no
     * enum, and their meanings appear only in the field comments.
     */
    class Shop {
        /**
         * 店铺商品属性相关
         */

        // sku code
        private var skuId: Int = 0
        // 商品code
        private var prodId: Long = 0
        // 规格信息， 字段长度不确定
        private var skuSpec: String? = null

        // 售价
        private var price: String? = null
        // 原价
        private var oriPrice: String? = null
        // 12：厂商，21000000：数据源
        private var modelId: String? = null
        // 商品主图
        private var pic: String? = null
        // 从sku.name取值
        private var skuName: String? = null
        // 从prod.name取值
        private var prodName: String? = null

        // 商品上下架状态
        private var status: Int = 0
        //是否删除
        private var isDelete: Int = 0

        // 品牌
        private var item: String? = null
        //从统一目录属性值取值2
        private var medicineUniCode: String? = null

        //库存状态
        private var stockStatus: Int = 0

        /**
         * 店铺商品评论相关
         */
        //评论数
        private var prodCommNumber: Any? = null

        // 好评率
        private var positiveRating: Any? = null
        // 好评数
        private var praiseNumber: Any? = null

        /**
         * 店铺相关属性
         */
        //营业执照主体
        private var brief: String? = null
        //营业范围
        private var content: String? = null
        // 店铺code
        private var shopId: String? = null
        // 店铺名称
        private var shopName: String? = null
        //品牌
        private var brandName: Any? = null
        //店铺商品id
        private var categoryId: String? = null
        //店铺分类code
        private var shopCategoryId: String? = null
        // 是否处方药 0-非处方药 1-处方药
        private var isPrescriptionMedicine: Int = 0

        // 商品类别 1：销售类，2：赠品
        private var prodClassify: Int = 0
        //月销量
        private var soldNum: Int = 0
        // 商品上下架状态 0-上架 1-下架
        private var prodStatus: Int = 0
        //店铺状态 0-未激活 1-已激活 2-注销 3-封店 4-待审核 5-审核中 6-审核失败 7-临时开业 8-临时停业
        private var shopStatus: Int = 0
        // 计算距离
        private var distance: Int = 0
        // 计算距离
        private var geoDistance: Int = 0

        /**
         * skuId is an Int while prodId is a Long, so the two identifiers cannot be swapped without
         * a conversion.
         */
        fun getSkuId(): Int {
            return skuId
        }

        fun setSkuId(skuId: Int) {
            this.skuId = skuId
        }

        fun getProdId(): Long {
            return prodId
        }

        fun setProdId(prodId: Long) {
            this.prodId = prodId
        }

        fun getSkuSpec(): String? {
            return skuSpec
        }

        fun setSkuSpec(skuSpec: String?) {
            this.skuSpec = skuSpec
        }

        /**
         * Prices are kept as strings and never parsed here, so comparing or summing price and
         * oriPrice needs a numeric conversion by the caller.
         */
        fun getPrice(): String? {
            return price
        }

        fun setPrice(price: String?) {
            this.price = price
        }

        fun getOriPrice(): String? {
            return oriPrice
        }

        fun setOriPrice(oriPrice: String?) {
            this.oriPrice = oriPrice
        }

        fun getModelId(): String? {
            return modelId
        }

        fun setModelId(modelId: String?) {
            this.modelId = modelId
        }

        fun getPic(): String? {
            return pic
        }

        fun setPic(pic: String?) {
            this.pic = pic
        }

        fun getSkuName(): String? {
            return skuName
        }

        fun setSkuName(skuName: String?) {
            this.skuName = skuName
        }

        fun getProdName(): String? {
            return prodName
        }

        fun setProdName(prodName: String?) {
            this.prodName = prodName
        }

        fun getStatus(): Int {
            return status
        }

        fun setStatus(status: Int) {
            this.status = status
        }

        /**
         * Breaks the get/set naming used elsewhere: the reader is isDelete and returns the Int
         * flag, not a Boolean, and the writer is setDelete.
         */
        fun isDelete(): Int {
            return isDelete
        }

        fun setDelete(delete: Int) {
            isDelete = delete
        }

        fun getItem(): String? {
            return item
        }

        fun setItem(item: String?) {
            this.item = item
        }

        fun getMedicineUniCode(): String? {
            return medicineUniCode
        }

        fun setMedicineUniCode(medicineUniCode: String?) {
            this.medicineUniCode = medicineUniCode
        }

        fun getStockStatus(): Int {
            return stockStatus
        }

        fun setStockStatus(stockStatus: Int) {
            this.stockStatus = stockStatus
        }

        /**
         * The review figures prodCommNumber, positiveRating and praiseNumber are typed Any?, so no
         * numeric conversion happens and readers must cast whatever was stored.
         */
        fun getProdCommNumber(): Any? {
            return prodCommNumber
        }

        fun setProdCommNumber(prodCommNumber: Any?) {
            this.prodCommNumber = prodCommNumber
        }

        fun getPositiveRating(): Any? {
            return positiveRating
        }

        fun setPositiveRating(positiveRating: Any?) {
            this.positiveRating = positiveRating
        }

        fun getPraiseNumber(): Any? {
            return praiseNumber
        }

        fun setPraiseNumber(praiseNumber: Any?) {
            this.praiseNumber = praiseNumber
        }

        fun getBrief(): String? {
            return brief
        }

        fun setBrief(brief: String?) {
            this.brief = brief
        }

        fun getContent(): String? {
            return content
        }

        fun setContent(content: String?) {
            this.content = content
        }

        fun getShopId(): String? {
            return shopId
        }

        fun setShopId(shopId: String?) {
            this.shopId = shopId
        }

        fun getShopName(): String? {
            return shopName
        }

        fun setShopName(shopName: String?) {
            this.shopName = shopName
        }

        /**
         * brandName is also Any?, unlike the String item field next to it, so the two
         * brand-related values may hold different types.
         */
        fun getBrandName(): Any? {
            return brandName
        }

        fun setBrandName(brandName: Any?) {
            this.brandName = brandName
        }

        fun getCategoryId(): String? {
            return categoryId
        }

        fun setCategoryId(categoryId: String?) {
            this.categoryId = categoryId
        }

        fun getShopCategoryId(): String? {
            return shopCategoryId
        }

        fun setShopCategoryId(shopCategoryId: String?) {
            this.shopCategoryId = shopCategoryId
        }

        /**
         * Follows the same is/set naming as isDelete and returns a raw Int. The field comment
         * lists 0 and 1, but any Int is accepted.
         */
        fun isPrescriptionMedicine(): Int {
            return isPrescriptionMedicine
        }

        fun setPrescriptionMedicine(prescriptionMedicine: Int) {
            isPrescriptionMedicine = prescriptionMedicine
        }

        fun getProdClassify(): Int {
            return prodClassify
        }

        fun setProdClassify(prodClassify: Int) {
            this.prodClassify = prodClassify
        }

        fun getSoldNum(): Int {
            return soldNum
        }

        fun setSoldNum(soldNum: Int) {
            this.soldNum = soldNum
        }

        fun getProdStatus(): Int {
            return prodStatus
        }

        /**
         * prodStatus is a separate field from status; setting one leaves the other unchanged.
         */
        fun setProdStatus(prodStatus: Int) {
            this.prodStatus = prodStatus
        }

        fun getShopStatus(): Int {
            return shopStatus
        }

        /**
         * Accepts any Int; nothing checks it against the 0 to 8 states listed in the field
         * comment.
         */
        fun setShopStatus(shopStatus: Int) {
            this.shopStatus = shopStatus
        }

        /**
         * distance and geoDistance are independent Ints that both start at 0, so setting one does
         * not update the other. A stored 0 cannot be told apart from a value that was never set.
         */
        fun getDistance(): Int {
            return distance
        }

        fun setDistance(distance: Int) {
            this.distance = distance
        }

        fun getGeoDistance(): Int {
            return geoDistance
        }

        fun setGeoDistance(geoDistance: Int) {
            this.geoDistance = geoDistance
        }
    }
}
