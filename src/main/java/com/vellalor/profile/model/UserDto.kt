package com.vellalor.profile.model

import java.math.BigDecimal

/**
 * 用户 UserDto
 */
class UserDto {
    // 用户 ID
    var userId: String? = null

    // 用户名
    var userName: String? = null

    // 用户手机号码
    var userMobile: String? = null

    // 用户证件类型
    var idType: Int? = null

    // 用户证件号码
    var idNo: String? = null

    // 用户等级
    var level: Int? = null

    // 成长值
    var growth: Int? = null

    // 积分
    var score: Int? = null

    // 用户余额
    var balance: BigDecimal? = null

    // 用户累计余额
    var totalBalance: BigDecimal? = null

    // 用户头像地址
    var avatar: String? = null

    // 用户绑定卡信息
    var bindCard: String? = null

    // 等级类型
    var levelType: Int? = null

    // 用户所在省份
    var province: String? = null

    // 用户所在城市
    var city: String? = null

    // 用户所在国家
    var country: String? = null

    // 状态
    var status: Any? = null

    // 用户生日
    var birthday: String? = null

    // 用户昵称
    var nickName: String? = null

    // 用户性别
    var gender: Int? = null

    /**
     * Unlike the other fields these use snake_case names; renaming them changes the key they bind
     * to under name-based mapping.
     */
    var access_token: String? = null

    var refresh_token: String? = null

    var token_type: String? = null

    var scope: String? = null

    var expires_in: Int? = null

    /**
     * Starts as false rather than null like the other fields, so an unset value reads as not
     * bound; null is still allowed.
     */
    var isBindWx: Boolean? = false
}
