/*
 * Moshi model holding one thumbnail image string per JSON key for an article; each field defaults
 * to null when its key is missing.
 */
package it.jalbedex.app.data.repository.abstracts.network.response

import com.squareup.moshi.Json

data class ArticleThumbsResponse(
    @Json(name = "230x280_JPEG_80") val smallThumb: String? = null,
    @Json(name = "216x216_JPEG_80") val mediumThumb: String? = null,
    @Json(name = "455x255_JPEG_90") val largeThumb: String? = null,
    @Json(name = "468x318_JPEG_80") val carouselThumb: String? = null,
    @Json(name = "prop_1_47_JPEG_90") val detailThumb: String? = null
)
