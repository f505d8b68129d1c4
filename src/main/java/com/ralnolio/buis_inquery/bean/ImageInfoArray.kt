/*
 * Holds one image's height, width, size and URLs, all as strings.
 */
package com.ralnolio.buis_inquery.bean

data class ImageInfoArray (
    val height: String,
    val imageUrl: String,
    val size: String,
    val sizeTypeString: String,
    val url: String,
    val width: String,
)
