/*
 * Moshi model of a "paths" list whose items wrap a PathResponse, turned into Path entities.
 */
package it.jalbedex.app.data.repository.paths.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.entity.path.Path

data class PathsResponse(
    @Json(name = "paths")
    val paths: List<PathDataResponse>? = null
) {
    fun toPaths(): List<Path> {
        return paths?.mapNotNull {
            // Items with no wrapped path, or failing its required-field check, are dropped; a
            // missing list returns empty.
            it.pathResponse?.toPath()
        } ?: emptyList()
    }
}
