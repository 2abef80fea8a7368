/*
 * Moshi model that reads the "path" JSON key into an optional PathResponse.
 */
package it.jalbedex.app.data.repository.paths.network.response

import com.squareup.moshi.Json

data class PathDetailResponse(
    @Json(name = "path")
    val pathDetail: PathResponse? = null
)
