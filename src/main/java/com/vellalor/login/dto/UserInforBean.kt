/*
 * Holds one user's login result, meaning the OAuth-style token fields and the login status and
 * message, together with that user's account balances and profile. Every property is a nullable
 * var, so any field can be changed after the object is built.
 */
package com.vellalor.login.dto

import java.math.BigDecimal

/**
 * Only isBind, loginStatus, isBindWx and isIsRealAuth have defaults, so every other argument must
 * be passed when building one. The generated equals and hashCode use all the mutable properties,
 * so changing a field changes its hash while the object is stored in a hash-based collection.
 */
data class UserInforBean(
    var access_token: String?,

    var expires_in: Int?,
    var refresh_token: String?,
    var scope: String?,
    var token_type: String?,
    var isBind: Boolean? = false,//是否绑定账号
    var isRegister: Boolean?,
    var openId: String?,
    var unionId: String?,
    var nonceStr: String?,
    var loginStatus: Boolean? = true,
    var msg: String?,
    var code: String?,
    var clientId: String?,
    var userId: String?,
    var growth: Int?,
    var score: Int?,
    var balance: BigDecimal?,
    var totalBalance: BigDecimal?,//总余额
    var level: Int?,
    var levelType: Int?,
    var status: Any?,
    var userName: String?,
    var nickName: String?,//昵称
    var userMobile: String?,
    var idType: Int?,
    var idNo: String?,
    var avatar: String?,//头像
    var birthday: String?,//生日
    var province: String?,//省
    var city: String?,//城市
    var mobile: String?,//手机号
    var country: String?,//国家
    var isBindWx: Boolean? = false,//是否绑定微信
    var isIsRealAuth: Boolean? = false,//实名认证
)
