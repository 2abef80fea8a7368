/*
 * Maps the translation JSON object of a series. Every field defaults to null so Moshi accepts
 * missing keys; SeriesResponse.toAbstractSeries then skips a series lacking any field except
 * thumbs.
 */
package it.jalbedex.app.data.repository.abstracts.series.network.response

import com.squareup.moshi.Json

data class SeriesTranslationResponse(
    @Json(name = "slug_trans")
    val slug: String? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "catchline")
    val catchline: String? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "cover_url")
    val coverUrl: String? = null,
    @Json(name = "alt")
    val alt: String? = null,
    @Json(name = "publish_state")
    val publishState: String? = null,
    @Json(name = "thumbs")
    val thumbs: SeriesThumbsResponse? = null,
    @Json(name = "pub_at")
    val publishedAt: String? = null,
)
