/*
 * Holds the larger and smaller JPEG thumbnail URLs of a series.
 */
package it.jalbedex.app.data.repository.abstracts.series.network.response

import com.squareup.moshi.Json

data class SeriesThumbsResponse(
    @Json(name = "906x618_JPEG_80")
    val detailThumb: String? = null,
    @Json(name = "604x412_JPEG_80")
    val detailSmallThumb: String? = null,
)
