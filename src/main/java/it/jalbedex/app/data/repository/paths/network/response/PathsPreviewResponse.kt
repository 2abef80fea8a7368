/*
 * Moshi model of the "paths" list, turned into PathPreview entities.
 */
package it.jalbedex.app.data.repository.paths.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.entity.path.PathPreview

data class PathsPreviewResponse(
    @Json(name = "paths")
    val paths: List<PathPreviewResponse>? = null
) {
    fun toPathsPreview(): List<PathPreview> {
        // Entries whose toPath returns null, meaning no skill, are skipped; a missing list gives
        // an empty result, not null.
        return paths?.mapNotNull {
            it.toPath()
        } ?: emptyList()
    }
}
