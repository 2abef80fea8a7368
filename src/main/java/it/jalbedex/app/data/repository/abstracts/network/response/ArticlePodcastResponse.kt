/*
 * Describes a podcast attached to an article, decoded by Moshi, where the JSON key podcast_id maps
 * to podcastId and any absent field stays null.
 */
package it.jalbedex.app.data.repository.abstracts.network.response

import com.squareup.moshi.Json

data class ArticlePodcastResponse(
    @Json(name = "podcast_id")
    val podcastId: String? = null,
    @Json(name = "lang")
    val lang: String? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "slug")
    val slug: String? = null,
    @Json(name = "img")
    val img: String? = null
)
