/*
 * Request body for certifyToken and realAuth; fields stay null unless set, except bizType and
 * idType, which have defaults.
 */
package com.vellalor.profile.model

class CertifyDto {
    /*
       获取用户实名认证配置信息  入参
       */

    var bizId: String? = null

    var idNo: String? = null

    var userMobile: String? = null

    var userName: String? = null


    var validCode: String? = null

    var bizType: String? = "BIO_ONLY"

    var idType: Int? = 1

}
