/*
 * Carries a user, signature and app id together as one immutable value.
 */
package com.ralnolio.buis_inquery.bean

data class TencentImSignResponseData(
    val user: String,
    val signature: String,
    val appId: String
)
