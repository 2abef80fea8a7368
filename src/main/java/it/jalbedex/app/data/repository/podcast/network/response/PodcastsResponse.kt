/*
 * Moshi envelope for a podcast list; a missing "podcasts" key leaves it null.
 */
package it.jalbedex.app.data.repository.podcast.network.response

import com.squareup.moshi.Json

data class PodcastsResponse(
    @Json(name = "podcasts")
    val podcasts: List<PodcastResponse>? = null,
)
