/*
 * Response model that both certifyToken and realAuth return, with every field nullable.
 */
package com.vellalor.profile.model

class CertifyTokenDto {
    /*
  获取用户实名认证配置信息 响应
      */

    var bizId: String? = null

    var verifyToken: String? = null


    var hasNeedRealAuth: Boolean? = false

    var isRealAuth: Boolean? = false

}
