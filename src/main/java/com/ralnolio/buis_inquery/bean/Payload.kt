/*
 * Holds one payload as an immutable data class, with ten String fields and one list of
 * ImageInfoArray entries.
 */
package com.ralnolio.buis_inquery.bean

/**
 * Generated equals, hashCode and copy cover all eleven constructor properties.
 */
data class Payload(
    val text: String,
    val imageFormat: String,
    val imageInfoArray: List<ImageInfoArray>,
    val downloadFlag: String,
    val second: String,
    val size: String,
    val url: String,
    val uuid: String,
    val description: String,
    val extension: String,
    val data: String,
)
