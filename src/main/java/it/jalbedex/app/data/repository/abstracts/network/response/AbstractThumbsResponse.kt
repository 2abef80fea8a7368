/*
 * Holds the thumbnail strings of an abstract under the server's image-format JSON keys. Each one
 * is optional, and toThumbs in AbstractResponse.kt copies them into a Thumbs object.
 */
package it.jalbedex.app.data.repository.abstracts.network.response

import com.squareup.moshi.Json

data class AbstractThumbsResponse(
    @Json(name = "138x198_PNG_NoCompression")
    val newSmallThumb: String? = null,
    @Json(name = "455x255_JPEG_90")
    val largeThumb: String? = null,
    @Json(name = "468x663_PNG_NoCompression")
    val newCarouselThumb: String? = null,
    @Json(name = "216x306_PNG_NoCompression")
    val listThumb: String? = null,
    @Json(name = "prop_0_706_PNG_NoCompression")
    val detailThumb: String? = null
)
