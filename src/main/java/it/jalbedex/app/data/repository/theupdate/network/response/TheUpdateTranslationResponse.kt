/*
 * Holds the localized text, media links, publish state and content blocks of an update, bound to
 * JSON keys by Moshi. Every field is nullable and defaults to null.
 */
package it.jalbedex.app.data.repository.theupdate.network.response

import com.squareup.moshi.Json

data class TheUpdateTranslationResponse(
    @Json(name = "publish_state") val publishState: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "link_slug") val linkSlug: String? = null,
    @Json(name = "main_image_url") val imageUrl: String? = null,
    @Json(name = "sound_url") val soundUrl: String? = null,
    @Json(name = "body") val body: String? = null,
    @Json(name = "blocks") val blocks: List<BlocksResponse>? = null
)
