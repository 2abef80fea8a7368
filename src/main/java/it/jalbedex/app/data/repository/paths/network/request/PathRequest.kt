/*
 * Holds the limit and offset that searchPaths sends as its JSON body; build fills both from
 * non-null values.
 */
package it.jalbedex.app.data.repository.paths.network.request

import com.squareup.moshi.Json

data class PathRequest(
    @Json(name = "limit")
    val limit: Int?,
    @Json(name = "offset") val offset: Int?,
) {
    companion object {
        fun build(limit: Int, offset: Int): PathRequest {
            return PathRequest(
                limit = limit,
                offset = offset
            )
        }
    }
}
