/*
 * Moshi model of one path preview entry, turned into a PathPreview entity by toPath.
 */
package it.jalbedex.app.data.repository.paths.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.entity.path.PathPreview

data class PathPreviewResponse(
    @Json(name = "skill")
    val skill: SkillPathPreviewResponse? = null,
    @Json(name = "tot_books")
    val totalBooks: Int? = null,
    @Json(name = "completed")
    val completed: Int? = null,
    @Json(name = "progress")
    val progress: Int? = null,
) {
    fun toPath(): PathPreview? {
        // A missing skill makes toPath return null so list callers can drop the entry; the three
        // counts pass through as they are, even when null.
        return skill?.let { PathPreview(it.toSkillPath(), totalBooks, completed, progress) }
    }
}
