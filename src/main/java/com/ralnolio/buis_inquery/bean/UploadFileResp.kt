/*
 * Holds a resource URL and a file path, either of which may be null.
 */
package com.ralnolio.buis_inquery.bean

data class UploadFileResp(
    val resourcesUrl: String?,
    val filePath: String?
)
