package com.ralnolio.buis_inquery.bean

/*
* 调用返回数据
* */
data class Reply(
    val replyText: String,
    val replyValue: String
)
