/*
 * Category entry with id, parent id and nullable name; ids default to 0.
 */
package com.ralnolio.buis_shop.bean

class ShopCateGroyBean {
    var categoryId: Int = 0
    var parentId: Int = 0
    var categoryName: String? = null
}
