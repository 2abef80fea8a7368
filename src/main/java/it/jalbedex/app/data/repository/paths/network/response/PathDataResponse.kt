/*
 * Decodes a JSON object whose "path" key holds a PathResponse.
 */
package it.jalbedex.app.data.repository.paths.network.response

import com.squareup.moshi.Json

data class PathDataResponse(
    @Json(name = "path")
    val pathResponse: PathResponse? = null
)
