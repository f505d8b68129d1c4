/*
 * Holds one resource record in mutable properties with a no-argument constructor, so callers
 * create it empty and then set each field. Numeric fields start at 0 and text fields start at
 * null.
 */
package com.vellalor.buis_main.bean

/**
 * resourceContent and updateTime are typed Any?, so they accept a value of any type or null, and a
 * reader must check the value's type before using it.
 */
class ResourceDto {
    /**
     * 创建时间
     */
    var createTime:Long = 0
    /**
     * 资源ID
     */
    var id:String? = null
    /**
     * 应用内跳转地址
     */
    var jumpUrlInApp:String? = null
    /**
     * H5跳转地址
     */
    var jumpUrlInH5:String? = null
    /**
     * 小程序跳转地址
     */
    var jumpUrlInWxApp:String? = null
    /**
     * 是否需要登录
     */
    var needLogin:Int = 0
    /**
     * 资源code
     */
    var resourceCode:String? = null
    /**
     * 资源内容
     */
    var resourceContent:Any? = null
    /**
     * 资源组code
     */
    var resourceGroupCode:String? = null
    /**
     * 资源名称
     */
    var resourceName:String? = null
    /**
     * 资源显示顺序
     */
    var resourceShowOrder:Int = 0
    /**
     * 资源介绍
     */
    var resourceSummary:String? = null
    /**
     * 资源标题
     */
    var resourceTitle:String? = null
    /**
     * 资源类型
     */
    var resourceType:Int = 0
    /**
     * 资源图片
     */
    var resourceUrls:String? = null
    /**
     * 显示平台
     */
    var showPlatform:Int = 0
    /**
     * 状态
     */
    var status:Int = 0
    /**
     * This nullable string stays null until it is set.
     */
    var updateBy:String? = null
    /**
     * 更新时间
     */
    var updateTime:Any? = null
    /**
     * 所属APPID
     */
    var appId:String? = null
}
