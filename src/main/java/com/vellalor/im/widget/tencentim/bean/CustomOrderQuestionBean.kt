package com.vellalor.im.widget.tencentim.bean

/**
 * Every field is non-null with no default, so each must be supplied.
 */
data class CustomOrderQuestionBean(
    val orderId: Long, // 订单ID
    val questionIndex: Int, // 问题序号
    val question: String, // 问题标题
    val questionType: String, // 问题样式类型
    val replyList: List<ReplyBean>, // 问题下说明
    val replyType: String, // 回复类型
    val selectType: Int, // 多选或单选
    val type: String, // 返回类型
    val phraseId: Long // 话术ID
) {
    var repeat: Boolean = false // 重发的问题
}
