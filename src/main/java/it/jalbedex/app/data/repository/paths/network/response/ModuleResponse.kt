/*
 * Holds one path module as decoded from JSON and turns it into the PathModule entity, dropping
 * modules that lack key fields.
 */
package it.jalbedex.app.data.repository.paths.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.entity.path.PathModule

data class ModuleResponse(
    @Json(name = "id")
    val id: Int? = null,

    @Json(name = "pathid")
    val pathId: Int? = null,

    @Json(name = "slug")
    val slug: String? = null,

    @Json(name = "locale")
    val locale: String? = null,

    @Json(name = "publish_state")
    val publishState: String? = null,

    @Json(name = "title")
    val title: String? = null,

    @Json(name = "description")
    val description: String? = null,

    @Json(name = "rank")
    val rank: Int? = null
) {
    fun toModule(): PathModule? {
        // Id, title and slug are required, and the other missing fields fall back to 0 or an empty
        // string, so a null rank becomes 0.
        if (id == null || title == null || slug == null) return null
        return PathModule(
            moduleId = id,
            pathId = pathId ?: 0,
            slug = slug,
            locale = locale ?: "",
            publishState = publishState ?: "",
            title = title,
            description = description ?: "",
            rank = rank ?: 0
        )
    }

}
