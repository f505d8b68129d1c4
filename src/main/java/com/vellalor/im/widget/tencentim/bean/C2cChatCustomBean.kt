/*
 * Immutable value holder for a custom chat message and the goods it lists.
 */
package com.vellalor.im.widget.tencentim.bean

/**
 * Only content has a default, empty; sex, age and goodsList accept null.
 */
data class C2cChatCustomBean(
    val createTime: String,
    val doctorInfo:String,
    val patientName:String,
    val prescriptionId: Long,
    val url: String,
    val imgUrl: String,
    val sex: String?,
    val age: String?,
    val goodsList:List<ChatGoodBean>?,
    val content: String = "",
)
