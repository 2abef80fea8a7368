/*
 * Maps a series entry whose books carry only their ids; every field is nullable, so absent keys
 * leave it null.
 */
package it.jalbedex.app.data.repository.abstracts.series.network.response

import com.squareup.moshi.Json

data class SeriesDataResponse(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "slug")
    val slug: String? = null,
    @Json(name = "books")
    val books: List<BookIdResponse>? = null,
    @Json(name = "translation")
    val translation: SeriesTranslationResponse? = null,
)
