/*
 * Every field is nullable with a null default, so absent JSON keys decode as null and code that
 * reads these fields must check them.
 */
package it.jalbedex.app.data.repository.podcast.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.data.datasource.network.response.AuthorResponse

data class PodcastDataResponse(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "translation")
    val translation: PodcastTranslationResponse? = null,
    @Json(name = "authors")
    val authors: List<AuthorResponse>? = null,
    @Json(name = "slug")
    val slug: String? = null,
)
