/*
 * Holds an upload reply: a resource URL and a file path, both nullable.
 */
package com.vellalor.sweb.data

data class UploadFileResp(
    val resourcesUrl: String?,
    val filePath:String?
)
