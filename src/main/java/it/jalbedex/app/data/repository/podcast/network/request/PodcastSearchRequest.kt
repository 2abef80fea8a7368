/*
 * Both fields default to null, so PodcastSearchRequest() can be built without any paging values.
 */
package it.jalbedex.app.data.repository.podcast.network.request

import com.squareup.moshi.Json

data class PodcastSearchRequest(
    @Json(name = "limit")
    val limit: Int? = null,
    @Json(name = "offset")
    val offset: Int? = null,
)
