/*
 * Describes one translation of an abstract as Moshi reads it from a network response. Each
 * property is tied to a snake_case JSON key through @Json, and nested objects and lists are read
 * through their own response classes.
 */
package it.jalbedex.app.data.repository.abstracts.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.data.datasource.network.response.ChapterResponse
import it.jalbedex.app.data.repository.expert.network.response.ExpertDataResponse

/**
 * Every property is nullable and defaults to null, so a payload that sends null for a key still
 * parses. Callers must handle each absence themselves, including an absent list, which arrives as
 * null rather than empty.
 */
data class AbstractTranslationResponse(
    @Json(name = "title") val title: String? = null,
    @Json(name = "subtitle") val subtitle: String? = null,
    @Json(name = "catchline") val catchline: String? = null,
    @Json(name = "cover_url") val coverUrl: String? = null,
    @Json(name = "thumbs") val thumbs: AbstractThumbsResponse? = null,
    @Json(name = "summary") val summary: String? = null,
    @Json(name = "purpose") val purpose: String? = null,
    @Json(name = "audio") val audio: AudioResponse? = null,
    @Json(name = "pages") val pages: Long? = null,
    @Json(name = "year") val year: String? = null,
    @Json(name = "isbn") val isbn: String? = null,
    @Json(name = "published_at") val publishedAt: String? = null,
    @Json(name = "publish_state") val publishState: String? = null,
    @Json(name = "publisher") val publisher: PublisherResponse? = null,
    @Json(name = "chapters") val chapters: List<ChapterResponse>? = null,
    @Json(name = "store_info") val storeInfo: StoreResponse? = null,
    @Json(name = "extras") val extras: List<AbstractExtraResponse>? = null,
    @Json(name = "experts") val experts: List<ExpertDataResponse>? = null
)
