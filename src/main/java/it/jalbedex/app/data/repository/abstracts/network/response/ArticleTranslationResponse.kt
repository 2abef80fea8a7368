/*
 * Moshi model for one translation of an article: text, cover, nested thumbs, chapters and audio.
 * Every field is nullable with a null default, so any key may be absent from the JSON.
 */
package it.jalbedex.app.data.repository.abstracts.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.data.datasource.network.response.ChapterResponse

data class ArticleTranslationResponse(
    @Json(name = "title") val title: String? = null,
    @Json(name = "subtitle") val subtitle: String? = null,
    @Json(name = "catchline") val catchline: String? = null,
    @Json(name = "cover_url") val coverUrl: String? = null,
    @Json(name = "thumbs") val thumbs: ArticleThumbsResponse? = null,
    @Json(name = "summary") val summary: String? = null,
    @Json(name = "purpose") val purpose: String? = null,
    @Json(name = "chapters") val chapters: List<ChapterResponse>? = null,
    @Json(name = "audio") val audio: AudioResponse? = null,
    @Json(name = "coming") val coming: Boolean? = null,
    @Json(name = "publish_state") val publishState: String? = null,
    @Json(name = "free") val free: Boolean? = null
)
