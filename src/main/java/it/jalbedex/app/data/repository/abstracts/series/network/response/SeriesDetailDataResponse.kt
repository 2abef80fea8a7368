/*
 * Maps the series object of a detail reply. Unlike SeriesDataResponse, it reads the same books key
 * as full AbstractDetailsResponse items, and every field is nullable, so presence is checked
 * later.
 */
package it.jalbedex.app.data.repository.abstracts.series.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.data.repository.abstracts.network.response.AbstractDetailsResponse

data class SeriesDetailDataResponse(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "slug")
    val slug: String? = null,
    @Json(name = "books")
    val abstracts: List<AbstractDetailsResponse>? = null,
    @Json(name = "translation")
    val translation: SeriesTranslationResponse? = null,
)
