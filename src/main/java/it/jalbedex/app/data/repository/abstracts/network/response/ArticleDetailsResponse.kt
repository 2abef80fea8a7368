/*
 * Carries an article's id, translation, authors and tags as Moshi reads them from JSON.
 */
package it.jalbedex.app.data.repository.abstracts.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.data.datasource.network.response.AuthorResponse
import it.jalbedex.app.data.repository.tag.network.response.TagResponse

/**
 * Each field defaults to null, so an absent author or tag list shows up as null, not as an empty
 * list.
 */
data class ArticleDetailsResponse(
    @Json(name = "translation") val translation: ArticleTranslationResponse? = null,
    @Json(name = "id") val id: String? = null,
    @Json(name = "authors") val authors: List<AuthorResponse>? = null,
    @Json(name = "tags") val tags: List<TagResponse>? = null
)
