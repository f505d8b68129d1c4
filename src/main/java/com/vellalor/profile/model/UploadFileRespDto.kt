package com.vellalor.profile.model

/**
 * 上传文件API响应数据
 */
data class UploadFileRespDto(
    /**
     * 资源地址
     */
    val resourcesUrl: String?,

    /**
     * 文件路径
     */
    val filePath: String?
)
