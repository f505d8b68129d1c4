/*
 * Immutable data class holding a user, a signature and an app ID, all non-null strings.
 */
package com.vellalor.buis_main.bean

data class TencentImSignResponseData (val user:String,val signature:String,val appId:String)
